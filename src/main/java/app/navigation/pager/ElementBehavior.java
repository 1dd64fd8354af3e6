/*
 * Bridges CoordinatorLayout.Behavior callbacks for one host component to optional per-event
 * dispatchers that work with ViewComponents instead of raw Views. Constructing it installs it as
 * the behavior on the host's CoordinatorLayout.LayoutParams, so the host must already be a
 * coordinator child. Each dependency or nested-scroll callback maps the incoming View to the
 * anchor component when their ids match. Otherwise it wraps the View in a fresh ViewComponent and
 * records that wrapper in the matching field. It then forwards the host and that component to the
 * registered dispatcher. Measure, layout, touch and scrim hooks keep neutral answers, and a
 * dispatcher that is not set yields false or nothing.
 */
package app.navigation.pager;

import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.ui.list.AppPathUtils;
import app.ui.list.ViewComponent;
// 协调布局的 行为监听器 ，此类型的监听器只能加入到 CoordinatorLayout 的子组件中
public class ElementBehavior extends CoordinatorLayout.Behavior {
    /**
     * The component whose layout params carry this behavior; every dispatch passes it as the first
     * argument.
     */
    public  ViewComponent host = null;//宿主
    /**
     * Matched by view id against dependencies and targets; when null, every incoming view is
     * wrapped.
     */
    public  ViewComponent anchor = null;//锚点
    /**
     * Last wrapper made for a non-anchor dependency; each such callback replaces it, and an anchor
     * match leaves it as it was.
     */
    public ViewComponent dependencyElement = null;//依赖替代者
    /**
     * Last wrapper made for a non-anchor nested-scroll target, following the same replacement
     * rule.
     */
    public ViewComponent targetElement = null;//目标替代者
    /**
     * Wrapper of the direct child passed to the latest onStartNestedScroll.
     */
    public ViewComponent childElement = null;//子替代者

    public ElementBehavior(ViewComponent host,ViewComponent anchor){
        super();
        // Each failure case (null host, null params, or a parent that is not a CoordinatorLayout)
        // throws before setBehavior runs, so a failed construction attaches nothing.
        try{
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) host.getView().getLayoutParams();
            params.setBehavior(this);

        }catch(Throwable e){
            throw new RuntimeException("\n⚠️[行为监听器] 错误：此组件并非 协调布局 的子组件");
        }

