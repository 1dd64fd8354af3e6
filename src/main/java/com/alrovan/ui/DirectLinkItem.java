/*
 * Builds a list row showing a title line above a smaller link line inside a rounded card. onInit
 * creates every component and nests them as root, card, content column, then a title row and a
 * link row holding one label each; onLayoutAdded then colours them from static fields on
 * SplashPage, so it depends on onInit having run and picks up whatever those fields hold at that
 * moment.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LayoutScreen;
import app.ui.list.ColorUtils;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.TextComponent;
/**
 * UI DirectLinkItem
 */
public class DirectLinkItem extends LayoutScreen
{
	public LinearContainer rootLayout;
	public CardContainer card;
	public LinearContainer contentColumn;
	public LinearContainer titleRow;
	public TextComponent titleLabel;
	public LinearContainer linkRow;
	public TextComponent linkLabel;

	public DirectLinkItem(Context context)
	{
		super(context);
	}

	@Override
	public void onInit()
	{
		rootLayout = new LinearContainer(context);
		setLayout(rootLayout);
		card = new CardContainer(context);
		contentColumn = new LinearContainer(context);
		titleRow = new LinearContainer(context);
		titleLabel = new TextComponent(context);
		linkRow = new LinearContainer(context);
		linkLabel = new TextComponent(context);
		rootLayout.setWidth(-1);
		rootLayout.setBackgroundColor4(16777215);
		rootLayout.setHeight(-2);
		rootLayout.addComponent(card);
		card.setWidth(-1);
		card.setHeightDp(45);
		rootLayout.setChildMarginLeft(card, 10);
		rootLayout.setChildMarginRight(card, 10);
		rootLayout.setChildMarginTop(card, 5);
		card.setCornerRadius(25);
		card.setCardElevation2(0);
		rootLayout.setChildMarginBottom(card, 5);
		card.addComponent(contentColumn);
		contentColumn.setWidth(-1);
		contentColumn.setHeight(-1);
		contentColumn.setVertical(true);
		contentColumn.addComponent(titleRow);
		titleRow.setWidth(-1);
		titleRow.setHeight(-1);
		titleRow.setVertical(true);
		titleRow.setContentGravity(80);
		// Weight 1.0 makes the title row take the height left after the link row's fixed 20 dp, so
		// of the card's 45 dp about 25 dp remain for the title.
		contentColumn.setChildWeight(titleRow, 1.0);
		titleRow.addComponent(titleLabel);
		titleRow.setChildMarginLeft(titleLabel, 10);
		titleRow.setChildMarginRight(titleLabel, 10);
		titleLabel.setWidth(-1);
		titleLabel.setText2("标题");
		titleLabel.setItalic(true);
		titleLabel.setTextSize2(14);
		titleLabel.setSingleLine2(true);
		contentColumn.addComponent(linkRow);
		linkRow.setWidth(-1);
		linkRow.setHeightDp(20);
		linkRow.setContentGravity(48);
		linkRow.addComponent(linkLabel);
		linkLabel.setWidth(-1);
		linkLabel.setHeight(-2);
		linkLabel.setGravity2(16);
		linkLabel.setText2("链接");
		linkLabel.setTextSize2(11);
		linkRow.setChildMarginLeft(linkLabel, 10);
		linkRow.setChildMarginRight(linkLabel, 10);
		linkLabel.setItalic(false);
		// Unlike the single-line title, the link label may wrap; its ellipsize mode governs text
		// that overflows the fixed 20 dp row.
		linkLabel.setSingleLine2(false);
		linkLabel.setEllipsizeMode(2);
	}

	@Override
	public void onLayoutAdded()
	{
		contentColumn.setBackgroundColor4(267666500);
		titleLabel.setTextColor2(SplashPage.counter5);
		// The link colour is counter3 darkened by 32 through ColorUtils, while the title takes
		// counter5 unchanged.
		linkLabel.setTextColor2(ColorUtils.darken(SplashPage.counter3,32));
	}
}
