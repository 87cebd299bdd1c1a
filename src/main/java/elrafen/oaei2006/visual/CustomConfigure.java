/*
 * Builds and runs a modal Swing dialog for editing custom matching settings, held in a settings
 * object the constructor obtains from the passed configuration. Each component is built by a
 * getter on its first call and cached in a field, so fetching the content pane builds the whole
 * tree. The table model and the results directory field both read that one settings object. Table
 * edits go into it straight away through CustomTableModel, while the field's text is copied in
 * only on saving. Because the dialog is modal and shown at the end of construction, the
 * constructor returns only after the window is disposed.
 */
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
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import elrafen.oaei2006.CustomSettings;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;

/**
 * Modal dialog that edits the custom test settings: a table with one row per custom matching, a
 * results directory field, and buttons to add, remove, activate and deactivate rows. Table edits
 * and the results directory path go into a copy of the settings, saved on "Save & close".
 */
public class CustomConfigure extends JDialog {

	/*
	 * Constants
	 */
	private static final long serialVersionUID = DirectoryConfigure.class.hashCode();

	/*
	 * Fields
	 */
	private OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config;
	/**
	 * Settings object edited by the table model and by the save action; set once in the
	 * constructor, it is the same object handed to the configuration on saving.
	 */
	private CustomSettings customSettings;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTable jTable = null;
	/**
	 * Created on the first call to getTableModel. Listeners reach it through jTable.getModel() and
	 * cast it to CustomTableModel, so a model of another type would break those casts.
	 */
	private TableModel tableModel = null;
	private JPanel jPanelDown = null;
	private JPanel jPanelDownSeparator1 = null;
	private JPanel jPanelOkCancel = null;
	private JPanel jPanelDownSeparator2 = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;
	private JLabel jLabelEmpty1Left = null;
	private JLabel jLabelEmpty1Right = null;
	private JPanel jPanelAddRemove = null;
	private JPanel jPanelDownSeparator3 = null;
	private JLabel jLabelEmpty2Left = null;
	private JButton jButtonAddNew = null;
	private JLabel jLabelEmpty2Center = null;
	private JButton jButtonRemove = null;
	private JLabel jLabelEmpty2Right = null;
	private JPanel jPanelUp = null;
	private JPanel jPanelActivation = null;
	private JButton jButtonActivateAll = null;
	private JButton jButtonDeactivateAll = null;
	private JLabel jLabelActivationEmpty = null;
	private JButton jButtonActivate = null;
	private JButton jButtonDeactivate = null;
	private JPanel jPanelUpSeparator1 = null;
	private JPanel jPanelUpSeparator2 = null;
	private JPanel jPanelResultsDirectoryPath = null;
	private JPanel jPanelUpSeparator3 = null;
	private JLabel jLabelResultsDirectoryPath = null;
	private JTextField jTextFieldResultsDirectoryPath = null;

	/**
	 * Constructor
	 * 
	 * @param owner Owning frame.
	 * @param owlCtxMatchOaei2006Config Owning configuration.
	 */
	public CustomConfigure (Frame owner, OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config) {
		// true makes the dialog modal, blocking input to the owner frame while it is open.
		super(owner, true);
		this.owlCtxMatchOaei2006Config = owlCtxMatchOaei2006Config;
		// The dialog edits a copy, handed back to the configuration only on "Save & close", so
		// "Close without saving" drops table edits and the results directory path alike.
		this.customSettings = owlCtxMatchOaei2006Config.getCustomSettings().Copy();
		// initialize must run after customSettings is set, since the text field and the table
		// model read it while the components are built.
		initialize();
	}

	/**
	 * @return this dialog, for use inside listeners
	 */
	private CustomConfigure getCustomConfigure () {
		return this;
	}

