/*
 * Builds and shows a read-only, styled help window that walks through encrypting and decrypting a
 * file. The constructor stores the new frame in the static qsFrame, and showQS later fills that
 * frame, so a QuickStart must be constructed before showQS or run is called. showQS appends
 * headings from getTitle and bodies from getText into one StyledDocument, pairing them by index,
 * then wraps the text pane in a scroll pane and a titled panel before packing and showing the
 * frame.
 */
package pc32;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Quick Start Guide to Encryption - This class takes text and puts it together
 * into a JFrame with other GUI components.
 */
public class QuickStart extends JFrame implements Runnable {

	public static final String COPYRIGHT = "COPYRIGHT 2005 EXAMPLE VENDOR INC. - ALL RIGHTS RESERVED.";
	public static final String PROSECUTION = "UNAUTHORIZED USE OF THIS CODE WILL BE PROSECUTED TO THE FULLEST EXTENT OF THE LAW.";

	/**
	 * Holds the most recently constructed QuickStart; showQS reads it, so calling showQS while it
	 * is still null throws a NullPointerException at getContentPane.
	 */
	static JFrame qsFrame = null;

	/**
	 * QuickStart Construtor
	 * 
	 * @param appTitle
	 */
	public QuickStart(String appTitle) {

		super(appTitle);

		// This flag is global to the process and applies to JFrames created after this call, not
		// to the frame super has already built.
		JFrame.setDefaultLookAndFeelDecorated(true);

		// Publishing this instance lets the static showQS reach it; a later construction replaces
		// the reference.
		qsFrame = this;

	} // QuickStart

	/**
	 * Show the Quick Start Documetation
	 * 
	 */
	public static void showQS() {

		Container qsPane = null;
		Box qsBox = null;

		qsPane = qsFrame.getContentPane();
		// Each call appends a fresh vertical box to the content pane, so content from earlier
		// calls stays in place.
		qsBox = Box.createVerticalBox();
		qsPane.add(qsBox);

		// text pane
		JTextPane qsTP01 = new JTextPane();
		// The preferred size of the text pane, not the amount of text, sets the area that pack
		// allots to it.
		qsTP01.setPreferredSize(new Dimension(400, 350));
		qsTP01.setEditable(false);

		// scroll and attach to text pane
		JScrollPane qsScroll = new JScrollPane(qsTP01);
		qsScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// With no horizontal scrollbar the text pane keeps the viewport width, so long lines wrap
		// instead of scrolling sideways.
		qsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// get text pane Document
		StyledDocument qsDoc = (StyledDocument) qsTP01.getDocument();

		// add some attributes - styles
		try {
			// A null name and null parent give an anonymous style with no inherited attributes, so
			// only the attributes set below apply; this one marks the bold blue 24 point headings.
			Style qsStyle01 = qsDoc.addStyle(null, null);
			StyleConstants.setItalic(qsStyle01, false);
			StyleConstants.setBold(qsStyle01, true);
			StyleConstants.setFontFamily(qsStyle01, "SansSerif");
			StyleConstants.setFontSize(qsStyle01, 24);
			StyleConstants.setBackground(qsStyle01, Color.white);
			StyleConstants.setForeground(qsStyle01, Color.blue);

			Style qsStyle02 = qsDoc.addStyle(null, null);
			StyleConstants.setItalic(qsStyle01, false);
			StyleConstants.setBold(qsStyle02, false);
			StyleConstants.setFontFamily(qsStyle02, "SansSerif");
			StyleConstants.setFontSize(qsStyle02, 12);
			StyleConstants.setBackground(qsStyle02, Color.white);
			StyleConstants.setForeground(qsStyle02, Color.black);

			// load text into Document
			qsDoc.insertString(qsDoc.getLength(), getTitle(1), qsStyle01);
			// Inserting at getLength() appends, so text lands in call order; for example, after
			// the 14-character heading "Encrypt a File" the body starts at offset 14, and its
			// leading newlines end the heading line and add a blank line.
			qsDoc.insertString(qsDoc.getLength(), getText(1), qsStyle02);
			qsDoc.insertString(qsDoc.getLength(), getTitle(2), qsStyle01);
			qsDoc.insertString(qsDoc.getLength(), getText(2), qsStyle02);

		} catch (Exception e) {
		}

		// Reached even if styling or insertion threw, because the catch above is empty; the window
		// then shows whatever text was inserted before the failure.
		JPanel qsPanel01 = new JPanel();
		qsPanel01.setLayout(new BoxLayout(qsPanel01, BoxLayout.X_AXIS));
		TitledBorder qsBorder01 = new TitledBorder(new LineBorder(Color.black), "Quick Start");
		qsBorder01.setTitleColor(Color.black);
		qsPanel01.setBorder(qsBorder01);
		qsPanel01.add(qsScroll);
		qsBox.add(qsPanel01);

		qsPane.setVisible(true);
		qsFrame.setAlwaysOnTop(false);
		qsFrame.setLocation(100, 100);
		// pack sizes the frame from the preferred sizes set above, so it must run after all
		// components are added and before the frame is shown; resizing is turned off only after
		// the packed size is fixed.
		qsFrame.pack();
		qsFrame.setResizable(false);
		qsFrame.setVisible(true);

	} // showQS

