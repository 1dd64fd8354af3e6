/*
 * Lists installed packages through a PackageManager and returns them as an array; flags pass to
 * getInstalledPackages unchanged.
 */
package app.ui.list;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.List;

public class PackageQuery {
    public static PackageInfo[] getInstalledPackages(PackageManager manager, int flags) {
        List<PackageInfo> packages = manager.getInstalledPackages(flags);
        return packages.toArray(new PackageInfo[0]);
    }
}
