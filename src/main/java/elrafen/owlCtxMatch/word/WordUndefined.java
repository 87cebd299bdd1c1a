/*
 * Holds a word of no known part of speech, built without an IndexWord and labelled "unknown".
 */
package elrafen.owlCtxMatch.word;

import net.didion.jwnl.JWNLException;

import elrafen.owlCtxMatch.exception.ExpressionException;

public class WordUndefined extends Word {
	
	public WordUndefined(String wordString) throws JWNLException, ExpressionException {
		super(wordString, null);
	}

	@Override
	public String getWordType() {
		return "unknown";
	}
	
}
