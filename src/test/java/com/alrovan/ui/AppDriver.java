package com.alrovan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/**
 * Drives the app under Robolectric the way a user would: starts an activity, follows the
 * activities it opens, clicks views by their text, types into fields found by hint or text, and
 * lets the main looper and the network threads run. Used by the tests and by AppLauncher.
 */
public class AppDriver {
    /**
     * stack and controllers are kept in step: the same index holds an activity and its controller.
     */
    public final List<Activity> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request. Remembering the answered ones
     * stops a request from being answered again on every call.
     */
    private final List<Object> answeredPermissions = new ArrayList<>();

    /** Starts the stand-in servers; the app's HttpClient and AppConfig then reach them. */
    public static String startServers() {
        return StubServer.start();
    }

    public Activity start(Class<? extends Activity> page) {
        return start(new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /** Starts the activity an intent names, e.g. a launcher shortcut's. */
    public Activity start(Intent intent) {
        // Robolectric's MediaPlayer knows no media by itself: every address is taken as a 10 s
        // clip that prepares at once, so the players reach their prepared and playing states.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        return open(intent);
    }

    /** Starts the app as its first run goes: SplashPage, the agreement accepted, on to HomeForm. */
    public Activity startApp() {
        start(SplashPage.class);
        // The splash page may take up to 20 s to show the agreement.
        waitFor(() -> shows("同意"), 20000);
        click("同意");
        waitFor(() -> current() instanceof HomeForm, 20000);
        return current();
    }

    /** Starts the app as on a later run (the usage agreement accepted before), skips the splash countdown: HomeForm. */
    public HomeForm startHome() {
        // Writing this marker beforehand makes SplashPage treat the agreement as already accepted.
        File marker = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "data/权限.data");
        marker.getParentFile().mkdirs();
        try {
            Files.write(marker.toPath(), "x".getBytes());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        start(SplashPage.class);
        click("跳过");
        return (HomeForm) current();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The activity it covers is paused and stopped, as Android does.
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).isFinishing()) controllers.get(controllers.size() - 1).pause().stop();
            // setup() takes the new activity through create, start and resume and makes it
            // visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, intent).setup();
            controllers.add(controller);
            stack.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The activity on top, after answering its permission request as a user allowing it, opening
     * what it started and dropping finished ones.
     */
    public Activity current() {
        while (true) {
            Activity top = stack.get(stack.size() - 1);
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && !answeredPermissions.contains(request)) {
                answeredPermissions.add(request);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // A zero-filled array means every permission was granted, because
                // PERMISSION_GRANTED is 0.
                int[] granted = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                settle(300);
                continue;
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            // Intents with no component or aimed at another package, such as a browser or share
            // sheet, are dropped without opening anything.
            while (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(top.getPackageName()))) {
                next = shadowOf(top).getNextStartedActivity();
            }
            if (next != null) {
                open(next);
                settle(300);
                continue;
            }
            // The bottom activity is never dropped, even when it is finishing, so the stack is
            // never empty.
            if (top.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1);
                // As on a device, the finished activity is paused, the one below comes back to the
                // front (restarted, started and resumed), then the finished one is stopped and
                // destroyed, and its window goes.
                ActivityController<? extends Activity> leaving = controllers.remove(controllers.size() - 1);
                leaving.pause();
                // An activity below that is itself finishing is not brought back; the next pass of
                // the loop removes it.
                if (!stack.get(stack.size() - 1).isFinishing()) controllers.get(controllers.size() - 1).restart().resume();
                leaving.stop().destroy();
                continue;
            }
            return top;
        }
    }

    /** Runs the main looper for about the given time (clock included), letting network threads answer. */
    public void settle(long millis) {
        // The looper clock advances in 50 ms steps, with a 10 ms real sleep after each so network
        // threads can post their answers. For example, settle(500) is 10 steps: 500 ms of looper
        // time and about 100 ms of real time.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs whatever is due at the time reached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, for at most the given time; true when it held. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        // The condition is checked before each 100 ms settle and once more at the end. For
        // example, waitFor(c, 5000) checks it up to 51 times.
        for (long done = 0; done < millis; done += 100) {
            if (condition.getAsBoolean()) return true;
            settle(100);
        }
        return condition.getAsBoolean();
    }

    public View root() {
        return current().getWindow().getDecorView();
    }

    /** Every text shown in the current window, in tree order. */
    public List<String> texts() {
        return texts(root());
    }

    /** Every text shown inside the view (a page of a tab, a dialog), in tree order. */
    public static List<String> texts(View within) {
        List<String> out = new ArrayList<>();
        collect(within, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public boolean shows(String text) {
        for (String shown : texts()) if (shown.contains(text)) return true;
        return false;
    }

    /** The shown TextView whose text is the given one (or, failing that, contains it); the last in the tree wins. */
    public TextView find(String text) {
        // An exact match takes precedence over one that only contains the text, wherever each sits
        // in the tree.
        TextView exact = search(root(), text, true);
        return exact != null ? exact : search(root(), text, false);
    }

    /** The shown TextView inside the view whose text is the given one. */
    public static TextView find(View within, String text) {
        return search(within, text, true);
    }

    private static TextView search(View view, String text, boolean exact) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so the match latest in the tree is returned.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            CharSequence hint = ((TextView) view).getHint();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) view;
            // A hint counts only on an EditText, which is how type() finds empty fields.
            if (view instanceof EditText && hint != null && (exact ? hint.toString().equals(text) : hint.toString().contains(text))) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** The first shown view of the given type in the current window (a picker, a seek bar ...). */
    public <T extends View> T find(Class<T> type) {
        return search(root(), type);
    }

    private static <T extends View> T search(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = search(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the view showing the text, or its nearest clickable parent; a shown tab whose label
     * is hidden (HomeForm shows only the selected tab's) counts as showing its label.
     */
    public void click(String text) {
        // The order of preference is: shown exact text, then a hidden tab label, then shown text
        // that only contains it.
        View view = search(root(), text, true);
        if (view == null) view = tabLabelled(root(), text);
        if (view == null) view = search(root(), text, false);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        click(view);
    }

    private static View tabLabelled(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tabLabelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Only a hidden label with exactly this text counts.
        if (view instanceof TextView && !view.isShown() && text.contentEquals(((TextView) view).getText())) {
            View tab = view;
            while (!tab.isClickable() && tab.getParent() instanceof View) tab = (View) tab.getParent();
            // The tab counts only if its clickable ancestor is itself shown.
            if (tab.isShown()) return tab;
        }
        return null;
    }

    public void click(View view) {
        // The climb stops at a direct child of an AdapterView, so list and grid items are clicked
        // through their list rather than their container.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            // A tap on a list or grid item reaches its list as an item click.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle(500);
        // current() follows any activity the click started or finished.
        current();
    }

    /** Touches the view at the given fractions of its width and height (down, move, up), as a finger tapping or dragging to there. */
    public void touch(View view, float fx, float fy) {
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events carry the same time, so a tap is never taken for a long press.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Taps the screen at a point in the pixels of snapshot's picture, as a finger: the front
     * window takes the touch, unless it lets touches outside it through and the point is outside.
     */
    public void tap(int x, int y) {
        for (View window : windows()) {
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            // A window flagged as taking no touches is passed over, and the tap goes to the window
            // behind it.
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
            // A modal window, one without FLAG_NOT_TOUCH_MODAL, takes the touch even when the
            // point is outside it. A non-modal one lets an outside point through to the next
            // window.
            if (inside || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                // The point is converted to fractions of the window. For example, x 540 in a
                // 1080-wide window at 0 gives 0.5.
                touch(window, (x - at[0]) / (float) window.getWidth(), (y - at[1]) / (float) window.getHeight());
                break;
            }
        }
        settle(500);
        current();
    }

    /** The shown windows of the current activity, the front one first: its dialog and popup windows, then its own. */
    public List<View> windows() {
        View own = root();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> out = new ArrayList<>();
        // The list is walked from the newest window back, stopping at the activity's own decor, so
        // windows of activities below are left out. Hidden windows are skipped, but the stop at
        // the decor still applies.
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown()) out.add(roots.get(i));
            if (roots.get(i) == own) break;
        }
        return out;
    }

    public void longClick(String text) {
        View view = find(text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        longClick(view);
    }

    /** Long-presses the view, or its nearest long-clickable parent. */
    public void longClick(View view) {
        while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performLongClick();
        settle(500);
        current();
    }

    /** Types into the field whose hint or current text is the given one (as a user can: only an enabled, focusable field). */
    public void type(String hintOrText, String text) {
        TextView field = find(hintOrText);
        if (!(field instanceof EditText)) throw new AssertionError("no field \"" + hintOrText + "\" in " + texts());
        if (!field.isEnabled() || !field.isFocusable()) throw new AssertionError("field \"" + hintOrText + "\" takes no typing");
        // setText fires the field's TextWatchers as typing would, without going through an input
        // method.
        field.setText(text);
        settle(100);
    }

    /**
     * Presses the back key as the device does: the front window that takes keys gets it, so an
     * open dialog or popup closes first (and one that keeps the key, keeps the screen).
     */
    public void back() {
        for (View window : windows()) {
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            // A window that takes no focus gets no keys, so the key goes to the next window.
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            break;
        }
        settle(300);
    }

    /** The latest toast's text, also of a toast shown with its own view (the app's ToastUtil). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
        if (view instanceof TextView) return String.valueOf(((TextView) view).getText());
        // A toast made with plain text has no custom view, so the shadow's text is used.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Writes the screen as a PNG and its view tree as text: the current activity's window, then
     * the dialog and popup windows above it, each where it stands. Views are drawn at the current
     * time (Robolectric leaves a window's drawing time at 0, which shows a finished view animation,
     * such as a DialogX dialog's entry, at its first frame).
     */
    public void snapshot(File png, File tree) throws Exception {
        View decor = root();
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        // The decor is laid out at the full screen size so the picture covers the whole screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        png.getParentFile().mkdirs();
        try (PrintStream out = new PrintStream(tree, "UTF-8")) {
            List<View> windows = windows();
            // Windows are drawn back to front, so dialogs and popups land above the activity.
            for (int i = windows.size() - 1; i >= 0; i--) {
                View window = windows.get(i);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                // The dim is painted over what is already drawn, before the window that asks for
                // it, so that window itself stays undimmed. dimAmount, from 0 to 1, is the black's
                // alpha.
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(params.dimAmount, 0, 0, 0));
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                // Setting the drawing time to now makes finished view animations draw at their
                // end.
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
                dump(window, 0, out);
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View view, int depth, PrintStream out) {
        // INVISIBLE and GONE views are left out together with their subtrees, as they are on
        // screen.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof EditText && ((EditText) view).getHint() != null) line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
        if (view.isClickable()) line.append(" [click]");
        out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
        }
    }
}
