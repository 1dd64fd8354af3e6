/*
 * Converts an int to its decimal text with String.valueOf, sign included.
 */
package app.util.text;

public class IntFormatter {
    public static String formatInt(int value) {
        return String.valueOf(value);
    }
}
