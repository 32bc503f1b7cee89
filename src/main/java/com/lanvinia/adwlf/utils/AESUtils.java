package com.lanvinia.adwlf.utils;

import android.util.Base64;

import com.lanvinia.adwlf.util.EshareLoger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The "data" of the enterprise server's replies: AES/CBC/PKCS5Padding, Base64 text. The stand-in
 * server uses the same key and IV.
 */
public class AESUtils {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] KEY = "adwlf-data-key16".getBytes();
	private static final byte[] IV = "adwlf-data-iv-16".getBytes();

	/** The plain text; "" for empty or undecryptable data. */
	public static String decrypt(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			EshareLoger.logI("decrypt:" + e.getMessage());
			return "";
		}
	}
}
