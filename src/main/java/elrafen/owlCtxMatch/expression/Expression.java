package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;

/**
 * Identity for equals and hashCode is the toString text, while the id only names generated URIs.
 */
public abstract class Expression {
	private static volatile long nextId = 0;

	private final long id;

	protected Expression() {
		// The volatile field does not make the increment atomic, so concurrent construction can
		// hand out duplicate ids.
		this.id = ++nextId;
	}

	public final long getId() {
		return id;
	}

	public final void print(IExpressionWriter writer) {
		writer.print(this.toString());
	}

	public final void println(IExpressionWriter writer) {
		print(writer);
		writer.println();
	}

	@Override
	public final int hashCode() {
		final int PRIME = 37;
		int result = 17;
		String canonicalForm = this.toString();
		result = PRIME * result + ((canonicalForm == null) ? 0 : canonicalForm.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		// Same text in different subclasses is still unequal, because the classes must match
		// first.
		if (getClass() != object.getClass()) {
			return false;
		}

		String canonicalForm = this.toString();
		Expression expression = (Expression) object;
		String expressionCanonicalForm = expression.toString();
		return (canonicalForm == null) ? expressionCanonicalForm == null
				: canonicalForm.equals(expressionCanonicalForm);
	}

	public abstract String toString();

	/**
	 * Create OntClass for this expression.
	 * 
	 * @return null is returned if not a class is needed by the expression.
	 */
	public abstract OntClass buildOntClass(OntModel ontModel, String baseUriString);

	/**
	 * Get existing OntClass for this expression or if for a given expression
	 * that class would be needed create it.
	 * 
	 * @return null is returned if not a class is needed by the expression.
	 */
	public abstract OntClass getOntClass(OntModel ontModel, String baseUriString);

	/**
	 * Get existing OntClass for this expression.
	 * 
	 * @return null is returned if not a class is needed by the expression.
	 */
	public abstract OntClass getExistingOntClass(OntModel ontModel, String baseUriString);

	/**
	 * Get OntProperty for this expression or if for a given expression that
	 * property would be needed create it.
	 * 
	 * @return null is returned if not a property is needed by the expression.
	 */
	public abstract OntProperty getOntProperty(OntModel ontModel, String baseUriString, boolean forward);

	/**
	 * Get existing OntProperty for this expression.
	 * 
	 * @return null is returned if not a property is needed by the expression.
	 */
	public abstract OntProperty getExistingOntProperty(OntModel ontModel, String baseUriString, boolean forward);

	/**
	 * Can this call return ontProperty?
	 * 
	 */
	public abstract boolean canReturnOntProperty();

	/**
	 * Create OntClass for this expression.
	 */
	public final OntClass createOntClass(OntModel ontModel, String baseUriString) {
		return ontModel.createClass(getExprClassUriString(baseUriString));
	}

	public final OntProperty createOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		final OntProperty forwardOntProperty, backwardOntProperty;

		forwardOntProperty = ontModel.createObjectProperty(getExprPropUriString(baseUriString, true));
		backwardOntProperty = ontModel.createObjectProperty(getExprPropUriString(baseUriString, false));
		// Both directions are created and linked as inverses, so asking for either one also
		// creates the other.
		forwardOntProperty.addInverseOf(backwardOntProperty);
		backwardOntProperty.addInverseOf(forwardOntProperty);

		if (forward) {
			return forwardOntProperty;
		} else {
			return backwardOntProperty;
		}
	}

	/**
	 * A null base gives a null URI; createClass with null then gives an anonymous class.
	 */
	protected final String getExprClassUriString(String baseUriString) {
		if (baseUriString != null) {
			return baseUriString + "Expr." + id;
		} else {
			return null;
		}
	}

	protected final String getExprPropUriString(String baseUriString, boolean forward) {
		if (forward) {
			return baseUriString + "propFwd." + "Expr." + id;
		} else {
			return baseUriString + "propBwd." + "Expr." + id;
		}
	}
}
