/*
 * Shows a full-screen scrolling text page. onInit builds a root container holding one marquee
 * component. onEnter sets the screen flags, then copies the background colour, text colour, size,
 * speed and text from static fields on LedScreenActivity before starting the marquee.
 */
package com.alrovan.ui;

import app.ui.list.MarqueeComponent;
import app.ui.list.LinearContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
/**
 * LED 屏幕页面类 LicensePage
 */
public class LicensePage extends BaseActivity {
    public LinearContainer rootLayout;
    public MarqueeComponent contentView;

    @Override
    public void onInit() {
        // 资源初始化
        rootLayout = new LinearContainer(this);
        setLayout(this.rootLayout);
        contentView = new MarqueeComponent(this);
        // 布局层级构建
        this.rootLayout.addComponent(this.contentView);
        // 属性配置及初始化
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);        
        this.rootLayout.setContentGravity(17);
        this.contentView.setWidth(-1);
        this.contentView.setHeight(-2);
    }
    @Override
    public void onEnter() {
        // These screen flags are applied on each entry, before the marquee is loaded.
        ActivityNavigator.setStatusBarLevel(this, 0);
        ActivityNavigator.setFullScreen(this, true);
        ActivityNavigator.setKeepScreenOn(this, true);
        // 背景颜色
        this.contentView.setBackColor(LedScreenActivity.backgroundColor);
        // 文字颜色
        this.contentView.setTextColor(LedScreenActivity.textColor);
        // 字体大小
        this.contentView.setTextSize(LedScreenActivity.fontSize);
        // 滚动速度
        this.contentView.setSpeed(LedScreenActivity.scrollSpeed);
        // 设置文本
        this.contentView.setText(LedScreenActivity.inputText);
        // loadMarquee runs after all five setters, so the marquee starts with the values just read
        // from LedScreenActivity on this entry.
        this.contentView.loadMarquee();
        // The root background is SplashPage.counter3, independent of the marquee's own back
        // colour.
        this.rootLayout.setBackgroundColor4(SplashPage.counter3);
    }
}
