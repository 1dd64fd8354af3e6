// Stand-in for com.ExceptionCapture.activity.MyUncaughtExceptionHandler (library not served here):
// once init() has installed it, an uncaught exception is written to a log file (time, app, device,
// stack trace): the file ExceptionFilepath when it names a .log file, else a new file in that folder;
// then it is passed on to the handler that was there before.
package com.ExceptionCapture.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /** The crash log file (a path ending in .log, appended to) or the folder the logs go to; created when needed. Falls back to the app's files/crash. */
    public static String ExceptionFilepath;

    private static MyUncaughtExceptionHandler instance;

    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    private MyUncaughtExceptionHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MyUncaughtExceptionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new MyUncaughtExceptionHandler(context);
        }
        return instance;
    }

    /** Installs this as the default uncaught-exception handler. */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            writeLog(thread, error);
        } catch (Throwable ignored) {
            // Logging must never hide the original crash.
        }
        // With no handler before it (a plain JVM), the thread's group reports the crash as the JVM would.
        if (previous != null) {
            previous.uncaughtException(thread, error);
        } else {
            thread.getThreadGroup().uncaughtException(thread, error);
        }
    }

    private void writeLog(Thread thread, Throwable error) throws Exception {
        boolean toFile = ExceptionFilepath != null && ExceptionFilepath.endsWith(".log");
        File dir = ExceptionFilepath != null && !ExceptionFilepath.isEmpty()
                ? (toFile ? new File(ExceptionFilepath).getParentFile() : new File(ExceptionFilepath))
                : new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now);
        File file = toFile ? new File(ExceptionFilepath) : new File(dir, "crash-" + stamp + ".log");

        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, toFile), StandardCharsets.UTF_8))) {
            out.println("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US).format(now));
            out.println("Thread: " + thread.getName());
            out.println("App: " + context.getPackageName() + " " + appVersion());
            out.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")");
            out.println("Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
            out.println();
            error.printStackTrace(out);
        }
    }

    private String appVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionName);
        } catch (Exception e) {
            return "(version unknown)";
        }
    }
}
