package com.alrovan.ui;

import app.navigation.pager.NestedScrollWrapper;
import app.recycler.RecyclerView2;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.RelativeContainer;
/**
 * Tool home page. onInit builds the whole view tree in code: a title bar with three round action
 * buttons, then a scrolling column holding a summary card and seven collapsible tool-group cards.
 * Every child is a public field so other code can fill in text, lists and click handling after
 * init.
 */
public class ToolListPage extends LayoutScreen {
	
	//根布局
	public RelativeContainer rootLayout;

	@Override
	public void onInit() {
		// The root must be created and set as the page layout before any child is attached,
		// because every later addComponent call hangs off this tree.
		rootLayout = new RelativeContainer(context);
		this.setLayout(rootLayout);
		//初始化组件对象
		headerTitleView = new LinearContainer(context);
		headerPanel = new LinearContainer(context);
		hintText = new LinearContainer(context);
		headerIconView = new TextComponent(context);
		iconRow = new LinearContainer(context);
		iconBadge = new CardContainer(context);
		headerSectionLabel = new LinearContainer(context);
		badgeIcon = new ImageDisplayView(context);
		iconRow2 = new LinearContainer(context);
		iconBadge2 = new CardContainer(context);
		addToolButton = new LinearContainer(context);
		badgeIcon2 = new ImageDisplayView(context);
		countText = new LinearContainer(context);
		countSpinner = new CardContainer(context);
		countLabel = new LinearContainer(context);
		badgeIcon3 = new ImageDisplayView(context);
		contentLayout = new NestedScrollWrapper(context);
		contentText = new LinearContainer(context);
		contentHint = new LinearContainer(context);
		contentSpinner = new CardContainer(context);
		categoryPanel = new LinearContainer(context);
		categoryInner = new LinearContainer(context);
		categoryLabel = new TextComponent(context);
		categoryBody = new LinearContainer(context);
		categoryIcon = new ImageDisplayView(context);
		categoryRow = new LinearContainer(context);
		categoryItemBox = new LinearContainer(context);
		categoryItemText = new TextComponent(context);
		categoryItemSubtext = new TextComponent(context);
		categoryGrid = new LinearContainer(context);
		footerIconAlt = new TextComponent(context);
		footerTextIconFour = new TextComponent(context);
		headerText = new LinearContainer(context);
		emptyView = new CardContainer(context);
		headerLabel = new LinearContainer(context);
		dailyToolsPanel = new LinearContainer(context);
		dailyToolsRow = new LinearContainer(context);
		dailyToolsIcon = new ImageDisplayView(context);
		dailyToolsLabel = new TextComponent(context);
		dailyToolsArrow = new ImageDisplayView(context);
		dailyToolsDivider = new LinearContainer(context);
		dailyToolsSpacer = new RecyclerView2(context);
		footerSpinner = new CardContainer(context);
		footerLabel = new LinearContainer(context);
		footerHint = new LinearContainer(context);
		sideText = new LinearContainer(context);
		sideButton = new ImageDisplayView(context);
		sideIcon = new TextComponent(context);
		sideButtonAlt = new ImageDisplayView(context);
		sideLabel = new LinearContainer(context);
		recyclerView = new RecyclerView2(context);
		sideSpinner = new CardContainer(context);
		queryGroupHeader = new LinearContainer(context);
		queryToolsPanel = new LinearContainer(context);
		queryToolsRow = new LinearContainer(context);
		queryItemContainer = new ImageDisplayView(context);
		queryGroupIcon = new TextComponent(context);
		queryGroupContainer = new ImageDisplayView(context);
		queryGroupArrow = new LinearContainer(context);
		adapter = new RecyclerView2(context);
		sideSpinnerAlt = new CardContainer(context);
		bottomText = new LinearContainer(context);
		bottomHint = new LinearContainer(context);
		bottomLabel = new LinearContainer(context);
		bottomButton = new ImageDisplayView(context);
		bottomIcon = new TextComponent(context);
		bottomButtonAlt = new ImageDisplayView(context);
		bottomTitle = new LinearContainer(context);
		bottomImage = new RecyclerView2(context);
		bottomSpinner = new CardContainer(context);
		bottomTextAlt = new LinearContainer(context);
		bottomHintAlt = new LinearContainer(context);
		bottomLabelAlt = new LinearContainer(context);
		bottomButtonThird = new ImageDisplayView(context);
		bottomIconAlt = new TextComponent(context);
		bottomButtonFourth = new ImageDisplayView(context);
		bottomTitleAlt = new LinearContainer(context);
		bottomImageAlt = new RecyclerView2(context);
		bottomSpinnerAlt = new CardContainer(context);
		centerText = new LinearContainer(context);
		centerHint = new LinearContainer(context);
		centerLabel = new LinearContainer(context);
		centerButton = new ImageDisplayView(context);
		centerIcon = new TextComponent(context);
		centerButtonAlt = new ImageDisplayView(context);
		centerTitle = new LinearContainer(context);
		centerImage = new RecyclerView2(context);
		centerSpinner = new CardContainer(context);
		centerTextAlt = new LinearContainer(context);
		centerHintAlt = new LinearContainer(context);
		centerLabelAlt = new LinearContainer(context);
		centerButtonThird = new ImageDisplayView(context);
		centerIconAlt = new TextComponent(context);
		centerButtonFourth = new ImageDisplayView(context);
		centerTitleAlt = new LinearContainer(context);
		centerImageAlt = new RecyclerView2(context);
		centerSpinnerAlt = new CardContainer(context);
		dailyGroupHeader = new LinearContainer(context);
		dailyToolsToggle = new LinearContainer(context);
		listLabel = new LinearContainer(context);
		dailyItemContainer = new ImageDisplayView(context);
		dailyGroupIcon = new TextComponent(context);
		dailyGroupContainer = new ImageDisplayView(context);
		dailyGroupArrow = new LinearContainer(context);
		listImage = new RecyclerView2(context);
		
		// Following Android's LayoutParams convention, -1 means fill the parent and -2 means wrap
		// the content. The same two values are used throughout this method.
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		rootLayout.setId(333);
		//添加头部界面
		rootLayout.addComponent(headerTitleView);
		headerTitleView.setWidth(-1);
		headerTitleView.setHeight(-1);
		headerTitleView.setVertical(true);
		headerTitleView.addComponent(headerPanel);
		headerPanel.setWidth(-1);
		headerPanel.setHeightDp(55);
		headerPanel.addComponent(hintText);
		hintText.setWidth(-1);
		hintText.setHeight(-1);
		// A weight of 1.0 lets the title take whatever width the three fixed 55dp buttons leave.
		// Without it, the buttons could be pushed off the right edge.
		headerPanel.setChildWeight(hintText, 1.0);
		// 16 is Android's vertical-centre gravity value; 17 further down is full centre, and 80 is
		// bottom.
		hintText.setContentGravity(16);
		hintText.addComponent(headerIconView);
		headerIconView.setText2("Hui. Tools");
		headerIconView.setTextSize2(22);
		hintText.setChildMarginLeft(headerIconView, 10);
		headerIconView.setItalic(true);
		headerPanel.addComponent(iconRow);
		iconRow.setWidthDp(55);
		iconRow.setHeight(-1);
		iconRow.setContentGravity(17);
		// The first action button is laid out but hidden, so it keeps its place in the tree and
		// can be shown later without rebuilding the bar.
		iconRow.setVisible(false);
		iconRow.addComponent(iconBadge);
		iconBadge.setWidthDp(35);
		iconBadge.setHeightDp(35);
		// A radius of 360 is far larger than half of the 35dp size, so the card is drawn as a
		// circle.
		iconBadge.setCornerRadius(360);
		iconBadge.setCardElevation2(0);
		iconBadge.addComponent(headerSectionLabel);
		headerSectionLabel.setWidth(-1);
		headerSectionLabel.setHeight(-1);
		headerSectionLabel.setContentGravity(17);
		headerSectionLabel.addComponent(badgeIcon);
		// Width is first set to 0 and then to 25dp. The dp call comes last, so the icon's final
		// width is 25dp.
		badgeIcon.setWidth(0);
		badgeIcon.setWidthDp(25);
		badgeIcon.setHeightDp(25);
		badgeIcon.setImageResId(R.drawable.ic_header_action1);
		headerPanel.addComponent(iconRow2);
		iconRow2.setWidthDp(55);
		iconRow2.setHeight(-1);
		iconRow2.setContentGravity(17);
		iconRow2.addComponent(iconBadge2);
		iconBadge2.setWidthDp(35);
		iconBadge2.setHeightDp(35);
		iconBadge2.setCornerRadius(360);
		iconBadge2.setCardElevation2(0);
		iconBadge2.addComponent(addToolButton);
		addToolButton.setWidth(-1);
		addToolButton.setHeight(-1);
		addToolButton.setContentGravity(17);
		addToolButton.addComponent(badgeIcon2);
		badgeIcon2.setWidth(0);
		badgeIcon2.setWidthDp(25);
		badgeIcon2.setHeightDp(25);
		badgeIcon2.setImageResId(R.drawable.ic_header_action2);
		headerPanel.addComponent(countText);
		countText.setWidthDp(55);
		countText.setHeight(-1);
		countText.setContentGravity(17);
		countText.addComponent(countSpinner);
		countSpinner.setWidthDp(35);
		countSpinner.setHeightDp(35);
		countSpinner.setCornerRadius(360);
		countSpinner.setCardElevation2(0);
		countSpinner.addComponent(countLabel);
		countLabel.setWidth(-1);
		countLabel.setHeight(-1);
		countLabel.setContentGravity(17);
		countLabel.addComponent(badgeIcon3);
		badgeIcon3.setWidth(0);
		badgeIcon3.setWidthDp(25);
		badgeIcon3.setHeightDp(25);
		badgeIcon3.setImageResId(R.drawable.ic_header_action3);
		headerTitleView.addComponent(contentLayout);
		contentLayout.setWidth(-1);
		contentLayout.setHeight(-1);
		// With fill-viewport off, the scrolling child keeps its own measured height instead of
		// being stretched to the viewport.
		contentLayout.setFillViewport2(false);
		contentLayout.addComponent(contentText);
		contentText.setVertical(true);
		contentText.setWidth(-1);
		contentText.setHeight(-1);
		contentText.addComponent(contentHint);
		contentHint.setWidth(-1);
		// The height is set to 0dp and then to wrap content. The wrap setting is the last one
		// applied, so the summary card grows with its contents.
		contentHint.setHeightDp(0);
		contentHint.setHeight(-2);
		contentHint.addComponent(contentSpinner);
		contentSpinner.setWidth(-1);
		contentSpinner.setHeight(-1);
		contentSpinner.setCornerRadius(25);
		contentSpinner.setCardElevation2(0);
		// This 10dp margin, and the 25 corner radius on the card, match the group cards below so
		// the whole column lines up.
		contentHint.setChildMargin(contentSpinner, 10);
		contentSpinner.addComponent(categoryPanel);
		categoryPanel.setWidth(-1);
		categoryPanel.setHeight(-1);
		categoryPanel.setVertical(true);
		categoryPanel.addComponent(categoryInner);
		categoryInner.setWidth(-1);
		categoryInner.setHeightDp(35);
		// The summary card's text has no value here; categoryLabel, categoryItemText,
		// categoryItemSubtext and the two footer labels are left empty for other code to fill.
		categoryPanel.setChildMarginLeft(categoryInner, 10);
		categoryInner.setContentGravity(16);
		categoryInner.addComponent(categoryLabel);
		categoryLabel.setItalic(true);
		categoryLabel.setTextSize2(15);
		categoryPanel.addComponent(categoryBody);
		categoryBody.setWidth(-1);
		categoryBody.setHeightDp(50);
		categoryPanel.setChildMargin(categoryBody, 10);
		categoryBody.addComponent(categoryIcon);
		categoryIcon.setHeight(-1);
		categoryIcon.setWidthDp(50);
		categoryBody.setChildMargin(categoryIcon, 0);
		categoryBody.addComponent(categoryRow);
		categoryRow.setWidth(-1);
		categoryRow.setHeight(-1);
		categoryRow.setVertical(true);
		// Weight 1.0 lets the text column fill the space beside the fixed 50dp icon.
		categoryBody.setChildWeight(categoryRow, 1.0);
		categoryBody.setChildMarginLeft(categoryRow, 10);
		categoryRow.addComponent(categoryItemBox);
		categoryItemBox.setWidth(-1);
		categoryItemBox.setHeight(-2);
		categoryItemBox.addComponent(categoryItemText);
		// The main text takes the spare row width, which pushes the subtext to the right end of
		// the same row.
		categoryItemBox.setChildWeight(categoryItemText, 1.0);
		categoryItemText.setItalic(true);
		categoryItemText.setTextSize2(18);
		categoryItemBox.addComponent(categoryItemSubtext);
		categoryItemSubtext.setTextSize2(12);
		categoryRow.addComponent(categoryGrid);
		categoryGrid.setWidth(-1);
		categoryGrid.setHeight(-1);
		// Bottom gravity, both for this row and inside it, keeps the two small labels on the lower
		// edge of the 50dp body, under the title line.
		categoryRow.setChildGravity(categoryGrid, 80);
		categoryGrid.setContentGravity(80);
		categoryGrid.addComponent(footerIconAlt);
		footerIconAlt.setTextSize2(12);
		categoryGrid.setChildWeight(footerIconAlt, 1.0);
		categoryGrid.addComponent(footerTextIconFour);
		footerTextIconFour.setTextSize2(12);
		//工具分类卡片列表
		contentText.addComponent(headerText);
		headerText.setWidth(-1);
		headerText.setHeight(-1);
		headerText.setVertical(true);
		headerText.addComponent(emptyView);
		emptyView.setWidth(-1);
		emptyView.setHeight(-2);
		headerText.setChildMargin(emptyView, 10);
		emptyView.setCornerRadius(25);
		emptyView.setCardElevation2(0);
		// The first four cards get the ids 1 to 4. These ids are the only thing in this file that
		// tells those cards apart, so code that finds cards by id relies on these values staying
		// as they are.
		emptyView.setId(1);
		emptyView.addComponent(headerLabel);
		headerLabel.setWidth(-1);
		headerLabel.setHeight(-1);
		headerLabel.setVertical(true);
		headerLabel.setId(1);
		headerLabel.addComponent(dailyToolsPanel);
		dailyToolsPanel.setWidth(-1);
		dailyToolsPanel.setHeightDp(55);
		dailyToolsPanel.setContentGravity(16);
		// The ripple gives touch feedback on the clickable header. The system-tools header below
		// turns it off, so it shows no ripple when pressed.
		dailyToolsPanel.setForegroundRipple(true);
		dailyToolsPanel.addComponent(dailyToolsRow);
		dailyToolsRow.setWidthDp(55);
		dailyToolsRow.setHeight(-1);
		dailyToolsRow.setContentGravity(17);
		dailyToolsRow.addComponent(dailyToolsIcon);
		dailyToolsIcon.setWidthDp(25);
		dailyToolsIcon.setHeightDp(25);
		dailyToolsIcon.setImageResId(R.drawable.ic_daily_tools);
		dailyToolsPanel.addComponent(dailyToolsLabel);
		dailyToolsLabel.setWidth(-1);
		// The title takes the width between the 55dp icon cell and the arrow, so the arrow stays
		// at the right end even with long titles.
		dailyToolsPanel.setChildWeight(dailyToolsLabel, 1.0);
		dailyToolsLabel.setTextSize2(20);
		dailyToolsLabel.setText2("日常工具");
		dailyToolsPanel.setChildMarginLeft(dailyToolsLabel, 5);
		dailyToolsLabel.setItalic(true);
		dailyToolsPanel.addComponent(dailyToolsArrow);
		dailyToolsArrow.setWidth(0);
		dailyToolsArrow.setWidthDp(18);
		dailyToolsArrow.setHeightDp(18);
		dailyToolsPanel.setChildMarginRight(dailyToolsArrow, 10);
		dailyToolsArrow.setImageResId(R.drawable.ic_daily_tools_arrow);
		headerLabel.addComponent(dailyToolsDivider);
		dailyToolsDivider.setWidth(-1);
		dailyToolsDivider.setHeight(-2);
		// The list starts collapsed. Whatever code toggles this group has to make this container
		// visible to show the items.
		dailyToolsDivider.setVisible(false);
		dailyToolsDivider.setVertical(true);
		// The list's height wraps its content. Inside the scrolling column, that lets the column
		// scroll over every item instead of the list scrolling on its own.
		dailyToolsDivider.addComponent(dailyToolsSpacer);
		dailyToolsSpacer.setWidth(-1);
		dailyToolsSpacer.setHeight(-2);
		headerText.addComponent(footerSpinner);
		footerSpinner.setWidth(-1);
		footerSpinner.setHeight(-2);
		headerText.setChildMargin(footerSpinner, 10);
		footerSpinner.setCornerRadius(25);
		footerSpinner.setCardElevation2(0);
		footerSpinner.setId(2);
		footerSpinner.addComponent(footerLabel);
		footerLabel.setWidth(-1);
		footerLabel.setHeight(-1);
		footerLabel.setVertical(true);
		footerLabel.addComponent(footerHint);
		footerHint.setWidth(-1);
		footerHint.setHeightDp(55);
		footerHint.setContentGravity(16);
		// Unlike the other group headers, this one has ripple feedback turned off.
		footerHint.setForegroundRipple(false);
		footerHint.addComponent(sideText);
		sideText.setWidthDp(55);
		sideText.setHeight(-1);
		sideText.setContentGravity(17);
		sideText.addComponent(sideButton);
		// The height is first set to fill the parent and then to 25dp. The 25dp call comes later.
		sideButton.setHeight(-1);
		sideButton.setWidthDp(25);
		sideText.setChildMargin(sideButton, 0);
		sideButton.setHeightDp(25);
		sideButton.setImageResId(R.drawable.ic_system_tools);
		footerHint.addComponent(sideIcon);
		sideIcon.setWidth(-1);
		footerHint.setChildWeight(sideIcon, 1.0);
		sideIcon.setTextSize2(20);
		sideIcon.setText2("系统工具");
		footerHint.setChildMarginLeft(sideIcon, 5);
		sideIcon.setItalic(true);
		footerHint.addComponent(sideButtonAlt);
		sideButtonAlt.setWidth(0);
		sideButtonAlt.setWidthDp(18);
		sideButtonAlt.setHeightDp(18);
		footerHint.setChildMarginRight(sideButtonAlt, 10);
		sideButtonAlt.setImageResId(R.drawable.ic_system_tools_arrow);
		footerLabel.addComponent(sideLabel);
		sideLabel.setWidth(-1);
		sideLabel.setHeight(-2);
		// The system-tools list also starts hidden.
		sideLabel.setVisible(false);
		sideLabel.addComponent(recyclerView);
		recyclerView.setWidth(-1);
		recyclerView.setHeight(-2);
		headerText.addComponent(sideSpinner);
		sideSpinner.setWidth(-1);
		sideSpinner.setHeight(-2);
		headerText.setChildMargin(sideSpinner, 10);
		sideSpinner.setCornerRadius(25);
		sideSpinner.setCardElevation2(0);
		sideSpinner.setId(3);
		sideSpinner.addComponent(queryGroupHeader);
		queryGroupHeader.setWidth(-1);
		queryGroupHeader.setHeight(-2);
		queryGroupHeader.setVertical(true);
		queryGroupHeader.addComponent(queryToolsPanel);
		queryToolsPanel.setWidth(-1);
		queryToolsPanel.setHeightDp(55);
		queryToolsPanel.setContentGravity(16);
		queryToolsPanel.setForegroundRipple(true);
		queryToolsPanel.addComponent(queryToolsRow);
		queryToolsRow.setWidthDp(55);
		queryToolsRow.setHeight(-1);
		queryToolsRow.setContentGravity(17);
		queryToolsRow.addComponent(queryItemContainer);
		queryItemContainer.setHeight(-1);
		queryItemContainer.setWidthDp(25);
		queryItemContainer.setHeightDp(25);
		queryItemContainer.setImageResId(R.drawable.ic_query_tools);
		queryToolsPanel.addComponent(queryGroupIcon);
		queryGroupIcon.setWidth(-1);
		queryToolsPanel.setChildWeight(queryGroupIcon, 1.0);
		queryGroupIcon.setTextSize2(20);
		queryGroupIcon.setText2("查询工具");
		queryToolsPanel.setChildMarginLeft(queryGroupIcon, 5);
		queryGroupIcon.setItalic(true);
		queryToolsPanel.addComponent(queryGroupContainer);
		queryGroupContainer.setWidth(0);
		queryGroupContainer.setWidthDp(18);
		queryGroupContainer.setHeightDp(18);
		queryToolsPanel.setChildMarginRight(queryGroupContainer, 10);
		queryGroupContainer.setImageResId(R.drawable.ic_query_tools_arrow);
		queryGroupHeader.addComponent(queryGroupArrow);
		// Here visibility is set before the size. The container ends up the same as the others:
		// full width, wrapping, and hidden.
		queryGroupArrow.setVisible(false);
		queryGroupArrow.setHeight(-2);
		queryGroupArrow.setWidth(-1);
		queryGroupArrow.addComponent(adapter);
		adapter.setWidth(-1);
		adapter.setHeight(-2);
		headerText.addComponent(sideSpinnerAlt);
		sideSpinnerAlt.setWidth(-1);
		sideSpinnerAlt.setHeight(-2);
		headerText.setChildMargin(sideSpinnerAlt, 10);
		sideSpinnerAlt.setCornerRadius(25);
		sideSpinnerAlt.setCardElevation2(0);
		sideSpinnerAlt.setId(4);
		sideSpinnerAlt.addComponent(bottomText);
		bottomText.setWidth(-1);
		bottomText.setHeight(-2);
		bottomText.setVertical(true);
		bottomText.addComponent(bottomHint);
		bottomHint.setWidth(-1);
		bottomHint.setHeightDp(55);
		bottomHint.setContentGravity(16);
		bottomHint.setForegroundRipple(true);
		bottomHint.addComponent(bottomLabel);
		bottomLabel.setWidthDp(55);
		bottomLabel.setHeight(-1);
		bottomLabel.setContentGravity(17);
		bottomLabel.addComponent(bottomButton);
		// setHeight(25) is a raw value, not dp. The later setHeightDp(25) call is the last one
		// applied to the height. The same order is used for the other group icons below.
		bottomButton.setHeight(25);
		bottomButton.setWidthDp(25);
		bottomButton.setImageResId(R.drawable.ic_dev_tools);
		// Scale type 3 is passed through as a plain number. It is the same for each of the five
		// lower group icons.
		bottomButton.setScaleType(3);
		bottomButton.setHeightDp(25);
		bottomHint.addComponent(bottomIcon);
		bottomIcon.setWidth(-1);
		bottomHint.setChildWeight(bottomIcon, 1.0);
		bottomIcon.setTextSize2(20);
		bottomIcon.setText2("开发工具");
		bottomHint.setChildMarginLeft(bottomIcon, 5);
		bottomIcon.setItalic(true);
		bottomHint.addComponent(bottomButtonAlt);
		bottomButtonAlt.setWidth(0);
		bottomButtonAlt.setWidthDp(18);
		bottomButtonAlt.setHeightDp(18);
		bottomHint.setChildMarginRight(bottomButtonAlt, 10);
		bottomButtonAlt.setImageResId(R.drawable.ic_dev_tools_arrow);
		bottomText.addComponent(bottomTitle);
		// This container gets no size of its own, unlike the upper groups, so it keeps whatever
		// default size LinearContainer has.
		bottomTitle.setVisible(false);
		bottomTitle.addComponent(bottomImage);
		bottomImage.setWidth(-1);
		bottomImage.setHeight(-2);
		// From this card on, the cards get no id, so they cannot be found by the ids 1 to 4.
		headerText.addComponent(bottomSpinner);
		bottomSpinner.setWidth(-1);
		bottomSpinner.setHeight(-2);
		bottomSpinner.setCornerRadius(25);
		bottomSpinner.setCardElevation2(0);
		// In these lower cards the margin is set after the corner radius. The spacing is the same
		// 10dp as in the cards above.
		headerText.setChildMargin(bottomSpinner, 10);
		bottomSpinner.addComponent(bottomTextAlt);
		bottomTextAlt.setWidth(-1);
		bottomTextAlt.setHeight(-2);
		bottomTextAlt.setVertical(true);
		bottomTextAlt.addComponent(bottomHintAlt);
		bottomHintAlt.setWidth(-1);
		bottomHintAlt.setHeightDp(55);
		bottomHintAlt.setContentGravity(16);
		bottomHintAlt.setForegroundRipple(true);
		bottomHintAlt.addComponent(bottomLabelAlt);
		bottomLabelAlt.setWidthDp(55);
		bottomLabelAlt.setHeight(-1);
		bottomLabelAlt.setContentGravity(17);
		bottomLabelAlt.addComponent(bottomButtonThird);
		bottomButtonThird.setHeight(25);
		bottomButtonThird.setWidthDp(25);
		bottomButtonThird.setImageResId(R.drawable.ic_life_tools);
		bottomButtonThird.setScaleType(3);
		bottomButtonThird.setHeightDp(25);
		bottomHintAlt.addComponent(bottomIconAlt);
		bottomIconAlt.setWidth(-1);
		bottomHintAlt.setChildWeight(bottomIconAlt, 1.0);
		bottomIconAlt.setTextSize2(20);
		bottomIconAlt.setText2("生活工具");
		bottomHintAlt.setChildMarginLeft(bottomIconAlt, 5);
		bottomIconAlt.setItalic(true);
		bottomHintAlt.addComponent(bottomButtonFourth);
		bottomButtonFourth.setWidth(0);
		bottomButtonFourth.setWidthDp(18);
		bottomButtonFourth.setHeightDp(18);
		bottomHintAlt.setChildMarginRight(bottomButtonFourth, 10);
		bottomButtonFourth.setImageResId(R.drawable.ic_life_tools_arrow);
		bottomTextAlt.addComponent(bottomTitleAlt);
		// The life-tools list starts hidden, like the other groups.
		bottomTitleAlt.setVisible(false);
		bottomTitleAlt.addComponent(bottomImageAlt);
		bottomImageAlt.setWidth(-1);
		bottomImageAlt.setHeight(-2);
		headerText.addComponent(bottomSpinnerAlt);
		bottomSpinnerAlt.setWidth(-1);
		bottomSpinnerAlt.setHeight(-2);
		bottomSpinnerAlt.setCornerRadius(25);
		bottomSpinnerAlt.setCardElevation2(0);
		headerText.setChildMargin(bottomSpinnerAlt, 10);
		bottomSpinnerAlt.addComponent(centerText);
		centerText.setWidth(-1);
		centerText.setHeight(-2);
		centerText.setVertical(true);
		centerText.addComponent(centerHint);
		centerHint.setWidth(-1);
		centerHint.setHeightDp(55);
		centerHint.setContentGravity(16);
		centerHint.setForegroundRipple(true);
		centerHint.addComponent(centerLabel);
		centerLabel.setWidthDp(55);
		centerLabel.setHeight(-1);
		centerLabel.setContentGravity(17);
		centerLabel.addComponent(centerButton);
		centerButton.setHeight(25);
		centerButton.setWidthDp(25);
		centerButton.setImageResId(R.drawable.ic_image_tools);
		centerButton.setScaleType(3);
		centerButton.setHeightDp(25);
		centerHint.addComponent(centerIcon);
		centerIcon.setWidth(-1);
		centerHint.setChildWeight(centerIcon, 1.0);
		centerIcon.setTextSize2(20);
		centerIcon.setText2("图片工具");
		centerHint.setChildMarginLeft(centerIcon, 5);
		centerIcon.setItalic(true);
		centerHint.addComponent(centerButtonAlt);
		centerButtonAlt.setWidth(0);
		centerButtonAlt.setWidthDp(18);
		centerButtonAlt.setHeightDp(18);
		centerHint.setChildMarginRight(centerButtonAlt, 10);
		centerButtonAlt.setImageResId(R.drawable.ic_image_tools_arrow);
		centerText.addComponent(centerTitle);
		// The image-tools list starts hidden.
		centerTitle.setVisible(false);
		centerTitle.addComponent(centerImage);
		centerImage.setWidth(-1);
		centerImage.setHeight(-2);
		headerText.addComponent(centerSpinner);
		centerSpinner.setWidth(-1);
		centerSpinner.setHeight(-2);
		centerSpinner.setCornerRadius(25);
		centerSpinner.setCardElevation2(0);
		headerText.setChildMargin(centerSpinner, 10);
		centerSpinner.addComponent(centerTextAlt);
		centerTextAlt.setWidth(-1);
		centerTextAlt.setHeight(-2);
		centerTextAlt.setVertical(true);
		centerTextAlt.addComponent(centerHintAlt);
		centerHintAlt.setWidth(-1);
		centerHintAlt.setHeightDp(55);
		centerHintAlt.setContentGravity(16);
		centerHintAlt.setForegroundRipple(true);
		centerHintAlt.addComponent(centerLabelAlt);
		centerLabelAlt.setWidthDp(55);
		centerLabelAlt.setHeight(-1);
		centerLabelAlt.setContentGravity(17);
		centerLabelAlt.addComponent(centerButtonThird);
		centerButtonThird.setHeight(25);
		centerButtonThird.setWidthDp(25);
		centerButtonThird.setImageResId(R.drawable.ic_text_tools);
		centerButtonThird.setScaleType(3);
		centerButtonThird.setHeightDp(25);
		centerHintAlt.addComponent(centerIconAlt);
		centerIconAlt.setWidth(-1);
		centerHintAlt.setChildWeight(centerIconAlt, 1.0);
		centerIconAlt.setTextSize2(20);
		// The text-tools group follows the same header and hidden-list pattern as the groups
		// above.
		centerIconAlt.setText2("文字功能");
		centerHintAlt.setChildMarginLeft(centerIconAlt, 5);
		centerIconAlt.setItalic(true);
		centerHintAlt.addComponent(centerButtonFourth);
		centerButtonFourth.setWidth(0);
		centerButtonFourth.setWidthDp(18);
		centerButtonFourth.setHeightDp(18);
		centerHintAlt.setChildMarginRight(centerButtonFourth, 10);
		centerButtonFourth.setImageResId(R.drawable.ic_text_tools_arrow);
		centerTextAlt.addComponent(centerTitleAlt);
		// The text-tools list starts hidden.
		centerTitleAlt.setVisible(false);
		centerTitleAlt.addComponent(centerImageAlt);
		centerImageAlt.setWidth(-1);
		centerImageAlt.setHeight(-2);
		headerText.addComponent(centerSpinnerAlt);
		centerSpinnerAlt.setWidth(-1);
		centerSpinnerAlt.setHeight(-2);
		centerSpinnerAlt.setCornerRadius(25);
		centerSpinnerAlt.setCardElevation2(0);
		headerText.setChildMargin(centerSpinnerAlt, 10);
		// The last card is the other-functions group. Its fields use daily and list names, but it
		// is a separate card from the daily-tools card at the top.
		centerSpinnerAlt.addComponent(dailyGroupHeader);
		dailyGroupHeader.setWidth(-1);
		dailyGroupHeader.setHeight(-2);
		dailyGroupHeader.setVertical(true);
		dailyGroupHeader.addComponent(dailyToolsToggle);
		dailyToolsToggle.setWidth(-1);
		dailyToolsToggle.setHeightDp(55);
		dailyToolsToggle.setContentGravity(16);
		dailyToolsToggle.setForegroundRipple(true);
		dailyToolsToggle.addComponent(listLabel);
		listLabel.setWidthDp(55);
		listLabel.setHeight(-1);
		listLabel.setContentGravity(17);
		listLabel.addComponent(dailyItemContainer);
		dailyItemContainer.setHeight(25);
		dailyItemContainer.setWidthDp(25);
		dailyItemContainer.setImageResId(R.drawable.ic_other_tools);
		dailyItemContainer.setScaleType(3);
		dailyItemContainer.setHeightDp(25);
		dailyToolsToggle.addComponent(dailyGroupIcon);
		dailyGroupIcon.setWidth(-1);
		dailyToolsToggle.setChildWeight(dailyGroupIcon, 1.0);
		dailyGroupIcon.setTextSize2(20);
		dailyGroupIcon.setText2("其它功能");
		dailyToolsToggle.setChildMarginLeft(dailyGroupIcon, 5);
		dailyGroupIcon.setItalic(true);
		dailyToolsToggle.addComponent(dailyGroupContainer);
		dailyGroupContainer.setWidth(0);
		dailyGroupContainer.setWidthDp(18);
		dailyGroupContainer.setHeightDp(18);
		dailyToolsToggle.setChildMarginRight(dailyGroupContainer, 10);
		dailyGroupContainer.setImageResId(R.drawable.ic_other_tools_arrow);
		dailyGroupHeader.addComponent(dailyGroupArrow);
		// The other-functions list starts hidden, and its container gets no explicit size.
		dailyGroupArrow.setVisible(false);
		dailyGroupArrow.addComponent(listImage);
		listImage.setWidth(-1);
		listImage.setHeight(-2);
	}

