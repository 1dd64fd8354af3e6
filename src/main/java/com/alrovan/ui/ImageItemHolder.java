/*
 * Builds one list-style item view made of two stacked blocks inside a RelativeContainer. The first
 * is a 180 dp rounded card whose image fills it. The second is a bar holding a single text label.
 * onInit creates every widget, then the init methods attach and size them in order. The fields are
 * public, so code outside the class can set the image and text after onInit.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.RelativeContainer;
/**
 * 这个 ImageItemHolder 视图的用途是创建图片项视图。
 */
public class ImageItemHolder extends LayoutScreen {
    
    /**
     * 创建 ImageItemHolder 实例
     *
     * @param context Android 上下文
     */
    public ImageItemHolder(Context context) {
        // Only passes the context up; the widgets are built later in onInit, not here.
        super(context);
    }
    
    /**
     * All widgets stay null until onInit runs.
     */
    public RelativeContainer mainLayout;
    public CardContainer banner;
    public LinearContainer bannerContainer;
    public ImageDisplayView bannerImage;
    public LinearContainer inputBar;
    public TextComponent inputField;
    
    /**
     * 初始化页面
     */
    @Override
    public void onInit() {
        // The root is installed as the layout first; each init step below adds its children to it.
        setLayout(mainLayout = new RelativeContainer(context));
        banner = new CardContainer(context);
        bannerContainer = new LinearContainer(context);
        bannerImage = new ImageDisplayView(context);
        inputBar = new LinearContainer(context);
        inputField = new TextComponent(context);
        
        initMainLayout();
        initUi1();
        initUi2();
    }
    
    // UI初始化方法
    private void initMainLayout() {
        mainLayout.setWidth(-1);
        mainLayout.setHeight(-2);
    }
    
    private void initUi1() {
        mainLayout.addComponent(banner);
        banner.setWidth(-1);
        banner.setHeightDp(180);
        // The card gets a 5 top margin and corner radius 25 with no elevation.
        mainLayout.setChildMarginTop(banner, 5);
        banner.setCornerRadius(25);
        banner.setCardElevation2(0);
        banner.addComponent(bannerContainer);
        bannerContainer.setWidth(-1);
        bannerContainer.setHeight(-1);
        // A LinearContainer sits between the card and the image; both fill the card's 180 dp
        // height.
        bannerContainer.addComponent(bannerImage);
        bannerImage.setWidth(-1);
        bannerImage.setHeight(-1);
        bannerImage.setScaleTypeIndex(0);
    }
    
    private void initUi2() {
        mainLayout.addComponent(inputBar);
        inputBar.setWidth(-1);
        inputBar.setHeight(-2);
        // Height is set twice; the last call made here is the 180 dp one.
        inputBar.setHeightDp(180);
        inputBar.setContentGravity(81);
        mainLayout.setChildMarginTop(inputBar, 5);
        inputBar.addComponent(inputField);
        // The label starts empty and keeps its blue colour unless a caller changes it.
        inputField.setText2("");
        inputField.setItalic(false);
        inputField.setTextColor2(0xFF0C7AF6);
        inputBar.setChildMargin(inputField, 5);
        inputField.setPaddingTopDp(5);
        inputField.setPaddingBottomDp(5);
        inputField.setPaddingRightDp(20);
        inputField.setPaddingLeftDp(20);
    }
    
}
