/*
 * Drives two configuration dialogs through Swing. In each, it leaves a table cell mid-edit,
 * presses the closing button and answers Yes, then checks that the typed value reached the
 * settings. Dialogs are opened and buttons clicked with invokeLater. Windows are then found by
 * polling Window.getWindows, not through a returned reference, so the test thread does not wait on
 * a call that puts up a window.
 */
package elrafen.oaei2006.visual;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrafen.oaei2006.BenchmarkSettings;
import elrafen.oaei2006.BenchmarkSettingsTest;
import elrafen.oaei2006.Oaei2006TestsThreadTest;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;

/**
 * A cell that is still being edited when the dialog's confirming button is clicked keeps its
 * text.
 */
public class ConfigureDialogsTest {

	/**
	 * Polls for up to 100 × 100 ms, ten seconds, for a showing window that holds a component of
	 * the given type. If none appears, the test fails.
	 */
	private static Window showingWindowWith(Class<? extends Component> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && Oaei2006TestsThreadTest.find(window, type, null) != null) {
					return window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window with " + type.getSimpleName());
	}

	/**
	 * invokeLater does not wait, so a click that brings up a confirmation pane does not hold up
	 * the test thread.
	 */
	private static void click(final JButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Opens the dialog, types into a cell without ending the edit, clicks the button, answers Yes. */
	private static void typeAndConfirm(Runnable openDialog, final int row, final int column, final String text,
			String buttonText) throws Exception {
		SwingUtilities.invokeLater(openDialog);
		Window dialog = showingWindowWith(JTable.class);
		final JTable table = Oaei2006TestsThreadTest.find(dialog, JTable.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Starting the edit and setting the editor's text without stopping the edit leaves
				// the value in the editor component only.
				table.editCellAt(row, column);
				((JTextField) table.getEditorComponent()).setText(text);
			}
		});
		click(Oaei2006TestsThreadTest.find(dialog, JButton.class, buttonText));
		// The confirmation is found as whichever showing window contains a JOptionPane.
		click(Oaei2006TestsThreadTest.find(showingWindowWith(JOptionPane.class), JButton.class, "Yes"));
		// Waits up to ten seconds for the dialog to be disposed, so the assertions read the
		// settings after the button's work is done.
		for (int i = 0; i < 100 && dialog.isDisplayable(); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void customCellBeingEditedIsSaved() throws Exception {
		// The file is restored here too, after the dialog's save, and not only by
		// loadConfiguration after loading.
		byte[] original = Files.readAllBytes(Paths.get("OWL-CtxMatch.xml"));
		try {
			final OwlCtxMatchOaei2006Config config = Oaei2006TestsThreadTest.loadConfiguration(
					"<benchmark active='false' description='' resultsDirectoryPath=''><referenceOntology uri=''/></benchmark>"
					+ "<custom active='true' resultsDirectoryPath=''><matching uri1='http://example.org/a' alias1=''"
					+ " uri2='http://example.org/b' alias2='' resultFilename='ab.rdf' active='true'/></custom>");
			// Column 4 of row 0 is the result file name, read back below with
			// getCustomMatchingResultFilename(0).
			typeAndConfirm(new Runnable() {
				public void run() {
					new CustomConfigure(null, config);
				}
			}, 0, 4, "edited.rdf", "Save & close");
			assertEquals("edited.rdf", config.getCustomSettings().getCustomMatchingResultFilename(0));
		} finally {
			Files.write(Paths.get("OWL-CtxMatch.xml"), original);
		}
	}

	@Test
	public void aliasCellBeingEditedIsRemembered() throws Exception {
		final BenchmarkSettings settings = new BenchmarkSettings(new PrintWriter(new StringWriter()), BenchmarkSettingsTest.parse(
				"<OWL-CtxMatch><benchmark active='true' description='' resultsDirectoryPath=''>"
				+ "<referenceOntology uri='http://example.org/101/onto.rdf'/>"
				+ "<alias address='http://example.org/101/onto.rdf' local='local/101.rdf'/></benchmark></OWL-CtxMatch>"));
		// Column 1 of row 0 is the local path of the single alias, read back below from the alias
		// map.
		typeAndConfirm(new Runnable() {
			public void run() {
				new BenchmarkAliasesConfigure(null, settings);
			}
		}, 0, 1, "local/edited.rdf", "Close & remember");
		assertEquals("local/edited.rdf", settings.getAliasesMap().get("http://example.org/101/onto.rdf"));
	}
}
