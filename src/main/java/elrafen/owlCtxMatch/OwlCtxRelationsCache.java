/*
 * Computes the semantic relation of every pair of classes and every pair of properties of two
 * ontologies. computeRelations reads and classifies both, keeps their named non-vocabulary classes
 * and properties, builds an OwlStructure for each, and loads the word-sense relations of their
 * labels into fresh reasoner models. matchProperties and matchClasses then add one special entity
 * per entity, carrying its context, classify the model and read each relation off the inferred
 * hierarchy. The results sit in two matrices indexed by position in the entity arrays, which the
 * getters expose once computeRelations returns. The monitor is told every phase and index and is
 * polled for a stop before each pair.
 */
package elrafen.owlCtxMatch;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.FileManager;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;

import org.mindswap.pellet.jena.PelletInfGraph;
import org.mindswap.pellet.jena.PelletReasonerFactory;

import elrafen.owlCtxMatch.exception.OwlCtxRelationsCacheException;
import elrafen.owlCtxMatch.expression.Variable;
import elrafen.owlCtxMatch.word.SynsetWrapper;
import elrafen.owlCtxMatch.word.Word;
import elrafen.owlCtxMatch.word.WordAdj;
import elrafen.owlCtxMatch.word.WordNoun;
import elrafen.owlCtxMatch.word.WordVerb;

/**
 * Matches two ontologies: both are classified, interpreted as OwlStructures, every class and
 * property is rebuilt with its context in a new ontology next to the word meanings it uses, and
 * the reasoner decides the relation of every pair of classes and of properties. The progress of a
 * run is reported to an OwlCtxMatchMonitor.
 */
public class OwlCtxRelationsCache {

	private static final String CLASS_NAME = OwlCtxRelationsCache.class.getName();
	private static Logger logger = OwlCtxMatchConstant.createLogger(CLASS_NAME);

	/**
	 * One base for every model of a run, so that a word sense is the same class (or property) for
	 * both ontologies. The '#' is what getInverseOfPropertyUriString looks for.
	 */
	public static final String CTX_BASE_URI_STRING = "http://owl-ctxmatch.local/ctx#";

	/**
	 * Shared by all instances and advanced only through the synchronized accessors, so concurrent
	 * runs never get the same debug file number.
	 */
	private static long debugClassOntologyId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	private static long debugPropertyOntologyId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;

	/**
	 * In every two-element array here, index 0 is the first ontology and 1 the second.
	 */
	private final String[] ontologiesUriStrings;
	private final String[] ontologiesAliasStrings;
	private final OwlCtxMatchMonitor monitor;

	/**
	 * Filled by collectEntities; an entity's position here is its row or column in the relation
	 * matrices and the number in its special entity URI.
	 */
	private final OntClass[][] ontClassesCaches = new OntClass[2][];
	private final OntProperty[][] ontPropertiesCaches = new OntProperty[2][];
	/**
	 * Null until the matching step creates them; a run stopped partway leaves later entries null.
	 */
	private SemanticRelation[][] classesRelations;
	private SemanticRelation[][] propertiesRelations;

	/**
	 * An empty or null alias means the ontology is read from its URI.
	 */
	public OwlCtxRelationsCache(String ontology1UriString, String ontology1AliasString,
			String ontology2UriString, String ontology2AliasString, OwlCtxMatchMonitor monitor) {
		this.ontologiesUriStrings = new String[] { ontology1UriString, ontology2UriString };
		this.ontologiesAliasStrings = new String[] { ontology1AliasString, ontology2AliasString };
		this.monitor = monitor;
	}

