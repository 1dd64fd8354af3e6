/*
 * Startup screen that builds a logo-and-title layout with a skip label, then on entry installs
 * crash logging, adds a desktop shortcut and picks a route. If the permission marker file under
 * the app's external files directory is missing, it shows a usage dialog that cannot be cancelled.
 * Otherwise it makes sure the three config files exist under the toolbox directory, runs the login
 * check, and opens HomeForm either at once or after a countdown. onPermissionResult writes the
 * marker and then takes the same config, login and HomeForm path. The static paths feed
 * ensureConfigFiles and mergeFunctionList.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.AppPathUtils;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.DateUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.ListUtils;
import app.ui.list.RelativeContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.SystemInfo;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.base.CountDownHelper;
import app.util.base.ObjectListUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.navigation.pager.AlertDialog;
public class SplashPage extends BaseActivity {

    public static int counter1 = 0;
    public static int counter2 = 0;
    public static int counter3 = 0;
    public static int counter4 = 0;
    public static int counter5 = 0;
    public static int counter6 = 0;
    public static boolean firstRunDone = false;
    // Named parts of the palette above, set with it by ThemeHelper.applyThemeColors.
    public static int primaryColor, themeColor, accentColor, deepColor, statusFlag, ColorHighlight;
    public static int titleColor, accentTextColor, buttonTextColor, ColorOnPrimary;
    public static int backgroundColor, ColorSurface, ColorBorder, cardColor, panelColor, ColorCardSurface;
    public static int textColor, subtitleColor, foregroundColor, iconColor, ColorIcon;
    public static boolean statusBarDark = false;
    public static boolean navigationBarHidden = false;

    // Paths used by the startup flow
    public static String toolboxDir = SystemInfo.getExternalStoragePath() + "/工具箱";
    /**
     * Static initializers run in textual order, so toolboxDir must stay declared above these two
     * paths. Because they reference it by class name, moving it below would still compile, but
     * they would be built from null.
     */
    public static String functionListPath = SplashPage.toolboxDir + "/confi/FunctionList.json";
    public static String collectionPath = SplashPage.toolboxDir + "/confi/Collection.json";
    public static String cachedVersion = "";
    public static String cachedPath = "";
    public static boolean permissionGranted = false;
    public static boolean navigated = false;

    /**
     * The view fields are null until onInit builds them. onEnter and startSkipCountdown use
     * toolNameLabel and skipLabel, so onInit has to run first.
     */
    public AbsoluteContainer rootLayout;
    public RelativeContainer mainPanel;
    public LinearContainer headerPanel;
    public LinearContainer titlePanel;
    public ImageDisplayView logoIcon;
    public LinearContainer toolPanel;
    public LinearContainer toolIconPanel;
    public CardContainer toolIconFrame;
    public ImageDisplayView toolIcon;
    public LinearContainer toolTextPanel;
    public TextComponent toolNameLabel;
    public TextComponent toolDescLabel;
    public LinearContainer shortcutPanel;
    public ImageDisplayView shortcutIcon;
    public LinearContainer skipPanel;
    public TextComponent skipLabel;

    @Override
    public void onInit() {

        // The root holds mainPanel, which in turn holds three children: the vertical headerPanel
        // (logo area above the tool row), shortcutPanel with its image, and skipPanel holding
        // skipLabel.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        mainPanel = new RelativeContainer(this);
        headerPanel = new LinearContainer(this);
        titlePanel = new LinearContainer(this);
        logoIcon = new ImageDisplayView(this);
        toolPanel = new LinearContainer(this);
        toolIconPanel = new LinearContainer(this);
        toolIconFrame = new CardContainer(this);
        toolIcon = new ImageDisplayView(this);
        toolTextPanel = new LinearContainer(this);
        toolNameLabel = new TextComponent(this);
        toolDescLabel = new TextComponent(this);
        shortcutPanel = new LinearContainer(this);
        shortcutIcon = new ImageDisplayView(this);
        skipPanel = new LinearContainer(this);
        skipLabel = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(mainPanel);

        mainPanel.setWidth(-1);
        mainPanel.setHeight(-1);
        mainPanel.addComponent(headerPanel);

        headerPanel.setWidth(-1);
        headerPanel.setHeight(-1);
        headerPanel.setVertical(true);

        headerPanel.addComponent(titlePanel);
        titlePanel.setWidth(-1);
        titlePanel.setHeight(-1);
        // titlePanel gets weight 1.0 in the vertical header while toolPanel below it is fixed at
        // 100dp, so the logo area takes whatever height is left.
        headerPanel.setChildGravity(titlePanel, 17);
        headerPanel.setChildWeight(titlePanel, 1.0);

        titlePanel.addComponent(logoIcon);
        logoIcon.setWidth(-1);
        logoIcon.setHeight(-1);
        logoIcon.setImageResId(R.drawable.rn_11568);
        logoIcon.setAdjustViewBounds2(true);
        logoIcon.setScaleTypeIndex(0);

        headerPanel.addComponent(toolPanel);
        toolPanel.setWidth(-1);
        toolPanel.setHeightDp(100);

        // The tool row is a 100dp icon column beside a text column; the text column's weight of
        // 1.0 lets it take the remaining width.
        toolPanel.addComponent(toolIconPanel);
        toolIconPanel.setContentGravity(17);
        toolIconPanel.setWidthDp(100);
        toolIconPanel.setHeight(-1);

        toolIconPanel.addComponent(toolIconFrame);
        toolIconFrame.setWidthDp(55);
        toolIconFrame.setHeightDp(55);
        toolIconFrame.setCornerRadius(30);
        toolIconFrame.setCardElevation2(0);

        toolIconFrame.addComponent(toolIcon);
        toolIcon.setWidth(-1);
        toolIcon.setHeight(-1);
        toolIcon.setImageResId(R.drawable.rn_11569);

        toolPanel.addComponent(toolTextPanel);
        toolTextPanel.setWidth(-1);
        toolTextPanel.setHeight(-1);
        toolPanel.setChildWeight(toolTextPanel, 1.0);
        toolTextPanel.setContentGravity(16);
        toolTextPanel.setVertical(true);

        toolTextPanel.addComponent(toolNameLabel);
        toolNameLabel.setWidth(-1);
        toolNameLabel.setText2("会点工具箱");
        toolNameLabel.setTextSize2(18);
        toolNameLabel.setItalic(true);
        toolNameLabel.setTextColor2(-13092808);

        toolTextPanel.addComponent(toolDescLabel);
        toolDescLabel.setWidth(-1);
        // Margins are set through the parent panel with the child as an argument, as everywhere
        // else in this layout.
        toolTextPanel.setMarginTop(toolDescLabel, 5);
        toolDescLabel.setText2("会点工具箱给你不一样的体验 ！！！");

        // shortcutPanel fills mainPanel and holds only the fixed-size shortcut image, which right
        // and bottom margins keep away from the edge.
        mainPanel.addComponent(shortcutPanel);
        shortcutPanel.setContentGravity(80);
        shortcutPanel.setWidth(-1);
        shortcutPanel.setHeight(-1);

        shortcutPanel.addComponent(shortcutIcon);
        shortcutIcon.setImageResId(R.drawable.rn_11570);
        shortcutIcon.setWidthDp(80);
        shortcutIcon.setHeightDp(100);
        shortcutPanel.setMarginRight(shortcutIcon, 20);
        shortcutPanel.setMarginBottom(shortcutIcon, 200);

        mainPanel.addComponent(skipPanel);
        skipPanel.setWidth(-1);
        skipPanel.setHeightDp(100);
        skipPanel.setContentGravity(8388629);

        skipPanel.addComponent(skipLabel);
        // This 0dp width is replaced by setWidth(-2) a few lines below; the later call decides the
        // label's width.
        skipLabel.setWidthDp(0);
        skipLabel.setHeightDp(30);
        skipLabel.setGravity2(17);
        skipPanel.setMarginLeft(skipLabel, 20);
        skipLabel.setWidth(-2);
        skipLabel.setPaddingLeftDp(10);
        skipLabel.setPaddingRightDp(10);
        // Starting text. Only startSkipCountdown's tick listener changes it, so it stays as it is
        // when the usage guide or the immediate HomeForm route is taken.
        skipLabel.setText2("跳过：3s");

    }

    @Override
    public void onEnter() {
        // Crash log file under the toolbox directory, named by the current time
        CrashReporter.install(this, SplashPage.toolboxDir + "/异常日志/崩溃异常------" + DateUtils.formatDate(DateUtils.currentTime(), "yyyy年MM月dd日HH时mm分") + ".log");
        // The title bar and status bar are hidden and the screen is kept on before the route is
        // chosen, so these settings apply on every path.
        ActivityNavigator.setTitleBarVisible3(this, false);
        ActivityNavigator.setStatusBarVisible(this, false);
        ActivityNavigator.setKeepScreenOn(this, true);
        toolNameLabel.setFont("1.ttf");
        // Gives the skip label a rounded background with the same radius of 30.0 on all four
        // corners.
        RoundedBackgrounds.setRoundedColorBackground(skipLabel, 1122023351, 30.0, 30.0, 30.0, 30.0);
        // The shortcut is requested on every entry and before the route check, so it is also
        // requested on first launch.
        addShortVideoEntry();
        // No permission marker yet: show the usage guide first
        if (!FileUtils.exists(AppPathUtils.externalFilesPath(this, "") + "/data/权限.data")) {
            SplashPage.this.showUsageGuide();
        } else {
            // With the marker present, the config files come first, so mergeFunctionList and the
            // login check finish before any navigation. After that, AppConfig.splashCountdown
            // decides: true opens HomeForm at once, and false starts the skip countdown.
            ensureConfigFiles();
            LoginHelper.checkLogin(this);
            if (AppConfig.splashCountdown) {
                ActivityNavigator.newActivity(this, HomeForm.class);
                finish();
            } else {
                startSkipCountdown();
            }
        }
    }

    // Add the short-video parsing desktop shortcut
    public final void addShortVideoEntry() {
        // Passes icon rn_3840, id 菜单1 and label 短视频解析 to ShortcutHelper, with VideoParseActivity2
        // as the target page.
        ShortcutHelper.createShortcut(this, R.drawable.rn_3840, "菜单1", "短视频解析", VideoParseActivity2.class);
    }

    /**
     * Counts 4000 ms in 1000 ms steps. Each tick writes the remaining time, formatted by
     * SecondsFormatter, into skipLabel; the finish listener opens HomeForm and closes this page.
     */
    public final void startSkipCountdown() {
        final CountDownHelper countDown = new CountDownHelper();
        countDown.start2(4000L, 1000L);
        countDown.setOnTickListener(new CountDownHelper.TickListener() {
            @Override
            public void dispatch(long sub) {
                SplashPage.this.skipLabel.setText2("跳过：" + SecondsFormatter.formatSeconds(sub));
            }
        });
        countDown.setOnFinishListener(new CountDownHelper.FinishListener() {
            @Override
            public void dispatch() {
                ActivityNavigator.newActivity(SplashPage.this, HomeForm.class);
                SplashPage.this.finish();
            }
        });
        // Tapping the label cancels the countdown and then takes the same HomeForm route as the
        // finish listener, so the user can leave early.
        skipLabel.setClickable(true);
        skipLabel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                countDown.cancel();
                ActivityNavigator.newActivity(SplashPage.this, HomeForm.class);
                SplashPage.this.finish();
            }
        });
    }

    /**
     * Each of the three files is checked on its own, so a missing one is restored without touching
     * the others, and a toast reports each file written. confi.json and FunctionList.json are
     * copied from assets, while Collection.json starts as an empty JSON array.
     */
    public final void ensureConfigFiles() {
        if (!FileUtils.exists(toolboxDir + "/confi/confi.json")) {
            FileUtils.copyAsset(this, "通用/配置.json", toolboxDir + "/confi/confi.json");
            ToastUtil.showToast(this, "写出配置文件一文件配置成功");
        }
        if (!FileUtils.exists(functionListPath)) {
            FileUtils.copyAsset(this, "功能/FunctionList.json", functionListPath);
            ToastUtil.showToast(this, "写出配置文件二成功");
        } else {
            // Only an existing function list is merged; a freshly copied one already matches the
            // bundled asset.
            mergeFunctionList();
        }
        if (!FileUtils.exists(collectionPath)) {
            FileUtils.writeText(collectionPath, "[]");
            ToastUtil.showToast(this, "写出配置文件三成功");
        }
    }

    // When the bundled function list has a different version, carry the user's
    // deletable entries over into it and write it back
    public final void mergeFunctionList() {
        JSONArray resultItems;
        JSONObject resultGroup;
        JSONObject assetGroup;
        ArrayList<Object> groupKeys;
        new ArrayList<>();
        new ArrayList<>();
        // Both files are parsed in full as UTF-8, with result as the user's copy and assets as the
        // bundled one. Nothing happens unless their 版本 values differ.
        JSONObject result = JsonUtils.parseObject(FileUtils.readText(functionListPath, "UTF-8"));
        JSONObject assets = JsonUtils.parseObject(FileUtils.readAsset(this, "功能/FunctionList.json", "UTF-8"));
        if (StringHelper.notEqualsSafe((String) JsonUtils.getValue(result, "版本"), (String) JsonUtils.getValue(assets, "版本"))) {
            ArrayList resultDiff = ListUtils.toArrayList(JsonUtils.keys(result));
            // Walks every top-level key except 版本; the loop condition is i < size written as a
            // negation.
            for (int i = 0; !(ObjectListUtils.sizeOf(resultDiff) <= i); i++) {
                if (StringHelper.notEqualsSafe(StringValues.toStringOf(ObjectListUtils.getItem(resultDiff, i)), "版本")) {
                    if (JsonUtils.hasKey(assets, StringValues.toStringOf(ObjectListUtils.getItem(resultDiff, i)))) {
                        resultGroup = (JSONObject) JsonUtils.getValue(result, StringValues.toStringOf(ObjectListUtils.getItem(resultDiff, i)));
                        // The group is looked up by the same key in the bundled list, which the
                        // check above guarantees holds it.
                        assetGroup = (JSONObject) JsonUtils.getValue(assets, StringValues.toStringOf(ObjectListUtils.getItem(resultDiff, i)));
                        // Inside a group, every key except 可见 is treated as holding a JSONArray of
                        // items.
                        groupKeys = ListUtils.toArrayList(JsonUtils.keys(resultGroup));
                        for (int j = 0; !(ObjectListUtils.sizeOf(groupKeys) <= j); j++) {
                            if (StringHelper.notEqualsSafe(StringValues.toStringOf(ObjectListUtils.getItem(groupKeys, j)), "可见")) {
                                resultItems = (JSONArray) JsonUtils.getValue(resultGroup, StringValues.toStringOf(ObjectListUtils.getItem(groupKeys, j)));
                                JSONArray assetItems = (JSONArray) JsonUtils.getValue(assetGroup, StringValues.toStringOf(ObjectListUtils.getItem(groupKeys, j)));
                                // A list that the bundled group lacks is created empty and
                                // attached under the same key, so user items can still be appended
                                // to it.
                                if (assetItems == null) {
                                    assetItems = new JSONArray();
                                    JsonUtils.put(assetGroup, StringValues.toStringOf(ObjectListUtils.getItem(groupKeys, j)), assetItems);
                                }
                                for (int k = 0; JsonArrayUtils.length(resultItems) != k; k++) {
                                    // Only items whose 可删除 is true are carried over. Each is
                                    // rebuilt with the five fields 名称, 可删除, 页面, 链接 and 字体颜色, and
                                    // its other fields are not copied. The notice is shown once
                                    // per carried item. Example: a user array of three items with
                                    // two marked 可删除 adds those two to the end of the matching
                                    // bundled array.
                                    if ((Boolean) JsonUtils.getValue(JsonArrayUtils.getObject(resultItems, k), "可删除")) {
                                        ActivityNavigator.showNotice(this, "更新功能，载入功能成功！", false);
                                        JSONObject mergedItem = new JSONObject();
                                        JsonUtils.put(mergedItem, "名称", StringValues.toStringOf(JsonUtils.getValue(JsonArrayUtils.getObject(resultItems, k), "名称")));
                                        JsonUtils.put(mergedItem, "可删除", JsonUtils.getRawValue(JsonArrayUtils.getObject(resultItems, k), "可删除"));
                                        JsonUtils.put(mergedItem, "页面", JsonUtils.getRawValue(JsonArrayUtils.getObject(resultItems, k), "页面"));
                                        JsonUtils.put(mergedItem, "链接", StringValues.toStringOf(JsonUtils.getValue(JsonArrayUtils.getObject(resultItems, k), "链接")));
                                        JsonUtils.put(mergedItem, "字体颜色", StringValues.toStringOf(JsonUtils.getValue(JsonArrayUtils.getObject(resultItems, k), "字体颜色")));
                                        JsonArrayUtils.append(assetItems, mergedItem);
                                    }
                                }
                            }
                        }
                    } else {
                        // A user group that the bundled list lacks is only reported. Because the
                        // bundled object is what gets written, that group is dropped from the
                        // file.
                        ActivityNavigator.showNotice(this, StringValues.toStringOf(ObjectListUtils.getItem(resultDiff, i)) + "不存在@", false);
                    }
                }
            }
            // The bundled object, now holding the carried items, replaces the user's file. Its new
            // 版本 keeps the merge from running again until the bundled version changes.
            JsonUtils.write(assets, functionListPath);
        }
    }

    /**
     * The usage dialog is built from AgreementDialog and made non-cancelable, so it cannot be
     * dismissed by cancelling. Both link texts open UserAgreementActivity, and line4Text opens
     * PrivacyPolicyPage.
     */
    public final void showUsageGuide() {
        AlertDialog dialog = new AlertDialog();
        AgreementDialog agreementView = new AgreementDialog(this);
        dialog.setCustomView3(agreementView);
        dialog.setStyle2(3);
        dialog.setTitle3("使用说明");
        dialog.setCancelable3(false);
        dialog.show6();

        agreementView.linkText1.setClickable(true);
        agreementView.linkText1.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                ActivityNavigator.newActivity(SplashPage.this, UserAgreementActivity.class);
            }
        });
        agreementView.linkText2.setClickable(true);
        agreementView.linkText2.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                ActivityNavigator.newActivity(SplashPage.this, UserAgreementActivity.class);
            }
        });
        agreementView.line4Text.setClickable(true);
        agreementView.line4Text.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                ActivityNavigator.newActivity(SplashPage.this, PrivacyPolicyPage.class);
            }
        });
        agreementView.agreeButton.setClickable(true);
        agreementView.agreeButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Agreeing saves the agreement value 1 and calls enterHome. It does not write the
                // permission marker; in this class only onPermissionResult creates it.
                ActivityNavigator.saveAgreement(SplashPage.this, 1);
                ActivityNavigator.enterHome(SplashPage.this);
            }
        });
        agreementView.disagreeButton.setClickable(true);
        agreementView.disagreeButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Disagreeing closes every page and then exits the app.
                ActivityNavigator.closeAllPages(SplashPage.this);
                AppInfo.exitApp();
            }
        });

    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each grant result code is shown as a notice before routing.
        for (int i = 0; i < grantResults.length; i++) {
            ActivityNavigator.showNotice(this, grantResults[i], false);
        }
        // Both branches end the same way: config files, login check, HomeForm, finish. The else
        // branch first writes the permission marker, so the next onEnter skips the usage guide.
        if (FileUtils.exists(AppPathUtils.externalFilesPath(this, "") + "/data/权限.data")) {
            ensureConfigFiles();
            LoginHelper.checkLogin(this);
            ActivityNavigator.newActivity(this, HomeForm.class);
            finish();
        } else {
            FileUtils.writeText(AppPathUtils.externalFilesPath(this, "") + "/data/权限.data", "煞笔");
            ensureConfigFiles();
            LoginHelper.checkLogin(this);
            ActivityNavigator.newActivity(this, HomeForm.class);
            finish();
        }
    }
}
