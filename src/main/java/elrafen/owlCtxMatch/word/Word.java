package elrafen.owlCtxMatch.word;

import java.util.ArrayList;
import java.util.List;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;
import net.didion.jwnl.dictionary.Dictionary;

import elrafen.owlCtxMatch.SemanticRelation;
import elrafen.owlCtxMatch.exception.ExpressionException;
import elrafen.owlCtxMatch.exception.WordException;
import elrafen.owlCtxMatch.expression.Expression;
import elrafen.owlCtxMatch.expression.ExpressionMultiOr;
import elrafen.owlCtxMatch.expression.Variable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Two words are equal when their class and IndexWord match, regardless of which senses remain
 * after removeSynsets or chosen-sense construction.
 */
public abstract class Word implements Cloneable {
	
	// ----------------------- attributes ---------------


	/* 
	 * BE AWARE! Any changes in this class have to be reflected in 
	 * (a) clone() method
	 * (b) any other code using attributes of this class for determining logical equivalence of words 
	 */

	/** string representation of the word */
	private String wordString;
	
	/** indexWord is the object in JWNL that connects this class with WordNet */ 
	private IndexWord indexWord;

	/** number of senses (i.e. meaning) that the word has in WordNet */
	private int sensesQuantity; 
	
	/** synsets store actual word meaning (which if null not used for creating
	 * the expression) */
	private Synset synsetsArray[];
		
	/** expression created as a set of alternative word meanings i.e. an OR
	 * expression or a single variable
	 */
	private Expression expression;
	
	/** flag that determines whether the word is an entry for a multiword (e.g.
	 * "ice cream") */
	private boolean multiWord = false;

	/** words that will be ignored during creating expressions */
	final private static String WORDS_IGNORED[] =
		{"the",
		 "a", "an",
		 "me", "my", "mine",
		 "you", "your", "yours",
		 "he", "him", "his",
		 "she", "her", "hers",
		 "it", "its",
		 "we", "our", "ours",
		 "they", "them", "their", "theirs"};
	


	// ----------------------- methods --------------------------
	
	/**
	 * Constructor of this class.
	 * @param wordString
	 * @param indexWord
	 * @throws JWNLException
	 * @throws ExpressionException
	 */
    protected Word(String wordString, IndexWord indexWord) throws JWNLException, ExpressionException {
    	
    	// set attributes
    	this.wordString = wordString;
    	this.indexWord = indexWord;
    	// synsetsArray is 1-based: slot 0 is always null and slots 1..sensesQuantity hold senses,
    	// so a word with 3 senses gets an array of length 4.
    	if (indexWord!=null) {
        	// get word meaning
	    	sensesQuantity = indexWord.getSenseCount();
	    	// store meanings inside the word
	    	synsetsArray = new Synset[sensesQuantity+1];
	    	synsetsArray[0] = null;
	    	for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex)
	    		synsetsArray[senseIndex] = indexWord.getSense(senseIndex); 
    	}
    	else { // indexWord==null
	    	// Without an IndexWord the array is empty, so every loop over 1..sensesQuantity runs
	    	// zero times and never indexes it.
	    	sensesQuantity = 0;
	    	synsetsArray = new Synset[0];
    	}
    	
