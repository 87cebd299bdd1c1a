/*
 * Matches two small vehicle ontologies once for the class with OwlCtxRelationsCache and checks its
 * class and property relation matrices and the monitor's counts and status. It also covers a run
 * that is stopped, a missing ontology file, and debug output that cannot be written. Relation
 * matrices are indexed by position in getOntClasses1 and getOntClasses2, so the helpers turn local
 * names into indices first. JWNL must be initialized before any cache computes relations.
 */
package elrafen.owlCtxMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;

import net.didion.jwnl.JWNL;

import org.junit.BeforeClass;
import org.junit.Test;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Resource;

import elrafen.owlCtxMatch.exception.OwlCtxRelationsCacheException;

public class OwlCtxRelationsCacheTest {

	static final String ONTOLOGY1 = "http://example.org/test/vehicles1";
	static final String ONTOLOGY2 = "http://example.org/test/vehicles2";

	/**
	 * Used only by the class-level run, so its counters describe the vehicle ontologies.
	 */
	private static OwlCtxMatchMonitor monitor = new OwlCtxMatchMonitor();
	private static OwlCtxRelationsCache cache;
	/**
	 * Holds computeRelations' result from setup. The stopped-run test shows false for a run
	 * stopped before it starts.
	 */
	private static boolean ended;

	@BeforeClass
	public static void matchTestOntologies() throws Exception {
		if (!JWNL.isInitialized()) {
			JWNL.initialize(new FileInputStream("jwnl_properties.xml"));
		}
		cache = new OwlCtxRelationsCache(ONTOLOGY1, "src/test/resources/vehicles1.owl",
				ONTOLOGY2, "src/test/resources/vehicles2.owl", monitor);
		ended = cache.computeRelations();
	}

	/**
	 * A linear search by local name. A class that is not found fails the test instead of returning
	 * an index.
	 */
	private static int indexOf(Resource[] resources, String localName) {
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getLocalName().equals(localName)) {
				return i;
			}
		}
		throw new AssertionError(localName + " not matched");
	}

	/**
	 * The row is the class from ontology 1 and the column the class from ontology 2. For example,
	 * classes("Car", "Automobile") reads [index of Car][index of Automobile].
	 */
	private static SemanticRelation classes(String class1, String class2) {
		return cache.getClassesRelations()[indexOf(cache.getOntClasses1(), class1)][indexOf(cache.getOntClasses2(), class2)];
	}

	@Test
	public void matchesTwoOntologies() throws Exception {
		assertTrue(ended);
		// The monitor counts five classes in ontology 1 and one property in ontology 2.
		assertEquals(5, monitor.getClasses1Quantity());
		assertEquals(1, monitor.getProperties2Quantity());
		assertSame(OwlCtxMatchMonitor.Status.DONE, monitor.getCollectingResultsStatus());
		assertFalse(monitor.isInProgress());

		assertSame(SemanticRelation.CTX_EQUIVALENCE, classes("Person", "Person"));
		assertSame(SemanticRelation.CTX_MORE_GENERAL, classes("Car", "Automobile"));
		assertSame(SemanticRelation.CTX_LESS_GENERAL, classes("Car", "Vehicle"));
		assertSame(SemanticRelation.CTX_MISMATCH, classes("Vehicle", "Person"));
		// [0][0] pairs the first property of each ontology.
		assertSame(SemanticRelation.CTX_INVERSE_OF, cache.getPropertiesRelations()[0][0]);
	}

	@Test
	public void namedIntersectionClassIsBuiltFromItsOperands() throws Exception {
		// A named intersection class takes its meaning from its operands, which here places
		// Manager below Person.
		assertSame(SemanticRelation.CTX_LESS_GENERAL, classes("Manager", "Person"));
	}

	@Test
	public void restrictionWhoseFillerBuildsNoClassIsSkipped() throws Exception {
		// drivers.owl holds a restriction whose filler builds no class. The restriction is
		// skipped, the run still ends normally, and Driver still comes out less general than
		// Person.
		OwlCtxRelationsCache driversCache = new OwlCtxRelationsCache("http://example.org/test/drivers",
				"src/test/resources/drivers.owl", ONTOLOGY2, "src/test/resources/vehicles2.owl", new OwlCtxMatchMonitor());
		assertTrue(driversCache.computeRelations());
		assertSame(SemanticRelation.CTX_LESS_GENERAL, driversCache.getClassesRelations()[indexOf(
				driversCache.getOntClasses1(), "Driver")][indexOf(driversCache.getOntClasses2(), "Person")]);
	}

	@Test
	public void contextOfAClassHoldsThePropertiesOfItsDomain() throws Exception {
		// The model is read without inference. The structure built for Person alone must still
		// hold an arc for oversees, a property of its domain.
		OntModel ontModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
		ontModel.read(new FileInputStream("src/test/resources/vehicles1.owl"), ONTOLOGY1);
		OwlStructure owlStructure = new OwlStructure(new OntClass[] { ontModel.getOntClass(ONTOLOGY1 + "#Person") });
		assertNotNull(owlStructure.getOwlArcForOntProperty(ontModel.getOntProperty(ONTOLOGY1 + "#oversees")));
	}

	@Test
	public void debugOntologyThatCannotBeWrittenIsSkipped() throws Exception {
		// Debug output is pointed at folders that cannot be written. The run must still finish
		// with the same property relation.
		OwlCtxMatchConstant.setDebugClassesOntologiesDirectoryPath("target/missing-folder/classes/");
		OwlCtxMatchConstant.setDebugPropertiesOntologiesDirectoryPath("target/missing-folder/properties/");
		try {
			OwlCtxRelationsCache debugCache = new OwlCtxRelationsCache(ONTOLOGY1, "src/test/resources/vehicles1.owl",
					ONTOLOGY2, "src/test/resources/vehicles2.owl", new OwlCtxMatchMonitor());
			assertTrue(debugCache.computeRelations());
			assertSame(SemanticRelation.CTX_INVERSE_OF, debugCache.getPropertiesRelations()[0][0]);
		} finally {
			// Resetting to null in finally turns debug output off again for later tests in the
			// same JVM.
			OwlCtxMatchConstant.setDebugClassesOntologiesDirectoryPath(null);
			OwlCtxMatchConstant.setDebugPropertiesOntologiesDirectoryPath(null);
		}
	}

	@Test
	public void stoppedOrFailedRunEnds() throws Exception {
		OwlCtxMatchMonitor stoppedMonitor = new OwlCtxMatchMonitor();
		stoppedMonitor.stopMatching();
		// A monitor stopped before computeRelations makes it return false and leaves the monitor
		// not in progress.
		assertFalse(new OwlCtxRelationsCache(ONTOLOGY1, "src/test/resources/vehicles1.owl",
				ONTOLOGY2, "src/test/resources/vehicles2.owl", stoppedMonitor).computeRelations());
		assertFalse(stoppedMonitor.isInProgress());

		OwlCtxMatchMonitor failedMonitor = new OwlCtxMatchMonitor();
		try {
			// A missing ontology file raises OwlCtxRelationsCacheException, and the monitor must
			// again end up not in progress.
			new OwlCtxRelationsCache(ONTOLOGY1, "src/test/resources/missing.owl",
					ONTOLOGY2, "src/test/resources/vehicles2.owl", failedMonitor).computeRelations();
			fail();
		} catch (OwlCtxRelationsCacheException exception) {
			assertFalse(failedMonitor.isInProgress());
		}
	}
}
