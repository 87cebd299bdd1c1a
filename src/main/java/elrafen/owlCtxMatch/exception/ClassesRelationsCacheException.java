/*
 * Checked exception for failures in the class-relation cache. Each constructor puts
 * "ClassesRelationsCache Exception" before its message, and the cause-only constructor uses a
 * fixed message.
 */
package elrafen.owlCtxMatch.exception;

public class ClassesRelationsCacheException extends OwlCtxMatchPackageException {
	/**
	 * Taken from the shared UID table in the base class.
	 */
	private static final long serialVersionUID = ClassesRelationsCacheException_SERIAL_VERSION_UID;

	public ClassesRelationsCacheException(Throwable cause) {
		super("ClassesRelationsCache Exception.", cause);
	}

	public ClassesRelationsCacheException(String message, Throwable cause) {
		super("ClassesRelationsCache Exception: " + message, cause);
	}

	public ClassesRelationsCacheException(String message) {
		super("ClassesRelationsCache Exception: " + message);
	}

}
