package app.ui.list;

import android.app.Activity;
import android.content.Context;
/**
 * Holds a parent context for some view components.
 */
public class ContextHolder extends BaseHolder {
    /**
     * Any Context may be stored here, but getActivity works only when it is an Activity.
     */
    protected Context context;

    /**
     * Initialize ContextHolder with a parent context.
     *
     * @param context Parent context.
     */
    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * Get the parent context of ContextHolder.
     *
     * @return The stored parent context.
     */
    public final Context getContext() {
        return context;
    }

    /**
     * Get the refer activity of this ContextHolder.
     * The stored context is cast directly to Activity.
     *
     * @return The refer activity of current ContextHolder.
     */
    public final Activity getActivity() {
        // Throws ClassCastException if the stored context is not an Activity, for example an
        // application context.
        return (Activity) context;
    }
}
