/*
 * Runs a screen that takes a share link, typed or found on the clipboard, and sends it to a remote
 * parsing endpoint. The reply then appears either as a playable video with a download button or as
 * a two-column grid of images. onInit builds the whole view tree, and onEnter wires the click
 * handlers, the HTTP callbacks and the theme colours, so it must run after onInit. The typed path
 * and the clipboard path both end in the one shared httpClient, whose response and error listeners
 * route every reply to onParseResponse or onParseFailed. Image results go into static fields on
 * GalleryParseActivity so that other screens can read the list, the title and the tapped position.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import android.net.Uri;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.base.RegexUtils;
import app.util.base.StringListUtils;
import app.util.text.IntFormatter;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.player.video.VideoPlayerController;
import app.navigation.pager.NestedScrollWrapper;
import app.recycler.GridLayoutHolder;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerImageLoader;
import app.recycler.RecyclerView2;
public class VideoParseActivity2 extends BaseActivity
{


    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public LinearContainer inputRow;
    public LinearContainer logoFrame;
    public ImageDisplayView logoImage;
    public LinearContainer titleArea;
    public TextComponent titleText;

    public LinearContainer titleSpacer;
    public LinearContainer bodyPanel;
    public NestedScrollWrapper scrollArea;
    public LinearContainer resultPanel;
    public LinearContainer urlInput;
    public CardContainer urlSpacer;
    public LinearContainer tipPanel;
    public TextComponent tipText;
    public LinearContainer videoPanel;
    public CardContainer videoSpacer;
    public LinearContainer videoArea;
    public VideoPlayerController videoPlayer;
    public LinearContainer footerSpacer;
    public LinearContainer downloadRow;
    public TextComponent downloadAudioButton;
    public TextComponent downloadVideoButton;
    public LinearContainer imagePanel;
    public RecyclerView2 imageList;
    public LinearContainer actionBar;
    public CardContainer actionButtonRow;
    public LinearContainer actionGroup;
    public LinearContainer actionIconRow;
    public ImageDisplayView actionIcon;
    public TextComponent oneTapParseButton;
    /**
     * Modal spinner shown before each parse request; both onParseResponse and onParseFailed
     * dismiss it, so every request path must end in one of those two callbacks.
     */
    public LoadingDialogView loadingView;
    /**
     * Text-entry dialog whose root layout onEnter places inside urlInput; parseInputUrl reads the
     * typed link from its inputField.
     */
    public InputDialog inputPanel;
    /**
     * Shared by the typed and the clipboard parse paths, so the listeners set in onEnter handle
     * both; video downloads use their own client instead so they never replace these listeners.
     */
    public HttpClient httpClient = new HttpClient();




    /**
     * Builds every component first and then attaches and sizes them, so all fields are non-null
     * before onEnter runs.
     */
    @Override
    public void onInit() {
        
        loadingView = new LoadingDialogView(this);
        inputPanel = new InputDialog(this);
            // ==================== 初始化组件 ==================
            setLayout(rootLayout = new AbsoluteContainer(VideoParseActivity2.this));
            contentPanel = new LinearContainer(VideoParseActivity2.this);
            inputRow = new LinearContainer(VideoParseActivity2.this);
            logoFrame = new LinearContainer(VideoParseActivity2.this);
            logoImage = new ImageDisplayView(VideoParseActivity2.this);
            titleArea = new LinearContainer(VideoParseActivity2.this);
            titleText = new TextComponent(VideoParseActivity2.this);
            titleSpacer = new LinearContainer(VideoParseActivity2.this);
            // ---------- 内容容器 ----------
            bodyPanel = new LinearContainer(VideoParseActivity2.this);
            scrollArea = new NestedScrollWrapper(VideoParseActivity2.this);
            resultPanel = new LinearContainer(VideoParseActivity2.this);
            urlInput = new LinearContainer(VideoParseActivity2.this);
            urlSpacer = new CardContainer(VideoParseActivity2.this);
            tipPanel = new LinearContainer(VideoParseActivity2.this);
            tipText = new TextComponent(VideoParseActivity2.this);
            videoPanel = new LinearContainer(VideoParseActivity2.this);
            videoSpacer = new CardContainer(VideoParseActivity2.this);
            videoArea = new LinearContainer(VideoParseActivity2.this);
            videoPlayer = new VideoPlayerController(VideoParseActivity2.this);
            footerSpacer = new LinearContainer(VideoParseActivity2.this);
            downloadRow = new LinearContainer(VideoParseActivity2.this);
            downloadAudioButton = new TextComponent(VideoParseActivity2.this);
            downloadVideoButton = new TextComponent(VideoParseActivity2.this);
            imagePanel = new LinearContainer(VideoParseActivity2.this);
            imageList = new RecyclerView2(VideoParseActivity2.this);
            // ---------- 底部浮动按钮 ----------
            actionBar = new LinearContainer(VideoParseActivity2.this);
            actionButtonRow = new CardContainer(VideoParseActivity2.this);
            actionGroup = new LinearContainer(VideoParseActivity2.this);
            actionIconRow = new LinearContainer(VideoParseActivity2.this);
            actionIcon = new ImageDisplayView(VideoParseActivity2.this);
            oneTapParseButton = new TextComponent(VideoParseActivity2.this);
            // ==================== 组件布局层级配置 ====================
            rootLayout.setWidth(-1);
            rootLayout.setHeight(-1);
            // contentPanel and actionBar are both added to the absolute root at the same origin,
            // so the floating parse button in actionBar overlays the scrolling content rather than
            // taking space from it.
            rootLayout.addComponent(contentPanel);
            contentPanel.setWidth(-1);
            contentPanel.setHeight(-1);
            rootLayout.setAbsoluteX(contentPanel, 0.0);
            rootLayout.setAbsoluteY(contentPanel, 0.0);
            contentPanel.setContentGravity(0);
            contentPanel.setVertical(true);
            contentPanel.addComponent(inputRow);
            inputRow.setWidth(-1);
            inputRow.setHeightDp(55);
            inputRow.setElevation(23);
            inputRow.addComponent(logoFrame);
            logoFrame.setWidthDp(55);
            logoFrame.setHeight(-1);
            logoFrame.setContentGravity(17);
            logoFrame.addComponent(logoImage);
            logoImage.setWidth(0);
            logoImage.setWidthDp(23);
            logoImage.setHeightDp(23);
            logoImage.setImageResId(R.drawable.ic_logo);
            logoImage.setForegroundRipple(true);
            inputRow.addComponent(titleArea);
            titleArea.setWidth(-1);
            titleArea.setHeight(-1);
            titleArea.setContentGravity(16);
            // A weight of 1.0 lets the title take whatever width remains between the two fixed 55
            // dp side boxes (the logo frame and titleSpacer).
            inputRow.setChildWeight(titleArea, 1.0);
            titleArea.setVertical(true);
            titleArea.addComponent(titleText);
            titleText.setWidth(-1);
            titleText.setText2("短视频解析2");
            titleText.setItalic(true);
            titleText.setTextSize2(18);
            inputRow.addComponent(titleSpacer);
            titleSpacer.setWidthDp(55);
            titleSpacer.setHeight(-1);
            contentPanel.addComponent(bodyPanel);
            bodyPanel.setWidth(-1);
            bodyPanel.setHeight(-1);
            // A weight of 1.0 gives the body all the vertical space below the 55 dp header row.
            contentPanel.setChildWeight(bodyPanel, 1.0);
            bodyPanel.setVertical(true);
            bodyPanel.addComponent(scrollArea);
            scrollArea.setWidth(-1);
            scrollArea.setHeight(-1);
            scrollArea.setFillViewport2(true);
            scrollArea.setSmoothScrolling(false);
            scrollArea.addComponent(resultPanel);
            resultPanel.setWidth(-1);
            resultPanel.setHeight(-1);
            resultPanel.setVertical(true);
            resultPanel.setVisible(true);
            resultPanel.addComponent(urlInput);
            urlInput.setWidth(-1);
            urlInput.setHeight(-2);
            urlInput.setPadding(10);
            urlInput.setPaddingDp(10);
            resultPanel.addComponent(urlSpacer);
            resultPanel.setChildMarginTop(urlSpacer, 15);
            urlSpacer.setCornerRadius(30);
            urlSpacer.setCardElevation2(0);
            urlSpacer.addComponent(tipPanel);
            tipPanel.setWidth(-1);
            tipPanel.setHeight(-2);
            tipPanel.addComponent(tipText);
            tipText.setWidth(-1);
            tipPanel.setChildMarginTop(tipText, 10);
            tipText.setText2("支持抖音、小红书、快手、哔哩哔哩 各大平台");
            resultPanel.addComponent(videoPanel);
            videoPanel.setWidth(-1);
            videoPanel.setHeight(-2);
            videoPanel.setVertical(true);
            // Starts hidden; onParseResponse shows it only for a successful reply whose video
            // field contains "http".
            videoPanel.setVisible(false);
            videoPanel.addComponent(videoSpacer);
            videoSpacer.setWidth(-1);
            videoSpacer.setHeightDp(500);
            videoPanel.setChildMarginTop(videoSpacer, 20);
            videoSpacer.setCornerRadius(30);
            videoSpacer.setCardElevation2(0);
            videoSpacer.addComponent(videoArea);
            videoArea.setWidth(-1);
            videoArea.setHeight(-1);
            videoArea.addComponent(videoPlayer);
            videoPlayer.setWidth(-1);
            videoPlayer.setHeight(-1);
            videoPanel.addComponent(footerSpacer);
            videoPanel.addComponent(downloadRow);
            downloadRow.setWidth(-1);
            downloadRow.setHeight(50);
            downloadRow.setContentGravity(17);
            downloadRow.setHeightDp(60);
            videoPanel.setChildWeight(downloadRow, 1.0);
            downloadRow.addComponent(downloadAudioButton);
            downloadAudioButton.setWidth(-1);
            downloadAudioButton.setHeight(-1);
            downloadRow.setChildWeight(downloadAudioButton, 1.0);
            downloadRow.setChildGravity(downloadAudioButton, 17);
            downloadAudioButton.setGravity2(17);
            downloadAudioButton.setText2("下载音频");
            downloadAudioButton.setItalic(true);
            downloadAudioButton.setTextSize2(16);
            downloadRow.setChildMarginTop(downloadAudioButton, 10);
            downloadAudioButton.setForegroundRipple(true);
            // Starts hidden, and nothing in this class shows it again or gives it a click handler.
            downloadAudioButton.setVisible(false);
            downloadRow.addComponent(downloadVideoButton);
            downloadVideoButton.setWidth(-1);
            downloadVideoButton.setHeight(-1);
            downloadRow.setChildWeight(downloadVideoButton, 1.0);
            downloadRow.setChildGravity(downloadVideoButton, 17);
            downloadVideoButton.setGravity2(17);
            downloadVideoButton.setText2("下载视频");
            downloadVideoButton.setItalic(true);
            downloadVideoButton.setTextSize2(16);
            downloadRow.setChildMarginTop(downloadVideoButton, 10);
            downloadVideoButton.setForegroundRipple(true);
            downloadRow.setChildMarginLeft(downloadVideoButton, 20);
            downloadRow.setChildMarginRight(downloadVideoButton, 20);
            resultPanel.addComponent(imagePanel);
            imagePanel.setWidth(-1);
            imagePanel.setHeight(-1);
            // Starts hidden; onParseResponse shows it only for a successful reply without a video
            // link.
            imagePanel.setVisible(false);
            imagePanel.addComponent(imageList);
            imagePanel.setChildMarginLeft(imageList, 10);
            imagePanel.setChildMarginRight(imageList, 10);
            rootLayout.addComponent(actionBar);
            actionBar.setWidth(-1);
            actionBar.setHeight(-1);
            rootLayout.setAbsoluteX(actionBar, 0.0);
            rootLayout.setAbsoluteY(actionBar, 0.0);
            actionBar.setContentGravity(8388693);
            actionBar.setVisible(true);
            actionBar.addComponent(actionButtonRow);
            actionButtonRow.setCornerRadius(30);
            actionButtonRow.setWidthDp(-2);
            actionButtonRow.setHeightDp(45);
            actionBar.setChildMarginBottom(actionButtonRow, 55);
            actionBar.setChildMarginRight(actionButtonRow, 30);
            actionBar.setChildGravity(actionButtonRow, 8388693);
            actionButtonRow.addComponent(actionGroup);
            actionGroup.setWidth(-2);
            actionGroup.setHeight(-1);
            actionGroup.setForegroundRipple(true);
            actionGroup.addComponent(actionIconRow);
            actionIconRow.setWidthDp(35);
            actionIconRow.setHeight(-1);
            actionIconRow.setContentGravity(17);
            actionIconRow.addComponent(actionIcon);
            actionIcon.setWidthDp(25);
            actionIcon.setHeightDp(25);
            actionIcon.setImageResId(R.drawable.ic_parse);
            actionGroup.addComponent(oneTapParseButton);
            oneTapParseButton.setWidth(-2);
            oneTapParseButton.setHeight(-1);
            oneTapParseButton.setGravity2(17);
            oneTapParseButton.setText2("一键解析");
            oneTapParseButton.setPaddingRightDp(15);
            oneTapParseButton.setPaddingLeftDp(5);
		
	}

    
    
    @Override
    public void onEnter() {
        // Theme colours are applied first, then the window is configured using the same SplashPage
        // values that the apply*Color calls below pass to the views.
        ThemeHelper.applyThemeColors();
            ActivityNavigator.setWindowMode(this, 1);
            ActivityNavigator.setWindowColor(this, SplashPage.counter1);
            ActivityNavigator.setWindowFlag(this, SplashPage.firstRunDone);
            ActivityNavigator.setWindowBlur(this, false);
            ActivityNavigator.setWindowType(this, 1);
            actionGroup.setClickable(true);
            // Tapping the floating button parses whatever is typed in the input dialog.
            actionGroup.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
					    parseInputUrl();
				    }
                });
            // Every parse reply from the shared client ends in onParseResponse, and every failure
            // ends in onParseFailed; both dismiss the loading view.
            httpClient.setResponseListener(new HttpClient.ResponseListener() {
                    @Override
                    public void dispatch(String body, byte[] rawBytes, String encoding) {
					    onParseResponse(body, rawBytes, encoding);
				    }
                });
            httpClient.setErrorListener(new HttpClient.ErrorListener() {
                    @Override
                    public void dispatch() {
					    onParseFailed();
				    }
                });
            httpClient.setResponseListener(new HttpClient.ResponseListener() {
                    @Override
                    public void dispatch(String body, byte[] rawBytes, String encoding) {
					    onParseResponse(body, rawBytes, encoding);
				    }
                });
            httpClient.setErrorListener(new HttpClient.ErrorListener() {
                    @Override
                    public void dispatch() {
					    onParseFailed();
				    }
                });
            logoImage.setLongClickable(true);
            // Long-pressing the logo only shows a toast, while a plain tap leaves the screen.
            logoImage.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
					    showBackToast();
				    }
                });
            logoImage.setClickable(true);
            logoImage.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
					    exitScreen();
				    }
                });
            logoImage.setLongClickable(true);
            logoImage.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
					    showBackToast();
				    }
                });
            logoImage.setClickable(true);
            logoImage.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
					    exitScreen();
				    }
                });
            // The dialog's layout must be added to urlInput before onLayoutAdded is called and
            // before its hintLabel and inputField are used.
            urlInput.addChildView(inputPanel.getRootLayout());inputPanel.onLayoutAdded();
            inputPanel.hintLabel.setText2("请输入要解析视频链接");
            inputPanel.inputField.setHint2("请输入要解析视频链接");
            // Each of the five SplashPage values colours its own group of views; see the
            // apply*Color methods at the end of the class.
            applyAccentColor(SplashPage.counter3);
            applyBackgroundColor(SplashPage.counter4);
            applyTipTextColor(SplashPage.counter5);
            applyPanelColor(SplashPage.counter1);
            applyIconTint(SplashPage.counter2);
            // On days that ThemeHelper reports as festival days, the whole root view is turned
            // grey after the colours have been applied.
            if (ThemeHelper.isFestivalDay()) {
                GrayscaleHelper.applyGrayscale(getRootView());
            }
            
	}
    
    
	
    
    
    /**
     * Waits one second on a background thread before reading the clipboard, then returns to the UI
     * thread, because the dialog and views can only be touched there. This runs from every
     * onScreenResumed, the first one included.
     */
    public final void checkClipboard() {
        // The one-second wait runs on a plain background thread, so the UI thread is never blocked
        // while the screen becomes visible.
        new Thread(new Runnable() {
                @Override
                public void run() {
				    try {
					    Thread.sleep(1000);
				    }
				    catch (Exception e) {
					    e.printStackTrace();
				    }
				    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
						    // The clipboard text goes into the HTML body as it is; it is not
						    // escaped.
						    String url = AppInfo.getClipboardText(VideoParseActivity2.this);
						    String htmlContent ="     \n" +
                                "            <p dir=\"ltr\" style=\"font-size:14px;line-height:1.5em;letter-spacing:0.5px;color:#555555;\"><b><span style=\"font-size:18px;line-height:1.5em\" ;=\"\">检测到剪切板的内容：</span></b></p>\n" +
                                "            <p dir=\"ltr\" style=\"font-size:14px;line-height:1.5em;letter-spacing:0.5px;color:#555555;\">" + url + "</p>\n" +
                                "            <p dir=\"ltr\" style=\"font-size:14px;line-height:1.5em;letter-spacing:0.5px;color:#555555;\"><b><span style=\"font-size:20px;line-height:1.5em\" ;=\"\"><span style=\"color:" + SplashPage.counter1 + ";\">是否自动解析</span></span></b></p>";

						    // A prompt appears only when the clipboard text contains "http"
						    // somewhere, not only at its start, so shared text with a link buried
						    // inside still triggers it.
						    if (StringHelper.containsText(url, "http")) {
							    ConfirmDeleteView deleteDialog = new ConfirmDeleteView(VideoParseActivity2.this);
							    deleteDialog.onLayoutAdded();
							    deleteDialog.titleText.setText2("温馨提示");
							    deleteDialog.messageText.setHtml(htmlContent);
							
							    // HelpController hosts the confirm view as its content; the view's
							    // layout is prepared with onLayoutAdded before it is handed over.
							    HelpController dialog = new HelpController(VideoParseActivity2.this);
								
							    dialog.setContent(deleteDialog);
							    dialog.show();
							    deleteDialog.cancelButton.setClickable(true);
							    deleteDialog.cancelButton.setClickListener(new ViewComponent.ClickListener() {
                                    @Override
                                    public void dispatch() {
									    // Clearing the clipboard on cancel keeps the next
									    // onScreenResumed from offering the same link again.
									    AppInfo.setClipboardText(VideoParseActivity2.this, "");
									    dialog.dismiss();	
								    }
                                });
							    deleteDialog.confirmButton.setClickable(true);
							    deleteDialog.confirmButton.setClickListener(new ViewComponent.ClickListener() {
                                    @Override
                                    public void dispatch() {
									    // The clipboard is cleared here too, so one accepted link
									    // is never offered twice.
									    AppInfo.setClipboardText(VideoParseActivity2.this, "");
                                        loadingView.setHasBlurBg(true);
                                        loadingView.setLoadingStyle(true);
                                        loadingView.setDismissOnTouchOutside(false);
                                        loadingView.showLoading("加载中...");
									    //将剪切板的中的URL提取出来
									    httpClient.requestAsync("https://api.yujn.cn/api/jiexi.php?type=json&msg=" + Uri.encode(StringListUtils.getAt(RegexUtils.findMatches(url, "[a-zA-z]+://[^\\s]*"), 0)), null, 6000, "UTF-8");
									    dialog.dismiss();	
								    }         
			                            
			                        });
							                
						    }
					    }
				    });
			    }
		    }).start();
		
	}
    
	/*
	 * 单纯的解析视频
	 */

    private void parseInputUrl() {
        // Guards on "http" appearing anywhere in the typed text, then sends the same request as
        // the clipboard path; the reply arrives through the listeners set in onEnter.
        if (StringHelper.containsText(inputPanel.inputField.getText2(), "http")) {
            loadingView.setHasBlurBg(true);
            loadingView.setLoadingStyle(true);
            loadingView.setDismissOnTouchOutside(false);
            loadingView.showLoading("加载中...");
            httpClient.requestAsync("https://api.yujn.cn/api/jiexi.php?type=json&msg=" + Uri.encode(StringListUtils.getAt(RegexUtils.findMatches(inputPanel.inputField.getText2(), "[a-zA-z]+://[^\\s]*"), 0)), null, 6000, "UTF-8");
			
		} else {
            // Typed text without "http" sends no request and only shows a short message asking for
            // a link.
            ActivityNavigator.showMessage(VideoParseActivity2.this, "请输入链接", false);
		}
		
	}

    /**
     * The spinner is dismissed first, so every branch below leaves the screen interactive whatever
     * the reply holds.
     */
    private void onParseResponse(String body, byte[] rawBytes, String encoding) {
        loadingView.dismiss();
        // The body counts as JSON only when its leading character, taken with truncate(body, 1),
        // is "{"; anything else, such as an HTML error page, falls to the parse-failure toast.
        if (StringHelper.equalsSafe(StringHelper.truncate(body, 1), "{")) {
		    JSONObject jsonObj = JsonUtils.parseObject(body);
		    
            // Success is decided by the msg field containing "成功"; otherwise that msg text itself
            // is shown to the user.
            if (StringHelper.containsText(StringValues.toStringOf(JsonUtils.getField(jsonObj, "msg")), "成功")) {
                String videoTitle = (String) JsonUtils.getField(jsonObj, "title");
                // The presence of "http" in the video field picks the branch: a video link shows
                // the player, and anything else is treated as an image post read from the images
                // array.
                if (StringHelper.containsText(StringValues.toStringOf(JsonUtils.getField(jsonObj, "video")), "http")) {
                    imagePanel.setVisible(false);
                    videoPanel.setVisible(true);
                    showVideo((String) JsonUtils.getField(jsonObj, "video"), videoTitle);
				} else {
                    imagePanel.setVisible(true);
                    videoPanel.setVisible(false);
                    JSONArray imageArray = (JSONArray) JsonUtils.getField(jsonObj, "images");
                    // The static list is cleared before refilling, so images from an earlier parse
                    // do not pile up; other screens read this same list.
                    StringListUtils.clearItems(GalleryParseActivity.imageUrls);
                    // The loop runs JsonArrayUtils.getLength(imageArray) times; each element is
                    // cast to String and appended in order, so item i in the grid matches index i
                    // of the array.
                    for (int i=0; i<JsonArrayUtils.getLength(imageArray); i++) {
                        String imageUrl = (String) JsonArrayUtils.getItem(imageArray, i);
                        StringListUtils.addItem(GalleryParseActivity.imageUrls, imageUrl);
					}
					showImages(GalleryParseActivity.imageUrls, videoTitle);
				}
			} else {
                // A well-formed reply that is not a success hides both result panels, so no stale
                // result from an earlier parse stays on screen.
                imagePanel.setVisible(false);
                videoPanel.setVisible(false);
                ToastUtil.showToast(VideoParseActivity2.this, StringValues.toStringOf(JsonUtils.getField(jsonObj, "msg")));
			}
		} else {
            imagePanel.setVisible(false);
            videoPanel.setVisible(false);
            ToastUtil.showToast(VideoParseActivity2.this, "json数据解析失败！！！");
		}
		
	}

    /**
     * The error path mirrors the failed-reply branches: spinner gone, a toast, and both result
     * panels hidden.
     */
    private void onParseFailed() {
        loadingView.dismiss();
        ToastUtil.showToast(VideoParseActivity2.this, "解析失败！！！！");
        imagePanel.setVisible(false);
        videoPanel.setVisible(false);
		
	}

	/*
	 * 显示图片的多图
	 */

    public final void showImages(final ArrayList<String> urls, String title) {
        // The title is stored statically next to GalleryParseActivity.imageUrls so other screens
        // can show it with the list.
        GalleryParseActivity.galleryTitle = title;
        // A new adapter and a new two-column grid manager are built on every call, so each parse
        // result replaces the old list instead of being merged into it.
        final ItemAdapter adapter = new ItemAdapter();
        GridLayoutHolder gridLayoutManager = new GridLayoutHolder(this);
        gridLayoutManager.setSpanCount2(2);
        imageList.setAdapter(adapter);
        imageList.setLayoutManager(gridLayoutManager);
        // The item count is fixed at the list size when this runs, while binding reads urls live;
        // changing the list without calling showImages again would make the two disagree.
        adapter.setFixedItemCount(StringListUtils.sizeOf(urls));
        adapter.setHolderFactory(new ItemAdapter.HolderFactory() {
                @Override
                public LayoutScreen dispatch(int viewType) {
				    return new ImageItemHolder(VideoParseActivity2.this);
			    }
            });
        adapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
                @Override
                public void dispatch(int viewType, LayoutScreen holder, int position) {
				    ImageItemHolder mviewHolder = (ImageItemHolder) holder;
				    // Each cell loads the URL at its own position and shows its number from 1
				    // upwards, so position 0 is labelled "1" and position 5 is labelled "6".
				    RecyclerImageLoader.loadImage(mviewHolder.bannerImage, StringListUtils.getItem(urls, position), null, null);
				    RoundedBackgrounds.setRoundedColorBackground(mviewHolder.inputField, 2097151999, 25.0, 25.0, 25.0, 25.0);
				    mviewHolder.inputField.setTextColor2(SplashPage.counter1);
					
				    mviewHolder.inputField.setText2(IntFormatter.formatInt(position + 1));
				
			    }
            });
        adapter.setClickEnabled(true);
        adapter.setClickDispatcher(new ItemAdapter.ClickDispatcher() {
                @Override
                public void dispatch(LayoutScreen view, int position) {
				    // A tap opens the detail activity and then records the tapped index in a
				    // static field.
				    ActivityNavigator.newActivity(VideoParseActivity2.this, ImageDetailActivity.class);
                    GalleryParseActivity.selectedIndex = position;
				
			    }
            });

	}
    
	/*
	 * 显示视频的结果
	 */

    public final void showVideo(final String videoUrl, final String title) {
        // The previous playback is released before the new URL is set, so a second parse on the
        // same screen does not leave the old video running.
        videoPlayer.release2();
        videoPlayer.notifyPreparing();
        videoPlayer.setPlayerType(3);
        videoPlayer.setUrlAndTitle(videoUrl, title);
        videoPlayer.play();
        downloadVideoButton.setClickable(true);
        // The click handler captures this call's videoUrl and title, so a later parse's showVideo
        // must run again to point the button at the new video.
        downloadVideoButton.setClickListener(new ViewComponent.ClickListener() {
                @Override
                public void dispatch() {
				
				    new Thread(new Runnable() {
                            @Override
                            public void run() {
							    // A separate client per download keeps the download callbacks off
							    // the shared httpClient, whose listeners belong to the parse flow.
							    HttpClient httpClient = new HttpClient();
                                // The file goes to toolboxDir plus a fixed subfolder, named from
                                // the sanitized title with ".mp4" added; for example, the title
                                // "a/b" becomes "a_b.mp4".
                                httpClient.downloadAsync(videoUrl, SplashPage.toolboxDir + "/视频解析/视频/" + toFileName(title) + ".mp4", null, 6000, "UTF-8");
                                httpClient.setDownloadFailedListener(new HttpClient.DownloadFailedListener() {
                                        @Override
                                        public void dispatch() {
										    ToastUtil.showToast(VideoParseActivity2.this, "视频下载失败！！！");
									    }
                                    });
                                httpClient.setDownloadSuccessListener(new HttpClient.DownloadSuccessListener() {
                                        @Override
                                        public void dispatch(String filePath) {
										    ToastUtil.showToast(VideoParseActivity2.this, "视频下载成功！！！");
									    }
                                    });
							}
						}).start();
				}
			});
			
	}

	/**
	 * String.valueOf turns a null title into the text "null", so a missing title still gives the
	 * name "null.mp4"; both slash kinds become underscores, so "x\y/z" becomes "x_y_z" and cannot
	 * form subfolders.
	 */
	private static String toFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
	}

	/**
	 * Colours the download button text and the backgrounds of the URL area and the result panel.
	 */
	public final void applyAccentColor(int color) {
        downloadAudioButton.setTextColor2(color);
        downloadVideoButton.setTextColor2(color);
        urlInput.setBackgroundColor4(color);
        resultPanel.setBackgroundColor4(color);
	}

	/**
	 * Tints the logo and parse icons' drawables and the matching text in the same colour; it
	 * relies on both images already having their drawables, which onInit sets.
	 */
	public final void applyIconTint(int color) {
        ImageLoader.tintDrawable(logoImage.getImageDrawable(), color);
        titleText.setTextColor2(color);
        ImageLoader.tintDrawable(actionIcon.getImageDrawable(), color);
        oneTapParseButton.setTextColor2(color);
	}

	/**
	 * Fills the main content background and the tip box behind the supported-platforms text.
	 */
	public final void applyBackgroundColor(int color) {
        contentPanel.setBackgroundColor4(color);
        tipPanel.setBackgroundColor4(color);
	}

	public final void applyTipTextColor(int color) {
        tipText.setTextColor2(color);
	}

	/**
	 * The header row and the floating button share this colour, and both download buttons get it
	 * as a rounded fill with 25-unit corners.
	 */
	public final void applyPanelColor(int color) {
        inputRow.setBackgroundColor4(color);
        RoundedBackgrounds.setRoundedColorBackground(downloadAudioButton, color, 25.0, 25.0, 25.0, 25.0);
        RoundedBackgrounds.setRoundedColorBackground(downloadVideoButton, color, 25.0, 25.0, 25.0, 25.0);
        actionGroup.setBackgroundColor4(color);
	}
	/**
	 * 显示返回按钮的提示消息
	 */
    private void showBackToast() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
		
	}
	
	/**
	 * 退出屏幕
	 */
	private void exitScreen() {
        // The activity finishes first and the player is released afterwards, so playback stops
        // even though the screen is already closing.
        finish();
        videoPlayer.release2();
		
		
	}
    
    @Override
    public void onScreenResumed() {
        // Runs on every return to the screen, so a link copied in another app is offered as soon
        // as the user comes back.
        checkClipboard();
		
	}
    
    
    @Override
    public void onBackPressed() {
        // Playback is released after the default back handling as well, so leaving by the back key
        // stops the video just as the logo tap does.
        super.onBackPressed();
        videoPlayer.release2();
        finish();
	}
    
}
