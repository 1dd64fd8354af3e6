/*
 * Shows a full-screen page that fetches a random video from a JSON endpoint and plays it inside a
 * rounded card, under a header with a back icon and a title, above two buttons. onInit builds the
 * whole view tree into the public fields. onEnter relies on those fields to wire the listeners,
 * apply the colors and send the first request. Every request goes through the single httpClient,
 * whose response listener feeds handleVideoResponse. That method stores videoUrl and videoTitle,
 * which saveVideoLocally later reads to download the current video, and the firstLoad flag set in
 * onEnter keeps the handler from calling play for the first video.
 */
package com.alrovan.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import org.json.JSONObject;
import app.player.video.VideoPlayerController;
import app.ui.list.ActivityNavigator;
import app.ui.list.AbsoluteContainer;
import app.ui.list.BaseActivity;
import app.ui.list.ButtonComponent;
import app.ui.list.CardContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.text.StringValues;
/**
 * 随机小姐姐视频页面。
 * 从API接口获取视频URL并通过VideoPlayerController播放。
 * 播放页面包含返回按钮、标题栏、视频播放区域、换一个按钮以及保存到本地按钮。
 * 接口返回格式：{"code":200,"title":"视频标题","data":"视频URL"}
 */
public class RandomVideoPage extends BaseActivity {

    // ===== 页面控件 =====
    public AbsoluteContainer rootLayout;
    public RelativeContainer mainPanel;
    public LinearContainer cardPanel;
    public LinearContainer headerRow;
    public LinearContainer iconContainer;
    public ImageDisplayView backIcon;
    public LinearContainer titleBlock;
    public TextComponent titleText;
    public TextComponent subtitleText;
    public LinearContainer videoArea;
    public LinearContainer videoFrame;
    public LinearContainer contentBox;
    public LinearContainer videoHolder;
    public CardContainer videoWrapper;
    public LinearContainer videoInner;
    public RelativeContainer videoCover;
    public LinearContainer videoBackdrop;
    /**
     * Used by the response handler, the error listener and both close paths; it is released and
     * given a new address for each accepted reply.
     */
    public VideoPlayerController videoPlayer;
    public LinearContainer buttonRow;
    public LinearContainer switchButtonHolder;
    public ButtonComponent switchButton;
    public LinearContainer saveButtonHolder;
    public ButtonComponent saveButton;

    // ===== 逻辑成员 =====
    public Drawable previewDrawable;
    /**
     * Changed only by a reply whose code is 200; saveVideoLocally downloads whatever address and
     * title are stored here at the moment of the click.
     */
    public String videoUrl = "";
    public String videoTitle = "";
    /**
     * Endpoint used by every fetch; the reply is read as a JSON object with code, title and data
     * fields in handleVideoResponse.
     */
    public String apiUrl = "http://api.yujn.cn/api/zzxjj.php?type=json";
    /**
     * False until onEnter sets it just before the first request; the first accepted reply clears
     * it, and from then on each accepted reply also calls play.
     */
    public boolean firstLoad = false;
    /**
     * One client for all video requests; its response listener is set once in onEnter, so every
     * reply reaches handleVideoResponse, whether a button or a playback error caused it. Downloads
     * use a separate client.
     */
    public HttpClient httpClient = new HttpClient();

