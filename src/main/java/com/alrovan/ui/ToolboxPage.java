/*
 * Builds an info card: a header with an icon, title and version line, ten label/value rows
 * covering package, version, install size, minimum and target SDK, two data directories, first and
 * recent install and APK path, and a bottom row with two action labels. onInit creates every
 * component, nests them and sets sizes, margins and the fixed label texts. onLayoutAdded then
 * applies colors read from static fields on SplashPage and attaches listeners that copy a
 * component's text to the clipboard and show a toast. Neither method sets text on the value
 * components; they are public fields for other code to fill. onLayoutAdded dereferences the fields
 * that onInit assigns, so it needs onInit to have run first.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.AppInfo;
import app.ui.list.LayoutScreen;
import app.ui.list.ColorUtils;
import app.ui.list.ViewComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
/**
 * Overrides the two LayoutScreen hooks onInit and onLayoutAdded. Every container and text
 * component is a public field, so outside code can fill values or change styling after the tree
 * exists.
 */
public class ToolboxPage extends LayoutScreen {
	/**
	 * Root of the page, installed with setLayout in onInit. headerBar is its only child and is
	 * pinned at absolute position (0, 0).
	 */
	public AbsoluteContainer rootLayout;
	/**
	 * Containers for the nested rows. Each detail row pairs a row container with a label column
	 * fixed at 100dp wide. moreArrow never gets a child and acts only as a weighted filler inside
	 * moreRow.
	 */
	public app.ui.list.LinearContainer headerBar, contentPanel, iconContainer,
			infoRow, infoSpacer, nameColumn, detailPanel, packageRow,
			packageLabelColumn, versionRow, versionLabelColumn,
			installSizeRow, installSizeLabelColumn, minSdkRow,
			minSdkLabelColumn, targetSdkRow, targetSdkLabelColumn,
			dataDir1Row, dataDir1LabelColumn, moreRow, moreArrow,
			iconPadding, dataDir2Row, dataDir2LabelColumn, firstInstallRow,
			firstInstallLabelColumn, recentInstallRow,
			recentInstallLabelColumn, apkPathRow, apkPathLabelColumn;
	/**
	 * titleGroup is the rounded card that holds all of the page content. iconWrapper is the
	 * smaller rounded card around the icon.
	 */
	public app.ui.list.CardContainer titleGroup, iconWrapper;

	/**
	 * Builds no components itself. The component tree is made later in onInit, which uses the
	 * context handed to the superclass here.
	 */
	public ToolboxPage(Context context) {
		super(context);
	}

