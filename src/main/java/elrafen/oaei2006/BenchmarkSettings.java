/*
 * Holds the benchmark test settings read from a <benchmark> element of a DOM configuration, lets
 * callers edit test ontology rows by index, and writes everything back with serialize. Besides the
 * rows and the explicit aliases, it keeps aliasesMap from ontology URI to a local location. That
 * map is derived data, rebuilt by reloadAliasesMap after every change to a URI, a subdirectory,
 * the alias list or the multialias rule, and getAliasesMap hands out a copy. Copy makes a deep
 * copy, so an edited copy can be dropped without touching the original.
 */
package elrafen.oaei2006;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elrafen.owlCtxMatch.exception.MandatoryTagNotFoundException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Wczytuje i zapisuje wszelkie szczegóły dotyczące ustawień benchmark.
 */
public class BenchmarkSettings {
    private static final String BENCHMARK_TAG_NAME = "benchmark";

    /**
     * One editable test row with public fields; the outer class's index-based setters write
     * straight into these objects.
     */
    public static final class BenchmarkTestOntologyDetails {

        public BenchmarkTestOntologyDetails(String testOntologyUriString,
                                            String alignmentUriString,
                                            String matchingResultSubdirectory,
                                            boolean active) {
            this.testOntologyUriString = testOntologyUriString;
            this.alignmentUriString = alignmentUriString;
            this.matchingResultSubdirectory = matchingResultSubdirectory;
            this.active = active;
        }

        public String testOntologyUriString;

        public String alignmentUriString;

        public String matchingResultSubdirectory;

        public boolean active;

        /**
         * The four fields are copied into a new row, so editing the copy leaves this row alone;
         * sharing the String values is enough because Strings are immutable.
         */
        public BenchmarkTestOntologyDetails Copy() {
            return new BenchmarkTestOntologyDetails(testOntologyUriString,
                    alignmentUriString,
                    matchingResultSubdirectory,
                    active);
        }
    }

    /**
     * An explicit URI-to-local pair. In reloadAliasesMap a non-empty local overrides any
     * multialias entry for that URI, and an empty local removes the URI from the map.
     */
    public static final class BenchmarkOntologyAlias {

        public BenchmarkOntologyAlias(String ontologyUriString,
                                      String ontologyAlias) {
            this.ontologyUriString = ontologyUriString;
            this.ontologyAlias = ontologyAlias;
        }

        public String ontologyUriString;

        public String ontologyAlias;

        public BenchmarkOntologyAlias Copy() {
            return new BenchmarkOntologyAlias(ontologyUriString, ontologyAlias);
        }

        /**
         * Returns 2, the same as the number of fields in an alias row.
         */
        public static int getDetailsQuantity() {
            return 2;
        }
    }

    private boolean benchmarkActive = false;

    private String description;

    private String resultsDirectoryPath;

    private String referenceOntologyUriString;

    /**
     * List order gives the indices used by the getters and setters, and it is also the order
     * serialize writes rows in.
     */
    private List<BenchmarkTestOntologyDetails> testOntologiesList = new ArrayList<BenchmarkTestOntologyDetails>();

    /**
     * True only when both multialiasBaseLocal and multialiasLocalExtension are non-blank after
     * trimming; reloadAliasesMap recomputes it on every call.
     */
    private boolean multialias = false;

    /**
     * A test URI matches the multialias rule when it starts with this prefix and ends with
     * multialiasAddressExtension. If both are empty, every URI matches, because startsWith and
     * endsWith accept an empty string.
     */
    private String multialiasBaseAddress = "";

    private String multialiasAddressExtension = "";

    /**
     * The alias is multialiasBaseLocal + the row's matchingResultSubdirectory +
     * multialiasLocalExtension. For example, "L/" + "101" + ".owl" gives "L/101.owl".
     */
    private String multialiasBaseLocal = "";

    private String multialiasLocalExtension = "";

