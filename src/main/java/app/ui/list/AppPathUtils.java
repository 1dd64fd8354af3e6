/*
 * Each helper forwards to the given Context for the app's package name, package manager or storage
 * locations. dataDirectoryPath goes through dataDirectory and hands the File to
 * FileUtils.getAbsolutePath, while the two external paths call getAbsolutePath on the returned
 * directory directly.
 */
package app.ui.list;

import android.content.Context;
import android.content.pm.PackageManager;
import java.io.File;
import app.util.base.FileUtils;
//utilities for paths, package names, etc
public class AppPathUtils {
    public static String packageNameOf(Context context)
    {
        return context.getPackageName();
    }

    public static PackageManager packageManagerOf(Context context)
    {
        return context.getPackageManager();
    }

    public static String externalCachePath(Context context)
    {
        return context.getExternalCacheDir().getAbsolutePath();
    }

    public static String externalFilesPath(Context context, String type)
    {
        // type is passed straight to getExternalFilesDir, which takes a subdirectory type such as
        // Environment.DIRECTORY_PICTURES, or null for the root of the app's external files
        // directory.
        return context.getExternalFilesDir(type).getAbsolutePath();
    }

    public static File dataDirectory(Context context)
    {
        return context.getDataDir();
    }

    public static String dataDirectoryPath(Context context)
    {
        return FileUtils.getAbsolutePath(dataDirectory(context));
    }
}
