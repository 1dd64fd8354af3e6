package app.navigation.pager;

import android.content.Context;
import android.view.ViewGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.list.ComponentContainer;
import app.ui.list.ColorUtils;
/**
 * Pull-to-refresh container; library callbacks are routed to the optional listeners set below.
 */
public class RefreshLayoutWrapper extends ComponentContainer {

	private RefreshListener refreshListener;
	private LoadMoreListener loadMoreListener;
	public RefreshLayoutWrapper(Context ctx) {
		super(ctx);
		// getView() here relies on the base constructor having already called onCreateView.
		getView().setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				dispatchRefresh();
			}
		});
		getView().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				dispatchLoadMore();
			}
		});
		// Classic header and footer are the defaults until setHeaderStyle or setFooterStyle
		// replaces them.
		getView().setRefreshHeader(new ClassicsHeaderWrapper(ctx).getStyle());
		getView().setRefreshFooter(new ClassicsFooterWrapper(ctx).getStyle());
	}

	
	@Override
	public SmartRefreshLayout getView() {
		return (SmartRefreshLayout) view;
	}
	
	@Override
	public ViewGroup onCreateView(Context ctx) {
		return new SmartRefreshLayout(ctx);
	}

	/**
	 * Header Style
	 */
	public final void setHeaderStyle(HeaderStyle style) {
		getView().setRefreshHeader(style.getStyle());
	}

	/**
	 * Footer Style
	 */
	public final void setFooterStyle(FooterStyle style) {
		getView().setRefreshFooter(style.getStyle());
	}

	/**
	 * Is it being pulled down / pulled up
	 * */
	public final boolean isDragging() {
		// State flags read the layout's current RefreshState at call time.
		return getView().getState().isDragging;
	}

	/**
	 * Is it in the rebound completion state
	 * */
	public final boolean isFinishing() {
		return getView().getState().isFinishing;
	}

	/**
	 * Is in header state
	 * */
	public final boolean isHeaderState() {
		return getView().getState().isHeader;
	}

	/**
	 * It's in foot state
	 * */
	public final boolean isFooterState() {
		return getView().getState().isFooter;
	}

	/**
	 * Is it in pull or rebound state
	 * */
	public final boolean isOpening() {
		return getView().getState().isOpening;
	}

	/**
	 * set Rebound duration.
	 */
	public final void setReboundDuration2(int pTime) {
		getView().setReboundDuration(pTime);
	}

	/**
	 * set Header Height.
	 */
	public final void setHeaderHeight2(int pHeight) {
		getView().setHeaderHeight(pHeight);
	}

	/**
	 * set Footer Height.
	 */
	public final void setFooterHeight2(int pHeight) {
		getView().setFooterHeight(pHeight);
	}

	/**
	 * set Header Insert Start.
	 */
	public final void setHeaderInsetStart2(int pValue) {
		getView().setHeaderInsetStart(pValue);
	}

	/**
	 * set Header Insert Start(px)
	 */
	public final void setHeaderInsetStartPx2(int pValue) {
		getView().setHeaderInsetStartPx(pValue);
	}

	/**
	 * set Footer Insert Start.
	 */
	public final void setFooterInsetStart2(int pValue) {
		getView().setFooterInsetStart(pValue);
	}

	/**
	 * set Footer Insert Start(px)
	 */
	public final void setFooterInsetStartPx2(int pValue) {
		getView().setFooterInsetStartPx(pValue);
	}

	/**
	 * set Drag Rate.
	 */
	public final void setDragRate2(double pRate) {
		getView().setDragRate((float) pRate);
	}

	/**
	 * set Header Max Drag Rate.
	 */
	public final void setHeaderMaxDragRate2(int pRate) {
		getView().setHeaderMaxDragRate(pRate);
	}

	/**
	 * set Footer Max Drag Rate.
	 */
	public final void setFooterMaxDragRate2(int pRate) {
		getView().setFooterMaxDragRate(pRate);
	}

	/**
	 * set Header Trigger Rate.
	 */
	public final void setHeaderTriggerRate2(int pRate) {
		getView().setHeaderTriggerRate(pRate);
	}

	/**
	 * set Footer Trigger Rate.
	 */
	public final void setFooterTriggerRate2(int pRate) {
		getView().setFooterTriggerRate(pRate);
	}

	/**
	 * set enable Refresh.
	 */
	public final void setEnableRefresh2(boolean enable) {
		getView().setEnableRefresh(enable);
	}

	/**
	 * set enable Load More.
	 */
	public final void setEnableLoadMore2(boolean enable) {
		getView().setEnableLoadMore(enable);
	}

	/**
	 * set enable Auto Load More.
	 */
	public final void setEnableAutoLoadMore2(boolean enable) {
		getView().setEnableAutoLoadMore(enable);
	}

	/**
	 * set enable Pure Scroll Mode.
	 */
	public final void setEnablePureScrollMode2(boolean enable) {
		getView().setEnablePureScrollMode(enable);
	}

	/**
	 * set enable Nested Scroll.
	 */
	public final void setEnableNestedScroll2(boolean enable) {
		getView().setEnableNestedScroll(enable);
	}

	/**
	 * set enable Over Scroll Bounce.
	 */
	public final void setEnableOverScrollBounce2(boolean enable) {
		getView().setEnableOverScrollBounce(enable);
	}

	/**
	 * set enable Scroll ContentWhenRefreshed.
	 */
	public final void setEnableScrollContentWhenRefreshed2(boolean enable) {
		getView().setEnableScrollContentWhenRefreshed(enable);
	}

	/**
	 * set enable Scroll ContentWhenLoaded.
	 */
	public final void setEnableScrollContentWhenLoaded2(boolean enable) {
		getView().setEnableScrollContentWhenLoaded(enable);
	}

	/**
	 * set enable Header Translation Content.
	 */
	public final void setEnableHeaderTranslationContent2(boolean enable) {
		getView().setEnableHeaderTranslationContent(enable);
	}

	/**
	 * set enable Footer Translation Content.
	 */
	public final void setEnableFooterTranslationContent2(boolean enable) {
		getView().setEnableFooterTranslationContent(enable);
	}

	/**
	 * set enable LoadMore When ContentNot Full.
	 */
	public final void setEnableLoadMoreWhenContentNotFull2(boolean enable) {
		getView().setEnableLoadMoreWhenContentNotFull(enable);
	}

	/**
	 * set enable Footer Following When NoMoreData.
	 */
	public final void setEnableFooterFollowWhenNoMoreData2(boolean enable) {
		getView().setEnableFooterFollowWhenNoMoreData(enable);
	}

	/**
	 * set enable Over Scroll Drag.
	 */
	public final void setEnableOverScrollDrag2(boolean enable) {
		getView().setEnableOverScrollDrag(enable);
	}

	/**
	 * set enable Clip Header When Fixed Behind.
	 */
	public final void setEnableClipHeaderWhenFixedBehind2(boolean enable) {
		getView().setEnableClipHeaderWhenFixedBehind(enable);
	}

	/**
	 * set enable Clip Footer When Fixed Behind.
	 */
	public final void setEnableClipFooterWhenFixedBehind2(boolean enable) {
		getView().setEnableClipFooterWhenFixedBehind(enable);
	}

	/**
	 * set disable ContentWhenRefresh.
	 */
	public final void setDisableContentWhenRefresh2(boolean disable) {
		getView().setDisableContentWhenRefresh(disable);
	}

	/**
	 * set disable ContentWhenLoading.
	 */
	public final void setDisableContentWhenLoading2(boolean disable) {
		getView().setDisableContentWhenLoading(disable);
	}

	/**
	 * set Fixed Header View Id.
	 */
	public final void setFixedHeaderViewId2(int id) {
		getView().setFixedHeaderViewId(id);
	}

	/**
	 * set Fixed Footer View Id.
	 */
	public final void setFixedFooterViewId2(int id) {
		getView().setFixedFooterViewId(id);
	}

	/**
	 * set Header Translation View Id.
	 */
	public final void setHeaderTranslationViewId2(int id) {
		getView().setHeaderTranslationViewId(id);
	}

	/**
	 * set Footer Translation View Id.
	 */
	public final void setFooterTranslationViewId2(int id) {
		getView().setFooterTranslationViewId(id);
	}

	/**
	 * set Primary Colors.(normal, Accent)
	 */
	public final void setPrimaryColors2(String normal, String accent) {
		// Both strings go through ColorUtils.parseColorString before use.
		getView().setPrimaryColors(ColorUtils.parseColorString(normal), ColorUtils.parseColorString(accent));
	}

	/**
	 * Auto Refresh
	 */
	public final void autoRefreshFull() {
		invalidate();
		getView().autoRefresh();
	}

	public final void autoLoadMore2() {
		getView().autoLoadMore();
	}

	/**
	 * Animation-only variants play the animation without firing the refresh or load-more
	 * listeners.
	 */
	public final void autoRefreshAnimationOnly2() {
		getView().autoRefreshAnimationOnly();
	}

	public final void autoLoadMoreAnimationOnly2() {
		getView().autoLoadMoreAnimationOnly();
	}

  /**
   * AutoRefresh
   * @param pDelayed delay time (ms)
   */
  public final void autoRefreshDelayed(int pDelayed) {
	getView().autoRefresh(pDelayed);
  }

  /**
   * AutoLoad More
   * @param pDelayed delay time (ms)
   */
  public final void autoLoadMoreDelayed(int pDelayed) {
	getView().autoLoadMore(pDelayed);
  }

	/**
	 * finishRefresh
	 */
	public final void finishRefresh2() {
		getView().finishRefresh();
	}

	/**
	 * finishLoadMore
	 */
	public final void finishLoadMore2() {
		getView().finishLoadMore();
	}

  /**
   * finishRefresh
   * @param pDelayed delay time (ms)
   */
  public final void finishRefreshDelayed(int pDelayed) {
	getView().finishRefresh(pDelayed);
  }

  /**
   * finishLoadMore
   * @param pDelayed delay time (ms)
   */
  public final void finishLoadMoreDelayed(int pDelayed) {
	getView().finishLoadMore(pDelayed);
  }

  /**
   * finish Refresh
   * @param pFailed whether the refresh failed
   */
  public final void finishRefreshFailed(boolean pFailed) {
	getView().finishRefresh(!pFailed);
  }

  /**
   * finish load more
   * @param pFailed whether the loading failed
   */
  public final void finishLoadMoreFailed(boolean pFailed) {
	  getView().finishLoadMore(!pFailed);
  }

	/**
	 * finish LoadMore WithNoMoreData
	 */
	public final void finishLoadMoreWithNoMoreData2() {
		getView().finishLoadMoreWithNoMoreData();
	}

	/**
	 * set true to No More Data.
	 */
	public final void setNoMoreData2(boolean noMoreData) {
		getView().setNoMoreData(noMoreData);
	}

	/**
	 * close Header Or Footer.
	 */
	public final void closeHeaderOrFooter2() {
		getView().closeHeaderOrFooter();
	}

	/**
	 * set multiListener.
	 */
	public final void setMultiListener(Object listener) {
getView().setOnMultiListener((OnMultiListener)listener);
	}

	/**
	 * setRefreshListener
	 */
	public final void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * Does nothing when no refresh listener is set.
	 */
	public final void dispatchRefresh() {
		if (refreshListener != null) {
			refreshListener.dispatch();
		}
	}

	public interface RefreshListener {
		void dispatch();
	}

	/**
	 * setLoadMoreListener
	 */
	public final void setLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Does nothing when no load-more listener is set.
	 */
	public final void dispatchLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.dispatch();
		}
	}

	public interface LoadMoreListener {
		void dispatch();
	}
}
