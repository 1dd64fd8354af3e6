/*
 * Tells a BaseAdapter's observers that its data changed, so lists re-query it.
 */
package app.ui.list;

import android.widget.BaseAdapter;
public class AdapterNotifier {
	public static void notifyDataChanged(BaseAdapter adapter) {
		adapter.notifyDataSetChanged();
	}
}