    /**
     * The list itself is returned by getOntologyAliasesList, so changes made through that
     * reference reach aliasesMap only at the next reloadAliasesMap.
     */
    private List<BenchmarkOntologyAlias> ontologyAliasesList = new ArrayList<BenchmarkOntologyAlias>();

    private Map<String, String> aliasesMap = new HashMap<String, String>();

    /**
     * Reads only the first <benchmark> element found anywhere under documentElement and logs each
     * value it reads. A missing <benchmark> gives an inactive object, while a <benchmark> without
     * <referenceOntology> throws.
     */
    public BenchmarkSettings(PrintWriter logFile, Element documentElement)
                                                 throws MandatoryTagNotFoundException {
        logFile.println("Reading Benchmark Settings...");

        NodeList nodeList = documentElement.getElementsByTagName(BENCHMARK_TAG_NAME);
        if (nodeList.getLength() > 0) {
            Element element = (Element) nodeList.item(0);
            this.description = element.getAttribute("description");
            logFile.println("Description: " + this.description);
            this.resultsDirectoryPath = element.getAttribute("resultsDirectoryPath");
            logFile.println("Results directory: " + this.resultsDirectoryPath);

            this.benchmarkActive = false;
            // getAttribute returns an empty string for a missing attribute, so any value other
            // than exactly "true" leaves the benchmark inactive.
            if (element.getAttribute("active").equals("true")) {
                this.benchmarkActive = true;
            }

            this.multialias = false;
            // Only the first <multialias> counts. It turns the rule on only if both local parts
            // are non-blank, the same test reloadAliasesMap applies.
            NodeList subNodeList = element.getElementsByTagName("multialias");
            if (subNodeList.getLength() > 0) {
                Element subElement = (Element) subNodeList.item(0);
                this.multialias = true;
                this.multialiasBaseAddress = subElement.getAttribute("baseAddress");
                this.multialiasAddressExtension = subElement.getAttribute("addressExtension");
                this.multialiasBaseLocal = subElement.getAttribute("baseLocal");
                this.multialiasLocalExtension = subElement.getAttribute("localExtension");

                if (this.multialiasBaseLocal.trim().equals("") ||
                        this.multialiasLocalExtension.trim().equals("")) {
                    this.multialias = false;
                }
            }

            subNodeList = element.getElementsByTagName("referenceOntology");
            if (subNodeList.getLength() > 0) {
                Element subElement = (Element) subNodeList.item(0);
                this.referenceOntologyUriString = subElement.getAttribute("uri");

                // The search runs from the <benchmark> element, not from <referenceOntology>, so
                // <testOntology> elements at any depth inside <benchmark> are read in document
                // order.
                subNodeList = element.getElementsByTagName("testOntology");
                for (int i = 0; i < subNodeList.getLength(); i++) {
                    subElement = (Element) subNodeList.item(i);

                    String testOntologyUri = subElement.getAttribute("uri");
                    String alignmentUri = subElement.getAttribute("alignmentUri");
                    String matchingResultSubdirectory = subElement.getAttribute("matchingResultSubdirectory");
                    boolean active = "true".equals(subElement.getAttribute("active"));
                    testOntologiesList.add(new BenchmarkTestOntologyDetails(
                            testOntologyUri,
                            alignmentUri,
                            matchingResultSubdirectory,
                            active
                    ));
                    logFile.println("[" + i + "] " + testOntologyUri + " - "
                            + alignmentUri + " - <results>"
                            + matchingResultSubdirectory);

                    // Entries put here are cleared and recomputed by the reloadAliasesMap call
                    // after the loops, and this pass also logs each derived alias.
                    if (this.multialias && testOntologyUri.startsWith(this.multialiasBaseAddress) &&
                            testOntologyUri.endsWith(this.multialiasAddressExtension)) {
                        String alias = this.multialiasBaseLocal +
                                matchingResultSubdirectory +
                                this.multialiasLocalExtension;
                        this.aliasesMap.put(testOntologyUri, alias);
                        logFile.println("  <ALIAS> " + alias);
                    }
                }

                // Explicit aliases are read after the test rows, and because put replaces values,
                // an explicit alias overrides a multialias entry for the same URI.
                subNodeList = element.getElementsByTagName("alias");
                for (int i = 0; i < subNodeList.getLength(); i++) {
                    Element aliasElement = (Element) subNodeList.item(i);

                    String address = aliasElement.getAttribute("address");
                    String local = aliasElement.getAttribute("local");
                    this.ontologyAliasesList.add(new BenchmarkOntologyAlias(address, local));
                    this.aliasesMap.put(address, local);
                    logFile.println("<ALIAS> " + address + " - " + local);
                    //uwaga: podane aliasy mają wyższy priorytet niż multialias.
                }

                // Rebuilding the map here makes the loaded state follow the same rules as later
                // edits, including removal for an empty local.
                reloadAliasesMap();

                if (this.benchmarkActive) {
                    logFile.println("Benchmark tests will be performed.");
                } else {
                    logFile.println("Benchmark tests will not be performed.");
                }
            } else {
                // When <referenceOntology> is missing, nothing is returned; the caller gets
                // MandatoryTagNotFoundException naming the tag.
                throw new MandatoryTagNotFoundException("referenceOntology");
            }
        } else {
            // The description, results path and reference URI stay null, and both lists stay
            // empty.
            this.benchmarkActive = false;
            logFile.println("<" + BENCHMARK_TAG_NAME + "> not found.");
        }
    }

