/*
 * Holds the optional custom ontology-pair matchings read from the first <custom> element of a
 * configuration DOM. Callers view and edit each pair by list index, and serialize writes the same
 * structure back under a given parent element. The constructor parses once. The indexed getters
 * and setters and the add/remove methods then edit the in-memory list. Serialize emits one
 * <matching> child per list entry in list order, so an index a caller uses matches the position
 * written out. Copy gives an independent instance whose list and entries can be edited without
 * touching the original.
 */
package elrafen.oaei2006;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustomSettings {

	private static final String CUSTOM_TAG_NAME = "custom";
	
	/**
	 * One ontology pair to match: two URIs, their aliases, the file the result goes to and a
	 * per-pair flag. The outer class reads and writes these public fields directly by list index.
	 */
	public static final class CustomMatchingDetails {
		public String ontology1UriString;
		
		public String ontology2UriString;
		
		public String ontology1Alias;
		
		public String ontology2Alias;
		
		public String resultFilename;
		
		public boolean active;
		
		public CustomMatchingDetails(String ontology1UriString, String ontology2UriString, 
				String ontology1Alias, String ontology2Alias, 
				String resultFilename, boolean active) {
			super();
			this.ontology1UriString = ontology1UriString;
			this.ontology2UriString = ontology2UriString;
			this.ontology1Alias = ontology1Alias;
			this.ontology2Alias = ontology2Alias;
			this.resultFilename = resultFilename;
			this.active = active;
		}
		
		/**
		 * Field-by-field copy. Every field is a String or a boolean, so the copy shares no mutable
		 * state with this entry.
		 */
		public CustomMatchingDetails Copy() {
			return new CustomMatchingDetails(
					this.ontology1UriString, this.ontology2UriString, 
					this.ontology1Alias, this.ontology2Alias, 
					this.resultFilename, this.active);
		}
	}
	
	/**
	 * Stays null when no <custom> element exists, because the constructor assigns it only inside
	 * that branch.
	 */
	private String resultsDirectoryPath;
	
	private boolean customActive = false;
	
	/**
	 * An index passed to the accessors below is a position in this list, and serialize writes
	 * entries in this order.
	 */
	private List<CustomMatchingDetails> customMatchingsList = new ArrayList<CustomMatchingDetails>();

	/**
	 * Reads settings from the first <custom> element found anywhere below documentElement and logs
	 * each value. DOM returns an absent attribute as an empty string, so a <matching> without uri1
	 * yields an entry holding "" there.
	 */
	public CustomSettings(PrintWriter logFile, Element documentElement) {
		logFile.println("Reading Custom Settings...");
		// Get information from <custom> tag.
		NodeList nodeList = documentElement.getElementsByTagName(CustomSettings.CUSTOM_TAG_NAME);
        if (nodeList.getLength() > 0) {
        	Element custom = (Element) nodeList.item(0);
        	this.resultsDirectoryPath = custom.getAttribute("resultsDirectoryPath");
        	logFile.println("Results Directory Path: " + this.resultsDirectoryPath);
        	// Is active?
        	this.customActive = false;
        	// Only the exact value "true" enables custom matchings; "TRUE", "yes" or a missing
        	// attribute leave it false.
        	if (custom.getAttribute("active").equals("true")) {
        		this.customActive = true;
        	}
    		// Get informations from custom <matching> tags.
        	NodeList nodeListMatchings = custom.getElementsByTagName("matching");
    		for (int i = 0; i < nodeListMatchings.getLength(); i++) {
    			Element matching = (Element) nodeListMatchings.item(i);
    			String uri1 = matching.getAttribute("uri1");
    			String uri2 = matching.getAttribute("uri2");
    			String alias1 = matching.getAttribute("alias1");
    			String alias2 = matching.getAttribute("alias2");
    			String resultFilename = matching.getAttribute("resultFilename");
    			// Same rule as the outer flag: only an exact "true" activates this pair, whatever
    			// the flag of the <custom> block is.
    			boolean active = "true".equals(matching.getAttribute("active"));
    			this.customMatchingsList.add(new CustomMatchingDetails(
    					uri1, uri2, alias1, alias2, resultFilename, active));
    			// Logs the list index with the pair, e.g. "[0] uriA (a) - uriB (b) -
    			// <results>out.rdf" for the first matching.
    			logFile.println(
    					"[" + i + "] " + uri1 + " (" + alias1 + ") - " + 
    					uri2 + " (" + alias2 + ") - <results>" + resultFilename);
    		} // for
    		// Report whether custom matchings are active.
    		if (this.customActive) {
    			logFile.println("Custom matchings will be performed.");
    		} 
    		else {
    			logFile.println("Custom matchings will not be performed.");
    		}
        } // <custom>
        else {
        	this.customActive = false;
        	logFile.println("<custom> not found.");
        }
	}
	
	/**
	 * Deep copy: the list is new and each entry goes through CustomMatchingDetails.Copy, so edits
	 * to one instance's matchings do not show in the other.
	 */
	private CustomSettings(CustomSettings original) {
		this.customActive = original.customActive;
		this.resultsDirectoryPath = original.resultsDirectoryPath;
		this.customMatchingsList = new ArrayList<CustomMatchingDetails>(original.customMatchingsList.size());
		for (CustomMatchingDetails details : original.customMatchingsList) {
			this.customMatchingsList.add(details.Copy());
		}
	}

	public CustomSettings Copy() {
		return new CustomSettings(this);
	}
	
	public boolean isCustomActive() {
		return customActive;
	}

	public void setCustomActive(boolean active) {
		this.customActive = active;
	}
	
	public String getResultsDirectoryPath() {
		return resultsDirectoryPath;
	}

	public void setResultsDirectoryPath(String resultsDirectoryPath) {
		this.resultsDirectoryPath = resultsDirectoryPath;
	}

	public void serialize(Element parent) {
		Document document = parent.getOwnerDocument();
		Element customElement = document.createElement(CustomSettings.CUSTOM_TAG_NAME);
		// Written as "true" or "false", so the constructor's exact "true" check reads the same
		// flag back.
		customElement.setAttribute("active", (this.customActive) ? "true" : "false");
		customElement.setAttribute("resultsDirectoryPath", this.resultsDirectoryPath);
		parent.appendChild(customElement);
		// Serialize custom matchings.
		for (CustomMatchingDetails details : this.customMatchingsList) {
			Element customMatching = document.createElement("matching");
			customMatching.setAttribute("uri1", details.ontology1UriString);
			customMatching.setAttribute("uri2", details.ontology2UriString);
			customMatching.setAttribute("alias1", details.ontology1Alias);
			customMatching.setAttribute("alias2", details.ontology2Alias);
			customMatching.setAttribute("resultFilename", details.resultFilename);
			customMatching.setAttribute("active", details.active ? "true" : "false");
			customElement.appendChild(customMatching);
		}
	}
	
	public int getCustomMatchingsQuantity() {
		return this.customMatchingsList.size();
	}

	/**
	 * Every index-based accessor goes through List.get, so an index outside 0 to
	 * getCustomMatchingsQuantity()-1 throws IndexOutOfBoundsException.
	 */
	public String getCustomOntology1UriString(int index) {
		return this.customMatchingsList.get(index).ontology1UriString;
	}

	public void setCustomOntology1UriString(int index, String newValue) {
		this.customMatchingsList.get(index).ontology1UriString = newValue;
	}

	public String getCustomOntology2UriString(int index) {
		return this.customMatchingsList.get(index).ontology2UriString;
	}

	public void setCustomOntology2UriString(int index, String newValue) {
		this.customMatchingsList.get(index).ontology2UriString = newValue;
	}

	public String getCustomOntology1Alias(int index) {
		return this.customMatchingsList.get(index).ontology1Alias;
	}

	public void setCustomOntology1Alias(int index, String newValue) {
		this.customMatchingsList.get(index).ontology1Alias = newValue;
	}

	public String getCustomOntology2Alias(int index) {
		return this.customMatchingsList.get(index).ontology2Alias;
	}

	public void setCustomOntology2Alias(int index, String newValue) {
		this.customMatchingsList.get(index).ontology2Alias = newValue;
	}

	public String getCustomMatchingResultFilename(int index) {
		return this.customMatchingsList.get(index).resultFilename;
	}

	public void setCustomMatchingResultFilename(int index, String newValue) {
		this.customMatchingsList.get(index).resultFilename = newValue;
	}

	public boolean getCustomMatchingActive(int index) {
		return this.customMatchingsList.get(index).active;
	}

	public void setCustomMatchingActive(int index, boolean newValue) {
		this.customMatchingsList.get(index).active = newValue;
	}

	/**
	 * Equals the number of fields in CustomMatchingDetails: two URIs, two aliases, the result
	 * filename and the active flag.
	 */
	public static int getDetailsQuantity() {
		return 6;
	}
	
	/**
	 * Adds an empty, inactive custom matching.
	 * @return Index of row added here.
	 */
	public int addEmptyCustomMatching() {
		CustomMatchingDetails emptyMatching = 
			new CustomMatchingDetails("", "", "", "", "", false);
		this.customMatchingsList.add(emptyMatching);
		// Index of the new last entry: with three matchings already present, the size becomes 4
		// and 3 is returned.
		return this.customMatchingsList.size() - 1;
	}

	public void removeCustomMatching(int index) {
		// Later entries shift down by one, so an index a caller holds for an entry after this one
		// no longer points to it.
		this.customMatchingsList.remove(index);
	}

}
