/*
 * Wraps a Material CollapsingToolbarLayout as a component container and exposes string-based
 * setters for its title, scrim colors and title colors. It also controls the collapse mode of
 * individual children. Colors go through Color.parseColor. The collapse-mode setter reads and
 * edits the child's CollapsingToolbarLayout.LayoutParams, so the child must already sit inside
 * this layout.
 */
package app.navigation.pager;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.ui.list.ComponentContainer;
import app.ui.list.ViewComponent;
// 可折叠 的 导航栏
public class CollapsingToolbarComponent extends ComponentContainer {
    public CollapsingToolbarComponent(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CollapsingToolbarLayout onCreateView(@NonNull Context context) {
        // Construction fails under a theme that is not compatible; the throwable is rethrown as a
        // RuntimeException asking for a compatible theme.
        try{
            return new CollapsingToolbarLayout(context);
        }catch(Throwable e){
            throw new RuntimeException("\n⚠️提示：请将 全局主题或窗口主题 设置为 兼容主题类型\n在窗口上方添加注解，\n如：@窗口主题(兼容主题类型.兼容亮主题)");
        }

    }

    @Override
    public CollapsingToolbarLayout getView() {
        return (CollapsingToolbarLayout)this.view;
    }



    public final void setToolbarTitle(String title) {
        getView().setTitle(title);
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for unknown strings; the three color setters below behave the same
     * way.
     */
    public final void setContentScrimColor2(String contentScrimColor) {
        getView().setContentScrimColor(Color.parseColor(contentScrimColor));
    }

    public final void setStatusBarScrimColor2(String statusBarScrimColor) {
        getView().setStatusBarScrimColor(Color.parseColor(statusBarScrimColor));
    }
    public final void setCollapsedTitleColor(String collapsedTitleColor){
        getView().setCollapsedTitleTextColor(Color.parseColor(collapsedTitleColor));
    }
    public final void setExpandedTitleColor2(String collapsedTitleColor){
        getView().setExpandedTitleColor(Color.parseColor(collapsedTitleColor));
    }
    /**
     * Acts on the given component's view, not on this layout.
     */
    public final void setFitsSystemWindows2(ViewComponent view,boolean data) {
        view.getView().setFitsSystemWindows(data);
    }


    /**
     * Aliases of the library collapse modes; only OFF and PIN are exposed here.
     */
    public static final int COLLAPSE_MODE_OFF = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF;
    public static final int COLLAPSE_MODE_PIN = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN;



    public final void setCollapseModePin(ViewComponent view,boolean parallax){//能否设置折叠属性为固定

        // Throws ClassCastException if the component is not a direct child of a
        // CollapsingToolbarLayout.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) view.getView().getLayoutParams();
        // true switches only OFF to PIN; any other mode, such as parallax, is kept and the refusal
        // is logged. false resets PIN to OFF and leaves every other mode alone, e.g. PARALLAX with
        // false stays PARALLAX.
        if(parallax){//开启固定：仅在未设置其他折叠模式时生效
            if(layoutParams.getCollapseMode() == COLLAPSE_MODE_OFF) {
                layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            }
            else
                Log.i("TieApp","无法为设置 固定属性，因为其已经设置了 视差属性");
        }
        else{//关闭固定
            if(layoutParams.getCollapseMode() == COLLAPSE_MODE_PIN)//若当前为固定模式
                layoutParams.setCollapseMode(COLLAPSE_MODE_OFF);//将折叠模式关掉
        }
    }






}
