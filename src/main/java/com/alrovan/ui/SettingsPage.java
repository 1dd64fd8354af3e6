/*
 * Builds and runs a settings screen: onInit assembles the whole view tree in code, and onEnter
 * wires the clicks, paints the views with colours held in SplashPage statics and fills the
 * switches, cache size, colour previews and version text from AppConfig. Switch clicks and the two
 * colour sheets write the chosen value both into an AppConfig field and into confi.json under
 * SplashPage.toolboxDir through saveConfig, which rereads and rewrites the whole file on each
 * call. The night-mode switch and both colour sheets set SplashPage.navigated and finish the page,
 * while the auto-update and splash switches leave it open. The clear-cache action deletes the
 * directory from AppPathUtils.dataDirectoryPath recursively and recomputes its size, and
 * checkForUpdate compares a server-reported version string with AppConfig.appVersion.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONObject;
import android.view.ViewGroup;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppPathUtils;
import app.ui.list.BaseActivity;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.ScrollContainer;
import app.ui.list.SwitchView;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.base.StringListUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.navigation.pager.BottomDialogWrapper;
import app.navigation.pager.CustomDialogWrapper;
/**
 * Every view is a public field so that onInit can build it once and onEnter, the apply* colour
 * methods and the dialog handlers can reach the same instance later. onInit must run before
 * onEnter, since onEnter dereferences these fields without null checks.
 */
public class SettingsPage extends BaseActivity {
    public AbsoluteContainer rootLayout;
    public LinearContainer contentLayout, headerBar, headerIconBox;
    public ImageDisplayView backIcon;
    public LinearContainer headerTitleBox;
    public TextComponent headerTitle;
    public LinearContainer headerSpacer;
    public ScrollContainer scrollView;
    public LinearContainer settingsList;
    public LinearContainer autoUpdateRow, autoUpdateLead;
    public LinearContainer autoUpdateTextBox;
    public TextComponent autoUpdateLabel;
    public LinearContainer autoUpdateSwitchBox;
    public SwitchView autoUpdateSwitch;
    public LinearContainer darkModeRow, darkModeLead;
    public LinearContainer darkModeTextBox;
    public TextComponent darkModeLabel;
    public LinearContainer darkModeSwitchBox;
    public SwitchView darkModeSwitch;
    public LinearContainer splashRow, splashLead;
    public LinearContainer splashTextBox;
    public TextComponent splashLabel;
    public LinearContainer splashSwitchBox;
    public SwitchView splashSwitch;
    public LinearContainer themeSection;
    public TextComponent themeSectionTitle;
    public LinearContainer themeColorRow, themeColorLead;
    public LinearContainer themeColorTextBox;
    public TextComponent themeColorLabel, themeColorHint;
    public LinearContainer themeColorPreviewBox, themeColorPreview;
    public LinearContainer themeTextImageRow, themeTextImageLead;
    public LinearContainer themeTextImageTextBox;
    public TextComponent themeTextImageLabel, themeTextImageHint;
    public LinearContainer themeTextImagePreviewBox, themeTextImagePreview;
    public LinearContainer cacheSection;
    public LinearContainer clearCacheRow, clearCacheLead;
    public LinearContainer clearCacheTextBox;
    public TextComponent clearCacheLabel;
    public LinearContainer cacheSizeBox;
    public TextComponent cacheSizeText;
    public LinearContainer checkUpdateRow, checkUpdateLead;
    public LinearContainer checkUpdateTextBox;
    public TextComponent checkUpdateLabel;
    public LinearContainer checkUpdateBox;
    public TextComponent versionText;
    public LinearContainer cloudSection;
    public TextComponent cloudSectionTitle;
    public LinearContainer cloudBackupRow, cloudBackupLead;
    public LinearContainer cloudBackupTextBox;
    public TextComponent cloudBackupLabel, cloudBackupHint;
    public LinearContainer cloudRestoreRow, cloudRestoreLead;
    public LinearContainer cloudRestoreTextBox;
    public TextComponent cloudRestoreLabel, cloudRestoreHint;

