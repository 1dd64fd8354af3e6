/*
 * A WebView subclass that shows a styled marquee page. When the class loads, it parses a hex table
 * into shorts and decodes default style strings from slices of that table. Each slice is picked by
 * an offset, length and key, each built from a seed string XORed with a constant. The constructor
 * configures the view's settings and stores it in mv. The static setters overwrite the style
 * fields, and load builds a page from a template in six chained steps and hands it to
 * WebUtil.loadPage.
 */
package com.sylario.marquee;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
public class MarqueeView extends WebView {

	public static MarqueeView mv;

	/**
	 * Set in the first static block; it has to come before the block that decodes the style
	 * fields, because static initializers run in source order and those calls read this array
	 * through getEncodedShorts.
	 */
	private static final short[] encodedShorts;
	static {
		// The hex text becomes bytes and then little-endian shorts, so each short takes four hex
		// digits.
		encodedShorts = decodeShorts("7f0c6c0c6c0c6c0c6c0c6c0c6c0ce307a607a607a607a607a607a607c807ca0794069d069e068c06840183018501ef0abb0aa70abe0abf0aed0aef0ab10abc0ab70aaa0af30aa00aa70aaa0abf0ab60aee0af40aa40aba0ab70aa70abb0ae90ae20ae30ae30af60ae80abe0ab20aa10ab40aba0abd0ae90ae30ae80ab10ab20ab00ab80ab40aa10abc0aa60abd0ab70afe0ab00abc0abf0abc0aa10ae90ab10ab20ab00ab80aa10ae80af40aed0aef0abe0ab20aa10aa20aa60ab60ab60af30aa00aa70aaa0abf0ab60aee0af40aa40aba0ab70aa70abb0ae90ae20ae30ae30af60ae80abe0ab20aa10ab40aba0abd0ae90ae30ae80ab10ab20ab00ab80ab40aa10abc0aa60abd0ab70afe0ab00abc0abf0abc0aa10ae90ab10ab20ab00ab80aa10ae80ab50abc0abd0aa70afe0aa00aba0aa90ab60ae90aa00aba0aa90ab60aa10ae80ab00abc0abf0abc0aa10ae90ab00abc0abf0abc0aa10aa20af40af30aa00ab00aa10abc0abf0abf0ab20abe0abc0aa60abd0aa70aee0aa00aa30ab60ab60ab70af30ab70aba0aa10ab60ab00aa70aba0abc0abd0aee0ab70aba0ab00af30ab20abf0aba0ab40abd0aee0abe0aba0ab70ab70abf0ab60aed0ab00abc0abd0aef0afc0abe0ab20aa10aa20aa60ab60ab60aed0aef0afc0ab10abc0ab70aaa0aed0aef0afc0abb0aa70abe0abf0aed0a0307020710075b074e078904930480049f048804f60cf50cf70cff0ce60cd70adb0ada0a740578057b057805650566057a0679066c066c066d06380835083f083e092f0932093e09650922093e09270926092209230931097a096f09");
	}

	public static String text = WebUtil.defaultText();

	public static String back;
	public static String color;

	public static String speed;
	public static String dir;

	public static String size;
	public static String url;

	// Decode the default style values from the packed string table.
	static {
		// Each argument triple is offset, length and key, each a seed converted by toInt and XORed
		// with a constant; if a helper's guard fails, the field is left null.
		back    = decodeViaSettings(getEncodedShorts(), toInt(WebUtil.backOffsetSeed()) ^ 0xdcd9, toInt(ViewFactory.backLengthSeed()) ^ 0x1aab3a, toInt(WebUtil.backKeySeed()) ^ 0x1aa71e);
		color   = decodeViaStrings (getEncodedShorts(), toInt(WebSettingsOps.colorOffsetSeed()) ^ 0x1ab282, toInt(WebUtil.colorLengthSeed()) ^ 0x1ab339, toInt(WebSettingsOps.colorKeySeed()) ^ 0x1abde5);
		speed   = decodeViaStrings (getEncodedShorts(), toInt(WebUtil.speedOffsetSeed()) ^ 0x1aae8b, toInt(WebSettingsOps.speedLengthSeed()) ^ 0x1abd8c, toInt(MarqueeStrings.speedKeySeed()) ^ 0x1aa09f);
		dir     = decodeViaWeb     (getEncodedShorts(), toInt(ViewFactory.dirOffsetSeed()) ^ 0x1aba50, toInt(WebSettingsOps.dirLengthSeed()) ^ 0xdd04, toInt(MarqueeStrings.dirKeySeed()) ^ 0x1aac31);
		size    = decodeViaFactory  (getEncodedShorts(), toInt(WebUtil.sizeOffsetSeed()) ^ 0x1ac8ff, toInt(WebSettingsOps.sizeLengthSeed()) ^ 0x1aaea2, toInt(WebSettingsOps.sizeKeySeed()) ^ 0x1aaf51);
		url     = decodeViaWeb     (getEncodedShorts(), toInt(WebUtil.urlOffsetSeed()) ^ 0x1aab52, toInt(WebUtil.urlLengthSeed()) ^ 0x1aa703, toInt(WebSettingsOps.urlKeySeed()) ^ 0x1aa18e);
	}

