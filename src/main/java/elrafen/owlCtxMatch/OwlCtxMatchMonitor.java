/*
 * Carries the progress of one matching run between two ontologies in volatile fields, so one
 * thread can run the matcher while another polls the getters. Package-private setters let only
 * classes in this package report progress, while stopMatching is public so an outside caller can
 * ask the run to stop. matchingStarted must be called first in each run. It records both ontology
 * URIs and resets every phase to NOT_RUN and every count and index to -1, meaning not yet
 * reported. Phases then move to IN_PROGRESS and DONE through their started and ended setters.
 */
package elrafen.owlCtxMatch;

public class OwlCtxMatchMonitor {
	
	/**
	 * Set only by stopMatching and never cleared in this class, not even by matchingStarted, so
	 * once a stop is requested every later run on this monitor also sees it.
	 */
	private volatile boolean stopMatching = false;
	/**
	 * Set true at the start of each run and cleared by isFirstRead, giving a poller a signal that
	 * a new run began.
	 */
	private volatile boolean firstRead = false;
	private volatile boolean inProgress = false;
	private volatile String ontology1UriString;
	private volatile String ontology2UriString;
	
	private volatile Status classification1 = Status.NOT_RUN;
	private volatile Status classification2 = Status.NOT_RUN;
	
	/**
	 * -1 until the matcher reports a count for that ontology; the setters store any value they are
	 * given.
	 */
	private volatile int classes1Quantity = -1;
	private volatile int classes2Quantity = -1;
	private volatile int properties1Quantity = -1;
	private volatile int properties2Quantity = -1;
	
	private volatile Status structure1 = Status.NOT_RUN;
	private volatile Status structure2 = Status.NOT_RUN;
	
	private volatile Status classesWordsMeaningsRelations = Status.NOT_RUN;
	private volatile Status propertiesWordsMeaningsRelations = Status.NOT_RUN;
	
	/**
	 * Like the indexes and quantities below, -1 marks a value not yet reported in the current run.
	 */
	private volatile int propertyMatchingPhase = -1;
	private volatile int classMatchingIndex1 = -1;
	private volatile int classMatchingIndex2 = -1;
	private volatile int classMatchingQuantity1 = -1;
	private volatile int classMatchingQuantity2 = -1;
	
	private volatile int propertyMatchingIndex1 = -1;
	private volatile int propertyMatchingIndex2 = -1;
	private volatile int propertyMatchingQuantity1 = -1;
	private volatile int propertyMatchingQuantity2 = -1;
	
	private volatile Status collectingResults = Status.NOT_RUN;


	
	public void stopMatching() {
		this.stopMatching = true;
	}
	
	public boolean isStopMatching() {
		return stopMatching;
	}

	void matchingStarted(String firstOntologyUri, String secondOntologyUri) {
		firstRead = true;
		inProgress = true;
		ontology1UriString = firstOntologyUri;
		ontology2UriString = secondOntologyUri;
		classification1 = Status.NOT_RUN;
		classification2 = Status.NOT_RUN;
		classes1Quantity = -1;
		classes2Quantity = -1;
		properties1Quantity = -1;
		properties2Quantity = -1;
		structure1 = Status.NOT_RUN;
		structure2 = Status.NOT_RUN;
		classesWordsMeaningsRelations = Status.NOT_RUN;
		propertiesWordsMeaningsRelations = Status.NOT_RUN;
		
		propertyMatchingPhase = -1;
		classMatchingIndex1 = -1;
		classMatchingIndex2 = -1;
		classMatchingQuantity1 = -1;
		classMatchingQuantity2 = -1;
		
		propertyMatchingIndex1 = -1;
		propertyMatchingIndex2 = -1;
		propertyMatchingQuantity1 = -1;
		propertyMatchingQuantity2 = -1;
		
		collectingResults = Status.NOT_RUN;
	}
	
	void matchingEnded() {
		inProgress = false;
	}
	/**
	 * Both this and matchingEnded only clear inProgress; the phase statuses keep their last
	 * values, so after a failure a reader can still see which phase was IN_PROGRESS.
	 */
	public void matchingException() {
		inProgress = false;
	}
	
	public boolean isFirstRead() {
		// Read-and-clear: returns true on the first call after matchingStarted and false on later
		// calls until the next run starts.
		boolean firstReadOld = firstRead;
		firstRead = false;
		return firstReadOld;
	}

	public boolean isInProgress() {
		return inProgress;
	}

	public Status getClassification1Status() {
		return classification1;
	}
	public Status getClassification2Status() {
		return classification2;
	}

	void setClassification1Started() {
		classification1 = Status.IN_PROGRESS;
	}
	void setClassification1Ended() {
		classification1 = Status.DONE;
	}
	void setClassification2Started() {
		classification2 = Status.IN_PROGRESS;
	}
	void setClassification2Ended() {
		classification2 = Status.DONE;
	}
	