	/**
	 * Runs the whole matching. Returns false when the monitor asked to stop before it ended; the
	 * relations are then incomplete.
	 */
	public boolean computeRelations() throws OwlCtxRelationsCacheException {
		logger.entering(CLASS_NAME, "computeRelations");
		monitor.matchingStarted(ontologiesUriStrings[0], ontologiesUriStrings[1]);
		try {
			monitor.setClassification1Started();
			// Each collectEntities call must finish before the quantities below read the arrays it
			// fills.
			collectEntities(readClassifiedOntology(0), 0);
			monitor.setClassification1Ended();
			monitor.setClassification2Started();
			collectEntities(readClassifiedOntology(1), 1);
			monitor.setClassification2Ended();

			monitor.setClasses1Quantity(ontClassesCaches[0].length);
			monitor.setProperties1Quantity(ontPropertiesCaches[0].length);
			monitor.setClasses2Quantity(ontClassesCaches[1].length);
			monitor.setProperties2Quantity(ontPropertiesCaches[1].length);

			OwlStructure[] owlStructures = new OwlStructure[2];
			monitor.setStructure1Started();
			owlStructures[0] = new OwlStructure(ontClassesCaches[0], ontPropertiesCaches[0]);
			monitor.setStructure1Ended();
			monitor.setStructure2Started();
			owlStructures[1] = new OwlStructure(ontClassesCaches[1], ontPropertiesCaches[1]);
			monitor.setStructure2Ended();

			// Three separate reasoner models: sense classes with class contexts, property contexts
			// built as classes, and property contexts built as properties; each is classified on
			// its own.
			OntModel classesModel = createOntModel();
			OntModel propertiesClassesModel = createOntModel();
			OntModel propertiesModel = createOntModel();

			monitor.setClassesWordsMeaningsRelationsStarted();
			// Words equal under Word.equals in both ontologies are added once, so their senses get
			// one class that both sides share.
			Set<Word> nodesWordsSet = new LinkedHashSet<Word>(owlStructures[0].getNodesOriginalWordsSet());
			nodesWordsSet.addAll(owlStructures[1].getNodesOriginalWordsSet());
			// Node words need sense classes only, so no property model is passed.
			addWordsMeaningsRelations(nodesWordsSet, classesModel, null);
			monitor.setClassesWordsMeaningsRelationsEnded();

			monitor.setPropertiesWordsMeaningsRelationsStarted();
			Set<Word> arcsWordsSet = new LinkedHashSet<Word>(owlStructures[0].getArcsOriginalWordsSet());
			arcsWordsSet.addAll(owlStructures[1].getArcsOriginalWordsSet());
			// Arc words get sense classes for phase 1 and forward and backward sense properties
			// for phase 2.
			addWordsMeaningsRelations(arcsWordsSet, propertiesClassesModel, propertiesModel);
			monitor.setPropertiesWordsMeaningsRelationsEnded();

			// A stop in either step returns false at once and skips the debug output; the finally
			// still ends the matching on the monitor.
			if (!matchProperties(owlStructures, propertiesClassesModel, propertiesModel)) {
				return false;
			}
			if (!matchClasses(owlStructures, classesModel)) {
				return false;
			}

			monitor.setCollectingResultsStarted();
			String classesOntologiesDirectoryPath = OwlCtxMatchConstant.getDebugClassesOntologiesDirectoryPath();
			if (classesOntologiesDirectoryPath != null) {
				writeDebugOntology(classesModel, classesOntologiesDirectoryPath + getDebugClassOntologyId(), "classes");
			}
			String propertiesOntologiesDirectoryPath = OwlCtxMatchConstant.getDebugPropertiesOntologiesDirectoryPath();
			if (propertiesOntologiesDirectoryPath != null) {
				// Each call takes a new id, so the two property models are written under
				// consecutive numbers.
				writeDebugOntology(propertiesClassesModel, propertiesOntologiesDirectoryPath + getDebugPropertyOntologyId(), "properties as classes");
				writeDebugOntology(propertiesModel, propertiesOntologiesDirectoryPath + getDebugPropertyOntologyId(), "properties");
			}
			monitor.setCollectingResultsEnded();
			return true;

		} catch (OwlCtxRelationsCacheException exception) {
			logger.severe(exception.getClass().toString() + ": " + exception.getMessage());
			throw exception;
		} catch (Exception exception) {
			logger.severe(exception.getClass().toString() + ": " + exception.getMessage());
			throw new OwlCtxRelationsCacheException(exception);
		} finally {
			monitor.matchingEnded();
			logger.exiting(CLASS_NAME, "computeRelations");
		}
	}

	/**
	 * Pellet's spec makes the graph a PelletInfGraph, which classify's cast relies on.
	 */
	private static OntModel createOntModel() {
		return ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
	}

	private static void classify(OntModel ontModel) {
		((PelletInfGraph) ontModel.getGraph()).classify();
	}

