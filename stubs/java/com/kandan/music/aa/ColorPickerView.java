// Stand-in for com.kandan.music.aa.ColorPickerView (library not served here): draws a
// saturation/brightness square for the current hue above a hue bar; touching either picks the
// colour and reports it to the OnColorChangedListener.
package com.kandan.music.aa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] HUES = {
        0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final float density;
    /** Hue (0..360), saturation and value (0..1) of the picked colour. */
    private final float[] hsv = {0f, 1f, 1f};
    private OnColorChangedListener listener;
    private boolean trackingHue;

    public ColorPickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float gap = 12 * density;
        float hueHeight = 28 * density;
        float left = getPaddingLeft();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        hueRect.set(left, bottom - hueHeight, right, bottom);
        svRect.set(left, getPaddingTop(), right, Math.max(getPaddingTop(), hueRect.top - gap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saturation grows left to right (white to the pure hue); brightness falls top to bottom.
        int pureHue = Color.HSVToColor(new float[] {hsv[0], 1f, 1f});
        paint.setShader(new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, paint);
        paint.setShader(new LinearGradient(0, svRect.top, 0, svRect.bottom, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, paint);

        paint.setShader(new LinearGradient(hueRect.left, 0, hueRect.right, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);

        // Markers: a ring at the picked saturation/brightness, a bar at the picked hue.
        float sx = svRect.left + hsv[1] * svRect.width();
        float sy = svRect.top + (1 - hsv[2]) * svRect.height();
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(sx, sy, 8 * density, markerPaint);
        float hx = hueRect.left + hsv[0] / 360f * hueRect.width();
        markerPaint.setColor(Color.WHITE);
        canvas.drawRect(hx - 3 * density, hueRect.top, hx + 3 * density, hueRect.bottom, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                trackingHue = y >= hueRect.top - 6 * density;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pick(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }

    private void pick(float x, float y) {
        if (trackingHue) {
            hsv[0] = 360f * clamp((x - hueRect.left) / hueRect.width());
            if (hsv[0] >= 360f) {
                hsv[0] = 359.9f;
            }
        } else {
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private static float clamp(float f) {
        return Float.isNaN(f) ? 0f : Math.max(0f, Math.min(1f, f));
    }
}