	/**
	 * Creates every component before nesting any of them, so each addComponent call below refers
	 * to a field that is already assigned. Sizes mix raw and dp setters: the detail rows use
	 * setHeight(100), while infoRow, moreRow and the label columns use the Dp variants.
	 */
	@Override
	public void onInit() {
		// initialize components
		setLayout(rootLayout = new AbsoluteContainer(context));
		// The order of creation has no effect on layout. The tree and the order of children inside
		// each container come only from the addComponent calls further down.
		headerBar = new app.ui.list.LinearContainer(context);
		titleGroup = new app.ui.list.CardContainer(context);
		contentPanel = new app.ui.list.LinearContainer(context);
		infoRow = new app.ui.list.LinearContainer(context);
		infoSpacer = new app.ui.list.LinearContainer(context);
		iconContainer = new app.ui.list.LinearContainer(context);
		iconWrapper = new app.ui.list.CardContainer(context);
		iconPadding = new app.ui.list.LinearContainer(context);
		appIcon = new ImageDisplayView(context);
		nameColumn = new app.ui.list.LinearContainer(context);
		toolboxNameText = new TextComponent(context);
		versionText = new TextComponent(context);
		detailPanel = new app.ui.list.LinearContainer(context);
		packageRow = new app.ui.list.LinearContainer(context);
		packageLabelColumn = new app.ui.list.LinearContainer(context);
		packageLabel = new TextComponent(context);
		packageValue = new TextComponent(context);
		versionRow = new app.ui.list.LinearContainer(context);
		versionLabelColumn = new app.ui.list.LinearContainer(context);
		versionLabel = new TextComponent(context);
		versionValue = new TextComponent(context);
		installSizeRow = new app.ui.list.LinearContainer(context);
		installSizeLabelColumn = new app.ui.list.LinearContainer(context);
		installSizeLabel = new TextComponent(context);
		installSizeValue = new TextComponent(context);
		minSdkRow = new app.ui.list.LinearContainer(context);
		minSdkLabelColumn = new app.ui.list.LinearContainer(context);
		minSdkLabel = new TextComponent(context);
		minSdkValue = new TextComponent(context);
		targetSdkRow = new app.ui.list.LinearContainer(context);
		targetSdkLabelColumn = new app.ui.list.LinearContainer(context);
		targetSdkLabel = new TextComponent(context);
		targetSdkValue = new TextComponent(context);
		dataDir1Row = new app.ui.list.LinearContainer(context);
		dataDir1LabelColumn = new app.ui.list.LinearContainer(context);
		dataDir1Label = new TextComponent(context);
		dataDir1Value = new TextComponent(context);
		dataDir2Row = new app.ui.list.LinearContainer(context);
		dataDir2LabelColumn = new app.ui.list.LinearContainer(context);
		dataDir2Label = new TextComponent(context);
		dataDir2Value = new TextComponent(context);
		firstInstallRow = new app.ui.list.LinearContainer(context);
		firstInstallLabelColumn = new app.ui.list.LinearContainer(context);
		firstInstallLabel = new TextComponent(context);
		firstInstallValue = new TextComponent(context);
		recentInstallRow = new app.ui.list.LinearContainer(context);
		recentInstallLabelColumn = new app.ui.list.LinearContainer(context);
		recentInstallLabel = new TextComponent(context);
		recentInstallValue = new TextComponent(context);
		apkPathRow = new app.ui.list.LinearContainer(context);
		apkPathLabelColumn = new app.ui.list.LinearContainer(context);
		apkPathLabel = new TextComponent(context);
		apkPathValue = new TextComponent(context);
		moreRow = new app.ui.list.LinearContainer(context);
		moreLabel = new TextComponent(context);
		moreArrow = new app.ui.list.LinearContainer(context);
		extractApkLabel = new TextComponent(context);

		// initialize UI
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);

		rootLayout.addComponent(headerBar);
		headerBar.setWidth(-1);
		headerBar
				.setHeight(-1);
		// Placing headerBar at (0, 0) puts the whole card at the top-left of the absolute root.
		rootLayout.setAbsoluteX(headerBar, 0.0);
		rootLayout.setAbsoluteY(headerBar, 0.0);
		headerBar.setContentGravity(17);

		headerBar.addComponent(titleGroup);
		titleGroup.setWidth(-1);
		titleGroup
				.setHeight(-2);
		// A corner radius of 35 rounds the outer card. The top margin of 20 that follows keeps the
		// card off the top edge of headerBar.
		titleGroup.setCornerRadius(35);
		headerBar.setChildMarginTop(titleGroup, 20);

		titleGroup.addComponent(contentPanel);
		contentPanel.setWidth(-1);
		contentPanel
				.setHeight(-1);
		// contentPanel stacks three children vertically, in the order they are added: infoRow,
		// then detailPanel, then moreRow.
		contentPanel.setVertical(true);

		contentPanel.addComponent(infoRow);
		infoRow.setWidth(-1);
		// A fixed 55dp height matches the 55dp square of iconContainer, so the icon box spans the
		// full height of the row.
		infoRow.setHeightDp(55);
		contentPanel.setChildMarginBottom(infoRow, 10);
		contentPanel.setChildMarginLeft(infoRow, 5);

		// infoSpacer is an empty 10dp column that indents the icon. This adds to the left margin
		// of 5 that contentPanel gives infoRow.
		infoRow.addComponent(infoSpacer);
		infoSpacer.setWidthDp(10);
		infoSpacer.setHeight(-1);

