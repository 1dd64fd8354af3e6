/*
 * Shows one 150 dp arc progress view with a 30 dp margin above and 10 dp below, used as a
 * read-only dial. onInit builds and sizes the view, and onLayoutAdded applies the colours, label
 * style and starting progress.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.ColorUtils;
/**
 * 圆弧进度布局类 ImageHeaderView
 */
public class ImageHeaderView extends LayoutScreen {
    /**
     * The arc view's colours are set in onLayoutAdded, not onInit, so they read
     * SplashPage.counter1 when the layout is attached rather than when it is built.
     */
    public LinearContainer rootLayout;
    public ArcSeekBarView logoView;

    public ImageHeaderView(Context context) { super(context); }

    @Override
    public void onInit() {
        // 资源初始化
        rootLayout = new LinearContainer(context);
        setLayout(this.rootLayout);
        logoView = new ArcSeekBarView(context);
        // 布局层级构建
        this.rootLayout.addComponent(this.logoView);
        // 属性配置及初始化
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);  
        this.rootLayout.setContentGravity(17);    
        this.logoView.setWidthDp(150);
        this.logoView.setHeightDp(150);    
        this.rootLayout.setMarginTopDp(this.logoView, 30);
        this.rootLayout.setMarginBottomDp(this.logoView, 10);
    }
    @Override
    public void onLayoutAdded() {
        // The track gets the shared colour at alpha 24, while the button, progress and label use
        // it unchanged, so the filled arc stands out against a faint track.
        logoView.setNormalColor2(ColorUtils.toHexString(ColorUtils.withAlpha(SplashPage.counter1, 24), true, true));
        logoView.setButtonColor2(ColorUtils.toHexString(SplashPage.counter1, true, true));
        logoView.setProgressColor2(ColorUtils.toHexString(SplashPage.counter1, true, true));
        logoView.setLabelTextSize2(17);
        logoView.setLabelTextColor2(ColorUtils.toHexString(SplashPage.counter1, true, true));
// Dragging is off and progress starts at 0, so the dial changes only when other code sets its
// progress.
logoView.setDragEnabled(false);
logoView.setShowTick2(true);
logoView.setProgress2(0);
    }
}
