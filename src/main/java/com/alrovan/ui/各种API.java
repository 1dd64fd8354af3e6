/*
 * Builds a screen with a header bar (back icon, title, right-hand spacer) above an empty filler
 * area, with no other content. onInit creates and nests every view. onEnter then reads static
 * values from SplashPage to set the status bar, fullscreen mode and orientation. It also wires the
 * back icon, where a click finishes the activity and a long press shows a toast, and applies
 * colors through the apply methods. onEnter and the apply methods dereference fields that only
 * onInit assigns, so onInit has to run first.
 */
package com.alrovan.ui;

import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
public class 各种API extends BaseActivity {

    
    /**
     * Every view field stays null until onInit assigns it, so any code that touches these before
     * onInit will throw a NullPointerException.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentLayout;
    public LinearContainer headerRow;
    public LinearContainer iconContainer;
    public ImageDisplayView backButton;
    public LinearContainer titleContainer;
    public TextComponent titleText;
    public LinearContainer headerSpacer;
    public LinearContainer bottomSpacer;

    @Override
    public void onInit() {

        // Layout

        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        contentLayout = new LinearContainer(this);
        headerRow = new LinearContainer(this);

        iconContainer = new LinearContainer(this);

        backButton = new ImageDisplayView(this);
        
        titleContainer = new LinearContainer(this);

        titleText = new TextComponent(this);

        headerSpacer = new LinearContainer(this);
        bottomSpacer = new LinearContainer(this);

        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);

        // The content column is pinned at the origin of the absolute root, so it covers the whole
        // screen.
        rootLayout.setAbsoluteX(contentLayout, 0.0);
        rootLayout.setAbsoluteY(contentLayout, 0.0);

        contentLayout.setContentGravity(0);
        contentLayout.setVertical(true);
        contentLayout.addComponent(headerRow);
        headerRow.setWidth(-1);
        headerRow.setHeightDp(55);
        headerRow.setElevation(23);

        headerRow.addComponent(iconContainer);
        // The icon box here is 55 dp wide, and headerSpacer is given the same 55 dp, so the
        // weighted title area sits between two equal-width boxes.
        iconContainer.setWidthDp(55);
        iconContainer.setHeight(-1);
        iconContainer.setContentGravity(17);

        iconContainer.addComponent(backButton);
        backButton.setWidth(0);
        backButton.setWidthDp(23);
        backButton.setHeightDp(23);
        backButton.setImageResId(R.drawable.api_back);

        headerRow.addComponent(titleContainer);
        titleContainer.setWidth(-1);
        titleContainer.setHeight(-1);
        titleContainer.setContentGravity(16);
        // A weight of 1.0 gives titleContainer whatever width is left between the 55 dp icon box
        // and the 55 dp spacer.
        headerRow.setChildWeight(titleContainer, 1.0);

        titleContainer.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("各种API");
        titleText.setItalic(true);
        titleText.setTextSize2(18);

        headerRow.addComponent(headerSpacer);
        headerSpacer.setWidthDp(55);
        headerSpacer.setHeight(-1);

        contentLayout.addComponent(bottomSpacer);
        bottomSpacer.setWidth(-1);
        bottomSpacer.setHeight(-1);
        // A weight of 1.0 lets bottomSpacer take all the vertical space below the 55 dp header,
        // which pushes the header to the top.
        contentLayout.setChildWeight(bottomSpacer, 1.0);
    }

    @Override
    public void onEnter() {

        // The status bar uses SplashPage.counter1, the same value that applyHeaderPadding later
        // uses as the header background, so both get the same color.
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
        ActivityNavigator.setFullScreen(this, SplashPage.firstRunDone);
        ActivityNavigator.setStatusBarLightMode(this, false);
        ActivityNavigator.setScreenOrientation(this, 1);
        backButton.setLongClickable(true);
        // A long press only shows a toast, while a plain click (below) closes the screen.
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                各种API.this.showReturnMessage();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                各种API.this.closeScreen();
            }
        });
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                各种API.this.showReturnMessage();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                各种API.this.closeScreen();
            }
        });

        // All three colors come from SplashPage static fields, so this screen follows whatever
        // values that class holds when onEnter runs.
        applyTitleSize(SplashPage.counter3);  //设置文字颜色
        applyContentPadding(SplashPage.counter4);  //设置背景
        applyHeaderPadding(SplashPage.counter1);   //设置标题栏背景

    }
    
    
    // 应用 返回图标与标题文字的颜色
    public final void applyTitleSize(int size) {


        // The parameter is used as a color despite its name: it tints the back icon's drawable and
        // becomes the title's text color. getImageDrawable depends on the image that onInit set on
        // backButton.
        ImageLoader.tintDrawable(backButton.getImageDrawable(), size);
        

        titleText.setTextColor2(size);
        
        
    }
    

    // 应用 内容区背景色
    public final void applyContentPadding(int dp) {

        // The parameter named dp is passed straight through as the content area's background color
        // and is not treated as a size.
        contentLayout.setBackgroundColor4(dp);
        
    }
    

    // 应用 标题栏背景色
    public final void applyHeaderPadding(int dp) {

        // Only the header row is recolored here. The status bar gets its matching color separately
        // in onEnter.
        headerRow.setBackgroundColor4(dp);
        
    }
    
    
    private void showReturnMessage() {
                // 显示返回按钮提示消息
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }
    
    
    private void closeScreen() {
                // 关闭当前屏幕，返回上一个界面
        finish();
    }

    
}
