/*
 * Wraps an Android Spinner and forwards each selection to onItemSelected, along with the row's tag
 * as its ViewComponent and the position.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
public class SpinnerView extends ViewWrapper {
	public SpinnerView(Context context) {
		super(context);
		
		getView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int itemIndex, long id) {
				SpinnerView.this.onItemSelected((ViewComponent)itemView.getTag(), itemIndex);
			}
			// Left empty, so a selection being cleared is not forwarded.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	@Override
	public Spinner onCreateView(Context context) {
		return new Spinner(context);
	}
	
	@Override
	public Spinner getView() {
		// Assumes the inherited view field holds the Spinner made by onCreateView.
		return (Spinner)view;
	}
	
	public final void setScrollBarEnabled(boolean visible) {
		getView().setVerticalScrollBarEnabled(visible);
	}
}
