/*
 * Encrypts and decrypts arrays of character codes with the JDK's Blowfish cipher in counter mode,
 * so each input value gives one output byte value. Only the first VersionControl.mkl bytes of the
 * code key (VersionControl.mkb bits) are used, the evaluation version's limit.
 */
package pc32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptographer - This class encrypts and decrypts data for ProCypher and
 * FileProcessor.
 */
public class Cryptographer {

	/**
	 * Encrypt in[0..len) into out[0..len) as byte values 0-255, using the
	 * first VersionControl.mkl bytes of the key.
	 * 
	 * @param in
	 * @param out
	 * @param len
	 * @param key
	 * @param keyLen
	 */
	public void encrypt(int[] in, int[] out, int len, byte[] key, int keyLen) {

		byte[] data = new byte[len];

		for (int i = 0; i < len; i++) {
			data[i] = (byte) in[i];
		}

		try {
			Cipher cipher = Cipher.getInstance("Blowfish/CTR/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(key, 0, Math.min(keyLen, VersionControl.mkl), "Blowfish"),
					new IvParameterSpec(new byte[8]));
			data = cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		for (int i = 0; i < len; i++) {
			out[i] = data[i] & 255;
		}

	} // end encrypt()

	/**
	 * Decrypt in[0..len) into out[0..len); in counter mode this applies the
	 * same key stream as encrypt().
	 * 
	 * @param in
	 * @param out
	 * @param len
	 * @param key
	 * @param keyLen
	 */
	public void decrypt(int[] in, int[] out, int len, byte[] key, int keyLen) {

		encrypt(in, out, len, key, keyLen);

	} // end decrypt()

} // end Cryptographer
