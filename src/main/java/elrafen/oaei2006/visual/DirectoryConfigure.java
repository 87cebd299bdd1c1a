/*
 * Modal Swing dialog for editing the directory settings held by an OwlCtxMatchOaei2006Config: a
 * description, a results directory path, two base addresses with aliases, start and end numbers,
 * and two alias ontology filenames. The constructor takes the result of the config's
 * getDirectorySettings().Copy(), builds the component tree through getters that create each
 * component on first call, and shows the dialog. Text fields are filled from that settings object.
 * The Save button writes every field back into it, parses the two numbers and only then hands the
 * object to the config, while the Close button disposes without calling the config. The two number
 * fields put back the value they had when focus arrived if they are left holding text that is not
 * an integer.
 */
package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import elrafen.oaei2006.DirectorySettings;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;

public class DirectoryConfigure extends JDialog {

	private static final long serialVersionUID = DirectoryConfigure.class.hashCode();

	/**
	 * Config that receives the edited settings through setDirectorySettings when a save succeeds;
	 * dispose sets it to null.
	 */
	private OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config;
	/**
	 * Settings object the text fields are filled from and written to; set from Copy() in the
	 * constructor and passed to the config only by the Save handler.
	 */
	private DirectorySettings directorySettings;
	/**
	 * Start number parsed from its field when that field gained focus, or 0 if the text was not an
	 * integer; focusLost writes it back when the text left behind does not parse.
	 */
	private int startNoStartValue;
	/**
	 * Same role as startNoStartValue, for the end number field.
	 */
	private int endNoStartValue;

	/**
	 * Every component field starts null and is created by its getter on the first call, so later
	 * calls return the same instance and the whole tree is built once, from getJContentPane.
	 */
	private JPanel jContentPane = null;

	private JPanel jPanelOkCancel = null;

	private JButton jButtonOk = null;

	private JButton jButtonCancel = null;

	private JLabel jLabelEmptyLeft = null;

	private JLabel jLabelEmptyRight = null;

	private JPanel jPanelCenter = null;

	private JPanel jPanelStartEndNos = null;

	private JPanel jPanelResultsDirectoryPath = null;

	private JLabel jLabelStartNo = null;

	private JLabel jLabelResultsDirectoryPath = null;

	private JTextField jTextFieldResultsDirectoryPath = null;

	private JTextField jTextFieldStartNo = null;

	private JPanel jPanelDescription = null;

	private JLabel jLabelDescription = null;

	private JTextField jTextFieldDescription = null;

	private JPanel jPanelDown = null;

	private JPanel jPanelDownSeparator1 = null;

	private JPanel jPanelDownSeparator3 = null;

	private JPanel jPanelBasesAddressesAndAliases = null;

	private JPanel jPanelBasesAddressesAndAliasesRight = null;

	private JPanel jPanelBase1AddressAndAlias = null;

	private JPanel jPanelBase1Address = null;

	private JPanel jPanelBase1Alias = null;

	private JLabel jLabelBases = null;

	private JLabel jLabelBase1Address = null;

	private JLabel jLabelBase1Alias = null;

	private JTextField jTextFieldBase1Address = null;

	private JTextField jTextFieldBase1Alias = null;

	private JLabel jLabelEndNo = null;

	private JTextField jTextFieldEndNo = null;

	private JPanel jPanelOntologiesFiles = null;

	private JLabel jLabelOntology1Filename = null;

	private JTextField jTextFieldOntology1Filename = null;

	private JLabel jLabelOntology2Filename = null;

	private JTextField jTextFieldOntology2Filename = null;

	private JPanel jPanelBase1 = null;

	private JPanel jPanelBase2 = null;

	private JLabel jLabelBase1 = null;

	private JLabel jLabelBase2 = null;

	private JPanel jPanelBase2AddressAndAlias = null;

	private JPanel jPanelBase2Address = null;

	private JPanel jPanelBase2Alias = null;

	private JLabel jLabelBase2Address = null;

	private JLabel jLabelBase2Alias = null;

	private JTextField jTextFieldBase2Address = null;

	private JTextField jTextFieldBase2Alias = null;

	private JPanel jPanelBase1Separator = null;

