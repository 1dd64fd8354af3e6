/*
 * Builds a MagicIndicator tab strip whose tab count and default texts come from a list of strings,
 * while caller-supplied providers make the title views and the indicator. The CommonNavigator
 * adapter asks the title provider for a holder per position, fills in empty text from the list,
 * and wires click and long-click handlers that consult the interceptors before moving the
 * selection. Selection is animated through a FragmentContainerHelper attached to the indicator,
 * and bindViewPager forwards the bound pager's scroll events to the same indicator. The providers
 * are only consulted when the adapter builds views, so changing them later has no effect until the
 * next rebuild.
 */
package app.navigation.pager;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import app.ui.list.TabPagerView;
import app.ui.list.ViewComponent;
// 标签指示器导航
public class TabIndicatorNavigator extends ViewComponent {
    /**
     * Returns the holder whose view becomes the tab at position; returning null leaves that
     * position without a title view.
     */
    public interface TitleProvider {
        PagerTitleHolder dispatch(int position, String title);
    }

    /**
     * Returning true consumes the click, so the tab neither selects itself nor moves the bound
     * pager.
     */
    public interface ClickInterceptor {
        boolean dispatch(int position);
    }

    /**
     * Returning true skips the selection on a long press; the long press is consumed either way.
     */
    public interface LongClickInterceptor {
        boolean dispatch(int position);
    }

    /**
     * Supplies the wrapper whose indicator is drawn with the tabs; a null wrapper means no
     * indicator.
     */
    public interface IndicatorProvider {
        IndicatorWrapper dispatch();
    }

    IPagerIndicator Indicator;

    CommonNavigator commonNavigator;

    /**
     * Tab titles; its size is the tab count, and setDataList swaps in the caller's list itself
     * rather than a copy.
     */
    ArrayList<String> mDataList = new ArrayList<>();

    /**
     * Drives the indicator's selection animation for selectItem once the constructor attaches it.
     */
    FragmentContainerHelper mContainerHelper = new FragmentContainerHelper();

    CommonNavigatorAdapter NAdapter;

    public TabIndicatorNavigator(Context context) {
        super(context);

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(NAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // A null holder, or a holder with no view, makes this method return null below.
                PagerTitleHolder holder = createTitleHolder(position, mDataList.get(position));
                IPagerTitleView tv = holder == null ? null : holder.getView();
                IPagerTitleView titleView;

                // A badge wraps the real title, so text and listeners go on the inner view, while
                // the wrapper itself is returned so the badge stays visible.
                if(tv instanceof BadgePagerTitleView) {
                    titleView = ((BadgePagerTitleView) tv).getInnerPagerTitleView();
                } else {
                    titleView = tv;
                }

                if(titleView == null) {
                    return null;
                }

                // CommonPagerTitleView carries custom content, so only Clip and Simple titles get
                // the list text, and only when the holder left their text empty; a holder that
                // already set "Hot" keeps it.
                if(!(titleView instanceof CommonPagerTitleView)) {
                    if(titleView instanceof ClipPagerTitleView) {
                        ClipPagerTitleView v = (ClipPagerTitleView) titleView;

                        if(v.getText() == null || v.getText().equals("")) {
                            v.setText(mDataList.get(position));
                        }
                    } else if(titleView instanceof SimplePagerTitleView) {
                        SimplePagerTitleView v = (SimplePagerTitleView) titleView;

                        if(v.getText() == null || v.getText().equals("")) {
                            v.setText(mDataList.get(position));
                        }
                    }
                }

                // Every title type reaching here is a View, which the listeners need.
                View view = (View) titleView;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!shouldInterceptClick(position)) {
                            selectItem(position, true);

                            // The pager moves only when one is bound and the position exists in
                            // it, so tabs beyond the pager's last page move only the indicator.
                            if(viewPager != null && position <= viewPager.getLastIndex()) {
                                viewPager.setCurrentItem(position, true);
                            }
                        }
                    }
                });

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(!shouldInterceptLongClick(position)) {
                            selectItem(position, true);
                        }

                        // Always consumed, so a long press never also fires the click handler.
                        return true;
                    }
                });

                // Returns the outer view, which is the badge wrapper when present, not the inner
                // titleView.
                return (IPagerTitleView) tv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                IndicatorWrapper idr = createIndicatorHolder();
                return idr == null ? null: idr.getIdr();
            }
        });

        MagicIndicator mi = getView();
        mi.setNavigator(commonNavigator);
        // Attaches the helper so that selectItem can animate this indicator.
        mContainerHelper.attachMagicIndicator(getView());
    }

    @Override
    public MagicIndicator onCreateView(Context context) {
        return new MagicIndicator(context);
    }

    @Override
    public MagicIndicator getView() {
        // Casts the inherited view, which must be the MagicIndicator created by onCreateView.
        return (MagicIndicator) view;
    }

    public final void selectItem(int index, boolean smooth) {
        // Moves only the indicator; the bound pager is not touched here.
        mContainerHelper.handlePageSelected(index, smooth);
    }

    public final void setDataList(ArrayList<String> titleList) {
        mDataList = titleList;
        // Rebuilds the titles through the adapter, calling the title provider again for each
        // position; the list must not be null because getCount reads its size.
        NAdapter.notifyDataSetChanged();
    }

    private TabPagerView viewPager;

    public final void bindViewPager(TabPagerView viewPager) {
        this.viewPager = viewPager;

        // Forwards scroll, selection and state changes so the indicator tracks swipes; the pager's
        // own page-change callback needs nothing here.
        viewPager.addOnPageChangeListener(new TabPagerView.OnPageChangeListener() {
            @Override
            public void onPageChange(View v, int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getView().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                getView().onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                getView().onPageScrollStateChanged(state);
            }
        });
    }

    public final void setIndicatorBackground(int color) {
        getView().setBackgroundColor(color);
    }

    // <editor-fold defaultstate="collapsed" desc="点击拦截">
    private ClickInterceptor clickInterceptor;

    public final void setClickInterceptor(ClickInterceptor value) {
        clickInterceptor = value;
    }

    /**
     * With no interceptor set, clicks are never intercepted; long clicks follow the same rule
     * below.
     */
    public final boolean shouldInterceptClick(int index) {
        if(clickInterceptor != null) {
            return clickInterceptor.dispatch(index);
        }

        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="长按拦截">
    private LongClickInterceptor longClickInterceptor;

    public final void setLongClickInterceptor(LongClickInterceptor value) {
        longClickInterceptor = value;
    }

    public final boolean shouldInterceptLongClick(int index) {
        if(longClickInterceptor != null) {
            return longClickInterceptor.dispatch(index);
        }

        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="标签">
    private TitleProvider titleProvider;

    public final void setTitleProvider(TitleProvider value) {
        titleProvider = value;
    }

    /**
     * Returns null when no provider is set, which leaves every tab without a view.
     */
    public final PagerTitleHolder createTitleHolder(int index, String title) {
        if(titleProvider != null) {
            return titleProvider.dispatch(index, title);
        }

        return null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="指示器">
    private IndicatorProvider indicatorProvider;

    public final void setIndicatorProvider(IndicatorProvider value) {
        indicatorProvider = value;
    }

    /**
     * Returns null when no provider is set, so the navigator then has no indicator.
     */
    public final IndicatorWrapper createIndicatorHolder() {
        if(indicatorProvider != null) {
            return indicatorProvider.dispatch();
        }

        return null;
    }
    // </editor-fold>
}
