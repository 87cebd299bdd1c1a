/*
 * Checked exception for node errors, with "OwlNode Exception" before each message. Given only a
 * cause, it uses a fixed message and keeps the cause for chaining.
 */
package elrafen.owlCtxMatch.exception;

public class OwlNodeException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = OwlNodeException_SERIAL_VERSION_UID;

	public OwlNodeException(Throwable cause) {
		super("OwlNode Exception.", cause);
	}

	public OwlNodeException(String message, Throwable cause) {
		super("OwlNode Exception: " + message, cause);
	}

	public OwlNodeException(String message) {
		super("OwlNode Exception: " + message);
	}

}
