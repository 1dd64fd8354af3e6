/*
 * Builds a screen for binding an email address: onInit lays out a card with a title row, an empty
 * container for input fields and a row holding a confirm button and a send-code button.
 * onLayoutAdded fills that container with two InputDialog instances, applies colours from
 * SplashPage and wires the buttons. The send-code button checks the email field and calls
 * sendVerifyCode, whose success reply starts a 60-second countdown on the button. The confirm
 * button checks both fields and calls bindEmail, whose success reply writes the email into the
 * user-center page.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.JsonUtils;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
import app.ui.list.RoundedBackgrounds;
import app.util.base.CountDownHelper;
import app.util.text.StringHelper;
import app.util.text.StringValues;
/**
 * Every field is assigned in onInit, so each stays null until that runs; onLayoutAdded, the
 * setters at the bottom and the click listeners all depend on onInit having run first.
 */
public class BindEmailView extends LayoutScreen {
    //绑定邮箱
    public AbsoluteContainer rootLayout;
    public LinearContainer cardLayout, emailRow, emailInputContainer, codeRow, confirmButton, sendCodeButton;
    public TextComponent emailLabel, confirmText, sendCodeText;

    public BindEmailView(Context ctx) {
        super(ctx);
    }

    @Override
    public void onInit() {
        // 创建组件
        setLayout(rootLayout = new AbsoluteContainer(context));
        cardLayout = new LinearContainer(context); // 卡片背景
        emailRow = new LinearContainer(context);
        emailLabel = new TextComponent(context);

        emailInputContainer = new LinearContainer(context); // 用于动态添加输入框

        codeRow = new LinearContainer(context); // 确认和发送验证码区域
        confirmButton = new LinearContainer(context); // 确认按钮
        confirmText = new TextComponent(context);
        sendCodeButton = new LinearContainer(context); // 发送验证码按钮
        sendCodeText = new TextComponent(context);
        // 设置根布局
        rootLayout.setWidth(-1); // 匹配父容器宽度
        rootLayout.setHeight(-2); // 自适应内容高度
        rootLayout.addComponent(cardLayout); // 添加卡片背景
        // 设置卡片背景
        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        cardLayout.setVertical(true); // 纵向排列
        // Absolute position (0, 0) places the card at the top-left of the root, which has no other
        // child.
        rootLayout.setAbsoluteX(cardLayout, 0.0);
        rootLayout.setAbsoluteY(cardLayout, 0.0);
        cardLayout.addComponent(emailRow); // 添加邮箱行
        // “绑定邮箱”行
        emailRow.setWidth(-1);
        emailRow.setHeightDp(55);
        emailRow.setContentGravity(Gravity.CENTER_VERTICAL);
        emailRow.addComponent(emailLabel); // 添加“绑定邮箱”文字到邮箱行
        emailLabel.setText2("\u7ed1\u5b9a\u90ae\u7bb1"); // 设置文字
        emailLabel.setItalic(true);
        emailLabel.setTextSize2(25); // 设置字体大小
        emailRow.setMarginLeft(emailLabel, 20); // 设置左边距
        cardLayout.addComponent(emailInputContainer); // 添加输入容器

        // 设置输入容器
        emailInputContainer.setWidth(-1);
        emailInputContainer.setHeight(-2);
        // Vertical, so the email dialog and the code dialog that setupInputs appends stack in
        // append order, email first.
        emailInputContainer.setVertical(true); // 纵向排列
        cardLayout.setMarginLeft(emailInputContainer, 15); // 设置左边距
        cardLayout.setMarginRight(emailInputContainer, 15); // 设置右边距
        cardLayout.addComponent(codeRow); // 添加验证码行
        codeRow.setWidth(-1);
        codeRow.setHeightDp(70); // 设置高度为 70dp
        codeRow.setContentGravity(Gravity.CENTER);
        cardLayout.setMarginTop(codeRow, 30); // 设置顶部边距

        codeRow.addComponent(confirmButton); // 添加确认按钮
        confirmButton.setWidth(-1);
        confirmButton.setHeightDp(40); // 设置按钮高度为 40dp
        codeRow.setMarginLeft(confirmButton, 20); // 设置左边距
        codeRow.setMarginRight(confirmButton, 20); // 设置右边距
        confirmButton.setContentGravity(Gravity.CENTER);
        confirmButton.setForegroundRipple(true); // 启用水波纹效果
        // onLayoutAdded later passes this button to RoundedBackgrounds.setRoundedColorBackground
        // with SplashPage.counter1, after this colour has been set here.
        confirmButton.setBackgroundColor4(0x2AF41E75); // 设置按钮背景颜色
        codeRow.setChildWeight(confirmButton, 1.0); // 设置确认按钮权重
        confirmButton.addComponent(confirmText); // 添加确认文字
        confirmText.setText2("\u786e\u5b9a"); // 设置文字
        confirmText.setItalic(true); // 设置斜体
        confirmText.setTextSize2(18); // 设置字体大小

        codeRow.addComponent(sendCodeButton); // 添加发送验证码按钮
        sendCodeButton.setWidth(-2); // 自适应宽度
        sendCodeButton.setHeightDp(40); // 设置按钮高度为 40dp
        codeRow.setMarginLeft(sendCodeButton, 0); // 设置左边距
        codeRow.setMarginRight(sendCodeButton, 20); // 设置右边距
        sendCodeButton.setContentGravity(Gravity.CENTER);
        sendCodeButton.setForegroundRipple(true); // 启用水波纹效果
        sendCodeButton.setBackgroundColor4(0x2AF41E75); // 设置按钮背景颜色
        // Both buttons get weight 1.0 in codeRow; this one also receives a fixed 280dp width on
        // the next line, while the confirm button keeps -1.
        codeRow.setChildWeight(sendCodeButton, 1.0); // 设置发送验证码按钮权重
        sendCodeButton.setWidthDp(280);
        sendCodeButton.addComponent(sendCodeText); // 添加发送验证码文字
        sendCodeText.setText2("\u9a8c\u8bc1\u7801"); // 设置文字
        sendCodeText.setItalic(true); // 设置斜体
        sendCodeText.setTextSize2(18); // 设置字体大小
    }