		infoRow.addComponent(iconContainer);
		iconContainer.setWidthDp(55);
		iconContainer.setHeightDp(55);
		iconContainer
				.setContentGravity(17);

		iconContainer.addComponent(iconWrapper);
		iconWrapper.setWidth(-1);
		iconWrapper.setHeight(-1);
		// The top margin of 5 shifts the icon card down inside its 55dp box. An elevation of 0
		// keeps the card flat, with no shadow.
		iconContainer.setChildMarginTop(iconWrapper, 5);
		iconWrapper.setCornerRadius(50);
		iconWrapper.setCardElevation2(0);

		iconWrapper.addComponent(iconPadding);
		iconPadding.setWidth(-1);
		iconPadding
				.setHeight(-1);

		iconPadding.addComponent(appIcon);
		appIcon.setWidth(-1);
		appIcon.setHeight(-1);
		// The icon always comes from a fixed drawable resource. Nothing in this class replaces it.
		appIcon.setImageResId(R.drawable.app_logo);

		infoRow.addComponent(nameColumn);
		nameColumn.setWidth(-1);
		nameColumn.setHeight(-1);
		// nameColumn is the only weighted child of infoRow. It therefore gets the width left after
		// the 10dp spacer and the 55dp icon, less its own start margin of 15 and end margin of 5.
		infoRow.setChildWeight(nameColumn, 1.0);
		nameColumn.setVertical(true);
		infoRow.setChildMarginStart(nameColumn, 15);
		infoRow.setChildMarginEnd(nameColumn, 5);

		nameColumn.addComponent(toolboxNameText);
		nameColumn.setChildMarginBottom(toolboxNameText, 7);
		toolboxNameText.setItalic(true);
		// The title text is fixed, kept to a single line with marquee off. The ripple gives touch
		// feedback that matches the copy listener added in onLayoutAdded.
		toolboxNameText.setText2("会点工具箱");
		toolboxNameText.setTextSize2(16);
		toolboxNameText.setSingleLine2(true);
		toolboxNameText
				.setEllipsizeMode(2);
		toolboxNameText.setMarquee(false);
		toolboxNameText.setForegroundRipple(true);

		nameColumn.addComponent(versionText);
		nameColumn.setChildMarginBottom(versionText, 3);
		// Unlike the title, versionText may wrap over several lines.
		versionText.setText2("1.3.59");
		versionText.setTextSize2(11);
		versionText.setSingleLine2(false);
		versionText.setForegroundRipple(true);

		contentPanel.addComponent(detailPanel);
		detailPanel.setWidth(-1);
		detailPanel.setHeight(-1);
		detailPanel.setVertical(true);
		// detailPanel is the only weighted child of contentPanel. It takes the height that infoRow
		// (55dp plus a bottom margin of 10) and moreRow (45dp) leave over.
		contentPanel.setChildWeight(detailPanel, 1.0);

		// 包名
		detailPanel.addComponent(packageRow);
		// Every detail row below repeats this pattern. A row of height 100 holds a label column
		// 100dp wide, so every value starts at the same offset whatever the label length. The
		// label has an end margin of 16, and the full-width single-line value has a start margin
		// of 15 and 2dp padding. To add a row, copy one block, add it to detailPanel, then add its
		// label and value to the color and click sections in onLayoutAdded.
		packageRow.setHeight(100);
		packageRow.setWidth(-1);
		packageRow.setContentGravity(16);

		packageRow.addComponent(packageLabelColumn);
		packageLabelColumn.setWidthDp(100);
		packageLabelColumn.setHeight(-1);
		packageLabelColumn.setContentGravity(16);
		packageLabelColumn.addComponent(packageLabel);
		packageLabel.setText2("包名");
		packageLabelColumn.setChildMarginEnd(packageLabel, 16);
		packageLabel.setItalic(false);
		packageLabel.setTextSize2(14);

