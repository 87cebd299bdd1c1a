/*
 * Checked exception that names a missing tag: for tagName x the message reads The mandatory "<x>"
 * tag not found.
 */
package elrafen.owlCtxMatch.exception;

public class MandatoryTagNotFoundException extends OwlCtxMatchPackageException {
	private static final long serialVersionUID = MandatoryTagNotFoundException_SERIAL_VERSION_UID;

	public MandatoryTagNotFoundException(String tagName) {
		super("The mandatory \"<" + tagName + ">\" tag not found.");
	}

}
