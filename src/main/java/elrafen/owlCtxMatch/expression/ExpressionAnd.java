/*
 * Conjunction of two expressions. The class methods resolve each operand and collapse the null
 * results: if only one operand gives a class, that class is returned unchanged. Only when both
 * give a class is this expression's own URI used, which is base plus "Expr." plus the id. The
 * property methods apply the same rule using canReturnOntProperty and the forward/backward
 * property pair. Each method first checks the model at this URI, so a later call reuses what an
 * earlier call created.
 */
package elrafen.owlCtxMatch.expression;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.RDFList;
import com.hp.hpl.jena.rdf.model.RDFNode;

public final class ExpressionAnd extends Expression {
	final Expression expressionA;
	final Expression expressionB;

	public ExpressionAnd(Expression expressionA, Expression expressionB) {
		this.expressionA = expressionA;
		this.expressionB = expressionB;
	}

	/**
	 * This canonical form drives equals and hashCode. For example, getInstanceThing AND
	 * ConstantFalse prints as "Thing AND Nothing".
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		appendExpression(stringBuilder, expressionA);
		stringBuilder.append(" AND ");
		appendExpression(stringBuilder, expressionB);
		return stringBuilder.toString();
	}

	/**
	 * Variables, constants, negations and nested ExpressionAnd forms are left bare, and any other
	 * expression is wrapped in "( ... )". For example, ConstantFalse with an ExpressionMultiAnd of
	 * Thing and Nothing prints as "Nothing AND ( Thing AND Nothing )".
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
		final String expressionAndOntClassUriString;
		OntClass expressionAndOntClass;

		expressionAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionAndOntClass = ontModel.getOntClass(expressionAndOntClassUriString);

		if (expressionAndOntClass == null) {
			final OntClass expressionAOntClass;
			final OntClass expressionBOntClass;

			expressionAOntClass = expressionA.buildOntClass(ontModel, baseUriString);
			expressionBOntClass = expressionB.buildOntClass(ontModel, baseUriString);

			// A null operand adds no constraint. ConstantTrue.getInstance() AND getInstanceThing
			// returns owl:Thing itself, and no class is created under this expression's URI.
			if (expressionAOntClass == null) {
				if (expressionBOntClass == null) {
					return null;
				} else {
					return expressionBOntClass;
				}
			} else {
				if (expressionBOntClass == null) {
					return expressionAOntClass;
				} else {
					final RDFList rdfListAB;
					// When both operands give a class, this URI is defined as the intersection of
					// the two. For "Thing AND Nothing" that is owl:Thing and owl:Nothing.
					rdfListAB = ontModel.createList(new RDFNode[] {
							expressionAOntClass,
							expressionBOntClass
					});
					expressionAndOntClass = ontModel.createIntersectionClass(expressionAndOntClassUriString, rdfListAB);
					return expressionAndOntClass;
				}
			}
		} else {
			return expressionAndOntClass;
		}
	}

	/**
	 * Works like buildOntClass but calls getOntClass on the operands. When both give a class, it
	 * creates only a named class at this URI through createOntClass, with no intersection
	 * definition.
	 */
	@Override
	public OntClass getOntClass(OntModel ontModel, String baseUriString) {
		final String expressionAndOntClassUriString;
		OntClass expressionAndOntClass;

		expressionAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionAndOntClass = ontModel.getOntClass(expressionAndOntClassUriString);

		if (expressionAndOntClass == null) {
			final OntClass expressionAOntClass;
			final OntClass expressionBOntClass;

			expressionAOntClass = expressionA.getOntClass(ontModel, baseUriString);
			expressionBOntClass = expressionB.getOntClass(ontModel, baseUriString);

			if (expressionAOntClass == null) {
				if (expressionBOntClass == null) {
					return null;
				} else {
					return expressionBOntClass;
				}
			} else {
				if (expressionBOntClass == null) {
					return expressionAOntClass;
				} else {
					// The class created here has no axiom linking it to the operands. A later
					// buildOntClass finds it by URI and returns it as it is.
					return createOntClass(ontModel, baseUriString);
				}
			}
		} else {
			return expressionAndOntClass;
		}
	}

