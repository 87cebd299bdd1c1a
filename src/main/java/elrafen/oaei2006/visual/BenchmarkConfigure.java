/*
 * Builds a modal Swing dialog for editing benchmark settings. Three text fields at the top hold a
 * description, a reference ontology URI and a results directory path. Below them a table lists the
 * test ontologies, with buttons that write true or false into its column 3 for all rows or for
 * selected rows, add or remove rows, or open an aliases editor. Each widget is made by a lazy
 * getter that builds it on first call and caches it in a field, so getters can call each other in
 * any order and get the same instance. All edits go to the settings object returned by Copy() in
 * the constructor, and only the save button hands that object back to the owning configuration.
 */
package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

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

import elrafen.oaei2006.BenchmarkSettings;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;

/**
 * Dialog to configure the benchmark
 * settings.
 */
public class BenchmarkConfigure extends JDialog {

	private static final long serialVersionUID = BenchmarkConfigure.class
			.hashCode();

	/**
	 * Owner of the settings; it receives the edited object only through setBenchmarkSettings,
	 * after the user confirms saving.
	 */
	private final OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config;
	/**
	 * Shared by the text-field listeners, the table model and the aliases editor, so all of them
	 * edit one object; it is what Copy() returned in the constructor.
	 */
	private final BenchmarkSettings benchmarkSettings;

	private JPanel jContentPane = null;
	private JPanel jPanelOkCancel = null;
	private JButton jButtonOk = null;
	private JButton jButtonCancel = null;
	private JLabel jLabelEmptyLeft = null;
	private JLabel jLabelEmptyRight = null;
	private JScrollPane jScrollPaneForJTable = null;
	private JTable jTable = null;
	/**
	 * Created once over benchmarkSettings; the button listeners reach it through the table's
	 * getModel and cast it to BenchmarkTableModel, so those casts rely on the table keeping this
	 * model.
	 */
	private TableModel tableModel = null;
	private JPanel jPanelUp = null;
	private JPanel jPanelReferenceUri = null;
	private JPanel jPanelResultsDirectoryPath = null;
	private JLabel jLabelReferenceUri = null;
	private JLabel jLabelResultsDirectoryPath = null;
	private JTextField jTextFieldResultsDirectoryPath = null;
	private JTextField jTextFieldReferenceUri = null;
	private JPanel jPanelActivation = null;
	private JButton jButtonActivateAll = null;
	private JButton jButtonDeactivateAll = null;
	private JButton jButtonActivateSelected = null;
	private JButton jButtonDeactivateSelected = null;
	private JPanel jPanelDescription = null;
	private JLabel jLabelDescription = null;
	private JTextField jTextFieldDescription = null;
	private JPanel jPanelUpSeparator1 = null;
	private JPanel jPanelUpSeparator2 = null;
	private JPanel jPanelDown = null;
	private JPanel jPanelAddRemove = null;
	private JPanel jPanelDownSeparator2 = null;
	private JPanel jPanelDownSeparator1 = null;
	private JLabel jLabelEmpty2Left = null;
	private JButton jButtonAddNew = null;
	private JLabel jLabelEmpty2Center = null;
	private JButton jButtonRemove = null;
	private JLabel jLabelEmpty2Right = null;
	private JPanel jPanelUpSeparator3 = null;
	private JButton jButtonAliases = null;
	private JPanel jPanelDownSeparator3 = null;
	private JLabel jLabelEmpty3Center = null;
	private JPanel jPanelAliases = null;
	private JLabel jLabelEmpty3Left1 = null;
	private JLabel jLabelEmpty3Left2 = null;
	private JLabel jLabelEmpty3Right1 = null;
	private JLabel jLabelEmpty3Right2 = null;

	/**
	 * Constructor.<br>
	 * Works on a copy of the benchmark settings, which are written back
	 * only when the user saves.
	 * 
	 * @param owner
	 * 		The owner frame
	 * @param owlCtxMatchConfig
	 * 		The
	 *        {@link OwlCtxMatchOaei2006Config}
	 *        object to nourish this window
	 */
	public BenchmarkConfigure(Frame owner,
			OwlCtxMatchOaei2006Config owlCtxMatchConfig) {
		// The true flag makes the dialog modal, so with setVisible(true) in initialize the
		// constructor does not return until the dialog is closed.
		super(owner, true);
		this.owlCtxMatchOaei2006Config = owlCtxMatchConfig;
		// Fetched before initialize, because the getters that fill the text fields and the table
		// model read these settings when they first build their widgets.
		this.benchmarkSettings = owlCtxMatchConfig.getBenchmarkSettings()
				.Copy();
		initialize();
	}

