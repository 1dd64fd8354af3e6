/*
 * Turns any object into its string form; a null value gives the text null.
 */
package app.util.text;

public class StringValues {
    public static String toStringOf(Object value) {
        return  String.valueOf(value);
    }

    public static String valueOf(Object value) {
        return toStringOf(value);
    }
}
