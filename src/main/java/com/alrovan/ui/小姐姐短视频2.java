/*
 * Shows a page that fetches a random video description as JSON over HTTP, plays the returned URL
 * in an embedded player, and lets the user fetch another video or download the current one into a
 * local folder. onEnter uses the components created by onInit, so onInit has to run first. onEnter
 * then styles the page, wires the listeners and sends the first request. Every response arrives in
 * onVideoResponse, which either loads the new URL into the player or shows a toast and requests
 * again, and then rebinds the save button to that response's data. The firstLoad flag, shared by
 * onEnter and onVideoResponse, keeps the first video from starting by itself.
 */
package com.alrovan.ui;

import android.util.Log;
import java.io.File;
import java.io.IOException;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ButtonComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.HttpClient;
import app.ui.list.JsonUtils;
import app.util.text.StringValues;
import app.player.video.VideoPlayerController;
/**
 * 视频随机播放页面。
 * 本类展示视频播放器，获取并播放随机视频，支持切换新视频和下载到本地。
 */
public class 小姐姐短视频2 extends BaseActivity {

    // 布局组件
    public AbsoluteContainer rootLayout;
    public RelativeContainer outerLayout;
    public LinearContainer cardLayout;
    public LinearContainer contentPanel;
    public LinearContainer headerRow;
    public ImageDisplayView returnButton;
    public LinearContainer thumbPanel;
    public TextComponent titleText;
    public TextComponent subtitleText;
    public LinearContainer bottomPanel;
    public ScrollContainer divider;
    public LinearContainer actionRow;
    public LinearContainer buttonRow;
    public LinearContainer playerFrame;
    public CardContainer videoPlayerView;
    public LinearContainer spacerLeft;
    public RelativeContainer tailLayout;
    public LinearContainer overlayFrame;
    // 视频播放器
    public VideoPlayerController videoPlayer;
    public LinearContainer actionBar;
    public LinearContainer changeRow;
    public ButtonComponent changeVideoButton;
    public LinearContainer saveRow;
    public ButtonComponent saveButton;
    /**
     * Endpoint queried for every video; onVideoResponse reads code, data (used as the video URL)
     * and title from its reply.
     */
    public String videoApiUrl = "http://api.yujn.cn/api/zzxjj.php?type=json";
    /**
     * Raised after the first request in onEnter and cleared by the first successful response;
     * while it is true, a loaded video is not started with play.
     */
    public boolean firstLoad = false;
    /**
     * Client shared by every JSON request; its single response listener is set in onEnter, so each
     * request made through it ends in onVideoResponse, while downloads use clients of their own.
     */
    public HttpClient httpClient = new HttpClient();