	private OntModel readClassifiedOntology(int index) throws Exception {
		OntModel ontModel = createOntModel();
		String uriString = ontologiesUriStrings[index];
		String aliasString = ontologiesAliasStrings[index];
		// A non-empty alias is only where the content is read from; uriString stays the base, so
		// entity URIs come out as if read from the URI.
		if (aliasString != null && aliasString.length() > 0) {
			InputStream inputStream = FileManager.get().open(aliasString);
			if (inputStream == null) {
				throw new OwlCtxRelationsCacheException("Ontology " + uriString + " not found at " + aliasString);
			}
			try {
				ontModel.read(inputStream, uriString);
			} finally {
				inputStream.close();
			}
		} else {
			ontModel.read(uriString);
		}
		classify(ontModel);
		return ontModel;
	}

	/**
	 * The named classes and properties of the model, without the OWL, RDF, RDFS and XSD
	 * vocabulary.
	 */
	private void collectEntities(OntModel ontModel, int index) throws Exception {
		Set<OntClass> ontClassesSet = new LinkedHashSet<OntClass>();
		for (Iterator it = ontModel.listNamedClasses(); it.hasNext();) {
			OntClass ontClass = (OntClass) it.next();
			if (!isVocabulary(ontClass)) {
				ontClassesSet.add(ontClass);
			}
		}
		Set<OntProperty> ontPropertiesSet = new LinkedHashSet<OntProperty>();
		for (Iterator it = ontModel.listOntProperties(); it.hasNext();) {
			OntProperty ontProperty = (OntProperty) it.next();
			// Classes come from listNamedClasses, so only properties need the anonymity test; the
			// LinkedHashSets drop repeats and keep model order.
			if (!ontProperty.isAnon() && !isVocabulary(ontProperty)) {
				ontPropertiesSet.add(ontProperty);
			}
		}
		ontClassesCaches[index] = ontClassesSet.toArray(new OntClass[ontClassesSet.size()]);
		ontPropertiesCaches[index] = ontPropertiesSet.toArray(new OntProperty[ontPropertiesSet.size()]);
	}

	private static boolean isVocabulary(Resource resource) throws Exception {
		// Vocabulary means getUriPrefix returns a prefix for the URI; a URI the URI class can't
		// parse throws and ends the matching.
		return OwlCtxMatchConstant.getUriPrefix(new URI(resource.getURI())) != null;
	}

	/**
	 * For every pair of senses of one part of speech among the words: equal senses become
	 * equivalent, a more general sense a superclass, contradicting senses disjoint. Classes go
	 * into classesModel; where propertiesModel is given, the same relations join the forward and
	 * the backward properties of the senses there.
	 */
	private static void addWordsMeaningsRelations(Set<Word> wordsSet, OntModel classesModel,
			OntModel propertiesModel) throws Exception {
		List<Synset> synsetsList = new ArrayList<Synset>();
		List<Variable> variablesList = new ArrayList<Variable>();
		for (Word word : wordsSet) {
			// Senses are numbered from 1; a sense with no synset is skipped, and the two lists
			// stay parallel, index for index.
			for (int senseIndex = 1; senseIndex <= word.getSensesQuantity(); senseIndex++) {
				Synset synset = word.getSynset(senseIndex);
				if (synset != null) {
					synsetsList.add(synset);
					variablesList.add(new Variable(new SynsetWrapper(synset, word.getWordString(), senseIndex)));
				}
			}
		}
		for (int a = 0; a < synsetsList.size(); a++) {
			Variable variableA = variablesList.get(a);
			OntClass ontClassA = variableA.getOntClass(classesModel, CTX_BASE_URI_STRING);
			Synset synsetA = synsetsList.get(a);
			// Every ordered pair of distinct senses of one part of speech is visited, so A against
			// B and B against A are both tested; 3 noun senses give 6 checks.
			for (int b = 0; b < synsetsList.size(); b++) {
				Synset synsetB = synsetsList.get(b);
				if (a == b || !synsetA.getPOS().equals(synsetB.getPOS())) {
					continue;
				}
				Variable variableB = variablesList.get(b);
				OntClass ontClassB = variableB.getOntClass(classesModel, CTX_BASE_URI_STRING);
				POS pos = synsetA.getPOS();
				boolean equivalent, moreGeneral, contradiction;
				if (pos.equals(POS.NOUN)) {
					equivalent = WordNoun.isEquivalentNounSynset(synsetA, synsetB);
					// Generality is tested only when the senses are not equivalent, so an equal
					// pair gets an equivalence and never a superclass link.
					moreGeneral = !equivalent && WordNoun.isMoreGeneralNounSynset(synsetA, synsetB);
					contradiction = WordNoun.isContradictionNounSynset(synsetA, synsetB);
				} else if (pos.equals(POS.VERB)) {
					equivalent = WordVerb.isEquivalentVerbSynset(synsetA, synsetB);
					moreGeneral = !equivalent && WordVerb.isMoreGeneralVerbSynset(synsetA, synsetB);
					contradiction = WordVerb.isContradictionVerbSynset(synsetA, synsetB);
				} else if (pos.equals(POS.ADJECTIVE)) {
					equivalent = WordAdj.isEquivalentAdjSynset(synsetA, synsetB);
					// Adjectives get only equivalence and contradiction; other parts of speech are
					// skipped below.
					moreGeneral = false;
					contradiction = WordAdj.isContradictionAdjSynset(synsetA, synsetB);
				} else {
					continue;
				}
				if (equivalent) {
					ontClassA.addEquivalentClass(ontClassB);
				} else if (moreGeneral) {
					// A more general than B makes A the superclass of B.
					ontClassB.addSuperClass(ontClassA);
				}
				// Disjointness is added whatever the two tests above gave.
				if (contradiction) {
					ontClassA.addDisjointWith(ontClassB);
				}
				// A contradiction alone adds no property axiom; equivalence and generality are
				// copied to both the forward and the backward property.
				if (propertiesModel != null && (equivalent || moreGeneral)) {
					for (boolean forward : new boolean[] { true, false }) {
						OntProperty ontPropertyA = variableA.getOntProperty(propertiesModel, CTX_BASE_URI_STRING, forward);
						OntProperty ontPropertyB = variableB.getOntProperty(propertiesModel, CTX_BASE_URI_STRING, forward);
						if (equivalent) {
							ontPropertyA.addEquivalentProperty(ontPropertyB);
						} else {
							ontPropertyB.addSuperProperty(ontPropertyA);
						}
					}
				}
			}
		}
	}

