/*
 * Wraps a Material AppBarLayout as a linear container component and turns its raw vertical offsets
 * into three collapse states: 1 expanded, 0 fully collapsed and 2 partly collapsed. onCreateView
 * builds the layout and attaches an offset listener that classifies each offset. The listener
 * reports only state changes through dispatchOffsetChanged to the registered
 * OffsetChangedDispatch, and copies the state into scrollState via sets. The other methods edit
 * AppBarLayout scroll flags on child components' layout params, or give a scrolling sibling the
 * ScrollingViewBehavior. Those components must already sit inside the matching parent layout.
 */
package app.navigation.pager;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import app.ui.list.LinearContainer;
import app.ui.list.ViewComponent;
public class AppBarComponent extends LinearContainer {
    /**
     * Public aliases of the AppBarLayout scroll flag bits, so callers can combine them without
     * touching the Material class.
     */
    public static final int FLAG_SCROLL = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
    public static final int FLAG_EXIT_UNTIL_COLLAPSED = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
    public static final int FLAG_ENTER_ALWAYS_COLLAPSED = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED;
    public static final int FLAG_SNAP = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;

    public AppBarComponent(Context context) {
        super(context);
    }

    /**
     * Last state the offset listener passed to sets: -1 until the first callback, then 1, 0 or 2
     * with the meanings given in OffsetChangedDispatch.
     */
    int scrollState = -1;
    public void sets(int scrollState1){
        scrollState = scrollState1;
    }

