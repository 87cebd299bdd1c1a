/*
 * Builds a logical concept for an OWL class from the WordNet senses of the words in its name, then
 * narrows those senses against related classes. For a named class, each label component held by
 * the base class becomes a slot of noun and adjective base forms. Neighbouring slots that WordNet
 * knows as one phrase are merged, and the slots are joined into an AND/OR expression, with
 * connective words steering the joins. OWL Thing, OWL Nothing and anonymous class expressions get
 * constant concepts instead, and enumerated classes are built from their members and filtered
 * against one another at once. filterClassLabelConcept later clones the original base forms,
 * removes senses that disagree with ancestor or descendant labels, and rebuilds the filtered
 * concept, optionally logging each phase to a numbered text file.
 */
package elrafen.owlCtxMatch.word;

import com.hp.hpl.jena.ontology.EnumeratedClass;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;
import com.hp.hpl.jena.vocabulary.OWL;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;

import elrafen.owlCtxMatch.CtxConcept;
import elrafen.owlCtxMatch.OwlCtxMatchConstant;
import elrafen.owlCtxMatch.OwlNode;
import elrafen.owlCtxMatch.OwlStructure;
import elrafen.owlCtxMatch.exception.ExpressionException;
import elrafen.owlCtxMatch.exception.WordException;
import elrafen.owlCtxMatch.expression.ConstantFalse;
import elrafen.owlCtxMatch.expression.ConstantTrue;
import elrafen.owlCtxMatch.expression.Expression;
import elrafen.owlCtxMatch.expression.ExpressionMultiOr;
import elrafen.owlCtxMatch.expression.ExpressionOr;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ClassLabelInterpretation extends LabelInterpretation {

	/**
	 * Source of the number in each debug file name. It is only advanced through the synchronized
	 * getter, which pre-increments, so the first file after a reset is numbered
	 * INITIAL_DEBUG_ID_NUMBER + 1.
	 */
	private static long debugClassLabelInterpretationId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;

	/**
	 * Holds the shared entries for OWL.Thing and OWL.Nothing. It stays null until the first
	 * getClassLabelInterpretation call builds it, and the same instance is handed to every caller
	 * afterwards.
	 */
	private static Map<Resource, ClassLabelInterpretation> predefinedClassLabelInterpretationsMap = null;

	/**
	 * When a class is found here, getClassLabelInterpretation builds a new object whose label,
	 * component list, original base forms and original concept reference this entry's objects
	 * rather than copies. The copy sets no filtered concept or filtered base forms of its own.
	 */
	private static Map<OntClass, ClassLabelInterpretation> cachedClassLabelInterpretationsMap = new HashMap<OntClass, ClassLabelInterpretation>();

	/**
	 * With computeConcept false, the body sets no concept, and the caller must assign
	 * originalCtxConcept and filteredCtxConcept itself, as the predefined and anonymous-class
	 * paths do. With computeConcept true, only the original concept is built here, unless the
	 * label starts with an underscore.
	 */
	public ClassLabelInterpretation(String label, boolean computeConcept) throws Exception {

		super(label, computeConcept);

		if (computeConcept) {

			if (!label.startsWith("_")) {
				// first phase of transformation in ontological components
				obtainComponentsBaseFormsList();
				// Three-word phrases are searched before two-word ones. Words merged into a
				// three-word slot are flagged multiword, so the two-word pass skips them, and a
				// longer phrase wins over a shorter one inside it.
				identifyThreeWordsPhrases();
				identifyTwoWordsPhrases();
				// The concept is computed from the unfiltered base forms. The filtered concept
				// stays null until filterClassLabelConcept runs, except for "_" labels, which set
				// both concepts here.
				// second phase of transformation in ontological components
				originalCtxConcept = computeClassLabelConcept(label, originalComponentsBaseFormsList);
			} else {
				// An underscore label skips all dictionary lookups and means "anything". Both
				// concepts point at the same object, so the null check in filterClassLabelConcept
				// makes later filtering a no-op.
				originalCtxConcept = new CtxConcept();
				originalCtxConcept.andExpression(ConstantTrue.getInstance());
				filteredCtxConcept = originalCtxConcept;
			}
		}

	}

	/**
	 * Builds the two predefined entries only once. Thing uses the dedicated getInstanceThing
	 * constant rather than the plain true constant, and Nothing uses constant false. Each entry's
	 * filtered concept is its original concept, so filtering never changes them.
	 */
	private static void initPredefinedClassLabelInterpretationsMap() throws Exception {
		if (predefinedClassLabelInterpretationsMap == null) {

			predefinedClassLabelInterpretationsMap = new HashMap<Resource, ClassLabelInterpretation>();

			ClassLabelInterpretation classLabelInterpretationThing = new ClassLabelInterpretation("Thing", false);
			classLabelInterpretationThing.originalCtxConcept = new CtxConcept();
			classLabelInterpretationThing.originalCtxConcept.andExpression(ConstantTrue.getInstanceThing());
			classLabelInterpretationThing.filteredCtxConcept = classLabelInterpretationThing.originalCtxConcept;
			predefinedClassLabelInterpretationsMap.put(OWL.Thing, classLabelInterpretationThing);

			ClassLabelInterpretation classLabelInterpretationNothing = new ClassLabelInterpretation("Nothing", false);
			classLabelInterpretationNothing.originalCtxConcept = new CtxConcept();
			classLabelInterpretationNothing.originalCtxConcept.andExpression(ConstantFalse.getInstance());
			classLabelInterpretationNothing.filteredCtxConcept = classLabelInterpretationNothing.originalCtxConcept;
			predefinedClassLabelInterpretationsMap.put(OWL.Nothing, classLabelInterpretationNothing);

		}
	}

	/**
	 * Resolves a class in a fixed order: predefined entries, then cached entries, then
	 * enumerations, restrictions, unions, intersections and complements, then named classes, and
	 * finally any other anonymous class. Only predefined entries are shared objects; every other
	 * path creates a new interpretation on each call. Enumerations come back already filtered, and
	 * restriction and boolean kinds come back with constant-true concepts. Named classes and
	 * unrecognised anonymous classes come back with only their original concept computed.
	 */
	public static ClassLabelInterpretation getClassLabelInterpretation(OntClass ontClass) throws Exception {

		if (predefinedClassLabelInterpretationsMap == null) {
			initPredefinedClassLabelInterpretationsMap();
		}

		// Jena resources compare by their underlying RDF node, so an OntClass for owl:Thing or
		// owl:Nothing matches the OWL.Thing or OWL.Nothing key.
		if (predefinedClassLabelInterpretationsMap.containsKey(ontClass)) {
			return predefinedClassLabelInterpretationsMap.get(ontClass);
		} else if (cachedClassLabelInterpretationsMap.containsKey(ontClass)) {
			ClassLabelInterpretation cachedClassLabelInterpretation = cachedClassLabelInterpretationsMap.get(ontClass);
			// Created with computeConcept false, so no WordNet lookups run again. The fields
			// copied below supply the original analysis, and filterClassLabelConcept can still run
			// on the copy as long as its filtered concept is unset.
			ClassLabelInterpretation newClassLabelInterpretation = new ClassLabelInterpretation(
					cachedClassLabelInterpretation.label, false);
			newClassLabelInterpretation.labelComponentsList = cachedClassLabelInterpretation.labelComponentsList;
			newClassLabelInterpretation.originalComponentsBaseFormsList = cachedClassLabelInterpretation.originalComponentsBaseFormsList;
			newClassLabelInterpretation.originalCtxConcept = cachedClassLabelInterpretation.originalCtxConcept;
			return newClassLabelInterpretation;
		} else { // not predefined ClassLabelInterpretations

			ClassLabelInterpretation classLabelInterpretation = null;

			// Enumerations are tested before the other anonymous kinds because only they get a
			// concept derived from words, namely those of their members' names.
			if (ontClass.isEnumeratedClass()) {

				ClassLabelInterpretation enumeratedClassLabelInterpretation = new ClassLabelInterpretation(
						"_EnumeratedClass_", false);
				enumeratedClassLabelInterpretation.computeEnumeratedClassConcept(ontClass.asEnumeratedClass());

				return enumeratedClassLabelInterpretation;

			} else if (ontClass.isRestriction()) {

				Restriction restriction = ontClass.asRestriction();

				// The restriction kind only selects the label. The property and filler are not
				// inspected, and every kind, including an unrecognised one, gets the same
				// constant-true concept below.
				if (restriction.isAllValuesFromRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_AllValuesFromRestriction_", false);
				} else if (restriction.isSomeValuesFromRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_SomeValuesFromRestriction_", false);
				} else if (restriction.isHasValueRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_HasValueRestriction_", false);
				} else if (restriction.isCardinalityRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_CardinalityRestriction_", false);
				} else if (restriction.isMinCardinalityRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_MinCardinalityRestriction_", false);
				} else if (restriction.isMaxCardinalityRestriction()) {
					classLabelInterpretation = new ClassLabelInterpretation("_MaxCardinalityRestriction_", false);
				} else { // unknown restriction type
					classLabelInterpretation = new ClassLabelInterpretation("_UnknownRestriction_", false);
				}

			} else if (ontClass.isUnionClass()) {
				classLabelInterpretation = new ClassLabelInterpretation("_UnionClass_", false);
			} else if (ontClass.isIntersectionClass()) {
				classLabelInterpretation = new ClassLabelInterpretation("_IntersectionClass_", false);
			} else if (ontClass.isComplementClass()) {
				classLabelInterpretation = new ClassLabelInterpretation("_ComplementClass_", false);
			} else if (!ontClass.isAnon()) {
				// A named class is analysed from its local name; for example, a local name split
				// into two components yields two slots unless WordNet knows the pair as one
				// phrase. The filtered concept stays unset until filterClassLabelConcept runs.
				return new ClassLabelInterpretation(ontClass.getLocalName(), true);
			} else { // unknown class expression
				// Any other anonymous class goes through the full word analysis with an empty
				// label. If no slots result, computeClassLabelConcept falls back on an undefined
				// word built from that label.
				return new ClassLabelInterpretation("", true);
			}

			// Common ending for restriction and boolean class expressions: the concept accepts
			// everything, and sharing one object for both concepts keeps later filtering from
			// replacing it.
			classLabelInterpretation.originalCtxConcept = new CtxConcept();
			classLabelInterpretation.originalCtxConcept.andExpression(ConstantTrue.getInstance());
			classLabelInterpretation.filteredCtxConcept = classLabelInterpretation.originalCtxConcept;
			return classLabelInterpretation;
		}
	}

	/**
	 * Runs only while the filtered concept is unset. Every oneOf member is analysed as a label of
	 * its own, from its local name. The original concept ORs the members' original concepts. Each
	 * member's senses are then filtered against its siblings, first nouns and then adjectives, and
	 * the filtered concept ORs the members' rebuilt concepts.
	 */
	private void computeEnumeratedClassConcept(EnumeratedClass enumeratedClass) throws Exception {

		if (filteredCtxConcept == null) {

			PrintWriter printWriter = null;

			try {

				// Returns null when no debug directory is configured or the file cannot be opened;
				// every debug helper below does nothing on a null writer.
				printWriter = getDebugPrintWriter();

				originalCtxConcept = new CtxConcept();
				// The insertion-ordered set keeps the members in the order listOneOf returns them,
				// which fixes the operand order of both OR expressions.
				Set<ClassLabelInterpretation> oneOfClassLabelInterpretationsSet = new LinkedHashSet<ClassLabelInterpretation>();
				List<Expression> expressionsList = new ArrayList<Expression>();
				ExtendedIterator oneOfIterator = enumeratedClass.listOneOf();
				while (oneOfIterator.hasNext()) {
					OntResource oneOfOntResource = (OntResource) oneOfIterator.next();
					ClassLabelInterpretation oneOfClassLabelInterpretation = new ClassLabelInterpretation(
							oneOfOntResource.getLocalName(), true);
					oneOfClassLabelInterpretationsSet.add(oneOfClassLabelInterpretation);
					expressionsList.add(oneOfClassLabelInterpretation.originalCtxConcept.getConceptExpression());
				}
				oneOfIterator.close();
				// The original concept is the OR of the member expressions, or the constant true
				// without members. The list is reused afterwards to collect the filtered member
				// expressions.
				if (expressionsList.size() > 0) {
					Expression[] expressionsArray = new Expression[expressionsList.size()];
					expressionsArray = expressionsList.toArray(expressionsArray);
					originalCtxConcept.andExpression(new ExpressionMultiOr(expressionsArray));
				} else {
					originalCtxConcept.andExpression(ConstantTrue.getInstance());
				}
				expressionsList.clear();

				filteredCtxConcept = new CtxConcept();

				for (ClassLabelInterpretation oneOfClassLabelInterpretation : oneOfClassLabelInterpretationsSet) {

					// Each Word is cloned so that filterSynsets removes senses only from the
					// member's filtered copy. The original lists stay intact because sibling
					// comparisons for later members read them.
					oneOfClassLabelInterpretation.filteredComponentsBaseFormsList.clear();
					for (List<Word> wordsList : oneOfClassLabelInterpretation.originalComponentsBaseFormsList) {
						List<Word> newWordsList = new ArrayList<Word>();
						for (Word word : wordsList) {
							newWordsList.add((Word) word.clone());
						}
						oneOfClassLabelInterpretation.filteredComponentsBaseFormsList.add(newWordsList);
					}

					Set<Synset> oneOfSynsetsSet = new LinkedHashSet<Synset>();
					addAllUsedSynsets(oneOfSynsetsSet, oneOfClassLabelInterpretation.filteredComponentsBaseFormsList,
							POS.NOUN);

					// Siblings contribute senses from their original base forms, so the result for
					// one member does not depend on whether its siblings were filtered before it.
					Set<Synset> otherOneOfsSynsetsSet = new LinkedHashSet<Synset>();
					for (ClassLabelInterpretation anotherOneOfClassLabelInterpretation : oneOfClassLabelInterpretationsSet) {
						// The member itself is left out, here and in the adjective comparison
						// below.
						if (anotherOneOfClassLabelInterpretation.equals(oneOfClassLabelInterpretation))
							continue;
						addAllUsedSynsets(otherOneOfsSynsetsSet,
								anotherOneOfClassLabelInterpretation.originalComponentsBaseFormsList, POS.NOUN);
					}

					debugPrintln(printWriter, "filterNounEnumerationClass");
					// Removes every noun sense of this member that WordNoun reports as
					// contradicting at least one noun sense of any sibling.
					List<Synset> synsetsToBeRemovedList = filterNounEnumerationClass(oneOfSynsetsSet,
							otherOneOfsSynsetsSet);
					filterSynsets(oneOfClassLabelInterpretation.filteredComponentsBaseFormsList, synsetsToBeRemovedList);
					debugPrintlnFiltering(printWriter, oneOfClassLabelInterpretation.filteredComponentsBaseFormsList,
							synsetsToBeRemovedList, null);

					// The member's adjective senses are collected only after the noun removal,
					// from the now-filtered list, while the siblings' adjective senses again come
					// from their originals.
					oneOfSynsetsSet.clear();
					addAllUsedSynsets(oneOfSynsetsSet, oneOfClassLabelInterpretation.filteredComponentsBaseFormsList,
							POS.ADJECTIVE);

					otherOneOfsSynsetsSet.clear();
					for (ClassLabelInterpretation anotherOneOfClassLabelInterpretation : oneOfClassLabelInterpretationsSet) {
						if (anotherOneOfClassLabelInterpretation.equals(oneOfClassLabelInterpretation))
							continue;
						addAllUsedSynsets(otherOneOfsSynsetsSet,
								anotherOneOfClassLabelInterpretation.originalComponentsBaseFormsList, POS.ADJECTIVE);
					}

					debugPrintln(printWriter, "filterAdjEnumerationClass");
					synsetsToBeRemovedList = filterAdjEnumerationClass(oneOfSynsetsSet, otherOneOfsSynsetsSet);
					filterSynsets(oneOfClassLabelInterpretation.filteredComponentsBaseFormsList, synsetsToBeRemovedList);
					debugPrintlnFiltering(printWriter, oneOfClassLabelInterpretation.filteredComponentsBaseFormsList,
							synsetsToBeRemovedList, null);

					// The member's filtered concept is built with the member's own label, which
					// is used only as a fallback when the member's concept would otherwise be
					// empty.
					oneOfClassLabelInterpretation.filteredCtxConcept = computeClassLabelConcept(oneOfClassLabelInterpretation.label,
							oneOfClassLabelInterpretation.filteredComponentsBaseFormsList);
					expressionsList.add(oneOfClassLabelInterpretation.filteredCtxConcept.getConceptExpression());

				}

				// An enumeration without members yields constant true here, matching the original
				// concept built above.
				if (expressionsList.size() > 0) {
					Expression[] expressionsArray = new Expression[expressionsList.size()];
					expressionsArray = expressionsList.toArray(expressionsArray);
					filteredCtxConcept.andExpression(new ExpressionMultiOr(expressionsArray));
				} else {
					filteredCtxConcept.andExpression(ConstantTrue.getInstance());
				}

			} finally {
				// Closing in finally keeps the debug file from staying open when a filtering step
				// throws.
				if (printWriter != null) {
					printWriter.close();
					printWriter = null;
				}
			}
		}

	}

	/**
	 * Turns each label component into one slot, a list of alternative readings, and appends the
	 * slots in component order. Each component is trimmed and lowercased, and ignored words
	 * produce no slot. Connectives are tested before any dictionary lookup, so they are never read
	 * as nouns or adjectives. An "and not" component yields a slot holding both an AND marker and
	 * a NOT marker.
	 */
	private void obtainComponentsBaseFormsList() throws JWNLException, ExpressionException, WordException {

		for (String labelComponent : labelComponentsList) {

			labelComponent = labelComponent.trim().toLowerCase();

			if (Word.isWordIgnored(labelComponent)) {
				continue;
			}

			if (WordAnd.isWordAnd(labelComponent)) {
				List<Word> baseFormsList = new ArrayList<Word>();
				baseFormsList.add(new WordAnd(labelComponent));
				originalComponentsBaseFormsList.add(baseFormsList);
				continue;
			}
			if (WordAnd.isWordAndNot(labelComponent)) {
				List<Word> baseFormsList = new ArrayList<Word>();
				baseFormsList.add(new WordAnd(labelComponent));
				baseFormsList.add(new WordNot(labelComponent));
				originalComponentsBaseFormsList.add(baseFormsList);
				continue;
			}
			if (WordOr.isWordOr(labelComponent)) {
				List<Word> baseFormsList = new ArrayList<Word>();
				baseFormsList.add(new WordOr(labelComponent));
				originalComponentsBaseFormsList.add(baseFormsList);
				continue;
			}

			if (WordNot.isWordNot(labelComponent)) {
				List<Word> baseFormsList = new ArrayList<Word>();
				baseFormsList.add(new WordNot(labelComponent));
				originalComponentsBaseFormsList.add(baseFormsList);
				continue;
			}

			// A word with both noun and adjective readings gets all of them in the same slot,
			// where computeClassLabelConcept later ORs them together.
			List<Word> baseFormsList = WordNoun.lookupAllBaseForms(labelComponent);
			baseFormsList.addAll(WordAdj.lookupAllBaseForms(labelComponent));
			// A word unknown to WordNet still gets a slot holding one undefined word, so the slot
			// positions used by phrase merging and concept building stay aligned with the label.
			if (baseFormsList.size() == 0) { // Undefined Word
				baseFormsList.add(new WordUndefined(labelComponent));
			}
			originalComponentsBaseFormsList.add(baseFormsList);
		}
	}

	/**
	 * Scans adjacent slot pairs and joins each non-multiword reading of the left slot with each of
	 * the right, separated by a space, then looks the pair up as a noun or adjective. If a genuine
	 * compound remains after the exclusions below, the two slots collapse into one. For slots
	 * [A][B][C][D], a merge at i=1 gives [AB][C][D]; the loop then moves to i=2 and compares C
	 * with D. Each component therefore ends up in at most one phrase.
	 */
	private void identifyTwoWordsPhrases() throws JWNLException, ExpressionException, WordException {

		int componentsCount = originalComponentsBaseFormsList.size();
		StringBuilder twoWordsCompoundBuilder = new StringBuilder();

		for (int i = 1; i < componentsCount; i++) {
			List<Word> previousList = originalComponentsBaseFormsList.get(i - 1);
			List<Word> currentList = originalComponentsBaseFormsList.get(i);
			Set<Word> twoWordsCompoundsSet = new LinkedHashSet<Word>();
			Set<Word> previousWordSet = new LinkedHashSet<Word>();
			Set<Word> currentWordSet = new LinkedHashSet<Word>();
			for (Word previousWord : previousList) {

				if (previousWord.isMultiWord())
					continue;

				String previousBaseForm = previousWord.getWordString();
				previousWordSet.addAll(WordNoun.lookupAllBaseForms(previousBaseForm));
				previousWordSet.addAll(WordVerb.lookupAllBaseForms(previousBaseForm));
				previousWordSet.addAll(WordAdj.lookupAllBaseForms(previousBaseForm));

				for (Word currentWord : currentList) {

					if (currentWord.isMultiWord())
						continue;

					String currentBaseForm = currentWord.getWordString();
					currentWordSet.addAll(WordNoun.lookupAllBaseForms(currentBaseForm));
					currentWordSet.addAll(WordVerb.lookupAllBaseForms(currentBaseForm));
					currentWordSet.addAll(WordAdj.lookupAllBaseForms(currentBaseForm));

					twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
					twoWordsCompoundBuilder.append(previousBaseForm);
					twoWordsCompoundBuilder.append(" ");
					twoWordsCompoundBuilder.append(currentBaseForm);
					twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
					twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));

				}
			}
			// Discards results that are really one of the single words: the slots' own entries, or
			// any noun, verb or adjective base form of the words tried. Only a lookup that found a
			// true multiword entry survives.
			twoWordsCompoundsSet.removeAll(previousList);
			twoWordsCompoundsSet.removeAll(currentList);
			twoWordsCompoundsSet.removeAll(previousWordSet);
			twoWordsCompoundsSet.removeAll(currentWordSet);
			List<Word> toBeRemovedList = new ArrayList<Word>();
			for (Word word : twoWordsCompoundsSet) {
				// A compound whose text is itself a connective is dropped, so connectives never
				// become content words.
				if (WordAnd.isWordAnd(word.getWordString()) || WordAnd.isWordAndNot(word.getWordString())
						|| WordOr.isWordOr(word.getWordString()) || WordNot.isWordNot(word.getWordString())) {
					toBeRemovedList.add(word);
				}
			}
			twoWordsCompoundsSet.removeAll(toBeRemovedList);
			if (twoWordsCompoundsSet.size() > 0) {

				List<Word> twoWordsCompoundsList = new ArrayList<Word>();
				twoWordsCompoundsList.addAll(twoWordsCompoundsSet);
				for (Word word : twoWordsCompoundsList) {
					word.setMultiWord(true);
				}
				// The compounds replace the left slot and the right slot is removed. Lowering
				// componentsCount keeps the loop bound in step with the shorter list, and index i
				// now holds the component that came after the pair.
				originalComponentsBaseFormsList.set(i - 1, twoWordsCompoundsList);
				originalComponentsBaseFormsList.remove(i);
				componentsCount--;
			}
		}
	}

	/**
	 * Like the two-word scan, but over windows of three slots. It also collects both inner
	 * two-word compounds of each window. A three-word result is kept only if it is not one of the
	 * single words and not also found as one of those inner pairs. On a match, the window
	 * collapses into its first slot; for [A][B][C][D][E][F], a merge at i=2 leaves [ABC][D][E][F],
	 * and the next window, at i=3, is D, E, F.
	 */
	private void identifyThreeWordsPhrases() throws JWNLException, ExpressionException, WordException {

		int componentsCount = originalComponentsBaseFormsList.size();

		StringBuilder threeWordsCompoundBuilder = new StringBuilder();

		StringBuilder twoWordsCompoundBuilder = new StringBuilder();

		for (int i = 2; i < componentsCount; i++) {
			List<Word> beforePreviousList = originalComponentsBaseFormsList.get(i - 2);
			List<Word> previousList = originalComponentsBaseFormsList.get(i - 1);
			List<Word> currentList = originalComponentsBaseFormsList.get(i);
			Set<Word> threeWordsCompoundsSet = new LinkedHashSet<Word>();
			Set<Word> twoWordsCompoundsSet = new LinkedHashSet<Word>();
			Set<Word> beforePreviousWordSet = new LinkedHashSet<Word>();
			Set<Word> previousWordSet = new LinkedHashSet<Word>();
			Set<Word> currentWordSet = new LinkedHashSet<Word>();
			for (Word beforePreviousWord : beforePreviousList) {

				if (beforePreviousWord.isMultiWord())
					continue;

				String beforePreviousBaseForm = beforePreviousWord.getWordString();
				beforePreviousWordSet.addAll(WordNoun.lookupAllBaseForms(beforePreviousBaseForm));
				beforePreviousWordSet.addAll(WordVerb.lookupAllBaseForms(beforePreviousBaseForm));
				beforePreviousWordSet.addAll(WordAdj.lookupAllBaseForms(beforePreviousBaseForm));

				for (Word previousWord : previousList) {

					if (previousWord.isMultiWord())
						continue;

					String previousBaseForm = previousWord.getWordString();
					previousWordSet.addAll(WordNoun.lookupAllBaseForms(previousBaseForm));
					previousWordSet.addAll(WordVerb.lookupAllBaseForms(previousBaseForm));
					previousWordSet.addAll(WordAdj.lookupAllBaseForms(previousBaseForm));

					for (Word currentWord : currentList) {

						if (currentWord.isMultiWord())
							continue;

						String currentBaseForm = currentWord.getWordString();
						currentWordSet.addAll(WordNoun.lookupAllBaseForms(currentBaseForm));
						currentWordSet.addAll(WordVerb.lookupAllBaseForms(currentBaseForm));
						currentWordSet.addAll(WordAdj.lookupAllBaseForms(currentBaseForm));

						threeWordsCompoundBuilder.delete(0, threeWordsCompoundBuilder.length());
						threeWordsCompoundBuilder.append(beforePreviousBaseForm);
						threeWordsCompoundBuilder.append(" ");
						threeWordsCompoundBuilder.append(previousBaseForm);
						threeWordsCompoundBuilder.append(" ");
						threeWordsCompoundBuilder.append(currentBaseForm);
						threeWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(threeWordsCompoundBuilder.toString()));
						threeWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(threeWordsCompoundBuilder.toString()));

						twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
						twoWordsCompoundBuilder.append(previousBaseForm);
						twoWordsCompoundBuilder.append(" ");
						twoWordsCompoundBuilder.append(currentBaseForm);
						twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
						twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));

						twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
						twoWordsCompoundBuilder.append(beforePreviousBaseForm);
						twoWordsCompoundBuilder.append(" ");
						twoWordsCompoundBuilder.append(previousBaseForm);
						twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
						twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
					}
				}
			}
			threeWordsCompoundsSet.removeAll(beforePreviousList);
			threeWordsCompoundsSet.removeAll(previousList);
			threeWordsCompoundsSet.removeAll(currentList);
			threeWordsCompoundsSet.removeAll(beforePreviousWordSet);
			threeWordsCompoundsSet.removeAll(previousWordSet);
			threeWordsCompoundsSet.removeAll(currentWordSet);
			twoWordsCompoundsSet.removeAll(beforePreviousWordSet);
			twoWordsCompoundsSet.removeAll(previousWordSet);
			twoWordsCompoundsSet.removeAll(currentWordSet);
			// A lookup of the three words that returns the same entry as a lookup of two of them
			// is treated as a two-word phrase and left to identifyTwoWordsPhrases.
			threeWordsCompoundsSet.removeAll(twoWordsCompoundsSet);
			List<Word> toBeRemovedList = new ArrayList<Word>();
			for (Word word : threeWordsCompoundsSet) {
				if (WordAnd.isWordAnd(word.getWordString()) || WordAnd.isWordAndNot(word.getWordString())
						|| WordOr.isWordOr(word.getWordString()) || WordNot.isWordNot(word.getWordString())) {
					toBeRemovedList.add(word);
				}
			}
			threeWordsCompoundsSet.removeAll(toBeRemovedList);
			if (threeWordsCompoundsSet.size() > 0) {
				List<Word> threeWordsCompoundsList = new ArrayList<Word>();
				threeWordsCompoundsList.addAll(threeWordsCompoundsSet);
				for (Word word : threeWordsCompoundsList) {
					word.setMultiWord(true);
				}
				originalComponentsBaseFormsList.set(i - 2, threeWordsCompoundsList);
				// Index i is removed before i-1; removing i-1 first would shift the last slot of
				// the window down and leave a different slot at index i.
				originalComponentsBaseFormsList.remove(i);
				originalComponentsBaseFormsList.remove(i - 1);
				componentsCount -= 2;
			}
		}
	}

	/**
	 * Builds a concept from a list of slots. A content slot ORs its readings into one expression,
	 * which is ANDed into the concept, or ORed when the previous slot was an "or". A "not" slot
	 * calls setWordNot, and an "and" slot only contributes its marker expression when it comes
	 * first. For slots [X1,X2][or][Y], X1 OR X2 is ANDed, then Y is ORed, then endExpressionOr is
	 * called.
	 */
	private static CtxConcept computeClassLabelConcept(String label, List<List<Word>> componentsBaseFormsList)
			throws JWNLException, ExpressionException, WordException {

		CtxConcept ctxConcept = new CtxConcept();

		boolean lastIsWordOr = false;

		for (List<Word> baseFormsList : componentsBaseFormsList) {

			boolean isWordAnd = false;
			boolean isWordOr = false;
			boolean isWordNot = false;

			Expression componentExpression = null;

			for (Word word : baseFormsList) {

				isWordAnd |= (word instanceof WordAnd);
				isWordOr |= (word instanceof WordOr);
				isWordNot |= (word instanceof WordNot);

				// Once a connective marker shows up, the rest of the slot only adds its flags, so an
				// "and not" slot sets both. Such a slot never adds its own alternatives, apart from
				// the leading "and" case below.
				if (isWordAnd || isWordOr || isWordNot)
					continue;
				else {
					if (componentExpression == null) {
						componentExpression = word.getExpression();
					} else {
						componentExpression = new ExpressionOr(componentExpression, word.getExpression());
					}
				}
			}
			if (!isWordAnd && !isWordOr && !isWordNot) {
				if (lastIsWordOr)
					ctxConcept.orExpression(componentExpression);
				else
					ctxConcept.andExpression(componentExpression);
			} else {
				if (isWordNot) {
					ctxConcept.setWordNot();
				} else if (isWordAnd && ctxConcept.isEmpty()) {
					// An "and" slot holds only its marker, so element 0 is the WordAnd, and its
					// expression becomes the first operand when nothing precedes it; an "and not"
					// slot is handled by the NOT branch instead.
					ctxConcept.andExpression(baseFormsList.get(0).getExpression());
				}
			}

			// Only an "or" slot changes how the next slot is joined.
			lastIsWordOr = isWordOr;
		}

		// The result is never empty. With no content slots, for instance a label made only of
		// ignored words, the concept becomes the undefined word for the whole label.
		if (ctxConcept.isEmpty()) {
			ctxConcept.andExpression(new WordUndefined(label).getExpression());
		} else {
			ctxConcept.endExpressionOr();
		}

		return ctxConcept;

	}

	public CtxConcept getOriginalClassLabelConcept() {
		return originalCtxConcept;
	}

	/**
	 * Stays null for a named class until filterClassLabelConcept has run. Enumerations, predefined
	 * classes and constant-concept kinds set it when they are created.
	 */
	public CtxConcept getFilteredClassLabelConcept() {
		return filteredCtxConcept;
	}

	/**
	 * Any exception while writing is caught and dropped, so debug output cannot abort the
	 * filtering that calls it.
	 */
	private static final void debugPrintln(PrintWriter printWriter, String string) {
		if (printWriter != null) {
			try {
				printWriter.println(string);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes one line per slot, listing each word as "text (type) [remaining senses/total
	 * senses];". It then writes the synsets just removed and, when nodes are given, the OWL class
	 * of each node that drove the phase.
	 */
	private static void debugPrintlnFiltering(PrintWriter printWriter, List<List<Word>> componentsBaseFormsList,
			List<Synset> synsetsToBeRemovedList, Collection<OwlNode> nodesCollection) {
		if (printWriter != null) {
			try {
				printWriter.println("componentsBaseFormsList:");
				for (List<Word> wordsList : componentsBaseFormsList) {
					printWriter.print("-");
					for (Word word : wordsList) {
						printWriter.print(" " + word.getWordString());
						printWriter.print(" (" + word.getWordType() + ")");
						printWriter.print(" [" + word.getNonNullSensesQuantity() + "/" + word.getSensesQuantity() + "]");
						printWriter.print(";");
					}
					printWriter.println();
				}
				printWriter.println("synsetsToBeRemovedList:");
				for (Synset synset : synsetsToBeRemovedList) {
					printWriter.println("- " + synset.toString());
				}
				if (nodesCollection != null) {
					printWriter.println("nodesCollection:");
					for (OwlNode owlNode : nodesCollection) {
						printWriter.println("- " + owlNode.getOntClass().toString());
					}
				}
				printWriter.println();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The file path is the configured directory string with the id, an underscore, the label made
	 * file-name safe and ".txt" appended directly, so the directory string itself must end with a
	 * separator. An id is used up even when opening the file fails, and the failure leaves the
	 * writer null.
	 */
	private PrintWriter getDebugPrintWriter() {
		PrintWriter printWriter = null;
		String debugClassLabelInterpretationsDirectoryPath = OwlCtxMatchConstant
				.getDebugClassLabelInterpretationsDirectoryPath();
		if (debugClassLabelInterpretationsDirectoryPath != null) {
			long currentDebugClassLabelInterpretationId = getDebugClassLabelInterpretationId();
			try {
				printWriter = new PrintWriter(
						new BufferedWriter(
								new FileWriter(
										debugClassLabelInterpretationsDirectoryPath
												+ Long.toString(currentDebugClassLabelInterpretationId) + "_"
												+ OwlCtxMatchConstant.getStringAsFileName(label) + ".txt")));
				printWriter.println("Filtering ClassLabelConcept: " + label);
				printWriter.println();
			} catch (Exception e) {
			}
		}
		return printWriter;
	}

	/**
	 * Runs once per object, only while the filtered concept is unset. The four phases run in a
	 * fixed order, nouns then adjectives, against ancestors and then descendants, and each phase
	 * sees the senses left by the ones before it. Ancestor phases read the ancestors' filtered
	 * base forms, so ancestors filtered earlier contribute their narrowed senses; descendant
	 * phases read the descendants' original forms. The filtered concept is rebuilt from what
	 * remains.
	 */
	public void filterClassLabelConcept(OwlStructure owlStructure, List<OwlNode> superNodesList,
			List<OwlNode> subNodesList) throws JWNLException, ExpressionException, WordException,
																CloneNotSupportedException, Exception {

		if (filteredCtxConcept == null) {

			PrintWriter printWriter = null;

			try {

				printWriter = getDebugPrintWriter();

				// Clearing first and cloning each Word keeps synset removal off the original
				// lists, which descendants and copies of this object read.
				filteredComponentsBaseFormsList.clear();
				for (List<Word> wordsList : originalComponentsBaseFormsList) {
					List<Word> newWordsList = new ArrayList<Word>();
					for (Word word : wordsList) {
						newWordsList.add((Word) word.clone());
					}
					filteredComponentsBaseFormsList.add(newWordsList);
				}

				debugPrintln(printWriter, "filterNounHypernymPhase");
				List<Synset> synsetsToBeRemovedList = filterNounHypernymPhase(filteredComponentsBaseFormsList,
						superNodesList);
				filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList,
						superNodesList);

				debugPrintln(printWriter, "filterAdjHypernymPhase");
				synsetsToBeRemovedList = filterAdjHypernymPhase(filteredComponentsBaseFormsList, superNodesList);
				filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList,
						superNodesList);

				debugPrintln(printWriter, "filterNounHyponymPhase");
				synsetsToBeRemovedList = filterNounHyponymPhase(filteredComponentsBaseFormsList, subNodesList);
				filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList,
						subNodesList);

				debugPrintln(printWriter, "filterAdjHyponymPhase");
				synsetsToBeRemovedList = filterAdjHyponymPhase(filteredComponentsBaseFormsList, subNodesList);
				filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList,
						subNodesList);

				filteredCtxConcept = computeClassLabelConcept(label, filteredComponentsBaseFormsList);

			} finally {
				if (printWriter != null) {
					printWriter.close();
					printWriter = null;
				}
			}
		}
	}

	/**
	 * First removes the given synsets from every word. Then each slot is tidied: if some words
	 * have no senses left, those words are dropped, but if every word is empty, only the first is
	 * kept so the slot never vanishes. For example, [w1 with 0 senses, w2 with 2] becomes [w2],
	 * while [w1 with 0, w2 with 0] becomes [w1].
	 */
	private static final void filterSynsets(List<List<Word>> filteredComponentsBaseFormsList,
			List<Synset> synsetsToBeRemovedList) throws ExpressionException {

		for (List<Word> wordsList : filteredComponentsBaseFormsList) {
			for (Word word : wordsList) {
				word.removeSynsets(synsetsToBeRemovedList);
			}
		}

		for (List<Word> wordsList : filteredComponentsBaseFormsList) {

			int globalNonNullSensesQuantity = 0;

			boolean emptyWordsExists = false;

			for (Word word : wordsList) {
				int localNonNullSensesQuantity = word.getNonNullSensesQuantity();
				if (localNonNullSensesQuantity == 0) {
					emptyWordsExists = true;
				} else {
					globalNonNullSensesQuantity += localNonNullSensesQuantity;
				}
			}

			if (emptyWordsExists) {
				if (globalNonNullSensesQuantity == 0) {
					while (wordsList.size() > 1) {
						wordsList.remove(1);
					}
				} else {
					List<Word> wordsToBeRemoved = new ArrayList<Word>();
					for (Word word : wordsList) {
						if (word.getNonNullSensesQuantity() == 0) {
							wordsToBeRemoved.add(word);
						}
					}
					wordsList.removeAll(wordsToBeRemoved);
				}
			}
		}
	}

	/**
	 * Sense numbers run from 1 up to and including getSensesQuantity. Null synsets are skipped, as
	 * are senses of any other part of speech, and the set absorbs duplicates shared between words.
	 */
	private static void addAllUsedSynsets(Set<Synset> synsetsSet, List<List<Word>> componentsBaseFormsList, POS pos) {
		for (List<Word> wordsList : componentsBaseFormsList) {
			for (Word word : wordsList) {
				for (int i = 1; i <= word.getSensesQuantity(); i++) {
					Synset synset = word.getSynset(i);
					if (synset != null && synset.getPOS().equals(pos)) {
						synsetsSet.add(synset);
					}
				}
			}
		}
	}

	/**
	 * A noun sense T of the label is removed when no ancestor sense is more general than T but
	 * some ancestor sense is more general than another label sense O. For label senses T1 and T2
	 * and a single ancestor sense A that is more general than T2 only, T1 is removed and T2 kept.
	 * With fewer than two label senses, or no ancestors, nothing is removed.
	 */
	private static List<Synset> filterNounHypernymPhase(List<List<Word>> filteredComponentsBaseFormsList,
			List<OwlNode> superNodesList) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.NOUN);

		Set<Synset> allAncestorsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlNode owlNode : superNodesList) {
			addAllUsedSynsets(allAncestorsSynsetsSet,
					owlNode.getClassLabelInterpretation().filteredComponentsBaseFormsList, POS.NOUN);
		}

		for (Synset synsetTested : allUsedSynsetsSet) {

			for (Synset synsetOther : allUsedSynsetsSet) {

				if (synsetTested.equals(synsetOther))
					continue;

				boolean isHypernymTested = false;
				boolean isHypernymOther = false;

				// The scan stops at the first ancestor covering the tested sense, since that alone
				// keeps it; ancestors covering the other sense only matter while none covers the
				// tested one.
				for (Synset synsetSuperClass : allAncestorsSynsetsSet) {
					if (WordNoun.isMoreGeneralNounSynset(synsetSuperClass, synsetTested)) {
						isHypernymTested = true;
						break;
					} else if (WordNoun.isMoreGeneralNounSynset(synsetSuperClass, synsetOther)) {
						isHypernymOther = true;
					}
				}

				if (!isHypernymTested && isHypernymOther) {
					synsetsToBeRemovedList.add(synsetTested);
					break;
				}
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * Mirror of the hypernym phase: a noun sense is removed when no descendant sense is less
	 * general than it but one is less general than another sense of the label. Descendants
	 * contribute their original base forms, so their own filtering order does not matter.
	 */
	private static List<Synset> filterNounHyponymPhase(List<List<Word>> filteredComponentsBaseFormsList,
			List<OwlNode> subNodesList) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.NOUN);

		Set<Synset> allDescendantsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlNode owlNode : subNodesList) {
			addAllUsedSynsets(allDescendantsSynsetsSet,
					owlNode.getClassLabelInterpretation().originalComponentsBaseFormsList, POS.NOUN);
		}

		for (Synset synsetTested : allUsedSynsetsSet) {

			for (Synset synsetOther : allUsedSynsetsSet) {

				if (synsetTested.equals(synsetOther))
					continue;

				boolean isHyponymTested = false;
				boolean isHyponymOther = false;

				for (Synset synsetSubClass : allDescendantsSynsetsSet) {
					if (WordNoun.isLessGeneralNounSynset(synsetSubClass, synsetTested)) {
						isHyponymTested = true;
						break;
					} else if (WordNoun.isLessGeneralNounSynset(synsetSubClass, synsetOther)) {
						isHyponymOther = true;
					}
				}

				if (!isHyponymTested && isHyponymOther) {
					synsetsToBeRemovedList.add(synsetTested);
					break;
				}
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * Unlike the other noun phase, no competing sense is needed: any sense contradicting a sibling
	 * sense is removed. Even all senses of a word can go, after which filterSynsets keeps the
	 * slot's first word.
	 */
	private static List<Synset> filterNounEnumerationClass(Set<Synset> oneOfSynsetsSet,
			Set<Synset> otherOneOfsSynsetsSet) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		for (Synset synsetTested : oneOfSynsetsSet) {

			boolean isContradiction = false;

			for (Synset synsetSibling : otherOneOfsSynsetsSet) {
				if (WordNoun.isContradictionNounSynset(synsetSibling, synsetTested)) {
					isContradiction = true;
					break;
				}
			}

			if (isContradiction) {
				synsetsToBeRemovedList.add(synsetTested);
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * Adjective counterpart of the noun hypernym phase, using equivalence instead of generality. A
	 * sense with no equivalent among the ancestors' adjective senses is removed when another sense
	 * of the label does have one.
	 */
	private static List<Synset> filterAdjHypernymPhase(List<List<Word>> filteredComponentsBaseFormsList,
			List<OwlNode> superNodesList) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.ADJECTIVE);

		Set<Synset> allAncestorsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlNode owlNode : superNodesList) {
			addAllUsedSynsets(allAncestorsSynsetsSet,
					owlNode.getClassLabelInterpretation().filteredComponentsBaseFormsList, POS.ADJECTIVE);
		}

		for (Synset synsetTested : allUsedSynsetsSet) {

			for (Synset synsetOther : allUsedSynsetsSet) {

				if (synsetTested.equals(synsetOther))
					continue;

				boolean isRelatedTested = false;
				boolean isRelatedOther = false;

				for (Synset synsetSuperClass : allAncestorsSynsetsSet) {
					if (WordAdj.isEquivalentAdjSynset(synsetSuperClass, synsetTested)) {
						isRelatedTested = true;
						break;
					} else if (WordAdj.isEquivalentAdjSynset(synsetSuperClass, synsetOther)) {
						isRelatedOther = true;
					}
				}

				if (!isRelatedTested && isRelatedOther) {
					synsetsToBeRemovedList.add(synsetTested);
					break;
				}
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * Same rule as the adjective hypernym phase, compared against the descendants' original
	 * adjective senses.
	 */
	private static List<Synset> filterAdjHyponymPhase(List<List<Word>> filteredComponentsBaseFormsList,
			List<OwlNode> subNodesList) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.ADJECTIVE);

		Set<Synset> allDescendantsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlNode owlNode : subNodesList) {
			addAllUsedSynsets(allDescendantsSynsetsSet,
					owlNode.getClassLabelInterpretation().originalComponentsBaseFormsList, POS.ADJECTIVE);
		}

		for (Synset synsetTested : allUsedSynsetsSet) {

			for (Synset synsetOther : allUsedSynsetsSet) {

				if (synsetTested.equals(synsetOther))
					continue;

				boolean isRelatedTested = false;
				boolean isRelatedOther = false;

				for (Synset synsetSubClass : allDescendantsSynsetsSet) {
					if (WordAdj.isEquivalentAdjSynset(synsetSubClass, synsetTested)) {
						isRelatedTested = true;
						break;
					} else if (WordAdj.isEquivalentAdjSynset(synsetSubClass, synsetOther)) {
						isRelatedOther = true;
					}
				}

				if (!isRelatedTested && isRelatedOther) {
					synsetsToBeRemovedList.add(synsetTested);
					break;
				}
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * A sibling sense that is either equivalent to a sense or contradicts it counts as related to
	 * it. A member sense is removed when no sibling sense is related to it while some sibling
	 * sense is related to another sense of the same member. With one adjective sense in the
	 * member, nothing is removed.
	 */
	private static List<Synset> filterAdjEnumerationClass(Set<Synset> oneOfSynsetsSet,
			Set<Synset> otherOneOfsSynsetsSet) throws JWNLException {

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();

		for (Synset synsetTested : oneOfSynsetsSet) {

			for (Synset synsetOther : oneOfSynsetsSet) {

				if (synsetTested.equals(synsetOther))
					continue;

				boolean isContradictionTested = false;
				boolean isContradictionOther = false;

				for (Synset synsetSibling : otherOneOfsSynsetsSet) {
					if (WordAdj.isEquivalentAdjSynset(synsetSibling, synsetTested)) {
						isContradictionTested = true;
						break;
					}
					if (WordAdj.isContradictionAdjSynset(synsetSibling, synsetTested)) {
						isContradictionTested = true;
						break;
					} else if (WordAdj.isEquivalentAdjSynset(synsetSibling, synsetOther)) {
						isContradictionOther = true;
					}
					if (WordAdj.isContradictionAdjSynset(synsetSibling, synsetOther)) {
						isContradictionOther = true;
					}
				}

				if (!isContradictionTested && isContradictionOther) {
					synsetsToBeRemovedList.add(synsetTested);
					break;
				}
			}
		}

		return synsetsToBeRemovedList;
	}

	/**
	 * Appends four children after the base class content: the original slots, the filtered slots
	 * (each component carrying a wordsQuantity attribute with its word elements inside), the
	 * original concept and the filtered concept. Both concepts are dereferenced, so a named class
	 * must be filtered before serialization.
	 */
	@Override
	public void serialize(Element parentElement) {

		Document document = parentElement.getOwnerDocument();

		super.serialize(parentElement);

		// componentsQuantity records the slot count after phrase merging, which can be lower than
		// the number of label components.
		Element originalComponentsBaseFormsElement = document.createElement("originalComponentsBaseForms");
		originalComponentsBaseFormsElement.setAttribute("componentsQuantity",
				Integer.toString(originalComponentsBaseFormsList.size()));
		parentElement.appendChild(originalComponentsBaseFormsElement);
		for (List<Word> wordsList : originalComponentsBaseFormsList) {
			Element componentElement = document.createElement("component");
			componentElement.setAttribute("wordsQuantity", Integer.toString(wordsList.size()));
			originalComponentsBaseFormsElement.appendChild(componentElement);
			for (Word word : wordsList) {
				Element wordElement = document.createElement("word");
				word.serialize(wordElement);
				componentElement.appendChild(wordElement);
			}
		}

		Element filteredComponentsBaseFormsElement = document.createElement("filteredComponentsBaseForms");
		filteredComponentsBaseFormsElement.setAttribute("componentsQuantity",
				Integer.toString(filteredComponentsBaseFormsList.size()));
		parentElement.appendChild(filteredComponentsBaseFormsElement);
		for (List<Word> wordsList : filteredComponentsBaseFormsList) {
			Element componentElement = document.createElement("component");
			componentElement.setAttribute("wordsQuantity", Integer.toString(wordsList.size()));
			filteredComponentsBaseFormsElement.appendChild(componentElement);
			for (Word word : wordsList) {
				Element wordElement = document.createElement("word");
				word.serialize(wordElement);
				componentElement.appendChild(wordElement);
			}
		}

		Element originalLabelConceptElement = document.createElement("originalLabelConcept");
		parentElement.appendChild(originalLabelConceptElement);
		originalCtxConcept.serialize(originalLabelConceptElement);

		Element filteredLabelConceptElement = document.createElement("filteredLabelConcept");
		parentElement.appendChild(filteredLabelConceptElement);
		filteredCtxConcept.serialize(filteredLabelConceptElement);

	}

	/**
	 * Restarts the debug file numbering, so the next file gets INITIAL_DEBUG_ID_NUMBER + 1.
	 */
	public static synchronized void resetDebugClassLabelInterpretationId() {
		ClassLabelInterpretation.debugClassLabelInterpretationId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	}

	/**
	 * Synchronized with the reset, so concurrent filterings always receive distinct file numbers.
	 */
	private static synchronized long getDebugClassLabelInterpretationId() {
		return ++ClassLabelInterpretation.debugClassLabelInterpretationId;
	}

}
