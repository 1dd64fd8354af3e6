/*
 * Builds a reusable title card: a wrapped outer row holds a rounded card frame, whose inner row
 * carries a hidden icon and a single-line title. All fields stay null until onInit builds them, so
 * callers change the title or icon only after that.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * 对应图形界面的短视频卡片，整合了图标与标题的布局样式。
 */
public class ShortVideoCard extends LayoutScreen {

    public LinearContainer cardLayout;
    public CardContainer coverFrame;
    public LinearContainer infoLayout;
    public ImageDisplayView iconImage;
    public TextComponent titleLabel;

    public ShortVideoCard(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        setLayout(cardLayout = new LinearContainer(this.context));
        coverFrame = new CardContainer(this.context);
        infoLayout = new LinearContainer(this.context);
        iconImage = new ImageDisplayView(this.context);
        titleLabel = new TextComponent(this.context);
        cardLayout.setWidth(-2);
        cardLayout.setHeight(-2);
        cardLayout.addComponent(coverFrame);
        cardLayout.setMarginLeft(coverFrame, 10);
        cardLayout.setMarginTop(coverFrame, 5);
        cardLayout.setMarginBottom(coverFrame, 5);
        // Corner radius 100 with zero card elevation gives a flat rounded frame with no shadow.
        coverFrame.setCornerRadius(100);
        coverFrame.setCardElevation2(0);
        coverFrame.setBackgroundColor4(16777215);
        coverFrame.addComponent(infoLayout);
        infoLayout.setWidth(-1);
        infoLayout.setContentGravity(16);
        // The ripple sits on the inner row, so taps anywhere in the frame's content show feedback.
        infoLayout.setForegroundRipple(true);
        infoLayout.setHeight(-2);
        infoLayout.setElevation(0);
        infoLayout.addComponent(iconImage);
        iconImage.setWidthDp(18);
        iconImage.setHeightDp(18);
        infoLayout.setMarginLeft(iconImage, 10);
        iconImage.setImageResId(R.drawable.ic_short_video);
        // The icon is hidden, so only the title shows; the icon's own left margin of 10 is still
        // set on it.
        iconImage.setVisible(false);
        infoLayout.addComponent(titleLabel);
        titleLabel.setText2("小姐姐短视频");
        titleLabel.setItalic(false);
        titleLabel.setWidth(-1);
        titleLabel.setTextSize2(15);
        infoLayout.setMarginRight(titleLabel, 10);
        infoLayout.setMarginLeft(titleLabel, 10);
        // A single line with ellipsize mode 2 keeps long titles to one row at text size 15, with 6
        // above and below.
        titleLabel.setSingleLine2(true);
        titleLabel.setEllipsizeMode(2);
        titleLabel.setGravity2(0);
        infoLayout.setMarginTop(titleLabel, 6);
        infoLayout.setMarginBottom(titleLabel, 6);
    }

}
