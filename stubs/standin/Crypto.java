/*
 * Stand-in server part: the AES the app's AESUtils decrypts (same key, IV and mode), and the DES
 * its DESUtils decrypts (same key, IV and mode).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

	private static final byte[] KEY = "adwlf-data-key16".getBytes(StandardCharsets.UTF_8);
	private static final byte[] IV = "adwlf-data-iv-16".getBytes(StandardCharsets.UTF_8);
	private static final byte[] DES_KEY = "adwlfdes".getBytes(StandardCharsets.UTF_8);
	private static final byte[] DES_IV = "adwlf-iv".getBytes(StandardCharsets.UTF_8);

	static String aes(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String des(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY, "DES"), new IvParameterSpec(DES_IV));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
