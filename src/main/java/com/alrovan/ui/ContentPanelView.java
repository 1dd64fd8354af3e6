/*
 * Builds a minimal screen in onInit. An absolute root at wrap-content height holds one full-width
 * linear layout placed at 0,0. That layout holds a single italic label at size 14, with padding
 * and margins around it.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
public class ContentPanelView extends LayoutScreen {

	/**
	 * onInit 中创建的组件对象
	 */
	public AbsoluteContainer rootLayout;
	public LinearContainer contentLayout;
	public TextComponent contentLabel;

	public ContentPanelView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// 创建组件对象
		rootLayout = new AbsoluteContainer(context);
		// The root is given to setLayout before any child is added, the same order the other
		// LayoutScreen views here use.
		setLayout(rootLayout);
		contentLayout = new LinearContainer(context);
		contentLabel = new TextComponent(context);

		// 组装
		rootLayout.setWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(LayoutParams.WRAP_CONTENT);
		rootLayout.addComponent(contentLayout);
		contentLayout.setWidth(LayoutParams.MATCH_PARENT);
		contentLayout.setHeight(LayoutParams.WRAP_CONTENT);
		rootLayout.setAbsoluteX(contentLayout, 0.0);
		rootLayout.setAbsoluteY(contentLayout, 0.0);
		contentLayout.addComponent(contentLabel);
		contentLabel.setText2("内容");
		contentLabel.setItalic(true);
		contentLabel.setTextSize2(14);
		// Padding 10 applies to the label's slot, while margins are set per side: 10 left and
		// right, 5 top and bottom, so the vertical gap is half the horizontal one.
		contentLayout.setChildPadding(contentLabel, 10);
		contentLayout.setChildMarginLeft(contentLabel, 10);
		contentLayout.setChildMarginRight(contentLabel, 10);
		contentLayout.setChildMarginTop(contentLabel, 5);
		contentLayout.setChildMarginBottom(contentLabel, 5);
		// Only the width is set; the label's height keeps the component default.
		contentLabel.setWidth(LayoutParams.MATCH_PARENT);

	}
}
