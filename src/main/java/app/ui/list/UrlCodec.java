package app.ui.list;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
/**
 * Request signatures and keyed encryption for the account server.
 * encode(text) is the signature: MD5 of the text, lowercase hex. The keyed methods are one
 * cipher under several names: AES/ECB/PKCS5Padding whose 16-byte key is the MD5 of the key
 * text, written as lowercase hex; decrypt is their inverse.
 */
public class UrlCodec {
	/**
	 * MD5 of text's bytes in charset, as 32 lowercase hex digits. A null text counts as "".
	 */
	public final static String encode(String text, String charset) {
		// A null text or charset is accepted here: the text reads as "" and the charset falls back
		// to UTF-8.
		return hex(md5(bytes(text, charset)));
	}
	
	/**
	 * Returns exactly what encrypt returns for the same arguments, as do encodeData and the
	 * three-argument encode.
	 */
	public final static String encodeWithKey(String text, String key, String charset) {
		return encrypt(text, key, charset);
	}
	
	public final static String encodeData(String text, String key, String charset) {
		return encrypt(text, key, charset);
	}
	
	/**
	 * Same cipher as encrypt; only the parameter count tells it apart from the signature form.
	 */
	public final static String encode(String text, String key, String charset) {
		return encrypt(text, key, charset);
	}
	
	/**
	 * AES of text's bytes, lowercase hex. Equal text and key always give the same output (ECB,
	 * no salt), which the server relies on to compare the data field. "" on a cipher failure.
	 */
	public final static String encrypt(String text, String key, String charset) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key, charset));
			// PKCS5 padding always adds 1 to 16 bytes, so the hex has 32 digits per 16-byte block:
			// 15 input bytes give 32 digits and 16 give 64.
			return hex(cipher.doFinal(bytes(text, charset)));
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Inverse of encrypt. Input that is not hex of whole AES blocks, or was made with another
	 * key, gives "" rather than an exception, so a stale stored value reads as empty.
	 */
	public final static String decrypt(String hex, String key, String charset) {
		try {
			// Every encrypt output is a non-empty multiple of 32 hex digits, so any other length
			// is turned away before parsing.
			if (hex == null || hex.length() == 0 || hex.length() % 32 != 0) {
				return "";
			}
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				// A pair that is not hex makes parseInt throw, and the catch below turns that into
				// "".
				data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keyOf(key, charset));
			return new String(cipher.doFinal(data), charsetOf(charset));
		} catch (Exception e) {
			return "";
		}
	}
	
	private static SecretKeySpec keyOf(String key, String charset) {
		// MD5 always yields 16 bytes, so any key text gives a valid AES-128 key.
		return new SecretKeySpec(md5(bytes(key, charset)), "AES");
	}
	
	private static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			// Every Java platform must provide MD5, so this is not expected to run, and callers
			// need no checked exception.
			throw new IllegalStateException(e);
		}
	}
	
	private static byte[] bytes(String text, String charset) {
		return (text == null ? "" : text).getBytes(charsetOf(charset));
	}
	
	private static Charset charsetOf(String charset) {
		// A null or unknown charset name falls back to UTF-8.
		try {
			return Charset.forName(charset == null ? "UTF-8" : charset);
		} catch (Exception e) {
			return Charset.forName("UTF-8");
		}
	}
	
	private static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// The & 15 masks drop the sign that shifting a negative byte keeps, so byte -1 (0xff)
			// gives "ff" rather than a minus sign.
			sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		}
		return sb.toString();
	}
}
