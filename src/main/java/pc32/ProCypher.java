/*
 * Runs a Swing window that encrypts typed messages through a Cryptographer and passes a selected
 * file to a FileProcessor on its own thread. The widgets are static fields built by
 * createAndShowGUI, and actionPerformed routes each button command through checks on the key, the
 * filenames, the message and whether it is already coded, then to doEncode or doDecode. Encoding
 * turns each character into an int, encrypts the array, packs every three low bytes into four
 * printable characters starting at OFFSET, and wraps the result as HEADER, a #...# size block, the
 * data and TRAILER. Decoding reverses these steps, reading the version, mkl, padding count and
 * size back out of the block, while the key text passes between steps through the static k1.
 */
package pc32;

import java.awt.Color;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * ProCypher is an encoding and decoding utility for text files and messages.
 */
public class ProCypher extends JFrame implements ActionListener, ItemListener {
  public static final String COPYRIGHT   = "COPYRIGHT 2005 ACMEVENDOR.EXAMPLE - ALL RIGHTS RESERVED.";

  public static final String PROSECUTION = "UNAUTHORIZED USE OF THIS CODE WILL BE PROSECUTED TO THE FULLEST EXTENT OF THE LAW.";

  static JButton             resetButton;

  static JButton             encodeButton;

  static JButton             decodeButton;

  static JButton             changeSize;

  static JButton             quickStart;

  static JButton             copyButton;

  static JButton             resetCKButton;

  static JButton             deleteButton;

  static JButton             openButton;

  static JButton             saveButton;

  static JButton             clearFile;

  static JButton             helpButton;

  static TextArea            plainText;

  static TextArea            codeText;

  static JCheckBox           hideCK;

  static JLabel              plainLabel;

  static JLabel              codedLabel;

  static JLabel              keyOneLabel;

  static JLabel              keyTwoLabel;

  static JLabel              weakestLabel;

  static JLabel              strongestLabel;

  static JLabel              titleLabel;

  static TextField           keyOne;

  static TextField           keyTwo;

  static TextField           fileOpen;

  static TextField           fileSave;

  static TextField           messSave;

  static TextField           txtMessage;

  static TextField           txtKeyLen;

  static Container           contentPane;

  static JScrollPane         plainScroll;

  static JScrollPane         codeScroll;

  static JProgressBar        secureLevel;

  static JProgressBar        percentDone;

  static Box                 baseBox;

  static JPanel              panel00;

  static JPanel              panel01;

  static JPanel              panel02;

  static JPanel              panel03;

  static JPanel              panel04;

  static JPanel              panel05;

  static JPanel              panel06;

  static JPanel              panel07;

  static JPanel              panel08;

  static JPanel              panel09;

  static JPanel              panel10;

  static TitledBorder        border01;

  static TitledBorder        border02;

  static TitledBorder        border03;

  static TitledBorder        border04;

  static TitledBorder        border05;

  static TitledBorder        border06;

  static TitledBorder        border07;

  static TitledBorder        border08;

  static TitledBorder        border09;

  static TitledBorder        border10;

  JFileChooser               fco;

  JFileChooser               fcs;

  static JFrame              frame;

  /**
   * Key text copied from keyOne by isKeyOK or isDecodeKeyOK; setDecodeKey may shorten it, and
   * doEncode and doDecode pass its bytes and length to the Cryptographer.
   */
  public static String       k1;

  /**
   * Set by doDecode on any failure so actionPerformed can tell success from failure after the
   * call; actionPerformed resets it to false once it has read it.
   */
  public static boolean      decodeError = false;

  static JRadioButton        jrb1;

  static JRadioButton        jrb2;

  static JRadioButton        jrb3;

  static JRadioButton        jrb4;

  static JRadioButton        jrb5;

  static JRadioButton        jrb6;

  static JRadioButton        jrb7;

  static JRadioButton        jrb8;

  static JRadioButton        jrb9;

  static ButtonGroup         bg1;

  static ButtonGroup         bg2;

  static ButtonGroup         bg3;

  /**
   * Holds the most recent file-processing thread; Clear Files drops the reference but does not
   * stop the thread.
   */
  static Thread              fp          = null;

  /**
   * qs and ug stay set after their first start, so later clicks call the static show methods again
   * instead of starting a new thread.
   */
  static Thread              qs          = null;

  static Thread              ug          = null;

  final static boolean       showMessages= false;

  /**
   * Base code for the packed characters: a 6-bit group of 0..63 becomes a character code of
   * 33..96, which keeps spaces and control characters free for the decoder to skip.
   */
  final static int           OFFSET      = 33;

  final static String        HELP        = "User Guide";

  final static String        CLEAR       = "Clear Files";

  final static String        OPEN        = "Open File";

  final static String        SAVE        = "Save Message";

  final static String        RESET       = "Clear Report";

  final static String        ENCODE      = "Encrypt";

  final static String        DECODE      = "Decrypt";

  final static String        SEND        = "Send";

  final static String        RESETCK     = "Clear Code Key";

  static String              CHANGE      = "Reduce Size";

  final static String        QUICK       = "Quick Start";

  final static String        COPY        = "Copy";

  final static String        DELETE      = "Delete";

  /**
   * HEADER and TRAILER enclose coded text; isTextCoded and doDecode search for them, so any plain
   * text containing either one is treated as coded.
   */
  final static String        HEADER      = "BEGIN_PROCYPHER";

  final static String        TRAILER     = "END_PROCYPHER";

  public int                 coderStatus = 0;

  /**
   * Picks the file path (true) or the typed-message path in the Encrypt and Decrypt branches; Open
   * File and Clear Files set it to true.
   */
  public static boolean      isFile      = true;

  private File               inFile      = null;

  /**
   * Last file chosen in the open dialog, offered as the default selection the next time the dialog
   * opens.
   */
  private File               currFile    = null;

  /**
   * Row count for the status area, switched between 10 and 2 by the size toggle alongside isLarge.
   */
  private static int         ctRows      = 10;

  private boolean            isLarge     = true;

  private static String      maxError    = "10-048";

  /**
   * Written as the first two characters of the metadata block in each encoded message.
   */
  final static String        ver         = "10";