	public LinearContainer headerTitleView;

	public LinearContainer headerPanel;

	public LinearContainer hintText;

	public TextComponent headerIconView;

	public LinearContainer iconRow;

	public CardContainer iconBadge;

	public LinearContainer headerSectionLabel;

	public ImageDisplayView badgeIcon;

	public LinearContainer iconRow2;

	public CardContainer iconBadge2;

	public LinearContainer addToolButton;

	public ImageDisplayView badgeIcon2;

	public LinearContainer countText;

	public CardContainer countSpinner;

	public LinearContainer countLabel;

	public ImageDisplayView badgeIcon3;

	public NestedScrollWrapper contentLayout;

	public LinearContainer contentText;

	public LinearContainer contentHint;

	public CardContainer contentSpinner;

	public LinearContainer categoryPanel;

	public LinearContainer categoryInner;

	public TextComponent categoryLabel;

	public LinearContainer categoryBody;

	public ImageDisplayView categoryIcon;

	public LinearContainer categoryRow;

	public LinearContainer categoryItemBox;

	public TextComponent categoryItemText;

	public TextComponent categoryItemSubtext;

	public LinearContainer categoryGrid;

	public TextComponent footerIconAlt;

	public TextComponent footerTextIconFour;

	public LinearContainer headerText;