	/**
	 * Phase 1 builds every property as a class, phase 2 as a property; phase 2 decides where it
	 * finds equivalence, subsumption or inversion, otherwise the relation of phase 1 stands.
	 */
	private boolean matchProperties(OwlStructure[] owlStructures, OntModel propertiesClassesModel,
			OntModel propertiesModel) {
		// Rows are the properties of ontology 1, columns those of ontology 2.
		propertiesRelations = new SemanticRelation[ontPropertiesCaches[0].length][ontPropertiesCaches[1].length];
		monitor.setPropertyMatchingQuantity1(ontPropertiesCaches[0].length);
		monitor.setPropertyMatchingQuantity2(ontPropertiesCaches[1].length);

		monitor.setPropertyMatchingPhase(1);
		Resource[][] specialClasses = buildSpecialEntities(owlStructures, propertiesClassesModel, 1);
		// Phase 1 fills every entry, with UNKNOWN where a side has nothing built, so phase 2 only
		// ever overwrites.
		if (!decideClassesRelations(propertiesClassesModel, specialClasses, propertiesRelations, false)) {
			return false;
		}

		monitor.setPropertyMatchingPhase(2);
		Resource[][] specialProperties = buildSpecialEntities(owlStructures, propertiesModel, 2);
		// Classified once, after the special properties of both ontologies exist, so every query
		// below sees both sides.
		classify(propertiesModel);
		for (int i = 0; i < specialProperties[0].length; i++) {
			monitor.setPropertyMatchingIndex1(i);
			OntProperty property1 = (OntProperty) specialProperties[0][i];
			// A special property with no asserted owl:equivalentProperty got no phase-2 context;
			// its row keeps the phase-1 relations.
			if (!isBuilt(propertiesModel, property1, OWL.equivalentProperty)) {
				continue;
			}
			for (int j = 0; j < specialProperties[1].length; j++) {
				monitor.setPropertyMatchingIndex2(j);
				if (monitor.isStopMatching()) {
					return false;
				}
				OntProperty property2 = (OntProperty) specialProperties[1][j];
				if (!isBuilt(propertiesModel, property2, OWL.equivalentProperty)) {
					continue;
				}
				// The first test that holds wins; false asks for any superproperty, not only
				// direct ones. When none holds, the phase-1 relation stands, such as overlapping.
				if (property1.hasEquivalentProperty(property2)) {
					propertiesRelations[i][j] = SemanticRelation.CTX_EQUIVALENCE;
				} else if (property1.hasSuperProperty(property2, false)) {
					propertiesRelations[i][j] = SemanticRelation.CTX_LESS_GENERAL;
				} else if (property2.hasSuperProperty(property1, false)) {
					propertiesRelations[i][j] = SemanticRelation.CTX_MORE_GENERAL;
				} else if (property1.isInverseOf(property2)) {
					propertiesRelations[i][j] = SemanticRelation.CTX_INVERSE_OF;
				}
			}
		}
		return true;
	}

