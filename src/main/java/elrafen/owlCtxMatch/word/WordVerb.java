/*
 * Decides how two English verbs relate by comparing their WordNet senses through JWNL pointer
 * lookups, following the same pairwise scheme as nouns. Here, more general means reachable
 * downward through hyponym pointers, which are troponyms for verbs. Less general means reachable
 * upward through hypernyms alone, with no part–whole links. Base-form lookup also records whether
 * the input was an inflected form, and this changes the type label. Closure and antonym sets are
 * cached per synset in three static maps shared by all calls.
 */
package elrafen.owlCtxMatch.word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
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

public class WordVerb extends Word {

	/*
	 * Key - synset
	 * Value - all its troponyms
	 */
	private static Map<Synset, Set<Synset>> cachedAllTroponymsMap = new HashMap<Synset, Set<Synset>>();
	
	/**
	 * Caches, per starting synset, every synset reachable through direct hypernym pointers, with
	 * the start itself excluded.
	 */
	private static Map<Synset, Set<Synset>> cachedAllHypernymsMap = new HashMap<Synset, Set<Synset>>();
	
	/**
	 * Caches each synset's direct antonyms, one pointer step only; this map is separate from the
	 * noun map of the same name.
	 */
	private static Map<Synset, Set<Synset>> cachedAntonymsMap = new HashMap<Synset, Set<Synset>>();
	
	/**
	 * Set once by a constructor; true when the verb came from a form other than the base or the
	 * base plus "s".
	 */
	final boolean passive;
	
	
	
	private WordVerb(String wordString, IndexWord indexWord, boolean passive) throws JWNLException, ExpressionException {
		super(wordString, indexWord);
		this.passive = passive;
	}
	
	private WordVerb(String wordString, IndexWord indexWord, int[] sensesIndexesArray, boolean passive) throws JWNLException, ExpressionException, Exception {
		super(wordString, indexWord, sensesIndexesArray);
		this.passive = passive;
	}
	
	
	
	public static final List<Word> lookupAllBaseForms(String wordString) throws JWNLException, WordException, ExpressionException {
		// Raw list of the verb base forms of wordString, cast to String one at a time below.
		List allBaseFormsList = lookupAllBaseForms(POS.VERB, wordString);
		List<Word> wordsList = new ArrayList<Word>();
		boolean passive;
		for (Object objBaseForm : allBaseFormsList) {
			String baseForm = (String)objBaseForm;
			// Compares the input with each base form: "run" or "runs" with base "run" gives false,
			// while "ran" with base "run" gives true, and that word is labelled "verb*".
			if (baseForm.equals(wordString) || (baseForm + "s").equals(wordString)) {
				passive = false;
			} else {
				passive = true;
			}
			// A WordException for one base form is printed and skipped, so the other base forms
			// still produce words.
			try {
				wordsList.add(new WordVerb(baseForm, getIndexWord(POS.VERB, baseForm), passive));
			} catch (WordException exception) {
				System.out.println("WordVerb.lookupAllBaseForms problem for: " + wordString);
			}
		}
		return wordsList;
	}
	
	
	
	/*
	 * words factory method
	 */
	public static final WordVerb getPredefinedWordVerb(String wordString, int[] sensesIndexesArray, boolean passive) throws JWNLException, WordException, ExpressionException, Exception {
		// The caller supplies passive directly, since no base form is derived from wordString
		// here.
		return new WordVerb(wordString, getIndexWord(POS.VERB, wordString), sensesIndexesArray, passive);
	}
	
	
	
	@Override
	public String getWordType() {
		if (!passive) {
			return "verb";
		} else {
			return "verb*";
		}
	}
	
	
	