	public int getClasses1Quantity() {
		return classes1Quantity;
	}
	void setClasses1Quantity(int classes1Quantity) {
		this.classes1Quantity = classes1Quantity;
	}
	public int getClasses2Quantity() {
		return classes2Quantity;
	}
	void setClasses2Quantity(int classes2Quantity) {
		this.classes2Quantity = classes2Quantity;
	}
	public int getProperties1Quantity() {
		return properties1Quantity;
	}
	void setProperties1Quantity(int properties1Quantity) {
		this.properties1Quantity = properties1Quantity;
	}
	public int getProperties2Quantity() {
		return properties2Quantity;
	}
	void setProperties2Quantity(int properties2Quantity) {
		this.properties2Quantity = properties2Quantity;
	}
	
	public String getOntology2UriString() {
		return ontology2UriString;
	}
	public String getOntology1UriString() {
		return ontology1UriString;
	}

	public Status getStructure1Status() {
		return structure1;
	}
	void setStructure1Started() {
		structure1 = Status.IN_PROGRESS;
	}
	void setStructure1Ended() {
		structure1 = Status.DONE;
	}
	public Status getStructure2Status() {
		return structure2;
	}
	void setStructure2Started() {
		structure2 = Status.IN_PROGRESS;
	}
	void setStructure2Ended() {
		structure2 = Status.DONE;
	}

	public Status getClassesWordsMeaningsRelations() {
		return classesWordsMeaningsRelations;
	}
	void setClassesWordsMeaningsRelationsStarted() {
		classesWordsMeaningsRelations = Status.IN_PROGRESS;
	}
	void setClassesWordsMeaningsRelationsEnded() {
		classesWordsMeaningsRelations = Status.DONE;
	}

	public Status getPropertiesWordsMeaningsRelations() {
		return propertiesWordsMeaningsRelations;
	}
	void setPropertiesWordsMeaningsRelationsStarted() {
		propertiesWordsMeaningsRelations = Status.IN_PROGRESS;
	}
	void setPropertiesWordsMeaningsRelationsEnded() {
		propertiesWordsMeaningsRelations = Status.DONE;
	}
	
	public int getClassMatchingIndex1() {
		return classMatchingIndex1;
	}
	void setClassMatchingIndex1(int classMatchingIndex1) {
		this.classMatchingIndex1 = classMatchingIndex1;
	}
	public int getClassMatchingIndex2() {
		return classMatchingIndex2;
	}
	void setClassMatchingIndex2(int classMatchingIndex2) {
		this.classMatchingIndex2 = classMatchingIndex2;
	}
	public int getClassMatchingQuantity1() {
		return classMatchingQuantity1;
	}
	void setClassMatchingQuantity1(int classMatchingQuantity1) {
		this.classMatchingQuantity1 = classMatchingQuantity1;
	}
	public int getClassMatchingQuantity2() {
		return classMatchingQuantity2;
	}
	void setClassMatchingQuantity2(int classMatchingQuantity2) {
		this.classMatchingQuantity2 = classMatchingQuantity2;
	}


	public int getPropertyMatchingIndex1() {
		return propertyMatchingIndex1;
	}
	void setPropertyMatchingIndex1(int propertyMatchingIndex1) {
		this.propertyMatchingIndex1 = propertyMatchingIndex1;
	}
	public int getPropertyMatchingIndex2() {
		return propertyMatchingIndex2;
	}
	void setPropertyMatchingIndex2(int propertyMatchingIndex2) {
		this.propertyMatchingIndex2 = propertyMatchingIndex2;
	}
	public int getPropertyMatchingPhase() {
		return propertyMatchingPhase;
	}
	void setPropertyMatchingPhase(int propertyMatchingPhase) {
		this.propertyMatchingPhase = propertyMatchingPhase;
	}
	public int getPropertyMatchingQuantity1() {
		return propertyMatchingQuantity1;
	}
	void setPropertyMatchingQuantity1(int propertyMatchingQuantity1) {
		this.propertyMatchingQuantity1 = propertyMatchingQuantity1;
	}
	public int getPropertyMatchingQuantity2() {
		return propertyMatchingQuantity2;
	}
	void setPropertyMatchingQuantity2(int propertyMatchingQuantity2) {
		this.propertyMatchingQuantity2 = propertyMatchingQuantity2;
	}
	
	public Status getCollectingResultsStatus() {
		return collectingResults;
	}
	void setCollectingResultsStarted() {
		collectingResults = Status.IN_PROGRESS;
	}
	void setCollectingResultsEnded() {
		collectingResults = Status.DONE;
	}
	
	/**
	 * A phase goes from NOT_RUN to IN_PROGRESS through its started setter and to DONE through its
	 * ended setter; matchingStarted resets all of them to NOT_RUN.
	 */
	public enum Status {
		NOT_RUN,
		IN_PROGRESS,
		DONE
	}

}
