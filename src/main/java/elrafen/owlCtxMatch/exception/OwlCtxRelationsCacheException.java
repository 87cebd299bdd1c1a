/*
 * Checked exception for context-relation cache failures. All three constructors add the prefix
 * "OwlCtxRelationsCache Exception", and the cause-only one uses a fixed message.
 */
package elrafen.owlCtxMatch.exception;

public class OwlCtxRelationsCacheException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = OwlCtxRelationsCacheException_SERIAL_VERSION_UID;

	public OwlCtxRelationsCacheException(Throwable cause) {
		super("OwlCtxRelationsCache Exception.", cause);
	}

	public OwlCtxRelationsCacheException(String message, Throwable cause) {
		super("OwlCtxRelationsCache Exception: " + message, cause);
	}

	public OwlCtxRelationsCacheException(String message) {
		super("OwlCtxRelationsCache Exception: " + message);
	}

}
