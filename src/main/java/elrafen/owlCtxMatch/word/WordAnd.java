package elrafen.owlCtxMatch.word;

import net.didion.jwnl.JWNLException;

import elrafen.owlCtxMatch.exception.ExpressionException;

/**
 * Class representing "and" conjunction
 */
public class WordAnd extends Word {
	
	// ----------------------- attributes ---------------

	/** words like prepositions that represent "AND" semantic relation */ 
	private final static String WORDS_AND[] =
		{"of",
		 "in",
		 "at",
		 "from",
		 "with",
		 "for",
		 "about",
		 "to",
		 "by",
		 "on"};

	/** words that represent "AND NOT" semantic relation */
	private final static String WORDS_AND_NOT[] =
		{"without", "except"};
		
	
	// ----------------------- methods --------------------------

	/**
	 * Constructor of this class IMPORTANT! DO NOT replace Word.wordString
	 * since it is a way of the communication between a low level "Word", and
	 * high level semantic "AND" objects.
	 * @throws JWNLException
	 */
	public WordAnd(String wordString) throws JWNLException, ExpressionException {
		// A null IndexWord gives no senses, so the expression is the placeholder variable built
		// from wordString; that string is how the conjunction is recognised later.
		super(wordString, null);
	}
	
	/**
	 * Returns whether word is to be interpreted as an "AND" conjunction
	 * @return
	 */
	final public static boolean isWordAnd(String wordString) {
		// check whether word string equals to any of the word from the predetermined list   
		for (String wordAnd : WORDS_AND)
			if (wordString.compareToIgnoreCase(wordAnd) == 0)
				return true;
		// Matching ignores case, for example "Of" counts as AND.
		return false;
	}
	
	/**
	 * Returns whether word is to be interpreted as an "AND NOT" semantic
	 * relation
	 * @return
	 */
	final public static boolean isWordAndNot(String wordString) {
		// check whether word string equals to any of the word from the predetermined list   
		for (String wordAndNot : WORDS_AND_NOT)
			if (wordString.compareToIgnoreCase(wordAndNot) == 0)
				return true;
		return false;
	}


	/**
	 * Returns the word type identifier.
	 * @return
	 */
	@Override
	public String getWordType() {
		return "AND";
	}
}
