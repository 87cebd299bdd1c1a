/*
 * Reads the directory-test settings from the first <directory> element of a configuration DOM and
 * keeps them in plain fields exposed through getters and setters. Serialize writes them back as a
 * <directory> element with a nested <tests> child. Once <directory> is present, the constructor
 * requires a <tests> element. It turns the active flag off when the start or end number cannot be
 * parsed. Serialize uses the same attribute names the constructor reads, so a saved instance
 * parses again, and Copy yields an independent instance because every field is a String, int or
 * boolean.
 */
package elrafen.oaei2006;

import java.io.PrintWriter;

import elrafen.owlCtxMatch.exception.MandatoryTagNotFoundException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DirectorySettings {

	private static final String DIRECTORY_TAG_NAME = "directory";
	
	/**
	 * Set by the constructor's "active" check, cleared again by a failed number parse, or changed
	 * through setDirectoryActive.
	 */
	private boolean directoryActive = false;
    
	private String description;
	
	private String resultsDirectoryPath;
	
    private String baseAddress1;
    
    private String baseAlias1;
    
    private String baseAddress2;
    
    private String baseAlias2;
	
	private String aliasOntology1Filename;
	
	private String aliasOntology2Filename;
	
	/**
	 * Together with endNo, the range of tests read from <tests>. A value of -1 marks a number that
	 * failed to parse, and both stay 0 when no <directory> element exists.
	 */
	private int startNo;
	
	private int endNo;

	/**
	 * Without a <directory> element, only a log line is written: the flag stays false, every
	 * String field stays null and both numbers stay 0. DOM returns an absent attribute as an empty
	 * string.
	 */
	public DirectorySettings(PrintWriter logFile, Element documentElement) 
	throws MandatoryTagNotFoundException {
		logFile.println("Reading Directory Settings...");
		// Get information from <directory> tag.
		NodeList nodeList = documentElement.getElementsByTagName(DirectorySettings.DIRECTORY_TAG_NAME);
        if (nodeList.getLength() > 0) {
        	Element directory = (Element) nodeList.item(0);
        	this.description = directory.getAttribute("description");
        	logFile.println("Description: " + this.description);
        	this.resultsDirectoryPath = directory.getAttribute("resultsDirectoryPath");
        	logFile.println("Results Directory Path: " + this.resultsDirectoryPath);
        	// Base addresses / aliases for Ontology 1 and 2.
        	this.baseAddress1 = directory.getAttribute("baseAddress1");
        	logFile.println("Base Address 1: " + this.baseAddress1);
        	this.baseAddress2 = directory.getAttribute("baseAddress2");
        	logFile.println("Base Address 2: " + this.baseAddress2);
        	this.baseAlias1 = directory.getAttribute("baseAlias1");
        	logFile.println("Base Alias 1: " + this.baseAlias1);
        	this.baseAlias2 = directory.getAttribute("baseAlias2");
        	logFile.println("Base Alias 2: " + this.baseAlias2);
        	// Is active?
        	this.directoryActive = false;
        	// Only an exact "true" activates. This flag is read before the numbers, so a parse
        	// failure below can still turn it off.
        	if (directory.getAttribute("active").equals("true")) {
        		this.directoryActive = true;
        	}
        	// Get informations from <tests> sub-tag.
        	NodeList nodeListTests = directory.getElementsByTagName("tests");
    		// <tests> is mandatory inside <directory>. The exception leaves the constructor, so no
    		// instance is built and the caller's loading stops here.
    		if (nodeListTests.getLength() <= 0) {
    			throw new MandatoryTagNotFoundException("tests");
    		}
    		Element tests = (Element) nodeListTests.item(0);
    		// Start number.
    		try  {
				// Integer.parseInt rejects an empty or non-numeric value. For example startNo=""
				// or "abc" gives -1 and disables directory tests even when active="true".
				this.startNo = Integer.parseInt(tests.getAttribute("startNo"));
			} 
			catch (NumberFormatException nfe) {
				logFile.println("startNo: " + nfe.getMessage());
				this.startNo = -1;
				this.directoryActive = false;
			}
			logFile.println("startNo=" + this.startNo);
			// End number.
    		try  {
				// Handled the same way as startNo: endNo="5x" logs the parser message, stores -1
				// and deactivates.
				this.endNo = Integer.parseInt(tests.getAttribute("endNo"));
			} 
			catch (NumberFormatException nfe) {
				logFile.println("end: " + nfe.getMessage());
				this.endNo = -1;
				this.directoryActive = false;
			}
			logFile.println("endNo=" + this.endNo);
    		// First Ontology alias filename.
    		this.aliasOntology1Filename = tests.getAttribute("aliasOntology1Filename");
    		logFile.println("Alias Ontology 1 Filename: " + this.aliasOntology1Filename);	
    		// Second Ontology alias filename
    		this.aliasOntology2Filename = tests.getAttribute("aliasOntology2Filename");
    		logFile.println("Alias Ontology 2 Filename: " + this.aliasOntology2Filename);	
    		// Report whether directory tests are active.
    		if (this.directoryActive) {
    			logFile.println("Directory tests will be performed.");
    		} 
    		else {
    			logFile.println("Directory tests will not be performed.");
    		}
        } // <directory>
        else {
        	logFile.println("<directory> not found.");
        }
	}
	
	/**
	 * Copies every field. All are immutable Strings or primitives, so the copy and the original
	 * can change independently.
	 */
	private DirectorySettings(DirectorySettings directorySettings) {
		this.directoryActive = directorySettings.directoryActive;
		this.description = directorySettings.description;
		this.resultsDirectoryPath = directorySettings.resultsDirectoryPath;
		this.baseAddress1 = directorySettings.baseAddress1;
        this.baseAlias1 = directorySettings.baseAlias1;
        this.baseAddress2 = directorySettings.baseAddress2;
        this.baseAlias2 = directorySettings.baseAlias2;
        this.aliasOntology1Filename = directorySettings.aliasOntology1Filename;
        this.aliasOntology2Filename = directorySettings.aliasOntology2Filename;
        this.startNo = directorySettings.startNo;
        this.endNo = directorySettings.endNo;
	}

	public DirectorySettings Copy() {
		return new DirectorySettings(this);
	}
	
	public boolean isDirectoryActive() {
		return directoryActive;
	}

	public void setDirectoryActive(boolean active) {
		this.directoryActive = active;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResultsDirectoryPath() {
		return resultsDirectoryPath;
	}

	public void setResultsDirectoryPath(String resultsDirectoryPath) {
		this.resultsDirectoryPath = resultsDirectoryPath;
	}

	/**
	 * The <directory> element is appended to parent before <tests> is built. The DOM keeps the
	 * reference, so the later append still lands inside the tree.
	 */
	public void serialize(Element parent) {
		Document document = parent.getOwnerDocument();
		Element directoryElement = document.createElement(DirectorySettings.DIRECTORY_TAG_NAME);
		directoryElement.setAttribute("active", (this.directoryActive) ? "true" : "false");
		directoryElement.setAttribute("description", description);
		directoryElement.setAttribute("resultsDirectoryPath", this.resultsDirectoryPath);
		directoryElement.setAttribute("baseAddress1", this.baseAddress1);
		directoryElement.setAttribute("baseAddress2", this.baseAddress2);
		directoryElement.setAttribute("baseAlias1", this.baseAlias1);
		directoryElement.setAttribute("baseAlias2", this.baseAlias2);
		parent.appendChild(directoryElement);
		Element testsElement = document.createElement("tests");
        // A -1 left by a failed parse is written as "-1". That value parses cleanly on the next
        // load, so from then on only the saved active="false" keeps the tests off.
        testsElement.setAttribute("startNo", Integer.toString(this.startNo));
        testsElement.setAttribute("endNo", Integer.toString(this.endNo));
        testsElement.setAttribute("aliasOntology1Filename", this.aliasOntology1Filename);
        testsElement.setAttribute("aliasOntology2Filename", this.aliasOntology2Filename);
        directoryElement.appendChild(testsElement);
	}

	public String getBaseAddress1() {
		return baseAddress1;
	}

	public void setBaseAddress1(String baseAddress1) {
		this.baseAddress1 = baseAddress1;
	}

	public String getBaseAddress2() {
		return baseAddress2;
	}

	public void setBaseAddress2(String baseAddress2) {
		this.baseAddress2 = baseAddress2;
	}

	public String getBaseAlias1() {
		return baseAlias1;
	}

	public void setBaseAlias1(String baseAlias1) {
		this.baseAlias1 = baseAlias1;
	}

	public String getBaseAlias2() {
		return baseAlias2;
	}

	public void setBaseAlias2(String baseAlias2) {
		this.baseAlias2 = baseAlias2;
	}

	public String getAliasOntology1Filename() {
		return aliasOntology1Filename;
	}

	public void setAliasOntology1Filename(String aliasOntology1Filename) {
		this.aliasOntology1Filename = aliasOntology1Filename;
	}

	public String getAliasOntology2Filename() {
		return aliasOntology2Filename;
	}

	public void setAliasOntology2Filename(String aliasOntology2Filename) {
		this.aliasOntology2Filename = aliasOntology2Filename;
	}

	public int getStartNo() {
		return startNo;
	}

	public void setStartNo(int startNo) {
		this.startNo = startNo;
	}

	public int getEndNo() {
		return endNo;
	}

	public void setEndNo(int endNo) {
		this.endNo = endNo;
	}
	
}