	private boolean matchClasses(OwlStructure[] owlStructures, OntModel classesModel) {
		classesRelations = new SemanticRelation[ontClassesCaches[0].length][ontClassesCaches[1].length];
		monitor.setClassMatchingQuantity1(ontClassesCaches[0].length);
		monitor.setClassMatchingQuantity2(ontClassesCaches[1].length);
		// true sends progress to the class indexes of the monitor.
		return decideClassesRelations(classesModel, buildSpecialEntities(owlStructures, classesModel, 0),
				classesRelations, true);
	}

	private void setMatchingIndex(boolean classMatching, int ontologyIndex, int index) {
		if (classMatching) {
			if (ontologyIndex == 0) {
				monitor.setClassMatchingIndex1(index);
			} else {
				monitor.setClassMatchingIndex2(index);
			}
		} else if (ontologyIndex == 0) {
			monitor.setPropertyMatchingIndex1(index);
		} else {
			monitor.setPropertyMatchingIndex2(index);
		}
	}

	/**
	 * Builds into the model, for every class (phase 0) or every property (phase 1 as a class,
	 * phase 2 as a property) of both ontologies, its context attached to a special entity of its
	 * own; returns those entities by ontology.
	 */
	private Resource[][] buildSpecialEntities(OwlStructure[] owlStructures, OntModel ontModel, int phase) {
		Resource[][] specialEntities = new Resource[2][];
		for (int k = 0; k < 2; k++) {
			// Phase 0 walks the classes; phases 1 and 2 both walk the properties.
			int quantity = (phase == 0) ? ontClassesCaches[k].length : ontPropertiesCaches[k].length;
			specialEntities[k] = new Resource[quantity];
			for (int i = 0; i < quantity; i++) {
				setMatchingIndex(phase == 0, k, i);
				// Class 5 of ontology 2 becomes CTX_BASE_URI_STRING + "ontology2.class.5"; the
				// ontology number keeps both sides apart in the shared model.
				String uriString = CTX_BASE_URI_STRING + "ontology" + (k + 1) + ((phase == 0) ? ".class." : ".property.") + i;
				if (phase == 0) {
					OntClass specialClass = ontModel.createClass(uriString);
					owlStructures[k].getOwlNodeForOntClass(ontClassesCaches[k][i]).buildOntology(
							ontModel, CTX_BASE_URI_STRING, specialClass, owlStructures[k]);
					specialEntities[k][i] = specialClass;
				} else if (phase == 1) {
					OntClass specialClass = ontModel.createClass(uriString);
					owlStructures[k].getOwlArcForOntProperty(ontPropertiesCaches[k][i]).buildClassesOntology(
							ontModel, CTX_BASE_URI_STRING, specialClass, owlStructures[k]);
					specialEntities[k][i] = specialClass;
				} else {
					OntProperty specialProperty = ontModel.createObjectProperty(uriString);
					owlStructures[k].getOwlArcForOntProperty(ontPropertiesCaches[k][i]).buildPropertiesOntology(
							ontModel, CTX_BASE_URI_STRING, specialProperty, owlStructures[k]);
					specialEntities[k][i] = specialProperty;
				}
			}
		}
		return specialEntities;
	}

