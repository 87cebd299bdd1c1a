/*
 * Checks that ConferenceTableModel shows the conference ontologies in two columns, file name and
 * active flag, passes cell edits on to ConferenceSettings, and removes several rows in one call.
 */
package elrafen.oaei2006.visual;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

import elrafen.oaei2006.BenchmarkSettingsTest;
import elrafen.oaei2006.ConferenceSettings;

public class ConferenceTableModelTest {

	@Test
	public void addsAndRemovesOntologies() throws Exception {
		ConferenceSettings settings = new ConferenceSettings(new PrintWriter(new StringWriter()), BenchmarkSettingsTest.parse(
				"<OWL-CtxMatch><conference active='true' description='' resultsDirectoryPath='' baseAlias=''>"
				+ "<ontology filename='a.owl' active='true'/><ontology filename='b.owl' active='true'/>"
				+ "<ontology filename='c.owl' active='false'/></conference></OWL-CtxMatch>"));
		ConferenceTableModel model = new ConferenceTableModel(settings);
		assertEquals(2, model.getColumnCount());

		// addEmptyTestOntology returns the index of the new row: 3, after the three parsed
		// ontologies, the inactive c.owl included.
		assertEquals(3, model.addEmptyTestOntology());
		model.setValueAt("d.owl", 3, 0);
		model.setValueAt(Boolean.TRUE, 3, 1);
		assertEquals("d.owl", settings.getConferenceOntologyFilename(3));
		assertEquals(Boolean.TRUE, model.getValueAt(3, 1));

		// Rows are given highest first. Removing c.owl at 2 and a.owl at 0 leaves b.owl and d.owl,
		// moved up to rows 0 and 1.
		model.removeTestOntologies(new int[] { 2, 0 });
		assertEquals(2, model.getRowCount());
		assertEquals("b.owl", model.getValueAt(0, 0));
		assertEquals("d.owl", model.getValueAt(1, 0));
	}
}