    /**
     * Creates and lays out the views only; no listeners or colors are set here, so onEnter depends
     * on every field below having been created first.
     */
    @Override
    public void onInit() {
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        mainPanel = new RelativeContainer(this);
        cardPanel = new LinearContainer(this);
        headerRow = new LinearContainer(this);
        iconContainer = new LinearContainer(this);
        backIcon = new ImageDisplayView(this);
        titleBlock = new LinearContainer(this);
        titleText = new TextComponent(this);
        subtitleText = new TextComponent(this);
        videoArea = new LinearContainer(this);
        videoFrame = new LinearContainer(this);
        contentBox = new LinearContainer(this);
        videoHolder = new LinearContainer(this);
        videoWrapper = new CardContainer(this);
        videoInner = new LinearContainer(this);
        videoCover = new RelativeContainer(this);
        videoBackdrop = new LinearContainer(this);
        videoPlayer = new VideoPlayerController(this);
        buttonRow = new LinearContainer(this);
        switchButtonHolder = new LinearContainer(this);
        switchButton = new ButtonComponent(this);
        saveButtonHolder = new LinearContainer(this);
        saveButton = new ButtonComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        rootLayout.addComponent(mainPanel);
        mainPanel.setWidth(-1);
        mainPanel.setHeight(-1);

        mainPanel.addComponent(cardPanel);
        cardPanel.setWidth(-1);
        cardPanel.setHeight(-1);
        cardPanel.setVertical(true);

        // 头部区：返回按钮 + 标题
        cardPanel.addComponent(headerRow);
        headerRow.setWidth(-1);
        headerRow.setHeightDp(55);
        headerRow.setElevation(15);

        headerRow.addComponent(iconContainer);
        iconContainer.setWidthDp(55);
        iconContainer.setHeight(-1);
        iconContainer.setContentGravity(Gravity.CENTER);
        iconContainer.addComponent(backIcon);
        backIcon.setWidthDp(23);
        backIcon.setHeightDp(23);
        backIcon.setImageResId(R.drawable.backIcon);
        backIcon.setForegroundRipple(true);

        headerRow.addComponent(titleBlock);
        titleBlock.setWidth(-1);
        titleBlock.setHeight(-1);
        // Weight 1 lets the title block take the header width left beside the 55dp icon column.
        headerRow.setChildWeight(titleBlock, 1);
        titleBlock.setContentGravity(Gravity.CENTER_VERTICAL);
        titleBlock.setVertical(true);
        titleBlock.addComponent(titleText);
        titleText.setItalic(true);
        titleText.setText2("随机小姐姐");
        titleText.setTextSize2(18);
        titleBlock.addComponent(subtitleText);
        titleBlock.setChildMarginTop(subtitleText, 2);
        subtitleText.setTextSize2(11);
        // The subtitle starts hidden and nothing in this class shows it, though applySubtitleColor
        // still sets its color.
        subtitleText.setVisible(false);

        // 视频播放区域（填充剩余空间）
        cardPanel.addComponent(videoArea);
        videoArea.setWidth(-1);
        videoArea.setHeight(-1);
        // With weight 1 the video area fills the height below the 55dp header.
        cardPanel.setChildWeight(videoArea, 1);

        videoArea.addComponent(videoFrame);
        videoFrame.setWidth(-1);
        videoFrame.setHeight(-1);
        videoFrame.setContentGravity(Gravity.NO_GRAVITY);

        videoFrame.addComponent(contentBox);
        contentBox.setWidth(-1);
        contentBox.setHeight(-1);
        videoFrame.setChildWeight(contentBox, 1);
        contentBox.setVertical(true);
        videoFrame.setChildGravity(contentBox, Gravity.NO_GRAVITY);

        contentBox.addComponent(videoHolder);
        videoHolder.setWidth(-1);
        videoHolder.setHeight(-1);
        // The holder takes the column height left after the 80dp button row, with a margin of 10
        // below it before the buttons.
        contentBox.setChildWeight(videoHolder, 1);
        contentBox.setChildMarginBottom(videoHolder, 10);

        // 视频卡片
        videoHolder.addComponent(videoWrapper);
        videoWrapper.setWidth(-1);
        videoWrapper.setCornerRadius(25);
        videoWrapper.setCardElevation2(0);
        videoHolder.setChildWeight(videoWrapper, 1);
        videoWrapper.setHeightDp(-1);
        videoWrapper.setHeight(-1);

        videoWrapper.addComponent(videoInner);
        videoInner.setWidth(-1);
        videoInner.setHeight(-1);
        videoInner.setContentGravity(Gravity.CENTER);

        videoInner.addComponent(videoCover);
        videoCover.setWidth(-1);
        videoCover.setHeight(-1);

        videoCover.addComponent(videoBackdrop);
        videoBackdrop.setWidth(-1);
        videoBackdrop.setHeight(-1);
        videoBackdrop.setContentGravity(Gravity.CENTER);
        // The black backdrop fills the rounded card behind the player.
        videoBackdrop.setBackgroundColor4(0xFF000000);

        videoBackdrop.addComponent(videoPlayer);
        videoPlayer.setWidth(-1);
        videoPlayer.setHeight(-1);

        // 按钮行：换一个视频按钮 + 保存到本地按钮
        contentBox.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeightDp(80);

        buttonRow.addComponent(switchButtonHolder);
        switchButtonHolder.setWidth(-1);
        switchButtonHolder.setHeight(-1);
        // Both holders get weight 1, so the two buttons split the row into equal halves, each
        // inset 10 on both sides.
        buttonRow.setChildWeight(switchButtonHolder, 1);
        switchButtonHolder.setContentGravity(Gravity.CENTER);
        switchButtonHolder.addComponent(switchButton);
        switchButton.setWidth(-1);
        switchButtonHolder.setChildMarginRight(switchButton, 10);
        switchButtonHolder.setChildMarginLeft(switchButton, 10);
        switchButton.setText2("换一个视频");
        switchButton.setForegroundRipple(true);
        switchButton.setElevation(0);

        buttonRow.addComponent(saveButtonHolder);
        saveButtonHolder.setWidth(-1);
        saveButtonHolder.setHeight(-1);
        buttonRow.setChildWeight(saveButtonHolder, 1);
        saveButtonHolder.setContentGravity(Gravity.CENTER);
        saveButtonHolder.addComponent(saveButton);
        saveButton.setWidth(-1);
        saveButtonHolder.setChildMarginRight(saveButton, 10);
        saveButtonHolder.setChildMarginLeft(saveButton, 10);
        saveButton.setText2("保存到本地");
        saveButton.setForegroundRipple(true);
        saveButton.setElevation(0);
    }

