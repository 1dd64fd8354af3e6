/*
 * Builds one card of a list of apps: an icon on the left, a download button on the right, and
 * between them the app name above a small price tag and a size line. onInit creates the
 * components, nests them and then sets their properties, in that order. downloadButton is a
 * relative container, and its two children are placed by id rather than by add order:
 * buttonIconContainer gets id 1 and is aligned to the right edge, and infoRow is placed to the
 * left of id 1, so it takes the width left over. The name, price and size texts set here are fixed
 * sample strings; nothing in this class changes them per item.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.TextComponent;
/**
 * 主页列表布局类 AppCardView
 */
public class AppCardView extends LayoutScreen {
    public LinearContainer rootLayout;
    public LinearContainer topSpacer;
    public LinearContainer cardLayout;
    public CardContainer cardFrame;
    public LinearContainer iconRow;
    public LinearContainer iconContainer;
    public CardContainer iconFrame;
    public ImageDisplayView iconImage;
    public RelativeContainer downloadButton;
    public LinearContainer buttonIconContainer;
    public CardContainer buttonFrame;
    public TextComponent downloadLabel;
    public LinearContainer infoRow;
    public LinearContainer nameRow;
    public TextComponent appNameText;
    public LinearContainer sizeRow;
    public LinearContainer tagContainer;
    public CardContainer tagFrame;
    public TextComponent priceText;
    public TextComponent sizeText;
    public LinearContainer infoSpacer;
    public LinearContainer bottomSpacer;

    public AppCardView(Context context) { super(context); }

    @Override
    public void onInit() {
        // 资源初始化
        rootLayout = new LinearContainer(context);
        // setLayout is called before any child is added, so rootLayout becomes this screen's
        // layout first and the tree is filled in under it.
        setLayout(this.rootLayout);
        topSpacer = new LinearContainer(context);
        cardLayout = new LinearContainer(context);
        cardFrame = new CardContainer(context);
        iconRow = new LinearContainer(context);
        iconContainer = new LinearContainer(context);
        iconFrame = new CardContainer(context);
        iconImage = new ImageDisplayView(context);
        downloadButton = new RelativeContainer(context);
        buttonIconContainer = new LinearContainer(context);
        buttonFrame = new CardContainer(context);
        downloadLabel = new TextComponent(context);
        infoRow = new LinearContainer(context);
        nameRow = new LinearContainer(context);
        appNameText = new TextComponent(context);
        sizeRow = new LinearContainer(context);
        tagContainer = new LinearContainer(context);
        tagFrame = new CardContainer(context);
        priceText = new TextComponent(context);
        sizeText = new TextComponent(context);
        infoSpacer = new LinearContainer(context);
        bottomSpacer = new LinearContainer(context);
        // 布局层级构建
        this.rootLayout.addComponent(this.topSpacer);
        this.rootLayout.addComponent(this.cardLayout);
        this.cardLayout.addComponent(this.cardFrame);
        this.cardFrame.addComponent(this.iconRow);
        this.iconRow.addComponent(this.iconContainer);
        this.iconContainer.addComponent(this.iconFrame);
        this.iconFrame.addComponent(this.iconImage);
        // Despite its name, downloadButton holds both the right-hand button column and infoRow;
        // the whole area to the right of the icon is this one relative container.
        this.iconRow.addComponent(this.downloadButton);
        this.downloadButton.addComponent(this.buttonIconContainer);
        this.buttonIconContainer.addComponent(this.buttonFrame);
        this.buttonFrame.addComponent(this.downloadLabel);
        this.downloadButton.addComponent(this.infoRow);
        this.infoRow.addComponent(this.nameRow);
        this.nameRow.addComponent(this.appNameText);
        this.infoRow.addComponent(this.sizeRow);
        this.sizeRow.addComponent(this.tagContainer);
        this.tagContainer.addComponent(this.tagFrame);
        this.tagFrame.addComponent(this.priceText);
        this.sizeRow.addComponent(this.sizeText);
        this.infoRow.addComponent(this.infoSpacer);
        // bottomSpacer goes into rootLayout, not cardLayout, so it sits below the card as
        // topSpacer sits above it.
        this.rootLayout.addComponent(this.bottomSpacer);
        // 属性配置及初始化
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-2); 
        this.rootLayout.setContentGravity(17);
        this.rootLayout.setVertical(true);   
        this.topSpacer.setWidth(-1);
        this.topSpacer.setHeightDp(5);  
        // topSpacer and bottomSpacer share the same 5 dp height and hidden state; keep them
        // matched if the spacing around the card changes.
        this.topSpacer.setVisible(false);
        this.cardLayout.setWidth(-1);
        this.cardLayout.setHeightDp(80); 
        this.cardLayout.setContentGravity(17);
        this.cardFrame.setHeightDp(70); 
        this.cardFrame.setCornerRadius(15);
        this.cardFrame.setElevationDp(0); 
        this.cardFrame.setWidth(-1);
        this.cardFrame.setHeight(-1); 
        // The 80 dp cardLayout minus the 5 dp top and bottom margins leaves 70 dp for cardFrame,
        // which is the height it is given directly; change these numbers together.
        this.cardLayout.setMarginLeftDp(this.cardFrame, 10);
        this.cardLayout.setMarginTopDp(this.cardFrame, 5);
        this.cardLayout.setMarginRightDp(this.cardFrame, 10);
        this.cardLayout.setMarginBottomDp(this.cardFrame, 5);
        this.iconRow.setWidth(-1);
        this.iconRow.setHeight(-1);
        // The ripple is on iconRow, which fills the whole card, so the touch feedback covers the
        // icon, the texts and the button.
        this.iconRow.setForegroundRipple(true);
        this.iconContainer.setHeight(-1);
        this.iconContainer.setWidthDp(80); 
        this.iconContainer.setContentGravity(17);
        // A 50 dp frame in the 80 dp icon column leaves 30 dp of spare width; the image is also 50
        // dp, so it fills the frame exactly.
        this.iconFrame.setWidthDp(50);
        this.iconFrame.setHeightDp(50);
        this.iconFrame.setElevationDp(0);
        this.iconFrame.setCornerRadius(20);
        this.iconFrame.setBackgroundColor4(-855310);
        this.iconImage.setWidthDp(50); 
        this.iconImage.setHeightDp(50);
        this.iconImage.scaleType(3);
        this.iconImage.setImageResId(R.drawable.ic_app_icon);

