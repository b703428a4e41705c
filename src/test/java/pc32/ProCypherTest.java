package pc32;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the main window the way a user does: fills its fields, then runs the
 * code its buttons run. Needs an X display (xvfb-run on a machine without one).
 */
public class ProCypherTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static ProCypher window;

  /**
   * Build the main window once, on the event thread, as main() does.
   */
  @BeforeClass
  public static void openWindow() throws Exception {
    SwingUtilities.invokeAndWait(() -> window = new ProCypher());
  } // end openWindow()

  /**
   * Start each test with the default choices and an empty report.
   */
  @Before
  public void reset() {
    ProCypher.jrb3.setSelected(true);
    ProCypher.jrb7.setSelected(true);
    ProCypher.codeText.setText("");
    ProCypher.txtMessage.setText("");
  } // end reset()

  /**
   * Click a button by its action command on the event thread.
   */
  private static void click(String command) throws Exception {
    SwingUtilities.invokeAndWait(() -> window.actionPerformed(
        new ActionEvent(window, ActionEvent.ACTION_PERFORMED, command)));
  } // end click()

  /**
   * Enter the two code key fields.
   */
  private static void keys(String one, String two) {
    ProCypher.keyOne.setText(one);
    ProCypher.keyTwo.setText(two);
  } // end keys()

  /**
   * Run the file processor as the Encrypt (or Decrypt) button starts it.
   */
  private static void process(boolean encrypt, File in, File out) {
    (encrypt ? ProCypher.jrb1 : ProCypher.jrb2).setSelected(true);
    ProCypher.fileOpen.setText(in.getPath());
    ProCypher.fileSave.setText(out.getPath());
    new FileProcessor(in).run();
  } // end process()

  /**
   * A file of 150,000 bytes holding every byte value.
   */
  private File binaryFile() throws Exception {
    byte[] data = new byte[150000];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) (i * 7 + i / 256);
    }
    File f = tmp.newFile("data.bin");
    Files.write(f.toPath(), data);
    return f;
  } // end binaryFile()

  /**
   * A short text file.
   */
  private File plainFile() throws Exception {
    File f = tmp.newFile("plain.txt");
    Files.write(f.toPath(), "hello world".getBytes());
    return f;
  } // end plainFile()

  /**
   * Encrypt with the 64 KB buffer: one header line per chunk, input kept.
   */
  @Test
  public void encryptWritesOneCodedLinePerBuffer() throws Exception {
    File in = binaryFile();
    File pce = new File(in.getPath() + ".pce");
    keys("secret12", "secret12");
    ProCypher.jrb6.setSelected(true);
    process(true, in, pce);

    assertEquals("Encryption completed.", ProCypher.txtMessage.getText());
    assertEquals("Key: 8 characters, using 32-bits for processing.",
        ProCypher.txtKeyLen.getText());
    assertEquals(100, ProCypher.secureLevel.getValue());
    List<String> lines = Files.readAllLines(pce.toPath());
    assertEquals(3, lines.size());
    for (String line : lines) {
      assertTrue(line.matches("BEGIN_PROCYPHER#10004\\d+#.+END_PROCYPHER"));
    }
    assertTrue("default action keeps the input", in.exists());
  } // end encryptWritesOneCodedLinePerBuffer()

  /**
   * Decrypt a file of several lines back to the original bytes; the strength
   * text keeps the entered key's length on every line.
   */
  @Test
  public void decryptRestoresOriginalBytes() throws Exception {
    File in = binaryFile();
    File pce = new File(in.getPath() + ".pce");
    File back = new File(in.getPath() + ".back");
    keys("secret12", "secret12");
    ProCypher.jrb6.setSelected(true);
    process(true, in, pce);
    process(false, pce, back);

    assertEquals("Decryption completed.", ProCypher.txtMessage.getText());
    assertEquals("Key: 8 characters, using 32-bits for decoding.",
        ProCypher.txtKeyLen.getText());
    assertArrayEquals(Files.readAllBytes(in.toPath()),
        Files.readAllBytes(back.toPath()));
  } // end decryptRestoresOriginalBytes()

  /**
   * A bad second line, a short metadata block and an unwritable output stop
   * decryption with an error, give the window back and keep the input.
   */
  @Test
  public void decryptFailuresAreReported() throws Exception {
    File in = binaryFile();
    File pce = new File(in.getPath() + ".pce");
    keys("secret12", "secret12");
    ProCypher.jrb6.setSelected(true);
    process(true, in, pce);
    List<String> lines = Files.readAllLines(pce.toPath());
    lines.set(1, lines.get(1).replaceFirst("#10004", "#10004x"));
    Files.write(pce.toPath(), lines);
    File shortMeta = tmp.newFile("short.pce");
    Files.write(shortMeta.toPath(), "BEGIN_PROCYPHER#100#!!!!END_PROCYPHER".getBytes());

    for (File coded : new File[] { pce, shortMeta }) {
      process(false, coded, new File(coded.getPath() + ".out"));
      assertTrue(ProCypher.txtMessage.getText().startsWith("ERROR 10-0"));
      assertTrue(ProCypher.encodeButton.isEnabled());
    }

    File small = plainFile();
    File smallPce = new File(small.getPath() + ".pce");
    process(true, small, smallPce);
    ProCypher.jrb4.setSelected(true);
    process(false, smallPce, new File(tmp.getRoot(), "missing/plain.txt"));
    assertTrue(ProCypher.txtMessage.getText().startsWith("ERROR 10-026"));
    assertTrue("input kept after a failed write", smallPce.exists());
  } // end decryptFailuresAreReported()

  /**
   * Mismatched or short keys stop encryption and decryption before any
   * output; a wrong key stops decryption with ERROR 10-025.
   */
  @Test
  public void keyRulesStopFileProcessing() throws Exception {
    File in = plainFile();
    File pce = new File(in.getPath() + ".pce");
    String[][] cases = { { "abcde", "abcd", "ERROR 10-022" },
        { "abcd", "abce", "ERROR 10-023" }, { "abc", "abc", "ERROR 10-024" } };
    for (String[] c : cases) {
      keys(c[0], c[1]);
      process(true, in, pce);
      assertTrue(ProCypher.txtMessage.getText().startsWith(c[2]));
      assertFalse(pce.exists());
    }

    keys("abcd", "abcd");
    process(true, in, pce);
    File back = tmp.newFile("back.txt");
    back.delete();
    String[][] decodeCases = { { "abcde", "abcd", "ERROR 10-032" },
        { "abcd", "abce", "ERROR 10-033" }, { "abc", "abc", "ERROR 10-034" },
        { "wxyz", "wxyz", "ERROR 10-025" } };
    for (String[] c : decodeCases) {
      keys(c[0], c[1]);
      process(false, pce, back);
      assertTrue(ProCypher.txtMessage.getText().startsWith(c[2]));
      assertFalse(back.exists());
    }
  } // end keyRulesStopFileProcessing()

  /**
   * Encrypting a coded file, decrypting a plain one and encrypting with no
   * file chosen are refused.
   */
  @Test
  public void refusesWrongInput() throws Exception {
    File in = plainFile();
    File pce = new File(in.getPath() + ".pce");
    keys("abcd", "abcd");
    process(true, in, pce);

    process(true, pce, tmp.newFile("again.pce"));
    assertTrue(ProCypher.txtMessage.getText().startsWith("ERROR 10-046"));
    process(false, in, tmp.newFile("out.bin"));
    assertTrue(ProCypher.txtMessage.getText().startsWith("ERROR 10-047"));

    click(ProCypher.CLEAR);
    click(ProCypher.ENCODE);
    assertTrue(ProCypher.txtMessage.getText().startsWith("ERROR 10-001"));
  } // end refusesWrongInput()

  /**
   * "Delete but do not Erase File" removes the input after processing.
   */
  @Test
  public void deleteActionRemovesInput() throws Exception {
    File in = plainFile();
    File pce = new File(in.getPath() + ".pce");
    keys("abcd", "abcd");
    ProCypher.jrb4.setSelected(true);
    process(true, in, pce);

    assertFalse(in.exists());
    assertTrue(pce.exists());
  } // end deleteActionRemovesInput()

  /**
   * Hide Code Key toggles the key fields' echo character.
   */
  @Test
  public void hideCodeKeyTogglesEcho() throws Exception {
    SwingUtilities.invokeAndWait(() -> ProCypher.hideCK.doClick());
    assertEquals(0, ProCypher.keyOne.getEchoChar());
    assertEquals(0, ProCypher.keyTwo.getEchoChar());
    SwingUtilities.invokeAndWait(() -> ProCypher.hideCK.doClick());
    assertEquals('*', ProCypher.keyOne.getEchoChar());
    assertEquals('*', ProCypher.keyTwo.getEchoChar());
  } // end hideCodeKeyTogglesEcho()

  /**
   * Clear Files, Clear Report and Clear Code Key empty what they name.
   */
  @Test
  public void clearButtonsEmptyTheirFields() throws Exception {
    ProCypher.fileOpen.setText("a");
    ProCypher.fileSave.setText("a.pce");
    ProCypher.codeText.setText("report");
    keys("abcd", "abcd");

    click(ProCypher.CLEAR);
    assertEquals("", ProCypher.fileOpen.getText() + ProCypher.fileSave.getText());
    assertEquals("report", ProCypher.codeText.getText());
    click(ProCypher.RESET);
    assertEquals("", ProCypher.codeText.getText());
    assertEquals("abcd", ProCypher.keyOne.getText());
    click(ProCypher.RESETCK);
    assertEquals("", ProCypher.keyOne.getText() + ProCypher.keyTwo.getText());
    assertEquals("Code key cleared.", ProCypher.txtMessage.getText());
  } // end clearButtonsEmptyTheirFields()

  /**
   * Find the first text pane in a window.
   */
  private static JTextPane textPane(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTextPane) {
        return (JTextPane) child;
      }
      if (child instanceof Container) {
        JTextPane found = textPane((Container) child);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  } // end textPane()

  /**
   * Quick Start and User Guide open their windows with their text.
   */
  @Test
  public void helpButtonsOpenTheirWindows() throws Exception {
    click(ProCypher.QUICK);
    ProCypher.qs.join(10000);
    click(ProCypher.HELP);
    ProCypher.ug.join(10000);

    JFrame[] frames = { QuickStart.qsFrame, UserGuide.ugFrame };
    String[] texts = { "Decrypt a File", "Output File Save As" };
    for (int i = 0; i < frames.length; i++) {
      assertTrue(frames[i].isVisible());
      assertTrue(textPane(frames[i].getContentPane()).getText().contains(texts[i]));
    }
  } // end helpButtonsOpenTheirWindows()

} // end ProCypherTest
