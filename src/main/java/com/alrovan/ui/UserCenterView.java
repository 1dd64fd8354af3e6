/*
 * Builds the account screen and wires its behaviour. onInit creates all the widgets and nests them
 * into a header bar above a pull-to-refresh scroll area of rounded cards. onLayoutAdded then
 * attaches click handlers, starts loading the profile and applies the theme colours held in
 * SplashPage. refreshUserInfo and signIn send requests through AccountApi with the token from
 * AppConfig.userInfo and parse the replies in listeners. Parsed profile values go into the static
 * CacheSlots fields and are then copied into widgets. onInit must run before onLayoutAdded,
 * because the handlers and colour setters use the fields it fills.
 */
package com.alrovan.ui;

import android.content.Context;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.DateUtils;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.JsonUtils;
import app.ui.list.TextComponent;
import app.ui.list.ActivityNavigator;
import app.ui.list.ColorUtils;
import app.ui.list.RelativeContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.ImageLoader;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.navigation.pager.BottomDialogWrapper;
import app.navigation.pager.CustomDialogWrapper;
/**
 * A screen whose widget fields are public, so code outside this class can reach any part of the
 * tree. All of them stay null until onInit assigns them.
 */
public class UserCenterView extends LayoutScreen {
    /**
     * Root container passed to setLayout. Its first child, profileCard, holds the header bar and
     * the refreshable area one above the other.
     */
    public RelativeContainer rootLayout;
    public LinearContainer profileCard;
    public LinearContainer profileContent;
    public LinearContainer nameColumn;
    public TextComponent appNameText;
    public LinearContainer avatarRow;
    public CardContainer avatarFrame;
    public LinearContainer avatarInner;
    public ImageDisplayView avatarImage;
    public LinearContainer infoRow;
    public CardContainer infoFrame;
    public LinearContainer infoInner;
    public ImageDisplayView infoImage;
    public LinearContainer shareRow;
    public CardContainer shareFrame;
    public LinearContainer shareInner;
    public ImageDisplayView shareImage;
    /**
     * Pull-to-refresh wrapper around the scrollable account area. Its refresh listener, set in
     * onLayoutAdded, reloads the profile through reloadUserInfo.
     */
    public RefreshLayout2 refreshButton;
    public ScrollContainer accountCard;
    public LinearContainer accountContent;
    public CardContainer signinFrame;
    public LinearContainer userInfoBlock;
    public LinearContainer userInfoRow;
    public CardContainer userInfoFrame;
    /**
     * Fills the rounded frame in the top account card. It is loaded from CacheSlots.avatarUrl
     * after a successful fetch, and tapping it opens ProfileHeaderView.
     */
    public ImageDisplayView userAvatar;
    public LinearContainer userTextBlock;
    public TextComponent nicknameText;
    public TextComponent accountText;
    public LinearContainer pointsRow;
    public CardContainer pointsFrame;
    /**
     * Tappable label inside the small card at the right of the account card. Its text and
     * background are switched to the signed-in look by refreshUserInfo and signIn.
     */
    public TextComponent signinButton;
    public LinearContainer menuBlock;
    public CardContainer menuDivider;
    public LinearContainer messageRow;
    public LinearContainer messageItem;
    public ImageDisplayView messageIcon;
    public TextComponent messageText;
    public ImageDisplayView messageArrow;
    public CardContainer menuDivider2;
    public LinearContainer unlockRow;
    public LinearContainer unlockItem;
    public ImageDisplayView unlockIcon;
    /**
     * Shows CacheSlots.vipExpiry after a fetch: a placeholder label, a permanent-member label or a
     * formatted expiry time.
     */
    public TextComponent unlockText;
    public ImageDisplayView unlockArrow;
    public LinearContainer unlockSpacer;
    public LinearContainer pointsItem;
    public ImageDisplayView pointsIcon;
    /**
     * Receives the "积分：" prefix followed by CacheSlots.points when a reply is handled.
     */
    public TextComponent pointsText;
    public ImageDisplayView pointsArrow;
    public CardContainer menuDivider3;
    public LinearContainer settingsRow;
    public LinearContainer agreementItem;
    public ImageDisplayView agreementIcon;
    public TextComponent agreementText;
    public ImageDisplayView agreementArrow;
    public LinearContainer agreementSpacer;
    public LinearContainer feedbackItem;
    public ImageDisplayView feedbackIcon;
    public TextComponent feedbackText;
    public ImageDisplayView feedbackArrow;
    public LinearContainer feedbackSpacer;
    public LinearContainer feedbackItem2;
    public ImageDisplayView feedbackIcon2;
    public TextComponent feedbackText2;
    public ImageDisplayView feedbackArrow2;
    public LinearContainer updateSpacer;
    public LinearContainer updateItem;
    public ImageDisplayView updateIcon;
    public TextComponent updateText;
    public ImageDisplayView updateArrow;
    public LinearContainer statsSpacer;
    public LinearContainer statsItem;
    public ImageDisplayView statsIcon;
    public TextComponent statsText;
    public ImageDisplayView statsArrow;
    public LinearContainer supportSpacer;
    public LinearContainer supportItem;
    public ImageDisplayView supportIcon;
    public TextComponent supportText;
    public ImageDisplayView supportArrow;
    public LinearContainer settingsSpacer;
    public LinearContainer settingsItem;
    public ImageDisplayView settingsIcon;
    public TextComponent settingsText;
    public ImageDisplayView settingsArrow;
    public CardContainer bindingDivider;
    public LinearContainer bindingBlock;
    public LinearContainer qqRow;
    public ImageDisplayView qqIcon;
    public TextComponent qqText;
    public ImageDisplayView qqArrow;
    public LinearContainer qqSpacer;
    public LinearContainer wechatRow;
    public ImageDisplayView wechatIcon;
    public TextComponent wechatText;
    public ImageDisplayView wechatArrow;
    public LinearContainer wechatSpacer;
    public LinearContainer emailItem;
    public ImageDisplayView emailIcon;
    public TextComponent emailText;
    public ImageDisplayView emailArrow;
    public LinearContainer emailSpacer;
    public LinearContainer phoneItem;
    public ImageDisplayView phoneIcon;
    public TextComponent phoneText;
    public ImageDisplayView phoneArrow;
    public LinearContainer phoneSpacer;
    public LinearContainer accountSecurityItem;
    public ImageDisplayView accountSecurityIcon;
    public TextComponent accountSecurityText;
    public ImageDisplayView accountSecurityArrow;
    public CardContainer registerDivider;
    public LinearContainer registerBlock;
    public LinearContainer registerItem;
    public ImageDisplayView registerIcon;
    /**
     * Starts with a fixed label and is overwritten with the formatted registration time once a
     * profile reply is processed.
     */
    public TextComponent registerDateText;
    public ImageDisplayView registerArrow;
    public CardContainer logoutDivider;
    public LinearContainer logoutItem;
    public TextComponent logoutText;

