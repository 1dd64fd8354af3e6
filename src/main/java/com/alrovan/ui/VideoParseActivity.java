/*
 * Builds a screen that takes pasted share text, sends the first URL found in it to a remote
 * parsing service, and shows the returned video, cover and audio link with copy and download
 * actions. onInit constructs the whole view tree with the result card hidden, and onEnter then
 * inserts the link input dialog, wires every listener and applies colors taken from SplashPage
 * values. Tapping the floating parse row starts an async request on the shared httpClient. Its
 * success listener fills the nickname, description, cover, audio and video fields, which the copy,
 * cover-download and download handlers read later. The loading dialog opened by that tap is closed
 * by the failure listener, by the non-JSON or unsuccessful branches, or by the player's prepared
 * listener.
 */
package com.alrovan.ui;

import android.net.Uri;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.HttpClient;
import app.ui.list.AppInfo;
import app.ui.list.JsonUtils;
import app.util.base.StringListUtils;
import app.util.base.RegexUtils;
import app.util.text.StringValues;
import app.util.text.StringHelper;
import app.player.video.VideoPlayerController;
/**
 * Screen state lives in public fields: the view tree built in onInit and the strings from the last
 * successful parse, all of which the listeners registered in onEnter read.
 */
public class VideoParseActivity extends BaseActivity {
	public AbsoluteContainer rootLayout;
	/*
	 * 标题栏
	 */
	//主要的布局
	public LinearContainer mainPanel;
	//标题
	public LinearContainer headerPanel;
	//标题 左边
	public LinearContainer titleRow;
	public ImageDisplayView backButton;
	//标题 中间
	public LinearContainer titleWrapper;
	public TextComponent titleLabel;
	//标题 右边
	public LinearContainer headerSpacer;

	/*
	 * 主要内容
	 */
	//主要内容
	public LinearContainer bodyPanel;
	//滚动容器
	public ScrollContainer urlInput;
	//内容显示
	public LinearContainer actionPanel;
	//输入框容器
	public LinearContainer resultPanel;
	//下载模块和返回内容
	public LinearContainer resultCard;
	//播放器容器
	public CardContainer playerContainer;
	public LinearContainer playerWrapper;
	public VideoPlayerController videoPlayer;
	//返回信息模块
	public LinearContainer infoPanel;
	public CardContainer infoHolder;
	//信息行
	public LinearContainer infoLeft;
	//左边-图片
	public LinearContainer infoBody;
	public CardContainer coverHolder;
	public ImageDisplayView coverImage;
	//右边
	public LinearContainer linkPanel;
	public TextComponent videoLinkLabel;
	public TextComponent audioLinkLabel;
	//下载按钮模块
	public LinearContainer buttonRow;
	public TextComponent audioDownloadButton;
	public TextComponent videoDownloadButton;

	/*
	 * 底部
	 */
	//底部
	public LinearContainer footerPanel;
	//底部右下角
	public CardContainer footerLeft;
	//一键解析按钮
	public LinearContainer footerRow;
	//一键解析按钮-icon
	public LinearContainer footerBody;
	public ImageDisplayView parseIcon;
	public TextComponent oneKeyButton;
	public LoadingDialogView loadingDialog;

	/**
	 * One client is reused for every parse request, so the success and failure listeners
	 * registered once in onEnter serve every later tap of the parse row.
	 */
	public HttpClient httpClient;
	/**
	 * These start as empty strings, so the labels, clipboard copy and download handlers read ""
	 * rather than null until a parse succeeds; afterwards each holds the values from the latest
	 * successful response.
	 */
	public String nickname;
	public String description;
	public String coverUrl;
	public String audioUrl;
	public String videoUrl;
	public VideoParseActivity(){
		this.httpClient = new HttpClient();
		this.nickname =  "";
		this.description =  "";
		this.coverUrl =  "";
		this.audioUrl =  "";
		this.videoUrl =  "";
	}




