/*
 * Builds and shows a read-only, styled user guide window with eleven sections describing the
 * encryption application's controls. The constructor stores the new frame in ugFrame and its title
 * in _appTitle; showUG depends on both, so a UserGuide must be constructed before showUG or run is
 * called. showUG appends the getTitle heading and getText body for indexes 0 through 10 into one
 * StyledDocument, then places the text pane in a scroll pane inside a titled panel and packs and
 * shows the frame.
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
 * User Guide Documentation - This class takes text and puts it together into
 * a JFrame with other GUI components.
 */
public class UserGuide extends JFrame implements Runnable {
	
	public static final String COPYRIGHT = "COPYRIGHT 2005 EXAMPLE VENDOR INC. - ALL RIGHTS RESERVED.";
	public static final String PROSECUTION = "UNAUTHORIZED USE OF THIS CODE WILL BE PROSECUTED TO THE FULLEST EXTENT OF THE LAW.";

	/**
	 * Holds the last constructed UserGuide; showUG dereferences it immediately, so it throws a
	 * NullPointerException if no instance exists yet.
	 */
	static JFrame ugFrame = null;

	/**
	 * Read by getText(0) to name the application in the introduction; each construction overwrites
	 * it, so the text reflects the latest title.
	 */
	static String _appTitle;
	/**
	 * These details repeat values also held in VersionControl but are separate constants, so
	 * updating one set leaves the other unchanged.
	 */
	static final String version = "1.0";
	static final String build = "20060630-01";
	static final String website = "www.vendor.example";
	static final String copyright = "Example Vendor Inc. 2006";
	static final String contact = "contact@vendor.example";

	/**
	 * User Guide Constructor
	 * 
	 * @param appTitle
	 */
	public UserGuide(String appTitle) {

		super(appTitle);

		_appTitle = appTitle;
		// Process-wide flag that applies to JFrames created after this call, not to the frame
		// super has already built.
		JFrame.setDefaultLookAndFeelDecorated(true);
		// Set last so showUG can reach this instance; a later construction replaces the reference.
		ugFrame = this;

	} // UserGuide

	/**
	 * Show User Guide Documentation.
	 * 
	 */
	public static void showUG() {

		Container ugPane = null;
		Box ugBox = null;

		ugPane = ugFrame.getContentPane();
		// A new vertical box is appended on every call, leaving any earlier content in the pane.
		ugBox = Box.createVerticalBox();
		ugPane.add(ugBox);

		// text pane
		JTextPane ugTP01 = new JTextPane();
		ugTP01.setPreferredSize(new Dimension(400, 350));
		ugTP01.setEditable(false);

		// scroll and attach to text pane
		JScrollPane ugScroll = new JScrollPane(ugTP01);
		ugScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Without a horizontal scrollbar the text pane keeps the viewport width and wraps long
		// lines.
		ugScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// get text pane Document
		StyledDocument ugDoc = (StyledDocument) ugTP01.getDocument();

		// add some attributes - styles
		try {
			// Anonymous style with no parent, so only the attributes set here apply: bold blue 24
			// point headings on white.
			Style ugStyle01 = ugDoc.addStyle(null, null);
			StyleConstants.setItalic(ugStyle01, false);
			StyleConstants.setBold(ugStyle01, true);
			StyleConstants.setFontFamily(ugStyle01, "SansSerif");
			StyleConstants.setFontSize(ugStyle01, 24);
			StyleConstants.setBackground(ugStyle01, Color.white);
			StyleConstants.setForeground(ugStyle01, Color.blue);

			// Body style: plain 12 point black text on white.
			Style ugStyle02 = ugDoc.addStyle(null, null);
			StyleConstants.setItalic(ugStyle01, false);
			StyleConstants.setBold(ugStyle02, false);
			StyleConstants.setFontFamily(ugStyle02, "SansSerif");
			StyleConstants.setFontSize(ugStyle02, 12);
			StyleConstants.setBackground(ugStyle02, Color.white);
			StyleConstants.setForeground(ugStyle02, Color.black);

			// load text into Document
			ugDoc.insertString(ugDoc.getLength(), getTitle(0), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(0), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(1), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(1), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(2), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(2), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(3), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(3), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(4), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(4), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(5), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(5), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(6), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(6), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(7), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(7), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(8), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(8), ugStyle02);

			ugDoc.insertString(ugDoc.getLength(), getTitle(9), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(9), ugStyle02);

			// Index 10 is the last section; a new section needs a case in both getTitle and
			// getText plus another insert pair here, since an index without a case produces empty
			// text.
			ugDoc.insertString(ugDoc.getLength(), getTitle(10), ugStyle01);
			ugDoc.insertString(ugDoc.getLength(), getText(10), ugStyle02);

		} catch (Exception e) {
		}

		// Reached even when styling or insertion threw, because the catch above is empty; the
		// guide then shows whatever was inserted before the failure.
		JPanel ugPanel01 = new JPanel();
		ugPanel01.setLayout(new BoxLayout(ugPanel01, BoxLayout.X_AXIS));
		TitledBorder ugBorder01 = new TitledBorder(new LineBorder(Color.black), "User Guide");
		ugBorder01.setTitleColor(Color.black);
		ugPanel01.setBorder(ugBorder01);
		ugPanel01.add(ugScroll);
		ugBox.add(ugPanel01);

		ugPane.setVisible(true);
		ugFrame.setAlwaysOnTop(false);
		ugFrame.setLocation(100, 100);
		// pack sizes the frame from the preferred sizes above, 400 by 350 for the text pane plus
		// scroll pane and border insets, so it must follow all additions and precede setVisible;
		// resizing is disabled only after that.
		ugFrame.pack();
		ugFrame.setResizable(false);
		ugFrame.setVisible(true);

	} // showUG

