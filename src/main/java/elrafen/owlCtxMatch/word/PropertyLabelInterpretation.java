/*
 * Turns a property label into a CtxConcept built from WordNet base forms. Each kept label
 * component becomes a list of candidate verb, noun and adjective forms, or a connective marker.
 * Adjacent components that form a known three-word or two-word phrase are merged, and the lists
 * are then combined into AND/OR expressions with a NOT flag. Construction yields the original
 * concept. filterPropertyLabelConcept later prunes senses in cloned copies of the lists against
 * ancestor and descendant arcs, in six ordered phases, and rebuilds a filtered concept. A passive
 * verb form clears the direction flag, and both lists and both concepts can be written to XML or
 * traced into numbered debug files.
 */
package elrafen.owlCtxMatch.word;

import com.hp.hpl.jena.ontology.OntProperty;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;

import elrafen.owlCtxMatch.CtxConcept;
import elrafen.owlCtxMatch.OwlArc;
import elrafen.owlCtxMatch.OwlCtxMatchConstant;
import elrafen.owlCtxMatch.OwlStructure;
import elrafen.owlCtxMatch.exception.ExpressionException;
import elrafen.owlCtxMatch.exception.WordException;
import elrafen.owlCtxMatch.expression.ConstantTrue;
import elrafen.owlCtxMatch.expression.Expression;
import elrafen.owlCtxMatch.expression.ExpressionOr;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fills the component lists and the two concepts inherited from LabelInterpretation. The original
 * ones are set during construction. The filtered ones are set either by filterPropertyLabelConcept
 * or, for labels starting with an underscore, at once in the constructor.
 */
public class PropertyLabelInterpretation extends LabelInterpretation
{
	/**
	 * Shared by every instance and advanced only through the synchronized accessors at the end of
	 * the class, so debug files get distinct numbers. Because the getter pre-increments, the first
	 * file after a reset is numbered INITIAL_DEBUG_ID_NUMBER + 1.
	 */
	private static long debugPropertyLabelInterpretationId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	
	/**
	 * Starts true and is only ever set to false, when a component yields a passive verb base form.
	 * No later component sets it back.
	 */
	private boolean forward = true;
	
	public PropertyLabelInterpretation(String label, boolean computeConcept) throws Exception
	{
		super(label, computeConcept);
		
        // tworzenie reprezentacji koncepcji etykiety krawedzi grafu
        if (computeConcept)
        {
        	// A label starting with an underscore skips all word lookup: its concept is the
        	// constant true. The filtered concept is the same object, so
        	// filterPropertyLabelConcept finds it non-null and does nothing.
        	if (!label.startsWith("_"))
        	{
	        	obtainComponentsBaseFormsList();
	        	// The three-word pass must run before the two-word pass. Both passes skip words
	        	// flagged as multi-word, so merging pairs first could join the first two words of
	        	// a triple and hide the three-word phrase.
	        	identifyThreeWordsPhrases();
	        	identifyTwoWordsPhrases();
		        // Only the original concept is built here; the filtered one stays unset until
		        // filtering.
		        originalCtxConcept = computePropertyLabelConcept(label, originalComponentsBaseFormsList);
        	}
        	else
        	{
        		originalCtxConcept = new CtxConcept();
        		originalCtxConcept.andExpression(ConstantTrue.getInstance());
        		filteredCtxConcept = originalCtxConcept;
        	}
        }
	 }
	
	public static PropertyLabelInterpretation getPropertyLabelInterpretation(OntProperty ontProperty) throws Exception
	{
		PropertyLabelInterpretation propertyLabelInterpretation;
		// A named property is read from its local name. An anonymous one has none, so it goes
		// through the same path with an empty label.
		if (ontProperty.isAnon() == false)
		{
        	propertyLabelInterpretation = new PropertyLabelInterpretation(ontProperty.getLocalName(), true);
		}
		else
    	{
        	propertyLabelInterpretation = new PropertyLabelInterpretation("", true);
		}
		
		return propertyLabelInterpretation;
    }
	