	/**
	 * Only creates and arranges components; no listener or color is set here, and onEnter relies
	 * on every field below being assigned first. Each child is added to its parent before its own
	 * size, weight or margin is set.
	 */
	@Override
	public void onInit() {
		loadingDialog=new LoadingDialogView(this);
		this.setLayout(this.rootLayout = new AbsoluteContainer(this));
		this.mainPanel = new LinearContainer(this);
		this.headerPanel = new LinearContainer(this);
		this.titleRow = new LinearContainer(this);
		this.backButton = new ImageDisplayView(this);
		this.titleWrapper = new LinearContainer(this);
		this.titleLabel = new TextComponent(this);
		this.headerSpacer = new LinearContainer(this);
		this.bodyPanel = new LinearContainer(this);
		this.urlInput = new ScrollContainer(this);
		this.actionPanel = new LinearContainer(this);
		this.resultPanel = new LinearContainer(this);
		this.resultCard = new LinearContainer(this);
		this.playerContainer = new CardContainer(this);
		this.playerWrapper = new LinearContainer(this);
		this.videoPlayer = new VideoPlayerController(this);
		this.infoPanel = new LinearContainer(this);
		this.infoHolder = new CardContainer(this);
		this.infoLeft = new LinearContainer(this);
		this.infoBody = new LinearContainer(this);
		this.coverHolder = new CardContainer(this);
		this.coverImage = new ImageDisplayView(this);
		this.linkPanel = new LinearContainer(this);
		this.videoLinkLabel = new TextComponent(this);
		this.audioLinkLabel = new TextComponent(this);
		this.buttonRow = new LinearContainer(this);
		this.audioDownloadButton = new TextComponent(this);
		this.videoDownloadButton = new TextComponent(this);
		this.footerPanel = new LinearContainer(this);
		this.footerLeft = new CardContainer(this);
		this.footerRow = new LinearContainer(this);
		this.footerBody = new LinearContainer(this);
		this.parseIcon = new ImageDisplayView(this);
		this.oneKeyButton = new TextComponent(this);
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.addComponent(mainPanel);
		mainPanel.setWidth(-1);
		mainPanel.setHeight(-1);
		rootLayout.setAbsoluteX(mainPanel, 0.00);
		rootLayout.setAbsoluteY(mainPanel, 0.00);
		mainPanel.setContentGravity(0);
		mainPanel.setVertical(true);
		mainPanel.addComponent(headerPanel);
		headerPanel.setWidth(-1);
		headerPanel.setHeightDp(55);
		headerPanel.setElevation(23);
		headerPanel.addComponent(titleRow);
		titleRow.setWidthDp(55);
		titleRow.setHeight(-1);
		titleRow.setContentGravity(17);
		titleRow.addComponent(backButton);
		backButton.setWidth(0);
		backButton.setWidthDp(23);
		backButton.setHeightDp(23);
		backButton.setImageResId(R.drawable.rn_11595);
		backButton.setForegroundRipple(true);
		headerPanel.addComponent(titleWrapper);
		titleWrapper.setWidth(-1);
		titleWrapper.setHeight(-1);
		titleWrapper.setContentGravity(16);
		headerPanel.setChildWeight(titleWrapper, 1.00);
		titleWrapper.addComponent(titleLabel);
		titleLabel.setWidth(-1);
		titleLabel.setText2("短视频解析");
		titleLabel.setItalic(true);
		titleLabel.setTextSize2(18);
		headerPanel.addComponent(headerSpacer);
		headerSpacer.setWidthDp(55);
		headerSpacer.setHeight(-1);
		mainPanel.addComponent(bodyPanel);
		bodyPanel.setWidth(-1);
		bodyPanel.setHeight(-1);
		mainPanel.setChildWeight(bodyPanel, 1.00);
		bodyPanel.setVertical(true);
		bodyPanel.addComponent(urlInput);
		urlInput.setWidth(-1);
		urlInput.setHeight(-1);
		urlInput.addComponent(actionPanel);
		actionPanel.setWidth(-1);
		actionPanel.setHeight(-1);
		actionPanel.setVertical(true);
		actionPanel.addComponent(resultPanel);
		resultPanel.setWidth(-1);
		resultPanel.setHeight(-2);
		resultPanel.setPadding(10);
		resultPanel.setPaddingDp(10);
		actionPanel.addComponent(resultCard);
		resultCard.setWidth(-1);
		resultCard.setHeight(-2);
		resultCard.setVertical(true);
		// Stays hidden until a parse succeeds, and is hidden again when a response is not JSON.
		resultCard.setVisible(false);
		resultCard.addComponent(playerContainer);
		playerContainer.setWidth(-1);
		playerContainer.setHeightDp(300);
		resultCard.setChildMargin(playerContainer, 20);
		playerContainer.setCornerRadius(30);
		playerContainer.setCardElevation2(0);
		playerContainer.addComponent(playerWrapper);
		playerWrapper.setWidth(-1);
		playerWrapper.setHeight(-1);
		playerWrapper.addComponent(videoPlayer);
		videoPlayer.setWidth(-1);
		videoPlayer.setHeight(-1);
		resultCard.addComponent(infoPanel);
		infoPanel.addComponent(infoHolder);
		infoHolder.setCornerRadius(30);
		infoHolder.setWidth(-1);
		infoHolder.setHeightDp(80);
		infoPanel.setChildMarginLeft(infoHolder, 20);
		infoPanel.setChildMarginRight(infoHolder, 20);
		infoPanel.setChildMarginBottom(infoHolder, 10);
		infoHolder.setCardElevation2(0);
		infoHolder.addComponent(infoLeft);
		infoLeft.setWidth(-1);
		infoLeft.setHeight(-1);
		infoLeft.addComponent(infoBody);
		infoBody.setWidthDp(80);
		infoBody.setHeight(-1);
		infoBody.setContentGravity(17);
		infoBody.addComponent(coverHolder);
		coverHolder.setCornerRadius(30);
		coverHolder.setWidth(-1);
		coverHolder.setHeight(-1);
		infoBody.setChildMargin(coverHolder, 8);
		coverHolder.setCardElevation2(0);
		coverHolder.addComponent(coverImage);
		coverImage.setWidth(-1);
		coverImage.setHeight(-1);
		coverImage.setScaleTypeIndex(0);
		infoLeft.addComponent(linkPanel);
		linkPanel.setWidth(-1);
		linkPanel.setHeight(-1);
		infoLeft.setChildWeight(linkPanel, 1.00);
		linkPanel.setVertical(true);
		linkPanel.addComponent(videoLinkLabel);
		videoLinkLabel.setWidth(-1);
		videoLinkLabel.setHeight(-1);
		videoLinkLabel.setGravity2(16);
		linkPanel.setChildWeight(videoLinkLabel, 1.00);
		videoLinkLabel.setTextSize2(14);
		videoLinkLabel.setItalic(true);
		videoLinkLabel.setSingleLine2(true);
		videoLinkLabel.setMarquee(true);
		linkPanel.setChildMarginRight(videoLinkLabel, 5);
		linkPanel.addComponent(audioLinkLabel);
		linkPanel.setChildWeight(audioLinkLabel, 1.00);
		audioLinkLabel.setItalic(true);
		audioLinkLabel.setGravity2(16);
		audioLinkLabel.setWidth(-1);
		audioLinkLabel.setHeight(-1);
		audioLinkLabel.setSingleLine2(true);
		audioLinkLabel.setMarquee(true);
		audioLinkLabel.setTextSize2(14);
		linkPanel.setChildMarginRight(audioLinkLabel, 5);
		resultCard.addComponent(buttonRow);
		buttonRow.setWidth(-1);
		buttonRow.setHeight(50);
		buttonRow.setContentGravity(17);
		buttonRow.setHeightDp(60);
		resultCard.setChildWeight(buttonRow, 1.00);
		buttonRow.addComponent(audioDownloadButton);
		audioDownloadButton.setWidth(-1);
		audioDownloadButton.setHeight(-1);
		buttonRow.setChildWeight(audioDownloadButton, 1.00);
		buttonRow.setChildGravity(audioDownloadButton, 17);
		audioDownloadButton.setGravity2(17);
		audioDownloadButton.setText2("下载音频");
		audioDownloadButton.setItalic(true);
		audioDownloadButton.setTextSize2(16);
		buttonRow.setChildMargin(audioDownloadButton, 10);
		audioDownloadButton.setForegroundRipple(true);
		buttonRow.addComponent(videoDownloadButton);
		videoDownloadButton.setWidth(-1);
		videoDownloadButton.setHeight(-1);
		buttonRow.setChildWeight(videoDownloadButton, 1.00);
		buttonRow.setChildGravity(videoDownloadButton, 17);
		videoDownloadButton.setGravity2(17);
		videoDownloadButton.setText2("下载视频");
		videoDownloadButton.setItalic(true);
		videoDownloadButton.setTextSize2(16);
		buttonRow.setChildMargin(videoDownloadButton, 10);
		videoDownloadButton.setForegroundRipple(true);
		// A second child of the absolute root, positioned at the same x as mainPanel, that holds
		// only the floating parse row.
		rootLayout.addComponent(footerPanel);
		footerPanel.setWidth(-1);
		footerPanel.setHeight(-1);
		rootLayout.setAbsoluteX(footerPanel, 0.00);
		rootLayout.setAbsoluteY(footerPanel, -0.0052);
		footerPanel.setContentGravity(8388693);
		footerPanel.addComponent(footerLeft);
		footerLeft.setCornerRadius(30);
		footerLeft.setWidthDp(-2);
		footerLeft.setHeightDp(45);
		footerPanel.setChildMarginBottom(footerLeft, 55);
		footerPanel.setChildMarginRight(footerLeft, 30);
		footerLeft.addComponent(footerRow);
		footerRow.setWidth(-2);
		footerRow.setHeight(-1);
		footerRow.setForegroundRipple(true);
		footerRow.addComponent(footerBody);
		footerBody.setWidthDp(35);
		footerBody.setHeight(-1);
		footerBody.setContentGravity(17);
		footerBody.addComponent(parseIcon);
		parseIcon.setWidthDp(25);
		parseIcon.setHeightDp(25);
		parseIcon.setImageResId(R.drawable.rn_11596);
		footerRow.addComponent(oneKeyButton);
		oneKeyButton.setWidth(-2);
		oneKeyButton.setHeight(-1);
		oneKeyButton.setGravity2(17);
		oneKeyButton.setText2("一键解析");
		oneKeyButton.setPaddingRightDp(15);
		oneKeyButton.setPaddingLeftDp(5);
	}

