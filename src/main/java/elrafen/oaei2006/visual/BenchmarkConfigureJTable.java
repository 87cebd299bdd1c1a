package elrafen.oaei2006.visual;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Table that shows the alias of the row under the mouse as tool tip,
 * redefining the
 * {@link #getToolTipText(MouseEvent)}
 * method.
 */
public class BenchmarkConfigureJTable extends JTable {

	private static final long serialVersionUID = BenchmarkConfigureJTable.class.hashCode();
	
	/**
	 * Returns the alias of the pointed row when the model is a
	 * {@link BenchmarkTableModel}, otherwise the default tool tip.
	 */
	@Override
	public String getToolTipText(MouseEvent mouseEvent){
		// rowAtPoint gives -1 when the pointer is below the last row, and that value is passed to
		// getAlias unchanged.
		final int rowIndex = rowAtPoint(mouseEvent.getPoint());
		final TableModel tableModel = getModel();
		if(tableModel instanceof BenchmarkTableModel){
			final BenchmarkTableModel benchmarkTableModel = (BenchmarkTableModel)(tableModel);
			// The text is built as "Alias: " followed by whatever getAlias returns for that row.
			return new StringBuilder("Alias: ").append(benchmarkTableModel.getAlias(rowIndex)).toString();
		}
		else{
			return super.getToolTipText(mouseEvent);
		}
	}
}
