/*
 * Shows a registration form and sends its fields to AccountApi. onInit builds a fixed tree of
 * containers and texts inside a full-size card. onEnter then hides the title and status bars,
 * wires the link and avatar clicks, applies theme colors from SplashPage, and posts
 * promptUserInputs to the UI thread. promptUserInputs adds five input fields to inputContainer and
 * arms the register button. The button checks the agreement, account, password and confirmation
 * before calling submitRegister, whose reply handler on code "200" writes the account and encoded
 * password into AppConfig.userInfo and saves AppConfig.remoteConfig to the config file.
 */
package com.alrovan.ui;

import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.RadioComponent;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.ui.list.UrlCodec;
import app.ui.list.JsonUtils;
import app.ui.list.ViewComponent;
import app.util.text.StringValues;
import app.util.text.StringHelper;
public class RegisterPage extends BaseActivity {
    public AbsoluteContainer rootLayout;
    /**
     * These are public fields so that onEnter, promptUserInputs and the color setters can reach
     * the views built in onInit.
     */
    public LinearContainer card, avatarRow, avatarBox, titleRow, inputContainer, buttonRow, registerButton, loginRow, loginSpacer, agreementRow;
    public RadioComponent agreeCheckBox;
    public TextComponent registerLabel, backToLogin, troubleText, agreeText, userAgreementLink, andText, privacyLink;
    public TextComponent registerText;
    public ImageDisplayView avatar;

    @Override
    public void onInit() {
        // The root becomes the page layout before any child exists; every other view hangs off it
        // through card.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        card = new LinearContainer(this);
        avatarRow = new LinearContainer(this);
        avatarBox = new LinearContainer(this);
        avatar = new ImageDisplayView(this);
        titleRow = new LinearContainer(this);
        registerLabel = new TextComponent(this);
        inputContainer = new LinearContainer(this);
        buttonRow = new LinearContainer(this);
        registerButton = new LinearContainer(this);
        registerText = new TextComponent(this);
        loginRow = new LinearContainer(this);
        backToLogin = new TextComponent(this);
        loginSpacer = new LinearContainer(this);
        troubleText = new TextComponent(this);
        agreementRow = new LinearContainer(this);
        agreeCheckBox = new  RadioComponent(this);
        agreeText = new TextComponent(this);
        userAgreementLink = new TextComponent(this);
        andText = new TextComponent(this);
        privacyLink = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        rootLayout.addComponent(card);
        card.setWidth(-1);
        card.setHeight(-1);
        // This drawable is the card's starting background; onEnter later calls setCardColor, which
        // sets a background color on the same card.
        card.setBackgroundResource(R.drawable.card_background);
        card.setVertical(true);
        rootLayout.setAbsoluteX(card, 0);
        rootLayout.setAbsoluteY(card, 0);

        card.addComponent(avatarRow);
        avatarRow.setWidth(-1);
        avatarRow.setHeightDp(55);
        avatarRow.setContentGravity(80);

        avatarRow.addComponent(avatarBox);
        avatarBox.setWidth(-1);
        avatarBox.setHeightDp(55);
        avatarRow.setChildGravity(avatarBox, 80);
        avatarBox.setContentGravity(16);

        avatarBox.addComponent(avatar);
        avatar.setWidthDp(18);
        avatar.setHeightDp(18);
        avatar.setImageResId(R.drawable.ic_avatar);
        avatarBox.setChildMarginLeft(avatar, 20);

        card.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeightDp(100);
        titleRow.setContentGravity(16);

        titleRow.addComponent(registerLabel);
        registerLabel.setText2("用户注册");
        registerLabel.setItalic(true);
        registerLabel.setTextSize2(25);
        titleRow.setChildMarginLeft(registerLabel, 20);

        // inputContainer starts empty here; promptUserInputs fills it with the five input fields
        // after onEnter posts it.
        card.addComponent(inputContainer);
        inputContainer.setWidth(-1);
        inputContainer.setHeight(-2);
        inputContainer.setVertical(true);
        card.setChildMarginLeft(inputContainer, 15);
        card.setChildMarginRight(inputContainer, 15);

        card.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeightDp(70);
        buttonRow.setContentGravity(1);
        card.setChildMarginTop(buttonRow, 30);

        buttonRow.addComponent(registerButton);
        registerButton.setWidth(-1);
        registerButton.setHeightDp(40);
        buttonRow.setChildMarginLeft(registerButton, 20);
        buttonRow.setChildMarginRight(registerButton, 20);
        registerButton.setContentGravity(17);
        registerButton.setForegroundRipple(true);
        // This translucent color is only the starting look; onEnter then applies a rounded
        // background colored SplashPage.counter1 through RoundedBackgrounds.
        registerButton.setBackgroundColor4(0x2AF41E75);

        registerButton.addComponent(registerText);
        registerText.setText2("注册");
        registerText.setItalic(true);
        registerText.setTextSize2(20);

        card.addComponent(loginRow);
        loginRow.setWidth(-1);
        loginRow.setHeight(-2);

        loginRow.addComponent(backToLogin);
        loginRow.setChildMarginLeft(backToLogin, 20);
        backToLogin.setText2("返回登录");

        loginRow.addComponent(loginSpacer);
        loginSpacer.setWidth(-1);
        loginSpacer.setHeight(-1);
        // The spacer takes weight 1 between the two texts, which keeps troubleText at the row's
        // right end.
        loginRow.setChildWeight(loginSpacer, 1);

        loginRow.addComponent(troubleText);
        loginRow.setChildMarginRight(troubleText, 20);
        troubleText.setText2("遇到困难");

        card.addComponent(agreementRow);
        agreementRow.setWidth(-1);
        agreementRow.setHeight(-1);
        // Weight 1 lets the agreement row take the card's remaining height below the login row.
        card.setChildWeight(agreementRow, 1);
        agreementRow.setContentGravity(81);

        agreementRow.addComponent(agreeCheckBox);
        agreementRow.setChildMarginBottom(agreeCheckBox, 10);
        // The checkbox has no label of its own; its meaning comes from the texts added after it in
        // the same row.
        agreeCheckBox.setText2("");
        agreeCheckBox.setWidthDp(-2);
        agreeCheckBox.setHeightDp(-2);
        agreeCheckBox.setGravity2(17);

        agreementRow.addComponent(agreeText);
        agreementRow.setChildMarginBottom(agreeText, 10);
        agreeText.setText2("已阅读并同意");

        agreementRow.addComponent(userAgreementLink);
        agreementRow.setChildMarginBottom(userAgreementLink, 10);
        userAgreementLink.setText2(" 用户协议");
        // These link colors last only until onEnter, where setTextColors repaints both links with
        // SplashPage.counter1.
        userAgreementLink.setTextColor2(0xFFF06B6B);
        userAgreementLink.setItalic(true);

        agreementRow.addComponent(andText);
        agreementRow.setChildMarginBottom(andText, 10);
        andText.setText2(" 和 ");

        agreementRow.addComponent(privacyLink);
        agreementRow.setChildMarginBottom(privacyLink, 10);
        privacyLink.setText2("隐私协议");
        privacyLink.setTextColor2(0xFFEE5B5B);
        privacyLink.setItalic(true);
    }

