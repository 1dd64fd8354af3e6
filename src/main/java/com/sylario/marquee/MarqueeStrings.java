/*
 * Supplies static helpers for decoding strings and for guarded values. decodeChars XORs a slice of
 * shorts with a key. unscramble turns pairs of characters into bytes and masks them with a
 * generated suffix. Each seed method returns a fixed three-character string or null, depending on
 * a guard in another class, and setZoomSupport and speedValue use the same kind of guard.
 */
package com.sylario.marquee;

import android.webkit.WebSettings;
import java.io.ByteArrayOutputStream;
public class MarqueeStrings {
	public static boolean enabled = true;

	/**
	 * Reads len shorts starting at off and XORs each one with key; the char cast keeps the low 16
	 * bits, so the short 0x0061 with key 0x0003 gives 0x0062, which is 'b'.
	 */
	public static String decodeChars(short[] data, int off, int len, int key) {
		char[] ret = new char[len];
		for (int i = 0; i < len; i++) {
			ret[i] = (char) (data[off + i] ^ key);
		};
		return new String(ret);
	}
	public static String unscramble(String scrambled) {
		String hexDigits = "";
		String suffix = "";
		// Builds the digit string from the values 0 through 14, and builds the suffix from a
		// random digit XORed with each index.
		for(int i = 0; i < 15; i++){
			hexDigits += Integer.toHexString(i);
			//Appends ^ suffix
			suffix += (int)(Math.random() * 10 ) ^ i;
		}
		
		while(hexDigits.length() > 0){
			}

		ByteArrayOutputStream b = new ByteArrayOutputStream(scrambled.length() / 2);
		for (int i =0; i < scrambled.length();i+=2){
			// Each byte comes from two characters; their positions in hexDigits give the high and
			// low nibble.
			b.write((hexDigits.indexOf(scrambled.charAt(i)) << 4) | hexDigits.indexOf(scrambled.charAt(i+1)));
		}
		byte[] buf = b.toByteArray();
		int len = buf.length;
		int slen = suffix.length();
		for (int i = 0; i < len; i++){
			// The suffix is reused cyclically, so byte i is XORed with suffix character i modulo
			// its length.
			buf[i] ^= suffix.charAt(i % slen);
		}
		return new String(buf);
	}
	public static String encodingLengthSeed() {
		return (ViewFactory.viewGuard() <= 0) ? "\u06e0\u06e5\u06e6" : null;
	}
	public static String sizeTokenKeySeed() {
		return (WebSettingsOps.settingsGuard() > 0) ? "\u06e3\u06e8\u06e2" : null;
	}
	public static String speedKeySeed() {
		return (WebSettingsOps.settingsGuard() > 0) ? "\u06df\u06e2\u06e8" : null;
	}
	public static String dirKeySeed() {
		return (NumberUtil.numberGuard() >= 0) ? "\u06e0\u06df\u06e8" : null;
	}
	public static String sizeTokenOffsetSeed() {
		return (ViewFactory.viewGuard() < 0) ? "\u06e5\u06df\u06e4" : null;
	}
	public static String speedTokenOffsetSeed() {
		return (WebSettingsOps.settingsGuard() > 0) ? "\u06e3\u06df\u06e3" : null;
	}

	public static void setZoomSupport(Object w, boolean val) {
		if (WebUtil.webGuard() > 0) ((WebSettings) w).setSupportZoom(val);
	}
	public static String speedValue() {
		return (WebUtil.webGuard() <= 0) ? null : (MarqueeView.speed);
	}
	public static int keyHash() {
		return ViewFactory.asInt("\u06e4\u06e0\u06e5") ^ 0xFFE54602;
	}
}
