package com.alrovan.ui;

import android.content.Context;

import org.json.JSONObject;

import app.ui.list.BaseView;
import app.ui.list.ClickHelper;
import app.ui.list.ContainerView;
import app.ui.list.DateFormatUtil;
import app.ui.list.FrameView;
import app.ui.list.IconView;
import app.ui.list.JsonUtil;
import app.ui.list.LabelView;
import app.ui.list.NavigationUtil;
import app.ui.list.ColorFormatter;
import app.ui.list.ScrollBox;
import app.ui.list.ScrollPanel;
import app.ui.list.ViewUtil;

import app.util.text.StringHelper;
import app.util.text.StringValues;

import app.navigation.pager.BottomDialogWrapper;
import app.navigation.pager.CustomDialogWrapper;

public class UserCenterView extends BaseView {
    public ScrollBox rootLayout;
    public ContainerView profileCard;
    public ContainerView profileContent;
    public ContainerView nameColumn;
    public LabelView appNameText;
    public ContainerView avatarRow;
    public FrameView avatarFrame;
    public ContainerView avatarInner;
    public IconView avatarImage;
    public ContainerView infoRow;
    public FrameView infoFrame;
    public ContainerView infoInner;
    public IconView infoImage;
    public ContainerView shareRow;
    public FrameView shareFrame;
    public ContainerView shareInner;
    public IconView shareImage;
    public SwipeRefreshView refreshButton;
    public ScrollPanel accountCard;
    public ContainerView accountContent;
    public FrameView signinFrame;
    public ContainerView userInfoBlock;
    public ContainerView userInfoRow;
    public FrameView userInfoFrame;
    public IconView userAvatar;
    public ContainerView userTextBlock;
    public LabelView nicknameText;
    public LabelView accountText;
    public ContainerView pointsRow;
    public FrameView pointsFrame;
    public LabelView signinButton;
    public ContainerView menuBlock;
    public FrameView menuDivider;
    public ContainerView messageRow;
    public ContainerView messageItem;
    public IconView messageIcon;
    public LabelView messageText;
    public IconView messageArrow;
    public FrameView menuDivider2;
    public ContainerView unlockRow;
    public ContainerView unlockItem;
    public IconView unlockIcon;
    public LabelView unlockText;
    public IconView unlockArrow;
    public ContainerView unlockSpacer;
    public ContainerView pointsItem;
    public IconView pointsIcon;
    public LabelView pointsText;
    public IconView pointsArrow;
    public FrameView menuDivider3;
    public ContainerView settingsRow;
    public ContainerView agreementItem;
    public IconView agreementIcon;
    public LabelView agreementText;
    public IconView agreementArrow;
    public ContainerView agreementSpacer;
    public ContainerView feedbackItem;
    public IconView feedbackIcon;
    public LabelView feedbackText;
    public IconView feedbackArrow;
    public ContainerView feedbackSpacer;
    public ContainerView feedbackItem2;
    public IconView feedbackIcon2;
    public LabelView feedbackText2;
    public IconView feedbackArrow2;
    public ContainerView updateSpacer;
    public ContainerView updateItem;
    public IconView updateIcon;
    public LabelView updateText;
    public IconView updateArrow;
    public ContainerView statsSpacer;
    public ContainerView statsItem;
    public IconView statsIcon;
    public LabelView statsText;
    public IconView statsArrow;
    public ContainerView supportSpacer;
    public ContainerView supportItem;
    public IconView supportIcon;
    public LabelView supportText;
    public IconView supportArrow;
    public ContainerView settingsSpacer;
    public ContainerView settingsItem;
    public IconView settingsIcon;
    public LabelView settingsText;
    public IconView settingsArrow;
    public FrameView bindingDivider;
    public ContainerView bindingBlock;
    public ContainerView qqRow;
    public IconView qqIcon;
    public LabelView qqText;
    public IconView qqArrow;
    public ContainerView qqSpacer;
    public ContainerView wechatRow;
    public IconView wechatIcon;
    public LabelView wechatText;
    public IconView wechatArrow;
    public ContainerView wechatSpacer;
    public ContainerView emailItem;
    public IconView emailIcon;
    public LabelView emailText;
    public IconView emailArrow;
    public ContainerView emailSpacer;
    public ContainerView phoneItem;
    public IconView phoneIcon;
    public LabelView phoneText;
    public IconView phoneArrow;
    public ContainerView phoneSpacer;
    public ContainerView accountSecurityItem;
    public IconView accountSecurityIcon;
    public LabelView accountSecurityText;
    public IconView accountSecurityArrow;
    public FrameView registerDivider;
    public ContainerView registerBlock;
    public ContainerView registerItem;
    public IconView registerIcon;
    public LabelView registerDateText;
    public IconView registerArrow;
    public FrameView logoutDivider;
    public ContainerView logoutItem;
    public LabelView logoutText;

