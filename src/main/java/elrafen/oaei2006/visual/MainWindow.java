package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import elrafen.oaei2006.BenchmarkSettings;
import elrafen.oaei2006.ConferenceSettings;
import elrafen.oaei2006.CustomSettings;
import elrafen.oaei2006.DirectorySettings;
import elrafen.oaei2006.Oaei2006TestsThread;
import elrafen.oaei2006.OwlCtxMatchOaei2006Config;
import elrafen.owlCtxMatch.OwlCtxMatchMonitor;
import elrafen.owlCtxMatch.OwlCtxMatchMonitor.Status;

public class MainWindow extends JFrame
{
    private static final long serialVersionUID = MainWindow.class.hashCode();
    
    /** Auxiliary definitions */
    public static final String NEW_LINE = System.getProperty("line.separator");

    /** A color of the matching in progress label background */
    private static final Color MATCHING_IN_PROGRESS_BACKGROUND = Color.blue; 

    /** A color of the matching in progress label foreground */
    private static final Color MATCHING_IN_PROGRESS_FOREGROUND = Color.yellow;

    /** A text used to indicate that the matching is in progress - shown in the label */
    private static final String MATCHING_IN_PROGRESS_TEXT = "Matching in progress";
    
    /** A color of the matching not in progress label background */
    private static final Color MATCHING_NOT_IN_PROGRESS_BACKGROUND = Color.black; 

    /** A color of the matching not in progress label foreground */
    private static final Color MATCHING_NOT_IN_PROGRESS_FOREGROUND = Color.lightGray;

    /** A text used to indicate that no matching is in progress - shown in the label */
    private static final String MATCHING_NOT_IN_PROGRESS_TEXT = "No matching";

    /** A background color of the description of a not highlighted ontology */
    private static final Color ONTOLOGY_NORMAL_BACKGROUND = new Color(238, 238, 238);
    
    /** A foreground color of the description of a not highlighted ontology */
    private static final Color ONTOLOGY_NORMAL_FOREGROUND = new Color(51, 51, 51);

    /** A background color of the description of highlighted ontology */
    private static final Color ONTOLOGY_HIGHLIGHTED_BACKGROUND = Color.blue;
    
    /** A foreground color of the description of highlighted ontology */
    private static final Color ONTOLOGY_HIGHLIGHTED_FOREGROUND = Color.YELLOW;
    
    /** A text used in the JButton used to start tests */
    private static final String BUTTON_DO_TESTS_START = "Start";
    
    /** A text used in the JButton used to stop tests */
    private static final String BUTTON_DO_TESTS_STOP = "Stop";
    
    /** TimerTask period */
    private static final long TIMER_TASK_PERIOD = 200;
    
    /** 
     * This object contains configuration of the OaEI 2006 Tests,
     * such as input directories, parameters of the OWL-CtxMatch
     * algorithm, OaEI 2006 Tests control settings and much more  
     */
    private final OwlCtxMatchOaei2006Config owlCtxMatchConfig;
    
    /**
     * The object used to notify a parent thread such as the main thread
     * about disposing of this window
     */
    private final Object notifyObject;
    
    /** A monitor used to read OWL-CtxMatch internal status */
    private OwlCtxMatchMonitor owlCtxMatchMonitor;
    
    /** 
     * Threads used here to perform OaEI tests. This threads 
     * calls the OWL-CtxMatch matching routine.
     */
    private Thread oaei2006TestsThread = null;
    
    /** The Swing components of the main window */
    private JPanel jContentPane = null;
    private JMenuBar jJMenuBar = null;
    private JMenu jMenuFile = null;
    private JMenu jMenuHelp = null;
    private JMenuItem jMenuItemFile_Exit = null;
    private JMenuItem jMenuItemHelp_About = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanelOaei2006 = null;
    private JCheckBox jCheckBoxBenchmark = null;
    private JButton jButtonConfigureBenchmark = null;
    private JCheckBox jCheckBoxDirectory = null;
    private JButton jButtonConfigureDirectory = null;
    private JButton jButtonDoTests = null;
    private JTextArea jTextAreaReport = null;
    private JTextField jTextFieldOntology1UriString = null;
    private JTextField jTextFieldOntology2UriString = null;
    private JButton jButtonSaveConfiguration = null;
    private JScrollPane jScrollPaneReport = null;
    private JPanel jPanelOwlCtxMatchMonitor = null;
    private JPanel jPanelOntology1Description = null;
    private JPanel jPanelOntology2Description = null;
    private JPanel jPanelClassification = null;
    private JPanel jPanelEntitiesQuantities = null;
    private JPanel jPanelOwlStructures = null;
    private JLabel jLabelOntology1Uri = null;
    private JLabel jLabelOntology2Uri = null;
    private JTextField jTextFieldClassification1 = null;
    private JTextField jTextFieldClassification2 = null;
    private JPanel jPanelQuantitiesLabels = null;
    private JPanel jPanelQuantitiesClasses = null;
    private JPanel jPanelQuantitiesProperties = null;
    private JLabel jLabelQuantitiesOntology1 = null;
    private JLabel jLabelQuantitiesOntology2 = null;
    private JLabel jLabelQuantitiesClasses1 = null;
    private JLabel jLabelQuantitiesClasses2 = null;
    private JLabel jLabelQuantitiesProperties1 = null;
    private JLabel jLabelQuantitiesProperties2 = null;
    private JTextField jTextFieldQuantitiesClasses1 = null;
    private JTextField jTextFieldQuantitiesClasses2 = null;
    private JTextField jTextFieldQuantitiesProperties1 = null;
    private JTextField jTextFieldQuantitiesProperties2 = null;
    private JTextField jTextFieldTimerTaskStatus = null;
    private JTextField jTextFieldOwlStructure1 = null;
    private JTextField jTextFieldOwlStructure2 = null;
    private JPanel jPanelWordsMeaningsRelations = null;
    private JPanel jPanelPropertyMatching = null;
    private JPanel jPanelClassMatching = null;
    private JTextField jTextFieldClassesWordsMeaningsRelations = null;
    private JTextField jTextFieldPropertiesWordsMeaningsRelations = null;
    private JLabel jLabelPropertyMatchingPhase = null;
    private JTextField jTextFieldPropertyMatchingPhase = null;
    private JLabel jLabelPropertyMatchingIndex = null;
    private JTextField jTextFieldPropertyMatchingIndex = null;
    private JLabel jLabelClassMatchingEmpty = null;
    private JTextField jTextFieldClassMatchingEmpty = null;
    private JLabel jLabelClassMatchingIndex = null;
    private JTextField jTextFieldClassMatchingIndex = null;
    private JPanel jPanelCollectingResults = null;
    private JTextField jTextFieldCollectingResults = null;
    private JTextField jTextFieldMatchingInProgress = null;
    private JCheckBox jCheckBoxConference = null;
    private JButton jButtonConfigureConference = null;
    private JCheckBox jCheckBoxCustom = null;
    private JButton jButtonConfigureCustom = null;
    