	private void initialize() {
		// Size, minimum and preferred size are all 750 by 500, so the window opens at that size
		// and is meant not to shrink below it.
		this.setSize(750, 500);
		this.setMinimumSize(new Dimension(750, 500));
		this.setPreferredSize(new Dimension(750, 500));
		this.setTitle("OAEI 2006 - Benchmark Configuration");
		// Disposing on close makes the window's close control act like the cancel button: nothing
		// is handed back to the configuration.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
		// Must stay last: on a modal dialog this call blocks until the dialog is disposed, so any
		// step placed after it would only run once the user has closed the window.
		this.setVisible(true);
	}

	/**
	 * Assembled once; each of the three getters builds its whole subtree on its first call.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The table takes the centre, so it gets all the space left after the top and bottom
			// panels take their preferred heights.
			jContentPane.add(getJScrollPaneForJTable(), BorderLayout.CENTER);
			jContentPane.add(getJPanelUp(), BorderLayout.NORTH);
			jContentPane.add(getJPanelDown(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	private JPanel getJPanelOkCancel() {
		if (jPanelOkCancel == null) {
			jLabelEmptyRight = new JLabel();
			jLabelEmptyRight.setText("");
			jLabelEmptyLeft = new JLabel();
			jLabelEmptyLeft.setText("");
			// One row of four equal cells with empty labels at both ends keeps the two buttons
			// centred; the labels only fill cells.
			final GridLayout okCancelLayout = new GridLayout();
			okCancelLayout.setRows(1);
			okCancelLayout.setVgap(0);
			okCancelLayout.setHgap(10);
			okCancelLayout.setColumns(4);
			jPanelOkCancel = new JPanel();
			jPanelOkCancel.setLayout(okCancelLayout);
			jPanelOkCancel.add(jLabelEmptyLeft, null);
			jPanelOkCancel.add(getJButtonOk(), null);
			jPanelOkCancel.add(getJButtonCancel(), null);
			jPanelOkCancel.add(jLabelEmptyRight, null);
		}
		return jPanelOkCancel;
	}

	/**
	 * Built once; its listener runs the confirmation, the cell-edit commit, the hand-over and
	 * dispose in that order.
	 */
	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Save & close");
			jButtonOk.setPreferredSize(new Dimension(73, 26));
			jButtonOk.setActionCommand("");
			jButtonOk.setMnemonic(KeyEvent.VK_S);
			jButtonOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Nothing happens unless the user answers yes; answering no or closing the
						// prompt leaves the dialog open with its edits.
						if (JOptionPane.showConfirmDialog(
								getBenchmarkConfigure(),
								"Do you want to save changes and close the window?",
								"Confirmation", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
							// A cell still being edited is committed first, so its text is saved.
							if (getJTable().isEditing())
								getJTable().getCellEditor().stopCellEditing();
							// Runs only after the confirmation and the cell-edit commit; if any
							// step in the try throws, the steps after it, dispose included, are
							// skipped and control goes to the error dialog below.
							owlCtxMatchOaei2006Config
									.setBenchmarkSettings(benchmarkSettings);
							dispose();
						}
					} catch (final Exception exception) {
						// Any exception from the save path is shown with its message as text and
						// its class as the title, and the dialog stays open.
						JOptionPane.showMessageDialog(getBenchmarkConfigure(),
								exception.getMessage(), exception.getClass()
										.toString(), JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonOk;
	}

	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Close without saving");
			jButtonCancel.setActionCommand("");
			jButtonCancel.setMnemonic(KeyEvent.VK_C);
			jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Drops the edits by disposing without calling setBenchmarkSettings, so the
					// configuration never receives the settings from Copy().
					dispose();
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * Lets the anonymous listeners refer to the dialog itself, since inside them this denotes the
	 * listener object.
	 */
	private BenchmarkConfigure getBenchmarkConfigure() {
		return this;
	}

	private JScrollPane getJScrollPaneForJTable() {
		if (jScrollPaneForJTable == null) {
			jScrollPaneForJTable = new JScrollPane();
			jScrollPaneForJTable.setViewportView(getJTable());
		}
		return jScrollPaneForJTable;
	}

	private JTable getJTable() {
		if (jTable == null) {
			// Uses the subclass whose tool tip shows the alias of the row under the mouse.
			jTable = new BenchmarkConfigureJTable();
			jTable.setModel(getTableModel());

			// These are preferred widths only, and under the default auto-resize mode the table
			// stretches or shrinks them to fit the viewport; the model must have at least four
			// columns or getColumn fails.
			final TableColumnModel columnModel = jTable.getColumnModel();
			columnModel.getColumn(0)
					.setPreferredWidth(275);
			columnModel.getColumn(1)
					.setPreferredWidth(275);
			columnModel.getColumn(2)
					.setPreferredWidth(100);
			columnModel.getColumn(3)
					.setPreferredWidth(50);
		}
		return jTable;
	}

	private TableModel getTableModel() {
		if (tableModel == null) {
			// Built over the same settings object the text fields edit, so table edits and field
			// edits end up together in what the save button hands back.
			tableModel = new BenchmarkTableModel(benchmarkSettings);
		}
		return tableModel;
	}

	private JPanel getJPanelUp() {
		if (jPanelUp == null) {
			jPanelUp = new JPanel();
			// The field is assigned just above, so the nested getJPanelUp call returns this same
			// panel instead of recursing; BoxLayout must be given the very container it lays out.
			jPanelUp.setLayout(new BoxLayout(getJPanelUp(), BoxLayout.Y_AXIS));
			// From top to bottom: the three text rows, then spacer panels around the aliases row
			// and the activation row.
			jPanelUp.add(getJPanelDescription(), null);
			jPanelUp.add(getJPanelReferenceUri(), null);
			jPanelUp.add(getJPanelResultsDirectoryPath(), null);
			jPanelUp.add(getJPanelUpSeparator1(), null);
			jPanelUp.add(getJPanelAliases(), null);
			jPanelUp.add(getJPanelUpSeparator2(), null);
			jPanelUp.add(getJPanelActivation(), null);
			jPanelUp.add(getJPanelUpSeparator3(), null);
		}
		return jPanelUp;
	}

	private JPanel getJPanelReferenceUri() {
		if (jPanelReferenceUri == null) {
			jLabelReferenceUri = new JLabel();
			jLabelReferenceUri.setText("Reference ontology URI: ");
			// All three labels are 150 wide, so the description, URI and results path fields start
			// at the same x.
			jLabelReferenceUri.setPreferredSize(new Dimension(150, 16));
			jPanelReferenceUri = new JPanel();
			jPanelReferenceUri.setLayout(new BoxLayout(getJPanelReferenceUri(),
					BoxLayout.X_AXIS));
			jPanelReferenceUri.add(jLabelReferenceUri, null);
			jPanelReferenceUri.add(getJTextFieldReferenceUri(), null);
		}
		return jPanelReferenceUri;
	}

	private JPanel getJPanelResultsDirectoryPath() {
		if (jPanelResultsDirectoryPath == null) {
			jLabelResultsDirectoryPath = new JLabel();
			jLabelResultsDirectoryPath.setText("Results Directory Path: ");
			jLabelResultsDirectoryPath.setPreferredSize(new Dimension(150, 16));
			jPanelResultsDirectoryPath = new JPanel();
			jPanelResultsDirectoryPath.setLayout(new BoxLayout(
					getJPanelResultsDirectoryPath(), BoxLayout.X_AXIS));
			jPanelResultsDirectoryPath
					.add(jLabelResultsDirectoryPath, null);
			jPanelResultsDirectoryPath.add(
					getJTextFieldResultsDirectoryPath(), null);
		}
		return jPanelResultsDirectoryPath;
	}

	private JTextField getJTextFieldResultsDirectoryPath() {
		if (jTextFieldResultsDirectoryPath == null) {
			jTextFieldResultsDirectoryPath = new JTextField();
			// Shows the stored path when first built; the listener below writes edits back only
			// when the field loses focus.
			jTextFieldResultsDirectoryPath.setText(benchmarkSettings
					.getResultsDirectoryPath());
			jTextFieldResultsDirectoryPath
					.addFocusListener(new java.awt.event.FocusAdapter() {
						// Reads through the getter, which returns the cached field, so the current
						// text is copied into the settings on every focus loss.
						public void focusLost(java.awt.event.FocusEvent e) {
							benchmarkSettings
									.setResultsDirectoryPath(getJTextFieldResultsDirectoryPath()
											.getText());
						}
					});
		}
		return jTextFieldResultsDirectoryPath;
	}

	private JTextField getJTextFieldReferenceUri() {
		if (jTextFieldReferenceUri == null) {
			jTextFieldReferenceUri = new JTextField();
			jTextFieldReferenceUri.setText(benchmarkSettings
					.getReferenceOntologyUriString());
			// The tool tip is the alias mapped to the reference URI if the map has that key,
			// otherwise an empty string. It is set only here, so later edits of the URI text do
			// not change it.
			if (benchmarkSettings.getAliasesMap().containsKey(
					benchmarkSettings.getReferenceOntologyUriString())) {
				jTextFieldReferenceUri.setToolTipText(benchmarkSettings
						.getAliasesMap().get(
								benchmarkSettings.getReferenceOntologyUriString()));
			} else {
				jTextFieldReferenceUri.setToolTipText("");
			}
			jTextFieldReferenceUri
					.addFocusListener(new java.awt.event.FocusAdapter() {
						public void focusLost(java.awt.event.FocusEvent e) {
							benchmarkSettings
									.setReferenceOntologyUriString(getJTextFieldReferenceUri().getText());
						}
					});
		}
		return jTextFieldReferenceUri;
	}

	private JPanel getJPanelActivation() {
		if (jPanelActivation == null) {
			jLabelEmpty3Center = new JLabel();
			jLabelEmpty3Center.setText("");
			// With rows fixed at 1, GridLayout derives the column count from the number of
			// components, so the five components below get five equal cells, the empty label
			// making a gap in the middle.
			final GridLayout activationLayout = new GridLayout();
			activationLayout.setRows(1);
			activationLayout.setHgap(20);
			activationLayout.setVgap(0);
			activationLayout.setColumns(4);
			jPanelActivation = new JPanel();
			jPanelActivation.setLayout(activationLayout);
			jPanelActivation.add(getJButtonActivateAll(), null);
			jPanelActivation.add(getJButtonDeactivateAll(), null);
			jPanelActivation.add(jLabelEmpty3Center, null);
			jPanelActivation.add(getJButtonActivateSelected(), null);
			jPanelActivation.add(getJButtonDeactivateSelected(), null);
		}
		return jPanelActivation;
	}

	private JButton getJButtonActivateAll() {
		if (jButtonActivateAll == null) {
			jButtonActivateAll = new JButton();
			jButtonActivateAll.setText("Activate all");
			jButtonActivateAll.setToolTipText("Activate all the tests");
			jButtonActivateAll
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Walks every model row and writes true into column index 3; for
							// example a table of 3 rows gets setValueAt(true, 0, 3), then rows 1
							// and 2.
							final JTable jTable = getJTable();
							final TableModel tableModel = jTable.getModel();
							final int rowCount = tableModel.getRowCount();
							for (int i = 0; i < rowCount; i++) {
								tableModel.setValueAt(true, i,
										3);
							}
						}
					});
		}
		return jButtonActivateAll;
	}

	private JButton getJButtonDeactivateAll() {
		if (jButtonDeactivateAll == null) {
			jButtonDeactivateAll = new JButton();
			jButtonDeactivateAll.setText("Deactivate all");
			jButtonDeactivateAll.setToolTipText("Deactivate all the tests");
			jButtonDeactivateAll
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Same walk as activate all, writing false into column 3 of every row.
							final JTable jTable = getJTable();
							final TableModel tableModel = jTable.getModel();
							final int rowCount = tableModel.getRowCount();
							for (int i = 0; i < rowCount; i++) {
								tableModel.setValueAt(false, i,
										3);
							}
						}
					});
		}
		return jButtonDeactivateAll;
	}

	private JButton getJButtonActivateSelected() {
		if (jButtonActivateSelected == null) {
			jButtonActivateSelected = new JButton();
			jButtonActivateSelected.setText("Activate");
			jButtonActivateSelected.setToolTipText("Activate selected tests");
			jButtonActivateSelected
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							final JTable jTable = getJTable();
							final TableModel tableModel = jTable.getModel();
							// Only rows returned by getSelectedRows are changed; with no selection
							// the array is empty and the loop does nothing.
							for (final int row : jTable.getSelectedRows()) {
								tableModel.setValueAt(true, row,
										3);
							}
						}
					});
		}
		return jButtonActivateSelected;
	}

	private JButton getJButtonDeactivateSelected() {
		if (jButtonDeactivateSelected == null) {
			jButtonDeactivateSelected = new JButton();
			jButtonDeactivateSelected.setText("Deactivate");
			jButtonDeactivateSelected
					.setToolTipText("Deactivate selected tests");
			jButtonDeactivateSelected
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							final JTable jTable = getJTable();
							final TableModel tableModel = jTable.getModel();
							for (final int row : jTable.getSelectedRows()) {
								tableModel.setValueAt(false, row,
										3);
							}
						}
					});
		}
		return jButtonDeactivateSelected;
	}

	private JPanel getJPanelDescription() {
		if (jPanelDescription == null) {
			jLabelDescription = new JLabel();
			jLabelDescription.setPreferredSize(new Dimension(150, 16));
			jLabelDescription.setText("Description: ");
			jPanelDescription = new JPanel();
			jPanelDescription.setLayout(new BoxLayout(getJPanelDescription(),
					BoxLayout.X_AXIS));
			jPanelDescription.add(jLabelDescription, null);
			jPanelDescription.add(getJTextFieldDescription(), null);
		}
		return jPanelDescription;
	}

	private JTextField getJTextFieldDescription() {
		if (jTextFieldDescription == null) {
			jTextFieldDescription = new JTextField();
			// Filled from the settings when first built and written back on focus loss, like the
			// other text fields.
			jTextFieldDescription.setText(benchmarkSettings.getDescription());
			jTextFieldDescription
					.addFocusListener(new java.awt.event.FocusAdapter() {
						public void focusLost(java.awt.event.FocusEvent e) {
							benchmarkSettings.setDescription(getJTextFieldDescription().getText());
						}
					});
		}
		return jTextFieldDescription;
	}

	private JPanel getJPanelUpSeparator1() {
		if (jPanelUpSeparator1 == null) {
			// Empty panel used as vertical spacing between rows of the box layout.
			jPanelUpSeparator1 = new JPanel();
		}
		return jPanelUpSeparator1;
	}

	private JPanel getJPanelUpSeparator2() {
		if (jPanelUpSeparator2 == null) {
			jPanelUpSeparator2 = new JPanel();
		}
		return jPanelUpSeparator2;
	}

	/**
	 * Stacks, from top: spacer, add and remove row, spacer, save and cancel row, spacer.
	 */
	private JPanel getJPanelDown() {
		if (jPanelDown == null) {
			jPanelDown = new JPanel();
			jPanelDown
					.setLayout(new BoxLayout(getJPanelDown(), BoxLayout.Y_AXIS));
			jPanelDown.add(getJPanelDownSeparator1(), null);
			jPanelDown.add(getJPanelAddRemove(), null);
			jPanelDown.add(getJPanelDownSeparator2(), null);
			jPanelDown.add(getJPanelOkCancel(), null);
			jPanelDown.add(getJPanelDownSeparator3(), null);
		}
		return jPanelDown;
	}

	private JPanel getJPanelAddRemove() {
		if (jPanelAddRemove == null) {
			// One row of five equal cells, with the buttons in the second and fourth and empty
			// labels in the others.
			final GridLayout addRemoveLayout = new GridLayout();
			addRemoveLayout.setRows(1);
			addRemoveLayout.setHgap(20);
			addRemoveLayout.setColumns(5);
			jLabelEmpty2Right = new JLabel();
			jLabelEmpty2Right.setText("");
			jLabelEmpty2Center = new JLabel();
			jLabelEmpty2Center.setText("");
			jLabelEmpty2Left = new JLabel();
			jLabelEmpty2Left.setText("");
			jPanelAddRemove = new JPanel();
			jPanelAddRemove.setLayout(addRemoveLayout);
			jPanelAddRemove.add(jLabelEmpty2Left, null);
			jPanelAddRemove.add(getJButtonAddNew(), null);
			jPanelAddRemove.add(jLabelEmpty2Center, null);
			jPanelAddRemove.add(getJButtonRemove(), null);
			jPanelAddRemove.add(jLabelEmpty2Right, null);
		}
		return jPanelAddRemove;
	}

	private JPanel getJPanelDownSeparator2() {
		if (jPanelDownSeparator2 == null) {
			jPanelDownSeparator2 = new JPanel();
		}
		return jPanelDownSeparator2;
	}

	private JPanel getJPanelDownSeparator1() {
		if (jPanelDownSeparator1 == null) {
			jPanelDownSeparator1 = new JPanel();
		}
		return jPanelDownSeparator1;
	}

	private JButton getJButtonAddNew() {
		if (jButtonAddNew == null) {
			jButtonAddNew = new JButton();
			jButtonAddNew.setText("Add new");
			jButtonAddNew.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					final JTable jTable = getJTable();
					final TableModel tableModel = jTable.getModel();
					// The model appends an empty row and returns its index, which the selection
					// calls below use.
					final int rowIndex = ((BenchmarkTableModel) tableModel)
							.addEmptyTestOntology();
					// The first call clears the old selection and selects the first cell of the
					// new row, which also lets the table scroll to it; focus then moves to the
					// table so the user can start editing there.
					jTable.changeSelection(rowIndex, 0, false, false);
					jTable.changeSelection(rowIndex, 0, true, true);
					jTable.requestFocusInWindow();
				}
			});
		}
		return jButtonAddNew;
	}

	private JButton getJButtonRemove() {
		if (jButtonRemove == null) {
			jButtonRemove = new JButton();
			jButtonRemove.setText("Remove");
			jButtonRemove.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Asks before removing; any answer other than yes leaves the table untouched.
					if (JOptionPane.showConfirmDialog(
							getBenchmarkConfigure(),
							"Do you really want to remove the selected rows?",
							"Removal confirmation", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						// The selected indices are passed in one call, so the model receives the
						// whole set of rows to remove at once.
						final JTable jTable = getJTable();
						final TableModel tableModel = jTable.getModel();
						((BenchmarkTableModel) tableModel)
								.removeTestOntologies(jTable.getSelectedRows());
					}
				}
			});
		}
		return jButtonRemove;
	}

	private JPanel getJPanelUpSeparator3() {
		if (jPanelUpSeparator3 == null) {
			jPanelUpSeparator3 = new JPanel();
		}
		return jPanelUpSeparator3;
	}

	private JButton getJButtonAliases() {
		if (jButtonAliases == null) {
			jButtonAliases = new JButton();
			jButtonAliases.setText("Aliases...");
			jButtonAliases.setMnemonic(KeyEvent.VK_A);
			jButtonAliases
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Opens the aliases editor on the same settings object; the reload
							// below runs once that constructor returns, so the table re-reads its
							// data and the alias tool tips use the current map.
							new BenchmarkAliasesConfigure(
									getBenchmarkConfigure(), benchmarkSettings);
							((BenchmarkTableModel) getJTable().getModel())
									.fireReloadData();
						}
					});
		}
		return jButtonAliases;
	}
	
	private JPanel getJPanelDownSeparator3() {
		if (jPanelDownSeparator3 == null) {
			jPanelDownSeparator3 = new JPanel();
		}
		return jPanelDownSeparator3;
	}

	private JPanel getJPanelAliases() {
		if (jPanelAliases == null) {
			// Two empty labels on each side put the aliases button in the middle of five equal
			// cells.
			final GridLayout aliasesLayout = new GridLayout();
			aliasesLayout.setRows(1);
			aliasesLayout.setHgap(20);
			aliasesLayout.setColumns(5);
			jLabelEmpty3Right2 = new JLabel();
			jLabelEmpty3Right2.setText("");
			jLabelEmpty3Right1 = new JLabel();
			jLabelEmpty3Right1.setText("");
			jLabelEmpty3Left2 = new JLabel();
			jLabelEmpty3Left2.setText("");
			jLabelEmpty3Left1 = new JLabel();
			jLabelEmpty3Left1.setText("");
			jPanelAliases = new JPanel();
			jPanelAliases.setLayout(aliasesLayout);
			jPanelAliases.add(jLabelEmpty3Left1, null);
			jPanelAliases.add(jLabelEmpty3Left2, null);
			jPanelAliases.add(getJButtonAliases(), null);
			jPanelAliases.add(jLabelEmpty3Right1, null);
			jPanelAliases.add(jLabelEmpty3Right2, null);
		}
		return jPanelAliases;
	}

}