    @Override
    public void onEnter() {
        ActivityNavigator.setTitleBarVisible(this, false);
        ActivityNavigator.setStatusBarVisible(this, false);
        ActivityNavigator.setStatusBarStyle(this, 1);
        // The status bar takes counter3, the same color that setCardColor later gives the card.
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter3);
        ActivityNavigator.setLightStatusBar(this, SplashPage.firstRunDone);
        // listener
        userAgreementLink.setClickable(true);
        userAgreementLink.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openAgreement();
            }
        });
        privacyLink.setClickable(true);
        privacyLink.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openPrivacy();
            }
        });
        backToLogin.setClickable(true);
        backToLogin.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeOnBackLogin();
            }
        });
        troubleText.setClickable(true);
        troubleText.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                contactService();
            }
        });
        avatar.setClickable(true);
        avatar.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                closeFromAvatar();
            }
        });
        // Adding the input fields also attaches the register button's click handler, so the button
        // does nothing until this has run.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                promptUserInputs();
            }
        });
        // 按钮圆角
        RoundedBackgrounds.setRoundedColorBackground(registerButton, SplashPage.counter1, 25, 25, 25, 25);
        // Colors are applied after the listeners. setTextColors overrides the link colors set in
        // onInit and tints the avatar drawable.
        setCardColor(SplashPage.counter3);
        setTextColors(SplashPage.counter1);
        setRegisterTextColor(SplashPage.counter2);
        setAgreementTextColor(SplashPage.counter5);
    }


    private void openAgreement() {
        ActivityNavigator.newActivity(this, UserAgreementActivity.class);
    }

    private void openPrivacy() {
        ActivityNavigator.newActivity(this, PrivacyPolicyPage.class);
    }

    private void closeOnBackLogin() {
        finish();
    }

    private void contactService() {
        ActivityNavigator.openQqChat(this, "123456789");
    }

    /**
     * Both the avatar and the back-to-login text close this page without registering; nothing
     * typed is kept.
     */
    private void closeFromAvatar() {
        finish();
    }

    public final void promptUserInputs() {
        // Each field follows the same order: append its root to inputContainer, call
        // onLayoutAdded, then set its label, hint and options, and hide its icon.
        final InputDialog nicknameInput = new InputDialog(this);
        inputContainer.appendComponent(nicknameInput.getRootLayout());
        nicknameInput.onLayoutAdded();
        nicknameInput.hintLabel.setText2("请输入昵称");
        nicknameInput.inputField.setHint2("请输入昵称");
        nicknameInput.inputField.setSingleLine(true);
        nicknameInput.icon.setVisible(false);
        final InputDialog accountInput = new InputDialog(this);

        inputContainer.appendComponent(accountInput.getRootLayout());
        accountInput.onLayoutAdded();

        accountInput.hintLabel.setText2("请输入账号");
        accountInput.inputField.setHint2("请输入账号");
        accountInput.inputField.setInputType(2);
        accountInput.inputField.setSingleLine(true);
        accountInput.icon.setVisible(false);
        final InputDialog passwordInput = new InputDialog(this);

        inputContainer.appendComponent(passwordInput.getRootLayout());
        passwordInput.onLayoutAdded();

        passwordInput.hintLabel.setText2("请输入密码");
        passwordInput.inputField.setHint2("请输入密码");
        passwordInput.inputField.setSingleLine(true);
        passwordInput.inputField.setPassword(true);
        passwordInput.icon.setVisible(false);
        final InputDialog confirmInput = new InputDialog(this);

        inputContainer.appendComponent(confirmInput.getRootLayout());
        confirmInput.onLayoutAdded();

        confirmInput.hintLabel.setText2("请再次输入确认密码");
        confirmInput.inputField.setHint2("请再次输入确认密码");
        confirmInput.inputField.setSingleLine(true);
        confirmInput.inputField.setPassword(true);
        confirmInput.icon.setVisible(false);
        final InputDialog inviteInput = new InputDialog(this);

        inputContainer.appendComponent(inviteInput.getRootLayout());
        inviteInput.onLayoutAdded();

        inviteInput.hintLabel.setText2("请输入邀请码");
        // The invite code is the only field marked optional; its text is passed on even when
        // empty.
        inviteInput.inputField.setHint2("请输入邀请码(选填)");
        inviteInput.inputField.setSingleLine(true);
        inviteInput.icon.setVisible(false);
        registerButton.setClickable(true);
        registerButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Checks run in order and stop at the first failure: no agreement tick, then an
                // empty or null password or account, then a confirmation that differs. For
                // example, account "1001" with password "abc" and confirmation "abd" passes the
                // first two checks and shows the mismatch toast. The nickname is never checked and
                // may be empty.
                if (!agreeCheckBox.isChecked2()) {
                    ToastUtil.showToast(RegisterPage.this, "请勾选用户协议和隐私协议!!!");
                } else {
                    if (passwordInput.inputField.getText2() == null || StringHelper.equalsSafe(passwordInput.inputField.getText2(), "") || accountInput.inputField.getText2() == null || StringHelper.equalsSafe(accountInput.inputField.getText2(), "")) {
                        ToastUtil.showToast(RegisterPage.this, "请输入账号或密码！！！");
                    } else if (StringHelper.notEqualsSafe(passwordInput.inputField.getText2(), confirmInput.inputField.getText2())) {
                        ToastUtil.showToast(RegisterPage.this, "你个铁憨憨，两次密码输入都不一样");
                    } else {
                        submitRegister(nicknameInput.inputField.getText2(), accountInput.inputField.getText2(), passwordInput.inputField.getText2(), inviteInput.inputField.getText2());
                    }
                }
            }
        });
    }

    public final void submitRegister(final String nickname, final String account, final String password, String code) {
        AccountApi register = new AccountApi();
        // Server address, app code, secret, key and the log, ads and encrypt flags all come from
        // AppConfig statics; only the four form values come from the page.
        register.register(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, nickname, account, password, code, AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
        register.setRegListener(new AccountApi.RegListener() {

            @Override
            public void dispatch(String result) {
                JSONObject json = AppConfig.parseResponse(result);
                // Success means the text form of the "code" value equals "200"; any other code, or
                // none, shows the server's msg as a toast and saves nothing.
                if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(json, "code")), "200")) {
                    JSONObject userInfo = AppConfig.userInfo;
                    JsonUtils.put(userInfo, "账号", account);
                    // The password is stored only as UrlCodec.encode returns it with
                    // AppConfig.decryptKey, not as typed.
                    JsonUtils.put(userInfo, "密码", UrlCodec.encode(password, AppConfig.decryptKey, "UTF-8"));
                    // What is written is AppConfig.remoteConfig as a whole; userInfo's new keys
                    // are not saved on their own, and the page stays open after the toast.
                    JsonUtils.save(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                    ToastUtil.showToast(RegisterPage.this, StringValues.toStringOf(JsonUtils.get(json, "msg")));
                } else {
                    ToastUtil.showToast(RegisterPage.this, StringValues.toStringOf(JsonUtils.get(json, "msg")));
                }

            }
        });
    }

    public final void setCardColor(int color) {
        card.setBackgroundColor4(color);
    }

    public final void setTextColors(int color) {
        registerLabel.setTextColor2(color);
        // The avatar's icon is tinted the same color as the texts.
        ImageLoader.tintDrawable(avatar.getImageDrawable(), color);
        backToLogin.setTextColor2(color);
        troubleText.setTextColor2(color);
        userAgreementLink.setTextColor2(color);
        privacyLink.setTextColor2(color);
    }

    public final void setRegisterTextColor(int color) {
        registerText.setTextColor2(color);
    }

    public final void setAgreementTextColor(int color) {
        agreeText.setTextColor2(color);
        andText.setTextColor2(color);
    }

}
