package elrafen.owlCtxMatch.word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.PointerUtils;
import net.didion.jwnl.data.Synset;
import net.didion.jwnl.data.list.PointerTargetNode;
import net.didion.jwnl.data.list.PointerTargetNodeList;

import elrafen.owlCtxMatch.SemanticRelation;
import elrafen.owlCtxMatch.exception.ExpressionException;
import elrafen.owlCtxMatch.exception.WordException;

/**
 * Class representing words from grammatical "adjective" class. When creating
 * new object then JavaWordNet Library used to find all meaning of the word.
 */
public class WordAdj extends Word {

	// ----------------------- attributes --------------------------

	private static Map<Synset, Set<Synset>> cachedAntonymsMap = new HashMap<Synset, Set<Synset>>();
	/**
	 * Static and unsynchronized: entries are shared by all instances and kept for the life of the
	 * class.
	 */
	private static Map<Synset, Set<Synset>> cachedSynonymsMap = new HashMap<Synset, Set<Synset>>();

	
	// ----------------------- methods --------------------------
		
	/**
	 * Constructor of this class
	 * @throws JWNLException
	 */
	private WordAdj(String wordString, IndexWord indexWord) throws JWNLException, ExpressionException {
		super(wordString, indexWord);
	}

	/**
	 * Gets all baseForms of the word as adjective words. Base forms that are
	 * not found in the dictionary are skipped.
	 * @return
	 * @throws JWNLException
	 */
	final public static List<Word> lookupAllBaseForms(String wordString) throws JWNLException, WordException, ExpressionException {
		// One input can yield several base forms; each found form becomes a separate WordAdj.
		List allBaseFormsList = lookupAllBaseForms(POS.ADJECTIVE, wordString);
		List<Word> wordsList = new ArrayList<Word>();			
		for (Object objBaseForm : allBaseFormsList) {
			String baseForm = (String) objBaseForm;
			try {
				Word word = new WordAdj(baseForm, getIndexWord(POS.ADJECTIVE, baseForm));
				wordsList.add(word);
			}
			catch (WordException exception) {
				// A base form missing from the dictionary is reported and skipped, so the returned
				// list may be empty.
				System.out.println("WordAdj.lookupAllBaseForms problem for: " + wordString);
			}
		}
		return wordsList;

	}
	
	/**
	 * Heuristic function that computes semantic relation between two adjective
	 * words. The algorithm:
	 *   1. if there is any equivalent synset pair found then return
	 *      CTX_EQUIVALENCE semantic relation  
	 *   2. if there is no equivalent synset pair found but there is a
	 *      contradiction synset pair found then return CTX_MISMATCH
	 *   3. if there is neither equivalent nor contradiction synset pair found
	 *      then CTX_OVERLAPPING semantic relation should be returned  
	 * @return semantic relation based on WordNet DB
	 * @throws JWNLException
	 */
	final static public SemanticRelation getWordAdjSemanticRelation(WordAdj wordA, WordAdj wordB) throws JWNLException {
		int sensesQuantityA = wordA.getNonNullSensesQuantity();
		int sensesQuantityB = wordB.getNonNullSensesQuantity();
		// A word with every sense removed compares as UNKNOWN rather than as a mismatch.
		if ((sensesQuantityA==0) || (sensesQuantityB==0))
			return SemanticRelation.UNKNOWN;
		else { // (sensesQuantityA>0) && (sensesQuantityB>0)
			SemanticRelation globalSemanticRelation = SemanticRelation.UNKNOWN;
			for (int sensesIndexA = 1;
			         sensesIndexA <= wordA.getSensesQuantity();
			         ++sensesIndexA) {
				Synset synsetA = wordA.getSynset(sensesIndexA);
				if (synsetA!=null) { // non-null object condition
					for (int sensesIndexB = 1;
					         sensesIndexB <= wordB.getSensesQuantity();
					         ++sensesIndexB) {
						Synset synsetB = wordB.getSynset(sensesIndexB);
						if (synsetB!=null) { // non-null object condition
							// Any equivalent pair ends the search at once, because equivalence is
							// the highest possible result.
							if (isEquivalentAdjSynset(synsetA, synsetB))
								// right now get out the synsets pairs loop 
								return SemanticRelation.CTX_EQUIVALENCE;
							else {
								SemanticRelation localSemanticRelation;
								// The antonym test goes only from A to B, so swapping the
								// arguments can change MISMATCH into OVERLAPPING.
								if (isContradictionAdjSynset(synsetA, synsetB))
									localSemanticRelation = SemanticRelation.CTX_MISMATCH;
								else
									localSemanticRelation = SemanticRelation.CTX_OVERLAPPING;
								// OVERLAPPING ranks above MISMATCH, so one non-antonym pair is
								// enough to make the result OVERLAPPING.
								globalSemanticRelation = 
									getHigherSemanticRelationValue(globalSemanticRelation, localSemanticRelation);
							}
						}						
					}
				}
			}
			return globalSemanticRelation;
		}
	}
	
