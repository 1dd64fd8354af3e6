/*
 * Builds an about screen and fills it with live data. onInit creates every view component and
 * assembles them into one tree: an absolute root holds a scroll view, and inside it a relative
 * content area places a banner, a title bar and a card below the banner. The card stacks an info
 * column, a credits card of four rows and a registration line. onEnter sets the window options,
 * wires the back icon, writes texts and colours, and starts four profile lookups. Each lookup
 * writes a nickname and avatar into one credits row. onEnter reads fields that only onInit
 * assigns, so onInit has to run first.
 */
package com.alrovan.ui;

import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.ColorUtils;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
/**
 * Every component is a public field so that onInit, onEnter, applyThemeColor and the lookup
 * callbacks can all reach the same instances.
 */
public class AboutActivity extends BaseActivity {


    //声明组件对象
    public AbsoluteContainer rootLayout;
    /**
     * All fields here are assigned only in onInit; until it runs they are null, and onEnter,
     * applyThemeColor and fetchQqProfile's callers dereference several of them.
     */
    public ScrollContainer scrollView;
    public RelativeContainer contentLayout;
    public LinearContainer bannerImage;
    public LinearContainer logoArea;
    public LinearContainer titleRow;
    public LinearContainer titleIconBox;
    /**
     * The back icon is tinted by applyThemeColor, and in onEnter it gets a click listener that
     * closes the screen and a long-click listener that only shows a toast.
     */
    public ImageDisplayView backButton;
    public TextComponent aboutTitle;
    public LinearContainer aboutCard;
    public LinearContainer infoColumn;
    public LinearContainer authorRow;
    public TextComponent authorLabel;
    public LinearContainer orgRow;
    public TextComponent orgName;
    public LinearContainer followRow;
    public TextComponent followLabel;
    public CardContainer followIconFrame;
    public ImageDisplayView followIcon;
    public CardContainer followIconFrameAlt;
    public ImageDisplayView followIconAlt;
    public LinearContainer thanksRow;
    public TextComponent thanksLabel;
    public LinearContainer authorCard;
    public CardContainer authorAvatarFrame;
    public LinearContainer libraryCard;
    public LinearContainer libraryHeader;
    public LinearContainer libraryIconBox;
    public CardContainer libraryIconFrame;
    /**
     * The four icon and title pairs of the credits rows are the targets passed to fetchQqProfile.
     * Their drawable and text set in onInit stay visible until a lookup succeeds.
     */
    public ImageDisplayView libraryIcon;
    public TextComponent libraryTitle;
    public TextComponent libraryRole;
    public LinearContainer libraryDivider;
    public LinearContainer secondLibraryHeader;
    public LinearContainer secondLibraryIconBox;
    public CardContainer secondLibraryIconFrame;
    public ImageDisplayView secondLibraryIcon;
    public TextComponent secondLibraryTitle;
    public TextComponent secondLibraryRole;
    public LinearContainer secondDivider;
    public LinearContainer thirdLibraryHeader;
    public LinearContainer thirdLibraryIconBox;
    public CardContainer thirdLibraryIconFrame;
    public ImageDisplayView thirdLibraryIcon;
    public TextComponent thirdLibraryTitle;
    public TextComponent thirdLibraryRole;
    public LinearContainer thirdDivider;
    public LinearContainer fourthLibraryHeader;
    public LinearContainer fourthLibraryIconBox;
    public CardContainer fourthLibraryIconFrame;
    public ImageDisplayView fourthLibraryIcon;
    public TextComponent fourthLibraryTitle;
    public TextComponent fourthLibraryRole;
    /**
     * This row holds the registration label and number. Its text colours are set in onEnter, not
     * here.
     */
    public LinearContainer icpRow;
    public TextComponent icpLabel;
    public TextComponent icpText;