		// packageValue gets no text in this class. The single-line and ellipsize settings keep a
		// long value inside the row's height instead of letting it wrap.
		packageRow.addComponent(packageValue);
		packageValue.setWidth(-1);
		packageRow.setChildMarginStart(packageValue, 15);
		packageValue.setForegroundRipple(true);
		packageValue.setPaddingDp(2);
		packageValue.setSingleLine2(true);
		packageValue.setEllipsizeMode(2);

		// 版本号
		detailPanel.addComponent(versionRow);
		versionRow.setHeight(100);
		versionRow.setWidth(-1);
		versionRow.setContentGravity(16);

		versionRow.addComponent(versionLabelColumn);
		versionLabelColumn.setWidthDp(100);
		versionLabelColumn.setHeight(-1);
		versionLabelColumn.setContentGravity(16);
		versionLabelColumn.addComponent(versionLabel);
		versionLabel.setText2("版本号");
		versionLabelColumn.setChildMarginEnd(versionLabel, 16);

		versionRow.addComponent(versionValue);
		versionValue.setWidth(-1);
		versionValue.setForegroundRipple(true);
		versionValue.setSingleLine2(true);
		versionValue.setEllipsizeMode(2);
		versionValue.setPaddingDp(2);
		versionRow.setChildMarginStart(versionValue, 15);

		// 安装包大小
		detailPanel.addComponent(installSizeRow);
		installSizeRow.setHeight(100);
		installSizeRow.setWidth(-1);
		installSizeRow.setContentGravity(16);

		installSizeRow.addComponent(installSizeLabelColumn);
		installSizeLabelColumn.setWidthDp(100);
		installSizeLabelColumn.setHeight(-1);
		installSizeLabelColumn.setContentGravity(16);
		installSizeLabelColumn.addComponent(installSizeLabel);
		installSizeLabel.setText2("安装包大小");
		installSizeLabelColumn.setChildMarginEnd(installSizeLabel, 16);

		installSizeRow.addComponent(installSizeValue);
		installSizeValue.setWidth(-1);
		installSizeValue.setForegroundRipple(true);
		installSizeValue.setSingleLine2(true);
		installSizeValue
				.setEllipsizeMode(2);
		installSizeValue.setPaddingDp(2);
		installSizeRow.setChildMarginStart(installSizeValue, 15);

		// 最低SDK
		detailPanel.addComponent(minSdkRow);
		minSdkRow.setHeight(100);
		minSdkRow.setWidth(-1);
		minSdkRow.setContentGravity(16);

		minSdkRow.addComponent(minSdkLabelColumn);
		minSdkLabelColumn.setWidthDp(100);
		minSdkLabelColumn.setHeight(-1);
		minSdkLabelColumn.setContentGravity(16);
		minSdkLabelColumn.addComponent(minSdkLabel);
		minSdkLabel.setText2("最低SDK");
		minSdkLabelColumn.setChildMarginEnd(minSdkLabel, 16);

		minSdkRow.addComponent(minSdkValue);
		minSdkValue.setWidth(-1);
		minSdkValue.setForegroundRipple(true);
		minSdkValue.setSingleLine2(true);
		minSdkValue.setEllipsizeMode(2);
		minSdkRow.setChildMarginStart(minSdkValue, 15);
		minSdkValue.setPaddingDp(2);

		// 目标SDK
		detailPanel.addComponent(targetSdkRow);
		targetSdkRow.setHeight(100);
		targetSdkRow.setWidth(-1);
		targetSdkRow.setContentGravity(16);

		targetSdkRow.addComponent(targetSdkLabelColumn);
		targetSdkLabelColumn.setWidthDp(100);
		targetSdkLabelColumn
				.setHeight(-1);
		targetSdkLabelColumn.setContentGravity(16);
		targetSdkLabelColumn.addComponent(targetSdkLabel);
		targetSdkLabel.setText2("目标SDK");
		targetSdkLabelColumn.setChildMarginEnd(targetSdkLabel, 16);

