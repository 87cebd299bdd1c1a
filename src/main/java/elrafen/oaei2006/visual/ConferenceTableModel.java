package elrafen.oaei2006.visual;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import elrafen.oaei2006.ConferenceSettings;

/**
 * Table model for OWL-CtxMatch conference configuration.
 */
public class ConferenceTableModel extends AbstractTableModel
{
	/**
	 * Generated serial version UID.
	 */
	private static final long	serialVersionUID	= ConferenceTableModel.class.hashCode ();
	
	/**
	 * Conference settings model.
	 */
	private final	ConferenceSettings	conferenceSettings;

    /**
     * Constructor.
     * 
     * @param conferenceSettings conference settings model
     */
    public ConferenceTableModel (final ConferenceSettings conferenceSettings)
    {
        super ();
        this.conferenceSettings	= conferenceSettings;
    }

    /**
     * Row count, e.g. number of conference ontologies
     */
    public int getRowCount ()
    {
    	return conferenceSettings.getConferenceOntologiesQuantity ();
    }

    /**
     * Column count - use <code>ConferenceSettings.getDetailsCount()</code> for this.
     */
    public int getColumnCount ()
    {
    	return ConferenceSettings.getDetailsCount ();
    }
    
    /**
     * Datatype of each cell: the file name is text, the activation flag a check box.
     */
    public Class<?> getColumnClass (final int columnIndex)
    {
    	switch (columnIndex)
    	{	
    		case 0:
    			return String.class;
    		case 1:
    			// Boolean makes a JTable show and edit the column as a check box.
    			return Boolean.class;
    		default:
    	    	return super.getColumnClass (columnIndex);
    	}
    }
    
    /**
     * Cells with file name and activation flag are editable.
     */
    public boolean isCellEditable (final int rowIndex, final int columnIndex)
    {
    	// Editable in every row.
    	return (columnIndex == 0 || columnIndex == 1);
    }

    /**
     * <code>getValueAt</code> method.
     */
    public Object getValueAt (final int rowIndex, final int columnIndex)
    {
        switch (columnIndex)
    	{
    		case 0:
    			return conferenceSettings.getConferenceOntologyFilename (rowIndex);
    		case 1:
    			return conferenceSettings.getConferenceOntologyActive (rowIndex);
    		default:
    			return null;
    	}
    }

    /**
     * <code>setValueAt</code> method; a value of the wrong type leaves the settings unchanged.
     */
    public void setValueAt (final Object aValue, final int rowIndex, final int columnIndex)
    {
        switch (columnIndex)
    	{
    		case 0:
    			if (aValue instanceof String)
    				conferenceSettings.setConferenceOntologyFilename (rowIndex, (String) aValue);
    			break;
    		case 1:
    			if (aValue instanceof Boolean)
    				conferenceSettings.setConferenceOntologyActive (rowIndex, (Boolean) aValue);
    			break;
    		default:
    			// AbstractTableModel's setValueAt does nothing, so other columns keep their
    			// values.
    			super.setValueAt (aValue, rowIndex, columnIndex);
    			break;
    	}
        // Fired even when the value was refused, so the view reads the settings again.
        this.fireTableCellUpdated (rowIndex, columnIndex);
    }

    /**
     * Returns column name used in column header.
     */
    public String getColumnName (final int columnIndex)
    {
    	switch (columnIndex)
    	{
    		case 0:
    			return "Ontology File Name";
    		case 1:
    			return "Active";
    		default:
    			return null;
    	}
    }

	/**
	 * Append empty conference ontology to end of table.
	 * 
	 * @return index of added row
	 */
	public int addEmptyTestOntology ()
	{
		int	rowIndex	= conferenceSettings.addEmptyTestOntology ();
		// Fired after the settings grew, so the table can read the new row.
		this.fireTableRowsInserted (rowIndex, rowIndex);
		return rowIndex;
	}
	
	/**
	 * Remove conference ontologies specified by row indexes, from the highest index down.
	 * 
	 * @param rowIndexesArray row indexes array
	 */
	public void removeTestOntologies (final int[] rowIndexesArray)
	{
		// Sorting changes the caller's array in place. Removing from the highest index keeps the
		// lower ones valid: with rows 1 and 3, removing row 1 first would make row 3 row 2.
		Arrays.sort (rowIndexesArray);
		for (int i = (rowIndexesArray.length - 1); i >= 0; i--)
		{
			int rowIndex = rowIndexesArray[i];
			conferenceSettings.removeTestOntology (rowIndex);
			this.fireTableRowsDeleted (rowIndex, rowIndex);
		}
	}
}
