/*
 * Loads the application's XML configuration file, OWL-CtxMatch.xml, into one object holding debug
 * directory paths and the benchmark, directory, conference and custom settings. It writes the
 * whole file back whenever one of those settings objects is replaced. loadConfiguration parses the
 * file, checks the root element, then hands the root to each settings class in a fixed order, and
 * each logs what it read. saveConfiguration builds a new document in the same order and overwrites
 * the file. setDebugDirectories passes the loaded debug paths on to the library constants only
 * when debugging is active.
 */
package elrafen.oaei2006;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import elrafen.owlCtxMatch.OwlCtxMatchConstant;
import elrafen.owlCtxMatch.exception.MandatoryTagNotFoundException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class OwlCtxMatchOaei2006Config {
	
	/**
	 * A relative name, so it resolves against the process's working directory both when reading
	 * and when overwriting.
	 */
	private static final String CONFIG_FILENAME = "OWL-CtxMatch.xml";
	
	private static final String DOCUMENT_ELEMENT_TAG_NAME = "OWL-CtxMatch";
	
	private static final String DEBUG_DIRECTORIES_TAG_NAME = "debugDirectories";
	
	/**
	 * These debug fields are filled only by readDebugDirectories. A path stays null when its
	 * element is missing or its path attribute is empty.
	 */
	private boolean debugActive = false;

	private String debugClassesOntologiesDirectory = null;

	private String debugClassLabelInterpretationsDirectory = null;
	
	private String debugPropertiesOntologiesDirectory = null;
	
	private String debugPropertyLabelInterpretationsDirectory = null;
	
	/**
	 * Null until loadConfiguration assigns it, as are the other three settings objects;
	 * saveConfiguration dereferences all four.
	 */
	private BenchmarkSettings benchmarkSettings = null;
	
	private DirectorySettings directorySettings = null;
	
	private ConferenceSettings conferenceSettings = null;
	
	private CustomSettings customSettings = null;
	
	/**
	 * Fills the instance in a fixed order: debug directories, then benchmark, directory,
	 * conference and custom settings, with a blank log line between sections. Any exception
	 * propagates and no configuration is returned: an unreadable file, malformed XML, a wrong
	 * root, or a missing mandatory tag raised by a settings constructor.
	 */
	public static OwlCtxMatchOaei2006Config loadConfiguration(PrintWriter logFile) 
	throws ParserConfigurationException, IOException, SAXException, MandatoryTagNotFoundException {
		OwlCtxMatchOaei2006Config owlCtxMatchConfig = new OwlCtxMatchOaei2006Config();
		// Get the document.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// setFeature throws ParserConfigurationException when the parser implementation cannot
		// support a feature, and loadConfiguration passes that on to its caller.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(new File(OwlCtxMatchOaei2006Config.CONFIG_FILENAME)); 
        // Get the document element.
        Element documentElement = document.getDocumentElement();
        // Only the root's own tag is checked. A file whose root has another name is rejected
        // before any section is read.
        if (!OwlCtxMatchOaei2006Config.DOCUMENT_ELEMENT_TAG_NAME.equals(documentElement.getTagName())) {
        	throw new MandatoryTagNotFoundException(OwlCtxMatchOaei2006Config.DOCUMENT_ELEMENT_TAG_NAME);
        }
        // Debug directories.
        readDebugDirectories(logFile, documentElement, owlCtxMatchConfig);
        logFile.println();
        // Benchmark settings
        owlCtxMatchConfig.benchmarkSettings = new BenchmarkSettings(logFile, documentElement);
        logFile.println();
        // Directory settings.
        owlCtxMatchConfig.directorySettings = new DirectorySettings(logFile, documentElement);
        logFile.println();
        // Conference settings.
        owlCtxMatchConfig.conferenceSettings = new ConferenceSettings(logFile, documentElement);
        logFile.println();
        // Custom settings.
        owlCtxMatchConfig.customSettings = new CustomSettings(logFile, documentElement);
		return owlCtxMatchConfig;
	}

	/**
	 * Static, and writes straight into the given instance's fields, because it runs before that
	 * instance is returned.
	 */
	private static void readDebugDirectories(PrintWriter logFile, Element documentElement, 
			OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config) {
		logFile.println("Looking for debug directories...");
		// Get information from <debugDirectories> tag.
		NodeList nodeList = documentElement.getElementsByTagName(OwlCtxMatchOaei2006Config.DEBUG_DIRECTORIES_TAG_NAME);
        if (nodeList.getLength() > 0) {
        	Element debugDirectories = (Element) nodeList.item(0);
        	// Is active?
        	owlCtxMatchOaei2006Config.debugActive = false;
        	if (debugDirectories.getAttribute("active").equals("true")) {
        		owlCtxMatchOaei2006Config.debugActive = true;
        	}
        	// Debug classes ontologies directory.
        	NodeList nodeListPom = debugDirectories.getElementsByTagName("debugClassesOntologiesDirectory");
        	if (nodeListPom.getLength() > 0) {
        		Element element = (Element) nodeListPom.item(0);
        		String path = element.getAttribute("path");
        		// An empty path leaves the field null rather than "". serializeDebugDirectories
        		// writes "" for null, so an unset directory survives a save and reload unchanged.
        		if (path.length() > 0) {
        			owlCtxMatchOaei2006Config.debugClassesOntologiesDirectory = path;
        			logFile.println("Classes ontologies directory: " + path);
        		}
        	}
        	// Debug class label interpretations directory.
        	nodeListPom = debugDirectories.getElementsByTagName("debugClassLabelInterpretationsDirectory");
        	if (nodeListPom.getLength() > 0) {
        		Element element = (Element) nodeListPom.item(0);
        		String path = element.getAttribute("path");
        		if (path.length() > 0) {
        			owlCtxMatchOaei2006Config.debugClassLabelInterpretationsDirectory = path;
        			logFile.println("Class label interpretations directory: " + path);
        		}
        	}
        	// Debug property ontologies directory.
        	nodeListPom = debugDirectories.getElementsByTagName("debugPropertiesOntologiesDirectory");
        	if (nodeListPom.getLength() > 0) {
        		Element element = (Element) nodeListPom.item(0);
        		String path = element.getAttribute("path");
        		if (path.length() > 0) {
        			owlCtxMatchOaei2006Config.debugPropertiesOntologiesDirectory = path;
        			logFile.println("Property ontologies directory: " + path);
        		}
        	}
        	// Debug property label interpretations directory.
        	nodeListPom = debugDirectories.getElementsByTagName("debugPropertyLabelInterpretationsDirectory");
        	if (nodeListPom.getLength() > 0) {
        		Element element = (Element) nodeListPom.item(0);
        		String path = element.getAttribute("path");
        		if (path.length() > 0) {
        			owlCtxMatchOaei2006Config.debugPropertyLabelInterpretationsDirectory = path;
        			logFile.println("Property label interpretations directory: " + path);
        		}
        	}
        	if (owlCtxMatchOaei2006Config.debugActive) {
        		logFile.println("Debug directories will be used.");
        	}
        	else {
        		logFile.println("Debug directories will not be used.");
        	}
        }
        else {
        	logFile.println("<debugDirectories> not found.");
        }
	}
	
	/**
	 * This method sets debug directories for OWL-CtxMatch library, which also 
	 * clears all files in these directories.
	 * @param logFile log to report the directories to
	 */
	public void setDebugDirectories(PrintWriter logFile) {
		// Nothing reaches the library unless debugActive is set. Paths that were empty in the file
		// are passed on as null.
		if (this.debugActive) {
			logFile.println("Setting debug directories (and clearing):");
			logFile.println("- Classes ontologies directory: " + 
					this.debugClassesOntologiesDirectory);
			logFile.println("- Class label interpretations directory: " + 
					this.debugClassLabelInterpretationsDirectory);
			logFile.println("- Property ontologies directory: " + 
					this.debugPropertiesOntologiesDirectory);
			logFile.println("- Property label interpretations directory: " + 
					this.debugPropertyLabelInterpretationsDirectory);
			OwlCtxMatchConstant.setDebugDirectories(
					this.debugClassesOntologiesDirectory, 
					this.debugClassLabelInterpretationsDirectory, 
					this.debugPropertiesOntologiesDirectory, 
					this.debugPropertyLabelInterpretationsDirectory);
		}
		else {
			logFile.println("Debug directories are not used.");
		}
	}
	
	public BenchmarkSettings getBenchmarkSettings() {
		return benchmarkSettings;
	}

	/**
	 * Stores the new section and at once overwrites the configuration file. The other
	 * set...Settings methods below behave the same way.
	 */
	public void setBenchmarkSettings(BenchmarkSettings benchmarkSettings) 
	throws ParserConfigurationException, IOException {
		this.benchmarkSettings = benchmarkSettings;
		saveConfiguration();
	}
	
	/**
	 * Make serialization of local configuration by overwriting XML file. 
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	public void saveConfiguration() 
	throws ParserConfigurationException, IOException {
		// The document is built from scratch, not from the parsed one. Anything in the file that
		// the serializers do not write, such as other elements or comments, is lost on save.
		DocumentBuilderFactory factory = 
			DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.newDocument();
		document.setXmlVersion("1.0");
		// Document element.
		Element documentElement = document.createElement(OwlCtxMatchOaei2006Config.DOCUMENT_ELEMENT_TAG_NAME);
		document.appendChild(documentElement);
		// Serialize debug directories.
		this.serializeDebugDirectories(documentElement);
		// Serialize benchmark settings.
		this.benchmarkSettings.serialize(documentElement);
		// Serialize directory settings.
		this.directorySettings.serialize(documentElement);
		// Serialize conference settings.
		this.conferenceSettings.serialize(documentElement);
		// Serialize custom settings.
		this.customSettings.serialize(documentElement);
		// Persist the document.
		// Written in UTF-8, the encoding the declaration names, whatever the platform's charset.
		Writer filewriter = new OutputStreamWriter(
				new FileOutputStream(OwlCtxMatchOaei2006Config.CONFIG_FILENAME), "UTF-8");
        // FileOutputStream has already truncated the file, so a failure inside serialize can leave
        // it empty or partial. The finally block still closes the writer.
        try {
            XMLSerializer xmlSerializer = new XMLSerializer
            (filewriter, new OutputFormat(document, "UTF-8", true));
            xmlSerializer.serialize(document);
        } 
        finally {
            filewriter.close();
        }
	}
	
	/**
	 * Writes two fixed XML comments and then the four path elements inside <debugDirectories>,
	 * under the same names readDebugDirectories looks up.
	 */
	private void serializeDebugDirectories(Element parent) {
		Document document = parent.getOwnerDocument();
		Element debugDirectories = 
			document.createElement(OwlCtxMatchOaei2006Config.DEBUG_DIRECTORIES_TAG_NAME);
		debugDirectories.setAttribute("active", (this.debugActive) ? "true" : "false");
		parent.appendChild(debugDirectories);
		String commentData = 
			"BE CAREFUL: All files in these debug directories are " +
			"automatically deleted every time application starts a matching tests set.";
		debugDirectories.appendChild(document.createComment(commentData));
		commentData = 
			" You may switch off generating debugging information by setting above " +
			"\"active\" attribute with values other than \"true\".";
		debugDirectories.appendChild(document.createComment(commentData));
		Element debugElement = document.createElement("debugClassesOntologiesDirectory");
		// A null path becomes "", which readDebugDirectories reads back as null.
		debugElement.setAttribute("path", 
			(this.debugClassesOntologiesDirectory != null ? this.debugClassesOntologiesDirectory : ""));
		debugDirectories.appendChild(debugElement);
		debugElement = document.createElement("debugClassLabelInterpretationsDirectory");
		debugElement.setAttribute("path", 
			(this.debugClassLabelInterpretationsDirectory != null ? this.debugClassLabelInterpretationsDirectory : ""));
		debugDirectories.appendChild(debugElement);
		debugElement = document.createElement("debugPropertiesOntologiesDirectory");
		debugElement.setAttribute("path", 
			(this.debugPropertiesOntologiesDirectory != null ? this.debugPropertiesOntologiesDirectory : ""));
		debugDirectories.appendChild(debugElement);
		debugElement = document.createElement("debugPropertyLabelInterpretationsDirectory");
		debugElement.setAttribute("path", 
			(this.debugPropertyLabelInterpretationsDirectory != null ? this.debugPropertyLabelInterpretationsDirectory : ""));
		debugDirectories.appendChild(debugElement);
	}

	public DirectorySettings getDirectorySettings() {
		return directorySettings;
	}

	public void setDirectorySettings(DirectorySettings directorySettings)
			throws ParserConfigurationException, IOException {
		this.directorySettings = directorySettings;
		saveConfiguration();
	}

	public boolean isDebugActive() {
		return debugActive;
	}

	public ConferenceSettings getConferenceSettings() {
		return conferenceSettings;
	}

	public void setConferenceSettings(ConferenceSettings conferenceSettings)
			throws ParserConfigurationException, IOException {
		this.conferenceSettings = conferenceSettings;
		saveConfiguration();
	}

	public CustomSettings getCustomSettings() {
		return customSettings;
	}

	public void setCustomSettings(CustomSettings customSettings)
			throws ParserConfigurationException, IOException {
		this.customSettings = customSettings;
		saveConfiguration();
	}
	
}
