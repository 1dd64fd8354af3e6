/*
 * Builds a page with a header (an icon, a title, and a spacer the width of the icon column), a
 * body holding an input card and a scroll area, and a full-screen overlay with a rounded footer
 * button that starts hidden. onInit creates and lays out every view. onEnter then makes the header
 * icon close the page, embeds an InputDialog's layout in the input box with province prompts, and
 * applies the four SplashPage color values. Nothing in this class makes the footer visible or
 * reads the input.
 */
package com.alrovan.ui;

import android.view.Gravity;
import app.ui.list.ActivityNavigator;
import app.ui.list.AbsoluteContainer;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
/**
 * 天气预报页面。
 */
public class WeatherPage extends BaseActivity {

    /**
     * An absolute container, so the content panel and the footer overlay can each be placed at the
     * origin.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public LinearContainer headerBar;
    public LinearContainer iconContainer;
    public ImageDisplayView iconImage;
    public LinearContainer titleArea;
    public TextComponent titleText;
    public LinearContainer headerSpacer;
    public LinearContainer bodyPanel;
    public LinearContainer inputCard;
    public LinearContainer inputBox;
    public ScrollContainer resultView;
    public LinearContainer footerBar;
    public CardContainer footerButton;
    public LinearContainer footerRow;
    public LinearContainer footerIconContainer;
    public ImageDisplayView footerIcon;
    public TextComponent footerText;

    /**
     * Creates and lays out the views only; onEnter adds listeners and colors and assumes these
     * fields already exist.
     */
    @Override
    public void onInit() {
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        contentPanel = new LinearContainer(this);
        headerBar = new LinearContainer(this);
        iconContainer = new LinearContainer(this);
        iconImage = new ImageDisplayView(this);
        titleArea = new LinearContainer(this);
        titleText = new TextComponent(this);
        headerSpacer = new LinearContainer(this);
        bodyPanel = new LinearContainer(this);
        inputCard = new LinearContainer(this);
        inputBox = new LinearContainer(this);
        resultView = new ScrollContainer(this);
        footerBar = new LinearContainer(this);
        footerButton = new CardContainer(this);
        footerRow = new LinearContainer(this);
        footerIconContainer = new LinearContainer(this);
        footerIcon = new ImageDisplayView(this);
        footerText = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        // 内容面板：占据全屏
        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        // Content panel and footer overlay are both placed at (0, 0) and fill the root, so they
        // cover the same area.
        rootLayout.setAbsoluteX(contentPanel, 0);
        rootLayout.setAbsoluteY(contentPanel, 0);
        contentPanel.setContentGravity(Gravity.NO_GRAVITY);
        contentPanel.setVertical(true);

        // 头部：图标 + 标题 + 占位
        contentPanel.addComponent(headerBar);
        headerBar.setWidth(-1);
        headerBar.setHeightDp(55);
        headerBar.setElevation(23);

        // 头部左侧：图标容器
        headerBar.addComponent(iconContainer);
        iconContainer.setWidthDp(55);
        iconContainer.setHeight(-1);
        iconContainer.setContentGravity(Gravity.CENTER);
        iconContainer.addComponent(iconImage);
        iconImage.setWidth(0);
        iconImage.setWidthDp(23);
        iconImage.setHeightDp(23);
        iconImage.setImageResId(R.drawable.weatherIcon);

        // 头部中部：标题文字
        headerBar.addComponent(titleArea);
        titleArea.setWidth(-1);
        titleArea.setHeight(-1);
        titleArea.setContentGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 gives the title area whatever width the two 55dp side columns leave.
        headerBar.setChildWeight(titleArea, 1);
        titleArea.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("天气预报");
        titleText.setItalic(true);
        titleText.setTextSize2(18);

        // 头部右侧：占位区域（与左侧图标等宽）
        headerBar.addComponent(headerSpacer);
        // Same 55dp as the icon column, so the title area has equal columns on both sides.
        headerSpacer.setWidthDp(55);
        headerSpacer.setHeight(-1);

        // 内容面板：占满剩余空间（输入框 + 结果）
        contentPanel.addComponent(bodyPanel);
        bodyPanel.setWidth(-1);
        bodyPanel.setHeight(-1);
        // With weight 1 the body fills the height below the 55dp header.
        contentPanel.setChildWeight(bodyPanel, 1);
        bodyPanel.setVertical(true);

        bodyPanel.addComponent(inputCard);
        inputCard.setWidth(-1);
        inputCard.setHeightDp(100);
        inputCard.setVertical(true);
        inputCard.setContentGravity(Gravity.CENTER);
        inputCard.setHeight(-2);

        inputCard.addComponent(inputBox);
        inputCard.setChildMarginLeft(inputBox, 10);
        inputCard.setChildMarginRight(inputBox, 10);
        inputBox.setWidth(-1);
        inputBox.setHeight(-2);
        inputBox.setContentGravity(Gravity.CENTER);

        // 结果区域可滚动
        bodyPanel.addComponent(resultView);
        resultView.setWidth(-1);
        // The result area gets a fixed height rather than a weight, so it does not adjust to the
        // space left below the input card.
        resultView.setHeight(1200);

        // —— 底部面板：占据全屏，初始隐藏 ——
        rootLayout.addComponent(footerBar);
        footerBar.setWidth(-1);
        footerBar.setHeight(-1);
        rootLayout.setAbsoluteX(footerBar, 0);
        rootLayout.setAbsoluteY(footerBar, 0);
        // END | BOTTOM puts the footer button in the bottom-end corner of the overlay; the margins
        // below keep it 55 from the end edge and 30 from the left.
        footerBar.setContentGravity(Gravity.END | Gravity.BOTTOM);
        footerBar.setVisible(false);

        // 按钮：CardContainer 实现圆角
        footerBar.addComponent(footerButton);
        footerButton.setCornerRadius(30);
        footerButton.setWidthDp(-2);
        footerButton.setHeightDp(45);
        footerBar.setChildMarginEnd(footerButton, 55);
        footerBar.setChildMarginLeft(footerButton, 30);

        // 按钮内部：水平行
        footerButton.addComponent(footerRow);
        footerRow.setWidth(-2);
        footerRow.setHeight(-1);
        // The ripple is on the inner row, which covers the whole rounded card.
        footerRow.setForegroundRipple(true);

        // 按钮内部：图标容器（居中）
        footerRow.addComponent(footerIconContainer);
        footerIconContainer.setWidthDp(35);
        footerIconContainer.setHeight(-1);
        footerIconContainer.setContentGravity(Gravity.CENTER);
        footerIconContainer.addComponent(footerIcon);
        footerIcon.setWidthDp(25);
        footerIcon.setHeightDp(25);
        footerIcon.setImageResId(R.drawable.footerIcon);

        // 按钮内部：文字
        footerRow.addComponent(footerText);
        footerText.setWidth(-2);
        footerText.setHeight(-1);
        footerText.setGravity2(Gravity.CENTER);
        footerText.setText2("一键解析");
        footerText.setPaddingRightDp(15);
        footerText.setPaddingLeftDp(5);
    }

