/*
 * Reports as many items as the last setPosition value, each with a null item and its index as id.
 * It gets every row's LayoutScreen from a Dispatcher, either new or, for a recycled view, the
 * screen stored on it.
 */
package app.ui.list;

public class DispatchingAdapter extends BaseLayoutAdapter {
	private int position = 0;
	private Dispatcher dispatcher = null;
	
	public final void setPosition(int position) {
		this.position = position;
		// Without this notification, an attached list would keep showing the old count.
		AdapterNotifier.notifyDataChanged(this);
	}

	@Override
	public int computeCount() {
		// The count is the stored value itself, so setPosition(5) shows rows 0 to 4.
		return position;
	}
	
	@Override
	public Object computeItem(int index) {
		return null;
	}
	
	@Override
	public long computeItemId(int index) {
		return index;
	}
	
	@Override
	public ViewComponent createHolder(int index, ViewComponent holder) {
		// Only a brand-new screen receives onLayoutAdded; a reused row gets its existing screen
		// back as forLayout, so the dispatcher can rebind it instead of building a new one.
		if (holder == null) {
			LayoutScreen screen = dispatch(index, null);
			screen.onLayoutAdded();
			return screen.getLayout();
		} else {
			// the recycled view keeps its screen under tag key -101
			return dispatch(index, (LayoutScreen)holder.getView().getTag(-101)).getLayout();
		}
	}
	
	public static interface Dispatcher {
		public LayoutScreen dispatch(int position, LayoutScreen forLayout);
	}
	
	public final void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	public final LayoutScreen dispatch(int position, LayoutScreen forLayout) {
		if (dispatcher == null) return null;
		else return dispatcher.dispatch(position, forLayout);
	}
}