	// uzyskanie list ze wszystkimi angielskimi slowami z etykiety przyswiazanymi do odpowiednich skladniknow etykiety
    private void obtainComponentsBaseFormsList() throws JWNLException, ExpressionException, WordException
    {
    	// Appends exactly one list per kept component, in label order, and does not clear the list
    	// first, so it runs once, from the constructor. Ignored words and the bare forms "is" and
    	// "has" produce no entry, so the phrase passes and the concept builder never see them.
    	for (String labelComponent : labelComponentsList)
    	{
    		// Normalising here makes every check below and every dictionary lookup
    		// case-insensitive and blind to surrounding spaces.
    		labelComponent = labelComponent.trim().toLowerCase();

    		// sprawdzenie, czy to slowo nie jest blokowane
    		if (Word.isWordIgnored(labelComponent))  continue;
    		
    		// jesli slowo jest spojnikiem "and", tworzymy specjalna etykiete AND
            else if (WordAnd.isWordAnd(labelComponent))
            {
                // Connective components become lists holding marker Word types.
                // computePropertyLabelConcept recognises these by class and turns them into flags
                // instead of expressions.
                List<Word> baseFormsList = new ArrayList<Word>(); 
                baseFormsList.add(new WordAnd(labelComponent));
                originalComponentsBaseFormsList.add(baseFormsList);
            }
            
            // jesli slowo jest spojnikiem "and not", tworzymy dwie etykiety: AND i NOT
            else if (WordAnd.isWordAndNot(labelComponent))
            {
                List<Word> baseFormsList = new ArrayList<Word>(); 
                baseFormsList.add(new WordAnd(labelComponent));
                // An "and not" component yields one list holding both an AND and a NOT Word.
                // computePropertyLabelConcept reads the flags of both, so it sets the negation
                // flag.
                baseFormsList.add(new WordNot(labelComponent));
                originalComponentsBaseFormsList.add(baseFormsList);
            }
    		
    		// jesli slowo jest spojnikiem "or", tworzymy specjalna etykiete OR
            else if (WordOr.isWordOr(labelComponent))
            {
                List<Word> baseFormsList = new ArrayList<Word>(); 
                baseFormsList.add(new WordOr(labelComponent));
                originalComponentsBaseFormsList.add(baseFormsList);
            }
            
    		// jesli slowo jest spojnikiem "not", tworzymy specjalna etykiete NOT
            else if (WordNot.isWordNot(labelComponent))
            {
                List<Word> baseFormsList = new ArrayList<Word>(); 
                baseFormsList.add(new WordNot(labelComponent));
                originalComponentsBaseFormsList.add(baseFormsList);
            }
            
    		// na ogol slowa is i has pomijamy
    		else if (labelComponent.equals("is") || labelComponent.equals("has")) continue;
    		
    		// wszystkie inne slowa trzeba przepuscic przez BaseFormFilter
    		else
    		{
            	// A word may belong to several parts of speech, so all three lookups are
            	// concatenated in verb, noun, adjective order. For example, a component with both
            	// a verb and a noun reading gives a two-Word list, later ORed into one expression.
            	List<Word> baseFormsList = WordVerb.lookupAllBaseForms(labelComponent);
       	    	// slowo moze tez byc rzeczownikiem
            	baseFormsList.addAll(WordNoun.lookupAllBaseForms(labelComponent));
            	// slowo moze tez byc przymiotnikiem
            	baseFormsList.addAll(WordAdj.lookupAllBaseForms(labelComponent));
            	// jesli slowo nie zostalo rozpoznane zadnym POS, tworzymy je jako undefined
            	if (baseFormsList.size() == 0)
            	{
            		// An unrecognised word still gets a one-Word list, so no kept component is
            		// left with an empty list.
            		baseFormsList.add(new WordUndefined(labelComponent));
            	}
   				// ustawienie flagi forward
            	for (Word word : baseFormsList)
            	{
            		// The scan stops at the first passive verb form. One such form in any
            		// component makes isForward return false for the whole property.
            		if (word instanceof WordVerb)
            		{
            			WordVerb wordVerb = (WordVerb)word;
            			if (wordVerb.passive)
            			{
		    				forward = false;
		    				break;
            			}
            		}
            	}
    			// zapamietane otrzymane formy podstawowe dla tego komponentu
	            originalComponentsBaseFormsList.add(baseFormsList);
    		}
    	}
    }
    
