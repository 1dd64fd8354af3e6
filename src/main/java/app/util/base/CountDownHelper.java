/*
 * Wraps an Android CountDownTimer and forwards its tick and finish callbacks to optional listeners
 * set on this helper.
 */
package app.util.base;

import android.os.CountDownTimer;
public class CountDownHelper {
    private CountDownTimer timer;

    /**
     * Each call builds and starts a new timer lasting future milliseconds with a tick every
     * interval milliseconds; it replaces the field, so an earlier timer keeps running unless
     * cancelled first.
     */
    public final void start2(long future, long interval) {
        timer = new CountDownTimer(future, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                notifyTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                notifyFinish();
            }
        };
        timer.start();
    }

    /**
     * Stops only the most recently started timer; start2 must have run first, since timer is
     * assigned only there.
     */
    public final void cancel() {
        timer.cancel();
    }

    public interface TickListener {
        public void dispatch(long millisUntilFinished);
    }

    private TickListener tickListener;

    public final void setOnTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    public final void notifyTick(long millisUntilFinished) {
        if (tickListener != null) {
            tickListener.dispatch(millisUntilFinished);
        }
    }

    public interface FinishListener {
        public void dispatch();
    }

    private FinishListener finishListener;

    public final void setOnFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public final void notifyFinish() {
        if (finishListener != null) {
            finishListener.dispatch();
        }
    }
}
