/*
 * Shows one single-line, italic, scrolling label inside a card with fully rounded ends and no
 * shadow, so it appears as a badge. The card and its inner box both wrap their content, so the
 * badge grows with the label text plus the label's offsets.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
public class CirclePanel extends LayoutScreen{

	public CirclePanel(Context context) {
		super(context);
	}
	public AbsoluteContainer rootLayout;
	public LinearContainer frameBox;
	public CardContainer circleFrame;
	public LinearContainer innerBox;
	public TextComponent idLabel;
	
	@Override
	public void onInit() {
		rootLayout = new AbsoluteContainer(context);
		setLayout(rootLayout);
		
		frameBox = new LinearContainer(context);
		circleFrame = new CardContainer(context);
		innerBox = new LinearContainer(context);
		idLabel = new TextComponent(context);
		
		
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		
		rootLayout.addComponent(frameBox);
		rootLayout.setAbsoluteX(frameBox, 0.0);
		rootLayout.setAbsoluteY(frameBox, 0.0);
		
		frameBox.addComponent(circleFrame);
		// Wrap content on both axes lets the circular frame size itself to the label.
		circleFrame.setWidth(-2);
		circleFrame.setHeight(-2);
		// A radius of 360 rounds the card's ends, and elevation 0 removes its shadow.
		circleFrame.setCornerRadius(360);
		circleFrame.setCardElevation2(0);
		
		// The frame is inset from frameBox by 10 on each side and by 5 above and below.
		frameBox.setAlignLeftOf(circleFrame, 10);
		frameBox.setAlignRightOf(circleFrame, 10);
		frameBox.setAlignTopOf(circleFrame, 5);
		frameBox.setAlignBottomOf(circleFrame, 5);
		
		circleFrame.addComponent(innerBox);
		innerBox.setContentGravity(Gravity.CENTER);
		innerBox.setWidth(-2);
		innerBox.setHeight(-2);
		innerBox.setForegroundRipple(true);
		
		innerBox.addComponent(idLabel);
		innerBox.setAlignLeftOf(idLabel, 15);
		innerBox.setAlignRightOf(idLabel,15);
		innerBox.setAlignTopOf(idLabel, 7);
		innerBox.setAlignBottomOf(idLabel, 7);
		// This is the label's initial text, and callers can replace it through idLabel.
		idLabel.setText2("e9404575-0879-4b8f-9398-e179cb30dd67");
		idLabel.setItalic(true);
		// Marquee scrolling works only on single-line text, which these two calls enforce.
		idLabel.setLines2(1);
		idLabel.setSingleLine2(true);
		idLabel.setMarquee(true);
	}
	
}
