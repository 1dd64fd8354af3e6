/*
 * Is the grid form of AdapterContainer. It attaches a DispatchingAdapter to a GridListView and
 * forwards each row request through onDispatch to the Dispatcher set at that time.
 * setSelectedPosition sets the item count, and clicks flow through the inherited grid listeners.
 */
package app.ui.list;

import android.content.Context;
public class GridAdapterContainer extends GridListView {
	private DispatchingAdapter adapter = new DispatchingAdapter();
	/**
	 * When it is null, dispatch returns null.
	 */
	private Dispatcher dispatcher = null; 
	
	public GridAdapterContainer(Context context) {
		super(context);
		setupAdapter();
	}
	
	public static interface Dispatcher {
		public LayoutScreen dispatch(int position, LayoutScreen forLayout);
	}
	
	private final void setupAdapter() {
		attachAdapter(adapter);
		// The bridge calls back into this object, so a dispatcher set later is still used.
		adapter.setDispatcher(new DispatchingAdapter.Dispatcher() {
			@Override
			public LayoutScreen dispatch(int position, LayoutScreen forLayout) {
				return GridAdapterContainer.this.onDispatch(position, forLayout);
			}	
		});
	}
	
	public final void setSelectedPosition(int position) {
		adapter.setPosition(position);
	}
	
	public final void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	private LayoutScreen onDispatch(int position, LayoutScreen forLayout) {
		return dispatch(position, forLayout);
	}
	
	/**
	 * Public, so callers can also ask for a row's screen directly with the same null handling.
	 */
	public final LayoutScreen dispatch(int position, LayoutScreen forLayout) {
		if (dispatcher == null) return null;
		else return dispatcher.dispatch(position, forLayout);
	}
}
