/*
 * Wraps a ColorPickerView in a ViewComponent, relays its color changes to an optional
 * ColorChangedListener, and offers several getter and setter names that all read or write the same
 * picker color.
 */
package com.alrovan.ui;

import android.content.Context;
import com.kandan.music.aa.ColorPickerView;
import app.ui.list.ViewComponent;
public class ColorPickerView2 extends ViewComponent {

	public ColorPickerView2(Context context) {
		super(context);
		// The picker callback is hooked once in the constructor, so changes are relayed from
		// creation on; until setColorChangedListener is called, onColorChanged2 drops them.
		getView().setOnColorChangedListener(new ColorPickerView.OnColorChangedListener(){
				@Override
				public void onColorChanged(int color) {
					onColorChanged2(color);
				}
			});
	}

	@Override
	public ColorPickerView onCreateView(Context context) {
		return new ColorPickerView(context);
	}

	@Override
	public ColorPickerView getView() {
		return (ColorPickerView) view;
	}
	
	public final int getColor2() {
		return getView().getColor();
	}
	
	public final void setColor2(int color) {
		getView().setColor(color);
	}
	
	private ColorChangedListener colorChangedListener;
	public final void setColorChangedListener(ColorChangedListener listener) {
		colorChangedListener = listener;
	}
	
	public final void onColorChanged2(int color) {
		if (colorChangedListener != null) {
			colorChangedListener.dispatch(color);
		}
	}
	
	public interface ColorChangedListener {
		void dispatch(int color);
	}

	public final int getSelectedColor() {
		return getColor2();
	}

	/**
	 * Despite its name, this returns the int color, exactly like getSelectedColor and getColor2.
	 */
	public final int getContentText() {
		return getColor2();
	}

	public final void setSelectedColor(int color) {
		setColor2(color);
	}

	public final void setContentText(int color) {
		setColor2(color);
	}
}