    /**
     * Runs after onInit. The response listener is registered before fetchVideo is called, so the
     * reply to the first request already finds it in place.
     */
    @Override
    public void onEnter() {
        // These navigator calls read shared static values kept on SplashPage.
        ActivityNavigator.recordCounter(this, SplashPage.counter1);
        ActivityNavigator.checkFirstRun(this, SplashPage.firstRunDone);
        ActivityNavigator.setFlag(this, false);

        // 换一个视频按钮点击监听
        switchButton.setClickable(true);
        switchButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                fetchNextVideo();
            }
        });

        // 视频播放错误时重新获取
        videoPlayer.setOnErrorListener(new VideoPlayerController.ErrorListener() {
            @Override
            public void dispatch() {
                // A playback error sends a fresh request to the endpoint rather than replaying the
                // same address.
                retryFetchVideo();
            }
        });

        // HTTP 请求结果监听
        httpClient.setResponseListener(new HttpClient.ResponseListener() {
            @Override
            public void dispatch(String response, byte[] content, String headers) {
                handleVideoResponse(response, content, headers);
            }
        });

        //保存到本地按钮点击监听
        saveButton.setClickable(true);
        saveButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                saveVideoLocally();
            }
        });

        // 返回图标：长按提示，单击返回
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
                stopAndClose();
            }
        });

        // 返回图标：长按提示，单击返回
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
                stopAndClose();
            }
        });

        // 标记首次加载
        firstLoad = true;

        // 初始化视频播放控制器
        videoPlayer.setPlayerType(2);

        // 自动获取第一个视频
        fetchVideo(apiUrl);

        // The four color values come from SplashPage; the grayscale step below runs only after all
        // of them are applied.
        applySubtitleColor(SplashPage.counter3);
        applyCardColors(SplashPage.counter4);
        applyButtonColors(SplashPage.counter1);
        applyTextColors(SplashPage.counter2);

        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    /**
     * Sends the request asynchronously and returns at once; the reply arrives later through the
     * response listener registered in onEnter, not through a return value.
     */
    public final void fetchVideo(String url) {
        httpClient.requestAsync(url, null, 6000, "UTF-8");
    }

    /** 换一个视频按钮：获取新视频 */
    private void fetchNextVideo() {
        fetchVideo(apiUrl);
    }

    /** 重试获取视频（播放错误后调用） */
    private void retryFetchVideo() {
        fetchVideo(apiUrl);
    }

    /**
     * 处理API返回的JSON数据，解析视频URL和标题并播放
     */
    private void handleVideoResponse(String response, byte[] content, String headers) {
        // Only the response text is parsed; the byte content and headers passed in are not read
        // here.
        JSONObject json = JsonUtils.parseObject(response);
        // A reply without a numeric code field counts as a failed one.
        Object codeValue = JsonUtils.getField(json, "code");
        if (codeValue instanceof Number && ((Number) codeValue).intValue() == 200) {

            // Both fields are turned into strings before they reach the player and, later, the
            // file name in saveVideoLocally.
            videoTitle = StringValues.toStringOf(JsonUtils.getField(json, "title"));
            videoUrl = StringValues.toStringOf(JsonUtils.getField(json, "data"));

            // 设置视频URL和标题
            // The player is released first, so starting it opens the new address even when the
            // previous one was never played (a replay needs a player that already played).
            videoPlayer.release2();
            videoPlayer.setUrlAndTitle(videoUrl, videoTitle);
            // The first successful response only loads the URL and title; every later response
            // also starts the player so the new video plays.
            if (firstLoad) {
                firstLoad = false;
            } else {
                videoPlayer.play();
            }
        } else {
            // Any reply whose code is not the number 200 shows a message and sends another request
            // at once, so a run of failed replies keeps requesting until one is accepted. For
            // example a code of 404, or the text "200" (not a Number), takes this branch.
            ActivityNavigator.showMessage(this, "视频获取失败，正在重新获取!",false);
            fetchVideo(apiUrl);
        }
    }

    /**
     * Downloads the stored videoUrl with its own HttpClient, so the download listeners leave the
     * page's response listener on httpClient in place. The target is the toolbox directory plus
     * /video/ plus the cleaned title plus .mp4; a title cats/dogs gives …/video/cats_dogs.mp4.
     * Each click starts a separate download, and two videos with the same title target the same
     * path.
     */
    private void saveVideoLocally() {
        HttpClient httpClient2 = new HttpClient();
        // filePath is final because the success listener below captures it for its message.
        final String filePath = SplashPage.toolboxDir + "/video/" + toFileName(videoTitle) + ".mp4";
        httpClient2.downloadAsync(videoUrl, filePath, null, 6000, "UTF-8");
        ActivityNavigator.showMessage(this, "正在下载",false);

        httpClient2.setSuccessListener(new HttpClient.SuccessListener() {
            @Override
            public void dispatch(String url) {
                ActivityNavigator.showMessage(RandomVideoPage.this, "保存成功：" + filePath,false);
            }
        });

        httpClient2.setFailureListener(new HttpClient.FailureListener() {
            @Override
            public void dispatch() {
                ActivityNavigator.showMessage(RandomVideoPage.this, "保存失败",false);
            }
        });
    }

    /** 将视频标题转换为单一文件名（去除路径分隔符） */
    private static String toFileName(String title) {
        // String.valueOf turns a null title into the text null instead of throwing. Both slash
        // kinds become underscores, so a\b/c yields a_b_c and the name stays one path segment.
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    // ─── 配色方案 ──────────────────────────────────────
    // counter1(控制区背景), counter2(文字色), counter3(辅助色), counter4(视频区域背景)

    /** 副标题文字应用配色方案 counter3 */
    public final void applySubtitleColor(int counter) {
        subtitleText.setTextColor2(counter);
    }

    /** 视频区域和内容框背景应用配色方案 counter4 */
    public final void applyCardColors(int counter) {
        videoArea.setBackgroundColor4(counter);
        contentBox.setBackgroundColor4(counter);
    }

    /** 按钮和控制区背景应用配色方案 counter1 */
    public final void applyButtonColors(int counter) {
        // counter1 also colors the header row, so the header and both buttons share one
        // background; the buttons get it as a rounded background.
        headerRow.setBackgroundColor4(counter);
        RoundedBackgrounds.setRoundedColorBackground(switchButton, counter, 25, 25, 25, 25);
        RoundedBackgrounds.setRoundedColorBackground(saveButton, counter, 25, 25, 25, 25);
    }

    /** 按钮文字应用配色方案 counter2 */
    public final void applyTextColors(int counter) {
        // The back icon is tinted through its current drawable, so this must run after onInit has
        // set the image resource.
        ImageLoader.applyTint(backIcon.getImageDrawable(), counter);
        titleText.setTextColor2(counter);
        switchButton.setTextColor2(counter);
        saveButton.setTextColor2(counter);
    }

    /** 长按提示 */
    private void showBackHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Pauses the player, then finishes the page; the back icon's click leads here.
     */
    private void stopAndClose() {
        videoPlayer.pausePlayer();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key runs the superclass handling first, then the same pause and finish
        // as the back icon.
        super.onBackPressed();
        videoPlayer.pausePlayer();
        finish();
    }
}