	private JPanel jPanelBase2Separator = null;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 *            the owner of main frame we connect this dialog to.
	 */
	public DirectoryConfigure(Frame owner, OwlCtxMatchOaei2006Config owlCtxMatchOaei2006Config) {
		// The true flag makes the dialog modal, so setVisible(true) in initialize blocks and the
		// constructor returns only after the dialog is closed.
		super(owner, true);
		this.owlCtxMatchOaei2006Config = owlCtxMatchOaei2006Config;
		// Must run before initialize, because the text field getters read directorySettings while
		// the tree is built; with the order swapped they would hit a null settings object.
		this.directorySettings = owlCtxMatchOaei2006Config.getDirectorySettings().Copy();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The minimum size set below is larger than this size, and Window grows to its minimum
		// size, so the dialog actually opens at 750 by 500 and cannot be resized from there.
		setSize(645, 246);
		setResizable(false);
		setMinimumSize(new java.awt.Dimension(750, 500));
		setPreferredSize(new java.awt.Dimension(750, 500));
		setTitle("OAEI 2006 - Directory Configuration");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The content pane has to be in place before setVisible, since a modal dialog's
		// setVisible(true) does not return until the dialog is hidden or disposed.
		this.setContentPane(getJContentPane());
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Input rows fill the centre; the button strip sits at the bottom edge.
			jContentPane.add(getJPanelCenter(), BorderLayout.CENTER);
			jContentPane.add(getJPanelDown(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	@Override
	public void dispose() {
		// Drops the config reference before the window is released; any later use of this field in
		// this instance would see null.
		owlCtxMatchOaei2006Config = null;
		super.dispose();
	}
	
	/**
	 * This method initializes jPanelOkCancel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOkCancel() {
		if (jPanelOkCancel == null) {
			jLabelEmptyRight = new JLabel();
			jLabelEmptyRight.setText("");
			jLabelEmptyLeft = new JLabel();
			jLabelEmptyLeft.setText("");
			// One row of four equal cells with 10 pixel gaps: the empty labels take the outer
			// cells, so the two buttons end up centred in the middle two cells.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setVgap(0);
			gridLayout.setHgap(10);
			gridLayout.setColumns(4);
			jPanelOkCancel = new JPanel();
			jPanelOkCancel.setLayout(gridLayout);
			jPanelOkCancel.add(jLabelEmptyLeft, null);
			jPanelOkCancel.add(getJButtonOk(), null);
			jPanelOkCancel.add(getJButtonCancel(), null);
			jPanelOkCancel.add(jLabelEmptyRight, null);
		}
		return jPanelOkCancel;
	}

	/**
	 * This method initializes jButtonOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Save & close");
			jButtonOk.setPreferredSize(new java.awt.Dimension(73, 26));
			jButtonOk.setActionCommand("");
			// Alt+S triggers the button, as Alt+C does for the Close button.
			jButtonOk.setMnemonic(KeyEvent.VK_S);
			jButtonOk.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// One try covers the confirm prompt, every setter and both number parses, so
					// any exception lands in the single error dialog below.
					try {
						// ask if the user realy wants to save changes
						int result = JOptionPane.showConfirmDialog(
								getDirectoryConfigure(),
								"Do you want to save changes and close the window?", "Confirmation",
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
						// only on yes (=0) save changes and dispose, otherwise
						// keep the window open
						if (result == JOptionPane.YES_OPTION) {
							// The text setters run before the number parses, so if a parse fails
							// below, these values are already in directorySettings while the
							// config is not updated and the window stays open; a later successful
							// save writes everything again.
							directorySettings.setDescription(getDirectoryConfigure()
									.getJTextFieldDescription().getText());
							directorySettings.setResultsDirectoryPath(getDirectoryConfigure()
									.getJTextFieldResultsDirectoryPath().getText());
							directorySettings.setBaseAddress1(getDirectoryConfigure()
									.getJTextFieldBase1Address().getText());
							directorySettings.setBaseAddress2(getDirectoryConfigure()
									.getJTextFieldBase2Address().getText());
							directorySettings.setBaseAlias1(getDirectoryConfigure()
									.getJTextFieldBase1Alias().getText());
							directorySettings.setBaseAlias2(getDirectoryConfigure()
									.getJTextFieldBase2Alias().getText());
							directorySettings.setAliasOntology1Filename(getDirectoryConfigure()
									.getJTextFieldOntology1Filename().getText());
							directorySettings.setAliasOntology2Filename(getDirectoryConfigure()
									.getJTextFieldOntology2Filename().getText());
							// Integer.parseInt throws NumberFormatException for empty text,
							// non-digit characters or values outside the int range; for example
							// "3000000000" fails here, the catch below reports it, and setEndNo is
							// never reached.
							directorySettings.setStartNo(Integer.parseInt(getDirectoryConfigure()
									.getJTextFieldStartNo().getText()));
							directorySettings.setEndNo(Integer.parseInt(getDirectoryConfigure()
									.getJTextFieldEndNo().getText()));
							// Reached only after both numbers parsed, so the config never receives
							// settings that this handler left half applied.
							owlCtxMatchOaei2006Config.setDirectorySettings(directorySettings);
							
							// Disposal happens only on Yes with no exception; choosing No, or any
							// failure, keeps the dialog open for another try.
							dispose();
						}
					} catch (Exception exception) {
						// Shows the exception message as the body and the exception class as the
						// title, then returns with the dialog still open.
						JOptionPane.showMessageDialog(getDirectoryConfigure(),
								exception.getMessage(), exception.getClass().toString(),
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
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Close without saving");
			jButtonCancel.setActionCommand("");
			jButtonCancel.setMnemonic(KeyEvent.VK_C);
			jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without calling setDirectorySettings, so the config keeps whatever
					// settings it had before the dialog opened.
					dispose();
				}
			});
		}
		return jButtonCancel;
	}

	private DirectoryConfigure getDirectoryConfigure() {
		// Inside the anonymous listener classes, this refers to the listener, so they call this
		// method to reach the dialog and its private getters.
		return this;
	}

	/**
	 * This method initializes jPanelCenter
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCenter() {
		if (jPanelCenter == null) {
			jPanelCenter = new JPanel();
			// BoxLayout needs its target container; calling the getter here returns the instance
			// assigned just above, so the assignment must stay before this line or the getter
			// would recurse without end.
			jPanelCenter.setLayout(new BoxLayout(getJPanelCenter(), BoxLayout.Y_AXIS));
			// Rows stack top to bottom in this order: description, bases, start and end numbers,
			// ontology filenames, results path.
			jPanelCenter.add(getJPanelDescription(), null);
			jPanelCenter.add(getJPanelBasesAddressesAndAliases(), null);
			jPanelCenter.add(getJPanelStartEndNos(), null);
			jPanelCenter.add(getJPanelOntologiesFiles(), null);
			jPanelCenter.add(getJPanelResultsDirectoryPath(), null);
		}
		return jPanelCenter;
	}

	/**
	 * This method initializes jPanelStartEndNos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelStartEndNos() {
		if (jPanelStartEndNos == null) {
			jLabelEndNo = new JLabel();
			jLabelEndNo.setText("End number: ");
			jLabelEndNo.setHorizontalAlignment(SwingConstants.RIGHT);
			// One row of four equal cells: start label, start field, end label, end field; the
			// right alignment puts each label's text next to its field.
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(1);
			gridLayout1.setHgap(0);
			gridLayout1.setColumns(4);
			jLabelStartNo = new JLabel();
			jLabelStartNo.setText("Start number: ");
			jLabelStartNo.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabelStartNo.setPreferredSize(new java.awt.Dimension(150, 16));
			jPanelStartEndNos = new JPanel();
			jPanelStartEndNos.setLayout(gridLayout1);
			jPanelStartEndNos.add(jLabelStartNo, null);
			jPanelStartEndNos.add(getJTextFieldStartNo(), null);
			jPanelStartEndNos.add(jLabelEndNo, null);
			jPanelStartEndNos.add(getJTextFieldEndNo(), null);
		}
		return jPanelStartEndNos;
	}

	/**
	 * This method initializes jPanelResultsDirectoryPath
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelResultsDirectoryPath() {
		if (jPanelResultsDirectoryPath == null) {
			jLabelResultsDirectoryPath = new JLabel();
			jLabelResultsDirectoryPath.setText("Results Directory Path: ");
			// In the horizontal BoxLayout the label keeps its 150 pixel preferred width, which
			// matches the description label so both text fields start at the same x.
			jLabelResultsDirectoryPath.setPreferredSize(new java.awt.Dimension(150, 16));
			jPanelResultsDirectoryPath = new JPanel();
			jPanelResultsDirectoryPath.setLayout(new BoxLayout(getJPanelResultsDirectoryPath(),
					BoxLayout.X_AXIS));
			jPanelResultsDirectoryPath.add(jLabelResultsDirectoryPath, null);
			jPanelResultsDirectoryPath.add(getJTextFieldResultsDirectoryPath(), null);
		}
		return jPanelResultsDirectoryPath;
	}

	/**
	 * This method initializes jTextFieldResultsDirectoryPath
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldResultsDirectoryPath() {
		if (jTextFieldResultsDirectoryPath == null) {
			jTextFieldResultsDirectoryPath = new JTextField();
			// Filled from the settings object when the field is first created.
			jTextFieldResultsDirectoryPath.setText(directorySettings.getResultsDirectoryPath());
			jTextFieldResultsDirectoryPath
					.addFocusListener(new java.awt.event.FocusAdapter() {
						// Writes the path into directorySettings whenever the field loses focus,
						// in addition to the Save handler; Close leaves this write in
						// directorySettings but never passes it to the config.
						public void focusLost(java.awt.event.FocusEvent e) {
							directorySettings
									.setResultsDirectoryPath(getJTextFieldResultsDirectoryPath()
											.getText());
						}
					});
		}
		return jTextFieldResultsDirectoryPath;
	}

	/**
	 * This method initializes jTextFieldStartNo
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldStartNo() {
		if (jTextFieldStartNo == null) {
			jTextFieldStartNo = new JTextField();
			// Shows the current start number as text; the field itself accepts any text, and the
			// focus listener checks it.
			jTextFieldStartNo.setText(Integer.toString(directorySettings.getStartNo()));
			jTextFieldStartNo.addFocusListener(new java.awt.event.FocusListener() {
				public void focusGained(FocusEvent e) {
					// On focus gain, records the number now shown so focusLost has a value to go
					// back to.
					int startValue = 0;
					try {
						startValue = Integer.parseInt(getDirectoryConfigure()
								.getJTextFieldStartNo().getText());
					} catch (NumberFormatException exception) {
						// If the field already held text that does not parse, 0 is recorded, so
						// leaving it invalid again sets it to "0".
						startValue = 0;
					}
					getDirectoryConfigure().setStartNoStartValue(startValue);
				}

				public void focusLost(FocusEvent e) {
					try {
						// Parsed only to check the text; the result is discarded, and the value
						// reaches directorySettings only in the Save handler.
						Integer.parseInt(getDirectoryConfigure()
								.getJTextFieldStartNo().getText());
					} catch (NumberFormatException exception) {
						// Example: the field shows "12" when focused, so 12 is recorded; the user
						// types "12a" and tabs away, parseInt fails, and the text goes back to
						// "12".
						int currentValue = getDirectoryConfigure().getStartNoStartValue();
						getDirectoryConfigure().getJTextFieldStartNo().setText(
								Integer.toString(currentValue));
						// Asks for focus back in the field after putting back the recorded value.
						getDirectoryConfigure().getJTextFieldStartNo().requestFocusInWindow();
					}
				}
			});
		}
		return jTextFieldStartNo;
	}

	/**
	 * This method initializes jPanelDescription
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDescription() {
		if (jPanelDescription == null) {
			jLabelDescription = new JLabel();
			jLabelDescription.setPreferredSize(new java.awt.Dimension(150, 16));
			jLabelDescription.setText("Description: ");
			jPanelDescription = new JPanel();
			jPanelDescription.setLayout(new BoxLayout(getJPanelDescription(), BoxLayout.X_AXIS));
			jPanelDescription.add(jLabelDescription, null);
			jPanelDescription.add(getJTextFieldDescription(), null);
		}
		return jPanelDescription;
	}

	/**
	 * This method initializes jTextFieldDescription
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldDescription() {
		if (jTextFieldDescription == null) {
			jTextFieldDescription = new JTextField();
			// This field has no focus listener; its text is read only by the Save handler.
			jTextFieldDescription.setText(directorySettings.getDescription());
		}
		return jTextFieldDescription;
	}

	/**
	 * This method initializes jPanelDown
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDown() {
		if (jPanelDown == null) {
			jPanelDown = new JPanel();
			// Stacks an empty spacer panel, the button row and another spacer vertically, giving
			// the buttons some room above and below.
			jPanelDown.setLayout(new BoxLayout(getJPanelDown(), BoxLayout.Y_AXIS));
			jPanelDown.add(getJPanelDownSeparator1(), null);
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
	private JPanel getJPanelDownSeparator1() {
		if (jPanelDownSeparator1 == null) {
			// Empty panel that only takes up space in the bottom strip.
			jPanelDownSeparator1 = new JPanel();
		}
		return jPanelDownSeparator1;
	}

	/**
	 * This method initializes jPanelDownSeparator3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDownSeparator3() {
		if (jPanelDownSeparator3 == null) {
			jPanelDownSeparator3 = new JPanel();
		}
		return jPanelDownSeparator3;
	}

	/**
	 * This method initializes jPanelBasesAddressesAndAliases
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasesAddressesAndAliases() {
		if (jPanelBasesAddressesAndAliases == null) {
			// The "Bases: " label sits left of a block that stacks the rows for base 1 and base 2.
			jLabelBases = new JLabel();
			jLabelBases.setText("Bases: ");
			jPanelBasesAddressesAndAliases = new JPanel();
			jPanelBasesAddressesAndAliases.setLayout(new BoxLayout(
					getJPanelBasesAddressesAndAliases(), BoxLayout.X_AXIS));
			jPanelBasesAddressesAndAliases.add(jLabelBases, null);
			jPanelBasesAddressesAndAliases.add(getJPanelBasesAddressesAndAliasesRight(), null);
		}
		return jPanelBasesAddressesAndAliases;
	}

	/**
	 * This method initializes jPanelBasesAddressesAndAliasesRight
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBasesAddressesAndAliasesRight() {
		if (jPanelBasesAddressesAndAliasesRight == null) {
			// Base 1 row above base 2 row.
			jPanelBasesAddressesAndAliasesRight = new JPanel();
			jPanelBasesAddressesAndAliasesRight.setLayout(new BoxLayout(
					getJPanelBasesAddressesAndAliasesRight(), BoxLayout.Y_AXIS));
			jPanelBasesAddressesAndAliasesRight.add(getJPanelBase1(), null);
			jPanelBasesAddressesAndAliasesRight.add(getJPanelBase2(), null);
		}
		return jPanelBasesAddressesAndAliasesRight;
	}

	/**
	 * This method initializes jPanelBase1AddressAndAlias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase1AddressAndAlias() {
		if (jPanelBase1AddressAndAlias == null) {
			jPanelBase1AddressAndAlias = new JPanel();
			// Address row above alias row within the base 1 block.
			jPanelBase1AddressAndAlias.setLayout(new BoxLayout(getJPanelBase1AddressAndAlias(),
					BoxLayout.Y_AXIS));
			jPanelBase1AddressAndAlias.add(getJPanelBase1Address(), null);
			jPanelBase1AddressAndAlias.add(getJPanelBase1Alias(), null);
		}
		return jPanelBase1AddressAndAlias;
	}

	/**
	 * This method initializes jPanelBase1Address
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase1Address() {
		if (jPanelBase1Address == null) {
			jLabelBase1Address = new JLabel();
			jLabelBase1Address.setText("Address: ");
			jPanelBase1Address = new JPanel();
			// Label and text field side by side; the same layout is used for the alias row and
			// both rows of base 2.
			jPanelBase1Address.setLayout(new BoxLayout(getJPanelBase1Address(), BoxLayout.X_AXIS));
			jPanelBase1Address.add(jLabelBase1Address, null);
			jPanelBase1Address.add(getJTextFieldBase1Address(), null);
		}
		return jPanelBase1Address;
	}

	/**
	 * This method initializes jPanelBase1Alias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase1Alias() {
		if (jPanelBase1Alias == null) {
			jLabelBase1Alias = new JLabel();
			jLabelBase1Alias.setText("Alias: ");
			jPanelBase1Alias = new JPanel();
			jPanelBase1Alias.setLayout(new BoxLayout(getJPanelBase1Alias(), BoxLayout.X_AXIS));
			jPanelBase1Alias.add(jLabelBase1Alias, null);
			jPanelBase1Alias.add(getJTextFieldBase1Alias(), null);
		}
		return jPanelBase1Alias;
	}

	/**
	 * This method initializes jTextFieldBase1Address
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBase1Address() {
		if (jTextFieldBase1Address == null) {
			jTextFieldBase1Address = new JTextField();
			// Filled from the settings object, as are the alias, ontology filename and base 2
			// fields; none of them has a focus listener, so their text reaches directorySettings
			// only through the Save handler.
			jTextFieldBase1Address.setText(directorySettings.getBaseAddress1());
		}
		return jTextFieldBase1Address;
	}

	/**
	 * This method initializes jTextFieldBase1Alias
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBase1Alias() {
		if (jTextFieldBase1Alias == null) {
			jTextFieldBase1Alias = new JTextField();
			jTextFieldBase1Alias.setText(directorySettings.getBaseAlias1());
		}
		return jTextFieldBase1Alias;
	}

	/**
	 * This method initializes jTextFieldEndNo
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldEndNo() {
		if (jTextFieldEndNo == null) {
			jTextFieldEndNo = new JTextField();
			// Handled like the start number field, using endNoStartValue to hold the value to go
			// back to.
			jTextFieldEndNo.setText(Integer.toString(directorySettings.getEndNo()));
			jTextFieldEndNo.addFocusListener(new java.awt.event.FocusListener() {
				public void focusGained(FocusEvent e) {
					int startValue = 0;
					try {
						// On focus gain, records the parsed end number, or 0 if the text is not an
						// integer.
						startValue = Integer.parseInt(getDirectoryConfigure().getJTextFieldEndNo()
								.getText());
					} catch (NumberFormatException exception) {
						startValue = 0;
					}
					getDirectoryConfigure().setEndNoStartValue(startValue);
				}

				public void focusLost(FocusEvent e) {
					try {
						// Parsed only as a check; the result is discarded.
						Integer.parseInt(getDirectoryConfigure()
								.getJTextFieldEndNo().getText());
					} catch (NumberFormatException exception) {
						// Example: focus arrived while the field showed "40", so 40 was recorded;
						// leaving it empty fails the parse and the text becomes "40" again.
						int currentValue = getDirectoryConfigure().getEndNoStartValue();
						getDirectoryConfigure().getJTextFieldEndNo().setText(
								Integer.toString(currentValue));
						getDirectoryConfigure().getJTextFieldEndNo().requestFocusInWindow();
					}
				}
			});
		}
		return jTextFieldEndNo;
	}

	/**
	 * This method initializes jPanelOntologiesFiles
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOntologiesFiles() {
		if (jPanelOntologiesFiles == null) {
			// One row of four equal cells: ontology 1 label and field, then ontology 2 label and
			// field, with labels aligned right towards their fields.
			jLabelOntology2Filename = new JLabel();
			jLabelOntology2Filename.setText("Alias ontology 2 filename: ");
			jLabelOntology2Filename.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabelOntology1Filename = new JLabel();
			jLabelOntology1Filename.setText("Alias ontology 1 filename: ");
			jLabelOntology1Filename.setHorizontalAlignment(SwingConstants.RIGHT);
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(1);
			gridLayout2.setColumns(4);
			jPanelOntologiesFiles = new JPanel();
			jPanelOntologiesFiles.setLayout(gridLayout2);
			jPanelOntologiesFiles.add(jLabelOntology1Filename, null);
			jPanelOntologiesFiles.add(getJTextFieldOntology1Filename(), null);
			jPanelOntologiesFiles.add(jLabelOntology2Filename, null);
			jPanelOntologiesFiles.add(getJTextFieldOntology2Filename(), null);
		}
		return jPanelOntologiesFiles;
	}

	/**
	 * This method initializes jTextFieldOntology1Filename
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldOntology1Filename() {
		if (jTextFieldOntology1Filename == null) {
			jTextFieldOntology1Filename = new JTextField();
			jTextFieldOntology1Filename.setText(directorySettings.getAliasOntology1Filename());
		}
		return jTextFieldOntology1Filename;
	}

	/**
	 * This method initializes jTextFieldOntology2Filename
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldOntology2Filename() {
		if (jTextFieldOntology2Filename == null) {
			jTextFieldOntology2Filename = new JTextField();
			jTextFieldOntology2Filename.setText(directorySettings.getAliasOntology2Filename());
		}
		return jTextFieldOntology2Filename;
	}

	/**
	 * This method initializes jPanelBase1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase1() {
		if (jPanelBase1 == null) {
			jLabelBase1 = new JLabel();
			// Each base row is the "1: " label, an empty spacer panel, then the stacked address
			// and alias rows.
			jLabelBase1.setText("1: ");
			jPanelBase1 = new JPanel();
			jPanelBase1.setLayout(new BoxLayout(getJPanelBase1(), BoxLayout.X_AXIS));
			jPanelBase1.add(jLabelBase1, null);
			jPanelBase1.add(getJPanelBase1Separator(), null);
			jPanelBase1.add(getJPanelBase1AddressAndAlias(), null);
		}
		return jPanelBase1;
	}

	/**
	 * This method initializes jPanelBase2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase2() {
		if (jPanelBase2 == null) {
			jLabelBase2 = new JLabel();
			// Same layout as the base 1 row, with the "2: " label and the base 2 components.
			jLabelBase2.setText("2: ");
			jPanelBase2 = new JPanel();
			jPanelBase2.setLayout(new BoxLayout(getJPanelBase2(), BoxLayout.X_AXIS));
			jPanelBase2.add(jLabelBase2, null);
			jPanelBase2.add(getJPanelBase2Separator(), null);
			jPanelBase2.add(getJPanelBase2AddressAndAlias(), null);
		}
		return jPanelBase2;
	}

	/**
	 * This method initializes jPanelBase2AddressAndAlias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase2AddressAndAlias() {
		if (jPanelBase2AddressAndAlias == null) {
			jPanelBase2AddressAndAlias = new JPanel();
			jPanelBase2AddressAndAlias.setLayout(new BoxLayout(getJPanelBase2AddressAndAlias(),
					BoxLayout.Y_AXIS));
			jPanelBase2AddressAndAlias.add(getJPanelBase2Address(), null);
			jPanelBase2AddressAndAlias.add(getJPanelBase2Alias(), null);
		}
		return jPanelBase2AddressAndAlias;
	}

	/**
	 * This method initializes jPanelBase2Address
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase2Address() {
		if (jPanelBase2Address == null) {
			jLabelBase2Address = new JLabel();
			jLabelBase2Address.setText("Address: ");
			jPanelBase2Address = new JPanel();
			jPanelBase2Address.setLayout(new BoxLayout(getJPanelBase2Address(), BoxLayout.X_AXIS));
			jPanelBase2Address.add(jLabelBase2Address, null);
			jPanelBase2Address.add(getJTextFieldBase2Address(), null);
		}
		return jPanelBase2Address;
	}

	/**
	 * This method initializes jPanelBase2Alias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase2Alias() {
		if (jPanelBase2Alias == null) {
			jLabelBase2Alias = new JLabel();
			jLabelBase2Alias.setText("Alias: ");
			jPanelBase2Alias = new JPanel();
			jPanelBase2Alias.setLayout(new BoxLayout(getJPanelBase2Alias(), BoxLayout.X_AXIS));
			jPanelBase2Alias.add(jLabelBase2Alias, null);
			jPanelBase2Alias.add(getJTextFieldBase2Alias(), null);
		}
		return jPanelBase2Alias;
	}

	/**
	 * This method initializes jTextFieldBase2Address
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBase2Address() {
		if (jTextFieldBase2Address == null) {
			jTextFieldBase2Address = new JTextField();
			jTextFieldBase2Address.setText(directorySettings.getBaseAddress2());
		}
		return jTextFieldBase2Address;
	}

	/**
	 * This method initializes jTextFieldBase2Alias
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldBase2Alias() {
		if (jTextFieldBase2Alias == null) {
			jTextFieldBase2Alias = new JTextField();
			jTextFieldBase2Alias.setText(directorySettings.getBaseAlias2());
		}
		return jTextFieldBase2Alias;
	}

	/**
	 * This method initializes jPanelBase1Separator
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase1Separator() {
		if (jPanelBase1Separator == null) {
			// Empty panel that places some space between the base number label and its address and
			// alias block.
			jPanelBase1Separator = new JPanel();
		}
		return jPanelBase1Separator;
	}

	/**
	 * This method initializes jPanelBase2Separator
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelBase2Separator() {
		if (jPanelBase2Separator == null) {
			jPanelBase2Separator = new JPanel();
		}
		return jPanelBase2Separator;
	}

	/**
	 * @return the endNoStartValue
	 */
	private int getEndNoStartValue() {
		// Read by the end field's focusLost to put back the text.
		return endNoStartValue;
	}

	/**
	 * @param endNoStartValue
	 *            the endNoStartValue to set
	 */
	private void setEndNoStartValue(int endNoStartValue) {
		this.endNoStartValue = endNoStartValue;
	}

	/**
	 * @return the startNoStartValue
	 */
	private int getStartNoStartValue() {
		// Read by the start field's focusLost to put back the text.
		return startNoStartValue;
	}

	/**
	 * @param startNoStartValue
	 *            the startNoStartValue to set
	 */
	private void setStartNoStartValue(int startNoStartValue) {
		this.startNoStartValue = startNoStartValue;
	}

}