    /**
     * Builds the whole view tree. Each component is created before the layout code adds it
     * anywhere. Each child is added to its parent before margins, weights or placement are set on
     * it through that parent, so those parent calls always refer to a child already attached.
     */
    @Override
    public void onInit() {

        //初始化组件对象
        this.rootLayout = new AbsoluteContainer(this);
        this.scrollView = new ScrollContainer(this);
        this.contentLayout = new RelativeContainer(this);
        this.bannerImage = new LinearContainer(this);
        this.logoArea = new LinearContainer(this);
        this.titleRow = new LinearContainer(this);
        this.titleIconBox = new LinearContainer(this);
        this.backButton = new ImageDisplayView(this);
        this.aboutTitle = new TextComponent(this);
        this.aboutCard = new LinearContainer(this);
        this.infoColumn = new LinearContainer(this);
        this.authorRow = new LinearContainer(this);
        this.authorLabel = new TextComponent(this);
        this.orgRow = new LinearContainer(this);
        this.orgName = new TextComponent(this);
        this.followRow = new LinearContainer(this);
        this.followLabel = new TextComponent(this);
        this.followIconFrame = new CardContainer(this);
        this.followIcon = new ImageDisplayView(this);
        this.followIconFrameAlt = new CardContainer(this);
        this.followIconAlt = new ImageDisplayView(this);
        this.thanksRow = new LinearContainer(this);
        this.thanksLabel = new TextComponent(this);
        this.authorCard = new LinearContainer(this);
        this.authorAvatarFrame = new CardContainer(this);
        this.libraryCard = new LinearContainer(this);
        this.libraryHeader = new LinearContainer(this);
        this.libraryIconBox = new LinearContainer(this);
        this.libraryIconFrame = new CardContainer(this);
        this.libraryIcon = new ImageDisplayView(this);
        this.libraryTitle = new TextComponent(this);
        this.libraryRole = new TextComponent(this);
        this.libraryDivider = new LinearContainer(this);
        this.secondLibraryHeader = new LinearContainer(this);
        this.secondLibraryIconBox = new LinearContainer(this);
        this.secondLibraryIconFrame = new CardContainer(this);
        this.secondLibraryIcon = new ImageDisplayView(this);
        this.secondLibraryTitle = new TextComponent(this);
        this.secondLibraryRole = new TextComponent(this);
        this.secondDivider = new LinearContainer(this);
        this.thirdLibraryHeader = new LinearContainer(this);
        this.thirdLibraryIconBox = new LinearContainer(this);
        this.thirdLibraryIconFrame = new CardContainer(this);
        this.thirdLibraryIcon = new ImageDisplayView(this);
        this.thirdLibraryTitle = new TextComponent(this);
        this.thirdLibraryRole = new TextComponent(this);
        this.thirdDivider = new LinearContainer(this);
        this.fourthLibraryHeader = new LinearContainer(this);
        this.fourthLibraryIconBox = new LinearContainer(this);
        this.fourthLibraryIconFrame = new CardContainer(this);
        this.fourthLibraryIcon = new ImageDisplayView(this);
        this.fourthLibraryTitle = new TextComponent(this);
        this.fourthLibraryRole = new TextComponent(this);
        this.icpRow = new LinearContainer(this);
        this.icpLabel = new TextComponent(this);
        this.icpText = new TextComponent(this);

        //开始布局
        this.setLayout(this.rootLayout);

        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);

        this.rootLayout.addComponent(this.scrollView);
        this.scrollView.setWidth(-1);
        this.scrollView.setHeight(-1);
        // The scroll view is pinned to the root's top-left corner, which is the only child
        // placement the absolute root receives.
        this.rootLayout.setAbsoluteX(this.scrollView,0);
        this.rootLayout.setAbsoluteY(this.scrollView,0);
        this.scrollView.setViewportFilled(true);

        // The relative container is the scroll view's single child, so the banner and the card
        // below it scroll together as one piece.
        this.scrollView.addComponent(this.contentLayout);
        this.contentLayout.setWidth(-1);
        this.contentLayout.setHeight(-1);

        this.contentLayout.addComponent(this.bannerImage);
        this.bannerImage.setWidth(-1);
        this.bannerImage.setHeightDp(400);
        this.bannerImage.setBackgroundResource(R.drawable.banner_bg);
        // Id 2 is what aboutCard's setBelow call further down refers to, so changing it here would
        // detach the card from its place under the banner.
        this.bannerImage.setId(2);

