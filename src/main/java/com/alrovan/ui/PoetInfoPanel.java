/*
 * Builds a rounded card that shows a name, a dynasty and a one-line description, stacked
 * vertically. Inside the card, a weighted nameBox takes the height that a fixed 45 dp quoteBox
 * leaves free. Each label is filled with fixed text here and stays reachable through its public
 * field so it can be replaced.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
public class PoetInfoPanel extends LayoutScreen{

	public PoetInfoPanel(Context context) {
		super(context);
	}
	public AbsoluteContainer rootLayout;
	public LinearContainer cardBox;
	public CardContainer portrait;
	public LinearContainer infoBox;
	public LinearContainer nameBox;
	public TextComponent nameLabel;
	public TextComponent dynastyLabel;
	public LinearContainer quoteBox;
	public TextComponent quoteLabel;
	
	@Override
	public void onInit() {
		rootLayout = new AbsoluteContainer(context);
		
		// The root must be the screen's layout before the child tree is attached beneath it.
		setLayout(rootLayout);
		
		cardBox = new LinearContainer(context);
		portrait = new CardContainer(context);
		infoBox = new LinearContainer(context);
		nameBox = new LinearContainer(context);
		nameLabel = new TextComponent(context);
		dynastyLabel = new TextComponent(context);
		quoteBox = new LinearContainer(context);
		quoteLabel = new TextComponent(context);
		
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-2);
		
		rootLayout.addComponent(cardBox);
		cardBox.setWidth(-1);
		// Passes -2 to setHeight rather than to the dp setter, so it is the wrap-content
		// constant here.
		cardBox.setHeight(-2);
		
		rootLayout.setAbsoluteX(cardBox, 0.0);
		rootLayout.setAbsoluteY(cardBox, 0.0);
		
		// The portrait card fills cardBox and sits 10 below cardBox's top edge.
		cardBox.addComponent(portrait);
		portrait.setWidth(-1);
		portrait.setHeight(-1);
		cardBox.setMarginTop(portrait, 10);
		portrait.setCornerRadius(25);
		 portrait.setCardElevation2(0);
		portrait.addComponent(infoBox);
		infoBox.setWidth(-1);
		infoBox.setHeightDp(200);
		infoBox.setContentGravity(Gravity.CENTER);
		infoBox.setVertical(true);
		infoBox.setHeight(-1);
		// The ripple on infoBox covers the whole inner area of the card.
		infoBox.setForegroundRipple(true);

		infoBox.addComponent(nameBox);
		nameBox.setWidth(-1);
		nameBox.setHeight(-1);
		// Weight 1 gives nameBox the height left after quoteBox's fixed 45 dp. For example, in a
		// 200 dp tall infoBox, nameBox gets 155 dp.
		infoBox.setChildWeight(nameBox,1);
		nameBox.setVertical(true);
		nameBox.setContentGravity(Gravity.CENTER);

		nameBox.addComponent(nameLabel);
		nameLabel.setText2("李白");
		nameLabel.setItalic(false);
		nameLabel.setTextSize2(20);
		nameBox.setAlignLeftOf(nameLabel, 0);
		nameBox.setMarginTop(nameLabel, 10);
		// setGravity2 centers the text inside the label, while the parent's alignment calls
		// position the label itself.
		nameLabel.setGravity2(Gravity.CENTER);
		
		nameBox.addComponent(dynastyLabel);
		// The dynasty label has a 20 right margin and left and right offsets of 10.
		nameBox.setMarginRight(dynastyLabel, 20);
		nameBox.setAlignLeftOf(dynastyLabel, 10);
		dynastyLabel.setText2("唐朝");
		dynastyLabel.setItalic(true);
		dynastyLabel.setTextSize2(18);
		nameBox.setAlignRightOf(dynastyLabel, 10);
		dynastyLabel.setGravity2(Gravity.CENTER);
		
		infoBox.addComponent(quoteBox);
		quoteBox.setWidth(-1);
		quoteBox.setHeightDp(45);
		quoteBox.setContentGravity(Gravity.CENTER);
		
		quoteBox.addComponent(quoteLabel);
		quoteLabel.setWidth(-1);
		quoteLabel.setText2("唐代著名诗人");
		// setChildGravity centers the label within quoteBox, and the next line centers the text
		// within the label, so both the view and its text are centered.
		quoteBox.setChildGravity(quoteLabel, Gravity.CENTER);
		quoteLabel.setGravity2(Gravity.CENTER);
		quoteLabel.setItalic(true);
		quoteLabel.setTextSize2(16);
		// Offsets of 10 on each side keep the full-width description off the card edges.
		quoteBox.setAlignRightOf(quoteLabel, 10);
		quoteBox.setAlignLeftOf(quoteLabel, 10);
	}
}
