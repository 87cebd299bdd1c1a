/*
 * Runs the OAEI 2006 test thread end to end on two small vehicle ontologies, once through the main
 * window's Start button and otherwise by calling run directly, then checks the report text area
 * and the alignment files written. Each configuration is made by rewriting OWL-CtxMatch.xml in the
 * working directory for a moment and loading it, so the tests need that file and
 * jwnl_properties.xml to be present there. Results go to one temporary directory created for the
 * class. The find helper, which the dialog tests reuse, locates Swing components by type and, for
 * buttons, by their text.
 */
package elrafen.oaei2006;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.didion.jwnl.JWNL;

import org.junit.BeforeClass;
import org.junit.Test;

import elrafen.oaei2006.visual.MainWindow;
import elrafen.owlCtxMatch.OwlCtxMatchMonitor;

public class Oaei2006TestsThreadTest {

	/**
	 * The path is absolute and ends in a separator, so file names can be appended to it directly
	 * inside XML attribute values.
	 */
	private static final String RESOURCES = new File("src/test/resources").getAbsolutePath() + File.separator;
	private static final String URI1 = "http://example.org/test/vehicles1";
	private static final String URI2 = "http://example.org/test/vehicles2";

	/**
	 * All tests share this directory and keep apart by using different result file names or
	 * subfolders.
	 */
	private static File results;

	@BeforeClass
	public static void initializeWordNet() throws Exception {
		// JWNL is initialized only if another test class in the same JVM has not already done so.
		if (!JWNL.isInitialized()) {
			JWNL.initialize(new FileInputStream("jwnl_properties.xml"));
		}
		results = Files.createTempDirectory("results").toFile();
	}

	/**
	 * The configuration is read from OWL-CtxMatch.xml in the working directory; the file given
	 * there is put back afterwards.
	 */
	public static OwlCtxMatchOaei2006Config loadConfiguration(String sections) throws Exception {
		byte[] original = Files.readAllBytes(Paths.get("OWL-CtxMatch.xml"));
		try {
			// Turning debugDirectories off stops matching from writing debug ontologies during
			// these tests.
			Files.write(Paths.get("OWL-CtxMatch.xml"), ("<OWL-CtxMatch><debugDirectories active='false'/>" + sections
					+ "</OWL-CtxMatch>").getBytes("UTF-8"));
			return OwlCtxMatchOaei2006Config.loadConfiguration(new PrintWriter(new StringWriter()));
		} finally {
			// The restore runs in finally, so the working-directory file is put back even when
			// loading throws.
			Files.write(Paths.get("OWL-CtxMatch.xml"), original);
		}
	}