    /**
     * Inputs and colours are applied here rather than in onInit; setupInputs creates new dialogs
     * on every call, so calling it twice would append two more fields to emailInputContainer.
     */
    @Override
    public void onLayoutAdded() {
        // 动态添加两个 InputDialog 组件
        setupInputs(); // 添加输入框
        // 应用主题样式
        setCardColor(SplashPage.counter3);
        setEmailLabelColor(SplashPage.counter1);
        setCodeTextColor(SplashPage.counter2);
        RoundedBackgrounds.setRoundedColorBackground(confirmButton, SplashPage.counter1, 25.0, 25.0, 25.0, 25.0);
        RoundedBackgrounds.setRoundedColorBackground(sendCodeButton, SplashPage.counter1, 25.0, 25.0, 25.0, 25.0);
    }
    // 添加两个独立的输入对话框
    public final void setupInputs() {
        // Each dialog is kept in a final local so the click listeners below can capture it; no
        // field holds them, so the listeners are the only code that reads the entered text.
        final InputDialog emailDialog = new InputDialog(context); // 创建邮箱输入对话框
        emailInputContainer.appendComponent(emailDialog.getRootLayout()); // 添加到容器
        // onLayoutAdded is called after the dialog's root is appended, matching the order LayoutScreen
        // uses for this view; hintLabel, inputField and icon are changed only after that call.
        emailDialog.onLayoutAdded();
        emailDialog.hintLabel.setText2("\u8bf7\u8f93\u5165\u90ae\u7bb1");
        emailDialog.inputField.setHint2("\u8bf7\u8f93\u5165\u90ae\u7bb1");
        emailDialog.inputField.setEditable(true);
        // Hiding the icon leaves each dialog with only its label and an editable field.
        emailDialog.icon.setVisible(false);

        final InputDialog codeDialog = new InputDialog(context); // 创建验证码输入对话框
        emailInputContainer.appendComponent(codeDialog.getRootLayout()); // 添加到容器
        codeDialog.onLayoutAdded();
        codeDialog.hintLabel.setText2("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        codeDialog.inputField.setHint2("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        codeDialog.inputField.setEditable(true);
        codeDialog.icon.setVisible(false);

        // 绑定“获取验证码”按钮点击事件
        sendCodeButton.setClickable(true);
        // Any email text other than null or empty is passed on unchanged; otherwise a toast is
        // shown and no request is made.
        sendCodeButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // 获取邮箱输入框的值
                if (emailDialog.inputField.getText2() != null && !StringHelper.equalsSafe(emailDialog.inputField.getText2(), "")) {
                    // 获取邮箱输入框的值并发送验证码
                    sendVerifyCode(emailDialog.inputField.getText2());
                } else {
                    // 输入值无效，给出提示
                    ToastUtil.showToast(getContext(), "\u8bf7\u8f93\u5165\u90ae\u7bb1\uff01");
                }
            }
        });

        // 绑定“确定”按钮点击事件
        confirmButton.setClickable(true);
        // The email is checked before the code, so with both fields empty only the email toast
        // appears; getText2 is read again after the checks to obtain the values handed to
        // bindEmail.
        confirmButton.setClickListener(new ViewComponent.ClickListener(){
            @Override
            public void dispatch() {
                // 获取邮箱和验证码输入框的值
                if (emailDialog.inputField.getText2() != null && !StringHelper.equalsSafe(emailDialog.inputField.getText2(), "")) {
                    if (codeDialog.inputField.getText2() != null && !StringHelper.equalsSafe(codeDialog.inputField.getText2(), "")) {

                    // 获取输入框的内容
                    String email = emailDialog.inputField.getText2(); // 获取邮箱
                    String code = codeDialog.inputField.getText2(); // 获取验证码
                    // 执行绑定邮箱逻辑
                    bindEmail(email, code);
                    } else {
                        // 输入值无效，给出提示
                        ToastUtil.showToast(getContext(), "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
                    }

                } else {
                    // 输入值无效，给出提示
                    ToastUtil.showToast(getContext(), "\u8bf7\u8f93\u5165\u90ae\u7bb1\uff01");
                }
            }
        });
        }

    // 绑定邮箱逻辑
    public final void bindEmail(final String email, final String code) {
        // The context is cast to HomeForm to reach settingsModule, so this view must be built with
        // a HomeForm context or the cast throws ClassCastException; the page is captured here for
        // the success callback, and the request also sends the token read from the "token" key of
        // AppConfig.userInfo.
        final UserCenterView userCenter = ((HomeForm) context).settingsModule;// 屏幕上的用户中心页面
        // 创建 AccountApi 实例
        AccountApi accountApi = new AccountApi();
        // 调用 bindEmail 方法
        accountApi.bindEmail(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret,
                AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.getString(AppConfig.userInfo, "token")), email, code, AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
        // 设置监听器
        accountApi.setBindEmailListener(new AccountApi.BindEmailListener() {
            @Override
            public void dispatch(String response) {
                // 处理响应数据
                JSONObject go = AppConfig.parseResponse(response); // 返回的Json数据
                // Status is compared as text: the "code" field is converted to a string and only
                // an exact "200" counts as success; a missing or different code falls into the
                // else branch.
                String status = StringValues.toStringOf(JsonUtils.getString(go, "code")); // 返回code
                if (StringHelper.equalsSafe(status, "200")) { // 发送成功
                    // On success the toast shows first, then the user-center emailText is set to
                    // the email the user typed, not to a value taken from the response.
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getString(go, "msg"))); // 提示 msg
                    // ==修改用户中心页面的UI邮箱文本==
                    userCenter.emailText.setText2(email); // 用户中心修改邮箱文本
                } else { // 发送失败
                    // Failure shows the same msg field, so the two branches differ only in the
                    // user-center update.
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getString(go, "msg")));
                }
            }
        });
    }
    // 发送验证码逻辑
    public final void sendVerifyCode(String email) {
        // 创建 AccountApi 实例
        AccountApi accountApi = new AccountApi();
        // 调用 requestEmailCode 方法
        accountApi.requestEmailCode(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret,
                AppConfig.decryptKey, email, 2, AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
        // 设置监听器
        accountApi.setEmailCodeListener(new AccountApi.EmailCodeListener() {
            @Override
            public void dispatch(String response) {
                // 处理响应数据
                JSONObject go = AppConfig.parseResponse(response); // 返回的Json数据
                String status = StringValues.toStringOf(JsonUtils.getString(go, "code")); // 返回code
                // Only an exact "200" starts the countdown; any other code just shows msg and
                // leaves the button as it was, so the user can request again.
                if (StringHelper.equalsSafe(status, "200")) { // 发送成功
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getString(go, "msg"))); // 提示 msg
                    // Every successful reply creates a fresh countdown helper.
                    startCountdown();
                } else { // 发送失败
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getString(go, "msg")));
                }
            }
        });
    }
    /**
     * 开始倒计时的方法，使用 CountDownHelper 来简化倒计时逻辑
     */
    public final void startCountdown() {
        // 创建一个 CountDownHelper 实例，总时长 60 秒，间隔 1 秒
        CountDownHelper countdownHelper = new CountDownHelper();
        // 60000L total with a 1000L interval gives one tick about every second for a minute; the
        // tick and finish listeners are attached after start2 returns.
        countdownHelper.start2(60000L, 1000L); // 开始倒计时
        // 设置倒计时间隔的监听器
        countdownHelper.setOnTickListener(new CountDownHelper.TickListener() {
            @Override
            public void dispatch(long millisUntilFinished) {
                // 格式化剩余时间
                String formattedTime = SecondsFormatter.formatSeconds(millisUntilFinished);
                // Each tick rewrites the label with the formatted remaining time plus a fixed
                // suffix and disables the button again, keeping it disabled for the whole run.
                sendCodeText.setText2(formattedTime + "\u540e\u91cd\u65b0\u83b7\u53d6"); // 显示格式化后的时间和提示
                sendCodeButton.setEnabled(false);
            }
        });
        // 设置倒计时完成的监听器
        countdownHelper.setOnFinishListener(new CountDownHelper.FinishListener() {
            @Override
            public void dispatch() {
                // Finish re-enables the button and puts a fixed label back in place of the
                // countdown text.
                sendCodeButton.setEnabled(true);
                sendCodeText.setText2("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }
        });
    }


    /**
     * 设置卡片的背景颜色
     *
     * @param color 背景颜色（Argb 格式）
     */
    public final void setCardColor(int color) {
        // Called from onLayoutAdded with SplashPage.counter3.
        cardLayout.setBackgroundColor4(color);
    }
    /**
     * Sets the title label colour; onLayoutAdded passes SplashPage.counter1.
     */
    public final void setEmailLabelColor(int color) {
        emailLabel.setTextColor2(color);
    }
    /**
     * One colour is applied to both button labels, so the confirm and send-code texts always
     * match.
     */
    public final void setCodeTextColor(int color) {
        confirmText.setTextColor2(color);
        sendCodeText.setTextColor2(color);
    }
}