	public CardContainer emptyView;

	public LinearContainer headerLabel;

	public LinearContainer dailyToolsPanel;

	public LinearContainer dailyToolsRow;

	public ImageDisplayView dailyToolsIcon;

	public TextComponent dailyToolsLabel;

	public ImageDisplayView dailyToolsArrow;

	public LinearContainer dailyToolsDivider;

	public RecyclerView2 dailyToolsSpacer;

	public CardContainer footerSpinner;

	public LinearContainer footerLabel;

	public LinearContainer footerHint;

	public LinearContainer sideText;

	public ImageDisplayView sideButton;

	public TextComponent sideIcon;

	public ImageDisplayView sideButtonAlt;

	public LinearContainer sideLabel;

	public RecyclerView2 recyclerView;

	public CardContainer sideSpinner;

	public LinearContainer queryGroupHeader;

	public LinearContainer queryToolsPanel;

	public LinearContainer queryToolsRow;

	public ImageDisplayView queryItemContainer;

	public TextComponent queryGroupIcon;

	public ImageDisplayView queryGroupContainer;

	public LinearContainer queryGroupArrow;

	public RecyclerView2 adapter;

	public CardContainer sideSpinnerAlt;

	public LinearContainer bottomText;

	public LinearContainer bottomHint;

	public LinearContainer bottomLabel;

