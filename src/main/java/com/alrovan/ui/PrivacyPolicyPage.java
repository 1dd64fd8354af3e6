/*
 * Builds and shows a scrollable privacy-policy page with a header bar. onInit creates the
 * component tree: an absolute root holds a vertical panel, which holds a header row (back-icon
 * box, weighted title row, spacer) above a weighted body that wraps the policy text in a scroll
 * container. onEnter applies status-bar settings and colors, taken either from SplashPage's static
 * fields or from fixed values, then wires the back icon and fills in the policy text. The color
 * setters and the listener wiring use fields created in onInit, so onEnter depends on onInit
 * having run first.
 */
package com.alrovan.ui;

import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.AppPathUtils;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.FileUtils;
/**
 * 隐私协议页面
 */
public class PrivacyPolicyPage extends BaseActivity {

    /**
     * All component fields are assigned only in onInit and stay null until it runs; every other
     * method here reads them.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public LinearContainer headerPanel;
    public LinearContainer iconBox;
    public ImageDisplayView backIcon;
    public LinearContainer titleRow;
    public TextComponent titleText;
    public LinearContainer headerSpacer;
    public LinearContainer bodyPanel;
    public ScrollContainer scrollView;
    public LinearContainer scrollContent;
    public TextComponent policyText;

    @Override
    public void onInit() {
        // The root is handed to setLayout before any children are attached, and every component is
        // built with this activity as its context.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);
        contentPanel = new LinearContainer(this);
        headerPanel = new LinearContainer(this);
        iconBox = new LinearContainer(this);
        backIcon = new ImageDisplayView(this);
        titleRow = new LinearContainer(this);
        titleText = new TextComponent(this);
        headerSpacer = new LinearContainer(this);
        bodyPanel = new LinearContainer(this);
        scrollView = new ScrollContainer(this);
        scrollContent = new LinearContainer(this);
        policyText = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        // Pins the content panel at the origin of the absolute root.
        rootLayout.setAbsoluteX(contentPanel, 0.0);
        rootLayout.setAbsoluteY(contentPanel, 0.0);
        contentPanel.setContentGravity(0);
        contentPanel.setVertical(true);
        // The header is added before the body, so it sits above the body in the vertical content
        // panel.
        contentPanel.addComponent(headerPanel);
        headerPanel.setWidth(-1);
        // The header has a fixed height of 55dp; the body below it gets whatever height remains.
        headerPanel.setHeightDp(55);
        headerPanel.setElevation(23);
        headerPanel.addComponent(iconBox);
        // The icon box here and headerSpacer further down are both 55dp wide, so the weighted
        // title row between them has equal space on each side.
        iconBox.setWidthDp(55);
        iconBox.setHeight(-1);
        iconBox.setContentGravity(17);
        iconBox.addComponent(backIcon);
        backIcon.setWidth(0);
        backIcon.setWidthDp(23);
        backIcon.setHeightDp(23);
        backIcon.setImageResId(R.drawable.back_icon);
        headerPanel.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeight(-1);
        titleRow.setContentGravity(16);
        // Weight 1 gives the title row all the header width left after the two 55dp side boxes.
        headerPanel.setChildWeight(titleRow, 1.0);
        titleRow.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("隐私协议");
        titleText.setItalic(true);
        titleText.setTextSize2(18);
        headerPanel.addComponent(headerSpacer);
        headerSpacer.setWidthDp(55);
        headerSpacer.setHeight(-1);
        contentPanel.addComponent(bodyPanel);
        bodyPanel.setWidth(-1);
        bodyPanel.setHeight(-1);
        // Weight 1 lets the body take the content panel's height left after the 55dp header.
        contentPanel.setChildWeight(bodyPanel, 1.0);
        bodyPanel.setVertical(true);
        bodyPanel.addComponent(scrollView);
        scrollView.setWidth(-1);
        scrollView.setHeight(-1);
        scrollView.addComponent(scrollContent);
        scrollContent.setWidth(-1);
        scrollContent.setHeight(-1);
        scrollContent.addComponent(policyText);
        policyText.setWidth(-1);
        // Puts a margin of 20 around the policy text inside the scroll content.
        scrollContent.setChildMargin(policyText, 20);
        policyText.setAutoLinkMode(1);
        // Starts with empty text; onEnter assigns the full policy text.
        policyText.setText2("");
        policyText.setItalic(true);
    }

    @Override
    public void onEnter() {
        // The status bar, panel, header and title colors come from SplashPage only when the
        // permission data file exists under the external files path; otherwise fixed defaults are
        // used.
        boolean hasPermData = (FileUtils.fileExists((AppPathUtils.externalFilesPath(this, "") + "/data/权限.data")));
        if (hasPermData) {
            ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
            ActivityNavigator.setStatusBarLightMode(this, SplashPage.firstRunDone);
            ActivityNavigator.setFullScreen(this, false);
            // Style 1 is applied in both branches and once more after the listeners are wired.
            ActivityNavigator.setStatusBarStyle(this, 1);
            setPanelColor(SplashPage.counter3);
            setPolicyTextColor(SplashPage.counter5);
            // The header uses the same value as the status bar in both branches (counter1 or the
            // fixed value), so the two match.
            setHeaderColor(SplashPage.counter1);
            // Through setTitleColor, this value also tints the back icon, not only the title text.
            setTitleColor(SplashPage.counter2);
        } else {
            ActivityNavigator.setStatusBarColor(this, -1023342);
            ActivityNavigator.setStatusBarLightMode(this, true);
            ActivityNavigator.setFullScreen(this, false);
            ActivityNavigator.setStatusBarStyle(this, 1);
            setPanelColor(-1);
            setPolicyTextColor(-12961222);
            setHeaderColor(-1023342);
            setTitleColor(-1);
        }
        backIcon.setLongClickable(true);
        // A long press on the back icon shows a toast instead of closing the page.
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                PrivacyPolicyPage.this.showBackToast();
            }
        });
        backIcon.setClickable(true);
        // A plain click on the back icon closes the page through closeSelf.
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                PrivacyPolicyPage.this.closeSelf();
            }
        });
        backIcon.setLongClickable(true);
        backIcon.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                PrivacyPolicyPage.this.showBackToast();
            }
        });
        backIcon.setClickable(true);
        backIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                PrivacyPolicyPage.this.closeSelf();
            }
        });
        ActivityNavigator.setStatusBarStyle(this, 1);
        // Replaces the empty placeholder from onInit, so the text is set again each time onEnter
        // runs.
        policyText.setText2("隐私政策\n\n星河助手\n我司星河数码企业(以下简称我司)开发的应\n用星河助手(以下简称本应用)尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息，但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这比信息对外披露或向第三方提供。本应用会不时更新本隐私权政策，您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n\n账号注册:\n当您注册/登录时本应用账号时需跳转QQ或者微信进行授\n权授权成功后仅提供unionid目的是作为用户唯一标识， 此\nSDK并未涉及任何敏感信息(IMEI/Mac地址)\n\n读写文件存储权限:\n本应用需要对图片、音频，视频，文档进行下载保存操作,\n需要读取您手机内部存储的图片、视频数据。当本应用运行\n出现异常闪退时，将会自动收集异常信息及系统相关的非敏\n感信息，用于开发者定位错误原因，修复应用。\n\n读取收集(获取设备IMSI)信息:\n本应用采取账号与本地设备imsi进行绑定，以此可知道用户\n是否在多台设备上登录，是否将软件账号进行共享等。当用\n户在多台\n设备中登录本应用即要做出对应的操作，例如:漫游数据、同步相关设置等。\n\n第三方SDK的使用:\n1、支付宝SDK:用于在客户端，调用支付宝客户端完成购\n买付费功能，并未涉及任何敏感信息。官网链接: https:/\ndocs.open.alipay.com/54\n\n2、微信SDK:用于支持用户通过微信客户端来直接注册/登\n录;仅提供unionid目的是作为用户唯一标识， 此SDK并未涉\n及任何敏感信息(IMEI/Mac地址)\n官网链接:https://open.weixin.qq.com/\n\n3、QQ SDK:用于支持用户通过QQ客户端来直接注\n册/登录/仅提供unionid目的是作为用户唯一标识， 此\nSDK并未涉及任何敏感信息(IMEI/Mac地址)官网链接:\nhttps://open.tencent.com/\n\n4、友盟SDK:将在你同意本协议后记录设备信息(IMEI/Mac/\nAndroid ID)，用于统计分析，请放心，这些信息都是安\n卓系统公开的，这并不是隐私数据，也不会与用户进行关\n联，完全匿名。官网链接: https://www.umeng.com/page\n/policy\n\n用户个人隐私信息保护:\n1、本应用不会将您的信息披露给不受信任的第三方。\n2、我们将采取严格的措施保护您的隐私，确保您的隐私权不受任何侵犯。我们鼓励父母或监护人指导未满十八岁的未成年人使用我们的服务。我们建议未成年人鼓励他们的父母或监护人阅读本\n《隐私协议》，并建议未成年人在提交的个人信息之前寻求父母或监护人的同意和指导。\n除某些特定服务外，我们所有的服务均适用本《隐私协议》。这些特定服务将适用特定的隐私协议。针对某些特定服务的特定隐私协议，将更具体地说明我们在该等服务中如何使用您的信息。该特定服务的隐私协议构成本《隐私协议》的一-部分。如相关特定服务的隐私协议与本《隐私协\n议》有不一致之处，适用该特定服务的隐私协议。除本《隐私协议》另有规定外，本《隐私协议》所用词语将与星河助手《用户协议》所定义的词语具有相同的涵义。我们可能适时修订本《隐私协议》的条款，该等修订构成本《隐私协议》的一部分。如该等修订造成您在本《隐私协议》下权利的实质减少，我们将在修订生效前通过在主页上显著位置提示或向您发送电子邮件或以其他方式通知您。\n在该种情况下，若您继续使用我们的服务，即表示同意受经修订的本《隐私协议》的约束。\n");
    }

    /**
     * The content panel spans the whole page behind the header and body, so this color shows
     * wherever those two draw no background of their own.
     */
    public final void setPanelColor(int color) {
        contentPanel.setBackgroundColor4(color);
    }

    public final void setPolicyTextColor(int color) {
        policyText.setTextColor2(color);
    }

    /**
     * Sets the header bar's background, independent of the panel color beneath it.
     */
    public final void setHeaderColor(int color) {
        headerPanel.setBackgroundColor4(color);
    }

    public final void setTitleColor(int color) {
        // Tints the drawable currently in the back icon, the back_icon image set in onInit, with
        // the same color as the title text.
        ImageLoader.setTint(backIcon.getImageDrawable(), color);
        titleText.setTextColor2(color);
    }

    private void showBackToast() {
        // Called only from the back icon's long-press listener, with a fixed message.
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    private void closeSelf() {
        // Ends this activity, and with it the page; called from the back icon's click listener.
        finish();
    }
}