    /**
     * 初始化界面。
     */
    @Override
    public void onInit() {
        // rootLayout becomes the page layout, and every other component hangs beneath it through
        // outerLayout and cardLayout.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        // 创建各个UI组件
        outerLayout = new RelativeContainer(this);
        cardLayout = new LinearContainer(this);
        contentPanel = new LinearContainer(this);
        headerRow = new LinearContainer(this);
        returnButton = new ImageDisplayView(this);
        thumbPanel = new LinearContainer(this);
        titleText = new TextComponent(this);
        subtitleText = new TextComponent(this);
        bottomPanel = new LinearContainer(this);
        divider = new ScrollContainer(this);
        actionRow = new LinearContainer(this);
        buttonRow = new LinearContainer(this);
        playerFrame = new LinearContainer(this);
        videoPlayerView = new CardContainer(this);
        spacerLeft = new LinearContainer(this);
        tailLayout = new RelativeContainer(this);
        overlayFrame = new LinearContainer(this);
        videoPlayer = new VideoPlayerController(this);
        actionBar = new LinearContainer(this);
        changeRow = new LinearContainer(this);
        changeVideoButton = new ButtonComponent(this);
        saveRow = new LinearContainer(this);
        saveButton = new ButtonComponent(this);

        // 构建视图树
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(outerLayout);

        outerLayout.setWidth(-1);
        outerLayout.setHeight(-1);
        outerLayout.addComponent(cardLayout);

        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        cardLayout.setVertical(true);
        cardLayout.addComponent(contentPanel);

        contentPanel.setWidth(-1);
        contentPanel.setHeightDp(55);
        contentPanel.setElevation(15);
        contentPanel.addComponent(headerRow);

        headerRow.setWidthDp(55);
        headerRow.setHeight(-1);
        headerRow.setContentGravity(17);
        headerRow.addComponent(returnButton);
        returnButton.setWidthDp(23);
        returnButton.setHeightDp(23);
        returnButton.setImageResId(R.drawable.ic_back);
        returnButton.setForegroundRipple(true);

        contentPanel.addComponent(thumbPanel);
        thumbPanel.setWidth(-1);
        thumbPanel.setHeight(-1);
        // Weight 1.0 lets the title column take the header width left over after the 55 dp
        // back-button cell.
        contentPanel.setChildWeight(thumbPanel, 1.0);
        thumbPanel.setContentGravity(16);
        thumbPanel.setVertical(true);
        thumbPanel.addComponent(titleText);
        titleText.setItalic(true);
        titleText.setText2("随机小姐姐2");
        titleText.setTextSize2(18);
        thumbPanel.addComponent(subtitleText);
        thumbPanel.setChildMarginTop(subtitleText, 2);
        subtitleText.setTextSize2(11);
        // The subtitle starts hidden and nothing in this class makes it visible; only its color is
        // set later.
        subtitleText.setVisible(false);

        cardLayout.addComponent(bottomPanel);
        bottomPanel.setWidth(-1);
        bottomPanel.setHeight(-1);
        // cardLayout stacks the fixed 55 dp header above bottomPanel, which takes all remaining
        // height through this weight.
        cardLayout.setChildWeight(bottomPanel, 1.0);
        bottomPanel.addComponent(divider);

        divider.setWidth(-1);
        divider.setHeight(-1);
        divider.addComponent(actionRow);

        actionRow.setWidth(-1);
        actionRow.setHeight(-1);
        actionRow.setContentGravity(0);
        actionRow.addComponent(buttonRow);

        buttonRow.setWidth(-1);
        buttonRow.setHeight(-1);
        actionRow.setChildWeight(buttonRow, 1.0);
        buttonRow.setVertical(true);
        actionRow.setChildGravity(buttonRow, 0);
        buttonRow.addComponent(playerFrame);

        playerFrame.setWidth(-1);
        playerFrame.setHeight(-1);
        // The player frame takes the leftover height of the column, while actionBar below it keeps
        // a fixed 80 dp.
        buttonRow.setChildWeight(playerFrame, 1.0);
        buttonRow.setChildMargin(playerFrame, 10);
        playerFrame.addComponent(videoPlayerView);

        videoPlayerView.setWidth(-1);
        videoPlayerView.setCornerRadius(25);
        videoPlayerView.setCardElevation2(0);
        playerFrame.setChildWeight(videoPlayerView, 1.0);
        videoPlayerView.setHeightDp(700);

        videoPlayerView.addComponent(spacerLeft);
        spacerLeft.setWidth(-1);
        spacerLeft.setHeight(-1);
        spacerLeft.setContentGravity(17);
        spacerLeft.addComponent(tailLayout);

        tailLayout.setWidth(-1);
        tailLayout.setHeight(-1);
        tailLayout.addComponent(overlayFrame);

        overlayFrame.setWidth(-1);
        overlayFrame.setHeight(-1);
        overlayFrame.setContentGravity(17);
        overlayFrame.setBackgroundColor4(-16777216);
        overlayFrame.addComponent(videoPlayer);

        // The player fills overlayFrame, whose solid background shows around the video.
        videoPlayer.setWidth(-1);
        videoPlayer.setHeight(-1);

        buttonRow.addComponent(actionBar);

        actionBar.setWidth(-1);
        actionBar.setHeightDp(80);
        actionBar.addComponent(changeRow);

        changeRow.setWidth(-1);
        changeRow.setHeight(-1);
        actionBar.setChildWeight(changeRow, 1.0);
        changeRow.setContentGravity(17);
        changeRow.addComponent(changeVideoButton);
        changeVideoButton.setWidth(-1);
        changeRow.setChildMarginLeft(changeVideoButton, 10);
        changeRow.setChildMarginRight(changeVideoButton, 10);
        changeVideoButton.setText2("换一个视频");
        changeVideoButton.setForegroundRipple(true);
        changeVideoButton.setElevation(0);

        actionBar.addComponent(saveRow);
        saveRow.setWidth(-1);
        saveRow.setHeight(-1);
        actionBar.setChildWeight(saveRow, 1.0);
        saveRow.setContentGravity(17);
        saveRow.addComponent(saveButton);
        saveButton.setWidth(-1);
        saveRow.setChildMarginLeft(saveButton, 10);
        saveRow.setChildMarginRight(saveButton, 10);
        saveButton.setText2("保存到本地");
        saveButton.setForegroundRipple(true);
        saveButton.setElevation(0);
    }

