/*
 * Checked exception for expression errors; its message is the given text after the prefix
 * "ExpressionException Exception: ".
 */
package elrafen.owlCtxMatch.exception;

public class ExpressionException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = ExpressionException_SERIAL_VERSION_UID;

	public ExpressionException(String message) {
		super("ExpressionException Exception: " + message);
	}

}
