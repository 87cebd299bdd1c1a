/*
 * Conjunction over an array of expressions. toString joins the operands with " AND " and caches
 * the result, which equals and hashCode then reuse. buildOntClass defines this URI as the
 * intersection of every operand class that is not null. getOntClass and getOntProperty create a
 * bare named class, or an inverse property pair, as soon as any operand qualifies. Each method
 * first looks for an existing entry at this URI.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;

import java.util.ArrayList;
import java.util.List;

public final class ExpressionMultiAnd extends Expression {
	/**
	 * Stored as passed, without a copy. Because the canonical string is cached, operands must not
	 * be replaced after toString first runs.
	 */
	final Expression[] expressionsArray;

	/**
	 * Null until the first toString call, then fixed for the life of the object.
	 */
	private String cachedToStringValue = null;

	/**
	 * An empty array becomes one new Anything constant, so toString gives "Anything" and every
	 * class and property method returns null. A null array throws NullPointerException at the
	 * length check.
	 */
	public ExpressionMultiAnd(Expression[] expressionsArray) {
		if (expressionsArray.length > 0) {
			this.expressionsArray = expressionsArray;
		} else {
			this.expressionsArray = new Expression[] {
				ConstantTrue.getInstance()
			};
		}
	}

	@Override
	public String toString() {
		// Example: the operands getInstanceThing and ConstantFalse give "Thing AND Nothing".
		// Separators go only between operands.
		if (cachedToStringValue == null) {
			StringBuilder stringBuilder = new StringBuilder();
			boolean firstExpression = true;
			for (Expression expression : expressionsArray) {
				if (!firstExpression) {
					stringBuilder.append(" AND ");
				} else {
					firstExpression = false;
				}
				appendExpression(stringBuilder, expression);
			}
			cachedToStringValue = stringBuilder.toString();
		}
		return cachedToStringValue;
	}

	/**
	 * Uses the same bracketing as ExpressionAnd: a nested ExpressionMultiAnd is wrapped, giving
	 * "Nothing AND ( Thing AND Nothing )", while a nested ExpressionAnd is not.
	 */
	private final static void appendExpression(StringBuilder stringBuilder, Expression expression) {
		if (expression instanceof Variable || expression instanceof ConstantTrue
				|| expression instanceof ConstantFalse || expression instanceof ExpressionNot
				|| expression instanceof ExpressionAnd) {
			stringBuilder.append(expression.toString());
		} else {
			stringBuilder.append("( ");
			stringBuilder.append(expression.toString());
			stringBuilder.append(" )");
		}
	}

	@Override
	public OntClass buildOntClass(OntModel ontModel, String baseUriString) {
		final String expressionMultiAndOntClassUriString;
		OntClass expressionMultiAndOntClass;

		expressionMultiAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionMultiAndOntClass = ontModel.getOntClass(expressionMultiAndOntClassUriString);

		if (expressionMultiAndOntClass == null) {
			// Operands that give no class are skipped. For example, [Anything, Thing] yields a
			// one-element intersection over owl:Thing at this URI, not owl:Thing itself as
			// ExpressionAnd would return.
			final List<RDFNode> tempRdfNodesList = new ArrayList<RDFNode>(expressionsArray.length);

			for (Expression expression : expressionsArray) {
				final OntClass expressionOntClass;
				expressionOntClass = expression.buildOntClass(ontModel, baseUriString);
				if (expressionOntClass != null) {
					tempRdfNodesList.add(expressionOntClass);
				}
			}
			// If every operand gives null, no class is created and null is returned.
			if (tempRdfNodesList.size() == 0) {
				return null;
			} else {
				final RDFList rdfList;
				// Jena's createList builds the RDF list from the iterator in operand order.
				rdfList = ontModel.createList(tempRdfNodesList.iterator());
				return ontModel.createIntersectionClass(expressionMultiAndOntClassUriString, rdfList);
			}
		} else {
			return expressionMultiAndOntClass;
		}
	}

	@Override
	public OntClass getOntClass(OntModel ontModel, String baseUriString) {
		final String expressionMultiAndOntClassUriString;
		OntClass expressionMultiAndOntClass;

		expressionMultiAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionMultiAndOntClass = ontModel.getOntClass(expressionMultiAndOntClassUriString);

		if (expressionMultiAndOntClass == null) {
			boolean nonNullOntClass = false;
			// Stops at the first operand that gives a class. Each operand's getOntClass may create
			// classes in the model, and operands after the first match are not asked.
			for (Expression expression : expressionsArray) {
				final OntClass expressionOntClass;
				expressionOntClass = expression.getOntClass(ontModel, baseUriString);
				if (expressionOntClass != null) {
					nonNullOntClass = true;
					break;
				}
			}
			if (!nonNullOntClass) {
				return null;
			} else {
				// Creates a named class at this URI with no intersection definition. A later
				// buildOntClass returns that class unchanged.
				return createOntClass(ontModel, baseUriString);
			}
		} else {
			return expressionMultiAndOntClass;
		}
	}

	/**
	 * Returns the class at this URI if the model already has one; otherwise the result is null.
	 */
	@Override
	public OntClass getExistingOntClass(OntModel ontModel, String baseUriString) {
		final String expressionMultiAndOntClassUriString;
		OntClass expressionMultiAndOntClass;

		expressionMultiAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionMultiAndOntClass = ontModel.getOntClass(expressionMultiAndOntClassUriString);

		if (expressionMultiAndOntClass == null) {
			boolean nonNullOntClass = false;
			for (Expression expression : expressionsArray) {
				final OntClass expressionOntClass;
				expressionOntClass = expression.getExistingOntClass(ontModel, baseUriString);
				if (expressionOntClass != null) {
					nonNullOntClass = true;
					break;
				}
			}
			if (!nonNullOntClass) {
				return null;
			} else {
				return null;
			}
		} else {
			return expressionMultiAndOntClass;
		}
	}

	@Override
	public OntProperty getOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		final String expressionMultiAndOntPropertyUriString;
		OntProperty expressionMultiAndOntProperty;

		expressionMultiAndOntPropertyUriString = getExprPropUriString(baseUriString, forward);

		expressionMultiAndOntProperty = ontModel.getOntProperty(expressionMultiAndOntPropertyUriString);

		// Unlike ExpressionAnd, this never delegates to a single operand. If any operand can give
		// a property, this expression gets its own forward/backward pair.
		if (expressionMultiAndOntProperty == null) {
			boolean canReturn = false;
			for (Expression expression : expressionsArray) {
				if (expression.canReturnOntProperty()) {
					canReturn = true;
					break;
				}
			}
			if (!canReturn) {
				return null;
			} else {
				return createOntProperty(ontModel, baseUriString, forward);
			}
		} else {
			return expressionMultiAndOntProperty;
		}
	}

	/**
	 * Returns the property at this URI when the model has one; otherwise null.
	 */
	@Override
	public OntProperty getExistingOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		final String expressionMultiAndOntPropertyUriString;
		OntProperty expressionMultiAndOntProperty;

		expressionMultiAndOntPropertyUriString = getExprPropUriString(baseUriString, forward);

		expressionMultiAndOntProperty = ontModel.getOntProperty(expressionMultiAndOntPropertyUriString);

		if (expressionMultiAndOntProperty == null) {
			boolean nonNullOntProperty = false;
			for (Expression expression : expressionsArray) {
				final OntProperty expressionOntProperty;
				expressionOntProperty = expression.getExistingOntProperty(ontModel, baseUriString, forward);
				if (expressionOntProperty != null) {
					nonNullOntProperty = true;
					break;
				}
			}
			if (!nonNullOntProperty) {
				return null;
			} else {
				return null;
			}
		} else {
			return expressionMultiAndOntProperty;
		}
	}

	/**
	 * True once any operand can give a property. An array that holds only constants gives false.
	 */
	@Override
	public boolean canReturnOntProperty() {
		for (Expression expression : expressionsArray) {
			if (expression.canReturnOntProperty()) {
				return true;
			}
		}
		return false;
	}

}
