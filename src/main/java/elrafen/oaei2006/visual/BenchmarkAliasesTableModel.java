package elrafen.oaei2006.visual;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import elrafen.oaei2006.BenchmarkSettings.BenchmarkOntologyAlias;

/**
 * Table model for BenchmarkSettings.BenchmarkOntologyAlias list.
 * 
 */
public class BenchmarkAliasesTableModel extends AbstractTableModel {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = BenchmarkAliasesTableModel.class
			.hashCode();

	/**
	 * List of ontology URI alias items.
	 */
	private List<BenchmarkOntologyAlias> ontologyAliasesList = new ArrayList<BenchmarkOntologyAlias>();

	/**
	 * Create table model with list of ontology URI's data.
	 * 
	 * @param ontologyAliasesListIn
	 *            list with ontology URI's data to fill this table model.
	 */
	public BenchmarkAliasesTableModel(
			List<BenchmarkOntologyAlias> ontologyAliasesListIn) {
		// The list is kept by reference, not copied, so edits made through this model change the
		// caller's list and changes made elsewhere are not announced to the table.
		this.ontologyAliasesList = ontologyAliasesListIn;
	}

	/** {@inheritDoc} */
	@Override
	public int getRowCount() {
		return this.ontologyAliasesList.size();
	}

	/** {@inheritDoc} */
	@Override
	public int getColumnCount() {
		// The column count comes from BenchmarkOntologyAlias, while only columns 0 and 1 have
		// values, names and editors here.
		return BenchmarkOntologyAlias.getDetailsQuantity();
	}

	/** {@inheritDoc} */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return ontologyAliasesList.get(rowIndex).ontologyUriString;

		case 1:
			return ontologyAliasesList.get(rowIndex).ontologyAlias;

		default:
			return null;
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "Ontology URI";

		case 1:
			return "Local alias";
		default:
			return null;
		}
	}

	/** {@inheritDoc} */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;

		case 1:
			return String.class;

		default:
			return super.getColumnClass(columnIndex);
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return true;
		case 1:
			return true;
		default:
			return false;
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Only string input is accepted.
		switch (columnIndex) {
		case 0:
			// A non-String value leaves the row unchanged, but the cell is still reported as
			// updated below.
			if (aValue instanceof String) {
				BenchmarkOntologyAlias benchmarkOntologyAlias = ontologyAliasesList
						.get(rowIndex);
				benchmarkOntologyAlias.ontologyUriString = (String) aValue;
			}
			break;

		case 1:
			if (aValue instanceof String) {
				BenchmarkOntologyAlias benchmarkOntologyAlias = ontologyAliasesList
						.get(rowIndex);
				benchmarkOntologyAlias.ontologyAlias = (String) aValue;
			}

			break;

		default:
			super.setValueAt(aValue, rowIndex, columnIndex);
			break;
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	/**
	 * Add empty ontology URI, just like in list.add() -- add the empty value to
	 * the list tail. Table model is updated itself. Empty URI string and
	 * empty local alias are used.
	 * 
	 * @return position in table model list, where new data were added
	 */
	public int addEmptyBenchmarkOntologyAlias() {
		BenchmarkOntologyAlias benchmarkOntologyAlias = new BenchmarkOntologyAlias(
				"", "");
		ontologyAliasesList.add(benchmarkOntologyAlias);

		// Update table.
		int rowIndex = ontologyAliasesList.size() - 1;
		fireTableRowsInserted(rowIndex, rowIndex);
		return rowIndex;
	}

	/**
	 * Remove specified URI's from table model.
	 * 
	 * @param rowIndexesArray
	 *            array of rows to remove
	 */
	public void removeBenchmarkOntologyAliases(int[] rowIndexesArray) {
		// Sort rows to remove.
		Arrays.sort(rowIndexesArray);

		// Remove rows from the last to the first.
		for (int i = rowIndexesArray.length - 1; i >= 0; i--) {
			// A duplicate index in the array removes two different rows, and an index outside the
			// list throws IndexOutOfBoundsException.
			int rowIndex = rowIndexesArray[i];
			// Removing from the highest index down keeps the lower indexes still to be removed
			// valid; going upward would shift them. Example: removing rows 1 and 3 takes 3 first,
			// then 1.
			this.ontologyAliasesList.remove(rowIndex);

			// Update table.
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
	}
}
