/*
 * Builds a centered rounded card holding a single-line title, a scrollable text area and a
 * right-hand row of two padded text buttons with ripple foregrounds. Only onInit is overridden: it
 * creates the components, nests them under rootLayout and sets sizes, margins, paddings and fixed
 * texts. hintText is given no text, no click listeners are set in this class, and, unlike the
 * other two views, no colors are applied.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ScrollContainer;
public class UpdateDialogView extends LayoutScreen
{
    public LinearContainer rootLayout;
    public CardContainer topSpacer;
    public LinearContainer cardLayout;
    public LinearContainer titleRow;
    public LinearContainer buttonRow;
    public LinearContainer hintRow;
    public TextComponent titleText;
    /**
     * Despite its name, progressBar is a ScrollContainer wrapping hintRow, not a progress
     * indicator.
     */
    public ScrollContainer progressBar;
    public TextComponent hintText;
    public TextComponent cancelButton;
    public TextComponent updateButton;

    public UpdateDialogView(Context context)
    {
        super(context);
    }

    @Override
    public void onInit()
    {
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);

        topSpacer = new CardContainer(context);
        cardLayout = new LinearContainer(context);

        titleRow = new LinearContainer(context);
        titleText = new TextComponent(context);

        progressBar = new ScrollContainer(context);

        hintRow = new LinearContainer(context);
        hintText = new TextComponent(context);

        buttonRow = new LinearContainer(context);
        cancelButton = new TextComponent(context);
        updateButton = new TextComponent(context);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(topSpacer);
        // Here the card is placed through setChildGravity on the root, not through the root's
        // content gravity.
        rootLayout.setChildGravity(topSpacer, 17);

        topSpacer.setWidth(-1);
        topSpacer.setHeight(-2);
        topSpacer.setCornerRadius(25);
        topSpacer.setCardElevation2(0);
        // The card fills the width less a margin of 30 on each side.
        rootLayout.setChildMarginLeft(topSpacer, 30);
        rootLayout.setChildMarginRight(topSpacer, 30);

        topSpacer.addComponent(cardLayout);
        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        cardLayout.setVertical(true);

        cardLayout.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeightDp(45);
        titleRow.setContentGravity(16);
        titleRow.setElevation(28);
        titleRow.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("\u53d1\u73b0\u65b0\u7248\u672c");
        titleText.setItalic(true);
        // The title is forced onto one line, so a long title does not wrap and make the 45 dp row
        // overflow.
        titleText.setSingleLine2(true);
        titleText.setTextSize2(18);
        titleRow.setChildMarginLeft(titleText, 10);

        // The hint text sits inside a ScrollContainer, so long hint text scrolls within the card
        // instead of pushing the button row down.
        cardLayout.addComponent(progressBar);
        progressBar.setWidth(-1);
        // Both the scroll area and hintRow size to their content, so an empty hintText leaves the
        // area with only its bottom margin of 10.
        progressBar.setHeight(-2);
        progressBar.addComponent(hintRow);
        hintRow.setWidth(-1);
        hintRow.setHeight(-2);
        hintRow.addComponent(hintText);
        hintRow.setChildMarginBottom(hintText, 10);
        hintText.setItalic(true);
        hintText.setTextSize2(15);

        cardLayout.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeightDp(45);
        buttonRow.setContentGravity(8388629);
        buttonRow.setElevation(37);
        buttonRow.addComponent(cancelButton);
        // Only cancelButton gets an explicit width and height; updateButton keeps whatever
        // defaults TextComponent has.
        cancelButton.setWidth(-2);
        cancelButton.setHeight(-2);
        cancelButton.setText2("\u53d6\u6d88");
        cancelButton.setItalic(true);
        buttonRow.setChildMarginRight(cancelButton, 20);
        cancelButton.setPaddingLeftDp(20);
        cancelButton.setPaddingRightDp(20);
        cancelButton.setPaddingTopDp(10);
        cancelButton.setPaddingBottomDp(10);
        cancelButton.setForegroundRipple(true);
        buttonRow.addComponent(updateButton);
        // Each button has a right margin of 20 plus 20 dp padding on each side, so the two texts
        // sit 60 apart from padding and margin combined.
        buttonRow.setChildMarginRight(updateButton, 20);
        updateButton.setText2("\u66f4\u65b0");
        updateButton.setPaddingTopDp(10);
        updateButton.setPaddingBottomDp(10);
        updateButton.setPaddingRightDp(20);
        updateButton.setPaddingLeftDp(20);
        updateButton.setForegroundRipple(true);
    }
}