	/**
	 * Classifies the model and fills the relations of every pair of special classes; a side with
	 * nothing built gives UNKNOWN.
	 */
	private boolean decideClassesRelations(OntModel ontModel, Resource[][] specialClasses,
			SemanticRelation[][] relations, boolean classMatching) {
		// The queries below read the hierarchy computed here, so classification must come first.
		classify(ontModel);
		for (int i = 0; i < specialClasses[0].length; i++) {
			setMatchingIndex(classMatching, 0, i);
			OntClass class1 = (OntClass) specialClasses[0][i];
			// Computed once per row rather than once per pair.
			boolean built1 = isBuilt(ontModel, class1, OWL.equivalentClass);
			for (int j = 0; j < specialClasses[1].length; j++) {
				setMatchingIndex(classMatching, 1, j);
				if (monitor.isStopMatching()) {
					return false;
				}
				OntClass class2 = (OntClass) specialClasses[1][j];
				if (!built1 || !isBuilt(ontModel, class2, OWL.equivalentClass)) {
					relations[i][j] = SemanticRelation.UNKNOWN;
				} else if (class1.hasEquivalentClass(class2)) {
					relations[i][j] = SemanticRelation.CTX_EQUIVALENCE;
				} else if (class1.hasSuperClass(class2, false)) {
					relations[i][j] = SemanticRelation.CTX_LESS_GENERAL;
				} else if (class2.hasSuperClass(class1, false)) {
					relations[i][j] = SemanticRelation.CTX_MORE_GENERAL;
				} else if (ontModel.contains(class1, OWL.disjointWith, class2)) {
					relations[i][j] = SemanticRelation.CTX_MISMATCH;
				} else {
					relations[i][j] = SemanticRelation.CTX_OVERLAPPING;
				}
			}
		}
		return true;
	}

	/**
	 * Whether anything was attached to the special entity: the asserted statements only.
	 */
	private static boolean isBuilt(OntModel ontModel, Resource specialResource, Property property) {
		// The base model holds only asserted triples, so statements the reasoner infers for a
		// special entity don't count as built.
		ExtendedIterator it = ontModel.getBaseModel().listStatements(specialResource, property, (RDFNode) null);
		try {
			return it.hasNext();
		} finally {
			it.close();
		}
	}

	/**
	 * Like the label interpretations' debug files, a debug ontology that can't be written is
	 * skipped: debugging must not disturb the matching.
	 */
	private void writeDebugOntology(OntModel ontModel, String pathPrefix, String kind) {
		try {
			// The file name joins the prefix, "_" and a file-safe form of the kind and both
			// ontology URIs, ending in ".owl".
			OutputStream outputStream = new FileOutputStream(pathPrefix + "_" + OwlCtxMatchConstant
					.getStringAsFileName(kind + " " + ontologiesUriStrings[0] + " " + ontologiesUriStrings[1]) + ".owl");
			try {
				ontModel.writeAll(outputStream, "RDF/XML", null);
			} finally {
				outputStream.close();
			}
		} catch (Exception exception) {
		}
	}

	public String getOntology1UriString() {
		return ontologiesUriStrings[0];
	}

	public String getOntology2UriString() {
		return ontologiesUriStrings[1];
	}

	/**
	 * These getters hand out the cached arrays themselves, which are null before computeRelations
	 * has collected the entities.
	 */
	public OntClass[] getOntClasses1() {
		return ontClassesCaches[0];
	}

	public OntClass[] getOntClasses2() {
		return ontClassesCaches[1];
	}

	public OntProperty[] getOntProperties1() {
		return ontPropertiesCaches[0];
	}

	public OntProperty[] getOntProperties2() {
		return ontPropertiesCaches[1];
	}

	/**
	 * [index of the class of ontology 1][index of the class of ontology 2]
	 */
	public SemanticRelation[][] getClassesRelations() {
		return classesRelations;
	}

	/**
	 * [index of the property of ontology 1][index of the property of ontology 2]
	 */
	public SemanticRelation[][] getPropertiesRelations() {
		return propertiesRelations;
	}

	/**
	 * The getters pre-increment, so after a reset the next id handed out is
	 * INITIAL_DEBUG_ID_NUMBER + 1.
	 */
	public static synchronized void resetDebugClassOntologyId() {
		OwlCtxRelationsCache.debugClassOntologyId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	}

	public static synchronized void resetDebugPropertyOntologyId() {
		OwlCtxRelationsCache.debugPropertyOntologyId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	}

	private static synchronized long getDebugClassOntologyId() {
		return ++OwlCtxRelationsCache.debugClassOntologyId;
	}

	private static synchronized long getDebugPropertyOntologyId() {
		return ++OwlCtxRelationsCache.debugPropertyOntologyId;
	}
}