    /**
     * Deep copy used by Copy: rows and aliases are duplicated one by one, and the map is refilled
     * entry by entry, so no mutable object is shared with the source.
     */
    private BenchmarkSettings(BenchmarkSettings benchmarkSettings) {
        this.benchmarkActive = benchmarkSettings.benchmarkActive;
        this.description = benchmarkSettings.description;
        this.resultsDirectoryPath = benchmarkSettings.resultsDirectoryPath;
        this.referenceOntologyUriString = benchmarkSettings.referenceOntologyUriString;

        this.testOntologiesList = new ArrayList<BenchmarkTestOntologyDetails>(benchmarkSettings.testOntologiesList.size());
        for (BenchmarkTestOntologyDetails testOntologyDetails : benchmarkSettings.testOntologiesList) {
            this.testOntologiesList.add(testOntologyDetails.Copy());
        }

        this.multialias = benchmarkSettings.multialias;
        this.multialiasBaseAddress = benchmarkSettings.multialiasBaseAddress;
        this.multialiasAddressExtension = benchmarkSettings.multialiasAddressExtension;
        this.multialiasBaseLocal = benchmarkSettings.multialiasBaseLocal;
        this.multialiasLocalExtension = benchmarkSettings.multialiasLocalExtension;

        this.ontologyAliasesList = new ArrayList<BenchmarkOntologyAlias>(benchmarkSettings.ontologyAliasesList.size());
        for (BenchmarkOntologyAlias ontologyAlias : benchmarkSettings.ontologyAliasesList) {
            this.ontologyAliasesList.add(ontologyAlias.Copy());
        }

        this.aliasesMap = new HashMap<String, String>(benchmarkSettings.aliasesMap.size());
        for (Map.Entry<String, String> alias : benchmarkSettings.aliasesMap.entrySet()) {
            this.aliasesMap.put(alias.getKey(), alias.getValue());
        }
    }

