/*
 * Represents a connective with no WordNet entry; isWordOr accepts "and", "or" or "either" in any
 * letter case.
 */
package elrafen.owlCtxMatch.word;

import net.didion.jwnl.JWNLException;

import elrafen.owlCtxMatch.exception.ExpressionException;

public class WordOr extends Word {
	
	private static final String[] WORDS_OR = {"and", "or", "either"};
	
	public WordOr(String wordString) throws JWNLException, ExpressionException {
		// A null IndexWord is passed because connectives have no dictionary senses.
		super(wordString, null);
	}

	@Override
	public String getWordType() {
		return "OR";
	}
	
	
	public static final boolean isWordOr(String wordString) {
		for (String wordOr: WORDS_OR) {
			if (wordString.compareToIgnoreCase(wordOr) == 0) {
				return true;
			}
		}
		return false;
	}

}
