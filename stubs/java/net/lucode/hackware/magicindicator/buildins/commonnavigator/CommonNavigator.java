// Stand-in for MagicIndicator's CommonNavigator (library not served here): lays out the adapter's
// title views in a horizontally scrollable row with the adapter's indicator over them, and passes
// page events on to both (the selected title gets its selected colour, the indicator moves under it).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;

    private CommonNavigatorAdapter adapter;
    /** One entry per tab; null where the adapter gave no title (an empty slot is shown). */
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();

    private int selectedIndex;
    private int scrollIndex;
    private float scrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    /** Recreates every title and the indicator from the adapter, keeping the selected index. */
    private void rebuild() {
        titleContainer.removeAllViews();
        titles.clear();
        positions.clear();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }

        int count = adapter.getCount();
        selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
        scrollIndex = selectedIndex;
        scrollOffset = 0f;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            View v = title instanceof View ? (View) title : new View(getContext());
            titles.add(title instanceof View ? title : null);
            // Every title gets weight 1 here, so when the titles are narrower than the view they
            // share out the spare width. The library's CommonNavigator gives titles weights only
            // in its adjust mode and otherwise leaves them at their wrapped width.
            titleContainer.addView(v, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            applyScroll(scrollIndex, 0f, true);
            applySelection(selectedIndex);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            positions.add(PositionData.of(titleContainer.getChildAt(i)));
        }
        if (indicator != null && !positions.isEmpty()) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(scrollIndex, scrollOffset, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.isEmpty()) {
            return;
        }
        boolean leftToRight = position + positionOffset >= scrollIndex + scrollOffset;
        scrollIndex = position;
        scrollOffset = positionOffset;
        applyScroll(position, positionOffset, leftToRight);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        centreOn(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (titles.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(position, titles.size() - 1));
        applySelection(selectedIndex);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** The title at position is leaving by offset, the next one entering; all others are left. */
    private void applyScroll(int position, float offset, boolean leftToRight) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = titles.get(i);
            if (t == null) {
                continue;
            }
            if (i == position) {
                t.onLeave(i, count, offset, leftToRight);
            } else if (i == position + 1) {
                t.onEnter(i, count, offset, leftToRight);
            } else {
                t.onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    private void applySelection(int index) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = titles.get(i);
            if (t == null) {
                continue;
            }
            if (i == index) {
                t.onSelected(i, count);
            } else {
                t.onDeselected(i, count);
            }
        }
    }

    /** Scrolls the row so the (interpolated) current title is in the middle. */
    private void centreOn(int position, float offset) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        PositionData cur = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        float centre = cur.horizontalCenter() + (next.horizontalCenter() - cur.horizontalCenter()) * offset;
        scrollView.scrollTo((int) (centre - scrollView.getWidth() / 2f), 0);
    }
}