    	// compute semantic expression
    	computeExpression();
    }
    
	/**
	 * Constructor of this class which unlike the previous one takes the
	 * array of CHOSEN senses; the remaining senses are left out.
	 * @param wordString
	 * @param indexWord
	 * @param sensesIndexesArray arrays of CHOSEN senses from which the
	 *     expression will be created 
	 * @throws JWNLException
	 * @throws ExpressionException
	 * @throws Exception
	 */
    protected Word(String wordString, IndexWord indexWord, int sensesIndexesArray[]) throws JWNLException, ExpressionException, Exception {
    	
    	// set attributes
    	this.wordString = wordString;
    	this.indexWord = indexWord;
    	if (indexWord!=null) {
        	// get word meaning
	    	sensesQuantity = indexWord.getSenseCount();
	    	// store meanings inside the word
	    	synsetsArray = new Synset[sensesQuantity+1];
	    	// Senses not named in sensesIndexesArray stay null and so never produce a variable;
	    	// indexes outside 1..sensesQuantity are ignored.
	    	synsetsArray[0] = null;
	    	for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex) {
	    		// is senseIndex in the senseIndexesArray
	    		boolean senseLegible = false;
	    		// compare senses from the senseIndexesArray with senseIndex value
	    		for (int sensesIndex : sensesIndexesArray)
	    			if (sensesIndex == senseIndex) { 
	    				// Duplicate indexes in sensesIndexesArray have no extra effect; the first
	    				// match already selects the sense.
	    				senseLegible = true;
	    				break;
	    			}
	    		if (senseLegible)
	    			synsetsArray[senseIndex] = indexWord.getSense(senseIndex);
	    		else // not legible
	    			synsetsArray[senseIndex] = null;
	    	}
        	// compute semantic expression
        	computeExpression();
    	}
    	else // indexWord == null
    		throw new Exception("wrong IndexWord");
		}

	/**
	 * Computes semantic expression for the word
	 * @throws ExpressionException
	 */
	private void computeExpression() throws ExpressionException {

		// set expression to null
		expression = null;

		// initialize the array for expressions quantity
		List<Variable> variablesList = 
			new ArrayList<Variable>(sensesQuantity);
		
		// Null slots, left by chosen-sense construction or removeSynsets, are skipped, so the
		// expression only covers the senses still present.
		if (sensesQuantity > 0) { // there are ontological meanings for the word
			// create expressions
			for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex) {				
				if (synsetsArray[senseIndex]!=null) {
					Variable newVariable = 
						new Variable(new SynsetWrapper(synsetsArray[senseIndex], wordString, senseIndex));
					variablesList.add(newVariable);
				}
			}
		}
		// create a multi-or expression if more than one non null expression created
		if (variablesList.size() > 1) {
			// Two or more surviving senses become an OR of variables, exactly one becomes that
			// variable, and none becomes a placeholder variable such as "_.word.0" so expression
			// is never null.
			Variable variablesArray[] = new Variable[variablesList.size()];
			variablesArray = variablesList.toArray(variablesArray);
			expression = new ExpressionMultiOr(variablesArray);
		}
		else if (variablesList.size() == 1)
			expression = variablesList.get(0);
		else	// just create an artificial (not legal in WordNet) null expression 
			expression = new Variable(new SynsetWrapper(null, wordString, 0));
	}

	/**
	 * Removes synsets from the list and recomputes the expressions
	 * @param synsetsToBeRemovedList list with synset objects that should be
	 * removed
	 * @throws ExpressionException
	 */
	public void removeSynsets(List<Synset> synsetsToBeRemovedList) throws ExpressionException {
		// Every matching slot is cleared, and synsets that match no slot are ignored; removing all
		// senses leaves the placeholder expression.
		for (Synset synsetToBeRemoved : synsetsToBeRemovedList) { 
			for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex)
				if (synsetToBeRemoved.equals(synsetsArray[senseIndex]))
					synsetsArray[senseIndex] = null;
		}
		// recompute the semantic expression
		computeExpression();
	}
	
	/**
	 * Returns whether word is in the ignored list, i.e. is in the 
	 * {@link #WORDS_IGNORED} list. This list of words contains words that would
	 * have flooded the expressions but without much added value to the
	 * matching process (e.g. "the", "a", "an" etc.)
	 * @param wordString string to be tested
	 * @return
	 */
	final static public boolean isWordIgnored(String wordString) {
		// Matching ignores case, so "The" and "THE" are both ignored.
		for (String wordIgnored : WORDS_IGNORED)
			if (wordString.compareToIgnoreCase(wordIgnored) == 0)
				return true;
		return false;
	}
	
	/**
	 * Returns an index word from WordNet DB corresponding to the word string
	 * that belongs to the specified part of speech
	 * @param wordPos part of speech to which the word belongs (e.g. POS.Noun)
	 * @param wordString
	 * @return an IndexWord object if word is in the WordNet DB
	 * @throws JWNLException
	 * @throws WordException
	 */
	final static protected IndexWord getIndexWord(POS wordPos, String wordString) throws JWNLException, WordException {
		// check whether word is in the WordNet
		IndexWord indexWord = Dictionary.getInstance().lookupIndexWord(wordPos, wordString);
		// The lookup result is never returned as null; a missing word surfaces as a WordException
		// that callers can catch and skip.
		if (indexWord==null)
			// throw the exception when word not found 
			throw new WordException("Word \"" + wordString + "\" (" + wordPos.getLabel() + ") not found.");
		return indexWord;
	}
	
	/**
	 * Looks up the baseform(s) of <var>string</var> for the given part of
	 * speech. For example, the baseform of the noun <i>dogs</i> is <i>dog</i>.
	 * @throws JWNLException
	 * @return The list of baseforms or an empty list if none can be found
	 */
	final static protected List lookupAllBaseForms(POS wordPos, String wordString) throws JWNLException {
		return Dictionary.getInstance().getMorphologicalProcessor().lookupAllBaseForms(wordPos, wordString);
	}		
	
	public static final String getOffsetText(Synset synset) {
		// Offset in uppercase hexadecimal, for example offset 255 gives "FF".
		return Long.toHexString(synset.getOffset()).toUpperCase();
	}
	
	/**
	 * @return Returns the expression.
	 */
	public Expression getExpression() {
		return expression;
	}

	@Override
	public String toString() {
		// Never throws for a null expression, since every constructor path and clone run
		// computeExpression.
		return expression.toString();
	}

	
	/**
	 * @return Returns the sensesQuantity.
	 */
	public int getSensesQuantity() {
		return sensesQuantity;
	}
	/**
	 * @return Returns the number of non null synsets in the word.
	 */
	public int getNonNullSensesQuantity() {
		int nonNullSensesQuantity = 0;
		for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex)
			if (synsetsArray[senseIndex]!=null)
				++nonNullSensesQuantity;
		return nonNullSensesQuantity;
	}
	/**
	 * @param senseNo
	 * @return Returns the specified synset.
	 */
	public Synset getSynset(int senseNo) {
		// Index 0 always returns null, and indexes above sensesQuantity throw
		// ArrayIndexOutOfBoundsException.
		return synsetsArray[senseNo];
	}
	/**
	 * @return Returns the wordString.
	 */
	public String getWordString() {
		return wordString;
	}
	
	/**
	 * @return Returns the word type index.
	 */
	public abstract String getWordType();
	
	/**
	 * Introspectively serializes this object into a DOM tree.
	 * @param parentElement document {@link org.w3c.dom.Element} with which
	 *   the xml root node of the serialization will be associated
	 */
	public void serialize(Element parentElement) {
		Document document = parentElement.getOwnerDocument();
		parentElement.setAttribute("wordString", wordString);
		parentElement.setAttribute("sensesQuantity", Integer.toString(sensesQuantity));
		parentElement.setAttribute("className", this.getClass().getSimpleName());
		parentElement.setAttribute("wordType", getWordType());
		parentElement.setAttribute("expression", expression.toString());
		Element synsetsElement = document.createElement("synsets");
		// The stored slot count is sensesQuantity; removed senses are counted here but left out of
		// the elements below.
		synsetsElement.setAttribute("synsetsQuantity", Integer.toString(synsetsArray.length > 0 ? synsetsArray.length-1 : 0));
		parentElement.appendChild(synsetsElement);
		for (int senseIndex = 1; senseIndex <= sensesQuantity; ++senseIndex) {
			if (synsetsArray[senseIndex]!=null) {
		  		Element synsetElement = document.createElement("synset");
		  		// Only reached when some slot is non-null, which requires an IndexWord, so
		  		// indexWord is non-null here.
		  		synsetElement.setAttribute("word", indexWord.getLemma() + "#" + Integer.toString(senseIndex));
		  		synsetElement.setAttribute("offset", Long.toString(synsetsArray[senseIndex].getOffset()));
		  		synsetsElement.appendChild(synsetElement);
			}
		}
	}
	
	/**
	 * Returns hash code for the word 
	 * @return
	 */
	@Override
	public int hashCode() {
		// Hashes on indexWord alone, consistent with equals, so words differing only in remaining
		// senses share a hash bucket.
		int result = 17;
		if (indexWord == null)
			result = 37*result + 0;
		else
			result = 37*result + indexWord.hashCode();
		return result;
	}
	
	/**
	 * Returns whether two passed words refer to the same meaning i.e. whether
	 * index words (i.e. containing information about lemma and word type like
	 * verb, noun etc. in WordNet) are the same.
	 * @param object object with which this word is compared
	 * @return <i>true</i> if two words are equivalent, <i>false</i> otherwise
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) 
			return true;
    	if ((object == null) || (getClass() != object.getClass()))
    		return false;
    	else {
    		// object is of the same class as this word at this point
    		Word word = (Word) object;
    		// Different subclasses are never equal, even with the same IndexWord.
    		return (indexWord == null) ? (word.indexWord == null) : indexWord.equals(word.indexWord);
    	}
	}
	
	/**
	 * @return Returns the multiWord value.
	 */
	public boolean isMultiWord() {
		return multiWord;
	}
	/**
	 * @param multiWord The multiWord value to set.
	 */
	public void setMultiWord(boolean multiWord) {
		this.multiWord = multiWord;
	}
	
	/**
	 * Cloning would not be necessary if the underlying links to WordNet dataset
	 * did not exist. However, in many cases when we have the same word in
	 * first and second tested expressions we want to check whether it has 
	 * different synsets for different expressions.   
	 * @return
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			Word clonedWord = (Word) super.clone();
			// BE AWARE! Any changes in this class have to be reflected in 
			// (a) clone() method
			// (b) any other code using attributes of this class for determining logical equivalence of words 

			// initialize all changing attributes 
			clonedWord.wordString = wordString;
			clonedWord.indexWord = indexWord;
			clonedWord.sensesQuantity = sensesQuantity;
			// The array is copied so that removing synsets from the clone does not alter this
			// word; the Synset objects themselves are shared.
			clonedWord.synsetsArray = synsetsArray.clone();
			clonedWord.expression = null;
			// Rebuilt rather than shared, so the clone's expression follows its own synsets array.
			clonedWord.computeExpression();
			clonedWord.multiWord = multiWord;		
			return clonedWord;
		}
		catch (Exception exception) {
			// Any failure, including ExpressionException from computeExpression, is reported as
			// CloneNotSupportedException.
			throw new CloneNotSupportedException(exception.getMessage());
		}
	}
	
	/**
	 * Compares two semantic relations without computing any new relation.
	 * @return higher value of two compared semantic relation
	 */
	final protected static SemanticRelation getHigherSemanticRelationValue(SemanticRelation semanticRelationA, SemanticRelation semanticRelationB) {
		// equivalence
		if ((semanticRelationA == SemanticRelation.CTX_EQUIVALENCE) || (semanticRelationB == SemanticRelation.CTX_EQUIVALENCE))
			return SemanticRelation.CTX_EQUIVALENCE;
		// more_general
		else if ((semanticRelationA == SemanticRelation.CTX_MORE_GENERAL) || (semanticRelationB == SemanticRelation.CTX_MORE_GENERAL))
			return SemanticRelation.CTX_MORE_GENERAL;
		// less_general
		else if ((semanticRelationA == SemanticRelation.CTX_LESS_GENERAL) || (semanticRelationB == SemanticRelation.CTX_LESS_GENERAL))
			return SemanticRelation.CTX_LESS_GENERAL;
		// overlapping
		else if ((semanticRelationA == SemanticRelation.CTX_OVERLAPPING) || (semanticRelationB == SemanticRelation.CTX_OVERLAPPING))
			return SemanticRelation.CTX_OVERLAPPING;
		// mismatch
		else if ((semanticRelationA == SemanticRelation.CTX_MISMATCH) || (semanticRelationB == SemanticRelation.CTX_MISMATCH))
			return SemanticRelation.CTX_MISMATCH;
		// otherwise
		else 
			return SemanticRelation.UNKNOWN;

	}	
	
	
	/**
	 * Heuristic function that computes semantic relation between two words.
	 * Word objects have to belong to the same part of speech, otherwise
	 * unknown semantic relation will be returned 
	 * @return semantic relation based on WordNet DB
	 * @throws JWNLException
	 */
	final static public SemanticRelation getWordSemanticRelation(Word wordA, Word wordB) throws JWNLException {
		// Only same-kind pairs are compared; noun–adjective and pairs with AND or NOT words give
		// UNKNOWN.
		if ((wordA instanceof WordNoun) && (wordB instanceof WordNoun))
			return WordNoun.getWordNounSemanticRelation((WordNoun)wordA, (WordNoun)wordB);
		else if ((wordA instanceof WordAdj) && (wordB instanceof WordAdj))
			return WordAdj.getWordAdjSemanticRelation((WordAdj)wordA, (WordAdj)wordB);
		else if ((wordA instanceof WordVerb) && (wordB instanceof WordVerb))
			return WordVerb.getWordVerbSemanticRelation((WordVerb)wordA, (WordVerb)wordB); 
		else
			return SemanticRelation.UNKNOWN;
	}
   
}
