/*
 * Shows the device's installed apps as a two-column grid and lets the user view details, open the
 * app menu or copy an app's APK. onInit builds the view tree: a coordinator holding a collapsing
 * app bar and the recycler list. The app bar has a pinned toolbar and a row of three icon buttons.
 * onEnter wires the handlers, then reads every package on a background thread into thirteen
 * parallel lists. After that it hands over to onDataLoaded on the UI thread, which attaches the
 * adapter. Colors come from static SplashPage values and are applied both to the bar and to each
 * card as it is bound.
 */
package com.alrovan.ui;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import java.util.ArrayList;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppActions;
import app.ui.list.AppBootstrap;
import app.ui.list.AppInfoUtil;
import app.ui.list.AppPathUtils;
import app.ui.list.AppResourceUtil;
import app.ui.list.BaseActivity;
import app.ui.list.LayoutScreen;
import app.ui.list.ColorUtils;
import app.ui.list.DateUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.PackageInfoUtil;
import app.ui.list.PackageQuery;
import app.ui.list.ViewComponent;
import app.util.base.ObjectListUtils;
import app.util.text.StringValues;
import app.navigation.pager.AppBarComponent;
import app.navigation.pager.CollapsingToolbarComponent;
import app.navigation.pager.CoordinatorWrapper;
import app.navigation.pager.ToolbarView;
import app.recycler.RecyclerImageLoader;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
import app.recycler.StaggeredGridHolder;
public class 应用管理 extends BaseActivity {
    public CoordinatorWrapper rootLayout;
    public AppBarComponent contentLayout;
    public CollapsingToolbarComponent titleBar;
    public ToolbarView titleLabel;
    public LinearContainer actionBar;
    public LinearContainer backButton;
    public ImageDisplayView backIcon;
    public LinearContainer spacer;
    public LinearContainer middleButton;
    public ImageDisplayView middleIcon;
    public LinearContainer helpButton;
    public ImageDisplayView helpIcon;
    public RecyclerView2 appList;
    /**
     * Created in onInit; dismissed in onDataLoaded once the package lists are filled.
     */
    public LoadingDialogView loader;
    public StaggeredGridHolder adapter;
    /**
     * Starts as an empty array, so packages.length is 0 until the loading thread replaces it in
     * onEnter.
     */
    public PackageInfo[] packages = new PackageInfo[0];
    /**
     * Builds cells through createViewHolder and fills them through bindViewHolder, via the
     * dispatchers registered in onEnter.
     */
    public ItemAdapter listAdapter = new ItemAdapter();
    /**
     * The lists from here down are parallel: entry i of each one describes packages[i], because
     * the loading loop appends exactly one value to every list per package.
     */
    public ArrayList<Object> appNames = new ArrayList<Object>();
    public ArrayList<Object> appIcons = new ArrayList<Object>();
    public ArrayList<Object> appPaths = new ArrayList<Object>();// 显示为：安装包大小
    public ArrayList<Object> appVersions = new ArrayList<Object>();
    public ArrayList<Object> appPackageNames = new ArrayList<Object>();
    public ArrayList<Object> appFlags = new ArrayList<Object>();// 显示为：清单版本代码
    public ArrayList<Object> appDataDirs = new ArrayList<Object>();// 显示为：目标SDK版本
    public ArrayList<Object> appSystemFlags = new ArrayList<Object>();// 显示为：最低SDK版本
    public ArrayList<Object> installTimes = new ArrayList<Object>();
    public ArrayList<Object> appPackageFiles = new ArrayList<Object>();// 显示为：数据存储目录1
    public ArrayList<Object> appSourceDirs = new ArrayList<Object>();// 显示为：数据存储目录2
    public ArrayList<Object> appApkPaths = new ArrayList<Object>();// 显示为：Apk安装路径
    public ArrayList<Object> updateTimes = new ArrayList<Object>();

