/*
 * Models an OWL ontology from a Jena model as a graph of OwlNode wrappers for classes and OwlArc
 * wrappers for properties. For each given class, a breadth-first walk collects the related classes
 * and properties into that class's context. Classes are reached through equivalent, super, sub and
 * disjoint links, restriction fillers and boolean operands; properties are reached through
 * domains, equivalents, super, sub and inverses. One wrapper exists per OntClass or OntProperty
 * and is shared by every context through allOwlNodesMap and allOwlArcsMap, and each resource's
 * neighbour lists are cached so later walks reuse them. After the walks, every wrapper's label is
 * filtered against this structure, words of chosen parts of speech are gathered into four sets,
 * and serialize writes the contexts and nodes into a DOM element.
 */
package elrafen.owlCtxMatch;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;
import com.hp.hpl.jena.vocabulary.RDFS;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.logging.Logger;

import elrafen.owlCtxMatch.exception.OwlNodeException;
import elrafen.owlCtxMatch.exception.OwlStructureException;
import elrafen.owlCtxMatch.word.Word;
import elrafen.owlCtxMatch.word.WordAdj;
import elrafen.owlCtxMatch.word.WordNoun;
import elrafen.owlCtxMatch.word.WordUndefined;
import elrafen.owlCtxMatch.word.WordVerb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OwlStructure {

	/**
	 * Used both as the logger name and as the source class in every entering and exiting trace.
	 */
	private static String CLASS_NAME = OwlStructure.class.getName();

	/**
	 * Logger dla klasy OwlStructure.
	 */
	private static Logger logger = OwlCtxMatchConstant
			.createLogger(CLASS_NAME);

	/**
	 * Mapa zawierająca wszystkie wystąpienia klas OwlNode zbudowane w celu
	 * opisania struktury grafu OWL.
	 */
	private Map<OntClass, OwlNode> allOwlNodesMap = new LinkedHashMap<OntClass, OwlNode>();

	/**
	 * Mapa zawierająca wszystkie wystąpienia klas OwlArc zbudowane w celu
	 * opisania struktury grafu OWL.
	 */
	private Map<OntProperty, OwlArc> allOwlArcsMap = new LinkedHashMap<OntProperty, OwlArc>();

	/**
	 * Mapa zawierająca listy węzłów OWL-a tworzące kontekst każdej z klas
	 * OntClass.
	 */
	private Map<OntClass, Set<OwlNode>> classesContextNodesSetsMap = new LinkedHashMap<OntClass, Set<OwlNode>>();

	/**
	 * Mapa zawierająca listy arc-s OWL-a tworzące kontekst każdej z klas
	 * OntClass.
	 */
	private Map<OntClass, Set<OwlArc>> classesContextArcsSetsMap = new LinkedHashMap<OntClass, Set<OwlArc>>();

	/**
	 * Cache zawierających listy superclass-sów dla klas OwlClass.
	 */
	private Map<OntClass, List<OwlNode>> superOwlNodesListsMap = new LinkedHashMap<OntClass, List<OwlNode>>();

	/**
	 * Cache zawierających listy subclass-sów dla klas OwlClass.
	 */
	private Map<OntClass, List<OwlNode>> subOwlNodesListsMap = new LinkedHashMap<OntClass, List<OwlNode>>();

	/**
	 * Cache zawierających listy equivalentClass-sów dla klas OwlClass.
	 */
	private Map<OntClass, List<OwlNode>> equivalentOwlNodesListsMap = new LinkedHashMap<OntClass, List<OwlNode>>();

	/**
	 * Cache zawierających listy disjointClass-sów dla klas OwlClass.
	 */
	private Map<OntClass, List<OwlNode>> disjointOwlNodesListsMap = new LinkedHashMap<OntClass, List<OwlNode>>();

	/**
	 * Cache zawierających listy superArc-sów dla klas OwlArc.
	 */
	private Map<OntProperty, List<OwlArc>> superOwlArcsListsMap = new LinkedHashMap<OntProperty, List<OwlArc>>();

	/**
	 * Cache zawierających listy subArc-sów dla klas OwlArc.
	 */
	private Map<OntProperty, List<OwlArc>> subOwlArcsListsMap = new LinkedHashMap<OntProperty, List<OwlArc>>();

	/**
	 * Cache zawierających listy equivalentProperty-swów dla klas OwlArc.
	 */
	private Map<OntProperty, List<OwlArc>> equivalentOwlArcsListsMap = new LinkedHashMap<OntProperty, List<OwlArc>>();

	/**
	 * Cache zawierających listy inverseProperty-swów dla klas OwlArc.
	 */
	private Map<OntProperty, List<OwlArc>> inverseOwlArcsListsMap = new LinkedHashMap<OntProperty, List<OwlArc>>();

	/**
	 * Noun, adjective and undefined words from the unfiltered label components of every node;
	 * filled only by buildOwlStructure, and kept once per equal word in first-insertion order.
	 */
	private Set<Word> nodesOriginalWordsSet = new LinkedHashSet<Word>();

	/**
	 * Same selection as nodesOriginalWordsSet but taken from the filtered label components, so it
	 * reflects what filterClassLabelConcept left.
	 */
	private Set<Word> nodesFilteredWordsSet = new LinkedHashSet<Word>();

	/**
	 * Noun, verb, adjective and undefined words from the unfiltered label components of every arc;
	 * unlike the node sets, verbs are kept here.
	 */
	private Set<Word> arcsOriginalWordsSet = new LinkedHashSet<Word>();

	/**
	 * Same selection as arcsOriginalWordsSet but taken from the filtered label components of each
	 * arc.
	 */
	private Set<Word> arcsFilteredWordsSet = new LinkedHashSet<Word>();

	/**
	 * Properties enter the structure only when reached from one of the given classes. An
	 * OwlStructureException is logged and rethrown unchanged, and any other exception is logged
	 * and wrapped in a new OwlStructureException.
	 */
	public OwlStructure(OntClass[] ontClassesCache)
			throws OwlStructureException {
		logger.entering(CLASS_NAME, "<init>");
		try {
			buildOwlStructure(ontClassesCache);
		} catch (OwlStructureException exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw exception;
		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw new OwlStructureException(exception);
		} finally {
			logger.exiting(CLASS_NAME, "<init>");
		}
	}

	/**
	 * Builds the class contexts first, then walks every given property as well. The visited set of
	 * this property walk is local, so the arcs it reaches join allOwlArcsMap but are not stored as
	 * the context of any class.
	 */
	public OwlStructure(OntClass[] ontClassesCache,
			OntProperty[] ontPropertiesCache) throws OwlStructureException {

		logger.entering(CLASS_NAME, "<init>");

		try {

			buildOwlStructure(ontClassesCache);

			// obtainOwlArcForOntProperty returns the existing wrapper when the property was
			// already reached from a class, so duplicates in ontPropertiesCache collapse to one
			// arc in the shared map.
			Queue<OwlArc> arcsQueue = new LinkedList<OwlArc>();
			for (OntProperty ontProperty : ontPropertiesCache) {
				OwlArc owlArc = obtainOwlArcForOntProperty(ontProperty);
				arcsQueue.add(owlArc);
			}

			Queue<OwlNode> nodesQueue = new LinkedList<OwlNode>();
			Set<OwlArc> owlArcsSet = new LinkedHashSet<OwlArc>();
			// The property walk only queues arcs; nodesQueue is passed because processArcsQueue
			// requires it.
			processArcsQueue(arcsQueue, owlArcsSet, nodesQueue);

			// Runs the label filter again over every arc, including those already filtered in
			// buildOwlStructure, so arcs first created by the property walk are filtered too.
			for (OwlArc owlArc : this.allOwlArcsMap.values()) {
				owlArc.filterPropertyLabelConcept(this);
			}

			// Repeats the arc word collection from buildOwlStructure. Words from arcs handled
			// there are added again, and because the targets are sets, a word equal to one already
			// present is kept once.
			for (OwlArc owlArc : this.allOwlArcsMap.values()) {
				for (List<Word> wordsList : owlArc
						.getPropertyLabelInterpretation()
						.getOriginalComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordVerb
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.arcsOriginalWordsSet.add(word);
						}
					}
				}

				for (List<Word> wordsList : owlArc
						.getPropertyLabelInterpretation()
						.getFilteredComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordVerb
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.arcsFilteredWordsSet.add(word);
						}
					}
				}
			}
		} catch (OwlStructureException exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw exception;
		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw new OwlStructureException(exception);
		} finally {
			logger.exiting(CLASS_NAME, "<init>");
		}
	}

	/**
	 * Order matters here: every class walk runs before any filtering, so each filter call sees the
	 * wrappers and cached lists built by all walks. Calling it again keeps the existing wrappers
	 * and caches and only adds new contexts and words.
	 */
	public void buildOwlStructure(OntClass[] ontClassesCache)
			throws OwlStructureException {

		logger.entering(CLASS_NAME, "buildOwlStructure");

		try {

			// Each class gets its own walk with a fresh visited set, but wrappers and neighbour
			// caches carry over from earlier classes in the array.
			for (OntClass ontClass : ontClassesCache) {
				buildOwlOntClassContext(ontClass);
			}

			// Arcs are filtered before nodes, and both filters receive this structure so they can
			// read the shared maps and neighbour lists.
			for (OwlArc owlArc : this.allOwlArcsMap.values()) {
				owlArc.filterPropertyLabelConcept(this);
			}
			for (OwlNode owlNode : this.allOwlNodesMap.values()) {
				owlNode.filterClassLabelConcept(this);
			}

			// For node labels, verbs are left out; only nouns, adjectives and undefined words are
			// kept, taken from both the original and the filtered component lists.
			for (OwlNode owlNode : this.allOwlNodesMap.values()) {
				for (List<Word> wordsList : owlNode
						.getClassLabelInterpretation()
						.getOriginalComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.nodesOriginalWordsSet.add(word);
						}
					}

				}

				for (List<Word> wordsList : owlNode
						.getClassLabelInterpretation()
						.getFilteredComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.nodesFilteredWordsSet.add(word);
						}
					}
				}
			}

			// For arc labels, verbs are kept along with the three kinds used for nodes.
			for (OwlArc owlArc : this.allOwlArcsMap.values()) {
				for (List<Word> wordsList : owlArc
						.getPropertyLabelInterpretation()
						.getOriginalComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordVerb
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.arcsOriginalWordsSet.add(word);
						}
					}
				}

				for (List<Word> wordsList : owlArc
						.getPropertyLabelInterpretation()
						.getFilteredComponentsBaseFormsList()) {
					for (Word word : wordsList) {
						if (word instanceof WordNoun
								|| word instanceof WordVerb
								|| word instanceof WordAdj
								|| word instanceof WordUndefined) {
							this.arcsFilteredWordsSet.add(word);
						}
					}
				}
			}
		} catch (OwlStructureException exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw exception;
		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw new OwlStructureException(exception);
		} finally {
			logger.exiting(CLASS_NAME, "buildOwlStructure");
		}
	}

	public final Map<OntClass, OwlNode> getAllOwlNodesMap() {
		return allOwlNodesMap;
	}

	public final Map<OntProperty, OwlArc> getAllOwlArcsMap() {
		return allOwlArcsMap;
	}

	/**
	 * Returns null for a class that no walk has reached, since it reads the map without creating a
	 * wrapper.
	 */
	public final OwlNode getOwlNodeForOntClass(OntClass ontClass) {
		return allOwlNodesMap.get(ontClass);
	}

	/**
	 * Creates the wrapper lazily and at most once per OntClass. Because the same instance is
	 * returned for a repeated class, the visited checks in the walks and the cached lists all
	 * refer to one shared node.
	 */
	private OwlNode obtainOwlNodeForOntClass(OntClass ontClass)
			throws OwlNodeException {
		if (allOwlNodesMap.containsKey(ontClass)) {
			return allOwlNodesMap.get(ontClass);
		} else {
			OwlNode owlNode = new OwlNode(ontClass);
			allOwlNodesMap.put(ontClass, owlNode);
			return owlNode;
		}
	}

	/**
	 * Returns null for a property that no walk has reached.
	 */
	public final OwlArc getOwlArcForOntProperty(OntProperty ontProperty) {
		return allOwlArcsMap.get(ontProperty);
	}

	/**
	 * Same lazy, once-per-key creation as obtainOwlNodeForOntClass, applied to properties.
	 */
	private OwlArc obtainOwlArcForOntProperty(OntProperty ontProperty)
			throws Exception {
		if (allOwlArcsMap.containsKey(ontProperty)) {
			return allOwlArcsMap.get(ontProperty);
		} else {
			OwlArc owlArc = new OwlArc(ontProperty);
			allOwlArcsMap.put(ontProperty, owlArc);
			return owlArc;
		}
	}

	/**
	 * Breadth-first walk from one class. The visited node set is also the resulting context, so
	 * the root is always part of its own context. Arcs found along the way go through
	 * processArcsQueue into a second set that becomes the arc context.
	 */
	private void buildOwlOntClassContext(OntClass ontClass)
			throws OwlStructureException {

		logger.entering(CLASS_NAME, "buildOwlOntClassContext", ontClass);
		try {

			Set<OwlNode> owlClassContextNodes = new LinkedHashSet<OwlNode>();
			Set<OwlArc> owlClassContextArcs = new LinkedHashSet<OwlArc>();

			Queue<OwlNode> nodesQueue = new LinkedList<OwlNode>();
			Queue<OwlArc> arcsQueue = new LinkedList<OwlArc>();

			nodesQueue.add(obtainOwlNodeForOntClass(ontClass));

			OwlNode queueOwlNode = null;
			// The queue may hold a node several times, for example A queues its superclass B and B
			// queues A back as a subclass. The contains check below drops repeats, so cycles
			// terminate.
			while ((queueOwlNode = nodesQueue.poll()) != null) {

				if (owlClassContextNodes.contains(queueOwlNode)) {
					continue;
				}
				owlClassContextNodes.add(queueOwlNode);

				OntClass queueOntClass = queueOwlNode.getOntClass();
				addNodesAndArcsRelatedWithClassToQueues(queueOntClass,
						nodesQueue, arcsQueue);

				// The test is on the root class, not the dequeued one. For a walk started at
				// owl:Thing or owl:Nothing, no visited node adds domain arcs, and arcs queued by
				// restrictions are never moved into the arc context.
				if (ontClass.equals(OWL.Thing) || ontClass.equals(OWL.Nothing)) {
					continue;
				}

				addArcsRelatedWithClassToQueue(queueOntClass, arcsQueue);

				// Arcs are drained after each node, so the arc context grows across the whole
				// walk. Each arc is expanded at most once, because owlClassContextArcs persists
				// between nodes.
				processArcsQueue(arcsQueue, owlClassContextArcs, nodesQueue);
			}

			// A later walk from the same class replaces both stored contexts.
			classesContextNodesSetsMap.put(ontClass, owlClassContextNodes);
			classesContextArcsSetsMap.put(ontClass, owlClassContextArcs);

		} catch (OwlStructureException exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw exception;
		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw new OwlStructureException(exception);
		} finally {
			logger.exiting(CLASS_NAME, "buildOwlOntClassContext");
		}
	}

	/**
	 * Each of the four relation lists is computed once per class and cached in its map, so later
	 * walks that meet the class reuse the list instead of querying the model again. Only then are
	 * restriction and boolean class descriptions expanded, and these are not cached.
	 */
	private void addNodesAndArcsRelatedWithClassToQueues(
			OntClass queueOntClass, Queue<OwlNode> nodesQueue,
			Queue<OwlArc> arcsQueue) throws OwlNodeException, Exception {

		OntModel ontModel = (OntModel) queueOntClass.getModel();
		List<OwlNode> equivalentOwlNodesList;
		if (!equivalentOwlNodesListsMap.containsKey(queueOntClass)) {
			equivalentOwlNodesList = new ArrayList<OwlNode>();
			ExtendedIterator eit = queueOntClass.listEquivalentClasses();
			while (eit.hasNext()) {
				OntClass equivalentClass = (OntClass) eit.next();

				if (queueOntClass.equals(equivalentClass)) {
					continue;
				}

				// An equivalence to owl:Nothing replaces every equivalent collected so far and
				// stops the scan. For example, if the equivalents are listed as [B, owl:Nothing,
				// C], the cached list becomes [owl:Nothing].
				if (equivalentClass.equals(OWL.Nothing)) {
					equivalentOwlNodesList.clear();
					equivalentOwlNodesList
							.add(obtainOwlNodeForOntClass(equivalentClass));
					break;
				}

				equivalentOwlNodesList
						.add(obtainOwlNodeForOntClass(equivalentClass));
			}
			eit.close();
			equivalentOwlNodesListsMap.put(queueOntClass,
					equivalentOwlNodesList);
		} else {
			equivalentOwlNodesList = equivalentOwlNodesListsMap
					.get(queueOntClass);
		}
		nodesQueue.addAll(equivalentOwlNodesList);

		List<OwlNode> superOwlNodesList;
		if (superOwlNodesListsMap.containsKey(queueOntClass)) {
			superOwlNodesList = superOwlNodesListsMap.get(queueOntClass);
		} else {
			superOwlNodesList = new ArrayList<OwlNode>();
			// owl:Thing and owl:Nothing get an empty cached superclass list. For other classes,
			// listSuperClasses(false) is not restricted to direct superclasses.
			if (!queueOntClass.equals(OWL.Thing)
					&& !queueOntClass.equals(OWL.Nothing)) {
				ExtendedIterator eit = queueOntClass
						.listSuperClasses(false);

				while (eit.hasNext()) {
					OntClass superClass = (OntClass) eit.next();

					if (queueOntClass.equals(superClass)) {
						continue;
					}

					// As with equivalents, a superclass owl:Nothing replaces all superclasses
					// found so far and ends the scan.
					if (superClass.equals(OWL.Nothing)) {
						superOwlNodesList.clear();
						superOwlNodesList
								.add(obtainOwlNodeForOntClass(superClass));
						break;
					}

					// A superclass also asserted as equivalent from this class is skipped because
					// the equivalent list already queues it. owl:Thing is skipped so that contexts
					// do not all meet at the top class.
					if (ontModel.contains(queueOntClass,
							OWL.equivalentClass, superClass)
							|| superClass.equals(OWL.Thing)) {
						continue;
					}

					superOwlNodesList
							.add(obtainOwlNodeForOntClass(superClass));
				}
				eit.close();
			}
			superOwlNodesListsMap.put(queueOntClass, superOwlNodesList);
		}
		nodesQueue.addAll(superOwlNodesList);

		List<OwlNode> subOwlNodesList;
		if (subOwlNodesListsMap.containsKey(queueOntClass)) {
			subOwlNodesList = subOwlNodesListsMap.get(queueOntClass);
		} else {
			subOwlNodesList = new ArrayList<OwlNode>();
			if (!queueOntClass.equals(OWL.Thing)
					&& !queueOntClass.equals(OWL.Nothing)) {
				ExtendedIterator eit = queueOntClass
						.listSubClasses(false);
				while (eit.hasNext()) {
					OntClass subClass = (OntClass) eit.next();
					// owl:Nothing is skipped as a subclass, so it enters a context only through an
					// explicit equivalence, superclass or disjoint link.
					if (queueOntClass.equals(subClass)
							|| subClass.equals(OWL.Nothing)) {
						continue;
					}
					subOwlNodesList.add(obtainOwlNodeForOntClass(subClass));
				}
				eit.close();
			}
			subOwlNodesListsMap.put(queueOntClass, subOwlNodesList);
		}
		nodesQueue.addAll(subOwlNodesList);

		List<OwlNode> disjointOwlNodesList;
		if (disjointOwlNodesListsMap.containsKey(queueOntClass)) {
			disjointOwlNodesList = disjointOwlNodesListsMap
					.get(queueOntClass);
		} else {
			disjointOwlNodesList = new ArrayList<OwlNode>();
			// The model has no direct lookup in both directions here, so every class in the model
			// is scanned for an owl:disjointWith statement either way. The result is cached
			// because this scan grows with the size of the model.
			if (!queueOntClass.equals(OWL.Nothing)) {
				ExtendedIterator eit = ontModel.listClasses();
				while (eit.hasNext()) {
					OntClass disjointWithClass = (OntClass) eit.next();
					if (disjointWithClass.equals(OWL.Nothing)) {
						continue;
					}

					if (ontModel.contains(queueOntClass,
							OWL.disjointWith, disjointWithClass)
							|| ontModel.contains(disjointWithClass,
									OWL.disjointWith, queueOntClass)) {
						disjointOwlNodesList
								.add(obtainOwlNodeForOntClass(disjointWithClass));
					}
				}
				eit.close();
			}
			disjointOwlNodesListsMap
					.put(queueOntClass, disjointOwlNodesList);
		}
		nodesQueue.addAll(disjointOwlNodesList);

		// The top and bottom classes are not restrictions or boolean descriptions, so the walk
		// from them ends after the four relation lists.
		if (queueOntClass.equals(OWL.Thing)
				|| queueOntClass.equals(OWL.Nothing)) {
			return;
		}

		// A restriction always queues its onProperty as an arc. Only allValuesFrom and
		// someValuesFrom fillers that are OntClass instances are queued as nodes. Other
		// restriction kinds, and fillers that are not classes, add just the property.
		if (queueOntClass.isRestriction()) {
			Restriction restriction = queueOntClass.asRestriction();
			arcsQueue.add(obtainOwlArcForOntProperty(restriction
					.getOnProperty()));

			if (restriction.isAllValuesFromRestriction()) {
				Resource allValuesFrom = restriction
						.asAllValuesFromRestriction().getAllValuesFrom();
				if (allValuesFrom instanceof OntClass) {
					nodesQueue.add(obtainOwlNodeForOntClass((OntClass) allValuesFrom));
				}
			} else if (restriction.isSomeValuesFromRestriction()) {
				Resource someValuesFrom = restriction
						.asSomeValuesFromRestriction().getSomeValuesFrom();
				if (someValuesFrom instanceof OntClass) {
					nodesQueue.add(obtainOwlNodeForOntClass((OntClass) someValuesFrom));
				}
			}
		} else if (queueOntClass.isUnionClass()) {
			ExtendedIterator eit = queueOntClass.asUnionClass()
					.listOperands();
			while (eit.hasNext()) {
				nodesQueue.add(obtainOwlNodeForOntClass((OntClass) eit.next()));
			}
			eit.close();
		} else if (queueOntClass.isIntersectionClass()) {
			ExtendedIterator eit = queueOntClass.asIntersectionClass()
					.listOperands();
			while (eit.hasNext()) {
				nodesQueue.add(obtainOwlNodeForOntClass((OntClass) eit.next()));
			}
			eit.close();
		} else if (queueOntClass.isComplementClass()) {
			// A complement has a single operand, which is queued directly.
			nodesQueue.add(obtainOwlNodeForOntClass(queueOntClass
					.asComplementClass().getOperand()));
		}
	}

	/**
	 * Queues the arc of every property whose rdfs:domain is the class.
	 */
	private void addArcsRelatedWithClassToQueue(OntClass queueOntClass,
			Queue<OwlArc> arcsQueue) throws Exception {
		// Looks for statements whose object is the class under rdfs:domain. Subjects that cannot
		// be viewed as OntProperty are ignored.
		StmtIterator sit = queueOntClass.getModel().listStatements(null,
				RDFS.domain, queueOntClass);
		while (sit.hasNext()) {
			Resource property = sit.nextStatement().getSubject();
			if (property.canAs(OntProperty.class)) {
				arcsQueue.add(obtainOwlArcForOntProperty(property
						.as(OntProperty.class)));
			}
		}
		sit.close();
	}

	/**
	 * Breadth-first walk over arcs. The visited set comes from the caller, so for a class walk it
	 * spans all the nodes of that walk. The loop ends only when the queue is empty, including arcs
	 * the expansion itself adds.
	 */
	private void processArcsQueue(Queue<OwlArc> arcsQueue,
			Set<OwlArc> owlClassContextArcs, Queue<OwlNode> nodesQueue)
			throws OwlNodeException, Exception {
		OwlArc queueOwlArc;
		while ((queueOwlArc = arcsQueue.poll()) != null) {
			if (owlClassContextArcs.contains(queueOwlArc)) {
				continue;
			}

			owlClassContextArcs.add(queueOwlArc);

			OntProperty queueOntProperty = queueOwlArc.getOntProperty();
			addNodesAndArcsRelatedWithPropertyToQueues(queueOntProperty,
					nodesQueue, arcsQueue);
		}
	}

	/**
	 * Queues the equivalent, super, sub and inverse arcs of one property, each list computed once
	 * per property and cached like the class lists. Only arcs are queued here; the domains and
	 * ranges of the property are not followed.
	 */
	private void addNodesAndArcsRelatedWithPropertyToQueues(
			OntProperty queueOntProperty, Queue<OwlNode> nodesQueue,
			Queue<OwlArc> arcsQueue) throws Exception {

		OntModel ontModel = (OntModel) queueOntProperty.getModel();

		List<OwlArc> equivalentOwlArcsList;
		if (!equivalentOwlArcsListsMap.containsKey(queueOntProperty)) {
			equivalentOwlArcsList = new ArrayList<OwlArc>();
			ExtendedIterator eit = queueOntProperty.listEquivalentProperties();
			while (eit.hasNext()) {
				OntProperty equivalentProperty = (OntProperty) eit.next();
				if (queueOntProperty.equals(equivalentProperty)) {
					continue;
				}

				equivalentOwlArcsList
						.add(obtainOwlArcForOntProperty(equivalentProperty));
			}
			eit.close();
			equivalentOwlArcsListsMap.put(queueOntProperty,
					equivalentOwlArcsList);
		} else {
			equivalentOwlArcsList = equivalentOwlArcsListsMap
					.get(queueOntProperty);
		}
		arcsQueue.addAll(equivalentOwlArcsList);

		List<OwlArc> superOwlArcsList;
		if (!superOwlArcsListsMap.containsKey(queueOntProperty)) {
			superOwlArcsList = new ArrayList<OwlArc>();
			ExtendedIterator eit = queueOntProperty.listSuperProperties(
					false);

			while (eit.hasNext()) {
				OntProperty superProperty = (OntProperty) eit.next();

				if (queueOntProperty.equals(superProperty)) {
					continue;
				}

				// A superproperty also asserted as equivalent from this property is skipped
				// because the equivalent list already queues it.
				if (ontModel.contains(queueOntProperty,
						OWL.equivalentProperty, superProperty)) {
					continue;
				}

				superOwlArcsList.add(obtainOwlArcForOntProperty(superProperty));

			}
			eit.close();
			superOwlArcsListsMap.put(queueOntProperty, superOwlArcsList);
		} else {
			superOwlArcsList = superOwlArcsListsMap.get(queueOntProperty);
		}
		arcsQueue.addAll(superOwlArcsList);

		List<OwlArc> subOwlArcsList;
		if (!subOwlArcsListsMap.containsKey(queueOntProperty)) {
			subOwlArcsList = new ArrayList<OwlArc>();
			ExtendedIterator eit = queueOntProperty.listSubProperties(
					false);
			while (eit.hasNext()) {
				OntProperty subProperty = (OntProperty) eit.next();

				if (queueOntProperty.equals(subProperty)) {
					continue;
				}

				subOwlArcsList.add(obtainOwlArcForOntProperty(subProperty));

			}
			eit.close();
			subOwlArcsListsMap.put(queueOntProperty, subOwlArcsList);
		} else {
			subOwlArcsList = subOwlArcsListsMap.get(queueOntProperty);
		}
		arcsQueue.addAll(subOwlArcsList);

		List<OwlArc> inverseOwlArcsList;
		if (!inverseOwlArcsListsMap.containsKey(queueOntProperty)) {
			inverseOwlArcsList = new ArrayList<OwlArc>();
			// listInverseOf gives the properties this one declares itself owl:inverseOf, and
			// listInverse below gives the properties that declare themselves inverse of this one.
			ExtendedIterator eit = queueOntProperty.listInverseOf();
			while (eit.hasNext()) {
				OntProperty inverseProperty = (OntProperty) eit.next();

				if (queueOntProperty.equals(inverseProperty)) {
					continue;
				}

				inverseOwlArcsList
						.add(obtainOwlArcForOntProperty(inverseProperty));

			}
			eit.close();

			eit = queueOntProperty.listInverse();
			while (eit.hasNext()) {
				OntProperty inverseProperty = (OntProperty) eit.next();

				if (queueOntProperty.equals(inverseProperty)) {
					continue;
				}

				OwlArc inverseOwlArc = obtainOwlArcForOntProperty(inverseProperty);
				// When the inverse is asserted in both directions, the same wrapper appears in
				// both scans. For example, with p inverseOf q and q inverseOf p, the first loop
				// adds q and this check stops it being added a second time.
				if (!inverseOwlArcsList.contains(inverseOwlArc)) {
					inverseOwlArcsList
							.add(inverseOwlArc);
				}

			}
			eit.close();
			inverseOwlArcsListsMap.put(queueOntProperty,
					inverseOwlArcsList);
		} else {
			inverseOwlArcsList = inverseOwlArcsListsMap
					.get(queueOntProperty);
		}
		arcsQueue.addAll(inverseOwlArcsList);
	}

	/**
	 * Writes a contexts element with one contextNode and one contextArc child per walked class,
	 * each listing its members by long and short URI. It then writes a nodes element in which
	 * every node serializes itself. Both count attributes give the number of walked classes, not
	 * the number of members. Every exception here, including an OwlStructureException, is logged
	 * and wrapped in a new OwlStructureException.
	 */
	public void serialize(Element parentElement) throws OwlStructureException {

		logger.entering(CLASS_NAME, "serialize");

		try {

			Document document = parentElement.getOwnerDocument();

			Element contextsElement = document.createElement("contexts");
			contextsElement.setAttribute("contextNodesQuantity", Integer
					.toString(classesContextNodesSetsMap.size()));
			contextsElement.setAttribute("contextArcsQuantity", Integer
					.toString(classesContextArcsSetsMap.size()));
			parentElement.appendChild(contextsElement);

			for (Map.Entry<OntClass, Set<OwlNode>> entry : classesContextNodesSetsMap.entrySet()) {
				Element contextElement = document.createElement("contextNode");
				contextElement.setAttribute("ontClass",
						OwlCtxMatchConstant.getResourceLongUri(entry.getKey()));
				contextsElement.appendChild(contextElement);

				for (OwlNode owlNode : entry.getValue()) {
					Element nodeElement = document.createElement("node");
					nodeElement
							.setAttribute("ontClassUri", OwlCtxMatchConstant
									.getResourceLongUri(owlNode.getOntClass()));
					nodeElement.setAttribute("ontClassShortUri",
							OwlCtxMatchConstant.getResourceShortUri(owlNode
									.getOntClass()));
					contextElement.appendChild(nodeElement);
				}
			}

			for (Map.Entry<OntClass, Set<OwlArc>> entry : classesContextArcsSetsMap.entrySet()) {
				Element contextElement = document.createElement("contextArc");
				contextElement.setAttribute("ontClass",
						OwlCtxMatchConstant.getResourceLongUri(entry.getKey()));
				contextsElement.appendChild(contextElement);

				for (OwlArc owlArc : entry.getValue()) {
					Element arcElement = document.createElement("arc");
					arcElement
							.setAttribute("ontPropertyUri", OwlCtxMatchConstant
									.getResourceLongUri(owlArc
											.getOntProperty()));
					arcElement.setAttribute("ontPropertyShortUri",
							OwlCtxMatchConstant.getResourceShortUri(owlArc
									.getOntProperty()));
					contextElement.appendChild(arcElement);
				}
			}

			Element nodesElement = document.createElement("nodes");
			nodesElement.setAttribute("nodesQuantity", Integer.toString(this.allOwlNodesMap
					.size()));
			parentElement.appendChild(nodesElement);

			for (OwlNode owlNode : this.allOwlNodesMap.values()) {
				Element nodeElement = document.createElement("node");
				owlNode.serialize(nodeElement);
				nodesElement.appendChild(nodeElement);
			}

		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": "
					+ exception.getMessage());
			throw new OwlStructureException(exception);
		} finally {
			logger.exiting(CLASS_NAME, "serialize");
		}
	}

	/**
	 * Returns the field itself, so a caller's changes alter this structure; the same holds for the
	 * three word-set getters below.
	 */
	public final Set<Word> getNodesFilteredWordsSet() {
		return nodesFilteredWordsSet;
	}

	public final Set<Word> getNodesOriginalWordsSet() {
		return nodesOriginalWordsSet;
	}

	public final Set<Word> getArcsFilteredWordsSet() {
		return arcsFilteredWordsSet;
	}

	public final Set<Word> getArcsOriginalWordsSet() {
		return arcsOriginalWordsSet;
	}

	/**
	 * Returns null for a class never dequeued in a walk, since the neighbour caches are filled
	 * only when a class is expanded. The same holds for the other neighbour-list getters below,
	 * keyed by class or property.
	 */
	public final List<OwlNode> getDisjointOwlNodesList(OntClass ontClass) {
		return disjointOwlNodesListsMap.get(ontClass);
	}

	public final List<OwlNode> getEquivalentOwlNodesList(OntClass ontClass) {
		return equivalentOwlNodesListsMap.get(ontClass);
	}

	public final List<OwlNode> getSubOwlNodesList(OntClass ontClass) {
		return subOwlNodesListsMap.get(ontClass);
	}

	public final List<OwlNode> getSuperOwlNodesList(OntClass ontClass) {
		return superOwlNodesListsMap.get(ontClass);
	}

	public final List<OwlArc> getEquivalentOwlArcsList(OntProperty ontProperty) {
		return equivalentOwlArcsListsMap.get(ontProperty);
	}

	public final List<OwlArc> getInverseOwlArcsList(OntProperty ontProperty) {
		return inverseOwlArcsListsMap.get(ontProperty);
	}

	public final List<OwlArc> getSubOwlArcsList(OntProperty ontProperty) {
		return subOwlArcsListsMap.get(ontProperty);
	}

	public final List<OwlArc> getSuperOwlArcsList(OntProperty ontProperty) {
		return superOwlArcsListsMap.get(ontProperty);
	}
}
