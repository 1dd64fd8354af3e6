package com.alrovan.ui;

import android.app.Activity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (not part of the test suite: surefire runs it only when named).
 *
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.activity=国内油价]
 *       [-Dlaunch.steps="type:请输入省份=广东省|click:一键查询|longclick:...|tap:832,82|wait:3000|back"]
 *
 * The stand-in servers of stubs/ start first. A screen other than SplashPage opens after the
 * start (agreement accepted, HomeForm). Each step then runs, and the screen (the window with the
 * dialogs and popups above it) is written as target/launch/screen-N.png with its view tree in
 * views-N.txt (also printed). click, longclick and type find a view by its text (or a field's
 * hint); tap:X,Y touches the front window at that point in the pixels of screen-N.png (1080x1920),
 * for views with no text; back presses the back key, which an open dialog or popup takes first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        System.out.println("LAUNCHER: stand-in servers at " + AppDriver.startServers());
        String name = System.getProperty("launch.activity", "SplashPage");
        // A bare name is taken as a class of com.alrovan.ui; a name with a dot is used as a full
        // class name.
        if (!name.contains(".")) name = "com.alrovan.ui." + name;
        AppDriver app = new AppDriver();
        // Another screen is opened as a user reaches it: after the start has set up the config files.
        if (!name.endsWith(".SplashPage")) app.startApp();
        app.start((Class<? extends Activity>) Class.forName(name));
        app.settle(1000);
        File out = new File(System.getProperty("launch.out", "target/launch"));
        int step = 0;
        // Step 0 is the screen as first opened. Each action then gets the next number, so
        // screen-N.png lines up with the Nth step.
        snapshot(app, out, step++, "start " + name);
        // Steps are split on '|', so no step argument can hold one. Empty pieces, such as a
        // trailing bar, are skipped.
        for (String action : System.getProperty("launch.steps", "").split("\\|")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            // Only the first colon ends the verb, so an argument may itself contain colons. type
            // then splits its argument at the first '=': the text or hint comes before it, and
            // without an '=' the substring call throws. tap needs "X,Y".
            int colon = action.indexOf(':');
            String verb = colon < 0 ? action : action.substring(0, colon);
            String arg = colon < 0 ? "" : action.substring(colon + 1);
            if (verb.equals("click")) app.click(arg);
            else if (verb.equals("longclick")) app.longClick(arg);
            else if (verb.equals("type")) app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (verb.equals("tap")) app.tap(Integer.parseInt(arg.split(",")[0].trim()), Integer.parseInt(arg.split(",")[1].trim()));
            else if (verb.equals("back")) app.back();
            else if (verb.equals("wait")) app.settle(Long.parseLong(arg));
            else throw new IllegalArgumentException("unknown step " + action);
            // Each step gets a second to settle before its snapshot, so the picture shows the
            // step's result. wait:N adds N ms on top of that.
            app.settle(1000);
            snapshot(app, out, step++, action);
        }
    }

    private static void snapshot(AppDriver app, File dir, int step, String action) throws Exception {
        File png = new File(dir, "screen-" + step + ".png");
        File tree = new File(dir, "views-" + step + ".txt");
        app.snapshot(png, tree);
        // The latest toast is appended only when there is one.
        System.out.println("LAUNCHER: step " + step + " (" + action + ") on " + app.current().getClass().getSimpleName()
                + " -> " + png.getAbsolutePath() + (AppDriver.latestToast() != null ? "  toast: " + AppDriver.latestToast() : ""));
        System.out.println(new String(Files.readAllBytes(tree.toPath()), "UTF-8"));
    }
}
