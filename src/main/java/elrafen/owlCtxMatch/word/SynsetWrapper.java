package elrafen.owlCtxMatch.word;

import net.didion.jwnl.data.Synset;

/**
 * Wrapper for the synset class which in a form of atomic expressions occurs
 * in the contextual boxes/expressions
 */
public class SynsetWrapper {
	
	// ----------------------- attributes --------------------------

	/** word meaning from WordNet */
	private Synset synset;
	/** canonical string representation of the synset */
	private String canonicalForm;

	
	// ----------------------- methods --------------------------
	 
    /**
     * Constructor of this class
     */
    public SynsetWrapper(Synset synset, String wordString, int senseNo) {
    	// The canonical form is fixed here, so toString reflects only the values given to the
    	// constructor.
    	this.synset = synset;
    	// With a null synset "_" takes the place of the part-of-speech label, and spaces in the
    	// word become dots; for example "ice cream", sense 0, gives "_.ice.cream.0".
    	if (synset!=null)
    		canonicalForm = synset.getPOS().getLabel() + "." + wordString.replace(" ",".") + "." + senseNo;
    	else // isNull
    		canonicalForm = "_." + wordString.replace(" ",".") + "." + senseNo;
    }
    
	@Override
	public String toString() {
		return canonicalForm;
	}

	/**
	 * @return Returns the synset.
	 */
	final public Synset getSynset() {
		return synset;
	}
}
