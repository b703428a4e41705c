/*
 * Turns a file into printable encrypted text lines and turns those lines back into the original
 * bytes, driven by the ProCypher controls and started through run(). To encrypt, readInBinary
 * reads the input in chunks and writes each byte as a decimal token joined by underscores.
 * doEncode passes that text through Cryptographer.encrypt and packs every three values into four
 * printable characters, framed by HEADER, a #config# block and TRAILER. writeOutText then saves
 * one line per chunk. To decrypt, readInCoded reads each line, doDecode checks the framing, reads
 * the config, unpacks and decrypts, and writeOutBinary turns the tokens back into bytes. The
 * shared cont flag stops the chunk loops after any failure, and after success doPostProcess may
 * delete or wipe the input file.
 */
package pc32;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileProcessor implements Runnable
{
  public static final String COPYRIGHT = "COPYRIGHT 2005 ACME CORP. - ALL RIGHTS RESERVED.";
  public static final String PROSECUTION = "UNAUTHORIZED USE OF THIS CODE WILL BE PROSECUTED TO THE FULLEST EXTENT OF THE LAW.";

  private File inFile;
  private long fileLenG;
  private final boolean showMessages = false;

  /**
   * Chunk size in bytes for encryption, chosen in run from whichever of jrb6 to jrb9 is selected.
   */
  private int maxBytesRead;

  /**
   * Each encoded line starts with HEADER and ends with TRAILER; isFileCoded only looks for HEADER
   * on the first line to tell encoded files from plain ones.
   */
  private String HEADER = new String("BEGIN_PROCYPHER");
  private String TRAILER = new String("END_PROCYPHER");
  /**
   * Added to every 6-bit value in encode and subtracted in decode, so packed characters run from
   * '!' (33) to 96. decode also skips any character below it, such as the spaces that encode puts
   * after '&'.
   */
  private int OFFSET = '!';

  private String messOut;
  /**
   * Filled from keyOne by the key checks; setDecodeKey may cut it down to the key length read from
   * a line's config.
   */
  private String k1;
  private boolean decodeError = false;

  private int mkb = 32;  //Maximum key bits to use
  private int mkl = 4;   //Maximum key length

  private int charsIn = 0;

  /**
   * Cleared by any read, parse, write or format failure; the chunk loops in readInBinary and
   * readInCoded stop on it, and run skips doPostProcess when it is false.
   */
  private boolean cont = true;

  /**
   * These streams stay open from the second chunk written until the reading method closes them;
   * the counters record how many times each writer has been called in the current run.
   */
  private BufferedWriter bw = null;
  private BufferedOutputStream bos = null;
  private int writeTcnt = 0;
  private int writeBcnt = 0;

  public FileProcessor(File inFile)
  {
    this.inFile = inFile;
  }

  /**
   * True only when the first line of the input contains HEADER. Any exception while opening or
   * reading leaves the line empty, so an unreadable file counts as not encoded.
   */
  private boolean isFileCoded()
  {
    String lineIn = "";

    try  //Try to open existing file
    {
  	  BufferedReader br = new BufferedReader(new FileReader(inFile));
  	  // For an empty file ready() is false, and the empty default makes the HEADER test fail.
  	  if (br.ready()) lineIn = br.readLine();
  	  br.close();
  	  br = null;
    }
    catch (Exception e) {}

    if (lineIn.indexOf(HEADER) > -1)  //Contains header
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Reads both key fields and accepts the key only when they are equal and at least 4 characters
   * long. It stores keyOne in k1 and updates the key-length display through setKeyMessage.
   */
  private boolean isEncodeKeyOK()
  {
    k1 = ProCypher.keyOne.getText();
    String k2 = ProCypher.keyTwo.getText();

    int len1 = k1.length();
    int len2 = k2.length();

    ProCypher.txtKeyLen.setText("Key: No valid key entered yet.");
    // The length check runs before the equality check, so keys of different length report 10-022
    // and keys of equal length but different text report 10-023.
    if (len1 != len2)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-022: Code Key mismatch, renter key.");
      return false;
    }
    else
    {
      if (k1.equals(k2))
      {
        if (len1 < 4)
        {
     	    ProCypher.txtMessage.setForeground(Color.red);
     	    ProCypher.txtMessage.setText("ERROR 10-024: Code Key must be at least 4 characters long.");
     	    return false;
        }
      }
      else
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-023: Code Key mismatch, renter key.");
        return false;
      }
    }
    ProCypher.txtMessage.setForeground(Color.blue);
    ProCypher.txtMessage.setText("Code key is OK.");
    setKeyMessage();
    return true;
  }

  /**
   * Takes a decrypted chunk such as "72_105_-1_-1" and writes each number before the first
   * negative one as a byte to the file named in fileSave.
   */
  private void writeOutBinary(String outBinary, boolean doAppend)
  {
    writeBcnt ++;

    // Tokens come from readInBinary's underscore-joined chunk, so any token that does not parse as
    // an integer means the decrypted text is not what was encrypted.
    String [] sBytes = outBinary.split("_");

    int outBytes [] = new int [sBytes.length];

    for (int i = 0; i < sBytes.length; i ++)
    {
      try
      {
        outBytes[i] = Integer.valueOf(sBytes[i]).intValue();
      }
      catch (Exception e)
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-025: Wrong code key entered.");
        messOut = new String("ERROR 10-025: Wrong code key entered - process terminated." + "\n");
        ProCypher.codeText.append(messOut);
        cont = false;
        return;
      }
    }

    sBytes = null;

    try
    {
      // On the first call the file is opened with doAppend false, which truncates it, and the
      // stream is then closed at once. Only later chunks share a stream that stays open.
      if (writeBcnt == 1)
      {
        bos = new BufferedOutputStream(new FileOutputStream(ProCypher.fileSave.getText().trim(),doAppend));

        int n = 0;
        // Every chunk ends with "-1" appended by readInBinary, and a chunk that reached end of
        // file also holds the -1 that read() returned, so the loop stops at the first -1 and never
        // runs past the array.
        while(outBytes[n] > -1)
        {
          bos.write(outBytes[n]);
          n++;
        }

        outBytes = null;
        bos.flush();
        bos.close();
        bos = null;
      }
      else
      {
      	// The second call opens the file in append mode, since readInCoded passes true after the
      	// first line. Later calls reuse this stream, and readInCoded flushes and closes it.
      	if (writeBcnt == 2) bos = new BufferedOutputStream(new FileOutputStream(ProCypher.fileSave.getText().trim(),doAppend));

      	int n = 0;
      	while(outBytes[n] > -1)
      	{
      	  bos.write(outBytes[n]);
      	  n++;
      	}

      	outBytes = null;
      }
    }
    catch (IOException ioe)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-026: Write out data failed.");
      messOut = new String("ERROR 10-026: Write out data failed - process terminated." + "\n");
      ProCypher.codeText.append(messOut);
      cont = false;
    }

  }

  /**
   * Writes one encoded chunk as a trimmed line followed by a line break. The same open/close
   * scheme as writeOutBinary applies: the first call truncates and closes, and the second opens in
   * append mode and keeps the writer for the rest of the run.
   */
  private void writeOutText(String outCoded, boolean doAppend)
  {
    writeTcnt ++;

    try
    {
      if (writeTcnt == 1)
      {
        bw = new BufferedWriter(new FileWriter(ProCypher.fileSave.getText().trim(),doAppend));
        bw.write(outCoded.trim());
        bw.newLine();
     	  bw.flush();
     	  bw.close();
     	  bw = null;
      }
      else
      {
      	if (writeTcnt == 2) bw = new BufferedWriter(new FileWriter(ProCypher.fileSave.getText().trim(),doAppend));
      	bw.write(outCoded.trim());
     	  bw.newLine();
      }
    }
    catch (IOException ioe)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-026: Write out data failed.");
      messOut = new String("ERROR 10-026: Write out data failed - process terminated." + "\n");
      ProCypher.codeText.append(messOut);
  	  cont = false;
    }
  }

  /**
   * Checks the input and the key, then reads the file in chunks of maxBytesRead bytes. Each chunk
   * is turned into a string of decimal byte values and encrypted through doEncode, and each result
   * is written as one line. Progress and timing go to the ProCypher widgets.
   */
  private void readInBinary() //Read in file to be encrypted
  {
    messOut = "";
    ProCypher.percentDone.setValue(0);
    ProCypher.codeText.setText(messOut);

    try  //Try to open input file
    {
      if (inFile.exists())  //Path is valid
      {
        if (inFile.canRead())  //Read ok
        {
          if (isEncodeKeyOK())
          {
          	ProCypher.disableAll();
          	long startTimeT = System.currentTimeMillis();

            long fileLen = inFile.length();
            ProCypher.txtMessage.setForeground(Color.green);
            ProCypher.txtMessage.setText("Preprocessing file...");
            // Integer division plus one. For example, 100000 bytes with 64000 per chunk gives 1 +
            // 1 = 2 chunks. A file that is an exact multiple gets a last chunk holding only the
            // end-of-file marker.
            long fileChunksL = Math.round(fileLen/maxBytesRead) + 1;

            messOut = new String("Starting to process file: " + inFile.toString() + "\n");
            ProCypher.codeText.append(messOut);
            messOut = new String("File size: " + fileLen + " bytes" + "\n");
            ProCypher.codeText.append(messOut);

            BufferedInputStream bis = new BufferedInputStream(new
              FileInputStream(inFile));

            int k = 1;
            StringBuffer sb;
            boolean doAppend = false;
        	  for (int j = 0; j < fileChunksL && cont; j++)
            {
            	long startTime = System.currentTimeMillis();
              int [] inBytes = new int[maxBytesRead];
              sb = null;
              sb = new StringBuffer();

        		  // The first read happens before the loop so that even an empty chunk stores the
        		  // -1 from read(). The loop then stops after reading -1 or after filling
        		  // maxBytesRead slots.
        		  int i = 0;
        		  inBytes[i] = bis.read();
        		  sb.append(inBytes[i] + "_");

       		    while (inBytes[i] > -1 && i < maxBytesRead - 1)
       		    {
         	      i++;
         	      inBytes[i] = bis.read();
         	      sb.append(inBytes[i] + "_");
   	        }

        		// The trailing "-1" ensures that a full chunk with no end-of-file value still
        		// carries a terminator for writeOutBinary.
        		sb.append("-1");
        		writeOutText(doEncode(sb.toString()), doAppend); //Encrypt chunk
            // After the first chunk, later writes must append rather than truncate the output.
            doAppend = true;
            // For example, chunk 1 of 2 shows 1*100/2 = 50 percent.
            ProCypher.percentDone.setValue(Math.round(k*100/fileChunksL));
            long stopTime = System.currentTimeMillis();
            long runTime = stopTime - startTime;
            // On the last chunk, i points at the -1 from read(). For example, 36000 data bytes
            // leave i at 36000, and after the decrement the message reports i+1 = 36000.
            if (k == fileChunksL) i --;
            messOut = new String("Encrypted " + (i+1) + " bytes in " + runTime + " milliseconds..." + "\n");
            ProCypher.codeText.append(messOut);
        		k++;
          }

          sb = null;
          bis.close();
          bis = null;

          // With only one chunk, writeOutText has already closed its writer, so bw is only flushed
          // and closed when a second call opened it.
          if (writeTcnt > 1)
          {
           	bw.flush();
            bw.close();
            bw = null;
          }
          // The counter is reset so that the next run truncates the output file again on its first
          // write.
          writeTcnt = 0;

          long stopTimeT = System.currentTimeMillis();
          long secs = Math.round((stopTimeT - startTimeT)/1000);

          if (cont)
          {
            messOut = new String("Finished processing" + "\n" + "Total time: " + secs + " seconds" + "\n");
            ProCypher.codeText.append(messOut);
            messOut = new String("File saved as: " + ProCypher.fileSave.getText() + "\n");
            ProCypher.codeText.append(messOut);
            ProCypher.txtMessage.setForeground(Color.blue);
            ProCypher.txtMessage.setText("Encryption completed.");
          }
          ProCypher.enableAll();
          }
          else cont = false;
        }
        else
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("Input file cannot be read - try again.");
      	  cont = false;
        }
      }
      else
      {
    	  ProCypher.txtMessage.setForeground(Color.red);
    	  ProCypher.txtMessage.setText("Input file does not exist.");
    	  cont = false;
      }
    }
    catch (IOException ioe)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-027: NA.");
      cont = false;
      ProCypher.enableAll();
    }
  }

  /**
   * Checks the input and the key, then treats each line of the encoded file as one chunk. It
   * decodes and decrypts each line with doDecode and writes the recovered bytes with
   * writeOutBinary, updating progress from the characters consumed.
   */
  private void readInCoded()
  {
    ProCypher.percentDone.setValue(0);
    messOut = "";
    ProCypher.codeText.setText(messOut);

    BufferedReader br = null;

    try
    {
      if (inFile.exists())
      {
        if (inFile.canRead())
        {
          if (isDecodeKeyOK())
          {
          	ProCypher.disableAll();
          	long startTimeT = System.currentTimeMillis();
            long fileLen = inFile.length();
            messOut = new String("Starting to process file: " + inFile.toString() + "\n");
            ProCypher.codeText.append(messOut);
            messOut = new String("File size: " + fileLen + " bytes" + "\n");
            ProCypher.codeText.append(messOut);

            br = new BufferedReader(new FileReader(inFile));

            boolean doAppend = false;
            long subLen = 0;
            long tLen;
            while (br.ready() && cont)
            {
            	long startTime = System.currentTimeMillis();
              String temp = br.readLine();
              writeOutBinary(doDecode(temp), doAppend);
              doAppend = true;
              // The two added characters stand for the line terminator that readLine drops. For
              // example, a 1000-character line counts as 1002, which is 50 percent of a 2004-byte
              // file.
              tLen = temp.length() + 2;  //Read-in lines are 2 characters short
      				subLen += tLen;

        			ProCypher.percentDone.setValue(Math.round(subLen*100/fileLen));
              long stopTime = System.currentTimeMillis();
              long runTime = stopTime - startTime;
              messOut = new String("Decrypted " + tLen + " bytes in " + runTime + " milliseconds..." + "\n");
              ProCypher.codeText.append(messOut);
            }

            br.close();
            br = null;

            // With a single line, writeOutBinary has already closed its stream, so this only
            // closes the stream opened on the second call.
            if (writeBcnt > 1 && bos != null)
            {
	            bos.flush();
	            bos.close();
	            bos = null;
            }
            writeBcnt = 0;

            long stopTimeT = System.currentTimeMillis();
            long secs = Math.round((stopTimeT - startTimeT)/1000);

           	if (cont)
            {
              messOut = new String("Finished processing" + "\n" + "Total time: " + secs + " seconds" + "\n");
              ProCypher.codeText.append(messOut);
              messOut = new String("File saved as: " + ProCypher.fileSave.getText() + "\n");
              ProCypher.codeText.append(messOut);
              ProCypher.txtMessage.setForeground(Color.blue);
              ProCypher.txtMessage.setText("Decryption completed.");
            }
          	ProCypher.enableAll();
          }
          else cont = false;
        }
        else
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("Input file cannot be read - try again.");
          cont = false;
        }
      }
      else
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("Input file does not exist.");
        cont = false;
      }
    }
    catch (IOException ioe)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-028: NA.");
      cont = false;
      ProCypher.enableAll();
    }
  }

  /**
   * Accepts a line only if it contains HEADER, TRAILER and two '#' characters with at least one
   * character between them. Each failure sets decodeError and shows its own error code.
   */
  private boolean inCodedOK(String inCoded)
  {
    if (inCoded.indexOf(HEADER) < 0)
    {
      decodeError = true;
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-029: No header found.");
      return false;
    }
    else
    {
      if (inCoded.indexOf(TRAILER) < 0)
      {
        decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-030: No trailer found.");
        return false;
      }
      else
      {
        int startpos = inCoded.indexOf('#');  //Find begin configuration
        int endpos;

        if (startpos > -1)
        {
          endpos = inCoded.indexOf('#',startpos + 1);
        }
        else
        {
          endpos = -1;
        }
        // startpos + 1 == endpos catches an empty config such as "##", which doDecode could not
        // split into its fields.
        if ((startpos == -1) || (startpos > endpos) || (startpos + 1 == endpos) || (endpos == -1))
        {
      	  decodeError = true;
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("ERROR 10-031: Can't find metadata.");
          return false;
        }
      }
    }
    ProCypher.txtMessage.setForeground(Color.blue);
    ProCypher.txtMessage.setText("Metadata is OK.");
    return true;
  }

  private boolean isDecodeKeyOK()
  {
    k1 = ProCypher.keyOne.getText();
    String k2 = ProCypher.keyTwo.getText();

    int len1 = k1.length();
    int len2 = k2.length();

    ProCypher.txtKeyLen.setText("Key: No valid key entered yet.");
    if (len1 != len2)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-032: Code Key mismatch, renter key.");
      return false;
    }
    else
    {
      if (k1.equals(k2))
      {
        if (len1 < 4)
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("ERROR 10-034: Code Key must be at least 4 characters long.");
          return false;
        }
      }
      else
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-033: Code Key mismatch, renter key.");
        return false;
      }
    }
    ProCypher.txtMessage.setForeground(Color.blue);
    ProCypher.txtMessage.setText("Code key is OK.");
    setKeyMessage();
    return true;
  }

  /**
   * Shows how much of the key is used: the length is capped at mkl characters and the bits at mkb.
   * For example, a 6-character key gives min(6,4)*8 = 32 bits, and 32*100/32 = 100 percent.
   */
  private void setKeyMessage()
  {
    int actKeyLen = ProCypher.keyOne.getText().length();
    int keyLen;
    int keyBits = 0;
    int securePercent = 0;

    ProCypher.secureLevel.setValue(securePercent); //Reset security

    keyLen = actKeyLen;

    if (actKeyLen > mkl) keyLen = mkl; //Limit key length
    keyBits = keyLen * 8;

    if (keyBits > mkb) keyBits = mkb; //Limit bits used

    securePercent = Math.round(keyBits * 100/mkb);

    ProCypher.txtKeyLen.setText("Key: " + actKeyLen + " characters, using " + keyBits + "-bits for processing.");
    ProCypher.secureLevel.setValue(securePercent);
  }

  /**
   * Caps the key at the key length mkLen taken from a line's config. For example, with mkLen 4 an
   * 8-character k1 is cut to 4 characters, giving 32 of 32 bits, or 100 percent, while the message
   * still shows the typed length.
   */
  private void setDecodeKey(int mkLen)
  {
    int maxKeyBits = mkLen * 8;

    int len1 = k1.length();
    int keyBits = 0;
    int securePercent = 0;

    ProCypher.secureLevel.setValue(securePercent); //Reset secure percent

    int actKeyL = ProCypher.keyOne.getText().length();
    if (len1 > mkLen)
    {
      k1 = k1.substring(0,mkLen);
      len1 = k1.length();
    }
    keyBits = len1 * 8;

    if (keyBits > maxKeyBits) keyBits = maxKeyBits; //Limit bits used

    securePercent = Math.round(keyBits * 100/maxKeyBits);

    ProCypher.txtKeyLen.setText("Key: " + actKeyL + " characters, using " + keyBits + "-bits for decoding.");
    ProCypher.secureLevel.setValue(securePercent);
  }

  /**
   * Reverses doEncode for one line. It restores escaped characters, checks the framing, and reads
   * message size, pad count and key length from the config. It then unpacks the characters between
   * the config and TRAILER, decrypts them, and drops the pad. Any field or decode failure clears
   * cont and returns an empty string.
   */
  private String doDecode(String inCoded)
  {
    String theOff = "";
    String maxKeyLen = "";

    String textProcess = replaceCharactersIn(inCoded);
    int messStart = 0;
    int messEnd = 0;
    Integer offSize = new Integer(0);
    Integer messSize = new Integer(0);
    Integer maxKeySize = new Integer(0);
    Cryptographer cg = new Cryptographer();
    textProcess.trim();
    String out = "";

    if(inCodedOK(textProcess))  //Check on format
    {
      ProCypher.txtMessage.setForeground(Color.green);
      ProCypher.txtMessage.setText("Decrypting...");
      messStart = textProcess.indexOf(HEADER);
      messEnd = textProcess.indexOf(TRAILER);

      int startpos = textProcess.indexOf('#'); //Find begin configuration
      int endpos = textProcess.indexOf('#',startpos + 1);
      // The config text is read by position: index 2 to 4 holds the three-digit key length, index
      // 5 the pad count, and index 6 onward the packed size, matching what doEncode writes after
      // VersionControl.ver.
      String theConfig = textProcess.substring(startpos + 1, endpos).trim();
      String theSize = theConfig.substring(Math.min(6, theConfig.length()), theConfig.length()).trim();
      try
      {
        messSize = new Integer(theSize);
      }
      catch (NumberFormatException nfe)
      {
      	decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-035: Data size is wrong.");
        cont = false;
        return out;
      }
      // doEncode stores three times the padded length, so dividing by 3 gives the number of values
      // to unpack. For example, 36 becomes 12.
      int mSize = messSize.intValue()/3;

      try
      {
        theOff = theConfig.substring(5,6).trim();
      }
      catch (Exception e)
      {
        decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-036: Offset size not found.");
        cont = false;
        return out;
      }

      try
      {
        offSize = new Integer(theOff);
      }
      catch (NumberFormatException nfe)
      {
        decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-037: Offset size error.");
        cont = false;
        return out;
      }

      try
      {
        maxKeyLen = theConfig.substring(2,5).trim();
      }
      catch (Exception e)
      {
      	ProCypher.decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
      	ProCypher.txtMessage.setText("ERROR 10-038: Max key size not found.");
        cont = false;
        return out;
      }

      try
      {
        maxKeySize = new Integer(maxKeyLen);
      }
      catch (NumberFormatException nfe)
      {
      	ProCypher.decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
      	ProCypher.txtMessage.setText("ERROR 10-039: Max key size error.");
        cont = false;
        return out;
      }

      int mkSize = maxKeySize.intValue();

      setDecodeKey(mkSize); //Reset decode key
      String theSub = textProcess.substring(messStart);
      startpos = endpos + 1;
      // theSub starts at messStart, so both ends are shifted by messStart to cut the packed text
      // from just after the second '#' up to TRAILER.
      theSub = theSub.substring(startpos - messStart, messEnd - messStart).trim();

      int codeSize = theSub.length();

      char [] stuff = new char[codeSize];
      theSub.getChars(0,codeSize,stuff,0);

      int oSize = offSize.intValue();
      try
      {
        int [] encrypted = decode(stuff, mSize);
        int [] unencrypted = new int[mSize];

        String k1 = ProCypher.keyOne.getText();
        cg.decrypt(encrypted,unencrypted,mSize,k1.getBytes(),k1.length());

        out = int2String(unencrypted,mSize);

        // Drops the pad values added to reach a multiple of 3. For example, mSize 12 with a pad of
        // 2 leaves the 10 original characters.
        out = out.substring(0,mSize - oSize);

      }
      catch (Exception eee)
      {
      	ProCypher.decodeError = true;
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-040: Data is corrupted.");
        cont = false;
        return out;
      }
    }
    else
    {
      cont = false;
    }
    return out;
  }

  /**
   * Undoes replaceCharactersOut. In the replacement string "\\\\" stands for one literal
   * backslash.
   */
  private String replaceCharactersIn(String inText)
  {
    inText = inText.replaceAll("&#39;","\'");
    inText = inText.replaceAll("&#34;","\"");
    inText = inText.replaceAll("&#92;","\\\\");
    return inText;
  }

  /**
   * Encrypts one chunk's text and wraps it as a single printable line: HEADER, a #config# block
   * with version, three-digit key length, pad count and packed size, then the packed data, then
   * TRAILER. Quote and backslash characters are escaped last.
   */
  private String doEncode(String textIn) //Encrypt chunk
  {
    String textProcess = textIn;

    Cryptographer cg = new Cryptographer();
    StringBuffer out = new StringBuffer();

    ProCypher.txtMessage.setForeground(Color.green);
    ProCypher.txtMessage.setText("Encrypting...");

    int txtLen = textProcess.length();
    int [] encrypted = new int[txtLen];
    String k1 = ProCypher.keyOne.getText();
    cg.encrypt(String2int(textProcess),encrypted,txtLen,k1.getBytes(),k1.length());
    int messSize;
    int offSize;
    // The text is padded to a multiple of 3. For example, txtLen 10 gives mod3 1, a pad of 2 and
    // messSize (10+3-1)*3 = 36, from which doDecode recovers 12 values and keeps 10.
    if((textProcess.length() % 3) == 0)
    {
      messSize = txtLen*3;
      offSize = 0;
    }
    else
    {
      int mod3 = txtLen % 3;
      messSize = (txtLen + 3 - mod3) * 3;
      offSize = 3 - mod3;
    }
    String mklS = "";
    // Zero-pads the key length to three digits, for example 4 becomes "004", so doDecode can read
    // it at fixed positions 2 to 4.
    if (mkl < 10)
    {
      mklS = "00" + String.valueOf(mkl);
    }
    else
    {
      if (mkl < 100)
      {
        mklS = "0" + String.valueOf(mkl);
      }
      else
      {
        mklS = String.valueOf(mkl);
      }
    }
    String hdrNum = "#" + VersionControl.ver + mklS + offSize + messSize + "#";
    out.append(HEADER + hdrNum);
    out.append(encode(encrypted,txtLen).trim());
    out.append(TRAILER);
    return replaceCharactersOut(out.toString());
  }

  /**
   * Rebuilds values from groups of four packed characters, each carrying 6 bits, into three 8-bit
   * values per group. Characters below OFFSET are skipped, and a '\0' ends decoding, storing
   * whatever bits the group has so far.
   */
  private int [] decode(char [] in, int messLen)
  {
    int [] rv = new int[messLen];
    int idx = 0;
    int j = 0;
    for(int i = 0; i < messLen; i+=3)
    {
      while(in[idx] < OFFSET && in[idx] != 0) idx++;
      if(0 == in[idx])
      {
        rv[i] =(j >> 16) & 0xFF;
        rv[i+1] = (j >> 8) & 0xFF;
        rv[i+2] = j & 0xFF;
        break;
      }
      // The first character of a group gives the top 6 of 24 bits, and the next three fill bits
      // 12, 6 and 0.
      j = (in[idx++] - OFFSET) << 18;
      while(in[idx] < OFFSET && in[idx] != 0) idx++;
      if(0 == in[idx])
      {
        rv[i] =(j >> 16) & 0xFF;
        rv[i+1] = (j >> 8) & 0xFF;
        rv[i+2] = j & 0xFF;
        break;
      }
      j |= (in[idx++] - OFFSET) << 12;
      while(in[idx] < OFFSET && in[idx] != 0) idx++;
      if(0 == in[idx])
      {
        rv[i] =(j >> 16) & 0xFF;
        rv[i+1] = (j >> 8) & 0xFF;
        rv[i+2] = j & 0xFF;
        break;
      }
      j |= (in[idx++] - OFFSET) << 6;
      while(in[idx] < OFFSET && in[idx] != 0) idx++;
      if(0 == in[idx])
      {
        rv[i] =(j >> 16) & 0xFF;
        rv[i+1] = (j >> 8) & 0xFF;
        rv[i+2] = j & 0xFF;
        break;
      }
      j |= in[idx++] - OFFSET;
      // For example, the characters "!!!A" give j = 32, which splits into the values 0, 0 and 32.
      rv[i] =(j >> 16) & 0xFF;
      rv[i+1] = (j >> 8) & 0xFF;
      rv[i+2] = j & 0xFF;
    }
    return rv;
  }

  /**
   * Each regex here matches one literal character: a single quote, a double quote and, through
   * "\\\\", a backslash. All three fall in the range encode can produce.
   */
  private static String replaceCharactersOut(String outText)
  {
    outText = outText.replaceAll("'","&#39;");
    outText = outText.replaceAll("\"","&#34;");
    outText = outText.replaceAll("\\\\","&#92;");
    return outText;
  }

  /**
   * Copies each char's code into an int array for Cryptographer.encrypt.
   */
  public static int [] String2int(String s)
  {
    int length = s.length();
    char [] c = s.toCharArray();
    int [] rv = new int[length];
    for(int i = 0; i < length; i++)  rv[i] = c[i];
    	return rv;
  }

  /**
   * Builds a string from the first length values, keeping only the low 16 bits of each as a char.
   */
  private String int2String(int [] in, int length)
  {
    char [] c = new char[length];
    for(int i = 0; i < length; i ++)  c[i] = (char) in[i];
    String s = new String(c);
    return s;
  }

  /**
   * Packs each group of three values into 24 bits and writes four characters of 6 bits each,
   * shifted up by OFFSET. A short last group is filled with zero bits. The char array is
   * oversized, and doEncode trims the unused '\0' entries from the end.
   */
  private String encode(int [] in, int messLen)
  {
    // Buffer size example: messLen 30 gives 60, then 62, then 72, then 144, plus the HEADER and
    // TRAILER lengths. This covers the at most 8 characters per group, counting the spaces after
    // '&'.
    long j = 0;
    int idx = messLen;
    idx *= 2;
    idx += idx / 30;
    idx += 10;
    idx *= 2;

    idx += HEADER.length();
    idx += TRAILER.length();
    char [] rv =  new char[idx];
    idx = 0;
    for(int i = 0; i < messLen; i+=3) //Encode for offset
    {
      j = 0;
      if(i + 3 > messLen)  //Adjust for chunk end
      {
        if(i < messLen) j = (in[i] & 0xFF) << 16;
        if(i + 1 < messLen) j |= (in[i + 1] & 0xFF) << 8;
      }
      else  //Not chunk end - encode all bytes
      {
        j = (in[i] & 0xFF) << 16;
        j |= (in[i + 1] & 0xFF) << 8;
        j |= in[i + 2] & 0xFF;
      }

      // The value is at most 33 + 63 = 96, so the byte conversion keeps it unchanged.
      Long k = new Long(OFFSET + ((j >> 18) & 0x3F));
      rv[idx] = (char) (k.byteValue() & 0xFF);
   	  // '&' followed by '#' could otherwise form a sequence such as "&#39;" that
   	  // replaceCharactersIn would wrongly turn into a quote. The space breaks that up, and decode
   	  // skips it because it is below OFFSET.
   	  if(rv[idx] == '&')  //Follow ampersand with a space
      {
        idx ++;
        rv[idx] = ' ';
      }
      idx++;

      k = new Long(OFFSET + ((j >> 12) & 0x3F));
      rv[idx] = (char) (k.byteValue() & 0xFF);
      if(rv[idx] == '&')  //Follow ampersand with a space
      {
        idx ++;
        rv[idx] = ' ';
      }
      idx++;

      k = new Long(OFFSET + ((j >> 6) & 0x3F));
      rv[idx] = (char) (k.byteValue() & 0xFF);
      if(rv[idx] == '&')  //Follow ampersand with a space
      {
        idx ++;
        rv[idx] = ' ';
      }
      idx++;

      k = new Long(OFFSET + ((j) & 0x3F));
      rv[idx] = (char) (k.byteValue() & 0xFF);
      if(rv[idx] == '&')  //Follow ampersand with a space
      {
        idx ++;
        rv[idx] = ' ';
      }
      idx++;
      if((i + 3) % 30 == 0)
      {
      }
    }
    return new String(rv);
  }

  /**
   * Runs only after a successful encrypt or decrypt. jrb3 leaves the input as is, jrb4 deletes it,
   * and jrb5 overwrites its contents, renames it several times and then deletes it.
   */
  private void doPostProcess()
  {
    ProCypher.disableAll();
    if(ProCypher.jrb3.isSelected())  //Leave file intact
    {
    }
    if(ProCypher.jrb4.isSelected()) //Delete file
    {
      ProCypher.codeText.append("Deleting file...\n");
      try
      {
        if(inFile.delete()) //Delete file
        {
          ProCypher.codeText.append("Deleted file: " + inFile.toString() + "\n");
        }
        else
        {

          ProCypher.codeText.append("WARNING - File not deleted: " + inFile.toString() + "\n");
        }
      }
      catch(Exception e)
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-041: NA.");
      }
    }
    if(ProCypher.jrb5.isSelected())  //Erase file contents
    {
      ProCypher.codeText.append("Erasing file...\n");
      doEraseFile();
      ProCypher.codeText.append("Erased file: " + inFile.toString() + "\n");
      ProCypher.codeText.append("Deleting file...\n");
      if(doRenameFile())
      {
        ProCypher.codeText.append("Deleted file: " + inFile.toString() + "\n");
      }
      else
      {
        ProCypher.codeText.append("WARNING - File not deleted: " + inFile.toString() + "\n");
      }
    }
    ProCypher.enableAll();
  }

  /**
   * Renames the input file five times in its own folder to names of the same length, alternating
   * '5' and 'J' and ending with '0', pausing one second after each. It then deletes the last name
   * and returns whether that delete succeeded.
   */
  private boolean doRenameFile()
  {
    try
    {
      String inPath = inFile.getPath();

      // The folder is split off at the last backslash. When there is none, lastSlash is -1, so the
      // folder part is empty and the name is the whole path.
      int lastSlash = inPath.lastIndexOf('\\');

      String rootPath = inPath.substring(0,lastSlash+1);
      String fileName = inPath.substring(lastSlash+1,inPath.length());

      int fLen = fileName.length();
      // The limits keep fLen-4 between 1 and 48, the length of the fill strings. For example,
      // "report.doc" (10 characters) becomes "555555.555", then "JJJJJJ.JJJ", and so on.
      if(fLen > 52) fLen = 52;
      if(fLen < 5) fLen = 5;

      String fName = "555555555555555555555555555555555555555555555555";
      String jName = "JJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJ";
      String zName = "000000000000000000000000000000000000000000000000";
      String tmpName = "";

      File new0 = null;
      File new1 = null;
      File new2 = null;
      File new3 = null;
      File new4 = null;

      for( int i = 0; i < 5; i++)
      {
        if(i < 4)
        {
          if(i%2 == 0)
          {
            tmpName = fName.substring(0,fLen-4) + ".555";
          }
          else
          {
            tmpName = jName.substring(0,fLen-4) + ".JJJ";
          }
        }
        else
        {
          tmpName = zName.substring(0,fLen-4) + ".000";
        }

        switch(i)
        {
          case 0:
            new0 = new File(rootPath + tmpName);
            inFile.renameTo(new0);
          break;

          case 1:
            new1 = new File(rootPath + tmpName);
            new0.renameTo(new1);
          break;

          case 2:
            new2 = new File(rootPath + tmpName);
            new1.renameTo(new2);
          break;

          case 3:
            new3 = new File(rootPath + tmpName);
            new2.renameTo(new3);
          break;

          case 4:
            new4 = new File(rootPath + tmpName);
            new3.renameTo(new4);
          break;

          default:
          break;
        }
        try
        {
          Thread.sleep(1000);
        }
        catch(Exception e)
        {
          System.out.println("FPSleepError: " + e + "\n");
        }
      }
      if(new4.delete())
      {
        return true;
      }
      else
      {
        return false;
      }

    }
    catch(Exception e)
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-042: NA.");
      return false;
    }
  }

  /**
   * Waits up to 15 seconds for the input to become writable, then overwrites it five times at its
   * original length, reopening it each time with truncation. Any write error ends the passes.
   */
  private void doEraseFile()
  {
    int k = 0;
    while(! inFile.canWrite() && k < 15) //Possible input file is being used
    {
      try
      {
        Thread.sleep(1000);
      }
      catch(Exception e)
      {
        ProCypher.txtMessage.setForeground(Color.red);
        ProCypher.txtMessage.setText("ERROR 10-043: NA.");
      }
      k++;
    }

    if(inFile.canWrite())  //Input file writable
    {
      long fLen = inFile.length();
      int intB = 0;

      for(int j = 0; j < 5; j++)
      {
        BufferedOutputStream bos = null;

        try
        {
          bos = new BufferedOutputStream(new FileOutputStream(inFile,false));

          if(j == 0) intB = 0x55; //Overwrite all characters
          if(j == 1) intB = 0xAA;
          // Math.round can return 256 here; write(int) keeps only the low 8 bits, so that case
          // writes 0.
          if(j == 2) intB = (int) Math.round(Math.random() * 256);
          if(j == 3) intB = 0xFF;
          if(j == 4) intB = 0x00;

          for(int i = 0; i < fLen; i++)
          {
            bos.write(intB);
          }

          bos.flush();
          bos.close();
          bos = null;

        }
        catch (IOException ioe)
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("ERROR 10-044: NA.");
          System.out.println(ioe);
          return;
        }
      }
    }
    else
    {
      ProCypher.codeText.append("ERROR 10-045: Erased file failed.\n");
    }
  }

  public void stop()
  {
  }

  /**
   * Sets the chunk size, then either encrypts or decrypts the input depending on jrb1 or jrb2. It
   * refuses to encrypt a file whose first line already has HEADER, and refuses to decrypt one
   * without it.
   */
  public void run()
  {
    if(ProCypher.jrb6.isSelected()) maxBytesRead=64000;
    if(ProCypher.jrb7.isSelected()) maxBytesRead=128000;
    if(ProCypher.jrb8.isSelected()) maxBytesRead=256000;
    if(ProCypher.jrb9.isSelected()) maxBytesRead=512000;
    if (inFile.exists()) //Source file exists
    {
      fileLenG = inFile.length();

      if(ProCypher.jrb1.isSelected())  //Encode
      {
        if(isFileCoded())  //Can't encode already encoded file
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("ERROR 10-046: Selected file is already encrypted.");
          return;
        }
        // cont is reset before each operation, because a failure in an earlier run would otherwise
        // stop this one at once.
        cont = true;
        readInBinary(); //Encrypt
        if(! cont) return;
        doPostProcess();
      }

      if(ProCypher.jrb2.isSelected())  //Decode
      {
        if(! isFileCoded())  //Can't decode unencoded file
        {
          ProCypher.txtMessage.setForeground(Color.red);
          ProCypher.txtMessage.setText("ERROR 10-047: Selected file is not encrypted.");
          return;
        }
        cont = true;
        readInCoded(); //Decode and write binary
        if(! cont) return;
        doPostProcess();
      }
    }
    else
    {
      ProCypher.txtMessage.setForeground(Color.red);
      ProCypher.txtMessage.setText("ERROR 10-048: File does not exist.");
    }
  }
}
