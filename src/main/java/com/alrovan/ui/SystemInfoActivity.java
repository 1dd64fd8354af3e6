/*
 * Builds and fills a read-only page of device details. onInit creates every view into the public
 * fields and nests them as a title bar above a scrolling card of label/value rows. onEnter then
 * wires the back icon, writes values from Build, SystemInfo and AppInfo into the value texts, and
 * applies colors read from SplashPage. The view fields are the only state the two phases share, so
 * onEnter depends on onInit having run first. The five final setters each push one int color onto
 * a fixed group of views, and the two private methods back the icon's tap and long press.
 */
package com.alrovan.ui;

import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.BaseActivity;
import app.ui.list.CalcUtils;
import app.ui.list.CardContainer;
import app.ui.list.ViewComponent;
import app.ui.list.ColorUtils;
import android.os.Build;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.SystemInfo;
import app.ui.list.TextComponent;
import app.util.text.DoubleFormatter;
import app.util.text.IntFormatter;
/**
 * Page built entirely in code, with one public field per view so both lifecycle hooks and the
 * color setters can reach the same instances.
 */
public class SystemInfoActivity extends BaseActivity {

    /**
     * Root of the tree; onInit hands it to setLayout before any child is attached and pins
     * infoPanel at its origin (0, 0).
     */
    public AbsoluteContainer rootLayout;

    /**
     * Vertical column holding the title bar above the scroll area; setPanelPadding also gives it a
     * background color.
     */
    public LinearContainer infoPanel;

    /**
     * 55dp title bar made of three parts: the icon block, a weighted spacer holding the title
     * text, and an empty block of the same width as the icon block.
     */
    public LinearContainer titleRow;

    public LinearContainer iconLayout;

    /**
     * Back icon; it receives the tap and long-press listeners in onEnter, and setTitleTextSize
     * tints its drawable.
     */
    public ImageDisplayView iconImage;

    public LinearContainer titleSpacer;

    public TextComponent titleText;

    /**
     * Empty 55dp block on the far side, matching iconLayout's width so the title area sits between
     * two equal blocks.
     */
    public LinearContainer titleGap;

    /**
     * Holds contentLayout and fills the rest of infoPanel below the title bar, so the card can
     * scroll when its rows exceed the remaining height.
     */
    public ScrollContainer scrollView;

    public LinearContainer contentLayout;

    /**
     * Card wrapping every detail row, with no card elevation, a corner radius of 35 and a margin
     * of 20 inside contentLayout.
     */
    public CardContainer divider;

    public LinearContainer detailLayout;

    /**
     * Header row holding phoneTitle, centered above the detail rows.
     */
    public LinearContainer phoneRow;

    public TextComponent phoneTitle;

    /**
     * Column of the ten label/value rows, in display order: brand, model, CPU instruction set, CPU
     * info, screen, memory, storage, resolution, SDK, Android.
     */
    public LinearContainer phoneDetailList;

    /**
     * Each row from here on pairs a label, whose text is fixed in onInit, with a value text that
     * stays empty until onEnter fills it.
     */
    public LinearContainer brandRow;

    public TextComponent brandLabel;

    public TextComponent brandValue;

    public LinearContainer modelRow;

    public TextComponent modelLabel;

    public TextComponent modelValue;

    public LinearContainer cpuInstructionRow;

    public TextComponent cpuInstructionLabel;

    public TextComponent cpuInstructionValue;

    public LinearContainer cpuInfoRow;

    public TextComponent cpuInfoLabel;

    public TextComponent cpuInfoValue;

    public LinearContainer screenRow;

    public TextComponent screenLabel;

    public TextComponent screenValue;

    public LinearContainer memoryRow;

    public TextComponent memoryLabel;

    public TextComponent memoryValue;

    public LinearContainer storageRow;

    public TextComponent storageLabel;

    public TextComponent storageValue;

    public LinearContainer resolutionRow;

    public TextComponent resolutionLabel;

    public TextComponent resolutionValue;

    public LinearContainer sdkRow;

    public TextComponent sdkLabel;

    public TextComponent sdkValue;

    public LinearContainer androidRow;

    public TextComponent androidLabel;

