/*
 * Wraps an ArcSeekBar in a ViewComponent, creating it in onCreateView and passing colors, label
 * size, tick display, drag enabling and progress straight through to it.
 */
package com.alrovan.ui;

import android.content.Context;
import com.sylario.ArcSeekBar;
import app.ui.list.ViewComponent;
public class ArcSeekBarView extends ViewComponent
{
	
	public ArcSeekBarView(Context context)
	{
		super(context);
	}

	@Override
	public ArcSeekBar onCreateView(Context context)
	{
		return new ArcSeekBar(context);
	}

	@Override
	public ArcSeekBar getView()
	{
		// The cast assumes view holds the ArcSeekBar built in onCreateView, and every setter below
		// depends on it.
		return (ArcSeekBar) view;
	}
	
	public final void setNormalColor2(String color) {
		getView().setNormalColor(color);
	}
	
	public final void setButtonColor2(String color) {
		getView().setButtonColor(color);
	}
	
	public final void setProgressColor2(String color) {
		getView().setProgressColor(color);
	}
	
	public final void setLabelTextSize2(int size) {
		getView().setLabelTextSize(size);
	}
	
	public final void setLabelTextColor2(String color) {
		getView().setLabelTextColor(color);
	}
	
	/**
	 * Exposes the bar's setEnabledDrag under the name setDragEnabled; the flag is passed on
	 * unchanged.
	 */
	public final void setDragEnabled(boolean able) {
		getView().setEnabledDrag(able);
	}
	
	public final void setShowTick2(boolean show) {
		getView().setShowTick(show);
	}
	
	public final void setProgress2(int value) {
		getView().setProgress(value);
	}
}
