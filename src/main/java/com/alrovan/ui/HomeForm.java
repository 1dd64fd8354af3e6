/*
 * Builds and runs the main screen: a four-page tab pager above a fixed bottom bar of four
 * icon-and-label tabs. onInit creates the pages and the view tree. onEnter then sets window style
 * and colors, binds tab clicks, adds pages in the order that tab indices 0 to 3 assume, and starts
 * the update check and the last-used notice. Clicks call selectTab, and the listener from
 * highlightTabs recolors icons and shows only the active label. Static fields on SplashPage and
 * AppConfig supply colors, flags and the last-used entry, and the notice callback and
 * onScreenResumed write back to SplashPage.
 */
package com.alrovan.ui;

import org.json.JSONObject;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.AppPathUtils;
import app.ui.list.BaseActivity;
import app.ui.list.ViewComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.TabPagerView;
import app.ui.list.TextComponent;
import app.ui.list.DateUtils;
import app.util.base.ClassLoaderUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.navigation.pager.CustomDialogWrapper;
import app.navigation.pager.DialogThemes;
import app.navigation.pager.PopTipWrapper;
public class HomeForm extends BaseActivity {

    public RelativeContainer rootLayout;
    public LinearContainer mainPanel;
    public LinearContainer headerPanel;
    public TabPagerView tabPager;
    public LinearContainer gridPanel;
    public LinearContainer menuBar;
    public LinearContainer homeTab;
    public ImageDisplayView homeIcon;
    public TextComponent homeLabel;
    public LinearContainer functionBar;
    public LinearContainer functionTab;
    public ImageDisplayView functionIcon;
    public TextComponent functionLabel;
    public LinearContainer favoriteBar;
    public LinearContainer favoriteTab;
    public ImageDisplayView favoriteIcon;
    public TextComponent favoriteLabel;
    public LinearContainer profileBar;
    public LinearContainer profileTab;
    public ImageDisplayView profileIcon;
    public TextComponent profileLabel;
    /**
     * Set to this activity in onEnter, and passed to newActivity by the last-used notice callback.
     */
    public HomeForm homeForm;
    /**
     * Page objects for pager positions 0 to 3, in this field order. They are created in onInit and
     * added to tabPager in onEnter.
     */
    public HomePage3 bannerModule;
    public ToolListPage noticeModule;
    public BackupView updateModule;
    public UserCenterView settingsModule;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * shows the hint whenever the current time is above 2000 ms.
     */
    public long lastBackPressTime = 0L;

