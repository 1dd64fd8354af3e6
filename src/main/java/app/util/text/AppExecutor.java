package app.util.text;

import android.os.Handler;
import android.os.Looper;

/**
 * launch runs a task on a background thread; back runs it on the main thread.
 */
public class AppExecutor {
    public static void launch(Runnable task) {
        // Starts a new thread on every call, with no pool or limit.
        new Thread(task).start();
    }

    public static void back(Runnable task) {
        // The task is always queued, never run inline, even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
