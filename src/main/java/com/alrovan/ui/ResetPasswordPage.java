/*
 * Lets a user reset a password with an emailed verification code. onInit builds the widget tree
 * and onEnter sets the window, wires the clicks and adds three input rows (email, new password,
 * code) through setupInputDialogs. It also applies colours from SplashPage. The send-code button
 * checks the email, then calls AccountApi.requestEmailCode; a reply with code "200" starts a
 * 60-second countdown on that button. The confirm button checks all three fields, then calls
 * seekPassword, and the server's msg is toasted in every case.
 */
package com.alrovan.ui;

import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.JsonUtils;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.util.base.CountDownHelper;
import app.util.text.StringValues;
import app.util.text.StringHelper;
/**
 * 这个 ResetPasswordPage 页面的用途是创建密码重置页面。
 */
public class ResetPasswordPage extends BaseActivity {

    /**
     * Public widget fields created in onInit; onEnter, the colour setters and the click handlers
     * rely on them being set.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer cardLayout;
    public LinearContainer titleRow;
    public LinearContainer iconRow;
    public ImageDisplayView iconImage;
    public LinearContainer titleBar;
    public TextComponent titleLabel;
    public LinearContainer emailInput;
    public LinearContainer passwordRow;
    public LinearContainer confirmButton;
    public TextComponent confirmLabel;
    public LinearContainer sendCodeButton;
    public TextComponent sendCodeLabel;
    public LinearContainer loginRow;
    public TextComponent backToLoginLabel;
    public LinearContainer spacer;
    public TextComponent contactLabel;
    
    /**
     * 初始化页面
     */
    @Override
    public void onInit() {
        // Every widget is created before the init steps run, because those steps only attach and
        // configure existing objects.
        setLayout(rootLayout = new AbsoluteContainer(this));
        cardLayout = new LinearContainer(this);
        titleRow = new LinearContainer(this);
        iconRow = new LinearContainer(this);
        iconImage = new ImageDisplayView(this);
        titleBar = new LinearContainer(this);
        titleLabel = new TextComponent(this);
        emailInput = new LinearContainer(this);
        passwordRow = new LinearContainer(this);
        confirmButton = new LinearContainer(this);
        confirmLabel = new TextComponent(this);
        sendCodeButton = new LinearContainer(this);
        sendCodeLabel = new TextComponent(this);
        loginRow = new LinearContainer(this);
        backToLoginLabel = new TextComponent(this);
        spacer = new LinearContainer(this);
        contactLabel = new TextComponent(this);
        
        // The order matters: initCard adds cardLayout, which the title, input and footer rows are
        // added into, and passwordRow must exist before initButtons fills it.
        initMainLayout();
        initCard();
        initTitle();
        initInput();
        initButtons();
        initFooter();
    }
    
    private void initMainLayout() {
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
    }
    
    private void initCard() {
        rootLayout.addComponent(cardLayout);
        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        // This drawable is later replaced by the colour call in setCardColor, which onEnter makes.
        cardLayout.setBackgroundResource(R.drawable.rn_11651);
        cardLayout.setVertical(true);
        // The card is pinned at (0.0, 0.0) in the absolute root and fills it.
        rootLayout.setAbsoluteX(cardLayout, 0.0);
        rootLayout.setAbsoluteY(cardLayout, 0.0);
    }
    
    private void initTitle() {
        cardLayout.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeightDp(55);
        titleRow.setContentGravity(80);
        titleRow.addComponent(iconRow);
        iconRow.setWidth(-1);
        iconRow.setHeightDp(55);
        titleRow.setChildGravity(iconRow, 80);
        iconRow.setContentGravity(16);
        iconRow.addComponent(iconImage);
        iconImage.setWidthDp(18);
        iconImage.setHeightDp(18);
        // This icon acts as a back button; onEnter makes it clickable and tints it with the accent
        // colour.
        iconImage.setImageResId(R.drawable.rn_11652);
        iconRow.setChildMarginLeft(iconImage, 20);
        cardLayout.addComponent(titleBar);
        titleBar.setWidth(-1);
        titleBar.setHeightDp(100);
        titleBar.setContentGravity(16);
        titleBar.addComponent(titleLabel);
        // The title text colour is set later by setAccentColor.
        titleLabel.setText2("找回密码");
        titleLabel.setItalic(true);
        titleLabel.setTextSize2(25);
        titleBar.setChildMarginLeft(titleLabel, 20);
    }
    
