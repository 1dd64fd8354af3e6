/*
 * Builds the layout of a download page. The page has a file row with a small icon and a scrolling
 * file name, a progress label, a hidden size line, a download button and a large rounded panel at
 * the bottom. All content sits in one vertical contentLayout inside rootLayout, and the order of
 * the addComponent calls is the top-to-bottom order on screen. onInit creates, nests and
 * configures everything in a single pass. Texts and colours are initial values only, and the
 * progress label starts with no text.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LinearContainer;
import app.ui.list.LayoutScreen;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
/**
 * 下载页布局类 DownloadPageView
 */
public class DownloadPageView extends LayoutScreen {
    public LinearContainer rootLayout;
    public LinearContainer contentLayout;
    public LinearContainer topSpacer;
    public LinearContainer fileRow;
    public LinearContainer iconContainer;
    public CardContainer iconFrame;
    public ImageDisplayView iconImage;
    public TextComponent fileNameText;
    public LinearContainer fileSpacer;
    public LinearContainer progressRow;
    public TextComponent progressLabelContainer;
    public TextComponent sizeText;
    public LinearContainer bottomSpacer;
    public LinearContainer buttonRow;
    public CardContainer downloadButton;
    public TextComponent downloadButtonText;
    public LinearContainer footerContainer;
    public CardContainer footerButton;
    public LinearContainer footerButtonInner;

    public DownloadPageView(Context context) { super(context); }

    @Override
    public void onInit() {

        
        // 资源初始化
        rootLayout = new LinearContainer(context);
        // setLayout runs before any child is added, so rootLayout is registered as the screen's
        // layout and then filled.
        setLayout(this.rootLayout);
        contentLayout = new LinearContainer(context);
        topSpacer = new LinearContainer(context);
        fileRow = new LinearContainer(context);
        iconContainer = new LinearContainer(context);
        iconFrame = new CardContainer(context);
        iconImage = new ImageDisplayView(context);
        fileNameText = new TextComponent(context);
        fileSpacer = new LinearContainer(context);
        progressRow = new LinearContainer(context);
        progressLabelContainer = new TextComponent(context);
        sizeText = new TextComponent(context);
        bottomSpacer = new LinearContainer(context);
        buttonRow = new LinearContainer(context);
        downloadButton = new CardContainer(context);
        downloadButtonText = new TextComponent(context);
        footerContainer = new LinearContainer(context);
        footerButton = new CardContainer(context);
        footerButtonInner = new LinearContainer(context);
        
        // 布局层级构建
        this.rootLayout.addComponent(this.contentLayout);
        this.contentLayout.addComponent(this.topSpacer);
        this.contentLayout.addComponent(this.fileRow);
        this.fileRow.addComponent(this.iconContainer);
        this.iconContainer.addComponent(this.iconFrame);
        this.iconFrame.addComponent(this.iconImage);
        this.fileRow.addComponent(this.fileNameText);
        this.contentLayout.addComponent(this.fileSpacer);
        this.contentLayout.addComponent(this.progressRow);
        this.progressRow.addComponent(this.progressLabelContainer);
        // sizeText is added straight to contentLayout rather than inside progressRow, so it takes
        // its own line between progressRow and bottomSpacer.
        this.contentLayout.addComponent(this.sizeText);
        this.contentLayout.addComponent(this.bottomSpacer);
        this.contentLayout.addComponent(this.buttonRow);
        this.buttonRow.addComponent(this.downloadButton);
        this.downloadButton.addComponent(this.downloadButtonText);
        this.contentLayout.addComponent(this.footerContainer);
        this.footerContainer.addComponent(this.footerButton);
        this.footerButton.addComponent(this.footerButtonInner);
        
        // 属性配置及初始化
        // 根容器
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);
        this.rootLayout.setContentGravity(17);
        this.rootLayout.setPaddingLeftDp(0);
        this.rootLayout.setPaddingRightDp(0);
        
        // 内容容器
        this.contentLayout.setWidthDp(-1);
        this.contentLayout.setVertical(true);
        this.contentLayout.setWidth(-2);
        
        // 顶部间距
        this.topSpacer.setHeightDp(15);
        
