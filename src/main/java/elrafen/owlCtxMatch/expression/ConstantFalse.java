/*
 * Singleton expression for the empty class. It maps to owl:Nothing, prints as "Nothing" and never
 * returns a property, so conjunctions that contain it treat it as a class-only operand.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.vocabulary.OWL;

public final class ConstantFalse extends Expression {
	/**
	 * The private constructor makes this the only instance. Its id is assigned once, when the
	 * class loads.
	 */
	private static final ConstantFalse onlyInstance = new ConstantFalse();

	private ConstantFalse() {
	}

	public static final ConstantFalse getInstance() {
		return onlyInstance;
	}

	@Override
	public String toString() {
		return "Nothing";
	}

	/**
	 * Building the class and getting it are the same step, because owl:Nothing needs only its URI
	 * in the model and no definition.
	 */
	@Override
	public OntClass buildOntClass(OntModel ontModel, String baseUriString) {
		return getOntClass(ontModel, baseUriString);
	}

	@Override
	public OntClass getOntClass(OntModel ontModel, String baseUriString) {
		return ontModel.createClass(OWL.Nothing.getURI());
	}

	/**
	 * Looks the class up without creating it, so the result is null if the model holds no
	 * owl:Nothing class yet.
	 */
	@Override
	public OntClass getExistingOntClass(OntModel ontModel, String baseUriString) {
		return ontModel.getOntClass(OWL.Nothing.getURI());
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
