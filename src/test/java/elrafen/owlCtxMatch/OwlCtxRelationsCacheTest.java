package elrafen.owlCtxMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;

import net.didion.jwnl.JWNL;

import org.junit.BeforeClass;
import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Resource;

public class OwlCtxRelationsCacheTest {

	static final String ONTOLOGY1 = "http://example.org/test/vehicles1";
	static final String ONTOLOGY2 = "http://example.org/test/vehicles2";

	@BeforeClass
	public static void initializeWordNet() throws Exception {
		if (!JWNL.isInitialized()) {
			JWNL.initialize(new FileInputStream("jwnl_properties.xml"));
		}
	}

	private static int indexOf(Resource[] resources, String localName) {
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].getLocalName().equals(localName)) {
				return i;
			}
		}
		throw new AssertionError(localName + " not matched");
	}

	private static SemanticRelation classes(OwlCtxRelationsCache cache, String class1, String class2) {
		return cache.getClassesRelations()[indexOf(cache.getOntClasses1(), class1)][indexOf(cache.getOntClasses2(), class2)];
	}

	@Test
	public void matchesTwoOntologies() throws Exception {
		OwlCtxMatchMonitor monitor = new OwlCtxMatchMonitor();
		OwlCtxRelationsCache cache = new OwlCtxRelationsCache(ONTOLOGY1, "src/test/resources/vehicles1.owl",
				ONTOLOGY2, "src/test/resources/vehicles2.owl", monitor);
		assertTrue(cache.computeRelations());

		assertEquals(4, monitor.getClasses1Quantity());
		assertEquals(1, monitor.getProperties2Quantity());
		assertSame(OwlCtxMatchMonitor.Status.DONE, monitor.getCollectingResultsStatus());
		assertFalse(monitor.isInProgress());

		assertSame(SemanticRelation.CTX_EQUIVALENCE, classes(cache, "Person", "Person"));
		assertSame(SemanticRelation.CTX_MORE_GENERAL, classes(cache, "Car", "Automobile"));
		assertSame(SemanticRelation.CTX_LESS_GENERAL, classes(cache, "Car", "Vehicle"));
		assertSame(SemanticRelation.CTX_MISMATCH, classes(cache, "Vehicle", "Person"));
		assertSame(SemanticRelation.CTX_INVERSE_OF, cache.getPropertiesRelations()[0][0]);
	}
}