        // 文件信息行
        this.fileRow.setWidth(-1);
        this.fileRow.setHeightDp(30);
        
        // 图标容器
        this.iconContainer.setHeight(-1);
        // The 40 dp icon column holds a 30 dp frame and a 30 dp image, leaving 10 dp of spare
        // width in the column.
        this.iconContainer.setWidthDp(40);
        this.iconContainer.setContentGravity(17);
        this.iconFrame.setWidthDp(30);
        this.iconFrame.setHeightDp(30);
        this.iconFrame.setCornerRadius(25);
        this.iconFrame.setCardElevation2(0);
        this.iconImage.setWidthDp(30);
        this.iconImage.setHeightDp(30);

        this.iconImage.setImageResId(R.drawable.ic_download);
        
        // 文件名文本
        this.fileNameText.setHeight(-1);
        // fileNameText takes the part of the 30 dp row beside the icon column.
        this.fileNameText.setWidth(-1);
        this.fileNameText.setGravity2(16);
        this.fileNameText.setSingleLine2(true);
        // The single-line setting, the ellipsize mode and the setMarquee call below work together,
        // so a long file name stays on this one 30 dp row.
        this.fileNameText.setEllipsizeMode(4);
        this.fileNameText.setTextSize2(16);
        this.fileNameText.setItalic(true);
        this.fileNameText.setText2("软件名称.apk");
        // The side margins are zero; the 10 dp side padding set after the marquee call is what
        // spaces the name from the icon and the edge.
        this.fileRow.setMarginLeftDp(this.fileNameText, 0);
        this.fileRow.setMarginRightDp(this.fileNameText, 0);
        
        // 跑马灯效果
        this.fileNameText.setMarquee(true); 
        this.fileNameText.setPaddingRightDp(10);
        this.fileNameText.setPaddingLeftDp(10);
        
        // 间距
        this.fileSpacer.setHeightDp(10);
        
        // 进度行
        this.progressRow.setWidth(-1);
        this.progressRow.setHeightDp(30);
        
        // 进度标签容器
        this.progressLabelContainer.setGravity2(17);
        this.progressLabelContainer.setWidth(-1);
        this.progressLabelContainer.setHeight(-1);
        // The progress label starts empty, and sizeText gets the same grey colour value so the two
        // lines match.
        this.progressLabelContainer.setTextColor2(-8684677);
        
        // 大小文本
        this.sizeText.setWidth(-1);
        this.sizeText.setTextColor2(-8684677);
        // sizeText starts hidden and gets no text or height here.
        this.sizeText.setVisible(false);
        
        // 底部间距
        this.bottomSpacer.setWidth(-1);
        this.bottomSpacer.setHeightDp(10);
        
        // 按钮行
        this.buttonRow.setWidth(-1);
        this.buttonRow.setHeightDp(50);
        this.buttonRow.setContentGravity(17);
        
        // 下载按钮
        this.downloadButton.setWidthDp(250);
        this.downloadButton.setHeightDp(35);
        this.downloadButton.setElevationDp(0);
        this.downloadButton.setCornerRadius(15);
        this.downloadButtonText.setWidth(-1);
        this.downloadButtonText.setHeight(-1);
        this.downloadButtonText.setGravity2(17);
        this.downloadButtonText.setText2("下载软件");
        this.downloadButtonText.setTextColor2(-16777216);
        // This is the same colour value that footerButtonInner uses below, so the button and the
        // bottom panel share one fill.
        this.downloadButtonText.setBackgroundColor4(-855310);
        
        // 底部容器
        this.footerContainer.setWidth(-1);
        // footerContainer is 200 dp high and footerButton 190 dp, leaving 10 dp; footerButtonInner
        // is a vertical container left empty here.
        this.footerContainer.setHeightDp(200);
        this.footerContainer.setContentGravity(17);
        
        // 底部按钮
        this.footerButton.setWidthDp(250);
        this.footerButton.setHeightDp(190);
        this.footerButton.setElevationDp(0);
        this.footerButton.setCornerRadius(15);
        this.footerButtonInner.setWidth(-1);
        this.footerButtonInner.setHeight(-1);
        this.footerButtonInner.setVertical(true);
        this.footerButtonInner.setBackgroundColor4(-855310);
    }
}
