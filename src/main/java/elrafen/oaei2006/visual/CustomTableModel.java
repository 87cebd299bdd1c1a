package elrafen.oaei2006.visual;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import elrafen.oaei2006.CustomSettings;

/**
 * Table model over CustomSettings: one row per custom matching and one column per detail. Reads
 * and writes go directly into the settings object, with no copy kept.
 */
public class CustomTableModel extends AbstractTableModel {

	/*
	 * Constants
	 */
	private static final long serialVersionUID = CustomTableModel.class.hashCode();
	
	/*
	 * Fields
	 */
	private final CustomSettings customSettings;

	/**
	 * Constructor
	 * 
	 * @param customSettings Configuration settings for custom tests
	 */
	public CustomTableModel (CustomSettings customSettings) {
		this.customSettings = customSettings;
	}
	
	/**
	 * @return the number of custom matchings
	 */
	public int getRowCount () {
		return customSettings.getCustomMatchingsQuantity();
	}

	/**
	 * @return the number of details
	 */
	public int getColumnCount () {
		// Must agree with the cases 0 to 5 handled below and with the column widths set in
		// CustomConfigure.
		return CustomSettings.getDetailsQuantity();
	}
	
	/**
	 * @param rowIndex Index of row
	 * @param columnIndex Index of column
	 * @return value at position [rowIndex, columnIndex]
	 */
	public Object getValueAt (int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 0: return customSettings.getCustomOntology1UriString(rowIndex);
			case 1: return customSettings.getCustomOntology1Alias(rowIndex);
			case 2: return customSettings.getCustomOntology2UriString(rowIndex);
			case 3: return customSettings.getCustomOntology2Alias(rowIndex);
			case 4: return customSettings.getCustomMatchingResultFilename(rowIndex);
			// Returned as Boolean, matching getColumnClass, so JTable draws this column as a
			// checkbox.
			case 5: return customSettings.getCustomMatchingActive(rowIndex);
			default: return null;
		}
	}
	/**
	 * @param columnIndex Index of column
	 * @return column name
	 */
	@Override
	public String getColumnName (int columnIndex) {
		switch(columnIndex) {
			case 0: return "Ontology 1 URI";
			case 1: return "Ontology 1 Alias";
			case 2: return "Ontology 2 URI";
			case 3: return "Ontology 2 Alias";
			case 4: return "Result filename";
			case 5: return "Active";
			default: return null;
		}
	}
	
	/**
	 * @param columnIndex Index of column
	 * @return object class in column
	 */
	@Override
	public Class<?> getColumnClass (int columnIndex) {
		switch(columnIndex) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return String.class;
			case 4: return String.class;
			case 5: return Boolean.class;
			default: return super.getColumnClass(columnIndex);
		}
	}
	
	/**
	 * @param rowIndex Index of row
	 * @param columnIndex Index of column
	 * @return true if cell is editable, otherwise - false
	 */
	@Override
	public boolean isCellEditable (int rowIndex, int columnIndex) {
		switch(columnIndex) {
			case 0: return true;
			case 1: return true;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return true;
			default: return false;
		}
	}
	
	/**
	 * @param aValue Value to set
	 * @param rowIndex Index of row
	 * @param columnIndex Index of column
	 */
	@Override
	public void setValueAt (Object aValue, int rowIndex, int columnIndex) {
		switch(columnIndex) {
			case 0: { //Ontology 1 URI
				// Values of the wrong type, and null as well, fail instanceof and are ignored; the
				// update event below still fires.
				if (aValue instanceof String) {
					customSettings.setCustomOntology1UriString(
							rowIndex,
							(String)aValue);
				}
				break;
			}
			case 1: { //Ontology 1 Alias
				if (aValue instanceof String) {
					customSettings.setCustomOntology1Alias(
							rowIndex,
							(String)aValue);
				}
				break;
			}
			case 2: { //Ontology 2 URI
				if (aValue instanceof String) {
					customSettings.setCustomOntology2UriString(
							rowIndex,
							(String)aValue);
				}
				break;
			}
			case 3: { //Ontology 2 Alias
				if (aValue instanceof String) {
					customSettings.setCustomOntology2Alias(
							rowIndex,
							(String)aValue);
				}
				break;
			}
			case 4: { //Result filename
				if (aValue instanceof String) {
					customSettings.setCustomMatchingResultFilename(
							rowIndex,
							(String)aValue);
				}
				break;
			}
			case 5: { //Active
				if (aValue instanceof Boolean) {
					customSettings.setCustomMatchingActive(
							rowIndex,
							(Boolean)aValue);
				}
				break;
			}
			default: super.setValueAt(aValue, rowIndex, columnIndex);
		}
		// Fired in every case so the view redraws the cell, even when the value was ignored.
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	/**
	 * Method adds empty custom matching
	 * 
	 * @return index of added row
	 */
	public int addEmptyCustomMatching () {
		// The settings object chooses the index of the new row; the event below uses that index so
		// the view inserts the row in the matching place.
		int rowIndex = customSettings.addEmptyCustomMatching();
		fireTableRowsInserted(rowIndex, rowIndex);
		return rowIndex;
	}

	/**
	 * Method removes custom matching/matchings
	 * 
	 * @param rowIndexesArray Array containing indexes of rows to remove
	 */
	public void removeCustomMatching (int[] rowIndexesArray) {
		// Sorts the caller's array in place. Removing from the highest index down keeps the
		// smaller indexes valid; for rows {1, 3} removing 3 and then 1 deletes the right rows,
		// while removing 1 first would shift old row 3 to 2. Duplicate indexes would remove two
		// rows.
		Arrays.sort(rowIndexesArray);
		for (int i = rowIndexesArray.length - 1; i >= 0; i--) {
			int rowIndex = rowIndexesArray[i];
			customSettings.removeCustomMatching(rowIndex);
			// One deletion event per row, sent right after each removal, so the view's row count
			// stays equal to the model's.
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
	}
}
