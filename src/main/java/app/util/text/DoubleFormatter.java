/*
 * Converts a double to text with String.valueOf, so 2 becomes 2.0.
 */
package app.util.text;

public class DoubleFormatter {
    public static String formatDouble(double val) {
        return String.valueOf(val);
    }
}
