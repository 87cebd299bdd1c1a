/*
 * Models a two-operand disjunction and maps it to ontology classes and properties in a Jena
 * OntModel. Every method first looks in the model at this expression's own URI and returns what is
 * stored there; only on a miss does it consult both operands. When just one operand yields a
 * result, that operand's resource is returned directly, and a combined resource at this URI exists
 * only when both sides contribute. The rendered text is cached after the first toString call.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;

public final class ExpressionOr extends Expression
{
	/**
	 * Left operand; it always comes first in the union list and the text.
	 */
	final Expression expressionA;
	final Expression expressionB;
	
	/**
	 * Filled by the first toString call and reused afterwards.
	 */
	private String cachedToStringValue = null;
	
	public ExpressionOr(final Expression expressionA, final Expression expressionB) 
	{
		this.expressionA = expressionA;
		this.expressionB = expressionB;
	}
	
	@Override
	public String toString()
	{
		if (cachedToStringValue == null)
		{
			// Operands a and b give "a OR b"; nested OR operands add no parentheses.
			final StringBuilder stringBuilder = new StringBuilder();
			
			stringBuilder.append(expressionA.toString());
			stringBuilder.append(" OR ");	
			stringBuilder.append(expressionB.toString());
			
			cachedToStringValue = stringBuilder.toString();
		}
		
		return cachedToStringValue;
	}
	
	@Override
	public OntClass buildOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionOrOntClass = ontModel.getOntClass(expressionOrOntClassUriString);
		if (expressionOrOntClass == null)
		{
			// Both operands are always built, even when the first one already yields a class, so
			// both leave their classes in the model.
			final OntClass expressionAOntClass = expressionA.buildOntClass(ontModel, baseUriString);
			final OntClass expressionBOntClass = expressionB.buildOntClass(ontModel, baseUriString);
			
			if (expressionAOntClass == null)
			{
				if (expressionBOntClass == null) return null;
				
				// With only one side present the union would add nothing, so that side's class is
				// returned and nothing is stored at this URI.
				return expressionBOntClass;
			} else {
				if (expressionBOntClass == null) return expressionAOntClass;
				
				final RDFList rdfListAB = ontModel.createList(
						new RDFNode[]{expressionAOntClass, expressionBOntClass});
				// Only here does a class get stored under this URI, as the union of A then B.
				expressionOrOntClass = ontModel.createUnionClass(expressionOrOntClassUriString, rdfListAB);
			}
		}
		
		return expressionOrOntClass;
	}
	
	@Override
	public OntClass getOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionOrOntClass = ontModel.getOntClass(expressionOrOntClassUriString);
		if (expressionOrOntClass == null)
		{
			final OntClass expressionAOntClass = expressionA.getOntClass(ontModel, baseUriString);
			// Both operands are looked up before deciding, so both run even if A alone would
			// settle the result.
			final OntClass expressionBOntClass = expressionB.getOntClass(ontModel, baseUriString);
			
			if (expressionAOntClass == null)
			{
				if (expressionBOntClass == null) return null;
				
				return expressionBOntClass;
			} else {
				if (expressionBOntClass == null) return expressionAOntClass;
				
				// Both sides yield a class, so creation of the combined class at this URI goes
				// through createOntClass.
				return createOntClass(ontModel, baseUriString);
			}
		}
		
		return expressionOrOntClass;
	}
	
	@Override
	public OntClass getExistingOntClass(final OntModel ontModel, final String baseUriString)
	{
		final String expressionOrOntClassUriString = getExprClassUriString(baseUriString);
		OntClass expressionOrOntClass = ontModel.getOntClass(expressionOrOntClassUriString);
		if (expressionOrOntClass == null)
		{
			final OntClass expressionAOntClass = expressionA.getExistingOntClass(ontModel, baseUriString);
			final OntClass expressionBOntClass = expressionB.getExistingOntClass(ontModel, baseUriString);
			
			if (expressionAOntClass == null)
			{
				if (expressionBOntClass == null) return null;
				
				return expressionBOntClass;
			} else {
				if (expressionBOntClass == null) return expressionAOntClass;
				
				// When both operands exist but nothing is stored at this URI, null is returned
				// instead of either operand.
				return null;
			}
		}
		
		return expressionOrOntClass;
	}
	
	@Override
	public OntProperty getOntProperty(final OntModel ontModel, final String baseUriString, final boolean forward)
	{
		final String expressionOrOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionOrOntProperty = ontModel.getOntProperty(expressionOrOntPropertyUriString);
		if (expressionOrOntProperty == null)
		{
			final boolean canReturnA = expressionA.canReturnOntProperty();
			final boolean canReturnB = expressionB.canReturnOntProperty();
			
			// Only capability flags decide the branch: both capable means a new combined property,
			// one capable means delegating to that operand, none means null.
			if (canReturnA)
			{
				if (canReturnB) return createOntProperty(ontModel, baseUriString, forward);
				else return expressionA.getOntProperty(ontModel, baseUriString, forward);
			} else {
				if (canReturnB) return expressionB.getOntProperty(ontModel, baseUriString, forward);
				else return null;
			}
		}
		
		return expressionOrOntProperty;
	}
	
	@Override
	public OntProperty getExistingOntProperty(final OntModel ontModel, final String baseUriString, 
			final boolean forward)
	{
		final String expressionOrOntPropertyUriString = getExprPropUriString(baseUriString, forward);
		OntProperty expressionOrOntProperty = ontModel.getOntProperty(expressionOrOntPropertyUriString);
		if (expressionOrOntProperty == null)
		{
			// Both operands are read; a single existing property is returned as is, while two
			// existing ones give null when nothing is stored at this URI.
			final OntProperty expressionAOntProperty = expressionA.getExistingOntProperty(ontModel, baseUriString, forward);
			final OntProperty expressionBOntProperty = expressionB.getExistingOntProperty(ontModel, baseUriString, forward);
			
			if (expressionAOntProperty == null)
			{
				if (expressionBOntProperty == null) return null;
				
				return expressionBOntProperty;
			} else {
				if (expressionBOntProperty == null) return expressionAOntProperty;
				
				return null;
			}
		}
		
		return expressionOrOntProperty;
	}
	
	@Override
	public boolean canReturnOntProperty()
	{
		// True when either operand can yield a property, which is what getOntProperty relies on.
		if (expressionA.canReturnOntProperty() || expressionB.canReturnOntProperty()) return true;
		
		return false;
	}
}
