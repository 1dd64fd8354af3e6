// Stand-in for com.chaos.chaoscompass.OclockView (library not served here): an analogue clock of
// the current time (face, hour ticks, hour/minute/second hands) that redraws every second while
// it is attached to a window.
package com.chaos.chaoscompass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import java.util.Calendar;

public class OclockView extends View {
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Next redraw on the next whole second.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public OclockView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        handPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        float r = Math.min(w, h) / 2 - 2 * density;
        if (r <= 0) {
            return;
        }

        // Face: white disc with a dark rim.
        facePaint.setStyle(Paint.Style.FILL);
        facePaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r, facePaint);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(3 * density);
        facePaint.setColor(0xFF333333);
        canvas.drawCircle(cx, cy, r, facePaint);

        // Ticks: long and thick for hours, short for minutes.
        for (int i = 0; i < 60; i++) {
            boolean hour = i % 5 == 0;
            facePaint.setStrokeWidth((hour ? 3 : 1) * density);
            double a = Math.toRadians(i * 6);
            float outer = r - 4 * density;
            float inner = outer - (hour ? 0.12f : 0.05f) * r;
            canvas.drawLine(cx + (float) Math.sin(a) * inner, cy - (float) Math.cos(a) * inner,
                    cx + (float) Math.sin(a) * outer, cy - (float) Math.cos(a) * outer, facePaint);
        }

        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours * 30f, r * 0.5f, 6 * density, 0xFF333333);
        drawHand(canvas, cx, cy, minutes * 6f, r * 0.72f, 4 * density, 0xFF333333);
        drawHand(canvas, cx, cy, seconds * 6f, r * 0.82f, 1.5f * density, 0xFFE53935);

        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, 4 * density, handPaint);
    }

    /** Draws a hand at degrees clockwise from 12 o'clock. */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width, int color) {
        double a = Math.toRadians(degrees);
        handPaint.setStrokeWidth(width);
        handPaint.setColor(color);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, handPaint);
    }
}