    /**
     * A file describing execution stages of this  application
     */
    private final PrintWriter logFile;
	
	
	/**
	 * The class' constructor. 
	 * 
	 * It just calls the {@link #initialize()} method
	 * to initialize this main window.
	 * 
	 */
	public MainWindow (OwlCtxMatchOaei2006Config owlCtxMatchConfig, PrintWriter logFile, Object notifyObject)
	{
		// Initialize attribute
		this.owlCtxMatchConfig = owlCtxMatchConfig;
		this.notifyObject = notifyObject;
		this.logFile = logFile;

		// Initialize main window components
		initialize();
		
		// Done.
		return;
	}

	
	/**
	 * Initializes all components of the main window
	 */
	private void initialize ()
	{
		// X,Y size
		this.setSize (625, 583);

		// Minimal size of the main window
		this.setMinimumSize (new Dimension (625, 583));

		// Preferred size of the main window
		this.setPreferredSize (new Dimension (625, 583));

		// The size cannot be changed of the window
		this.setResizable (false);
		
		// Set menu bar
		this.setJMenuBar(this.getJJMenuBar());
		
		// Closing the window disposes it
		this.setDefaultCloseOperation (JFrame.DISPOSE_ON_CLOSE);

		// Cursor shape
		this.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
		
		// Our content pane
		this.setContentPane(this.getJContentPane());
		
		// Window title
		this.setTitle ("OWL-CtxMatch - OAEI 2006 Edition");
		
		// The main window is visible
		this.setVisible (true);

		// Done.
		return;
	}

	
	/**
	 * Creates the content pane used in the JFrame
	 * 
	 * @return JPanel is a JPanel with all components.
	 */
	private javax.swing.JPanel getJContentPane() 
	{
		// Each getter creates its component once and returns the same instance afterwards. The
		// timer task depends on this, since it looks up the fields on every tick.
		if (this.jContentPane == null)
		{
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout (new BorderLayout());
			this.jContentPane.add (this.getJTabbedPane(), BorderLayout.CENTER);
		}
		return this.jContentPane;
	}

	
	/**
	 * Creates the menu bar called jJMenuBar
	 * 
	 * @return JMenuBar is the menu bar included in the main window
	 */
	private javax.swing.JMenuBar getJJMenuBar() 
	{
		if (this.jJMenuBar == null)
		{
			this.jJMenuBar = new JMenuBar();
			this.jJMenuBar.add (this.getJMenuFile());
			this.jJMenuBar.add (this.getJMenuHelp());
		}
		return this.jJMenuBar;
	}

	
	/**
	 * Creates the menu called jMenuFile
	 *  
	 * @return JMenu is a JMenu "File"
	 */
	private JMenu getJMenuFile() 
	{
		if (this.jMenuFile == null)
		{
			this.jMenuFile = new JMenu();
			this.jMenuFile.setText("File");
			this.jMenuFile.setMnemonic(KeyEvent.VK_F);
			this.jMenuFile.add(this.getJMenuItemFile_Exit());
		}
		return this.jMenuFile;
	}

	
	/**
	 * Creates the menu called jMenuHelp
	 *  
	 * @return JMenu is a JMenu "Help"
	 */
	private JMenu getJMenuHelp() 
	{
		if (this.jMenuHelp == null)
		{
			this.jMenuHelp = new JMenu();
			this.jMenuHelp.setText("Help");
			this.jMenuHelp.setMnemonic(KeyEvent.VK_H);
			this.jMenuHelp.add(this.getJMenuItemHelp_About());
		}
		return this.jMenuHelp;
	}

	
	/**
	 * Creates a menu item called jMenuItemFile_Exit
	 *  
	 * @return JMenuItem is a JMenuItem "Exit"
	 */
	private JMenuItem getJMenuItemFile_Exit() 
	{
		if (this.jMenuItemFile_Exit == null)
		{
			this.jMenuItemFile_Exit = new JMenuItem();
			this.jMenuItemFile_Exit.setText("Exit");
			// Alt+F4 also triggers this item, so keyboard exit goes through the same dispose path.
			this.jMenuItemFile_Exit.setAccelerator(KeyStroke.getKeyStroke (KeyEvent.VK_F4, ActionEvent.ALT_MASK, false));
			this.jMenuItemFile_Exit.setMnemonic(KeyEvent.VK_X);
			this.jMenuItemFile_Exit.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed (ActionEvent e) 
				{
					// Hide and dispose; the overridden dispose() logs and notifies the waiting
					// thread.
					MainWindow mainWindow = MainWindow.this.getMainWindow();
					
					mainWindow.setVisible(false);
					mainWindow.dispose();
				}
			});
		}
		return this.jMenuItemFile_Exit;
	}

	
	/**
	 * Creates a menu item called jMenuItemHelp_About
	 *  
	 * @return JMenuItem is a JMenuItem "About"
	 */
	private JMenuItem getJMenuItemHelp_About() 
	{
		if (this.jMenuItemHelp_About == null)
		{
			this.jMenuItemHelp_About = new JMenuItem();
			this.jMenuItemHelp_About.setText("About...");
			this.jMenuItemHelp_About.setMnemonic(KeyEvent.VK_A);
			this.jMenuItemHelp_About.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
			this.jMenuItemHelp_About.addActionListener (new ActionListener ()
			{
				public void actionPerformed (ActionEvent e)
				{
					// The About window gets this frame as its owner.
					new About (MainWindow.this.getMainWindow());
				}
			});
		}
		return this.jMenuItemHelp_About;
	}
	
	
	/**
	 * Returns this main window
	 * @return  MainWindow is a reference to this
	 */
	private MainWindow getMainWindow ()
	{
		// Return this
		return this;
	}
	
	
	/**
	 * Returns a tabbed pane with all possible tests. 
	 * The Java Swing tabbed pane <tt>jTabbedPane</tt>
	 * can contain many sub-panels. 
	 * 
	 * 
	 * @return JTabbedPane is a JTabbedPane
	 */
	private JTabbedPane getJTabbedPane ()
	{
		if (this.jTabbedPane == null)
		{
			this.jTabbedPane = new JTabbedPane();
			this.jTabbedPane.addTab ("OAEI 2006", null, this.getJPanelOaei2006(), null);
		}
		return this.jTabbedPane;
	}

	
	/**
	 * Creates the OAEI 2006 tests tab - a panel including
	 * control elements dedicated for OAEI 2006 tests
	 * 
	 * @return JPanel is a Java Swing JPanel  
	 */
	private JPanel getJPanelOaei2006() 
	{
		if (this.jPanelOaei2006 == null)
		{
			this.jPanelOaei2006 = new JPanel();
			// With no layout manager, every child must set its own bounds, or a location plus a
			// size. Each getter added below does so; a child without a size would not show.
			this.jPanelOaei2006.setLayout (null);
			this.jPanelOaei2006.add (this.getJCheckBoxBenchmark(), null);
			this.jPanelOaei2006.add (this.getJButtonConfigureBenchmark(), null);
			this.jPanelOaei2006.add (this.getJCheckBoxDirectory(), null);
			this.jPanelOaei2006.add (this.getJButtonConfigureDirectory(), null);
			this.jPanelOaei2006.add (this.getJButtonDoTests(), null);
			this.jPanelOaei2006.add (this.getJButtonSaveConfiguration(), null);
			this.jPanelOaei2006.add (this.getJScrollPaneReport(), null);
			this.jPanelOaei2006.add (this.getJTextFieldTimerTaskStatus(), null);
			this.jPanelOaei2006.add (this.getJTextFieldMatchingInProgress(), null);
			this.jPanelOaei2006.add (this.getJCheckBoxConference(), null);
			this.jPanelOaei2006.add (this.getJButtonConfigureConference(), null);
			this.jPanelOaei2006.add (this.getJCheckBoxCustom(), null);
			this.jPanelOaei2006.add (this.getJButtonConfigureCustom(), null);
			// The monitor panel is placed at fixed bounds in this absolutely positioned panel,
			// between the status row and the report at y 375.
			this.jPanelOaei2006.add (this.getJPanelOwlCtxMatchMonitor(), null);
		}
		return this.jPanelOaei2006;
	}

	/**
	 * This class implements the TimerTask used to read status
	 * of the OWL-CtxMatch algorithm 
	 * 
	 */
	private class Oaei2006TimerTask
	extends TimerTask
	{
		/** The status reader */
		private final OwlCtxMatchMonitor owlCtxMatchMonitor;
		
		/** The main window */
		private final MainWindow mainWindow;
		
		/** A thread performing the OAEI 2006 tests */
		private final Thread testsThread;

		/** A short definition of an empty String Object */  
		private static final String EMPTY_STRING = "";
		
		/**
		 * Constructs the timer task
		 * 
		 * @param mainWindow is an OWL-CtxMatch main window
		 * @param owlCtxMatchMonitor is an OWL-CtxMatch monitor being a source of information
		 * @param testsThread is an OAEI 2006 tests thread 
		 */
		public Oaei2006TimerTask (
				MainWindow mainWindow,
				OwlCtxMatchMonitor owlCtxMatchMonitor,
				Thread testsThread)
		{
			super ();

			// Initialize attribute
			this.owlCtxMatchMonitor = owlCtxMatchMonitor;
			this.mainWindow = mainWindow;
			this.testsThread = testsThread;

			// Done
			return;
		}
		
		
		/**
		 * This method is executed regularly (every TIMER_TASK_PERIOD, see its definition)
		 * 
		 * It reads the OWL-CtxMatch internal status and shows it in the correct place
		 * of the OWL-CtxMatch main window. 
		 * It stops itself when the tests thread is no longer alive.
		 */
		public void run ()
		{
			// The components are updated on the event dispatch thread, so each tick posts itself
			// there.
			if (! SwingUtilities.isEventDispatchThread ())
			{
				SwingUtilities.invokeLater (this);
				return;
			}
			// Everything here is wrapped so that one failed tick does not stop monitoring.
			try
			{
				// This status is rewritten on every tick. "Monitor has been stopped." only sticks
				// once the task cancels itself below.
				this.mainWindow.getJTextFieldTimerTaskStatus().setText("Monitor works.");
				// On the monitor's first read, every field is cleared so values from a previous
				// run do not linger. The ontology URIs are highlighted for that tick only; later
				// ticks take the else branch and restore the normal colours.
				if (this.owlCtxMatchMonitor.isFirstRead())
				{
					// Wipe all text fields
					this.mainWindow.getJTextFieldOntology1UriString().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldOntology2UriString().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldClassification1().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldClassification2().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldQuantitiesClasses1().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldQuantitiesProperties1().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldQuantitiesClasses2().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldQuantitiesProperties2().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldOwlStructure1().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldOwlStructure2().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldClassesWordsMeaningsRelations().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldPropertiesWordsMeaningsRelations().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldPropertyMatchingPhase().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldClassMatchingIndex().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldPropertyMatchingIndex().setText(EMPTY_STRING);
					this.mainWindow.getJTextFieldCollectingResults().setText(EMPTY_STRING);
					
					// Ontologies are highlighted
					this.mainWindow.getJTextFieldOntology1UriString().setForeground (ONTOLOGY_HIGHLIGHTED_FOREGROUND);
					this.mainWindow.getJTextFieldOntology1UriString().setBackground (ONTOLOGY_HIGHLIGHTED_BACKGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setForeground (ONTOLOGY_HIGHLIGHTED_FOREGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setBackground (ONTOLOGY_HIGHLIGHTED_BACKGROUND);
				}
				else
				{
					// Ontologies are shown like all other components
					this.mainWindow.getJTextFieldOntology1UriString().setForeground (ONTOLOGY_NORMAL_FOREGROUND);
					this.mainWindow.getJTextFieldOntology1UriString().setBackground (ONTOLOGY_NORMAL_BACKGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setForeground (ONTOLOGY_NORMAL_FOREGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setBackground (ONTOLOGY_NORMAL_BACKGROUND);
				}

				// Show ontologies Uri-s
				this.mainWindow.getJTextFieldOntology1UriString().setText (this.owlCtxMatchMonitor.getOntology1UriString());
				this.mainWindow.getJTextFieldOntology2UriString().setText (this.owlCtxMatchMonitor.getOntology2UriString());
				
				// Classification 
				String classification1String;
				Status classification1Status = this.owlCtxMatchMonitor.getClassification1Status();
				// Any status other than IN_PROGRESS or DONE shows as an empty field. The same rule
				// applies to the structure, word-relation and result-collection fields below.
				if (classification1Status == Status.IN_PROGRESS) classification1String = "Ontology 1 is being classified.";
				else if (classification1Status == Status.DONE) classification1String = "Ontology 1 has been classified.";
				else classification1String = EMPTY_STRING;
				this.mainWindow.getJTextFieldClassification1 ().setText (classification1String);
				
				String classification2String;
				Status classification2Status = this.owlCtxMatchMonitor.getClassification2Status();
				if (classification2Status == Status.IN_PROGRESS) classification2String = "Ontology 2 is being classified.";
				else if (classification2Status == Status.DONE) classification2String = "Ontology 2 has been classified.";
				else classification2String = EMPTY_STRING;
				this.mainWindow.getJTextFieldClassification2 ().setText (classification2String);
				
				// Entities quantities
				int classes1Quantities = this.owlCtxMatchMonitor.getClasses1Quantity();
				int properties1Quantities = this.owlCtxMatchMonitor.getProperties1Quantity();
				// A negative quantity means not known yet. In that case the field is left as it
				// was, which after the first-read wipe is empty.
				if (classes1Quantities >= 0) this.mainWindow.getJTextFieldQuantitiesClasses1 ().setText (Integer.toString (classes1Quantities));
				if (properties1Quantities >= 0) this.mainWindow.getJTextFieldQuantitiesProperties1 ().setText (Integer.toString (properties1Quantities));
				int classes2Quantities = this.owlCtxMatchMonitor.getClasses2Quantity();
				int properties2Quantities = this.owlCtxMatchMonitor.getProperties2Quantity();
				if (classes2Quantities >= 0) this.mainWindow.getJTextFieldQuantitiesClasses2 ().setText (Integer.toString (classes2Quantities));
				if (properties2Quantities >= 0) this.mainWindow.getJTextFieldQuantitiesProperties2 ().setText (Integer.toString (properties2Quantities));
				
				// Entities internal representations
				String ontology1StructureString;
				Status ontology1StructureStatus = this.owlCtxMatchMonitor.getStructure1Status();
				if (ontology1StructureStatus == Status.IN_PROGRESS) ontology1StructureString = "Internal representation of ontology 1 structure is being built.";
				else if (ontology1StructureStatus == Status.DONE) ontology1StructureString = "Internal representation of ontology 1 structure has been built.";
				else ontology1StructureString = EMPTY_STRING;
				this.mainWindow.getJTextFieldOwlStructure1 ().setText (ontology1StructureString);
				
				String ontology2StructureString;
				Status ontology2StructureStatus = this.owlCtxMatchMonitor.getStructure2Status();
				if (ontology2StructureStatus == Status.IN_PROGRESS) ontology2StructureString = "Internal representation of ontology 2 structure is being built.";
				else if (ontology2StructureStatus == Status.DONE) ontology2StructureString = "Internal representation of ontology 2 structure has been built.";
				else ontology2StructureString = EMPTY_STRING;
				this.mainWindow.getJTextFieldOwlStructure2 ().setText (ontology2StructureString);
				
				// Words meanings relations for classes words and properties words
				String classesWordsMeaningsRelationsString;
				Status classesWordsMeaningsRelationsStatus = this.owlCtxMatchMonitor.getClassesWordsMeaningsRelations();
				if (classesWordsMeaningsRelationsStatus == Status.IN_PROGRESS) classesWordsMeaningsRelationsString = "The relations between classes words meanings are being computed.";
				else if (classesWordsMeaningsRelationsStatus == Status.DONE) classesWordsMeaningsRelationsString = "The relations between classes words meanings have been computed.";
				else classesWordsMeaningsRelationsString = EMPTY_STRING;
				this.mainWindow.getJTextFieldClassesWordsMeaningsRelations().setText (classesWordsMeaningsRelationsString);
				
				String propertiesWordsMeaningsRelationsString;
				Status propertiesWordsMeaningsRelationsStatus = this.owlCtxMatchMonitor.getPropertiesWordsMeaningsRelations();
				if (propertiesWordsMeaningsRelationsStatus == Status.IN_PROGRESS) propertiesWordsMeaningsRelationsString = "The relations between properties words meanings are being computed.";
				else if (propertiesWordsMeaningsRelationsStatus == Status.DONE) propertiesWordsMeaningsRelationsString = "The relations between properties words meanings have been computed.";
				else propertiesWordsMeaningsRelationsString = EMPTY_STRING;
				this.mainWindow.getJTextFieldPropertiesWordsMeaningsRelations().setText (propertiesWordsMeaningsRelationsString);
				
				// Property matching phase
				int propertyMatchingPhase = this.owlCtxMatchMonitor.getPropertyMatchingPhase();
				// A negative phase leaves the field unchanged, like the quantities.
				if (propertyMatchingPhase >= 0) this.mainWindow.getJTextFieldPropertyMatchingPhase ().setText (Integer.toString (propertyMatchingPhase));
				
				// Class and property matching indexes
				int class1Index = this.owlCtxMatchMonitor.getClassMatchingIndex1();
				int property1Index = this.owlCtxMatchMonitor.getPropertyMatchingIndex1();
				int class2Index = this.owlCtxMatchMonitor.getClassMatchingIndex2();
				int property2Index = this.owlCtxMatchMonitor.getPropertyMatchingIndex2();
				// The maximum index is the quantity minus one, so indexes run from 0 to
				// quantity-1. A quantity of 0 gives -1, which suppresses the whole index line.
				int class1MaxIndex = this.owlCtxMatchMonitor.getClassMatchingQuantity1()-1;
				int property1MaxIndex = this.owlCtxMatchMonitor.getPropertyMatchingQuantity1()-1;
				int class2MaxIndex = this.owlCtxMatchMonitor.getClassMatchingQuantity2()-1;
				int property2MaxIndex = this.owlCtxMatchMonitor.getPropertyMatchingQuantity2()-1;
				String indexString;
				// The text is built only when both sides have at least one entity. Example:
				// quantities 10 and 7, current indexes 3 and -1, give "3/9 x ?/6".
				if (class1MaxIndex >= 0 && class2MaxIndex >= 0)
				{
					// A negative current index is shown as "?" while the maximum is still printed.
					indexString = (class1Index >= 0) ? Integer.toString (class1Index) : "?";
					indexString += "/" + Integer.toString (class1MaxIndex) + " x ";
					indexString += (class2Index >= 0) ? Integer.toString (class2Index) : "?";
					indexString += "/" + Integer.toString (class2MaxIndex);
					
					this.mainWindow.getJTextFieldClassMatchingIndex ().setText (indexString);
				}
				// Same format as the class line. The property field is updated only when both
				// property quantities are positive.
				if (property1MaxIndex >= 0 && property2MaxIndex >= 0)
				{
					indexString = (property1Index >= 0) ? Integer.toString (property1Index) : "?";
					indexString += "/" + Integer.toString (property1MaxIndex) + " x ";
					indexString += (property2Index >= 0) ? Integer.toString (property2Index) : "?";
					indexString += "/" + Integer.toString (property2MaxIndex);

					this.mainWindow.getJTextFieldPropertyMatchingIndex ().setText (indexString);
				}
				
				// Collecting results
				String collectingResultsString;
				Status collectingResultsStatus = this.owlCtxMatchMonitor.getCollectingResultsStatus();
				if (collectingResultsStatus == Status.IN_PROGRESS) collectingResultsString = "The final results are being collected.";
				else if (collectingResultsStatus == Status.DONE) collectingResultsString = "The final results have been collected.";
				else collectingResultsString = EMPTY_STRING;
				this.mainWindow.getJTextFieldCollectingResults ().setText (collectingResultsString);
				
				// Matching in progress
				if (this.owlCtxMatchMonitor.isInProgress() && this.testsThread.isAlive())
				{
					// Matching in progress
					this.mainWindow.getJTextFieldMatchingInProgress().setBackground (MATCHING_IN_PROGRESS_BACKGROUND);
					this.mainWindow.getJTextFieldMatchingInProgress().setForeground (MATCHING_IN_PROGRESS_FOREGROUND);
					this.mainWindow.getJTextFieldMatchingInProgress().setText (MATCHING_IN_PROGRESS_TEXT);
				}
				else
				{
					// No matching is in progress
					this.mainWindow.getJTextFieldMatchingInProgress().setBackground (MATCHING_NOT_IN_PROGRESS_BACKGROUND);
					this.mainWindow.getJTextFieldMatchingInProgress().setForeground (MATCHING_NOT_IN_PROGRESS_FOREGROUND);
					this.mainWindow.getJTextFieldMatchingInProgress().setText (MATCHING_NOT_IN_PROGRESS_TEXT);
					
					// Outside a run, the ontology URI colours are reset so a first-read highlight
					// cannot stay on.
					this.mainWindow.getJTextFieldOntology1UriString().setForeground (ONTOLOGY_NORMAL_FOREGROUND);
					this.mainWindow.getJTextFieldOntology1UriString().setBackground (ONTOLOGY_NORMAL_BACKGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setForeground (ONTOLOGY_NORMAL_FOREGROUND);
					this.mainWindow.getJTextFieldOntology2UriString().setBackground (ONTOLOGY_NORMAL_BACKGROUND);
				}
				
				// Final checkings
				if (! this.testsThread.isAlive ())
				{
					// Testing thread is dead - stop this timer task
					this.cancel ();
					
					this.mainWindow.getJTextFieldTimerTaskStatus ().setText ("Monitor has been stopped.");
					// The label goes back to Start here because doOaei2006Tests will now take its
					// start branch on the next click.
					this.mainWindow.getJButtonDoTests().setText (BUTTON_DO_TESTS_START);
				}
			}
			catch (Exception e) {}
			
			// Done
			return;
		}
	}

	
	/**
	 * Starts all configured OAEI 2006 tests, or stops the matching if the tests are running
	 */
	private void doOaei2006Tests ()
	{
		// A new run starts only when no tests thread exists yet or the previous one has finished.
		// While a thread is still alive, the same button asks the monitor to stop matching
		// instead, so the button never starts a second concurrent run.
		if (this.oaei2006TestsThread == null || !this.oaei2006TestsThread.isAlive ())
		{
			// The start button is disabled
			this.getJButtonDoTests().setEnabled (false);
			
			// Reset monitor - create a new one
			this.owlCtxMatchMonitor = new OwlCtxMatchMonitor ();
			
			// Construct the tests thread
			this.oaei2006TestsThread = new Oaei2006TestsThread (this.logFile, this, this.owlCtxMatchConfig, this.owlCtxMatchMonitor);

			// Construct the timer to read the OWL-CtxMatch internal state
			TimerTask testsMonitorTimerTask = new Oaei2006TimerTask (this, this.owlCtxMatchMonitor, this.oaei2006TestsThread);
			// A separate Timer is created for every run. Its only scheduled task cancels itself
			// once the tests thread has died; its thread is a daemon, so it never keeps the JVM
			// alive.
			Timer timer = new Timer (true);

			// Set an exception handler
			this.oaei2006TestsThread.setUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler ()
			{
				public void uncaughtException (Thread t, Throwable e)
				{
					e.printStackTrace (MainWindow.this.getMainWindow().logFile);
					// The log is flushed right away so the trace is on disk even if the
					// application ends soon after.
					MainWindow.this.logFile.flush();
					MainWindow.this.getMainWindow().appendToJTextAreaReport (e.getClass().toString() + ": " + e.getMessage ());
				}
			});
			
			// The button becomes a stop button and is enabled again
			this.getJButtonDoTests().setText (BUTTON_DO_TESTS_STOP);
			// The button was disabled at the top of this branch. That covers the whole setup, so a
			// second click cannot build a second thread in the meantime.
			this.getJButtonDoTests().setEnabled (true);

			// Start the Oaei2006TestsThread
			this.oaei2006TestsThread.start ();
			
			// Start the timer task
			timer.schedule (testsMonitorTimerTask, 0, TIMER_TASK_PERIOD);
		}
		else
		{
			// Interrupt the matching
			this.owlCtxMatchMonitor.stopMatching ();
		}

		// Done
		return;
	}
	
	/**
	 * Disposes this window and notifies the thread waiting on the notify object.
	 */
	public void dispose ()
	{
		// Perform the normal disposing
		super.dispose();

		// Logging
		this.logFile.println ("Main window disposed.");
		
		// Unblock the main thread
		synchronized (this.notifyObject) 
		{
			// notify() wakes only one thread waiting on notifyObject. It must be called while
			// holding that object's monitor, which is why the call sits inside synchronized.
			this.notifyObject.notify ();
		}

		// Done
		return;
	}
	

	/**
	 * Returns the report text area
	 * @return {@link JTextArea} is a reference to the report
	 */
	private JTextArea getJTextAreaReport ()
	{
		if (this.jTextAreaReport == null)
		{
			this.jTextAreaReport = new JTextArea();
			// The report is read-only for the user. Text is added only through
			// appendToJTextAreaReport.
			this.jTextAreaReport.setEditable (false);
		}
		return this.jTextAreaReport;
	}


	/**
	 * Clears the JTextAreaReport
	 */
	public void clearJTextAreaReport ()
	{
		// This uses the field directly. The area already exists because initialize() builds the
		// scroll pane that creates it, so this must not be called before construction ends.
		this.jTextAreaReport.setText("");
	}

	
	/**
	 * Appends a new line at the bottom of the report contained in the <tt>jTextAreaReport</tt>
	 * @param text is a text to append
	 */
	public void appendToJTextAreaReport (String text)
	{
		// Append specified text in the correct place
		this.getJTextAreaReport().append (text + NEW_LINE);
		
		// The end of the scrollbar has to be in View
		JScrollBar verticalScrollBar = this.getJScrollPaneReport().getVerticalScrollBar();
		// Moving to the maximum keeps the newest report line visible after each append.
		verticalScrollBar.setValue (verticalScrollBar.getMaximum());
		
		// Done.
		return;
	}	
	
	
	/**
	 * This method returns a text field in which Uri of the first ontology is shown
	 * @return {@link JTextField} being a text field with Uri of the first ontology
	 */
	private javax.swing.JTextField getJTextFieldOntology1UriString() 
	{
		if (this.jTextFieldOntology1UriString == null)
		{
			this.jTextFieldOntology1UriString = new JTextField();
			this.jTextFieldOntology1UriString.setEditable (false);
			// These normal colours are the ones the timer task restores after highlighting.
			this.jTextFieldOntology1UriString.setForeground (ONTOLOGY_NORMAL_FOREGROUND);
			this.jTextFieldOntology1UriString.setBackground (ONTOLOGY_NORMAL_BACKGROUND);
		}
		return this.jTextFieldOntology1UriString;
	}

	
	/**
	 * This method returns a text field in which Uri of the second ontology is shown
	 * @return {@link JTextField} being a text field with Uri of the second ontology
	 */
	private javax.swing.JTextField getJTextFieldOntology2UriString() 
	{
		if (this.jTextFieldOntology2UriString == null)
		{
			this.jTextFieldOntology2UriString = new JTextField();
			this.jTextFieldOntology2UriString.setEditable (false);
			this.jTextFieldOntology2UriString.setForeground (ONTOLOGY_NORMAL_FOREGROUND);
			this.jTextFieldOntology2UriString.setBackground (ONTOLOGY_NORMAL_BACKGROUND);
		}
		return this.jTextFieldOntology2UriString;
	}


	/**
	 * Returns a button in the top right part of the main window
	 * @return {@link JButton} is a save configuration button
	 */
	private JButton getJButtonSaveConfiguration ()
	{
		if (this.jButtonSaveConfiguration == null)
		{
			this.jButtonSaveConfiguration = new JButton();
			this.jButtonSaveConfiguration.setBounds (new Rectangle (472, 22, 127, 27));
			this.jButtonSaveConfiguration.setText("Save config");
			this.jButtonSaveConfiguration.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (ActionEvent e)
				{
					try
					{
						// Ask whether user wants to save the configuration
						if (JOptionPane.showConfirmDialog (MainWindow.this.getMainWindow(), "Do you want to save configuration?", "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
						{
							// Save configuration in the file
							MainWindow.this.getMainWindow().owlCtxMatchConfig.saveConfiguration();
						}
					}
					catch (Exception exception)
					{
						// An exception occured
						JOptionPane.showMessageDialog (MainWindow.this.getMainWindow(), exception.getMessage(), exception.getClass().toString(), JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return this.jButtonSaveConfiguration;
	}

	
	/**
	 * Returns the scroll pane containing the report
	 * 
	 * @return {@link JScrollPane} is the scroll pane containing the report
	 */
	private JScrollPane getJScrollPaneReport() 
	{
		// Initialize the scroll pane only once
		if (this.jScrollPaneReport == null)
		{
			this.jScrollPaneReport = new JScrollPane();
			this.jScrollPaneReport.setBounds (new Rectangle (14, 375, 589, 120));
			// Both scrollbars are always shown, so the viewport size stays the same as lines are
			// added.
			this.jScrollPaneReport.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			this.jScrollPaneReport.setVerticalScrollBarPolicy (ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			this.jScrollPaneReport.setViewportView (this.getJTextAreaReport());
		}
		return this.jScrollPaneReport;
	}


	/**
	 * Constructs the JPanel containing components dedicated to
	 * show the internal state of OWL-CtxMatch 
	 * 
	 * @return JPanel is a configured JPanel concerning the OWL-CtxMatch
	 */
	private JPanel getJPanelOwlCtxMatchMonitor ()
	{
		if (this.jPanelOwlCtxMatchMonitor == null)
		{
			this.jPanelOwlCtxMatchMonitor = new JPanel();
			// BoxLayout must be given the same container it lays out. The getter is safe to call
			// here because the field was assigned on the line before, so the null check fails and
			// no recursion happens.
			this.jPanelOwlCtxMatchMonitor.setLayout(new BoxLayout(this.getJPanelOwlCtxMatchMonitor(), BoxLayout.Y_AXIS));
			this.jPanelOwlCtxMatchMonitor.setBounds(new Rectangle(15, 99, 584, 268));
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelOntology1Description(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelOntology2Description(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelClassification(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelEntitiesQuantities(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelOwlStructures(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelWordsMeaningsRelations(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelPropertyMatching(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelClassMatching(), null);
			this.jPanelOwlCtxMatchMonitor.add(this.getJPanelCollectingResults(), null);
		}
		return this.jPanelOwlCtxMatchMonitor;
	}

	
	/**
	 * Returns a panel displaying ontology one description
	 *   
	 * @return {@link JPanel} is the panel containing an information about ontology 1
	 */
	private JPanel getJPanelOntology1Description ()
	{
		if (this.jPanelOntology1Description == null)
		{
			this.jLabelOntology1Uri = new JLabel();
			this.jLabelOntology1Uri.setText("Ontology 1 Uri: ");
			this.jLabelOntology1Uri.setForeground (ONTOLOGY_NORMAL_FOREGROUND);
			this.jLabelOntology1Uri.setBackground (ONTOLOGY_NORMAL_BACKGROUND);
			this.jPanelOntology1Description = new JPanel();
			// Same pattern: the field is already set, so the getter returns the panel under
			// construction instead of recursing.
			this.jPanelOntology1Description.setLayout (new BoxLayout (this.getJPanelOntology1Description(), BoxLayout.X_AXIS));
			this.jPanelOntology1Description.add (this.jLabelOntology1Uri, null);
			this.jPanelOntology1Description.add (this.getJTextFieldOntology1UriString (), null);
		}
		
		return this.jPanelOntology1Description;
	}


	/**
	 * Returns a panel displaying ontology two description
	 * 
	 * @return {@link JPanel} is the panel containing an information about ontology 2
	 */
	private JPanel getJPanelOntology2Description ()
	{
		if (this.jPanelOntology2Description == null)
		{
			this.jLabelOntology2Uri = new JLabel();
			this.jLabelOntology2Uri.setText("Ontology 2 Uri: ");
			this.jLabelOntology2Uri.setForeground (ONTOLOGY_NORMAL_FOREGROUND);
			this.jLabelOntology2Uri.setBackground (ONTOLOGY_NORMAL_BACKGROUND);
			this.jPanelOntology2Description = new JPanel();
			// As above, the getter returns the panel just assigned to the field.
			this.jPanelOntology2Description.setLayout (new BoxLayout (this.getJPanelOntology2Description(), BoxLayout.X_AXIS));
			this.jPanelOntology2Description.add (this.jLabelOntology2Uri, null);
			this.jPanelOntology2Description.add (this.getJTextFieldOntology2UriString(), null);
		}
		return this.jPanelOntology2Description;
	}

	
	/**
	 * Returns a panel showing a classification status
	 *  
	 * @return {@link JPanel} is a classification status panel
	 */
	private JPanel getJPanelClassification ()
	{
		if (this.jPanelClassification == null)
		{
			GridLayout gridLayout = new GridLayout();
			// One row and two columns with a 20 px gap put the ontology 1 and ontology 2 statuses
			// side by side.
			gridLayout.setRows (1);
			gridLayout.setHgap (20);
			gridLayout.setColumns (2);
			this.jPanelClassification = new JPanel();
			this.jPanelClassification.setLayout (gridLayout);
			this.jPanelClassification.add (this.getJTextFieldClassification1(), null);
			this.jPanelClassification.add (this.getJTextFieldClassification2(), null);
		}
		return this.jPanelClassification;
	}

	
	/**
	 * Returns entities quantities of the owl-ctx-match monitor panel
	 * 
	 * @return {@link JPanel} is the entities quantities panel
	 */
	private JPanel getJPanelEntitiesQuantities ()
	{
		if (this.jPanelEntitiesQuantities == null)
		{
			this.jPanelEntitiesQuantities = new JPanel();
			// As above. The preferred size of 304 by 86 gives the three stacked rows of labels,
			// classes and properties.
			this.jPanelEntitiesQuantities.setLayout (new BoxLayout (this.getJPanelEntitiesQuantities(), BoxLayout.Y_AXIS));
			this.jPanelEntitiesQuantities.setPreferredSize (new Dimension (304, 86));
			this.jPanelEntitiesQuantities.add (this.getJPanelQuantitiesLabels(), null);
			this.jPanelEntitiesQuantities.add (this.getJPanelQuantitiesClasses(), null);
			this.jPanelEntitiesQuantities.add (this.getJPanelQuantitiesProperties(), null);
		}
		return this.jPanelEntitiesQuantities;
	}


	/**
	 * Returns a panel containing a description of owl structure for ontologies
	 * 
	 * @return {@link JPanel} is a panel with an owl structure description for ontologies
	 */
	private JPanel getJPanelOwlStructures ()
	{
		if (this.jPanelOwlStructures == null)
		{
			GridLayout gridLayout4 = new GridLayout();
			// Two rows in one column stack the ontology 1 and ontology 2 structure messages.
			gridLayout4.setRows (2);
			gridLayout4.setHgap (0);
			gridLayout4.setColumns (1);
			this.jPanelOwlStructures = new JPanel();
			this.jPanelOwlStructures.setLayout(gridLayout4);
			this.jPanelOwlStructures.add (this.getJTextFieldOwlStructure1(), null);
			this.jPanelOwlStructures.add (this.getJTextFieldOwlStructure2(), null);
		}
		return this.jPanelOwlStructures;
	}

	
	/**
	 * Returns a text field with a first classification information
	 * @return {@link JTextField} with a first classification information
	 */
	private javax.swing.JTextField getJTextFieldClassification1()
	{
		if (this.jTextFieldClassification1 == null)
		{
			this.jTextFieldClassification1 = new JTextField();
			this.jTextFieldClassification1.setEditable (false);
		}
		return this.jTextFieldClassification1;
	}
	
	
	/**
	 * Returns a text field with a second classification information
	 * @return {@link JTextField} with a second classification information
	 */
	private javax.swing.JTextField getJTextFieldClassification2()
	{
		if (this.jTextFieldClassification2 == null)
		{
			this.jTextFieldClassification2 = new JTextField();
			this.jTextFieldClassification2.setEditable (false);
		}
		return this.jTextFieldClassification2;
	}

	
	/**
	 * Returns labels of the quantities panel
	 * 
	 * @return {@link JPanel} is a panel with text labels
	 */
	private JPanel getJPanelQuantitiesLabels ()
	{
		if (this.jPanelQuantitiesLabels == null)
		{
			this.jLabelQuantitiesOntology2 = new JLabel();
			this.jLabelQuantitiesOntology2.setText("Ontology 2 Quantities");
			this.jLabelQuantitiesOntology2.setHorizontalAlignment (SwingConstants.CENTER);
			this.jLabelQuantitiesOntology1 = new JLabel();
			this.jLabelQuantitiesOntology1.setText("Ontology 1 Quantities");
			this.jLabelQuantitiesOntology1.setHorizontalAlignment (SwingConstants.CENTER);
			this.jLabelQuantitiesOntology1.setHorizontalTextPosition (SwingConstants.TRAILING);
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows (1);
			gridLayout1.setColumns (2);
			this.jPanelQuantitiesLabels = new JPanel();
			this.jPanelQuantitiesLabels.setLayout(gridLayout1);
			this.jPanelQuantitiesLabels.add (this.jLabelQuantitiesOntology1, null);
			this.jPanelQuantitiesLabels.add (this.jLabelQuantitiesOntology2, null);
		}
		
		return this.jPanelQuantitiesLabels;
	}

	
	/**
	 * Returns a panel showing a quantities of classes for both ontologies
	 * 
	 * @return {@link JPanel} is a panel quantities classes panel
	 */
	private JPanel getJPanelQuantitiesClasses ()
	{
		if (this.jPanelQuantitiesClasses == null)
		{
			this.jLabelQuantitiesClasses2 = new JLabel();
			this.jLabelQuantitiesClasses2.setText ("Classes 2: ");
			this.jLabelQuantitiesClasses2.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jLabelQuantitiesClasses1 = new JLabel();
			this.jLabelQuantitiesClasses1.setText ("Classes 1: ");
			this.jLabelQuantitiesClasses1.setHorizontalAlignment(SwingConstants.RIGHT);
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows (1);
			// Four columns: label and value for ontology 1, then label and value for ontology 2.
			gridLayout2.setColumns (4);
			this.jPanelQuantitiesClasses = new JPanel();
			this.jPanelQuantitiesClasses.setLayout (gridLayout2);
			this.jPanelQuantitiesClasses.add (this.jLabelQuantitiesClasses1, null);
			this.jPanelQuantitiesClasses.add (this.getJTextFieldQuantitiesClasses1(), null);
			this.jPanelQuantitiesClasses.add (this.jLabelQuantitiesClasses2, null);
			this.jPanelQuantitiesClasses.add (this.getJTextFieldQuantitiesClasses2(), null);
		}
		
		return this.jPanelQuantitiesClasses;
	}

	
	/**
	 * Returns a panel showing a quantities of properties for both ontologies
	 * 
	 * @return {@link JPanel} is a panel with a properties quantities and <tt>jLabelQuantitiesProperties1/2</tt>
	 */
	private JPanel getJPanelQuantitiesProperties ()
	{
		if (this.jPanelQuantitiesProperties == null)
		{
			this.jLabelQuantitiesProperties2 = new JLabel();
			this.jLabelQuantitiesProperties2.setText ("Properties 2: ");
			this.jLabelQuantitiesProperties2.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jLabelQuantitiesProperties1 = new JLabel();
			this.jLabelQuantitiesProperties1.setText ("Properties 1: ");
			this.jLabelQuantitiesProperties1.setHorizontalAlignment(SwingConstants.RIGHT);
			GridLayout gridLayout3 = new GridLayout();
			gridLayout3.setRows (1);
			gridLayout3.setColumns (4);
			this.jPanelQuantitiesProperties = new JPanel();
			this.jPanelQuantitiesProperties.setLayout (gridLayout3);
			this.jPanelQuantitiesProperties.add (this.jLabelQuantitiesProperties1, null);
			this.jPanelQuantitiesProperties.add (this.getJTextFieldQuantitiesProperties1(), null);
			this.jPanelQuantitiesProperties.add (this.jLabelQuantitiesProperties2, null);
			this.jPanelQuantitiesProperties.add (this.getJTextFieldQuantitiesProperties2(), null);
		}
		
		return this.jPanelQuantitiesProperties;
	}

	
	/**
	 * This method returns a text field in which quantity of classes of first ontology
	 * @return {@link JTextField} being a text field with quantity of classes of first ontology
	 */
	private javax.swing.JTextField getJTextFieldQuantitiesClasses1() 
	{
		if (this.jTextFieldQuantitiesClasses1 == null)
		{
			this.jTextFieldQuantitiesClasses1 = new JTextField();
			this.jTextFieldQuantitiesClasses1.setEditable (false);
		}
		return this.jTextFieldQuantitiesClasses1;
	}

	
	/**
	 * This method returns a text field in which quantity of classes of second ontology
	 * @return {@link JTextField} being a text field with quantity of classes of second ontology
	 */
	private javax.swing.JTextField getJTextFieldQuantitiesClasses2() 
	{
		if (this.jTextFieldQuantitiesClasses2 == null)
		{
			this.jTextFieldQuantitiesClasses2 = new JTextField();
			this.jTextFieldQuantitiesClasses2.setEditable (false);
		}
		return this.jTextFieldQuantitiesClasses2;
	}

	
	/**
	 * This method returns a text field in which quantity of properties of first ontology
	 * @return {@link JTextField} being a text field with quantity of properties of first ontology
	 */
	private javax.swing.JTextField getJTextFieldQuantitiesProperties1() 
	{
		if (this.jTextFieldQuantitiesProperties1 == null)
		{
			this.jTextFieldQuantitiesProperties1 = new JTextField();
			this.jTextFieldQuantitiesProperties1.setEditable (false);
		}
		return this.jTextFieldQuantitiesProperties1;
	}

	
	/**
	 * This method returns a text field in which quantity of properties of second ontology
	 * @return {@link JTextField} being a text field with quantity of properties of second ontology
	 */
	private javax.swing.JTextField getJTextFieldQuantitiesProperties2() 
	{
		if (this.jTextFieldQuantitiesProperties2 == null)
		{
			this.jTextFieldQuantitiesProperties2 = new JTextField();
			this.jTextFieldQuantitiesProperties2.setEditable (false);
		}
		return this.jTextFieldQuantitiesProperties2;
	}

	
	/**
	 * This method returns a text field in which TimerTask status is shown
	 * @return {@link JTextField} being a text field with TimerTask status
	 */
	private javax.swing.JTextField getJTextFieldTimerTaskStatus() 
	{
		if (this.jTextFieldTimerTaskStatus == null)
		{
			this.jTextFieldTimerTaskStatus = new JTextField();
			// The timer task writes here on every tick, and writes the final stop text when it
			// cancels.
			this.jTextFieldTimerTaskStatus.setBounds (new Rectangle (123, 70, 304, 20));
			this.jTextFieldTimerTaskStatus.setEditable (false);
		}
		return this.jTextFieldTimerTaskStatus;
	}

	
	/**
	 * Returns an information about owl structure of the first ontology
	 * 
	 * @return {@link JTextField} is a text field with an information about owl structure of the first ontology
	 */
	private JTextField getJTextFieldOwlStructure1 ()
	{
		if (this.jTextFieldOwlStructure1 == null)
		{
			this.jTextFieldOwlStructure1 = new JTextField();
			this.jTextFieldOwlStructure1.setEditable (false);
		}
		return this.jTextFieldOwlStructure1;
	}


	/**
	 * Returns an information about owl structure of the second ontology
	 * 
	 * @return JTextField is a text field with an information about owl structure of the second ontology
	 */
	private JTextField getJTextFieldOwlStructure2 ()
	{
		if (this.jTextFieldOwlStructure2 == null)
		{
			this.jTextFieldOwlStructure2 = new JTextField();
			this.jTextFieldOwlStructure2.setEditable (false);
		}
		return this.jTextFieldOwlStructure2;
	}
	
	
	/**
	 * Returns a panel containing information about classes and properties words meanings for both ontologies
	 * 
	 * @return {@link JPanel} is a panel containing classes and properties words meanings relations
	 */
	private JPanel getJPanelWordsMeaningsRelations ()
	{
		if (this.jPanelWordsMeaningsRelations == null)
		{
			GridLayout gridLayout6 = new GridLayout();
			// Two rows: class word relations above, property word relations below.
			gridLayout6.setRows (2);
			gridLayout6.setHgap (0);
			gridLayout6.setColumns (1);
			this.jPanelWordsMeaningsRelations = new JPanel();
			this.jPanelWordsMeaningsRelations.setLayout(gridLayout6);
			this.jPanelWordsMeaningsRelations.add (this.getJTextFieldClassesWordsMeaningsRelations(), null);
			this.jPanelWordsMeaningsRelations.add (this.getJTextFieldPropertiesWordsMeaningsRelations(), null);
		}
		
		return this.jPanelWordsMeaningsRelations;
	}

	
	/**
	 * Returns a panel containing information about property matching
	 * 
	 * @return {@link JPanel} is a panel containing property matching information
	 */
	private JPanel getJPanelPropertyMatching ()
	{
		if (this.jPanelPropertyMatching == null)
		{
			this.jLabelPropertyMatchingIndex = new JLabel();
			this.jLabelPropertyMatchingIndex.setText ("Properties Indexes: ");
			this.jLabelPropertyMatchingIndex.setHorizontalAlignment (SwingConstants.RIGHT);
			this.jLabelPropertyMatchingPhase = new JLabel();
			this.jLabelPropertyMatchingPhase.setText("Property Matching Phase:");
			this.jLabelPropertyMatchingPhase.setHorizontalAlignment (SwingConstants.RIGHT);
			GridLayout gridLayout5 = new GridLayout();
			gridLayout5.setRows (1);
			gridLayout5.setColumns (4);
			this.jPanelPropertyMatching = new JPanel();
			this.jPanelPropertyMatching.setLayout(gridLayout5);
			this.jPanelPropertyMatching.add (this.jLabelPropertyMatchingPhase, null);
			this.jPanelPropertyMatching.add (this.getJTextFieldPropertyMatchingPhase(), null);
			this.jPanelPropertyMatching.add (this.jLabelPropertyMatchingIndex, null);
			this.jPanelPropertyMatching.add (this.getJTextFieldPropertyMatchingIndex(), null);
		}
		return this.jPanelPropertyMatching;
	}


	/**
	 * Returns a panel containing information about class matching
	 * 
	 * @return {@link JPanel} is a panel with class matching information
	 */
	private JPanel getJPanelClassMatching ()
	{
		if (this.jPanelClassMatching == null)
		{
			this.jLabelClassMatchingIndex = new JLabel();
			this.jLabelClassMatchingIndex.setText ("Classes Indeexes: ");
			this.jLabelClassMatchingIndex.setHorizontalAlignment (SwingConstants.RIGHT);
			this.jLabelClassMatchingEmpty = new JLabel();
			// An empty label fills the first cell, matching the phase label in the property row.
			this.jLabelClassMatchingEmpty.setText("");
			GridLayout gridLayout7 = new GridLayout();
			gridLayout7.setRows (1);
			gridLayout7.setColumns (4);
			this.jPanelClassMatching = new JPanel();
			this.jPanelClassMatching.setLayout(gridLayout7);
			this.jPanelClassMatching.add (this.jLabelClassMatchingEmpty, null);
			this.jPanelClassMatching.add (this.getJTextFieldClassMatchingEmpty(), null);
			this.jPanelClassMatching.add (this.jLabelClassMatchingIndex, null);
			this.jPanelClassMatching.add (this.getJTextFieldClassMatchingIndex(), null);
		}
		return this.jPanelClassMatching;
	}


	/**
	 * Returns a text field with an information about classes words meaning relations
	 * 
	 * @return {@link JTextField} text field with an information about classes words meaning relations
	 */
	private JTextField getJTextFieldClassesWordsMeaningsRelations ()
	{
		if (this.jTextFieldClassesWordsMeaningsRelations == null)
		{
			this.jTextFieldClassesWordsMeaningsRelations = new JTextField();
			this.jTextFieldClassesWordsMeaningsRelations.setEditable (false);
		}
		return this.jTextFieldClassesWordsMeaningsRelations;
	}


	/**
	 * Returns a text field with information about properties words meaning relations
	 * 
	 * @return {@link JTextField} with an information about properties words meaning relations
	 */
	private JTextField getJTextFieldPropertiesWordsMeaningsRelations ()
	{
		if (this.jTextFieldPropertiesWordsMeaningsRelations == null)
		{
			this.jTextFieldPropertiesWordsMeaningsRelations = new JTextField();
			this.jTextFieldPropertiesWordsMeaningsRelations.setEditable (false);
		}
		return this.jTextFieldPropertiesWordsMeaningsRelations;
	}

	
	/**
	 * Returns a text field with a current property matching phase
	 * 
	 * @return {@link JTextField} with a current property matching phase
	 */
	private JTextField getJTextFieldPropertyMatchingPhase ()
	{
		if (this.jTextFieldPropertyMatchingPhase == null)
		{
			this.jTextFieldPropertyMatchingPhase = new JTextField();
			this.jTextFieldPropertyMatchingPhase.setEditable (false);
		}
		return this.jTextFieldPropertyMatchingPhase;
	}


	/**
	 * Returns a text field with a current property matching indexes information
	 * 
	 * @return {@link JTextField} is a text field with current property matching indexes information
	 */
	private JTextField getJTextFieldPropertyMatchingIndex ()
	{
		if (this.jTextFieldPropertyMatchingIndex == null)
		{
			this.jTextFieldPropertyMatchingIndex = new JTextField();
			this.jTextFieldPropertyMatchingIndex.setEditable (false);
		}
		return this.jTextFieldPropertyMatchingIndex;
	}

	
	/**
	 * Returns an empty (to take up space) text field
	 * 
	 * @return {@link JTextField} is an empty text field
	 */
	private JTextField getJTextFieldClassMatchingEmpty ()
	{
		if (this.jTextFieldClassMatchingEmpty == null)
		{
			this.jTextFieldClassMatchingEmpty = new JTextField();
			this.jTextFieldClassMatchingEmpty.setEditable (false);
			// This hidden field only fills a grid cell. It keeps the class index label and field
			// in the same columns as the property row above, which also has four columns.
			this.jTextFieldClassMatchingEmpty.setVisible (false);
		}
		return this.jTextFieldClassMatchingEmpty;
	}


	/**
	 * Returns a text field with information about class matching indexes
	 * 
	 * @return {@link JTextField} is a text field with information about class matching indexes
	 */
	private JTextField getJTextFieldClassMatchingIndex ()
	{
		if (this.jTextFieldClassMatchingIndex == null)
		{
			this.jTextFieldClassMatchingIndex = new JTextField();
			this.jTextFieldClassMatchingIndex.setEditable (false);
		}
		return this.jTextFieldClassMatchingIndex;
	}
	
	
	/**
	 * Returns a panel containing an information about collecting results procedure
	 * 
	 * @return {@link JPanel} is a panel with collecting results information
	 */
	private JPanel getJPanelCollectingResults ()
	{
		if (this.jPanelCollectingResults == null)
		{
			GridLayout gridLayout8 = new GridLayout();
			gridLayout8.setRows (1);
			gridLayout8.setColumns (1);
			this.jPanelCollectingResults = new JPanel();
			this.jPanelCollectingResults.setLayout(gridLayout8);
			this.jPanelCollectingResults.add (this.getJTextFieldCollectingResults(), null);
		}
		return this.jPanelCollectingResults;
	}


	/**
	 * Returns a text field with information about final results collection
	 * 
	 * @return {@link JTextField} with information about final results collection
	 */
	private JTextField getJTextFieldCollectingResults ()
	{
		if (this.jTextFieldCollectingResults == null)
		{
			this.jTextFieldCollectingResults = new JTextField();
			this.jTextFieldCollectingResults.setEditable (false);
		}
		return this.jTextFieldCollectingResults;
	}


	/**
	 * Returns a text field with information about doing OWL-CtxMatch matching
	 * 
	 * @return {@link JTextField} is a text field containing OWL-CtxMatch in progress status
	 */
	private JTextField getJTextFieldMatchingInProgress ()
	{
		if (this.jTextFieldMatchingInProgress == null)
		{
			this.jTextFieldMatchingInProgress = new JTextField();
			// It sits on the same row as the timer-status field at x 123 to 427, to its right.
			this.jTextFieldMatchingInProgress.setBounds (new Rectangle (433, 69, 168, 20));
			this.jTextFieldMatchingInProgress.setHorizontalAlignment (SwingConstants.CENTER);
			this.jTextFieldMatchingInProgress.setEditable (false);
			this.jTextFieldMatchingInProgress.setFont (new Font("Dialog", Font.BOLD, 12));
			// The initial look matches the not-in-progress state the timer task sets, so the field
			// looks the same before the first run and after each run.
			this.jTextFieldMatchingInProgress.setBackground (MATCHING_NOT_IN_PROGRESS_BACKGROUND);
			this.jTextFieldMatchingInProgress.setForeground (MATCHING_NOT_IN_PROGRESS_FOREGROUND);
			this.jTextFieldMatchingInProgress.setText (MATCHING_NOT_IN_PROGRESS_TEXT);
		}
		return this.jTextFieldMatchingInProgress;
	}


	/**
	 * This method initializes jCheckBoxConference
	 */
	private JCheckBox getJCheckBoxConference ()
	{
		if (this.jCheckBoxConference == null)
		{
			this.jCheckBoxConference = new JCheckBox();
			// The initial selection comes from the configuration and is set before the listener is
			// added, so it does not write back into the configuration.
			this.jCheckBoxConference.setSelected (this.owlCtxMatchConfig.getConferenceSettings().isConferenceActive());
			this.jCheckBoxConference.setText("Conference");
			this.jCheckBoxConference.setSize (new Dimension (91, 24));
			this.jCheckBoxConference.setLocation (new Point (240, 3));
			this.jCheckBoxConference.addItemListener (new java.awt.event.ItemListener()
			{
				public void itemStateChanged (java.awt.event.ItemEvent e)
				{
					// Read what is the state of this check box
					ConferenceSettings conferenceSettings = MainWindow.this.getMainWindow().owlCtxMatchConfig.getConferenceSettings();
					
					// SELECTED and DESELECTED are the only state changes an ItemEvent reports for
					// a check box. Each one is mirrored straight into the configuration, with no
					// confirmation.
					switch (e.getStateChange())
					{ 
						case ItemEvent.SELECTED:
							// The check box has been selected
							conferenceSettings.setConferenceActive (true);
							break;
					
						case ItemEvent.DESELECTED:
							// The check box has been deselected
							conferenceSettings.setConferenceActive (false);
							break;
					}
				}
			});
		}
		return this.jCheckBoxConference;
	}


	/**
	 * This method initializes jButtonConfigureConference	
	 */
	private JButton getJButtonConfigureConference ()
	{
		if (this.jButtonConfigureConference == null)
		{
			this.jButtonConfigureConference = new JButton();
			this.jButtonConfigureConference.setText("Configure...");
			this.jButtonConfigureConference.setSize (new Dimension (109, 26));
			this.jButtonConfigureConference.setToolTipText ("Configure conference tests...");
			this.jButtonConfigureConference.setPreferredSize (new Dimension (109, 26));
			this.jButtonConfigureConference.setLocation (new Point (346, 2));
			this.jButtonConfigureConference.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Create a ConferenceConfigure window
					new ConferenceConfigure (MainWindow.this.getMainWindow(), MainWindow.this.owlCtxMatchConfig);
				}
			});
		}
		return this.jButtonConfigureConference;
	}


	/**
	 * This method initializes jCheckBoxCustom
	 */
	private JCheckBox getJCheckBoxCustom ()
	{
		if (this.jCheckBoxCustom == null)
		{
			this.jCheckBoxCustom = new JCheckBox();
			// As for Conference: the state is read from the configuration before the listener
			// exists.
			this.jCheckBoxCustom.setSelected (this.owlCtxMatchConfig.getCustomSettings().isCustomActive());
			this.jCheckBoxCustom.setText("Custom");
			this.jCheckBoxCustom.setSize (new Dimension (91, 24));
			this.jCheckBoxCustom.setLocation (new Point (240, 31));
			this.jCheckBoxCustom.addItemListener(new java.awt.event.ItemListener()
			{
				public void itemStateChanged (java.awt.event.ItemEvent e)
				{
					CustomSettings customSettings = MainWindow.this.getMainWindow().owlCtxMatchConfig.getCustomSettings();
					
					switch (e.getStateChange())
					{ 
						case ItemEvent.SELECTED:
							// The check box has been selected
							customSettings.setCustomActive (true);
							break;
					
						case ItemEvent.DESELECTED:
							// The check box has been deselected
							customSettings.setCustomActive (false);
							break;
					}
				}
			});
		}
		return this.jCheckBoxCustom;
	}


	/**
	 * This method initializes jButtonConfigureCustom	
	 */
	private JButton getJButtonConfigureCustom ()
	{
		if (this.jButtonConfigureCustom == null)
		{
			this.jButtonConfigureCustom = new JButton();
			this.jButtonConfigureCustom.setText("Configure...");
			this.jButtonConfigureCustom.setPreferredSize (new Dimension (109, 26));
			this.jButtonConfigureCustom.setLocation (new Point (346, 32));
			this.jButtonConfigureCustom.setSize (new Dimension (109, 26));
			this.jButtonConfigureCustom.setToolTipText("Configure custom tests...");
			this.jButtonConfigureCustom.addActionListener (new ActionListener ()
			{
				public void actionPerformed (ActionEvent e)
				{
					new CustomConfigure (MainWindow.this.getMainWindow(), MainWindow.this.owlCtxMatchConfig);
				}
			});
		}
		return this.jButtonConfigureCustom;
	}


	/**
	 * This method initializes jCheckBoxBenchmark
	 */
	private JCheckBox getJCheckBoxBenchmark ()
	{
		if (this.jCheckBoxBenchmark == null)
		{
			this.jCheckBoxBenchmark = new JCheckBox();
			// As for Conference: the state is read from the configuration before the listener
			// exists.
			this.jCheckBoxBenchmark.setSelected (this.owlCtxMatchConfig.getBenchmarkSettings().isBenchmarkActive());
			this.jCheckBoxBenchmark.setText("Benchmark");
			this.jCheckBoxBenchmark.setBounds (new Rectangle (11, 3, 91, 24));
			this.jCheckBoxBenchmark.setName("jCheckBoxBenchmark");
			this.jCheckBoxBenchmark.addItemListener(new java.awt.event.ItemListener ()
			{
				public void itemStateChanged (java.awt.event.ItemEvent e)
				{
					BenchmarkSettings benchmarkSettings = MainWindow.this.getMainWindow().owlCtxMatchConfig.getBenchmarkSettings();
					
					switch (e.getStateChange())
					{ 
						case ItemEvent.SELECTED:
							// The check box has been selected
							benchmarkSettings.setBenchmarkActive (true);
							break;
					
						case ItemEvent.DESELECTED:
							// The check box has been deselected
							benchmarkSettings.setBenchmarkActive (false);
							break;
					}
				}
			});
		}
		return this.jCheckBoxBenchmark;
	}


	/**
	 * This method initializes jButtonConfigureBenchmark 
	 */
	private JButton getJButtonConfigureBenchmark ()
	{
		if (this.jButtonConfigureBenchmark == null)
		{
			this.jButtonConfigureBenchmark = new JButton();
			this.jButtonConfigureBenchmark.setText("Configure...");
			this.jButtonConfigureBenchmark.setBounds (new Rectangle (116, 2, 109, 26));
			this.jButtonConfigureBenchmark.setToolTipText("Configure benchmark tests...");
			this.jButtonConfigureBenchmark.setPreferredSize (new Dimension (109, 26));
			this.jButtonConfigureBenchmark.setName("jButtonConfigureBenchmark");
			this.jButtonConfigureBenchmark.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent e)
				{
					// Create a BenchmarkConfigure window
					new BenchmarkConfigure (MainWindow.this.getMainWindow(), MainWindow.this.owlCtxMatchConfig);
				}
			});
		}
		return this.jButtonConfigureBenchmark;
	}


	/**
	 * This method initializes jCheckBoxDirectory
	 */
	private JCheckBox getJCheckBoxDirectory ()
	{
		if (this.jCheckBoxDirectory == null)
		{
			this.jCheckBoxDirectory = new JCheckBox();
			// As for Conference: the state is read from the configuration before the listener
			// exists.
			this.jCheckBoxDirectory.setSelected (this.owlCtxMatchConfig.getDirectorySettings().isDirectoryActive());
			this.jCheckBoxDirectory.setName("jCheckBoxDirectory");
			this.jCheckBoxDirectory.setSize (new Dimension (91, 24));
			this.jCheckBoxDirectory.setLocation (new Point (12, 31));
			this.jCheckBoxDirectory.setText("Directory");
			this.jCheckBoxDirectory.addItemListener(new java.awt.event.ItemListener ()
			{
				public void itemStateChanged (java.awt.event.ItemEvent e)
				{
					DirectorySettings directorySettings = MainWindow.this.getMainWindow().owlCtxMatchConfig.getDirectorySettings();
					
					switch (e.getStateChange())
					{ 
						case ItemEvent.SELECTED:
							// The check box has been selected
							directorySettings.setDirectoryActive (true);
							break;
					
						case ItemEvent.DESELECTED:
							// The check box has been deselected
							directorySettings.setDirectoryActive (false);
							break;
					}
				}
			});
		}
		return this.jCheckBoxDirectory;
	}


	/**
	 * This method initializes jButtonConfigureDirectory	
	 */
	private JButton getJButtonConfigureDirectory ()
	{
		if (this.jButtonConfigureDirectory == null)
		{
			this.jButtonConfigureDirectory = new JButton();
			this.jButtonConfigureDirectory.setText("Configure...");
			this.jButtonConfigureDirectory.setToolTipText("Configure directory tests...");
			this.jButtonConfigureDirectory.setPreferredSize (new Dimension (109, 26));
			this.jButtonConfigureDirectory.setSize (new Dimension (109, 26));
			this.jButtonConfigureDirectory.setLocation (new Point (116, 32));
			this.jButtonConfigureDirectory.setName("jButtonConfigureDirectory");
			this.jButtonConfigureDirectory.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Create a DirectoryConfigure window
					new DirectoryConfigure (MainWindow.this.getMainWindow(), MainWindow.this.owlCtxMatchConfig);
				}
			});
		}
		return this.jButtonConfigureDirectory;
	}


	/**
	 * Returns a button used to start/stop oaei 2006 tests
	 *  
	 * @return {@link JButton} is the button used to start/stop oaei 2006 tests 
	 */
	private JButton getJButtonDoTests ()
	{
		if (this.jButtonDoTests == null)
		{
			this.jButtonDoTests = new JButton();
			// Absolute bounds are needed because the parent panel has no layout manager.
			this.jButtonDoTests.setBounds (new Rectangle (16, 68, 98, 26));
			this.jButtonDoTests.setText (BUTTON_DO_TESTS_START);
			this.jButtonDoTests.setName ("jButtonDoTests");
			this.jButtonDoTests.addActionListener (new java.awt.event.ActionListener()
			{
				public void actionPerformed (java.awt.event.ActionEvent e)
				{
					// Do OAEI 2006 tests
					MainWindow.this.getMainWindow().doOaei2006Tests();
				}
			});
		}
		return this.jButtonDoTests;
	}
}
