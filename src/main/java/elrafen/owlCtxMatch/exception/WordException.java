/*
 * Checked exception whose message is the given text after "Word Exception: ".
 */
package elrafen.owlCtxMatch.exception;

public class WordException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = WordException_SERIAL_VERSION_UID;

	public WordException(String message) {
		super("Word Exception: " + message);
	}

}
