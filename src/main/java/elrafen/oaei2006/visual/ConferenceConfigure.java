package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import elrafen.oaei2006.ConferenceSettings;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;

/**
 * Window which let user set up configuration for conference matching.
 */
public class ConferenceConfigure extends JDialog
{
	/**
	 * Generated serial version UID.
	 */
	private static final long	serialVersionUID	= ConferenceConfigure.class.hashCode ();
	
	/**
	 * Configuration OWL-CtxMatch (for saving changes).
	 */
	private OwlCtxMatchOaei2006Config	owlCtxMatchOaei2006Config;
	
	/**
	 * Conference settings model.
	 */
	private ConferenceSettings	conferenceSettings;
	
	private JPanel jContentPane = null;
	private JPanel jPanelUp = null;
	private JPanel jPanelDown = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	private TableModel tableModel = null;
	private JPanel jPanelDescription = null;
	private JPanel jPanelResultsDirectoryPath = null;
	private JPanel jPanelUpSeparator1 = null;
	private JPanel jPanelActivation = null;
	private JPanel jPanelUpSeparator2 = null;
	private JPanel jPanelDownSeparator1 = null;
	private JPanel jPanelOkCancel = null;
	private JPanel jPanelDownSeparator2 = null;
	private JLabel jLabelEmpty1Left = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;
	private JLabel jLabelEmpty1Right = null;
	private JLabel jLabelDescription = null;
	private JLabel jLabelResultsDirectoryPath = null;
	private JTextField jTextFieldDescription = null;
	private JTextField jTextFieldResultsDirectoryPath = null;
	private JButton jButtonActivateAll = null;
	private JButton jButtonDeactivateAll = null;
	private JButton jButtonActivate = null;
	private JButton jButtonDeactivate = null;
	private JLabel jLabelActivationEmpty = null;
	private JPanel jPanelDownSeparator3 = null;
	private JPanel jPanelAddRemove = null;
	private JLabel jLabelEmpty2Left = null;
	private JLabel jLabelEmpty2Center = null;
	private JLabel jLabelEmpty2Right = null;
	private JButton jButtonAddNew = null;
	private JButton jButtonRemove = null;
	private JPanel jPanelBaseAlias = null;
	private JLabel jLabelBaseAlias = null;
	private JTextField jTextFieldBaseAlias = null;
	
	/**
	 * Constructor.
	 * 
	 * @param owner owner frame
	 * @param owlCtxMatchConfig OWL-CtxMatch config
	 */
	public ConferenceConfigure (final Frame owner, final OwlCtxMatchOaei2006Config owlCtxMatchConfig)
    {
		
    	// The dialog is modal, so the constructor's caller stays blocked from its setVisible call
    	// inside initialize until the dialog is disposed.
    	super (owner, true);
    	
    	this.owlCtxMatchOaei2006Config	= owlCtxMatchConfig;
		// The table and text fields edit a copy of the settings, which reaches the configuration
		// only on "Save & close".
		this.conferenceSettings			= owlCtxMatchOaei2006Config.getConferenceSettings ().Copy ();
    	
		initialize ();
    }
	