  /**
   * Written as the three digits "004" into the metadata block, and used as the largest number of
   * key characters counted for the strength bar.
   */
  final static int           mkl         = 4;

  /**
   * Equals 4 * 8 = 32, the bit count that sets the strength bar to 100 percent.
   */
  final static int           mkb         = mkl * 8;

  final static String        appTitle    = "ProCypher Evaluation Version";

  final static String        version     = "1.0";

  final static String        build       = "20060630-01";

  /**
   * frame must be assigned before createAndShowGUI runs, because that method reads the content
   * pane from frame and packs and shows it.
   */
  public ProCypher() {
    super(appTitle);

    System.err.println("CONSTRUCT STARTED!");

    javax.swing.JFrame.setDefaultLookAndFeelDecorated(true);
    frame = this;

    createAndShowGUI();

    System.err.println("CONSTRUCT ENDED!");
  }

  /**
   * enable all GUI objects
   */
  public static void enableAll() {
    // Turns the key, file and option controls back on; jrb5, jrb8 and jrb9 are left alone, so they
    // stay disabled as createAndShowGUI made them.
    encodeButton.setEnabled(true);
    decodeButton.setEnabled(true);
    openButton.setEnabled(true);
    changeSize.setEnabled(true);
    resetButton.setEnabled(true);
    resetCKButton.setEnabled(true);
    clearFile.setEnabled(true);
    jrb3.setEnabled(true);
    jrb4.setEnabled(true);
    jrb6.setEnabled(true);
    jrb7.setEnabled(true);
    hideCK.setEnabled(true);
    keyOne.setEditable(true);
    keyTwo.setEditable(true);
  }

  /**
   * disable all GUI objects
   */
  public static void disableAll() {
    // Mirror of enableAll: the same controls are turned off, and the key fields become read-only
    // rather than disabled.
    encodeButton.setEnabled(false);
    decodeButton.setEnabled(false);
    openButton.setEnabled(false);
    changeSize.setEnabled(false);
    resetButton.setEnabled(false);
    resetCKButton.setEnabled(false);
    clearFile.setEnabled(false);
    jrb3.setEnabled(false);
    jrb4.setEnabled(false);
    jrb6.setEnabled(false);
    jrb7.setEnabled(false);
    hideCK.setEnabled(false);
    keyOne.setEditable(false);
    keyTwo.setEditable(false);
  }

  /*****************************************************************************
   * Save the edited message text to a file; false when it could not be written
   */
  private boolean saveMessageText() {
    BufferedWriter bw = null;

    try {
      // Opens the path typed in messSave without append, so an existing file is overwritten; the
      // trimmed status text is written with one line ending.
      bw = new BufferedWriter(new FileWriter(messSave.getText().trim(), false));
      bw.write(codeText.getText().trim());
      bw.newLine();
      bw.flush();
      bw.close();      // finally close this buffer
      bw = null;
    } catch (IOException ioe) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-026: Write out data failed.");

      return false;
    }

