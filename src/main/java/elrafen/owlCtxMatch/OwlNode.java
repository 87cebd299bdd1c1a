/*
 * Wraps one class of an input ontology together with the interpretation of its label, and rebuilds
 * a matching class or class expression in an output OntModel. The label concept is filtered first,
 * super nodes before their sub nodes, and the build then runs in two passes. Stage one walks
 * superclasses, equivalents and constructor operands and creates output named classes, keeping
 * only their URI in builtOntClassUriString. Stage two adds subclass, equivalence and disjointness
 * axioms and rebuilds restrictions and boolean expressions into specialNodeExprClass. Each pass
 * keeps its own visited sets of nodes and arcs, keyed by equals and hashCode on the source class.
 */
package elrafen.owlCtxMatch;

import com.hp.hpl.jena.ontology.AllValuesFromRestriction;
import com.hp.hpl.jena.ontology.BooleanClassDescription;
import com.hp.hpl.jena.ontology.CardinalityRestriction;
import com.hp.hpl.jena.ontology.ComplementClass;
import com.hp.hpl.jena.ontology.IntersectionClass;
import com.hp.hpl.jena.ontology.MaxCardinalityRestriction;
import com.hp.hpl.jena.ontology.MinCardinalityRestriction;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.ontology.SomeValuesFromRestriction;
import com.hp.hpl.jena.ontology.UnionClass;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import elrafen.owlCtxMatch.exception.OwlNodeException;
import elrafen.owlCtxMatch.word.ClassLabelInterpretation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OwlNode {

	/**
	 * Class name handed to the logger factory and to every entering and exiting log call in this
	 * class.
	 */
	private static String CLASS_NAME = OwlNode.class.getName();
	private static Logger logger = OwlCtxMatchConstant.createLogger(CLASS_NAME);

	/**
	 * Source class this node stands for; equals and hashCode look only at this field, so the
	 * visited sets treat any two nodes for the same class as one.
	 */
	private OntClass ontClass;
	/**
	 * Label interpretation created in the constructor; filterClassLabelConcept later fixes its
	 * filtered concept, which stage one of the build reads without a null check.
	 */
	private ClassLabelInterpretation classLabelInterpretation;

	// For Ontology building
	private String builtOntClassUriString = null;
	/**
	 * Output expression built in stage two for restriction, union, intersection and complement
	 * nodes, and for owl:Thing and owl:Nothing; whenever the source class is one of the four
	 * expression kinds, readers use this field and not builtOntClassUriString.
	 */
	private OntClass specialNodeExprClass;

	/**
	 * Any exception raised while deriving the interpretation, checked or unchecked, is logged and
	 * rethrown wrapped in OwlNodeException; the finally block logs the exit on both paths.
	 */
	public OwlNode(OntClass ontClass) throws OwlNodeException {
		logger.entering(CLASS_NAME, "<init>", ontClass);
		try {
			this.ontClass = ontClass;
			this.classLabelInterpretation = ClassLabelInterpretation
					.getClassLabelInterpretation(ontClass);
		} catch (Exception e) {
			logger.severe(e.getClass().toString() + ": " + e.getMessage());
			throw new OwlNodeException(e);
		} finally {
			logger.exiting(CLASS_NAME, "<init>");
		}
	}

	public OntClass getOntClass() {
		return ontClass;
	}

	public ClassLabelInterpretation getClassLabelInterpretation() {
		return classLabelInterpretation;
	}

	/**
	 * Filters the label concept at most once per node. Super nodes are filtered by recursion
	 * before this node, so the interpretation can draw on their results and on the unfiltered sub
	 * nodes. Failures are wrapped just as in the constructor.
	 */
	public void filterClassLabelConcept(OwlStructure inputOwlStructure)
			throws OwlNodeException {
		logger.entering(CLASS_NAME, "filterLabelConcept", ontClass);
		try {
			// A non-null filtered concept marks the node as done, so nodes reached again through
			// shared ancestors return at once.
			if (classLabelInterpretation.getFilteredClassLabelConcept() == null) {
				List<OwlNode> superOwlNodesList = inputOwlStructure
						.getSuperOwlNodesList(ontClass);
				List<OwlNode> subOwlNodesList = inputOwlStructure
						.getSubOwlNodesList(ontClass);
				for (OwlNode superOwlNode : superOwlNodesList) {
					// All super-nodes are filtered first
					superOwlNode.filterClassLabelConcept(inputOwlStructure);
				}
				// Runs after the loop, so every super node already has its filtered concept when
				// this node's concept is chosen.
				classLabelInterpretation.filterClassLabelConcept(
						inputOwlStructure, superOwlNodesList, subOwlNodesList);
			}
		} catch (Exception e) {
			logger.severe(e.getClass().toString() + ": " + e.getMessage());
			throw new OwlNodeException(e);
		} finally {
			logger.exiting(CLASS_NAME, "filterLabelConcept");
		}
	}

	/**
	 * Appends two sibling children to the given element: an ontClass element carrying the long and
	 * short URI of the source class, and a labelInterpretation element that the interpretation
	 * fills. URISyntaxException can come from the URI helpers.
	 */
	public void serialize(Element element) throws URISyntaxException {
		Document document = element.getOwnerDocument();
		Element ontClassElement = document.createElement("ontClass");

		ontClassElement.setAttribute("uri", OwlCtxMatchConstant
				.getResourceLongUri(ontClass));
		ontClassElement.setAttribute("shortUri", OwlCtxMatchConstant
				.getResourceShortUri(ontClass));

		element.appendChild(ontClassElement);
		Element classLabelInterpretationElement = document
				.createElement("labelInterpretation");
		classLabelInterpretation.serialize(classLabelInterpretationElement);
		element.appendChild(classLabelInterpretationElement);
	}

	/**
	 * Entry point for one node. Each stage gets fresh visited sets, so stage two walks again the
	 * nodes that stage one reached. Within one stage, every recursive call shares the same sets,
	 * and that sharing is what ends the walk on cycles.
	 */
	public void buildOntology(OntModel ont, String xmlBase,
			OntClass rootSpecialClass, OwlStructure inputOwlStructure) {
		Set<OwlNode> antiRecurrentOwlNodeSet1 = new HashSet<OwlNode>();
		Set<OwlNode> antiRecurrentOwlNodeSet2 = new HashSet<OwlNode>();
		Set<OwlArc> antiRecurrentOwlArcSet1 = new HashSet<OwlArc>();
		Set<OwlArc> antiRecurrentOwlArcSet2 = new HashSet<OwlArc>();

		// STAGE I OF BUILD: add relevant classes,
		// effect: property "builtOntClassUriString" is set
		if (buildOntologyAddRelatedClasses(ont, xmlBase, inputOwlStructure,
				antiRecurrentOwlNodeSet1, antiRecurrentOwlArcSet1) == true) {
			// STAGE II OF BUILD: making relations,
			// effects: ontology is built
			buildOntologyMakeRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet2, antiRecurrentOwlArcSet2);
		}
		// Attach special ontology root class to result ontology class
		// effect: results are connected to synthetic tree
		addSpecialNodeClass(ont, xmlBase, rootSpecialClass, inputOwlStructure);
	}

	/**
	 * Links this node's output to the root class as an equivalent class. The named output class is
	 * looked up by its URI; for expression nodes the stage-two expression is used in its place.
	 * When neither exists, nothing is added.
	 */
	public void addSpecialNodeClass(OntModel ont, String xmlBase,
			OntClass rootSpecialClass, OwlStructure inputOwlStructure) {
		OntClass ontClass = null;
		if (builtOntClassUriString != null)
			ontClass = ont.getOntClass(builtOntClassUriString);
		// For the four expression kinds this overrides the lookup above, and the expression can
		// still be null if stage two could not rebuild it.
		if (this.ontClass.isRestriction() || this.ontClass.isUnionClass()
				|| this.ontClass.isIntersectionClass()
				|| this.ontClass.isComplementClass())
			ontClass = specialNodeExprClass;
		if (ontClass != null) {
			rootSpecialClass.addEquivalentClass(ontClass);
		} else {
			return;
		}
	}

	/**
	 * Stage one for one node. It returns true when this node or any node reached from it produced
	 * output, and the caller takes that as a sign that something related exists in the output.
	 * Superclasses, equivalents and constructor operands are all visited through this same method.
	 */
	private final boolean buildOntologyAddRelatedClasses(OntModel ont,
			String xmlBase, OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		if (antiRecurrentOwlNodeSet.contains(this) == false) {
			antiRecurrentOwlNodeSet.add(this);
		} else {
			// On a revisit, an expression node always reports true, and a named node reports true
			// only if it already holds an output URI. A cycle therefore counts as changed only
			// through nodes that have output or will get it in stage two.
			if (ontClass.isRestriction() || ontClass.isUnionClass()
					|| ontClass.isIntersectionClass()
					|| ontClass.isComplementClass())
				return true;
			return (builtOntClassUriString != null);
		}

		OntClass thisOntClass = null;
		// Only named classes try buildOntClass here; expression nodes get their output in stage
		// two.
		if ((ontClass.isRestriction() || ontClass.isUnionClass()
				|| ontClass.isIntersectionClass() || ontClass
				.isComplementClass()) == false) {
			// Expects the filtered concept to be set already, which filterClassLabelConcept does.
			thisOntClass = classLabelInterpretation
					.getFilteredClassLabelConcept().getConceptExpression()
					.buildOntClass(ont, xmlBase);
		}

		boolean buildedOntClassWasChanged = false;
		if (thisOntClass != null) {
			builtOntClassUriString = thisOntClass.getURI();
			buildedOntClassWasChanged = true;
		}

		// The superclass, equivalent and operand steps run one after another even when the flag is
		// already true, so every related node gets its own chance to build.
		if (buildOntologyAddSuperclasses(ont, xmlBase, inputOwlStructure,
				antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet)) {
			buildedOntClassWasChanged = true;
		}

		if (buildOntologyAddEquivalentClasses(ont, xmlBase, inputOwlStructure,
				antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet)) {
			buildedOntClassWasChanged = true;
		}
		if (buildOntologyAddResourcesUsedInConstructor(ont, xmlBase,
				inputOwlStructure, antiRecurrentOwlNodeSet,
				antiRecurrentOwlArcSet)) {
			buildedOntClassWasChanged = true;
		}

		// Second chance for a named class whose buildOntClass gave null. If any related node
		// produced output, the class is created with createOntClass. Example: buildOntClass
		// returns null for C, but C's super D builds. The superclass step sets the flag, so C is
		// created and gets a URI. If nothing related built, C stays without a URI and returns
		// false.
		if (thisOntClass == null && buildedOntClassWasChanged == true) {
			// If all related elements have built,
			// time to create relative class
			// create class
			if ((ontClass.isRestriction() || ontClass.isUnionClass()
					|| ontClass.isIntersectionClass() || ontClass
					.isComplementClass()) == false) {
				thisOntClass = classLabelInterpretation
						.getFilteredClassLabelConcept().getConceptExpression()
						.createOntClass(ont, xmlBase);
				builtOntClassUriString = thisOntClass.getURI();
			} else {
				// Expression nodes keep a null URI; specialNodeExprClass stands for them instead.
				builtOntClassUriString = null;
			}
		}

		// Each output class made in this call is annotated with the long URI of its source class
		// as an rdfs:comment with no language tag.
		if (thisOntClass != null) {
			thisOntClass.addComment(OwlCtxMatchConstant
					.getResourceLongUri(ontClass), null);
		}
		return (buildedOntClassWasChanged);
	}

	/**
	 * Stage two for one node, run at most once per visited set. Only nodes that got a URI in stage
	 * one, or expression nodes, go further. The subclass, equivalent and disjoint steps each
	 * return early when there is no URI, so for expression nodes only the constructor step does
	 * anything.
	 */
	private final void buildOntologyMakeRelations(OntModel ont,
			OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		if (antiRecurrentOwlNodeSet.contains(this) == false) {
			antiRecurrentOwlNodeSet.add(this);
		} else {
			return;
		}

		if (builtOntClassUriString != null || ontClass.isRestriction()
				|| ontClass.isUnionClass() || ontClass.isIntersectionClass()
				|| ontClass.isComplementClass()) {
			buildOntologyAddSubclassOfRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);

			buildOntologyAddEquivalentClassRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);

			buildOntologyAddDisjointWithRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);

			buildOntologyAddConstructors(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);
		}
	}

	/**
	 * Recurses stage one into every super node except owl:Thing. owl:Nothing yields false at once
	 * and is not walked upward.
	 */
	private boolean buildOntologyAddSuperclasses(OntModel ont,
			String xmlBase, OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		if (ontClass.equals(OWL.Nothing))
			return false;
		boolean buildedOntClassWasChanged = false;
		List<OwlNode> superOwlNodesList = inputOwlStructure
				.getSuperOwlNodesList(ontClass);
		for (OwlNode superOwlNode : superOwlNodesList) {
			if (superOwlNode.ontClass.equals(OWL.Thing) == false) {
				if (superOwlNode.buildOntologyAddRelatedClasses(ont, xmlBase,
						inputOwlStructure, antiRecurrentOwlNodeSet,
						antiRecurrentOwlArcSet)) {
					buildedOntClassWasChanged = true;
				}
			}
		}
		return buildedOntClassWasChanged;
	}

	/**
	 * Adds a subClassOf axiom from this node's output class to the output of each super node.
	 * owl:Thing is skipped, and super nodes with no output are left out.
	 */
	private void buildOntologyAddSubclassOfRelations(OntModel ont,
			OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		if (ontClass.equals(OWL.Nothing))
			return;
		OntClass thisOntClass = null;
		if (builtOntClassUriString != null)
			thisOntClass = ont.getOntClass(builtOntClassUriString);
		if (thisOntClass == null)
			return;

		List<OwlNode> superOwlNodesList = inputOwlStructure
				.getSuperOwlNodesList(ontClass);

		for (OwlNode superOwlNode : superOwlNodesList) {
			if (superOwlNode.ontClass.equals(OWL.Thing))
				continue;
			// Runs the super node's stage two first so its expression exists before it is read
			// below; for nodes already in the visited set this returns at once.
			superOwlNode.buildOntologyMakeRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);
			OntClass superOntClass = null;
			if (superOwlNode.builtOntClassUriString != null)
				superOntClass = ont
						.getOntClass(superOwlNode.builtOntClassUriString);
			// Expression super nodes are read from their stage-two expression, since they have no
			// URI.
			if (superOwlNode.ontClass.isRestriction()
					|| superOwlNode.ontClass.isUnionClass()
					|| superOwlNode.ontClass.isIntersectionClass()
					|| superOwlNode.ontClass.isComplementClass()) {
				superOntClass = superOwlNode.specialNodeExprClass;
			}
			if (superOntClass != null) {
				thisOntClass.addSuperClass(superOntClass);
			}
		}
	}

	/**
	 * Recurses stage one into each equivalent node and reports whether any of them produced
	 * output.
	 */
	private boolean buildOntologyAddEquivalentClasses(OntModel ont,
			String xmlBase, OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		boolean buildedOntClassWasChanged = false;
		List<OwlNode> equivalentOwlNodesList = inputOwlStructure
				.getEquivalentOwlNodesList(ontClass);
		for (OwlNode equivalentOwlNode : equivalentOwlNodesList) {
			// The list can contain this node itself; skipping it stops the revisit shortcut from
			// marking this node as changed through itself.
			if (equivalentOwlNode.equals(this))
				continue;
			if (equivalentOwlNode.buildOntologyAddRelatedClasses(ont, xmlBase,
					inputOwlStructure, antiRecurrentOwlNodeSet,
					antiRecurrentOwlArcSet)) {
				buildedOntClassWasChanged = true;
			}
		}
		return buildedOntClassWasChanged;
	}

	/**
	 * Same pattern as the subclass step, but with equivalentClass axioms: the other node's stage
	 * two runs first, then its named class or expression is added.
	 */
	private void buildOntologyAddEquivalentClassRelations(OntModel ont,
			OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		OntClass thisOntClass = null;
		if (builtOntClassUriString != null)
			thisOntClass = ont.getOntClass(builtOntClassUriString);
		if (thisOntClass == null)
			return;

		List<OwlNode> equivalentOwlNodesList = inputOwlStructure
				.getEquivalentOwlNodesList(ontClass);

		for (OwlNode equivalentOwlNode : equivalentOwlNodesList) {
			if (equivalentOwlNode.equals(this))
				continue;
			equivalentOwlNode.buildOntologyMakeRelations(ont,
					inputOwlStructure, antiRecurrentOwlNodeSet,
					antiRecurrentOwlArcSet);
			OntClass equivalentOntClass = null;
			if (equivalentOwlNode.builtOntClassUriString != null)
				equivalentOntClass = ont
						.getOntClass(equivalentOwlNode.builtOntClassUriString);
			if (equivalentOwlNode.ontClass.isRestriction()
					|| equivalentOwlNode.ontClass.isUnionClass()
					|| equivalentOwlNode.ontClass.isIntersectionClass()
					|| equivalentOwlNode.ontClass.isComplementClass()) {
				equivalentOntClass = equivalentOwlNode.specialNodeExprClass;
			}
			if (equivalentOntClass != null) {
				thisOntClass.addEquivalentClass(equivalentOntClass);
			}
		}
	}

	/**
	 * Adds disjointWith axioms only between named output classes. owl:Nothing, and nodes without a
	 * URI or without a class at that URI in the output, are skipped before any recursion.
	 */
	private void buildOntologyAddDisjointWithRelations(OntModel ont,
			OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {

		OntClass thisOntClass = null;
		if (builtOntClassUriString != null)
			thisOntClass = ont.getOntClass(builtOntClassUriString);
		if (thisOntClass == null)
			return;

		List<OwlNode> disjointOwlNodesList = inputOwlStructure
				.getDisjointOwlNodesList(ontClass);

		for (OwlNode disjointOwlNode : disjointOwlNodesList) {
			if (disjointOwlNode.ontClass.equals(OWL.Nothing))
				continue;
			// disjointWith axiom is considered for defined class only
			if (disjointOwlNode.builtOntClassUriString == null)
				continue;
			// disjointWith axiom is considered for defined class only
			if (ont
					.getOntClass(disjointOwlNode.builtOntClassUriString) == null)
				continue;

			// Only reached for nodes that already have a named output class.
			disjointOwlNode.buildOntologyMakeRelations(ont, inputOwlStructure,
					antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);
			OntClass disjointOwlClass = null;
			if (disjointOwlNode.builtOntClassUriString != null)
				disjointOwlClass = ont
						.getOntClass(disjointOwlNode.builtOntClassUriString);
			if (disjointOwlClass != null) {
				thisOntClass.addDisjointWith(disjointOwlClass);
			}
		}
	}

	/**
	 * Stage-one recursion into what a class expression refers to. For a restriction, that is its
	 * property arc and, for allValuesFrom or someValuesFrom, a filler that is an OntClass. For
	 * union, intersection and complement, it is every operand. owl:Thing and owl:Nothing have
	 * none.
	 */
	private boolean buildOntologyAddResourcesUsedInConstructor(OntModel ont,
			String xmlBase, OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		boolean buildedOntClassWasChanged = false;
		if (ontClass.equals(OWL.Thing) || ontClass.equals(OWL.Nothing))
			return buildedOntClassWasChanged;

		// If this is restriction
		if (ontClass.isRestriction()) {
			Restriction restrictionClass = ontClass.asRestriction();
			OwlArc restrictionOwlArc = inputOwlStructure
					.getOwlArcForOntProperty(restrictionClass.getOnProperty());
			// The arc is looked up by the restriction's property, and its own stage one reports
			// whether the property produced output.
			if (restrictionOwlArc.buildPropertiesOntologyAddRelatedProperties(
					ont, xmlBase, inputOwlStructure, antiRecurrentOwlArcSet)) {
				buildedOntClassWasChanged = true;
			}
			// If it is restriction with "AllValuesFrom"
			if (restrictionClass.isAllValuesFromRestriction()) {
				Resource allValuesFrom = restrictionClass
						.asAllValuesFromRestriction().getAllValuesFrom();
				if (allValuesFrom instanceof OntClass) {
					OwlNode foundOwlNode = inputOwlStructure
							.getOwlNodeForOntClass((OntClass) allValuesFrom);
					if (foundOwlNode.buildOntologyAddRelatedClasses(ont,
							xmlBase, inputOwlStructure,
							antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet)) {
						buildedOntClassWasChanged = true;
					}
				}
			}
			// If it is restriction with "SomeValuesFrom"
			else if (restrictionClass.isSomeValuesFromRestriction()) {
				Resource someValuesFrom = restrictionClass
						.asSomeValuesFromRestriction().getSomeValuesFrom();
				if (someValuesFrom instanceof OntClass) {
					OwlNode foundOwlNode = inputOwlStructure
							.getOwlNodeForOntClass((OntClass) someValuesFrom);
					if (foundOwlNode.buildOntologyAddRelatedClasses(ont,
							xmlBase, inputOwlStructure,
							antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet)) {
						buildedOntClassWasChanged = true;
					}
				}
			}
		}
		// If this is union, intersection or complement
		else if (ontClass.isUnionClass() || ontClass.isIntersectionClass()
				|| ontClass.isComplementClass()) {
			BooleanClassDescription operatorClass = null;
			if (ontClass.isUnionClass())
				operatorClass = ontClass.asUnionClass();
			else if (ontClass.isIntersectionClass())
				operatorClass = ontClass.asIntersectionClass();
			else if (ontClass.isComplementClass())
				operatorClass = ontClass.asComplementClass();
			// The iterator is closed once every operand has been passed through stage one.
			ExtendedIterator operandsIt = operatorClass.listOperands();
			while (operandsIt.hasNext()) {
				// Each operand is cast to OntClass and mapped back to its node through the input
				// structure.
				OwlNode operandNode = inputOwlStructure
						.getOwlNodeForOntClass((OntClass) operandsIt.next());
				if (operandNode.buildOntologyAddRelatedClasses(ont, xmlBase,
						inputOwlStructure, antiRecurrentOwlNodeSet,
						antiRecurrentOwlArcSet)) {
					buildedOntClassWasChanged = true;
				}
			}
			operandsIt.close();
		}
		return buildedOntClassWasChanged;
	}

	/**
	 * This builds the expression that stands for this node in the output, stored in
	 * specialNodeExprClass. owl:Thing and owl:Nothing map to themselves. A restriction is rebuilt
	 * only when its property was built, and an allValuesFrom or someValuesFrom one only when its
	 * filler was too. hasValue and other kinds of restriction leave the field null.
	 */
	private void buildOntologyAddConstructors(OntModel ont,
			OwlStructure inputOwlStructure,
			Set<OwlNode> antiRecurrentOwlNodeSet,
			Set<OwlArc> antiRecurrentOwlArcSet) {
		// Shared by whichever branch runs; it collects the text of the rdfs:comment placed on the
		// new expression.
		StringBuilder stringBuilder = new StringBuilder();
		// Both are recreated in the output under their standard OWL URIs.
		if (ontClass.equals(OWL.Thing) || ontClass.equals(OWL.Nothing)) {
			if (ontClass.equals(OWL.Thing))
				specialNodeExprClass = ont.createClass(OWL.Thing.getURI());
			else if (ontClass.equals(OWL.Nothing))
				specialNodeExprClass = ont.createClass(OWL.Nothing.getURI());
		}
		// If this is restriction
		else if (ontClass.isRestriction()) {
			Restriction restrictionClass = ontClass.asRestriction();
			OwlArc restrictionOwlArc = inputOwlStructure
					.getOwlArcForOntProperty(restrictionClass.getOnProperty());
			// The arc's stage two runs first, so its output property URI exists, if it is going
			// to, before it is looked up.
			restrictionOwlArc.buildPropertiesOntologyMakeRelations(ont,
					inputOwlStructure, antiRecurrentOwlArcSet);

			OntProperty thisRestrictionProperty = null;
			if (restrictionOwlArc.getBuiltOntPropertyUriString() != null)
				thisRestrictionProperty = ont.getOntProperty(restrictionOwlArc
						.getBuiltOntPropertyUriString());

			if (thisRestrictionProperty != null) {
				// If it is restriction with "AllValuesFrom"
				if (restrictionClass.isAllValuesFromRestriction()) {
					Resource allValuesFrom = restrictionClass
							.asAllValuesFromRestriction().getAllValuesFrom();
					if (allValuesFrom instanceof OntClass) {
						OwlNode foundOwlNode = inputOwlStructure
								.getOwlNodeForOntClass((OntClass) allValuesFrom);
						// The filler's stage two runs first so that an expression filler already
						// has its specialNodeExprClass.
						foundOwlNode.buildOntologyMakeRelations(ont,
								inputOwlStructure, antiRecurrentOwlNodeSet,
								antiRecurrentOwlArcSet);
						OntClass foundOntClass = null;
						if (foundOwlNode.builtOntClassUriString != null)
							foundOntClass = ont
									.getOntClass(foundOwlNode.builtOntClassUriString);

						if (foundOwlNode.ontClass.isRestriction()
								|| foundOwlNode.ontClass.isUnionClass()
								|| foundOwlNode.ontClass.isIntersectionClass()
								|| foundOwlNode.ontClass.isComplementClass()) {
							foundOntClass = foundOwlNode.specialNodeExprClass;
						}
						// A filler that produced no class leaves the restriction unbuilt.
						if (foundOntClass != null) {
							// A null URI makes the restriction an anonymous class in the output
							// model.
							AllValuesFromRestriction allValuesFromRestriction = ont
									.createAllValuesFromRestriction(null,
											thisRestrictionProperty, foundOntClass);
							// The comment names the source property and the source filler, not
							// their output copies, in the form "AllValuesFrom Restriction: FOR-ALL
							// <property URI> (.) <filler URI>".
							stringBuilder.append("AllValuesFrom Restriction: ");
							stringBuilder.append("FOR-ALL ");
							stringBuilder.append(OwlCtxMatchConstant
									.getResourceLongUri(restrictionOwlArc
											.getOntProperty()));
							stringBuilder.append(" (.) ");
							stringBuilder.append(OwlCtxMatchConstant
									.getResourceLongUri(foundOwlNode.ontClass));
							allValuesFromRestriction.addComment(stringBuilder
									.toString(), null);
							specialNodeExprClass = allValuesFromRestriction;
						}
					}
				}
				// If it is restriction with "SomeValuesFrom"
				else if (restrictionClass.isSomeValuesFromRestriction()) {
					Resource someValuesFrom = restrictionClass
							.asSomeValuesFromRestriction().getSomeValuesFrom();
					if (someValuesFrom instanceof OntClass) {
						OwlNode foundOwlNode = inputOwlStructure
								.getOwlNodeForOntClass((OntClass) someValuesFrom);
						// Same order as the allValuesFrom branch: the filler is processed, then
						// read either by its URI or as an expression.
						foundOwlNode.buildOntologyMakeRelations(ont,
								inputOwlStructure, antiRecurrentOwlNodeSet,
								antiRecurrentOwlArcSet);
						OntClass foundOntClass = null;
						if (foundOwlNode.builtOntClassUriString != null)
							foundOntClass = ont
									.getOntClass(foundOwlNode.builtOntClassUriString);

						if (foundOwlNode.ontClass.isRestriction()
								|| foundOwlNode.ontClass.isUnionClass()
								|| foundOwlNode.ontClass.isIntersectionClass()
								|| foundOwlNode.ontClass.isComplementClass()) {
							foundOntClass = foundOwlNode.specialNodeExprClass;
						}
						if (foundOntClass != null) {
							SomeValuesFromRestriction someValuesFromRestriction = ont
									.createSomeValuesFromRestriction(null,
											thisRestrictionProperty, foundOntClass);
							// Gives a comment such as "SomeValuesFrom Restriction: EXISTS
							// <property URI> (.) <filler URI>", again naming the source resources.
							stringBuilder.append("SomeValuesFrom Restriction: ");
							stringBuilder.append("EXISTS ");
							stringBuilder.append(OwlCtxMatchConstant
									.getResourceLongUri(restrictionOwlArc
											.getOntProperty()));
							stringBuilder.append(" (.) ");
							stringBuilder.append(OwlCtxMatchConstant
									.getResourceLongUri(foundOwlNode.ontClass));
							someValuesFromRestriction.addComment(stringBuilder
									.toString(), null);
							specialNodeExprClass = someValuesFromRestriction;
						}
					}
				}
				// If it is restriction with "Cardinality"
				else if (restrictionClass.isCardinalityRestriction()) {
					// The number is copied unchanged onto the output property; for a value of 2
					// the comment reads "Cardinality Restriction: =2 <property URI>".
					int cardinality = restrictionClass
							.asCardinalityRestriction().getCardinality();
					CardinalityRestriction cardinalityRestriction = ont
							.createCardinalityRestriction(null,
									thisRestrictionProperty, cardinality);
					stringBuilder.append("Cardinality Restriction: ");
					stringBuilder.append("=");
					stringBuilder.append(cardinality);
					stringBuilder.append(" ");
					stringBuilder.append(OwlCtxMatchConstant
							.getResourceLongUri(restrictionOwlArc
									.getOntProperty()));
					cardinalityRestriction.addComment(stringBuilder.toString(),
							null);
					specialNodeExprClass = cardinalityRestriction;
				}
				// If it is restriction with "MaxCardinality"
				else if (restrictionClass.isMaxCardinalityRestriction()) {
					// Copied unchanged; a value of 3 gives the comment "MaxCardinality
					// Restriction: <=3 <property URI>".
					int maxCardinality = restrictionClass
							.asMaxCardinalityRestriction().getMaxCardinality();
					MaxCardinalityRestriction maxCardinalityRestriction = ont
							.createMaxCardinalityRestriction(null,
									thisRestrictionProperty, maxCardinality);
					stringBuilder.append("MaxCardinality Restriction: ");
					stringBuilder.append("<=");
					stringBuilder.append(maxCardinality);
					stringBuilder.append(" ");
					stringBuilder.append(OwlCtxMatchConstant
							.getResourceLongUri(restrictionOwlArc
									.getOntProperty()));
					maxCardinalityRestriction.addComment(stringBuilder
							.toString(), null);
					specialNodeExprClass = maxCardinalityRestriction;
				}
				// If it is restriction with "MinCardinality"
				else if (restrictionClass.isMinCardinalityRestriction()) {
					// Copied unchanged; a value of 1 gives the comment "MinCardinality
					// Restriction: >=1 <property URI>".
					int minCardinality = restrictionClass
							.asMinCardinalityRestriction().getMinCardinality();
					MinCardinalityRestriction minCardinalityRestriction = ont
							.createMinCardinalityRestriction(null,
									thisRestrictionProperty, minCardinality);
					stringBuilder.append("MinCardinality Restriction: ");
					stringBuilder.append(">=");
					stringBuilder.append(minCardinality);
					stringBuilder.append(" ");
					stringBuilder.append(OwlCtxMatchConstant
							.getResourceLongUri(restrictionOwlArc
									.getOntProperty()));
					minCardinalityRestriction.addComment(stringBuilder
							.toString(), null);
					specialNodeExprClass = minCardinalityRestriction;
				}
			}
		}
		// If this is union, intersection or complement
		else if (ontClass.isUnionClass() || ontClass.isIntersectionClass()
				|| ontClass.isComplementClass()) {
			BooleanClassDescription operatorClass = null;
			if (ontClass.isUnionClass())
				operatorClass = ontClass.asUnionClass();
			else if (ontClass.isIntersectionClass())
				operatorClass = ontClass.asIntersectionClass();
			else if (ontClass.isComplementClass())
				operatorClass = ontClass.asComplementClass();
			// Collects the output counterparts of the operands. Operands without output are
			// dropped, while the comment text still lists every source operand.
			List<RDFNode> rdfNodeList = new ArrayList<RDFNode>();
			ExtendedIterator operandsIt = operatorClass.listOperands();
			while (operandsIt.hasNext()) {
				OwlNode operandNode = inputOwlStructure
						.getOwlNodeForOntClass((OntClass) operandsIt.next());
				// Each operand's stage two runs before it is read, so nested expressions are built
				// from the inside out.
				operandNode.buildOntologyMakeRelations(ont, inputOwlStructure,
						antiRecurrentOwlNodeSet, antiRecurrentOwlArcSet);
				stringBuilder.append(OwlCtxMatchConstant
						.getResourceLongUri(operandNode.ontClass));
				stringBuilder.append("; ");

				OntClass operandOntClass = null;
				if (operandNode.builtOntClassUriString != null)
					operandOntClass = ont
							.getOntClass(operandNode.builtOntClassUriString);
				if (operandNode.ontClass.isRestriction()
						|| operandNode.ontClass.isUnionClass()
						|| operandNode.ontClass.isIntersectionClass()
						|| operandNode.ontClass.isComplementClass()) {
						operandOntClass = operandNode.specialNodeExprClass;
				}
				if (operandOntClass != null)
					rdfNodeList.add(operandOntClass);
			}
			operandsIt.close();
			// When no operand produced output, no expression is made and the field keeps its
			// previous value. Example: a union of A and B where only A built becomes a one-member
			// union of A's output, commented "UnionClass: <A URI>; <B URI>; ".
			if (rdfNodeList.size() > 0) {
				if (ontClass.isUnionClass()) {
					RDFList rdfList = ont.createList(rdfNodeList.iterator());
					UnionClass unionClass = ont.createUnionClass(null, rdfList);
					unionClass.addComment("UnionClass: "
							+ stringBuilder.toString(), null);
					specialNodeExprClass = unionClass;
				} else if (ontClass.isIntersectionClass()) {
					RDFList rdfList = ont.createList(rdfNodeList.iterator());
					IntersectionClass intersectionClass = ont
							.createIntersectionClass(null, rdfList);
					intersectionClass.addComment("IntersectionClass: "
							+ stringBuilder.toString(), null);
					specialNodeExprClass = intersectionClass;
				} else if (ontClass.isComplementClass()) {
					// A complement has a single operand, so the first collected output class is
					// used.
					OntClass operandOntClass = (OntClass) rdfNodeList.get(0);
					ComplementClass complementClass = ont
							.createComplementClass(null, operandOntClass);
					complementClass.addComment("ComplementClass: "
							+ stringBuilder.toString(), null);
					specialNodeExprClass = complementClass;
				}
			}
		}
	}

	@Override
	public String toString() {
		// Gives "OwlNode: " followed by the source class's own string form.
		return new StringBuilder().append("OwlNode: ").append(
				ontClass.toString()).toString();
	}

	/**
	 * Computes 37 * 17 plus the source class's hash, or 629 when it is null. This matches equals,
	 * so nodes for the same class land in the same bucket of the visited sets.
	 */
	@Override
	public final int hashCode() {
		final int prime = 37;
		int result = 17;
		if (ontClass == null)
			result = prime * result + 0;
		else
			result = prime * result + ontClass.hashCode();
		return result;
	}

	@Override
	public final boolean equals(Object object) {
		// Requires the exact same runtime class, not a subclass; with both methods final, two
		// nodes are equal exactly when their source classes are equal or both null.
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;
		final OwlNode peer = (OwlNode) object;
		if (ontClass == null)
			return (peer.ontClass == null);
		else
			return ontClass.equals(peer.ontClass);
	}
}
