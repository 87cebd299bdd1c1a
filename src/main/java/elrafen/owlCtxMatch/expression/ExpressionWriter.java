/*
 * Sends expression text to a wrapped PrintWriter, printing each object through its toString.
 */
package elrafen.owlCtxMatch.expression;

import java.io.PrintWriter;

public class ExpressionWriter implements IExpressionWriter {

	PrintWriter printWriter;
	
	public ExpressionWriter(final PrintWriter printWriter)
	{
		this.printWriter = printWriter;
	}
	
	public void print(Object object)
	{
		// A null object fails here on the toString call; the text goes out without flushing.
		printWriter.print(object.toString());
	}
	
	public void println()
	{
		printWriter.println();
	}
}