	/**
	 * Miscellaneous text - every entry is currently empty.
	 * 
	 * @param index
	 * @return
	 */
	private static String getMisc(int index) {

		// Indexes other than 1 to 3 also fall through to this empty default.
		String text = "";

		switch (index) {

		case 1:
			text = "";
			break;

		case 2:
			text = "";
			break;

		case 3:
			text = "";
			break;

		} // sw

		return text;

	} // getMisc

	/**
	 * Text Titles.
	 * 
	 * @param index
	 * @return
	 */
	private static String getTitle(int index) {

		// Defaults to the empty string for any index outside 0 to 10.
		String text = "";

		switch (index) {

		// Indexes match getText one to one; showUG relies on the same number meaning the same
		// section in both methods.
		case 0:
			text = "Introduction";
			break;

		case 1:
			text = "Control Console";
			break;

		case 2:
			text = "System Information";
			break;

		case 3:
			text = "Code Key";
			break;

		case 4:
			text = "Encryption Strength";
			break;

		case 5:
			text = "Encryption Buffer Size";
			break;

		case 6:
			text = "Status Report";
			break;

		case 7:
			text = "Percent Complete";
			break;

		case 8:
			text = "After Processing File Action";
			break;

		case 9:
			text = "File to Process";
			break;

		case 10:
			text = "Output File Save As";
			break;

		} // sw

		return text;

	} // getTitle

