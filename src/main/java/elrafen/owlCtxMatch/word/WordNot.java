package elrafen.owlCtxMatch.word;

import net.didion.jwnl.JWNLException;

import elrafen.owlCtxMatch.exception.ExpressionException;

public class WordNot extends Word {

	// ----------------------- attributes --------------------------

	/** words with semantic "NOT" relations */
	final private static String WORDS_NOT[] =
		{"non",
		 "not",
		 "no"};

	
	// ----------------------- methods --------------------------
	
	/**
	 * Constructor of this class IMPORTANT! DO NOT replace Word.wordString
	 * since it is a way of the communication between a low level "Word", and
	 * high level semantic "NOT" objects.
	 * @throws JWNLException
	 */
	public WordNot(String wordString) throws JWNLException, ExpressionException {
		// A null IndexWord leaves the word with a placeholder expression carrying wordString,
		// which is how the negation is carried onward.
		super(wordString, null);
	}
	
	/**
	 * Returns whether word is in the negation list, i.e. is in the 
	 * {@see #WORDS_NOT} list of negation words (e.g. "not", "no").
	 * @param wordString string to be tested
	 * @return
	 */
	public static final boolean isWordNot(String wordString) {
		// Matching ignores case; "non" is included because the label splitter turns "non-smoking"
		// into "non" and "smoking".
		for (String wordNot : WORDS_NOT)
			if (wordString.compareToIgnoreCase(wordNot) == 0)
				return true;
		return false;
	}

	/**
	 * Returns whether word is to be interpreted as an "AND NOT" semantic
	 * relation
	 * @return
	 */
	public static final boolean isWordAndNot(String wordString) {
		// Delegates to the shared AND NOT list, so "without" and "except" are classified the same
		// way from both classes.
		return WordAnd.isWordAndNot(wordString);
	}
	
	/**
	 * @return Returns the word type index.
	 */
	@Override
	public String getWordType() {
		return "NOT";
	}
}
