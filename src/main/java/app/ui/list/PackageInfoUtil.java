/*
 * Provides static getters that read single fields of an Android PackageInfo, plus the flags of its
 * ApplicationInfo.
 */
package app.ui.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class PackageInfoUtil {
    public static ApplicationInfo getAppInfo(PackageInfo info) {
        return info.applicationInfo;
    }

    public static String getVersionName(PackageInfo info) {
        return info.versionName;
    }

    public static String getPackageName(PackageInfo info) {
        return info.packageName;
    }

    public static int getFlags(PackageInfo info) {
        return info.applicationInfo.flags;
    }

    /**
     * Install and update times are milliseconds since the epoch, as PackageInfo keeps them.
     */
    public static long getFirstInstallTime(PackageInfo info) {
        return info.firstInstallTime;
    }

    public static long getLastUpdateTime(PackageInfo info) {
        return info.lastUpdateTime;
    }
}
