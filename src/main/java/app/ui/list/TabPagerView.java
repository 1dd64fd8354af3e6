/*
 * Hosts LayoutScreen pages in a ViewPager, with the pages list as the adapter's data. Each page's
 * root view is added to the pager when the pager asks for it and removed when the pager destroys
 * that page. Pages are only appended, each followed by a data-change notice and then the page's
 * onLayoutAdded hook. Selection changes go to the one tab listener, registered in the constructor,
 * and to any page-change listeners added later, which also receive the page's view.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

/**
 * A swipeable pager of LayoutScreen pages. Page changes reach the listeners with the new index.
 */
public class TabPagerView extends ViewComponent {
    /**
     * The list order is the page index; pages are only appended, never removed or reordered.
     */
    private final ArrayList<LayoutScreen> pages = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity holds because instantiateItem returns the page view itself as its key
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position).getRootLayout().getView();
            // -1 is MATCH_PARENT, so the page fills the pager both ways.
            container.addView(page, new ViewGroup.LayoutParams(-1, -1));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
    private TabChangeListener tabChangeListener;

    public TabPagerView(Context context) {
        super(context);
        getView().setAdapter(adapter);
        getView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager calls this on a swipe and also on selectTab when the index changes, so
                // the listener sees both.
                if (tabChangeListener != null) tabChangeListener.dispatch(position);
            }
        });
    }

    @Override
    public ViewPager onCreateView(Context context) {
        return new ViewPager(context);
    }

    @Override
    public ViewPager getView() {
        return (ViewPager) view;
    }

    public interface TabChangeListener {
        void dispatch(int position);
    }

    public interface PageChangeListener extends TabChangeListener {}

    // The pager's own events, plus onPageChange with the page's view.
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
        void onPageChange(View v, int position);
    }

    public final void addPage(LayoutScreen page) {
        pages.add(page);
        // Existing pages keep their positions, because only new entries appear at the end.
        adapter.notifyDataSetChanged();
        // Like LayoutScreen.addInLayout, the page's hook runs once it belongs to this pager.
        page.onLayoutAdded();
    }

    public final void addItem(LayoutScreen page) {
        addPage(page);
    }

    public final void selectTab(int index, boolean smooth) {
        // ViewPager clamps the index into the range of existing pages.
        getView().setCurrentItem(index, smooth);
    }

    public final void selectIndex(int index, boolean smooth) {
        selectTab(index, smooth);
    }

    public final void setCurrentItem(int index, boolean smooth) {
        selectTab(index, smooth);
    }

    public final int getSelectedIndex() {
        // This is 0 while the pager has no pages.
        return getView().getCurrentItem();
    }

    public final int getLastIndex() {
        // This is -1 when no page has been added.
        return pages.size() - 1;
    }

    public final void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public final void setOnPageChangeListener(TabChangeListener listener) {
        setTabChangeListener(listener);
    }

    public final void addOnPageChangeListener(final OnPageChangeListener listener) {
        // Each call wraps and adds one more pager listener; none is ever removed, so adding the
        // same listener twice calls it twice.
        getView().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
                // The index comes from the pager, so it always names a page already in the list.
                listener.onPageChange(pages.get(position).getRootLayout().getView(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