		targetSdkRow.addComponent(targetSdkValue);
		targetSdkValue.setWidth(-1);
		targetSdkValue.setForegroundRipple(true);
		targetSdkValue.setSingleLine2(true);
		targetSdkValue
				.setEllipsizeMode(2);
		targetSdkValue.setPaddingDp(2);
		targetSdkRow.setChildMarginStart(targetSdkValue, 15);

		// 数据目录1
		detailPanel.addComponent(dataDir1Row);
		dataDir1Row.setHeight(100);
		dataDir1Row.setWidth(-1);
		dataDir1Row.setContentGravity(16);

		dataDir1Row.addComponent(dataDir1LabelColumn);
		dataDir1LabelColumn.setWidthDp(100);
		dataDir1LabelColumn.setHeight(-1);
		dataDir1LabelColumn
				.setContentGravity(16);
		dataDir1LabelColumn.addComponent(dataDir1Label);
		dataDir1Label.setText2("数据目录1");
		dataDir1LabelColumn.setChildMarginEnd(dataDir1Label, 16);

		dataDir1Row.addComponent(dataDir1Value);
		dataDir1Value.setWidth(-1);
		dataDir1Value.setForegroundRipple(true);
		dataDir1Value.setSingleLine2(true);
		dataDir1Value.setEllipsizeMode(2);
		dataDir1Value.setPaddingDp(2);
		dataDir1Row.setChildMarginStart(dataDir1Value, 15);

		// 数据目录2
		detailPanel.addComponent(dataDir2Row);
		dataDir2Row.setHeight(100);
		dataDir2Row.setWidth(-1);
		dataDir2Row.setContentGravity(16);

		dataDir2Row.addComponent(dataDir2LabelColumn);
		dataDir2LabelColumn.setWidthDp(100);
		dataDir2LabelColumn.setHeight(-1);
		dataDir2LabelColumn
				.setContentGravity(16);
		dataDir2LabelColumn.addComponent(dataDir2Label);
		dataDir2Label.setText2("数据目录2");
		dataDir2LabelColumn.setChildMarginEnd(dataDir2Label, 16);

		dataDir2Row.addComponent(dataDir2Value);
		dataDir2Value.setWidth(-1);
		// The ripple is turned off for dataDir2Value here, and for firstInstallValue below.
		// onLayoutAdded still makes both of them clickable copy targets.
		dataDir2Value.setForegroundRipple(false);
		dataDir2Value.setSingleLine2(true);
		dataDir2Value.setEllipsizeMode(2);
		dataDir2Value.setPaddingDp(2);
		dataDir2Row.setChildMarginStart(dataDir2Value, 15);

		// 首次安装
		detailPanel.addComponent(firstInstallRow);
		firstInstallRow.setHeight(100);
		firstInstallRow.setWidth(-1);
		firstInstallRow
				.setContentGravity(16);

		firstInstallRow.addComponent(firstInstallLabelColumn);
		firstInstallLabelColumn.setWidthDp(100);
		firstInstallLabelColumn
				.setHeight(-1);
		firstInstallLabelColumn
				.setContentGravity(16);
		firstInstallLabelColumn.addComponent(firstInstallLabel);
		firstInstallLabel.setText2("首次安装");
		firstInstallLabelColumn.setChildMarginEnd(firstInstallLabel, 16);

		firstInstallRow.addComponent(firstInstallValue);
		firstInstallValue.setWidth(-1);
		firstInstallValue.setForegroundRipple(false);
		firstInstallValue.setSingleLine2(true);
		firstInstallValue.setEllipsizeMode(2);
		firstInstallValue.setPaddingDp(2);
		firstInstallRow.setChildMarginStart(firstInstallValue, 15);

		// 最近安装
		detailPanel.addComponent(recentInstallRow);
		recentInstallRow.setHeight(100);
		recentInstallRow.setWidth(-1);
		recentInstallRow.setContentGravity(16);

