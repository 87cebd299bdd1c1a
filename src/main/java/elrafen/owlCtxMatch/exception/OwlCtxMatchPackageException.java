/*
 * Common checked base for the package's exceptions. It holds the serial version UIDs that its
 * subclasses assign, so all of them are kept in one place.
 */
package elrafen.owlCtxMatch.exception;

public class OwlCtxMatchPackageException extends Exception {
	private static final long serialVersionUID = -872411135L;

	/**
	 * Each subclass sets its serialVersionUID from one of these. Changing a value breaks
	 * deserialization of instances that were written with the old value.
	 */
	protected static final long ClassesRelationsCacheException_SERIAL_VERSION_UID = -872411111L;
	protected static final long MandatoryTagNotFoundException_SERIAL_VERSION_UID = -872411130L;
	protected static final long OwlNodeException_SERIAL_VERSION_UID = -872411104L;
	protected static final long OwlCtxRelationsCacheException_SERIAL_VERSION_UID = -872411103L;
	protected static final long OwlStructureException_SERIAL_VERSION_UID = -872411102L;
	protected static final long OwlArcException_SERIAL_VERSION_UID = -872411101L;
	protected static final long WordException_SERIAL_VERSION_UID = -872411088L;
	protected static final long ExpressionException_SERIAL_VERSION_UID = -872411072L;

	/**
	 * Protected, so instances come only from subclasses or from code in this package.
	 */
	protected OwlCtxMatchPackageException(String message) {
		super(message);
	}

	protected OwlCtxMatchPackageException(String message, Throwable cause) {
		super(message, cause);
	}

}
