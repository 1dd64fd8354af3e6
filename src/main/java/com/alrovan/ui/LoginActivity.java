/*
 * Builds the login screen and runs two sign-in paths that end the same way. onInit creates the
 * whole widget tree, and onEnter (which relies on those components existing) sets up loginHelper,
 * wires every click target, applies the SplashPage colors and queues showLoginDialog.
 * showLoginDialog adds the account and password fields, then attaches the login button listener.
 * The password path goes through AccountApi.logon, while qqCircle starts loginHelper, whose result
 * is exchanged through AccountApi.qqLogin. On a "200" code, both paths write the token and a
 * logged-in flag into the shared AppConfig.userInfo, call JsonUtils.setPath with
 * AppConfig.remoteConfig, open HomeForm and finish this activity.
 */
package com.alrovan.ui;

import android.content.Intent;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.ViewComponent;
import app.ui.list.EditTextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.LinearContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.RadioComponent;
import app.ui.list.UrlCodec;
import app.ui.list.ImageLoader;
import app.ui.list.JsonUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
/**
 * 登录页面
 * 功能：
 * 1. 账号密码登录
 * 2. 第三方授权登录
 * 3. 新用户注册
 * 4. 找回密码
 * 5. 本地保存账号密码
 * 6. 显示/隐藏密码
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Public component fields are assigned in onInit and reused by onEnter, showLoginDialog and
	 * the color setters, so they stay null until onInit has run.
	 */
	public AbsoluteContainer rootLayout;
	public LinearContainer formPanel;
	public LinearContainer logoContainer;
	public LinearContainer logoWrap;
	public ImageDisplayView closeButton;
	public LinearContainer titleRow;
	public TextComponent titleText;
	public LinearContainer inputPanel;
	public LinearContainer loginButtonWrap;
	public LinearContainer loginButton;
	public TextComponent loginButtonText;
	public LinearContainer linkRow;
	public TextComponent registerText;
	public LinearContainer linkSpacer;
	public TextComponent forgotPasswordText;
	public LinearContainer thirdPartyRow;
	public LinearContainer otherLoginRow;
	public LinearContainer otherLoginSpacerLeft;
	public TextComponent otherLoginText;
	public LinearContainer otherLoginSpacerRight;
	public LinearContainer wechatRow;
	public CardContainer wechatIcon;
	public LinearContainer wechatCircle;
	public ImageDisplayView wechatImage;
	public CardContainer qqIcon;
	public LinearContainer qqCircle;
	public ImageDisplayView qqImage;
	public LinearContainer agreementRow;
	public RadioComponent agreementCheckBox;
	public TextComponent agreementText;
	public TextComponent userAgreementText;
	public TextComponent andText;
	public TextComponent privacyPolicyText;
	// 登录助手类
	public TencentLoginHelper loginHelper = new TencentLoginHelper();

	/**
	 * Only constructs and arranges components; no listeners are attached here, so nothing on
	 * screen reacts until onEnter runs.
	 */
	@Override
	public void onInit() {
		// The absolute root holds a single full-screen child, formPanel, pinned at (0, 0);
		// everything else stacks vertically inside formPanel.
		rootLayout = new AbsoluteContainer(this);
		setLayout(rootLayout);

		formPanel = new LinearContainer(this);
		logoContainer = new LinearContainer(this);
		logoWrap = new LinearContainer(this);
		closeButton = new ImageDisplayView(this);
		titleRow = new LinearContainer(this);
		titleText = new TextComponent(this);
		inputPanel = new LinearContainer(this);
		loginButtonWrap = new LinearContainer(this);
		loginButton = new LinearContainer(this);
		loginButtonText = new TextComponent(this);
		linkRow = new LinearContainer(this);
		registerText = new TextComponent(this);
		linkSpacer = new LinearContainer(this);
		forgotPasswordText = new TextComponent(this);
		thirdPartyRow = new LinearContainer(this);
		otherLoginRow = new LinearContainer(this);
		otherLoginSpacerLeft = new LinearContainer(this);
		otherLoginText = new TextComponent(this);
		otherLoginSpacerRight = new LinearContainer(this);
		wechatRow = new LinearContainer(this);
		wechatIcon = new CardContainer(this);
		wechatCircle = new LinearContainer(this);
		wechatImage = new ImageDisplayView(this);
		qqIcon = new CardContainer(this);
		qqCircle = new LinearContainer(this);
		qqImage = new ImageDisplayView(this);
		agreementRow = new LinearContainer(this);
		agreementCheckBox = new RadioComponent(this);
		agreementText = new TextComponent(this);
		userAgreementText = new TextComponent(this);
		andText = new TextComponent(this);
		privacyPolicyText = new TextComponent(this);

		// Widths and heights of -1 and -2 follow the platform convention of match-parent and
		// wrap-content; positive sizes go through the Dp setters.
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.addComponent(formPanel);
		formPanel.setWidth(-1);
		formPanel.setHeight(-1);
		// This drawable is a starting point only, because setCardColor later sets a background
		// color on formPanel in onEnter.
		formPanel.setBackgroundResource(R.drawable.login_background);
		formPanel.setVertical(true);
		rootLayout.setAbsoluteX(formPanel, 0.0);
		rootLayout.setAbsoluteY(formPanel, 0.0);
		formPanel.addComponent(logoContainer);
		logoContainer.setWidth(-1);
		logoContainer.setHeightDp(55);
		logoContainer.setContentGravity(80);
		logoContainer.addComponent(logoWrap);
		logoWrap.setWidth(-1);
		logoWrap.setHeightDp(55);
		// Gravity is applied twice: once on the container's content and once on logoWrap as a
		// child, so the close button row sits at the bottom of the 55dp strip.
		logoContainer.setChildGravity(logoWrap, 80);
		logoWrap.setContentGravity(16);
		logoWrap.addComponent(closeButton);
		closeButton.setWidthDp(18);
		closeButton.setHeightDp(18);
		closeButton.setImageResId(R.drawable.close_icon);
		logoWrap.setChildMarginStart(closeButton, 20);
		formPanel.addComponent(titleRow);
		titleRow.setWidth(-1);
		titleRow.setHeightDp(100);
		titleRow.setContentGravity(16);
		titleRow.addComponent(titleText);
		titleText.setText2("用户登录");
		titleText.setItalic(true);
		titleText.setTextSize2(25);
		titleRow.setChildMarginStart(titleText, 20);
		formPanel.addComponent(inputPanel);
		inputPanel.setWidth(-1);
		// inputPanel starts empty and wraps its content; showLoginDialog appends the two input
		// rows later, so its height grows only once that runs.
		inputPanel.setHeight(-2);
		inputPanel.setVertical(true);
		formPanel.setChildMarginStart(inputPanel, 15);
		formPanel.setChildMarginEnd(inputPanel, 15);
		formPanel.addComponent(loginButtonWrap);
		loginButtonWrap.setWidth(-1);
		loginButtonWrap.setHeightDp(70);
		loginButtonWrap.setContentGravity(1);
		formPanel.setChildMarginTop(loginButtonWrap, 30);
		loginButtonWrap.addComponent(loginButton);
		loginButton.setWidth(-1);
		loginButton.setHeightDp(40);
		loginButtonWrap.setChildMarginStart(loginButton, 20);
		loginButtonWrap.setChildMarginEnd(loginButton, 20);
		// loginButton is a plain container with a centered text child rather than a button widget;
		// it gets a click listener only inside showLoginDialog.
		loginButton.setContentGravity(17);
		loginButton.setForegroundRipple(true);
		// This flat background is later replaced by the rounded background drawn in onEnter with
		// SplashPage.counter1.
		loginButton.setBackgroundColor4(720641653);
		loginButton.addComponent(loginButtonText);
		loginButtonText.setText2("登录");
		loginButtonText.setItalic(true);
		loginButtonText.setTextSize2(20);
		formPanel.addComponent(linkRow);
		linkRow.setWidth(-1);
		linkRow.setHeight(-2);
		linkRow.addComponent(registerText);
		linkRow.setChildMarginStart(registerText, 20);
		registerText.setText2("注册账号");
		linkRow.addComponent(linkSpacer);
		linkSpacer.setWidth(-1);
		linkSpacer.setHeight(-1);
		// A weight of 1 on the spacer takes all spare width, which pushes registerText to the left
		// edge and forgotPasswordText to the right edge.
		linkRow.setChildWeight(linkSpacer, 1.0);
		linkRow.addComponent(forgotPasswordText);
		linkRow.setChildMarginEnd(forgotPasswordText, 20);
		forgotPasswordText.setText2("找回密码");
		formPanel.addComponent(thirdPartyRow);
		thirdPartyRow.setWidth(-1);
		thirdPartyRow.setHeightDp(55);
		// The later -1 height and the weight of 1 make this block absorb the leftover vertical
		// space in formPanel, so agreementRow (weight 0) ends up at the bottom of the screen.
		thirdPartyRow.setHeight(-1);
		formPanel.setChildWeight(thirdPartyRow, 1.0);
		thirdPartyRow.setVertical(true);
		thirdPartyRow.addComponent(otherLoginRow);
		otherLoginRow.setWidth(-1);
		otherLoginRow.setHeightDp(55);
		otherLoginRow.setContentGravity(17);
		otherLoginRow.addComponent(otherLoginSpacerLeft);
		otherLoginSpacerLeft.setWidth(-1);
		otherLoginSpacerLeft.setHeightDp(1);
		// The two 1dp-tall spacers share the row's spare width equally, each inset 100 from its
		// outer edge, forming lines on both sides of the centered caption; onEnter colors them
		// with counter4.
		otherLoginRow.setChildWeight(otherLoginSpacerLeft, 1.0);
		otherLoginRow.setChildMarginStart(otherLoginSpacerLeft, 100);
		otherLoginRow.addComponent(otherLoginText);
		otherLoginText.setText2("试试其它登录方式");
		otherLoginText.setWidth(-2);
		otherLoginRow.setChildMarginStart(otherLoginText, 10);
		otherLoginRow.setChildMarginEnd(otherLoginText, 10);
		otherLoginText.setTextSize2(11);
		otherLoginRow.addComponent(otherLoginSpacerRight);
		otherLoginSpacerRight.setWidth(-1);
		otherLoginSpacerRight.setHeightDp(1);
		otherLoginRow.setChildWeight(otherLoginSpacerRight, 1.0);
		otherLoginRow.setChildMarginEnd(otherLoginSpacerRight, 100);
		thirdPartyRow.addComponent(wechatRow);
		wechatRow.setWidth(-1);
		wechatRow.setHeightDp(55);
		wechatRow.setContentGravity(17);
		wechatRow.addComponent(wechatIcon);
		wechatIcon.setWidthDp(45);
		wechatIcon.setHeightDp(45);
		wechatIcon.setElevation(0);
		// A corner radius far above half of the 45dp side rounds the card fully, giving a circular
		// icon; the qq card below repeats this.
		wechatIcon.setCornerRadius(360);
		wechatRow.setChildMarginEnd(wechatIcon, 10);
		wechatIcon.addComponent(wechatCircle);
		wechatCircle.setWidth(-1);
		wechatCircle.setHeight(-1);
		wechatCircle.setContentGravity(17);
		wechatCircle.setBackgroundColor4(-13527046);
		wechatCircle.addComponent(wechatImage);
		wechatImage.setWidth(-1);
		wechatImage.setHeight(-1);
		wechatImage.setImageResId(R.drawable.wechat_logo);
		// A margin of 5 inside the colored circle leaves a ring of background around the logo
		// image.
		wechatCircle.setChildMargin(wechatImage, 5);
		wechatRow.addComponent(qqIcon);
		qqIcon.setWidthDp(45);
		qqIcon.setHeightDp(45);
		qqIcon.setElevation(0);
		qqIcon.setCornerRadius(360);
		wechatRow.setChildMarginStart(qqIcon, 10);
		qqIcon.addComponent(qqCircle);
		qqCircle.setWidth(-1);
		qqCircle.setHeight(-1);
		qqCircle.setContentGravity(17);
		qqCircle.setBackgroundColor4(-10499247);
		qqCircle.addComponent(qqImage);
		qqImage.setWidth(-1);
		qqImage.setHeight(-1);
		qqImage.setImageResId(R.drawable.qq_logo);
		qqCircle.setChildMargin(qqImage, 5);
		formPanel.addComponent(agreementRow);
		agreementRow.setWidth(-1);
		agreementRow.setHeight(-2);
		formPanel.setChildWeight(agreementRow, 0.0);
		agreementRow.setContentGravity(17);
		agreementRow.addComponent(agreementCheckBox);
		agreementRow.setChildMarginBottom(agreementCheckBox, 10);
		// The radio component carries no label of its own; the adjacent text components form its
		// caption, and only the two link texts respond to taps.
		agreementCheckBox.setText2("");
		agreementCheckBox.setWidthDp(-2);
		agreementCheckBox.setHeightDp(-2);
		agreementCheckBox.setGravity2(17);
		agreementRow.addComponent(agreementText);
		agreementRow.setChildMarginBottom(agreementText, 10);
		agreementText.setText2("已阅读并同意");
		agreementRow.addComponent(userAgreementText);
		agreementRow.setChildMarginBottom(userAgreementText, 10);
		userAgreementText.setText2(" 用户协议");
		userAgreementText.setTextColor2(-1021077);
		userAgreementText.setItalic(true);
		agreementRow.addComponent(andText);
		agreementRow.setChildMarginBottom(andText, 10);
		andText.setText2(" 和 ");
		agreementRow.addComponent(privacyPolicyText);
		agreementRow.setChildMarginBottom(privacyPolicyText, 10);
		privacyPolicyText.setText2("隐私协议");
		privacyPolicyText.setTextColor2(-1156261);
		privacyPolicyText.setItalic(true);
	}

	@Override
	public void onEnter() {


		// 初始化登录助手
		loginHelper.init(AppConfig.qqAppId, this);
		// The status and navigation bars are hidden and orientation is fixed before the colors
		// below are applied.
		ActivityNavigator.setStatusBarVisible(this, false);
		ActivityNavigator.setNavBarVisible(this, false);
		ActivityNavigator.setScreenOrientation(this, 1);

		// 系统栏配色
		ActivityNavigator.setStatusBarColor(this, SplashPage.counter3);
		// SplashPage.firstRunDone is passed unchanged as the transparency flag, so the status bar
		// follows whatever that shared value holds at entry.
		ActivityNavigator.setStatusBarTransparent(this, SplashPage.firstRunDone);


		// 设置第三方登录按钮点击事件
		qqCircle.setClickable(true);
		// The only third-party trigger wired here is a tap on qqCircle; wechatCircle has no
		// listener attached.
		qqCircle.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				startWechatLogin();
			}
		});

		// 设置回调
		loginHelper.setResultCallback(new TencentLoginHelper.LoginResultCallback() {
			@Override
			public void dispatch(JSONObject result) {
				handleLoginResult(result);
			}
		});
		// Empty results and cancellations from the helper show a toast only; neither path
		// navigates or writes anything to userInfo.
		loginHelper.setEmptyCallback(new TencentLoginHelper.LoginEmptyCallback() {
			@Override
			public void dispatch() {
				onLoginFailed();
			}
		});
		loginHelper.setCancelCallback(new TencentLoginHelper.LoginCancelCallback() {
			@Override
			public void dispatch() {
				onLoginCancelled();
			}
		});

		loginHelper.setResultCallback(new TencentLoginHelper.LoginResultCallback() {
			@Override
			public void dispatch(JSONObject result) {
				handleLoginResult(result);
			}
		});
		loginHelper.setEmptyCallback(new TencentLoginHelper.LoginEmptyCallback() {
			@Override
			public void dispatch() {
				onLoginFailed();
			}
		});
		loginHelper.setCancelCallback(new TencentLoginHelper.LoginCancelCallback() {
			@Override
			public void dispatch() {
				onLoginCancelled();
			}
		});

		loginHelper.setResultCallback(new TencentLoginHelper.LoginResultCallback() {
			@Override
			public void dispatch(JSONObject result) {
				handleLoginResult(result);
			}
		});
		loginHelper.setEmptyCallback(new TencentLoginHelper.LoginEmptyCallback() {
			@Override
			public void dispatch() {
				onLoginFailed();
			}
		});
		loginHelper.setCancelCallback(new TencentLoginHelper.LoginCancelCallback() {
			@Override
			public void dispatch() {
				onLoginCancelled();
			}
		});

		// 设置注册按钮点击事件
		registerText.setClickable(true);
		// Register, forgot-password and agreement links each open a new page without finishing
		// this one, so returning leads back to this login screen.
		registerText.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				openRegisterPage();
			}
		});

		// 设置找回密码按钮点击事件
		forgotPasswordText.setClickable(true);
		forgotPasswordText.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				openForgotPasswordPage();
			}
		});

		// 设置关闭按钮点击事件
		closeButton.setClickable(true);
		// Closing finishes this activity without changing AppConfig.userInfo.
		closeButton.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				closePage();
			}
		});

		// 设置用户协议点击事件
		userAgreementText.setClickable(true);
		userAgreementText.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				openUserAgreementPage();
			}
		});

		// 设置隐私协议点击事件
		privacyPolicyText.setClickable(true);
		privacyPolicyText.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				openPrivacyPolicyPage();
			}
		});

		// 在界面线程中创建账号密码输入框
		runOnUiThread(new Runnable() {
			// The input fields and the login button listener are created here rather than in
			// onInit, so the login button stays inactive until this runnable runs.
			@Override
			public void run() {
				showLoginDialog();
			}
		});
		// All four corners use a radius of 25 on the 40dp-high button, which makes its ends fully
		// rounded.
		RoundedBackgrounds.setRoundedColorBackground(loginButton, SplashPage.counter1, 25.0, 25.0, 25.0, 25.0);
		// 初始化UI样式
		ImageLoader.tintDrawable(wechatImage.getImageDrawable(), -1);
		// The tint calls need the drawables set in onInit; passing -1 applies that color value to
		// both logos.
		ImageLoader.tintDrawable(qqImage.getImageDrawable(), -1);
		otherLoginSpacerLeft.setBackgroundColor4(SplashPage.counter4);
		otherLoginSpacerRight.setBackgroundColor4(SplashPage.counter4);
		otherLoginText.setTextColor2(SplashPage.counter4);
		// These setters recolor components built in onInit; setCardColor overrides the formPanel
		// background drawable.
		setCardColor(SplashPage.counter3);
		setAccentColor(SplashPage.counter1);
		setLoginButtonTextColor(SplashPage.counter2);
		setLinkTextColor(SplashPage.counter5);

	}

	/**
	 * 开始第三方授权登录
	 */
	private void startWechatLogin() {
		// Starts the authorization flow; its outcome comes back through the callbacks registered
		// in onEnter, which relies on handleActivityResult forwarding results.
		loginHelper.login(this);
	}


	
	/**
	 * 处理授权登录结果
	 */
	private void handleLoginResult(JSONObject result) {
		// 使用授权得到的 openid 和 access_token 调用服务器登录
		final AccountApi accountApi = new AccountApi();
		// Only the first element of the helper's result is read, and it is converted to an object
		// before openid and access_token are extracted.
		JSONObject response = JsonUtils.toJsonObject(JsonUtils.getElementAt(result,0));
		// A missing key yields a null cast to String; no check is made before the values reach
		// qqLogin.
		String openid = (String) JsonUtils.getValue(response, "openid");
		String token = (String) JsonUtils.getValue(response, "access_token");

		// The arguments after the qq app id pass null for the next value, then the shared log, ads
		// and encryption flags, matching the order used by logon in loginWithPassword.
		accountApi.qqLogin(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, openid, token, AppConfig.qqAppId, null,
				AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
		// The listener receives the raw response text, and each call builds a fresh AccountApi
		// instance.
		accountApi.setQqLoginListener(new AccountApi.QqLoginListener(){

			@Override
			public void dispatch(final String result) {
				// 仅处理 JSON 格式的响应
				if (StringHelper.equalsSafe(StringHelper.truncate(result, 1), "{")
						|| StringHelper.equalsSafe(StringHelper.truncate(result, 1), "[")) {
					// Responses whose first character is neither '{' nor '[' are dropped with no
					// toast; for example, an HTML error page produces no feedback at all.
					JSONObject result0 = AppConfig.parseResponse(result);
					// Success is decided by comparing the code as text against "200"; any other
					// code shows the server's msg text.
					if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(result0, "code")), "200")) {
						// On success the msg field holds another JSON document, so it is parsed a
						// second time to reach the token.
						JSONObject jsonObject = JsonUtils.toJsonObject(StringValues.toStringOf(JsonUtils.getValue(result0, "msg")));
						JSONObject userInfo = AppConfig.userInfo;
						// Only the token and the logged-in flag are written here; any saved
						// account and password from an earlier password login stay in userInfo.
						JsonUtils.putValue(userInfo, "token", StringValues.toStringOf(JsonUtils.getValue(jsonObject, "token")));
						JsonUtils.putValue(userInfo, "是否登录", true);
						// This call uses the same confi.json path under SplashPage.toolboxDir as
						// the password path.
						JsonUtils.setPath(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
						ToastUtil.showToast(LoginActivity.this, "登录成功！");
						// 进入首页
						ActivityNavigator.newActivity(LoginActivity.this, HomeForm.class);
						// Finishing after opening HomeForm removes the login screen from the back
						// stack.
						finish();
					} else {
						ToastUtil.showToast(LoginActivity.this, StringValues.toStringOf(JsonUtils.getValue(result0, "msg")));
					}

				}
			}
		
		});
	}


	
	/**
	 * 登录失败回调
	 */
	private void onLoginFailed() {
		// Reached from the helper's empty-result callback.
		ToastUtil.showToast(this, "登录失败！！！");
	}
	
	/**
	 * 取消登录回调
	 */
	private void onLoginCancelled() {
		ToastUtil.showToast(this, "取消登录！！！");
	}

	/**
	 * Forwards every activity result to loginHelper unchanged; without it the helper never
	 * receives results delivered to this activity.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		loginHelper.handleActivityResult(requestCode, resultCode, data);
	}
			
	/**
	 * 打开注册页面
	 */
	private void openRegisterPage() {
		// ActivityNavigator.newActivity opens each linked page on top of this screen.
		ActivityNavigator.newActivity(this, RegisterPage.class);
	}
	
	/**
	 * 打开找回密码页面
	 */
	private void openForgotPasswordPage() {
		ActivityNavigator.newActivity(this, ResetPasswordPage.class);
	}
	
	
	/**
	 * 关闭页面
	 */
	private void closePage() {
		finish();
	}
	
	/**
	 * 打开用户协议页面
	 */
	private void openUserAgreementPage() {
		ActivityNavigator.newActivity(this, UserAgreementActivity.class);
	}
	
	/**
	 * 打开隐私协议页面
	 */
	private void openPrivacyPolicyPage() {
		ActivityNavigator.newActivity(this, PrivacyPolicyPage.class);
	}

	/**
	 * 创建账号密码输入框
	 * 功能：
	 * 1. 显示账号和密码输入框
	 * 2. 填充已保存的账号和密码
	 * 3. 支持显示/隐藏密码
	 * 4. 验证输入框非空
	 * 5. 执行登录操作
	 */
	public final void showLoginDialog()
	{
		// Each InputDialog supplies a root layout plus hintLabel, inputField and icon members,
		// configured below once the layout is attached.
		final InputDialog usernameInput = new InputDialog(this);
		final InputDialog passwordInput = new InputDialog(this);

		// Each root layout is appended to inputPanel before onLayoutAdded is called and before its
		// members are configured; the account row goes first, so it appears above the password
		// row.
		inputPanel.appendComponent(usernameInput.getRootLayout());
		usernameInput.onLayoutAdded();
		usernameInput.hintLabel.setText2("请输入账号/邮箱");
		usernameInput.inputField.setHint2("请输入账号");
		usernameInput.inputField.setSingleLineEnabled(true);
		// The account row hides its icon, while the password row shows it as the visibility
		// toggle.
		usernameInput.icon.setVisible(false);
		inputPanel.appendComponent(passwordInput.getRootLayout());
		passwordInput.onLayoutAdded();
		passwordInput.hintLabel.setText2("请输入密码");
		passwordInput.inputField.setHint2("请输入密码");
		passwordInput.inputField.setSingleLineEnabled(true);
		passwordInput.icon.setVisible(true);
		passwordInput.icon.setImageResId(R.drawable.password_icon);
		// The icon is tinted with the hint label's text color so it matches the label; each toggle
		// below repeats the tint because setting a new resource replaces the drawable.
		ImageLoader.tintDrawable(passwordInput.icon.getImageDrawable(), passwordInput.hintLabel.getTextColor());
		// The password field starts masked; 129 is the same value the toggle below checks for.
		passwordInput.inputField.setInputType2(129);
		// Saved credentials are filled after the masked input type is set, so a restored password
		// appears hidden.
		fillSavedCredentials(usernameInput.inputField, passwordInput.inputField);
		passwordInput.icon.setClickable(true);
		passwordInput.icon.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				// 129 为密码输入类型，切换明文/密文显示
				if (passwordInput.inputField.getInputType2() == 129) {
					// When the field is masked, switching to type 0 unmasks it and the icon
					// changes to hide_password_icon; any other type switches back to 129 with
					// show_password_icon.
					passwordInput.icon.setImageResId(R.drawable.hide_password_icon);
					passwordInput.inputField.setInputType2(0);
					ImageLoader.tintDrawable(passwordInput.icon.getImageDrawable(), passwordInput.hintLabel.getTextColor());
				} else {
					passwordInput.icon.setImageResId(R.drawable.show_password_icon);
					passwordInput.inputField.setInputType2(129);
					ImageLoader.tintDrawable(passwordInput.icon.getImageDrawable(), passwordInput.hintLabel.getTextColor());
				}
			}});
		loginButton.setClickable(true);
		loginButton.setClickListener(new ViewComponent.ClickListener() {

			@Override
			public void dispatch() {
				// Checks run in order: the agreement comes first, then the fields. For example,
				// with both fields filled but the box unchecked, only the agreement toast appears.
				if (!agreementCheckBox.isChecked2()) {
					ToastUtil.showToast(LoginActivity.this, "请勾选用户协议和隐私协议!!!");
				} else if (usernameInput.inputField.getText2() != null
						&& !StringHelper.equalsSafe(usernameInput.inputField.getText2(), "")
						&& passwordInput.inputField.getText2() != null
						&& !StringHelper.equalsSafe(passwordInput.inputField.getText2(), "")) {
					// Both fields must be non-null and non-empty; text made only of spaces still
					// passes, because no trimming is done.
					loginWithPassword(usernameInput.inputField.getText2(), passwordInput.inputField.getText2());
				} else {
					// This toast appears if either field is empty, without saying which one.
					ToastUtil.showToast(LoginActivity.this, "请输入账号或密码！！！");
				}
			}
		});

	}

	/**
	 * 填充已保存的账号和密码到输入框
	 * @param accountInput 账号输入框
	 * @param passwordInput 密码输入框
	 */
	public final void fillSavedCredentials(EditTextComponent accountInput, EditTextComponent passwordInput) {

		// Reads from the shared AppConfig.userInfo, which loginWithPassword fills on a successful
		// password login.
		JSONObject userInfo = AppConfig.userInfo;
		// Fields are filled only when both the account and the password are present and non-empty;
		// for example, account "abc" with an empty password fills neither field.
		if (!(StringValues.toStringOf(JsonUtils.getValue(userInfo, "账号")) == null
				|| StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(userInfo, "账号")), ""))
				&& !(StringValues.toStringOf(JsonUtils.getValue(userInfo, "密码")) == null
				|| StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(userInfo, "密码")), ""))) {
			accountInput.setText2(StringValues.toStringOf(JsonUtils.getValue(userInfo, "账号")));
			// The stored password is decrypted with AppConfig.decryptKey and UTF-8, the same key
			// and charset loginWithPassword passes to UrlCodec.encrypt when saving it.
			passwordInput.setText2(UrlCodec.decrypt(StringValues.toStringOf(JsonUtils.getValue(userInfo, "密码")), AppConfig.decryptKey, "UTF-8"));
		}

	}

	/**
	 * 使用账号密码登录
	 * @param account 账号
	 * @param password 密码
	 */
	public final void loginWithPassword(final String account, final String password) {
		// 使用AccountApi进行登录
		AccountApi accountApi = new AccountApi();
		// Sends the typed account and plain password together with the shared server settings and
		// flags; the result arrives through the listener set next.
		accountApi.logon(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, account, password,
				AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
		accountApi.setLogonListener(new AccountApi.LogonListener(){

			@Override
			public void dispatch(String result) {
				// Unlike the authorization path, no check on the first character is made here, so
				// every response goes straight to AppConfig.parseResponse.
				JSONObject result2 = AppConfig.parseResponse(result);
				// As in handleLoginResult, the code is compared as text with "200" and msg is
				// parsed again as JSON to reach the token.
				if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(result2, "code")), "200")) {
					// 登录成功
					JSONObject jsonObject = JsonUtils.toJsonObject(StringValues.toStringOf(JsonUtils.getValue(result2, "msg")));
					JSONObject userInfo = AppConfig.userInfo;
					// The account is stored as typed, while the password is stored only in its
					// encrypted form, which fillSavedCredentials reverses on the next visit.
					JsonUtils.putValue(userInfo, "账号", account);
					JsonUtils.putValue(userInfo, "密码", UrlCodec.encrypt(password, AppConfig.decryptKey, "UTF-8"));
					JsonUtils.putValue(userInfo, "token", StringValues.toStringOf(JsonUtils.getValue(jsonObject, "token")));
					// Sets the same logged-in flag as the authorization path.
					JsonUtils.putValue(userInfo, "是否登录", true);
					// Called after userInfo is updated, with the shared confi.json path under
					// SplashPage.toolboxDir.
					JsonUtils.setPath(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
					ToastUtil.showToast(LoginActivity.this, "登录成功！");
					// 进入首页
					ActivityNavigator.newActivity(LoginActivity.this, HomeForm.class);
					finish();
				} else {
					// On failure the server's msg text is shown as is, the fields keep their
					// contents and userInfo is left unchanged.
					ToastUtil.showToast(LoginActivity.this, StringValues.toStringOf(JsonUtils.getValue(result2, "msg")));
				}
			}
		});
		
	}



	/**
	 * 设置页面背景颜色
	 * @param color 背景颜色
	 */
	public final void setCardColor(int color)
	{
		// Sets a color on the whole form panel, overriding the background drawable set in onInit.
		formPanel.setBackgroundColor4(color);
	}

	
	/**
	 * 设置强调色
	 * @param color 强调色
	 */
	public final void setAccentColor(int color)
	{
		// One accent color covers the title, close icon, both bottom links and both agreement
		// links, replacing the fixed colors given to the agreement links in onInit.
		titleText.setTextColor2(color);
		// Tinting requires that closeButton already holds the drawable set in onInit.
		ImageLoader.tintDrawable(closeButton.getImageDrawable(), color);
		registerText.setTextColor2(color);
		forgotPasswordText.setTextColor2(color);
		userAgreementText.setTextColor2(color);
		privacyPolicyText.setTextColor2(color);
	}

	
	/**
	 * 设置登录按钮文字颜色
	 * @param color 登录按钮文字颜色
	 */
	public final void setLoginButtonTextColor(int color)
	{
		// Only the label changes; the button background comes from the rounded background set in
		// onEnter.
		loginButtonText.setTextColor2(color);
	}

	
	/**
	 * 设置协议说明文字颜色
	 * @param color 文字颜色
	 */
	public final void setLinkTextColor(int color)
	{
		// Colors only the plain connecting text of the agreement line; the two link texts take the
		// accent color instead.
		agreementText.setTextColor2(color);
		andText.setTextColor2(color);
	}

	
}
