/*
 * Reads and replaces the channels of packed ARGB ints, shifts brightness and converts to and from
 * hex strings. Each with-method clears one 8-bit field and ORs in the new value. The channel value
 * should be 0 to 255, since larger values would spill into the neighbouring bits.
 */
package app.ui.list;

import android.graphics.Color;
public class ColorUtils {
	public final static int getRed(int color) {
		return Color.red(color);
	}
	
	public final static int getGreen(int color) {
		return Color.green(color);
	}
	
	public final static int getBlue(int color) {
		return Color.blue(color);
	}
	
	public final static int withRed(int color, int red) {
		return (color & ~(0xFF << 16)) | (red << 16);
	}
	
	public final static int withGreen(int color, int green) {
		return (color & ~(0xFF << 8)) | (green << 8);
	}
	
	public final static int withBlue(int color, int blue) {
		return (color & ~(0xFF)) | blue;
	}
	
	/**
	 * Masks to the low 24 bits first, so any old alpha is dropped; withAlpha(BLACK, 0x80) gives
	 * 0x80000000.
	 */
	public final static int withAlpha(int color, int alpha) {
		return (color & 0x00FFFFFF) | (alpha << 24);
	}
	
	/**
	 * Subtracts amount from red, green and blue while leaving alpha unchanged. A negative amount
	 * lightens instead, which is why each channel is clamped at both ends. For example,
	 * darken(GRAY, 50) turns each 150 into 100, giving 0xFF646464.
	 */
	public final static int darken(int color, int amount) {
		int red = getRed(color) - amount;
		int green = getGreen(color) - amount;
		int blue = getBlue(color) - amount;
		
		red = red > 255 ? 255 : Math.max(red, 0);
		green = green > 255 ? 255 : Math.max(green, 0);
		blue = blue > 255 ? 255 : Math.max(blue, 0);
		
		return withBlue(withGreen(withRed(color, red), green), blue);
	}
	
	/**
	 * Each channel is clamped to 255, so lighten(LIGHT_GRAY, 20) turns each 242 into 255 rather
	 * than 262, giving WHITE.
	 */
	public final static int lighten(int color, int amount) {
		int red = getRed(color) + amount;
		int green = getGreen(color) + amount;
		int blue = getBlue(color) + amount;
		
		red = red > 255 ? 255 : Math.max(red, 0);
		green = green > 255 ? 255 : Math.max(green, 0);
		blue = blue > 255 ? 255 : Math.max(blue, 0);
		
		return withBlue(withGreen(withRed(color, red), green), blue);
	}
	
	public final static int parseColorString(String color) {
		// Color.parseColor throws IllegalArgumentException for text it cannot parse.
		return Color.parseColor(color);
	}

	/**
	 * Without alpha the top byte is masked off, so 0xFF0000FF becomes "ff" and is padded to
	 * "#0000ff". With alpha, an opaque colour already has eight digits because the int is
	 * negative.
	 */
	public final static String toHexString(int color, boolean withAlpha, boolean caps) {
		int color2 = withAlpha ? color :  (int)(color & 0x00FFFFFF);
		String hex = Integer.toHexString(color2);
		hex = caps ? hex.toUpperCase() : hex.toLowerCase();
		
		while (hex.length() < 6) hex = "0" + hex;
		if (withAlpha) {
			// missing alpha digits are leading zeros
			while (hex.length() < 8) hex = "0" + hex;
		}
		
		return "#" + hex;
	}
	
	/**
	 * Every constant below is fully opaque, with alpha 0xFF.
	 */
	public static final int WHITE = 0xFFFFFFFF;
	public static final int BLACK = 0xFF000000;
	
	public static final int GRAY = 0xFF969696;
	public static final int LIGHT_GRAY = 0xFFF2F2F2;
	public static final int DARK_GRAY = 0xFF444444;
}
