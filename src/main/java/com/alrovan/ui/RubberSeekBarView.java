/*
 * Wraps a RubberSeekBar as a view component. The constructor registers one change listener that
 * turns progress, start-touch and stop-touch events into three optional callbacks. The setter
 * methods pass values straight through to the seek bar. The int given to setElasticBehavior2
 * selects one of the library's three elastic behaviors.
 */
package com.alrovan.ui;

import android.content.Context;
import com.jem.rubberpicker.ElasticBehavior;
import com.jem.rubberpicker.RubberSeekBar;
import app.ui.list.ViewComponent;
public class RubberSeekBarView extends ViewComponent {
	private SeekBarStartTrackingCallback startTrackingCallback;
	private SeekBarStopTrackingCallback stopTrackingCallback;
	private SeekBarValueChangedCallback valueChangedCallback;

	public RubberSeekBarView(final Context context) {
		super(context);
		// The listener is registered once per instance and reads the callback fields only when an
		// event fires, so callbacks set or replaced later through the setters take effect with no
		// re-registration.
		getView().setOnRubberSeekBarChangeListener(new RubberSeekBar.OnRubberSeekBarChangeListener() {
			@Override
			public void onProgressChanged(final RubberSeekBar seekBar, final int 进度, final boolean 来自用户) {
				dispatchValueChanged(进度, 来自用户);
			}

			@Override
			public void onStartTrackingTouch(final RubberSeekBar seekBar) {
				dispatchStartTracking();
			}

			@Override
			public void onStopTrackingTouch(final RubberSeekBar seekBar) {
				dispatchStopTracking();
			}

		});
	}

	@Override
	public RubberSeekBar onCreateView(final Context context) {
		return new RubberSeekBar(context);
	}

	@Override
	public RubberSeekBar getView() {
		// The cast holds because this class's onCreateView returns a RubberSeekBar.
		return (RubberSeekBar) view;
	}

	public final void setCurrentValue2(final int 当前值) {
		getView().setCurrentValue(当前值);
	}


	public final int getCurrentValue2() {
		return getView().getCurrentValue();
	}

	public final void setMin2(final int value) {
		getView().setMin(value);
	}

	public final void setMax2(final int value) {
		getView().setMax(value);
	}

	public final void setElasticBehavior2(final int value) {
		// 0 maps to LINEAR, 1 to CUBIC and 2 to RIGID; any other value, such as 3 or -1, falls to
		// default and leaves the current behavior unchanged.
		switch (value) {
			case 0:
				getView().setElasticBehavior(ElasticBehavior.LINEAR);
				break;
			case 1:
				getView().setElasticBehavior(ElasticBehavior.CUBIC);
				break;
			case 2:
				getView().setElasticBehavior(ElasticBehavior.RIGID);
				break;
			default:
				break;
		}
	}

	public final void setNormalTrackColor2(final int value) {
		getView().setNormalTrackColor(value);
	}

	public final void setHighlightTrackColor2(final int value) {
		getView().setHighlightTrackColor(value);
	}


	public final void setValueChangedCallback(final SeekBarValueChangedCallback callback) {
		valueChangedCallback = callback;
	}

	/**
	 * The boolean from onProgressChanged is passed through unchanged alongside the new value; with
	 * no callback registered, the change is dropped.
	 */
	public final void dispatchValueChanged(final int 当前值, final boolean 来自用户) {
		if (valueChangedCallback != null) {
			valueChangedCallback.dispatch(当前值, 来自用户);
		}
	}

	public interface SeekBarValueChangedCallback {
		void dispatch(final int 当前值, final boolean 来自用户);
	}
	public final void setStartTrackingCallback(final SeekBarStartTrackingCallback callback) {
		startTrackingCallback = callback;
	}

	/**
	 * With no start-tracking callback set the touch event is dropped; dispatchStopTracking below
	 * follows the same rule.
	 */
	public final void dispatchStartTracking() {
		if (startTrackingCallback != null) {
			startTrackingCallback.dispatch();
		}
	}

	public interface SeekBarStartTrackingCallback {
		void dispatch();
	}
	public final void setStopTrackingCallback(final SeekBarStopTrackingCallback callback) {
		stopTrackingCallback = callback;
	}

	public final void dispatchStopTracking() {
		if (stopTrackingCallback != null) {
			stopTrackingCallback.dispatch();
		}
	}

	public interface SeekBarStopTrackingCallback {
		void dispatch();
	}
}
