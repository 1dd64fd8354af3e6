/*
 * Ticks come from a Runnable posted to a main-looper Handler that dispatches and then reposts
 * itself; start first calls stop to remove the previous Runnable, then posts a new one after one
 * interval.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the tick listener on the main thread every interval until stopped. Starting again
 * replaces the running ticks.
 */
public class CountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TickListener tickListener;
    private Runnable tick;

    public interface TickListener {
        void dispatch();
    }

    public final void setTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public final void start(final int intervalMs) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                // The listener is read on each tick, so a later setTickListener call applies from
                // the next tick onward.
                if (tickListener != null) tickListener.dispatch();
                handler.postDelayed(this, intervalMs);
            }
        };
        handler.postDelayed(tick, intervalMs);
    }

    public final void stop() {
        if (tick != null) handler.removeCallbacks(tick);
    }
}