    @Override
    public void onInit() {
        // 初始化加载控件
        loader = new LoadingDialogView(this);
    // 初始化列表布局管理器
        adapter = new StaggeredGridHolder(this);

        // The trailing //1.x tags give each view's position in the tree, for example 1.1.1.2.3 is
        // the third child of the icon row.
        setLayout(rootLayout = new CoordinatorWrapper(this));//1

        contentLayout = new AppBarComponent(this);//1.1
        titleBar = new CollapsingToolbarComponent(this);//1.1.1
        titleLabel = new ToolbarView(this);//1.1.1.1
        actionBar = new LinearContainer(this);//1.1.1.2
        backButton = new LinearContainer(this);//1.1.1.2.1
        backIcon = new ImageDisplayView(this);//1.1.1.2.1.1
        spacer = new LinearContainer(this);//1.1.1.2.2
        middleButton = new LinearContainer(this);//1.1.1.2.3
        middleIcon = new ImageDisplayView(this);//1.1.1.2.3.1
        helpButton = new LinearContainer(this);//1.1.1.2.4
        helpIcon = new ImageDisplayView(this);//1.1.1.2.4.1
        appList = new RecyclerView2(this);//1.2

        rootLayout.setWidth(LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(LayoutParams.MATCH_PARENT);
        // -1 is the ARGB int for opaque white; setTopOffset later replaces it with a theme color.
        rootLayout.setBackgroundColor4(-1);

        rootLayout.addComponent(contentLayout);//1.1

        contentLayout.setWidth(LayoutParams.MATCH_PARENT);
        contentLayout.setHeight(LayoutParams.WRAP_CONTENT);

        // Lets the app bar extend under the status bar, which onEnter makes transparent.
        rootLayout.setChildFitsSystemWindows(contentLayout, true);

        contentLayout.addComponent(titleBar);//1.1.1

        titleBar.setWidth(LayoutParams.MATCH_PARENT);
        titleBar.setHeight(680);

        // These three flags on the collapsing bar tie its collapse to the list scrolling that
        // onEnter attaches.
        contentLayout.setScrollFlagScroll(titleBar, true);

        contentLayout.setEnterAlwaysCollapsed(titleBar, true);

        contentLayout.setSnap(titleBar, true);

        titleBar.setHeightDp(200);
        titleBar.setBackgroundColor4(-1);

        titleBar.addComponent(titleLabel);//1.1.1.1

        titleLabel.setTitle2("l");

        titleLabel.setWidth(LayoutParams.MATCH_PARENT);
        titleLabel.setHeightDp(55);

        // Pinned, so the title row stays in place while the collapsing bar shrinks around it.
        titleBar.setCollapseModePin(titleLabel, true);

        titleBar.addComponent(actionBar);//1.1.1.2

        actionBar.setWidth(LayoutParams.MATCH_PARENT);
        actionBar.setHeightDp(55);

        titleBar.setFitsSystemWindows2(actionBar, false);

        // Pinned for the same reason as the title, so the back, middle and help buttons stay
        // reachable when collapsed.
        titleBar.setCollapseModePin(actionBar, true);

        actionBar.addComponent(backButton);//1.1.1.2.1

        backButton.setWidthDp(55);
        backButton.setHeightDp(55);

        // 17 is Gravity.CENTER, which centers the 25dp icon inside the 55dp square.
        backButton.setContentGravity(17);

        backButton.addComponent(backIcon);//1.1.1.2.1.1

        backIcon.setWidthDp(25);
        backIcon.setHeightDp(25);

        backIcon.setImageResId(R.drawable.ic_back);

        actionBar.addComponent(spacer);//1.1.1.2.2

        spacer.setWidth(LayoutParams.MATCH_PARENT);
        spacer.setHeight(LayoutParams.MATCH_PARENT);

        // Weight 1 gives the spacer all width left over, pushing the middle and help buttons to
        // the right edge.
        actionBar.setChildWeight(spacer, 1.0);

        // 16 is Gravity.CENTER_VERTICAL.
        spacer.setContentGravity(16);

        actionBar.addComponent(middleButton);//1.1.1.2.3

        middleButton.setWidthDp(55);
        middleButton.setHeightDp(55);

        middleButton.setContentGravity(17);

        middleButton.addComponent(middleIcon);//1.1.1.2.3.1

        middleIcon.setWidthDp(25);
        middleIcon.setHeightDp(25);

        middleIcon.setImageResId(R.drawable.ic_middle);

        actionBar.addComponent(helpButton);//1.1.1.2.4

        helpButton.setWidthDp(55);
        helpButton.setHeightDp(55);

        helpButton.setContentGravity(17);

        helpButton.addComponent(helpIcon);//1.1.1.2.4.1

        helpIcon.setWidthDp(25);
        helpIcon.setHeightDp(25);

        helpIcon.setImageResId(R.drawable.ic_help);

        // Second child of the coordinator; onEnter makes it the scrolling view that drives the app
        // bar collapse.
        rootLayout.addComponent(appList);//1.2

        appList.setWidth(LayoutParams.MATCH_PARENT);
        appList.setHeight(LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onEnter() {
        // Cells are created and bound only through these callbacks, so createViewHolder and
        // bindViewHolder hold all per-cell logic.
        listAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return createViewHolder(viewType);
            }
        });
    
        listAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, LayoutScreen holder, int position) {
                bindViewHolder(viewType, holder, position);
            }
        });
    
        listAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return createViewHolder(viewType);
            }
        });
    
        listAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, LayoutScreen holder, int position) {
                bindViewHolder(viewType, holder, position);
            }
        });
    
        helpIcon.setClickable(true);
    
        helpIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showHelpDialog();
            }
        });
    
        middleIcon.setClickable(true);
    
        middleIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                onMiddleClick();
            }
        });
    
        backButton.setClickable(true);
    
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                onBackClick();
            }
        });
    
        // Each app bar offset change is forwarded to onThemeSwitch, which retints the icons and
        // switches night mode by the reported state.
        contentLayout.setOffsetChangedDispatch(new AppBarComponent.OffsetChangedDispatch() {
            @Override
            public void dispatch(int state, int verticalOffset) {
                onThemeSwitch(state, verticalOffset);
            }
        });
        AppBootstrap.init();
        // Starts in night mode; onThemeSwitch switches it off for state 0 and back on for state 1.
        ActivityNavigator.setNightMode(this, true);
    
        rootLayout.setStatusBarTransparent();
    
        rootLayout.setContentFitsSystemWindows(true);
    
        titleBar.setToolbarTitle("应用管理(Apk提取)");
    
        titleLabel.setTitleMarginStart2(140 + 0);
    
        // Without this link the collapsing bar would not react to list scrolling.
        contentLayout.attachScrollingBehavior(appList);
        // Package reading runs off the UI thread. The adapter is attached only after the loop
        // ends, so no cell is bound while the lists are half full. For example, 120 packages give
        // 120 entries in each list and an item count of 120.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Flags 0 asks only for basic PackageInfo; this assignment is what onDataLoaded
                // later reads for the item count.
                packages = PackageQuery.getInstalledPackages(AppPathUtils.packageManagerOf(应用管理.this), 0);
                for (int i = 0; i < packages.length; i++) {
                    ObjectListUtils.addItem(appNames, AppResourceUtil.getAppLabel(PackageInfoUtil.getAppInfo(packages[i]), AppPathUtils.packageManagerOf(应用管理.this)));
                    ObjectListUtils.addItem(appIcons, AppResourceUtil.getAppIcon(PackageInfoUtil.getAppInfo(packages[i]), AppPathUtils.packageManagerOf(应用管理.this)));
                    // Stores the formatted byte size of the file at the app's APK path, not the
                    // path itself.
                    ObjectListUtils.addItem(appPaths, AppConfig2.formatSize(FileUtils.getFileSize(AppInfoUtil.getApkPath(PackageInfoUtil.getAppInfo(packages[i])))));
                    ObjectListUtils.addItem(appVersions, ("V " + PackageInfoUtil.getVersionName(packages[i])));
                    // versionCode is autoboxed to Integer here and shown later as text.
                    ObjectListUtils.addItem(appFlags, packages[i].versionCode);
                    ObjectListUtils.addItem(appPackageNames, PackageInfoUtil.getPackageName(packages[i]));
                    ObjectListUtils.addItem(appDataDirs, AppInfoUtil.getTargetSdk(PackageInfoUtil.getAppInfo(packages[i])));
                    ObjectListUtils.addItem(appSystemFlags, AppInfoUtil.getMinSdk(PackageInfoUtil.getAppInfo(packages[i])));
                    ObjectListUtils.addItem(installTimes, PackageInfoUtil.getFirstInstallTime(packages[i]));
                    ObjectListUtils.addItem(appPackageFiles, AppInfoUtil.getDataDir(PackageInfoUtil.getAppInfo(packages[i])));
                    ObjectListUtils.addItem(appSourceDirs, AppInfoUtil.getSourceDir(PackageInfoUtil.getAppInfo(packages[i])));
                    ObjectListUtils.addItem(appApkPaths, AppInfoUtil.getApkPath(PackageInfoUtil.getAppInfo(packages[i])));
                    ObjectListUtils.addItem(updateTimes, PackageInfoUtil.getLastUpdateTime(packages[i]));
                }
                // Views and the adapter must be touched on the UI thread, so the finishing step is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataLoaded();
                    }
                });
            }
        }).start();
        // These color calls run right after the thread starts, without waiting for the data, so
        // the bar is themed while packages load.
        setTopOffset(SplashPage.counter3);
        setTitleWidth(SplashPage.counter5);
        tintIcons(SplashPage.counter6);
        setPadding(SplashPage.counter1);
        setTitleMargin(SplashPage.counter2);
    }

    /**
     * Must run after all lists are complete. It sets two grid columns and attaches adapter and
     * layout manager, then fixes the count and closes the loader.
     */
    public final void onDataLoaded() {
        adapter.setSpanCount3(2);
    
        appList.setAdapter(listAdapter);
    
        appList.setLayoutManager(adapter);
    
        // A fixed count of packages.length makes positions 0 to length-1 valid, and each one
        // indexes every parallel list.
        listAdapter.setFixedItemCount(packages.length);
        loader.dismiss();
    }

    /**
     * viewType is ignored; every cell is a new CardPanel.
     */
    private LayoutScreen createViewHolder(int viewType) {
        return new CardPanel(this);
    }

    /**
     * Colors are set on every bind, not once, because recycled cells may come from earlier
     * positions and must all show the current SplashPage colors.
     */
    private void bindViewHolder(int viewType, final LayoutScreen holderView, final int position) {
    CardPanel holder = (CardPanel) holderView;
    
        holder.contentBox.setBackgroundColor4(SplashPage.counter4);
    
        holder.titleText.setTextColor(SplashPage.counter5);
    
        // The path and version lines use the title color lightened by 64 so they read as secondary
        // text.
        holder.titleLabel.setTextColor(ColorUtils.lighten(SplashPage.counter5, 64));
    
        holder.subtitleLabel.setTextColor(ColorUtils.lighten(SplashPage.counter5, 64));
    
        // The cast holds because the loading loop stored an icon drawable at every index of
        // appIcons.
        Drawable iconDrawable = (Drawable) ObjectListUtils.getItem(appIcons, position);
        RecyclerImageLoader.bind(holder.iconImage, iconDrawable, null, null);
        holder.titleText.setText(StringValues.toStringOf(ObjectListUtils.getItem(appNames, position)));
        holder.titleLabel.setText(StringValues.toStringOf(ObjectListUtils.getItem(appPaths, position)));
        holder.subtitleLabel.setText(StringValues.toStringOf(ObjectListUtils.getItem(appVersions, position)));
        holder.contentBox.setClickable(true);
    
        // The listener is reattached on every bind so the captured position matches the item now
        // shown, not the one the cell held before recycling.
        holder.contentBox.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Each card tap builds a fresh detail panel and popup; the popup closes on an
                // outside touch or automatically.
                final ToolboxPage content = new ToolboxPage(应用管理.this);
                content.onLayoutAdded();
            
                HelpController popup = new HelpController(应用管理.this);
                popup.setContent(content);
                popup.setDismissOnTouchOutside(true);
                popup.setClickThrough(true);
                popup.setAutoDismiss(true);
                popup.show();
            
                // Fields are filled after show(), writing into the same panel objects the popup
                // already displays.
                content.appIcon.setImageDrawable2((Drawable) ObjectListUtils.getItem(appIcons, position));
                content.toolboxNameText.setText(StringValues.toStringOf(ObjectListUtils.getItem(appNames, position)));
                content.versionText.setText(StringValues.toStringOf(ObjectListUtils.getItem(appVersions, position)));
                content.packageValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appPackageNames, position)));
                content.versionValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appFlags, position)));
                content.installSizeValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appPaths, position)));
                content.targetSdkValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appDataDirs, position)));
                // The cast unboxes the Long stored by the loader; the pattern yields year, month,
                // day, hour and minute with Chinese unit characters.
                long installtime = (long) ObjectListUtils.getItem(installTimes, position);
                content.firstInstallValue.setText(StringValues.toStringOf(DateUtils.format(installtime, "yyyy年MM月dd日HH时mm分")));
                content.dataDir1Value.setText(StringValues.toStringOf(ObjectListUtils.getItem(appPackageFiles, position)));
                content.dataDir2Value.setText(StringValues.toStringOf(ObjectListUtils.getItem(appSourceDirs, position)));
                content.apkPathValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appApkPaths, position)));
                long updateTime = (long) ObjectListUtils.getItem(updateTimes, position);
                content.recentInstallValue.setText(StringValues.toStringOf(DateUtils.format(updateTime, "yyyy年MM月dd日HH时mm分")));
                content.minSdkValue.setText(StringValues.toStringOf(ObjectListUtils.getItem(appSystemFlags, position)));
                content.moreLabel.setClickable(true);
            
                // Opens the detail, uninstall or launch menu anchored to this label, carrying the
                // same position.
                content.moreLabel.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        showAppMenu(content.moreLabel, position);
                    }
                });
                content.extractApkLabel.setClickable(true);
            
                content.extractApkLabel.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // Copies the file at the stored APK path to toolboxDir/APK提取/<label>.apk;
                        // apps sharing a label map to the same target path. The toast repeats that
                        // path on success, and both branches close the popup.
                        if (FileUtils.copyFile(StringValues.toStringOf(ObjectListUtils.getItem(appApkPaths, position)), SplashPage.toolboxDir+"/APK提取/" + ObjectListUtils.getItem(appNames, position) + ".apk")) {
                            ToastUtil.showToast(应用管理.this, "提取成功，APK放在" + SplashPage.toolboxDir+"/APK提取/" + StringValues.toStringOf(ObjectListUtils.getItem(appNames, position)) + ".apk");
                            popup.dismiss();
                        } else {
                            ToastUtil.showToast(应用管理.this, "提取失败");
                            popup.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * The menu's item order sets the mapping: index 0 opens the system detail page, 1 uninstalls
     * and 2 launches, each using the package name at position. Any other index does nothing.
     */
    public final void showAppMenu(ViewComponent anchor, final int position) {
        AttachListPopup popup = new AttachListPopup(应用管理.this);
        popup.setItems(new String[]{"详细", "卸载", "启动"});
        popup.attachView(anchor);
        // The popup's theme follows the current night mode that onThemeSwitch keeps switching.
        if (ThemeHelper.isNightMode()) {
            popup.setDarkTheme(true);
        } else {
            popup.setDarkTheme(false);
        }
        popup.show2();
        popup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
            @Override
            public void dispatch(int index, String item) {
                if (index == 0) {
                    AppActions.openDetail(应用管理.this, StringValues.toStringOf(ObjectListUtils.getItem(appPackageNames, position)));
                } else if (index == 1) {
                    AppActions.uninstall(应用管理.this, StringValues.toStringOf(ObjectListUtils.getItem(appPackageNames, position)));
                } else if (index == 2) {
                    AppActions.launch(应用管理.this, StringValues.toStringOf(ObjectListUtils.getItem(appPackageNames, position)));
                }
            }
        });
    }

    /**
     * An information-only dialog: both the cancel and confirm buttons just dismiss it, and nothing
     * else happens.
     */
    private void showHelpDialog() {
        final ConfirmDeleteView content = new ConfirmDeleteView(this);
        content.onLayoutAdded();
        content.titleText.setText("使用帮助");
        content.messageText.setText("管理手机上已安装的APP，支持提取APP的安装包文件到本地");
    
        final HelpController holder = new HelpController(this);
        holder.setContent(content);
    
        holder.show();
        content.cancelButton.setClickable(true);
    
        content.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                holder.dismiss();
            }
        });
    
        content.confirmButton.setClickable(true);
    
        content.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                holder.dismiss();
            }
        });
    }

    private void onMiddleClick() {

    }

    /**
     * Paints the root and the collapsing bar with the same color, replacing the white set in
     * onInit.
     */
    public final void setTopOffset(int s) {
        rootLayout.setBackgroundColor4(s);
        titleBar.setBackgroundColor4(s);
    }

    /**
     * Sets the title color shown when the bar is collapsed; onThemeSwitch tints the icons with
     * this same counter2 value in state 0.
     */
    public final void setTitleMargin(int s) {
        titleBar.setCollapsedTitleColor(ColorUtils.toHexString(s, true, true));
    }

    /**
     * The same color fills both the collapsed content scrim and the status bar scrim so they
     * match.
     */
    public final void setPadding(int s) {
        titleBar.setContentScrimColor2(ColorUtils.toHexString(s, true, true));
        titleBar.setStatusBarScrimColor2(ColorUtils.toHexString(s, true, true));
    }

    /**
     * Sets the expanded title color; the state 1 icon tint and the card text use the same counter5
     * value.
     */
    public final void setTitleWidth(int s) {
        titleBar.setExpandedTitleColor2(ColorUtils.toHexString(s, true, true));
    }

    /**
     * Tints whatever drawables the three icons hold now, so it relies on onInit having set their
     * images first.
     */
    public final void tintIcons(int s) {
        ImageLoader.tintDrawable(backIcon.getImageDrawable(), s);
        ImageLoader.tintDrawable(helpIcon.getImageDrawable(), s);
        ImageLoader.tintDrawable(middleIcon.getImageDrawable(), s);
    }

    /**
     * Closes this screen and returns to the previous one.
     */
    private void onBackClick() {
        finish();
    }

    /**
     * State 0 tints the icons with counter2, the collapsed title color, and turns night mode off.
     * State 1 restores the counter5 tint and night mode. Any other state leaves both unchanged.
     */
    private void onThemeSwitch(int state, int verticalOffset) {
        if (state == 0) {
        ImageLoader.tintDrawable(backIcon.getImageDrawable(), SplashPage.counter2);
        ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.counter2);
        ImageLoader.tintDrawable(middleIcon.getImageDrawable(), SplashPage.counter2);
                    ActivityNavigator.setNightMode(this,false);
        } else if (state == 1) {
                    ActivityNavigator.setNightMode(this,true);
        ImageLoader.tintDrawable(backIcon.getImageDrawable(), SplashPage.counter5);
        ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.counter5);
        ImageLoader.tintDrawable(middleIcon.getImageDrawable(), SplashPage.counter5);
        }
    }
}
