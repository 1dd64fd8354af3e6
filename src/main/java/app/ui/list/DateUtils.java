package app.ui.list;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and date formatting; the other names delegate.
 */
public class DateUtils {
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return currentTime();
    }

    public static long nowMillis() {
        return currentTime();
    }

    // Unix time in seconds, as the request timestamps carry it.
    public static long now() {
        // Integer division cuts off the milliseconds: 1700000000999 ms gives 1700000000 s.
        return currentTime() / 1000;
    }

    // A stamp for file names: the current time in milliseconds.
    public static String currentStamp() {
        return String.valueOf(currentTime());
    }

    public static String currentTimestamp() {
        return currentStamp();
    }

    public static String format(long millis, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes its own. It uses the default
        // locale and time zone; "HH:mm" gives, for example, "09:05".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    // The current time in the pattern.
    public static String format(String pattern) {
        return format(currentTime(), pattern);
    }

    public static String formatPattern(String pattern) {
        return format(pattern);
    }
}