        // logoArea gets no placement rule in the relative container, unlike aboutCard. It holds
        // the title bar with the back icon and the title text.
        this.contentLayout.addComponent(this.logoArea);
        this.logoArea.setWidth(-1);
        this.logoArea.setHeightDp(80);
        this.logoArea.setContentGravity(80);
        this.logoArea.setId(1);
        this.logoArea.addComponent(this.titleRow);
        this.titleRow.setWidth(-1);
        this.titleRow.setHeightDp(55);
        this.titleRow.setContentGravity(16);
        this.titleRow.addComponent(this.titleIconBox);
        this.titleIconBox.setWidthDp(55);
        this.titleIconBox.setHeight(-1);
        this.titleIconBox.setContentGravity(17);
        this.titleIconBox.addComponent(this.backButton);
        this.backButton.setWidthDp(20);
        this.backButton.setHeightDp(20);
        this.backButton.setImageResId(R.drawable.back_icon);
        this.titleRow.addComponent(this.aboutTitle);
        this.aboutTitle.setText2("关于我们");
        this.aboutTitle.setTextSize2(18);

        this.contentLayout.addComponent(this.aboutCard);
        // Placing the card below the view whose id is 2 puts it under the banner rather than on
        // top of it.
        this.contentLayout.setBelow(this.aboutCard,2);
        this.aboutCard.setWidth(-1);
        this.aboutCard.setHeight(-1);
        this.aboutCard.setVertical(true);
        this.aboutCard.setBackgroundColor4(-1);
        // The info column stacks four rows in this order: the welcome text, the group name, the
        // follow icons and the thanks label.
        this.aboutCard.addComponent(this.infoColumn);
        this.infoColumn.setWidth(-1);
        this.infoColumn.setHeightDp(0);
        this.infoColumn.setVertical(true);
        this.infoColumn.setHeight(-2);
        this.infoColumn.addComponent(this.authorRow);
        this.authorRow.setWidth(-1);
        this.authorRow.setHeight(-2);
        this.authorRow.addComponent(this.authorLabel);
        // The all-sides margin is set first and the left and right margins after it, so the later
        // calls decide the sides and the first call's value is left for the top and bottom.
        this.authorRow.setMarginAll(this.authorLabel,10);
        this.authorRow.setMarginLeft(this.authorLabel,20);
        this.authorRow.setMarginRight(this.authorLabel,20);
        this.authorLabel.setWidth(-1);
        // Only the colour is set here. The long welcome text is written in onEnter.
        this.authorLabel.setTextColor2(-12171706);
        this.infoColumn.addComponent(this.orgRow);
        this.orgRow.setWidth(-1);
        this.orgRow.setHeight(-2);
        this.orgRow.addComponent(this.orgName);
        this.orgRow.setMarginLeft(this.orgName,20);
        this.orgRow.setMarginRight(this.orgName,20);
        this.orgName.setWidth(-1);
        this.orgName.setText2("青木小组（CN青木）");
        this.orgRow.setMarginBottom(this.orgName,10);
        this.orgName.setItalic(true);
        this.orgName.setTextSize2(16);
        this.orgName.setTextColor2(-16382458);
        // This row puts a label and two round icon frames side by side, each frame 30dp square
        // with an image that fills it.
        this.infoColumn.addComponent(this.followRow);
        this.followRow.setWidth(-1);
        this.followRow.setHeight(-2);
        this.followRow.setContentGravity(16);
        this.followRow.setHeightDp(45);
        this.followRow.addComponent(this.followLabel);
        this.followRow.setMarginLeft(this.followLabel,20);
        this.followRow.setMarginRight(this.followLabel,20);
        this.followLabel.setWidth(-2);
        this.followLabel.setText2("关注我们 : ");
        this.followRow.setMarginBottom(this.followLabel,0);
        this.followLabel.setItalic(true);
        this.followLabel.setTextSize2(20);
        this.followLabel.setTextColor2(-16382458);
        this.followLabel.setHeight(-2);
        this.followRow.addComponent(this.followIconFrame);
        this.followIconFrame.setWidthDp(30);
        this.followIconFrame.setHeightDp(30);
        this.followIconFrame.setCornerRadius(30);
        this.followIconFrame.setCardElevation2(0);
        this.followIconFrame.addComponent(this.followIcon);
        this.followIcon.setWidth(-1);
        this.followIcon.setHeight(-1);
        this.followIcon.setImageResId(R.drawable.follow_icon);
        this.followIcon.setScaleTypeIndex(0);
        // The second frame's 10 left and right margins space it from the first frame and from the
        // row's end.
        this.followRow.addComponent(this.followIconFrameAlt);
        this.followIconFrameAlt.setWidthDp(30);
        this.followIconFrameAlt.setHeightDp(30);
        this.followIconFrameAlt.setCornerRadius(25);
        this.followIconFrameAlt.setCardElevation2(0);
        this.followRow.setMarginLeft(this.followIconFrameAlt,10);
        this.followRow.setMarginRight(this.followIconFrameAlt,10);
        this.followIconFrameAlt.addComponent(this.followIconAlt);
        this.followIconAlt.setWidth(-1);
        this.followIconAlt.setHeight(-1);
        this.followIconAlt.setImageResId(R.drawable.follow_icon_alt);
        this.followIconAlt.setScaleTypeIndex(0);
        // This row holds only its label. The names being thanked are shown in the credits card
        // built below.
        this.infoColumn.addComponent(this.thanksRow);
        this.thanksRow.setWidth(-1);
        this.thanksRow.setHeight(-2);
        this.thanksRow.setContentGravity(16);
        this.thanksRow.setHeightDp(-2);
        this.thanksRow.addComponent(this.thanksLabel);
        this.thanksRow.setMarginLeft(this.thanksLabel,20);
        this.thanksRow.setMarginRight(this.thanksLabel,20);
        this.thanksLabel.setWidth(-2);
        this.thanksLabel.setText2("特别鸣谢 :  ");
        this.thanksLabel.setItalic(true);
        this.thanksLabel.setTextSize2(16);
        this.thanksLabel.setTextColor2(-16382458);
        this.thanksLabel.setHeight(-2);
        this.aboutCard.addComponent(this.authorCard);
        this.authorCard.setWidth(-1);
        this.authorCard.setHeight(-1);
        this.authorCard.setContentGravity(7);
        // With weight 1, authorCard takes whatever height aboutCard has left after the info
        // column.
        this.aboutCard.setChildWeight(this.authorCard,1);
        this.authorCard.setVertical(true);
        // This rounded card wraps libraryCard, and the margins inset it from the sides and bottom
        // of authorCard.
        this.authorCard.addComponent(this.authorAvatarFrame);
        this.authorAvatarFrame.setCornerRadius(25);
        this.authorAvatarFrame.setCardElevation2(0);
        this.authorAvatarFrame.setWidth(-1);
        this.authorAvatarFrame.setHeight(-2);
        this.authorCard.setMarginRight(this.authorAvatarFrame,20);
        this.authorCard.setMarginLeft(this.authorAvatarFrame,20);
        this.authorCard.setMarginBottom(this.authorAvatarFrame,20);
        this.authorCard.setMarginTop(this.authorAvatarFrame,10);
        this.authorAvatarFrame.setCardColor(-1);
        this.authorAvatarFrame.addComponent(this.libraryCard);
        this.libraryCard.setWidth(-1);
        this.libraryCard.setHeight(-1);
        this.libraryCard.setVertical(true);
        // This background is only the starting value. applyThemeColor, called from onEnter,
        // replaces it.
        this.libraryCard.setBackgroundColor4(284115008);
        // Each of the four credits rows is built the same way: a 50dp centred icon box holding a
        // 30dp rounded frame with the image, then the title and a short role text. Changing one
        // row's pattern means changing all four.
        this.libraryCard.addComponent(this.libraryHeader);
        this.libraryHeader.setWidth(-1);
        this.libraryHeader.setHeightDp(50);
        this.libraryHeader.setContentGravity(17);
        this.libraryHeader.addComponent(this.libraryIconBox);
        this.libraryIconBox.setWidthDp(50);
        this.libraryIconBox.setHeight(-1);
        this.libraryIconBox.setContentGravity(17);
        this.libraryIconBox.addComponent(this.libraryIconFrame);
        this.libraryIconFrame.setWidthDp(30);
        this.libraryIconFrame.setHeightDp(30);
        this.libraryIconFrame.setCornerRadius(30);
        this.libraryIconFrame.setCardElevation2(0);
        this.libraryIconFrame.addComponent(this.libraryIcon);
        this.libraryIcon.setWidth(-1);
        this.libraryIcon.setHeight(-1);
        this.libraryIcon.setScaleTypeIndex(0);
        // The bundled icon shows until fetchQqProfile's response loads the remote avatar into this
        // view.
        this.libraryIcon.setImageResId(R.drawable.library_icon);
        this.libraryHeader.addComponent(this.libraryTitle);
        this.libraryTitle.setWidth(-1);
        this.libraryTitle.setText2("云间客");
        this.libraryTitle.setTextSize2(16);
        this.libraryTitle.setItalic(true);
        // Weight 1 lets the title take the space the icon box and role text leave. With
        // single-line mode and the ellipsize setting, a long fetched nickname is shortened instead
        // of pushing the role text out.
        this.libraryHeader.setChildWeight(this.libraryTitle, 1);
        this.libraryHeader.setMarginLeft(this.libraryTitle, 10);
        this.libraryTitle.setSingleLine2(true);
        this.libraryTitle.setEllipsizeMode(2);
        this.libraryHeader.setMarginRight(this.libraryTitle, 10);
        this.libraryTitle.setTextColor2(-6250336);
        this.libraryHeader.addComponent(this.libraryRole);
        this.libraryHeader.setMarginLeft(this.libraryRole,10);
        // The role text is fixed. Only the title and icon of a row are rewritten by the lookup.
        this.libraryRole.setText2("开发者");
        this.libraryRole.setTextSize2(12);
        this.libraryRole.setTextColor2(-6250336);
        // The 2-unit-high divider sits between rows 1 and 2, inset 30 on the left and 55 on the
        // right.
        this.libraryCard.addComponent(this.libraryDivider);
        this.libraryDivider.setWidth(-1);
        this.libraryDivider.setHeight(2);
        this.libraryCard.setMarginRight(this.libraryDivider,55);
        this.libraryCard.setMarginLeft(this.libraryDivider,30);
        this.libraryDivider.setBackgroundColor4(-1);
        // Second credits row, using the same pattern as the first. Its title and icon are filled
        // by the second lookup in onEnter.
        this.libraryCard.addComponent(this.secondLibraryHeader);
        this.secondLibraryHeader.setWidth(-1);
        this.secondLibraryHeader.setHeightDp(50);
        this.secondLibraryHeader.setContentGravity(17);
        this.secondLibraryHeader.addComponent(this.secondLibraryIconBox);
        this.secondLibraryIconBox.setWidthDp(50);
        this.secondLibraryIconBox.setHeight(-1);
        this.secondLibraryIconBox.setContentGravity(17);
        this.secondLibraryIconBox.addComponent(this.secondLibraryIconFrame);
        this.secondLibraryIconFrame.setWidthDp(30);
        this.secondLibraryIconFrame.setHeightDp(30);
        this.secondLibraryIconFrame.setCornerRadius(30);
        this.secondLibraryIconFrame.setCardElevation2(0);
        this.secondLibraryIconFrame.addComponent(this.secondLibraryIcon);
        this.secondLibraryIcon.setWidth(-1);
        this.secondLibraryIcon.setHeight(-1);
        this.secondLibraryIcon.setScaleTypeIndex(0);
        this.secondLibraryIcon.setImageResId(R.drawable.second_library_icon);
        this.secondLibraryHeader.addComponent(this.secondLibraryTitle);
        this.secondLibraryTitle.setWidth(-1);
        this.secondLibraryTitle.setText2("云间客");
        this.secondLibraryTitle.setTextSize2(16);
        this.secondLibraryTitle.setItalic(true);
        this.secondLibraryHeader.setChildWeight(this.secondLibraryTitle, 1);
        this.secondLibraryHeader.setMarginLeft(this.secondLibraryTitle, 10);
        this.secondLibraryTitle.setSingleLine2(true);
        this.secondLibraryTitle.setEllipsizeMode(2);
        this.secondLibraryHeader.setMarginRight(this.secondLibraryTitle, 10);
        this.secondLibraryTitle.setTextColor2(-6250336);
        this.secondLibraryHeader.addComponent(this.secondLibraryRole);
        this.secondLibraryHeader.setMarginLeft(this.secondLibraryRole,10);
        this.secondLibraryRole.setText2("提供部分动画");
        this.secondLibraryRole.setTextSize2(12);
        this.secondLibraryRole.setTextColor2(-6250336);
        this.libraryCard.addComponent(this.secondDivider);
        this.secondDivider.setWidth(-1);
        this.secondDivider.setHeight(2);
        this.secondDivider.setBackgroundColor4(-1);
        this.libraryCard.setMarginLeft(this.secondDivider,30);
        this.libraryCard.setMarginRight(this.secondDivider,55);
        // Third credits row, built like the others but with explicit visibility and right margins
        // on its role text.
        this.libraryCard.addComponent(this.thirdLibraryHeader);
        this.thirdLibraryHeader.setWidth(-1);
        this.thirdLibraryHeader.setHeightDp(50);
        this.thirdLibraryHeader.setContentGravity(17);
        this.thirdLibraryHeader.setVisible(true);
        this.thirdLibraryHeader.addComponent(this.thirdLibraryIconBox);
        this.thirdLibraryIconBox.setWidthDp(50);
        this.thirdLibraryIconBox.setHeight(-1);
        this.thirdLibraryIconBox.setContentGravity(17);
        this.thirdLibraryIconBox.addComponent(this.thirdLibraryIconFrame);
        this.thirdLibraryIconFrame.setWidthDp(30);
        this.thirdLibraryIconFrame.setHeightDp(30);
        this.thirdLibraryIconFrame.setCornerRadius(30);
        this.thirdLibraryIconFrame.setCardElevation2(0);
        this.thirdLibraryIconFrame.addComponent(this.thirdLibraryIcon);
        this.thirdLibraryIcon.setWidth(-1);
        this.thirdLibraryIcon.setHeight(-1);
        this.thirdLibraryIcon.setScaleTypeIndex(0);
        this.thirdLibraryIcon.setImageResId(R.drawable.third_library_icon);
        this.thirdLibraryHeader.addComponent(this.thirdLibraryTitle);
        this.thirdLibraryTitle.setWidth(-1);
        this.thirdLibraryTitle.setText2("云间客");
        this.thirdLibraryTitle.setTextSize2(16);
        this.thirdLibraryTitle.setItalic(true);
        this.thirdLibraryTitle.setSingleLine2(true);
        this.thirdLibraryTitle.setEllipsizeMode(2);
        this.thirdLibraryTitle.setTextColor2(-6250336);
        this.thirdLibraryHeader.setMarginLeft(this.thirdLibraryTitle, 10);
        this.thirdLibraryHeader.setMarginRight(this.thirdLibraryTitle, 10);
        this.thirdLibraryHeader.setChildWeight(this.thirdLibraryTitle, 1);
        this.thirdLibraryHeader.addComponent(this.thirdLibraryRole);
        this.thirdLibraryRole.setText2("提供部分类库");
        this.thirdLibraryRole.setTextSize2(12);
        this.thirdLibraryHeader.setMarginLeft(this.thirdLibraryRole,10);
        this.thirdLibraryHeader.setMarginRight(this.thirdLibraryRole,10);
        this.thirdLibraryRole.setTextColor2(-6250336);
        this.libraryCard.addComponent(this.thirdDivider);
        this.thirdDivider.setWidth(-1);
        this.thirdDivider.setHeight(2);
        this.thirdDivider.setBackgroundColor4(-1);
        // Unlike the first two dividers, this one has equal left and right insets of 30.
        this.libraryCard.setMarginRight(this.thirdDivider,30);
        this.libraryCard.setMarginLeft(this.thirdDivider,30);
        // Fourth credits row, the last child of libraryCard, so no divider follows it.
        this.libraryCard.addComponent(this.fourthLibraryHeader);
        this.fourthLibraryHeader.setWidth(-1);
        this.fourthLibraryHeader.setHeightDp(50);
        this.fourthLibraryHeader.setContentGravity(17);
        this.fourthLibraryHeader.setVisible(true);
        this.fourthLibraryHeader.addComponent(this.fourthLibraryIconBox);
        this.fourthLibraryIconBox.setWidthDp(50);
        this.fourthLibraryIconBox.setHeight(-1);
        this.fourthLibraryIconBox.setContentGravity(17);
        this.fourthLibraryIconBox.addComponent(this.fourthLibraryIconFrame);
        this.fourthLibraryIconFrame.setWidthDp(30);
        this.fourthLibraryIconFrame.setHeightDp(30);
        this.fourthLibraryIconFrame.setCornerRadius(30);
        this.fourthLibraryIconFrame.setCardElevation2(0);
        this.fourthLibraryIconFrame.addComponent(this.fourthLibraryIcon);
        this.fourthLibraryIcon.setWidth(-1);
        this.fourthLibraryIcon.setHeight(-1);
        this.fourthLibraryIcon.setScaleTypeIndex(0);
        this.fourthLibraryIcon.setImageResId(R.drawable.fourth_library_icon);
        this.fourthLibraryHeader.addComponent(this.fourthLibraryTitle);
        this.fourthLibraryTitle.setWidth(-1);
        this.fourthLibraryTitle.setText2("云间客");
        this.fourthLibraryTitle.setTextSize2(16);
        this.fourthLibraryTitle.setItalic(true);
        this.fourthLibraryTitle.setSingleLine2(true);
        this.fourthLibraryTitle.setEllipsizeMode(2);
        this.fourthLibraryTitle.setTextColor2(-6250336);
        this.fourthLibraryHeader.setMarginLeft(this.fourthLibraryTitle, 10);
        this.fourthLibraryHeader.setMarginRight(this.fourthLibraryTitle, 10);
        this.fourthLibraryHeader.setChildWeight(this.fourthLibraryTitle, 1);
        this.fourthLibraryHeader.addComponent(this.fourthLibraryRole);
        this.fourthLibraryRole.setText2("提供代码方面帮助，解惑大师");
        this.fourthLibraryRole.setTextSize2(12);
        this.fourthLibraryHeader.setMarginLeft(this.fourthLibraryRole,10);
        this.fourthLibraryHeader.setMarginRight(this.fourthLibraryRole,10);
        this.fourthLibraryRole.setTextColor2(-6250336);
        // The registration row is added to authorCard after the rounded credits card, so it sits
        // beneath it with a 5 margin on every side.
        this.authorCard.addComponent(this.icpRow);
        this.icpRow.setWidth(-1);
        this.icpRow.setHeight(-2);
        this.icpRow.setContentGravity(17);
        this.authorCard.setMarginAll(this.icpRow,5);
        this.icpRow.addComponent(this.icpLabel);
        this.icpLabel.setText2("APP备案号：");
        this.icpLabel.setWidth(-2);
        this.icpLabel.setHeight(-2);
        this.icpRow.addComponent(this.icpText);
        this.icpText.setText2("蜀ICP备0000000000号-1A");
        this.icpText.setItalic(true);


    }


    /**
     * Runs after onInit's layout is built. It applies window settings, wires the back icon, sets
     * the texts and colours that depend on SplashPage's values, starts the four profile lookups
     * and applies the theme.
     */
    @Override
    public void onEnter() {

        //初始化页面设置
        ActivityNavigator.setFullScreen(this,true);

        // Whether the status bar is made transparent depends on the SplashPage.firstRunDone flag
        // at the moment this screen is entered.
        ActivityNavigator.setTransparentStatusBar(this,
                SplashPage.firstRunDone);
        ActivityNavigator.setShowTitleBar(this,false);

        ActivityNavigator.setScreenOrientation(this,1);
        // A long press calls onBackClick, which only shows a toast. A normal click calls
        // onCloseClick, which finishes the activity.
        this.backButton.setLongClickable(true);
        this.backButton.setLongClickListener(new ViewComponent.LongClickListener() {

            @Override
            public void dispatch() {
                AboutActivity.this.onBackClick();
            }
        });
        this.backButton.setClickable(true);
        this.backButton.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                AboutActivity.this.onCloseClick();
            }
        });
        this.backButton.setLongClickable(true);
        this.backButton.setLongClickListener(new ViewComponent.LongClickListener() {

            @Override
            public void dispatch() {
                AboutActivity.this.onBackClick();
            }
        });
        this.backButton.setClickable(true);
        this.backButton.setClickListener(new ViewComponent.ClickListener() {

            @Override
            public void dispatch() {
                AboutActivity.this.onCloseClick();
            }
        });
        // The welcome text is set here rather than in onInit. Its embedded line breaks and leading
        // spaces split it into two visible paragraphs.
        this.authorLabel.setText2("欢迎来到这个实用的工具箱软件！在这里，你将发现一个汇聚各种工具的宝库。无论你是需要解决实际问题，还是探索新奇创意，这里都能满足你的需求。\n" +
                "\n" +
                "        与众多工具爱好者一同分享使用心得，交流技巧，让我们一起探索工具的无限可能。如果你遇到实用的工具或功能，别忘了为它点赞！我们倡导认真、专业且充满热情的交流。我们是工具的使用者，我们热爱探索，热爱生活，热爱分享，热爱结交志同道合的朋友！");
        // The two parts of the registration line take their colours from two different SplashPage
        // values, counter5 and counter1.
        this.icpLabel.setTextColor2(SplashPage.counter5);
        this.icpText.setTextColor2(SplashPage.counter1);
        // Each call binds one id to one row's icon and title. The requests are asynchronous, so
        // rows may fill in any order, and a lookup that fails leaves only its own row unchanged.
        fetchQqProfile("1000000001", this.libraryIcon, this.libraryTitle);
        fetchQqProfile("1000000002", this.secondLibraryIcon, this.secondLibraryTitle);
        fetchQqProfile("1000000003", this.thirdLibraryIcon, this.thirdLibraryTitle);
        fetchQqProfile("1000000004", this.fourthLibraryIcon, this.fourthLibraryTitle);
        // Called after onInit has styled libraryCard and set the back icon's drawable, so the
        // theme values replace the ones set there.
        applyThemeColor(SplashPage.counter2);

        if (ThemeHelper.isFestivalDay()) {
            // When ThemeHelper reports a festival day, the whole root view goes to the grayscale
            // helper, affecting every component built in onInit.
            GrayscaleHelper.applyGrayscale(getRootView());
        }



    }

    // 拉取QQ资料，填入昵称与头像
    public final void fetchQqProfile(String qq, final ImageDisplayView avatarView, final TextComponent nameView) {
        // A new client is made for each call, so the four lookups from onEnter run as independent
        // requests with their own listeners.
        HttpClient client = new HttpClient();
        // The id is appended directly to the request path. The request uses a 6000 timeout and
        // UTF-8 decoding, and its null second argument is passed as given.
        client.getAsync("https://api.usuuu.com/qq/" + qq, null, 6000, "UTF-8");
        client.setOnResponseListener(new HttpClient.ResponseListener() {
            @Override
            public void dispatch(String response, byte[] data, String contentType) {
                // The response is read only when the "code" field equals 200. A reply that can't
                // be read this way leaves the placeholder title and icon in place.
                try {
                    JSONObject json = JsonUtils.parseObject(response);
                    // A "code" that isn't an Integer makes the cast throw a ClassCastException,
                    // caught below. For example, a reply with code 200 and a data object holding
                    // name and avatar updates the row, while code 500 returns at once.
                    if (((Integer) JsonUtils.get(json, "code")).intValue() != 200) {
                        return;
                    }
                    JSONObject data1 = (JSONObject) JsonUtils.get(json, "data");
                    String name = (String) JsonUtils.get(data1, "name");
                    // The name is written before the avatar is read, so a reply whose avatar field
                    // can't be read still shows the fetched name.
                    nameView.setText2(name);
                    String avatar = (String) JsonUtils.get(data1, "avatar");
                    // The avatar URL is loaded asynchronously into the row's icon, replacing the
                    // bundled drawable only once that load completes.
                    avatarView.loadImageAsync(avatar);
                } catch (RuntimeException e) {
                    return;
                }

            }
        });
        // A failed request shows a toast and leaves the row's icon and title as onInit set them.
        client.setOnErrorListener(new HttpClient.ErrorListener() {
            @Override
            public void dispatch() {
                ToastUtil.showToast(AboutActivity.this, "信息拉取失败");
            }
        });
    }


    /**
     * Recolours the back icon's drawable and the title text with the given colour. The credits
     * card's translucent background, by contrast, is built from SplashPage.counter1 with an alpha
     * of 24, whatever the argument.
     */
    public final void applyThemeColor(int color) {
        // This tints the drawable the back icon already holds, so it only works after onInit has
        // set that icon's image resource.
        ImageLoader.tintDrawable(this.backButton.getImageDrawable(), color);
        this.aboutTitle.setTextColor2(color);
        this.libraryCard.setBackgroundColor4(ColorUtils.withAlpha(SplashPage.counter1, 24));
    }

    /**
     * The long-press handler shows a toast and nothing more, so a long press never closes the
     * screen.
     */
    private void onBackClick() {
        ToastUtil.showToast(this,"这是返回按键!! 你个铁憨憨");
    }

    /**
     * The plain-click handler ends this activity, which is the only way the shown code leaves the
     * screen.
     */
    private void onCloseClick() {
        finish();
    }

}
