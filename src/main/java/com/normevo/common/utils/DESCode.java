/*
 * Turns text into triple-DES ciphertext carried as Base64, and back, with one fixed 24-byte key.
 * Each direction builds a fresh Cipher through cipher(mode), so calls share no Cipher state.
 */
package com.normevo.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES加解密: the web service's messages travel as triple-DES of their UTF-8 text, carried as Base64.
 */
public class DESCode {

	/** 24 bytes, shared with the web service */
	private static final String KEY = "normevo.ws.desede.key.24";

	private static final String ALGORITHM = "DESede";

	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	private static final String CHARSET = "UTF-8";

	private DESCode() {
	}

	public static String desedeEncoder(String text) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(CHARSET));
		// NO_WRAP keeps the Base64 on one line, so the result can sit inside a message without
		// line breaks.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String desedeDecoder(String text) throws Exception {
		// DEFAULT decoding tolerates line breaks in the Base64; a padding that does not check out
		// after decryption surfaces as an exception from doFinal.
		byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
		return new String(data, CHARSET);
	}

	private static Cipher cipher(int mode) throws Exception {
		DESedeKeySpec keySpec = new DESedeKeySpec(KEY.getBytes(CHARSET));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec));
		return cipher;
	}
}