    private void initInput() {
        // This vertical container starts empty; setupInputDialogs appends the three input rows to
        // it.
        cardLayout.addComponent(emailInput);
        emailInput.setWidth(-1);
        emailInput.setHeight(-2);
        emailInput.setVertical(true);
        cardLayout.setChildMarginLeft(emailInput, 15);
        cardLayout.setChildMarginRight(emailInput, 15);
        // Despite its name, this row holds the confirm and send-code buttons, not a password
        // field.
        cardLayout.addComponent(passwordRow);
        passwordRow.setWidth(-1);
        passwordRow.setHeightDp(70);
        passwordRow.setContentGravity(17);
        cardLayout.setChildMarginBottom(passwordRow, 30);
    }
    
    private void initButtons() {
        passwordRow.addComponent(confirmButton);
        confirmButton.setWidth(-1);
        confirmButton.setHeightDp(40);
        passwordRow.setChildMarginLeft(confirmButton, 20);
        passwordRow.setChildMarginRight(confirmButton, 20);
        confirmButton.setContentGravity(17);
        // Both buttons get a ripple and a translucent background, which onEnter later overlays
        // with rounded accent-colour backgrounds.
        confirmButton.setForegroundRipple(true);
        confirmButton.setBackgroundColor4(0x2AF41E75);
        // Both buttons in the row have weight 1.0, so the row splits its width between them.
        passwordRow.setChildWeight(confirmButton, 1.0);
        confirmButton.addComponent(confirmLabel);
        confirmLabel.setText2("设置密码");
        confirmLabel.setItalic(true);
        confirmLabel.setTextSize2(18);
        passwordRow.addComponent(sendCodeButton);
        // The send-code width is set three times in this method; the last call here is
        // setWidthDp(280).
        sendCodeButton.setWidth(-2);
        sendCodeButton.setHeightDp(40);
        passwordRow.setChildMarginLeft(sendCodeButton, 0);
        passwordRow.setChildMarginRight(sendCodeButton, 20);
        sendCodeButton.setContentGravity(17);
        sendCodeButton.setForegroundRipple(true);
        sendCodeButton.setBackgroundColor4(0x2AF41E75);
        passwordRow.setChildWeight(sendCodeButton, 1.0);
        sendCodeButton.setWidthDp(280);
        sendCodeButton.addComponent(sendCodeLabel);
        // Initial label; after a countdown ends it reads "获取验证码" instead.
        sendCodeLabel.setText2("验证码");
        sendCodeLabel.setItalic(true);
        sendCodeLabel.setTextSize2(18);
    }
    
    private void initFooter() {
        cardLayout.addComponent(loginRow);
        loginRow.setWidth(-1);
        loginRow.setHeight(-2);
        loginRow.addComponent(backToLoginLabel);
        loginRow.setChildMarginLeft(backToLoginLabel, 20);
        backToLoginLabel.setText2("返回登录");
        // The spacer has weight 1.0 and sits between the two labels, taking the row's leftover
        // width.
        loginRow.addComponent(spacer);
        spacer.setWidth(-1);
        spacer.setHeight(-1);
        loginRow.setChildWeight(spacer, 1.0);
        loginRow.addComponent(contactLabel);
        loginRow.setChildMarginRight(contactLabel, 20);
        contactLabel.setText2("联系开发者");
    }
    