	/**
	 * Text Body.
	 * 
	 * @param index
	 * @return
	 */
	private static String getText(int index) {

		String text = "";

		switch (index) {

		case 0:
			// String concatenation turns a null _appTitle into the text "null", so the
			// introduction still builds if the constructor received null.
			text = "\n\nCongratulations!  You are about to begin using the most powerful and sophisticated file encryption software application available!\n\n"
					+ "Application: " + _appTitle + "\n" + "Version: " + version + "\n" + "Build: " + build + "\n"
					+ "Copyright: " + copyright + "\n" +

					"Website: " + website + "\n" + "Contact: " + contact + "\n\n";
			break;

		case 1:
			// Each body starts with two newlines to leave a blank line under its heading and ends
			// with two so the next heading is set apart.
			text = "\n\nENCRYPT BUTTON: Clicking on this button starts the file encryption process after first checking that all other inputs are set correctly.\n\n"
					+

					"DECRYPT BUTTON: Clicking on this button starts the file decryption process after first checking that all other inputs are set correctly.\n\n"
					+

					"CLEAR FILES BUTTON: Clicking on this button will clear the file names from the text boxes.\n\n"
					+

					"CLEAR REPORT BUTTON: Clicking on this button will clear the text from the status report text box.\n\n"
					+ "CLEAR CODE KEY BUTTON: Clicking on this button will clear the code keys from their text boxes.\n\n"
					+

					"HIDE CODE KEY CHECK BOX: Checking this box will hide the code key that you enter - unchecking it will allow you to see the code key you enter.\n\n";
			break;

		case 2:
			text = "\n\nSYSTEM INFORMATION TEXT BOX: This text box display information about what the system is currently doing and error messages if something should go wrong.\n\n"
					+

					"QUICK START BUTTON: Clicking on this button will cause the quick start documentation to be displayed.\n\n"
					+

					"USER GUIDE BUTTON: Clicking on this button will cause the user guide documentation to be displayed.\n\n";
			break;

		case 3:
			text = "\n\nCODE KEY TEXT BOXES: This is where you enter your encryption/decryption code keys - enter the same key once in each text box.  Your code key must be at least 4 characters long, any keyboard characters are valid entries and it can be up to 128 characters long.\n\n";
			break;

		case 4:
			text = "\n\nENCRYPTION STRENGTH TEXT BOX: This text box displays information about the code key that you entered, how many keyboard characters it is and how many bits are being used for encryption/decryption.\n\n"
					+

					"WEAK-STRONG PERCENT BAR: This percent bar indicates relatively how strong the code key you entered is - the higher the number, the stronger the encryption.\n\n";
			break;

		case 5:
			text = "\n\nENCRYPTION BUFFER SIZE RADIO BUTTONS: This is where you set the buffer size for the encryption process.  Older computers may require a smaller buffer, newer ones should use the larger settings.  The larger the buffer, the faster your computer will encrypt and decrypt your file - this setting is required only during the encryption process, during decryption it will automatically be configured.\n\n";
			break;

		case 6:
			text = "\n\nSTATUS REPORT TEXT AREA: Here is where you will find information about the file encryption/decryption process.  It will also display warnings and errors that might arise during processing.\n\n";
			break;

		case 7:
			text = "\n\nPERCENT COMPLETE BAR: Indicates the percent of completion for file encryption and decryption tasks.\n\n";
			break;

		case 8:
			text = "\n\nAFTER PROCESSING FILE ACTION RADIO BUTTONS: Selecting one of these radio buttons will cause the corresponding action to take place after file processing has occurred.\n\n"
					+

					"The Do not Delete or Erase File option will leave the file that is selected to be processed undeleted and unerased - essentially nothing happens to the file, it is left intact as it was before processing occurred - you end up with the original file and the resulting output file.  \n\n"
					+

					"The Delete but do not Erase option deletes the file that is being processed after it is processed leaving only the resulting output file that was created during the encryption or decryption process.  The file is recoverable using special software.  \n\n"
					+

					"Selecting the Delete and Erase File option will completely remove the file from your system leaving no trace of the file or file name - the file is unrecoverable using any known means.  This option exceeds the United States Department of Defense specification DOD 5220.22-M for electronic file cleaning and sanitizing for government agencies.\n\n";
			break;

		case 9:
			text = "\n\nFILE TO PROCESS TEXT BOX: The name of the file that will be processed - selected using the open file button.\n\n"
					+

					"OPEN FILE BUTTON: Clicking on this button will cause the file open dialog to be displayed.  Choosing a file will automatically populate the appropriate text boxes with their corresponding file names.\n\n";
			break;

		case 10:
			text = "\n\nOUTPUT FILE SAVE AS TEXT BOX: This text box will automatically be populated with the save as file name for the after processing output file.\n\n";
			break;

		} // sw

		return text;

	} // getText

	/**
	 * Runnable entry point - shows the User Guide window.
	 */
	public void run() {

		// Delegates to showUG so the window can be started through any Runnable consumer, such as
		// a Thread.
		showUG();

	} // run

	/**
	 * Stop hook - does nothing.
	 */
	public void stop() {
	}

	/**
	 * Forwards a window-closing event to the enclosing instance's stop method; other window events
	 * keep the adapter's empty behavior.
	 */
	class WindowEventHandler extends WindowAdapter {

		public void windowClosing(WindowEvent evt) {

			stop();

		} // windowClosing

	} // WindowEventHandler

} // UserGuide
