/*
 * Builds a list card: a rounded card holding a title row above a body row, which has a round icon
 * on the left and two stacked labels on the right. onInit first creates every component, then
 * attaches each one to its parent and sizes and positions it, working from the outside in. The
 * public fields are null until onInit runs. The title and both labels get no text here, so callers
 * set it through the fields.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
public class CardPanel extends LayoutScreen{

	public CardPanel(Context context) {
		super(context);
	}
	/**
	 * Each of these is assigned exactly once, in onInit, and they form one tree: rootLayout >
	 * cardBox > imageView > contentBox, which holds titleRow and bodyBox.
	 */
	public AbsoluteContainer rootLayout;
	public LinearContainer cardBox;
	public CardContainer imageView;
	public LinearContainer contentBox;
	public LinearContainer titleRow;
	public TextComponent titleText;
	public LinearContainer bodyBox;
	public LinearContainer leftBox;
	public CardContainer thumbnail;
	public LinearContainer iconBox;
	public ImageDisplayView iconImage;
	public LinearContainer rightBox;
	public TextComponent titleLabel;
	public TextComponent subtitleLabel;
	
	
	@Override
	public void onInit() {
		rootLayout = new AbsoluteContainer(context);
		// The root is installed as the screen's layout before any child is attached to it.
		setLayout(rootLayout);
		
	cardBox = new LinearContainer(context);
	imageView = new CardContainer(context);
	contentBox = new LinearContainer(context);
	titleRow = new LinearContainer(context);
	titleText = new TextComponent(context);
	bodyBox = new LinearContainer(context);
	leftBox = new LinearContainer(context);
	thumbnail = new CardContainer(context);
	iconBox = new LinearContainer(context);
	iconImage = new ImageDisplayView(context);
	rightBox = new LinearContainer(context);
	titleLabel = new TextComponent(context);
	subtitleLabel = new TextComponent(context);
	
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-2);
	
		rootLayout.addComponent(cardBox);
		cardBox.setWidth(-1);
		cardBox.setHeight(-2);
			// The absolute container pins cardBox at offset (0, 0), its top-left corner.
			rootLayout.setAbsoluteX(cardBox, 0.0);
			rootLayout.setAbsoluteY(cardBox, 0.0);
	
		cardBox.addComponent(imageView);
		imageView.setWidth(-1);
		imageView.setHeight(-2);
			// A radius of 30 with elevation 0 gives rounded corners and no shadow.
			imageView.setCornerRadius(30);
			imageView.setCardElevation2(0);
				// Margins are set on the parent with the child as an argument, because the parent
				// container holds the child's layout settings.
				cardBox.setMarginLeft(imageView, 10);
				cardBox.setMarginTop(imageView, 10);
	
		imageView.addComponent(contentBox);
		contentBox.setWidth(-1);
		contentBox.setHeight(-2);
				// The ripple sits on contentBox, which fills the card, so touch feedback covers
				// the whole card surface.
				contentBox.setForegroundRipple(true);
			contentBox.setVertical(true);
	
		contentBox.addComponent(titleRow);
		titleRow.setWidth(-1);
		titleRow.setHeight(-2);
	
		titleRow.addComponent(titleText);
		titleRow.setMarginTop(titleText,0);
			titleText.setItalic(true);
			titleText.setTextSize2(16);
			// The offsets are 15 on the left and right, 10 on top and 5 below, which keeps the
			// title clear of the card's rounded edges.
			titleRow.setAlignLeftOf(titleText, 15);
				titleRow.setAlignTopOf(titleText, 10);
			titleRow.setAlignRightOf(titleText, 15);
				titleRow.setAlignBottomOf(titleText, 5);
			titleText.setWidth(-1);
	
		contentBox.addComponent(bodyBox);
		bodyBox.setWidth(-1);
			bodyBox.setHeightDp(60);
		bodyBox.setHeight(-2);
	
		bodyBox.addComponent(leftBox);
			// leftBox is a fixed 60 dp wide and centers its content. The 50 dp thumbnail therefore
			// has 5 dp of spare width on each side: (60 − 50) / 2 = 5.
			leftBox.setWidthDp(60);
		leftBox.setHeight(-2);
			leftBox.setContentGravity(Gravity.CENTER);
					bodyBox.setAlignLeftOf(leftBox, 10);
	
		leftBox.addComponent(thumbnail);
			thumbnail.setWidthDp(50);
			thumbnail.setHeightDp(50);
				thumbnail.setCornerRadius(50);
				thumbnail.setCardElevation2(0);
				leftBox.setMarginTop(thumbnail, 10);
	
		thumbnail.addComponent(iconBox);
		iconBox.setWidth(-1);
		iconBox.setHeight(-1);
			iconBox.setContentGravity(Gravity.CENTER);
	
		iconBox.addComponent(iconImage);
		iconImage.setWidth(-1);
		iconImage.setHeight(-1);
			iconImage.setImageResId(R.drawable.card_icon);
	
		bodyBox.addComponent(rightBox);
		// Weight 1.0 lets rightBox take whatever width is left in bodyBox after leftBox's fixed 60
		// dp.
		bodyBox.setChildWeight(rightBox, 1.0);
		rightBox.setWidth(-1);
		rightBox.setHeight(-1);
			rightBox.setVertical(true);
			// CENTER_VERTICAL places the two stacked labels in the vertical middle of the body
			// row, level with the icon.
			rightBox.setContentGravity(Gravity.CENTER_VERTICAL);
	
		rightBox.addComponent(titleLabel);
				rightBox.setAlignLeftOf(titleLabel, 10);
					rightBox.setAlignBottomOf(titleLabel, 5);
					rightBox.setAlignTopOf(titleLabel, 0);
				rightBox.setAlignRightOf(titleLabel, 15);
			titleLabel.setTextSize2(13);
	
		rightBox.addComponent(subtitleLabel);
				rightBox.setAlignLeftOf(subtitleLabel, 10);
				// The subtitle gets start and end offsets of 0 as well as left and right offsets
				// of 10 and 15. Its left and right offsets match the title label's, so the two
				// lines share the same inset.
				rightBox.setAlignStartOf(subtitleLabel, 0);
				rightBox.setAlignEndOf(subtitleLabel, 0);
				rightBox.setAlignRightOf(subtitleLabel, 15);
			subtitleLabel.setTextSize2(13);
	}
}
