package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps an AdapterView (a list by default; subclasses make a grid or a spinner) and hands item
 * events to the listeners with the item's ViewComponent, stored as the item view's tag.
 */
public class ViewWrapper extends ViewComponent {
	private ItemClickListener itemClickListener;
	private SelectListener selectListener;

	public ViewWrapper(Context context) {
		super(context);
		// Only a ListView gets the item click hook here. A subclass that builds another
		// AdapterView gets no onItemClicked calls from this constructor.
		if (view instanceof ListView) {
			getView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int itemIndex, long id) {
					// Each item view's tag must be its ViewComponent. Another tag type throws
					// ClassCastException here, and a missing tag passes null.
					ViewWrapper.this.onItemClicked((ViewComponent) itemView.getTag(), itemIndex);
				}
			});
		}
	}

	@Override
	public AdapterView onCreateView(Context context) {
		return new ListView(context);
	}

	@Override
	public AdapterView getView() {
		return (AdapterView) view;
	}

	public final void attachAdapter(BaseAdapter adapter) {
		getView().setAdapter(adapter);
	}

	public final void setAdapter(BaseAdapter adapter) {
		attachAdapter(adapter);
	}

	// Hiding drops the list's divider drawable; the list keeps its own one otherwise.
	public final void setShowDividers(boolean show) {
		// Passing true does nothing, so once hidden the divider stays hidden.
		if (!show) ((ListView) view).setDivider(null);
	}

	/**
	 * Casts to ListView, so a grid or spinner subclass throws ClassCastException here.
	 */
	public final void setDividerSize(int height) {
		((ListView) view).setDividerHeight(height);
	}

	public final void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public final void setOnItemSelectedListener(SelectListener listener) {
		this.selectListener = listener;
	}

	protected void onItemClicked(ViewComponent item, int index) {
		if (itemClickListener != null) itemClickListener.dispatch(item, index);
	}

	/**
	 * Returns false, so the long press is not reported as handled unless a subclass overrides
	 * this.
	 */
	protected boolean onItemLongClicked(ViewComponent item, int index) {
		return false;
	}

	protected void onItemSelected(ViewComponent item, int index) {
		if (selectListener != null) selectListener.dispatch(item, index);
	}

	public interface ItemClickListener {
		void dispatch(ViewComponent view, int position);
	}

	public interface SelectListener {
		void dispatch(ViewComponent view, int position);
	}
}
