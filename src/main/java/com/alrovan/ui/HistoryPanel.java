/*
 * Builds a full-size panel with one rounded card inset from the panel's edges. The card holds a
 * vertical list with two italic headings, "Information" and "Historical events", each followed by
 * an AdapterContainer. The two containers are public fields, so their contents come from outside
 * this class.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.AdapterContainer;
public class HistoryPanel extends LayoutScreen{

	public HistoryPanel(Context context) {
		super(context);
	}
	public AbsoluteContainer rootLayout;
	public LinearContainer cardBox;
	public CardContainer coverImage;
	public LinearContainer listBox;
	public TextComponent infoLabel;
	public AdapterContainer arrowImage;
	public TextComponent eventLabel;
	public AdapterContainer chevronImage;
	
	
	@Override
	public void onInit() {
		rootLayout = new AbsoluteContainer(context);
		setLayout(rootLayout);
		
		cardBox = new LinearContainer(context);
		coverImage = new CardContainer(context);
		listBox = new LinearContainer(context);
		infoLabel = new TextComponent(context);
		arrowImage = new AdapterContainer(context);
		eventLabel = new TextComponent(context);
		chevronImage = new AdapterContainer(context);
		
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		// Zero padding on the root and on cardBox leaves the card's own offsets as the only
		// spacing.
		rootLayout.setPaddingDp(0);
		
		rootLayout.addComponent(cardBox);
		cardBox.setWidth(-1);
		cardBox.setHeight(-1);
		rootLayout.setAbsoluteX(cardBox, 0.0);
		rootLayout.setAbsoluteY(cardBox, 0.0);
		cardBox.setVertical(true);
		cardBox.setPaddingDp(0);
		// CENTER gravity centers the card within the full-height cardBox.
		cardBox.setContentGravity(Gravity.CENTER);
		
		cardBox.addComponent(coverImage);
		coverImage.setWidth(-1);
		coverImage.setHeight(-2);
		coverImage.setCornerRadius(25);
		coverImage.setCardElevation2(0);
		
		// The card is inset by 20 on the left and right, 60 on top and 50 at the bottom.
		cardBox.setAlignLeftOf(coverImage, 20);
		cardBox.setAlignRightOf(coverImage, 20);
		cardBox.setAlignTopOf(coverImage, 60);
		cardBox.setAlignBottomOf(coverImage, 50);
		
		coverImage.addComponent(listBox);
		listBox.setWidth(-1);
		listBox.setHeight(-1);
		listBox.setVertical(true);
		
		listBox.addComponent(infoLabel);
		infoLabel.setWidth(-1);
		listBox.setMarginTop(infoLabel, 10);
		infoLabel.setText2("信息");
		infoLabel.setItalic(true);
		infoLabel.setTextSize2(18);
		
		// The first list container spans the width and wraps its height, so it takes only the room
		// its content needs.
		listBox.addComponent(arrowImage);
		arrowImage.setWidth(-1);
		arrowImage.setHeight(-2);
		
		listBox.addComponent(eventLabel);
		listBox.setMarginTop(eventLabel, 10);
		eventLabel.setWidth(-1);
		eventLabel.setText2("历史事件");
		eventLabel.setItalic(true);
		eventLabel.setTextSize2(18);
		
		// For the second container only the width is set, so its height stays at the container's
		// default.
		listBox.addComponent(chevronImage);
		chevronImage.setWidth(-1);
		
	}
}
