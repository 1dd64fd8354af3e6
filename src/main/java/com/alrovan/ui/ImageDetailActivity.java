/*
 * Shows a full-screen, swipeable gallery of the image URLs in GalleryParseActivity.imageUrls and
 * lets the user save the page on screen. onInit builds a root container that holds a TabPagerView
 * and a page-counter label. onEnter then sets the window mode, adds one ContentPanel per URL and
 * opens at GalleryParseActivity.selectedIndex. It also keeps the counter in step with page
 * changes. A long press on any image opens a HelpController dialog. Its confirm button downloads
 * the selected URL into a per-gallery folder under SplashPage.toolboxDir, and on failure it opens
 * the URL in the browser instead.
 */
package com.alrovan.ui;

import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.RelativeContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.HttpClient;
import app.ui.list.AppInfo;
import app.ui.list.DateUtils;
import app.ui.list.TabPagerView;
import app.util.base.StringListUtils;
/**
 * 这个 ImageDetailActivity 页面的用途是创建图片详情页面。
 */
public class ImageDetailActivity extends BaseActivity {

    /**
     * Public fields created in onInit; onEnter and its listeners read them, so onInit must have
     * run first.
     */
    public RelativeContainer rootLayout;
    public TabPagerView galleryList;
    public TextComponent statusLabel;

    /**
     * 初始化页面
     */
    @Override
    public void onInit() {
        // The root is set as the page layout before its children exist; initUi1 attaches them
        // afterwards.
        setLayout(rootLayout = new RelativeContainer(this));
        galleryList = new TabPagerView(this);
        statusLabel = new TextComponent(this);
        
        initMainLayout();
        initUi1();
    }
    
    private void initMainLayout() {
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
    }
    
    private void initUi1() {
        rootLayout.addComponent(galleryList);
        // Id 1 is what setAbove(statusLabel, 1) below refers to, so changing either value means
        // changing both.
        galleryList.setId(1);
        galleryList.setWidth(-1);
        galleryList.setHeight(-1);
        rootLayout.addComponent(statusLabel);
        // The counter is placed above the item with id 1, aligned to the bottom and centred in the
        // parent.
        rootLayout.setAbove(statusLabel, 1);
        rootLayout.setAlignParentBottom(statusLabel, true);
        rootLayout.setCenteredInParent(statusLabel, true);
        // Starts empty; only the page-change listener in onEnter ever writes the "n/total" text.
        statusLabel.setText2("");
        statusLabel.setItalic(false);
        // This colour is overwritten in onEnter by SplashPage.accentColor.
        statusLabel.setTextColor2(0xFF0C7AF6);
        rootLayout.setChildMargin(statusLabel, 20);
        statusLabel.setPaddingTopDp(5);
        statusLabel.setPaddingBottomDp(5);
        statusLabel.setPaddingRightDp(20);
        statusLabel.setPaddingLeftDp(20);
    }
    