    /**
     * 配置界面并绑定事件。
     */
    @Override
    public void onEnter() {
        // 配置状态栏
        ActivityNavigator.setStatusBarColor(this, SplashPage.primaryColor);
        ActivityNavigator.setNavigationBarColor(this, SplashPage.statusFlag);
        ActivityNavigator.setStatusBarLightMode(this, false);

        // 绑定点击事件
        changeVideoButton.setClickable(true);
        changeVideoButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                onChangeVideoClicked();
            }
        });

        // A player error sends a new JSON request, so a video URL that fails is replaced by
        // another random one.
        videoPlayer.setOnErrorListener(new VideoPlayerController.ErrorListener() {
            @Override
            public void dispatch() {
                onVideoCompleted();  // 视频播放错误时重新加载
            }
        });

        // Routes every completed request on httpClient, from onEnter, the button, player errors
        // and retries, to onVideoResponse.
        httpClient.setOnResponseListener(new HttpClient.ResponseListener() {
            @Override
            public void dispatch(String response, byte[] bytes, String headers) {
                onVideoResponse(response, bytes, headers);
            }
        });

        // Long-press on the back icon only shows a toast; a normal click pauses the player and
        // finishes the page.
        returnButton.setLongClickable(true);
        returnButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                onReturnPressed();
            }
        });

        returnButton.setClickable(true);
        returnButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                releaseAndExit();
            }
        });

        returnButton.setLongClickable(true);
        returnButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                onReturnPressed();
            }
        });

        returnButton.setClickable(true);
        returnButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                releaseAndExit();
            }
        });

        videoPlayer.setPlayerType(2);
        // The flag is raised right after the first request is sent, so the first successful
        // response loads its video into the player without starting it.
        loadVideoUrl(videoApiUrl);
        firstLoad = true;

        // 应用自定义样式和节日主题
        setSubtitleTextColor(SplashPage.subtitleColor);
        setPanelBackground(SplashPage.panelColor);
        applyCardStyle(SplashPage.primaryColor);
        applyTextStyle(SplashPage.textColor);
        // When ThemeHelper reports a festival day, the whole root view is turned grayscale after
        // all the colors above have been applied.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    /**
     * 请求视频JSON数据。
     */
    public final void loadVideoUrl(String url) {
        // Only starts the request; the result comes back through the listener set in onEnter,
        // never as a return value, and all callers pass videoApiUrl.
        httpClient.getAsync(url, null, 6000, "UTF-8");
    }

    /**
     * 更换视频按钮回调。
     */
    private void onChangeVideoClicked() {
        // Asks for a fresh random video; the player switches only when the response arrives.
        loadVideoUrl(videoApiUrl);
    }

    /**
     * 视频播放结束或错误时重新加载。
     */
    private void onVideoCompleted() {
        loadVideoUrl(videoApiUrl);
    }

    /**
     * 处理API响应并更新播放器状态。
     */
    private void onVideoResponse(String response, byte[] bytes, String headers) {
        // The raw body is logged before parsing, failed replies included.
        Log.i("TieApp", String.valueOf(response));
        JSONObject json = JsonUtils.parseObject(response);
        Object codeValue = JsonUtils.getValue(json, "code");
        // A missing or non-numeric code becomes 0 and lands in the retry branch; a numeric 200.0
        // still counts as 200 through intValue.
        int code = codeValue instanceof Number ? ((Number) codeValue).intValue() : 0;
        if (code == 200) {
            // The current video is released and the player is marked as preparing before the new
            // URL and title are set.
            videoPlayer.release2();
            videoPlayer.notifyPreparing();
            videoPlayer.setUrlAndTitle(StringValues.toStringOf(JsonUtils.getValue(json, "data")), StringValues.toStringOf(JsonUtils.getValue(json, "title")));
            // On the first success the flag is cleared without calling play; every later success
            // starts the new video at once.
            if (firstLoad) {
                firstLoad = false;
            } else {
                videoPlayer.play();
            }
        } else {
            // Any code other than 200 shows a toast and sends a new request right away.
            ActivityNavigator.showToast(this, "视频获取失败，正在重新获取!", false);
            loadVideoUrl(videoApiUrl);
        }
        // Reached after both branches, so the save button is rebound on every response, including
        // one whose code was not 200; the listener built here reads data and title from this
        // call's json.
        saveButton.setClickable(true);
        saveButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                String videoDir = SplashPage.toolboxDir + "/video/";
                // The file name is the title plus .mp4; for example, the title abc gives
                // toolboxDir + /video/abc.mp4.
                final String savePath = videoDir + StringValues.toStringOf(JsonUtils.getValue(json, "title")) + ".mp4";
                // A title that would move the path out of the video folder, such as one starting
                // with ../, is refused before any download starts.
                if (!isInsideFolder(videoDir, savePath)) {
                    ToastUtil.showToast(小姐姐短视频2.this, "保存失败");
                    return;
                }
                // A fresh client for each save keeps the download callbacks off the shared
                // httpClient.
                HttpClient downloadClient = new HttpClient();
                downloadClient.downloadAsync(StringValues.toStringOf(JsonUtils.getValue(json, "data")), savePath, null, 6000, "UTF-8");
                ToastUtil.showToast(小姐姐短视频2.this, "正在下载");
                // The success and failure listeners are attached after downloadAsync is called;
                // each one only shows a toast, and the success toast includes the full save path.
                downloadClient.setOnDownloadSuccessListener(new HttpClient.DownloadSuccessListener() {
                    @Override
                    public void dispatch(String result) {
                        ToastUtil.showToast(小姐姐短视频2.this, "保存成功：" + savePath);
                    }
                });
                downloadClient.setOnDownloadFailureListener(new HttpClient.DownloadFailureListener() {
                    @Override
                    public void dispatch() {
                        ToastUtil.showToast(小姐姐短视频2.this, "保存失败");
                    }
                });
            }
        });
    }

    /**
     * 判断文件路径是否位于指定目录之内。
     */
    private static boolean isInsideFolder(String folder, String path) {
        // Both paths are made canonical, which resolves . and .. segments and symbolic links,
        // before they are compared.
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is appended to the base so that a sibling such as /a/video2/x.mp4 does
            // not pass as inside /a/video; for example, /a/video/../x.mp4 becomes /a/x.mp4 and
            // fails the check.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If a path cannot be canonicalised, it is treated as outside, so the save is refused.
            return false;
        }
    }

    /**
     * 设置字幕文字颜色。
     */
    public final void setSubtitleTextColor(int color) {
        subtitleText.setTextColor2(color);
    }

    /**
     * 设置面板背景色。
     */
    public final void setPanelBackground(int bg) {
        // The same color goes to bottomPanel and to buttonRow, so the column behind the player and
        // the buttons matches the panel.
        bottomPanel.setBackgroundColor4(bg);
        buttonRow.setBackgroundColor4(bg);
    }

    /**
     * 应用卡片背景样式。
     */
    public final void applyCardStyle(int bg) {
        contentPanel.setBackgroundColor4(bg);
        // Both buttons get the header's color, with all four corners rounded by 25.
        RoundedBackgrounds.setRoundedColorBackground(changeVideoButton, bg, 25.0, 25.0, 25.0, 25.0);
        RoundedBackgrounds.setRoundedColorBackground(saveButton, bg, 25.0, 25.0, 25.0, 25.0);
    }

    /**
     * 设置文字颜色及返回按钮着色。
     */
    public final void applyTextStyle(int color) {
        // Tints the back icon's current drawable, which onInit sets through setImageResId before
        // this runs.
        ImageLoader.tintDrawable(returnButton.getImageDrawable(), color);
        titleText.setTextColor2(color);
        changeVideoButton.setTextColor2(color);
        saveButton.setTextColor2(color);
    }

    /**
     * 返回键长按提示。
     */
    private void onReturnPressed() {
        ToastUtil.showToast(小姐姐短视频2.this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * 释放播放器并退出。
     */
    private void releaseAndExit() {
        // Pauses the player, rather than releasing it, before finishing the page.
        videoPlayer.pausePlayer();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then the player is paused and finish is called.
        super.onBackPressed();
        videoPlayer.pausePlayer();
        this.finish();
    }
}
