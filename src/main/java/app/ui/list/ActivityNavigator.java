/*
 * Static helpers that start pages, other apps and system screens, show toasts, store the agreement
 * answer and change the calling page's window: bar colors, system UI and window flags,
 * orientation, title bar and keyboard mode. Each flag setter goes through one of two private
 * switches, which change just the one bit they are given, so earlier settings on the same window
 * stay as they were. The long runs of one-line methods at the end add no behaviour of their own;
 * each forwards its argument, sometimes inverted, to one core setter.
 */
package app.ui.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Starts pages and sets up the window of a page. The screens set up their window under many
 * names; each name below the core setters stands for the core setter it calls.
 */
public class ActivityNavigator {
    /**
     * An explicit Intent names the class, so only that page of this app opens; it joins the
     * caller's task.
     */
    public static void newActivity(Context context, Class<?> page) {
        context.startActivity(new Intent(context, page));
    }

    /**
     * The request code comes back with the result to the page's onActivityResult, which
     * BaseActivity hands on to handleActivityResult.
     */
    public static void newActivityForResult(Activity activity, Class<?> page, int requestCode) {
        activity.startActivityForResult(new Intent(activity, page), requestCode);
    }

    /**
     * ACTION_VIEW lets the system choose the handler by the URI's scheme; when no app takes it,
     * startActivity throws ActivityNotFoundException, and nothing here catches it.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Opens a QQ chat with the given number in the QQ app.
    public static void openQq(Context context, String qq) {
        // The number goes into the uin parameter exactly as passed, with no checks on it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    public static void openQqChat(Context context, String qq) {
        openQq(context, qq);
    }

    /**
     * String.valueOf turns any object into text, so a null message shows as "null" rather than
     * throwing.
     */
    public static void showMessage(Context context, Object message, boolean longTime) {
        Toast.makeText(context, String.valueOf(message), longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showNotice(Context context, Object message, boolean longTime) {
        showMessage(context, message, longTime);
    }

    public static void showToast(Context context, Object message, boolean longTime) {
        showMessage(context, message, longTime);
    }

    /**
     * Shows a toast like the others, not a dialog.
     */
    public static void showMessageDialog(Context context, Object message, boolean longTime) {
        showMessage(context, message, longTime);
    }

    // Remembers the answer to the usage agreement.
    public static void saveAgreement(Activity activity, int state) {
        // The answer goes to the private preferences file "agreement" under the key "state"; apply
        // saves to disk in the background, though a later read in this process already sees the
        // new value.
        activity.getSharedPreferences("agreement", Context.MODE_PRIVATE).edit().putInt("state", state).apply();
    }

    // After the agreement: asks for storage access; the page goes on in its permission hook.
    public static void enterHome(Activity activity) {
        // The answers arrive later, with request code 1, in the page's onPermissionResult through
        // BaseActivity; this call returns before the user has chosen.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static void closeAllPages(Activity activity) {
        // Finishes this page and every page below it that shares its affinity in the task; the
        // process itself keeps running.
        activity.finishAffinity();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The int is a full ARGB color, so its alpha byte counts as well.
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        switchSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    private static void switchSystemUiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the one bit changes: with flags 2 (navigation hidden) and light on, 2 | 8192 gives
        // 8194; turning it off again gives 8194 & ~8192 = 2, so navigation stays hidden.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        // FLAG_FULLSCREEN hides the status bar for this window only.
        switchWindowFlag(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN, fullScreen);
    }

    private static void switchWindowFlag(Activity activity, int flag, boolean on) {
        // addFlags and clearFlags touch only the bits given, so flags set by other calls stay on.
        if (on) activity.getWindow().addFlags(flag);
        else activity.getWindow().clearFlags(flag);
    }

    // 1 is portrait, 0 landscape (ActivityInfo's constants).
    public static void setScreenOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public static void setKeepScreenOn(Activity activity, boolean on) {
        switchWindowFlag(activity, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, on);
    }

    public static void setTransparentStatusBar(Activity activity, boolean transparent) {
        // FLAG_TRANSLUCENT_STATUS lets the content draw behind the status bar; it is a window
        // flag, separate from the status bar color.
        switchWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, transparent);
    }

    public static void setNavigationBarHidden(Activity activity, boolean hidden) {
        // The system clears this flag again on the user's next touch, which brings the navigation
        // bar back.
        switchSystemUiFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, hidden);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    // The app's theme has no action bar; a page that has one shows or hides it.
    public static void setTitleBarVisible(Activity activity, boolean visible) {
        // The cast throws ClassCastException when the page is not an AppCompatActivity.
        ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        // No action bar on the page means there is nothing to show or hide, so the call does
        // nothing.
        if (bar == null) return;
        if (visible) bar.show();
        else bar.hide();
    }

    public static void setSoftInputMode(Activity activity, int mode) {
        // The mode is a SOFT_INPUT_ value or combination from WindowManager.LayoutParams.
        activity.getWindow().setSoftInputMode(mode);
    }

    /**
     * Each method from here through setAnimationDuration reads its int as a status bar color,
     * whatever its name says: setCounter(activity, 5) sets the color value 5 and counts nothing.
     */
    public static void setStatusColor(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setWindowColor(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setWindowStyle(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setColorMode(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setCounter(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void storeCounter(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void recordCounter(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void applyCountRule(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void applyPageStyle(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setAnimationDuration(Activity activity, int color) { setStatusBarColor(activity, color); }

    /**
     * Each of these passes its flag to setLightStatusBar: checkFirstRun(activity, true) turns on
     * dark status bar icons and stores nothing about a first run.
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarDarkText(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusDark(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void checkFirstRun(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void applyBooleanRule(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void applyPageFlag(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setCacheEnabled(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setDynamicColorEnabled(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setFirstRunDone(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void storeFirstRun(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setWindowFlag(Activity activity, boolean light) { setLightStatusBar(activity, light); }

    /**
     * Each of these passes its flag to setFullScreen: setNightMode(activity, true) hides the
     * status bar and leaves the theme alone.
     */
    public static void setFullscreen(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setImmersiveMode(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setFlag(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void applyBoolean(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void storeBoolean(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setAnimated(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setImmersivePalette(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setWindowBlur(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setSwipeBackEnabled(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }
    public static void setNightMode(Activity activity, boolean fullScreen) { setFullScreen(activity, fullScreen); }

    /**
     * Each of these requests a screen orientation with its int: setWindowFlags(activity, 0) turns
     * the page to landscape and sets no window flag.
     */
    public static void setOrientation(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setMode(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void applyInt(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void storeValue(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setAnimation(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setAnimationType(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setBrightnessMode(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setNavigationMode(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setStatusBarLevel(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setStatusBarStyle(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setStatusBarTextStyle(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setWindowFlags(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setWindowMode(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }
    public static void setWindowType(Activity activity, int orientation) { setScreenOrientation(activity, orientation); }

    /**
     * All three set FLAG_TRANSLUCENT_STATUS; none changes the status bar color.
     */
    public static void setStatusBarTransparent(Activity activity, boolean transparent) { setTransparentStatusBar(activity, transparent); }
    public static void setTransparentStatus(Activity activity, boolean transparent) { setTransparentStatusBar(activity, transparent); }
    public static void setTransparent(Activity activity, boolean transparent) { setTransparentStatusBar(activity, transparent); }

    public static void setWindowSoftInputMode(Activity activity, int mode) { setSoftInputMode(activity, mode); }

    public static void setShowTitleBar(Activity activity, boolean visible) { setTitleBarVisible(activity, visible); }
    public static void setTitleBarVisible3(Activity activity, boolean visible) { setTitleBarVisible(activity, visible); }

    /**
     * The argument is inverted: setNoTitle(activity, true) calls setTitleBarVisible with false and
     * hides the bar.
     */
    public static void setNoTitle(Activity activity, boolean noTitle) { setTitleBarVisible(activity, !noTitle); }
    public static void hideTitleBar(Activity activity) { setTitleBarVisible(activity, false); }
    /**
     * Showing the status bar means leaving full screen, so visible false adds FLAG_FULLSCREEN and
     * visible true clears it.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) { setFullScreen(activity, !visible); }
    /**
     * Inverted as well: visible true clears SYSTEM_UI_FLAG_HIDE_NAVIGATION.
     */
    public static void setNavigationVisible(Activity activity, boolean visible) { setNavigationBarHidden(activity, !visible); }
    public static void setNavBarVisible(Activity activity, boolean visible) { setNavigationBarHidden(activity, !visible); }
    public static void hideNavigationBar(Activity activity) { setNavigationBarHidden(activity, true); }
    /**
     * 0 has alpha 0 and is fully transparent; -16777216 is 0xFF000000, opaque black, so turning
     * transparency off does not restore a previous color.
     */
    public static void setNavigationBarTransparent(Activity activity, boolean transparent) { setNavigationBarColor(activity, transparent ? 0 : -16777216); }
}