		recentInstallRow.addComponent(recentInstallLabelColumn);
		recentInstallLabelColumn.setWidthDp(100);
		recentInstallLabelColumn
				.setHeight(-1);
		recentInstallLabelColumn
				.setContentGravity(16);
		recentInstallLabelColumn.addComponent(recentInstallLabel);
		recentInstallLabel.setText2("最近安装");
		recentInstallLabelColumn.setChildMarginEnd(recentInstallLabel, 16);

		recentInstallRow.addComponent(recentInstallValue);
		recentInstallValue.setWidth(-1);
		recentInstallValue.setForegroundRipple(true);
		recentInstallValue.setSingleLine2(true);
		recentInstallValue
				.setEllipsizeMode(2);
		recentInstallValue.setPaddingDp(2);
		recentInstallRow.setChildMarginStart(recentInstallValue, 15);

		// APK路径
		detailPanel.addComponent(apkPathRow);
		apkPathRow.setHeight(100);
		apkPathRow.setWidth(-1);
		apkPathRow.setContentGravity(16);

		apkPathRow.addComponent(apkPathLabelColumn);
		apkPathLabelColumn.setWidthDp(100);
		apkPathLabelColumn.setHeight(-1);
		apkPathLabelColumn.setContentGravity(16);
		apkPathLabelColumn.addComponent(apkPathLabel);
		apkPathLabelColumn.setChildMarginEnd(apkPathLabel, 16);
		apkPathLabel.setText2("APK路径");

		apkPathRow.addComponent(apkPathValue);
		apkPathValue.setWidth(-1);
		apkPathValue.setForegroundRipple(true);
		apkPathValue.setSingleLine2(true);
		apkPathValue.setEllipsizeMode(2);
		apkPathValue.setPaddingDp(2);
		apkPathRow.setChildMarginStart(apkPathValue, 15);

		// moreRow is a 45dp bar under detailPanel. It holds two action labels, separated by the
		// weighted moreArrow filler.
		contentPanel.addComponent(moreRow);
		moreRow.setWidth(-1);
		moreRow.setHeightDp(45);
		moreRow.setContentGravity(17);

		moreRow.addComponent(moreLabel);
		moreLabel.setText2("更多");
		// 10dp horizontal and 5dp vertical padding enlarge the touchable area around the short
		// label text.
		moreRow.setChildMarginEnd(moreLabel, 15);
		moreLabel.setPaddingLeftDp(10);
		moreLabel.setPaddingRightDp(10);
		moreLabel.setPaddingBottomDp(5);
		moreLabel.setPaddingTopDp(5);
		moreLabel.setForegroundRipple(true);

		moreRow.addComponent(moreArrow);
		moreArrow.setWidth(-1);
		moreArrow.setHeight(-1);
		// With weight 1.0 and no content, moreArrow takes up the free width. This pushes
		// extractApkLabel toward the far end of the row.
		moreRow.setChildWeight(moreArrow, 1.0);

