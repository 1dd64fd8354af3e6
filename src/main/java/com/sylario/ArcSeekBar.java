/*
 * Draws a circular gauge in the largest square that fits the view: a grey track, a coloured arc in
 * proportion to the progress, a round button at the arc's end and the percentage centred inside.
 * The setters change a paint or the state, then call invalidate so onDraw repaints. Touches become
 * setProgress calls only after setEnabledDrag(true).
 */
package com.sylario;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 270-degree arc showing a progress of 0 to 100: the track, the filled part, a round button at
 * its end and the value in the middle. With dragging enabled, a touch on the arc sets the value.
 */
public class ArcSeekBar extends View {
    /**
     * Android measures angles clockwise from three o'clock. The arc therefore runs from the lower
     * left (135) over the top to the lower right (405, that is 45), leaving a 90-degree gap at the
     * bottom.
     */
    private static final float START = 135f;
    private static final float SWEEP = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean dragEnabled;
    private boolean showTick;
    private int progress;

    public ArcSeekBar(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Stroke widths are in dp. The stroke also sets the margin, the tick size and the
            // button radius in onDraw.
            paint.setStrokeWidth(6 * density);
        }
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.BLUE);
        buttonPaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(16 * density);
    }

    public void setNormalColor(String color) {
        trackPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setProgressColor(String color) {
        progressPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setButtonColor(String color) {
        buttonPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setLabelTextColor(String color) {
        labelPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    // In sp.
    public void setLabelTextSize(int size) {
        labelPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setEnabledDrag(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setShowTick(boolean show) {
        showTick = show;
        invalidate();
    }

    // Values outside 0 to 100 are held at the nearer end.
    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // The square is inset by one stroke on each side so the stroke and the button, whose
        // radius is the stroke, stay in view. For a 200 by 300 view with an 18-pixel stroke, size
        // is 164, left 18 and top 68.
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        arc.set(left, top, left + size, top + size);
        canvas.drawArc(arc, START, SWEEP, false, trackPaint);
        if (showTick) {
            for (int i = 0; i <= 10; i++) {
                double angle = Math.toRadians(START + SWEEP * i / 10);
                float r = size / 2 - 2 * stroke;
                canvas.drawCircle((float) (arc.centerX() + r * Math.cos(angle)), (float) (arc.centerY() + r * Math.sin(angle)), stroke / 4, trackPaint);
            }
        }
        // At progress 50 the sweep is 135 degrees, so the button sits at 270, the top of the arc.
        float sweep = SWEEP * progress / 100f;
        canvas.drawArc(arc, START, sweep, false, progressPaint);
        double end = Math.toRadians(START + sweep);
        canvas.drawCircle((float) (arc.centerX() + size / 2 * Math.cos(end)), (float) (arc.centerY() + size / 2 * Math.sin(end)), stroke, buttonPaint);
        // Shifting the baseline by half of ascent plus descent centres the text vertically on the
        // arc's centre.
        canvas.drawText(progress + "%", arc.centerX(), arc.centerY() - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) return super.onTouchEvent(event);
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // atan2 gives -180 to 180, and adding 720 before the modulo keeps the result positive. A
        // touch straight above gives -90, then 135, then progress 50. A touch in the bottom gap,
        // at 90, gives 315 and is ignored.
        double fromStart = (angle - START + 720) % 360;
        if (fromStart <= SWEEP) setProgress((int) Math.round(fromStart / SWEEP * 100));
        return true;
    }
}