    /**
     * Recomputes multialias from the local parts, then rebuilds the map from empty: multialias
     * entries and explicit aliases in that order so explicit ones win, so a URI that no longer
     * matches a rule loses its old alias.
     */
    public void reloadAliasesMap() {
        this.aliasesMap.clear();
        // A blank local part turns the rule off even after setMultiAlias set it to true. Blank
        // base address or address extension only widen what matches.
        if (this.multialiasBaseLocal.trim().equals("") ||
                this.multialiasLocalExtension.trim().equals("")) {
            this.multialias = false;
        } else {
            this.multialias = true;
        }

        if (this.multialias) {
            for (BenchmarkTestOntologyDetails testOntologyDetails : this.testOntologiesList) {
                if (testOntologyDetails.testOntologyUriString.startsWith(this.multialiasBaseAddress) &&
                        testOntologyDetails.testOntologyUriString.endsWith(this.multialiasAddressExtension)) {
                    String alias = this.multialiasBaseLocal +
                            testOntologyDetails.matchingResultSubdirectory +
                            this.multialiasLocalExtension;
                    this.aliasesMap.put(testOntologyDetails.testOntologyUriString, alias);
                }
            }
        }

        // For example, with a multialias entry for URI "X/101/o.owl", an alias row for that URI
        // with local "" removes the entry, and one with local "M" replaces it with "M".
        for (BenchmarkOntologyAlias ontologyAlias : this.ontologyAliasesList) {
            if (!ontologyAlias.ontologyAlias.equals("")) {
                this.aliasesMap.put(ontologyAlias.ontologyUriString, ontologyAlias.ontologyAlias);
            } else {
                if (this.aliasesMap.containsKey(ontologyAlias.ontologyUriString)) {
                    this.aliasesMap.remove(ontologyAlias.ontologyUriString);
                }
            }
        }
    }

    public BenchmarkSettings Copy() {
        return new BenchmarkSettings(this);
    }

    public boolean isBenchmarkActive() {
        return benchmarkActive;
    }