		// Uses the same padding as moreLabel, so both action labels get equal touch areas.
		moreRow.addComponent(extractApkLabel);
		extractApkLabel.setText2("提取安装包");
		extractApkLabel.setPaddingLeftDp(10);
		extractApkLabel.setPaddingRightDp(10);
		extractApkLabel.setPaddingBottomDp(5);
		extractApkLabel.setPaddingTopDp(5);
		extractApkLabel.setForegroundRipple(true);
		moreRow.setChildMarginStart(extractApkLabel, 15);

	}

	/**
	 * Every field touched here is assigned in onInit, so calling this before onInit would
	 * dereference null fields. Colors are read from the static fields on SplashPage at the moment
	 * this method runs.
	 */
	@Override
	public void onLayoutAdded() {
		// set color and other properties
		contentPanel.setBackgroundColor4(SplashPage.counter3);
		toolboxNameText.setTextColor2(SplashPage.counter5);
		packageLabel.setTextColor2(SplashPage.counter5);
		versionLabel.setTextColor2(SplashPage.counter5);
		installSizeLabel.setTextColor2(SplashPage.counter5);
		targetSdkLabel.setTextColor2(SplashPage.counter5);
		firstInstallLabel.setTextColor2(SplashPage.counter5);
		dataDir1Label.setTextColor2(SplashPage.counter5);
		dataDir2Label.setTextColor2(SplashPage.counter5);
		apkPathLabel.setTextColor2(SplashPage.counter5);
		recentInstallLabel.setTextColor2(SplashPage.counter5);
		minSdkLabel.setTextColor2(SplashPage.counter5);
		versionText.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		packageValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		recentInstallValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		versionValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		installSizeValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		targetSdkValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		firstInstallValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		dataDir1Value.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		apkPathValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		minSdkValue.setTextColor2(ColorUtils.lighten(SplashPage.counter5, 64));
		// Both action labels use counter1 rather than the label or value colors.
		moreLabel.setTextColor2(SplashPage.counter1);
		extractApkLabel.setTextColor2(SplashPage.counter1);

		// set click listeners: each one copies the label's text to the clipboard
		// 标题
		toolboxNameText.setClickEnabled(true);
		// The listener calls getText2() at tap time, not at registration. Text filled in after
		// this method runs is therefore what gets copied. A toast is then shown through
		// getActivity().
		toolboxNameText.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						toolboxNameText.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});

		toolboxNameText.setClickEnabled(true);
		toolboxNameText.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						toolboxNameText.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 版本
		versionText.setClickEnabled(true);
		// versionText becomes a copy target like the title, so its fixed text can also be copied.
		versionText.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(), versionText.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 包名
		packageValue.setClickEnabled(true);
		// Every value listener below follows the same steps: enable clicks, then on dispatch copy
		// that same component's current text and show the toast. To add a copy target, repeat this
		// block for the new component.
		packageValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						packageValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 最近安装
		recentInstallValue.setClickEnabled(true);
		recentInstallValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						recentInstallValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 版本号
		versionValue.setClickEnabled(true);
		versionValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						versionValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 安装包大小
		installSizeValue.setClickEnabled(true);
		installSizeValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						installSizeValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 目标SDK
		targetSdkValue.setClickEnabled(true);
		targetSdkValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						targetSdkValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 首次安装
		firstInstallValue.setClickEnabled(true);
		firstInstallValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						firstInstallValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 数据目录1
		dataDir1Value.setClickEnabled(true);
		dataDir1Value.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						dataDir1Value.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 数据目录2
		dataDir2Value.setClickEnabled(true);
		// dataDir2Value is clickable even though onInit turned its ripple off. A tap still copies
		// the text, just without the ripple feedback.
		dataDir2Value.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						dataDir2Value.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// APK路径
		apkPathValue.setClickEnabled(true);
		apkPathValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						apkPathValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
		// 最低SDK
		minSdkValue.setClickEnabled(true);
		minSdkValue.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				AppInfo.copyToClipboard(getActivity(),
						minSdkValue.getText2());
				ToastUtil.showToast(getActivity(), "已复制到剪切板！");
			}
		});
	}

	/**
	 * The icon view, whose drawable is set once in onInit.
	 */
	public ImageDisplayView appIcon;

	/**
	 * The label components hold fixed texts set in onInit. The title, versionText and the value
	 * components are the copy targets for the listeners in onLayoutAdded. The value texts are left
	 * empty here for other code to fill.
	 */
	public TextComponent toolboxNameText, versionText,

	packageLabel, packageValue,

	versionLabel, versionValue,

	installSizeLabel, installSizeValue,

	minSdkLabel, minSdkValue,

	targetSdkLabel, targetSdkValue,

	dataDir1Label, dataDir1Value,

	dataDir2Label, dataDir2Value,

	apkPathLabel, apkPathValue,

	firstInstallLabel, firstInstallValue,

	recentInstallLabel, recentInstallValue,

	moreLabel, extractApkLabel;

}
