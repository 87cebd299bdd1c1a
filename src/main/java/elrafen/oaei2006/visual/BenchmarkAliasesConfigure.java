package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import elrafen.oaei2006.BenchmarkSettings;

/**
 * Visual frame for benchmark aliases configuration.
 */
public class BenchmarkAliasesConfigure extends JDialog {
	
	/**
	 * Version identifier.
	 */
	private static final long serialVersionUID = BenchmarkAliasesConfigure.class.hashCode();
	
	/**
	 * Benchmark settings.
	 */
	private final BenchmarkSettings benchmarkSettings;

	/**
	 * List of additional aliases.
	 */
	private final List<BenchmarkSettings.BenchmarkOntologyAlias> ontologyAliasesList;
	
	/**
	 * This is the default JPanel
	 */
	private JPanel jContentPane = null;
	/**
	 * This is the upper section of this window.
	 */
	private JPanel jPanelUp = null;
	/**
	 * This is the lower JPanel of this window.
	 */
	private JPanel jPanelDown = null;
	/**
	 * This is the central JPanel of this window.
	 */
	private JPanel jPanelCenter = null;
	/**
	 * This is a JPanel to separate to sub panels of lower JPanel.
	 */
	private JPanel jPanelDownSeparator1 = null;
	/**
	 * This panel contains two buttons: OK and Cancel and some empty space.
	 */
	private JPanel jPanelOkCancel = null;
	/**
	 * This is a JPanel to separate to sub panels of lower JPanel.
	 */
	private JPanel jPanelDownSeparator2 = null;
	/**
	 * This is a JLabel serving as an empty space.
	 */
	private JLabel jLabelEmpty1Left = null;
	/**
	 * This is the button OK.
	 */
	private JButton jButtonOk = null;
	/**
	 * This is the button Cancel.
	 */
	private JButton jButtonCancel = null;
	/**
	 * This is a JLabel serving as an empty space.
	 */
	private JLabel jLabelEmpty1Right = null;
	/**
	 * This JPanel is a container for Multialias Address's settings and separators.
	 */
	private JPanel jPanelMultialiasAddress = null;
	/**
	 * This JPanel is a container for Multialias Local's settings and separators.
	 */
	private JPanel jPanelMultialiasLocal = null;
	/**
	 * This JPanel is for genaral settings of multialiases.
	 * It is an upper part of window.
	 */
	private JPanel jPanelMultialias = null;
	/**
	 * It is a label describing jPanelMultialias.
	 */
	private JLabel jLabelMultialias = null;
	/**
	 * This JPanel serves as a container for multialias address base URI.
	 */
	private JPanel jPanelMultialiasBaseAddress = null;
	/**
	 * Container for multialias address extension string.
	 */
	private JPanel jPanelMultialiasAddressExtension = null;
	/**
	 * This is a label for multialias address base URI.
	 */
	private JLabel jLabelBaseAddress = null;
	/**
	 * This is a text field for entering the base multialias address.
	 */
	private JTextField jTextFieldBaseAddress = null;
	/**
	 * Label for multialias address extension string.
	 */
	private JLabel jLabelAddressExtension = null;
	/**
	 * Text field for multialias address extension string.
	 */
	private JTextField jTextFieldAddressExtension = null;
	/**
	 * This panel constains the label "Address'" and "Settings:".
	 */
	private JPanel jPanelMultialiasAddressHeader = null;
	/**
	 * This is a JLabel containing the word "Address'".
	 */
	private JLabel jLabelMultialiasAddress = null;
	/**
	 * This JPanel is a container for multialias address settings.
	 */
	private JPanel jPanelMultialiasAddressSettings = null;
	/**
	 * This is a JLabel containing the word "Settings:".
	 */
	private JLabel jLabelMultialiasAddressSettings = null;
	/**
	 * It is a JPanel that separates two sections of this window.
	 */
	private JPanel jPanelMultialiasAddressSeparator1 = null;
	/**
	 * This is a part of this window containing the label "Local's" and "Settings:".
	 */
	private JPanel jPanelMultialiasLocalHeader = null;
	/**
	 * This JPanel separates two parts of this window.
	 */
	private JPanel jPanelMultialiasLocalSeparator1 = null;
	/**
	 * This section of window is for multialias local file settings.
	 */
	private JPanel jPanelMultialiasLocalSettings = null;
	/**
	 * This is a JLabel containing the word "Local's" serving as a section label.
	 */
	private JLabel jLabelMultialiasLocal = null;
	/**
	 * It is a JLabel containing the word "Settings".
	 */
	private JLabel jLabelMultialiasLocalSettings = null;
	/**
	 * It is a container of multialias base local file path.
	 */
	private JPanel jPanelMultialiasBaseLocal = null;
	/**
	 * It this a container of multialias local file name extension.
	 */
	private JPanel jPanelMultialiasLocalExtension = null;
	/**
	 * This is a JLabel containing "Base" label.
	 */
	private JLabel jLabelBaseLocal = null;
	/**
	 * This is a JLabel containing "Extension" label.
	 */
	private JLabel jLabelLocalExtension = null;
	/**
	 * It is a text field to enter base local file path.
	 */
	private JTextField jTextFieldBaseLocal = null;
	/**
	 * It is a text field to enter local file name extension.
	 */
	private JTextField jTextFieldLocalExtension = null;
	/**
	 * This panel holds the label informing the user that the additional aliases settings are below.
	 */
	private JPanel jPanelAdditionalAliases = null;
	/**
	 * This panel contains the buttons: Add New, Remove.
	 */
	private JPanel jPanelAddRemove = null;
	/**
	 * It is a scroll pane container for table of additional multialiases.
	 */
	private JScrollPane jScrollPane = null;
	/**
	 * This is a table of additional multialiases.
	 */
	private JTable jTable = null;
	/**
	 * This is a table model for a table of additional multialiases.
	 */
	private TableModel tableModel = null;
	/**
	 * This is a label saying that there are additional aliases settings below.
	 */
	private JLabel jLabelAdditionalAliases = null;
	/**
	 * This is an empty label, for a picture element to be filled a little.
	 */
	private JLabel jLabelAddRemoveEmptyLeft = null;
	/**
	 * It is a button to add additional multialias to the table.
	 */
	private JButton jButtonAddNew = null;
	/**
	 * This is an empty label, for a picture element to be filled a little.
	 */
	private JLabel jLabelAddRemoveEmptyCenter = null;
	/**
	 * It is a JButton to remove multialiases from a table.
	 */
	private JButton jButtonRemove = null;
	/**
	 * This is an empty label, for a picture element to be filled a little.
	 */
	private JLabel jLabelAddRemoveEmptyRight = null;
	