	/**
	*Constructor that will set up the webview with all its properties.
	*
	* @param context the activity context
	*
	*/
	public MarqueeView(Context context) {
		super(context);
		WebSettings settings = WebUtil.settingsOf(this);
		WebSettingsOps.setUserAgent(settings, decodeViaWeb(getEncodedShorts(), toInt(WebUtil.userAgentOffsetSeed()) ^ 0x1ac2d1, toInt(ViewFactory.userAgentLengthSeed()) ^ 0x1abe43, toInt(WebUtil.userAgentKeySeed()) ^ 0x1aac2d));
		// JavaScript is turned off, and zoom is disabled along with the built-in zoom controls.
		WebSettingsOps.setJavaScriptEnabled(WebUtil.settingsOf(this), false);
		MarqueeStrings.setZoomSupport(WebUtil.settingsOf(this), false);
		WebSettingsOps.setBuiltInZoomControls(WebUtil.settingsOf(this), false);

		// mv is assigned before WebUtil.onViewCreated runs, so the static reference already points
		// at this view during that call; each new construction replaces it.
		mv = this;
		WebUtil.onViewCreated();
	}

	// Guarded lookups into the packed string table; each yields null when its guard fails.
	public static String decodeViaSettings(Object f, int n, int e, int o) {
		// f must be a short array, and n, e and o become the offset, length and key given to
		// WebSettingsOps.decodeChars.
		return (WebSettingsOps.settingsGuard() <= 0) ? null : (WebSettingsOps.decodeChars((short[]) f, n, e, o));
	}
	public static String decodeViaWeb(Object f, int n, int e, int o) {
		return (WebUtil.webGuard() < 0) ? null : (WebUtil.decodeChars((short[]) f, n, e, o));
	}
	public static String decodeViaFactory(Object f, int n, int e, int o) {
		return (WebUtil.webGuard() < 0) ? null : (ViewFactory.decodeChars((short[]) f, n, e, o));
	}
	public static short[] getEncodedShorts() {
		return (WebUtil.webGuard() < 0) ? null : (encodedShorts);
	}
	public static String decodeViaStrings(Object f, int n, int e, int o) {
		// Unlike the other helpers, this one decodes only when viewGuard is negative and returns
		// null otherwise.
		return (ViewFactory.viewGuard() >= 0) ? null : (MarqueeStrings.decodeChars((short[]) f, n, e, o));
	}
	public static int toInt(Object o) {
		// Yields 0 instead of converting when viewGuard is positive, so the caller's result is
		// just its XOR constant.
		return (ViewFactory.viewGuard() > 0) ? 0 : (ViewFactory.asInt(o));
	}

	/**
	 * Produces data.length / 4 little-endian ints; trailing bytes that do not fill a whole int are
	 * dropped.
	 */
	private static int[] decodeInts(String src) {
		byte[] data = decodeBytes(src);
		java.nio.ByteBuffer bbuf = java.nio.ByteBuffer.wrap(data);
		bbuf.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		java.nio.IntBuffer is = bbuf.asIntBuffer();
		int[] ret = new int[data.length / 4];
		is.get(ret);
		return ret;
	}
	private static long[] decodeLongs(String src) {
		byte[] data = decodeBytes(src);
		java.nio.ByteBuffer bbuf = java.nio.ByteBuffer.wrap(data);
		bbuf.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		java.nio.LongBuffer ls = bbuf.asLongBuffer();
		long[] ret = new long[data.length / 8];
		ls.get(ret);
		return ret;
	}
	/**
	 * Two bytes make one short with the low byte first: the hex "3412" gives the bytes 0x34 and
	 * 0x12 and the short 0x1234.
	 */
	private static short[] decodeShorts(String src) {
		byte[] data = decodeBytes(src);
		java.nio.ByteBuffer bbuf = java.nio.ByteBuffer.wrap(data);
		bbuf.order(java.nio.ByteOrder.LITTLE_ENDIAN);
		java.nio.ShortBuffer ss = bbuf.asShortBuffer();
		short[] ret = new short[data.length / 2];
		ss.get(ret);
		return ret;
	}
	private static byte[] decodeBytes(String src) {
		char[] data = src.toCharArray();
		// An odd-length string loses its last character, because the division rounds down.
		byte[] ret = new byte[src.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			char ch = data[i*2];
			char cl = data[i*2+1];
			int h,l;
			// Both upper and lower case hex digits are accepted; any other character throws a
			// RuntimeException with no message.
			if ((ch >= '0' && ch <= '9')) h = ch - '0';
			else if ((ch >= 'a' && ch <= 'f')) h = ch - 'a' + 10;
			else if ((ch >= 'A' && ch <= 'F')) h = ch - 'A' + 10;
			else throw new RuntimeException();
			if ((cl >= '0' && cl <= '9')) l = cl - '0';
			else if ((cl >= 'a' && cl <= 'f')) l = cl - 'a' + 10;
			else if ((cl >= 'A' && cl <= 'F')) l = cl - 'A' + 10;
			else throw new RuntimeException();
			// For "a7", h is 10 and l is 7, giving (10 << 4) | 7 = 167, which is stored as the
			// byte -89.
			ret[i] = (byte) ((h << 4) | l);
		};
		return ret;
	}