    @Override
    public void onInit() {
        // The four pages are built before the layout so they exist when onEnter adds them to the
        // pager; each receives this activity.
        bannerModule = new HomePage3(HomeForm.this);
        noticeModule = new ToolListPage(HomeForm.this);
        updateModule = new BackupView(HomeForm.this);
        settingsModule = new UserCenterView(HomeForm.this);
        setLayout(rootLayout = new RelativeContainer(this));
        mainPanel = new LinearContainer(this);
        headerPanel = new LinearContainer(this);
        tabPager = new TabPagerView(this);
        gridPanel = new LinearContainer(this);
        menuBar = new LinearContainer(this);
        homeTab = new LinearContainer(this);
        homeIcon = new ImageDisplayView(this);
        homeLabel = new TextComponent(this);
        functionBar = new LinearContainer(this);
        functionTab = new LinearContainer(this);
        functionIcon = new ImageDisplayView(this);
        functionLabel = new TextComponent(this);
        favoriteBar = new LinearContainer(this);
        favoriteTab = new LinearContainer(this);
        favoriteIcon = new ImageDisplayView(this);
        favoriteLabel = new TextComponent(this);
        profileBar = new LinearContainer(this);
        profileTab = new LinearContainer(this);
        profileIcon = new ImageDisplayView(this);
        profileLabel = new TextComponent(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        // Layout tree: rootLayout holds the vertical mainPanel, whose two children are
        // headerPanel, which wraps the pager, and gridPanel, which holds the tab bar.
        rootLayout.addComponent(mainPanel);
        mainPanel.setWidth(-1);
        mainPanel.setHeight(-1);
        mainPanel.setVertical(true);
        mainPanel.addComponent(headerPanel);
        headerPanel.setWidth(-1);
        headerPanel.setHeight(-1);
        // Weight 1.0 on headerPanel lets it take the vertical share beside the fixed 60 dp
        // gridPanel, which is added after it and so sits below.
        mainPanel.setChildWeight(headerPanel, 1.0);
        headerPanel.addComponent(tabPager);
        tabPager.setWidth(-1);
        tabPager.setHeight(-1);
        tabPager.setId(6);
        tabPager.setElevation(0);
        mainPanel.addComponent(gridPanel);
        gridPanel.setWidth(-1);
        // Bottom bar with a fixed 60 dp height and elevation 19. Each of its four children gets
        // weight 1.0, so they split the width equally.
        gridPanel.setHeightDp(60);
        gridPanel.setElevation(19);
        gridPanel.addComponent(menuBar);
        menuBar.setWidth(-1);
        menuBar.setHeight(-1);
        menuBar.setContentGravity(17);
        gridPanel.setChildWeight(menuBar, 1.0);
        // Each tab repeats one pattern: a weighted bar in gridPanel, a vertical clickable tab with
        // ripple, a 25 dp icon with 2 below it, and a label with 10 on each side.
        menuBar.addComponent(homeTab);
        homeTab.setVertical(true);
        homeTab.setContentGravity(17);
        homeTab.setPaddingDp(3);
        homeTab.setForegroundRipple(true);
        homeTab.addComponent(homeIcon);
        homeIcon.setWidthDp(25);
        homeIcon.setHeightDp(25);
        homeTab.setMarginBottom(homeIcon, 2);
        homeIcon.setImageResId(R.drawable.ic_home);
        homeIcon.setScaleTypeIndex(0);
        homeIcon.setElevation(42);
        homeTab.addComponent(homeLabel);
        homeLabel.setText2("首页");
        homeLabel.setWidth(-2);
        homeTab.setMarginRight(homeLabel, 10);
        homeTab.setMarginLeft(homeLabel, 10);
        // Only homeLabel starts visible, matching page 0. The other labels start hidden, and
        // highlightTabs sets all four on every page change.
        homeLabel.setVisible(true);
        homeLabel.setElevation(41);
        gridPanel.addComponent(functionBar);
        functionBar.setWidth(-1);
        functionBar.setHeight(-1);
        functionBar.setContentGravity(17);
        gridPanel.setChildWeight(functionBar, 1.0);
        functionBar.addComponent(functionTab);
        functionTab.setVertical(true);
        functionTab.setContentGravity(17);
        functionTab.setPadding(2);
        functionTab.setForegroundRipple(true);
        functionTab.addComponent(functionIcon);
        functionIcon.setWidthDp(25);
        functionIcon.setHeightDp(25);
        functionIcon.setImageResId(R.drawable.ic_function);
        functionIcon.setScaleTypeIndex(0);
        functionTab.setMarginBottom(functionIcon, 2);
        functionTab.addComponent(functionLabel);
        functionLabel.setText2("功能");
        functionLabel.setWidth(-2);
        functionTab.setMarginRight(functionLabel, 10);
        functionTab.setMarginLeft(functionLabel, 10);
        functionLabel.setVisible(false);
        gridPanel.addComponent(favoriteBar);
        favoriteBar.setWidth(-1);
        favoriteBar.setHeight(-1);
        favoriteBar.setContentGravity(17);
        gridPanel.setChildWeight(favoriteBar, 1.0);
        favoriteBar.addComponent(favoriteTab);
        favoriteTab.setVertical(true);
        favoriteTab.setContentGravity(17);
        favoriteTab.setPaddingDp(2);
        favoriteTab.setForegroundRipple(true);
        favoriteTab.addComponent(favoriteIcon);
        favoriteIcon.setWidthDp(25);
        favoriteIcon.setHeightDp(25);
        favoriteIcon.setImageResId(R.drawable.ic_favorite);
        favoriteTab.setMarginBottom(favoriteIcon, 2);
        favoriteTab.addComponent(favoriteLabel);
        favoriteLabel.setText2("收藏");
        favoriteLabel.setWidth(-2);
        favoriteTab.setMarginRight(favoriteLabel, 10);
        favoriteTab.setMarginLeft(favoriteLabel, 10);
        favoriteLabel.setVisible(false);
        gridPanel.addComponent(profileBar);
        profileBar.setWidth(-1);
        profileBar.setHeight(-1);
        profileBar.setContentGravity(17);
        gridPanel.setChildWeight(profileBar, 1.0);
        profileBar.addComponent(profileTab);
        profileTab.setVertical(true);
        profileTab.setContentGravity(17);
        profileTab.setPaddingDp(2);
        profileTab.setForegroundRipple(true);
        profileTab.addComponent(profileIcon);
        profileIcon.setWidthDp(25);
        profileIcon.setHeightDp(25);
        profileIcon.setImageResId(R.drawable.ic_profile);
        profileIcon.setScaleTypeIndex(0);
        profileTab.setMarginBottom(profileIcon, 2);
        profileTab.addComponent(profileLabel);
        profileLabel.setText2("我的");
        profileLabel.setWidth(-2);
        profileTab.setMarginRight(profileLabel, 10);
        profileTab.setMarginLeft(profileLabel, 10);
        profileLabel.setVisible(false);
    }

    @Override
    public void onEnter() {
        // Stored so that inner callbacks, such as the notice button, have this activity at hand.
        homeForm = HomeForm.this;
        ThemeHelper.applyThemeColors();
        // 设置窗口样式
        ActivityNavigator.setNoTitle(this, false);
        ActivityNavigator.setTransparentStatusBar(this, false);
        ActivityNavigator.setScreenOrientation(this, 1);
        // SplashPage.counter3 is used here as the window style and again below as the gridPanel
        // background color.
        ActivityNavigator.setWindowStyle(this, SplashPage.counter3);
        ActivityNavigator.setKeepScreenOn(this, SplashPage.firstRunDone);
        // Each tab click selects its pager page. The index it passes must match the order in which
        // pages are added below.
        homeTab.setClickable(true);
        homeTab.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                HomeForm.this.selectHome();
            }

        });
        functionTab.setClickable(true);
        functionTab.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                HomeForm.this.selectFunction();
            }

        });
        favoriteTab.setClickable(true);
        favoriteTab.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                HomeForm.this.selectFavorite();
            }

        });
        profileTab.setClickable(true);
        profileTab.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                HomeForm.this.selectProfile();
            }

        });
        // Add order fixes the pager positions: 0 bannerModule, 1 noticeModule, 2 updateModule, 3
        // settingsModule. These match selectHome through selectProfile and the highlightTabs
        // cases.
        tabPager.addPage(bannerModule);
        tabPager.addPage(noticeModule);
        tabPager.addPage(updateModule);
        tabPager.addPage(settingsModule);
        // counter1 is the active color and counter5 the inactive color for tab icons and labels.
        highlightTabs(SplashPage.counter1, SplashPage.counter5);
        // Both calls lead to UI later: the update dialog appears on a server reply, and the notice
        // appears when a last-used entry exists.
        checkUpdate();
        showLastUsedNotice();
        setGridBackground(SplashPage.counter3);
        setTabBackground(SplashPage.counter4);
        // On a day that ThemeHelper reports as a festival, the whole root view is turned grayscale
        // after all the colors above have been set.
        if ((ThemeHelper.isFestivalDay()) == true) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    public final void showLastUsedNotice() {
        // AppConfig.lastUsed holds the last entry. A 名称 equal to "没有" means there is none, and
        // nothing is shown.
        boolean isNotEmpty = !StringHelper.equalsSafe((String) JsonUtils.getValue(AppConfig.lastUsed, "名称"), "没有");
        if (isNotEmpty) {
            PopTipWrapper popTip = new PopTipWrapper();
            popTip.setStyle3(4);
            popTip.setMessage3("上次使用：" + StringValues.toStringOf(JsonUtils.getValue(AppConfig.lastUsed, "名称")));
            popTip.setButton2("打开");
            // The tip dismisses itself after 3000 ms unless its button is used first.
            popTip.setAutoDismiss(3000L);
            popTip.setMargin2(30, 0, 30, 60);
            // The theme follows night mode, so the tip matches the current light or dark look.
            if ((ThemeHelper.isNightMode()) == true) {
                popTip.setTheme2(DialogThemes.THEME_DARK);
            } else {
                popTip.setTheme2(DialogThemes.THEME_LIGHT);
            }
            // The button callback is attached right after showing and runs when 打开 is tapped.
            popTip.showConditionally(true);
            popTip.setButtonCallback(new PopTipWrapper.ButtonCallback() {

                @Override
                public boolean dispatch() {
                    // The 页面 flag picks the target. When true, the class named by 名称 in this app's
                    // package is opened; for a name X that is package plus ".X". When false, 名称
                    // and 链接 are handed to SplashPage and the 网络功能 class is opened.
                    boolean isPage = (boolean) JsonUtils.getValue(AppConfig.lastUsed, "页面");
                    if (isPage) {
                        Class clz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(HomeForm.this) + "." + JsonUtils.getValue(AppConfig.lastUsed, "名称"));
                        ActivityNavigator.newActivity(homeForm, clz);
                    } else {
                        // Both static fields are set before newActivity, so they are in place when
                        // the new screen starts.
                        SplashPage.cachedVersion = StringValues.toStringOf(JsonUtils.getValue(AppConfig.lastUsed, "名称"));
                        SplashPage.cachedPath = StringValues.toStringOf(JsonUtils.getValue(AppConfig.lastUsed, "链接"));
                        Class clz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(HomeForm.this) + "." + "网络功能");
                        ActivityNavigator.newActivity(homeForm, clz);
                    }
                    return true;
                }

            });
        }
    }

    @Override
    public void onScreenResumed() {
        // When the shared static flag SplashPage.navigated is true on resume, the page is rebuilt
        // by finishing and reopening HomeForm with request code 2. The flag is cleared first so
        // that the new instance's resume does not restart it again.
        if (SplashPage.navigated) {
            // 清除标记
            SplashPage.navigated = false;
            // 结束当前页面
            HomeForm.this.finish();
            // 重新打开主页
            ActivityNavigator.newActivityForResult(HomeForm.this, HomeForm.class, 2);
        }
    }

    /**
     * Tab click targets: each one selects a single pager position from 0 to 3, following the page
     * add order in onEnter.
     */
    private void selectHome() {
        tabPager.selectTab(0, true);
    }

    private void selectFunction() {
        tabPager.selectTab(1, true);
    }

    private void selectFavorite() {
        tabPager.selectTab(2, true);
    }

    private void selectProfile() {
        tabPager.selectTab(3, true);
    }

    /**
     * Colors the bottom tab bar; onEnter passes SplashPage.counter3.
     */
    public final void setGridBackground(int color) {
        gridPanel.setBackgroundColor4(color);
    }

    /**
     * Colors mainPanel, which holds both the pager area and the tab bar; onEnter passes
     * SplashPage.counter4.
     */
    public final void setTabBackground(int color) {
        mainPanel.setBackgroundColor4(color);
    }

    /**
     * Installs the pager's change listener. For each position it tints the matching icon with
     * activeColor and the rest with inactiveColor, colors the labels the same way, and shows only
     * the matching label. Positions other than 0 to 3 change nothing. For example, position 2
     * tints favoriteIcon and shows favoriteLabel, while the other three tabs are inactive and
     * their labels hidden. The colors are final parameters, so the listener keeps the values from
     * this call.
     */
    public final void highlightTabs(final int activeColor, final int inactiveColor) {
        tabPager.setTabChangeListener(new TabPagerView.TabChangeListener() {

            @Override
            public void dispatch(int position) {
                if (position == 0) {
                    ImageLoader.setTint(homeIcon.getImageDrawable(), activeColor);
                    ImageLoader.setTint(functionIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(favoriteIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(profileIcon.getImageDrawable(), inactiveColor);
                    homeLabel.setTextColor2(activeColor);
                    functionLabel.setTextColor2(inactiveColor);
                    favoriteLabel.setTextColor2(inactiveColor);
                    profileLabel.setTextColor2(inactiveColor);
                    homeLabel.setVisible(true);
                    functionLabel.setVisible(false);
                    favoriteLabel.setVisible(false);
                    profileLabel.setVisible(false);
                } else if (position == 1) {
                    ImageLoader.setTint(homeIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(functionIcon.getImageDrawable(), activeColor);
                    ImageLoader.setTint(favoriteIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(profileIcon.getImageDrawable(), inactiveColor);
                    homeLabel.setTextColor2(inactiveColor);
                    functionLabel.setTextColor2(activeColor);
                    favoriteLabel.setTextColor2(inactiveColor);
                    profileLabel.setTextColor2(inactiveColor);
                    homeLabel.setVisible(false);
                    functionLabel.setVisible(true);
                    favoriteLabel.setVisible(false);
                    profileLabel.setVisible(false);
                } else if (position == 2) {
                    ImageLoader.setTint(homeIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(functionIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(favoriteIcon.getImageDrawable(), activeColor);
                    ImageLoader.setTint(profileIcon.getImageDrawable(), inactiveColor);
                    homeLabel.setTextColor2(inactiveColor);
                    functionLabel.setTextColor2(inactiveColor);
                    favoriteLabel.setTextColor2(activeColor);
                    profileLabel.setTextColor2(inactiveColor);
                    homeLabel.setVisible(false);
                    functionLabel.setVisible(false);
                    favoriteLabel.setVisible(true);
                    profileLabel.setVisible(false);
                } else if (position == 3) {
                    ImageLoader.setTint(homeIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(functionIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(favoriteIcon.getImageDrawable(), inactiveColor);
                    ImageLoader.setTint(profileIcon.getImageDrawable(), activeColor);
                    homeLabel.setTextColor2(inactiveColor);
                    functionLabel.setTextColor2(inactiveColor);
                    favoriteLabel.setTextColor2(inactiveColor);
                    profileLabel.setTextColor2(activeColor);
                    homeLabel.setVisible(false);
                    functionLabel.setVisible(false);
                    favoriteLabel.setVisible(false);
                    profileLabel.setVisible(true);
                    // On the profile page only, after recoloring, a background thread reads 是否登录
                    // from AppConfig.userInfo and opens LoginActivity when it is false.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if ((boolean) JsonUtils.getValue(AppConfig.userInfo, "是否登录") == false) {
                                ActivityNavigator.newActivity(HomeForm.this, LoginActivity.class);
                            }
                        }

                    }).start();
                }
            }

        });
    }

    public final void checkUpdate() {
        // Runs only when AppConfig.autoUpdateCheck is set. It styles the update dialog with the
        // SplashPage colors, requests config for appCode from serverUrl, and handles the reply in
        // the listener.
        if (AppConfig.autoUpdateCheck == true) {
            // The loader, dialog and view are final so that the listeners below can use them.
            final TipLoader serverApi = new TipLoader();
            final CustomDialogWrapper dialog = new CustomDialogWrapper();
            final UpdateDialogView updateView = new UpdateDialogView(HomeForm.this);
            updateView.cardLayout.setBackgroundColor4(SplashPage.counter4);
            updateView.titleText.setTextColor2(SplashPage.counter5);
            updateView.hintText.setTextColor2(SplashPage.counter5);
            updateView.cancelButton.setTextColor2(SplashPage.counter5);
            updateView.updateButton.setTextColor2(SplashPage.counter1);
            serverApi.fetchConfig(AppConfig.serverUrl, AppConfig.appCode, false);
            serverApi.setIniListener(new TipLoader.IniListener() {

                @Override
                public void dispatch(String response) {
                    // 仅处理以 { 或 [ 开头的返回内容
                    boolean isJsonObject = StringHelper.equalsSafe(StringHelper.truncate(response, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(response, 1), "[");
                    if (isJsonObject) {
                        JSONObject object = JsonUtils.parseObject(response);
                        // code is compared as text, so a reply passes when its code reads as "200"
                        // in string form.
                        boolean codeFine = StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(object, "code")), "200");
                        if (codeFine) {
                            // On success msg is read as an object holding the version fields; in
                            // the failure branch the same key is shown as text.
                            final JSONObject msg = (JSONObject) JsonUtils.getValue(object, "msg");
                            // Any version string that differs from AppConfig.appVersion counts as
                            // new, so a lower server version also shows the dialog. A reply
                            // carrying exactly appVersion shows nothing.
                            boolean isNewVersion = StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.getValue(msg, "app_bb")), AppConfig.appVersion);
                            if (isNewVersion) {
                                // app_nshow goes into the hint text, while app_nurl is read only
                                // when the update button is tapped.
                                updateView.hintText.setText2(StringValues.toStringOf(JsonUtils.getValue(msg, "app_nshow")));
                                dialog.setCustomView4(updateView);
                                dialog.show7();
                                // Button handlers are attached after show. Cancel only dismisses
                                // the dialog; update opens the URL and does not dismiss it.
                                updateView.cancelButton.setClickable(true);
                                updateView.cancelButton.setClickListener(new ViewComponent.ClickListener() {

                                    @Override
                                    public void dispatch() {
                                        dialog.dismiss4();
                                    }

                                });
                                updateView.updateButton.setClickable(true);
                                updateView.updateButton.setClickListener(new ViewComponent.ClickListener() {

                                    @Override
                                    public void dispatch() {
                                        ActivityNavigator.openUrl(HomeForm.this, StringValues.toStringOf(JsonUtils.getValue(msg, "app_nurl")));
                                    }

                                });
                            }
                        } else {
                            // A non-200 reply shows its msg field as a toast, while a reply not
                            // starting with { or [ is ignored with no message.
                            ToastUtil.showToast(HomeForm.this, StringValues.toStringOf(JsonUtils.getValue(object, "msg")));
                        }
                    }
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this page directly; every press goes through the double-press check.
        exitOnDoubleBack();
    }

    /**
     * <b>功能描述：</b>两次按下返回键间隔不超过2秒则退出，否则提示再按一次退出。
     */
    public final void exitOnDoubleBack() {
        // With lastBackPressTime at T, a press at T+1500 exits, and so does a press at T+2000
        // because the test is strictly greater. A press at T+2500 shows the hint again.
        if (DateUtils.currentMillis() - lastBackPressTime > 2000L) {
            ToastUtil.showToast(HomeForm.this, "再按一次退出");
            // Only presses that show the hint move the timestamp, so the exit window is measured
            // from the last hint.
            lastBackPressTime = DateUtils.currentMillis();
        } else {
            // 退出APP
            AppInfo.exitApp();
        }
    }

}
