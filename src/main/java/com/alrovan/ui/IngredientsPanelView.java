/*
 * Builds a full-height screen in onInit. An absolute root holds a vertical linear layout, which
 * holds a flat rounded card with wide margins. Inside the card, a vertical column stacks a heading
 * label, an adapter container, a second heading and a second adapter container. The headings get
 * fixed text here. The adapter containers are public fields, so callers can fill them after
 * onInit.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import app.ui.list.AdapterContainer;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
public class IngredientsPanelView extends LayoutScreen {

	/**
	 * onInit 中创建的组件对象
	 */
	public AbsoluteContainer rootLayout;
	public LinearContainer cardLayout;
	public CardContainer inputField;
	public LinearContainer contentLayout;
	public TextComponent materialLabel;
	public AdapterContainer materialDivider;
	public TextComponent practiceLabel;
	public AdapterContainer practiceDivider;

	public IngredientsPanelView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// 创建组件对象
		rootLayout = new AbsoluteContainer(context);
		// The root is attached as the screen layout before its children exist, so every later
		// addComponent builds under the registered root.
		setLayout(rootLayout);
		cardLayout = new LinearContainer(context);
		inputField = new CardContainer(context);
		contentLayout = new LinearContainer(context);
		materialLabel = new TextComponent(context);
		materialDivider = new AdapterContainer(context);
		practiceLabel = new TextComponent(context);
		practiceDivider = new AdapterContainer(context);

		// 组装
		rootLayout.setWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(LayoutParams.MATCH_PARENT);
		// Padding 0 on both the root and the card layout leaves the card's own margins as the only
		// space around it.
		rootLayout.setPaddingDp(0);
		rootLayout.addComponent(cardLayout);
		cardLayout.setWidth(LayoutParams.MATCH_PARENT);
		cardLayout.setHeight(LayoutParams.MATCH_PARENT);
		rootLayout.setAbsoluteX(cardLayout, 0.0);
		rootLayout.setAbsoluteY(cardLayout, 0.0);
		cardLayout.setVertical(true);
		cardLayout.setPaddingDp(0);
		cardLayout.setContentGravity(17);
		cardLayout.addComponent(inputField);
		inputField.setWidth(LayoutParams.MATCH_PARENT);
		// The card wraps its content, so its height grows with whatever the two adapter containers
		// end up holding.
		inputField.setHeight(LayoutParams.WRAP_CONTENT);
		inputField.setCornerRadius(25);
		inputField.setCardElevation2(0);
		// Margins are 20 on each side, 60 on top and 50 on bottom; of the 110 vertical total, the
		// top gets 5 more than an even 55/55 split.
		cardLayout.setChildMarginLeft(inputField, 20);
		cardLayout.setChildMarginRight(inputField, 20);
		cardLayout.setChildMarginTop(inputField, 60);
		cardLayout.setChildMarginBottom(inputField, 50);
		inputField.addComponent(contentLayout);
		contentLayout.setWidth(LayoutParams.MATCH_PARENT);
		contentLayout.setHeight(LayoutParams.MATCH_PARENT);
		contentLayout.setVertical(true);
		contentLayout.addComponent(materialLabel);
		materialLabel.setWidth(LayoutParams.MATCH_PARENT);
		// Margin 10 around each heading spaces it from the adapter container that follows it in
		// the vertical column.
		contentLayout.setChildMargin(materialLabel, 10);
		materialLabel.setText2("材料");
		materialLabel.setItalic(true);
		materialLabel.setTextSize2(18);
		contentLayout.addComponent(materialDivider);
		materialDivider.setWidth(LayoutParams.MATCH_PARENT);
		// Only this first adapter container gets an explicit WRAP_CONTENT height; the second one
		// below sets only its width.
		materialDivider.setHeight(LayoutParams.WRAP_CONTENT);
		contentLayout.addComponent(practiceLabel);
		practiceLabel.setWidth(LayoutParams.MATCH_PARENT);
		contentLayout.setChildMargin(practiceLabel, 10);
		practiceLabel.setText2("实践");
		practiceLabel.setItalic(true);
		practiceLabel.setTextSize2(18);
		contentLayout.addComponent(practiceDivider);
		practiceDivider.setWidth(LayoutParams.MATCH_PARENT);

	}
}