	/**
	 * Text Titles
	 * 
	 * @param index
	 * @return
	 */
	private static String getTitle(int index) {

		// Defaults to the empty string, which is returned for any index other than 1 or 2;
		// appending it to the document adds no text.
		String text = "";

		switch (index) {

		// Index 1 heads the encryption steps and index 2 the decryption steps; showQS pairs each
		// with the getText body of the same index.
		case 1:
			text = "Encrypt a File";
			break;

		case 2:
			text = "Decrypt a File";
			break;

		} // sw

		return text;

	} // getTitle

	/**
	 * Text Text
	 * 
	 * @param index
	 * @return
	 */
	private static String getText(int index) {

		String text = "";

		switch (index) {

		case 1:
			// Each body opens with two newlines to drop below its heading and closes with a blank
			// line so the next heading starts on its own line.
			text = "\n\nSTEP ONE: Close the file you want to encrypt in any applications that might be accessing it (e.g., you created a document in a text editor and now you want to encrypt it - close the file in the text editor.\n\n"
					+

					"STEP TWO: Determine your Code Key and enter it into the text boxes (you need to enter it into both text boxes), it must be at least 4 characters long.  Also, it can be longer than what is required for the maximum encryption strength - which is 16 characters for 128-bit, 32 characters for 256-bit, and 64 characters for 512-bit.  We allow for a longer length key then what is required for the simple reason that it may be easier for you to remember a phrase, etc., that is longer than your required key - use the same key for decrypting your file.\n"
					+

					"Note: DO NOT LOSE OR FORGET YOUR CODE KEY, your file can NEVER be decrypted without it!\n\n"
					+

					"STEP THREE: Select the Encryption Buffer Size.  Older PCs may need a smaller buffer, choose the highest one (512 KB) and work your way down until you can successfully encrypt and decrypt your file.  A good practice it to first test encrypting and decrypting a file without deleting it then check the file for soundness, i.e., does the file still behave as it's supposed to?\n\n"
					+

					"STEP FOUR: Select an After Processing File Action.  What do you want to do with the file you have just processed (encrypted/decrypted)?  Do you want to take no action, delete it after processing - leaving only the resulting output file, or do you want to delete it and erase any trace of it?  \n\n"
					+

					"The Do not Delete or Erase option is just that - no action is taken after processing it.\n\n"
					+ "Delete but do not Erase is like using the delete command on your PC, the file gets deleted, but can still be recovered using special software.  \n\n"
					+

					"The Delete and Erase File option enacts an after processing routine which exceeds the Department of Defense requirements for cleaning and sanitizing confidential documents for the US Government - no trace of the file is left behind and the file is unrecoverable by any known means, even the file name is erased.\n\n"
					+

					"STEP FIVE: Select a file to encrypt using the Open File button.  Once you select a file it will automatically enter it into the appropriate text box and create the new file name that the output will be saved as after processing.\n"
					+ "Note: A file on your PC with the same name as the one in the text box Output File Save As will be OVERWITTEN!  If you want to save the existing file on your PC then rename it.\n\n"
					+

					"STEP SIX: Click on the Encrypt button.  Processing status and system messages will start to appear - that's it!  You are now on your way to creating the most securely encrypted files possible!\n\n";
			break;

		case 2:
			// The decryption steps leave out the buffer-size step and begin with the code key, so
			// they are numbered one to four instead of one to six.
			text = "\n\nSTEP ONE: Enter the Code Key that you used to encrypt the file into the text boxes (you need to enter it into both text boxes).\n"
					+ "Note: Disregard setting the Encryption Buffer Size, this was set when you encrypted the file.\n\n"
					+

					"STEP TWO: Select an After Processing File Action.  What do you want to do with the file you have just processed (encrypted/decrypted)?  Do you want to take no action, delete it after processing - leaving only the resulting output file, or do you want to delete it and erase any trace of it?  \n\n"
					+

					"The Do not Delete or Erase option is just that - no action is taken after processing it.\n\n"
					+ "Delete but do not Erase is like using the delete command on your PC, the file gets deleted, but can still be recovered using special software.  \n\n"
					+

					"The Delete and Erase File option enacts an after processing routine which exceeds the Department of Defense requirements for cleaning and sanitizing confidential documents for the US Government - no trace of the file is left behind and the file is unrecoverable by any known means, even the file name is erased.\n\n"
					+

					"STEP THREE: Select a file to decrypt using the Open File button.  Once you select a file it will automatically enter it into the appropriate text box and create the new file name that the output will be saved as after processing.\n"
					+ "Note: A file on your PC with the same name as the one in the text box Output File Save As will be OVERWITTEN!  If you want to save the existing file on your PC then rename it.\n\n"
					+

					"STEP FOUR: Click on the Decrypt button.  Processing status and system messages will start to appear - that's it!  You are now on your way to decrypting the most securely encrypted files possible!\n\n";

			break;

		} // sw

		return text;

	} // getText

	/**
	 * Runnable entry point - shows the Quick Start window.
	 */
	public void run() {

		// Lets the window be started by anything that accepts a Runnable, such as a Thread, by
		// delegating to showQS.
		showQS();

	} // run

	/**
	 * Stop hook - does nothing.
	 */
	public void stop() {
	}

	/**
	 * Forwards a window-closing event to the enclosing instance's stop method; the adapter's other
	 * window events do nothing.
	 */
	class WindowEventHandler extends WindowAdapter {

		public void windowClosing(WindowEvent evt) {

			stop();

		} // windowClosing

	} // WindowEventHandler

} // QuickStart
