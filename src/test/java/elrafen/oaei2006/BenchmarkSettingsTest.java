/*
 * Checks that BenchmarkSettings keeps its alias map, from ontology address to local file, in step
 * with its multialias pattern and its explicit alias list, and changes it after each setter call.
 * The settings come from an inline XML element read by the shared parse helper, which the dialog
 * and table tests also use.
 */
package elrafen.oaei2006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class BenchmarkSettingsTest {

	/**
	 * Returns the root element, so settings constructors receive the OWL-CtxMatch element itself
	 * rather than the document.
	 */
	public static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	public void aliasesMapIsRebuiltFromTheLists() throws Exception {
		BenchmarkSettings settings = new BenchmarkSettings(new PrintWriter(new StringWriter()), parse(
				"<OWL-CtxMatch><benchmark active='true' description='' resultsDirectoryPath=''>"
				+ "<referenceOntology uri='http://example.org/101/onto.rdf'/>"
				+ "<testOntology uri='http://example.org/201/onto.rdf' alignmentUri='' matchingResultSubdirectory='201' active='true'/>"
				+ "<multialias baseAddress='http://example.org/' addressExtension='/onto.rdf' baseLocal='local/' localExtension='.rdf'/>"
				+ "<alias address='http://example.org/101/onto.rdf' local='local/101.rdf'/>"
				+ "</benchmark></OWL-CtxMatch>"));
		assertEquals("local/201.rdf", settings.getAliasesMap().get("http://example.org/201/onto.rdf"));
		assertEquals(2, settings.getAliasesMap().size());

		// Empty multialias fields turn the pattern off, so only the explicit 101 alias is left.
		settings.setMultiAlias("", "", "", "");
		assertFalse(settings.isMultialias());
		assertEquals(1, settings.getAliasesMap().size());

		// With the multialias already off, an empty alias list leaves nothing in the map.
		settings.setOntologyAliasesList(new ArrayList<BenchmarkSettings.BenchmarkOntologyAlias>());
		assertEquals(0, settings.getAliasesMap().size());
	}
}