	/**
	 * Returns whether two adjective synsets are equivalent (i.e. they are
	 * the same synset or synonyms)
	 * @return <i>true</i> if two synsets belongs to the same equivalence
	 * relations, <i>false</i> otherwise
	 * @throws JWNLException
	 */
	final public static boolean isEquivalentAdjSynset(Synset synsetA, Synset synsetB) throws JWNLException {		
		// synonyms comparison
		if (synsetA.equals(synsetB))
			return true;
		else {
			// Synonyms are taken only from synsetA, so this test is not necessarily symmetric.
			Set<Synset> synonymsSetA = getSynonyms(synsetA);
			for (Synset synonymA : synonymsSetA) {
				// if synonym then semantic relation is equivalence
				if (synonymA.equals(synsetB))
					return true;				
			}
			return false;
		}
	}
	
	/**
	 * Returns whether two adjective synsets are contradictional/complementary,
	 * i.e. whether synset synsetA has antonyms into the synset synsetB.
	 * <b>Warning!</b> method does not work symmetrically (for relation between
	 * synsetB and synsetA), so <i>isContradictionAdjSynset(synsetA,
	 * synsetB)</i> may differ from <i>isContradictionAdjSynset(synsetB,
	 * synsetA)</i>.
	 * @return <i>true</i> if antonyms found, <i>false</i> otherwise
	 * @throws JWNLException
	 */
	final public static boolean isContradictionAdjSynset(Synset synsetA, Synset synsetB) throws JWNLException {
		// antonyms
		Set<Synset> antonymsSetA = getAntonyms(synsetA);
		for (Synset antonymA : antonymsSetA) {
			if (antonymA.equals(synsetB))
				return true;
		}
		return false;
	}
			
    /**
     * Returns a set of synonyms for a given adjective synset
     * @param synset a word for which the synonyms should be found
     * @return set of synonyms, empty if none found
     * @throws JWNLException
     */
    private static Set<Synset> getSynonyms(Synset synset) throws JWNLException {
    	// check first whether synonyms are already computed
    	if (cachedSynonymsMap.containsKey(synset))
    		return cachedSynonymsMap.get(synset);
    	else {
    		// create synonyms for a synset
	    	PointerUtils pointerUtils = PointerUtils.getInstance();
	    	Set<Synset> synonymsSet = new LinkedHashSet<Synset>();
	        PointerTargetNodeList  synonyms =  pointerUtils.getSynonyms (synset);
	        for (Iterator it = synonyms.iterator(); it.hasNext();) {
	        	Synset synonym = ((PointerTargetNode)it.next()).getSynset();
	        	synonymsSet.add(synonym);
	        }
	        // The cached set itself is handed out, so a caller modifying it would change later
	        // results.
	        cachedSynonymsMap.put(synset, synonymsSet);
	        return synonymsSet;
    	}
    }
    
    /**
     * Returns a set of all antonyms of a given adjective synset
     * @param synset a word for which the antonym should be found
     * @return set of antonyms, empty if none found
     * @throws JWNLException
     */
    private static Set<Synset> getAntonyms(Synset synset) throws JWNLException {
    	// check first whether antonyms are already computed
    	if (cachedAntonymsMap.containsKey(synset))
    		return cachedAntonymsMap.get(synset);
    	else { // create antonyms for a synset
	    	PointerUtils pointerUtils = PointerUtils.getInstance();
	    	Set<Synset> antonymsSet = new LinkedHashSet<Synset>();
	        PointerTargetNodeList  antonyms =  pointerUtils.getAntonyms(synset);
	        for (Iterator it = antonyms.iterator(); it.hasNext();) {
	        	Synset antonym = ((PointerTargetNode)it.next()).getSynset();
	        	antonymsSet.add(antonym);
	        }
	        // Empty sets are cached too, so synsets without antonyms are looked up only once.
	        cachedAntonymsMap.put(synset, antonymsSet);
	        return antonymsSet;
    	}
    }
    
	/**
	 * @return Returns the word type index.
	 */
    @Override
	public String getWordType() {
		return "adj";
	}
}
