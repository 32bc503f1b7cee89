package com.lanvinia.adwlf.utils;

import android.util.Base64;

import com.lanvinia.adwlf.util.EshareLoger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The App/ProjectUrlContent reply: DES/CBC/PKCS5Padding, Base64 text. The stand-in server uses the
 * same key and IV.
 */
public class DESUtils {

	private static final byte[] KEY = "adwlfdes".getBytes();
	private static final byte[] IV = "adwlf-iv".getBytes();

	/** The plain text; "" for empty or undecryptable text. */
	public static String ebotongDecrypto(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(IV));
			return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			EshareLoger.logI("ebotongDecrypto:" + e.getMessage());
			return "";
		}
	}
}