    @Override
    public void onEnter() {
        // These calls read shared static values kept on SplashPage; setMode is called here but not
        // in RandomVideoPage.
        ActivityNavigator.recordCounter(this, SplashPage.counter1);
        ActivityNavigator.checkFirstRun(this, SplashPage.firstRunDone);
        ActivityNavigator.setFlag(this, false);
        ActivityNavigator.setMode(this, 1);

        // 图标：长按提示，单击返回
        iconImage.setLongClickable(true);
        iconImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        iconImage.setClickable(true);
        iconImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closePage();
            }
        });

        // 图标监听再次注册
        iconImage.setLongClickable(true);
        iconImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        iconImage.setClickable(true);
        iconImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closePage();
            }
        });

        // —— 动态加载 InputDialog 到输入框中 ——
        InputDialog inputDialog = new InputDialog(this);
        inputBox.appendComponent(inputDialog.getRootLayout());
        inputDialog.onLayoutAdded();
        inputDialog.hintLabel.setText2("请输入省份");
        inputDialog.inputField.setHint2("请输入省份");

        // The grayscale step below runs only after all four colors are applied.
        applyInputCardColor(SplashPage.counter3);
        applyPanelColor(SplashPage.counter4);
        applyHeaderColor(SplashPage.counter1);
        applyTextColors(SplashPage.counter2);

        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    // ─── 配色方案 ──────────────────────────────────────
    // counter1(标题栏/按钮行背景), counter2(文字与图标色), counter3(输入卡片背景), counter4(内容面板背景)

    /** 输入卡片背景应用配色方案 counter3 */
    public final void applyInputCardColor(int counter) {
        inputCard.setBackgroundColor4(counter);
    }

    /** 内容面板背景应用配色方案 counter4 */
    public final void applyPanelColor(int counter) {
        contentPanel.setBackgroundColor4(counter);
    }

    /** 标题栏和底部按钮行背景应用同一配色方案 counter1 */
    public final void applyHeaderColor(int counter) {
        headerBar.setBackgroundColor4(counter);
        // The footer row shares counter1 with the header, so the hidden footer button already
        // carries that color when it is shown.
        footerRow.setBackgroundColor4(counter);
    }

    /** 图标和文字应用配色方案 counter2 */
    public final void applyTextColors(int counter) {
        // Both icons are tinted through their current drawables, which onInit set, so this must
        // run after onInit.
        ImageLoader.applyTint(iconImage.getImageDrawable(), counter);
        titleText.setTextColor2(counter);
        footerText.setTextColor2(counter);
        ImageLoader.applyTint(footerIcon.getImageDrawable(), counter);
    }

    /** 长按提示 */
    private void showBackHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Finishes the page with no other cleanup; the header icon's click leads here.
     */
    private void closePage() {
        finish();
    }
}
