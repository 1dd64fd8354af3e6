// Stand-in for RubberPicker's RubberSeekBar (library not served here): a seek bar whose track is
// drawn in the normal colour with the part before the thumb highlighted. Dragging moves the thumb
// and the value; the thumb can also be pulled up or down, bending the track like a rubber band
// (per ElasticBehavior), and springs back to the line when released.
package com.jem.rubberpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class RubberSeekBar extends View {

    public interface OnRubberSeekBarChangeListener {
        void onProgressChanged(RubberSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(RubberSeekBar seekBar);

        void onStopTrackingTouch(RubberSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float thumbRadius;
    private final float stretchRange;

    private OnRubberSeekBarChangeListener listener;
    private ElasticBehavior elasticBehavior = ElasticBehavior.CUBIC;
    private int normalTrackColor = 0xFFCCCCCC;
    private int highlightTrackColor = 0xFF3F51B5;
    private int min = 0;
    private int max = 100;
    private int value = 0;
    /** Vertical pull of the thumb from the track's line, in pixels. */
    private float pull;
    private ValueAnimator springBack;

    public RubberSeekBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        stretchRange = 24 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnRubberSeekBarChangeListener(OnRubberSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentValue() {
        return value;
    }

    public void setCurrentValue(int value) {
        setValue(value, false);
    }

    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        setValue(value, false);
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        setValue(value, false);
    }

    public void setElasticBehavior(ElasticBehavior elasticBehavior) {
        this.elasticBehavior = elasticBehavior;
        invalidate();
    }

    public void setNormalTrackColor(int color) {
        normalTrackColor = color;
        invalidate();
    }

    public void setHighlightTrackColor(int color) {
        highlightTrackColor = color;
        invalidate();
    }

    private void setValue(int newValue, boolean fromUser) {
        newValue = Math.max(min, Math.min(max, newValue));
        boolean changed = newValue != value;
        value = newValue;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, value, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (2 * (thumbRadius + stretchRange)) + getPaddingTop() + getPaddingBottom();
        int w = (int) (10 * thumbRadius) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float centreY() {
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    private float thumbX() {
        float fraction = max == min ? 0f : (value - min) / (float) (max - min);
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float cy = centreY();
        float tx = thumbX();
        float ty = cy + (elasticBehavior == ElasticBehavior.RIGID ? 0 : pull);

        trackPaint.setColor(normalTrackColor);
        canvas.drawPath(segment(tx, ty, right, cy), trackPaint);
        trackPaint.setColor(highlightTrackColor);
        canvas.drawPath(segment(left, cy, tx, ty), trackPaint);

        thumbPaint.setColor(highlightTrackColor);
        canvas.drawCircle(tx, ty, thumbRadius, thumbPaint);
    }

    /** The track from (x1,y1) to (x2,y2): a straight line, or an S-curve for CUBIC. */
    private Path segment(float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        if (elasticBehavior == ElasticBehavior.CUBIC) {
            float midX = (x1 + x2) / 2;
            path.cubicTo(midX, y1, midX, y2, x2, y2);
        } else {
            path.lineTo(x2, y2);
        }
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (springBack != null) {
                    springBack.cancel();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                drag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                release();
                return true;
            default:
                return false;
        }
    }

    private void drag(MotionEvent event) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0f : (event.getX() - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        pull = Math.max(-stretchRange, Math.min(stretchRange, event.getY() - centreY()));
        setValue(min + Math.round(fraction * (max - min)), true);
        invalidate();
    }

    /** Lets the pulled thumb spring back onto the line. */
    private void release() {
        springBack = ValueAnimator.ofFloat(pull, 0f);
        springBack.setDuration(300);
        springBack.setInterpolator(new OvershootInterpolator(3f));
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pull = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        springBack.start();
    }
}
