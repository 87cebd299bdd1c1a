/*
 * Builds and shows a modal, fixed-size information dialog centred over its owner frame, with six
 * stacked text rows above a three-by-three grid whose middle cell holds an OK button. The
 * constructor calls initialize, which configures the window, installs the content pane built by
 * the lazy getters, positions the dialog and only then shows it. Because the dialog is modal,
 * showing it blocks until the OK button or the window's close control disposes it. Each getter
 * builds its component once and caches it in a field, so later calls return the same instance.
 */
package elrafen.oaei2006.visual;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class About extends JDialog 
{
	private static final long serialVersionUID = About.class.hashCode();

	// Swing Components.
	private JPanel		 jContentPane 		= null;
	private JLabel		 jLabelDescription	= null;
	private JButton 	 jButtonOk 			= null;
	private JPanel		 jPanelUp			= null;
	private JPanel		 jPanelCenter		= null;
	private JLabel		 jLabelVersion		= null;
	private JLabel		 jLabelEmpty11		= null;
	private JLabel		 jLabelEmpty12		= null;
	private JLabel		 jLabelEmpty13		= null;
	private JLabel		 jLabelEmpty21		= null;
	private JLabel		 jLabelEmpty23		= null;
	private JLabel		 jLabelEmpty31		= null;
	private JLabel		 jLabelEmpty32		= null;
	private JLabel		 jLabelEmpty33		= null;
	private JLabel		 jLabelOAEI2006Edition = null;
	private JLabel		 jLabelUpEmpty1 	= null;
	private JLabel		 jLabelAuthor		= null;
	private JLabel		 jLabelEmail		= null;

	/**
	 * Opens an about dialog.
	 * @param frame owner frame.
	 */
	public About (Frame frame)
	{
		// The second argument makes the dialog modal; the frame must not be null because
		// initialize reads its bounds.
		super (frame, true);
		
		// initialize ends by showing the modal dialog, so the constructor returns only after the
		// dialog has been closed.
		initialize (frame);
	}

	private void initialize (Frame frame)
	{	
		this.setSize(422, 230);
		this.setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
		this.setResizable (false);
		this.setModal (true);
		this.setTitle ("About OWL-CtxMatch - OAEI 2006 Edition");
		// Closing from the title bar disposes the dialog just as the OK button does.
		this.setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);
		this.setContentPane (getJContentPane());
		
		Rectangle frameRect = frame.getBounds();
		// getBounds reflects the 422 by 230 size set above, so the centring depends on setSize
		// having run first.
		Rectangle dialogRect = getBounds();
		
		// Center the dialog over the owner frame.
		int x = frameRect.x+frameRect.width/2-dialogRect.width/2;
		int y = frameRect.y+frameRect.height/2-dialogRect.height/2;
		
		// With the frame at x 100 and width 800, x is 100 + 400 - 211 = 289, so the dialog's
		// centre lines up with the frame's centre; a frame smaller than the dialog gives an x left
		// of the frame.
		this.setLocation (x, y);
		// This must be the last step, since on a modal dialog it blocks until dispose is called
		// and any later setup would only run after closing.
		this.setVisible (true);
	}

	/**
	 * Creates main panel.
	 * @return main panel.
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			
			// The header takes its preferred height in NORTH and the button grid fills whatever
			// height remains in CENTER.
			jContentPane.add (getJPanelUp(), BorderLayout.NORTH);
			jContentPane.add (getJPanelCenter(), BorderLayout.CENTER);
		}
		
		return jContentPane;
	}

	/**
	 * Creates an "OK" button.
	 * @return "OK" button.
	 */
	private JButton getJButtonOk() 
	{
		if (jButtonOk == null)
		{
			jButtonOk = new JButton();
			jButtonOk.setText ("OK");
			jButtonOk.addActionListener (new ActionListener() 
			{
				public void actionPerformed (ActionEvent e) 
				{
					// Disposing releases the window and unblocks the setVisible call that is still
					// waiting in initialize.
					dispose();
				}
			});
		}
		
		return jButtonOk;
	}

	/**
	 * Creates a panel for header.
	 * @return panel for header.
	 */
	private JPanel getJPanelUp() 
	{
		if (jPanelUp == null)
		{
			jLabelEmail = new JLabel();
			jLabelEmail.setText ("e-mail: Jan.Kowalski@university.example");
			jLabelEmail.setHorizontalAlignment (JLabel.CENTER);
			jLabelEmail.setFont (new Font ("Dialog", Font.BOLD, 14));
			jLabelEmail.setHorizontalTextPosition (JLabel.TRAILING);
			
			jLabelAuthor = new JLabel();
			jLabelAuthor.setText ("Author: Jan Kowalski (Jan Kowalski)");
			jLabelAuthor.setHorizontalAlignment (JLabel.CENTER);
			jLabelAuthor.setFont(new Font ("Dialog", Font.BOLD, 14));
			jLabelAuthor.setHorizontalTextPosition (JLabel.TRAILING);
			
			// The blank label acts as a spacer row between the description rows and the contact
			// rows.
			jLabelUpEmpty1 = new JLabel();
			jLabelUpEmpty1.setText ("");
			
			jLabelDescription = new JLabel();
			jLabelDescription.setText ("OWL-CtxMatch - An application for ontology matching.");
			jLabelDescription.setHorizontalAlignment (JLabel.CENTER);
			jLabelDescription.setFont (new Font ("Dialog", Font.BOLD, 14));
			jLabelDescription.setName ("jLabelDescription");
			
			jLabelOAEI2006Edition = new JLabel();
			jLabelOAEI2006Edition.setText ("OAEI 2006 Edition");
			jLabelOAEI2006Edition.setFont (new Font ("Dialog", Font.BOLD, 14));
			jLabelOAEI2006Edition.setHorizontalAlignment (JLabel.CENTER);
			
			jLabelVersion = new JLabel();
			jLabelVersion.setText ("Version: 0.1.20060914b");
			jLabelVersion.setFont (new Font ("Dialog", Font.BOLD, 14));
			jLabelVersion.setHorizontalAlignment (JLabel.CENTER);
			
			// A fixed row count of six with one column gives every label the same height, filled
			// top to bottom in the order they are added below.
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows (6);
			gridLayout1.setColumns (1);
			
			jPanelUp = new JPanel();
			jPanelUp.setLayout (gridLayout1);

			jPanelUp.add (jLabelDescription, null);
			jPanelUp.add (jLabelOAEI2006Edition, null);
			jPanelUp.add (jLabelVersion, null);
			jPanelUp.add (jLabelUpEmpty1, null);
			jPanelUp.add (jLabelAuthor, null);
			jPanelUp.add (jLabelEmail, null);
		}
		
		return jPanelUp;
	}

	/**
	 * Creates a center panel for "OK" button.
	 * @return a center panel.
	 */
	private JPanel getJPanelCenter() 
	{
		if (jPanelCenter == null)
		{
			jLabelEmpty33 = new JLabel();
			jLabelEmpty33.setText ("");
			
			jLabelEmpty32 = new JLabel();
			jLabelEmpty32.setText ("");
			
			jLabelEmpty31 = new JLabel();
			jLabelEmpty31.setText ("");
			
			jLabelEmpty23 = new JLabel();
			jLabelEmpty23.setText ("");
			
			jLabelEmpty21 = new JLabel();
			jLabelEmpty21.setText ("");
			
			jLabelEmpty13 = new JLabel();
			jLabelEmpty13.setText ("");
			
			jLabelEmpty12 = new JLabel();
			jLabelEmpty12.setText ("");
			
			jLabelEmpty11 = new JLabel();
			jLabelEmpty11.setText ("");
			
			// The eight blank labels pad the outer cells so the button is confined to the centre
			// cell, one ninth of the panel, instead of stretching across it.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows (3);
			gridLayout.setColumns (3);
			
			jPanelCenter = new JPanel();
			jPanelCenter.setLayout (gridLayout);

			jPanelCenter.add (jLabelEmpty11, null);
			jPanelCenter.add (jLabelEmpty12, null);
			jPanelCenter.add (jLabelEmpty13, null);
			
			jPanelCenter.add (jLabelEmpty21, null);
			// GridLayout fills row by row, so this fifth component lands in row two, column two.
			jPanelCenter.add (getJButtonOk(), null);
			jPanelCenter.add (jLabelEmpty23, null);
			
			jPanelCenter.add (jLabelEmpty31, null);
			jPanelCenter.add (jLabelEmpty32, null);
			jPanelCenter.add (jLabelEmpty33, null);
		}
		
		return jPanelCenter;
	}
}