    public void setBenchmarkActive(boolean active) {
        this.benchmarkActive = active;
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

    public String getReferenceOntologyUriString() {
        return referenceOntologyUriString;
    }

    public void setReferenceOntologyUriString(String referenceOntologyUriString) {
        this.referenceOntologyUriString = referenceOntologyUriString;
    }

    public int getTestOntologiesQuantity() {
        return testOntologiesList.size();
    }

    /**
     * An index outside 0 to getTestOntologiesQuantity() - 1 makes List.get throw
     * IndexOutOfBoundsException. The same holds for every index-based accessor here.
     */
    public String getTestOntologyUriString(int index) {
        return testOntologiesList.get(index).testOntologyUriString;
    }

    /**
     * The map is rebuilt because the URI decides whether the multialias rule matches and which key
     * an alias gets.
     */
    public void setTestOntologyUriString(int index, String newValue) {
        testOntologiesList.get(index).testOntologyUriString = newValue;
        reloadAliasesMap();
    }

    public String getTestOntologyAlignmentUriString(int index) {
        return testOntologiesList.get(index).alignmentUriString;
    }

    public void setTestOntologyAlignmentUriString(int index, String newValue) {
        testOntologiesList.get(index).alignmentUriString = newValue;
        reloadAliasesMap();
    }

    public String getTestOntologyMatchingResultSubdirectory(int index) {
        return testOntologiesList.get(index).matchingResultSubdirectory;
    }

    /**
     * The subdirectory is the middle part of a multialias alias, so the map is rebuilt.
     */
    public void setTestOntologyMatchingResultSubdirectory(int index, String newValue) {
        testOntologiesList.get(index).matchingResultSubdirectory = newValue;
        reloadAliasesMap();
    }

    public boolean getTestOntologyActive(int index) {
        return testOntologiesList.get(index).active;
    }

    /**
     * The active flag plays no part in aliasing, so the map is not rebuilt.
     */
    public void setTestOntologyActive(int index, boolean newValue) {
        testOntologiesList.get(index).active = newValue;
    }

    /**
     * A fresh HashMap each call, so changes to the result never reach this object.
     */
    public Map<String, String> getAliasesMap() {
        return new HashMap<String, String>(this.aliasesMap);
    }

    /**
     * Returns 4, the same as the number of fields in a test row.
     */
    public static int getDetailsQuantity() {
        return 4;
    }

    /**
     * Appends a blank, inactive row and returns its index, which is the last one. The map is not
     * rebuilt here, so the row takes part only at the next reloadAliasesMap.
     */
    public int addEmptyTestOntology() {
        BenchmarkTestOntologyDetails emptyDetails =
                new BenchmarkTestOntologyDetails("", "", "", false);
        testOntologiesList.add(emptyDetails);

        return testOntologiesList.size() - 1;
    }

    /**
     * Later rows shift down by one index, so index values a caller held for them go stale.
     */
    public void removeTestOntology(int rowIndex) {
        testOntologiesList.remove(rowIndex);
        reloadAliasesMap();
    }

    /**
     * Appends one <benchmark> under parentElement, using the attribute names the constructor
     * reads, so a serialized object can be read back. <referenceOntology> is always written, and
     * <multialias> is written even when the rule is off. aliasesMap is not written because it is
     * rebuilt on load.
     */
    public void serialize(Element parentElement) {
        Document document = parentElement.getOwnerDocument();

        Element element = document.createElement(BENCHMARK_TAG_NAME);
        element.setAttribute("active", this.benchmarkActive ? "true" : "false");
        element.setAttribute("description", this.description);
        element.setAttribute("resultsDirectoryPath", this.resultsDirectoryPath);
        parentElement.appendChild(element);

        Element subElement = document.createElement("referenceOntology");
        subElement.setAttribute("uri", this.referenceOntologyUriString);
        element.appendChild(subElement);

        for (BenchmarkTestOntologyDetails testOntologyDetails : this.testOntologiesList) {
            subElement = document.createElement("testOntology");
            subElement.setAttribute("uri", testOntologyDetails.testOntologyUriString);
            subElement.setAttribute("alignmentUri", testOntologyDetails.alignmentUriString);
            subElement.setAttribute("matchingResultSubdirectory", testOntologyDetails.matchingResultSubdirectory);
            subElement.setAttribute("active", testOntologyDetails.active ? "true" : "false");
            element.appendChild(subElement);
        }

        subElement = document.createElement("multialias");
        subElement.setAttribute("baseAddress", this.multialiasBaseAddress);
        subElement.setAttribute("addressExtension", this.multialiasAddressExtension);
        subElement.setAttribute("baseLocal", this.multialiasBaseLocal);
        subElement.setAttribute("localExtension", this.multialiasLocalExtension);
        element.appendChild(subElement);

        for (BenchmarkOntologyAlias ontologyAlias : this.ontologyAliasesList) {
            subElement = document.createElement("alias");
            subElement.setAttribute("address", ontologyAlias.ontologyUriString);
            subElement.setAttribute("local", ontologyAlias.ontologyAlias);
            element.appendChild(subElement);
        }
    }

    public boolean isMultialias() {
        return multialias;
    }

    public String getMultialiasAddressExtension() {
        return multialiasAddressExtension;
    }

    public String getMultialiasBaseAddress() {
        return multialiasBaseAddress;
    }

    public String getMultialiasBaseLocal() {
        return multialiasBaseLocal;
    }

    public String getMultialiasLocalExtension() {
        return multialiasLocalExtension;
    }

    /**
     * The live list is returned, not a copy.
     */
    public List<BenchmarkOntologyAlias> getOntologyAliasesList() {
        return ontologyAliasesList;
    }

    /**
     * The given list is stored by reference, not copied, and the map is rebuilt from it right
     * away.
     */
    public void setOntologyAliasesList(List<BenchmarkOntologyAlias> ontologyAliasesList) {
        this.ontologyAliasesList = ontologyAliasesList;
        reloadAliasesMap();
    }

    /**
     * The flag set to true here is recomputed by reloadAliasesMap. Blank baseLocal or
     * localExtension still leaves multialias off.
     */
    public void setMultiAlias(String multialiasBaseAddress,
                              String multialiasAddressExtension,
                              String multialiasBaseLocal,
                              String multialiasLocalExtension) {
        this.multialias = true;
        this.multialiasBaseAddress = multialiasBaseAddress;
        this.multialiasAddressExtension = multialiasAddressExtension;
        this.multialiasBaseLocal = multialiasBaseLocal;
        this.multialiasLocalExtension = multialiasLocalExtension;

        reloadAliasesMap();
    }
}
