/*
 * Models a named leaf of an expression tree that maps straight to a class and a pair of inverse
 * object properties in a Jena OntModel. Each name is the base URI joined to the variable's text,
 * so equal text under the same base always reaches the same resources. The get methods create
 * resources on demand, while the getExisting methods only read the model and may return null.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;

import elrafen.owlCtxMatch.exception.ExpressionException;

public final class Variable extends Expression
{
	final Object variable;
	
	public Variable(final Object variable) throws ExpressionException
	{
		// Rejecting null here lets every method call variable.toString without a check.
		if (variable == null) throw new ExpressionException("null variable");
		
		this.variable = variable;
	}
	
	@Override
	public String toString()
	{
		return variable.toString();
	}
	
	@Override
	public OntClass buildOntClass(final OntModel ontModel, final String baseUriString)
	{
		// Construction or getting as a plain creation of new class. There is no
		// difference here.
		return getOntClass(ontModel, baseUriString);
	}
	
	@Override
	public OntClass getOntClass(final OntModel ontModel, final String baseUriString)
	{
		// Base URI B and variable text v give the class URI B + v, created if it is not there yet.
		return ontModel.createClass(baseUriString + variable.toString());
	}
	
	@Override
	public OntClass getExistingOntClass(final OntModel ontModel, final String baseUriString)
	{
		// Same URI as getOntClass but only read, so null comes back when the class was never
		// created.
		return ontModel.getOntClass(baseUriString + variable.toString());
	}
	
	@Override
	public OntProperty getOntProperty(final OntModel ontModel, final String baseUriString, 
			final boolean forward)
	{
		// Both directions are created on every call and linked as inverses, so asking for one
		// always makes the other exist too.
		final OntProperty forwardOntProperty = ontModel.createObjectProperty(
				baseUriString + "propFwd." + variable.toString());
		final OntProperty backwardOntProperty = ontModel.createObjectProperty(
				baseUriString + "propBwd." + variable.toString());
		forwardOntProperty.addInverseOf(backwardOntProperty);
		backwardOntProperty.addInverseOf(forwardOntProperty);
		
		if (forward) return forwardOntProperty;
		return backwardOntProperty;
	}
	
	@Override
	public OntProperty getExistingOntProperty(final OntModel ontModel, final String baseUriString, 
			final boolean forward) 
	{
		// Both lookups run, but only the one matching forward is returned; either may be null if
		// getOntProperty was never called.
		final OntProperty forwardOntProperty = ontModel.getOntProperty(
				baseUriString + "propFwd." + variable.toString());
		final OntProperty backwardOntProperty = ontModel.getOntProperty(
				baseUriString + "propBwd." + variable.toString());

		if (forward) return forwardOntProperty;
		return backwardOntProperty;
	}
	
	@Override
	public boolean canReturnOntProperty()
	{
		// A variable can always supply a property, so any OR containing one reports true as well.
		return true;
	}
}