	public static final boolean isEquivalentVerbSynset(Synset synsetA, Synset synsetB) {
		// Relies on JWNL's Synset equality; no pointers are followed.
		return synsetA.equals(synsetB);
	}
	
	
	/*
	 * synsetMoreGeneral - more general synset
	 * synset - less general
	 */
	public static final boolean isMoreGeneralVerbSynset(Synset synsetMoreGeneral, Synset synset) throws JWNLException {
		// The troponym closure is built from hyponym pointers only, so synset must lie any number
		// of steps below synsetMoreGeneral.
		Set<Synset> troponyms = getAllTroponyms(synsetMoreGeneral);
		for (Synset troponym: troponyms) {
			if (troponym.equals(synset)) {
				return true;
			}
		}
		return false;
	}
	
	
	/*
	 * synsetLessGeneral - less general synset
	 * synset - more general
	 */
	public static final boolean isLessGeneralVerbSynset(Synset synsetLessGeneral, Synset synset) throws JWNLException {
		// The closure excludes the start, so a synset never counts as less general than itself.
		Set<Synset> hypernyms = getAllHypernyms(synsetLessGeneral);
		for (Synset hypernym: hypernyms) {
			if (hypernym.equals(synset)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	public static final boolean isContradictionVerbSynset(Synset synsetA, Synset synsetB) throws JWNLException {
		// Only synsetA's direct antonyms are checked, so swapping the arguments can change the
		// result.
		Set<Synset> antonyms = getAntonyms(synsetA);
		for (Synset antonymSynset: antonyms) {
			if (antonymSynset.equals(synsetB)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	private static Set<Synset> getAllHypernyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAllHypernymsMap.containsKey(synset)) {
			// The cached set itself is returned and shared with later callers, so it must not be
			// modified.
			return cachedAllHypernymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		// Also serves as the visited set, so a synset reached twice or through a cycle is expanded
		// only once and the walk terminates.
		Set<Synset> allHypernyms = new LinkedHashSet<Synset>(); // preserve insertion order of elements
		Queue<Synset> queue = new LinkedList<Synset>();
		queue.add(synset);
		Synset queueSynset;
		while ((queueSynset = queue.poll()) != null) {
			if (allHypernyms.contains(queueSynset)) {
				continue; // we have it -> awoid infinite loop
			} else {
				allHypernyms.add(queueSynset);
			}
			// hypernyms
			PointerTargetNodeList directHypernyms = pointerUtils.getDirectHypernyms(queueSynset);
			for (Iterator it = directHypernyms.iterator(); it.hasNext();) {
				PointerTargetNode directHypernymNode = (PointerTargetNode)it.next();
				Synset directHypernym = directHypernymNode.getSynset();
				queue.add(directHypernym);
			}
		}
		// Removing the start leaves only proper hypernyms, even if a pointer cycle led back to it.
		allHypernyms.remove(synset);
		cachedAllHypernymsMap.put(synset, allHypernyms); // store the calculation
		return allHypernyms;
	}
	
	
	
	/**
	 * Same breadth-first walk as getAllHypernyms, but going downward over direct hyponym pointers.
	 */
	private static Set<Synset> getAllTroponyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAllTroponymsMap.containsKey(synset)) {
			return cachedAllTroponymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		Set<Synset> allTroponyms = new LinkedHashSet<Synset>(); // preserve insertion order of elements
		Queue<Synset> queue = new LinkedList<Synset>();
		queue.add(synset);
		Synset queueSynset;
		while ((queueSynset = queue.poll()) != null) {
			if (allTroponyms.contains(queueSynset)) {
				continue; // we have it -> awoid infinite loop
			} else {
				allTroponyms.add(queueSynset);
			}
			// hyponyms
			PointerTargetNodeList directTroponyms = pointerUtils.getDirectHyponyms(queueSynset);
			for (Iterator it = directTroponyms.iterator(); it.hasNext();) {
				PointerTargetNode directTroponymNode = (PointerTargetNode)it.next();
				Synset directTroponym = directTroponymNode.getSynset();
				queue.add(directTroponym);
			}
		}
		// The start is removed before caching, so the cached set and the returned set match.
		allTroponyms.remove(synset);
		cachedAllTroponymsMap.put(synset, allTroponyms); // store the calculation
		return allTroponyms;
	}
	
	
	
	private static Set<Synset> getAntonyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAntonymsMap.containsKey(synset)) {
			return cachedAntonymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		Set<Synset> antonymsSet = new LinkedHashSet<Synset>();
		PointerTargetNodeList antonyms = pointerUtils.getAntonyms(synset);
		for (Iterator it = antonyms.iterator(); it.hasNext();) {
			PointerTargetNode antonymNode = (PointerTargetNode)it.next();
			Synset antonym = antonymNode.getSynset();
			antonymsSet.add(antonym);
		}
		// Empty sets are cached as well, so synsets without antonyms are not looked up again.
		cachedAntonymsMap.put(synset, antonymsSet); // store the calculation
		return antonymsSet;
	}
	
	
	
	/*
	 * equivalence of any two senses wins at once,
	 * otherwise the higher relation over all sense pairs is taken
	 */
	public static final SemanticRelation getWordVerbSemanticRelation(WordVerb wordA, WordVerb wordB) throws JWNLException {
		int sensesQuantityA = wordA.getNonNullSensesQuantity();
		int sensesQuantityB = wordB.getNonNullSensesQuantity();
		// A verb with no non-null sense yields UNKNOWN without any traversal.
		if (sensesQuantityA == 0 || sensesQuantityB == 0) {
			return SemanticRelation.UNKNOWN;
		}
		SemanticRelation globalSemanticRelation = SemanticRelation.UNKNOWN;
		SemanticRelation localSemanticRelation;
		// Every non-null sense pair is compared; for example, 3 and 4 senses give at most 12
		// pairs, or fewer if equivalence returns early.
		for (int iA = 1; iA <= wordA.getSensesQuantity(); iA++) {
			Synset senseA = wordA.getSynset(iA);
			if (senseA != null) {
				for (int iB = 1; iB <= wordB.getSensesQuantity(); iB++) {
					Synset senseB = wordB.getSynset(iB);
					if (senseB != null) {
						// The first matching test decides the pair: equality ends the whole
						// comparison, then the downward, upward and antonym checks follow in that
						// order, and unrelated pairs count as overlapping.
						if (isEquivalentVerbSynset(senseA, senseB)) {
							return SemanticRelation.CTX_EQUIVALENCE;
						} else if (isMoreGeneralVerbSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_MORE_GENERAL;
						} else if (isLessGeneralVerbSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_LESS_GENERAL;
						} else if (isContradictionVerbSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_MISMATCH;
						} else {
							localSemanticRelation = SemanticRelation.CTX_OVERLAPPING;
						}
						globalSemanticRelation = getHigherSemanticRelationValue(globalSemanticRelation, localSemanticRelation);
					}
				}
			}
		}
		return globalSemanticRelation;
	}

}
