/*
 * Checked exception for structure errors. Messages get the prefix "OwlStructure Exception", and
 * the cause-only constructor passes fixed text because the base class offers no cause-only form.
 */
package elrafen.owlCtxMatch.exception;

public class OwlStructureException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = OwlStructureException_SERIAL_VERSION_UID;

	public OwlStructureException(Throwable cause) {
		super("OwlStructure Exception.", cause);
	}

	public OwlStructureException(String message, Throwable cause) {
		super("OwlStructure Exception: " + message, cause);
	}

	public OwlStructureException(String message) {
		super("OwlStructure Exception: " + message);
	}

}