    public UserCenterView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The whole page sits in a scrolling root. All fields are created first and then attached
        // and sized in the order below, and each parent is attached before its children.
        setLayout(rootLayout = new ScrollBox(context));
        profileCard = new ContainerView(context);
        profileContent = new ContainerView(context);
        nameColumn = new ContainerView(context);
        appNameText = new LabelView(context);
        avatarRow = new ContainerView(context);
        avatarFrame = new FrameView(context);
        avatarInner = new ContainerView(context);
        avatarImage = new IconView(context);
        infoRow = new ContainerView(context);
        infoFrame = new FrameView(context);
        infoInner = new ContainerView(context);
        infoImage = new IconView(context);
        shareRow = new ContainerView(context);
        shareFrame = new FrameView(context);
        shareInner = new ContainerView(context);
        shareImage = new IconView(context);
        refreshButton = new SwipeRefreshView(context);
        accountCard = new ScrollPanel(context);
        accountContent = new ContainerView(context);
        signinFrame = new FrameView(context);
        userInfoBlock = new ContainerView(context);
        userInfoRow = new ContainerView(context);
        userInfoFrame = new FrameView(context);
        userAvatar = new IconView(context);
        userTextBlock = new ContainerView(context);
        nicknameText = new LabelView(context);
        accountText = new LabelView(context);
        pointsRow = new ContainerView(context);
        pointsFrame = new FrameView(context);
        signinButton = new LabelView(context);
        menuBlock = new ContainerView(context);
        menuDivider = new FrameView(context);
        messageRow = new ContainerView(context);
        messageItem = new ContainerView(context);
        messageIcon = new IconView(context);
        messageText = new LabelView(context);
        messageArrow = new IconView(context);
        menuDivider2 = new FrameView(context);
        unlockRow = new ContainerView(context);
        unlockItem = new ContainerView(context);
        unlockIcon = new IconView(context);
        unlockText = new LabelView(context);
        unlockArrow = new IconView(context);
        unlockSpacer = new ContainerView(context);
        pointsItem = new ContainerView(context);
        pointsIcon = new IconView(context);
        pointsText = new LabelView(context);
        pointsArrow = new IconView(context);
        menuDivider3 = new FrameView(context);
        settingsRow = new ContainerView(context);
        agreementItem = new ContainerView(context);
        agreementIcon = new IconView(context);
        agreementText = new LabelView(context);
        agreementArrow = new IconView(context);
        agreementSpacer = new ContainerView(context);
        feedbackItem = new ContainerView(context);
        feedbackIcon = new IconView(context);
        feedbackText = new LabelView(context);
        feedbackArrow = new IconView(context);
        feedbackSpacer = new ContainerView(context);
        feedbackItem2 = new ContainerView(context);
        feedbackIcon2 = new IconView(context);
        feedbackText2 = new LabelView(context);
        feedbackArrow2 = new IconView(context);
        updateSpacer = new ContainerView(context);
        updateItem = new ContainerView(context);
        updateIcon = new IconView(context);
        updateText = new LabelView(context);
        updateArrow = new IconView(context);
        statsSpacer = new ContainerView(context);
        statsItem = new ContainerView(context);
        statsIcon = new IconView(context);
        statsText = new LabelView(context);
        statsArrow = new IconView(context);
        supportSpacer = new ContainerView(context);
        supportItem = new ContainerView(context);
        supportIcon = new IconView(context);
        supportText = new LabelView(context);
        supportArrow = new IconView(context);
        settingsSpacer = new ContainerView(context);
        settingsItem = new ContainerView(context);
        settingsIcon = new IconView(context);
        settingsText = new LabelView(context);
        settingsArrow = new IconView(context);
        bindingDivider = new FrameView(context);
        bindingBlock = new ContainerView(context);
        qqRow = new ContainerView(context);
        qqIcon = new IconView(context);
        qqText = new LabelView(context);
        qqArrow = new IconView(context);
        qqSpacer = new ContainerView(context);
        wechatRow = new ContainerView(context);
        wechatIcon = new IconView(context);
        wechatText = new LabelView(context);
        wechatArrow = new IconView(context);
        wechatSpacer = new ContainerView(context);
        emailItem = new ContainerView(context);
        emailIcon = new IconView(context);
        emailText = new LabelView(context);
        emailArrow = new IconView(context);
        emailSpacer = new ContainerView(context);
        phoneItem = new ContainerView(context);
        phoneIcon = new IconView(context);
        phoneText = new LabelView(context);
        phoneArrow = new IconView(context);
        phoneSpacer = new ContainerView(context);
        accountSecurityItem = new ContainerView(context);
        accountSecurityIcon = new IconView(context);
        accountSecurityText = new LabelView(context);
        accountSecurityArrow = new IconView(context);
        registerDivider = new FrameView(context);
        registerBlock = new ContainerView(context);
        registerItem = new ContainerView(context);
        registerIcon = new IconView(context);
        registerDateText = new LabelView(context);
        registerArrow = new IconView(context);
        logoutDivider = new FrameView(context);
        logoutItem = new ContainerView(context);
        logoutText = new LabelView(context);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(profileCard);
        profileCard.setWidth(-1);
        profileCard.setHeight(-1);
        // The profile card stacks the header row above the refreshable account area.
        profileCard.setVertical(true);
        profileCard.addComponent(profileContent);
        profileContent.setWidth(-1);
        // The header is 55 dp tall. The title takes the spare width by weight 1, and each hidden
        // icon slot is 55 dp wide.
        profileContent.setHeightDp(55);
        profileContent.addComponent(nameColumn);
        nameColumn.setWidth(-1);
        nameColumn.setHeight(-1);
        profileContent.setChildWeight(nameColumn, 1.0);
        nameColumn.setContentGravity(16);
        nameColumn.addComponent(appNameText);
        appNameText.setText2("Hui. Ind.");
        appNameText.setTextSize2(22);
        nameColumn.setChildMarginLeft(appNameText, 10);
        appNameText.setItalic(true);
        profileContent.addComponent(avatarRow);
        avatarRow.setWidthDp(55);
        avatarRow.setHeight(-1);
        avatarRow.setContentGravity(17);
        // The avatar, info and share slots in the header all start hidden. Their icons are still
        // tinted by setAvatarColor.
        avatarRow.setVisible(false);
        avatarRow.addComponent(avatarFrame);
        avatarFrame.setWidthDp(35);
        avatarFrame.setHeightDp(35);
        // A corner radius of 360 on a 35 dp frame exceeds half its size, which draws it as a
        // circle.
        avatarFrame.setCornerRadius(360);
        avatarFrame.setCardElevation2(0);
        avatarFrame.addComponent(avatarInner);
        avatarInner.setWidth(-1);
        avatarInner.setHeight(-1);
        avatarInner.setContentGravity(17);
        avatarInner.addComponent(avatarImage);
        // The width of 0 is overwritten at once by the 25 dp width set next.
        avatarImage.setWidth(0);
        avatarImage.setWidthDp(25);
        avatarImage.setHeightDp(25);
        avatarImage.setImageResId(R.drawable.rn_11612);
        profileContent.addComponent(infoRow);
        infoRow.setWidthDp(55);
        infoRow.setHeight(-1);
        infoRow.setContentGravity(17);
        infoRow.setVisible(false);
        infoRow.addComponent(infoFrame);
        infoFrame.setWidthDp(35);
        infoFrame.setHeightDp(35);
        infoFrame.setCornerRadius(360);
        infoFrame.setCardElevation2(0);
        infoFrame.addComponent(infoInner);
        infoInner.setWidth(-1);
        infoInner.setHeight(-1);
        infoInner.setContentGravity(17);
        infoInner.setForegroundRipple(true);
        infoInner.addComponent(infoImage);
        infoImage.setWidth(0);
        infoImage.setWidthDp(25);
        infoImage.setHeightDp(25);
        infoImage.setImageResId(R.drawable.rn_11613);
        profileContent.addComponent(shareRow);
        shareRow.setWidthDp(55);
        shareRow.setHeight(-1);
        shareRow.setContentGravity(17);
        shareRow.setVisible(false);
        shareRow.addComponent(shareFrame);
        shareFrame.setWidthDp(35);
        shareFrame.setHeightDp(35);
        shareFrame.setCornerRadius(360);
        shareFrame.setCardElevation2(0);
        shareFrame.addComponent(shareInner);
        shareInner.setWidth(-1);
        shareInner.setHeight(-1);
        shareInner.setContentGravity(17);
        shareInner.addComponent(shareImage);
        shareImage.setWidth(0);
        shareImage.setWidthDp(25);
        shareImage.setHeightDp(25);
        shareImage.setImageResId(R.drawable.rn_11614);
        profileCard.addComponent(refreshButton);
        refreshButton.setWidth(-1);
        refreshButton.setHeight(-1);
        refreshButton.addComponent(accountCard);
        accountCard.setWidth(-1);
        accountCard.setHeight(-1);
        // Filling the viewport lets the account content stretch to the panel height when it is
        // shorter than the screen.
        accountCard.setViewportFilled(true);
        accountCard.addComponent(accountContent);
        accountContent.setWidth(-1);
        accountContent.setHeight(-1);
        accountContent.setVertical(true);
        accountContent.addComponent(signinFrame);
        signinFrame.setWidth(-1);
        // The user card is 80 dp tall with 25 dp corners and a 10 dp top margin.
        signinFrame.setHeightDp(80);
        signinFrame.setCornerRadius(25);
        signinFrame.setCardElevation2(0);
        accountContent.setChildMarginTop(signinFrame, 10);
        signinFrame.addComponent(userInfoBlock);
        userInfoBlock.setWidth(-1);
        userInfoBlock.setHeight(-1);
        userInfoBlock.addComponent(userInfoRow);
        // The avatar column is a fixed 80 dp wide. The text block between it and the sign-in
        // column takes the remaining width by weight.
        userInfoRow.setWidthDp(80);
        userInfoRow.setHeight(-1);
        userInfoRow.setContentGravity(17);
        userInfoRow.addComponent(userInfoFrame);
        userInfoFrame.setWidth(-1);
        userInfoFrame.setHeight(-1);
        userInfoFrame.setCornerRadius(25);
        userInfoFrame.setCardElevation2(0);
        userInfoRow.setChildMarginTop(userInfoFrame, 10);
        userInfoFrame.addComponent(userAvatar);
        userAvatar.setWidth(-1);
        userAvatar.setHeight(-1);
        userAvatar.setScaleTypeIndex(0);
        userInfoBlock.addComponent(userTextBlock);
        userTextBlock.setWidth(-1);
        userTextBlock.setHeight(-1);
        userTextBlock.setVertical(true);
        userInfoBlock.setChildGravity(userTextBlock, 16);
        userTextBlock.setContentGravity(16);
        userInfoBlock.setChildWeight(userTextBlock, 1.0);
        userTextBlock.addComponent(nicknameText);
        userTextBlock.setChildMarginBottom(nicknameText, 10);
        nicknameText.setTextSize2(18);
        nicknameText.setText2("昵称");
        nicknameText.setSingleLine2(true);
        // Single-line text with an ellipsis keeps long nicknames and accounts from wrapping inside
        // the fixed-height card.
        nicknameText.setEllipsizeMode(2);
        nicknameText.setItalic(true);
        userTextBlock.addComponent(accountText);
        accountText.setText2("账号：");
        accountText.setSingleLine2(true);
        accountText.setEllipsizeMode(2);
        accountText.setTextSize2(15);
        accountText.setItalic(true);
        userInfoBlock.addComponent(pointsRow);
        // The 80 dp width is replaced straight after by -2, so this column's width comes from that
        // later call.
        pointsRow.setWidthDp(80);
        pointsRow.setHeight(-1);
        pointsRow.setContentGravity(17);
        pointsRow.setWidth(-2);
        pointsRow.addComponent(pointsFrame);
        pointsFrame.setCornerRadius(25);
        pointsRow.setChildMarginTop(pointsFrame, 10);
        pointsFrame.setCardElevation2(0);
        pointsFrame.addComponent(signinButton);
        signinButton.setPaddingTopDp(2);
        signinButton.setPaddingRightDp(10);
        signinButton.setPaddingBottomDp(2);
        signinButton.setPaddingLeftDp(10);
        // The sign-in button starts in this colour. After a sign-in it switches to the grey used
        // in refreshUserInfo and signIn.
        signinButton.setBackgroundColor4(-710102);
        signinButton.setText2("签到");
        // A colour int of -1 is 0xFFFFFFFF, opaque white.
        signinButton.setTextColor2(-1);
        accountContent.addComponent(menuBlock);
        menuBlock.setWidth(-1);
        menuBlock.setHeight(-1);
        menuBlock.setVertical(true);
        menuBlock.addComponent(menuDivider);
        menuDivider.setWidth(-1);
        menuDivider.setHeight(-2);
        // Each menu card gets 10 dp left, right and bottom margins and 25 dp corners, so the cards
        // are spaced evenly.
        menuBlock.setChildMarginRight(menuDivider, 10);
        menuBlock.setChildMarginLeft(menuDivider, 10);
        menuBlock.setChildMarginBottom(menuDivider, 10);
        menuDivider.setCornerRadius(25);
        menuDivider.setCardElevation2(0);
        menuDivider.addComponent(messageRow);
        messageRow.setVertical(true);
        messageRow.setWidth(-1);
        messageRow.setHeight(-1);
        messageRow.addComponent(messageItem);
        messageItem.setWidth(-1);
        // Every menu row is 45 dp tall, with a 25 dp icon, a weighted label and an 18 dp arrow,
        // each 10 dp from its neighbour.
        messageItem.setHeightDp(45);
        messageItem.setContentGravity(16);
        messageItem.setForegroundRipple(true);
        messageItem.addComponent(messageIcon);
        messageIcon.setWidthDp(25);
        messageIcon.setHeightDp(25);
        messageItem.setChildMarginLeft(messageIcon, 10);
        messageIcon.setImageResId(R.drawable.rn_11615);
        messageItem.addComponent(messageText);
        messageText.setWidth(-1);
        messageItem.setChildWeight(messageText, 1.0);
        messageText.setText2("消息中心");
        messageItem.setChildMarginLeft(messageText, 10);
        messageItem.setChildMarginRight(messageText, 10);
        messageText.setTextSize2(15);
        messageText.setItalic(true);
        messageItem.addComponent(messageArrow);
        messageArrow.setImageResId(R.drawable.rn_11616);
        messageItem.setChildMarginRight(messageArrow, 10);
        messageArrow.setWidthDp(18);
        messageArrow.setHeightDp(18);
        menuBlock.addComponent(menuDivider2);
        menuDivider2.setWidth(-1);
        menuDivider2.setHeight(-2);
        menuBlock.setChildMarginRight(menuDivider2, 10);
        menuBlock.setChildMarginLeft(menuDivider2, 10);
        menuBlock.setChildMarginBottom(menuDivider2, 10);
        menuDivider2.setCornerRadius(25);
        menuDivider2.setCardElevation2(0);
        menuDivider2.addComponent(unlockRow);
        unlockRow.setVertical(true);
        unlockRow.setWidth(-1);
        unlockRow.setHeight(-1);
        unlockRow.addComponent(unlockItem);
        unlockItem.setWidth(-1);
        unlockItem.setHeightDp(45);
        unlockItem.setContentGravity(16);
        unlockItem.setForegroundRipple(true);
        unlockItem.addComponent(unlockIcon);
        unlockIcon.setWidthDp(25);
        unlockIcon.setHeightDp(25);
        unlockItem.setChildMarginLeft(unlockIcon, 10);
        unlockIcon.setImageResId(R.drawable.rn_11617);
        unlockItem.addComponent(unlockText);
        unlockText.setWidth(-1);
        unlockItem.setChildWeight(unlockText, 1.0);
        // This placeholder is replaced by the membership status after a successful refresh.
        unlockText.setText2("未开通");
        unlockItem.setChildMarginLeft(unlockText, 10);
        unlockItem.setChildMarginRight(unlockText, 10);
        unlockText.setTextSize2(15);
        unlockText.setItalic(true);
        unlockItem.addComponent(unlockArrow);
        unlockArrow.setImageResId(R.drawable.rn_11618);
        unlockItem.setChildMarginRight(unlockArrow, 10);
        unlockArrow.setWidthDp(18);
        unlockArrow.setHeightDp(18);
        unlockRow.addComponent(unlockSpacer);
        unlockSpacer.setWidth(-1);
        unlockRow.setChildMarginLeft(unlockSpacer, 40);
        unlockRow.setChildMarginRight(unlockSpacer, 40);
        // 16777215 is 0x00FFFFFF, white with zero alpha, so the spacer is transparent until
        // setProfileCardColor repaints it.
        unlockSpacer.setBackgroundColor4(16777215);
        // The spacer height is 2, given as a plain value rather than in dp. Its 40 dp side margins
        // make it shorter than the row.
        unlockSpacer.setHeight(2);
        unlockRow.addComponent(pointsItem);
        pointsItem.setWidth(-1);
        pointsItem.setHeightDp(45);
        pointsItem.setContentGravity(16);
        pointsItem.setForegroundRipple(true);
        pointsItem.addComponent(pointsIcon);
        pointsIcon.setWidthDp(25);
        pointsIcon.setHeightDp(25);
        pointsItem.setChildMarginLeft(pointsIcon, 10);
        pointsIcon.setImageResId(R.drawable.rn_11619);
        pointsItem.addComponent(pointsText);
        pointsText.setWidth(-1);
        pointsItem.setChildWeight(pointsText, 1.0);
        // The points number is appended to this prefix on refresh.
        pointsText.setText2("积分：");
        pointsItem.setChildMarginLeft(pointsText, 10);
        pointsItem.setChildMarginRight(pointsText, 10);
        pointsText.setTextSize2(15);
        pointsText.setItalic(true);
        pointsItem.addComponent(pointsArrow);
        pointsArrow.setImageResId(R.drawable.rn_11620);
        pointsItem.setChildMarginRight(pointsArrow, 10);
        pointsArrow.setWidthDp(18);
        pointsArrow.setHeightDp(18);
        menuBlock.addComponent(menuDivider3);
        menuDivider3.setWidth(-1);
        menuDivider3.setHeight(-2);
        menuDivider3.setCornerRadius(25);
        menuDivider3.setCardElevation2(0);
        menuBlock.setChildMarginLeft(menuDivider3, 10);
        menuBlock.setChildMarginRight(menuDivider3, 10);
        menuBlock.setChildMarginBottom(menuDivider3, 10);
        menuDivider3.addComponent(settingsRow);
        settingsRow.setVertical(true);
        settingsRow.setWidth(-1);
        settingsRow.setHeight(-1);
        settingsRow.addComponent(agreementItem);
        agreementItem.setWidth(-1);
        agreementItem.setHeightDp(45);
        agreementItem.setContentGravity(16);
        agreementItem.setForegroundRipple(true);
        agreementItem.addComponent(agreementIcon);
        agreementIcon.setWidthDp(25);
        agreementIcon.setHeightDp(25);
        agreementItem.setChildMarginLeft(agreementIcon, 10);
        agreementIcon.setImageResId(R.drawable.rn_11621);
        agreementItem.addComponent(agreementText);
        agreementText.setWidth(-1);
        agreementItem.setChildWeight(agreementText, 1.0);
        agreementText.setText2("用户协议");
        agreementItem.setChildMarginLeft(agreementText, 10);
        agreementItem.setChildMarginRight(agreementText, 10);
        agreementText.setTextSize2(15);
        agreementText.setItalic(true);
        agreementItem.addComponent(agreementArrow);
        agreementArrow.setImageResId(R.drawable.rn_11622);
        agreementItem.setChildMarginRight(agreementArrow, 10);
        agreementArrow.setWidthDp(18);
        agreementArrow.setHeightDp(18);
        settingsRow.addComponent(agreementSpacer);
        agreementSpacer.setWidth(-1);
        settingsRow.setChildMarginLeft(agreementSpacer, 40);
        settingsRow.setChildMarginRight(agreementSpacer, 40);
        agreementSpacer.setBackgroundColor4(16777215);
        agreementSpacer.setHeight(2);
        settingsRow.addComponent(feedbackItem);
        feedbackItem.setWidth(-1);
        feedbackItem.setHeightDp(45);
        feedbackItem.setContentGravity(16);
        feedbackItem.setForegroundRipple(true);
        feedbackItem.addComponent(feedbackIcon);
        feedbackIcon.setWidthDp(25);
        feedbackIcon.setHeightDp(25);
        feedbackItem.setChildMarginLeft(feedbackIcon, 10);
        feedbackIcon.setImageResId(R.drawable.rn_11623);
        feedbackItem.addComponent(feedbackText);
        feedbackText.setWidth(-1);
        feedbackItem.setChildWeight(feedbackText, 1.0);
        feedbackText.setText2("关于软件");
        feedbackItem.setChildMarginLeft(feedbackText, 10);
        feedbackItem.setChildMarginRight(feedbackText, 10);
        feedbackText.setTextSize2(15);
        feedbackText.setItalic(true);
        feedbackItem.addComponent(feedbackArrow);
        feedbackArrow.setImageResId(R.drawable.rn_11624);
        feedbackItem.setChildMarginRight(feedbackArrow, 10);
        feedbackArrow.setWidthDp(18);
        feedbackArrow.setHeightDp(18);
        settingsRow.addComponent(feedbackSpacer);
        feedbackSpacer.setWidth(-1);
        settingsRow.setChildMarginLeft(feedbackSpacer, 40);
        settingsRow.setChildMarginRight(feedbackSpacer, 40);
        feedbackSpacer.setBackgroundColor4(16777215);
        feedbackSpacer.setHeight(2);
        settingsRow.addComponent(feedbackItem2);
        feedbackItem2.setWidth(-1);
        feedbackItem2.setHeightDp(45);
        feedbackItem2.setContentGravity(16);
        feedbackItem2.setForegroundRipple(true);
        feedbackItem2.addComponent(feedbackIcon2);
        feedbackIcon2.setWidthDp(25);
        feedbackIcon2.setHeightDp(25);
        feedbackItem2.setChildMarginLeft(feedbackIcon2, 10);
        feedbackIcon2.setImageResId(R.drawable.rn_11625);
        feedbackItem2.addComponent(feedbackText2);
        feedbackText2.setWidth(-1);
        feedbackItem2.setChildWeight(feedbackText2, 1.0);
        feedbackText2.setText2("用户反馈");
        feedbackItem2.setChildMarginLeft(feedbackText2, 10);
        feedbackItem2.setChildMarginRight(feedbackText2, 10);
        feedbackText2.setTextSize2(15);
        feedbackText2.setItalic(true);
        feedbackItem2.addComponent(feedbackArrow2);
        feedbackArrow2.setImageResId(R.drawable.rn_11626);
        feedbackItem2.setChildMarginRight(feedbackArrow2, 10);
        feedbackArrow2.setWidthDp(18);
        feedbackArrow2.setHeightDp(18);
        settingsRow.addComponent(updateSpacer);
        updateSpacer.setWidth(-1);
        settingsRow.setChildMarginLeft(updateSpacer, 40);
        settingsRow.setChildMarginRight(updateSpacer, 40);
        updateSpacer.setBackgroundColor4(16777215);
        updateSpacer.setHeight(2);
        settingsRow.addComponent(updateItem);
        updateItem.setWidth(-1);
        updateItem.setHeightDp(45);
        updateItem.setContentGravity(16);
        updateItem.setForegroundRipple(true);
        updateItem.addComponent(updateIcon);
        updateIcon.setWidthDp(25);
        updateIcon.setHeightDp(25);
        updateItem.setChildMarginLeft(updateIcon, 10);
        updateIcon.setImageResId(R.drawable.rn_11627);
        updateItem.addComponent(updateText);
        updateText.setWidth(-1);
        updateItem.setChildWeight(updateText, 1.0);
        updateText.setText2("检测更新");
        updateItem.setChildMarginLeft(updateText, 10);
        updateItem.setChildMarginRight(updateText, 10);
        updateText.setTextSize2(15);
        updateText.setItalic(true);
        updateItem.addComponent(updateArrow);
        updateArrow.setImageResId(R.drawable.rn_11628);
        updateItem.setChildMarginRight(updateArrow, 10);
        updateArrow.setWidthDp(18);
        updateArrow.setHeightDp(18);
        settingsRow.addComponent(statsSpacer);
        statsSpacer.setWidth(-1);
        settingsRow.setChildMarginLeft(statsSpacer, 40);
        settingsRow.setChildMarginRight(statsSpacer, 40);
        statsSpacer.setBackgroundColor4(16777215);
        statsSpacer.setHeight(2);
        settingsRow.addComponent(statsItem);
        statsItem.setWidth(-1);
        statsItem.setHeightDp(45);
        statsItem.setContentGravity(16);
        statsItem.setForegroundRipple(true);
        statsItem.addComponent(statsIcon);
        statsIcon.setWidthDp(25);
        statsIcon.setHeightDp(25);
        statsItem.setChildMarginLeft(statsIcon, 10);
        statsIcon.setImageResId(R.drawable.rn_11629);
        statsItem.addComponent(statsText);
        statsText.setWidth(-1);
        statsItem.setChildWeight(statsText, 1.0);
        statsText.setText2("数据统计");
        statsItem.setChildMarginLeft(statsText, 10);
        statsItem.setChildMarginRight(statsText, 10);
        statsText.setTextSize2(15);
        statsText.setItalic(true);
        statsItem.addComponent(statsArrow);
        statsArrow.setImageResId(R.drawable.rn_11630);
        statsItem.setChildMarginRight(statsArrow, 10);
        statsArrow.setWidthDp(18);
        statsArrow.setHeightDp(18);
        settingsRow.addComponent(supportSpacer);
        supportSpacer.setWidth(-1);
        supportSpacer.setBackgroundColor4(16777215);
        settingsRow.setChildMarginRight(supportSpacer, 40);
        settingsRow.setChildMarginLeft(supportSpacer, 40);
        supportSpacer.setHeight(2);
        settingsRow.addComponent(supportItem);
        supportItem.setWidth(-1);
        supportItem.setHeightDp(45);
        supportItem.setContentGravity(16);
        supportItem.setForegroundRipple(true);
        supportItem.addComponent(supportIcon);
        supportIcon.setWidthDp(25);
        supportIcon.setHeightDp(25);
        supportItem.setChildMarginLeft(supportIcon, 10);
        supportIcon.setImageResId(R.drawable.rn_11631);
        supportItem.addComponent(supportText);
        supportText.setWidth(-1);
        supportItem.setChildWeight(supportText, 1.0);
        supportText.setText2("支持一下");
        supportItem.setChildMarginLeft(supportText, 10);
        supportItem.setChildMarginRight(supportText, 10);
        supportText.setTextSize2(15);
        supportText.setItalic(true);
        supportItem.addComponent(supportArrow);
        supportArrow.setImageResId(R.drawable.rn_11632);
        supportItem.setChildMarginRight(supportArrow, 10);
        supportArrow.setWidthDp(18);
        supportArrow.setHeightDp(18);
        settingsRow.addComponent(settingsSpacer);
        settingsSpacer.setWidth(-1);
        settingsSpacer.setBackgroundColor4(16777215);
        settingsRow.setChildMarginRight(settingsSpacer, 40);
        settingsRow.setChildMarginLeft(settingsSpacer, 40);
        settingsSpacer.setHeight(2);
        settingsRow.addComponent(settingsItem);
        settingsItem.setWidth(-1);
        settingsItem.setHeightDp(45);
        settingsItem.setContentGravity(16);
        settingsItem.setForegroundRipple(true);
        settingsItem.addComponent(settingsIcon);
        settingsIcon.setWidthDp(25);
        settingsIcon.setHeightDp(25);
        settingsItem.setChildMarginLeft(settingsIcon, 10);
        settingsIcon.setImageResId(R.drawable.rn_11633);
        settingsItem.addComponent(settingsText);
        settingsText.setWidth(-1);
        settingsItem.setChildWeight(settingsText, 1.0);
        settingsText.setText2("软件设置");
        settingsItem.setChildMarginLeft(settingsText, 10);
        settingsItem.setChildMarginRight(settingsText, 10);
        settingsText.setTextSize2(15);
        settingsText.setItalic(true);
        settingsItem.addComponent(settingsArrow);
        settingsArrow.setImageResId(R.drawable.rn_11634);
        settingsItem.setChildMarginRight(settingsArrow, 10);
        settingsArrow.setWidthDp(18);
        settingsArrow.setHeightDp(18);
        menuBlock.addComponent(bindingDivider);
        bindingDivider.setWidth(-1);
        bindingDivider.setHeight(-2);
        bindingDivider.setCornerRadius(25);
        bindingDivider.setCardElevation2(0);
        menuBlock.setChildMarginLeft(bindingDivider, 10);
        menuBlock.setChildMarginRight(bindingDivider, 10);
        menuBlock.setChildMarginBottom(bindingDivider, 10);
        bindingDivider.addComponent(bindingBlock);
        bindingBlock.setVertical(true);
        bindingBlock.setWidth(-1);
        bindingBlock.setHeight(-1);
        bindingBlock.addComponent(qqRow);
        qqRow.setWidth(-1);
        qqRow.setHeightDp(45);
        qqRow.setContentGravity(16);
        qqRow.setForegroundRipple(true);
        qqRow.addComponent(qqIcon);
        qqIcon.setWidthDp(25);
        qqIcon.setHeightDp(25);
        qqRow.setChildMarginLeft(qqIcon, 10);
        qqIcon.setImageResId(R.drawable.rn_11635);
        qqRow.addComponent(qqText);
        qqText.setWidth(-1);
        qqRow.setChildWeight(qqText, 1.0);
        qqText.setText2("绑定QQ");
        qqRow.setChildMarginLeft(qqText, 10);
        qqRow.setChildMarginRight(qqText, 10);
        qqText.setTextSize2(15);
        qqText.setItalic(true);
        qqRow.addComponent(qqArrow);
        qqArrow.setImageResId(R.drawable.rn_11636);
        qqRow.setChildMarginRight(qqArrow, 10);
        qqArrow.setWidthDp(18);
        qqArrow.setHeightDp(18);
        bindingBlock.addComponent(qqSpacer);
        qqSpacer.setWidth(-1);
        qqSpacer.setBackgroundColor4(16777215);
        bindingBlock.setChildMarginRight(qqSpacer, 40);
        bindingBlock.setChildMarginLeft(qqSpacer, 40);
        qqSpacer.setHeight(2);
        bindingBlock.addComponent(wechatRow);
        wechatRow.setWidth(-1);
        wechatRow.setHeightDp(45);
        wechatRow.setContentGravity(16);
        wechatRow.setForegroundRipple(true);
        // The WeChat row starts hidden, but its text is still updated on every refresh.
        wechatRow.setVisible(false);
        wechatRow.addComponent(wechatIcon);
        wechatIcon.setWidthDp(25);
        wechatIcon.setHeightDp(25);
        wechatRow.setChildMarginLeft(wechatIcon, 10);
        wechatIcon.setImageResId(R.drawable.rn_11637);
        wechatRow.addComponent(wechatText);
        wechatText.setWidth(-1);
        wechatRow.setChildWeight(wechatText, 1.0);
        wechatText.setText2("绑定微信");
        wechatRow.setChildMarginLeft(wechatText, 10);
        wechatRow.setChildMarginRight(wechatText, 10);
        wechatText.setTextSize2(15);
        wechatText.setItalic(true);
        wechatRow.addComponent(wechatArrow);
        wechatArrow.setImageResId(R.drawable.rn_11638);
        wechatRow.setChildMarginRight(wechatArrow, 10);
        wechatArrow.setWidthDp(18);
        wechatArrow.setHeightDp(18);
        bindingBlock.addComponent(wechatSpacer);
        wechatSpacer.setWidth(-1);
        wechatSpacer.setBackgroundColor4(16777215);
        bindingBlock.setChildMarginRight(wechatSpacer, 40);
        bindingBlock.setChildMarginLeft(wechatSpacer, 40);
        wechatSpacer.setHeight(2);
        bindingBlock.addComponent(emailItem);
        emailItem.setWidth(-1);
        emailItem.setHeightDp(45);
        emailItem.setContentGravity(16);
        emailItem.setForegroundRipple(true);
        emailItem.addComponent(emailIcon);
        emailIcon.setWidthDp(25);
        emailIcon.setHeightDp(25);
        emailItem.setChildMarginLeft(emailIcon, 10);
        emailIcon.setImageResId(R.drawable.rn_11639);
        emailItem.addComponent(emailText);
        emailText.setWidth(-1);
        emailItem.setChildWeight(emailText, 1.0);
        emailText.setText2("绑定邮箱");
        emailItem.setChildMarginLeft(emailText, 10);
        emailItem.setChildMarginRight(emailText, 10);
        emailText.setTextSize2(15);
        emailText.setItalic(true);
        emailItem.addComponent(emailArrow);
        emailArrow.setImageResId(R.drawable.rn_11640);
        emailItem.setChildMarginRight(emailArrow, 10);
        emailArrow.setWidthDp(18);
        emailArrow.setHeightDp(18);
        bindingBlock.addComponent(emailSpacer);
        emailSpacer.setWidth(-1);
        emailSpacer.setBackgroundColor4(16777215);
        bindingBlock.setChildMarginRight(emailSpacer, 40);
        bindingBlock.setChildMarginLeft(emailSpacer, 40);
        emailSpacer.setHeight(2);
        bindingBlock.addComponent(phoneItem);
        phoneItem.setWidth(-1);
        phoneItem.setHeightDp(45);
        phoneItem.setContentGravity(16);
        phoneItem.setForegroundRipple(true);
        // The phone row starts hidden, but its text is still set on refresh.
        phoneItem.setVisible(false);
        phoneItem.addComponent(phoneIcon);
        phoneIcon.setWidthDp(25);
        phoneIcon.setHeightDp(25);
        phoneItem.setChildMarginLeft(phoneIcon, 10);
        phoneIcon.setImageResId(R.drawable.rn_11641);
        phoneItem.addComponent(phoneText);
        phoneText.setWidth(-1);
        phoneItem.setChildWeight(phoneText, 1.0);
        phoneText.setText2("绑定手机");
        phoneItem.setChildMarginLeft(phoneText, 10);
        phoneItem.setChildMarginRight(phoneText, 10);
        phoneText.setTextSize2(15);
        phoneText.setItalic(true);
        phoneItem.addComponent(phoneArrow);
        phoneArrow.setImageResId(R.drawable.rn_11642);
        phoneItem.setChildMarginRight(phoneArrow, 10);
        phoneArrow.setWidthDp(18);
        phoneArrow.setHeightDp(18);
        bindingBlock.addComponent(phoneSpacer);
        phoneSpacer.setWidth(-1);
        phoneSpacer.setBackgroundColor4(16777215);
        bindingBlock.setChildMarginRight(phoneSpacer, 40);
        bindingBlock.setChildMarginLeft(phoneSpacer, 40);
        phoneSpacer.setHeight(2);
        bindingBlock.addComponent(accountSecurityItem);
        accountSecurityItem.setWidth(-1);
        accountSecurityItem.setHeightDp(45);
        accountSecurityItem.setContentGravity(16);
        accountSecurityItem.setForegroundRipple(true);
        accountSecurityItem.addComponent(accountSecurityIcon);
        accountSecurityIcon.setWidthDp(25);
        accountSecurityIcon.setHeightDp(25);
        accountSecurityItem.setChildMarginLeft(accountSecurityIcon, 10);
        accountSecurityIcon.setImageResId(R.drawable.rn_11643);
        accountSecurityItem.addComponent(accountSecurityText);
        accountSecurityText.setWidth(-1);
        accountSecurityItem.setChildWeight(accountSecurityText, 1.0);
        accountSecurityText.setText2("账号安全");
        accountSecurityItem.setChildMarginLeft(accountSecurityText, 10);
        accountSecurityItem.setChildMarginRight(accountSecurityText, 10);
        accountSecurityText.setTextSize2(15);
        accountSecurityText.setItalic(true);
        accountSecurityItem.addComponent(accountSecurityArrow);
        accountSecurityArrow.setImageResId(R.drawable.rn_11644);
        accountSecurityItem.setChildMarginRight(accountSecurityArrow, 10);
        accountSecurityArrow.setWidthDp(18);
        accountSecurityArrow.setHeightDp(18);
        menuBlock.addComponent(registerDivider);
        registerDivider.setWidth(-1);
        registerDivider.setHeight(-2);
        registerDivider.setCornerRadius(25);
        registerDivider.setCardElevation2(0);
        menuBlock.setChildMarginLeft(registerDivider, 10);
        menuBlock.setChildMarginRight(registerDivider, 10);
        menuBlock.setChildMarginBottom(registerDivider, 10);
        registerDivider.addComponent(registerBlock);
        registerBlock.setVertical(true);
        registerBlock.setWidth(-1);
        registerBlock.setHeight(-1);
        registerBlock.addComponent(registerItem);
        registerItem.setWidth(-1);
        registerItem.setHeightDp(45);
        registerItem.setContentGravity(16);
        registerItem.setForegroundRipple(true);
        registerItem.addComponent(registerIcon);
        registerIcon.setWidthDp(25);
        registerIcon.setHeightDp(25);
        registerItem.setChildMarginLeft(registerIcon, 10);
        registerIcon.setImageResId(R.drawable.rn_11645);
        registerItem.addComponent(registerDateText);
        registerDateText.setWidth(-1);
        registerItem.setChildWeight(registerDateText, 1.0);
        registerDateText.setText2("注册日期");
        registerItem.setChildMarginLeft(registerDateText, 10);
        registerItem.setChildMarginRight(registerDateText, 10);
        registerDateText.setTextSize2(15);
        registerDateText.setItalic(true);
        registerItem.addComponent(registerArrow);
        registerArrow.setImageResId(R.drawable.rn_11646);
        registerItem.setChildMarginRight(registerArrow, 10);
        registerArrow.setWidthDp(18);
        registerArrow.setHeightDp(18);
        menuBlock.addComponent(logoutDivider);
        logoutDivider.setWidth(-1);
        logoutDivider.setHeight(-2);
        logoutDivider.setCornerRadius(25);
        logoutDivider.setCardElevation2(0);
        menuBlock.setChildMarginLeft(logoutDivider, 10);
        menuBlock.setChildMarginRight(logoutDivider, 10);
        menuBlock.setChildMarginBottom(logoutDivider, 10);
        logoutDivider.addComponent(logoutItem);
        logoutItem.setWidth(-1);
        logoutItem.setHeightDp(45);
        // The logout row centres its label, unlike the left-aligned menu rows.
        logoutItem.setContentGravity(17);
        logoutItem.setForegroundRipple(true);
        logoutItem.addComponent(logoutText);
        logoutText.setText2("退出登录");
        logoutText.setTextSize2(16);
    }

    @Override
    public void onLayoutAdded() {
        // A pull-to-refresh reloads the user info through reloadUserInfo.
        refreshButton.setRefreshListener(new SwipeRefreshView.RefreshListener() {
            @Override
            public void dispatch() {
                reloadUserInfo();
            }
        });
        userAvatar.setClickable(true);
        userAvatar.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openProfilePage();
            }
        });
        // The "support" row opens a donation bottom sheet.
        supportItem.setClickable(true);
        supportItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openSharePage();
            }
        });
        // The email row opens the bind-email bottom sheet.
        emailItem.setClickable(true);
        emailItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openNoticePage();
            }
        });
        agreementItem.setClickable(true);
        agreementItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                showAgreementDialog();
            }
        });
        updateItem.setClickable(true);
        updateItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                checkUpdate();
            }
        });
        // The item labelled "about software" opens AboutActivity. settingsItem opens AboutPage,
        // and feedbackItem2 opens LoginPage.
        feedbackItem.setClickable(true);
        feedbackItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openFeedbackPage();
            }
        });
        settingsItem.setClickable(true);
        settingsItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openAboutPage();
            }
        });
        signinButton.setClickable(true);
        signinButton.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                signIn();
            }
        });
        logoutItem.setClickable(true);
        logoutItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                logout();
            }
        });
        feedbackItem2.setClickable(true);
        feedbackItem2.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openSettingsPage();
            }
        });
        registerItem.setClickable(true);
        registerItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                showRegisterDate();
            }
        });
        // The statistics row only shows an "in development" toast.
        statsItem.setClickable(true);
        statsItem.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                showDevelopingToast();
            }
        });
        // User info is requested before the colours are applied. The colour setters then run right
        // away, without waiting for the reply.
        refreshUserInfo();
        // These colours are read from static fields on SplashPage. They must already be set before
        // this view is attached.
        setProfileCardColor(SplashPage.backgroundColor);
        setMenuColor(SplashPage.cardColor);
        setTextColor(SplashPage.textColor);
        setItemIconColor(SplashPage.iconColor);
        setAvatarColor(SplashPage.accentColor);
        setLogoutTextColor(SplashPage.accentTextColor);
    }

    private void reloadUserInfo() {
        // The refreshing flag is cleared as soon as refreshUserInfo returns. The reply itself is
        // handled later, in the listener that method registers.
        refreshButton.setRefreshing2(true);
        refreshUserInfo();
        refreshButton.setRefreshing2(false);
    }

    /**
     * This loads the logged-in user's record from the account API and fills the cache and the
     * profile labels. It is called when the layout is attached, on pull-to-refresh, and after a
     * successful sign-in.
     */
    public final void refreshUserInfo() {
        JSONObject userInfo = AppConfig.userInfo;
        // Only a logged-in user triggers a request. When the flag is false nothing runs, and every
        // label keeps the placeholder text set in onInit. The cast expects the stored flag to be a
        // Boolean.
        if ((Boolean) JsonUtil.get(userInfo, "是否登录")) {
            AccountApi accountApi = new AccountApi();
            // The server address, app code, secret, key and the three feature switches all come
            // from AppConfig. The token is read from the stored user info as a string.
            accountApi.fetchInfo(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtil.get(userInfo, "token")), AppConfig.logOn, AppConfig.adOn, AppConfig.encryptOn);
            accountApi.setInfoListener(new AccountApi.InfoListener() {
                @Override
                public void dispatch(String s) {
                    // Only a body whose first character is "{" or "[" is parsed. Any other reply,
                    // including an empty one, falls to the network-failure toast at the end of
                    // this listener.
                    if (StringHelper.equalsSafe(StringHelper.truncate(s, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(s, 1), "[")) {
                        // parseResponse is expected to yield an array here, and only its first
                        // element is read as the response object. signIn reads the result of
                        // parseResponse as an object directly.
                        JSONObject response = JsonUtil.parseObject(JsonUtil.getArrayItem(AppConfig.parseResponse(s), 0));
                        // The code is compared as a string, so a numeric 200 and a textual "200"
                        // both count as success. On any other code, the server message is shown as
                        // a toast.
                        if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtil.get(response, "code")), "200")) {
                            ToastUtil.showToast(getActivity(), StringValues.toStringOf(JsonUtil.get(response, "msg")));
                        } else {
                            // On success, "msg" holds the user record as a nested JSON string
                            // rather than an object, so it is parsed a second time.
                            JSONObject userData = JsonUtil.parseObject(StringValues.toStringOf(JsonUtil.get(response, "msg")));
                            CacheSlots.userId = StringValues.toStringOf(JsonUtil.get(userData, "id"));
                            CacheSlots.avatarUrl = StringValues.toStringOf(JsonUtil.get(userData, "pic"));
                            // The account counts as present only when it is non-null and not the
                            // literal text "null" or an empty string. Otherwise a fixed "no
                            // account" message is stored, so the label never shows "null".
                            if (StringValues.toStringOf(JsonUtil.get(userData, "user")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "user")), "null") && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "user")), ""))
                                CacheSlots.account = StringValues.toStringOf(JsonUtil.get(userData, "user"));
                            else
                                CacheSlots.account = "没有账号！";
                            CacheSlots.invite = StringValues.toStringOf(JsonUtil.get(userData, "inv"));
                            CacheSlots.points = StringValues.toStringOf(JsonUtil.get(userData, "fen"));
                            CacheSlots.signinState = StringValues.toStringOf(JsonUtil.get(userData, "diary"));
                            CacheSlots.nickname = StringValues.toStringOf(JsonUtil.get(userData, "name"));
                            // reg_time is taken as seconds, and three zeros are appended before
                            // parsing it as milliseconds. For example, "1700000000" becomes
                            // "1700000000000". The result is formatted in year, month, day, hour
                            // and minute form.
                            CacheSlots.registerDate = DateFormatUtil.format(StringHelper.parseLong(StringValues.toStringOf(JsonUtil.get(userData, "reg_time")) + "000", 10), "yyyy年MM月dd日HH时mm分");
                            CacheSlots.backup = StringValues.toStringOf(JsonUtil.get(userData, "backup"));
                            // Email, phone and both open IDs follow the same rule as the account.
                            // The literal text "null", a null value and an empty string all fall
                            // back to a fixed "not bound" message for that field.
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "email")), "null") && StringValues.toStringOf(JsonUtil.get(userData, "email")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "email")), ""))
                                CacheSlots.email = StringValues.toStringOf(JsonUtil.get(userData, "email"));
                            else
                                CacheSlots.email = "未绑定邮箱";
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "phone")), "null") && StringValues.toStringOf(JsonUtil.get(userData, "phone")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "phone")), ""))
                                CacheSlots.phone = StringValues.toStringOf(JsonUtil.get(userData, "phone"));
                            else
                                CacheSlots.phone = "未绑定手机";
                            // A vip value of "0" means no membership, and "999999999" is shown as
                            // permanent membership. Any other value is treated as an expiry time
                            // in seconds and converted the same way as reg_time.
                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "vip")), "0")) {
                                CacheSlots.vipExpiry = "未开通";
                            } else if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "vip")), "999999999"))
                                CacheSlots.vipExpiry = "永久会员";
                            else
                                CacheSlots.vipExpiry = DateFormatUtil.format(StringHelper.parseLong(StringValues.toStringOf(JsonUtil.get(userData, "vip")) + "000", 10), "yyyy年MM月dd日HH时mm分");
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "openid_wx")), "null") && StringValues.toStringOf(JsonUtil.get(userData, "openid_wx")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "openid_wx")), ""))
                                CacheSlots.wechatOpenId = StringValues.toStringOf(JsonUtil.get(userData, "openid_wx"));
                            else
                                CacheSlots.wechatOpenId = "未绑定微信";
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "openid_qq")), "null") && StringValues.toStringOf(JsonUtil.get(userData, "openid_qq")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(userData, "openid_qq")), ""))
                                CacheSlots.qqOpenId = StringValues.toStringOf(JsonUtil.get(userData, "openid_qq"));
                            else
                                CacheSlots.qqOpenId = "未绑定QQ";
                        }
                        // The labels below are refreshed on every JSON-shaped reply, including a
                        // non-200 one. In that case they repeat the values already cached in
                        // CacheSlots.
                        accountText.setText2("账号：" + CacheSlots.account);
                        userAvatar.loadImageAsync(CacheSlots.avatarUrl);
                        registerDateText.setText2(CacheSlots.registerDate);
                        nicknameText.setText2(CacheSlots.nickname);
                        pointsText.setText2("积分：" + CacheSlots.points);
                        emailText.setText2(CacheSlots.email);
                        phoneText.setText2(CacheSlots.phone);
                        unlockText.setText2(CacheSlots.vipExpiry);
                        // Only the exact value "n" switches the button to the signed-in text and
                        // grey colour. Any other value resets the text but keeps the current
                        // background colour.
                        if (StringHelper.equalsSafe(CacheSlots.signinState, "n")) {
                            signinButton.setText2("已签到");
                            signinButton.setBackgroundColor4(-8310593);
                        } else {
                            signinButton.setText2("签到");
                        }
                        // The WeChat row is set from the open ID field, or from its "not bound"
                        // message. The QQ value is cached but never written to qqText here.
                        wechatText.setText2(CacheSlots.wechatOpenId);
                    } else {
                        ToastUtil.showToast(getActivity(), "获取用户信息失败，可能是网络问题！！！");
                    }
                }
            });
        }
    }

    private void openProfilePage() {
        NavigationUtil.newActivity(getActivity(), ProfileHeaderView.class);
    }

    /**
     * This shows DonateView in a bottom sheet tinted with the card colour. onLayoutAdded is called
     * by hand after the view is attached to the dialog, so that its listeners and colours are set
     * up before show5.
     */
    private void openSharePage() {
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        DonateView donateView = new DonateView(context);
        dialog.setCustomView2(donateView);
        dialog.setBackgroundColor2(ColorFormatter.toHexString(SplashPage.cardColor, true, true));
        donateView.onLayoutAdded();
        dialog.show5();
    }

    /**
     * This shows BindEmailView in a bottom sheet using the page background colour, with the same
     * manual onLayoutAdded call before showing.
     */
    private void openNoticePage() {
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        BindEmailView emailView = new BindEmailView(context);
        dialog.setCustomView2(emailView);
        dialog.setBackgroundColor2(ColorFormatter.toHexString(SplashPage.backgroundColor, true, true));
        emailView.onLayoutAdded();
        dialog.show5();
    }

    /**
     * This offers a two-item list: position 0 opens the user agreement, and any other position
     * opens the privacy policy. Adding items here requires updating the branch below.
     */
    private void showAgreementDialog() {
        BottomListPopup popup = new BottomListPopup(context);
        popup.setTitle("请选择操作");
        popup.setItems(new String[]{"用户协议", "隐私协议"});
        popup.setCenterHorizontal(true);
        popup.setEnableDrag(true);
        // The dark popup theme follows the night-mode check, and the light theme is left as the
        // default.
        if (ThemeHelper.isNightMode()) {
            popup.setDarkTheme(true);
        }
        // The select callback is registered after show4, so it must be in place before the user
        // can tap an item.
        popup.show4();
        popup.setSelectCallback(new ListPopupBase.ListItemSelectCallback() {
            @Override
            public void dispatch(int position, String title) {
                if (position == 0) {
                    NavigationUtil.newActivity(getActivity(), UserAgreementActivity.class);
                } else {
                    NavigationUtil.newActivity(getActivity(), PrivacyPolicyPage.class);
                }
            }
        });
    }

    private void checkUpdate() {
        requestAppUpdate();
    }

    private void openFeedbackPage() {
        NavigationUtil.newActivity(getActivity(), AboutActivity.class);
    }

    private void openAboutPage() {
        NavigationUtil.newActivity(getActivity(), AboutPage.class);
    }

    /**
     * This sends a daily sign-in request for the logged-in user. On success it reloads the user
     * info and marks the button as signed in. A user who is not logged in only gets a prompt to
     * log in first.
     */
    private void signIn() {
        JSONObject userInfo = AppConfig.userInfo;
        if ((Boolean) JsonUtil.get(userInfo, "是否登录")) {
            AccountApi accountApi = new AccountApi();
            accountApi.clock(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtil.get(userInfo, "token")), AppConfig.logOn, AppConfig.adOn, AppConfig.encryptOn);
            accountApi.setClockListener(new AccountApi.ClockListener() {
                @Override
                public void dispatch(String s) {
                    if (StringHelper.equalsSafe(StringHelper.truncate(s, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(s, 1), "[")) {
                        // Unlike refreshUserInfo, the parsed reply is used directly as an object
                        // here, with no array indexing.
                        JSONObject response = AppConfig.parseResponse(s);
                        if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtil.get(response, "code")), "200")) {
                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtil.get(response, "msg")));
                        } else {
                            // The reload is started before the button is updated. When the
                            // reload's reply arrives, it may set the button again from the
                            // signinState field.
                            refreshUserInfo();
                            signinButton.setText2("已签到");
                            // This is the same grey used for the signed-in state in
                            // refreshUserInfo. Keep the two in step.
                            signinButton.setBackgroundColor4(-8310593);
                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtil.get(response, "msg")));
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "签到失败，可能是网络问题！！！");
                    }
                }
            });
        } else {
            ToastUtil.showToast(getContext(), "请先登录！");
        }
    }

    /**
     * Logging out clears the account, password and token, and sets the logged-in flag to false. It
     * then writes the config and restarts from SplashPage. Finishing the current activity after
     * launching the new one keeps this screen from staying in the back stack.
     */
    private void logout() {
        JSONObject userInfo = AppConfig.userInfo;
        JsonUtil.put(userInfo, "账号", "");
        JsonUtil.put(userInfo, "密码", "");
        JsonUtil.put(userInfo, "token", "");
        JsonUtil.put(userInfo, "是否登录", false);
        // The file written is AppConfig.remoteConfig, not the userInfo object edited above. The
        // cleared fields only persist if userInfo is part of that config object.
        JsonUtil.writeFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
        ToastUtil.showToast(getContext(), "退出成功！");
        NavigationUtil.newActivity(getActivity(), SplashPage.class);
        getActivity().finish();
    }

    private void openSettingsPage() {
        NavigationUtil.newActivity(getActivity(), LoginPage.class);
    }

    /**
     * This shows whatever CacheSlots.registerDate holds. Before the first successful refresh, that
     * is whatever value the cache starts with.
     */
    private void showRegisterDate() {
        ToastUtil.showToast(getActivity(), "你的注册日期是【" + CacheSlots.registerDate + "】");
    }

    private void showDevelopingToast() {
        ToastUtil.showToast(getActivity(), "开发中.....");
    }

    /**
     * This fetches the app configuration and compares the server's version string with
     * AppConfig.appVersion. Any difference, older or newer, opens the update dialog; only an exact
     * match shows the "already latest" toast.
     */
    public final void requestAppUpdate() {
        ServerApi serverApi = new ServerApi();
        CustomDialogWrapper customDialog = new CustomDialogWrapper();
        UpdateDialogView updateDialog = new UpdateDialogView(context);
        // The dialog is themed from the SplashPage colours before the request is sent, so it is
        // ready by the time it is shown.
        updateDialog.cardLayout.setBackgroundColor4(SplashPage.cardColor);
        updateDialog.titleText.setTextColor2(SplashPage.textColor);
        updateDialog.hintText.setTextColor2(SplashPage.textColor);
        updateDialog.cancelButton.setTextColor2(SplashPage.textColor);
        updateDialog.updateButton.setTextColor2(SplashPage.accentColor);
        serverApi.fetchConfig(AppConfig.serverUrl, AppConfig.appCode, false);
        serverApi.setIniListener(new ServerApi.IniListener() {
            @Override
            public void dispatch(String s) {
                // Unlike the account calls, this reply has no first-character check. It is parsed
                // directly, and its "msg" must already be a JSON object for the cast to hold.
                JSONObject response = JsonUtil.parseObject(s);
                if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtil.get(response, "code")), "200")) {
                    JSONObject appInfo = (JSONObject) JsonUtil.get(response, "msg");
                    if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtil.get(appInfo, "app_bb")), AppConfig.appVersion)) {
                        updateDialog.hintText.setText2(StringValues.toStringOf(JsonUtil.get(appInfo, "app_nshow")));
                        // The click listeners are attached after show7. Both buttons are wired on
                        // every version mismatch, using the appInfo from the same reply.
                        customDialog.setCustomView4(updateDialog);
                        customDialog.show7();
                        updateDialog.cancelButton.setClickable(true);
                        updateDialog.cancelButton.setClickListener(new ClickHelper.ClickListener() {
                            @Override
                            public void dispatch() {
                                customDialog.dismiss4();
                            }
                        });
                        updateDialog.updateButton.setClickable(true);
                        updateDialog.updateButton.setClickListener(new ClickHelper.ClickListener() {
                            @Override
                            public void dispatch() {
                                // The download address comes from the server's app_nurl field.
                                // Tapping this button does not close the dialog.
                                NavigationUtil.openUrl(getActivity(), StringValues.toStringOf(JsonUtil.get(appInfo, "app_nurl")));
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), "当前已是最新版本！");
                    }
                } else {
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtil.get(response, "msg")));
                }
            }
        });
    }

    /**
     * This applies the page background colour. The thin spacers between menu rows also take this
     * colour, so against the card colour they read as separators.
     */
    public final void setProfileCardColor(int color) {
        profileCard.setBackgroundColor4(color);
        profileContent.setBackgroundColor4(color);
        accountContent.setBackgroundColor4(color);
        unlockSpacer.setBackgroundColor4(color);
        agreementSpacer.setBackgroundColor4(color);
        feedbackSpacer.setBackgroundColor4(color);
        updateSpacer.setBackgroundColor4(color);
        statsSpacer.setBackgroundColor4(color);
        supportSpacer.setBackgroundColor4(color);
        settingsSpacer.setBackgroundColor4(color);
        qqSpacer.setBackgroundColor4(color);
        wechatSpacer.setBackgroundColor4(color);
        emailSpacer.setBackgroundColor4(color);
        phoneSpacer.setBackgroundColor4(color);
    }

    /**
     * This applies the card colour to every menu row and to its grouping container. infoInner and
     * shareInner are included even though their rows start hidden.
     */
    public final void setMenuColor(int color) {
        shareInner.setBackgroundColor4(color);
        userInfoBlock.setBackgroundColor4(color);
        messageItem.setBackgroundColor4(color);
        unlockRow.setBackgroundColor4(color);
        unlockItem.setBackgroundColor4(color);
        pointsItem.setBackgroundColor4(color);
        settingsRow.setBackgroundColor4(color);
        bindingBlock.setBackgroundColor4(color);
        registerBlock.setBackgroundColor4(color);
        agreementItem.setBackgroundColor4(color);
        feedbackItem.setBackgroundColor4(color);
        feedbackItem2.setBackgroundColor4(color);
        updateItem.setBackgroundColor4(color);
        statsItem.setBackgroundColor4(color);
        infoInner.setBackgroundColor4(color);
        supportItem.setBackgroundColor4(color);
        qqRow.setBackgroundColor4(color);
        wechatRow.setBackgroundColor4(color);
        emailItem.setBackgroundColor4(color);
        phoneItem.setBackgroundColor4(color);
        accountSecurityItem.setBackgroundColor4(color);
    }

    public final void setTextColor(int color) {
        appNameText.setTextColor2(color);
        nicknameText.setTextColor2(color);
        accountText.setTextColor2(color);
        messageText.setTextColor2(color);
        unlockText.setTextColor2(color);
        pointsText.setTextColor2(color);
        agreementText.setTextColor2(color);
        feedbackText.setTextColor2(color);
        feedbackText2.setTextColor2(color);
        updateText.setTextColor2(color);
        statsText.setTextColor2(color);
        settingsText.setTextColor2(color);
        supportText.setTextColor2(color);
        qqText.setTextColor2(color);
        wechatText.setTextColor2(color);
        emailText.setTextColor2(color);
        phoneText.setTextColor2(color);
        accountSecurityText.setTextColor2(color);
        registerDateText.setTextColor2(color);
    }

    /**
     * Tints are applied to the drawables currently held by the icons. An icon whose image is
     * replaced later must be tinted again. The three header icons are tinted in setAvatarColor
     * instead.
     */
    public final void setItemIconColor(int color) {
        ViewUtil.setDrawableTint(messageIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(messageArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(unlockIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(unlockArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(pointsIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(pointsArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(agreementIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(agreementArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(feedbackIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(feedbackArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(feedbackIcon2.getImageDrawable(), color);
        ViewUtil.setDrawableTint(feedbackArrow2.getImageDrawable(), color);
        ViewUtil.setDrawableTint(updateIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(updateArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(statsIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(statsArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(settingsIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(settingsArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(supportIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(supportArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(qqIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(qqArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(wechatIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(emailIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(phoneIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(accountSecurityIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(wechatArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(emailArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(phoneArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(accountSecurityArrow.getImageDrawable(), color);
        ViewUtil.setDrawableTint(registerIcon.getImageDrawable(), color);
        ViewUtil.setDrawableTint(registerArrow.getImageDrawable(), color);
    }

    /**
     * The header icons and the logout background share the accent colour. setLogoutTextColor then
     * sets the logout label's text colour separately.
     */
    public final void setAvatarColor(int color) {
        ViewUtil.setDrawableTint(avatarImage.getImageDrawable(), color);
        ViewUtil.setDrawableTint(infoImage.getImageDrawable(), color);
        ViewUtil.setDrawableTint(shareImage.getImageDrawable(), color);
        logoutItem.setBackgroundColor4(color);
    }

    public final void setLogoutTextColor(int color) {
        logoutText.setTextColor2(color);
    }
}
