package elrafen.owlCtxMatch;

import elrafen.owlCtxMatch.expression.Expression;
import elrafen.owlCtxMatch.expression.ExpressionAnd;
import elrafen.owlCtxMatch.expression.ExpressionMultiAnd;
import elrafen.owlCtxMatch.expression.ExpressionNot;
import elrafen.owlCtxMatch.expression.ExpressionOr;

import org.w3c.dom.Element;

/**
 * Class implementing the concepts identifying the constrains of an arc.
 *
 */
public class CtxConcept {

	/**
	 * The hierarchical structure of the monodimensional context concept.
	 * Nodes of degree one are ExpressionNot<br>
	 * Nodes of degree two are ExpressionOr or ExpressionAnd<br>
	 */
	private Expression conceptExpression = null;
	/**
	 * Pending operand of the current logical OR condition,
	 * merged into conceptExpression when the OR condition is ended.
	 */
	private Expression expressionOr = null;
	/**
	 * Variable to set if a word has to be negated.
	 */
	private boolean isWordNot = false;


	/**
	 * @return the conceptExpression
	 */
	public Expression getConceptExpression() {
		return conceptExpression;
	}

	/**
	 * Construct an empty CtxConcept object, with conceptExpression and expressionOr to null.
	 */
	public CtxConcept() {
		this.conceptExpression = null;
		this.expressionOr = null;
		this.isWordNot = false;
	}

	/**
	 * Construct a new CtxConcept object as copy of the input object in input.
	 * @param ctxConcept - Input CtxConcept object
	 */
	public CtxConcept(CtxConcept ctxConcept) {
		// The copy shares the same Expression objects rather than cloning them, and isWordNot is
		// not copied, so it starts false even when the source had a pending NOT.
		this.conceptExpression = ctxConcept.conceptExpression;
		this.expressionOr = ctxConcept.expressionOr;
	}


	/**
	 * Method inserting an expression in logical AND condition.
	 * @param expression - Expression to insert in logical AND condition
	 */
	public void andExpression(Expression expression) {
		// The new expression joins the pending OR operand when one is open, so "a or b and c"
		// groups as a OR (b AND c). A pending NOT wraps only the new expression; the flag is
		// cleared so it applies once.
		if(isWordNot) {
			expression = new ExpressionNot(expression);
			isWordNot = false;
		}
		if(conceptExpression == null)
			conceptExpression = expression;
		else if(expressionOr == null)
			conceptExpression = new ExpressionAnd(conceptExpression, expression);
		else
			expressionOr = new ExpressionAnd(expressionOr, expression);
	}

	/**
	 * Method inserting an array of expressions in logical AND condition.
	 * It generates a new ExpressionMultiAnd object to insert.
	 * @param expressionsArray - Array of Expression to insert in logical AND condition
	 */
	public void andExpressions(Expression[] expressionsArray) {
		// The whole array becomes one ExpressionMultiAnd node, so a pending NOT wraps the array as
		// a unit.
		andExpression(new ExpressionMultiAnd(expressionsArray));
	}

	/**
	 * Method inserting an expression in logical OR condition.
	 * @param expression - Expression to insert in logical OR condition
	 */
	public void orExpression(Expression expression) {
		// Any earlier OR operand is merged first, so each orExpression call starts a fresh operand
		// and consecutive ORs chain left-associatively.
		endExpressionOr();
		expressionOr = expression;
	}


	/**
	 * Method closing an expressionOr object.
	 * It has to be called when a logical OR expression is ended.
	 */
	public void endExpressionOr() {
		// With no pending operand the tree is left as is, so calling this twice is harmless.
		if(expressionOr != null) {
			if(conceptExpression == null)
				conceptExpression = expressionOr;
			else
				conceptExpression = new ExpressionOr(conceptExpression, expressionOr);
			expressionOr = null;
		}
		// A pending NOT here negates the entire concept built so far; if conceptExpression is
		// still null it wraps null.
		if(isWordNot) {
			conceptExpression = new ExpressionNot(conceptExpression);
			isWordNot = false;
		}
	}

	/**
	 * Method convenient to set that the parser founds a NOT word.
	 */
	public void setWordNot() {
		this.isWordNot = true;
	}


	/**
	 * Method serializing this object as Element.
	 * @param parentElement - Parent Element of the Element representing this object.
	 */
	public void serialize(Element parentElement) {
		// Throws NullPointerException on an empty concept; check isEmpty first.
		parentElement.setAttribute("conceptExpression", this.conceptExpression.toString());
	}


	/**
	 * Return a string describing this object.
	 * @return a string describing this object.
	 */
	public String toString() {
		// Like serialize, this fails on an empty concept because conceptExpression is
		// dereferenced.
		return new StringBuilder("CtxConcept: ").append(this.conceptExpression.toString()).toString();
	}


	/**
	 * Method to evaluate if this object contains expressions.
	 * @return True if conceptExpression == null, False otherwise.
	 */
	public final boolean isEmpty() {
		// A pending OR operand is not counted, so a concept holding only an unmerged OR operand
		// reports empty.
		if(conceptExpression == null)
			return true;
		return false;
	}

}
