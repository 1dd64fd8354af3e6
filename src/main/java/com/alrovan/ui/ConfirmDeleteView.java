/*
 * Builds a dialog-style screen: a rounded card holding a title row, a message row and a row with
 * two text buttons, all made of nested containers. onInit creates every component, links the tree
 * down from rootLayout and sets sizes, margins and fixed texts. onLayoutAdded then colors the card
 * and the texts from static values on SplashPage. Each component is kept in a public field, and no
 * click listeners are set anywhere in this class.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
public class ConfirmDeleteView extends LayoutScreen
{
    public LinearContainer rootLayout;
    /**
     * Despite its name, topSpacer is the rounded CardContainer that holds cardLayout, and it is
     * rootLayout's only child.
     */
    public CardContainer topSpacer;
    public LinearContainer cardLayout;
    public LinearContainer titleRow;
    public LinearContainer messageRow;
    public LinearContainer buttonRow;
    public LinearContainer buttonBar;
    /**
     * cancelSpacer and confirmSpacer are not gaps; each one centers one button inside its half of
     * buttonBar.
     */
    public LinearContainer cancelSpacer;
    public LinearContainer confirmSpacer;
    public TextComponent titleText;
    public TextComponent messageText;
    public TextComponent cancelButton;
    public TextComponent confirmButton;

    public ConfirmDeleteView(Context context)
    {
        super(context);
    }

    @Override
    public void onInit()
    {
        // All components are created before any is attached, and rootLayout is handed to setLayout
        // before it gets children.
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);

        topSpacer = new CardContainer(context);
        cardLayout = new LinearContainer(context);

        titleRow = new LinearContainer(context);
        titleText = new TextComponent(context);

        messageRow = new LinearContainer(context);
        messageText = new TextComponent(context);

        buttonRow = new LinearContainer(context);
        buttonBar = new LinearContainer(context);
        cancelSpacer = new LinearContainer(context);
        cancelButton = new TextComponent(context);
        confirmSpacer = new LinearContainer(context);
        confirmButton = new TextComponent(context);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setContentGravity(17);
        rootLayout.addComponent(topSpacer);

        topSpacer.setWidth(-1);
        topSpacer.setHeight(-2);
        topSpacer.setCornerRadius(30);
        // Margins are set through the parent with the child as argument, and each such call here
        // comes after that child's addComponent.
        rootLayout.setChildMarginBottom(topSpacer, 30);

        topSpacer.addComponent(cardLayout);
        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        cardLayout.setVertical(true);

        cardLayout.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeightDp(45);
        titleRow.setContentGravity(80);
        titleRow.addComponent(titleText);
        titleRow.setChildMarginLeft(titleText, 30);
        titleRow.setChildMarginRight(titleText, 20);
        titleRow.setChildMarginTop(titleText, 5);
        titleText.setText2("\u6e29\u99a8\u63d0\u793a");
        titleText.setItalic(true);
        titleText.setTextSize2(18);

        cardLayout.addComponent(messageRow);
        messageRow.setWidth(-1);
        messageRow.setHeight(-1);
        // messageRow is the only child of cardLayout given a weight; titleRow and buttonRow have a
        // fixed height of 45 dp.
        cardLayout.setChildWeight(messageRow, 1.0);
        messageRow.addComponent(messageText);
        messageRow.setChildMarginRight(messageText, 30);
        messageRow.setChildMarginLeft(messageText, 30);
        // All four sides are set to 30, left/right and start/end alike, so both naming schemes
        // give the same inset.
        messageRow.setChildMarginStart(messageText, 30);
        messageRow.setChildMarginEnd(messageText, 30);
        messageText.setItalic(false);
        messageText.setText2("\u4f60\u662f\u662f\u5426\u8981\u5220\u9664\u8be5\u6761\u7f51\u5740\uff1f");

        cardLayout.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeightDp(45);
        buttonRow.setContentGravity(8388629);
        buttonRow.addComponent(buttonBar);
        // A fixed 180 dp bar is split between two children that each have weight 1.0, so each
        // button's centering area gets 90 dp before the 10 dp padding.
        buttonBar.setWidthDp(180);
        buttonBar.setHeight(-1);
        buttonBar.addComponent(cancelSpacer);
        cancelSpacer.setWidth(-1);
        cancelSpacer.setHeight(-1);
        buttonBar.setChildWeight(cancelSpacer, 1.0);
        cancelSpacer.setContentGravity(17);
        cancelSpacer.addComponent(cancelButton);
        cancelButton.setText2("\u53d6\u6d88");
        cancelButton.setItalic(false);
        cancelButton.setPaddingDp(10);
        buttonBar.addComponent(confirmSpacer);
        confirmSpacer.setWidth(-1);
        confirmSpacer.setHeight(-1);
        buttonBar.setChildWeight(confirmSpacer, 1.0);
        confirmSpacer.setContentGravity(17);
        confirmSpacer.addComponent(confirmButton);
        confirmButton.setText2("\u786e\u5b9a");
        confirmButton.setItalic(true);
        confirmButton.setPaddingDp(10);
    }

    @Override
    public void onLayoutAdded()
    {
        // Colors are read from SplashPage each time this runs, not stored in this view.
        // confirmButton takes counter1 while the other texts share counter5.
        this.cardLayout.setBackgroundColor4(SplashPage.counter3);
        this.titleText.setTextColor2(SplashPage.counter5);
        this.messageText.setTextColor2(SplashPage.counter5);
        this.confirmButton.setTextColor2(SplashPage.counter1);
        this.cancelButton.setTextColor2(SplashPage.counter5);
    }
}