    /**
     * Only builds and nests views and sets their sizes, margins, texts and default states; no
     * listeners, colours or config values are applied here, so anything that depends on AppConfig
     * or SplashPage belongs in onEnter.
     */
    @Override
    public void onInit() {
        // The root is installed as the page layout before any child exists; children are attached
        // to it below, so the order of setLayout and addComponent does not matter for the final
        // tree.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        // All components are created up front and only then sized and nested, so each block below
        // can refer to any sibling without worrying about creation order.
        contentLayout = new LinearContainer(this);
        headerBar = new LinearContainer(this);
        headerIconBox = new LinearContainer(this);
        backIcon = new ImageDisplayView(this);
        headerTitleBox = new LinearContainer(this);
        headerTitle = new TextComponent(this);
        headerSpacer = new LinearContainer(this);
        scrollView = new ScrollContainer(this);
        settingsList = new LinearContainer(this);
        autoUpdateRow = new LinearContainer(this);
        autoUpdateLead = new LinearContainer(this);
        autoUpdateTextBox = new LinearContainer(this);
        autoUpdateLabel = new TextComponent(this);
        autoUpdateSwitchBox = new LinearContainer(this);
        autoUpdateSwitch = new SwitchView(this);
        darkModeRow = new LinearContainer(this);
        darkModeLead = new LinearContainer(this);
        darkModeTextBox = new LinearContainer(this);
        darkModeLabel = new TextComponent(this);
        darkModeSwitchBox = new LinearContainer(this);
        darkModeSwitch = new SwitchView(this);
        splashRow = new LinearContainer(this);
        splashLead = new LinearContainer(this);
        splashTextBox = new LinearContainer(this);
        splashLabel = new TextComponent(this);
        splashSwitchBox = new LinearContainer(this);
        splashSwitch = new SwitchView(this);
        themeSection = new LinearContainer(this);
        themeSectionTitle = new TextComponent(this);
        themeColorRow = new LinearContainer(this);
        themeColorLead = new LinearContainer(this);
        themeColorTextBox = new LinearContainer(this);
        themeColorLabel = new TextComponent(this);
        themeColorHint = new TextComponent(this);
        themeColorPreviewBox = new LinearContainer(this);
        themeColorPreview = new LinearContainer(this);
        themeTextImageRow = new LinearContainer(this);
        themeTextImageLead = new LinearContainer(this);
        themeTextImageTextBox = new LinearContainer(this);
        themeTextImageLabel = new TextComponent(this);
        themeTextImageHint = new TextComponent(this);
        themeTextImagePreviewBox = new LinearContainer(this);
        themeTextImagePreview = new LinearContainer(this);
        cacheSection = new LinearContainer(this);
        clearCacheRow = new LinearContainer(this);
        clearCacheLead = new LinearContainer(this);
        clearCacheTextBox = new LinearContainer(this);
        clearCacheLabel = new TextComponent(this);
        cacheSizeBox = new LinearContainer(this);
        cacheSizeText = new TextComponent(this);
        checkUpdateRow = new LinearContainer(this);
        checkUpdateLead = new LinearContainer(this);
        checkUpdateTextBox = new LinearContainer(this);
        checkUpdateLabel = new TextComponent(this);
        checkUpdateBox = new LinearContainer(this);
        versionText = new TextComponent(this);
        cloudSection = new LinearContainer(this);
        cloudSectionTitle = new TextComponent(this);
        cloudBackupRow = new LinearContainer(this);
        cloudBackupLead = new LinearContainer(this);
        cloudBackupTextBox = new LinearContainer(this);
        cloudBackupLabel = new TextComponent(this);
        cloudBackupHint = new TextComponent(this);
        cloudRestoreRow = new LinearContainer(this);
        cloudRestoreLead = new LinearContainer(this);
        cloudRestoreTextBox = new LinearContainer(this);
        cloudRestoreLabel = new TextComponent(this);
        cloudRestoreHint = new TextComponent(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The absolute root holds a single child pinned at 0,0 and stretched to full size, so in
        // practice the page behaves like the vertical contentLayout: header bar on top, scroll
        // area under it.
        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setAbsoluteX(contentLayout, 0.0);
        rootLayout.setAbsoluteY(contentLayout, 0.0);
        contentLayout.setContentGravity(0);
        contentLayout.setVertical(true);
        contentLayout.addComponent(headerBar);
        headerBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerBar.setHeightDp(55);
        headerBar.setElevation(13);
        // The header row has three parts: a fixed 55dp box holding the 18dp back icon, a title box
        // that takes the remaining width through weight 1, and a trailing spacer.
        headerBar.addComponent(headerIconBox);
        headerIconBox.setWidthDp(55);
        headerIconBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        headerIconBox.setContentGravity(17);
        headerIconBox.addComponent(backIcon);
        backIcon.setWidth(0);
        backIcon.setWidthDp(18);
        backIcon.setHeightDp(18);
        backIcon.setImageResId(R.drawable.ic_back);
        // Weight 1 on the title box makes it absorb whatever width the two 55dp side boxes leave;
        // with a 360dp wide screen, for example, the title box gets 360 - 55 - 55 = 250dp.
        headerBar.addComponent(headerTitleBox);
        headerTitleBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerTitleBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        headerTitleBox.setContentGravity(16);
        headerBar.setChildWeight(headerTitleBox, 1.0);
        headerTitleBox.addComponent(headerTitle);
        headerTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerTitle.setText2("设置");
        headerTitle.setItalic(true);
        headerTitle.setTextSize2(18);
        // The spacer has the same 55dp width as the icon box, so the title area sits between two
        // equal side columns.
        headerBar.addComponent(headerSpacer);
        headerSpacer.setWidthDp(55);
        headerSpacer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Everything under the header scrolls; settingsList is the single child of the scroll
        // container and holds every section and row in vertical order.
        contentLayout.addComponent(scrollView);
        scrollView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setViewportFilled(true);
        scrollView.addComponent(settingsList);
        settingsList.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        settingsList.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        settingsList.setVertical(true);
        // Each settings row follows the same pattern: a 50dp high horizontal container with a
        // ripple, a 15dp lead strip, a text box weighted to fill the middle, and a fixed-width
        // trailing box for a switch, colour preview or value text. Margins of 10 left/right and 5
        // top/bottom are set on the row through its parent.
        settingsList.addComponent(autoUpdateRow);
        autoUpdateRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        autoUpdateRow.setHeightDp(50);
        autoUpdateRow.setForegroundRipple(true);
        settingsList.setChildMarginLeft(autoUpdateRow, 10);
        settingsList.setChildStart(autoUpdateRow, 0);
        settingsList.setChildMarginTop(autoUpdateRow, 5);
        settingsList.setChildMarginBottom(autoUpdateRow, 5);
        settingsList.setChildMarginRight(autoUpdateRow, 10);
        autoUpdateRow.addComponent(autoUpdateLead);
        autoUpdateLead.setWidthDp(15);
        autoUpdateLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        autoUpdateRow.addComponent(autoUpdateTextBox);
        autoUpdateTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        autoUpdateTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        autoUpdateRow.setChildWeight(autoUpdateTextBox, 1.0);
        autoUpdateTextBox.setContentGravity(16);
        autoUpdateTextBox.addComponent(autoUpdateLabel);
        autoUpdateLabel.setText2("检测更新");
        autoUpdateLabel.setItalic(true);
        autoUpdateLabel.setTextSize2(15);
        autoUpdateRow.addComponent(autoUpdateSwitchBox);
        autoUpdateSwitchBox.setWidthDp(55);
        autoUpdateSwitchBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        autoUpdateSwitchBox.setContentGravity(16);
        autoUpdateSwitchBox.addComponent(autoUpdateSwitch);
        // This switch gets empty on/off captions, unlike the dark-mode and splash switches below,
        // which use the two Chinese captions; its checked state is left for onEnter to set from
        // AppConfig.autoUpdateCheck.
        autoUpdateSwitch.setTextOn2("");
        autoUpdateSwitch.setTextOff2("");
        autoUpdateSwitch.setText2("");
        settingsList.addComponent(darkModeRow);
        darkModeRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        darkModeRow.setHeightDp(50);
        darkModeRow.setForegroundRipple(true);
        settingsList.setChildMargin(darkModeRow, 5);
        settingsList.setChildMarginTop(darkModeRow, 5);
        settingsList.setChildMarginLeft(darkModeRow, 10);
        settingsList.setChildMarginRight(darkModeRow, 10);
        darkModeRow.addComponent(darkModeLead);
        darkModeLead.setWidthDp(15);
        darkModeLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        darkModeRow.addComponent(darkModeTextBox);
        darkModeTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        darkModeTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        darkModeRow.setChildWeight(darkModeTextBox, 1.0);
        darkModeTextBox.setContentGravity(16);
        darkModeTextBox.addComponent(darkModeLabel);
        darkModeLabel.setText2("暗黑模式");
        darkModeLabel.setItalic(true);
        darkModeLabel.setTextSize2(15);
        darkModeRow.addComponent(darkModeSwitchBox);
        darkModeSwitchBox.setWidthDp(55);
        darkModeSwitchBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        darkModeSwitchBox.setContentGravity(16);
        darkModeSwitchBox.addComponent(darkModeSwitch);
        darkModeSwitch.setTextOn2("开");
        darkModeSwitch.setTextOff2("关");
        darkModeSwitch.setText2("");
        // The false here is only an initial value; onEnter overwrites it with AppConfig.nightMode
        // every time the page is entered.
        darkModeSwitch.setChecked2(false);
        settingsList.addComponent(splashRow);
        splashRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        splashRow.setHeightDp(50);
        splashRow.setForegroundRipple(true);
        settingsList.setChildMarginLeft(splashRow, 10);
        settingsList.setChildMarginTop(splashRow, 5);
        settingsList.setChildMarginRight(splashRow, 10);
        settingsList.setChildMarginBottom(splashRow, 5);
        splashRow.addComponent(splashLead);
        splashLead.setWidthDp(15);
        splashLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        splashRow.addComponent(splashTextBox);
        splashTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        splashTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        splashRow.setChildWeight(splashTextBox, 1.0);
        splashTextBox.setContentGravity(16);
        splashTextBox.addComponent(splashLabel);
        splashLabel.setText2("启动图关");
        splashLabel.setItalic(true);
        splashLabel.setTextSize2(15);
        splashRow.addComponent(splashSwitchBox);
        splashSwitchBox.setWidthDp(55);
        splashSwitchBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        splashSwitchBox.setContentGravity(16);
        splashSwitchBox.addComponent(splashSwitch);
        splashSwitch.setTextOn2("开");
        splashSwitch.setTextOff2("关");
        splashSwitch.setText2("");
        // Same as the dark-mode switch: onEnter replaces this false with
        // AppConfig.splashCountdown.
        splashSwitch.setChecked2(false);
        // The theme section is a vertical wrap-content group holding a title and two colour rows,
        // so its height follows its children rather than the screen.
        settingsList.addComponent(themeSection);
        themeSection.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeSection.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        themeSection.setVertical(true);
        themeSection.addComponent(themeSectionTitle);
        themeSectionTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeSectionTitle.setText2("主题配色");
        themeSectionTitle.setItalic(true);
        themeSectionTitle.setTextSize2(15);
        themeSection.setChildMarginLeft(themeSectionTitle, 10);
        themeSection.setChildMarginTop(themeSectionTitle, 5);
        themeSection.setChildMarginRight(themeSectionTitle, 10);
        themeSection.setChildMarginBottom(themeSectionTitle, 5);
        // The section title is built and styled but hidden; it stays in the tree, so
        // applyTextColor can still colour it.
        themeSectionTitle.setVisible(false);
        themeSection.addComponent(themeColorRow);
        themeColorRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorRow.setHeightDp(50);
        themeColorRow.setForegroundRipple(true);
        themeSection.setChildMarginLeft(themeColorRow, 10);
        themeSection.setChildMarginTop(themeColorRow, 5);
        themeSection.setChildMarginRight(themeColorRow, 10);
        themeSection.setChildMarginBottom(themeColorRow, 5);
        themeColorRow.addComponent(themeColorLead);
        themeColorLead.setWidthDp(15);
        themeColorLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorRow.addComponent(themeColorTextBox);
        themeColorTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorRow.setChildWeight(themeColorTextBox, 1.0);
        themeColorTextBox.setContentGravity(16);
        // The theme text boxes are vertical so the 15-size label sits above the 13-size hint, with
        // a 2dp gap added through the hint margin.
        themeColorTextBox.setVertical(true);
        themeColorTextBox.addComponent(themeColorLabel);
        themeColorLabel.setText2("主题颜色");
        themeColorLabel.setItalic(true);
        themeColorLabel.setTextSize2(15);
        themeColorTextBox.addComponent(themeColorHint);
        themeColorHint.setText2("本软件的主题颜色配置");
        themeColorTextBox.setChildMarginTop(themeColorHint, 2);
        themeColorHint.setTextSize2(13);
        // The 50dp trailing box holds a full-size inner container inset by a 10dp margin; that
        // inner container is the colour swatch painted in onEnter from AppConfig.themeColor.
        themeColorRow.addComponent(themeColorPreviewBox);
        themeColorPreviewBox.setWidthDp(50);
        themeColorPreviewBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorPreviewBox.setContentGravity(17);
        themeColorPreviewBox.addComponent(themeColorPreview);
        themeColorPreview.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorPreview.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeColorPreviewBox.setChildMargin(themeColorPreview, 10);
        themeSection.addComponent(themeTextImageRow);
        themeTextImageRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImageRow.setHeightDp(50);
        themeTextImageRow.setForegroundRipple(true);
        themeSection.setChildMarginLeft(themeTextImageRow, 10);
        themeSection.setChildMarginTop(themeTextImageRow, 5);
        themeSection.setChildMarginRight(themeTextImageRow, 10);
        themeSection.setChildMarginBottom(themeTextImageRow, 5);
        themeTextImageRow.addComponent(themeTextImageLead);
        themeTextImageLead.setWidthDp(15);
        themeTextImageLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImageRow.addComponent(themeTextImageTextBox);
        themeTextImageTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImageTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImageRow.setChildWeight(themeTextImageTextBox, 1.0);
        themeTextImageTextBox.setContentGravity(16);
        themeTextImageTextBox.setVertical(true);
        themeTextImageTextBox.addComponent(themeTextImageLabel);
        themeTextImageLabel.setText2("主题文本图片");
        themeTextImageLabel.setItalic(true);
        themeTextImageLabel.setTextSize2(15);
        themeTextImageTextBox.addComponent(themeTextImageHint);
        themeTextImageHint.setText2("本软件的主题文本，图片颜色配置");
        themeTextImageTextBox.setChildMarginTop(themeTextImageHint, 2);
        themeTextImageHint.setTextSize2(13);
        themeTextImageRow.addComponent(themeTextImagePreviewBox);
        themeTextImagePreviewBox.setWidthDp(50);
        themeTextImagePreviewBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImagePreviewBox.setContentGravity(17);
        // Same swatch layout as the theme colour row; onEnter paints it from
        // AppConfig.themeTextImageColor.
        themeTextImagePreviewBox.addComponent(themeTextImagePreview);
        themeTextImagePreview.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImagePreview.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        themeTextImagePreviewBox.setChildMargin(themeTextImagePreview, 10);
        // The cache section groups the clear-cache row and the check-update row; both use a wider
        // 100dp trailing box because they show text values instead of a switch.
        settingsList.addComponent(cacheSection);
        cacheSection.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cacheSection.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cacheSection.setVertical(true);
        cacheSection.addComponent(clearCacheRow);
        clearCacheRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        clearCacheRow.setHeightDp(50);
        clearCacheRow.setForegroundRipple(true);
        cacheSection.setChildMarginLeft(clearCacheRow, 10);
        cacheSection.setChildMarginTop(clearCacheRow, 5);
        cacheSection.setChildMarginRight(clearCacheRow, 10);
        cacheSection.setChildMarginBottom(clearCacheRow, 5);
        clearCacheRow.addComponent(clearCacheLead);
        clearCacheLead.setWidthDp(15);
        clearCacheLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        clearCacheRow.addComponent(clearCacheTextBox);
        clearCacheTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        clearCacheTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        clearCacheRow.setChildWeight(clearCacheTextBox, 1.0);
        clearCacheTextBox.setContentGravity(16);
        clearCacheTextBox.setVertical(true);
        clearCacheTextBox.addComponent(clearCacheLabel);
        clearCacheLabel.setText2("清除缓存");
        clearCacheLabel.setItalic(true);
        clearCacheLabel.setTextSize2(15);
        // cacheSizeText is empty here; onEnter and the clear-cache confirm handler fill it with
        // the formatted size of the data directory.
        clearCacheRow.addComponent(cacheSizeBox);
        cacheSizeBox.setWidthDp(100);
        cacheSizeBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cacheSizeBox.setContentGravity(8388629);
        cacheSizeBox.addComponent(cacheSizeText);
        cacheSizeBox.setChildMarginRight(cacheSizeText, 10);
        cacheSection.addComponent(checkUpdateRow);
        checkUpdateRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        checkUpdateRow.setHeightDp(50);
        checkUpdateRow.setForegroundRipple(true);
        cacheSection.setChildMarginRight(checkUpdateRow, 10);
        cacheSection.setChildMarginLeft(checkUpdateRow, 10);
        cacheSection.setChildMarginBottom(checkUpdateRow, 5);
        cacheSection.setChildMarginTop(checkUpdateRow, 5);
        checkUpdateRow.addComponent(checkUpdateLead);
        checkUpdateLead.setWidthDp(15);
        checkUpdateLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        checkUpdateRow.setChildMarginLeft(checkUpdateLead, 0);
        checkUpdateRow.addComponent(checkUpdateTextBox);
        checkUpdateTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        checkUpdateTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        checkUpdateRow.setChildWeight(checkUpdateTextBox, 1.0);
        checkUpdateTextBox.setContentGravity(17);
        checkUpdateTextBox.setVertical(true);
        checkUpdateTextBox.addComponent(checkUpdateLabel);
        checkUpdateLabel.setText2("检测更新");
        checkUpdateLabel.setItalic(true);
        checkUpdateLabel.setTextSize2(15);
        // versionText is filled in onEnter as "V " followed by AppConfig.appVersion, for example
        // "V 1.0" when appVersion is "1.0".
        checkUpdateRow.addComponent(checkUpdateBox);
        checkUpdateBox.setWidthDp(100);
        checkUpdateBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        checkUpdateBox.setContentGravity(8388629);
        checkUpdateRow.setChildMarginRight(checkUpdateBox, 0);
        checkUpdateBox.addComponent(versionText);
        versionText.setGravity2(8388629);
        checkUpdateBox.setChildMarginRight(versionText, 10);
        // The cloud section mirrors the theme section: a hidden title and two rows with a label
        // and a smaller hint underneath.
        settingsList.addComponent(cloudSection);
        cloudSection.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudSection.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cloudSection.setVertical(true);
        cloudSection.addComponent(cloudSectionTitle);
        cloudSectionTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudSectionTitle.setText2("云备份");
        cloudSectionTitle.setItalic(true);
        cloudSectionTitle.setTextSize2(15);
        cloudSection.setChildMarginLeft(cloudSectionTitle, 10);
        cloudSection.setChildMarginTop(cloudSectionTitle, 5);
        cloudSection.setChildMarginRight(cloudSectionTitle, 10);
        cloudSection.setChildMarginBottom(cloudSectionTitle, 5);
        // Hidden like the theme title, yet still styled by applyTextColor through nothing here;
        // only its visibility differs from the row labels.
        cloudSectionTitle.setVisible(false);
        cloudSection.addComponent(cloudBackupRow);
        cloudBackupRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudBackupRow.setHeightDp(50);
        cloudBackupRow.setForegroundRipple(true);
        cloudSection.setChildMarginLeft(cloudBackupRow, 10);
        cloudSection.setChildMarginTop(cloudBackupRow, 5);
        cloudSection.setChildMarginRight(cloudBackupRow, 10);
        cloudSection.setChildMarginBottom(cloudBackupRow, 5);
        cloudBackupRow.addComponent(cloudBackupLead);
        cloudBackupLead.setWidthDp(15);
        cloudBackupLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudBackupRow.addComponent(cloudBackupTextBox);
        cloudBackupTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudBackupTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudBackupRow.setChildWeight(cloudBackupTextBox, 1.0);
        cloudBackupTextBox.setContentGravity(16);
        cloudBackupTextBox.setVertical(true);
        cloudBackupTextBox.addComponent(cloudBackupLabel);
        cloudBackupLabel.setText2("备份到云端");
        cloudBackupLabel.setItalic(true);
        cloudBackupLabel.setTextSize2(15);
        cloudBackupTextBox.addComponent(cloudBackupHint);
        cloudBackupHint.setText2("将您的本地数据备份至云端");
        cloudBackupTextBox.setChildMarginTop(cloudBackupHint, 2);
        cloudBackupHint.setTextSize2(13);
        cloudSection.addComponent(cloudRestoreRow);
        cloudRestoreRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudRestoreRow.setHeightDp(50);
        cloudRestoreRow.setForegroundRipple(true);
        cloudSection.setChildMarginLeft(cloudRestoreRow, 10);
        cloudSection.setChildMarginTop(cloudRestoreRow, 5);
        cloudSection.setChildMarginRight(cloudRestoreRow, 10);
        cloudSection.setChildMarginBottom(cloudRestoreRow, 5);
        cloudRestoreRow.addComponent(cloudRestoreLead);
        cloudRestoreLead.setWidthDp(15);
        cloudRestoreLead.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudRestoreRow.addComponent(cloudRestoreTextBox);
        cloudRestoreTextBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudRestoreTextBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cloudRestoreRow.setChildWeight(cloudRestoreTextBox, 1.0);
        cloudRestoreTextBox.setContentGravity(16);
        cloudRestoreTextBox.setVertical(true);
        cloudRestoreTextBox.addComponent(cloudRestoreLabel);
        cloudRestoreLabel.setText2("从云端恢复");
        cloudRestoreLabel.setItalic(true);
        cloudRestoreLabel.setTextSize2(15);
        cloudRestoreTextBox.addComponent(cloudRestoreHint);
        cloudRestoreHint.setText2("将您的云端数据恢复至本地");
        cloudRestoreTextBox.setChildMarginTop(cloudRestoreHint, 2);
        cloudRestoreHint.setTextSize2(13);
    }

    /**
     * Runs after onInit and does the live work: registers every click handler, applies the
     * SplashPage colour set, optionally greys the whole page, and reloads the switches, cache
     * size, swatches and version text from AppConfig, so re-entering the page reflects any values
     * changed elsewhere.
     */
    @Override
    public void onEnter() {
        ActivityNavigator.applyCountRule(this, SplashPage.primaryColor);
        ActivityNavigator.applyBooleanRule(this, SplashPage.firstRunDone);
        ActivityNavigator.applyBoolean(this, false);
        ActivityNavigator.applyInt(this, 1);
        // Tapping the clear-cache row only opens a confirmation dialog; nothing is deleted until
        // its confirm button is pressed.
        clearCacheRow.setClickable(true);
        clearCacheRow.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.showClearCacheDialog();
            }
        });
        // The back icon reacts to both gestures: a long press shows a hint toast, a plain tap
        // finishes the page.
        backIcon.setLongClickable(true);
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.showBackHint();
            }
        });
        backIcon.setClickable(true);
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.onBackClicked();
            }
        });
        backIcon.setLongClickable(true);
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.showBackHint();
            }
        });
        backIcon.setClickable(true);
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.onBackClicked();
            }
        });
        // The check-update row starts a network request through checkForUpdate; any dialog appears
        // only when the server answers.
        checkUpdateRow.setClickable(true);
        checkUpdateRow.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.onCheckUpdateClicked();
            }
        });
        // Both theme rows open bottom sheets; confirming either one saves the colour and closes
        // this page.
        themeColorRow.setClickable(true);
        themeColorRow.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.showThemeColorDialog();
            }
        });
        themeTextImageRow.setClickable(true);
        themeTextImageRow.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.showTextImageColorDialog();
            }
        });
        // The switches use click listeners and each handler reads isChecked2 at click time, so the
        // handler sees the state the switch has after the tap and stores exactly that value.
        darkModeSwitch.setClickable(true);
        darkModeSwitch.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.toggleNightMode();
            }
        });
        autoUpdateSwitch.setClickable(true);
        autoUpdateSwitch.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.toggleAutoUpdate();
            }
        });
        splashSwitch.setClickable(true);
        splashSwitch.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                SettingsPage.this.toggleSplashCountdown();
            }
        });
        // The colour calls overlap and the later ones win: applyTextColor sets the header title to
        // textColor and applyIconTint tints the back icon with iconColor, but applyTitleColor runs
        // last and sets both to titleColor. applySwitchColor also paints the header bar with
        // primaryColor.
        applyBackgroundColor(SplashPage.backgroundColor);
        applyRoundedCorners(SplashPage.cardColor);
        applyTextColor(SplashPage.textColor);
        applyIconTint(SplashPage.iconColor);
        applySwitchColor(SplashPage.primaryColor);
        applyTitleColor(SplashPage.titleColor);
        // Grayscale is applied to the root view only after every colour call, so it acts on the
        // final painted state of the page.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
        // The switches are synced from AppConfig after their listeners are attached; the stored
        // flags, not the onInit defaults, decide what the user sees.
        autoUpdateSwitch.setChecked2(AppConfig.autoUpdateCheck);
        darkModeSwitch.setChecked2(AppConfig.nightMode);
        splashSwitch.setChecked2(AppConfig.splashCountdown);
        // The size label is the total size of the data directory, measured by
        // FileUtils.getDirectorySize and turned into text by AppConfig2.formatSize.
        cacheSizeText.setText2(AppConfig2.formatSize(FileUtils.getDirectorySize(AppPathUtils.dataDirectoryPath(this))));
        // Each swatch gets a rounded background whose fill is the parsed colour string from
        // AppConfig and whose stroke, width 5, uses SplashPage.cardColor; the four zeros are
        // passed through to RoundedBackgrounds as given.
        RoundedBackgrounds.setRoundedStrokeColorBackground(themeColorPreview, ColorUtils.parseColorString(AppConfig.themeColor), 5, SplashPage.cardColor, 0.0, 0.0, 0.0, 0.0);
        RoundedBackgrounds.setRoundedStrokeColorBackground(themeTextImagePreview, ColorUtils.parseColorString(AppConfig.themeTextImageColor), 5, SplashPage.cardColor, 0.0, 0.0, 0.0, 0.0);
        versionText.setText2("V " + AppConfig.appVersion);
    }

    // 清除缓存确认弹窗
    private void showClearCacheDialog() {
        // The confirm view is given its layout through onLayoutAdded before it is placed into the
        // popup, and its message is set before show; the button listeners are attached after show,
        // which works because they only matter once the user taps.
        final HelpController popup = new HelpController(this);
        final ConfirmDeleteView confirmDialog = new ConfirmDeleteView(this);
        confirmDialog.onLayoutAdded();
        popup.setContent(confirmDialog);
        confirmDialog.messageText.setText2("是否清除应用缓存，点击确定即可清除缓存！！！");
        popup.show();
        confirmDialog.cancelButton.setClickable(true);
        confirmDialog.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                popup.dismiss();
            }
        });
        confirmDialog.confirmButton.setClickable(true);
        confirmDialog.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Confirm deletes the data directory recursively, then measures the same path
                // again so the label shows whatever remains, then toasts success and closes the
                // popup. The success toast is shown regardless of what the deletions returned.
                SettingsPage.this.scanDirectory(AppPathUtils.dataDirectoryPath(SettingsPage.this));
                SettingsPage.this.cacheSizeText.setText2(AppConfig2.formatSize(FileUtils.getDirectorySize(AppPathUtils.dataDirectoryPath(SettingsPage.this))));
                ToastUtil.showToast(SettingsPage.this, "清除缓存成功！！！");
                popup.dismiss();
            }
        });
    }

    // 递归删除目录下所有文件，目录清空后再删除目录本身
    public final void scanDirectory(String dirPath) {
        // If the path does not exist nothing is deleted and a message is shown instead. Otherwise
        // each entry is handled, descending into subdirectories, and the directory itself is
        // removed last so it is already empty by then. Example: for A holding a.txt and folder B
        // with b.txt, the calls run delete A/a.txt, recurse into A/B, delete A/B/b.txt, delete
        // A/B, then delete A.
        if (FileUtils.exists(dirPath)) {
            // The listing is copied into a list once before the loop, so deletions made during the
            // loop do not change what is iterated. Each entry is passed on directly as a path, so
            // the listing must yield paths usable without joining them to dirPath.
            ArrayList<String> files = StringListUtils.fromArray(FileUtils.listFiles(dirPath));
            for (int i = 0; i < StringListUtils.sizeOf(files); i++) {
                // The header title is overwritten with each visited entry, so after a scan it
                // shows the last path handled rather than the page title.
                headerTitle.setText2(StringListUtils.getItem(files, i));
                if (FileUtils.isDirectory(StringListUtils.getItem(files, i))) {
                    scanDirectory(StringListUtils.getItem(files, i));
                } else {
                    deletePath(StringListUtils.getItem(files, i));
                }
            }
            deletePath(dirPath);
        } else {
            ActivityNavigator.showMessage(this, "文件夹不存在", false);
        }
    }

    /**
     * Returns the result of FileUtils.removePath; scanDirectory ignores it, so a failed removal
     * does not stop the scan.
     */
    public final boolean deletePath(String path) {
        return FileUtils.removePath(path);
    }

    /**
     * Both the outer content column and the scrolled list get the same colour, so the area below
     * the last row matches the area behind the rows.
     */
    public final void applyBackgroundColor(int color) {
        contentLayout.setBackgroundColor4(color);
        settingsList.setBackgroundColor4(color);
    }

    /**
     * Gives the three switches and all eight rows the same rounded outline: stroke width 3, radius
     * 25, in the colour passed in, which onEnter takes from SplashPage.cardColor.
     */
    public final void applyRoundedCorners(int color) {
        RoundedBackgrounds.setStrokeBackground(autoUpdateSwitch, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(darkModeSwitch, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(splashSwitch, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(autoUpdateRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(darkModeRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(splashRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(themeColorRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(themeTextImageRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(clearCacheRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(checkUpdateRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(cloudBackupRow, 3, color, 25.0);
        RoundedBackgrounds.setStrokeBackground(cloudRestoreRow, 3, color, 25.0);
    }

    /**
     * Labels, the section title, cache size and version text get the colour as is; the four hint
     * lines get ColorUtils.lighten(color, 32) so they read apart from their labels. The header
     * title colour set here is replaced when onEnter later calls applyTitleColor.
     */
    public final void applyTextColor(int color) {
        headerTitle.setTextColor2(color);
        autoUpdateLabel.setTextColor2(color);
        darkModeLabel.setTextColor2(color);
        splashLabel.setTextColor2(color);
        themeSectionTitle.setTextColor2(color);
        themeColorLabel.setTextColor2(color);
        themeColorHint.setTextColor2(ColorUtils.lighten(color, 32));
        themeTextImageLabel.setTextColor2(color);
        themeTextImageHint.setTextColor2(ColorUtils.lighten(color, 32));
        clearCacheLabel.setTextColor2(color);
        cacheSizeText.setTextColor2(color);
        checkUpdateLabel.setTextColor2(color);
        versionText.setTextColor2(color);
        cloudBackupLabel.setTextColor2(color);
        cloudBackupHint.setTextColor2(ColorUtils.lighten(color, 32));
        cloudRestoreLabel.setTextColor2(color);
        cloudRestoreHint.setTextColor2(ColorUtils.lighten(color, 32));
    }

    /**
     * Tints the drawable the back icon currently holds; onEnter calls applyTitleColor afterwards,
     * which tints the same drawable again and so decides the final icon colour.
     */
    public final void applyIconTint(int color) {
        ImageLoader.applyTint(backIcon.getImageDrawable(), color);
    }

    /**
     * Thumb and track of every switch receive the same colour, and the header bar background takes
     * it too, so the header and switches share the primary colour.
     */
    public final void applySwitchColor(int color) {
        ThemeHelper.setSwitchThumbColor(autoUpdateSwitch, color);
        ThemeHelper.setSwitchTrackColor(autoUpdateSwitch, color);
        ThemeHelper.setSwitchThumbColor(darkModeSwitch, color);
        ThemeHelper.setSwitchTrackColor(darkModeSwitch, color);
        ThemeHelper.setSwitchThumbColor(splashSwitch, color);
        ThemeHelper.setSwitchTrackColor(splashSwitch, color);
        headerBar.setBackgroundColor4(color);
    }

    /**
     * Repeats the back-icon tint and the header-title colour with one value; called last in
     * onEnter, it sets the final colours of both.
     */
    public final void applyTitleColor(int color) {
        ImageLoader.applyTint(backIcon.getImageDrawable(), color);
        headerTitle.setTextColor2(color);
    }

    private void showBackHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Only closes the page; no state is saved here, since every setting is saved at the moment it
     * is changed.
     */
    private void onBackClicked() {
        finish();
    }

    private void onCheckUpdateClicked() {
        checkForUpdate();
    }

    /**
     * Opens a non-cancelable bottom sheet with a colour panel seeded from AppConfig.themeColor, so
     * only its two buttons close it. Cancel just dismisses. Confirm turns the panel's value into a
     * hex string, stores it in AppConfig.themeColor and under the theme colour key in confi.json,
     * toasts, sets SplashPage.navigated and finishes the page.
     */
    private void showThemeColorDialog() {
        final BottomDialogWrapper bottomDialog = new BottomDialogWrapper();
        final ConfirmDialogView colorPanel = new ConfirmDialogView(this);
        bottomDialog.setCustomView2(colorPanel);
        RoundedBackgrounds.setStrokeBackground(colorPanel.cancelWrap, 3, SplashPage.cardColor, 25.0);
        RoundedBackgrounds.setStrokeBackground(colorPanel.confirmWrap, 3, SplashPage.cardColor, 25.0);
        colorPanel.contentView.setContentText(ColorUtils.parseColorString(AppConfig.themeColor));
        // The sheet background uses SplashPage.backgroundColor converted to a hex string, so it
        // matches the page behind it.
        bottomDialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.backgroundColor, true, true));
        bottomDialog.setCancelable2(false);
        bottomDialog.show5();
        colorPanel.cancelWrap.setClickable(true);
        colorPanel.cancelWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                bottomDialog.dismiss2();
            }
        });
        colorPanel.confirmWrap.setClickable(true);
        colorPanel.confirmWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // The same hex conversion is done twice, once for the in-memory field and once for
                // the file, so both hold equal strings for the same panel value.
                AppConfig.themeColor = ColorUtils.toHexString(colorPanel.contentView.getContentText(), true, true);
                SettingsPage.this.saveConfig("应用配置", "主题颜色", ColorUtils.toHexString(colorPanel.contentView.getContentText(), true, true));
                ToastUtil.showToast(SettingsPage.this, "主题颜色已修改！");
                // The flag is raised before finish so that the SplashPage side can see that a
                // setting changed when control returns to it.
                SplashPage.navigated = true;
                finish();
            }
        });
    }

    /**
     * Same flow as the theme colour sheet but with a ConfirmSheetView, seeded from and saved to
     * AppConfig.themeTextImageColor and its own key in confi.json; confirming also sets
     * SplashPage.navigated and finishes the page.
     */
    private void showTextImageColorDialog() {
        final BottomDialogWrapper bottomDialog = new BottomDialogWrapper();
        final ConfirmSheetView sheet = new ConfirmSheetView(this);
        bottomDialog.setCustomView2(sheet);
        RoundedBackgrounds.setStrokeBackground(sheet.cancelWrap, 3, SplashPage.cardColor, 25.0);
        RoundedBackgrounds.setStrokeBackground(sheet.confirmWrap, 3, SplashPage.cardColor, 25.0);
        sheet.contentView.setContentText(ColorUtils.parseColorString(AppConfig.themeTextImageColor));
        bottomDialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.backgroundColor, true, true));
        bottomDialog.setCancelable2(false);
        bottomDialog.show5();
        sheet.cancelWrap.setClickable(true);
        sheet.cancelWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                bottomDialog.dismiss2();
            }
        });
        sheet.confirmWrap.setClickable(true);
        sheet.confirmWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                AppConfig.themeTextImageColor = ColorUtils.toHexString(sheet.contentView.getContentText(), true, true);
                SettingsPage.this.saveConfig("应用配置", "主题文本图片颜色", ColorUtils.toHexString(sheet.contentView.getContentText(), true, true));
                ToastUtil.showToast(SettingsPage.this, "主题文本图片颜色已修改！");
                SplashPage.navigated = true;
                finish();
            }
        });
    }

    /**
     * Stores the switch state in AppConfig.nightMode and in confi.json, then in either branch
     * toasts that a restart is needed, sets SplashPage.navigated and finishes the page; the two
     * branches differ only in the stored value and toast text.
     */
    private void toggleNightMode() {
        if (darkModeSwitch.isChecked2()) {
            AppConfig.nightMode = true;
            saveConfig("应用配置", "夜间模式", true);
            ToastUtil.showToast(this, "暗黑模式已开启！重启软件生效!");
            SplashPage.navigated = true;
            finish();
        } else {
            AppConfig.nightMode = false;
            saveConfig("应用配置", "夜间模式", false);
            ToastUtil.showToast(this, "暗黑模式已关闭！重启软件生效!");
            SplashPage.navigated = true;
            finish();
        }
    }

    /**
     * Stores the switch state in AppConfig.autoUpdateCheck and in confi.json and confirms with a
     * toast; unlike the night-mode handler the page stays open.
     */
    private void toggleAutoUpdate() {
        if (autoUpdateSwitch.isChecked2()) {
            AppConfig.autoUpdateCheck = true;
            saveConfig("应用配置", "自动检测更新", true);
            ToastUtil.showToast(this, "自动检测更新已开启！");
        } else {
            AppConfig.autoUpdateCheck = false;
            saveConfig("应用配置", "自动检测更新", false);
            ToastUtil.showToast(this, "自动检测更新已关闭！");
        }
    }

    /**
     * Stores the switch state in AppConfig.splashCountdown and under its key in confi.json, shows
     * a toast, and leaves the page open.
     */
    private void toggleSplashCountdown() {
        if (splashSwitch.isChecked2()) {
            AppConfig.splashCountdown = true;
            saveConfig("应用配置", "启动图倒计时", true);
            ToastUtil.showToast(this, "启动图倒计时已关闭！");
        } else {
            AppConfig.splashCountdown = false;
            saveConfig("应用配置", "启动图倒计时", false);
            ToastUtil.showToast(this, "启动图倒计时已开启！");
        }
    }

    /**
     * Read-modify-write of the whole config file: it is read as UTF-8 and parsed, the value is put
     * into the object found under category, and the full tree is written back. Because each call
     * rereads the file, earlier saves are kept. Example: saveConfig with the app-config category,
     * the night-mode key and true changes only that key inside that category. The category must
     * already hold a JSON object, as the result is cast to JSONObject.
     */
    public final void saveConfig(String category, String key, boolean value) {
        JSONObject parsed = JsonUtils.parseObject(FileUtils.readText(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
        JsonUtils.putValue((JSONObject) JsonUtils.getValue(parsed, category), key, value);
        JsonUtils.writeFile(parsed, SplashPage.toolboxDir + "/confi/confi.json");
    }

    /**
     * String overload of the boolean saveConfig, used by the colour sheets to store hex strings;
     * same file, same read-modify-write order and the same requirement that category holds a JSON
     * object.
     */
    public final void saveConfig(String category, String key, String value) {
        JSONObject parsed = JsonUtils.parseObject(FileUtils.readText(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
        JsonUtils.putValue((JSONObject) JsonUtils.getValue(parsed, category), key, value);
        JsonUtils.writeFile(parsed, SplashPage.toolboxDir + "/confi/confi.json");
    }

    // 检测更新：版本号不一致则显示更新弹窗，点更新跳转 app_nurl
    public final void checkForUpdate() {
        // Fresh loader, dialog and dialog view are created on each call, so repeated taps each
        // start their own request and may each show their own dialog.
        final TipLoader serverApi = new TipLoader();
        final CustomDialogWrapper dialog = new CustomDialogWrapper();
        final UpdateDialogView updateDialog = new UpdateDialogView(this);
        // The dialog view is coloured from SplashPage before the request, so it is ready whenever
        // a response arrives.
        updateDialog.cardLayout.setBackgroundColor4(SplashPage.cardColor);
        updateDialog.titleText.setTextColor2(SplashPage.textColor);
        updateDialog.hintText.setTextColor2(SplashPage.textColor);
        updateDialog.cancelButton.setTextColor2(SplashPage.textColor);
        updateDialog.updateButton.setTextColor2(SplashPage.primaryColor);
        // Sends the request for AppConfig.appCode to AppConfig.serverUrl; the response is handled
        // in the listener registered next.
        serverApi.fetchConfig(AppConfig.serverUrl, AppConfig.appCode, false);
        serverApi.setIniListener(new TipLoader.IniListener() {
            @Override
            public void dispatch(String response) {
                JSONObject parsed = JsonUtils.parseObject(response);
                // Success is recognised only when the "code" field, turned into a string, equals
                // "200"; any other value shows the server's "msg" as a toast.
                if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(parsed, "code")), "200")) {
                    JSONObject message = (JSONObject) JsonUtils.getValue(parsed, "msg");
                    // The check is string inequality, not ordering: a dialog shows whenever app_bb
                    // differs from AppConfig.appVersion in any way. Example: "1.2" against local
                    // "1.1" shows it; "1.1" against "1.1" shows nothing and no toast.
                    if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.getValue(message, "app_bb")), AppConfig.appVersion)) {
                        // The hint text comes from app_nshow in the same msg object before the
                        // dialog is shown, so the dialog opens with the server text already in
                        // place.
                        updateDialog.hintText.setText2(StringValues.toStringOf(JsonUtils.getValue(message, "app_nshow")));
                        dialog.setCustomView4(updateDialog);
                        dialog.show7();
                        updateDialog.cancelButton.setClickable(true);
                        updateDialog.cancelButton.setClickListener(new ViewComponent.ClickListener() {
                            @Override
                            public void dispatch() {
                                dialog.dismiss4();
                            }
                        });
                        updateDialog.updateButton.setClickable(true);
                        // The update button opens the app_nurl address from the captured msg
                        // object; it does not dismiss the dialog, only cancel does.
                        updateDialog.updateButton.setClickListener(new ViewComponent.ClickListener() {
                            @Override
                            public void dispatch() {
                                ActivityNavigator.openUrl(SettingsPage.this, StringValues.toStringOf(JsonUtils.getValue(message, "app_nurl")));
                            }
                        });
                    }
                } else {
                    // On a non-200 code the whole "msg" value is shown as text, so the server is
                    // expected to put a readable message there in that case.
                    ToastUtil.showToast(SettingsPage.this, StringValues.toStringOf(JsonUtils.getValue(parsed, "msg")));
                }
            }
        });
    }
}
