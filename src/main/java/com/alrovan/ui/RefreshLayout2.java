/*
 * Wraps a SwipeRefreshLayout as a container component. The constructor links the swipe gesture to
 * notifyRefresh, which forwards to the single RefreshListener if one is set. setRefreshing2 shows
 * or hides the spinner, so callers turn it off once their refresh work finishes.
 */
package com.alrovan.ui;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.list.ComponentContainer;
public class RefreshLayout2 extends ComponentContainer<SwipeRefreshLayout, RefreshLayout2> {

    public RefreshLayout2(Context context) {
        super(context);

        getView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RefreshLayout2.this.notifyRefresh();
            }
        });
    }

    @Override
    public SwipeRefreshLayout onCreateView(Context context) {
        return new SwipeRefreshLayout(context);
    }

    @Override
    public SwipeRefreshLayout getView() {
        return (SwipeRefreshLayout)view;
    }

    public final void setRefreshing2(boolean value) {
        getView().setRefreshing(value);
    }

    /**
     * Only one listener is held, so setting a new one replaces the old.
     */
    private RefreshListener refreshListener;

    public final void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void notifyRefresh() {
        // The listener is read into a local once, so the check and the call see the same
        // reference. A swipe with no listener set does nothing.
        RefreshListener listener = refreshListener;
        if (listener != null) {
            listener.dispatch();
        }
    }

    public interface RefreshListener {
        void dispatch();
    }
}