    public TextComponent androidValue;

    /**
     * Creates every view first, then attaches, sizes and styles them top-down, each constructed
     * with this activity as context. Adding a row means adding its fields, constructing them here,
     * attaching the row to phoneDetailList with the same settings as its neighbours, filling its
     * value in onEnter, and adding both texts to setValueTextSize so they get colored.
     */
    @Override
    public void onInit() {
        rootLayout = new AbsoluteContainer(this);
        // The root becomes the page layout before any child is added, so every later addComponent
        // attaches into the tree already on screen.
        setLayout(rootLayout);
        infoPanel = new LinearContainer(this);
        titleRow = new LinearContainer(this);
        iconLayout = new LinearContainer(this);
        iconImage = new ImageDisplayView(this);
        titleSpacer = new LinearContainer(this);
        titleText = new TextComponent(this);
        titleGap = new LinearContainer(this);
        scrollView = new ScrollContainer(this);
        contentLayout = new LinearContainer(this);
        divider = new CardContainer(this);
        detailLayout = new LinearContainer(this);
        phoneRow = new LinearContainer(this);
        phoneTitle = new TextComponent(this);
        phoneDetailList = new LinearContainer(this);
        brandRow = new LinearContainer(this);
        brandLabel = new TextComponent(this);
        brandValue = new TextComponent(this);
        modelRow = new LinearContainer(this);
        modelLabel = new TextComponent(this);
        modelValue = new TextComponent(this);
        cpuInstructionRow = new LinearContainer(this);
        cpuInstructionLabel = new TextComponent(this);
        cpuInstructionValue = new TextComponent(this);
        cpuInfoRow = new LinearContainer(this);
        cpuInfoLabel = new TextComponent(this);
        cpuInfoValue = new TextComponent(this);
        screenRow = new LinearContainer(this);
        screenLabel = new TextComponent(this);
        screenValue = new TextComponent(this);
        memoryRow = new LinearContainer(this);
        memoryLabel = new TextComponent(this);
        memoryValue = new TextComponent(this);
        storageRow = new LinearContainer(this);
        storageLabel = new TextComponent(this);
        storageValue = new TextComponent(this);
        resolutionRow = new LinearContainer(this);
        resolutionLabel = new TextComponent(this);
        resolutionValue = new TextComponent(this);
        sdkRow = new LinearContainer(this);
        sdkLabel = new TextComponent(this);
        sdkValue = new TextComponent(this);
        androidRow = new LinearContainer(this);
        androidLabel = new TextComponent(this);
        androidValue = new TextComponent(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(infoPanel);
        infoPanel.setWidth(-1);
        infoPanel.setHeight(-1);
        rootLayout.setAbsoluteX(infoPanel, 0.0D);
        rootLayout.setAbsoluteY(infoPanel, 0.0D);
        // The panel stacks vertically, so children appear in the order added: titleRow first, then
        // scrollView.
        infoPanel.setContentGravity(0);
        infoPanel.setVertical(true);
        infoPanel.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeightDp(55);
        // Elevation 23 on the title bar; nothing else in the tree is given one, and the card's own
        // elevation is set to 0 below.
        titleRow.setElevation(23);
        titleRow.addComponent(iconLayout);
        iconLayout.setWidthDp(55);
        iconLayout.setHeight(-1);
        iconLayout.setContentGravity(17);
        iconLayout.addComponent(iconImage);
        iconImage.setWidth(0);
        iconImage.setWidthDp(23);
        iconImage.setHeightDp(23);
        // The icon drawable is loaded here, and setTitleTextSize tints whatever drawable the view
        // holds when it runs, so this must happen before onEnter applies colors.
        iconImage.setImageResId(R.drawable.ic_back);
        titleRow.addComponent(titleSpacer);
        titleSpacer.setWidth(-1);
        titleSpacer.setHeight(-1);
        titleSpacer.setContentGravity(16);
        // Weight 1.0 lets the spacer take the width the two 55dp blocks leave; on a 360dp-wide bar
        // that is 360 - 55 - 55 = 250dp for the title.
        titleRow.setChildWeight(titleSpacer, 1.0D);
        titleSpacer.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("\u672c\u673a\u4fe1\u606f");
        titleText.setItalic(true);
        titleText.setTextSize2(18);
        titleRow.addComponent(titleGap);
        titleGap.setWidthDp(55);
        titleGap.setHeight(-1);
        infoPanel.addComponent(scrollView);
        scrollView.setWidth(-1);
        scrollView.setHeight(-1);
        scrollView.setViewportFilled(true);
        scrollView.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        contentLayout.setVertical(true);
        // The card is contentLayout's only child, and every detail view below is nested inside it
        // through detailLayout.
        contentLayout.addComponent(divider);
        divider.setWidth(-1);
        divider.setHeight(-2);
        divider.setCardElevation2(0);
        divider.setCornerRadius(35);
        contentLayout.setChildMargin(divider, 20);
        divider.addComponent(detailLayout);
        detailLayout.setWidth(-1);
        detailLayout.setHeight(-1);
        detailLayout.setVertical(true);
        // Header row at 45dp, the same height as each detail row, so the card's rows stack to 11 x
        // 45 = 495dp in all.
        detailLayout.addComponent(phoneRow);
        phoneRow.setWidth(-1);
        phoneRow.setHeightDp(45);
        phoneRow.setContentGravity(17);
        phoneRow.addComponent(phoneTitle);
        phoneTitle.setText2("\u624b\u673a\u4fe1\u606f");
        phoneTitle.setItalic(true);
        phoneTitle.setTextSize2(16);
        detailLayout.addComponent(phoneDetailList);
        phoneDetailList.setWidth(-1);
        phoneDetailList.setHeight(-1);
        phoneDetailList.setVertical(true);
        // Brand row; the nine rows after it repeat these calls, with the same 45dp height,
        // gravities, margins and text size 15, changing only the fields and the label text.
        phoneDetailList.addComponent(brandRow);
        brandRow.setWidth(-1);
        brandRow.setHeightDp(45);
        brandRow.addComponent(brandLabel);
        // Labels get child gravity 8388627 with margins 10 and 20; each value gets 8388629 both as
        // child gravity and as text gravity, fills the rest of the row, and has a margin of 20 on
        // its label side.
        brandRow.setChildGravity(brandLabel, 8388627);
        brandRow.setChildMarginLeft(brandLabel, 10);
        brandRow.setChildMarginRight(brandLabel, 20);
        brandLabel.setText2("\u624b\u673a\u54c1\u724c");
        brandLabel.setItalic(true);
        brandLabel.setTextSize2(15);
        brandRow.addComponent(brandValue);
        brandRow.setChildGravity(brandValue, 8388629);
        // Width -1 here mirrors the full-width setting used on the containers, so the value spans
        // the space after its label and its text gravity places the text within that span.
        brandValue.setWidth(-1);
        brandValue.setGravity2(8388629);
        brandRow.setChildMarginLeft(brandValue, 20);
        brandValue.setTextSize2(15);
        phoneDetailList.addComponent(modelRow);
        modelRow.setWidth(-1);
        modelRow.setHeightDp(45);
        modelRow.addComponent(modelLabel);
        modelRow.setChildGravity(modelLabel, 8388627);
        modelRow.setChildMarginLeft(modelLabel, 10);
        modelRow.setChildMarginRight(modelLabel, 20);
        modelLabel.setText2("\u624b\u673a\u578b\u53f7");
        modelLabel.setItalic(true);
        modelLabel.setTextSize2(15);
        modelRow.addComponent(modelValue);
        modelRow.setChildGravity(modelValue, 8388629);
        modelValue.setWidth(-1);
        modelValue.setGravity2(8388629);
        modelRow.setChildMarginLeft(modelValue, 20);
        modelValue.setTextSize2(15);
        phoneDetailList.addComponent(cpuInstructionRow);
        cpuInstructionRow.setWidth(-1);
        cpuInstructionRow.setHeightDp(45);
        cpuInstructionRow.addComponent(cpuInstructionLabel);
        cpuInstructionRow.setChildGravity(cpuInstructionLabel, 8388627);
        cpuInstructionRow.setChildMarginLeft(cpuInstructionLabel, 10);
        cpuInstructionRow.setChildMarginRight(cpuInstructionLabel, 20);
        cpuInstructionLabel.setText2("CPU\u6307\u4ee4\u96c6");
        cpuInstructionLabel.setItalic(true);
        cpuInstructionLabel.setTextSize2(15);
        cpuInstructionRow.addComponent(cpuInstructionValue);
        cpuInstructionRow.setChildGravity(cpuInstructionValue, 8388629);
        cpuInstructionValue.setWidth(-1);
        cpuInstructionValue.setGravity2(8388629);
        cpuInstructionRow.setChildMarginLeft(cpuInstructionValue, 20);
        cpuInstructionValue.setTextSize2(15);
        phoneDetailList.addComponent(cpuInfoRow);
        cpuInfoRow.setWidth(-1);
        cpuInfoRow.setHeightDp(45);
        cpuInfoRow.addComponent(cpuInfoLabel);
        cpuInfoRow.setChildGravity(cpuInfoLabel, 8388627);
        cpuInfoRow.setChildMarginLeft(cpuInfoLabel, 10);
        cpuInfoRow.setChildMarginRight(cpuInfoLabel, 20);
        cpuInfoLabel.setText2("CPU\u4fe1\u606f");
        cpuInfoLabel.setItalic(true);
        cpuInfoLabel.setTextSize2(15);
        cpuInfoRow.addComponent(cpuInfoValue);
        cpuInfoRow.setChildGravity(cpuInfoValue, 8388629);
        cpuInfoValue.setWidth(-1);
        cpuInfoValue.setGravity2(8388629);
        cpuInfoRow.setChildMarginLeft(cpuInfoValue, 20);
        cpuInfoValue.setTextSize2(15);
        phoneDetailList.addComponent(screenRow);
        screenRow.setWidth(-1);
        screenRow.setHeightDp(45);
        screenRow.addComponent(screenLabel);
        screenRow.setChildGravity(screenLabel, 8388627);
        screenRow.setChildMarginLeft(screenLabel, 10);
        screenRow.setChildMarginRight(screenLabel, 20);
        screenLabel.setText2("\u5c4f\u5e55\u5927\u5c0f");
        screenLabel.setItalic(true);
        screenLabel.setTextSize2(15);
        screenRow.addComponent(screenValue);
        screenRow.setChildGravity(screenValue, 8388629);
        screenValue.setWidth(-1);
        screenValue.setGravity2(8388629);
        screenRow.setChildMarginLeft(screenValue, 20);
        screenValue.setTextSize2(15);
        phoneDetailList.addComponent(memoryRow);
        memoryRow.setWidth(-1);
        memoryRow.setHeightDp(45);
        memoryRow.addComponent(memoryLabel);
        memoryRow.setChildGravity(memoryLabel, 8388627);
        memoryRow.setChildMarginLeft(memoryLabel, 10);
        memoryRow.setChildMarginRight(memoryLabel, 20);
        memoryLabel.setText2("\u5185\u5b58\u7a7a\u95f4");
        memoryLabel.setItalic(true);
        memoryLabel.setTextSize2(15);
        memoryRow.addComponent(memoryValue);
        memoryRow.setChildGravity(memoryValue, 8388629);
        memoryValue.setWidth(-1);
        memoryValue.setGravity2(8388629);
        memoryRow.setChildMarginLeft(memoryValue, 20);
        memoryValue.setTextSize2(15);
        phoneDetailList.addComponent(storageRow);
        storageRow.setWidth(-1);
        storageRow.setHeightDp(45);
        storageRow.addComponent(storageLabel);
        storageRow.setChildGravity(storageLabel, 8388627);
        storageRow.setChildMarginLeft(storageLabel, 10);
        storageRow.setChildMarginRight(storageLabel, 20);
        storageLabel.setText2("\u5b58\u50a8\u7a7a\u95f4");
        storageLabel.setItalic(true);
        storageLabel.setTextSize2(15);
        storageRow.addComponent(storageValue);
        storageRow.setChildGravity(storageValue, 8388629);
        storageValue.setWidth(-1);
        storageValue.setGravity2(8388629);
        storageRow.setChildMarginLeft(storageValue, 20);
        storageValue.setTextSize2(15);
        phoneDetailList.addComponent(resolutionRow);
        resolutionRow.setWidth(-1);
        resolutionRow.setHeightDp(45);
        resolutionRow.addComponent(resolutionLabel);
        resolutionRow.setChildGravity(resolutionLabel, 8388627);
        resolutionRow.setChildMarginLeft(resolutionLabel, 10);
        resolutionRow.setChildMarginRight(resolutionLabel, 20);
        resolutionLabel.setText2("\u5206\u8fa8\u7387");
        resolutionLabel.setItalic(true);
        resolutionLabel.setTextSize2(15);
        resolutionRow.addComponent(resolutionValue);
        resolutionRow.setChildGravity(resolutionValue, 8388629);
        resolutionValue.setWidth(-1);
        resolutionValue.setGravity2(8388629);
        resolutionRow.setChildMarginLeft(resolutionValue, 20);
        resolutionValue.setTextSize2(15);
        phoneDetailList.addComponent(sdkRow);
        sdkRow.setWidth(-1);
        sdkRow.setHeightDp(45);
        sdkRow.addComponent(sdkLabel);
        sdkRow.setChildGravity(sdkLabel, 8388627);
        sdkRow.setChildMarginLeft(sdkLabel, 10);
        sdkRow.setChildMarginRight(sdkLabel, 20);
        sdkLabel.setText2("SDK\u7248\u672c");
        sdkLabel.setItalic(true);
        sdkLabel.setTextSize2(15);
        sdkRow.addComponent(sdkValue);
        sdkRow.setChildGravity(sdkValue, 8388629);
        sdkValue.setWidth(-1);
        sdkValue.setGravity2(8388629);
        sdkRow.setChildMarginLeft(sdkValue, 20);
        sdkValue.setTextSize2(15);
        phoneDetailList.addComponent(androidRow);
        androidRow.setWidth(-1);
        androidRow.setHeightDp(45);
        androidRow.addComponent(androidLabel);
        androidRow.setChildGravity(androidLabel, 8388627);
        androidRow.setChildMarginLeft(androidLabel, 10);
        androidRow.setChildMarginRight(androidLabel, 20);
        androidLabel.setText2("Android\u7248\u672c");
        androidLabel.setItalic(true);
        androidLabel.setTextSize2(15);
        androidRow.addComponent(androidValue);
        androidRow.setChildGravity(androidValue, 8388629);
        androidValue.setWidth(-1);
        androidValue.setGravity2(8388629);
        androidRow.setChildMarginLeft(androidValue, 20);
        androidValue.setTextSize2(15);
    }

    /**
     * Runs after onInit and works in four steps: navigation settings from SplashPage fields,
     * back-icon listeners, device values, then colors. The color setters touch only colors and
     * backgrounds while the value step touches only text, so swapping those two steps would not
     * change what is shown.
     */
    @Override
    public void onEnter() {
        // SplashPage static fields are read each time this runs; counter1 is passed here and again
        // to setRowPadding below.
        ActivityNavigator.setAnimationDuration(this, SplashPage.counter1);
        ActivityNavigator.setCacheEnabled(this, SplashPage.firstRunDone);
        // Swipe-back is turned off, leaving the back icon's tap as this page's own way to close
        // it.
        ActivityNavigator.setSwipeBackEnabled(this, false);
        ActivityNavigator.setWindowFlags(this, 1);
        // Listeners are attached twice with identical behavior. The second set replaces or adds to
        // the first depending on ViewComponent; either way, a tap closes the page and a long press
        // shows a hint.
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
        // Brand, model and ABI come straight from android.os.Build fields as strings, with no
        // formatting.
        brandValue.setText2(Build.BRAND);
        modelValue.setText2(Build.MODEL);
        cpuInstructionValue.setText2(Build.CPU_ABI);
        // These two rows get fixed text rather than a value read from the device.
        cpuInfoValue.setText2("开发中");
        screenValue.setText2("开发中");
        // SystemInfo reports megabytes; dividing by 1024.0 keeps the fraction for rounding. For
        // example, 3994 MB gives 3.9, shown with a G suffix.
        double memoryGb = CalcUtils.round(SystemInfo.getTotalMemoryMb() / 1024.0, 2);
        // formatDouble turns the rounded value into text before the suffix is appended.
        memoryValue.setText2(DoubleFormatter.formatDouble(memoryGb) + "G");
        // Same megabyte-to-gigabyte step as memory. For example, 120000 MB gives 117.19.
        double storageGb = CalcUtils.round(SystemInfo.getInternalStorageSizeMb() / 1024.0, 2);
        // Storage is shown with the suffix GB, while memory above uses G.
        storageValue.setText2(DoubleFormatter.formatDouble(storageGb) + "GB");
        // Width and height from AppInfo are joined with an x, so 1080 and 2400 show as 1080x2400.
        resolutionValue.setText2(AppInfo.getScreenWidth(this) + "x" + AppInfo.getScreenHeight(this));
        // SDK_INT is an int, so it goes through IntFormatter before reaching the text view.
        sdkValue.setText2(IntFormatter.formatInt(Build.VERSION.SDK_INT));
        androidValue.setText2(AppInfo.getAndroidVersion(this));

        // Five color groups come from SplashPage counters 3, 4, 5, 1 and 2 in that order; each
        // setter takes a single int and applies it as a color.
        setContentPadding(SplashPage.counter3);
        setPanelPadding(SplashPage.counter4);
        setValueTextSize(SplashPage.counter5);
        setRowPadding(SplashPage.counter1);
        setTitleTextSize(SplashPage.counter2);

    }

    /**
     * Sets the background color behind the card inside the scroll area; no padding is changed.
     */
    public final void setContentPadding(int color) {
        contentLayout.setBackgroundColor4(color);
    }

    /**
     * Gives the outer panel and the card's inner detailLayout the same background color.
     */
    public final void setPanelPadding(int color) {
        infoPanel.setBackgroundColor4(color);
        detailLayout.setBackgroundColor4(color);
    }

    /**
     * phoneTitle and the ten labels take the color unchanged; each value text instead takes
     * ColorUtils.lighten(color, 64), computed again for every view, so values always differ from
     * labels by that same step. Only text colors change, not sizes.
     */
    public final void setValueTextSize(int color) {
        phoneTitle.setTextColor2(color);
        brandLabel.setTextColor2(color);
        modelLabel.setTextColor2(color);
        cpuInstructionLabel.setTextColor2(color);
        cpuInfoLabel.setTextColor2(color);
        screenLabel.setTextColor2(color);
        memoryLabel.setTextColor2(color);
        storageLabel.setTextColor2(color);
        resolutionLabel.setTextColor2(color);
        sdkLabel.setTextColor2(color);
        androidLabel.setTextColor2(color);
        brandValue.setTextColor2(ColorUtils.lighten(color, 64));
        modelValue.setTextColor2(ColorUtils.lighten(color, 64));
        cpuInstructionValue.setTextColor2(ColorUtils.lighten(color, 64));
        cpuInfoValue.setTextColor2(ColorUtils.lighten(color, 64));
        screenValue.setTextColor2(ColorUtils.lighten(color, 64));
        memoryValue.setTextColor2(ColorUtils.lighten(color, 64));
        storageValue.setTextColor2(ColorUtils.lighten(color, 64));
        resolutionValue.setTextColor2(ColorUtils.lighten(color, 64));
        sdkValue.setTextColor2(ColorUtils.lighten(color, 64));
        androidValue.setTextColor2(ColorUtils.lighten(color, 64));
    }

    /**
     * Sets only the title bar's background color.
     */
    public final void setRowPadding(int color) {
        titleRow.setBackgroundColor4(color);
    }

    /**
     * Title text and back icon share one color; the icon is tinted through its current drawable,
     * so this depends on the resource set in onInit.
     */
    public final void setTitleTextSize(int color) {
        titleText.setTextColor2(color);
        ImageLoader.tintDrawable(iconImage.getImageDrawable(), color);
    }

    /**
     * Long-press handler: shows a toast with a fixed message, using this activity as the context.
     */
    private void showBackHint() {
        ToastUtil.showToast(SystemInfoActivity.this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Tap handler: ends this activity through finish().
     */
    private void closePage() {
        finish();
    }
}
