/*
 * Builds a fixed card layout in onInit. A full-width absolute root holds a 200 dp container with a
 * rounded, zero-elevation card inside it. In the card, a vertical row holds a weighted image area
 * above a 45 dp footer carrying one italic label. The components are public fields, so callers can
 * reach them, such as to set the image or change the label, once onInit has run.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
public class ContentCardView extends LayoutScreen {

	/**
	 * onInit 中创建的组件对象
	 */
	public AbsoluteContainer rootLayout;
	public LinearContainer cardContainer;
	public CardContainer textInput;
	public LinearContainer contentRow;
	public LinearContainer contentFrame;
	public ImageDisplayView iconView;
	public LinearContainer footerRow;
	public TextComponent label;

	public ContentCardView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// 创建组件对象
		rootLayout = new AbsoluteContainer(context);
		// The root is registered as the screen layout right after creation, before its children
		// are built and configured.
		setLayout(rootLayout);
		cardContainer = new LinearContainer(context);
		textInput = new CardContainer(context);
		contentRow = new LinearContainer(context);
		contentFrame = new LinearContainer(context);
		iconView = new ImageDisplayView(context);
		footerRow = new LinearContainer(context);
		label = new TextComponent(context);

		// 组装
		rootLayout.setWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(LayoutParams.WRAP_CONTENT);
		rootLayout.addComponent(cardContainer);
		cardContainer.setWidth(LayoutParams.MATCH_PARENT);
		cardContainer.setHeightDp(200);
		rootLayout.setAbsoluteX(cardContainer, 0.0);
		rootLayout.setAbsoluteY(cardContainer, 0.0);
		cardContainer.addComponent(textInput);
		textInput.setWidth(LayoutParams.MATCH_PARENT);
		textInput.setHeight(LayoutParams.MATCH_PARENT);
		// Margin 10 goes on the card's slot inside cardContainer; the card itself is MATCH_PARENT,
		// so it fills whatever space that margin leaves.
		cardContainer.setChildMargin(textInput, 10);
		textInput.setCornerRadius(25);
		textInput.setCardElevation2(0);
		textInput.addComponent(contentRow);
		contentRow.setWidth(LayoutParams.MATCH_PARENT);
		// The setHeight(MATCH_PARENT) call a few lines below follows this 200 dp setting, so that
		// later call decides the row's final height.
		contentRow.setHeightDp(200);
		contentRow.setContentGravity(17);
		contentRow.setVertical(true);
		contentRow.setHeight(LayoutParams.MATCH_PARENT);
		contentRow.setForegroundRipple(true);
		contentRow.addComponent(contentFrame);
		contentFrame.setWidth(LayoutParams.MATCH_PARENT);
		contentFrame.setHeight(LayoutParams.MATCH_PARENT);
		// Weight 1.0 goes only to the image frame and not to the footer, so the frame is the child
		// meant to take the row's leftover height while the footer keeps its 45 dp.
		contentRow.setChildWeight(contentFrame, 1.0);
		contentFrame.addComponent(iconView);
		iconView.setWidth(LayoutParams.MATCH_PARENT);
		iconView.setHeight(LayoutParams.MATCH_PARENT);
		contentRow.addComponent(footerRow);
		footerRow.setWidth(LayoutParams.MATCH_PARENT);
		footerRow.setHeightDp(45);
		footerRow.setContentGravity(17);
		footerRow.addComponent(label);
		label.setWidth(LayoutParams.MATCH_PARENT);
		// The label text is fixed here; callers change it through the public label field after
		// onInit.
		label.setText2("酸辣粉");
		footerRow.setChildGravity(label, 17);
		label.setGravity2(17);
		label.setItalic(true);
		label.setTextSize2(16);

	}
}
