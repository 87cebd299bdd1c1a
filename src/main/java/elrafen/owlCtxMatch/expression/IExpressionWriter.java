/*
 * Minimal output contract for writing expressions: print an object, or end a line.
 */
package elrafen.owlCtxMatch.expression;

public interface IExpressionWriter {

	void print(Object o);
	void println();
}