    /**
     * 加载图集并设置长按下载
     */
    @Override
    public void onEnter() {
        ActivityNavigator.setNavigationBarHidden(this, false);
        ActivityNavigator.setShowTitleBar(this, false);
        ActivityNavigator.setFullScreen(this, true);
        
        rootLayout.setBackgroundColor4(0xFF000000);
        
        // Each URL in the shared static list gets one pager page in list order; an empty list
        // gives a pager with no pages and no long-press handlers.
        for (String imageUrl : GalleryParseActivity.imageUrls) {
            ContentPanel imagePanel = new ContentPanel(this);
            imagePanel.contentView.loadUrlAsync(imageUrl);
            galleryList.addItem(imagePanel);
            // Every panel gets its own listener, but none of them uses its loop's imageUrl.
            imagePanel.contentView.setLongClickable(true);
            imagePanel.contentView.setLongClickListener(new ViewComponent.LongClickListener() {
                @Override
                public void dispatch() {
                    // The index is read when the press fires, so the dialog and download use
                    // whichever page the pager reports as selected, not the panel's loop position.
                    int index = galleryList.getSelectedIndex();
                    ConfirmDeleteView downloadConfirm = new ConfirmDeleteView(ImageDetailActivity.this);
                    downloadConfirm.onLayoutAdded();
                    // The message shows only the target folder; the file name is chosen later,
                    // when confirm is pressed.
                    downloadConfirm.titleText.setText2("图片下载");
                    // The folder shown here is the one savePath below is written into.
                    downloadConfirm.messageText.setText2(
                            "图片地址存放在：" + SplashPage.toolboxDir + "/图集下载/"
                                    + GalleryParseActivity.galleryTitle + "/"
                                    + " 这个文件夹里面");

                    // Final so the cancel, success and failure listeners can all dismiss the same
                    // dialog.
                    final HelpController dialogController = new HelpController(ImageDetailActivity.this);
                    dialogController.setContent(downloadConfirm);
                    dialogController.show();

                    downloadConfirm.cancelButton.setClickable(true);
                    downloadConfirm.cancelButton.setClickListener(new ViewComponent.ClickListener() {
                        @Override
                        public void dispatch() {
                            dialogController.dismiss();
                        }
                    });

                    downloadConfirm.confirmButton.setClickable(true);
                    downloadConfirm.confirmButton.setClickListener(new ViewComponent.ClickListener() {
                        @Override
                        public void dispatch() {
                            // 只取一次时间，保证提示的路径与保存的文件一致
                            final String savePath = SplashPage.toolboxDir + "/图集下载/"
                                    + GalleryParseActivity.galleryTitle + "/"
                                    + DateUtils.formatPattern("y年M月d日H时m分s秒") + ".png";
                            // A new HttpClient is made on every confirm press; each press starts
                            // its own download.
                            final HttpClient imageDownloader = new HttpClient();
                            // The listeners are set before downloadAsync starts. The savePath
                            // captured by the closure is what the toast reports.
                            imageDownloader.setOnSuccessListener(new HttpClient.SuccessListener() {
                                @Override
                                public void dispatch(String result) {
                                    ToastUtil.showToast(ImageDetailActivity.this,
                                            "图片下载成功：" + savePath);
                                    dialogController.dismiss();
                                }
                            });
                            imageDownloader.setOnFailureListener(new HttpClient.FailureListener() {
                                @Override
                                public void dispatch() {
                                    ToastUtil.showToast(ImageDetailActivity.this, "图集下载失败！！"
                                            + "已在浏览器中打开图片地址，你可以在浏览器里手动下载");
                                    // Falls back to the same URL the download used, taken from the
                                    // list at the index captured on long press.
                                    AppInfo.openInBrowser(ImageDetailActivity.this,
                                            StringListUtils.getAt(GalleryParseActivity.imageUrls, index));
                                    dialogController.dismiss();
                                }
                            });
                            imageDownloader.downloadAsync(
                                    StringListUtils.getAt(GalleryParseActivity.imageUrls, index),
                                    savePath,
                                    null,
                                    6000,
                                    "UTF-8"
                            );
                        }
                    });
                }
            });
        }

        // The saved index from GalleryParseActivity picks the opening page; the counter listener
        // is attached after this call.
        galleryList.selectIndex(GalleryParseActivity.selectedIndex, true);
        galleryList.setOnPageChangeListener(new TabPagerView.PageChangeListener() {
            @Override
            public void dispatch(int currentIndex) {
                // Page indices are zero-based, so with five URLs the first page shows "1/5" and
                // the last "5/5".
                statusLabel.setText2((currentIndex + 1) + "/"
                        + StringListUtils.sizeOf(GalleryParseActivity.imageUrls));
            }
        });

        // Gives the counter a translucent pill background with all four corners rounded equally at
        // 25.0.
        RoundedBackgrounds.setRoundedColorBackground(statusLabel,
                0x3AFFFFFF, 25.0, 25.0, 25.0, 25.0);
        statusLabel.setTextColor2(SplashPage.accentColor);

        // On days ThemeHelper marks as festival days, the whole root view is rendered in
        // grayscale.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(this.getRootView());
        }

    }
    
}