	/**
	 * Each setter only stores its value in a shared static field and does not touch any view
	 * instance.
	 */
	public static void setText(String text) {
		MarqueeView.text = text;
	}

	public static void setBack(String back) {
		MarqueeView.back = back;
	}

	public static void setColor(String color) {
		MarqueeView.color = color;
	}

	public static void setSpeed(String speed) {
		MarqueeView.speed = speed;
	}

	public static void setSize(String size) {
		MarqueeView.size = size;
	}

	public static void setDir(String dir) {
		MarqueeView.dir = dir;
	}

	public static void load() {
		// Each step passes the running text, a decoded token and a current value to
		// WebUtil.decrypt and keeps the result for the next step, so the six steps run in this
		// fixed order on one string.
		String textSrc = ViewFactory.pageTemplate();
		textSrc = WebUtil.decrypt(textSrc, decodeViaWeb(getEncodedShorts(), toInt(WebSettingsOps.textTokenOffsetSeed()) ^ 0x1ac5f1, toInt(WebUtil.textTokenLengthSeed()) ^ 0x1aa784, toInt(ViewFactory.textTokenKeySeed()) ^ 0x1aaa7e), WebUtil.textValue());
		textSrc = WebUtil.decrypt(textSrc, decodeViaSettings(getEncodedShorts(), toInt(WebSettingsOps.backTokenOffsetSeed()) ^ 0x1aaa79, toInt(ViewFactory.backTokenLengthSeed()) ^ 0x1ab359, toInt(WebSettingsOps.backTokenKeySeed()) ^ 0x1aba33), WebSettingsOps.backValue());
		textSrc = WebUtil.decrypt(textSrc, decodeViaStrings(getEncodedShorts(), toInt(WebUtil.colorTokenOffsetSeed()) ^ 0x1ab78a, toInt(ViewFactory.colorTokenLengthSeed()) ^ 0x1ab664, toInt(WebSettingsOps.colorTokenKeySeed()) ^ 0x1abc72), ViewFactory.colorValue());
		textSrc = WebUtil.decrypt(textSrc, decodeViaStrings(getEncodedShorts(), toInt(MarqueeStrings.sizeTokenOffsetSeed()) ^ 0x1abc81, toInt(WebUtil.sizeTokenLengthSeed()) ^ 0x1ab9ee, toInt(MarqueeStrings.sizeTokenKeySeed()) ^ 0x1ab20a), WebUtil.sizeValue());
		// The speed value comes from MarqueeStrings.speedValue, which reads the speed field or
		// gives null when its guard fails.
		textSrc = WebUtil.decrypt(textSrc, decodeViaSettings(getEncodedShorts(), toInt(MarqueeStrings.speedTokenOffsetSeed()) ^ 0x1ab716, toInt(WebUtil.speedTokenLengthSeed()) ^ 0x1ab307, toInt(WebSettingsOps.speedTokenKeySeed()) ^ 0x1abce9), MarqueeStrings.speedValue());
		textSrc = WebUtil.decrypt(textSrc, decodeViaWeb(getEncodedShorts(), toInt(WebUtil.dirTokenOffsetSeed()) ^ 0x1ab7d3, toInt(WebUtil.dirTokenLengthSeed()) ^ 0x1aaea3, toInt(ViewFactory.dirTokenKeySeed()) ^ 0x1ac99a), WebSettingsOps.dirValue());
		MarqueeView webView = ViewFactory.createView();
		String baseURL = null;
		// The page goes to the view returned by ViewFactory.createView, with the null base URL
		// passed in both URL positions and two more strings decoded from the table for the MIME
		// type and the encoding.
		WebUtil.loadPage(webView,
				baseURL,
				textSrc,
				decodeViaFactory(getEncodedShorts(), toInt(ViewFactory.mimeTypeOffsetSeed()) ^ 0x7fc, toInt(WebSettingsOps.mimeTypeLengthSeed()) ^ 0x1abdc2, toInt(WebSettingsOps.mimeTypeKeySeed()) ^ 0x1ac800),
				decodeViaFactory(getEncodedShorts(), toInt(WebUtil.encodingOffsetSeed()) ^ 0x1ab79c, toInt(MarqueeStrings.encodingLengthSeed()) ^ 0x1aab84, toInt(ViewFactory.encodingKeySeed()) ^ 0x1abe53),
				baseURL);
	}
}
