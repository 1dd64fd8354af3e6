/*
 * Screen layout built on a Context rather than an activity. A vertical content panel is pinned to
 * the origin of an absolute root and stacks an image, a title, a subtitle and two slogan labels.
 * All views are created in onInit; the constructor only passes the context on to LayoutScreen.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
public class WelcomeLayout extends LayoutScreen {
    public WelcomeLayout(Context context) {
        super(context);
    }

    /**
     * The view fields stay null until onInit runs. They are public; in this class logoImage gets
     * no image and subtitleLabel gets no text.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public ImageDisplayView logoImage;
    public TextComponent titleLabel;
    public TextComponent subtitleLabel;
    public TextComponent firstSloganLabel;
    public TextComponent secondSloganLabel;

    @Override
    public void onInit() {

        rootLayout = new AbsoluteContainer(context);
        setLayout(rootLayout);

        contentPanel = new LinearContainer(context);
        logoImage = new ImageDisplayView(context);
        titleLabel = new TextComponent(context);
        subtitleLabel = new TextComponent(context);
        firstSloganLabel = new TextComponent(context);
        secondSloganLabel = new TextComponent(context);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentPanel);

        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        // Placed at the root's origin, the content panel is the root's only child.
        rootLayout.setAbsoluteX(contentPanel, 0.0);
        rootLayout.setAbsoluteY(contentPanel, 0.0);
        contentPanel.setVertical(true);

        contentPanel.addComponent(logoImage);
        logoImage.setWidth(-1);
        logoImage.setHeight(-2);
        logoImage.setScaleTypeIndex(0);
        // The image gets left, right and top margins of 20. The slogan labels repeat the 20 side
        // margins, and only secondSloganLabel adds a bottom margin, which closes the column.
        contentPanel.setMarginLeft(logoImage, 20);
        contentPanel.setMarginRight(logoImage, 20);
        contentPanel.setMarginTop(logoImage, 20);

        contentPanel.addComponent(titleLabel);
        titleLabel.setWidth(-1);
        contentPanel.setChildGravity(titleLabel, 17);
        titleLabel.setGravity2(17);
        titleLabel.setText2("每天60秒读懂世界");
        titleLabel.setItalic(true);
        titleLabel.setTextSize2(18);
        contentPanel.setMarginTop(titleLabel, 5);

        contentPanel.addComponent(subtitleLabel);
        subtitleLabel.setGravity2(17);
        subtitleLabel.setWidth(-1);
        contentPanel.setMarginTop(subtitleLabel, 5);

        contentPanel.addComponent(firstSloganLabel);
        firstSloganLabel.setTextSize2(16);
        contentPanel.setMarginLeft(firstSloganLabel, 20);
        contentPanel.setMarginRight(firstSloganLabel, 20);
        contentPanel.setMarginTop(firstSloganLabel, 10);
        firstSloganLabel.setItalic(true);
        // Both slogan labels start with the same text 微语 and differ only in italic style.
        firstSloganLabel.setText2("微语");

        contentPanel.addComponent(secondSloganLabel);
        secondSloganLabel.setTextSize2(16);
        contentPanel.setMarginLeft(secondSloganLabel, 20);
        contentPanel.setMarginRight(secondSloganLabel, 20);
        contentPanel.setMarginTop(secondSloganLabel, 10);
        secondSloganLabel.setItalic(false);
        secondSloganLabel.setText2("微语");
        contentPanel.setMarginBottom(secondSloganLabel, 20);

    }
}
