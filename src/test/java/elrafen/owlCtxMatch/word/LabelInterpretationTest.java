/*
 * Checks how class and property labels become WordNet concept expressions: camel-case words,
 * negation words, enumerated classes, and the serialized filtered concept. Most expressions are
 * matched with regular expressions, because each word expands into an OR of its senses and the
 * full list comes from WordNet data. JWNL is initialized once per JVM before any label is read.
 */
package elrafen.owlCtxMatch.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import net.didion.jwnl.JWNL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.vocabulary.OWL;

import elrafen.owlCtxMatch.OwlArc;

public class LabelInterpretationTest {

	@BeforeClass
	public static void initializeWordNet() throws Exception {
		if (!JWNL.isInitialized()) {
			JWNL.initialize(new FileInputStream("jwnl_properties.xml"));
		}
	}

	/**
	 * Gives the string form of the unfiltered concept of a class label.
	 */
	private static String classConcept(String label) throws Exception {
		return new ClassLabelInterpretation(label, true).getOriginalClassLabelConcept().getConceptExpression().toString();
	}

	private static String propertyConcept(String label) throws Exception {
		return new PropertyLabelInterpretation(label, true).getOriginalPropertyLabelConcept().getConceptExpression().toString();
	}

	@Test
	public void negationAppliesToTheWordAfterIt() throws Exception {
		// A negation word applies only to the word after it. PersonWithoutCar becomes (person
		// senses) AND NOT(car senses), and a NOT over a single adjective sense has no inner
		// spaces.
		assertTrue(classConcept("PersonWithoutCar").matches("\\( noun\\.person\\.1 .* \\) AND NOT\\( noun\\.car\\.1 .* \\)"));
		assertTrue(classConcept("PaperNotAccepted").matches("\\( noun\\.paper\\.1 .* \\) AND NOT\\(adjective\\.accepted\\.1\\)"));
		// In a property label, the word after "Without" is read as a verb, so Pen appears as
		// verb.pen.1.
		assertTrue(propertyConcept("writesWithoutPen").matches("\\( verb\\.write\\.1 .* \\) AND NOT\\( verb\\.pen\\.1 .* \\)"));
	}

	@Test
	public void singleWordIsNoThreeWordsPhrase() throws Exception {
		// reviewedByReviewer yields just two conjoined parts, the verb and the noun, with nothing
		// for By.
		assertTrue(propertyConcept("reviewedByReviewer").matches("\\( verb\\.review\\.1 .* \\) AND \\( noun\\.reviewer\\.1 .* \\)"));
	}

	@Test
	public void enumeratedClassIsTheOrOfItsMembers() throws Exception {
		OntModel ontModel = ModelFactory.createOntologyModel();
		String ns = "http://example.org/test/temperature#";
		// The enumeration Temperature is {Hot, Cold}, two individuals typed as owl:Thing.
		ClassLabelInterpretation interpretation = ClassLabelInterpretation.getClassLabelInterpretation(
				ontModel.createEnumeratedClass(ns + "Temperature", ontModel.createList(new RDFNode[] {
						ontModel.createIndividual(ns + "Hot", OWL.Thing), ontModel.createIndividual(ns + "Cold", OWL.Thing) })));
		String original = interpretation.getOriginalClassLabelConcept().getConceptExpression().toString();
		// Unfiltered, each member adds all its adjective senses, joined by OR in member order.
		assertTrue(original.startsWith("adjective.hot.1 OR adjective.hot.2 OR "));
		assertTrue(original.contains(" OR adjective.cold.1 OR "));
		// Only the senses of "hot" that oppose a sense of "cold" stay.
		String filtered = interpretation.getFilteredClassLabelConcept().getConceptExpression().toString();
		assertTrue(filtered.startsWith("adjective.hot.1 OR "));
		assertFalse(filtered.contains("adjective.hot.2 "));
	}

	@Test
	public void serializedPropertyLabelHoldsItsFilteredConcept() throws Exception {
		PropertyLabelInterpretation interpretation = new PropertyLabelInterpretation("oversees", true);
		// Filters with null and two empty arc lists, which leaves oversees with only its first
		// verb sense.
		interpretation.filterPropertyLabelConcept(null, new ArrayList<OwlArc>(), new ArrayList<OwlArc>());
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element element = document.createElement("labelInterpretation");
		interpretation.serialize(element);
		// The filtered concept is written as the conceptExpression attribute of a
		// filteredLabelConcept child element.
		Element filtered = (Element) element.getElementsByTagName("filteredLabelConcept").item(0);
		assertEquals("verb.oversee.1", filtered.getAttribute("conceptExpression"));
	}
}