	/**
	 * This method initializes this
	 */
	private void initialize () {
		this.setSize(687, 590);
		// Closing through the title bar acts like "Close without saving": the dialog is disposed
		// and the configuration is left unchanged.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("OAEI 2006 - Custom tests settings");
		// Building the content pane calls every lazy getter below, so all components and listeners
		// exist before the dialog is shown.
		this.setContentPane(getJContentPane());
		// For a modal dialog this call blocks until the dialog is disposed, so it must stay last;
		// anything placed after it would run only once the window is closed.
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane () {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Settings controls sit above the table, the table takes the remaining space in the
			// centre, and the row and save buttons sit below.
			jContentPane.add(getJPanelUp(), BorderLayout.NORTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanelDown(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane () {
		if (jScrollPane == null) {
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
	private JTable getJTable () {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setModel(getTableModel());
			TableColumnModel columnModel = jTable.getColumnModel();
			// Preferred widths in pixels for model columns 0 to 5: 150 for each URI column, 125
			// for each alias column, 70 for the result filename and 30 for the Active checkbox.
			// The model must report at least six columns, or getColumn(5) throws.
			columnModel.getColumn(0).setPreferredWidth(150);
			columnModel.getColumn(1).setPreferredWidth(125);
			columnModel.getColumn(2).setPreferredWidth(150);
			columnModel.getColumn(3).setPreferredWidth(125);
			columnModel.getColumn(4).setPreferredWidth(70);
			columnModel.getColumn(5).setPreferredWidth(30);
		}
		return jTable;
	}

	/**
	 * This method initializes jPanelDown	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDown () {
		if (jPanelDown == null) {
			jPanelDown = new JPanel();
			// Here getJPanelDown() returns the panel just assigned rather than recursing, because
			// the field is already non-null; BoxLayout needs that same panel as its target.
			jPanelDown.setLayout(new BoxLayout(getJPanelDown(), BoxLayout.Y_AXIS));
			// The empty separator panels add vertical gaps between the button rows.
			jPanelDown.add(getJPanelDownSeparator1(), null);
			jPanelDown.add(getJPanelAddRemove(), null);
			jPanelDown.add(getJPanelDownSeparator2(), null);
			jPanelDown.add(getJPanelOkCancel(), null);
			jPanelDown.add(getJPanelDownSeparator3(), null);
		}
		return jPanelDown;
	}

	/**
	 * This method initializes jPanelDownSeparator1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDownSeparator1 () {
		if (jPanelDownSeparator1 == null) {
			jPanelDownSeparator1 = new JPanel();
		}
		return jPanelDownSeparator1;
	}

	/**
	 * This method initializes jPanelOkCancel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOkCancel () {
		if (jPanelOkCancel == null) {
			jLabelEmpty1Right = new JLabel();
			jLabelEmpty1Right.setText("");
			jLabelEmpty1Left = new JLabel();
			jLabelEmpty1Left.setText("");
			// One row of four equal cells, with empty labels at both ends, keeps the two buttons
			// in the middle cells, 10 pixels apart.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setHgap(10);
			gridLayout.setColumns(4);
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
	 * This method initializes jPanelDownSeparator2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDownSeparator2 () {
		if (jPanelDownSeparator2 == null) {
			jPanelDownSeparator2 = new JPanel();
		}
		return jPanelDownSeparator2;
	}

	/**
	 * This method initializes jButtonOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOk () {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Save & close");
			jButtonOk.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					try {
						// Any exception thrown while committing the edit or storing the settings
						// is caught below. It is shown to the user, and the dialog stays open with
						// its edits intact.
						if (JOptionPane.showConfirmDialog(
								getCustomConfigure(),
								"Do you want to save changes and close the window?",
								"Confirmation",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE) ==
								JOptionPane.YES_OPTION) {
							// A cell still being edited is committed first, so its text is saved.
							if (getJTable().isEditing())
								getJTable().getCellEditor().stopCellEditing();
							// The field's text reaches the settings only here; closing any other
							// way discards what was typed.
							customSettings.setResultsDirectoryPath(
									getCustomConfigure().getJTextFieldResultsDirectoryPath().getText());
							// The configuration receives the very object the table model has been
							// editing.
							owlCtxMatchOaei2006Config.setCustomSettings(customSettings);
							dispose();
						}
					}
					catch (Exception exception) {
						// The error dialog's title shows the exception's class and its body shows
						// the exception's message.
						JOptionPane.showMessageDialog(
								getCustomConfigure(),
								exception.getMessage(),
								exception.getClass().toString(),
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonOk;
	}

	/**
	 * This method initializes jButtonCancel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCancel () {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Close without saving");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					dispose();
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jPanelAddRemove	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAddRemove () {
		if (jPanelAddRemove == null) {
			// Five equal cells: empty, Add new, empty, Remove, empty. The two buttons are split by
			// one blank cell and padded at both edges.
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(1);
			gridLayout1.setColumns(5);
			gridLayout1.setHgap(10);
			jLabelEmpty2Right = new JLabel();
			jLabelEmpty2Right.setText("");
			jLabelEmpty2Center = new JLabel();
			jLabelEmpty2Center.setText("");
			jLabelEmpty2Left = new JLabel();
			jLabelEmpty2Left.setText("");
			jPanelAddRemove = new JPanel();
			jPanelAddRemove.setLayout(gridLayout1);
			jPanelAddRemove.add(jLabelEmpty2Left, null);
			jPanelAddRemove.add(getJButtonAddNew(), null);
			jPanelAddRemove.add(jLabelEmpty2Center, null);
			jPanelAddRemove.add(getJButtonRemove(), null);
			jPanelAddRemove.add(jLabelEmpty2Right, null);
		}
		return jPanelAddRemove;
	}

	/**
	 * This method initializes jPanelDownSeparator3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDownSeparator3 () {
		if (jPanelDownSeparator3 == null) {
			jPanelDownSeparator3 = new JPanel();
		}
		return jPanelDownSeparator3;
	}

	/**
	 * This method initializes jButtonAddNew	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAddNew () {
		if (jButtonAddNew == null) {
			jButtonAddNew = new JButton();
			jButtonAddNew.setText("Add new");
			jButtonAddNew.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					JTable jTable = getJTable();
					TableModel tableModel = jTable.getModel();
					// The model adds the row through the settings and fires an insertion event so
					// the table shows it; the returned index is the new row's position.
					int rowIndex = ((CustomTableModel)tableModel).addEmptyCustomMatching();
					// With both flags false, any earlier selection is cleared and only the new
					// row's first cell is selected. The table scrolls it into view, since JTable
					// has autoscrolls on by default.
					jTable.changeSelection(rowIndex, 0, false, false);
					// With both flags true, the anchor's selection state is applied from the
					// anchor to this same cell, so the new row stays selected.
					jTable.changeSelection(rowIndex, 0, true, true);
					// Focus moves to the table so keystrokes go to the new row.
					jTable.requestFocusInWindow();
				}
			});
		}
		return jButtonAddNew;
	}

	/**
	 * This method initializes jButtonRemove	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonRemove () {
		if (jButtonRemove == null) {
			jButtonRemove = new JButton();
			jButtonRemove.setText("Remove");
			jButtonRemove.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					// The question is asked even when no row is selected; then getSelectedRows is
					// empty and nothing is removed.
					if (JOptionPane.showConfirmDialog(
							getCustomConfigure(),
							"Do you really want to remove the selected rows?",
							"Removal confirmation",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) ==
							JOptionPane.YES_OPTION) {
						// Selected rows are view indexes, which equal model indexes because no
						// sorter or filter is installed. removeCustomMatching sorts them and
						// deletes from the highest down, so each removal leaves the lower indexes
						// valid: selecting rows 1 and 3 removes row 3 and then row 1.
						JTable jTable = getJTable();
						TableModel tableModel = jTable.getModel();
						((CustomTableModel)tableModel).removeCustomMatching(
								jTable.getSelectedRows());
					}
				}
			});
		}
		return jButtonRemove;
	}

	/**
	 * This method initializes jPanelUp	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelUp () {
		if (jPanelUp == null) {
			jPanelUp = new JPanel();
			// As in getJPanelDown, the inner getter returns the new panel, which BoxLayout takes
			// as its target.
			jPanelUp.setLayout(new BoxLayout(getJPanelUp(), BoxLayout.Y_AXIS));
			// Top to bottom come the results directory field, a gap, the activation buttons, and
			// then two empty panels that give a wider gap above the table.
			jPanelUp.add(getJPanelResultsDirectoryPath(), null);
			jPanelUp.add(getJPanelUpSeparator1(), null);
			jPanelUp.add(getJPanelActivation(), null);
			jPanelUp.add(getJPanelUpSeparator2(), null);
			jPanelUp.add(getJPanelUpSeparator3(), null);
		}
		return jPanelUp;
	}

	/**
	 * This method initializes jPanelActivation	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelActivation () {
		if (jPanelActivation == null) {
			jLabelActivationEmpty = new JLabel();
			jLabelActivationEmpty.setText("");
			// Five equal cells: the two whole-table buttons, an empty spacer, then the two buttons
			// acting on the selection.
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(1);
			gridLayout2.setHgap(10);
			gridLayout2.setColumns(5);
			jPanelActivation = new JPanel();
			jPanelActivation.setLayout(gridLayout2);
			jPanelActivation.add(getJButtonActivateAll(), null);
			jPanelActivation.add(getJButtonDeactivateAll(), null);
			jPanelActivation.add(jLabelActivationEmpty, null);
			jPanelActivation.add(getJButtonActivate(), null);
			jPanelActivation.add(getJButtonDeactivate(), null);
		}
		return jPanelActivation;
	}

	/**
	 * This method initializes jButtonActivateAll	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonActivateAll () {
		if (jButtonActivateAll == null) {
			jButtonActivateAll = new JButton();
			jButtonActivateAll.setText("Activate all");
			jButtonActivateAll.setToolTipText("Activate all");
			jButtonActivateAll.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					JTable jTable = getJTable();
					TableModel tableModel = jTable.getModel();
					int rowCount = tableModel.getRowCount();
					for (int i = 0; i < rowCount; i++) {
						// Column 5 is the Active column, and the autoboxed Boolean passes the
						// model's type check. Each call fires a cell update so the checkbox
						// repaints. With no rows the loop does nothing.
						tableModel.setValueAt(true, i, 5);
					}
				}
			});
		}
		return jButtonActivateAll;
	}

	/**
	 * This method initializes jButtonDeactivateAll	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonDeactivateAll () {
		if (jButtonDeactivateAll == null) {
			jButtonDeactivateAll = new JButton();
			jButtonDeactivateAll.setText("Deactivate all");
			jButtonDeactivateAll.setToolTipText("Deactivate all");
			jButtonDeactivateAll.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					JTable jTable = getJTable();
					TableModel tableModel = jTable.getModel();
					int rowCount = tableModel.getRowCount();
					for (int i = 0; i < rowCount; i++) {
						// Same loop as Activate all but with false, again firing one update per
						// row.
						tableModel.setValueAt(false, i, 5);
					}
				}
			});
		}
		return jButtonDeactivateAll;
	}

	/**
	 * This method initializes jButtonActivate	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonActivate () {
		if (jButtonActivate == null) {
			jButtonActivate = new JButton();
			jButtonActivate.setText("Activate");
			jButtonActivate.setToolTipText("Activate selected");
			jButtonActivate.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					JTable jTable = getJTable();
					TableModel tableModel = jTable.getModel();
					// Only selected rows change, and with no selection nothing happens. Selected
					// view indexes are used directly as model indexes, which holds since no sorter
					// is installed.
					for (int rowIndex: jTable.getSelectedRows()) {
						tableModel.setValueAt(true, rowIndex, 5);
					}
				}
			});
		}
		return jButtonActivate;
	}

	/**
	 * This method initializes jButtonDeactivate	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonDeactivate () {
		if (jButtonDeactivate == null) {
			jButtonDeactivate = new JButton();
			jButtonDeactivate.setText("Deactivate");
			jButtonDeactivate.setToolTipText("Deactivate selected");
			jButtonDeactivate.addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					JTable jTable = getJTable();
					TableModel tableModel = jTable.getModel();
					for (int rowIndex: jTable.getSelectedRows()) {
						// Mirrors the Activate handler, writing false instead of true.
						tableModel.setValueAt(false, rowIndex, 5);
					}
				}
			});
		}
		return jButtonDeactivate;
	}

	/**
	 * This method initializes jPanelUpSeparator1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelUpSeparator1 () {
		if (jPanelUpSeparator1 == null) {
			jPanelUpSeparator1 = new JPanel();
		}
		return jPanelUpSeparator1;
	}

	/**
	 * This method initializes jPanelUpSeparator2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelUpSeparator2 () {
		if (jPanelUpSeparator2 == null) {
			jPanelUpSeparator2 = new JPanel();
		}
		return jPanelUpSeparator2;
	}

	/**
	 * This method initializes jPanelResultsDirectoryPath	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelResultsDirectoryPath () {
		if (jPanelResultsDirectoryPath == null) {
			jLabelResultsDirectoryPath = new JLabel();
			jLabelResultsDirectoryPath.setText("Results directory path: ");
			jPanelResultsDirectoryPath = new JPanel();
			// The nested getter returns the panel already assigned; X_AXIS places the label and
			// the text field side by side.
			jPanelResultsDirectoryPath.setLayout(new BoxLayout(getJPanelResultsDirectoryPath(), BoxLayout.X_AXIS));
			jPanelResultsDirectoryPath.add(jLabelResultsDirectoryPath, null);
			jPanelResultsDirectoryPath.add(getJTextFieldResultsDirectoryPath(), null);
		}
		return jPanelResultsDirectoryPath;
	}

	/**
	 * This method initializes jPanelUpSeparator3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelUpSeparator3 () {
		if (jPanelUpSeparator3 == null) {
			jPanelUpSeparator3 = new JPanel();
		}
		return jPanelUpSeparator3;
	}

	/**
	 * This method initializes jTextFieldResultsDirectoryPath	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldResultsDirectoryPath () {
		if (jTextFieldResultsDirectoryPath == null) {
			jTextFieldResultsDirectoryPath = new JTextField();
			// The field is filled from the settings once, when it is built; it is not refreshed if
			// the settings change afterwards.
			jTextFieldResultsDirectoryPath.setText(
					customSettings.getResultsDirectoryPath());
		}
		return jTextFieldResultsDirectoryPath;
	}
	
	/**
	 *@return the tableModel 
	 */
	private TableModel getTableModel () {
		if (tableModel == null) {
			// The model keeps this settings object itself, so every cell edit, add, remove or
			// activation writes into customSettings at once, not at save time.
			tableModel = new CustomTableModel(customSettings);
		}
		return tableModel;
	}
}