    /**
     * Passes the context to LayoutScreen without building widgets; the tree is created later in
     * onInit.
     */
    public UserCenterView(Context context) {
        super(context);
    }

    /**
     * Creates all widgets first, then configures and nests them top-down: header bar, refreshable
     * scroll area, account card, then the stacked menu cards. Each child is added to its parent
     * before the parent-side margin, weight or gravity calls that name it.
     */
    @Override
    public void onInit() {
        // Registers the root container as this screen's layout in the same statement that assigns
        // the rootLayout field.
        setLayout(rootLayout = new RelativeContainer(context));
        profileCard = new LinearContainer(context);
        profileContent = new LinearContainer(context);
        nameColumn = new LinearContainer(context);
        appNameText = new TextComponent(context);
        avatarRow = new LinearContainer(context);
        avatarFrame = new CardContainer(context);
        avatarInner = new LinearContainer(context);
        avatarImage = new ImageDisplayView(context);
        infoRow = new LinearContainer(context);
        infoFrame = new CardContainer(context);
        infoInner = new LinearContainer(context);
        infoImage = new ImageDisplayView(context);
        shareRow = new LinearContainer(context);
        shareFrame = new CardContainer(context);
        shareInner = new LinearContainer(context);
        shareImage = new ImageDisplayView(context);
        refreshButton = new RefreshLayout2(context);
        accountCard = new ScrollContainer(context);
        accountContent = new LinearContainer(context);
        signinFrame = new CardContainer(context);
        userInfoBlock = new LinearContainer(context);
        userInfoRow = new LinearContainer(context);
        userInfoFrame = new CardContainer(context);
        userAvatar = new ImageDisplayView(context);
        userTextBlock = new LinearContainer(context);
        nicknameText = new TextComponent(context);
        accountText = new TextComponent(context);
        pointsRow = new LinearContainer(context);
        pointsFrame = new CardContainer(context);
        signinButton = new TextComponent(context);
        menuBlock = new LinearContainer(context);
        menuDivider = new CardContainer(context);
        messageRow = new LinearContainer(context);
        messageItem = new LinearContainer(context);
        messageIcon = new ImageDisplayView(context);
        messageText = new TextComponent(context);
        messageArrow = new ImageDisplayView(context);
        menuDivider2 = new CardContainer(context);
        unlockRow = new LinearContainer(context);
        unlockItem = new LinearContainer(context);
        unlockIcon = new ImageDisplayView(context);
        unlockText = new TextComponent(context);
        unlockArrow = new ImageDisplayView(context);
        unlockSpacer = new LinearContainer(context);
        pointsItem = new LinearContainer(context);
        pointsIcon = new ImageDisplayView(context);
        pointsText = new TextComponent(context);
        pointsArrow = new ImageDisplayView(context);
        menuDivider3 = new CardContainer(context);
        settingsRow = new LinearContainer(context);
        agreementItem = new LinearContainer(context);
        agreementIcon = new ImageDisplayView(context);
        agreementText = new TextComponent(context);
        agreementArrow = new ImageDisplayView(context);
        agreementSpacer = new LinearContainer(context);
        feedbackItem = new LinearContainer(context);
        feedbackIcon = new ImageDisplayView(context);
        feedbackText = new TextComponent(context);
        feedbackArrow = new ImageDisplayView(context);
        feedbackSpacer = new LinearContainer(context);
        feedbackItem2 = new LinearContainer(context);
        feedbackIcon2 = new ImageDisplayView(context);
        feedbackText2 = new TextComponent(context);
        feedbackArrow2 = new ImageDisplayView(context);
        updateSpacer = new LinearContainer(context);
        updateItem = new LinearContainer(context);
        updateIcon = new ImageDisplayView(context);
        updateText = new TextComponent(context);
        updateArrow = new ImageDisplayView(context);
        statsSpacer = new LinearContainer(context);
        statsItem = new LinearContainer(context);
        statsIcon = new ImageDisplayView(context);
        statsText = new TextComponent(context);
        statsArrow = new ImageDisplayView(context);
        supportSpacer = new LinearContainer(context);
        supportItem = new LinearContainer(context);
        supportIcon = new ImageDisplayView(context);
        supportText = new TextComponent(context);
        supportArrow = new ImageDisplayView(context);
        settingsSpacer = new LinearContainer(context);
        settingsItem = new LinearContainer(context);
        settingsIcon = new ImageDisplayView(context);
        settingsText = new TextComponent(context);
        settingsArrow = new ImageDisplayView(context);
        bindingDivider = new CardContainer(context);
        bindingBlock = new LinearContainer(context);
        qqRow = new LinearContainer(context);
        qqIcon = new ImageDisplayView(context);
        qqText = new TextComponent(context);
        qqArrow = new ImageDisplayView(context);
        qqSpacer = new LinearContainer(context);
        wechatRow = new LinearContainer(context);
        wechatIcon = new ImageDisplayView(context);
        wechatText = new TextComponent(context);
        wechatArrow = new ImageDisplayView(context);
        wechatSpacer = new LinearContainer(context);
        emailItem = new LinearContainer(context);
        emailIcon = new ImageDisplayView(context);
        emailText = new TextComponent(context);
        emailArrow = new ImageDisplayView(context);
        emailSpacer = new LinearContainer(context);
        phoneItem = new LinearContainer(context);
        phoneIcon = new ImageDisplayView(context);
        phoneText = new TextComponent(context);
        phoneArrow = new ImageDisplayView(context);
        phoneSpacer = new LinearContainer(context);
        accountSecurityItem = new LinearContainer(context);
        accountSecurityIcon = new ImageDisplayView(context);
        accountSecurityText = new TextComponent(context);
        accountSecurityArrow = new ImageDisplayView(context);
        registerDivider = new CardContainer(context);
        registerBlock = new LinearContainer(context);
        registerItem = new LinearContainer(context);
        registerIcon = new ImageDisplayView(context);
        registerDateText = new TextComponent(context);
        registerArrow = new ImageDisplayView(context);
        logoutDivider = new CardContainer(context);
        logoutItem = new LinearContainer(context);
        logoutText = new TextComponent(context);
        // From here each container is sized, given its children and laid out. A child is always
        // added before the parent calls that reference it, such as setChildMarginLeft or
        // setChildWeight.
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(profileCard);
        profileCard.setWidth(-1);
        profileCard.setHeight(-1);
        profileCard.setVertical(true);
        profileCard.addComponent(profileContent);
        profileContent.setWidth(-1);
        // The header bar is 55dp tall, and the three optional icon rows below are each 55dp wide
        // to match it.
        profileContent.setHeightDp(55);
        profileContent.addComponent(nameColumn);
        nameColumn.setWidth(-1);
        nameColumn.setHeight(-1);
        // Weight 1.0 lets the name column take the header width that is left beside the 55dp icon
        // rows.
        profileContent.setChildWeight(nameColumn, 1.0);
        nameColumn.setContentGravity(16);
        nameColumn.addComponent(appNameText);
        // Fixed header title in italic at size 22. setTextColor later recolours it with the theme
        // text colour.
        appNameText.setText2("Hui. Ind.");
        appNameText.setTextSize2(22);
        nameColumn.setChildMarginLeft(appNameText, 10);
        appNameText.setItalic(true);
        profileContent.addComponent(avatarRow);
        avatarRow.setWidthDp(55);
        avatarRow.setHeight(-1);
        avatarRow.setContentGravity(17);
        // Hidden at build time along with infoRow and shareRow. No code shown here makes any of
        // the three visible, although setAvatarColor still tints their images.
        avatarRow.setVisible(false);
        avatarRow.addComponent(avatarFrame);
        avatarFrame.setWidthDp(35);
        avatarFrame.setHeightDp(35);
        // The corner radius is set well above half of the 35dp side. The same setting is repeated
        // for the info and share frames.
        avatarFrame.setCornerRadius(360);
        avatarFrame.setCardElevation2(0);
        avatarFrame.addComponent(avatarInner);
        avatarInner.setWidth(-1);
        avatarInner.setHeight(-1);
        avatarInner.setContentGravity(17);
        avatarInner.addComponent(avatarImage);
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
        // Of the three header icon holders, only infoInner gets a ripple foreground. None of the
        // three gets a click listener here.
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
        // The refresh wrapper takes the rest of profileCard under the header and holds the scroll
        // container as its single child.
        profileCard.addComponent(refreshButton);
        refreshButton.setWidth(-1);
        refreshButton.setHeight(-1);
        refreshButton.addComponent(accountCard);
        accountCard.setWidth(-1);
        accountCard.setHeight(-1);
        // Asks the scroll container to fill its viewport, so accountContent can stretch to the
        // visible height even when its content is shorter.
        accountCard.setViewportFilled(true);
        accountCard.addComponent(accountContent);
        accountContent.setWidth(-1);
        accountContent.setHeight(-1);
        accountContent.setVertical(true);
        // An 80dp rounded card with three parts laid out in a row: the avatar frame on the left,
        // the nickname and account text in the middle, and the sign-in button on the right.
        accountContent.addComponent(signinFrame);
        signinFrame.setWidth(-1);
        signinFrame.setHeightDp(80);
        signinFrame.setCornerRadius(25);
        signinFrame.setCardElevation2(0);
        accountContent.setChildMarginTop(signinFrame, 10);
        signinFrame.addComponent(userInfoBlock);
        userInfoBlock.setWidth(-1);
        userInfoBlock.setHeight(-1);
        userInfoBlock.addComponent(userInfoRow);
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
        // Scale type index 0 is passed to the ImageDisplayView wrapper for the remotely loaded
        // avatar.
        userAvatar.setScaleTypeIndex(0);
        userInfoBlock.addComponent(userTextBlock);
        userTextBlock.setWidth(-1);
        userTextBlock.setHeight(-1);
        userTextBlock.setVertical(true);
        userInfoBlock.setChildGravity(userTextBlock, 16);
        userTextBlock.setContentGravity(16);
        // Weight 1.0 lets the text block take the space between the 80dp avatar row and the
        // sign-in row.
        userInfoBlock.setChildWeight(userTextBlock, 1.0);
        userTextBlock.addComponent(nicknameText);
        userTextBlock.setChildMarginBottom(nicknameText, 10);
        nicknameText.setTextSize2(18);
        // A placeholder label. A processed profile reply replaces it with CacheSlots.nickname.
        nicknameText.setText2("昵称");
        nicknameText.setSingleLine2(true);
        nicknameText.setEllipsizeMode(2);
        nicknameText.setItalic(true);
        userTextBlock.addComponent(accountText);
        // Prefix shown before any reply. refreshUserInfo writes this same prefix followed by
        // CacheSlots.account.
        accountText.setText2("账号：");
        accountText.setSingleLine2(true);
        accountText.setEllipsizeMode(2);
        accountText.setTextSize2(15);
        accountText.setItalic(true);
        // Despite its name, this row holds the sign-in button rather than the points figure.
        // Points appear in pointsItem further down.
        userInfoBlock.addComponent(pointsRow);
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
        // Initial background of the sign-in label. The signed-in state swaps in a second colour
        // value in both refreshUserInfo and signIn.
        signinButton.setBackgroundColor4(-710102);
        signinButton.setText2("签到");
        signinButton.setTextColor2(-1);
        // Vertical stack of rounded cards: messages, membership and points, app items, account
        // binding, registration date, and logout. Each card gets 10dp side and bottom margins from
        // this container.
        accountContent.addComponent(menuBlock);
        menuBlock.setWidth(-1);
        menuBlock.setHeight(-1);
        menuBlock.setVertical(true);
        menuBlock.addComponent(menuDivider);
        menuDivider.setWidth(-1);
        menuDivider.setHeight(-2);
        menuBlock.setChildMarginRight(menuDivider, 10);
        menuBlock.setChildMarginLeft(menuDivider, 10);
        menuBlock.setChildMarginBottom(menuDivider, 10);
        menuDivider.setCornerRadius(25);
        menuDivider.setCardElevation2(0);
        // The first card wraps a single message-centre row. onLayoutAdded attaches no click
        // listener to it.
        menuDivider.addComponent(messageRow);
        messageRow.setVertical(true);
        messageRow.setWidth(-1);
        messageRow.setHeight(-1);
        messageRow.addComponent(messageItem);
        // Pattern repeated by each menu row below: 45dp high, a 25dp icon with a 10dp left margin,
        // a weighted text label, and an 18dp trailing arrow with a 10dp right margin.
        messageItem.setWidth(-1);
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
        // The membership card stacks the VIP-status row and the points row, with a spacer line
        // between them.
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
        // Separator between rows. Its height goes through setHeight rather than setHeightDp, and
        // its 40dp side margins keep it narrower than the rows. The background set here is
        // replaced by setProfileCardColor during onLayoutAdded; the other spacers follow the same
        // pattern.
        unlockRow.addComponent(unlockSpacer);
        unlockSpacer.setWidth(-1);
        unlockRow.setChildMarginLeft(unlockSpacer, 40);
        unlockRow.setChildMarginRight(unlockSpacer, 40);
        unlockSpacer.setBackgroundColor4(16777215);
        unlockSpacer.setHeight(2);
        // Displays the points total. No click listener is attached to this row.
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
        // The third card holds seven rows in this order: agreements, about, feedback, update
        // check, statistics, support and settings, each pair split by a spacer.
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
        // This row's field names say feedback, but its label is "关于软件" (about software), and its
        // click opens AboutActivity.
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
        // Labelled "用户反馈" (user feedback). The handler bound to this row calls openSettingsPage.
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
        // The binding card lists QQ, WeChat, email, phone and account-security rows. The WeChat
        // and phone rows are hidden when built.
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
        // A fixed label. refreshUserInfo stores CacheSlots.qqOpenId but does not write it into
        // this text.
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
        // Hidden at build time. refreshUserInfo still writes CacheSlots.wechatOpenId into
        // wechatText, and the tint setters still colour its icons.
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
        // Its text is replaced by CacheSlots.email after a fetch, and tapping the row opens
        // BindEmailView in a bottom dialog.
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
        // Hidden at build time. phoneText still receives CacheSlots.phone after each processed
        // reply.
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
        // Card for the registration-date row. Tapping the row shows the cached date in a toast.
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
        // The last card contains only the logout row. Its background comes from setAvatarColor
        // rather than setMenuColor.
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
        // The logout row centres its single label, unlike the other rows, which centre their
        // content vertically next to an icon.
        logoutItem.setContentGravity(17);
        logoutItem.setForegroundRipple(true);
        logoutItem.addComponent(logoutText);
        logoutText.setText2("退出登录");
        logoutText.setTextSize2(16);
    }

