/*
 * Decides how two English nouns relate by comparing their WordNet senses through JWNL pointer
 * lookups. Factory methods build WordNoun objects from a string, either one per noun base form or
 * for a given list of sense indexes. getWordNounSemanticRelation compares every pair of non-null
 * senses. For each pair it tests equality, then reachability downward through hyponyms and
 * meronyms, then upward through hypernyms and holonyms, then direct antonymy. The closure and
 * antonym sets are computed once per synset and kept in three static maps shared by every instance
 * and every call.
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

public class WordNoun extends Word {
	
	/*
	 * Key - synset
	 * Value - all its hyponyms and meronyms
	 */
	private static Map<Synset, Set<Synset>> cachedAllHyponymsAndMeronymsMap = new HashMap<Synset, Set<Synset>>();
	
	/**
	 * Caches, per starting synset, every synset reachable upward through direct hypernym and
	 * holonym pointers, with the start itself excluded; filled by getAllHypernymsAndHolonyms.
	 */
	private static Map<Synset, Set<Synset>> cachedAllHypernymsAndHolonymsMap = new HashMap<Synset, Set<Synset>>();
	
	/**
	 * Caches each synset's direct antonyms; only one pointer step is taken and no closure is
	 * built.
	 */
	private static Map<Synset, Set<Synset>> cachedAntonymsMap = new HashMap<Synset, Set<Synset>>();
	
	
	
	/**
	 * Private, so words are created only through the static factory methods below; the superclass
	 * takes the senses from the IndexWord.
	 */
	private WordNoun(String wordString, IndexWord indexWord) throws JWNLException, ExpressionException {
		super(wordString, indexWord);
	}
	
	/**
	 * Limits the noun to the given sense indexes; the superclass decides how the array is read.
	 */
	private WordNoun(String wordString, IndexWord indexWord, int[] sensesIndexesArray) throws JWNLException, ExpressionException, Exception {
		super(wordString, indexWord, sensesIndexesArray);
	}
	
	
	
	/*
	 * words factory method
	 */
	public static final List<Word> lookupAllBaseForms(String wordString) throws JWNLException, WordException, ExpressionException {
		// The inherited lookup returns a raw List, and each element is cast to String below as one
		// noun base form of wordString.
		List allBaseFormsList = lookupAllBaseForms(POS.NOUN, wordString);
		List<Word> wordsList = new ArrayList<Word>();
		for (Object objBaseForm : allBaseFormsList) {
			String baseForm = (String)objBaseForm;
			// A WordException for one base form is printed and skipped, so the other base forms
			// still yield words; any other exception aborts the whole lookup.
			try {
				wordsList.add(new WordNoun(baseForm, getIndexWord(POS.NOUN, baseForm)));
			} catch (WordException exception) {
				System.out.println("WordNoun.lookupAllBaseForms problem for: " + wordString);
			}
		}
		// May be empty if no base form was found or if every one failed.
		return wordsList;
	}
	
	
	
	/*
	 * words factory method
	 */
	public static final WordNoun getPredefinedWordNoun(String wordString, int[] sensesIndexesArray) throws JWNLException, WordException, ExpressionException, Exception {
		// Unlike lookupAllBaseForms, this uses wordString as given, with no base-form lookup.
		return new WordNoun(wordString, getIndexWord(POS.NOUN, wordString), sensesIndexesArray);
	}
	
	
	/*
	 * equivalence of any two senses wins at once,
	 * otherwise the higher relation over all sense pairs is taken
	 */
	public static final SemanticRelation getWordNounSemanticRelation(WordNoun wordA, WordNoun wordB) throws JWNLException {
		int sensesQuantityA = wordA.getNonNullSensesQuantity();
		int sensesQuantityB = wordB.getNonNullSensesQuantity();
		// A word with no usable sense cannot be compared, so UNKNOWN is returned before any
		// WordNet traversal.
		if (sensesQuantityA == 0 || sensesQuantityB == 0) {
			return SemanticRelation.UNKNOWN;
		}
		SemanticRelation globalSemanticRelation = SemanticRelation.UNKNOWN;
		SemanticRelation localSemanticRelation;
		// Indexes run from 1 to getSensesQuantity inclusive, and null senses at some indexes are
		// skipped; this is why the non-null count is checked separately above.
		for (int iA = 1; iA <= wordA.getSensesQuantity(); iA++) {
			Synset senseA = wordA.getSynset(iA);
			if (senseA != null) {
				for (int iB = 1; iB <= wordB.getSensesQuantity(); iB++) {
					Synset senseB = wordB.getSynset(iB);
					if (senseB != null) {
						// The order of tests picks one relation per pair, and a pair that passes
						// an earlier test is not tested further; for example, if senseA is an
						// "animal" synset and senseB a "dog" synset among its hyponyms, the pair
						// yields CTX_MORE_GENERAL, with A the more general.
						if (isEquivalentNounSynset(senseA, senseB)) {
							return SemanticRelation.CTX_EQUIVALENCE;
						} else if (isMoreGeneralNounSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_MORE_GENERAL;
						} else if (isLessGeneralNounSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_LESS_GENERAL;
						} else if (isContradictionNounSynset(senseA, senseB)) {
							localSemanticRelation = SemanticRelation.CTX_MISMATCH;
						} else {
							// No pointer path links the two senses in either direction, and they
							// are not antonyms, so they are treated as overlapping.
							localSemanticRelation = SemanticRelation.CTX_OVERLAPPING;
						}
						// UNKNOWN is the starting value with which each pair's relation is
						// combined.
						globalSemanticRelation = getHigherSemanticRelationValue(globalSemanticRelation, localSemanticRelation);
					}
				}
			}
		}
		return globalSemanticRelation;
	}
	
	
	
	public static final boolean isEquivalentNounSynset(Synset synsetA, Synset synsetB) {
		// Relies on JWNL's Synset equality; no pointer lookup is made.
		return synsetA.equals(synsetB);
	}
	
	
	
	/*
	 * synsetMoreGeneral - more general synset
	 * synset - less general
	 */
	public static final boolean isMoreGeneralNounSynset(Synset synsetMoreGeneral, Synset synset) throws JWNLException {
		// Membership means synset lies below synsetMoreGeneral by any mix of hyponym and meronym
		// steps, so a whole counts as more general than its parts, and than the kinds of those
		// parts.
		Set<Synset> hyponymsAndMeronyms = getAllHyponymsAndMeronyms(synsetMoreGeneral);
		for (Synset hyponymOrMeronym: hyponymsAndMeronyms) {
			if (hyponymOrMeronym.equals(synset)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	/*
	 * synsetLessGeneral - less general synset
	 * synset - more general
	 */
	public static final boolean isLessGeneralNounSynset(Synset synsetLessGeneral, Synset synset) throws JWNLException {
		// The upward closure mixes hypernym and holonym steps and excludes the start, so a synset
		// is never less general than itself.
		Set<Synset> hypernymsAndHolonyms = getAllHypernymsAndHolonyms(synsetLessGeneral);
		for (Synset hypernymOrHolonym: hypernymsAndHolonyms) {
			if (hypernymOrHolonym.equals(synset)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	public static final boolean isContradictionNounSynset(Synset synsetA, Synset synsetB) throws JWNLException {
		// Only synsetA's antonyms are read, so the result depends on argument order: it is true
		// only when synsetB is listed as a direct antonym of synsetA.
		Set<Synset> antonymsA = getAntonyms(synsetA);
		for (Synset antonymA: antonymsA) {
			if (antonymA.equals(synsetB)) {
				return true;
			}
		}
		return false;
	}
	
	
	
	private static Set<Synset> getAntonyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAntonymsMap.containsKey(synset)) {
			// The cached set itself is returned, so every caller shares it and must not change it.
			return cachedAntonymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		Set<Synset> antonymsSet = new LinkedHashSet<Synset>();
		// Each antonym target node contributes its synset; repeats collapse in the set.
		PointerTargetNodeList antonyms = pointerUtils.getAntonyms(synset);
		for (Iterator it = antonyms.iterator(); it.hasNext();) {
			PointerTargetNode antonymNode = (PointerTargetNode)it.next();
			Synset antonym = antonymNode.getSynset();
			antonymsSet.add(antonym);
		}
		// Empty sets are cached too, so a synset with no antonyms is not looked up again.
		cachedAntonymsMap.put(synset, antonymsSet); // store the calculation
		return antonymsSet;
	}
	
	
	
	private static Set<Synset> getAllHypernymsAndHolonyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAllHypernymsAndHolonymsMap.containsKey(synset)) {
			return cachedAllHypernymsAndHolonymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		// The result set also serves as the visited set of the breadth-first walk.
		Set<Synset> allHypernymsAndHolonyms = new LinkedHashSet<Synset>(); // preserve insertion order of elements
		Queue<Synset> queue = new LinkedList<Synset>();
		queue.add(synset);
		Synset queueSynset;
		// poll returns null only when the queue is empty, which ends the walk.
		while ((queueSynset = queue.poll()) != null) {
			// A synset reached again by another path or through a cycle is skipped, so each one is
			// expanded at most once and the walk ends even if the pointers loop.
			if (allHypernymsAndHolonyms.contains(queueSynset)) {
				continue; // we have it -> awoid infinite loop
			} else {
				allHypernymsAndHolonyms.add(queueSynset);
			}
			// hypernyms
			PointerTargetNodeList hypernyms = pointerUtils.getDirectHypernyms(queueSynset);
			for (Iterator it = hypernyms.iterator(); it.hasNext();) {
				PointerTargetNode hypernymNode = (PointerTargetNode)it.next();
				Synset hypernym = hypernymNode.getSynset();
				queue.add(hypernym);
			}
			// holonyms
			PointerTargetNodeList holonyms = pointerUtils.getHolonyms(queueSynset);
			for (Iterator it = holonyms.iterator(); it.hasNext();) {
				PointerTargetNode holonymNode = (PointerTargetNode)it.next();
				Synset holonym = holonymNode.getSynset();
				queue.add(holonym);
			}
		}
		// The start was the first node added; removing it leaves only proper ancestors and wholes,
		// even when a cycle led back to the start.
		allHypernymsAndHolonyms.remove(synset);
		// Stored after the removal, so later cache hits return exactly what this first call
		// returned.
		cachedAllHypernymsAndHolonymsMap.put(synset, allHypernymsAndHolonyms); // store the calculation
		return allHypernymsAndHolonyms;
	}
	
	
	
	/**
	 * Mirrors getAllHypernymsAndHolonyms in the downward direction, using the same breadth-first
	 * walk, visited set, removal of the start and caching, but following direct hyponym and
	 * meronym pointers.
	 */
	private static Set<Synset> getAllHyponymsAndMeronyms(Synset synset) throws JWNLException {
		// look for it in the cache
		if (cachedAllHyponymsAndMeronymsMap.containsKey(synset)) {
			return cachedAllHyponymsAndMeronymsMap.get(synset);
		}
		PointerUtils pointerUtils = PointerUtils.getInstance();
		Set<Synset> allHyponymsAndMeronyms = new LinkedHashSet<Synset>(); // preserve insertion order of elements
		Queue<Synset> queue = new LinkedList<Synset>();
		queue.add(synset);
		Synset queueSynset;
		while ((queueSynset = queue.poll()) != null) {
			if (allHyponymsAndMeronyms.contains(queueSynset)) {
				continue; // we have it -> awoid infinite loop
			} else {
				allHyponymsAndMeronyms.add(queueSynset);
			}
			// hyponyms
			PointerTargetNodeList hyponyms = pointerUtils.getDirectHyponyms(queueSynset);
			for (Iterator it = hyponyms.iterator(); it.hasNext();) {
				PointerTargetNode hyponymNode = (PointerTargetNode)it.next();
				Synset hyponym = hyponymNode.getSynset();
				queue.add(hyponym);
			}
			// meronyms
			PointerTargetNodeList meronyms = pointerUtils.getMeronyms(queueSynset);
			for (Iterator it = meronyms.iterator(); it.hasNext();) {
				PointerTargetNode meronymNode = (PointerTargetNode)it.next();
				Synset meronym = meronymNode.getSynset();
				queue.add(meronym);
			}
		}
		// Dropping the start ensures isMoreGeneralNounSynset never reports a synset as more
		// general than itself.
		allHyponymsAndMeronyms.remove(synset);
		cachedAllHyponymsAndMeronymsMap.put(synset, allHyponymsAndMeronyms); // store the calculation
		return allHyponymsAndMeronyms;
	}
	
	
	
	@Override
	public String getWordType() {
		// Type label for nouns; in this package, verbs report "verb" or "verb*", and connectives
		// report "OR".
		return "noun";
	}
	
}
