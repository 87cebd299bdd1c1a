/*
 * Runs a batch of ontology matchings on its own thread. run walks the configured sets and, for
 * each pair, works out the two ontology URIs, the aliases to read them from and a result file,
 * then hands them to matchPair. matchPair runs OwlCtxRelationsCache, writes the class and property
 * relations as an RDF/XML alignment through writeCells and, where a reference alignment exists,
 * scores the "=" cells against readEquivalences. The monitor's stop flag, returned by matchPair,
 * ends every loop and skips the sets that remain.
 */
package elrafen.oaei2006;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.FileManager;

import elrafen.oaei2006.visual.MainWindow;
import elrafen.owlCtxMatch.OwlCtxMatchMonitor;
import elrafen.owlCtxMatch.OwlCtxRelationsCache;
import elrafen.owlCtxMatch.SemanticRelation;

/**
 * Runs the active test sets of the configuration, in the order benchmark, directory, conference,
 * custom: every pair of ontologies is matched, its alignment file written, and one line goes to
 * the report of the main window and to the log.
 */
public class Oaei2006TestsThread extends Thread {

	/**
	 * Written as the default namespace of each result, and used to look up Cell, relation and
	 * entity elements when a reference alignment is read.
	 */
	private static final String ALIGNMENT_NAMESPACE = "http://knowledgeweb.semanticweb.org/heterogeneity/alignment";
	private static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	/**
	 * Benchmark and directory results go into a subdirectory per test under this name; conference
	 * and custom results get names of their own.
	 */
	private static final String ALIGNMENT_FILENAME = "alignment.rdf";

	private final PrintWriter logFile;
	private final MainWindow mainWindow;
	private final OwlCtxMatchOaei2006Config config;
	private final OwlCtxMatchMonitor monitor;

	public Oaei2006TestsThread(PrintWriter logFile, MainWindow mainWindow,
			OwlCtxMatchOaei2006Config config, OwlCtxMatchMonitor monitor) {
		this.logFile = logFile;
		this.mainWindow = mainWindow;
		this.config = config;
		this.monitor = monitor;
	}

	@Override
	public void run() {
		mainWindow.clearJTextAreaReport();
		config.setDebugDirectories(logFile);
		// Set from each matchPair result; every loop condition and set guard tests it, so after a
		// stop no further pair or set starts.
		boolean notStopped = true;
		BenchmarkSettings benchmark = config.getBenchmarkSettings();
		if (notStopped && benchmark.isBenchmarkActive()) {
			report("Benchmark tests: " + benchmark.getDescription());
			String referenceUri = benchmark.getReferenceOntologyUriString();
			for (int i = 0; notStopped && i < benchmark.getTestOntologiesQuantity(); i++) {
				if (benchmark.getTestOntologyActive(i)) {
					String testUri = benchmark.getTestOntologyUriString(i);
					File resultFile = new File(new File(benchmark.getResultsDirectoryPath(),
							benchmark.getTestOntologyMatchingResultSubdirectory(i)), ALIGNMENT_FILENAME);
					// An empty alignment URI means the test has no reference, so null is passed
					// and no precision or recall is computed; otherwise the mapped alias is
					// preferred over the URI.
					String alignmentUri = benchmark.getTestOntologyAlignmentUriString(i);
					String alignmentAlias = benchmark.getAliasesMap().get(alignmentUri);
					notStopped = matchPair(referenceUri, benchmark.getAliasesMap().get(referenceUri),
							testUri, benchmark.getAliasesMap().get(testUri), resultFile,
							alignmentUri.length() > 0 ? (alignmentAlias != null ? alignmentAlias : alignmentUri) : null);
				}
			}
		}
		DirectorySettings directory = config.getDirectorySettings();
		if (notStopped && directory.isDirectoryActive()) {
			report("Directory tests: " + directory.getDescription());
			// The range is inclusive: start 1 and end 3 match pairs 1, 2 and 3, and each result
			// goes to <results>/<n>/alignment.rdf; an end below the start runs nothing.
			for (int n = directory.getStartNo(); notStopped && n <= directory.getEndNo(); n++) {
				notStopped = matchPair(directory.getBaseAddress1() + n,
						new File(directory.getBaseAlias1() + n, directory.getAliasOntology1Filename()).getPath(),
						directory.getBaseAddress2() + n,
						new File(directory.getBaseAlias2() + n, directory.getAliasOntology2Filename()).getPath(),
						new File(new File(directory.getResultsDirectoryPath(), Integer.toString(n)), ALIGNMENT_FILENAME), null);
			}
		}
		ConferenceSettings conference = config.getConferenceSettings();
		if (notStopped && conference.isConferenceActive()) {
			report("Conference tests: " + conference.getDescription());
			int quantity = conference.getConferenceOntologiesQuantity();
			for (int i = 0; notStopped && i < quantity; i++) {
				// j starts past i, so each unordered pair is matched once and no ontology is
				// matched with itself; three active files give (0,1), (0,2), (1,2).
				for (int j = i + 1; notStopped && j < quantity; j++) {
					if (conference.getConferenceOntologyActive(i) && conference.getConferenceOntologyActive(j)) {
						File file1 = new File(conference.getBaseAlias(), conference.getConferenceOntologyFilename(i));
						File file2 = new File(conference.getBaseAlias(), conference.getConferenceOntologyFilename(j));
						// The file URI of the local copy serves as the ontology URI, and its path
						// as the alias; cmt.owl with ekaw.owl is written to cmt-ekaw.rdf.
						notStopped = matchPair(file1.toURI().toString(), file1.getPath(),
								file2.toURI().toString(), file2.getPath(),
								new File(conference.getResultsDirectoryPath(),
										withoutExtension(file1.getName()) + "-" + withoutExtension(file2.getName()) + ".rdf"), null);
					}
				}
			}
		}
		CustomSettings custom = config.getCustomSettings();
		if (notStopped && custom.isCustomActive()) {
			report("Custom matchings:");
			for (int i = 0; notStopped && i < custom.getCustomMatchingsQuantity(); i++) {
				if (custom.getCustomMatchingActive(i)) {
					notStopped = matchPair(custom.getCustomOntology1UriString(i), custom.getCustomOntology1Alias(i),
							custom.getCustomOntology2UriString(i), custom.getCustomOntology2Alias(i),
							new File(custom.getResultsDirectoryPath(), custom.getCustomMatchingResultFilename(i)), null);
				}
			}
		}
		if (!notStopped) {
			report("Tests stopped by the user.");
		}
		// Written in both cases, after the stop line when there was one.
		report("Tests finished.");
		// Flushed, not closed: the writer is passed in by the caller.
		logFile.flush();
	}

