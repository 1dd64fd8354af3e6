/*
 * Builds an in-app browser screen. onInit assembles a toolbar (back, title, refresh, menu) above a
 * full-size web view, and onEnter then wires callbacks and loads the start page. The start URL,
 * title text and theme colors are read from static fields of SplashPage, so those must be filled
 * before this screen enters. Browser events go to private handlers: page start and finish inject
 * an asset script, downloads pass through a confirm dialog into an async HTTP download, and errors
 * become toasts. The shared loadingDialog is shown by reloadPage and dismissed when a page
 * finishes, and Back walks browser history before closing.
 */
package com.alrovan.ui;

import android.content.Intent;
import java.io.File;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.BaseActivity;
import app.ui.list.BrowserView;
import app.ui.list.FileUtils;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
/**
 * <pre>
 * <b>@description</b>
 * 网络功能Activity,浏览器
 * <b>@function</b>
 * 启动默认首页，支持下载、菜单功能。
 * </pre>
 */
public class 网络功能 extends BaseActivity {

    /**
     * Top-level container handed to setLayout in onInit. Its one child, contentLayout, is pinned
     * at offset 0,0 and holds everything else.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentLayout;
    public LinearContainer toolbar;
    public LinearContainer backContainer;
    public ImageDisplayView backIcon;
    public LinearContainer titleContainer;
    public TextComponent titleLabel;
    public LinearContainer refreshContainer;
    public ImageDisplayView refreshIcon;
    public LinearContainer menuContainer;
    public ImageDisplayView menuIcon;
    public LinearContainer webContainer;
    /**
     * Hosts the page and is the source of every load, download, start, finish and error event
     * handled below. onBackPressed releases it when history runs out.
     */
    public BrowserView browserView;
    /**
     * Shared loading overlay created in onInit and styled in onEnter. reloadPage shows it and
     * onPageFinished dismisses it, so a reload keeps it up until the next page-finish event.
     */
    public LoadingDialogView loadingDialog;

