/*
 * Loads a package's label and icon through the PackageManager, turning the label's CharSequence
 * into a plain String.
 */
package app.ui.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppResourceUtil {
    public static String getAppLabel(ApplicationInfo info, PackageManager manager) {
        return String.valueOf(info.loadLabel(manager));
    }

    public static Drawable getAppIcon(ApplicationInfo info, PackageManager manager) {
        return info.loadIcon(manager);
    }
}