	private void report(String line) {
		mainWindow.appendToJTextAreaReport(line);
		logFile.println(line);
	}

	private static String withoutExtension(String filename) {
		// A dot at position 0 is not taken as an extension start: ".owl" stays ".owl", while
		// "cmt.owl" becomes "cmt".
		int dot = filename.lastIndexOf('.');
		return (dot > 0) ? filename.substring(0, dot) : filename;
	}

	/**
	 * Matches one pair and writes its alignment; where a reference alignment is given, its "="
	 * correspondences give the precision and recall of those written. An error is reported and
	 * the set goes on. Returns false once the user asked to stop.
	 */
	private boolean matchPair(String uri1, String alias1, String uri2, String alias2, File resultFile,
			String referenceAlignment) {
		String pair = uri1 + " - " + uri2;
		try {
			OwlCtxRelationsCache cache = new OwlCtxRelationsCache(uri1, alias1, uri2, alias2, monitor);
			// False means the monitor asked to stop mid-matching; no file is written and false
			// goes back to the set loop.
			if (!cache.computeRelations()) {
				return false;
			}
			Set<String> equivalences = new HashSet<String>();
			// A bare file name has no parent and is written in the working directory.
			if (resultFile.getParentFile() != null) {
				resultFile.getParentFile().mkdirs();
			}
			// UTF-8 matches the encoding declared in the first line written.
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(resultFile), "UTF-8"));
			int written;
			try {
				writer.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				writer.println("<rdf:RDF xmlns=\"" + ALIGNMENT_NAMESPACE + "\" xmlns:rdf=\"" + RDF_NAMESPACE
						+ "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema#\">");
				writer.println("<Alignment>");
				writer.println("  <xml>yes</xml>");
				writer.println("  <level>0</level>");
				writer.println("  <type>**</type>");
				writer.println("  <onto1>" + escape(uri1) + "</onto1>");
				writer.println("  <onto2>" + escape(uri2) + "</onto2>");
				// written counts the cells of classes and properties together, while equivalences
				// collects only the "=" ones from both.
				written = writeCells(writer, cache.getOntClasses1(), cache.getOntClasses2(),
						cache.getClassesRelations(), equivalences)
						+ writeCells(writer, cache.getOntProperties1(), cache.getOntProperties2(),
								cache.getPropertiesRelations(), equivalences);
				writer.println("</Alignment>");
				writer.println("</rdf:RDF>");
			} finally {
				// Closed even when writing fails, before the exception is reported.
				writer.close();
			}
			String line = pair + ": " + written + " correspondences written to " + resultFile.getPath();
			if (referenceAlignment != null) {
				Set<String> reference = readEquivalences(referenceAlignment);
				int correct = 0;
				// correct never exceeds either set size, since it counts written "=" pairs found
				// in the reference.
				for (String equivalence : equivalences) {
					if (reference.contains(equivalence)) {
						correct++;
					}
				}
				// Precision divides by the "=" cells written, recall by the reference's: 8 written
				// with 6 in a reference of 10 gives 0.75 and 0.60. If a set is empty, correct is 0
				// and the division 0/0 prints as NaN.
				line += String.format(", precision %.2f (%d/%d), recall %.2f (%d/%d)",
						(double) correct / equivalences.size(), correct, equivalences.size(),
						(double) correct / reference.size(), correct, reference.size());
			}
			report(line);
		} catch (Exception exception) {
			// Any failure, including a missing reference alignment, costs only this pair: one line
			// in the window, the stack trace in the log, and the monitor is told.
			mainWindow.appendToJTextAreaReport(pair + ": " + exception.getMessage());
			logFile.println(pair + ":");
			exception.printStackTrace(logFile);
			monitor.matchingException();
		}
		// Taken after success and after failure alike, so a stop requested during an error still
		// ends the run.
		return !monitor.isStopMatching();
	}

	/**
	 * Writes a cell for every equivalent, less or more general pair; the "=" pairs are added to
	 * equivalences as "entity1 entity2".
	 */
	private static int writeCells(PrintWriter writer, Resource[] entities1, Resource[] entities2,
			SemanticRelation[][] relations, Set<String> equivalences) {
		int written = 0;
		for (int i = 0; i < entities1.length; i++) {
			for (int j = 0; j < entities2.length; j++) {
				String relation;
				// Only these three relations become cells; UNKNOWN, mismatch, overlapping, inverse
				// and null entries are skipped.
				if (relations[i][j] == SemanticRelation.CTX_EQUIVALENCE) {
					relation = "=";
					// Same "uri1 uri2" form as readEquivalences builds, so plain set membership
					// compares the two.
					equivalences.add(entities1[i].getURI() + " " + entities2[j].getURI());
				} else if (relations[i][j] == SemanticRelation.CTX_LESS_GENERAL) {
					relation = "<";
				} else if (relations[i][j] == SemanticRelation.CTX_MORE_GENERAL) {
					relation = ">";
				} else {
					continue;
				}
				writer.println("  <map>");
				writer.println("    <Cell>");
				writer.println("      <entity1 rdf:resource=\"" + escape(entities1[i].getURI()) + "\"/>");
				writer.println("      <entity2 rdf:resource=\"" + escape(entities2[j].getURI()) + "\"/>");
				// Every cell gets measure 1.0; the relations carry no degree.
				writer.println("      <measure rdf:datatype=\"http://www.w3.org/2001/XMLSchema#float\">1.0</measure>");
				writer.println("      <relation>" + escape(relation) + "</relation>");
				writer.println("    </Cell>");
				writer.println("  </map>");
				written++;
			}
		}
		return written;
	}

	private static String escape(String text) {
		// The ampersand goes first, so the entities added by the later replacements are not
		// escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * The "=" cells of an alignment file (a path or URL) as "entity1 entity2".
	 */
	private static Set<String> readEquivalences(String alignment) throws Exception {
		// FileManager resolves a local path or a URL; null means it found nothing.
		InputStream inputStream = FileManager.get().open(alignment);
		if (inputStream == null) {
			throw new Exception("Reference alignment not found: " + alignment);
		}
		Set<String> equivalences = new HashSet<String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness getElementsByTagNameNS would match no element.
			factory.setNamespaceAware(true);
			NodeList cells = factory.newDocumentBuilder().parse(inputStream)
					.getElementsByTagNameNS(ALIGNMENT_NAMESPACE, "Cell");
			for (int i = 0; i < cells.getLength(); i++) {
				Element cell = (Element) cells.item(i);
				// Only the first relation, entity1 and entity2 child of each cell is read, and
				// whitespace around the relation text is ignored.
				if ("=".equals(cell.getElementsByTagNameNS(ALIGNMENT_NAMESPACE, "relation").item(0).getTextContent().trim())) {
					equivalences.add(
							((Element) cell.getElementsByTagNameNS(ALIGNMENT_NAMESPACE, "entity1").item(0)).getAttributeNS(RDF_NAMESPACE, "resource")
							+ " " + ((Element) cell.getElementsByTagNameNS(ALIGNMENT_NAMESPACE, "entity2").item(0)).getAttributeNS(RDF_NAMESPACE, "resource"));
				}
			}
		} finally {
			inputStream.close();
		}
		return equivalences;
	}
}