    return true;
  } // end saveMessageText()

  /**
   * Verify that a file is selected and that the open and save names differ.
   */
  private boolean filenamesOK() {
    // Both names are trimmed and compared ignoring case, so "Data.TXT" and "data.txt" count as the
    // same file and give error 10-002.
    String save = fileSave.getText().trim();
    String open = fileOpen.getText().trim();

    if (open.equalsIgnoreCase("")) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-001: No file has been selected.");

      return false;
    }

    if (open.equalsIgnoreCase(save)) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-002: Open and Save filenames are the same.");

      return false;
    }

    return true;
  } // end filenamesOK()

  /**
   * Check the message text to see if it is coded.
   */
  private boolean isTextCoded() {
    // check for coded data
    if ((codeText.getText().indexOf(HEADER) > -1)
        || (codeText.getText().indexOf(TRAILER) > -1)) {
      // Either marker alone counts as coded text; the red message is set on both outcomes, because
      // the encode path refuses coded text and the decode path refuses uncoded text.
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-003: Coded data entered.");

      return true;
    }

    txtMessage.setForeground(Color.red);
    txtMessage.setText("ERROR 10-004: Uncoded data entered.");

    return false;
  } // end isTextCoded()

  /**
   * check the key lengths double up on key entry
   */
  public static boolean isKeyOK() {
    // k1 is overwritten before any check, so it holds the field text even when validation fails.
    k1 = keyOne.getText();

    String k2 = keyTwo.getText();
    int len1 = k1.length();
    int len2 = k2.length();

    txtKeyLen.setText("Key Length: No valid key entered yet.");

    // Both fields must match exactly; the length test runs first and reports its own error code
    // before the content test.
    if (len1 != len2) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-005: Code Key mismatch, renter key.");

      return false;
    }

    if (!k1.equals(k2)) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-006: Code Key mismatch, renter key.");

      return false;
    }

    // Keys shorter than four characters are refused, so every key that passes has at least mkl
    // characters and setKeyMessage always shows 100 percent for it.
    if (len1 < 4) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-007: Code Key must be at least 4 characters long.");

      return false;
    }

    // Only reached with a valid key; updates txtKeyLen and the strength bar from keyOne.
    setKeyMessage();

    return true;
  } // end isKeyOK()

  /**
   * check the key lengths double up on key entry
   */
  private boolean isDecodeKeyOK() {
    // Same checks as isKeyOK with error codes 10-008 to 10-010; used only before a text decode,
    // where setDecodeKey later fits k1 to the size stored in the message.
    k1 = keyOne.getText();

    String k2 = keyTwo.getText();
    int len1 = k1.length();
    int len2 = k2.length();

    txtKeyLen.setText("Key: No valid key entered yet.");

    if (len1 != len2) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-008: Code Key mismatch, renter key.");

      return false;
    }

    if (!k1.equals(k2)) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-009: Code Key mismatch, renter key.");

      return false;
    }

    if (len1 < 4) {
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-010: Code Key must be at least 4 characters long.");

      return false;
    }

    setKeyMessage();

    return true;
  } // end isDecodeKeyOK()

  /**
   * set the secure level progress bar
   */
  private static void setKeyMessage() {
    // Clears the bar first, then counts at most mkl characters at 8 bits each; the character count
    // in the message is the full key length.
    int actKeyLen = keyOne.getText().length();
    int keyBits = 0;
    int securePercent = 0;
    int keyLen = 0;

    secureLevel.setValue(securePercent);

    keyLen = actKeyLen;

    // Example: a 10-character key is capped at 4 characters, giving 32 bits.
    if (actKeyLen > mkl) {
      keyLen = mkl;
    }

    keyBits = keyLen * 8;

    if (keyBits > mkb) {
      keyBits = mkb;
    }

    // With 32 bits the percentage is 32 * 100 / 32 = 100; a 2-character key would give 16 * 100 /
    // 32 = 50.
    securePercent = Math.round(keyBits * 100 / mkb);
    txtKeyLen.setText("Key: " + actKeyLen + " characters, using " + keyBits
                      + "-bits for processing.");
    secureLevel.setValue(securePercent);
  } // end setKeyMessage()

  /**
   * set the decode key to match the code key
   */
  private void setDecodeKey(int mkLen) {
    // mkLen comes from the metadata block of the message being decoded, so the cap follows the
    // message, not the constant mkl.
    int maxKeyBits = mkLen * 8;
    int len1 		 = k1.length();
    int keyBits 	 = 0;
    int securePercent = 0;

    secureLevel.setValue(securePercent);

    int actKeyL 		 = len1;	// only for display message

    // Shortens k1 itself, so the Cryptographer receives only the first mkLen characters; with
    // mkLen 4 the key "secret" becomes "secr".
    if (len1 > mkLen) {
      k1  				 = k1.substring(0, mkLen);
      len1 				= k1.length();
    }

    keyBits 			= len1 * 8;

    if (keyBits > maxKeyBits) {
      keyBits = maxKeyBits;
    }

    // Example: mkLen 4 gives 32 maximum bits; a 3-character key would show 24 * 100 / 32 = 75
    // percent.
    securePercent = Math.round(keyBits * 100 / maxKeyBits);
    txtKeyLen.setText("Key: " + actKeyL  + " characters, using " + keyBits
                      + "-bits for decoding.");
    secureLevel.setValue(securePercent);
  } // end setDecodeKey()

  /**
   * check that some message exists
   */
  private boolean isMessage() {
    // check for blank message
    if (codeText.getText().length() == 0) {
      // Only an empty status area is refused; text made of spaces or line breaks counts as a
      // message.
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-011: No message to process.");

      return false;
    }

    return true;
  }

  /**
   * code key field state changed
   */
  public void itemStateChanged(ItemEvent e) {
    // Echo char '*' masks both key fields; afterwards focus returns to the first key field with
    // the caret at its start.
    if (hideCK.isSelected()) {
      keyOne.setEchoChar('*');
      keyTwo.setEchoChar('*');
      keyOne.requestFocus();
      keyOne.setCaretPosition(0);
    }

    if (hideCK.isSelected() == false) {
      // Echo char 0 turns masking off in an AWT TextField, so the key is shown as typed.
      keyOne.setEchoChar(((char) 0));
      keyTwo.setEchoChar(((char) 0));
      keyOne.requestFocus();
      keyOne.setCaretPosition(0);
    }
  }

  /**
   * build the open path and the matching .pce 'Save As' path
   */
  private void setFilePaths(File inFile) {
    // fileOpen is set only when the path passes the length check, so a path that is too long
    // leaves the previous names in place.
    String inPath       = inFile.getPath();
    int pathLen       = inPath.length();

    // Example: a 260-character path reports that 9 characters must be removed; 251 plus the four
    // characters of ".pce" is 255.
    if (pathLen > 251) {
      int rLen = pathLen - 251;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-012: Filename too long, remove "
                         + rLen + " characters.");

      return;
    }

    fileOpen.setText(inPath);

    // With no dot in the path, lastIndexOf gives -1 and ext becomes the whole path, so ".pce" is
    // appended.
    int pathDot 	= inPath.lastIndexOf('.');
    String ext 	= inPath.substring(pathDot + 1, inPath.length());

    // A ".pce" file gets its extension removed for the output name ("a.txt.pce" becomes "a.txt");
    // any other file gets ".pce" added ("a.txt" becomes "a.txt.pce").
    if (ext.equals("pce")) {
      fileSave.setText(inPath.substring(0, pathDot));
    }
    else {
      fileSave.setText(inPath + ".pce");
    }
  }

  /**
   * Callback routine.
   * 
   * @param ae
   */
  public void actionPerformed(ActionEvent ae) {
    // Commands are matched with ==, which works because each button's action command is set from
    // the very String constant it is compared with; an equal string built another way would not
    // match any branch.
    String command      = ae.getActionCommand();

    // Help Clicked - Show Help
    if (command == HELP) {
      // The first click starts a thread running a UserGuide; later clicks ask the existing guide
      // to show itself through UserGuide.showUG.
      if (ug == null) {
        ug = new Thread(new UserGuide(appTitle));

        try {
          ug.start();
        } catch (Exception e) {
        }
      }
      else {
        UserGuide.showUG();
      }

      return;
    }

    // Quick Start
    if (command == QUICK) {
      // Same pattern as the help button: one QuickStart thread, then QuickStart.showQS on later
      // clicks.
      if (qs == null) {
        qs = new Thread(new QuickStart(appTitle));

        try {
          qs.start();
        } catch (Exception e) {
        }
      }
      else {
        QuickStart.showQS();
      }

      return;
    }

    // Change Text Size
    if (command == CHANGE) {
      // codeText is taken out of panel04 and the label text and row count switch between the large
      // (10 rows) and small (2 rows) states.
      panel04.remove(codeText);
      panel04.repaint();

      if (isLarge) {
        isLarge = false;
        ctRows = 2;
        CHANGE = "Increase Size";
      }
      else {
        isLarge = true;
        ctRows = 10;
        CHANGE = "Decrease Size";
      }

      baseBox.repaint();

      return;
    }

    // Open File Clicked
    if (command == OPEN) {
      // request open file path into 'inFile'
      fco = new JFileChooser();

      // set default to last file processed
      try {
        // currFile is null on the first open; any exception from setting the default selection is
        // ignored so the dialog still opens.
        fco.setSelectedFile(currFile);
      } catch (Exception ee) {
      }

      // get selected file
      int returnVal     = fco.showOpenDialog(null);

      // An approved choice resets the status area, progress and message before recording the file;
      // cancelling returns without changing anything.
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        // reset all of these
        isFile = true;
        codeText.setText("");
        percentDone.setValue(0);
        txtMessage.setForeground(Color.blue);
        txtMessage.setText("Ready for processing.");
        inFile = fco.getSelectedFile();

        // build the 'Save As' path
        setFilePaths(inFile);

        // Remembered so the next open dialog starts at this file.
        currFile = inFile;
      }
      else {
        return;
      }
    }

    // get output file name, save text if asked
    if (command == SAVE) {
      // A new chooser is made on each save; a cancelled dialog leaves messSave and the file
      // untouched.
      fcs = new JFileChooser();

      // get File name from JFileChooser
      int returnVal = fcs.showSaveDialog(null);

      if (returnVal != JFileChooser.APPROVE_OPTION) {
        return;
      }
      else {
        File file = fcs.getSelectedFile();
        messSave.setText(file.getPath());
        // On a write failure saveMessageText has already shown error 10-026, so the success
        // message is skipped.
        if (!saveMessageText()) {
          return;
        }

        txtMessage.setForeground(Color.blue);
        txtMessage.setText("Message saved.");
      }
    }

    // clear filenames
    if (command == CLEAR) {
      // Resets the file names and progress and switches back to file mode; both Encrypt and
      // Decrypt are enabled again.
      isFile = true;
      fileOpen.setText("");
      fileSave.setText("");
      messSave.setText("");
      percentDone.setValue(0);
      fp = null; // this is the file processing thread

      encodeButton.setEnabled(true);
      decodeButton.setEnabled(true);
      txtMessage.setForeground(Color.blue);
      txtMessage.setText("Filenames cleared.");

      return;
    } // end CLEAR

    // clear status report Clicked
    if (command == RESET) {
      // Empties the status area and enables both Encrypt and Decrypt, undoing the one-way toggle
      // that follows a text encode or decode.
      keyOne.setCaretPosition(0);
      keyOne.requestFocus();
      codeText.setText("");
      encodeButton.setEnabled(true);
      decodeButton.setEnabled(true);
      txtMessage.setForeground(Color.blue);
      txtMessage.setText("Report cleared.");

      return;
    } // end RESET

    // clear code key Clicked
    if (command == RESETCK) {
      // Clears both key fields and resets the strength display to its starting text and zero.
      keyOne.setText("");
      keyTwo.setText("");
      keyOne.setCaretPosition(0);
      keyOne.requestFocus();
      txtKeyLen.setText("Key: No valid key entered yet.");
      secureLevel.setValue(0);
      txtMessage.setForeground(Color.blue);
      txtMessage.setText("Code key cleared.");

      return;
    } // end RESETCK

    // decypher clicked - isFile and scan for file bits
    if (command == DECODE) {
      // check if file is selected
      if (isFile) {
        // verify filnames are OK
        if (!filenamesOK()) {
          return;
        }

        // Marks Decode in the jrb1/jrb2 group before starting the file thread; the FileProcessor
        // is built from inFile, the file last chosen in the open dialog.
        jrb1.setSelected(false);
        jrb2.setSelected(true);
        /* encrypt or decrypt a file */
        fp = new Thread(new FileProcessor(inFile));
        fp.start();
      }
      else {
        // Text decode path: the key, a non-empty message and the presence of HEADER or TRAILER are
        // checked in that order, and the first failure stops with its own message.
        if (!isDecodeKeyOK()) {
          return; // invalid key
        }

        // check for text to process
        if (!isMessage()) {
          return; // no message
        }

        // does text look coded
        if (!isTextCoded()) {
          return; // text is not coded
        }

        doDecode();

        // After a failure the buttons are left as they were; after a success Decrypt is disabled
        // and Encrypt enabled, so the same output is not decoded twice.
        if (decodeError) {
          decodeError = false;
        } else {
          encodeButton.setEnabled(true);
          decodeButton.setEnabled(false);
        }
      }
    }

    // cypher clicked - isFile and scan for file bits
    if (command == ENCODE) {
      // File encode: the same filename check as Decrypt, then Encode is marked in the jrb1/jrb2
      // group before the FileProcessor thread starts.
      if (isFile) {
        if (!filenamesOK()) {
          return;
        }

        jrb1.setSelected(true);
        jrb2.setSelected(false);

        /* encrypt or decrypt a file */
        fp = new Thread(new FileProcessor(inFile));
        fp.start();
      }
      else {
        // check for valid key
        if (!isKeyOK()) {
          return; // invalid key
        }

        // check for text to process
        if (!isMessage()) {
          return; // no message
        }

        // does text look coded
        if (isTextCoded()) {
          return; // text is coded
        }

        // After encoding, the status area holds coded text, so Encrypt is disabled and Decrypt
        // enabled until Clear Report or a decode changes this.
        doEncode();
        encodeButton.setEnabled(false);
        decodeButton.setEnabled(true);
      }
    }
  } // end actionPerformed()

  /**
   * Replace single quote, double quote, and backslash with HTML character codes
   */
  private static String replaceCharactersOut(String outText) {
    // The packed characters run from 33 to 96, which covers the double quote (34), single quote
    // (39) and backslash (92); these are written as numeric character references. The backslash
    // pattern is escaped twice, once for Java and once for the regex.
    outText = outText.replaceAll("'",  "&#39;");
    outText = outText.replaceAll("\"", "&#34;");
    outText = outText.replaceAll("\\\\","&#92;");

    return outText;
  }

  /**
   * Re-replace single quote, double quote, and backslash characters
   */
  private String replaceCharactersIn(String inText) {
    // Undoes replaceCharactersOut; a literal '&' in the data is always followed by a space, so it
    // cannot join with the characters after it into one of these three references.
    inText = inText.replaceAll("&#39;", "'");
    inText = inText.replaceAll("&#34;", "\"");
    inText = inText.replaceAll("&#92;", "\\\\");

    return inText;
  }

  /*****************************************************************************
   * encode the input String using the ProCypher algorithm
   */
  public static void doEncode() {
    // Reads the message, encrypts it, packs it and writes HEADER, metadata, data and TRAILER back
    // into codeText, timing the whole run for the status line.
    String textProcess = codeText.getText();

    Cryptographer cg   = new Cryptographer();

    StringBuffer out = new StringBuffer(); // for getting data
    long startTime = System.currentTimeMillis(); // for counting time
    txtMessage.setForeground(Color.green);
    txtMessage.setText("Encrypting...");
    codeText.setText("");

    int txtLen = textProcess.length();
    // One output int per input character; the Cryptographer fills this array from the character
    // codes and the key bytes.
    int[] encrypted = new int[txtLen];

    // k1 must already hold a validated key, which isKeyOK ensures on the encode path.
    cg.encrypt(String2int(textProcess), encrypted, txtLen, k1.getBytes(), k1
        .length());

    int messSize = 0;
    int offSize = 0;

    // The length is padded up to a multiple of 3. Example: 10 characters give mod3 1, messSize (10
    // + 3 - 1) * 3 = 36 and offSize 2; 9 characters give messSize 27 and offSize 0.
    if (textProcess.length() % 3 == 0) {
      messSize = txtLen * 3;
      offSize = 0;
    }
    else {
      int mod3 = txtLen % 3;
      messSize = (txtLen + 3 - mod3) * 3;
      offSize = 3 - mod3;
    }

    String mklS = "";
    // Gives "004" with mkl 4, so the value fills three characters; an mkl of two or more digits
    // would make it longer and move the fields that follow.
    mklS = "00" + String.valueOf(mkl);

    // For 10 characters this is "#10004236#": version "10" in positions 0-1, "004" in 2-4, the
    // padding count in 5, and the size from 6 on, the same positions doDecode reads.
    String hdrNum  = "#" + ver + mklS + offSize + messSize + "#";

    out.append(HEADER + hdrNum);
    out.append(encode(encrypted, txtLen).trim());
    out.append(TRAILER);
    // Quotes and backslashes are replaced only after HEADER and the metadata are added; neither of
    // those contains these characters.
    codeText.setText(replaceCharactersOut(out.toString()));

    long stopTime = System.currentTimeMillis(); // for counting time
    long runTime = stopTime - startTime; // for counting time
    txtMessage.setForeground(Color.blue);
    txtMessage.setText("Encrypted " + txtLen + " characters in " + runTime
                       + " milliseconds.");

    return;
  } // end doEncode()

  /**
   * decode the input String
   */
  private void doDecode() {
    // Character references are restored before anything else, so the packed data has its original
    // quote and backslash characters when it is split and decoded.
    String     textProcess= replaceCharactersIn(codeText.getText());

    Cryptographer cg      = new Cryptographer();

    textProcess           = textProcess.trim();

    // Both markers must be present; each missing one gets its own error, and decodeError is set on
    // every failure path.
    int messStart = textProcess.indexOf(HEADER);

    if (messStart < 0) {
      decodeError = true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-013: No header found.");

      return;
    }

    int messEnd = textProcess.indexOf(TRAILER);

    if (messEnd < 0) {
      decodeError = true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-014: No trailer found.");

      return;
    }

    long startTime     = System.currentTimeMillis(); // for counting time
    txtMessage.setForeground(Color.green);
    txtMessage.setText("Decrypting...");

    int startpos 		 = 0;
    int endpos 		 = 0;

    // The first '#' in the text opens the metadata block and the next '#' closes it; a missing,
    // reversed or empty pair gives error 10-015.
    startpos = textProcess.indexOf('#');    // find the metadata start marker

    if (startpos > -1) {
      endpos = textProcess.indexOf('#', startpos + 1);
    }
    else {
      endpos = -1;
    }

    if ((startpos == -1) || (startpos > endpos) || (startpos + 1 == endpos)
        || (endpos == -1)) {
      decodeError 	= true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-015: Can't find message metadata.");

      return;
    }

    // get the sizes from the metadata
    String theConfig 	 = textProcess.substring(startpos + 1, endpos).trim();
    // Everything from position 6 on is the padded size times 3. Example: from config "10004236",
    // theSize is "36".
    String theSize 	 = theConfig.substring(Math.min(6, theConfig.length()), theConfig.length()).trim();

    Integer messSize;

    try {
      messSize 				= new Integer(theSize);
    } catch (NumberFormatException nfe) {
      decodeError 	= true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-016: Message size is wrong.");

      return;
    }

    // Undoes the times-3 of the header: 36 becomes 12 values, the padded character count.
    int mSize 	= messSize.intValue() / 3;
    String theOff;

    try {
      // Position 5 holds the single padding digit, 0, 1 or 2, as doEncode writes it.
      theOff 				= theConfig.substring(5, 6).trim();
    } catch (Exception e) {
      decodeError 	= true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-017: Offset size not found.");

      return;
    }

    Integer offSize;

    try {
      offSize 			= new Integer(theOff);
    } catch (NumberFormatException nfe) {
      decodeError 	= true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-018: Offset size error.");

      return;
    }

    String maxKeyLen;

    try {
   	// Positions 2-4 hold the key-length digits ("004"), which become the cap passed to
   	// setDecodeKey.
   	maxKeyLen = theConfig.substring(2, 5).trim();
    } catch (Exception e) {
      decodeError = true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-019: Max key size not found.");

      return;
    }

    Integer maxKeySize;

    try {
      maxKeySize = new Integer(maxKeyLen);
    } catch (NumberFormatException nfe) {
      decodeError = true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-020: Max key size error.");

      return;
    }

    int mkSize = maxKeySize.intValue();

    // Truncates k1 to the stored key size before decryption and updates the strength display.
    setDecodeKey(mkSize);

    // The offsets are shifted by messStart so that the slice runs from just after the closing '#'
    // up to TRAILER, giving only the packed characters.
    String theSub 				= textProcess.substring(messStart);
    startpos 						= endpos + 1;
    theSub 							= theSub.substring(startpos - messStart, messEnd - messStart).trim();

    int codeSize 					= theSub.length();
    char[] stuff 					= new char[codeSize];

    theSub.getChars(0, codeSize, stuff, 0);
    int oSize 		 			= offSize.intValue();

    try {
      // decode rebuilds mSize values from the packed characters; any exception from here on,
      // including bad indexes, is reported as corrupted data.
      int[] encrypted   = decode(stuff, mSize);
      int[] unencrypted = new int[mSize];
      codeText.setText("");
      cg.decrypt(encrypted, unencrypted, mSize, k1.getBytes(), k1.length());

      String out      = int2String(unencrypted, mSize);
      // Removes the padding. Example: mSize 12 and oSize 2 leave the original 10 characters.
      out             = out.substring(0, mSize - oSize);
      int txtLen      = out.length();
      codeText.setText(out);

      long stopTime     = System.currentTimeMillis(); // for counting time
      long runTime      = stopTime - startTime;       // for counting time
      txtMessage.setForeground(Color.blue);
      txtMessage.setText("Decrypted " + txtLen + " characters in " + runTime
                         + " milliseconds.");

      return;
    } catch (Exception eee) {
      decodeError   = true;
      txtMessage.setForeground(Color.red);
      txtMessage.setText("ERROR 10-021: Data is corrupted.");

      return;
    }
  } // end doDecode()

  /**
   * convert String to int array
   */
  public static int[] String2int(String s) {
    // Each UTF-16 char becomes its code value; encode later keeps only the low 8 bits of each
    // encrypted value.
    int length    = s.length();
    char[] c      = s.toCharArray();
    int[] rv      = new int[length];

    for (int i = 0; i < length; i++) {
      rv[i] = c[i];
    }

    return rv;
  }

  /**
   * convert int array to String
   */
  private String int2String(int[] in, int length) {
    // Each int is cast straight to a char, so only its low 16 bits are kept.
    char[] c        = new char[length];

    for (int i = 0; i < length; i++) {
      c[i] = (char) in[i];
    }

    String s     = new String(c);

    return s;
  }

  /**
   * encode 3 8-bit binary bytes as 4 printable characters starting at OFFSET
   */
  private static String encode(int[] in, int messLen) {
    long j = 0;
    int idx = messLen;
    idx *= 2;
    idx += (idx / 30); // CR/LF extra space
    idx += 10;

    idx *= 2;
    idx += HEADER.length();
    idx += TRAILER.length();

    char[] rv = new char[idx];
    idx = 0;

    // Each pass packs up to three values into the 24-bit j and writes four characters, so 10
    // values give 4 groups and 16 characters.
    for (int i = 0; i < messLen; i += 3) {
      j = 0;

	// A short final group leaves the missing low bytes at zero but still writes four characters,
	// which is why doEncode pads the size up to a multiple of 3.
	if ((i + 3) > messLen) {
	  if (i < messLen)
	    j = (in[i] & 255) << 16;

		if ((i + 1) < messLen) {
		  j |= (in[i + 1] & 255) << 8;
     }
	}
	else {
      j = (in[i] & 255) << 16;
      j |= (in[i + 1] & 255) << 8;
      j |= (in[i + 2] & 255);
	}

      // Each 6-bit group is added to OFFSET. Example: values 65, 66, 67 give j 0x414243, split
      // into groups 16, 20, 9, 3, which become the characters '1', '5', '*', '$'.
      Long k = new Long(OFFSET + ((j >> 18) & 63));
      rv[idx] = (char) (k.byteValue() & 255);

      // '&' (38) is followed by a space so it cannot join the characters after it into a reference
      // that replaceCharactersIn would change; decode skips the space because it is below OFFSET.
      if (rv[idx] == '&') {
        idx++;
        rv[idx] = ' ';
      }

      idx++;
      k = new Long(OFFSET + ((j >> 12) & 63));
      rv[idx] = (char) (k.byteValue() & 255);

      if (rv[idx] == '&') {
        idx++;
        rv[idx] = ' ';
      }

      idx++;
      k = new Long(OFFSET + ((j >> 6) & 63));
      rv[idx] = (char) (k.byteValue() & 255);

      if (rv[idx] == '&') {
        idx++;
        rv[idx] = ' ';
      }

      idx++;
      k = new Long(OFFSET + (j & 63));
      rv[idx] = (char) (k.byteValue() & 255);

      if (rv[idx] == '&') // if ampersand then follow it with a space
      {
        idx++;
        rv[idx] = ' ';
      }

      idx++;
      if (((i + 3) % 30) == 0) {
      }
    }

    return new String(rv);
  } // end encode()

  /**
   * decode 4 printable characters into 3 8-bit binary bytes
   */
  private int[] decode(char[] in, int messLen) {
    // messLen is the padded count from the metadata, a multiple of 3, so each pass fills rv[i] to
    // rv[i + 2] within the array.
    int[]       rv   = new int[messLen];
    int         idx  = 0;
    int         j    = 0;

    for (int i = 0; i < messLen; i += 3) {
      // Spaces, line breaks and any other character below OFFSET are skipped before each of the
      // four characters in a group.
      while ((in[idx] < OFFSET) && (in[idx] != 0)) {     // skip spaces and control characters
        idx++;
      }

      if (0 == in[idx]) {
        rv[i] = (j >> 16) & 255;
        rv[i + 1] = (j >> 8) & 255;
        rv[i + 2] = j & 255;

        break;
      }

      // Reverses the packing: subtracting OFFSET gives back a 6-bit group, shifted to its place
      // (18, 12, 6, 0). Example: '1', '5', '*', '$' rebuild 0x414243.
      j = (in[idx++] - OFFSET);

      j <<= 18;

      while ((in[idx] < OFFSET) && (in[idx] != 0)) {     // skip spaces and control characters
        idx++;
      }

      if (0 == in[idx]) {
        rv[i] = (j >> 16) & 255;
        rv[i + 1] = (j >> 8) & 255;
        rv[i + 2] = j & 255;

        break;
      }

      j |= (in[idx++] - OFFSET) << 12;

      while ((in[idx] < OFFSET) && (in[idx] != 0)) {     // skip spaces and control characters
        idx++;
      }

      if (0 == in[idx]) {
        rv[i] = (j >> 16) & 255;
        rv[i + 1] = (j >> 8) & 255;
        rv[i + 2] = j & 255;

        break;
      }

      j |= (in[idx++] - OFFSET) << 6;

      while ((in[idx] < OFFSET) && (in[idx] != 0)) {     // skip spaces and control characters
        idx++;
      }

      if (0 == in[idx]) {
        rv[i] = (j >> 16) & 255;
        rv[i + 1] = (j >> 8) & 255;
        rv[i + 2] = j & 255;

        break;
      }

      j |= (in[idx++] - OFFSET);
      // The 24 bits are split back into three bytes: 0x414243 gives 65, 66, 67.
      rv[i] = (j >> 16) & 255;
      rv[i + 1] = (j >> 8) & 255;
      rv[i + 2] = j & 255;
    }

    return rv;
  } // end decode()

  /*****************************************************************************
   * Create the GUI and show it. For thread safety, this method should be invoked from the event-dispatching thread.
   */
  private void createAndShowGUI() {
    // Creates every widget kept in the static fields and stacks the titled panels in baseBox from
    // top to bottom in the order they are added, then packs and shows the frame.
    contentPane       = frame.getContentPane();
    baseBox           = Box.createVerticalBox();
    contentPane.add(baseBox);

    // Create Buttons
    openButton 		= new JButton("Open File");
    // Each button's action command is the same constant that actionPerformed compares with ==.
    openButton.setActionCommand(OPEN);
    openButton.setEnabled(true);
    openButton.addActionListener(this);

    saveButton 		= new JButton("Save Message");
    saveButton.setActionCommand(SAVE);
    saveButton.setEnabled(true);
    saveButton.addActionListener(this);

    resetButton 	= new JButton("Clear Report");
    resetButton.setActionCommand(RESET);
    resetButton.setEnabled(true);
    resetButton.addActionListener(this);

    encodeButton 	= new JButton("Encrypt");
    encodeButton.setActionCommand(ENCODE);
    encodeButton.setEnabled(true);
    encodeButton.addActionListener(this);

    decodeButton 	= new JButton("Decrypt");
    decodeButton.setActionCommand(DECODE);
    decodeButton.setEnabled(true);
    decodeButton.addActionListener(this);

    resetCKButton 	= new JButton("Clear Code Key");
    resetCKButton.setActionCommand(RESETCK);
    resetCKButton.setEnabled(true);
    resetCKButton.addActionListener(this);

    clearFile 		= new JButton("Clear Files");
    clearFile.setActionCommand(CLEAR);
    clearFile.setEnabled(true);
    clearFile.addActionListener(this);

    helpButton 		= new JButton("User Guide");

    helpButton.setActionCommand(HELP);
    helpButton.setEnabled(true);
    helpButton.addActionListener(this);


    changeSize = new JButton(CHANGE);
    changeSize.setActionCommand(CHANGE);
    changeSize.setEnabled(true);
    changeSize.addActionListener(this);

    quickStart = new JButton( QUICK);
    quickStart.setActionCommand(QUICK);
    quickStart.setEnabled(true);
    quickStart.addActionListener(this);

    // these are the JRadioButtons
    jrb1 = new JRadioButton("Encode", true);
    jrb2 = new JRadioButton("Decode");

    // bg1 makes Encode and Decode exclusive; the file branches of actionPerformed select one of
    // them before starting a file thread.
    bg1 = new ButtonGroup();
    bg1.add(jrb1);
    bg1.add(jrb2);

    // bg2 holds the after-processing file actions and bg3 the buffer sizes; jrb5, jrb8 and jrb9
    // start disabled and enableAll never turns them on.
    jrb3 = new JRadioButton("Do not Delete or Erase File", true);
    jrb4 = new JRadioButton("Delete but do not Erase File");
    jrb5 = new JRadioButton("Delete and Erase File");
    jrb5.setEnabled(false);
    jrb3.setForeground(Color.black);
    jrb4.setForeground(Color.black);
    jrb5.setForeground(Color.black);

    bg2 = new ButtonGroup();
    bg2.add(jrb3);
    bg2.add(jrb4);
    bg2.add(jrb5);

    jrb6 = new JRadioButton("64 KB - Normal");
    jrb7 = new JRadioButton("128 KB - Fast", true);
    jrb8 = new JRadioButton("256 KB - Faster");
    jrb9 = new JRadioButton("512 KB - Fastest");
    jrb8.setEnabled(false);
    jrb9.setEnabled(false);
    jrb6.setForeground(Color.black);
    jrb7.setForeground(Color.black);
    jrb8.setForeground(Color.black);
    jrb9.setForeground(Color.black);

    bg3 = new ButtonGroup();
    bg3.add(jrb6);
    bg3.add(jrb7);
    bg3.add(jrb8);
    bg3.add(jrb9);

    // Text Fields
    txtMessage 	= new TextField("Ready for processing.");
    // Read-only status line; every check and action reports here, red for errors and blue for
    // results.
    txtMessage.setEditable(false);
    txtMessage.removeNotify();
    txtMessage.setForeground(Color.blue);

    keyOne 		= new TextField(80);
    keyOne.setEditable(true);
    // Both key fields start masked, matching hideCK, which starts selected.
    keyOne.setEchoChar('*');
    keyTwo 		= new TextField(80);
    keyTwo.setEditable(true);
    keyTwo.setEchoChar('*');

    txtKeyLen 	= new TextField("Key: No valid key entered yet.");
    txtKeyLen.setEditable(false);
    txtKeyLen.setForeground(Color.magenta);
    txtKeyLen.removeNotify();

    fileOpen 		= new TextField(66);
    fileOpen.setEditable(false);
    fileSave 		= new TextField(80);
    fileSave.setEditable(false);
    messSave 		= new TextField(65);
    messSave.setEditable(true);

    // Text Areas
    plainText 	= new TextArea("",4,80,TextArea.SCROLLBARS_VERTICAL_ONLY);
    plainText.setEditable(true);
    codeText 		= new TextArea("",6,80,TextArea.SCROLLBARS_VERTICAL_ONLY);
    // Only the program writes to the status area: encode and decode results and cleared text.
    codeText.setEditable(false);
    codeText.removeNotify();

    hideCK 			= new JCheckBox("Hide Code Key", true);
    hideCK.addItemListener(this);

    // Progress Bars
    secureLevel 	= new JProgressBar(0, 100);
    secureLevel.setStringPainted(true);
    secureLevel.setForeground(Color.magenta);
    secureLevel.setValue(0);
    secureLevel.removeNotify();

    percentDone 	= new JProgressBar(0, 100);
    percentDone.setStringPainted(true);
    percentDone.setForeground(Color.blue);
    percentDone.setValue(0);
    percentDone.removeNotify();

    // Labels
    titleLabel = new JLabel(" ");
    titleLabel.setForeground(Color.blue);
    weakestLabel = new JLabel(" Weak ");
    strongestLabel = new JLabel(" Strong ");

    keyOneLabel = new JLabel("Enter Key:   ");
    keyTwoLabel = new JLabel("Re-enter Key:");

    // Panels
    panel01 = new JPanel();
    // Each panel uses a BoxLayout along the x axis, except panel02, which stacks the two key
    // fields along the y axis.
    panel01.setLayout(new BoxLayout(panel01, BoxLayout.X_AXIS));
    border01 = new TitledBorder(new LineBorder(Color.black), "Control Console");
    border01.setTitleColor(Color.black);
    panel01.setBorder(border01);
    panel01.add(encodeButton);
    panel01.add(decodeButton);
    panel01.add(clearFile);
    panel01.add(resetButton);
    panel01.add(resetCKButton);
    panel01.add(Box.createHorizontalGlue());
    panel01.add(hideCK);
    baseBox.add(panel01);

    panel06 = new JPanel();
    panel06.setLayout(new BoxLayout(panel06, BoxLayout.X_AXIS));
    border06 = new TitledBorder(new LineBorder(Color.black),
                                "System Information");
    border06.setTitleColor(Color.black);
    panel06.setBorder(border06);
    panel06.add(txtMessage);
    panel06.add(quickStart);
    panel06.add(helpButton);
    baseBox.add(panel06);

    panel02 = new JPanel();
    panel02.setLayout(new BoxLayout(panel02, BoxLayout.Y_AXIS));
    border02 = new TitledBorder(new LineBorder(Color.black),
                                "Code Key - Enter Twice");
    border02.setTitleColor(Color.black);
    panel02.setBorder(border02);
    panel02.add(Box.createVerticalGlue());
    panel02.add(keyOne);
    panel02.add(Box.createVerticalGlue());
    panel02.add(keyTwo);
    panel02.add(Box.createVerticalGlue());
    baseBox.add(panel02);

    panel05 = new JPanel();
    panel05.setLayout(new BoxLayout(panel05, BoxLayout.X_AXIS));
    border05 = new TitledBorder(new LineBorder(Color.black),
                                "Encryption Strength");
    border05.setTitleColor(Color.black);
    panel05.setBorder(border05);
    panel05.add(txtKeyLen);
    panel05.add(weakestLabel);
    panel05.add(secureLevel);
    panel05.add(strongestLabel);
    baseBox.add(panel05);

    panel10 = new JPanel();
    panel10.setLayout(new BoxLayout(panel10, BoxLayout.X_AXIS));
    border10 = new TitledBorder(new LineBorder(Color.black),
                                "Encryption Buffer Size");
    border10.setTitleColor(Color.black);
    panel10.setBorder(border10);
    panel10.add(Box.createHorizontalGlue());
    panel10.add(jrb6);
    panel10.add(Box.createHorizontalGlue());
    panel10.add(jrb7);
    panel10.add(Box.createHorizontalGlue());
    panel10.add(jrb8);
    panel10.add(Box.createHorizontalGlue());
    panel10.add(jrb9);
    panel10.add(Box.createHorizontalGlue());
    baseBox.add(panel10);

    panel04 = new JPanel();
    panel04.setLayout(new BoxLayout(panel04, BoxLayout.X_AXIS));
    border04 = new TitledBorder(new LineBorder(Color.black), "Status Report");
    border04.setTitleColor(Color.black);
    panel04.setBorder(border04);
    panel04.add(codeText);
    baseBox.add(panel04);

    panel09 = new JPanel();
    panel09.setLayout(new BoxLayout(panel09, BoxLayout.X_AXIS));
    border09 = new TitledBorder(new LineBorder(Color.black), "Percent Complete");
    border09.setTitleColor(Color.black);
    panel09.setBorder(border09);
    panel09.add(percentDone);
    baseBox.add(panel09);

    panel03 = new JPanel();
    panel03.setLayout(new BoxLayout(panel03, BoxLayout.X_AXIS));
    border03 = new TitledBorder(new LineBorder(Color.black),
                                "After Processing File Action");
    border03.setTitleColor(Color.black);
    panel03.setBorder(border03);
    panel03.add(Box.createHorizontalGlue());
    panel03.add(jrb3);
    panel03.add(Box.createHorizontalGlue());
    panel03.add(jrb4);
    panel03.add(Box.createHorizontalGlue());
    panel03.add(jrb5);
    panel03.add(Box.createHorizontalGlue());
    baseBox.add(panel03);

    panel07 = new JPanel();
    panel07.setLayout(new BoxLayout(panel07, BoxLayout.X_AXIS));
    border07 = new TitledBorder(new LineBorder(Color.black), "File To Process");
    border07.setTitleColor(Color.black);
    panel07.setBorder(border07);
    panel07.add(fileOpen);
    panel07.add(openButton);
    baseBox.add(panel07);

    panel08 = new JPanel();
    panel08.setLayout(new BoxLayout(panel08, BoxLayout.X_AXIS));
    border08 = new TitledBorder(new LineBorder(Color.black),
                                "Output File Save As");
    border08.setTitleColor(Color.black);
    panel08.setBorder(border08);
    panel08.add(fileSave);
    baseBox.add(panel08);

    keyOne.requestFocus();
    keyOne.setCaretPosition(0);
    contentPane.setVisible(true);

    frame.setAlwaysOnTop(false);
    frame.setLocation(50, 50);
    // Closing the window exits the whole program.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    frame.setResizable(false);
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * This inner class handles window closing by exiting the application.
   */
  class WindowEventHandler extends WindowAdapter {
    /**
     * Exits the program when the window is closing; the return after System.exit is never reached.
     */
    public void windowClosing(WindowEvent evt) {
      System.exit(0);

      return;
    }
  } // end class

  /**
   * Starts the application on the event-dispatching thread.
   * 
   * @param args
   */
  public static void main(String[] args) {
    // invokeLater builds the window on the event-dispatching thread, since the constructor creates
    // and shows all the Swing components.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new ProCypher();
      }
    });
  }
} // end ProCypher
