/*
 * Expression for "true", in two forms. The shared Thing instance maps to owl:Thing. Each
 * getInstance call makes a new Anything form that maps to no class, so conjunctions drop it as an
 * operand. Neither form returns a property.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.vocabulary.OWL;

public final class ConstantTrue extends Expression {
	private static final ConstantTrue onlyInstanceThing = new ConstantTrue(true);

	/**
	 * Selects the form and is fixed at construction: true means Thing, false means Anything.
	 */
	private boolean thing = false;

	private ConstantTrue(boolean thing) {
		this.thing = thing;
	}

	public static final ConstantTrue getInstanceThing() {
		return onlyInstanceThing;
	}

	/**
	 * Returns a new object on every call, so each one gets its own id. All Anything objects are
	 * still equal, because equals and hashCode compare toString.
	 */
	public static final ConstantTrue getInstance() {
		return new ConstantTrue(false);
	}

	@Override
	public String toString() {
		if (thing) {
			return "Thing";
		} else {
			return "Anything";
		}
	}

	@Override
	public OntClass buildOntClass(OntModel ontModel, String baseUriString) {
		return getOntClass(ontModel, baseUriString);
	}

	@Override
	public OntClass getOntClass(OntModel ontModel, String baseUriString) {
		if (thing) {
			return ontModel.createClass(OWL.Thing.getURI());
		} else {
			// Null marks an operand that adds no constraint. For example, an ExpressionAnd of
			// Anything and Thing resolves to owl:Thing alone.
			return null;
		}
	}

	@Override
	public OntClass getExistingOntClass(OntModel ontModel, String baseUriString) {
		if (thing) {
			return ontModel.getOntClass(OWL.Thing.getURI());
		} else {
			return null;
		}
	}

	/**
	 * Returns the owl:Thing class of the model, creating it if needed.
	 */
	public static OntClass getThingOntClass(OntModel ontModel) {
		return ontModel.createClass(OWL.Thing.getURI());
	}

	@Override
	public OntProperty getOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		return null;
	}

	@Override
	public OntProperty getExistingOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		return null;
	}

	@Override
	public boolean canReturnOntProperty() {
		return false;
	}
}