	/**
	 * Creates a modal dialog working on a copy of the additional aliases
	 * of the given settings and shows it.
	 */
	public BenchmarkAliasesConfigure(final Dialog owner, final BenchmarkSettings benchmarkSettings) {
		// The dialog is modal, so the constructor blocks in initialize() until the dialog is
		// disposed; the caller sees the settings only after OK or Cancel closes the window.
		super(owner, true);
		this.benchmarkSettings = benchmarkSettings;
		// Each alias is copied into a new list so that edits in the table touch only these copies;
		// the settings object keeps its own entries until "Close & remember" hands this list over,
		// and "Close & forget" leaves them untouched. The list is sized from the current alias
		// count; an empty source list gives an empty table.
		ontologyAliasesList = new ArrayList<BenchmarkSettings.BenchmarkOntologyAlias>(benchmarkSettings.getOntologyAliasesList().size());
		for (final BenchmarkSettings.BenchmarkOntologyAlias benchmarkOntologyAlias : benchmarkSettings.getOntologyAliasesList()) {
			final BenchmarkSettings.BenchmarkOntologyAlias benchmarkOntologyAliasCopy = new BenchmarkSettings.BenchmarkOntologyAlias(benchmarkOntologyAlias.ontologyUriString, benchmarkOntologyAlias.ontologyAlias);
			ontologyAliasesList.add(benchmarkOntologyAliasCopy);
		}
		// All fields that initialize() reads, the settings and the alias copies, must be set
		// before this call, because setVisible(true) inside it blocks for a modal dialog and the
		// getters read benchmarkSettings while building the text fields.
		initialize();
	}
	
