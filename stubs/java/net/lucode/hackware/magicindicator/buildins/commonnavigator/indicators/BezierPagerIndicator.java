// Stand-in for MagicIndicator's BezierPagerIndicator (library not served here): draws two dots under
// the tabs joined by a curved neck; while scrolling one dot stretches ahead to the next tab and the
// other follows, shrinking.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private static final ArgbEvaluator BLEND = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Interpolator accelerate = new AccelerateInterpolator();
    private final Interpolator decelerate = new DecelerateInterpolator();
    /**
     * The two radii, the offset and the two interpolators are fixed at construction here. The
     * library's BezierPagerIndicator has setters for each of them.
     */
    private final float maxRadius;
    private final float minRadius;
    private final float yOffset;
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors;
    private float leftX, leftRadius, rightX, rightRadius;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        maxRadius = 3.5f * density;
        minRadius = 2f * density;
        yOffset = 1.5f * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        float cy = getHeight() - yOffset - maxRadius;
        canvas.drawCircle(leftX, cy, leftRadius, paint);
        canvas.drawCircle(rightX, cy, rightRadius, paint);

        float midX = (leftX + rightX) / 2;
        path.reset();
        path.moveTo(rightX, cy - rightRadius);
        path.quadTo(midX, cy, leftX, cy - leftRadius);
        path.lineTo(leftX, cy + leftRadius);
        path.quadTo(midX, cy, rightX, cy + rightRadius);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        float curX = positions.get(Math.max(0, Math.min(position, last))).horizontalCenter();
        float nextX = positions.get(Math.max(0, Math.min(position + 1, last))).horizontalCenter();

        // The leading dot races ahead and grows; the trailing one follows and shrinks.
        leftX = curX + (nextX - curX) * accelerate.getInterpolation(positionOffset);
        rightX = curX + (nextX - curX) * decelerate.getInterpolation(positionOffset);
        leftRadius = maxRadius + (minRadius - maxRadius) * decelerate.getInterpolation(positionOffset);
        rightRadius = minRadius + (maxRadius - minRadius) * accelerate.getInterpolation(positionOffset);

        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) BLEND.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    /** Colours by page index, cycling when there are fewer colours than pages. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
    }
}