    // identyfikacja dwuwyrazowych fraz w innych komponentach
    private void identifyTwoWordsPhrases() throws JWNLException, ExpressionException, WordException
    {
    	// componentsCount is kept in step with the list, because every merge removes one entry.
    	// Example: with components [A][B][C] where "a b" is a phrase, at i = 1 the list becomes
    	// [AB][C] and the count becomes 2. The loop then ends without pairing AB with C, whose
    	// flagged words would be skipped anyway.
    	int componentsCount = originalComponentsBaseFormsList.size();
    	StringBuilder twoWordsCompoundBuilder = new StringBuilder();

	    for (int i = 1; i < componentsCount; i++)
	    {
        	List<Word> previousList = originalComponentsBaseFormsList.get(i-1);
	    	List<Word> currentList = originalComponentsBaseFormsList.get(i);

	    	// The compound set and both word sets are rebuilt for each adjacent pair. The word
	    	// sets gather every single-word base form of both components so they can be subtracted
	    	// from the phrase results.
	    	Set<Word> twoWordsCompoundsSet = new LinkedHashSet<Word>();

	    	Set<Word> previousWordSet = new LinkedHashSet<Word>();
	    	Set<Word> currentWordSet = new LinkedHashSet<Word>();

	    	for (Word previousWord : previousList)
	    	{
	    		// Words already merged by the three-word pass are skipped, so a found phrase is
	    		// never extended here.
	    		if (previousWord.isMultiWord()) continue;
		    	
    			String previousBaseForm = previousWord.getWordString();

    			previousWordSet.addAll(WordNoun.lookupAllBaseForms(previousBaseForm));
    			previousWordSet.addAll(WordVerb.lookupAllBaseForms(previousBaseForm));
    			previousWordSet.addAll(WordAdj.lookupAllBaseForms(previousBaseForm));

	    		for (Word currentWord : currentList)
		    	{
	    			if (currentWord.isMultiWord()) continue;

	    			String currentBaseForm = currentWord.getWordString();

	    			currentWordSet.addAll(WordNoun.lookupAllBaseForms(currentBaseForm));
	    			currentWordSet.addAll(WordVerb.lookupAllBaseForms(currentBaseForm));
	    			currentWordSet.addAll(WordAdj.lookupAllBaseForms(currentBaseForm));
		    		
	    			// One builder is cleared and reused for each candidate, which is the two base
	    			// forms joined by one space. Results go into a LinkedHashSet, so a Word
	    			// returned for several parts of speech appears once and lookup order is kept.
	    			twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
		    		twoWordsCompoundBuilder.append(previousBaseForm);
		    		twoWordsCompoundBuilder.append(" ");
		    		twoWordsCompoundBuilder.append(currentBaseForm);
	    			twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
	    			twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
	    			twoWordsCompoundsSet.addAll(WordVerb.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    	}
	    	}
	    	
	    	// usuniecie niepotrzebnych
	    	twoWordsCompoundsSet.removeAll(previousList);
	    	// Results that equal, by Word equality, any Word of either component or any of their
	    	// single-word forms are dropped. A merge therefore happens only when the joined string
	    	// yields something new.
	    	twoWordsCompoundsSet.removeAll(currentList);

	    	twoWordsCompoundsSet.removeAll(previousWordSet);
	    	twoWordsCompoundsSet.removeAll(currentWordSet);

	    	// jesli wsrod compound'ow zostaly AND i NOT, OR, NOT, usun je (weszly z AndNot)
            List<Word> toBeRemovedList = new ArrayList<Word>();
            for (Word word : twoWordsCompoundsSet)
            {
               	// A compound whose string is itself a connective is dropped, so connective
               	// components are never swallowed by a merge.
               	if (WordAnd.isWordAnd(word.getWordString()) || WordAnd.isWordAndNot(word.getWordString()) || WordOr.isWordOr(word.getWordString()) || WordNot.isWordNot(word.getWordString()))
               	{
               		toBeRemovedList.add(word);
               	}
            }
	    	twoWordsCompoundsSet.removeAll(toBeRemovedList);

	    	// jesli mamy dwuwyrazowe compound'y, konsolidujemy listy
	    	if (twoWordsCompoundsSet.size() > 0)
	    	{
	    		List<Word> twoWordsCompoundsList = new ArrayList<Word>();
	    		twoWordsCompoundsList.addAll(twoWordsCompoundsSet);
	    		// oznaczamy te slowa jako MultiWord
	    		for (Word word : twoWordsCompoundsList)
	    		{
	    			// Flagging the merged Words makes both phrase passes skip them, so a merged
	    			// component is never merged again.
	    			word.setMultiWord(true);
	    		}
	    		// The earlier slot receives the phrase list and the later slot is removed, so one
	    		// list still stands for each component position.
	    		originalComponentsBaseFormsList.set(i-1, twoWordsCompoundsList);
		    	originalComponentsBaseFormsList.remove(i);
		    	componentsCount--;
	    	}
	    }
    }

    // identyfikacja trzywyrazowych fraz w innych komponentach
    private void identifyThreeWordsPhrases() throws JWNLException, ExpressionException, WordException
    {
    	// Each merge removes two entries, so the count drops by two. Example: with [A][B][C][D]
    	// where "a b c" is a phrase, at i = 2 the list becomes [ABC][D] and the count becomes 2,
    	// so the loop ends.
    	int componentsCount = originalComponentsBaseFormsList.size();
    	StringBuilder threeWordsCompoundBuilder = new StringBuilder();
    	StringBuilder twoWordsCompoundBuilder = new StringBuilder();

	    for (int i = 2; i < componentsCount; i++)
	    {
        	List<Word> beforePreviousList = originalComponentsBaseFormsList.get(i-2);
	    	List<Word> previousList = originalComponentsBaseFormsList.get(i-1);
	    	List<Word> currentList = originalComponentsBaseFormsList.get(i);

	    	Set<Word> threeWordsCompoundsSet = new LinkedHashSet<Word>();
	    	// Two-word results inside the triple (middle plus last, first plus middle) are
	    	// collected only to be subtracted later. A three-word lookup whose result equals a
	    	// two-word entry therefore does not count as a three-word phrase.
	    	Set<Word> twoWordsCompoundsSet = new LinkedHashSet<Word>();

	    	Set<Word> beforePreviousWordSet = new LinkedHashSet<Word>();
	    	Set<Word> previousWordSet = new LinkedHashSet<Word>();
	    	Set<Word> currentWordSet = new LinkedHashSet<Word>();

	    	for (Word beforePreviousWord : beforePreviousList)
	    	{
	    		if (beforePreviousWord.isMultiWord()) continue;

		    	String beforePreviousBaseForm = beforePreviousWord.getWordString();

		    	beforePreviousWordSet.addAll(WordNoun.lookupAllBaseForms(beforePreviousBaseForm));
		    	beforePreviousWordSet.addAll(WordVerb.lookupAllBaseForms(beforePreviousBaseForm));
   		    	beforePreviousWordSet.addAll(WordAdj.lookupAllBaseForms(beforePreviousBaseForm));

	    		for (Word previousWord : previousList)
	    		{
	    			if (previousWord.isMultiWord()) continue;
		    	
	    			String previousBaseForm = previousWord.getWordString();

	    			previousWordSet.addAll(WordNoun.lookupAllBaseForms(previousBaseForm));
	    			previousWordSet.addAll(WordVerb.lookupAllBaseForms(previousBaseForm));
	    			previousWordSet.addAll(WordAdj.lookupAllBaseForms(previousBaseForm));

		    		for (Word currentWord : currentList)
		    		{
		    			if (currentWord.isMultiWord()) continue;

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
		    			threeWordsCompoundsSet.addAll(WordVerb.lookupAllBaseForms(threeWordsCompoundBuilder.toString()));

		    			twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
		    			twoWordsCompoundBuilder.append(previousBaseForm);
		    			twoWordsCompoundBuilder.append(" ");
		    			twoWordsCompoundBuilder.append(currentBaseForm);
		    			twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    			twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    			twoWordsCompoundsSet.addAll(WordVerb.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));

		    			twoWordsCompoundBuilder.delete(0, twoWordsCompoundBuilder.length());
		    			twoWordsCompoundBuilder.append(beforePreviousBaseForm);
		    			twoWordsCompoundBuilder.append(" ");
		    			twoWordsCompoundBuilder.append(previousBaseForm);
		    			twoWordsCompoundsSet.addAll(WordNoun.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    			twoWordsCompoundsSet.addAll(WordAdj.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    			twoWordsCompoundsSet.addAll(WordVerb.lookupAllBaseForms(twoWordsCompoundBuilder.toString()));
		    		}
	    		}
	    	}

	    	// usuniecie niepotrzebnych
	    	threeWordsCompoundsSet.removeAll(beforePreviousList);
	    	threeWordsCompoundsSet.removeAll(previousList);
	    	threeWordsCompoundsSet.removeAll(currentList);
	    	// Results equal to any Word of the three components, or to any of their single-word
	    	// forms, are discarded before the two-word results are subtracted.
	    	threeWordsCompoundsSet.removeAll(beforePreviousWordSet);
	    	threeWordsCompoundsSet.removeAll(previousWordSet);
	    	threeWordsCompoundsSet.removeAll(currentWordSet);

	    	twoWordsCompoundsSet.removeAll(beforePreviousWordSet);
	    	twoWordsCompoundsSet.removeAll(previousWordSet);
	    	twoWordsCompoundsSet.removeAll(currentWordSet);

	    	// After this step only entries found for the full three-word string, and for none of
	    	// its pairs, remain.
	    	threeWordsCompoundsSet.removeAll(twoWordsCompoundsSet);

	    	// jesli wsrod compound'ow zostaly AND i NOT, OR, NOT, usun je (weszly z AndNot)
            List<Word> toBeRemovedList = new ArrayList<Word>();
            for (Word word : threeWordsCompoundsSet)
            {
               	if (WordAnd.isWordAnd(word.getWordString()) || WordAnd.isWordAndNot(word.getWordString()) || WordOr.isWordOr(word.getWordString()) || WordNot.isWordNot(word.getWordString()))
               	{
               		toBeRemovedList.add(word);
               	}
            }
	    	threeWordsCompoundsSet.removeAll(toBeRemovedList);

            // jesli mamy trzywyrazowe compound'y, konsolidujemy listy
	    	if (threeWordsCompoundsSet.size() > 0)
	    	{
	    		List<Word> threeWordsCompoundsList = new ArrayList<Word>();
	    		threeWordsCompoundsList.addAll(threeWordsCompoundsSet);
	    		// oznaczamy te slowa jako MultiWord
	    		for (Word word : threeWordsCompoundsList)
	    		{
	    			word.setMultiWord(true);
	    		}
	    		// Entries are removed from the highest index down. Removing i before i-1 keeps i-1
	    		// pointing at the middle component; the reverse order would delete the list that
	    		// followed the triple.
	    		originalComponentsBaseFormsList.set(i-2, threeWordsCompoundsList);
		    	originalComponentsBaseFormsList.remove(i);
		    	originalComponentsBaseFormsList.remove(i-1);
		    	componentsCount -= 2;
	    	}
	    }
    }
    
    /**
     * Static and driven only by its arguments, so the same routine builds the original and the
     * filtered concept from their own lists. Within a component, all Word expressions are ORed.
     * Across components, expressions are ANDed, except that the component right after an OR marker
     * is joined with orExpression. Example: [write][OR][read][book] ANDs write, ORs in read, then
     * ANDs book.
     */
    private static CtxConcept computePropertyLabelConcept(String label, List<List<Word>> componentsBaseFormsList) throws JWNLException, ExpressionException, WordException
    {
        CtxConcept ctxConcept = new CtxConcept();
        
        // konstruowanie koncepcji etykiety na podstawie zebranych wyrazow bazowych w skladnikach z etykiety
	    boolean lastIsWordOr = false;
        for (List<Word> baseFormsList : componentsBaseFormsList)
        {
        	boolean isWordAnd = false;
        	boolean isWordOr = false;
        	boolean isWordNot = false;
        	
        	Expression componentExpression = null;
        	for (Word word : baseFormsList)
        	{
        		isWordAnd |= word instanceof WordAnd;
        		isWordOr |= word instanceof WordOr;
        		isWordNot |= word instanceof WordNot;
        		// After the first connective Word the component only collects flags. A connective
        		// component contributes no expression, only its flags.
        		if (isWordAnd || isWordOr || isWordNot)
        		{
        			continue;
        		}
        		else if (componentExpression == null)
        		{
        			componentExpression = word.getExpression();
        		}
        		else
        		{
        			// The first Word seeds the expression and each further Word wraps it in a new
        			// ExpressionOr. Three readings therefore give Or(Or(e1, e2), e3).
        			componentExpression = new ExpressionOr(componentExpression, word.getExpression());
        		}
        	}
        	
        	// AND and OR markers act only through lastIsWordOr. A NOT marker, including the NOT
        	// half of an "and not" component, calls setWordNot on the concept itself, with no link
        	// to a particular component.
        	if (isWordAnd || isWordOr || isWordNot)
        	{
        		if (isWordNot)
        		{
        			ctxConcept.setWordNot();
        		}
        	}
        	else if (lastIsWordOr)
        	{
        		ctxConcept.orExpression(componentExpression);
        	}
        	else
        	{
        		ctxConcept.andExpression(componentExpression);
        	}
        	
        	lastIsWordOr = isWordOr;
        }

       	// If the concept is still empty after all components, the whole label is wrapped as one
       	// WordUndefined expression. endExpressionOr is called only on the non-empty branch.
       	if (ctxConcept.isEmpty())
        {
       		ctxConcept.andExpression(new WordUndefined(label).getExpression());
        }
        else
        {
        	ctxConcept.endExpressionOr();
        }
        
        return ctxConcept;
    }
    
    /**
     * Assigned only by the constructor, and only when computeConcept is true.
     */
    public CtxConcept getOriginalPropertyLabelConcept()
    {
    	return originalCtxConcept;
    }
    
    /**
     * Assigned either in the constructor for underscore labels, where it is the same object as the
     * original concept, or by filterPropertyLabelConcept.
     */
    public CtxConcept getFilteredPropertyLabelConcept()
    {
    	return filteredCtxConcept;
    }

    /**
     * The superclass writes its part first, then four child elements follow in fixed order:
     * original lists, filtered lists, original concept, filtered concept. Both concepts are
     * dereferenced, so this expects an instance built with computeConcept true and already
     * filtered.
     */
    @Override
    public void serialize(Element parentElement)
    {
   		Document document = parentElement.getOwnerDocument();
    	
    	super.serialize(parentElement);
    	
    	Element originalComponentsBaseFormsElement = document.createElement("originalComponentsBaseForms");
    	// The componentsQuantity and wordsQuantity attributes give readers the counts without
    	// counting child elements; each Word serializes itself into its own word element.
    	originalComponentsBaseFormsElement.setAttribute("componentsQuantity", Integer.toString(originalComponentsBaseFormsList.size()));
    	parentElement.appendChild(originalComponentsBaseFormsElement);
    	
    	for (List<Word> wordsList : originalComponentsBaseFormsList)
    	{
    		Element componentElement = document.createElement("component");
    		componentElement.setAttribute("wordsQuantity", Integer.toString(wordsList.size()));
    		originalComponentsBaseFormsElement.appendChild(componentElement);
    		
        	for (Word word : wordsList)
        	{
        		Element wordElement = document.createElement("word");
        		word.serialize(wordElement);
        		componentElement.appendChild(wordElement);
        	}    		
    	}
    	
    	Element filteredComponentsBaseFormsElement = document.createElement("filteredComponentsBaseForms");
    	// The filtered section holds the cloned, sense-pruned Words, so comparing it with the
    	// original section shows what filtering removed.
    	filteredComponentsBaseFormsElement.setAttribute("componentsQuantity", Integer.toString(filteredComponentsBaseFormsList.size()));
    	parentElement.appendChild(filteredComponentsBaseFormsElement);

    	for (List<Word> wordsList : filteredComponentsBaseFormsList)
    	{
    		Element componentElement = document.createElement("component");
    		componentElement.setAttribute("wordsQuantity", Integer.toString(wordsList.size()));
    		filteredComponentsBaseFormsElement.appendChild(componentElement);
    		
        	for (Word word : wordsList)
        	{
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
	 * A null writer means debug output is off. Any exception from writing is swallowed, so tracing
	 * never interrupts filtering.
	 */
	private static final void debugPrintln(PrintWriter printWriter, String string)
	{
		if (printWriter != null)
		{
			try
			{
				printWriter.println(string);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Dumps the state after one phase. Each component is printed as a dash line of word string,
	 * word type and non-null/total sense counts, followed by the synsets removed in that phase and
	 * the property of each arc consulted.
	 */
	private static void debugPrintlnFiltering(PrintWriter printWriter, List<List<Word>> componentsBaseFormsList, List<Synset> synsetsToBeRemovedList, 
			List<OwlArc> arcsList)
	{
		if (printWriter != null)
		{
			try
			{
				printWriter.println("componentsBaseFormsList:");
				for (List<Word> wordsList : componentsBaseFormsList)
		    	{
					printWriter.print("-");
					for (Word word : wordsList)
		        	{
						printWriter.print(" " + word.getWordString());
						printWriter.print(" (" + word.getWordType() + ")");
						printWriter.print(" [" + word.getNonNullSensesQuantity() + "/" + word.getSensesQuantity() + "]");
						printWriter.print(";");
		        	}
					printWriter.println();
		    	}
	
				printWriter.println("synsetsToBeRemovedList:");
				for (Synset synset : synsetsToBeRemovedList)
				{
					printWriter.println("- " + synset.toString());
				}
	
				printWriter.println("nodesList:");
				for (OwlArc owlArc : arcsList)
		    	{
					printWriter.println("- " + owlArc.getOntProperty().toString());
		    	}
			
	       		printWriter.println();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void filterPropertyLabelConcept(OwlStructure owlStructure, List<OwlArc> superArcsList, List<OwlArc> subArcsList) 
			throws JWNLException, ExpressionException, WordException, CloneNotSupportedException, Exception
	{
        // Runs once per instance: a filtered concept left by an earlier call, or by an underscore
        // label, makes later calls do nothing.
        if (filteredCtxConcept == null)
        {
        	PrintWriter printWriter = null;
    		try
    		{
    			// Tracing is on only when a directory path is configured. The path is concatenated
    			// directly with the file name, so it must end with a separator. If the file cannot
    			// be opened, the writer stays null and filtering proceeds untraced.
    			String debugPropertyLabelInterpretationsDirectoryPath = OwlCtxMatchConstant.getDebugPropertyLabelInterpretationsDirectoryPath();
				if (debugPropertyLabelInterpretationsDirectoryPath != null)
				{
					long currentDebugPropertyLabelInterpretationId = getDebugPropertyLabelInterpretationId();
					// na wszelki wypadek proba otworzenia pliku nie moze zaklocic generacji grafu
					try
					{
						printWriter = new PrintWriter(new BufferedWriter(new FileWriter(debugPropertyLabelInterpretationsDirectoryPath
								+ Long.toString(currentDebugPropertyLabelInterpretationId) + "_" + OwlCtxMatchConstant.getStringAsFileName(label) + ".txt")));
						printWriter.println("Filtering PropertyLabelConcept: " + label);
						printWriter.println();
					}
					catch (Exception e)
					{
					}
				}
				// kopiowanie oryginalnej listy do listy tworzonej do filtrowania
				filteredComponentsBaseFormsList.clear();
		        // Each Word is cloned so removeSynsets prunes only the copies. The original lists
		        // stay intact for serialization and for other arcs' hyponym phases, which read
		        // originalComponentsBaseFormsList.
		        for (List<Word> wordsList : originalComponentsBaseFormsList)
		    	{
		        	List<Word> newWordsList = new ArrayList<Word>(); 
		        	for (Word word : wordsList)
		        	{
		        		newWordsList.add((Word)word.clone());
		        	}
		        	filteredComponentsBaseFormsList.add(newWordsList);
		    	}
	
				// Each filterSynsets call mutates the copies in place, so every phase works on
				// what earlier phases left. Hypernym phases read the ancestors' filtered lists, so
				// an ancestor's narrowed senses count only if it was filtered first. Hyponym and
				// troponym phases read descendants' original lists, which do not depend on
				// filtering order.
				debugPrintln(printWriter, "filterNounHypernymPhase");
		       	List<Synset> synsetsToBeRemovedList = filterNounHypernymPhase(filteredComponentsBaseFormsList, superArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, superArcsList);
				
				debugPrintln(printWriter, "filterVerbHypernymPhase");
		       	synsetsToBeRemovedList = filterVerbHypernymPhase(filteredComponentsBaseFormsList, superArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, superArcsList);
				
				debugPrintln(printWriter, "filterAdjHypernymPhase");
		       	synsetsToBeRemovedList = filterAdjHypernymPhase(filteredComponentsBaseFormsList, superArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, superArcsList);
		        
				debugPrintln(printWriter, "filterNounHyponymPhase");
		       	synsetsToBeRemovedList = filterNounHyponymPhase(filteredComponentsBaseFormsList, subArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, subArcsList);
	
				debugPrintln(printWriter, "filterVerbTroponymPhase");
		       	synsetsToBeRemovedList = filterVerbTroponymPhase(filteredComponentsBaseFormsList, subArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, subArcsList);
	
				debugPrintln(printWriter, "filterAdjHyponymPhase");
		       	synsetsToBeRemovedList = filterAdjHyponymPhase(filteredComponentsBaseFormsList, subArcsList);
				// sito na synsety w tworzonej liscie
		        filterSynsets(filteredComponentsBaseFormsList, synsetsToBeRemovedList);
				debugPrintlnFiltering(printWriter, filteredComponentsBaseFormsList, synsetsToBeRemovedList, subArcsList);
	
				// Rebuilt by the same routine as the original concept, now from the pruned copies.
				filteredCtxConcept = computePropertyLabelConcept(label, filteredComponentsBaseFormsList);
    		}
        	finally
        	{
	        	// Reached on every path, including exceptions thrown by a phase, so the debug file
	        	// is flushed and closed.
	        	if (printWriter != null)
	        	{
	        		printWriter.close();
	        		printWriter = null;
	        	}
	        }
        }
	}
	
	/**
	 * Works in two passes: first every Word drops the given synsets, then each component is tidied
	 * by its non-null sense counts. Example: [verb 0, noun 2, adj 0] becomes [noun], while [verb
	 * 0, noun 0] keeps only its first Word. A component without zero-sense Words is left
	 * unchanged, and one that had Words is never emptied.
	 */
	private static final void filterSynsets(List<List<Word>> filteredComponentsBaseFormsList, List<Synset> synsetsToBeRemovedList) throws ExpressionException
	{
		for (List<Word> wordsList : filteredComponentsBaseFormsList)
    	{
			for (Word word : wordsList)
        	{
				word.removeSynsets(synsetsToBeRemovedList);
        	}
    	}

		// po odfiltrowaniu synsetow moga byc puste listy z formami, bo moze niektore slowa juz
		// w ogole nie maja synsetow, a inne maja
		
		for (List<Word> wordsList : filteredComponentsBaseFormsList)
		{
			int globalNonNullSensesQuantity = 0;
			boolean emptyWordsExists = false;
	    	for (Word word : wordsList)
	    	{
	    		int localNonNullSensesQuantity = word.getNonNullSensesQuantity();
	    		if (localNonNullSensesQuantity == 0)
	    		{
		    		emptyWordsExists = true;
	    		}
	    		else
	    		{
	    			globalNonNullSensesQuantity += localNonNullSensesQuantity;
	    		}
	    	}
	    	if (emptyWordsExists)
	    	{
	    		if (globalNonNullSensesQuantity == 0)
	    		{
	    			// wszystkie byly puste, zostawiamy tylko pierwsze slowo
	    			while (wordsList.size() > 1)
	    			{
	    				wordsList.remove(1);
	    			}
	    		}
	    		else
	    		{
	    			// sa takie z synsetami, wiec zostawiamy tylko to dla takich wyrazow, ale pozbywamy sie tych, dla ktorych sa same puste
		    		List<Word> wordsToBeRemoved = new ArrayList<Word>();
	    	    	for (Word word : wordsList)
	    	    	{
	    	    		if (word.getNonNullSensesQuantity() == 0)
	    	    		{
	    	    			wordsToBeRemoved.add(word);
	    	    		}
	    	    	}
	    	    	wordsList.removeAll(wordsToBeRemoved);
	    		}
	    	}
		}
	}

	/**
	 * Senses are indexed from 1 to getSensesQuantity inclusive. Null entries are skipped, and only
	 * synsets of the requested POS are added. The set collapses synsets shared by several Words or
	 * arcs.
	 */
	private static void addAllUsedSynsets(Set<Synset> synsetsSet, List<List<Word>> componentsBaseFormsList, POS pos)
	{
		for (List<Word> wordsList : componentsBaseFormsList)
    	{
			for (Word word : wordsList)
        	{
	        	for (int i = 1; i <= word.getSensesQuantity(); i++)
	        	{
	        		Synset synset = word.getSynset(i);
					if (synset != null && synset.getPOS().equals(pos))
					{
						synsetsSet.add(synset);
					}
	        	}
        	}
    	}
	}
	
	/**
	 * A noun sense of this label is removed when isMoreGeneralNounSynset holds for no ancestor
	 * sense against it but holds for some ancestor sense against another noun sense of this label.
	 * Supported senses are never removed, so the phase never removes them all. With one noun
	 * sense, or no ancestor support, nothing is removed. Example: used {s1, s2}, ancestors {a},
	 * predicate true only for (a, s2): s1 is removed.
	 */
	private static List<Synset> filterNounHypernymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> superArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych rzeczownikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.NOUN);
			// dodanie wszystkich synsetow z etykiet przodkow w grafie
		Set<Synset> allAncestorsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : superArcsList)
		{
			addAllUsedSynsets(allAncestorsSynsetsSet, owlArc.getPropertyLabelInterpretation().filteredComponentsBaseFormsList, POS.NOUN);
		}
		// synsety na drzewie hipernimow, ktore nie sa hipernimami synsetow z budowanej etykiety
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isHypernymTested = false;
				boolean isHypernymOther = false;
		    	// The tested check stops the scan at its first match. isHypernymOther therefore
		    	// reflects only ancestor senses scanned before that point, but it matters only
		    	// when the tested sense has no match, and then every ancestor is scanned.
		    	for (Synset synsetSuperProperty : allAncestorsSynsetsSet)
		    	{
		    		if (WordNoun.isMoreGeneralNounSynset(synsetSuperProperty, synsetTested))
					{
						isHypernymTested = true;
				    	break;
					}
					
		    		if (WordNoun.isMoreGeneralNounSynset(synsetSuperProperty, synsetOther))
		    		{
		    			isHypernymOther = true;
		    		}
		    	}
				if (!isHypernymTested && isHypernymOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					// Stopping at the first supported other sense adds each tested sense to the
					// result at most once.
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	/**
	 * Same rule as the noun hypernym phase, but using isLessGeneralNounSynset against the noun
	 * senses in the descendants' original lists.
	 */
	private static List<Synset> filterNounHyponymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> subArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych rzeczownikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.NOUN);
			// dodanie wszystkich synsetow z etykiet potomkow w grafie
		Set<Synset> allDescendantsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : subArcsList)
		{
			addAllUsedSynsets(allDescendantsSynsetsSet, owlArc.getPropertyLabelInterpretation().originalComponentsBaseFormsList, POS.NOUN);
		}
		// synsety na drzewie hiponimow, ktore nie sa hiponimami synsetow z budowanej etykiety
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isHyponymTested = false;
				boolean isHyponymOther = false;
		    	for (Synset synsetSubProperty : allDescendantsSynsetsSet)
		    	{
		    		if (WordNoun.isLessGeneralNounSynset(synsetSubProperty, synsetTested))
		    		{
		    			isHyponymTested = true;
				    	break;
		    		}
		    		
		    		if (WordNoun.isLessGeneralNounSynset(synsetSubProperty, synsetOther))
		    		{
		    			isHyponymOther = true;
		    		}
		    	}
		    	if (!isHyponymTested && isHyponymOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	/**
	 * Same rule applied to verb senses, with isMoreGeneralVerbSynset against the ancestors'
	 * filtered lists.
	 */
	private static List<Synset> filterVerbHypernymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> superArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych czasownikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.VERB);
			// dodanie wszystkich synsetow z etykiet przodkow w grafie
		Set<Synset> allAncestorsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : superArcsList)
		{
			addAllUsedSynsets(allAncestorsSynsetsSet, owlArc.getPropertyLabelInterpretation().filteredComponentsBaseFormsList, POS.VERB);
		}
		// synsety na drzewie hipernimow, ktore nie sa hipernimami synsetow z budowanej etykiety
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isHypernymTested = false;
				boolean isHypernymOther = false;
		    	for (Synset synsetSuperProperty : allAncestorsSynsetsSet)
		    	{
		    		if (WordVerb.isMoreGeneralVerbSynset(synsetSuperProperty, synsetTested))
					{
						isHypernymTested = true;
				    	break;
					}
					
		    		if (WordVerb.isMoreGeneralVerbSynset(synsetSuperProperty, synsetOther))
		    		{
		    			isHypernymOther = true;
		    		}
		    	}
				if (!isHypernymTested && isHypernymOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	
	/**
	 * Same rule for verb senses, with isLessGeneralVerbSynset against the descendants' original
	 * lists.
	 */
	private static List<Synset> filterVerbTroponymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> subArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych czasownikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.VERB);
			// dodanie wszystkich synsetow z etykiet potomkow w grafie
		Set<Synset> allDescendantsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : subArcsList)
		{
			addAllUsedSynsets(allDescendantsSynsetsSet, owlArc.getPropertyLabelInterpretation().originalComponentsBaseFormsList, POS.VERB);
		}
		// synsety na drzewie troponimow, ktore nie sa troponimami synsetow z budowanej etykiety
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isTroponymTested = false;
				boolean isTroponymOther = false;
		    	for (Synset synsetSubProperty : allDescendantsSynsetsSet)
		    	{
		    		if (WordVerb.isLessGeneralVerbSynset(synsetSubProperty, synsetTested))
		    		{
		    			isTroponymTested = true;
				    	break;
		    		}
		    		
		    		if (WordVerb.isLessGeneralVerbSynset(synsetSubProperty, synsetOther))
		    		{
		    			isTroponymOther = true;
		    		}
		    	}
		    	if (!isTroponymTested && isTroponymOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	/**
	 * Adjective version for ancestors. A sense is dropped when isEquivalentAdjSynset matches no
	 * ancestor sense for it but matches one for another adjective sense of this label.
	 */
	private static List<Synset> filterAdjHypernymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> superArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych przymiotnikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.ADJECTIVE);
			// dodanie wszystkich synsetow z etykiet przodkow w grafie
		Set<Synset> allAncestorsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : superArcsList)
		{
			addAllUsedSynsets(allAncestorsSynsetsSet, owlArc.getPropertyLabelInterpretation().filteredComponentsBaseFormsList, POS.ADJECTIVE);
		}
		// synsety, ktore nie sa rownowazne z synsetami przodkow, gdy inne synsety budowanej etykiety sa
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isRelatedTested = false;
				boolean isRelatedOther = false;
		    	for (Synset synsetSuperProperty : allAncestorsSynsetsSet)
		    	{
		    		if (WordAdj.isEquivalentAdjSynset(synsetSuperProperty, synsetTested))
					{
						isRelatedTested = true;
				    	break;
					}
					
		    		if (WordAdj.isEquivalentAdjSynset(synsetSuperProperty, synsetOther))
		    		{
		    			isRelatedOther = true;
		    		}
		    	}
				if (!isRelatedTested && isRelatedOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	/**
	 * Adjective version for descendants, reading their original lists with the same equivalence
	 * test.
	 */
	private static List<Synset> filterAdjHyponymPhase(List<List<Word>> filteredComponentsBaseFormsList, List<OwlArc> subArcsList) throws JWNLException
	{

		List<Synset> synsetsToBeRemovedList = new ArrayList<Synset>();
        // dodanie wszystkich uzywanych przymiotnikowych synsetow do usuniecia, jesli beda niezadowalajace
		Set<Synset> allUsedSynsetsSet = new LinkedHashSet<Synset>();
		addAllUsedSynsets(allUsedSynsetsSet, filteredComponentsBaseFormsList, POS.ADJECTIVE);
			// dodanie wszystkich synsetow z etykiet potomkow w grafie
		Set<Synset> allDescendantsSynsetsSet = new LinkedHashSet<Synset>();
		for (OwlArc owlArc : subArcsList)
		{
			addAllUsedSynsets(allDescendantsSynsetsSet, owlArc.getPropertyLabelInterpretation().originalComponentsBaseFormsList, POS.ADJECTIVE);
		}
		// synsety, ktore nie sa rownowazne z synsetami potomkow, gdy inne synsety budowanej etykiety sa
		for (Synset synsetTested : allUsedSynsetsSet)
		{
			for (Synset synsetOther : allUsedSynsetsSet)
			{
				if (synsetTested.equals(synsetOther)) continue;
				
				boolean isRelatedTested = false;
				boolean isRelatedOther = false;
		    	for (Synset synsetSubProperty : allDescendantsSynsetsSet)
		    	{
		    		if (WordAdj.isEquivalentAdjSynset(synsetSubProperty, synsetTested))
		    		{
		    			isRelatedTested = true;
				    	break;
		    		}
		    		
		    		if (WordAdj.isEquivalentAdjSynset(synsetSubProperty, synsetOther))
		    		{
		    			isRelatedOther = true;
		    		}
		    	}
		    	if (!isRelatedTested && isRelatedOther)
		    	{
					synsetsToBeRemovedList.add(synsetTested);
					break;
		    	}
		    }
		}
		
		return synsetsToBeRemovedList;
	}
	
	
	/**
	 * Restarts the shared numbering of debug files. Being synchronized with the getter, a reset
	 * and an increment never interleave.
	 */
	public static synchronized void resetDebugPropertyLabelInterpretationId()
	{
		debugPropertyLabelInterpretationId = OwlCtxMatchConstant.INITIAL_DEBUG_ID_NUMBER;
	}
	
	/**
	 * Pre-increments, so each call returns a value above INITIAL_DEBUG_ID_NUMBER that no other
	 * call since the last reset has returned.
	 */
	private static synchronized long getDebugPropertyLabelInterpretationId() 
	{
		return ++debugPropertyLabelInterpretationId;
	}

	/**
	 * True unless some component yielded a passive verb base form. Underscore labels and instances
	 * built with computeConcept false keep the initial true.
	 */
	public final boolean isForward()
	{
		return forward;
	}

}
