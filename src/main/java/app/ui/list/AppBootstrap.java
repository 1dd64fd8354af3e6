package app.ui.list;

import android.os.StrictMode;

public class AppBootstrap {
    // Lets pages hand file paths (an extracted or downloaded APK) to other apps.
    public static void init() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
