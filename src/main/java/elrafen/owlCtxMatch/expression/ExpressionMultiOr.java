/*
 * Models a disjunction of any number of sub-expressions and turns it into ontology classes and
 * properties in a Jena OntModel. Every lookup method first checks the model for a resource at this
 * expression's own URI, from getExprClassUriString or getExprPropUriString, and returns it when
 * present, so the model acts as a shared cache across calls. Only when nothing is stored do the
 * methods recurse into the operands, and the outcome of that recursion decides between building a
 * union, delegating to createOntClass or createOntProperty, and returning null. The rendered text
 * is cached in a field after the first toString call.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;

import java.util.ArrayList;
import java.util.List;

public final class ExpressionMultiOr extends Expression
{
	/**
	 * Operands in their given order, never empty after construction; the union list and the
	 * rendered text both follow this order.
	 */
	final Expression[] expressionsArray;
	
	/**
	 * Filled on the first toString call and reused afterwards, so later calls do not walk the
	 * operands again.
	 */
	private String cachedToStringValue = null;
	
	public ExpressionMultiOr(final Expression[] expressionsArray) 
	{
		// An empty array becomes the single operand ConstantFalse, the neutral value of OR, so
		// later loops always see at least one element; a null array fails here on the length read.
		if (expressionsArray.length > 0) this.expressionsArray = expressionsArray;
		else this.expressionsArray = new Expression[]{ ConstantFalse.getInstance() }; 
	}
	
	@Override
	public String toString()
	{
		if (cachedToStringValue == null)
		{
			// For operands a, b, c the loop yields "a OR b OR c"; for the ConstantFalse fallback
			// it yields that constant's text alone.
			final StringBuilder stringBuilder = new StringBuilder();
			
			// By some manipulation with "firstExpression" flag we're avoiding 
			// placing ' OR ' after the last expression. 
			boolean firstExpression = true;
			for (final Expression expression : expressionsArray)
			{
				if (!firstExpression) stringBuilder.append(" OR ");
				else firstExpression = false;
				
				stringBuilder.append(expression.toString());
			}
			
			cachedToStringValue = stringBuilder.toString();
		}
		
		return cachedToStringValue;
	}
	
	@Override
	public OntClass buildOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionMultiOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionMultiOrOntClass = ontModel.getOntClass(expressionMultiOrOntClassUriString);
		// Nothing is stored at this URI yet, so the union is assembled from the operands' own
		// classes.
		if (expressionMultiOrOntClass == null)
		{
			OntClass expressionOntClass;
			final List<RDFNode> tempRdfNodesList = new ArrayList<RDFNode>(expressionsArray.length);
			for (Expression expression : expressionsArray)
			{
				expressionOntClass = expression.buildOntClass(ontModel, baseUriString);
				// Operands that yield no class are left out, so three operands with one null give
				// a union of the other two, and a single survivor still gets a one-member union at
				// this URI.
				if (expressionOntClass != null) tempRdfNodesList.add(expressionOntClass);
			}
			
			// We got all nulls, so result of this expression defaults to null.
			if (tempRdfNodesList.size() == 0) return null;
			
			// The union is registered under this expression's URI, so a later call finds it in the
			// model and skips the rebuild.
			final RDFList rdfList = ontModel.createList(tempRdfNodesList.iterator());
			return ontModel.createUnionClass(expressionMultiOrOntClassUriString, rdfList);
		}
		
		return expressionMultiOrOntClass;
	}
	
	@Override
	public OntClass getOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionMultiOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionMultiOrOntClass = ontModel.getOntClass(expressionMultiOrOntClassUriString);
		if (expressionMultiOrOntClass == null)
		{
			OntClass expressionOntClass;
			boolean nonNullOntClass = false;
			for (Expression expression : expressionsArray)
			{
				// The loop stops at the first operand that yields a class; the remaining operands
				// are not asked.
				expressionOntClass = expression.getOntClass(ontModel, baseUriString);
				if (expressionOntClass != null)
				{
					nonNullOntClass = true;
					
					break;	
				}
			}
			
			if (!nonNullOntClass) return null;
			// Once one operand yields a class, creation is handed to createOntClass rather than
			// building the union here.
			return createOntClass(ontModel, baseUriString);
		}
		
		return expressionMultiOrOntClass;
	}
	
	@Override
	public OntClass getExistingOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionMultiOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionMultiOrOntClass = ontModel.getOntClass(expressionMultiOrOntClassUriString);
		// With no class stored at this URI, the result is null whatever the operands return; the
		// loop only reads the model.
		if (expressionMultiOrOntClass == null)
		{
			OntClass expressionOntClass;
			boolean nonNullOntClass = false;
			for (Expression expression : expressionsArray)
			{
				expressionOntClass = expression.getExistingOntClass(ontModel, baseUriString);
				if (expressionOntClass != null)
				{
					nonNullOntClass = true;
					
					break;	
				}
			}
			
			if (!nonNullOntClass) return null;
			return null;
		}
		
		return expressionMultiOrOntClass;
	}
	
	@Override
	public OntProperty getOntProperty(final OntModel ontModel, final String baseUriString, final boolean forward)
	{
		final String expressionMultiOrOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionMultiOrOntProperty = ontModel.getOntProperty(expressionMultiOrOntPropertyUriString);
		if (expressionMultiOrOntProperty == null)
		{
			boolean canReturn = false;
			for (Expression expression : expressionsArray)
			{
				// Only the capability flag is checked here, without asking any operand for an
				// actual property.
				if (expression.canReturnOntProperty())
				{
					canReturn = true;
					
					break;
				}
			}
			
			if (! canReturn) return null;
			
			return createOntProperty(ontModel, baseUriString, forward);
		}
		
		return expressionMultiOrOntProperty;
	}
	
	@Override
	public OntProperty getExistingOntProperty(final OntModel ontModel, final String baseUriString, final boolean forward)
	{
		final String expressionMultiOrOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionMultiOrOntProperty = ontModel.getOntProperty(expressionMultiOrOntPropertyUriString);
		if (expressionMultiOrOntProperty == null)
		{
			OntProperty expressionOntProperty;
			boolean nonNullOntProperty = false;
			for (Expression expression : expressionsArray)
			{
				// As for classes, null comes back when no property is stored at this URI, even if
				// some operand's property exists.
				expressionOntProperty = expression.getExistingOntProperty(ontModel, baseUriString, forward);
				if (expressionOntProperty != null)
				{
					nonNullOntProperty = true;
					
					break;	
				}
			}
			
			if (!nonNullOntProperty) return null;
			return null;
		}
		
		return expressionMultiOrOntProperty;
	}
	
	@Override
	public boolean canReturnOntProperty()
	{
		// True as soon as one operand can yield a property, matching the check in getOntProperty.
		for (Expression expression : expressionsArray)
		{
			if (expression.canReturnOntProperty()) return true;
				
		}
		
		return false;
	}
}
