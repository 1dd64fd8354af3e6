/*
 * Reads values straight off an ApplicationInfo: publicSourceDir and sourceDir are APK paths,
 * dataDir the private data folder, plus target and minimum SDK levels.
 */
package app.ui.list;

import android.content.pm.ApplicationInfo;

public class AppInfoUtil {
    public static String getApkPath(ApplicationInfo info) {
        return info.publicSourceDir;
    }

    public static String getSourceDir(ApplicationInfo info) {
        return info.sourceDir;
    }

    public static String getDataDir(ApplicationInfo info) {
        return info.dataDir;
    }

    public static int getTargetSdk(ApplicationInfo info) {
        return info.targetSdkVersion;
    }

    public static int getMinSdk(ApplicationInfo info) {
        return info.minSdkVersion;
    }
}