	/**
	 * Searches depth first and returns the first component of the given type. When text is not
	 * null, that component's button text must also equal text. Returns null when nothing matches.
	 */
	public static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (text == null || text.equals(((JButton) component).getText()))) {
				return type.cast(component);
			}
			// Any container is searched, including one that had the right type but the wrong text.
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/**
	 * Turns the benchmark off and builds one active custom matching between the two vehicle URIs,
	 * each aliased to its file under RESOURCES, with its result written as resultFilename in the
	 * results directory.
	 */
	private static OwlCtxMatchOaei2006Config loadCustomConfiguration(String resultFilename) throws Exception {
		return loadConfiguration(
				"<benchmark active='false' description='' resultsDirectoryPath=''><referenceOntology uri=''/></benchmark>"
				+ "<custom active='true' resultsDirectoryPath='" + results + "'>"
				+ "<matching uri1='" + URI1 + "' alias1='" + RESOURCES + "vehicles1.owl' uri2='" + URI2
				+ "' alias2='" + RESOURCES + "vehicles2.owl' resultFilename='" + resultFilename + "' active='true'/></custom>");
	}

	@Test
	public void startButtonRunsCustomMatching() throws Exception {
		OwlCtxMatchOaei2006Config config = loadCustomConfiguration("custom.rdf");
		final MainWindow mainWindow = new MainWindow(config, new PrintWriter(new StringWriter()), new Object());
		final JButton start = find(mainWindow.getContentPane(), JButton.class, "Start");
		// The click runs on the event dispatch thread. The test then waits for the report, because
		// the matching finishes after the click has returned.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				start.doClick();
			}
		});
		JTextArea report = find(mainWindow.getContentPane(), JTextArea.class, null);
		// Waits at most 600 × 200 ms, two minutes, for "Tests finished.". If it never appears, the
		// assertion below fails and shows the report as its message.
		for (int i = 0; i < 600 && !report.getText().contains("Tests finished."); i++) {
			Thread.sleep(200);
		}
		File alignment = new File(results, "custom.rdf");
		assertTrue(report.getText(), report.getText().contains(
				URI1 + " - " + URI2 + ": 7 correspondences written to " + alignment.getPath()));
		String cells = read(alignment);
		assertTrue(cells.contains("<onto1>" + URI1 + "</onto1>"));
		// The Car–Automobile cell has measure 1.0 and relation "&gt;", the escaped more-general
		// sign. The cache test expects CTX_MORE_GENERAL for this same pair.
		assertTrue(cells.contains("<entity1 rdf:resource=\"" + URI1 + "#Car\"/>\n      <entity2 rdf:resource=\""
				+ URI2 + "#Automobile\"/>\n      <measure rdf:datatype=\"http://www.w3.org/2001/XMLSchema#float\">1.0</measure>\n"
				+ "      <relation>&gt;</relation>"));
		mainWindow.dispose();
	}

	@Test
	public void benchmarkDirectoryAndConferenceSets() throws Exception {
		// Only folder 2 gets copies of the ontologies. So directory test 1 fails with an
		// OwlCtxRelationsCache exception, test 2 writes an alignment, and the report checks below
		// expect both.
		File directory = new File(results, "directory");
		File conference = new File(results, "conference");
		new File(directory, "2").mkdirs();
		conference.mkdirs();
		for (File folder : new File[] { new File(directory, "2"), conference }) {
			Files.copy(Paths.get(RESOURCES + "vehicles1.owl"), new File(folder, "vehicles1.owl").toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(Paths.get(RESOURCES + "vehicles2.owl"), new File(folder, "vehicles2.owl").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Three sets are active at once: a benchmark with one test ontology and a reference
		// alignment, a directory set over tests 1 to 2, and a conference set of two ontologies.
		// The report lists them in that order.
		OwlCtxMatchOaei2006Config config = loadConfiguration(
				"<benchmark active='true' description='bench' resultsDirectoryPath='" + results + "'>"
				+ "<referenceOntology uri='" + URI1 + "'/>"
				+ "<testOntology uri='" + URI2 + "' alignmentUri='" + RESOURCES + "vehicles-reference.rdf' matchingResultSubdirectory='201' active='true'/>"
				+ "<alias address='" + URI1 + "' local='" + RESOURCES + "vehicles1.owl'/>"
				+ "<alias address='" + URI2 + "' local='" + RESOURCES + "vehicles2.owl'/></benchmark>"
				+ "<directory active='true' description='dir' resultsDirectoryPath='" + new File(results, "dir") + "' baseAddress1='" + URI1
				+ "/' baseAddress2='" + URI2 + "/' baseAlias1='" + directory + "/' baseAlias2='" + directory + "/'>"
				+ "<tests startNo='1' endNo='2' aliasOntology1Filename='vehicles1.owl' aliasOntology2Filename='vehicles2.owl'/></directory>"
				+ "<conference active='true' description='conf' resultsDirectoryPath='" + new File(results, "conf") + "' baseAlias='" + conference + "'>"
				+ "<ontology filename='vehicles1.owl' active='true'/><ontology filename='vehicles2.owl' active='true'/></conference>");
		MainWindow mainWindow = new MainWindow(config, new PrintWriter(new StringWriter()), new Object());
		OwlCtxMatchMonitor monitor = new OwlCtxMatchMonitor();
		// run is called on the test thread itself, so the report is complete when it returns and
		// needs no polling.
		new Oaei2006TestsThread(new PrintWriter(new StringWriter()), mainWindow, config, monitor).run();
		String report = find(mainWindow.getContentPane(), JTextArea.class, null).getText();
		mainWindow.dispose();

		String[] lines = report.split("\n");
		assertEquals("Benchmark tests: bench", lines[0]);
		// Of Person, Project and Vehicle written as "=", Person = Person is in the reference.
		assertTrue(report, lines[1].endsWith("/201/alignment.rdf, precision 0.33 (1/3), recall 0.50 (1/2)"));
		assertEquals("Directory tests: dir", lines[2]);
		assertTrue(report, lines[3].startsWith(URI1 + "/1 - " + URI2 + "/1: OwlCtxRelationsCache Exception"));
		assertTrue(report, lines[4].startsWith(URI1 + "/2 - " + URI2 + "/2: 7 correspondences written to "));
		assertTrue(new File(results, "dir/2/alignment.rdf").exists());
		assertEquals("Conference tests: conf", lines[5]);
		// The conference result takes both ontology file names without their extension, joined by
		// a hyphen.
		assertTrue(report, lines[6].endsWith(new File(results, "conf/vehicles1-vehicles2.rdf").getPath()));
		assertEquals("Tests finished.", lines[7]);
	}

	@Test
	public void stopEndsTheRun() throws Exception {
		OwlCtxMatchOaei2006Config config = loadCustomConfiguration("stopped.rdf");
		MainWindow mainWindow = new MainWindow(config, new PrintWriter(new StringWriter()), new Object());
		OwlCtxMatchMonitor monitor = new OwlCtxMatchMonitor();
		// Stopping the monitor before the run starts leaves only the section header, the stop
		// message and the closing line in the report, and no alignment file.
		monitor.stopMatching();
		new Oaei2006TestsThread(new PrintWriter(new StringWriter()), mainWindow, config, monitor).run();
		String report = find(mainWindow.getContentPane(), JTextArea.class, null).getText();
		mainWindow.dispose();
		assertEquals("Custom matchings:\nTests stopped by the user.\nTests finished.\n", report);
		assertFalse(new File(results, "stopped.rdf").exists());
	}
}