    /**
     * Only creates and arranges components and attaches no listeners. It must run before onEnter,
     * which dereferences these fields and sets the title text, URL and colors.
     */
    @Override
    public void onInit() {
        // 初始化组件
        loadingDialog = new LoadingDialogView(this);
        rootLayout = new AbsoluteContainer(this);
        // The root is installed as the screen layout before its children exist. Children are added
        // to it afterwards through addComponent.
        setLayout(rootLayout);

        // 初始化组件
        contentLayout = new LinearContainer(this);
        toolbar = new LinearContainer(this);
        backContainer = new LinearContainer(this);
        backIcon = new ImageDisplayView(this);
        titleContainer = new LinearContainer(this);
        titleLabel = new TextComponent(this);
        refreshContainer = new LinearContainer(this);
        refreshIcon = new ImageDisplayView(this);
        menuContainer = new LinearContainer(this);
        menuIcon = new ImageDisplayView(this);
        webContainer = new LinearContainer(this);
        browserView = new BrowserView(this);

        // 设置属性
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        // 构建布局树
        rootLayout.addComponent(contentLayout);

        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        rootLayout.setAbsoluteX(contentLayout, 0.0);
        rootLayout.setAbsoluteY(contentLayout, 0.0);
        contentLayout.setContentGravity(0);
        contentLayout.setVertical(true);
        contentLayout.addComponent(toolbar);

        toolbar.setWidth(-1);
        toolbar.setHeightDp(55);
        toolbar.setElevation(23);
        toolbar.addComponent(backContainer);

        backContainer.setWidthDp(55);
        backContainer.setHeight(-1);
        backContainer.setContentGravity(17);
        // The back, refresh and menu boxes are each 55dp wide with a 23dp icon inside. Only
        // titleContainer is weighted, so the title absorbs whatever toolbar width these three
        // leave.
        backContainer.addComponent(backIcon);

        backIcon.setWidth(0);
        backIcon.setWidthDp(23);
        backIcon.setHeightDp(23);
        backIcon.setImageResId(R.drawable.rn_11599);
        toolbar.addComponent(titleContainer);

        titleContainer.setWidth(-1);
        titleContainer.setHeight(-1);
        titleContainer.setContentGravity(16);
        // Weight 1.0 is given to the title alone. On a 360dp-wide toolbar, for example, the title
        // gets 360 − 3×55 = 195dp.
        toolbar.setChildWeight(titleContainer, 1.0);
        titleContainer.addComponent(titleLabel);

        titleLabel.setWidth(-1);
        // The empty text is a placeholder; onEnter replaces it with SplashPage.cachedVersion.
        titleLabel.setText2("");
        titleLabel.setItalic(true);
        titleLabel.setTextSize2(18);
        titleLabel.setSingleLine2(true);
        // The title is single-line with an ellipsis mode set, so long page titles are cut rather
        // than wrapping and growing the 55dp bar.
        titleLabel.setEllipsizeMode(2);
        toolbar.addComponent(refreshContainer);

        refreshContainer.setWidthDp(55);
        refreshContainer.setHeight(-1);
        refreshContainer.setContentGravity(17);
        refreshContainer.addComponent(refreshIcon);

        refreshIcon.setWidth(0);
        refreshIcon.setWidthDp(23);
        refreshIcon.setHeightDp(23);
        refreshIcon.setImageResId(R.drawable.rn_11600);
        toolbar.addComponent(menuContainer);

        menuContainer.setWidthDp(55);
        menuContainer.setHeight(-1);
        menuContainer.setContentGravity(17);
        menuContainer.addComponent(menuIcon);

        menuIcon.setWidth(0);
        menuIcon.setWidthDp(23);
        menuIcon.setHeightDp(23);
        menuIcon.setImageResId(R.drawable.rn_11601);
        contentLayout.addComponent(webContainer);

        webContainer.setWidth(-1);
        webContainer.setHeight(-1);
        // Weight 1.0 lets the web container fill the height left below the fixed toolbar.
        contentLayout.setChildWeight(webContainer, 1.0);
        webContainer.setVertical(true);
        webContainer.addComponent(browserView);

        browserView.setWidth(-1);
        browserView.setHeight(-1);
    }

