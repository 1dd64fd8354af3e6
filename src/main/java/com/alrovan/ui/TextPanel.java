/*
 * Lays out one wrap-content row holding a single italic label with the initial text "Content". The
 * label is inset by 10 at each side and by 5 above and below, and has a 10 bottom margin.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.TextComponent;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
public class TextPanel extends LayoutScreen{

	public TextPanel(Context context) {
		super(context);
	}
	public AbsoluteContainer rootLayout;
	public LinearContainer contentBox;
	public TextComponent contentLabel;

	@Override
	public void onInit() {
		// The root becomes the screen's layout before contentBox is attached to it.
		rootLayout = new AbsoluteContainer(context);
		setLayout(rootLayout);
		
		contentBox = new LinearContainer(context);
		contentLabel = new TextComponent(context);
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-2);
		
		rootLayout.addComponent(contentBox);
		contentBox.setWidth(-1);
		contentBox.setHeight(-2);
		
		// The absolute root pins contentBox at its top-left corner.
		rootLayout.setAbsoluteX(contentBox, 0.0);
		rootLayout.setAbsoluteY(contentBox, 0.0);
		
		contentBox.addComponent(contentLabel);
		contentLabel.setText2("内容");
		contentLabel.setItalic(true);
		contentLabel.setTextSize2(14);
		contentBox.setMarginBottom(contentLabel, 10);
		contentBox.setAlignLeftOf(contentLabel, 10);
		contentBox.setAlignRightOf(contentLabel, 10);
		
		contentBox.setAlignTopOf(contentLabel, 5);
		contentBox.setAlignBottomOf(contentLabel, 5);
		// Full width, minus the side offsets, makes the label span the row rather than hug its
		// text.
		contentLabel.setWidth(-1);
		
	}
}