	/**
	 * Only reads the model. It returns the class at this URI, or else the existing class of the
	 * single operand that has one. When both operands have a class but this URI has none, the
	 * result is null, because nothing is created here.
	 */
	@Override
	public OntClass getExistingOntClass(OntModel ontModel, String baseUriString) {
		final String expressionAndOntClassUriString;
		OntClass expressionAndOntClass;

		expressionAndOntClassUriString = getExprClassUriString(baseUriString);

		expressionAndOntClass = ontModel.getOntClass(expressionAndOntClassUriString);

		if (expressionAndOntClass == null) {
			final OntClass expressionAOntClass;
			final OntClass expressionBOntClass;

			expressionAOntClass = expressionA.getExistingOntClass(ontModel, baseUriString);
			expressionBOntClass = expressionB.getExistingOntClass(ontModel, baseUriString);

			if (expressionAOntClass == null) {
				if (expressionBOntClass == null) {
					return null;
				} else {
					return expressionBOntClass;
				}
			} else {
				if (expressionBOntClass == null) {
					return expressionAOntClass;
				} else {
					return null;
				}
			}
		} else {
			return expressionAndOntClass;
		}
	}

	/**
	 * Uses the forward or backward URI according to the flag. If both operands can give a
	 * property, it creates this expression's inverse pair. If only one can, it delegates to that
	 * operand and leaves this URI unused. If neither can, it returns null.
	 */
	@Override
	public OntProperty getOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		final String expressionAndOntPropertyUriString;
		OntProperty expressionAndOntProperty;

		expressionAndOntPropertyUriString = getExprPropUriString(baseUriString, forward);

		expressionAndOntProperty = ontModel.getOntProperty(expressionAndOntPropertyUriString);

		if (expressionAndOntProperty == null) {
			final boolean canReturnA, canReturnB;

			canReturnA = expressionA.canReturnOntProperty();
			canReturnB = expressionB.canReturnOntProperty();

			if (canReturnA) {
				if (canReturnB) {
					// createOntProperty makes both directions at once and links them as inverses.
					// A later call with the other flag therefore finds its property already in the
					// model.
					return createOntProperty(ontModel, baseUriString, forward);
				} else {
					return expressionA.getOntProperty(ontModel, baseUriString, forward);
				}
			} else if (canReturnB) {
				return expressionB.getOntProperty(ontModel, baseUriString, forward);
			} else {
				return null;
			}
		} else {
			return expressionAndOntProperty;
		}
	}

	/**
	 * Read-only counterpart. It returns the property at this URI, or else the existing property of
	 * the single operand that has one. It returns null when both operands have a property.
	 */
	@Override
	public OntProperty getExistingOntProperty(OntModel ontModel, String baseUriString, boolean forward) {
		final String expressionAndOntPropertyUriString;
		OntProperty expressionAndOntProperty;

		expressionAndOntPropertyUriString = getExprPropUriString(baseUriString, forward);

		expressionAndOntProperty = ontModel.getOntProperty(expressionAndOntPropertyUriString);

		if (expressionAndOntProperty == null) {
			final OntProperty expressionAOntProperty, expressionBOntProperty;

			expressionAOntProperty = expressionA.getExistingOntProperty(ontModel, baseUriString, forward);
			expressionBOntProperty = expressionB.getExistingOntProperty(ontModel, baseUriString, forward);

			if (expressionAOntProperty != null) {
				if (expressionBOntProperty != null) {
					return null;
				} else {
					return expressionAOntProperty;
				}
			} else if (expressionBOntProperty != null) {
				return expressionBOntProperty;
			} else {
				return null;
			}
		} else {
			return expressionAndOntProperty;
		}
	}

	/**
	 * ConstantTrue and ConstantFalse both answer false, so an ExpressionAnd of two constants never
	 * gives a property.
	 */
	@Override
	public boolean canReturnOntProperty() {
		if (expressionA.canReturnOntProperty() || expressionB.canReturnOntProperty()) {
			return true;
		}
		return false;
	}

}
