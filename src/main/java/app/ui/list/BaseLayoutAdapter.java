/*
 * Adapter base class whose BaseAdapter methods each delegate to an overridable compute or create
 * method. Subclasses supply the count, the items and the views by overriding these.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
public class BaseLayoutAdapter extends BaseAdapter {
	public int computeCount() {
		return 0;
	}
	
	public Object computeItem(int index) {
		return null;
	}
	
	/**
	 * By default an item's id is its position, so position 3 gets id 3.
	 */
	public long computeItemId(int index) {
		return index;
	}
	
	public ViewComponent createHolder(int index, ViewComponent holder) {
		return null;
	}
	
	@Override
	public int getCount() {
		return computeCount();
	}

	@Override
	public Object getItem(int position) {
		return computeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return computeItemId(position);
	}
	
	/**
	 * A recycled row must carry its ViewComponent as the view tag, because that holder is handed
	 * back to createHolder for reuse. The default createHolder returns null, so a subclass has to
	 * override it before any row is drawn.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			return createHolder(position, null).getView();
		} else {
			return createHolder(position, (ViewComponent)convertView.getTag()).getView();
		}
	}
}