    /**
     * 设置界面行为与配色
     */
    @Override
    public void onEnter() {
        ActivityNavigator.setFullScreen(this, false);
        ActivityNavigator.setShowTitleBar(this, false);
        // Window setup: not full screen, no title bar, and status-bar colour and navigation-bar
        // visibility taken from SplashPage.
        ActivityNavigator.setScreenOrientation(this, 1);
        ActivityNavigator.setStatusBarColor(this, SplashPage.themeColor);
        ActivityNavigator.setNavigationBarHidden(this, SplashPage.navigationBarHidden);

        // "返回登录" simply finishes this page.
        backToLoginLabel.setClickable(true);
        backToLoginLabel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                onBackToLoginClicked();
            }
        });

        // The contact label passes a fixed number to ActivityNavigator.openQq.
        contactLabel.setClickable(true);
        contactLabel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openContactQq();
            }
        });

        iconImage.setClickable(true);
        iconImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                onHeaderBackClicked();
            }
        });
        // Must run after onInit, since it appends rows to emailInput and registers click handlers
        // on both buttons.
        setupInputDialogs();

        // These calls follow initButtons, so they are the last background set on both buttons.
        RoundedBackgrounds.setRoundedColorBackground(confirmButton,
                SplashPage.accentColor,
                25.0, 25.0, 25.0, 25.0);
        RoundedBackgrounds.setRoundedColorBackground(sendCodeButton,
                SplashPage.accentColor,
                25.0, 25.0, 25.0, 25.0);

        // All three colours come from SplashPage's static fields at the time onEnter runs.
        setCardColor(SplashPage.themeColor);
        setAccentColor(SplashPage.accentColor);
        setButtonColor(SplashPage.buttonTextColor);

    }

    /**
     * Both back actions simply finish the activity without any result.
     */
    private void onBackToLoginClicked() {
        finish();
    }

    private void openContactQq() {
        ActivityNavigator.openQq(this, "123456789");
    }

    private void onHeaderBackClicked() {
        finish();
    }

    /**
     * Each call appends three more InputDialog rows and replaces both button listeners, which then
     * read only the newest rows. The three helpers are final locals so the listeners can read
     * their text at click time.
     */
    public final void setupInputDialogs() {
        final InputDialog emailHelper = new InputDialog(this);
        // Each helper's root is appended before onLayoutAdded is called on it; its hint and label
        // are set only after that call.
        emailInput.appendComponent(emailHelper.getRootLayout());
        emailHelper.onLayoutAdded();
        emailHelper.hintLabel.setText2("请输入邮箱");
        emailHelper.inputField.setHint2("请输入邮箱");
        emailHelper.inputField.setSingleLine(true);
        emailHelper.icon.setVisible(false);

        final InputDialog newPasswordHelper = new InputDialog(this);
        emailInput.appendComponent(newPasswordHelper.getRootLayout());
        newPasswordHelper.onLayoutAdded();
        newPasswordHelper.hintLabel.setText2("请输入新密码");
        newPasswordHelper.inputField.setHint2("请输入新密码");
        newPasswordHelper.inputField.setSingleLine(true);
        newPasswordHelper.icon.setVisible(false);

        final InputDialog codeHelper = new InputDialog(this);
        emailInput.appendComponent(codeHelper.getRootLayout());
        codeHelper.onLayoutAdded();
        codeHelper.hintLabel.setText2("请输入验证码");
        codeHelper.inputField.setHint2("请输入验证码");
        codeHelper.inputField.setSingleLine(true);
        codeHelper.icon.setVisible(false);

        sendCodeButton.setClickable(true);
        sendCodeButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Only null and "" are rejected; a value of "  " is not equal to "" and is sent as
                // an email.
                if (emailHelper.inputField.getText2() == null
                        || StringHelper.equalsSafe(emailHelper.inputField.getText2(), "")) {
                    ToastUtil.showToast(ResetPasswordPage.this, "请输入邮箱！");
                } else {
                    sendVerificationCode(emailHelper.inputField.getText2());
                }
            }
        });

        confirmButton.setClickable(true);
        confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // The fields are checked in order (email, then new password, then code), so only
                // the first missing one is reported.
                if (emailHelper.inputField.getText2() == null
                        || StringHelper.equalsSafe(emailHelper.inputField.getText2(), "")) {
                    ToastUtil.showToast(ResetPasswordPage.this, "请输入邮箱！");
                } else if (newPasswordHelper.inputField.getText2() == null
                        || StringHelper.equalsSafe(newPasswordHelper.inputField.getText2(), "")) {
                    ToastUtil.showToast(ResetPasswordPage.this, "请输入新密码！");
                } else if (codeHelper.inputField.getText2() == null
                        || StringHelper.equalsSafe(codeHelper.inputField.getText2(), "")) {
                    ToastUtil.showToast(ResetPasswordPage.this, "请输入验证码！");
                } else {
                    // resetPassword takes (email, newPassword, code), but it passes them to
                    // seekPassword as email, code, newPassword.
                    resetPassword(emailHelper.inputField.getText2(),
                            newPasswordHelper.inputField.getText2(),
                            codeHelper.inputField.getText2());
                }
            }
        });
    }

    public final void resetPassword(String email, String newPassword, String code) {
        AccountApi resetTask = new AccountApi();
        // Sends the request with the server address, app code, secret, key and the three flags
        // from AppConfig, plus the user's values.
        resetTask.seekPassword(
                AppConfig.serverUrl,
                AppConfig.appCode,
                AppConfig.apiSecret,
                AppConfig.decryptKey,
                email,
                code,
                newPassword,
                AppConfig.logEnabled,
                AppConfig.adsEnabled,
                AppConfig.encryptEnabled
        );
        resetTask.setSeekPasswordListener(new AccountApi.SeekPasswordListener() {
            @Override
            public void dispatch(String response) {
                // Whatever code the reply carries, the user sees the reply's msg text.
                JSONObject responseData = AppConfig.parseResponse(response);
                if (StringHelper.equalsSafe(
                        StringValues.toStringOf(JsonUtils.getString(responseData, "code")),
                        "200")) {
                    ToastUtil.showToast(ResetPasswordPage.this,
                            StringValues.toStringOf(JsonUtils.getString(responseData, "msg")));
                } else {
                    ToastUtil.showToast(ResetPasswordPage.this,
                            StringValues.toStringOf(JsonUtils.getString(responseData, "msg")));
                }
            }
        });
    }

    public final void sendVerificationCode(String email) {
        AccountApi resetTask = new AccountApi();
        // The email goes to AccountApi together with the same AppConfig values that resetPassword
        // uses.
        resetTask.requestEmailCode(
                AppConfig.serverUrl,
                AppConfig.appCode,
                AppConfig.apiSecret,
                AppConfig.decryptKey,
                email,
                1,
                AppConfig.logEnabled,
                AppConfig.adsEnabled,
                AppConfig.encryptEnabled
        );
        resetTask.setEmailCodeListener(new AccountApi.EmailCodeListener() {
            @Override
            public void dispatch(String response) {
                JSONObject responseData = AppConfig.parseResponse(response);
                // The code is compared as a string with "200"; only that case also starts the
                // countdown, and other codes just show msg.
                if (StringHelper.equalsSafe(
                        StringValues.toStringOf(JsonUtils.getString(responseData, "code")),
                        "200")) {
                    ToastUtil.showToast(ResetPasswordPage.this,
                            StringValues.toStringOf(JsonUtils.getString(responseData, "msg")));
                    startCountdown();
                } else {
                    ToastUtil.showToast(ResetPasswordPage.this,
                            StringValues.toStringOf(JsonUtils.getString(responseData, "msg")));
                }
            }
        });
    }

    /**
     * Each call creates a new CountDownHelper that is not kept in a field, so nothing in this
     * class can cancel it once started.
     */
    public final void startCountdown() {
        CountDownHelper countDown = new CountDownHelper();
        // Runs for 60000 ms with a tick every 1000 ms, which gives about sixty label updates.
        countDown.start2(60000L, 1000L);
        countDown.setOnTickListener(new CountDownHelper.TickListener() {
            @Override
            public void dispatch(long secondsRemaining) {
                // Each tick writes the formatted remaining value plus "后重新获取" and disables the
                // button again.
                sendCodeLabel.setText2(SecondsFormatter.formatSeconds(secondsRemaining) + "后重新获取");
                sendCodeButton.setEnabled(false);
            }
        });
        countDown.setOnFinishListener(new CountDownHelper.FinishListener() {
            @Override
            public void dispatch() {
                // When the countdown finishes, the button is enabled and the label reset, so
                // another code can be requested.
                sendCodeButton.setEnabled(true);
                sendCodeLabel.setText2("获取验证码");
            }
        });
    }

    /**
     * Replaces the card's drawable background with a flat colour.
     */
    public final void setCardColor(int color) {
        cardLayout.setBackgroundColor4(color);
    }

    public final void setAccentColor(int color) {
        titleLabel.setTextColor2(color);
        // The tint goes onto the icon's current drawable, so it applies to whatever image
        // iconImage holds when this runs.
        ImageLoader.setImageTint(iconImage.getImageDrawable(), color);
        backToLoginLabel.setTextColor2(color);
        contactLabel.setTextColor2(color);
    }

    /**
     * Sets only the button label text colours; the button backgrounds come from the accent colour.
     */
    public final void setButtonColor(int color) {
        confirmLabel.setTextColor2(color);
        sendCodeLabel.setTextColor2(color);
    }
    
}