        this.iconImage.setAdjustViewBounds2(false);    
        this.downloadButton.setWidth(-1);
        this.downloadButton.setHeight(-1);
        this.buttonIconContainer.setHeight(-1);
        this.buttonIconContainer.setWidthDp(70);
        this.buttonIconContainer.setContentGravity(17);
        // buttonIconContainer is aligned right through its relative parent, and its id 1 is the
        // anchor that setToLeftOf reads for infoRow, so the two values must stay equal.
        this.downloadButton.setAlignParentRight(this.buttonIconContainer, true);
        this.buttonIconContainer.setId(1);
        // The 45 by 25 dp button frame sits in the 70 dp column, and downloadLabel fills it, so
        // the label's background colour is the colour the button shows.
        this.buttonFrame.setWidthDp(45);
        this.buttonFrame.setHeightDp(25);
        this.buttonFrame.setElevationDp(0);
        this.buttonFrame.setCornerRadius(15);
        this.buttonFrame.setCardElevation2(0); 
        this.downloadLabel.setGravity2(17);
        this.downloadLabel.setWidth(-1);
        this.downloadLabel.setHeight(-1);
        this.downloadLabel.setBackgroundColor4(-10304653);
        this.downloadLabel.setText2("下载");
        this.downloadLabel.setTextColor2(-1);
        this.downloadLabel.setTextSize2(14); 
        this.downloadLabel.setItalic(true); 
        // infoRow's width is limited by the setToLeftOf rule that follows, which keeps it clear of
        // the 70 dp button column.
        this.infoRow.setWidth(-1); 
        this.infoRow.setHeight(-1);
        // 信息区位于 id 为 1 的按钮区左侧
        this.downloadButton.setToLeftOf(this.infoRow, 1);
        this.infoRow.setVertical(true);
        this.infoRow.setContentGravity(16);
        this.nameRow.setWidth(-1); 
        // Long app names are held to a single line, and the ellipsize mode decides where the cut
        // shows.
        this.appNameText.setSingleLine2(true);
        this.appNameText.setEllipsizeMode(2);
        this.appNameText.setText2("软件名称");
        this.appNameText.setItalic(true);
        this.appNameText.setTextSize2(16); 
        this.appNameText.setTextColor2(-16777216); 
        this.sizeRow.setWidth(-1);
        this.sizeRow.setHeightDp(25); 
        this.tagContainer.setHeight(-1);
        // The tag column is 40 dp and the tag frame 30 by 17 dp, leaving 10 dp before sizeText,
        // which takes the rest of the 25 dp row.
        this.tagContainer.setWidthDp(40); 
        this.tagContainer.setContentGravity(16); 
        this.tagFrame.setWidthDp(30);
        this.tagFrame.setHeightDp(17);
        this.tagFrame.setElevationDp(0);
        this.tagFrame.setCornerRadius(15);
        this.priceText.setWidth(-1); 
        this.priceText.setHeight(-1);
        this.priceText.setGravity2(17);
        this.priceText.setTextSize2(10);
        this.priceText.setText2("免费");
        this.priceText.setTextColor2(-1);
        this.priceText.setBackgroundColor4(-11053225);
        this.priceText.setItalic(true);
        this.sizeText.setWidth(-1);
        this.sizeText.setHeight(-1); 
        this.sizeText.setGravity2(16);
        this.sizeText.setTextSize2(10);
        this.sizeText.setItalic(true); 
        this.sizeText.setTextColor2(-8421505);
        // Size and view count share this one text field, as the sample string shows.
        this.sizeText.setText2("10.9 M /0浏览");
        this.infoSpacer.setWidth(-1);
        // infoSpacer is a 1 dp filler added last to infoRow, under the name and size rows.
        this.infoSpacer.setHeightDp(1);
        this.bottomSpacer.setWidth(-1);
        this.bottomSpacer.setHeightDp(5);  
        this.bottomSpacer.setVisible(false);
    }
}