    /**
     * Runs after onInit. It applies navigator settings, registers the browser and button handlers,
     * configures the view, loads the start page, and finally applies the theme colors.
     */
    @Override
    public void onEnter() {
        ActivityNavigator.setCounter(this, SplashPage.counter1);
        ActivityNavigator.setFirstRunDone(this, SplashPage.firstRunDone);
        ActivityNavigator.setFlag(this, false);
        ActivityNavigator.setMode(this, 1);

        // Each browser callback forwards to one private method: link loads to openUrl, downloads
        // to showDownloadDialog, page start to removeAds, page finish to onPageFinished and errors
        // to showError.
        browserView.setLoadUrlCallback(new BrowserView.LoadUrlCallback() {
            @Override
            public void dispatch(String url) {
                openUrl(url);
            }
        });
        browserView.setDownloadCallback(new BrowserView.DownloadCallback() {
            @Override
            public void dispatch(String url, String name, String type, long size) {
                showDownloadDialog(url,name,type,size);
            }

        });
        browserView.setPageStartCallback(new BrowserView.PageStartCallback() {
            @Override
            public void dispatch(String url) {
                removeAds(url);
            }

        });
        browserView.setPageFinishCallback(new BrowserView.PageFinishCallback() {
            @Override
            public void dispatch(String url) {
                onPageFinished(url);
            }

        });
        browserView.setErrorCallback(new BrowserView.ErrorCallback() {
            @Override
            public void dispatch(String msg) {
                showError(msg);
            }

        });
        browserView.setLoadUrlCallback(new BrowserView.LoadUrlCallback() {
            @Override
            public void dispatch(String url) {
                openUrl(url);
            }
        });
        browserView.setDownloadCallback(new BrowserView.DownloadCallback() {
            @Override
            public void dispatch(String url, String name, String type, long size) {
                showDownloadDialog(url,name,type,size);
            }

        });
        browserView.setPageStartCallback(new BrowserView.PageStartCallback() {
            @Override
            public void dispatch(String url) {
                removeAds(url);
            }

        });
        browserView.setPageFinishCallback(new BrowserView.PageFinishCallback() {
            @Override
            public void dispatch(String url) {
                onPageFinished(url);
            }

        });
        browserView.setErrorCallback(new BrowserView.ErrorCallback() {
            @Override
            public void dispatch(String msg) {
                showError(msg);
            }

        });
        browserView.setLoadUrlCallback(new BrowserView.LoadUrlCallback() {
            @Override
            public void dispatch(String url) {
                openUrl(url);
            }
        });
        browserView.setDownloadCallback(new BrowserView.DownloadCallback() {
            @Override
            public void dispatch(String url, String name, String type, long size) {
                showDownloadDialog(url,name,type,size);
            }

        });
        browserView.setPageStartCallback(new BrowserView.PageStartCallback() {
            @Override
            public void dispatch(String url) {
                removeAds(url);
            }

        });
        browserView.setPageFinishCallback(new BrowserView.PageFinishCallback() {
            @Override
            public void dispatch(String url) {
                onPageFinished(url);
            }

        });
        browserView.setErrorCallback(new BrowserView.ErrorCallback() {
            @Override
            public void dispatch(String msg) {
                showError(msg);
            }

        });
        browserView.setLoadUrlCallback(new BrowserView.LoadUrlCallback() {
            @Override
            public void dispatch(String url) {
                openUrl(url);
            }
        });
        browserView.setDownloadCallback(new BrowserView.DownloadCallback() {
            @Override
            public void dispatch(String url, String name, String type, long size) {
                showDownloadDialog(url,name,type,size);
            }

        });
        browserView.setPageStartCallback(new BrowserView.PageStartCallback() {
            @Override
            public void dispatch(String url) {
                removeAds(url);
            }

        });
        browserView.setPageFinishCallback(new BrowserView.PageFinishCallback() {
            @Override
            public void dispatch(String url) {
                onPageFinished(url);
            }

        });
        browserView.setErrorCallback(new BrowserView.ErrorCallback() {
            @Override
            public void dispatch(String msg) {
                showError(msg);
            }

        });
        // The menu and refresh boxes are made clickable as whole 55dp areas, so a tap anywhere in
        // the box counts, not only on the icon.
        menuContainer.setClickable(true);
        menuContainer.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showMenu();
            }

        });
        refreshContainer.setClickable(true);
        refreshContainer.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                reloadPage();
            }

        });
        // A long press on the back icon only shows a hint toast, while a normal click closes the
        // screen through closeActivity.
        backIcon.setLongClickable(true);
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }

        });
        backIcon.setClickable(true);
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }

        });
        backIcon.setLongClickable(true);
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }

        });
        backIcon.setClickable(true);
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }

        });
        browserView.setLoadUrlCallback(new BrowserView.LoadUrlCallback() {
            @Override
            public void dispatch(String url) {
                openUrl(url);
            }
        });
        browserView.setDownloadCallback(new BrowserView.DownloadCallback() {
            @Override
            public void dispatch(String url, String name, String type, long size) {
                showDownloadDialog(url,name,type,size);
            }

        });
        browserView.setPageStartCallback(new BrowserView.PageStartCallback() {
            @Override
            public void dispatch(String url) {
                removeAds(url);
            }

        });
        browserView.setPageFinishCallback(new BrowserView.PageFinishCallback() {
            @Override
            public void dispatch(String url) {
                onPageFinished(url);
            }

        });
        browserView.setErrorCallback(new BrowserView.ErrorCallback() {
            @Override
            public void dispatch(String msg) {
                showError(msg);
            }

        });
        // Styling applies to the shared dialog. The download dialog built in showDownloadDialog is
        // a separate instance and does not receive these settings.
        loadingDialog.setHasBlurBg(true);
        loadingDialog.setLoadingStyle(true);
        loadingDialog.setPositionByWindowCenter(true);
        // JavaScript is switched on here, and the script injection in removeAds and onPageFinished
        // depends on it.
        browserView.setJsEnabled(true);
        titleLabel.setText2(SplashPage.cachedVersion);
        // The start page comes from SplashPage.cachedPath. The menu's third item reloads this same
        // address.
        browserView.setUrl(SplashPage.cachedPath);
        browserView.setBackgroundColor4(SplashPage.counter3);
        browserView.setUserAgent("Mozilla/5.0 (Symbian/3; Series60/5.2 NokiaN8-00/012.002; Profile/MIDP-2.1 Configuration/CLDC-1.1 ) AppleWebKit/533.4 (KHTML, like Gecko) NokiaBrowser/7.3.0 Mobile Safari/533.4 3gpp-gba");
        browserView.setHardwareLayer(true);

        // 应用自定义主题
        setMainBackground(SplashPage.counter4);
        setToolbarBackground(SplashPage.counter1);
        setForegroundColor(SplashPage.counter2);
        // Grayscale is applied to the whole root view only when ThemeHelper.isFestivalDay()
        // returns true. Otherwise the colors above stay as set.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    /** 加载指定URL */
    private void openUrl(String url) {
        // Link loads reported by the browser view are sent back into that same view, so they open
        // inside this screen.
        browserView.loadUrl(url);
    }

    /** 显示下载确认对话框 */
    private void showDownloadDialog(String url, String name, String type, long size) {
        // The dialog lists name, formatted size, type and URL on separate lines. For a size of
        // 2048 bytes, the size line shows whatever AppConfig2.formatSize returns for 2048.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("接收到下载请求：");
        dialog.setContent("\n【名称】：" + name + "\n\n【文件大小】：" + AppConfig2.formatSize(size) + "\n\n【文件类型】：" + type + "\n\n【下载地址】：" + url);
        dialog.show3();
        // Nothing is downloaded until the user confirms. Dismissing the dialog without confirming
        // leaves no download started.
        dialog.setConfirmCallback(new ConfirmDialog.DialogConfirmCallback() {
            @Override
            public void dispatch() {
                // Only the last path segment of the suggested name is kept. For example,
                // "a/b/report.pdf" becomes "report.pdf", and a null name becomes the text "null"
                // through String.valueOf.
                final String fileName = new File(String.valueOf(name)).getName();
                // Empty, "." and ".." names are rejected with a failure toast, so the target path
                // stays a plain file directly inside the Download folder.
                if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                    ToastUtil.showToast(网络功能.this, "下载失败");
                    return;
                }
                HttpClient client = new HttpClient();
                // A new dialog is made for each download and cannot be dismissed by touching
                // outside it. Only the success or fail callback closes it.
                LoadingDialogView downloadDialog = new LoadingDialogView(网络功能.this);
                downloadDialog.setDismissOnTouchOutside(false);
                downloadDialog.showLoading("下载中");
                // The target is SplashPage.toolboxDir + "/Download/" + fileName. For a toolboxDir
                // of "/x" and the name "report.pdf", the file goes to "/x/Download/report.pdf".
                client.downloadAsync(url, SplashPage.toolboxDir + "/Download/" + fileName, null, 6000, "UTF-8");
                client.setSuccessCallback(new HttpClient.SuccessCallback() {
                    @Override
                    public void dispatch(String body) {
                        ToastUtil.showToast(网络功能.this, "下载完成：" + SplashPage.toolboxDir + "/Download/" + fileName);
                        downloadDialog.dismiss();
                    }

                });
                client.setFailCallback(new HttpClient.FailCallback() {
                    @Override
                    public void dispatch() {
                        ToastUtil.showToast(网络功能.this, "下载失败");
                        downloadDialog.dismiss();
                    }

                });

            }

        });
    }

    /** 删除广告 */
    private void removeAds(String url) {
        // The script asset is read from disk on every page start. The url argument does not
        // influence which script runs.
        String jsCode = FileUtils.readAsset(this, "删除广告.js", "UTF-8");
        browserView.evaluateJavascript(jsCode);
    }

    /** 页面加载完成 */
    private void onPageFinished(String url) {
        // Dismisses the shared overlay even if it was never shown, since a normal page load does
        // not open it.
        loadingDialog.dismiss();
        // The same asset script is injected again once the page has finished, so every page gets
        // it at both start and finish.
        String jsCode = FileUtils.readAsset(this, "删除广告.js", "UTF-8");
        browserView.evaluateJavascript(jsCode);
    }

    /**
     * The popup is anchored to menuContainer. Each branch below matches an item by its position in
     * the array, so reordering or inserting items means renumbering the index checks.
     */
    private void showMenu() {
        AttachListPopup menu = new AttachListPopup(this);
        menu.setItems(new String[]{"全屏模式", "复制网页", "浏览器打开", "清除缓存", "清除表单", "清除cookie", "清除历史"});
        menu.attachView(menuContainer);
        menu.show2();
        menu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
            @Override
            public void dispatch(int index, String text) {
                if (index == 0) {
                    // Full-screen mode hides the toolbar and sets the navigator flag. No menu item
                    // here shows the toolbar again.
                    toolbar.setVisible(false);
                    ActivityNavigator.setFullScreen(网络功能.this, true);
                } else if (index == 1) {
                    // Copies the URL of the page currently shown, not the start address.
                    AppInfo.copyToClipboard(网络功能.this, browserView.getUrl());
                    ToastUtil.showToast(网络功能.this, "复制成功");
                } else if (index == 2) {
                    browserView.loadUrl(SplashPage.cachedPath);
                } else if (index == 3) {
                    browserView.clearCache();
                } else if (index == 4) {
                    browserView.clearFormData();
                } else if (index == 5) {
                    browserView.clearCookies();
                } else if (index == 6) {
                    browserView.clearHistory();
                }
            }

        });
    }

    /** 重新加载页面 */
    private void reloadPage() {
        // The overlay text is the cached title with a suffix. If cachedVersion is "Home", for
        // example, it shows "Home加载中...", and onPageFinished dismisses it.
        loadingDialog.showLoading(SplashPage.cachedVersion + "加载中...");
        browserView.reload();
    }

    /* ===== 主题设置 ===== */

    public final void setMainBackground(int color) {
        contentLayout.setBackgroundColor4(color);
    }

    public final void setToolbarBackground(int color) {
        toolbar.setBackgroundColor4(color);
    }

    public final void setForegroundColor(int color) {
        // Tints the drawables already set on the three icons, so it must run after onInit has
        // assigned their image resources. The title text takes the same color.
        ImageLoader.tint(backIcon.getImageDrawable(), color);
        ImageLoader.tint(refreshIcon.getImageDrawable(), color);
        ImageLoader.tint(menuIcon.getImageDrawable(), color);// 染色
        titleLabel.setTextColor2(color);
    }

    /* ===== 退出提示 ===== */
    private void showBackHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /* ===== 生命周期 ===== */
    private void closeActivity() {
        finish();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed straight to the browser view along with their request and
        // result codes.
        browserView.onActivityResult(requestCode, resultCode, data);
    }

    private void showError(String msg) {
        // Error messages from the browser view are shown unchanged as toasts.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the browser's own history first. Only when no earlier page is left is
        // the view released and the screen closed by the superclass.
        if (browserView.canGoBack()) {
            browserView.goBack();
        } else {
            browserView.release();
            super.onBackPressed();
        }
    }
}