	public ImageDisplayView bottomButton;

	public TextComponent bottomIcon;

	public ImageDisplayView bottomButtonAlt;

	public LinearContainer bottomTitle;

	public RecyclerView2 bottomImage;

	public CardContainer bottomSpinner;

	public LinearContainer bottomTextAlt;

	public LinearContainer bottomHintAlt;

	public LinearContainer bottomLabelAlt;

	public ImageDisplayView bottomButtonThird;

	public TextComponent bottomIconAlt;

	public ImageDisplayView bottomButtonFourth;

	public LinearContainer bottomTitleAlt;

	public RecyclerView2 bottomImageAlt;

	public CardContainer bottomSpinnerAlt;

	public LinearContainer centerText;

	public LinearContainer centerHint;

	public LinearContainer centerLabel;

	public ImageDisplayView centerButton;

	public TextComponent centerIcon;

	public ImageDisplayView centerButtonAlt;

	public LinearContainer centerTitle;

	public RecyclerView2 centerImage;

	public CardContainer centerSpinner;

	public LinearContainer centerTextAlt;

	public LinearContainer centerHintAlt;

	public LinearContainer centerLabelAlt;

	public ImageDisplayView centerButtonThird;

	public TextComponent centerIconAlt;

	public ImageDisplayView centerButtonFourth;

	public LinearContainer centerTitleAlt;

	public RecyclerView2 centerImageAlt;

	public CardContainer centerSpinnerAlt;

	public LinearContainer dailyGroupHeader;

	public LinearContainer dailyToolsToggle;

	public LinearContainer listLabel;

	public ImageDisplayView dailyItemContainer;

	public TextComponent dailyGroupIcon;

	public ImageDisplayView dailyGroupContainer;

	public LinearContainer dailyGroupArrow;

	public RecyclerView2 listImage;

	
}
