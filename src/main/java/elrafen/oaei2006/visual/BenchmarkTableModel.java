package elrafen.oaei2006.visual;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import elrafen.oaei2006.BenchmarkSettings;

/**
 * Table model for OWL-CtxMatch benchmark configuration.
 */
public class BenchmarkTableModel extends AbstractTableModel
{
	/**
	 * Generated serial version UID.
	 */
	private static final long	serialVersionUID	= BenchmarkTableModel.class.hashCode ();
	
	/**
	 * Benchmark settings model.
	 */
	private final	BenchmarkSettings	benchmarkSettings;

    /**
     * Constructor.
     * 
     * @param benchmarkSettings benchmark settings model
     */
    public BenchmarkTableModel (final BenchmarkSettings benchmarkSettings)
    {
    	
        super ();
        this.benchmarkSettings	= benchmarkSettings;
    }

    /**
     * Row count, e.g. number of test ontologies
     */
    public int getRowCount ()
    {
    	
    	// One row per test ontology, so the row count follows the settings object directly and
    	// changes as soon as rows are added or removed there.
    	return benchmarkSettings.getTestOntologiesQuantity ();
    }

    /**
     * Column count - use <code>BenchmarkSettings.getDetailsQuantity()</code> for this.
     */
    public int getColumnCount ()
    {
    	
    	// The column count comes from a static value on BenchmarkSettings and is the same for
    	// every instance. The switches below handle columns 0 to 3; any index above that falls
    	// through to the defaults.
    	return BenchmarkSettings.getDetailsQuantity ();
    }
    
    /**
     * Datatype of each cell. 
     */
    public Class<?> getColumnClass (final int columnIndex)
    {
    	
    	// Column 3 is declared as Boolean so JTable renders and edits it as a check box. Columns 0
    	// to 2 are plain text.
    	switch (columnIndex)
    	{	
    		case 0:
    			return String.class;
    		case 1:
    			return String.class;
    		case 2:
    			return String.class;
    		case 3:
    			return Boolean.class;
    		default:
    	    	return super.getColumnClass (columnIndex);
    	}
    }
    
    /**
     * Cells with ontology uri, alignment uri, result subdirectory and activation flag are editable.
     */
    public boolean isCellEditable (final int rowIndex, final int columnIndex)
    {
    	
        switch (columnIndex)
    	{
    		case 0:
    			return true;
    		case 1:
    			return true;
    		case 2:
    			return true;
    		case 3:
    			return true;
    		default:
    			return false;
    	}
    }

    /**
     * <code>getValueAt</code> method.
     */
    public Object getValueAt (final int rowIndex, final int columnIndex)
    {
    	
        switch (columnIndex)
    	{
    		case 0:
    			// Columns 0 to 3 map to ontology URI, alignment URI, result subdirectory and
    			// active flag. This order must match getColumnClass, isCellEditable, setValueAt
    			// and getColumnName.
    			return benchmarkSettings.getTestOntologyUriString (rowIndex);
    		case 1:
    			return benchmarkSettings.getTestOntologyAlignmentUriString (rowIndex);
    		case 2:
    			return benchmarkSettings.getTestOntologyMatchingResultSubdirectory (rowIndex);
    		case 3:
    			return benchmarkSettings.getTestOntologyActive (rowIndex);
    		default:
    			return null;
    	}
    }

    /**
     * <code>setValueAt</code> method.
     */
    public void setValueAt (final Object aValue, final int rowIndex, final int columnIndex)
    {
    	
        // A value of the wrong type is ignored for its column and the settings stay unchanged. For
        // example, a String given to column 3 writes nothing, because that column only accepts a
        // Boolean.
        switch (columnIndex)
    	{
    		case 0:
    			if (aValue instanceof String)
    				benchmarkSettings.setTestOntologyUriString (rowIndex, (String) aValue);
    			break;
    		case 1:
    			if (aValue instanceof String)
    				benchmarkSettings.setTestOntologyAlignmentUriString (rowIndex, (String) aValue);
    			break;
    		case 2:
    			if (aValue instanceof String)
    				benchmarkSettings.setTestOntologyMatchingResultSubdirectory (rowIndex, (String) aValue);
    			break;
    		case 3:
    			if (aValue instanceof Boolean)
    				benchmarkSettings.setTestOntologyActive (rowIndex, (Boolean) aValue);
    			break;
    		default:
    			super.setValueAt (aValue, rowIndex, columnIndex);
    			break;
    	}
        
        // The cell-updated event fires even when nothing was written, so the view always re-reads
        // the cell from the settings.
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
    			return "Ontology URI";
    		case 1:
    			return "Alignment Uri";
    		case 2:
    			return "Result Subdirectory";
    		case 3:
    			return "Active";
    		default:
    			return null;
    	}
    }

    /**
     * Returns alias for appropriate ontology (the value of alias map for ontology).
     */
	public String getAlias (final int rowIndex)
	{
		
		// The alias map is keyed by the ontology URI string. Changing a row's URI therefore
		// changes which alias this method returns for that row.
		String	testOntologyUriString	= benchmarkSettings.getTestOntologyUriString (rowIndex);
		
		// If the URI has no entry in the map, the lookup result (null) is returned as it is.
		return benchmarkSettings.getAliasesMap ().get (testOntologyUriString);
	}
	
	/**
	 * Append empty test ontology to end of table.
	 * 
	 * @return index of added row
	 */
	public int addEmptyTestOntology ()
	{
		
		// add new empty test ontology to benchmark settings and return index of added position
		int	rowIndex	= benchmarkSettings.addEmptyTestOntology ();
		
		// update table model
		this.fireTableRowsInserted (rowIndex, rowIndex);
		
		// The insert event covers only the single new row, and its index comes from the settings
		// object. The caller uses this index to select the new row.
		return rowIndex;
	}
	
	/**
	 * Remove test ontologies specified by row indexes.
	 * 
	 * @param rowIndexesArray row indexes array
	 */
	public void removeTestOntologies (final int[] rowIndexesArray)
	{
		
		// sort row indexes
		Arrays.sort (rowIndexesArray);
				
		// remove all chosen rows indexes
		for (int i = (rowIndexesArray.length - 1); i >= 0; i--)
		{
			// remove row from benchmark settings
			int rowIndex = rowIndexesArray[i];
			// Rows are removed from the highest index to the lowest, so the indexes still waiting
			// to be removed keep pointing at the same rows. For example, removing {1, 3} in
			// ascending order would delete old row 1 and then old row 4. The sort above also
			// reorders the caller's array in place.
			benchmarkSettings.removeTestOntology (rowIndex);
				
			// update table model
			this.fireTableRowsDeleted (rowIndex, rowIndex);
		}
	}
	
	/**
	 * Reload all table data.
	 */
	public void fireReloadData ()
	{
		
		// Use this after the settings change outside the table, for example after a reload, so
		// every row and cell is read again.
		this.fireTableDataChanged ();
	}
}