        this.host = host;
        this.anchor = anchor;
    }

    /**
     * Empty, so the attach and detach notifications from setBehavior have no effect here.
     */
    @Override
    public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {

    }

    @Override
    public void onDetachedFromLayoutParams() {

    }

    /**
     * Returning false from the measure, layout and touch hooks lets CoordinatorLayout measure, lay
     * out and route touches for the host as if it had no behavior.
     */
    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, MotionEvent ev) {
        return false;
    }
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, MotionEvent ev) {
        return false;
    }

    /**
     * An opaque black color paired with zero opacity, so blocksInteractionBelow always returns
     * false.
     */
    @Override
    public int getScrimColor(@NonNull CoordinatorLayout parent, @NonNull View child) {
        return 0xFF000000;
    }
    @Override
    public float getScrimOpacity(@NonNull CoordinatorLayout parent, @NonNull View child) {
        return 0.0F;
    }
    @Override
    public boolean blocksInteractionBelow(@NonNull CoordinatorLayout parent, @NonNull View child) {
        return getScrimOpacity(parent, child) > 0.0F;
    }

    /**
     * A dependency whose id equals the anchor's id is passed as the anchor itself; anything else
     * is wrapped in a fresh ViewComponent that just returns that view. With no anchor, or a
     * dependency with no id (View.NO_ID), the dependency is always wrapped.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {//判断是否需要依赖

        //若依赖的视图不是锚点，则将其包装为组件并记录
        ViewComponent dependencyElement = (this.anchor != null && dependency.getId() != View.NO_ID && dependency.getId() == this.anchor.getView().getId() ? this.anchor : (this.dependencyElement = new ViewComponent(dependency.getContext()){
            // Both overrides hand back the existing dependency view, so the wrapper never builds a
            // new view.
            public View onCreateView(AppPathUtils pathUtils){
                return dependency;
            }

            @Override
            public View getView() {
                return dependency;
            }
        }));
        // CoordinatorLayout asks this for each sibling, so a new wrapper may be made per sibling
        // on every pass. A true answer makes CoordinatorLayout send onDependentViewChanged for
        // that view.
        Boolean bool = this.dispatchLayoutDepends(this.host,dependencyElement);
        return bool == null ? false : bool;
    }
    /**
     * The dispatcher's answer is returned to CoordinatorLayout as whether the host's size or
     * position changed in response.
     */
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {//当依赖的视图改变时，决定当前视图对其的行为

        //判断依赖的视图是否为锚点
        ViewComponent dependencyElement = (this.anchor != null && dependency.getId() != View.NO_ID && dependency.getId() == this.anchor.getView().getId() ? this.anchor : (this.dependencyElement = new ViewComponent(dependency.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return dependency;
            }

            @Override
            public View getView() {
                return dependency;
            }
        }));

        Boolean bool = this.dispatchDependentChanged(this.host,dependencyElement);
        return bool == null ? false : bool;
    }
    /**
     * Uses the same anchor-or-wrapper mapping; removal returns nothing, so the dispatcher's own
     * action is its only effect.
     */
    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {//当依赖的视图移除时


        //判断依赖的视图是否为锚点
        ViewComponent dependencyElement = (this.anchor != null && dependency.getId() != View.NO_ID && dependency.getId() == this.anchor.getView().getId() ? this.anchor : (this.dependencyElement = new ViewComponent(dependency.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return dependency;
            }

            @Override
            public View getView() {
                return dependency;
            }
        }));

        this.dispatchDependentRemoved(this.host,dependencyElement);
    }

    /**
     * Only a true answer registers this behavior for the rest of that nested scroll: pre-scroll,
     * scroll, stop and fling. With no dispatcher, none of those later callbacks arrive for the
     * gesture. axes and type are not forwarded.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));

        // The direct child is always wrapped, with no anchor check, and the wrapper is kept in
        // childElement.
        ViewComponent childElement = new ViewComponent(directTargetChild.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return directTargetChild;
            }

            @Override
            public View getView() {
                return directTargetChild;
            }
        };//包装直接子视图
        this.childElement  = childElement;

        Boolean bool = this.dispatchStartNestedScroll(this.host,targetElement,childElement);
        return bool == null ? false : bool;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

    }
    /**
     * Only the host and target are forwarded and consumed is never written, so this behavior takes
     * none of dx or dy before the target scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));
        this.dispatchNestedPreScroll(this.host,targetElement);
    }
    /**
     * Consumed and unconsumed distances and the type pass through unchanged; e.g. a 40 px drag of
     * which the target scrolled 30 arrives as dyConsumed 30 and dyUnconsumed 10.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));
        this.dispatchNestedScroll(this.host,targetElement,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,type);
    }

    /**
     * Closes a nested scroll that onStartNestedScroll accepted; the target is mapped the same way.
     */
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));

        this.dispatchStopNestedScroll(this.host,targetElement);
    }
    /**
     * Velocities and the consumed flag are not forwarded; the dispatcher's boolean is returned as
     * whether this behavior consumed the fling.
     */
    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));

        Boolean bool = this.dispatchNestedFling(this.host,targetElement);
        return bool == null ? false : bool;
    }
    /**
     * A true result from the dispatcher tells the target that this behavior took the fling before
     * the target itself flings.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        //判断目标的视图是否为锚点
        ViewComponent targetElement = (this.anchor != null && target.getId() != View.NO_ID && target.getId() == this.anchor.getView().getId() ? this.anchor : (this.targetElement = new ViewComponent(target.getContext()){
            public View onCreateView(AppPathUtils pathUtils){
                return target;
            }

            @Override
            public View getView() {
                return target;
            }
        }));

        Boolean bool = this.dispatchNestedPreFling(this.host,targetElement);
        return bool == null ? false : bool;
    }



    /**
     * Same as the constructor, with the same rule that the host must already sit in a
     * CoordinatorLayout.
     */
    public static final ElementBehavior create(ViewComponent host,ViewComponent anchor){//构造器
        return new ElementBehavior(host,anchor);
    }


    /**
     * getHostElement and getHost both return the host field.
     */
    public final ViewComponent getHostElement(){return this.host;}

    public final ViewComponent getHost(){return this.host;}


    /**
     * Changes only which id later callbacks treat as the anchor; the behavior stays on the
     * original host.
     */
    public final void setAnchor(ViewComponent anchor){
        this.anchor = anchor;
    }

    /**
     * Behavior.setTag and getTag store the tag in the view's CoordinatorLayout.LayoutParams, so
     * the view must be a coordinator child.
     */
    public final void setHostTag(Object viewTag){setTag(this.host.getView(),viewTag);}//给宿主设置标签
    public final Object getHostTag(){return getTag(this.host.getView()) ;}//获取宿主标签

    /**
     * The same tag storage, for any coordinator child component such as the anchor.
     */
    public final void setElementTag(ViewComponent element, Object viewTag){setTag(element.getView(),viewTag);}//给指定组件设置标签
    public final Object getElementTag(ViewComponent element){return getTag(element.getView()) ;}//获取指定组件标签



    /* 监听器相关属性以及方法，包括接口、监听器、分发器，分发器类似dispatchEvent方法 */



    /* 属性 */

    private LayoutDependsDispatch layoutDependsDispatch;


    /* Behavior */

    private DependentChangedDispatch dependentChangedDispatch;
    private DependentRemovedDispatch dependentRemovedDispatch;
    /**
     * Each slot holds at most one handler; its setter replaces it, and an empty slot makes the
     * matching dispatch method return false or do nothing.
     */
    private StartNestedScrollDispatch startNestedScrollDispatch;

    private NestedPreScrollDispatch nestedPreScrollDispatch;
    private NestedScrollDispatch nestedScrollDispatch;
    private StopNestedScrollDispatch stopNestedScrollDispatch;

    private NestedFlingDispatch nestedFlingDispatch;
    private NestedPreFlingDispatch nestedPreFlingDispatch;




    /* 接口 */

    public interface LayoutDependsDispatch {
        boolean dispatch(ViewComponent element,ViewComponent dependency);//用于确定宿主是否依赖该视图
    }


    /* Behavior */
    public interface DependentChangedDispatch {
        boolean dispatch(ViewComponent self,ViewComponent dependency);//用于实现依赖的视图改变时，Behavior的动作
    }
    public interface StartNestedScrollDispatch {
        boolean dispatch(ViewComponent self,ViewComponent target,ViewComponent child);//用于确定滚动时协调容器是否接受处理嵌套滑动事件
    }


    public interface StopNestedScrollDispatch {
        void dispatch(ViewComponent self,ViewComponent target);//用于决定目标停止嵌套滚动时，Behavior的行为
    }
    public interface DependentRemovedDispatch {
        void dispatch(ViewComponent self,ViewComponent dependency);//用于实现依赖的视图移除时，Behavior的动作
    }
    public interface NestedScrollDispatch {
        void dispatch(ViewComponent self,ViewComponent target,int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,int type);//用于实现目标视图嵌套滚动时，Behavior的动作
    }
    public interface NestedPreScrollDispatch {
        void dispatch(ViewComponent self,ViewComponent target);//用于实现目标视图预滚动时，Behavior的动作

    }
    public interface NestedFlingDispatch {
        boolean dispatch(ViewComponent self,ViewComponent target);//用于实现目标视图扔掷时，Behavior的动作
    }
    public interface NestedPreFlingDispatch {
        boolean dispatch(ViewComponent self,ViewComponent target);//用于实现目标视图预扔掷时，Behavior的动作
    }


    /* 方法 */

    public final void setLayoutDependsDispatch(LayoutDependsDispatch layoutDependsDispatch){
        this.layoutDependsDispatch = layoutDependsDispatch;
    }
    /**
     * Without a handler, the host depends on no view.
     */
    public final boolean dispatchLayoutDepends(ViewComponent self,ViewComponent dependency){
        if(this.layoutDependsDispatch != null){
            return this.layoutDependsDispatch.dispatch(self,dependency);
        }
        return false;
    }

    /* Behavior */

    public final void setDependentChangedDispatch(DependentChangedDispatch dependentChangedDispatch){
        this.dependentChangedDispatch = dependentChangedDispatch;
    }
    /**
     * Without a handler, the host reports no change to its size or position.
     */
    public final boolean dispatchDependentChanged(ViewComponent self,ViewComponent dependency){
        if(this.dependentChangedDispatch != null){
            return this.dependentChangedDispatch.dispatch(self,dependency);
        }
        return false;
    }

    public final void setDependentRemovedDispatch(DependentRemovedDispatch dependentRemovedDispatch){
        this.dependentRemovedDispatch = dependentRemovedDispatch;
    }
    public final void dispatchDependentRemoved(ViewComponent self,ViewComponent dependency){
        if(this.dependentRemovedDispatch != null){
            this.dependentRemovedDispatch.dispatch(self,dependency);
        }
    }

    public final void setStartNestedScrollDispatch(StartNestedScrollDispatch startNestedScrollDispatch){
        this.startNestedScrollDispatch = startNestedScrollDispatch;
    }
    /**
     * Without a handler, no nested scroll is accepted, so CoordinatorLayout never reaches the
     * pre-scroll, scroll, stop or fling dispatchers below.
     */
    public final boolean dispatchStartNestedScroll(ViewComponent self,ViewComponent target,ViewComponent child){
        if(this.startNestedScrollDispatch != null){
            return this.startNestedScrollDispatch.dispatch(self,target,child);
        }
        return false;
    }

    public final void setNestedPreScrollDispatch(NestedPreScrollDispatch nestedPreScrollDispatch){
        this.nestedPreScrollDispatch = nestedPreScrollDispatch;
    }
    public final void dispatchNestedPreScroll(ViewComponent self,ViewComponent target){
        if(this.nestedPreScrollDispatch != null){
            this.nestedPreScrollDispatch.dispatch(self,target);
        }
    }


    public final void setNestedScrollDispatch(NestedScrollDispatch nestedScrollDispatch){
        this.nestedScrollDispatch = nestedScrollDispatch;
    }
    /**
     * Arguments pass straight through from onNestedScroll in the same order.
     */
    public final void dispatchNestedScroll(ViewComponent self,ViewComponent target,int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,int type){
        if(this.nestedScrollDispatch != null){
            this.nestedScrollDispatch.dispatch(self,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,type);
        }
    }


    public final void setStopNestedScrollDispatch(StopNestedScrollDispatch stopNestedScrollDispatch){
        this.stopNestedScrollDispatch = stopNestedScrollDispatch;
    }
    public final void dispatchStopNestedScroll(ViewComponent self,ViewComponent target){
        if(this.stopNestedScrollDispatch != null){
            this.stopNestedScrollDispatch.dispatch(self,target);
        }
    }

    public final void setNestedFlingDispatch(NestedFlingDispatch nestedFlingDispatch){
        this.nestedFlingDispatch = nestedFlingDispatch;
    }
    /**
     * Without a handler, flings are reported as not consumed.
     */
    public final boolean dispatchNestedFling(ViewComponent self,ViewComponent target){
        if(this.nestedFlingDispatch != null){
            return this.nestedFlingDispatch.dispatch(self,target);
        }
        return false;
    }

    public final void setNestedPreFlingDispatch(NestedPreFlingDispatch nestedPreFlingDispatch){
        this.nestedPreFlingDispatch = nestedPreFlingDispatch;
    }
    /**
     * Returns false without a handler, so the target goes on to fling by itself.
     */
    public final boolean dispatchNestedPreFling(ViewComponent self,ViewComponent target){
        if(this.nestedPreFlingDispatch != null){
            return this.nestedPreFlingDispatch.dispatch(self,target);
        }
        return false;
    }



}