    /**
     * Runs after the layout is attached. It binds the refresh and click handlers, starts the
     * profile load, and applies the theme colours, which the widgets created in onInit must
     * already exist for.
     */
    @Override
    public void onLayoutAdded() {
        // A pull gesture routes to reloadUserInfo, which re-runs the same fetch used at start-up.
        refreshButton.setRefreshListener(new RefreshLayout2.RefreshListener() {
            @Override
            public void dispatch() {
                reloadUserInfo();
            }
        });
        // The avatar is made clickable explicitly before its listener is set. The same two-step
        // pattern is repeated for each tappable row below.
        userAvatar.setClickable(true);
        userAvatar.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openProfilePage();
            }
        });
        // The support row opens the donate sheet through openSharePage.
        supportItem.setClickable(true);
        supportItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openSharePage();
            }
        });
        // The email binding row opens BindEmailView through openNoticePage.
        emailItem.setClickable(true);
        emailItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openNoticePage();
            }
        });
        // The agreement row opens a picker that chooses between the user agreement and the privacy
        // policy.
        agreementItem.setClickable(true);
        agreementItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showAgreementDialog();
            }
        });
        // The update row delegates to requestAppUpdate, which can also be called from outside this
        // class.
        updateItem.setClickable(true);
        updateItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                checkUpdate();
            }
        });
        // The item labelled "about software" opens AboutActivity. settingsItem opens SettingsPage,
        // and feedbackItem2 opens LoginPage.
        feedbackItem.setClickable(true);
        feedbackItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openFeedbackPage();
            }
        });
        settingsItem.setClickable(true);
        settingsItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openAboutPage();
            }
        });
        // Tapping the sign-in label sends the check-in request. When no session is stored, it
        // shows a login hint instead.
        signinButton.setClickable(true);
        signinButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                signIn();
            }
        });
        // The logout row clears the stored credentials and restarts from SplashPage.
        logoutItem.setClickable(true);
        logoutItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                logout();
            }
        });
        feedbackItem2.setClickable(true);
        feedbackItem2.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openSettingsPage();
            }
        });
        // The registration-date row shows the last cached date in a toast; it makes no network
        // call.
        registerItem.setClickable(true);
        registerItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showRegisterDate();
            }
        });
        // The statistics row only shows an "under development" toast.
        statsItem.setClickable(true);
        statsItem.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showDevelopingToast();
            }
        });
        // Starts the profile fetch before colours are applied. The widgets are updated later, when
        // the reply listener runs.
        refreshUserInfo();
        // Theme colours come from static SplashPage fields, so they must be set before this screen
        // is attached.
        setProfileCardColor(SplashPage.backgroundColor);
        setMenuColor(SplashPage.cardColor);
        setTextColor(SplashPage.textColor);
        // Tinting works on the drawables assigned by setImageResId in onInit. It therefore depends
        // on onInit having run, and it colours the row icons but not the three header images.
        setItemIconColor(SplashPage.iconColor);
        setAvatarColor(SplashPage.accentColor);
        setLogoutTextColor(SplashPage.accentTextColor);
    }

    /**
     * Sets the refresh indicator on, calls refreshUserInfo, then sets the indicator off within the
     * same call.
     */
    private void reloadUserInfo() {
        refreshButton.setRefreshing2(true);
        refreshUserInfo();
        refreshButton.setRefreshing2(false);
    }

    /**
     * Does nothing unless the user is logged in. Otherwise it requests the profile, caches every
     * field in CacheSlots with fallback labels for empty values, and copies the cache into the
     * widgets.
     */
    public final void refreshUserInfo() {
        JSONObject userInfo = AppConfig.userInfo;
        // The value under "是否登录" (logged in) is cast to Boolean, so it must be stored as a
        // Boolean; logout writes false there.
        if ((Boolean) JsonUtils.get(userInfo, "是否登录")) {
            AccountApi accountApi = new AccountApi();
            // The session token is read from AppConfig.userInfo. All server, key and flag
            // arguments come from AppConfig statics.
            accountApi.fetchInfo(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.get(userInfo, "token")), AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
            accountApi.setInfoListener(new AccountApi.InfoListener() {
                @Override
                public void dispatch(String s) {
                    // A reply is treated as JSON only when StringHelper.truncate(s, 1) yields "{"
                    // or "["; any other reply reaches the network-error toast.
                    if (StringHelper.equalsSafe(StringHelper.truncate(s, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(s, 1), "[")) {
                        // AppConfig.parseResponse turns the raw reply into something whose item 0
                        // holds the response object. This parse differs from the one in signIn.
                        JSONObject response = JsonUtils.parseObject(JsonUtils.getArrayItem(AppConfig.parseResponse(s), 0));
                        // The code is compared as a string, so a code of 200 stored as a number
                        // still matches "200" after toStringOf. Any other code shows the server's
                        // msg in a toast.
                        if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.get(response, "code")), "200")) {
                            ToastUtil.showToast(getActivity(), StringValues.toStringOf(JsonUtils.get(response, "msg")));
                        } else {
                            // In a success reply, msg is itself a JSON string, which is parsed
                            // again to get the user record.
                            JSONObject userData = JsonUtils.parseObject(StringValues.toStringOf(JsonUtils.get(response, "msg")));
                            CacheSlots.userId = StringValues.toStringOf(JsonUtils.get(userData, "id"));
                            CacheSlots.avatarUrl = StringValues.toStringOf(JsonUtils.get(userData, "pic"));
                            // An account counts as missing when it is null, the text "null" or
                            // empty; in those cases the label "没有账号！" (no account) is stored
                            // instead.
                            if (StringValues.toStringOf(JsonUtils.get(userData, "user")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "user")), "null") && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "user")), ""))
                                CacheSlots.account = StringValues.toStringOf(JsonUtils.get(userData, "user"));
                            else
                                CacheSlots.account = "没有账号！";
                            CacheSlots.invite = StringValues.toStringOf(JsonUtils.get(userData, "inv"));
                            CacheSlots.points = StringValues.toStringOf(JsonUtils.get(userData, "fen"));
                            CacheSlots.signinState = StringValues.toStringOf(JsonUtils.get(userData, "diary"));
                            CacheSlots.nickname = StringValues.toStringOf(JsonUtils.get(userData, "name"));
                            // reg_time is in seconds. Appending "000" turns it into milliseconds
                            // before parsing in base 10, so "1234" becomes 1234000 before
                            // formatting with the year-month-day-hour-minute pattern.
                            CacheSlots.registerDate = DateUtils.format(StringHelper.parseLong(StringValues.toStringOf(JsonUtils.get(userData, "reg_time")) + "000", 10), "yyyy年MM月dd日HH时mm分");
                            CacheSlots.backup = StringValues.toStringOf(JsonUtils.get(userData, "backup"));
                            // Email, phone, WeChat and QQ use the same three-way emptiness test as
                            // the account. Each falls back to its own "not bound" label.
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "email")), "null") && StringValues.toStringOf(JsonUtils.get(userData, "email")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "email")), ""))
                                CacheSlots.email = StringValues.toStringOf(JsonUtils.get(userData, "email"));
                            else
                                CacheSlots.email = "未绑定邮箱";
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "phone")), "null") && StringValues.toStringOf(JsonUtils.get(userData, "phone")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "phone")), ""))
                                CacheSlots.phone = StringValues.toStringOf(JsonUtils.get(userData, "phone"));
                            else
                                CacheSlots.phone = "未绑定手机";
                            // "0" maps to the not-activated label and "999999999" to the
                            // permanent-member label. Any other value is treated as a seconds
                            // timestamp and formatted like reg_time.
                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "vip")), "0")) {
                                CacheSlots.vipExpiry = "未开通";
                            } else if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "vip")), "999999999"))
                                CacheSlots.vipExpiry = "永久会员";
                            else
                                CacheSlots.vipExpiry = DateUtils.format(StringHelper.parseLong(StringValues.toStringOf(JsonUtils.get(userData, "vip")) + "000", 10), "yyyy年MM月dd日HH时mm分");
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "openid_wx")), "null") && StringValues.toStringOf(JsonUtils.get(userData, "openid_wx")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "openid_wx")), ""))
                                CacheSlots.wechatOpenId = StringValues.toStringOf(JsonUtils.get(userData, "openid_wx"));
                            else
                                CacheSlots.wechatOpenId = "未绑定微信";
                            if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "openid_qq")), "null") && StringValues.toStringOf(JsonUtils.get(userData, "openid_qq")) != null && !StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(userData, "openid_qq")), ""))
                                CacheSlots.qqOpenId = StringValues.toStringOf(JsonUtils.get(userData, "openid_qq"));
                            else
                                CacheSlots.qqOpenId = "未绑定QQ";
                        }
                        // These updates run after both the error and success branches. After an
                        // error code, the widgets show whatever CacheSlots held before this reply.
                        accountText.setText2("账号：" + CacheSlots.account);
                        userAvatar.loadImageAsync(CacheSlots.avatarUrl);
                        registerDateText.setText2(CacheSlots.registerDate);
                        nicknameText.setText2(CacheSlots.nickname);
                        pointsText.setText2("积分：" + CacheSlots.points);
                        emailText.setText2(CacheSlots.email);
                        phoneText.setText2(CacheSlots.phone);
                        unlockText.setText2(CacheSlots.vipExpiry);
                        // A signinState of "n" is treated as already signed in: the button shows
                        // "已签到" with the second background colour. Otherwise only the text is
                        // reset, and the background stays as it was.
                        if (StringHelper.equalsSafe(CacheSlots.signinState, "n")) {
                            signinButton.setText2("已签到");
                            signinButton.setBackgroundColor4(-8310593);
                        } else {
                            signinButton.setText2("签到");
                        }
                        // Only the WeChat label is refreshed from the binding fields. The QQ label
                        // keeps its fixed text.
                        wechatText.setText2(CacheSlots.wechatOpenId);
                    } else {
                        // Reached when the reply does not start like JSON, for example when it is
                        // empty.
                        ToastUtil.showToast(getActivity(), "获取用户信息失败，可能是网络问题！！！");
                    }
                }
            });
        }
    }

    /**
     * Starts ProfileHeaderView from the host activity.
     */
    private void openProfilePage() {
        ActivityNavigator.newActivity(getActivity(), ProfileHeaderView.class);
    }

    /**
     * Shows DonateView inside a bottom dialog whose background is the card colour, converted to a
     * hex string by ColorUtils.
     */
    private void openSharePage() {
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        DonateView donateView = new DonateView(context);
        dialog.setCustomView2(donateView);
        dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.cardColor, true, true));
        // The view's onLayoutAdded is called directly before show5, so its setup runs before the
        // sheet appears.
        donateView.onLayoutAdded();
        dialog.show5();
    }

    /**
     * Same bottom-dialog pattern as openSharePage, but it shows BindEmailView on the page
     * background colour.
     */
    private void openNoticePage() {
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        BindEmailView emailView = new BindEmailView(context);
        dialog.setCustomView2(emailView);
        dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.backgroundColor, true, true));
        emailView.onLayoutAdded();
        dialog.show5();
    }

    /**
     * Builds a draggable, centred list popup with two entries: user agreement and privacy policy.
     */
    private void showAgreementDialog() {
        BottomListPopup popup = new BottomListPopup(context);
        popup.setTitle("请选择操作");
        popup.setItems(new String[]{"用户协议", "隐私协议"});
        popup.setCenterHorizontal(true);
        popup.setEnableDrag(true);
        // The dark popup theme is applied only in night mode. Otherwise the popup's own default is
        // kept.
        if (ThemeHelper.isNightMode()) {
            popup.setDarkTheme(true);
        }
        popup.show4();
        // The callback is attached after show4 and reads only the position. Position 0 opens the
        // user agreement, and any other position opens PrivacyPolicyPage.
        popup.setSelectCallback(new ListPopupBase.ListItemSelectCallback() {
            @Override
            public void dispatch(int position, String title) {
                if (position == 0) {
                    ActivityNavigator.newActivity(getActivity(), UserAgreementActivity.class);
                } else {
                    ActivityNavigator.newActivity(getActivity(), PrivacyPolicyPage.class);
                }
            }
        });
    }

    /**
     * A private relay so that the click handler and outside callers share requestAppUpdate.
     */
    private void checkUpdate() {
        requestAppUpdate();
    }

    /**
     * Bound to the row labelled "关于软件" (about software), and opens AboutActivity.
     */
    private void openFeedbackPage() {
        ActivityNavigator.newActivity(getActivity(), AboutActivity.class);
    }

    /**
     * Bound to the settings row, and opens SettingsPage.
     */
    private void openAboutPage() {
        ActivityNavigator.newActivity(getActivity(), SettingsPage.class);
    }

    /**
     * Requires a stored login. It sends the check-in request with the saved token and, on a 200
     * reply, refreshes the profile and marks the button as signed in.
     */
    private void signIn() {
        JSONObject userInfo = AppConfig.userInfo;
        if ((Boolean) JsonUtils.get(userInfo, "是否登录")) {
            AccountApi accountApi = new AccountApi();
            accountApi.clock(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.get(userInfo, "token")), AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
            accountApi.setClockListener(new AccountApi.ClockListener() {
                @Override
                public void dispatch(String s) {
                    if (StringHelper.equalsSafe(StringHelper.truncate(s, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(s, 1), "[")) {
                        // Unlike refreshUserInfo, the parsed reply is used directly as the
                        // response object, with no array-item step.
                        JSONObject response = AppConfig.parseResponse(s);
                        if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.get(response, "code")), "200")) {
                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(response, "msg")));
                        } else {
                            // Starts a new profile fetch, then marks the button as signed in right
                            // away. When the fetch reply arrives, refreshUserInfo sets the button
                            // again from signinState.
                            refreshUserInfo();
                            signinButton.setText2("已签到");
                            signinButton.setBackgroundColor4(-8310593);
                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(response, "msg")));
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "签到失败，可能是网络问题！！！");
                    }
                }
            });
        } else {
            // With no stored session, no request is sent.
            ToastUtil.showToast(getContext(), "请先登录！");
        }
    }

    /**
     * Empties the stored account, password and token and sets the login flag to false. It then
     * saves config to disk, restarts at SplashPage and finishes the current activity.
     */
    private void logout() {
        JSONObject userInfo = AppConfig.userInfo;
        JsonUtils.put(userInfo, "账号", "");
        JsonUtils.put(userInfo, "密码", "");
        JsonUtils.put(userInfo, "token", "");
        JsonUtils.put(userInfo, "是否登录", false);
        // Writes AppConfig.remoteConfig to confi/confi.json under SplashPage.toolboxDir. The
        // userInfo edits above are made on AppConfig.userInfo in memory.
        JsonUtils.writeFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
        ToastUtil.showToast(getContext(), "退出成功！");
        // The new SplashPage is started before getActivity().finish(), so the host activity is
        // closed after the navigation request.
        ActivityNavigator.newActivity(getActivity(), SplashPage.class);
        getActivity().finish();
    }

    /**
     * Bound to the row labelled "用户反馈" (user feedback), and starts LoginPage.
     */
    private void openSettingsPage() {
        ActivityNavigator.newActivity(getActivity(), LoginPage.class);
    }

    /**
     * Reads CacheSlots.registerDate as it currently stands. Before any successful fetch, the toast
     * shows whatever that static field holds.
     */
    private void showRegisterDate() {
        ToastUtil.showToast(getActivity(), "你的注册日期是【" + CacheSlots.registerDate + "】");
    }

    /**
     * Placeholder action for the statistics row; it only shows a toast.
     */
    private void showDevelopingToast() {
        ToastUtil.showToast(getActivity(), "开发中.....");
    }

    /**
     * Fetches the app config from the server. If the server version differs from
     * AppConfig.appVersion, it shows a themed update dialog with the server's notes. Otherwise it
     * shows an "already latest version" toast, or the server's message if the code is not 200.
     */
    public final void requestAppUpdate() {
        TipLoader serverApi = new TipLoader();
        CustomDialogWrapper customDialog = new CustomDialogWrapper();
        UpdateDialogView updateDialog = new UpdateDialogView(context);
        // The dialog is themed before the request is sent, so it is ready when the listener
        // decides to show it.
        updateDialog.cardLayout.setBackgroundColor4(SplashPage.cardColor);
        updateDialog.titleText.setTextColor2(SplashPage.textColor);
        updateDialog.hintText.setTextColor2(SplashPage.textColor);
        updateDialog.cancelButton.setTextColor2(SplashPage.textColor);
        updateDialog.updateButton.setTextColor2(SplashPage.accentColor);
        // Uses TipLoader with the server URL and app code only. No session token is involved.
        serverApi.fetchConfig(AppConfig.serverUrl, AppConfig.appCode, false);
        serverApi.setIniListener(new TipLoader.IniListener() {
            @Override
            public void dispatch(String s) {
                // Unlike the AccountApi replies, this one is parsed directly, with no check on its
                // first character.
                JSONObject response = JsonUtils.parseObject(s);
                if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(response, "code")), "200")) {
                    // Here msg is cast straight to a JSONObject; in refreshUserInfo, msg is parsed
                    // from a string instead.
                    JSONObject appInfo = (JSONObject) JsonUtils.get(response, "msg");
                    // Any difference counts, not only a newer one: a server "1.2" against a local
                    // "1.3" still opens the dialog.
                    if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.get(appInfo, "app_bb")), AppConfig.appVersion)) {
                        updateDialog.hintText.setText2(StringValues.toStringOf(JsonUtils.get(appInfo, "app_nshow")));
                        customDialog.setCustomView4(updateDialog);
                        customDialog.show7();
                        // The buttons are wired after show7. The dialog and its listeners are
                        // created anew on each call.
                        updateDialog.cancelButton.setClickable(true);
                        updateDialog.cancelButton.setClickListener(new ViewComponent.ClickListener() {
                            @Override
                            public void dispatch() {
                                customDialog.dismiss4();
                            }
                        });
                        updateDialog.updateButton.setClickable(true);
                        updateDialog.updateButton.setClickListener(new ViewComponent.ClickListener() {
                            @Override
                            public void dispatch() {
                                // Opens app_nurl from the same config reply through
                                // ActivityNavigator.openUrl. It does not dismiss the dialog.
                                ActivityNavigator.openUrl(getActivity(), StringValues.toStringOf(JsonUtils.get(appInfo, "app_nurl")));
                            }
                        });
                    } else {
                        ToastUtil.showToast(getActivity(), "当前已是最新版本！");
                    }
                } else {
                    ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(response, "msg")));
                }
            }
        });
    }

    /**
     * Applies the page background colour to the outer containers and to all separator lines, so
     * the separators blend into the page between rows.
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
     * Colours the card content areas and rows. messageRow and the logout row are left out; logout
     * is coloured by setAvatarColor.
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

    /**
     * Sets one text colour for the labels. signinButton and logoutText are left out because they
     * have their own colours.
     */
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
     * Tints the current drawable of each row icon and arrow in place. A drawable assigned later
     * would need tinting again.
     */
    public final void setItemIconColor(int color) {
        ImageLoader.setDrawableTint(messageIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(messageArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(unlockIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(unlockArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(pointsIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(pointsArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(agreementIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(agreementArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(feedbackIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(feedbackArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(feedbackIcon2.getImageDrawable(), color);
        ImageLoader.setDrawableTint(feedbackArrow2.getImageDrawable(), color);
        ImageLoader.setDrawableTint(updateIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(updateArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(statsIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(statsArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(settingsIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(settingsArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(supportIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(supportArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(qqIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(qqArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(wechatIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(emailIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(phoneIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(accountSecurityIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(wechatArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(emailArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(phoneArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(accountSecurityArrow.getImageDrawable(), color);
        ImageLoader.setDrawableTint(registerIcon.getImageDrawable(), color);
        ImageLoader.setDrawableTint(registerArrow.getImageDrawable(), color);
    }

    /**
     * Tints the three hidden header images with the accent colour and uses the same colour as the
     * logout row background.
     */
    public final void setAvatarColor(int color) {
        ImageLoader.setDrawableTint(avatarImage.getImageDrawable(), color);
        ImageLoader.setDrawableTint(infoImage.getImageDrawable(), color);
        ImageLoader.setDrawableTint(shareImage.getImageDrawable(), color);
        logoutItem.setBackgroundColor4(color);
    }

    /**
     * Text colour for the logout label, meant to contrast with the accent background set by
     * setAvatarColor.
     */
    public final void setLogoutTextColor(int color) {
        logoutText.setTextColor2(color);
    }
}
