/*
 * Wraps a GridView and forwards item clicks and long clicks to onItemClicked and
 * onItemLongClicked. Each callback gets the row view's tag as its ViewComponent together with the
 * position. The scroll and column setters pass straight through to the GridView.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
public class GridListView extends ViewWrapper {
	public GridListView(Context context) {
		super(context);
		
		// These listeners are set right after super(context), so getView must already return the
		// view at that point.
		getView().setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int itemIndex, long id) {
				GridListView.this.onItemClicked((ViewComponent)itemView.getTag(), itemIndex);
			}
		});
		
		// The boolean from onItemLongClicked tells the GridView whether the long press was
		// consumed, and so whether a plain click may follow.
		getView().setOnItemLongClickListener(new GridView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView, int itemIndex, long id) {
				return GridListView.this.onItemLongClicked((ViewComponent)itemView.getTag(), itemIndex);
			}
		});
	}
	
	@Override
	public GridView onCreateView(Context context) {
		return new GridView(context);
	}
	
	@Override
	public GridView getView() {
		// Relies on the inherited view field holding the GridView that onCreateView creates.
		return (GridView)view;
	}
	
	public final void setScrollBarEnabled(boolean visible) {
		getView().setVerticalScrollBarEnabled(visible);
	}
	
	public final void setFastScrollVisible(boolean visible) {
		// Keeps the fast-scroll thumb shown permanently rather than only while scrolling.
		getView().setFastScrollAlwaysVisible(visible);
	}
	
	public final void setColumnCount(int cols) {
		getView().setNumColumns(cols);
	}
}