    @NonNull
    @Override
    public LinearLayout onCreateView(@NonNull Context context) {
        AppBarLayout appBarLayout;
        // AppBarLayout construction throws under a theme that is not AppCompat/Material
        // compatible; any throwable here becomes a RuntimeException whose message asks for a
        // compatible window or global theme.
        try{
            appBarLayout = new AppBarLayout(context);
        }catch(Throwable e){
            throw new RuntimeException("\n⚠️提示：请将 全局主题或窗口主题 设置为 兼容主题类型\n在窗口上方添加注解，\n如：@窗口主题(兼容主题类型.兼容亮主题)");
        }
        //为AppBarLayout添加滚动监听器
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Listener-local state starting at -1, so the very first offset callback always
            // dispatches; it shadows the outer field, which is updated separately through sets.
            int scrollState = -1;
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {



                // 确定滚动状态
                if (verticalOffset == 0) {
                    
                    // An offset of 0 means fully expanded; the guard stops repeat dispatches while
                    // the bar stays there.
                    if(scrollState != 1) {
                        //展开
                        //向 组件 分发 视差滚动状态改变 事件：
                        dispatchOffsetChanged(1,verticalOffset);

                        //记录滚动状态
                        scrollState = 1;
                        sets(1);

                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    
                    // Offsets are zero or negative, so the absolute value is compared with the
                    // total scroll range; e.g. with range 300, offset -300 gives state 0, while
                    // -120 falls through to state 2.
                    if(scrollState != 0) {
                        //完全折叠
                        //向 组件 分发 视差滚动状态改变 事件：
                        dispatchOffsetChanged(0, verticalOffset);

                        //记录滚动状态
                        scrollState = 0;
                        sets(0);
                        
                    }
                } else {
                    
                    // Any offset strictly between 0 and the full range; a drag through -50 then
                    // -80 dispatches 2 once, carrying -50, then stays silent until the state
                    // changes.
                    if(scrollState != 2) {
                        //部分折叠
                        //向 组件 分发 视差滚动状态改变 事件：
                        dispatchOffsetChanged(2, verticalOffset);

                        //记录滚动状态
                        scrollState = 2;
                        sets(2);
                        
                    }
                }

            }
        });
        return appBarLayout;
    }


    @Override
    public AppBarLayout getView() {
        // The cast holds when the base view field contains the AppBarLayout built by onCreateView.
        return (AppBarLayout) this.view;
    }





    /**
     * ScrollingViewBehavior lets CoordinatorLayout place the scrolling view below the app bar and
     * hand its nested scrolls to the bar. A parent that is not a CoordinatorLayout, or null
     * params, is reported as a RuntimeException saying the component is not a coordinator child.
     */
    public final void attachScrollingBehavior(ViewComponent scrollActivity){//关联滚动控件

        try{
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)scrollActivity.getView().getLayoutParams();
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());//设置 AppBarLayout 提供的滚动视图行为
        }catch(Throwable e){
            throw new RuntimeException("\n⚠️错误：无法关联滚动组件，此组件并非 协调布局 的子组件");
        }

    }

    //滚动标识，折叠组合属性
    public final void setScrollFlagScroll(ViewComponent view,boolean b){
        // The component must be a child of an AppBarLayout; otherwise this cast throws
        // ClassCastException, which is not caught.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getView().getLayoutParams();//获取视图的布局参数
        int scrollFlags = layoutParams.getScrollFlags();//获取原来的滚动标记
        if(!b) {//如果设置为false
            // (flags | F) == flags holds only when every bit of F is already set. The subtraction
            // therefore removes exactly that bit and keeps the others, e.g. SCROLL|SNAP becomes
            // SNAP. Clearing a flag that is absent does nothing.
            if((scrollFlags | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) == scrollFlags){//若已含该标记则去除，其余标记保留
                scrollFlags -= AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
                layoutParams.setScrollFlags(scrollFlags);//设置布局属性
            }
        }
        else{//如果结果为true
            // OR is idempotent, so enabling a flag that is already set leaves the flags unchanged.
            layoutParams.setScrollFlags(layoutParams.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);//设置布局属性
        }
    }
    //退出直到折叠属性，与进入时总是折叠属性互斥
    public final void setEnterAlwaysCollapsed(ViewComponent view, boolean b){
        // Toggles EXIT_UNTIL_COLLAPSED. true first strips ENTER_ALWAYS_COLLAPSED and logs the
        // removal, so those two flags are never left combined. false removes only
        // EXIT_UNTIL_COLLAPSED.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getView().getLayoutParams();//获取视图的布局参数
        int scrollFlags = layoutParams.getScrollFlags();//获取原来的滚动标记
        if(!b) {//如果设置为false
            if((scrollFlags | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) == scrollFlags){//若已含该标记则去除，其余标记保留
                scrollFlags -= AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED;
                layoutParams.setScrollFlags(scrollFlags);//设置布局属性
            }
        }

        else{//如果结果为true

            if((scrollFlags | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED) == scrollFlags){//若已含进入时总是折叠标记则去除
                scrollFlags -= AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED;
                Log.i("TieApp","折叠_最小高度 无法和 折叠 组合使用，已自动去除");
            }
            layoutParams.setScrollFlags(scrollFlags | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED); //对视图的布局属性设置退出直到折叠标记
        }
    }
    //此属性表示折叠到最后停顿属性
    public final void setSnap(ViewComponent view, boolean b){
        // Same bit test as the setters above, applied to SNAP; here SNAP combines freely with the
        // other flags.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getView().getLayoutParams();//获取视图的布局参数
        int scrollFlags = layoutParams.getScrollFlags();//获取原来的滚动标记
        if(!b) {//如果设置为false
            if((scrollFlags | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP) == scrollFlags){//若已含该标记则去除，其余标记保留
                scrollFlags -= AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
                layoutParams.setScrollFlags(scrollFlags);//设置布局属性
            }
        }

        else{//如果结果为true

            layoutParams.setScrollFlags(layoutParams.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP); //对视图的布局属性设置停顿标记
        }
    }

    //AppBar的偏移监听
    private OffsetChangedDispatch offsetChangedDispatch;
    /**
     * Holds a single dispatcher: a later call replaces it, and null silences state reports.
     */
    public final void setOffsetChangedDispatch(OffsetChangedDispatch offsetChangedDispatch){
        this.offsetChangedDispatch = offsetChangedDispatch;
    }
    /**
     * The offset listener calls this on each state change; with no dispatcher it does nothing.
     */
    public final void dispatchOffsetChanged(int position,int verticalOffset){
        if(this.offsetChangedDispatch != null){
            this.offsetChangedDispatch.dispatch(position,verticalOffset);
        }
    }
    /**
     * position is the listener's state code 1, 0 or 2; verticalOffset is the raw offset at that
     * change, 0 or negative.
     */
    public interface OffsetChangedDispatch {
        void dispatch(int position,int verticalOffset);//参数1表示AppBarLayout当前的折叠状态：1展开，0完全折叠，2部分折叠
    }





}
