/*
 * Checked exception for arc errors. Every constructor adds the prefix "OwlArc Exception", and the
 * cause-only form supplies a fixed message because the base class has no cause-only constructor.
 */
package elrafen.owlCtxMatch.exception;

public class OwlArcException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = OwlArcException_SERIAL_VERSION_UID;

	public OwlArcException(Throwable cause) {
		super("OwlArc Exception.", cause);
	}

	public OwlArcException(String message, Throwable cause) {
		super("OwlArc Exception: " + message, cause);
	}

	public OwlArcException(String message) {
		super("OwlArc Exception: " + message);
	}

}