	/**
	 * Runs after onInit, since it attaches listeners to components that onInit created.
	 */
	@Override
	public void onEnter() {
		ActivityNavigator.setSoftInputMode(this, 1);
		//动态设置深浅色
		ActivityNavigator.setColorMode(this, SplashPage.counter1);
		//是否启用动态取色
		ActivityNavigator.setDynamicColorEnabled(this,SplashPage.firstRunDone);
		//是否沉浸式调色板
		ActivityNavigator.setImmersivePalette(this,false);
		//状态栏文字颜色
		ActivityNavigator.setStatusBarTextStyle(this, 1);

		//返回按钮使用方式(长按)
		backButton.setLongClickable(true);
		// The hint toast is shown on long press, while a plain click closes the screen.
		backButton.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				showBackKeyHint();
			}
		});
		//返回按钮使用方式(点击)
		backButton.setClickable(true);
		backButton.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				closeScreen();
			}
		});
		//返回按钮使用方式(长按)
		backButton.setLongClickable(true);
		backButton.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				showBackKeyHint();
			}
		});
		//返回按钮使用方式(点击)
		backButton.setClickable(true);
		backButton.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				closeScreen();
			}
		});

		//链接输入框
		final InputDialog inputDialog = new InputDialog(this);
		// The dialog's own root is appended into resultPanel, and onLayoutAdded is called only
		// after that, once the root is part of this screen's tree.
		resultPanel.appendComponent(inputDialog.getRootLayout());
		inputDialog.onLayoutAdded();


		//一键解析
		footerRow.setClickable(true);
		footerRow.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				//判断是否有链接存在
				if (StringHelper.containsText(inputDialog.inputField.getText2(), "http")) {
					//显示加载框
					loadingDialog.setHasBlurBg(true);
					loadingDialog.setLoadingStyle(true);
					loadingDialog.setDismissOnTouchOutside(false);
					loadingDialog.showLoading("加载中...");
					// Only the first substring matching the URL pattern is sent, so share text
					// with extra words around the link still works. The match is URL encoded into the
					// query, and the request uses a 6000 timeout with UTF-8 decoding. The
					// result arrives in the success or failure listener registered below, not
					// here.
					httpClient.getAsync("https://api.v1.jixs.cc/api/douy-jx/douyjx.php" + "?url=" + Uri.encode(StringListUtils.getAt(RegexUtils.findAll(inputDialog.inputField.getText2(), "[a-zA-z]+://[^\\s]*"), 0)), null, 6000, "UTF-8");
				} else {
					// Text with no "http" in it sends no request and opens no loading dialog, so
					// nothing needs dismissing here.
					ActivityNavigator.showMessage(VideoParseActivity.this, "请输入链接", false);
				}

			}
		});

		//解析成功时处理
		httpClient.setOnSuccessListener(new HttpClient.SuccessListener() {
			@Override
			public void dispatch(String responseBody, byte[] responseBytes, String requestUrl) {
				// Only a body whose one-character prefix from truncate equals "{" is parsed as
				// JSON; any other body, such as an HTML error page, goes to the else branch.
				if (StringHelper.equalsSafe(StringHelper.truncate(responseBody, 1), "{")) {
					//json解析数据
					JSONObject jsonObject = JsonUtils.parse(responseBody);
					// The service's "success" flag decides the branch; on false its "msg" text is
					// shown as the toast.
					boolean success = (Boolean) JsonUtils.get(jsonObject, "success");
					String msg = (String) JsonUtils.get(jsonObject, "msg");
					//判断是否解析成功
					if (!success) {
						ToastUtil.showToast(VideoParseActivity.this, msg);
						loadingDialog.dismiss();
					} else {
						// These assignments overwrite the previous parse's values, so copy and
						// download actions always use the newest result.
						nickname = (String) JsonUtils.get(jsonObject, "nickname");
						description = (String) JsonUtils.get(jsonObject, "desc");
						coverUrl = (String) JsonUtils.get(jsonObject, "cover");
						// Converted with toStringOf instead of a cast, which lets a missing or
						// non-string value be caught by the check below.
						audioUrl = StringValues.toStringOf(JsonUtils.get(jsonObject, "audio"));
						// 判断音频链接是否存在
						if (audioUrl == null || StringHelper.equalsSafe(audioUrl, "") || StringHelper.equalsSafe(audioUrl, "null")) {
							// This exact text is also what the audio download handler compares
							// against, so both strings must stay identical for the download to be
							// skipped.
							audioUrl = "【无法获取音频】";
						}
						videoUrl = (String) JsonUtils.get(jsonObject, "video");
						//设置视频
						videoPlayer.setUrlAndTitle(videoUrl, description);
						// It starts loading at once, so its prepared state closes the loading dialog.
						videoPlayer.play();
						//设置封面
						coverImage.loadImageAsync(coverUrl);
						// The labels show the same fields that their long-press handlers copy, so
						// what is shown is what gets copied.
						videoLinkLabel.setText2("视频链接：" + videoUrl);
						audioLinkLabel.setText2("音频链接：" + audioUrl);
						//显示控件
						resultCard.setVisible(true);
					}
				} else {
					//隐藏控件
					resultCard.setVisible(false);
					// The failure path of a non-JSON body: the dialog is closed here and the
					// result card is hidden so an earlier result is not left showing.
					loadingDialog.dismiss();
					ToastUtil.showToast(VideoParseActivity.this, "json解析失败请联系开发者修复！！！");
				}
				//视频加载完成后关闭加载框
				videoPlayer.setOnPreparedListener(new VideoPlayerController.PreparedListener() {
					@Override
					public void dispatch() {
						//关闭加载框
						loadingDialog.dismiss();
					}
				});
			}
		});
		//解析失败
		httpClient.setOnFailureListener(new HttpClient.FailureListener() {
			@Override
			public void dispatch() {
				//关闭加载框
				loadingDialog.dismiss();
				// Called when the request itself fails rather than returning a body, so the dialog
				// is closed here because the success listener never runs.
				ToastUtil.showToast(VideoParseActivity.this, "解析失败！！！！");
			}
		});
		//视频链接长按事件
		videoLinkLabel.setLongClickable(true);
		videoLinkLabel.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				// Copies the field's current value, which is "" before any successful parse.
				AppInfo.copyToClipboard(VideoParseActivity.this, videoUrl);
				ToastUtil.showToast(VideoParseActivity.this, "复制成功：" + videoUrl);
			}
		});
		//音频链接长按事件
		audioLinkLabel.setLongClickable(true);
		audioLinkLabel.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(VideoParseActivity.this, audioUrl);
				ToastUtil.showToast(VideoParseActivity.this, "复制成功：" + audioUrl);
			}
		});
		//封面长按事件
		coverImage.setLongClickable(true);
		coverImage.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				// Each long press starts its own thread with a new HttpClient, so its listeners
				// never replace the parse client's listeners. The file name comes from description
				// through fileNameOf; for a description "a/b" the cover is saved as "a_b.png" in
				// the image folder under SplashPage.toolboxDir.
				new Thread(new Runnable() {
					@Override
					public void run() {
						HttpClient httpClient = new HttpClient();
						httpClient.downloadAsync(coverUrl, SplashPage.toolboxDir + "/视频解析/图片/" + fileNameOf(description) + ".png", null, 6000, "UTF-8");
						httpClient.setOnDownloadFailureListener(new HttpClient.DownloadFailureListener() {
							@Override
							public void dispatch() {
								ToastUtil.showToast(VideoParseActivity.this, "封面下载失败！！！");
							}
						});
						httpClient.setOnDownloadCompleteListener(new HttpClient.DownloadCompleteListener() {
							@Override
							public void dispatch(String filePath) {
								ToastUtil.showToast(VideoParseActivity.this, "封面下载成功！！！");
							}
						});
					}
				}).start();
			}
		});
		//下载音频事件
		audioDownloadButton.setClickable(true);
		audioDownloadButton.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						HttpClient httpClient = new HttpClient();
						// When no audio was found, audioUrl holds the placeholder text, so the
						// toast shows that text and no download starts.
						if (StringHelper.equalsSafe(audioUrl, "【无法获取音频】")) {
							//显示提示框
							ToastUtil.showToast(VideoParseActivity.this, audioUrl);
						} else {
							//下载音频
							httpClient.downloadAsync(audioUrl, SplashPage.toolboxDir + "/视频解析/音频/" + fileNameOf(description) + ".mp3", null, 6000, "UTF-8");
						}
						httpClient.setOnDownloadFailureListener(new HttpClient.DownloadFailureListener() {
							@Override
							public void dispatch() {
								ToastUtil.showToast(VideoParseActivity.this, "音频下载失败！！！");
							}
						});
						httpClient.setOnDownloadCompleteListener(new HttpClient.DownloadCompleteListener() {
							@Override
							public void dispatch(String filePath) {
								ToastUtil.showToast(VideoParseActivity.this, "音频下载成功！！！");
							}
						});
					}
				}).start();
			}
		});
		//下载视频事件
		videoDownloadButton.setClickable(true);
		videoDownloadButton.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// A fresh client per tap, as in the cover and audio handlers; the target
						// is the video folder with a ".mp4" suffix on the cleaned description.
						HttpClient httpClient = new HttpClient();
						//下载视频
						httpClient.downloadAsync(videoUrl, SplashPage.toolboxDir + "/视频解析/视频/" + fileNameOf(description) + ".mp4", null, 6000, "UTF-8");
						httpClient.setOnDownloadFailureListener(new HttpClient.DownloadFailureListener() {
							@Override
							public void dispatch() {
								ToastUtil.showToast(VideoParseActivity.this, "视频下载失败！！！");
							}
						});
						httpClient.setOnDownloadCompleteListener(new HttpClient.DownloadCompleteListener() {
							@Override
							public void dispatch(String filePath) {
								ToastUtil.showToast(VideoParseActivity.this, "视频下载成功！！！");
							}
						});
					}
				}).start();
			}
		});
		//设置控件颜色
		this.applyTextSizes(SplashPage.counter3);
		this.applyPanelSizes(SplashPage.counter4);
		this.applyPaddings(SplashPage.counter1);
		this.applyIconSizes(SplashPage.counter2);
		if (ThemeHelper.isFestivalDay()) {
			GrayscaleHelper.applyGrayscale(getRootView());
		}

	}
	/**
	 * Uses the same value both as the text color of the two download buttons and as the background
	 * color of resultPanel and infoLeft.
	 */
	public final void applyTextSizes(int color) {
		// 作用于 audioDownloadButton 对象
		audioDownloadButton.setTextColor2(color);
		// 作用于 videoDownloadButton 对象
		videoDownloadButton.setTextColor2(color);

		// 作用于 resultPanel 对象
		resultPanel.setBackgroundColor4(color);
		// 作用于 infoLeft 对象
		infoLeft.setBackgroundColor4(color);

	}

	/**
	 * The two icons are tinted through their current drawables, which onInit set, and the title
	 * and parse-button text get the same value as their text color.
	 */
	public final void applyIconSizes(int color) {
		// 作用于 backButton 对象
		ImageLoader.tint(backButton.getImageDrawable(), color);
		// 作用于 titleLabel 对象
		titleLabel.setTextColor2(color);
		// 作用于 parseIcon 对象
		ImageLoader.tint(parseIcon.getImageDrawable(), color);
		// 作用于 oneKeyButton 对象
		oneKeyButton.setTextColor2(color);
	}
	public final void applyPanelSizes(int color) {
		// 作用于 mainPanel 对象
		mainPanel.setBackgroundColor4(color);
	}
	/**
	 * Both download buttons get a rounded background with radius 25.0 on all four corners, while
	 * headerPanel and footerRow get a plain background color.
	 */
	public final void applyPaddings(int color) {
		// 作用于 headerPanel 对象
		headerPanel.setBackgroundColor4(color);
		// 作用于 audioDownloadButton 对象
		RoundedBackgrounds.setRoundedColorBackground(audioDownloadButton,color,25.0,25.0,25.0,25.0);
		// 作用于 videoDownloadButton 对象
		RoundedBackgrounds.setRoundedColorBackground(videoDownloadButton,color,25.0,25.0,25.0,25.0);

		// 作用于 footerRow 对象
		footerRow.setBackgroundColor4(color);
	}
	private void showBackKeyHint() {
		ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
	}
	/**
	 * Ends this screen; bound to the back button's click.
	 */
	private void closeScreen() {
		this.finish();
	}
	/**
	 * Turns a description into a single path segment: each '/', '\\' and NUL becomes '_', and a
	 * result of exactly "." or ".." becomes "_" or "__". Because String.valueOf takes the Object
	 * overload here, a null name gives "null". For example "a/b\\c" gives "a_b_c".
	 */
	private static String fileNameOf(String name) {
		String value = String.valueOf(name).replace('/', '_').replace('\\', '_').replace('\0', '_');
		if (value.equals(".") || value.equals("..")) {
			value = value.replace('.', '_');
		}
		return value;
	}
}
