/*
 * Holds the conference test settings read from the first <conference> element of a DOM
 * configuration: description, results path, base alias, an active flag and an ordered list of
 * ontology filenames with their own active flags. Callers edit rows by index and write them back
 * with serialize, using the attribute names the constructor reads. Copy makes a deep copy, so an
 * edited copy can be dropped without touching the original.
 */
package elrafen.oaei2006;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wczytuje i zapisuje wszelkie szczegóły dotyczące ustawień konferencji.
 */
public class ConferenceSettings {
    private static final String CONFERENCE_TAG_NAME = "conference";

    /**
     * One editable row with public fields; the outer class's index-based setters write straight
     * into these objects.
     */
    public static final class ConferenceOntologyDetails {
        public ConferenceOntologyDetails(String ontologyFilename, boolean active) {
            this.ontologyFilename = ontologyFilename;
            this.active = active;
        }

        public String ontologyFilename;

        public boolean active;

        public ConferenceOntologyDetails Copy() {
            return new ConferenceOntologyDetails(ontologyFilename, active);
        }
    }

    private boolean conferenceActive = false;

    private String description;

    private String resultsDirectoryPath;

    private String baseAlias;

    private List<ConferenceOntologyDetails> conferenceOntologiesList = new ArrayList<ConferenceOntologyDetails>();

    /**
     * When no <conference> element exists, conferenceActive stays false, the string fields stay
     * null and the list stays empty.
     */
    public ConferenceSettings(PrintWriter logFile, Element documentElement) {
        logFile.println("Reading Conference Settings...");

        NodeList nodeList = documentElement.getElementsByTagName(CONFERENCE_TAG_NAME);
        if (nodeList.getLength() > 0) {
            Element element = (Element) nodeList.item(0);
            this.description = element.getAttribute("description");
            logFile.println("Description: " + this.description);
            this.resultsDirectoryPath = element.getAttribute("resultsDirectoryPath");
            logFile.println("Results Directory Path: " + resultsDirectoryPath);
            this.baseAlias = element.getAttribute("baseAlias");
            logFile.println("Base Alias: " + this.baseAlias);

            this.conferenceActive = false;
            // getAttribute returns an empty string for a missing attribute, so only the exact
            // value "true" turns conference tests on.
            if (element.getAttribute("active").equals("true")) {
                this.conferenceActive = true;
            }

            // The search finds <ontology> elements at any depth under <conference>, and they are
            // added in document order, which sets their indices.
            NodeList subNodeList = element.getElementsByTagName("ontology");
            for (int i = 0; i < subNodeList.getLength(); i++) {
                Element subElement = (Element) subNodeList.item(i);
                String filename = subElement.getAttribute("filename");
                // "true".equals is false for the empty string returned when the attribute is
                // absent, so such rows load as inactive.
                boolean active = "true".equals(subElement.getAttribute("active"));

                conferenceOntologiesList.add(new ConferenceOntologyDetails(filename, active));
                logFile.println("[" + i + "] " + filename);
            }

            if (this.conferenceActive) {
                logFile.println("Conference tests will be performed.");
            } else {
                logFile.println("Conference tests will not be performed.");
            }

        } else {
            logFile.println("<" + CONFERENCE_TAG_NAME + "> not found.");
        }
    }

    /**
     * Deep copy used by Copy: each row is duplicated, so edits to the copy's rows leave the source
     * untouched.
     */
    private ConferenceSettings(ConferenceSettings conferenceSettings) {
        this.conferenceActive = conferenceSettings.conferenceActive;
        this.description = conferenceSettings.description;
        this.resultsDirectoryPath = conferenceSettings.resultsDirectoryPath;
        this.baseAlias = conferenceSettings.baseAlias;

        this.conferenceOntologiesList = new ArrayList<ConferenceOntologyDetails>(conferenceSettings.conferenceOntologiesList.size());
        for (ConferenceOntologyDetails conferenceOntologyDetails : conferenceSettings.conferenceOntologiesList) {
            conferenceOntologiesList.add(conferenceOntologyDetails.Copy());
        }
    }

    public ConferenceSettings Copy() {
        return new ConferenceSettings(this);
    }

    /**
     * Returns 2, the same as the number of fields in an ontology row.
     */
    public static int getDetailsCount() {
        return 2;
    }

    public boolean isConferenceActive() {
        return conferenceActive;
    }

    public void setConferenceActive(boolean active) {
        this.conferenceActive = active;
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

    public void setResultsDirectoryPath(String path) {
        this.resultsDirectoryPath = path;
    }

    /**
     * Appends one <conference> under parentElement, with one <ontology> child per row in list
     * order, which is the layout the constructor reads back.
     */
    public void serialize(Element parentElement) {
        Document document = parentElement.getOwnerDocument();

        Element element = document.createElement(CONFERENCE_TAG_NAME);
        element.setAttribute("active", this.conferenceActive ? "true" : "false");
        element.setAttribute("description", this.description);
        element.setAttribute("resultsDirectoryPath", this.resultsDirectoryPath);
        element.setAttribute("baseAlias", this.baseAlias);
        parentElement.appendChild(element);

        for (ConferenceOntologyDetails conferenceOntologyDetails : this.conferenceOntologiesList) {
            Element subElement = document.createElement("ontology");
            subElement.setAttribute("filename", conferenceOntologyDetails.ontologyFilename);
            subElement.setAttribute("active", conferenceOntologyDetails.active ? "true" : "false");
            element.appendChild(subElement);
        }
    }

    public String getBaseAlias() {
        return baseAlias;
    }

    public void setBaseAlias(String baseAlias) {
        this.baseAlias = baseAlias;
    }

    public int getConferenceOntologiesQuantity() {
        return conferenceOntologiesList.size();
    }

    /**
     * An index outside 0 to getConferenceOntologiesQuantity() - 1 makes List.get throw
     * IndexOutOfBoundsException. The same holds for the other index-based accessors.
     */
    public String getConferenceOntologyFilename(int index) {
        return conferenceOntologiesList.get(index).ontologyFilename;
    }

    public void setConferenceOntologyFilename(int index, String newValue) {
        conferenceOntologiesList.get(index).ontologyFilename = newValue;
    }

    public boolean getConferenceOntologyActive(int index) {
        return conferenceOntologiesList.get(index).active;
    }

    public void setConferenceOntologyActive(int index, boolean newValue) {
        conferenceOntologiesList.get(index).active = newValue;
    }

    /**
     * Appends a row with an empty filename that is inactive, and returns its index, which is the
     * last one.
     */
    public int addEmptyTestOntology() {
        ConferenceOntologyDetails emptyDetails =
                new ConferenceOntologyDetails("", false);
        conferenceOntologiesList.add(emptyDetails);

        return conferenceOntologiesList.size() - 1;
    }

    /**
     * Later rows shift down by one index, so index values a caller held for them go stale.
     */
    public void removeTestOntology(int rowIndex) {
        conferenceOntologiesList.remove(rowIndex);
    }
}
