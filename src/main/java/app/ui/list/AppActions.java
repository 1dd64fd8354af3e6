/*
 * Uses a package name to open the system details page, open the uninstall prompt, or start the
 * app's launcher activity.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents on an installed app, by package name.
 */
public class AppActions {
    public static void openDetail(Context context, String packageName) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    public static void uninstall(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that is not installed or has no launcher entry gives no launch intent, so
        // launch returns quietly.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
