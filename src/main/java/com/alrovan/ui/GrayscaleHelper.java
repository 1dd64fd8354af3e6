/*
 * Makes a component's view draw in grayscale by rendering it through a hardware layer whose paint
 * carries a zero-saturation color filter.
 */
package com.alrovan.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import app.ui.list.ViewComponent;
public class GrayscaleHelper {

	/**
	 * 将视图设置为灰色渲染
	 */
	public static final void applyGrayscale(ViewComponent view) {
		Paint paint = new Paint();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);//将饱和度设为0 即为灰色
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		// The paint's filter is applied when the layer is drawn, so it affects everything the view
		// draws, including its children.
		view.getView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}
}
