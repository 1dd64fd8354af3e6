/*
 * Static device and app helpers: screen size in pixels, the Android release, clipboard read and
 * write, a device mark, a stored user record, and ending the process.
 */
package app.ui.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Device and app helpers: screen size, clipboard, device mark, leaving the app.
 */
public class AppInfo {
    public static int screenWidth(Context context) {
        // Pixels of the current display metrics, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return screenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return screenHeight(context);
    }

    public static String getAndroidVersion(Context context) {
        // The context is not used; the value comes from Build.
        return Build.VERSION.RELEASE;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the clip carries just the string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void setClipboardText(Context context, String text) {
        copyToClipboard(context, text);
    }

    // The first clip's text, or "" when the clipboard is empty.
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // coerceToText also turns a URI or intent clip into text, so a non-text clip still gives a
        // string.
        return String.valueOf(clip.getItemAt(0).coerceToText(context));
    }

    public static String readText(Context context) {
        return getClipboardText(context);
    }

    public static void openInBrowser(Context context, String url) {
        ActivityNavigator.openUrl(context, url);
    }

    // A stable mark of this device, sent with account requests.
    public static String markCode() {
        return UrlCodec.encode(Build.FINGERPRINT, "UTF-8");
    }

    // Keeps the signed-in user's record on the device.
    public static void saveUser(Context context, Object user) {
        // The record is stored as String.valueOf(user), its toString text, so a null user is saved
        // as "null".
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("info", String.valueOf(user)).apply();
    }

    public static void exitApp() {
        // Kills this process at once, with no onDestroy for open pages; pending apply writes may
        // not reach disk.
        Process.killProcess(Process.myPid());
    }
}
