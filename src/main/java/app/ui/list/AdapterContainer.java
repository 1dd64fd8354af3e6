/*
 * Hosts a DispatchingAdapter and lets a caller supply each item's LayoutScreen through a
 * Dispatcher. A request goes from the adapter to the anonymous bridge, then to onDispatch and
 * dispatch, and finally to whatever Dispatcher is set at that moment. setSelectedPosition sets how
 * many items the adapter reports.
 */
package app.ui.list;

import android.content.Context;
public class AdapterContainer extends ViewWrapper {
	private DispatchingAdapter adapter = new DispatchingAdapter();
	/**
	 * Looked up again on every request, so it may be set or replaced after construction; while it
	 * is null, every dispatch returns null.
	 */
	private Dispatcher dispatcher = null; 
	
	public AdapterContainer(Context context) {
		super(context);
		setupAdapter();
	}
	
	/**
	 * Has the same signature as DispatchingAdapter.Dispatcher but is a separate type, which is why
	 * setupAdapter bridges the two with an anonymous class.
	 */
	public static interface Dispatcher {
		public LayoutScreen dispatch(int position, LayoutScreen forLayout);
	}
	
	private final void setupAdapter() {
		attachAdapter(adapter);
		// The bridge reads the outer field at call time rather than capturing a Dispatcher, so a
		// later setDispatcher takes effect without touching the adapter.
		adapter.setDispatcher(new DispatchingAdapter.Dispatcher() {
			@Override
			public LayoutScreen dispatch(int position, LayoutScreen forLayout) {
				return AdapterContainer.this.onDispatch(position, forLayout);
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
	
	public final LayoutScreen dispatch(int position, LayoutScreen forLayout) {
		if (dispatcher == null) return null;
		else return dispatcher.dispatch(position, forLayout);
	}
}
