/*
 * Converts density-independent pixels to whole pixels using the display's density.
 */
package app.ui.list;

import android.content.Context;
public class DensityUtils {
	public final static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int)(dp * density + 0.5f);
	}
}
