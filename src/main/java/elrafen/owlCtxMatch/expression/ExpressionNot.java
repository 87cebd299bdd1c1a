/*
 * Models the negation of one sub-expression and maps it to a complement class or a derived
 * property in a Jena OntModel. Each lookup first checks the model at this expression's own URI and
 * returns a stored resource; otherwise it consults the operand and, depending on the method,
 * builds a complement class, hands over to createOntClass or createOntProperty, or returns null.
 * Unlike the OR expressions, the text is rebuilt on every toString call.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;

public final class ExpressionNot extends Expression
{
	/**
	 * Sole operand; every method passes its request through to it before deciding what to return.
	 */
	final Expression expression;
	
	public ExpressionNot(final Expression expression) 
	{
		this.expression = expression;
	}
	
	@Override
	public String toString()
	{
		final StringBuilder stringBuilder = new StringBuilder();
		
		// Simple operands print tight as NOT(x), while compound ones get padding, for example NOT(
		// a OR b ).
		final String space = ((expression instanceof Variable) || 
				(expression instanceof ConstantTrue) || 
				(expression instanceof ConstantFalse)) ? "" : " ";
		
		stringBuilder.append("NOT(" + space);	
		stringBuilder.append(expression.toString());
		stringBuilder.append(space + ")");
		
		return stringBuilder.toString();
	}
	
	@Override
	public OntClass buildOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionNotOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionNotOntClass = ontModel.getOntClass(expressionNotOntClassUriString);
		if (expressionNotOntClass == null)
		{
			// The operand is built first because the complement needs its class; if the operand
			// gives none, no complement is created.
			final OntClass expressionOntClass = expression.buildOntClass(ontModel, baseUriString);
			if (expressionOntClass == null) return null;
			
			// Registering the complement under this URI lets the next call return it straight from
			// the model.
			return ontModel.createComplementClass(expressionNotOntClassUriString, expressionOntClass);
		}
		
		return expressionNotOntClass;
	}
	
	@Override
	public OntClass getOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionNotOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionNotOntClass = ontModel.getOntClass(expressionNotOntClassUriString);
		if (expressionNotOntClass == null)
		{
			final OntClass expressionOntClass = expression.getOntClass(ontModel, baseUriString);
			// A missing operand class means there is nothing to negate, so null is returned before
			// any creation.
			if (expressionOntClass == null) return null;
			
			return createOntClass(ontModel, baseUriString);
		}
		
		return expressionNotOntClass;
	}
	
	@Override
	public OntClass getExistingOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionNotOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionNotOntClass = ontModel.getOntClass(expressionNotOntClassUriString);
		if (expressionNotOntClass == null)
		{
			final OntClass expressionOntClass = expression.getExistingOntClass(ontModel, baseUriString);
			// Without a stored class at this URI the result is null in both branches; the operand
			// lookup only reads the model.
			if (expressionOntClass == null) return null;
			
			return null;
		}
		
		return expressionNotOntClass;
	}
	
	@Override
	public OntProperty getOntProperty(final OntModel ontModel, final String baseUriString, final boolean forward)
	{
		final String expressionNotOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionNotOntProperty = ontModel.getOntProperty(expressionNotOntPropertyUriString);
		if (expressionNotOntProperty == null)
		{
			// Creation depends only on whether the operand can yield a property; the operand's
			// property itself is not fetched.
			if (expression.canReturnOntProperty()) return createOntProperty(ontModel, baseUriString, forward);
			else return null;
		}
		
		return expressionNotOntProperty;
	}
	
	@Override
	public OntProperty getExistingOntProperty(final OntModel ontModel, final String baseUriString, final boolean forward)
	{
		final String expressionNotOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionNotOntProperty = ontModel.getOntProperty(expressionNotOntPropertyUriString);
		if (expressionNotOntProperty == null)
		{
			final OntProperty expressionOntProperty = expression.getExistingOntProperty(
					ontModel, baseUriString, forward);
			// When no property is stored for the negation, null is returned even if the operand's
			// property exists, as for classes.
			if (expressionOntProperty == null) return null;
			
			return null;
		}
		
		return expressionNotOntProperty;
	}
	
	@Override
	public boolean canReturnOntProperty()
	{
		// Negation keeps the operand's capability unchanged.
		return expression.canReturnOntProperty();
	}
}