	/**
	 * Lets the anonymous listeners reach the dialog itself, because inside them "this" refers to
	 * the listener.
	 */
	private ConferenceConfigure getConferenceConfigure ()
	{
		
		return this;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		
		// setVisible must stay the last step. The dialog is modal, so this call blocks until the
		// dialog closes, and the content pane has to be set up before then.
		this.setSize(667, 374);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("OAEI 2006 - Conference Configuration");
		this.setContentPane(getJContentPane());
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		
		// Each getter builds its component once on first call and returns the same instance
		// afterwards. Repeated calls never create a second widget.
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanelUp(), BorderLayout.NORTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanelDown(), BorderLayout.SOUTH);
		}
		
		return jContentPane;
	}

	/**
	 * This method initializes jPanel up panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUp()
	{
		
		if (jPanelUp == null)
		{
			jPanelUp = new JPanel();
			// BoxLayout needs the panel it lays out. The field is assigned just before, so this
			// recursive call returns the new panel instead of building another one. The same
			// pattern is used in the other BoxLayout panels.
			jPanelUp.setLayout(new BoxLayout(this.getJPanelUp(), BoxLayout.Y_AXIS));
			jPanelUp.add(getJPanelDescription(), null);
			jPanelUp.add(getJPanelBaseAlias(), null);
			// The order of these adds sets the top-to-bottom order: description, base alias,
			// results directory, spacer, activation buttons, spacer.
			jPanelUp.add(getJPanelResultsDirectoryPath(), null);
			jPanelUp.add(getJPanelUpSeparator1(), null);
			jPanelUp.add(getJPanelActivation(), null);
			jPanelUp.add(getJPanelUpSeparator2(), null);
		}
		
		return jPanelUp;
	}

	/**
	 * This method initializes jPanel down panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDown()
	{
		
		if (jPanelDown == null)
		{
			jPanelDown = new JPanel();
			jPanelDown.setLayout(new BoxLayout(this.getJPanelDown(), BoxLayout.Y_AXIS));
			jPanelDown.add(getJPanelDownSeparator1(), null);
			jPanelDown.add(getJPanelAddRemove(), null);
			jPanelDown.add(getJPanelDownSeparator2(), null);
			jPanelDown.add(getJPanelOkCancel(), null);
			jPanelDown.add(getJPanelDownSeparator3(), null);
		}
		
		return jPanelDown;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
		}
		
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable()
	{
		
		if (jTable == null)
		{
			jTable = new JTable ();
			// The table and the getters share one model instance, so casting jTable.getModel()
			// back to ConferenceTableModel in the listeners relies on this call.
			jTable.setModel (this.getTableModel ());
		}
		
		return jTable;
	}

	/**
	 * This method initializes Description panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDescription()
	{
		
		if (jPanelDescription == null)
		{
			jLabelDescription = new JLabel ();
			jLabelDescription.setText ("Description: ");

			jPanelDescription = new JPanel();
			jPanelDescription.setLayout(new BoxLayout(this.getJPanelDescription(), BoxLayout.X_AXIS));
			jPanelDescription.add(jLabelDescription, null);
			jPanelDescription.add(this.getJTextFieldDescription (), null);
		}
		
		return jPanelDescription;
	}

	/**
	 * This method initializes Results Directory Path panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelResultsDirectoryPath()
	{
		
		if (jPanelResultsDirectoryPath == null)
		{
			jLabelResultsDirectoryPath = new JLabel ();
			jLabelResultsDirectoryPath.setText ("Results directory path: ");

			jPanelResultsDirectoryPath = new JPanel();
			jPanelResultsDirectoryPath.setLayout(new BoxLayout(this.getJPanelResultsDirectoryPath(), BoxLayout.X_AXIS));
			jPanelResultsDirectoryPath.add(jLabelResultsDirectoryPath, null);
			jPanelResultsDirectoryPath.add(this.getJTextFieldResultsDirectoryPath (), null);
		}
		
		return jPanelResultsDirectoryPath;
	}

	/**
	 * This method initializes jPanelUpSeparator1 panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUpSeparator1()
	{
		
		if (jPanelUpSeparator1 == null)
		{
			jPanelUpSeparator1 = new JPanel();
		}
		
		return jPanelUpSeparator1;
	}

	/**
	 * This method initializes jPanelActivation panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelActivation()
	{
		
		if (jPanelActivation == null)
		{
			// Five grid cells: two bulk buttons, an empty label used as a gap, then the two
			// selection buttons. GridLayout makes every cell the same width.
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(1);
			gridLayout1.setColumns(5);
			gridLayout1.setHgap(10);
			jLabelActivationEmpty = new JLabel();
			jLabelActivationEmpty.setText("");
			
			jPanelActivation = new JPanel();
			jPanelActivation.setLayout(gridLayout1);
			jPanelActivation.add(getJButtonActivateAll(), null);
			jPanelActivation.add(getJButtonDeactivateAll(), null);
			jPanelActivation.add(jLabelActivationEmpty, null);
			jPanelActivation.add(getJButtonActivate(), null);
			jPanelActivation.add(getJButtonDeactivate(), null);
		}
		
		return jPanelActivation;
	}

	/**
	 * This method initializes jPanelUpSeparator2 panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelUpSeparator2()
	{
		
		if (jPanelUpSeparator2 == null)
		{
			jPanelUpSeparator2 = new JPanel();
		}
		
		return jPanelUpSeparator2;
	}

	/**
	 * This method initializes jPanelDownSeparator1 panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDownSeparator1()
	{
		
		if (jPanelDownSeparator1 == null)
		{
			jPanelDownSeparator1 = new JPanel();
		}
		
		return jPanelDownSeparator1;
	}

	/**
	 * This method initializes jPanelOkCancel panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOkCancel()
	{
		
		if (jPanelOkCancel == null)
		{
			// The empty labels on both sides centre the two buttons in a four-cell grid.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(4);
			gridLayout.setHgap(10);
			jLabelEmpty1Right = new JLabel ();
			jLabelEmpty1Right.setText ("");
			jLabelEmpty1Left = new JLabel ();
			jLabelEmpty1Left.setText ("");
			jPanelOkCancel = new JPanel();
			jPanelOkCancel.setLayout(gridLayout);
			jPanelOkCancel.add(jLabelEmpty1Left, null);
			jPanelOkCancel.add(getJButtonOk(), null);
			jPanelOkCancel.add(getJButtonCancel(), null);
			jPanelOkCancel.add(jLabelEmpty1Right, null);
		}
		
		return jPanelOkCancel;
	}

	/**
	 * This method initializes jPanelDownSeparator2 panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDownSeparator2()
	{
		
		if (jPanelDownSeparator2 == null)
		{
			jPanelDownSeparator2 = new JPanel();
		}
		
		return jPanelDownSeparator2;
	}

	/**
	 * This method initializes jButtonOk.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOk()
	{
		
		if (jButtonOk == null)
		{
			jButtonOk = new JButton();
			jButtonOk.setText ("Save & close");
			jButtonOk.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// try update tables and close dialog
							try
							{
								// Nothing is saved unless the user answers Yes. Answering No or
								// closing the prompt leaves the dialog open with its edits.
								int answer	= JOptionPane.showConfirmDialog (getConferenceConfigure (),
														"Do you want to save changes and close the window?",
														"Confirmation",
														JOptionPane.YES_NO_OPTION,
														JOptionPane.QUESTION_MESSAGE);
								
								// check answer
								if (answer == JOptionPane.YES_OPTION)
								{
									// A cell still being edited is committed first, so its text is
									// saved.
									if (getJTable ().isEditing ())
										getJTable ().getCellEditor ().stopCellEditing ();
									// save all changes and close window
									conferenceSettings.setDescription (
											getConferenceConfigure ().getJTextFieldDescription ().getText ());
									// The text fields are copied into the settings only here.
									// Their getters reuse the existing fields, so this reads what
									// the user typed, not fresh copies.
									conferenceSettings.setResultsDirectoryPath (
											getConferenceConfigure ().getJTextFieldResultsDirectoryPath ().getText ());
									conferenceSettings.setBaseAlias (
											getConferenceConfigure ().getJTextFieldBaseAlias ().getText ());
									// The edited copy is handed back to the configuration.
									// dispose runs only if none of the setters throws.
									owlCtxMatchOaei2006Config.setConferenceSettings (conferenceSettings);
									
									getConferenceConfigure ().dispose ();
								}
							}
							catch (Exception exception)
							{
								// Any exception during saving is shown with its class as the
								// title, and the dialog stays open so the user can correct the
								// input.
								JOptionPane.showMessageDialog (getConferenceConfigure (), exception.getMessage (),
										exception.getClass ().toString (),	JOptionPane.ERROR_MESSAGE);
							}
						}
					});
		}
		
		return jButtonOk;
	}

	/**
	 * This method initializes jButtonCancel.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel()
	{
		
		if (jButtonCancel == null)
		{
			jButtonCancel = new JButton();
			jButtonCancel.setText ("Close without saving");
			jButtonCancel.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// Closing only disposes the dialog, so the edited copy, table edits
							// included, is dropped.
							getConferenceConfigure ().dispose ();
						}
					});
		}
		
		return jButtonCancel;
	}

	/**
	 * This method initializes jTextFieldDescription.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldDescription()
	{
		
		if (jTextFieldDescription == null)
		{
			jTextFieldDescription = new JTextField();
			jTextFieldDescription.setText (conferenceSettings.getDescription ());
		}
		
		return jTextFieldDescription;
	}

	/**
	 * This method initializes jTextFieldResultsDirectoryPath.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldResultsDirectoryPath()
	{
		
		if (jTextFieldResultsDirectoryPath == null)
		{
			jTextFieldResultsDirectoryPath = new JTextField();
			jTextFieldResultsDirectoryPath.setText (conferenceSettings.getResultsDirectoryPath ());
		}
		
		return jTextFieldResultsDirectoryPath;
	}

	/**
	 * This method initializes jButtonActivateAll.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonActivateAll()
	{
		
		if (jButtonActivateAll == null)
		{
			jButtonActivateAll = new JButton();
			jButtonActivateAll.setText ("Activate all");
			jButtonActivateAll.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// get table model for calculations
							JTable jTable	= getJTable ();
							// The loop reads the row count once before it starts, and the table
							// model fires an update for each row it changes.
							TableModel tableModel	= jTable.getModel ();
							int rowCount			= tableModel.getRowCount ();
							
							// activate all elements
							for (int i = 0; i < rowCount; i++)
								tableModel.setValueAt (true, i, 1);
						}
					});
		}
		
		return jButtonActivateAll;
	}

	/**
	 * This method initializes jButtonDeactivateAll.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDeactivateAll()
	{
		
		if (jButtonDeactivateAll == null)
		{
			jButtonDeactivateAll = new JButton();
			jButtonDeactivateAll.setText ("Deactivate all");
			jButtonDeactivateAll.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// get table model for calculations
							JTable jTable	= getJTable ();
							TableModel tableModel	= jTable.getModel ();
							int rowCount			= tableModel.getRowCount ();
							
							// deactivate all elements
							for (int i = 0; i < rowCount; i++)
								tableModel.setValueAt (false, i, 1);
						}
					});
		}
		
		return jButtonDeactivateAll;
	}

	/**
	 * This method initializes jButtonActivate.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonActivate()
	{
		
		if (jButtonActivate == null)
		{
			jButtonActivate = new JButton();
			jButtonActivate.setText ("Activate");
			jButtonActivate.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// get table model for calculations
							JTable jTable							= getJTable ();
							TableModel tableModel					= jTable.getModel ();
							
							// get selected rows
							int[] selectedRows	= jTable.getSelectedRows ();
							
							// active selected rows
							for (int rowIndex:selectedRows)
								tableModel.setValueAt (true, rowIndex, 1);
						}
					});
		}
		
		return jButtonActivate;
	}

	/**
	 * This method initializes jButtonDeactivate.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDeactivate()
	{
		
		if (jButtonDeactivate == null)
		{
			jButtonDeactivate = new JButton();
			jButtonDeactivate.setText ("Deactivate");
			jButtonDeactivate.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// get table model for calculations
							JTable jTable							= getJTable ();
							TableModel tableModel					= jTable.getModel ();
							
							// get selected rows
							int[] selectedRows	= jTable.getSelectedRows ();
							
							// deactivate selected rows
							for (int rowIndex:selectedRows)
								tableModel.setValueAt (false, rowIndex, 1);
						}
					});
		}
		
		return jButtonDeactivate;
	}

	/**
	 * This method initializes jPanelDownSeparator3 panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDownSeparator3()
	{
		
		if (jPanelDownSeparator3 == null)
		{
			jPanelDownSeparator3 = new JPanel();
		}
		
		return jPanelDownSeparator3;
	}

	/**
	 * This method initializes jPanelAddRemove panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelAddRemove()
	{
		
		if (jPanelAddRemove == null)
		{
			// Five cells: gap, "Add new", gap, "Remove", gap. This keeps the two buttons apart and
			// centred.
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(1);
			gridLayout2.setHgap(10);
			gridLayout2.setColumns(5);
			jLabelEmpty2Right = new JLabel ();
			jLabelEmpty2Right.setText ("");
			jLabelEmpty2Center = new JLabel ();
			jLabelEmpty2Center.setText ("");
			jLabelEmpty2Left = new JLabel ();
			jLabelEmpty2Left.setText ("");
			jPanelAddRemove = new JPanel();
			jPanelAddRemove.setLayout(gridLayout2);
			jPanelAddRemove.add(jLabelEmpty2Left, null);
			jPanelAddRemove.add(getJButtonAddNew(), null);
			jPanelAddRemove.add(jLabelEmpty2Center, null);
			jPanelAddRemove.add(getJButtonRemove(), null);
			jPanelAddRemove.add(jLabelEmpty2Right, null);
		}
		
		return jPanelAddRemove;
	}

	/**
	 * This method initializes jButtonAddNew.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonAddNew()
	{
		
		if (jButtonAddNew == null)
		{
			jButtonAddNew = new JButton();
			jButtonAddNew.setText ("Add new");
			jButtonAddNew.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// get table model for calculations
							JTable jTable							= getJTable ();
							TableModel tableModel					= jTable.getModel ();
							
							// add new empty test ontology to table model
							int rowIndex	= ((ConferenceTableModel) tableModel).addEmptyTestOntology ();
							
							// make selection of new cell
							jTable.changeSelection (rowIndex, 0, false, false);
							jTable.changeSelection (rowIndex, 0, true, true);
							jTable.requestFocusInWindow ();
						}
					});
		}
		
		return jButtonAddNew;
	}

	/**
	 * This method initializes jButtonRemove.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonRemove()
	{
		
		if (jButtonRemove == null)
		{
			jButtonRemove = new JButton();
			jButtonRemove.setText ("Remove");
			jButtonRemove.addActionListener (new ActionListener ()
					{
						public void actionPerformed (final ActionEvent e)
						{
							
							// ask user about confirmation
							int answer	= JOptionPane.showConfirmDialog (getConferenceConfigure (),
													"Do you really want to remove the selected rows?",
													"Removal confirmation",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE);
							
							// check answer
							if (answer == JOptionPane.YES_OPTION)
							{
								// get table model for calculations
								JTable jTable							= getJTable ();
								TableModel tableModel					= jTable.getModel ();
								
								// remove selected rows
								((ConferenceTableModel) tableModel).removeTestOntologies (jTable.getSelectedRows ());
							}
						}
					});
		}
		
		return jButtonRemove;
	}

	/**
	 * This method initializes conference settings table model.
	 * 
	 * @return javax.swing.table.TableModel
	 */
	private TableModel getTableModel()
	{
		
		if (tableModel == null)
		{
			// create new table model for conference settings
			tableModel = new ConferenceTableModel (conferenceSettings);
		}
		return tableModel;
	}

	/**
	 * This method initializes Base Alias panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBaseAlias()
	{
		
		if (jPanelBaseAlias == null)
		{
			jLabelBaseAlias = new JLabel ();
			jLabelBaseAlias.setText ("Base alias: ");

			jPanelBaseAlias = new JPanel();
			jPanelBaseAlias.setLayout(new BoxLayout(this.getJPanelBaseAlias(), BoxLayout.X_AXIS));
			jPanelBaseAlias.add(jLabelBaseAlias, null);
			jPanelBaseAlias.add(this.getJTextFieldBaseAlias (), null);
		}
		
		return jPanelBaseAlias;
	}

	/**
	 * This method initializes jTextFieldBaseAlias.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBaseAlias()
	{
		
		if (jTextFieldBaseAlias == null)
		{
			jTextFieldBaseAlias = new JTextField();
			// Filled once from the settings when the dialog is built. Later changes to the
			// settings are not shown here.
			jTextFieldBaseAlias.setText (conferenceSettings.getBaseAlias ());
		}
		
		return jTextFieldBaseAlias;
	}

}