	/**
	 * Anonymous listeners cannot use "this" for the dialog, since there it means the listener;
	 * this accessor gives them the enclosing dialog as parent for confirmation boxes and as the
	 * source of the text fields.
	 */
	BenchmarkAliasesConfigure getBenchmarkAliasesConfigure() {
		return this;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Size, title, close operation and content pane are all set before setVisible(true),
		// because for a modal dialog that call does not return until the window is closed, so
		// nothing after it would take effect while the user sees the dialog.
		this.setSize(617, 365);
		this.setTitle("Benchmark Aliases");
		// Closing by the window frame disposes without saving, the same as "Close & forget".
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane() {
		// Every getter below builds its component once and then returns the same instance, so a
		// component reached from several places is created only once and the text fields keep the
		// user's input between calls.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanelUp(), BorderLayout.NORTH);
			jContentPane.add(getJPanelDown(), BorderLayout.SOUTH);
			jContentPane.add(getJPanelCenter(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanelUp
	 *    
	 * @return javax.swing.JPanel  
	 */
	private JPanel getJPanelUp() {
		if (jPanelUp == null) {
			jPanelUp = new JPanel();
			// The recursive getJPanelUp() call is reached only after the field is assigned just
			// above, so it returns the new panel instead of building it again; BoxLayout needs the
			// very panel it lays out as its target. The same pattern holds in the other BoxLayout
			// getters.
			jPanelUp.setLayout(new BoxLayout(getJPanelUp(), BoxLayout.Y_AXIS));
			jPanelUp.add(getJPanelMultialias(), null);
			jPanelUp.add(getJPanelMultialiasAddress(), null);
			jPanelUp.add(getJPanelMultialiasLocal(), null);
		}
		return jPanelUp;
	}

	/**
	 * This method initializes jPanelDown	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDown() {
		if (jPanelDown == null) {
			jPanelDown = new JPanel();
			jPanelDown.setLayout(new BoxLayout(getJPanelDown(), BoxLayout.Y_AXIS));
			jPanelDown.add(getJPanelDownSeparator1(), null);
			jPanelDown.add(getJPanelOkCancel(), null);
			jPanelDown.add(getJPanelDownSeparator2(), null);
		}
		return jPanelDown;
	}

	/**
	 * This method initializes jPanelCenter	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelCenter() {
		if (jPanelCenter == null) {
			jPanelCenter = new JPanel();
			jPanelCenter.setLayout(new BoxLayout(getJPanelCenter(), BoxLayout.Y_AXIS));
			jPanelCenter.add(getJPanelAdditionalAliases(), null);
			jPanelCenter.add(getJScrollPane(), null);
			jPanelCenter.add(getJPanelAddRemove(), null);
		}
		return jPanelCenter;
	}

	/**
	 * This method initializes jPanelDownSeparator1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDownSeparator1() {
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
	private JPanel getJPanelOkCancel() {
		if (jPanelOkCancel == null) {
			jLabelEmpty1Right = new JLabel();
			jLabelEmpty1Right.setText("");
			jLabelEmpty1Left = new JLabel();
			jLabelEmpty1Left.setText("");
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			// Four equal columns with two blank labels at the ends keep the two buttons in the
			// middle half of the row.
			gridLayout.setColumns(4);
			gridLayout.setHgap(10);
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
	private JPanel getJPanelDownSeparator2() {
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
	private JButton getJButtonOk() {
		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText("Close & remember");
			jButtonOk.setToolTipText("Close window and remember changes");
			jButtonOk.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					// Changes are written back only after a Yes; No or closing the confirmation
					// leaves the dialog open with the edits kept.
					final int result = JOptionPane.showConfirmDialog(getBenchmarkAliasesConfigure(), "Do you want to remember changes and close the window?", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (result == JOptionPane.YES_OPTION) {
						// A cell still being edited is committed first, so its text reaches the list.
						if (getJTable().isEditing())
							getJTable().getCellEditor().stopCellEditing();
						final BenchmarkAliasesConfigure benchmarkAliasesConfigure = getBenchmarkAliasesConfigure();
						// The four multi-alias strings are read from the fields at confirmation
						// time, so whatever text is in them, empty included, is what setMultiAlias
						// receives.
						final String multialiasBaseAddress = benchmarkAliasesConfigure.getJTextFieldBaseAddress().getText();
						final String multialiasAddressExtension = benchmarkAliasesConfigure.getJTextFieldAddressExtension().getText();
						final String multialiasBaseLocal = benchmarkAliasesConfigure.getJTextFieldBaseLocal().getText();
						final String multialiasLocalExtension = benchmarkAliasesConfigure.getJTextFieldLocalExtension().getText();
						benchmarkSettings.setMultiAlias(multialiasBaseAddress, multialiasAddressExtension, multialiasBaseLocal, multialiasLocalExtension);
						// The edited list itself, not a copy, is passed to the settings; this
						// dialog is disposed right after and does not touch the list again.
						benchmarkSettings.setOntologyAliasesList(ontologyAliasesList);
						// dispose() releases the modal dialog, which lets the constructor's caller
						// continue.
						dispose();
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
			jButtonCancel.setText("Close & forget");
			jButtonCancel.setToolTipText("Close window and forget changes");
			jButtonCancel.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					// Nothing is written to the settings here; the copied alias list and the field
					// texts are simply dropped with the window.
					dispose();
				}
			});
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jPanelMultialiasAddress	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasAddress() {
		if (jPanelMultialiasAddress == null) {
			jPanelMultialiasAddress = new JPanel();
			jPanelMultialiasAddress.setLayout(new BoxLayout(getJPanelMultialiasAddress(), BoxLayout.X_AXIS));
			jPanelMultialiasAddress.add(getJPanelMultialiasAddressHeader(), null);
			jPanelMultialiasAddress.add(getJPanelMultialiasAddressSeparator1(), null);
			jPanelMultialiasAddress.add(getJPanelMultialiasAddressSettings(), null);
		}
		return jPanelMultialiasAddress;
	}

	/**
	 * This method initializes jPanelMultialiasLocal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasLocal() {
		if (jPanelMultialiasLocal == null) {
			jPanelMultialiasLocal = new JPanel();
			jPanelMultialiasLocal.setLayout(new BoxLayout(getJPanelMultialiasLocal(), BoxLayout.X_AXIS));
			jPanelMultialiasLocal.add(getJPanelMultialiasLocalHeader(), null);
			jPanelMultialiasLocal.add(getJPanelMultialiasLocalSeparator1(), null);
			jPanelMultialiasLocal.add(getJPanelMultialiasLocalSettings(), null);
		}
		return jPanelMultialiasLocal;
	}

	/**
	 * This method initializes jPanelMultialias	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialias() {
		if (jPanelMultialias == null) {
			// A 1x1 grid stretches the single title label across the whole width, so the centred
			// text stays in the middle of the window.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(1);
			jLabelMultialias = new JLabel();
			jLabelMultialias.setText("Multi-alias settings: ");
			jLabelMultialias.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelMultialias = new JPanel();
			jPanelMultialias.setLayout(gridLayout);
			jPanelMultialias.add(jLabelMultialias, null);
		}
		return jPanelMultialias;
	}

	/**
	 * This method initializes jPanelMultialiasBaseAddress	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasBaseAddress() {
		if (jPanelMultialiasBaseAddress == null) {
			jLabelBaseAddress = new JLabel();
			jLabelBaseAddress.setText("Base : ");
			jPanelMultialiasBaseAddress = new JPanel();
			jPanelMultialiasBaseAddress.setLayout(new BoxLayout(getJPanelMultialiasBaseAddress(), BoxLayout.X_AXIS));
			jPanelMultialiasBaseAddress.add(jLabelBaseAddress, null);
			jPanelMultialiasBaseAddress.add(getJTextFieldBaseAddress(), null);
		}
		return jPanelMultialiasBaseAddress;
	}

	/**
	 * This method initializes jPanelMultialiasAddressExtension	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasAddressExtension() {
		if (jPanelMultialiasAddressExtension == null) {
			jLabelAddressExtension = new JLabel();
			jLabelAddressExtension.setText("Extension: ");
			jPanelMultialiasAddressExtension = new JPanel();
			jPanelMultialiasAddressExtension.setLayout(new BoxLayout(getJPanelMultialiasAddressExtension(), BoxLayout.X_AXIS));
			jPanelMultialiasAddressExtension.add(jLabelAddressExtension, null);
			jPanelMultialiasAddressExtension.add(getJTextFieldAddressExtension(), null);
		}
		return jPanelMultialiasAddressExtension;
	}

	/**
	 * This method initializes jTextFieldBaseAddress	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldBaseAddress() {
		if (jTextFieldBaseAddress == null) {
			jTextFieldBaseAddress = new JTextField();
			// The field starts with the current settings value; edits reach the settings only
			// through the OK button. The other three multi-alias fields follow the same rule.
			jTextFieldBaseAddress.setText(this.benchmarkSettings.getMultialiasBaseAddress());
		}
		return jTextFieldBaseAddress;
	}

	/**
	 * This method initializes jTextFieldAddressExtension	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldAddressExtension() {
		if (jTextFieldAddressExtension == null) {
			jTextFieldAddressExtension = new JTextField();
			jTextFieldAddressExtension.setText(this.benchmarkSettings.getMultialiasAddressExtension());
		}
		return jTextFieldAddressExtension;
	}

	/**
	 * This method initializes jPanelMultialiasAddressHeader	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasAddressHeader() {
		if (jPanelMultialiasAddressHeader == null) {
			jLabelMultialiasAddressSettings = new JLabel();
			jLabelMultialiasAddressSettings.setText("   Settings: ");
			jLabelMultialiasAddress = new JLabel();
			// The trailing and leading spaces in the two header labels are padding that lines up
			// the two stacked words; the local header does the same.
			jLabelMultialiasAddress.setText("Address'     ");
			jPanelMultialiasAddressHeader = new JPanel();
			jPanelMultialiasAddressHeader.setLayout(new BoxLayout(getJPanelMultialiasAddressHeader(), BoxLayout.Y_AXIS));
			jPanelMultialiasAddressHeader.add(jLabelMultialiasAddress, null);
			jPanelMultialiasAddressHeader.add(jLabelMultialiasAddressSettings, null);
		}
		return jPanelMultialiasAddressHeader;
	}

	/**
	 * This method initializes jPanelMultialiasAddressSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasAddressSettings() {
		if (jPanelMultialiasAddressSettings == null) {
			jPanelMultialiasAddressSettings = new JPanel();
			jPanelMultialiasAddressSettings.setLayout(new BoxLayout(getJPanelMultialiasAddressSettings(), BoxLayout.Y_AXIS));
			jPanelMultialiasAddressSettings.add(getJPanelMultialiasBaseAddress(), null);
			jPanelMultialiasAddressSettings.add(getJPanelMultialiasAddressExtension(), null);
		}
		return jPanelMultialiasAddressSettings;
	}

	/**
	 * This method initializes jPanelMultialiasAddressSeparator1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasAddressSeparator1() {
		if (jPanelMultialiasAddressSeparator1 == null) {
			jPanelMultialiasAddressSeparator1 = new JPanel();
		}
		return jPanelMultialiasAddressSeparator1;
	}

	/**
	 * This method initializes jPanelMultialiasLocalHeader	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasLocalHeader() {
		if (jPanelMultialiasLocalHeader == null) {
			jLabelMultialiasLocalSettings = new JLabel();
			jLabelMultialiasLocalSettings.setText("    Settings: ");
			jLabelMultialiasLocal = new JLabel();
			jLabelMultialiasLocal.setText("Local's    ");
			jPanelMultialiasLocalHeader = new JPanel();
			jPanelMultialiasLocalHeader.setLayout(new BoxLayout(getJPanelMultialiasLocalHeader(), BoxLayout.Y_AXIS));
			jPanelMultialiasLocalHeader.add(jLabelMultialiasLocal, null);
			jPanelMultialiasLocalHeader.add(jLabelMultialiasLocalSettings, null);
		}
		return jPanelMultialiasLocalHeader;
	}

	/**
	 * This method initializes jPanelMultialiasLocalSeparator1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasLocalSeparator1() {
		if (jPanelMultialiasLocalSeparator1 == null) {
			jPanelMultialiasLocalSeparator1 = new JPanel();
		}
		return jPanelMultialiasLocalSeparator1;
	}

	/**
	 * This method initializes jPanelMultialiasLocalSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasLocalSettings() {
		if (jPanelMultialiasLocalSettings == null) {
			jPanelMultialiasLocalSettings = new JPanel();
			jPanelMultialiasLocalSettings.setLayout(new BoxLayout(getJPanelMultialiasLocalSettings(), BoxLayout.Y_AXIS));
			jPanelMultialiasLocalSettings.add(getJPanelMultialiasBaseLocal(), null);
			jPanelMultialiasLocalSettings.add(getJPanelMultialiasLocalExtension(), null);
		}
		return jPanelMultialiasLocalSettings;
	}

	/**
	 * This method initializes jPanelMultialiasBaseLocal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasBaseLocal() {
		if (jPanelMultialiasBaseLocal == null) {
			jLabelBaseLocal = new JLabel();
			jLabelBaseLocal.setText("Base: ");
			jPanelMultialiasBaseLocal = new JPanel();
			jPanelMultialiasBaseLocal.setLayout(new BoxLayout(getJPanelMultialiasBaseLocal(), BoxLayout.X_AXIS));
			jPanelMultialiasBaseLocal.add(jLabelBaseLocal, null);
			jPanelMultialiasBaseLocal.add(getJTextFieldBaseLocal(), null);
		}
		return jPanelMultialiasBaseLocal;
	}

	/**
	 * This method initializes jPanelMultialiasLocalExtension	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMultialiasLocalExtension() {
		if (jPanelMultialiasLocalExtension == null) {
			jLabelLocalExtension = new JLabel();
			jLabelLocalExtension.setText("Extension: ");
			jPanelMultialiasLocalExtension = new JPanel();
			jPanelMultialiasLocalExtension.setLayout(new BoxLayout(getJPanelMultialiasLocalExtension(), BoxLayout.X_AXIS));
			jPanelMultialiasLocalExtension.add(jLabelLocalExtension, null);
			jPanelMultialiasLocalExtension.add(getJTextFieldLocalExtension(), null);
		}
		return jPanelMultialiasLocalExtension;
	}

	/**
	 * This method initializes jTextFieldBaseLocal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldBaseLocal() {
		if (jTextFieldBaseLocal == null) {
			jTextFieldBaseLocal = new JTextField();
			jTextFieldBaseLocal.setText(this.benchmarkSettings.getMultialiasBaseLocal());
		}
		return jTextFieldBaseLocal;
	}

	/**
	 * This method initializes jTextFieldLocalExtension	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldLocalExtension() {
		if (jTextFieldLocalExtension == null) {
			jTextFieldLocalExtension = new JTextField();
			jTextFieldLocalExtension.setText(this.benchmarkSettings.getMultialiasLocalExtension());
		}
		return jTextFieldLocalExtension;
	}

	/**
	 * This method initializes jPanelAdditionalAliases	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAdditionalAliases() {
		if (jPanelAdditionalAliases == null) {
			jLabelAdditionalAliases = new JLabel();
			jLabelAdditionalAliases.setText("Additional aliases:");
			jLabelAdditionalAliases.setHorizontalAlignment(SwingConstants.CENTER);
			GridLayout gridLayout = new GridLayout();
			// Only the row count is set; with the column count left at its default, GridLayout
			// derives columns from the component count, which here is one.
			gridLayout.setRows(1);
			jPanelAdditionalAliases = new JPanel();
			jPanelAdditionalAliases.setLayout(gridLayout);
			jPanelAdditionalAliases.add(jLabelAdditionalAliases, null);
		}
		return jPanelAdditionalAliases;
	}

	/**
	 * This method initializes jPanelAddRemove	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAddRemove() {
		if (jPanelAddRemove == null) {
			jLabelAddRemoveEmptyRight = new JLabel();
			jLabelAddRemoveEmptyRight.setText("");
			jLabelAddRemoveEmptyCenter = new JLabel();
			jLabelAddRemoveEmptyCenter.setText("");
			jLabelAddRemoveEmptyLeft = new JLabel();
			jLabelAddRemoveEmptyLeft.setText("");
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			// Five equal columns alternate blank labels and buttons so that "Add new" and "Remove"
			// sit apart with padding on both sides.
			gridLayout.setColumns(5);
			gridLayout.setHgap(10);
			jPanelAddRemove = new JPanel();
			jPanelAddRemove.setLayout(gridLayout);
			jPanelAddRemove.add(jLabelAddRemoveEmptyLeft, null);
			jPanelAddRemove.add(getJButtonAddNew(), null);
			jPanelAddRemove.add(jLabelAddRemoveEmptyCenter, null);
			jPanelAddRemove.add(getJButtonRemove(), null);
			jPanelAddRemove.add(jLabelAddRemoveEmptyRight, null);
		}
		return jPanelAddRemove;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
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
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setModel(getTableModel());
		}
		return jTable;
	}

	/**
	 * This method initializes tableModel	
	 * 	
	 * @return javax.swing.table.TableModel	
	 */
	private TableModel getTableModel() {
		if (tableModel == null) {
			// The table model wraps the copied alias list, so rows added or removed through the
			// model act on the same list that OK later passes to the settings.
			tableModel = new BenchmarkAliasesTableModel(ontologyAliasesList);
		}
		return tableModel;
	}

	/**
	 * This method initializes jButtonAddNew	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAddNew() {
		if (jButtonAddNew == null) {
			jButtonAddNew = new JButton();
			jButtonAddNew.setText("Add new");
			jButtonAddNew.setToolTipText("Add new alias");
			jButtonAddNew.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					final JTable jTable = getJTable();
					final TableModel tableModel = jTable.getModel();
					// The model returns the index of the row it added, and this index drives the
					// selection that follows.
					final int rowIndex = ((BenchmarkAliasesTableModel)tableModel).addEmptyBenchmarkOntologyAlias();
					// The first call moves the selection and scrolls the table to the new row; the
					// second call with toggle and extend set, on the same cell, changes the
					// selection again so the new row ends in the state the editor expects. Both
					// calls use column 0, the first column of the new row.
					jTable.changeSelection(rowIndex, 0, false, false);
					jTable.changeSelection(rowIndex, 0, true, true);
					// Focus goes to the table so the user can type into the new row at once.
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
	private JButton getJButtonRemove() {
		if (jButtonRemove == null) {
			jButtonRemove = new JButton();
			jButtonRemove.setToolTipText("Remove alias");
			jButtonRemove.setText("Remove");
			jButtonRemove.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					// Removal asks first; only Yes removes anything. The selected row indices are
					// read after the confirmation, so they reflect the selection at that moment;
					// with no rows selected the model receives an empty array.
					final int result = JOptionPane.showConfirmDialog(getBenchmarkAliasesConfigure(), "Do you really want to remove the selected rows?", "Removal confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (result == JOptionPane.YES_OPTION) {
						final JTable jTable = getJTable();
						final TableModel tableModel = jTable.getModel();
						((BenchmarkAliasesTableModel)tableModel).removeBenchmarkOntologyAliases(jTable.getSelectedRows());
					}
				}
			});
		}
		return jButtonRemove;
	}

}
