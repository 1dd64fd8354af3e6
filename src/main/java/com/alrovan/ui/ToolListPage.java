/*
 * Builds a tool-box screen entirely in code and fills it from two JSON files named by SplashPage.
 * onInit assembles a header with action buttons, a weather card and eight collapsible group cards.
 * onLayoutAdded then wires the clicks, starts the weather request, runs the eight loaders and
 * applies the SplashPage colours. Each loader reads one group from the function list file, hides
 * its card when 可见 is false, and otherwise turns the group's array into parallel lists that a bind
 * method hands to an ItemAdapter on that card's RecyclerView2. Tapping an entry records it and
 * opens an activity by class name. Long press either favourites the entry into the collection file
 * or deletes it from the function list, and the add dialog appends a new entry and reruns every
 * loader.
 */
package com.alrovan.ui;

import android.content.Context;
import app.navigation.pager.NestedScrollWrapper;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.RelativeContainer;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.DispatchingAdapter;
import app.ui.list.ActivityNavigator;
import app.ui.list.ImageLoader;
import app.ui.list.ViewWrapper;
import app.ui.list.FileUtils;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.util.text.StringHelper;
import java.util.ArrayList;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.AppPathUtils;
import app.ui.list.HttpClient;
import app.ui.list.ColorUtils;
import app.util.base.ClassLoaderUtils;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringValues;
import app.recycler.DefaultFlexboxHolder;
import app.recycler.FlexboxHolder;
/**
 * This class only holds references. The view fields get no value here and stay null until
 * something assigns them, so code that reads them must run after that. Only the adapters and
 * otherOtherToolsLabel are set when an instance is built.
 *
 * Tool home page. onInit builds the whole view tree in code: a title bar with three round action
 * buttons, then a scrolling column holding a summary card and seven collapsible tool-group cards.
 * Every child is a public field so other code can fill in text, lists and click handling after
 * init.
 *
 * Page that lists tools in eight collapsible groups. Each group has a clickable header that shows
 * or hides its body and turns an arrow icon. It also offers a dialog that adds a link tool to a
 * chosen group in the stored function list.
 *
 * Shows a flex-wrapped list of tool entries built from parallel lists, one item per index, where
 * each item saves a last-used record on tap and offers favourite or delete on long press.
 *
 * 工具箱页
 * 包含了网络获取，列表刷新，收藏
 */
public class ToolListPage extends LayoutScreen {
    public LinearContainer rootContainer;
    /**
     * Fixed-height top row of the page column. It holds the title area and the three 55dp action
     * slots, and applyHeaderStyle paints it the same colour as headerTitleView.
     */
    public LinearContainer headerPanel;
    public LinearContainer headerRow;
    public LinearContainer firstActionBox;
    public CardContainer firstActionFrame;
    public LinearContainer firstActionInner;
    public ImageDisplayView firstActionIcon;
    public LinearContainer secondActionBox;
    public CardContainer secondActionFrame;
    public LinearContainer secondActionInner;
    public ImageDisplayView secondActionIcon;
    public LinearContainer thirdActionBox;
    public CardContainer thirdActionFrame;
    public LinearContainer thirdActionInner;
    public ImageDisplayView thirdActionIcon;
    /**
     * Scroll wrapper that follows the header in the same column. Its only child, contentText,
     * holds the weather card and then the column of group cards, so all eight groups scroll
     * together under a fixed header.
     */
    public NestedScrollWrapper contentLayout;
    public LinearContainer contentContainer;
    /**
     * Vertical column inside the weather card: a 35dp date row on top and a 50dp body row below.
     * applyItemStyle sets its background, so the weather card matches the group cards.
     */
    public LinearContainer categoryPanel;
    public CardContainer categoryFrame;
    /**
     * Right-hand column of the weather body. It stacks categoryItemBox (current reading and
     * location) over categoryGrid (description and wind).
     */
    public LinearContainer categoryRow;
    public LinearContainer categoryTitleRow;
    /**
     * Receives the date text that loadWeather cuts out of the weather page; until the request
     * succeeds it shows no text.
     */
    public TextComponent categoryLabel;
    public LinearContainer categoryIconBox;
    /**
     * Weather icon. loadWeather either loads it straight from a built URL or, for absolute
     * addresses, downloads it to a file first and then points this view at that file.
     */
    public ImageDisplayView categoryIcon;
    /**
     * 50dp-high row pairing categoryIcon on the left with categoryRow, which takes the remaining
     * width by weight.
     */
    public LinearContainer categoryBody;
    /**
     * Top line of categoryRow; the current reading stretches by weight and the location text sits
     * after it.
     */
    public LinearContainer categoryItemBox;
    /**
     * Current reading from the weather page, with the leftover <i> tag removed by loadWeather
     * before it is set here.
     */
    public TextComponent categoryItemText;
    /**
     * Location line; loadWeather sets it to 所在地： followed by the parsed city text.
     */
    public TextComponent categoryItemSubtext;
    public LinearContainer categoryInfoBox;
    public TextComponent categoryHintLabel;
    public TextComponent categoryCountLabel;
    public LinearContainer groupListContainer;

    // Tool groups: each has a frame, header (icon, label, arrow) and a list
    public CardContainer group1Frame;
    public LinearContainer group1Panel;
    public LinearContainer group1Header;
    public LinearContainer group1TitleRow;
    public ImageDisplayView group1Icon;
    public TextComponent group1Label;
    public ImageDisplayView group1Arrow;
    public LinearContainer group1Body;
    public RecyclerView2 group1List;
    public CardContainer group2Frame;
    public LinearContainer group2Panel;
    public LinearContainer group2Header;
    public LinearContainer group2TitleRow;
    public ImageDisplayView group2Icon;
    public TextComponent group2Label;
    public ImageDisplayView group2Arrow;
    public LinearContainer group2Body;
    public RecyclerView2 group2List;
    public CardContainer group3Frame;
    public LinearContainer group3Panel;
    public LinearContainer group3Header;
    public LinearContainer group3TitleRow;
    public ImageDisplayView group3Icon;
    public TextComponent group3Label;
    public ImageDisplayView group3Arrow;
    public LinearContainer group3Body;
    public RecyclerView2 group3List;
    public CardContainer group4Frame;
    public LinearContainer group4Panel;
    public LinearContainer group4Header;
    public LinearContainer group4TitleRow;
    public ImageDisplayView group4Icon;
    public TextComponent group4Label;
    public ImageDisplayView group4Arrow;
    public LinearContainer group4Body;
    public RecyclerView2 group4List;
    public CardContainer group5Frame;
    public LinearContainer group5Panel;
    public LinearContainer group5Header;
    public LinearContainer group5TitleRow;
    public ImageDisplayView group5Icon;
    public TextComponent group5Label;
    public ImageDisplayView group5Arrow;
    public LinearContainer group5Body;
    public RecyclerView2 group5List;
    public CardContainer group6Frame;
    public LinearContainer group6Panel;
    public LinearContainer group6Header;
    public LinearContainer group6TitleRow;
    public ImageDisplayView group6Icon;
    public TextComponent group6Label;
    public ImageDisplayView group6Arrow;
    public LinearContainer group6Body;
    public RecyclerView2 group6List;
    public CardContainer group7Frame;
    public LinearContainer group7Panel;
    public LinearContainer group7Header;
    public LinearContainer group7TitleRow;
    public ImageDisplayView group7Icon;
    public TextComponent group7Label;
    public ImageDisplayView group7Arrow;
    public LinearContainer group7Body;
    public RecyclerView2 group7List;
    public CardContainer group8Frame;
    public LinearContainer group8Panel;
    public LinearContainer group8Header;
    public LinearContainer group8TitleRow;
    public ImageDisplayView group8Icon;
    public TextComponent group8Label;
    public ImageDisplayView group8Arrow;
    public LinearContainer group8Body;
    public RecyclerView2 group8List;

    public ItemAdapter group1Adapter = new ItemAdapter();
    public ItemAdapter group2Adapter = new ItemAdapter();
    public ItemAdapter group3Adapter = new ItemAdapter();
    public ItemAdapter group4Adapter = new ItemAdapter();
    public ItemAdapter group5Adapter = new ItemAdapter();
    public ItemAdapter group6Adapter = new ItemAdapter();
    public ItemAdapter group7Adapter = new ItemAdapter();
    public ItemAdapter group8Adapter = new ItemAdapter();
    /**
     * Group name the add dialog writes into. It is used as the top-level key in the function list
     * file and, with "列表" appended, as the key of that group's array. It starts as the first tab
     * and keeps the last selection across dialogs.
     *
     * The text is written with Java Unicode escapes, so it compiles the same under any source file
     * encoding. The field is public and non-final, so any holder of the page can overwrite it.
     */
    public String otherToolsLabel = "\u5176\u4ed6\u5de5\u5177";

    /**
     * The constructor only forwards the context to LayoutScreen and builds no child views. Every view
     * field is still null when it returns.
     */
    public ToolListPage(Context context) {
        super(context);
    }

	//根布局
	public RelativeContainer rootLayout;

	/**
	 * Creates every view object first and only then sizes and nests them, so each addComponent
	 * call below receives a child that already exists. The result is rootLayout (id 333, the id
	 * the toggle methods look up) holding one vertical column: the header row, then a scroll
	 * wrapper with the weather card followed by eight group cards. Each group card has a 55dp
	 * clickable header row and a hidden body holding one RecyclerView2. onLayoutAdded reads these
	 * fields, so it has to run after this method.
	 */
	@Override
	public void onInit() {
		// rootLayout becomes the page's layout through setLayout; every other view created below
		// ends up somewhere beneath it.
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
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
		// 333 is the id every toggle method passes to findViewById to find the transition root.
		// Changing it here means changing all eight toggle methods too.
		rootLayout.setId(333);
		//添加头部界面
		rootLayout.addComponent(headerTitleView);
		headerTitleView.setWidth(-1);
		headerTitleView.setHeight(-1);
		headerTitleView.setVertical(true);
		headerTitleView.addComponent(headerPanel);
		headerPanel.setWidth(-1);
		// Fixed 55dp header height; each of the three action slots is 55dp wide, so the slots are
		// as wide as the row is high.
		headerPanel.setHeightDp(55);
		headerPanel.addComponent(hintText);
		hintText.setWidth(-1);
		hintText.setHeight(-1);
		// Weight 1.0 lets the title area take all width left over after the three fixed 55dp
		// action slots.
		headerPanel.setChildWeight(hintText, 1.0);
		hintText.setContentGravity(16);
		hintText.addComponent(headerIconView);
		// Page title text; its colour is set later by applyIconStyle, not here.
		headerIconView.setText2("Hui. Tools");
		headerIconView.setTextSize2(22);
		hintText.setChildMarginLeft(headerIconView, 10);
		headerIconView.setItalic(true);
		headerPanel.addComponent(iconRow);
		iconRow.setWidthDp(55);
		iconRow.setHeight(-1);
		iconRow.setContentGravity(17);
		// The first action slot is hidden from the start and onLayoutAdded attaches no click
		// handler to it, although applyItemStyle and applyContainerStyle still colour its inner
		// views.
		iconRow.setVisible(false);
		iconRow.addComponent(iconBadge);
		iconBadge.setWidthDp(35);
		iconBadge.setHeightDp(35);
		// Each 35dp action card uses corner radius 360 and elevation 0; the second and third slots
		// repeat the same three settings.
		iconBadge.setCornerRadius(360);
		iconBadge.setCardElevation2(0);
		iconBadge.addComponent(headerSectionLabel);
		headerSectionLabel.setWidth(-1);
		headerSectionLabel.setHeight(-1);
		headerSectionLabel.setContentGravity(17);
		headerSectionLabel.addComponent(badgeIcon);
		badgeIcon.setWidth(0);
		badgeIcon.setWidthDp(25);
		badgeIcon.setHeightDp(25);
		// The drawable set here is the one applyContainerStyle later tints through
		// getImageDrawable.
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
		// addToolButton fills the second action card; onLayoutAdded makes it open
		// showAddToolDialog.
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
		// countLabel fills the third action card; onLayoutAdded makes it open ToolboxPage2.
		countSpinner.addComponent(countLabel);
		countLabel.setWidth(-1);
		countLabel.setHeight(-1);
		countLabel.setContentGravity(17);
		countLabel.addComponent(badgeIcon3);
		badgeIcon3.setWidth(0);
		badgeIcon3.setWidthDp(25);
		badgeIcon3.setHeightDp(25);
		badgeIcon3.setImageResId(R.drawable.ic_header_action3);
		// Added after headerPanel, so the scroll wrapper sits under the header in the same column.
		headerTitleView.addComponent(contentLayout);
		contentLayout.setWidth(-1);
		contentLayout.setHeight(-1);
		contentLayout.setFillViewport2(false);
		contentLayout.addComponent(contentText);
		contentText.setVertical(true);
		contentText.setWidth(-1);
		contentText.setHeight(-1);
		// contentHint wraps the whole weather card. loadWeather's failure callback hides it, which
		// removes the card and lets the group cards move up.
		contentText.addComponent(contentHint);
		contentHint.setWidth(-1);
		contentHint.setHeightDp(0);
		// The height set just before is followed by setHeight(-2), the same value the group cards
		// use for their own height.
		contentHint.setHeight(-2);
		contentHint.addComponent(contentSpinner);
		contentSpinner.setWidth(-1);
		contentSpinner.setHeight(-1);
		contentSpinner.setCornerRadius(25);
		contentSpinner.setCardElevation2(0);
		// Margin 10 around the weather card; the group cards use the same margin inside
		// headerText, so all cards line up.
		contentHint.setChildMargin(contentSpinner, 10);
		contentSpinner.addComponent(categoryPanel);
		categoryPanel.setWidth(-1);
		categoryPanel.setHeight(-1);
		categoryPanel.setVertical(true);
		categoryPanel.addComponent(categoryInner);
		categoryInner.setWidth(-1);
		categoryInner.setHeightDp(35);
		// The 35dp date row gets a left margin of 10 so the date text does not touch the card
		// edge.
		categoryPanel.setChildMarginLeft(categoryInner, 10);
		categoryInner.setContentGravity(16);
		categoryInner.addComponent(categoryLabel);
		categoryLabel.setItalic(true);
		categoryLabel.setTextSize2(15);
		// 50dp body row of the weather card: a 50dp-wide icon, then the text column taking the
		// remaining width by weight 1.0.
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
		categoryBody.setChildWeight(categoryRow, 1.0);
		categoryBody.setChildMarginLeft(categoryRow, 10);
		// First text line of the weather card: the reading grows by weight, the location text
		// keeps its own width at the end.
		categoryRow.addComponent(categoryItemBox);
		categoryItemBox.setWidth(-1);
		categoryItemBox.setHeight(-2);
		categoryItemBox.addComponent(categoryItemText);
		categoryItemBox.setChildWeight(categoryItemText, 1.0);
		categoryItemText.setItalic(true);
		categoryItemText.setTextSize2(18);
		categoryItemBox.addComponent(categoryItemSubtext);
		categoryItemSubtext.setTextSize2(12);
		// categoryGrid takes the rest of categoryRow's height and gets gravity 80 both as a child
		// and for its content; loadWeather fills it with the description and wind texts.
		categoryRow.addComponent(categoryGrid);
		categoryGrid.setWidth(-1);
		categoryGrid.setHeight(-1);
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
		// First card (id 1): header labelled 日常工具 and the hidden list dailyToolsSpacer. loadItems
		// fills it from the 日常功能 group and hides this card when that group is not visible.
		headerText.addComponent(emptyView);
		emptyView.setWidth(-1);
		emptyView.setHeight(-2);
		headerText.setChildMargin(emptyView, 10);
		emptyView.setCornerRadius(25);
		emptyView.setCardElevation2(0);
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
		// The ripple gives touch feedback on the header row; the click handler itself is attached
		// in onLayoutAdded.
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
		// The label takes all width between the 55dp icon slot and the 18dp arrow.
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
		// Arrow that toggleOtherTools rotates whenever this card's list is shown or hidden.
		dailyToolsArrow.setImageResId(R.drawable.ic_daily_tools_arrow);
		headerLabel.addComponent(dailyToolsDivider);
		dailyToolsDivider.setWidth(-1);
		dailyToolsDivider.setHeight(-2);
		// Bodies start hidden, so every group starts collapsed; the toggle methods read this
		// visibility to decide which way to switch and the arrow direction.
		dailyToolsDivider.setVisible(false);
		dailyToolsDivider.setVertical(true);
		// dailyToolsSpacer is the RecyclerView2 that initPageList gives the itemsFirst adapter and
		// a flex layout manager.
		dailyToolsDivider.addComponent(dailyToolsSpacer);
		dailyToolsSpacer.setWidth(-1);
		dailyToolsSpacer.setHeight(-2);
		// Second card (id 2): 系统工具 header and the hidden list recyclerView, filled by
		// loadSystemTools through setupPageList2.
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
		// This header row has the ripple turned off while the other seven headers turn it on; it
		// is still made clickable in onLayoutAdded.
		footerHint.setForegroundRipple(false);
		footerHint.addComponent(sideText);
		sideText.setWidthDp(55);
		sideText.setHeight(-1);
		sideText.setContentGravity(17);
		sideText.addComponent(sideButton);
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
		// Hidden body of the 系统工具 card; toggleSystemTools shows it and rotates sideButtonAlt.
		sideLabel.setVisible(false);
		sideLabel.addComponent(recyclerView);
		recyclerView.setWidth(-1);
		recyclerView.setHeight(-2);
		// Third card (id 3): 查询工具 header. Its body queryGroupArrow holds the RecyclerView2 stored
		// in the field named adapter, which bindItems fills.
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
		queryGroupArrow.setVisible(false);
		queryGroupArrow.setHeight(-2);
		queryGroupArrow.setWidth(-1);
		// The view stored in the field adapter is a RecyclerView2 list, not an ItemAdapter;
		// bindItems sets itemAdapter on it.
		queryGroupArrow.addComponent(adapter);
		adapter.setWidth(-1);
		adapter.setHeight(-2);
		// Fourth card (id 4): 开发工具 header with bottomButtonAlt as its arrow and bottomTitle as the
		// hidden body holding bottomImage, which setupRecycler fills.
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
		bottomButton.setHeight(25);
		bottomButton.setWidthDp(25);
		bottomButton.setImageResId(R.drawable.ic_dev_tools);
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
		// Fifth card, given no id: 生活工具 header. toggleLifeTools shows bottomTitleAlt, setupItems
		// fills bottomImageAlt, and loadToolItems hides this card through bottomSpinner.
		headerText.addComponent(bottomSpinner);
		bottomSpinner.setWidth(-1);
		bottomSpinner.setHeight(-2);
		bottomSpinner.setCornerRadius(25);
		bottomSpinner.setCardElevation2(0);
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
		bottomTitleAlt.setVisible(false);
		bottomTitleAlt.addComponent(bottomImageAlt);
		bottomImageAlt.setWidth(-1);
		bottomImageAlt.setHeight(-2);
		// Sixth card: 图片工具 header. toggleImageTools shows centerTitle, setupImageToolItems fills
		// centerImage, and loadImageTools hides this card through bottomSpinnerAlt.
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
		centerTitle.setVisible(false);
		centerTitle.addComponent(centerImage);
		centerImage.setWidth(-1);
		centerImage.setHeight(-2);
		// Seventh card: header label 文字功能 while its data comes from the 文字工具 group. setupItemList
		// fills centerImageAlt and loadTextToolList hides this card through centerSpinner.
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
		centerTitleAlt.setVisible(false);
		centerTitleAlt.addComponent(centerImageAlt);
		centerImageAlt.setWidth(-1);
		centerImageAlt.setHeight(-2);
		// Last card, centerSpinnerAlt: header label 其它功能 with data from the 其他工具 group, loaded by
		// loadDailyTools and bound into listImage by bindToolItems.
		headerText.addComponent(centerSpinnerAlt);
		centerSpinnerAlt.setWidth(-1);
		centerSpinnerAlt.setHeight(-2);
		centerSpinnerAlt.setCornerRadius(25);
		centerSpinnerAlt.setCardElevation2(0);
		headerText.setChildMargin(centerSpinnerAlt, 10);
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
		dailyGroupArrow.setVisible(false);
		dailyGroupArrow.addComponent(listImage);
		listImage.setWidth(-1);
		listImage.setHeight(-2);
	}

	/**
	 * Vertical column directly under rootLayout, holding the header row and the scroll wrapper;
	 * applyHeaderStyle paints it with the header colour.
	 */
	public LinearContainer headerTitleView;

	/**
	 * Title area of the header, taking the width left by the action slots and holding
	 * headerIconView.
	 */
	public LinearContainer hintText;

	/**
	 * Page title text, despite the field's type being used for icons elsewhere; applyIconStyle
	 * colours it.
	 */
	public TextComponent headerIconView;

	/**
	 * First action slot, hidden in onInit and given no click handler.
	 */
	public LinearContainer iconRow;

	public CardContainer iconBadge;

	public LinearContainer headerSectionLabel;

	public ImageDisplayView badgeIcon;

	/**
	 * Second action slot, wrapping the card that holds addToolButton.
	 */
	public LinearContainer iconRow2;

	public CardContainer iconBadge2;

	/**
	 * Clickable fill of the second action card; its click opens showAddToolDialog.
	 */
	public LinearContainer addToolButton;

	public ImageDisplayView badgeIcon2;

	/**
	 * Third action slot, wrapping the card that holds countLabel.
	 */
	public LinearContainer countText;

	public CardContainer countSpinner;

	/**
	 * Clickable fill of the third action card; its click opens ToolboxPage2.
	 */
	public LinearContainer countLabel;

	public ImageDisplayView badgeIcon3;

	/**
	 * Vertical column inside the scroll wrapper: the weather card first, then headerText with all
	 * group cards.
	 */
	public LinearContainer contentText;

	/**
	 * Wrapper of the weather card; hidden by the weather failure callback and not shown again by
	 * this page.
	 */
	public LinearContainer contentHint;

	public CardContainer contentSpinner;

	public LinearContainer categoryInner;

	/**
	 * Bottom text line of the weather card, holding the description and the wind texts.
	 */
	public LinearContainer categoryGrid;

	/**
	 * Weather description text set by loadWeather.
	 */
	public TextComponent footerIconAlt;

	/**
	 * Wind text, set by loadWeather to 风向： followed by the parsed value.
	 */
	public TextComponent footerTextIconFour;

	/**
	 * Column holding all eight group cards in screen order.
	 */
	public LinearContainer headerText;

	/**
	 * Card of the first group, filled from 日常功能; loadItems hides it when that group is not
	 * visible.
	 */
	public CardContainer emptyView;

	/**
	 * Inner column of the first card: header row dailyToolsPanel, then the hidden body
	 * dailyToolsDivider.
	 */
	public LinearContainer headerLabel;

	/**
	 * Header row of the first card; its click runs toggleOtherTools.
	 */
	public LinearContainer dailyToolsPanel;

	public LinearContainer dailyToolsRow;

	public ImageDisplayView dailyToolsIcon;

	public TextComponent dailyToolsLabel;

	/**
	 * Arrow of the first card, rotated by toggleOtherTools and tinted in applyContainerStyle.
	 */
	public ImageDisplayView dailyToolsArrow;

	/**
	 * Hidden body of the first card, shown and hidden by toggleOtherTools.
	 */
	public LinearContainer dailyToolsDivider;

	/**
	 * List of the 日常功能 entries, bound by initPageList to itemsFirst.
	 */
	public RecyclerView2 dailyToolsSpacer;

	/**
	 * Card of the 系统工具 group; loadSystemTools hides it when the group is not visible.
	 */
	public CardContainer footerSpinner;

	/**
	 * Inner column of the 系统工具 card, coloured by applyItemStyle.
	 */
	public LinearContainer footerLabel;

	/**
	 * Header row of the 系统工具 card; its click runs toggleSystemTools.
	 */
	public LinearContainer footerHint;

	public LinearContainer sideText;

	public ImageDisplayView sideButton;

	/**
	 * Label text 系统工具 in the header row, coloured by applyContainerStyle.
	 */
	public TextComponent sideIcon;

	/**
	 * Arrow of the 系统工具 card, rotated by toggleSystemTools.
	 */
	public ImageDisplayView sideButtonAlt;

	/**
	 * Hidden body of the 系统工具 card.
	 */
	public LinearContainer sideLabel;

	/**
	 * List of the 系统工具 entries, bound by setupPageList2 to adapter2.
	 */
	public RecyclerView2 recyclerView;

	/**
	 * Card of the 查询工具 group; loadQueryTools hides it when the group is not visible.
	 */
	public CardContainer sideSpinner;

	public LinearContainer queryGroupHeader;

	/**
	 * Header row of the 查询工具 card; its click runs toggleQueryTools.
	 */
	public LinearContainer queryToolsPanel;

	public LinearContainer queryToolsRow;

	public ImageDisplayView queryItemContainer;

	/**
	 * Label text 查询工具 in the header row.
	 */
	public TextComponent queryGroupIcon;

	/**
	 * Arrow of the 查询工具 card, rotated by toggleQueryTools.
	 */
	public ImageDisplayView queryGroupContainer;

	/**
	 * Hidden body of the 查询工具 card, holding the list field adapter.
	 */
	public LinearContainer queryGroupArrow;

	/**
	 * RecyclerView2 list of the 查询工具 entries; bindItems sets itemAdapter on it.
	 */
	public RecyclerView2 adapter;

	/**
	 * Card of the 开发工具 group; loadDevTools hides it when the group is not visible.
	 */
	public CardContainer sideSpinnerAlt;

	public LinearContainer bottomText;

	/**
	 * Header row of the 开发工具 card; its click runs toggleDevTools.
	 */
	public LinearContainer bottomHint;

	public LinearContainer bottomLabel;

	public ImageDisplayView bottomButton;

	/**
	 * Label text 开发工具 in the header row.
	 */
	public TextComponent bottomIcon;

	/**
	 * Arrow of the 开发工具 card, rotated by toggleDevTools.
	 */
	public ImageDisplayView bottomButtonAlt;

	/**
	 * Hidden body of the 开发工具 card.
	 */
	public LinearContainer bottomTitle;

	/**
	 * List of the 开发工具 entries, bound by setupRecycler to itemsFourth.
	 */
	public RecyclerView2 bottomImage;

	/**
	 * Card of the 生活工具 group; loadToolItems hides it when the group is not visible.
	 */
	public CardContainer bottomSpinner;

	public LinearContainer bottomTextAlt;

	/**
	 * Header row of the 生活工具 card; its click runs toggleLifeTools.
	 */
	public LinearContainer bottomHintAlt;

	public LinearContainer bottomLabelAlt;

	public ImageDisplayView bottomButtonThird;

	/**
	 * Label text 生活工具 in the header row.
	 */
	public TextComponent bottomIconAlt;

	/**
	 * Arrow of the 生活工具 card, rotated by toggleLifeTools.
	 */
	public ImageDisplayView bottomButtonFourth;

	/**
	 * Hidden body of the 生活工具 card.
	 */
	public LinearContainer bottomTitleAlt;

	/**
	 * List of the 生活工具 entries, bound by setupItems to itemAdapter2.
	 */
	public RecyclerView2 bottomImageAlt;

	/**
	 * Card of the 图片工具 group; loadImageTools hides it when the group is not visible.
	 */
	public CardContainer bottomSpinnerAlt;

	public LinearContainer centerText;

	/**
	 * Header row of the 图片工具 card; its click runs toggleImageTools.
	 */
	public LinearContainer centerHint;

	public LinearContainer centerLabel;

	public ImageDisplayView centerButton;

	/**
	 * Label text 图片工具 in the header row.
	 */
	public TextComponent centerIcon;

	/**
	 * Arrow of the 图片工具 card, rotated by toggleImageTools.
	 */
	public ImageDisplayView centerButtonAlt;

	/**
	 * Hidden body of the 图片工具 card.
	 */
	public LinearContainer centerTitle;

	/**
	 * List of the 图片工具 entries, bound by setupImageToolItems to itemsSixth.
	 */
	public RecyclerView2 centerImage;

	/**
	 * Card of the 文字工具 group; loadTextToolList hides it when the group is not visible.
	 */
	public CardContainer centerSpinner;

	public LinearContainer centerTextAlt;

	/**
	 * Header row of the 文字工具 card; its click runs toggleTextTools.
	 */
	public LinearContainer centerHintAlt;

	public LinearContainer centerLabelAlt;

	public ImageDisplayView centerButtonThird;

	/**
	 * Label text 文字功能 in the header row of the 文字工具 card.
	 */
	public TextComponent centerIconAlt;

	/**
	 * Arrow of the 文字工具 card, rotated by toggleTextTools.
	 */
	public ImageDisplayView centerButtonFourth;

	/**
	 * Hidden body of the 文字工具 card.
	 */
	public LinearContainer centerTitleAlt;

	/**
	 * List of the 文字工具 entries, bound by setupItemList to itemAdapter3.
	 */
	public RecyclerView2 centerImageAlt;

	/**
	 * Card of the 其他工具 group; loadDailyTools hides it when the group is not visible.
	 */
	public CardContainer centerSpinnerAlt;

	public LinearContainer dailyGroupHeader;

	/**
	 * Header row of the 其他工具 card; its click runs toggleDailyTools.
	 */
	public LinearContainer dailyToolsToggle;

	public LinearContainer listLabel;

	public ImageDisplayView dailyItemContainer;

	/**
	 * Label text 其它功能 in the header row.
	 */
	public TextComponent dailyGroupIcon;

	/**
	 * Arrow of the 其他工具 card, rotated by toggleDailyTools.
	 */
	public ImageDisplayView dailyGroupContainer;

	/**
	 * Hidden body of the 其他工具 card.
	 */
	public LinearContainer dailyGroupArrow;

	/**
	 * List of the 其他工具 entries, bound by bindToolItems to itemsEighth.
	 */
	public RecyclerView2 listImage;

    /**
     * Reads views that onInit assigns, so it has to run after onInit or the first setClickable
     * call meets a null field. It attaches ten click handlers (two header buttons and eight group
     * headers), each of which only calls a private method, then starts the weather request, runs
     * the eight loaders and applies the four SplashPage colours. Behaviour changes belong in the
     * called methods, not in these listeners.
     */
    @Override
    public void onLayoutAdded() {
        // Third header button: opens ToolboxPage2.
        countLabel.setClickable(true);
        countLabel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openToolsActivity();
            }
        });

        // Second header button: opens the add dialog.
        addToolButton.setClickable(true);
        addToolButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showAddToolDialog();
            }
        });

        // Header of the first card, whose data is 日常功能; it toggles that card's body through
        // toggleOtherTools.
        dailyToolsPanel.setClickable(true);
        dailyToolsPanel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleOtherTools();
            }
        });

        footerHint.setClickable(true);
        footerHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleSystemTools();
            }
        });

        queryToolsPanel.setClickable(true);
        queryToolsPanel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleQueryTools();
            }
        });

        bottomHint.setClickable(true);
        bottomHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleDevTools();
            }
        });

        bottomHintAlt.setClickable(true);
        bottomHintAlt.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleLifeTools();
            }
        });

        centerHint.setClickable(true);
        centerHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleImageTools();
            }
        });

        centerHintAlt.setClickable(true);
        centerHintAlt.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleTextTools();
            }
        });

        // Header of the last card, whose data is 其他工具; it toggles through toggleDailyTools. The
        // toggle method names do not match the groups they serve, so follow the view fields each
        // one touches.
        dailyToolsToggle.setClickable(true);
        dailyToolsToggle.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleDailyTools();
            }
        });

        // The weather runs on the calling thread. The eight group lists load one after another on
        // the UI thread, since they set adapters and visibility on attached views.
        loadWeather();
        // UI线程加载各分类的工具列表
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each loader parses the function list file on its own, so one pass reads it eight
                // times. When onLayoutAdded already runs on the UI thread, runOnUiThread runs this
                // block at once, so the loaders finish before the colour calls below.
                loadItems();
                loadSystemTools();
                loadQueryTools();
                loadDevTools();
                loadToolItems();
                loadImageTools();
                loadTextToolList();
                loadDailyTools();
            }
        });


        // Colours are applied after the loaders have been handed to the UI thread. The
        // same SplashPage counters are reused by the add dialog, so both stay in one colour
        // scheme.
        applyHeaderStyle(SplashPage.counter3);
        // Background colour for the action fills, the weather column and each card's inner column
        // and body.
        applyItemStyle(SplashPage.counter4);
        // Text colour for the page title and the weather texts.
        applyIconStyle(SplashPage.counter5);
        // Tint for every header icon and arrow, also used for the group labels.
        applyContainerStyle(SplashPage.counter1);
    }

    /**
     * Opens ToolboxPage2 as a new activity from the page's activity.
     */
    private void openToolsActivity() {
        ActivityNavigator.newActivity(getActivity(), ToolboxPage2.class);
    }

    /**
     * Builds a modal dialog with two InputDialog fields and a group selector, then waits for
     * confirm or cancel. Touching outside does not close it, the back key does. Confirm checks the
     * name, the link and a duplicate name within the chosen group, and only when all pass appends
     * the entry to the function list file and reruns every loader; a failed check shows a toast
     * and leaves the dialog open with nothing written.
     */
    private void showAddToolDialog() {
        // ── 页面名称列表 ──────────────────────────────────────────
        final String[] tabNames = {"其他工具", "系统工具", "查询工具",
                "开发工具", "生活工具", "图片工具", "文字工具", "日常功能"};

        // Adapter for the group selector; its views come from the dispatcher set below. The
        // tabNames order matters: the selector position indexes that array, and each name is also
        // the top-level key of one group that a loader reads.
        final DispatchingAdapter adapter = new DispatchingAdapter();
        HelpController dialog = new HelpController(context);
        AddFeatureView addView = new AddFeatureView(context);
        dialog.setContent(addView);
        dialog.setHasShadowBg(true);
        dialog.setDismissOnTouchOutside(false);
        dialog.setDismissOnBackPressed(true);
        // The dialog is shown before the input fields are added; both InputDialog roots are
        // inserted into addView.inputSpacer afterwards.
        dialog.show();
        final InputDialog nameInput = new InputDialog(context);
        final InputDialog linkInput = new InputDialog(context);
        addView.inputSpacer.addView(nameInput.getRootLayout());
        // Same order as this page: the InputDialog root goes into the dialog first, then its
        // onLayoutAdded runs, then its child views are configured.
        nameInput.onLayoutAdded();
        nameInput.icon.setVisible(false);
        nameInput.hintLabel.setText2("请输入功能名称");
        nameInput.inputField.setHint2("请输入功能名称");

        addView.inputSpacer.addView(linkInput.getRootLayout());
        linkInput.onLayoutAdded();
        linkInput.icon.setVisible(false);
        linkInput.hintLabel.setText2("请输入功能地址");
        linkInput.inputField.setHint2("请输入功能地址（链接）");
        // Dialog colours reuse the page's counters: counter3 for the background, counter5 for text
        // and the cancel button, counter1 for the confirm button.
        addView.confirmButton.setTextColor2(SplashPage.counter1);
        addView.contentLayout.setBackgroundColor4(SplashPage.counter3);
        addView.titleLabel.setTextColor2(SplashPage.counter5);
        addView.hintLabel.setTextColor2(SplashPage.counter5);
        addView.confirmButton.setTextColor2(SplashPage.counter1);
        addView.cancelButton.setTextColor2(SplashPage.counter5);
        addView.linkEditText.setAdapter(adapter);
        // 8 matches the length of tabNames, which the dispatcher below indexes with p.
        adapter.setPosition(8);
        adapter.setDispatcher(new DispatchingAdapter.Dispatcher() {
            @Override
            public app.ui.list.LayoutScreen dispatch(int p, app.ui.list.LayoutScreen v) {
                // Reuses the recycled view v when one is passed, so a ListHeaderView is only
                // created for a slot without one; every call resets its title and colours, so a
                // reused view never keeps another tab's text.
                ListHeaderView view;
                if (v == null) {
                    view = new ListHeaderView(context);
                } else {
                    view = (ListHeaderView) v;
                }
                view.titleLabel.setText2(tabNames[p]);
                view.titleLabel.setTextColor2(SplashPage.counter5);
                view.rootLayout.setBackgroundColor4(SplashPage.counter3);
                return view;
            }
        });
        addView.linkEditText.setOnItemSelectedListener(new ViewWrapper.SelectListener() {
            @Override
            public void dispatch(ViewComponent view, int position) {
                // Only this listener changes otherToolsLabel. Without a selection, confirm writes
                // to whatever group the field already holds, which may be the one chosen in an
                // earlier dialog.
                otherToolsLabel = tabNames[position];

            }
        });
        // Checks run in the order name, link, http, duplicate; the first failing check shows its
        // toast and returns with the dialog still open.
        addView.confirmButton.setClickable(true);
        addView.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // The name has to be non-empty: equalsSafe against the empty string runs first,
                // then the null test, and getText2 is read again for each use.
                if (!StringHelper.equalsSafe(nameInput.inputField.getText2(), "") && nameInput.inputField.getText2() != null) {
                    if (!StringHelper.equalsSafe(linkInput.inputField.getText2(), "") && linkInput.inputField.getText2() != null) {
                        if (!StringHelper.containsText(linkInput.inputField.getText2(), "http")) {
                            ToastUtil.showToast(getContext(), "功能非链接请输入(http或https)链接");
                            return;
                        }
                        // The whole function list file is parsed, changed in memory and written
                        // back in full, so anything written to the file between this read and the
                        // save below is overwritten.
                        JSONObject allData = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                        JSONObject toolGroup = (JSONObject) JsonUtils.getObject(allData, otherToolsLabel);  // 直接使用 otherToolsLabel 作为组名
                        // The group object and its array are both looked up through
                        // otherToolsLabel; for the selection 生活工具 the array key becomes 生活工具列表.
                        JSONArray toolList = (JSONArray) JsonUtils.getObject(toolGroup, otherToolsLabel + "列表");
                        // The name is matched as text within each element of the group's
                        // array, read as a string.
                        boolean isNameExist = false;
                        // Example: if an existing entry's text contains 计算器, the new name 计算
                        // counts as taken, because the test is text containment over the whole
                        // element, not equality of 名称.
                        for (int i = 0; i < JsonArrayUtils.sizeOf(toolList); i++) {
                            isNameExist = isNameExist || StringHelper.containsText(JsonArrayUtils.getString(toolList, i), nameInput.inputField.getText2());
                        }
                        if (!isNameExist) {
                            // New entries are deletable, open through the 网络功能 page because 页面 is
                            // false, and keep the default title colour because 字体颜色 is "no"; these
                            // are the values the bind methods test.
                            JSONObject newTool = new JSONObject();
                            JsonUtils.putValue(newTool, "名称", nameInput.inputField.getText2());
                            JsonUtils.putValue(newTool, "可删除", true);
                            JsonUtils.putValue(newTool, "页面", false);
                            JsonUtils.putValue(newTool, "链接", linkInput.inputField.getText2());
                            JsonUtils.putValue(newTool, "字体颜色", "no");
                            JsonArrayUtils.add(toolList, newTool);
                            // Saved before reloading, because every loader reads the file again to
                            // build its list.
                            JsonUtils.save(allData, SplashPage.functionListPath);
                            ToastUtil.showToast(getContext(), "添加成功！");

                            // Reloads every group so the new entry shows up. Like the first
                            // load, this runs on the UI thread. The dialog
                            // closes only after a successful save and reload.
                            loadItems();
                            loadSystemTools();
                            loadQueryTools();
                            loadDevTools();
                            loadToolItems();
                            loadImageTools();
                            loadTextToolList();
                            loadDailyTools();
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getContext(), "该功能名称也存,请跟换其他名称！");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "请输入功能地址");
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请输入功能名称！");
                }
            }
        });
        addView.cancelButton.setClickable(true);
        addView.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // Cancel closes without saving; otherToolsLabel keeps any selection made in this
                // dialog.
                dialog.dismiss();

            }
        });
    }

    /**
     * Shows or hides the body of the first card (dailyToolsDivider) and turns dailyToolsArrow.
     * beginDelayedTransition is called on the view with id 333 before the visibility change, so
     * AutoTransition animates the change and the movement of the cards below it. The current
     * visibility is the only state, so a tap on a collapsed card always opens it.
     */
    private void toggleOtherTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        // Collapsed case: rotateCollapse runs on the arrow and the body opens; otherwise
        // rotateExpand runs and the body hides. All eight toggle methods pair the rotations and
        // visibility this same way.
        if (!dailyToolsDivider.isVisible()) {
            RotateAnimations.rotateCollapse(dailyToolsArrow);
            dailyToolsDivider.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(dailyToolsArrow);
            dailyToolsDivider.setVisible(false);
        }
    }

    /**
     * Same steps as toggleOtherTools for the 系统工具 card: sideLabel is the body, sideButtonAlt the
     * arrow.
     */
    private void toggleSystemTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!sideLabel.isVisible()) {
            RotateAnimations.rotateCollapse(sideButtonAlt);
            sideLabel.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(sideButtonAlt);
            sideLabel.setVisible(false);
        }
    }

    /**
     * Same steps for the 查询工具 card: queryGroupArrow is the body, queryGroupContainer the arrow.
     */
    private void toggleQueryTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!queryGroupArrow.isVisible()) {
            RotateAnimations.rotateCollapse(queryGroupContainer);
            queryGroupArrow.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(queryGroupContainer);
            queryGroupArrow.setVisible(false);
        }
    }

    /**
     * Same steps for the 开发工具 card: bottomTitle is the body, bottomButtonAlt the arrow.
     */
    private void toggleDevTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!bottomTitle.isVisible()) {
            RotateAnimations.rotateCollapse(bottomButtonAlt);
            bottomTitle.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(bottomButtonAlt);
            bottomTitle.setVisible(false);
        }
    }

    /**
     * Same steps for the 生活工具 card: bottomTitleAlt is the body, bottomButtonFourth the arrow.
     */
    private void toggleLifeTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!bottomTitleAlt.isVisible()) {
            RotateAnimations.rotateCollapse(bottomButtonFourth);
            bottomTitleAlt.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(bottomButtonFourth);
            bottomTitleAlt.setVisible(false);
        }
    }

    /**
     * Same steps for the 图片工具 card: centerTitle is the body, centerButtonAlt the arrow.
     */
    private void toggleImageTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!centerTitle.isVisible()) {
            RotateAnimations.rotateCollapse(centerButtonAlt);
            centerTitle.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(centerButtonAlt);
            centerTitle.setVisible(false);
        }
    }

    /**
     * Same steps for the 文字工具 card: centerTitleAlt is the body, centerButtonFourth the arrow.
     */
    private void toggleTextTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!centerTitleAlt.isVisible()) {
            RotateAnimations.rotateCollapse(centerButtonFourth);
            centerTitleAlt.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(centerButtonFourth);
            centerTitleAlt.setVisible(false);
        }
    }

    /**
     * Same steps for the 其他工具 card: dailyGroupArrow is the body, dailyGroupContainer the arrow.
     */
    private void toggleDailyTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!dailyGroupArrow.isVisible()) {
            RotateAnimations.rotateCollapse(dailyGroupContainer);
            dailyGroupArrow.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(dailyGroupContainer);
            dailyGroupArrow.setVisible(false);
        }
    }

    /**
     * Paints the header row and the column behind the whole page with one colour; onLayoutAdded
     * passes SplashPage.counter3.
     */
    public final void applyHeaderStyle(int c) {
        headerPanel.setBackgroundColor4(c);
        headerTitleView.setBackgroundColor4(c);
    }

    /**
     * Sets one background on the three action fills, the weather column, the inner columns and
     * header of the cards and the hidden bodies of seven cards; the card frames are not passed
     * here. onLayoutAdded passes SplashPage.counter4, and it needs onInit to have run, since every
     * view is dereferenced.
     */
    public final void applyItemStyle(int c) {
        headerSectionLabel.setBackgroundColor4(c);
        countLabel.setBackgroundColor4(c);
        addToolButton.setBackgroundColor4(c);
        dailyToolsPanel.setBackgroundColor4(c);
        footerLabel.setBackgroundColor4(c);
        queryGroupHeader.setBackgroundColor4(c);
        bottomText.setBackgroundColor4(c);
        bottomTextAlt.setBackgroundColor4(c);
        centerText.setBackgroundColor4(c);
        centerTextAlt.setBackgroundColor4(c);
        dailyGroupHeader.setBackgroundColor4(c);
        categoryPanel.setBackgroundColor4(c);
        headerLabel.setBackgroundColor4(c);
        sideLabel.setBackgroundColor4(c);
        queryGroupArrow.setBackgroundColor4(c);
        bottomTitle.setBackgroundColor4(c);
        bottomTitleAlt.setBackgroundColor4(c);
        centerTitle.setBackgroundColor4(c);
        centerTitleAlt.setBackgroundColor4(c);
        dailyGroupArrow.setBackgroundColor4(c);
    }

    /**
     * Text colour for the page title, the date line and the four weather texts; the group labels
     * are coloured in applyContainerStyle instead.
     */
    public final void applyIconStyle(int c) {
        headerIconView.setTextColor2(c);

        categoryItemText.setTextColor2(c);
        categoryItemSubtext.setTextColor2(c);
        footerIconAlt.setTextColor2(c);
        footerTextIconFour.setTextColor2(c);
        categoryLabel.setTextColor2(c);
    }

    /**
     * Tints the drawables of the group icons and arrows and colours the group labels with the same
     * value. The tint goes onto the drawable each ImageDisplayView returns, so it affects wherever that
     * drawable is shared.
     */
    public final void applyContainerStyle(int c) {
        // badgeIcon3, badgeIcon2 and badgeIcon are the three header action icons, tinted first.
        ImageLoader.applyTint(badgeIcon3.getImageDrawable(), c);
        ImageLoader.applyTint(badgeIcon2.getImageDrawable(), c);
        ImageLoader.applyTint(badgeIcon.getImageDrawable(), c);
        ImageLoader.applyTint(dailyToolsIcon.getImageDrawable(), c);
        ImageLoader.applyTint(sideButton.getImageDrawable(), c);
        ImageLoader.applyTint(queryItemContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButton.getImageDrawable(), c);
        ImageLoader.applyTint(sideButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(queryGroupContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonThird.getImageDrawable(), c);
        ImageLoader.applyTint(centerButton.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonThird.getImageDrawable(), c);
        ImageLoader.applyTint(dailyItemContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonFourth.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonFourth.getImageDrawable(), c);
        ImageLoader.applyTint(dailyGroupContainer.getImageDrawable(), c);
        // Group labels take the same value as the tints, so the icon, label and arrow of each
        // header share one colour.
        dailyToolsLabel.setTextColor2(c);
        sideIcon.setTextColor2(c);
        queryGroupIcon.setTextColor2(c);
        bottomIcon.setTextColor2(c);
        bottomIconAlt.setTextColor2(c);
        centerIcon.setTextColor2(c);
        centerIconAlt.setTextColor2(c);
        dailyGroupIcon.setTextColor2(c);
        // dailyToolsArrow is tinted here, and dailyToolsIcon receives the same tint a second time.
        ImageLoader.applyTint(dailyToolsArrow.getImageDrawable(), c);
        ImageLoader.applyTint(dailyToolsIcon.getImageDrawable(), c);

    }

    /**
     * Adapter of the 查询工具 list; bindItems sets it on the RecyclerView2 field adapter.
     */
    public ItemAdapter itemAdapter = new ItemAdapter();
    /**
     * Adapter of the 其他工具 list in the last card; bindToolItems sets it on listImage.
     */
    public ItemAdapter itemsEighth = new ItemAdapter();

    /**
     * Requests a weather web page asynchronously and cuts values out of its HTML by fixed start
     * and end markers, so a change in that markup changes what the card shows. The results only
     * reach the weather card's texts and icon. On failure the whole weather card is hidden and a
     * toast is shown.
     */
    public final void loadWeather() {
        HttpClient client = new HttpClient();
        client.setHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; MHA-AL00 Build/HUAWEIMHA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.3325.109 Mobile Safari/537.36");
        // 6000 is passed as the timeout argument and UTF-8 as the encoding; the listeners are
        // attached after this call returns.
        client.getAsync("https://m.tianqi.com/", null, 6000, "UTF-8");
        client.setOnSuccess(new HttpClient.OnSuccessListener() {

            @Override
            public void dispatch(String content, byte[] raw, String type) {
                // Each value is taken from the HTML between a literal start marker and end marker;
                // every call passes false as the last argument.
                String date = StringHelper.substringBetween(content, "<div class=\"date\">", "</div>", false);
                String now = StringHelper.substringBetween(content, "<dd class=\"now\">", "</i></dd>", false);
                // The end marker of the current reading stops at </i>, so the opening <i> is still
                // inside the cut text and is removed here.
                now = StringHelper.replaceText(now, "<i>", "");
                String weather = StringHelper.substringBetween(content, "<dd class=\"txt\">", "</dd>", false);
                String city = StringHelper.substringBetween(content, "<text>", "</text>", false);
                String wind = StringHelper.substringBetween(content, "<span class=\"b3\"><i></i>", "</span></div>", false);
                String imgurl = StringHelper.substringBetween(content, "<dt><img src=\"", "\"></dt>", false);
                // An icon address without "http" is treated as relative and prefixed with the
                // page's own origin; for example a path starting with / becomes an absolute
                // address on the same host and is loaded asynchronously into categoryIcon.
                if (!StringHelper.containsText(imgurl, "http")) {
                    categoryIcon.loadImageAsync("https://m.tianqi.com" + imgurl);
                } else {
                    // 绝对地址的图标先下载到本地再显示
                    HttpClient client = new HttpClient();
                    client.setHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; MHA-AL00 Build/HUAWEIMHA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.3325.109 Mobile Safari/537.36");
                    // Absolute icon addresses have their static host replaced by the main host and
                    // are saved to one fixed file under the app's external files folder, so each
                    // download overwrites the previous icon.
                    client.downloadAsync(StringHelper.replaceText(imgurl, "https://mstatic.tianqistatic.com", "https://m.tianqi.com"), AppPathUtils.externalFilesPath(getActivity(), "") + "/data/weather/img.png", null, 6000, "UTF-8");
                    client.setOnDownload(new HttpClient.OnDownloadListener() {

                        @Override
                        public void dispatch(String path) {
                            // Shows the icon from the same fixed path again rather than from the
                            // path argument given to the callback.
                            categoryIcon.setImagePath(AppPathUtils.externalFilesPath(getActivity(), "") + "/data/weather/img.png");
                        }
                    });
                }
                // The texts are set in the success callback for both icon branches, without
                // waiting for the icon download.
                categoryLabel.setText2(date);
                categoryItemText.setText2(now);
                categoryItemSubtext.setText2("所在地：" + city);
                footerIconAlt.setText2(weather);
                footerTextIconFour.setText2("风向：" + wind);
            }
        });
        client.setOnFail(new HttpClient.OnFailListener() {

            @Override
            public void dispatch() {
                // Hiding contentHint removes the weather card; nothing on this page shows it
                // again.
                contentHint.setVisible(false);
                ToastUtil.showToast(getContext(), "获取天气失败！");
            }
        });
    }


    /**
     * Loads the 其他工具 group for the last card. When 可见 is false the card is hidden and
     * bindToolItems is not called. Otherwise each element of 其他工具列表 adds one entry to each of five
     * parallel lists, so index i in every list describes element i, and the lists go to
     * bindToolItems.
     */
    public final void loadDailyTools() {
        ArrayList<String> listMainText = new ArrayList<>();
        ArrayList<Object> objectItem3List = new ArrayList<>();
        ArrayList<Object> objectItem4List = new ArrayList<>();
        ArrayList<String> listSubText = new ArrayList<>();
        ArrayList<String> listSubText2 = new ArrayList<>();
        JSONObject json = (JSONObject) JsonUtils.get(JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8")), "其他工具");
        // The (Boolean) cast unboxes into a boolean: a missing 可见 throws on null, and a value that
        // is not a Boolean throws ClassCastException.
        boolean listStatus = (Boolean) JsonUtils.get(json, "可见");
        if (!listStatus) {
            centerSpinnerAlt.setVisible(false);
        } else {

            JSONArray array = (JSONArray) JsonUtils.get(json, "其他工具列表");
            // The array is not changed in this loop, so re-reading its size each pass gives the
            // same bound.
            for (int indexItem8 = 0; indexItem8 < JsonArrayUtils.sizeOf(array); indexItem8++) {
                JSONObject item7 = (JSONObject) JsonArrayUtils.getItem(array, indexItem8);

                StringListUtils.addItem(listMainText, StringValues.toStringOf(JsonUtils.get(item7, "名称")));
                ObjectListUtils.addItem(objectItem3List, JsonUtils.get(item7, "可删除"));
                ObjectListUtils.addItem(objectItem4List, JsonUtils.get(item7, "页面"));
                StringListUtils.addItem(listSubText, StringValues.toStringOf(JsonUtils.get(item7, "链接")));
                StringListUtils.addItem(listSubText2, StringValues.toStringOf(JsonUtils.get(item7, "字体颜色")));
            }
            // bindToolItems is only reached when the group is visible, so a hidden card never gets
            // an adapter from this call.
            bindToolItems(listMainText, objectItem3List, objectItem4List, listSubText, listSubText2);
        }
    }

    /**
     * Sets itemsEighth on listImage with a new flex layout manager, replacing the ones from any
     * earlier call, and binds each item position to the five lists passed in. The lists are
     * captured by the listeners, so a delete changes what later binds and clicks read. The item
     * count comes from listMainText, so the other lists must be at least as long.
     */
    public final void bindToolItems(final ArrayList<String> listMainText, final ArrayList<Object> objectItem3List, final ArrayList<Object> objectItem4List, final ArrayList<String> listSubText, final ArrayList<String> listSubText2) {
        DefaultFlexboxHolder holderFullscreen = new DefaultFlexboxHolder(context);
        holderFullscreen.setJustifyContent2(1);
        holderFullscreen.setAlignItems2(1);
        listImage.setAdapter(itemsEighth);
        listImage.setLayoutManager(holderFullscreen);
        // Count fixed to the number of names at bind time; the delete branch sets it again after
        // trimming the lists.
        itemsEighth.setFixedItemCount(StringListUtils.sizeOf(listMainText));
        itemsEighth.setHolderFactory(new ItemAdapter.HolderFactory() {

            @Override
            public LayoutScreen dispatch(int type) {
                // Every item uses the one ShortVideoCard layout; the type argument is not
                // consulted.
                return new ShortVideoCard(context);
            }
        });
        itemsEighth.setBindDispatcher(new ItemAdapter.BindDispatcher() {

            @Override
            public void dispatch(int type, LayoutScreen holder, final int position) {
                ShortVideoCard holder2 = (ShortVideoCard) holder;
                holder2.titleLabel.setText2(StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                // Card background is SplashPage.counter1 with alpha 24, drawn with all four corner
                // radii at 360.
                RoundedBackgrounds.setRoundedColorBackground(holder2.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                // Any 字体颜色 other than "no" is parsed as a colour string; in this group it makes
                // the title italic, while the other groups make it bold, and it tints and shows
                // iconImage.
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(listSubText2, position), "no")) {
                    holder2.titleLabel.setTextColor2(ColorUtils.parseColorString(StringListUtils.getItem(listSubText2, position)));
                    holder2.titleLabel.setItalic(true);
                    ImageLoader.tint(holder2.iconImage.getImageDrawable(), ColorUtils.parseColorString(StringListUtils.getItem(listSubText2, position)));
                    holder2.iconImage.setVisible(true);
                } else {
                    // Entries marked "no" take the default title colour counter5.
                    holder2.titleLabel.setTextColor2(SplashPage.counter5);
                }
                holder2.infoLayout.setClickable(true);
                holder2.infoLayout.setClickListener(new ViewComponent.ClickListener() {

                    @Override
                    public void dispatch() {
                        // The 页面 flag picks the target screen. When it is true, the tool's name is
                        // used as a class name inside the app package and opened directly. When it
                        // is false, the generic 网络功能 screen opens and reads the name and link from
                        // the SplashPage statics set below.
                        boolean cache = (Boolean) ObjectListUtils.getItem(objectItem4List, position);
                        // The last-used record is written and saved before navigation, so it is
                        // already on disk if the class lookup below fails.
                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(objectItem4List, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                        // The object saved is AppConfig.remoteConfig, under SplashPage.toolboxDir
                        // with the fixed sub-path /confi/confi.json.
                        JsonUtils.saveTo(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (cache) {
                            // The tool's name is used as a class simple name in the app package;
                            // for a name 计算器 the lookup is the package name, a dot and 计算器, so
                            // renaming a built-in tool also changes which class opens.
                            final Class<?> cls = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(listMainText, position));
                            ActivityNavigator.newActivity(getActivity(), cls);
                        } else {
                            // cachedVersion and cachedPath are set before newActivity, so they
                            // hold this tool's name and link when the 网络功能 page opens.
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(listMainText, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(listSubText, position));
                            final Class<?> cls = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + ".网络功能");
                            ActivityNavigator.newActivity(getActivity(), cls);
                        }
                    }
                });
                holder2.infoLayout.setLongClickable(true);
                holder2.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {

                    @Override
                    public void dispatch() {
                        // The popup is anchored at the title; index 0 is 收藏 and any other index is
                        // 删除.
                        final AttachListPopup listPopup = new AttachListPopup(context);
                        listPopup.setItems(new String[]{"收藏", "删除"});
                        listPopup.attachView(holder2.titleLabel);
                        listPopup.show2();
                        listPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {

                            @Override
                            public void dispatch(int index, String text) {
                                // 0 为收藏，其余为删除
                                if (index == 0) {
                                    // SplashPage.permissionGranted serves as the found flag of the
                                    // favourite scan. It is reset first so a match from an earlier
                                    // scan does not carry over, and it keeps its final value after
                                    // this callback.
                                    SplashPage.permissionGranted = false;
                                    final JSONArray array1 = JsonArrayUtils.parseArray(FileUtils.readFile(SplashPage.collectionPath, "UTF-8"));
                                    // An empty collection and a scan with no match both append the
                                    // same record; only a match stops it.
                                    if (JsonArrayUtils.sizeOf(array1) == 0) {
                                        JSONObject list_item4 = new JSONObject();
                                        // A favourite stores 名称, 可删除, 页面 and 链接, but no 字体颜色.
                                        JsonUtils.put(list_item4, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                                        JsonUtils.put(list_item4, "可删除", ObjectListUtils.getAt(objectItem3List, position));
                                        JsonUtils.put(list_item4, "页面", ObjectListUtils.getAt(objectItem4List, position));
                                        JsonUtils.put(list_item4, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                                        JsonArrayUtils.add(array1, list_item4);
                                        JsonArrayUtils.save(array1, SplashPage.collectionPath);
                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(listMainText, position) + "：收藏成功");
                                    } else {
                                        // The scan does not stop at the first match; it only sets
                                        // the flag, so every entry is compared.
                                        for (int index5 = 0; index5 < JsonArrayUtils.sizeOf(array1); index5++) {
                                            JSONObject json6 = (JSONObject) JsonArrayUtils.getItem(array1, index5);
                                            if (StringHelper.equalsSafe((StringValues.toStringOf(JsonUtils.get(json6, "名称"))), (StringValues.toStringOf(StringListUtils.getItem(listMainText, position))))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(listMainText, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject list_item7 = new JSONObject();
                                            JsonUtils.put(list_item7, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                                            JsonUtils.put(list_item7, "可删除", ObjectListUtils.getAt(objectItem3List, position));
                                            JsonUtils.put(list_item7, "页面", ObjectListUtils.getAt(objectItem4List, position));
                                            JsonUtils.put(list_item7, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                                            JsonArrayUtils.add(array1, list_item7);
                                            JsonArrayUtils.save(array1, SplashPage.collectionPath);
                                            ToastUtil.showToast(getContext(), StringListUtils.getItem(listMainText, position) + "：收藏成功");
                                        }
                                    }
                                } else {
                                    // Delete re-reads the function list so it edits the current
                                    // file, then finds the tool by its 名称 rather than by list
                                    // position.
                                    final JSONObject arrayContainer = JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                                    final JSONArray list_array = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(arrayContainer, "其他工具"), "其他工具列表");
                                    for (int indexItem5 = 0; indexItem5 < JsonArrayUtils.sizeOf(list_array); indexItem5++) {
                                        JSONObject item4 = (JSONObject) JsonArrayUtils.getItem(list_array, indexItem5);
                                        if (StringHelper.equalsSafe((StringValues.toStringOf(StringListUtils.getItem(listMainText, position))), (StringValues.toStringOf(JsonUtils.get(item4, "名称"))))) {
                                            // An entry whose 可删除 is false is refused with a toast;
                                            // the cast needs 可删除 to be a Boolean.
                                            if (!(Boolean) JsonUtils.get(item4, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                JsonArrayUtils.removeAt(list_array, indexItem5);
                                                // The whole file is rewritten after the removal.
                                                JsonUtils.saveTo(arrayContainer, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(item4, "名称")) + "：删除成功");
                                                // The tapped position is removed from the local
                                                // lists so the list shrinks by one without reading
                                                // the file again.
                                                StringListUtils.removeAt(listMainText, position);
                                                ObjectListUtils.removeAt(objectItem3List, position);
                                                ObjectListUtils.removeAt(objectItem4List, position);
                                                StringListUtils.removeAt(listSubText, position);
                                                // Resetting the count makes the adapter show one
                                                // item fewer.
                                                itemsEighth.setFixedItemCount(StringListUtils.sizeOf(listMainText));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Same flow as loadDailyTools for the 文字工具 group: centerSpinner is hidden when 可见 is false,
     * otherwise the group's array becomes parallel lists that go to setupItemList.
     */
    public final void loadTextToolList() {
        ArrayList<String> listMainText = new ArrayList<>();
        ArrayList<Object> objectItem3List = new ArrayList<>();
        ArrayList<Object> objectItem4List = new ArrayList<>();
        ArrayList<Object> objectItem5List = new ArrayList<>();
        ArrayList<String> listSubText = new ArrayList<>();
        ArrayList<String> listSubText2 = new ArrayList<>();
        JSONObject arrayContainer = (JSONObject) JsonUtils.get(JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8")), "文字工具");
        boolean booleanValue = (Boolean) JsonUtils.get(arrayContainer, "可见");
        if (!booleanValue) {
            centerSpinner.setVisible(false);
        } else {

            JSONArray list_array = (JSONArray) JsonUtils.get(arrayContainer, "文字工具列表");
            for (int indexItem6 = 0; indexItem6 < JsonArrayUtils.sizeOf(list_array); indexItem6++) {
                JSONObject item5 = (JSONObject) JsonArrayUtils.getItem(list_array, indexItem6);

                StringListUtils.addItem(listMainText, StringValues.toStringOf(JsonUtils.get(item5, "名称")));
                ObjectListUtils.addItem(objectItem3List, JsonUtils.get(item5, "可删除"));
                ObjectListUtils.addItem(objectItem5List, JsonUtils.get(item5, "收藏"));
                ObjectListUtils.addItem(objectItem4List, JsonUtils.get(item5, "页面"));
                StringListUtils.addItem(listSubText, StringValues.toStringOf(JsonUtils.get(item5, "链接")));
                StringListUtils.addItem(listSubText2, StringValues.toStringOf(JsonUtils.get(item5, "字体颜色")));
            }
            // Only reached for a visible group, like the other loaders.
            setupItemList(listMainText, objectItem3List, objectItem4List, listSubText, listSubText2);

        }
    }

    /**
     * Adapter of the 文字工具 list; setupItemList sets it on centerImageAlt.
     */
    public ItemAdapter itemAdapter3 = new ItemAdapter();

    /**
     * Binds the 文字工具 entries to centerImageAlt with the same click, favourite and delete steps as
     * bindToolItems. The card background and default title colour come from SplashPage.deepColor
     * and SplashPage.foregroundColor instead of counter1 and counter5.
     */
    public final void setupItemList(final ArrayList<String> names, final ArrayList<Object> deletable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        DefaultFlexboxHolder layoutManager = new DefaultFlexboxHolder(context);
        layoutManager.setJustifyContent2(1);
        layoutManager.setAlignItems2(1);
        centerImageAlt.setAdapter(itemAdapter3);
        centerImageAlt.setLayoutManager(layoutManager);
        itemAdapter3.setFixedItemCount(StringListUtils.sizeOf(names));
        itemAdapter3.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return new ShortVideoCard(context);
            }
        });
        itemAdapter3.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, final LayoutScreen holder, final int position) {
                ShortVideoCard viewHolder = (ShortVideoCard) holder;
                viewHolder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
                RoundedBackgrounds.setRoundedColorBackground(viewHolder.infoLayout, ColorUtils.withAlpha(SplashPage.deepColor, 24), 360.0, 360.0, 360.0, 360.0);
                // Entries with a custom color (anything but "no") are shown bold, tinted and with their icon
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
                    // Custom colours make the title bold here, and ImageLoader.tint receives the
                    // icon's native view and the parsed colour.
                    viewHolder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    viewHolder.titleLabel.setBold(true);
                    ImageLoader.tint(viewHolder.iconImage.getNativeView(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    viewHolder.iconImage.setVisible(true);
                } else {
                    viewHolder.titleLabel.setTextColor(SplashPage.foregroundColor);
                }
                viewHolder.infoLayout.setClickable(true);
                viewHolder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // The 页面 flag picks the target: true opens the class named after the tool,
                        // false stores name and link in SplashPage and opens 网络功能.
                        Class<?> targetClass;
                        boolean targetPage = (Boolean) ObjectListUtils.getItem(pages, position);
                        JsonUtils.putValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.putValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.putValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                        JsonUtils.writeToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (targetPage) {
                            targetClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + '.' + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(getActivity(), targetClass);
                        } else {
                            // Tools without their own page open in the generic network page
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position));
                            targetClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + ".网络功能");
                            ActivityNavigator.newActivity(getActivity(), targetClass);
                        }
                    }
                });
                viewHolder.infoLayout.setLongClickable(true);
                viewHolder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        AttachListPopup menu = new AttachListPopup(context);
                        menu.setItems(new String[]{"收藏", "删除"});
                        menu.attachView(viewHolder.titleLabel);
                        menu.show2();
                        menu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int position2, String item) {
                                if (position2 == 0) {
                                    SplashPage.permissionGranted = false;
                                    // The collection file is read as text each time, so favourites
                                    // added from any list are seen by this scan.
                                    JSONArray array = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                    if (JsonArrayUtils.sizeOf(array) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue((JSONObject) JsonArrayUtils.getItem(array, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject object = new JSONObject();
                                            JsonUtils.putValue(object, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                            JsonUtils.putValue(object, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.putValue(object, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.putValue(object, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                            JsonArrayUtils.append(array, object);
                                            JsonArrayUtils.writeToFile(array, SplashPage.collectionPath);
                                            ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject object = new JSONObject();
                                        JsonUtils.putValue(object, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                        JsonUtils.putValue(object, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.putValue(object, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.putValue(object, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                        JsonArrayUtils.append(array, object);
                                        JsonArrayUtils.writeToFile(array, SplashPage.collectionPath);
                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                    }
                                } else {
                                    // Delete parses the function list again, removes the match
                                    // from 文字工具列表 and saves the whole object.
                                    JSONObject object = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONObject subObject = (JSONObject) JsonUtils.getValue(object, "文字工具");
                                    JSONArray array = (JSONArray) JsonUtils.getValue(subObject, "文字工具列表");
                                    for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                                        JSONObject item2 = (JSONObject) JsonArrayUtils.getItem(array, i);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.getValue(item2, "名称")))) {
                                            if (!(Boolean) JsonUtils.getValue(item2, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                JsonArrayUtils.removeAt(array, i);
                                                JsonUtils.writeToFile(object, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getValue(item2, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                // Count reset after the local lists lose the tapped
                                                // position.
                                                itemAdapter3.setFixedItemCount(StringListUtils.sizeOf(names));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the 图片工具 group for the sixth card and hands the parallel lists to setupImageToolItems;
     * that card is hidden through bottomSpinnerAlt.
     */
    public final void loadImageTools() {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Object> deletable = new ArrayList<>();
        final ArrayList<Object> pages = new ArrayList<>();
        final ArrayList<Object> favorites = new ArrayList<>();
        final ArrayList<String> links = new ArrayList<>();
        final ArrayList<String> colors = new ArrayList<>();
        JSONObject toolsConfig1 = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject targetConfig = (JSONObject) JsonUtils.getValue(toolsConfig1, "图片工具");
        // "可见" must be a Boolean. When it is false, its card is hidden and no lists are built.
        if (!(Boolean) JsonUtils.getValue(targetConfig, "可见")) {
            bottomSpinnerAlt.setVisible(false);
        } else {
            JSONArray toolList = (JSONArray) JsonUtils.getValue(targetConfig, "图片工具列表");
            for (int i = 0; i < JsonArrayUtils.sizeOf(toolList); i++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getItem(toolList, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(item, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.getValue(item, "可删除"));
                ObjectListUtils.addItem(favorites, JsonUtils.getValue(item, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(item, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(item, "链接")));
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.getValue(item, "字体颜色")));
            }
            setupImageToolItems(names, deletable, pages, links, colors);
        }
    }

    // Tool list page: wires the grid of tool entries to their click and long-click actions,
    // and loads the life tool entries from the function list JSON file.
    public ItemAdapter itemsSixth = new ItemAdapter();

    /**
     * Binds the 图片工具 entries to centerImage with the same click, favourite and delete steps as the
     * other binders. On a successful delete this binder removes the entry from all five lists,
     * fontColors included.
     */
    public final void setupImageToolItems(final ArrayList<String> names, final ArrayList<Object> removable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> fontColors) {
        DefaultFlexboxHolder manager = new DefaultFlexboxHolder(context);
        manager.setJustifyContent2(1);
        manager.setAlignItems2(1);

        centerImage.setAdapter(itemsSixth);
        centerImage.setLayoutManager(manager);
        itemsSixth.setFixedItemCount(StringListUtils.sizeOf(names));
        itemsSixth.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int index) {
                return new ShortVideoCard(ToolListPage.this.context);
            }
        });
        itemsSixth.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int position, LayoutScreen holder, final int count) {
                // In this callback count is the item index used for every list lookup; the first
                // argument is not used for lookup.
                final ShortVideoCard pageHolder = (ShortVideoCard) holder;
                pageHolder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, count)));
                RoundedBackgrounds.setRoundedColorBackground(pageHolder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(fontColors, count), "no")) {
                    pageHolder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(fontColors, count)));
                    pageHolder.titleLabel.setBold(true);
                    // Custom colours pass the icon's image view and the parsed colour to
                    // ImageLoader.loadImage.
                    ImageLoader.loadImage(pageHolder.iconImage.getImageView(), ColorUtils.parseColorString(StringListUtils.getItem(fontColors, count)));
                    pageHolder.iconImage.setVisible(true);
                } else {
                    pageHolder.titleLabel.setTextColor(SplashPage.counter5);
                }
                pageHolder.infoLayout.setClickable(true);
                pageHolder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // The 页面 flag decides between the tool's own class and the 网络功能 page, as
                        // in the other binders.
                        boolean isandroid = (Boolean) ObjectListUtils.getItem(pages, count);
                        JsonUtils.putValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, count)));
                        JsonUtils.putValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, count));
                        JsonUtils.putValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, count)));
                        JsonUtils.writeJson(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (isandroid) {
                            Class<?> intent = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, count));
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), intent);
                        } else {
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, count));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, count));
                            Class<?> intent = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + ".网络功能");
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), intent);
                        }
                    }
                });
                pageHolder.infoLayout.setLongClickable(true);
                pageHolder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        AttachListPopup contextMenu = new AttachListPopup(ToolListPage.this.context);
                        String[] items = {"收藏", "删除"};
                        contextMenu.setItems(items);
                        contextMenu.attachView(pageHolder.titleLabel);
                        contextMenu.show2();
                        contextMenu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int menuIndex, String selectedItem) {
                                if (menuIndex == 0) {
                                    SplashPage.permissionGranted = false;
                                    // Collection file read fresh on each favourite so the
                                    // duplicate scan sees every saved entry.
                                    JSONArray collectedArray = JsonArrayUtils.parseArray(FileUtils.readFile(SplashPage.collectionPath, "UTF-8"));
                                    if (JsonArrayUtils.sizeOf(collectedArray) != 0) {
                                        for (int j = 0; j < JsonArrayUtils.sizeOf(collectedArray); j++) {
                                            JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(collectedArray, j);
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")), StringValues.toStringOf(StringListUtils.getItem(names, count)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, count)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject pageObj = new JSONObject();
                                            JsonUtils.putValue(pageObj, "名称", StringValues.toStringOf(StringListUtils.getItem(names, count)));
                                            JsonUtils.putValue(pageObj, "可删除", ObjectListUtils.getAt(removable, count));
                                            JsonUtils.putValue(pageObj, "页面", ObjectListUtils.getAt(pages, count));
                                            JsonUtils.putValue(pageObj, "链接", StringValues.toStringOf(StringListUtils.getItem(links, count)));
                                            JsonArrayUtils.add(collectedArray, pageObj);
                                            JsonArrayUtils.writeJsonArray(collectedArray, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, count) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject pageObj = new JSONObject();
                                        JsonUtils.putValue(pageObj, "名称", StringValues.toStringOf(StringListUtils.getItem(names, count)));
                                        JsonUtils.putValue(pageObj, "可删除", ObjectListUtils.getAt(removable, count));
                                        JsonUtils.putValue(pageObj, "页面", ObjectListUtils.getAt(pages, count));
                                        JsonUtils.putValue(pageObj, "链接", StringValues.toStringOf(StringListUtils.getItem(links, count)));
                                        JsonArrayUtils.add(collectedArray, pageObj);
                                        JsonArrayUtils.writeJsonArray(collectedArray, SplashPage.collectionPath);
                                        ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, count) + "：收藏成功");
                                    }
                                } else {
                                    // Delete edits the 图片工具列表 array of a freshly parsed file and
                                    // saves the whole object.
                                    JSONObject json = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                                    JSONArray array = (JSONArray) JsonUtils.getValue((JSONObject) JsonUtils.getValue(json, "图片工具"), "图片工具列表");
                                    for (int j = 0; j < JsonArrayUtils.sizeOf(array); j++) {
                                        JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(array, j);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, count)), StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")))) {
                                            // The branch order is reversed here: a true 可删除
                                            // removes, the else branch refuses.
                                            if ((Boolean) JsonUtils.getValue(jsonObj, "可删除")) {
                                                JsonArrayUtils.removeAt(array, j);
                                                JsonUtils.writeJson(json, SplashPage.functionListPath);
                                                ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(names, count);
                                                ObjectListUtils.removeAt(removable, count);
                                                ObjectListUtils.removeAt(pages, count);
                                                StringListUtils.removeAt(links, count);
                                                StringListUtils.removeAt(fontColors, count);
                                                itemsSixth.setFixedItemCount(StringListUtils.sizeOf(names));
                                            } else {
                                                ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the 生活工具 group for the fifth card (bottomSpinner) and hands the parallel lists to
     * setupItems.
     */
    public final void loadToolItems() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Object> removable = new ArrayList<>();
        ArrayList<Object> pages = new ArrayList<>();
        ArrayList<Object> collectable = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> fontColors = new ArrayList<>();
        JSONObject json = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
        JSONObject category = (JSONObject) JsonUtils.getValue(json, "生活工具");
        // 可见 must be a Boolean. When it is false, its card is hidden and no list is built.
        if (!(Boolean) JsonUtils.getValue(category, "可见")) {
            bottomSpinner.setVisible(false);
        } else {
            JSONArray array = (JSONArray) JsonUtils.getValue(category, "生活工具列表");
            for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(array, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")));
                ObjectListUtils.addItem(removable, JsonUtils.getValue(jsonObj, "可删除"));
                ObjectListUtils.addItem(collectable, JsonUtils.getValue(jsonObj, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(jsonObj, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "链接")));
                StringListUtils.addItem(fontColors, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "字体颜色")));
            }
            setupItems(names, removable, pages, links, fontColors);
        }
    }

    /**
     * Adapter of the 生活工具 list; setupItems sets it on bottomImageAlt.
     */
    public ItemAdapter itemAdapter2 = new ItemAdapter();

    /**
     * Binds the 生活工具 entries to bottomImageAlt. Its parameters are not declared final, which Java
     * accepts because they are never reassigned, so the anonymous listeners can still capture
     * them.
     */
    public final void setupItems(ArrayList<String> names,
                                  ArrayList<Object> deletable,
                                  ArrayList<Object> pages,
                                  ArrayList<String> links,
                                  ArrayList<String> colors) {

        DefaultFlexboxHolder flexLayout2 = new DefaultFlexboxHolder(context);
        flexLayout2.setJustifyContent2(1);
        flexLayout2.setAlignItems2(1);
        bottomImageAlt.setAdapter(itemAdapter2);
        bottomImageAlt.setLayoutManager(flexLayout2);
        itemAdapter2.setFixedItemCount(StringListUtils.sizeOf(names));
        itemAdapter2.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int arg1) {
                return new ShortVideoCard(context);
            }
        });
        itemAdapter2.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int arg1, LayoutScreen holder2, int position) {
                final ShortVideoCard pageHolder = (ShortVideoCard) holder2;

                pageHolder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
                RoundedBackgrounds.setRoundedColorBackground(pageHolder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);

                if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
                    pageHolder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    pageHolder.titleLabel.setBold(true);

                    ImageLoader.applyTint(pageHolder.iconImage.getDrawable(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    pageHolder.iconImage.setVisible(true);
                } else {
                    pageHolder.titleLabel.setTextColor(SplashPage.counter5);
                }

                pageHolder.infoLayout.setClickable(true);
                pageHolder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {

                        // The (boolean) cast of the Object unboxes it; a missing 页面 value throws
                        // here before anything is saved.
                        final boolean booleanValue = (boolean) ObjectListUtils.getItem(pages, position);

                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));

                        // The last-used fields go into AppConfig.lastUsed, but the file written
                        // here is AppConfig.remoteConfig, so the record only reaches disk if
                        // lastUsed is part of that object.
                        JsonUtils.saveToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");

                        if (booleanValue) {
                            final Class loadClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(getActivity(), loadClass);
                        } else {
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position));

                            final Class loadClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + "网络功能");
                            ActivityNavigator.newActivity(getActivity(), loadClass);
                        }

                    }
                });
                pageHolder.infoLayout.setLongClickable(true);
                pageHolder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        AttachListPopup popupMenu = new AttachListPopup(context);
                        popupMenu.setItems(new String[]{"收藏", "删除"});
                        popupMenu.attachView(pageHolder.titleLabel);

                        popupMenu.show2();

                        popupMenu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int index, String item) {
                                if (index == 0) {

                                    SplashPage.permissionGranted = false;
                                    // Read fresh from the collection file each time a favourite is
                                    // chosen.
                                    JSONArray mArray = (JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8")));

                                    if (JsonArrayUtils.length(mArray) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                                            final JSONObject entry = (JSONObject) (JsonArrayUtils.elementAt(mArray, i));

                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(entry, "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }

                                        if (SplashPage.permissionGranted) {

                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");

                                        } else {
                                            JSONObject collect = new JSONObject();

                                            JsonUtils.put(collect, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                            JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.put(collect, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                            JsonArrayUtils.append(mArray, collect);
                                            JsonArrayUtils.saveToFile(mArray, SplashPage.collectionPath);

                                            ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                        }


                                    } else {
                                        JSONObject collect = new JSONObject();

                                        JsonUtils.put(collect, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                        JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.put(collect, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                        JsonArrayUtils.append(mArray, collect);
                                        JsonArrayUtils.saveToFile(mArray, SplashPage.collectionPath);

                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                    }

                                } else {
                                    // Delete parses the function list again, removes the match
                                    // from 生活工具列表 and saves the whole object.
                                    JSONObject tools = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONObject mLiving = (JSONObject) JsonUtils.get(tools, "生活工具");
                                    JSONArray mArray = (JSONArray) JsonUtils.get(mLiving, "生活工具列表");

                                    for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                                        final JSONObject mItem = (JSONObject) JsonArrayUtils.elementAt(mArray, i);

                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.get(mItem, "名称")))) {

                                            if (!(boolean) JsonUtils.get(mItem, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                JsonArrayUtils.removeAt(mArray, i);
                                                JsonUtils.saveToFile(tools, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(mItem, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                itemAdapter2.setFixedItemCount(StringListUtils.sizeOf(names));
                                            }

                                        }
                                    }

                                }
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Loads the 开发工具 group for the fourth card (sideSpinnerAlt) and hands the parallel lists to
     * setupRecycler.
     */
    public final void loadDevTools() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Object> deletable = new ArrayList<>();
        ArrayList<Object> pages = new ArrayList<>();
        ArrayList<Object> c = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>();

        JSONObject tools = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject devTools = (JSONObject) JsonUtils.get(tools, "开发工具");

        if (!(boolean) JsonUtils.get(devTools, "可见")) {
            sideSpinnerAlt.setVisible(false);
        } else {
            final JSONArray mArray = (JSONArray) JsonUtils.get(devTools, "开发工具列表");

            for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                final JSONObject mItem = (JSONObject) JsonArrayUtils.elementAt(mArray, i);

                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.get(mItem, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.get(mItem, "可删除"));
                ObjectListUtils.addItem(c, JsonUtils.get(mItem, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.get(mItem, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.get(mItem, "链接")));
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.get(mItem, "字体颜色")));
            }


            setupRecycler(names, deletable, pages, links, colors);
        }
    }

    /**
     * Adapter of the 开发工具 list; setupRecycler sets it on bottomImage.
     */
    public ItemAdapter itemsFourth = new ItemAdapter();

    /**
     * Binds the 开发工具 entries to bottomImage with the same click, favourite and delete steps as the
     * other binders.
     */
    public final void setupRecycler(final ArrayList<String> names, final ArrayList<Object> deletable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        final DefaultFlexboxHolder layoutManager = new DefaultFlexboxHolder(context);
        layoutManager.setJustifyContent2(1);
        layoutManager.setAlignItems2(1);
        bottomImage.setAdapter(itemsFourth);
        bottomImage.setLayoutManager(layoutManager);
        itemsFourth.setFixedItemCount(StringListUtils.sizeOf(names));
        itemsFourth.setHolderFactory(
                new ItemAdapter.HolderFactory() {
                    @Override
                    public LayoutScreen dispatch(int position) {
                        return new ShortVideoCard(context);
                    }



                });

        itemsFourth.setBindDispatcher(
                new ItemAdapter.BindDispatcher() {
                    @Override
                    public void dispatch(int position, final LayoutScreen holder1, final int position2) {
                        // In this callback the third argument, position2, is the index every list
                        // lookup uses.
                        final ShortVideoCard holder = (ShortVideoCard) holder1;
                        {
                            holder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position2)));
                            RoundedBackgrounds.setRoundedColorBackground(holder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                            if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position2), "no")) {
                                holder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position2)));
                                holder.titleLabel.setBold(true);
                                // Custom colours pass the icon image and the parsed colour to
                                // ImageLoader.load.
                                ImageLoader.load(holder.iconImage.getImage(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position2)));
                                holder.iconImage.setVisible(true);
                            } else {
                                holder.titleLabel.setTextColor(SplashPage.counter5);
                            }
                            holder.infoLayout.setClickable(true);
                            holder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                                @Override
                                public void dispatch() {
                                    // true opens the activity named after the tool, false the generic network page
                                    boolean isLocalPage = (Boolean) ObjectListUtils.getItem(pages, position2);
                                    JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position2)));
                                    JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position2));
                                    JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position2)));
                                    JsonUtils.writeToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                                    if (isLocalPage) {
                                        Class page = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(names, position2));
                                        ActivityNavigator.newActivity(getActivity(), page);
                                    } else {
                                        SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position2));
                                        SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position2));
                                        Class page = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + "网络功能");
                                        ActivityNavigator.newActivity(getActivity(), page);
                                    }
                                }
                            });
                            holder.infoLayout.setLongClickable(true);
                            holder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                                @Override
                                public void dispatch() {
                                    final AttachListPopup menu = new AttachListPopup(context);
                                    menu.setItems(new String[]{"收藏", "删除"});
                                    menu.attachView(holder.titleLabel);
                                    menu.show2();
                                    menu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                                        @Override
                                        public void dispatch(final int index, String item) {
                                            if (index == 0) {
                                                SplashPage.permissionGranted = false;
                                                // Collection file read fresh on each favourite.
                                                final JSONArray jsonArray = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                                if (JsonArrayUtils.sizeOf(jsonArray) != 0) {
                                                    for (int i = 0; i < JsonArrayUtils.sizeOf(jsonArray); i++) {
                                                        if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get((JSONObject) JsonArrayUtils.getObject(jsonArray, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position2)))) {
                                                            SplashPage.permissionGranted = true;
                                                        }
                                                    }
                                                    if (SplashPage.permissionGranted) {
                                                        ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position2)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                                    } else {
                                                        final JSONObject collectedItem = new JSONObject();

                                                        JsonUtils.put(collectedItem, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position2)));

                                                        JsonUtils.put(collectedItem, "可删除", ObjectListUtils.getAt(deletable, position2));

                                                        JsonUtils.put(collectedItem, "页面", ObjectListUtils.getAt(pages, position2));

                                                        JsonUtils.put(collectedItem, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position2)));

                                                        JsonArrayUtils.add(jsonArray, collectedItem);
                                                        JsonArrayUtils.writeToFile(jsonArray, SplashPage.collectionPath);
                                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position2) + "：收藏成功");
                                                    }
                                                } else {
                                                    final JSONObject collectedItem = new JSONObject();

                                                    JsonUtils.put(collectedItem, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position2)));

                                                    JsonUtils.put(collectedItem, "可删除", ObjectListUtils.getAt(deletable, position2));

                                                    JsonUtils.put(collectedItem, "页面", ObjectListUtils.getAt(pages, position2));

                                                    JsonUtils.put(collectedItem, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position2)));

                                                    JsonArrayUtils.add(jsonArray, collectedItem);
                                                    JsonArrayUtils.writeToFile(jsonArray, SplashPage.collectionPath);
                                                    ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position2) + "：收藏成功");
                                                }
                                            } else {
                                                // Delete parses the function list with
                                                // JsonUtils.parse, removes the match from 开发工具列表 and
                                                // saves the whole root.
                                                JSONObject root = JsonUtils.parse(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                                JSONArray listArray = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(root, "开发工具"), "开发工具列表");
                                                for (int i = 0; i < JsonArrayUtils.sizeOf(listArray); i++) {
                                                    JSONObject itemObj = (JSONObject) JsonArrayUtils.getObject(listArray, i);
                                                    if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position2)), StringValues.toStringOf(JsonUtils.get(itemObj, "名称")))) {
                                                        if (!(Boolean) JsonUtils.get(itemObj, "可删除")) {
                                                            ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                                        } else {
                                                            JsonArrayUtils.removeAt(listArray, i);
                                                            JsonUtils.writeToFile(root, SplashPage.functionListPath);
                                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(itemObj, "名称")) + "：删除成功");
                                                            StringListUtils.removeAt(names, position2);
                                                            ObjectListUtils.removeAt(deletable, position2);
                                                            ObjectListUtils.removeAt(pages, position2);
                                                            StringListUtils.removeAt(links, position2);
                                                            itemsFourth.setFixedItemCount(StringListUtils.sizeOf(names));

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }



                });
    }



    /**
     * Loads the 查询工具 group for the third card (sideSpinner) and hands the parallel lists to
     * bindItems.
     */
    public final void loadQueryTools() {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Object> deletable = new ArrayList<>();
        final ArrayList<Object> pages = new ArrayList<>();
        final ArrayList<Object> favorites = new ArrayList<>();
        final ArrayList<String> links = new ArrayList<>();
        final ArrayList<String> colors = new ArrayList<>();
        JSONObject root = JsonUtils.parse(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject itemObj = (JSONObject) JsonUtils.get(root, "查询工具");
        if (!(Boolean) JsonUtils.get(itemObj, "可见")) {
            sideSpinner.setVisible(false);
        } else {
            JSONArray listArray = (JSONArray) JsonUtils.get(itemObj, "查询工具列表");
            for (int i = 0; i < JsonArrayUtils.sizeOf(listArray); i++) {
                JSONObject itemObj2 = (JSONObject) JsonArrayUtils.getObject(listArray, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.get(itemObj2, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.get(itemObj2, "可删除"));
                ObjectListUtils.addItem(favorites, JsonUtils.get(itemObj2, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.get(itemObj2, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.get(itemObj2, "链接")));
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.get(itemObj2, "字体颜色")));
            }
            bindItems(names,deletable,pages, links, colors);

        }
    }

    /**
     * Binds the 查询工具 entries to the RecyclerView2 field adapter through itemAdapter, with the same
     * click, favourite and delete steps as the other binders.
     */
    public final void bindItems(final ArrayList<String> names, final ArrayList<Object> deletable,
            final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        DefaultFlexboxHolder holder = new DefaultFlexboxHolder(context);
        holder.setJustifyContent2(1);
        holder.setAlignItems2(1);

        // Here adapter is the list view and itemAdapter the ItemAdapter placed on it.
        adapter.setAdapter(itemAdapter);
        adapter.setLayoutManager(holder);
        itemAdapter.setFixedItemCount(StringListUtils.sizeOf(names));
        itemAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return new ShortVideoCard(ToolListPage.this.context);
            }
        });
        itemAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, LayoutScreen view, final int position) {
                final ShortVideoCard card = (ShortVideoCard) view;
                card.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
                RoundedBackgrounds.setRoundedColorBackground(card.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                // "no" means the tool keeps the default text color
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
                    card.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    card.titleLabel.setBold(true);
                    // Custom colours pass the icon image and the parsed colour to
                    // ImageLoader.tintImage.
                    ImageLoader.tintImage(card.iconImage.getImage(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    card.iconImage.setVisible(true);
                    card.iconImage.setVisible(true);
                } else {
                    card.titleLabel.setTextColor(SplashPage.counter5);
                }
                card.infoLayout.setClickable(true);
                card.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        boolean pageFlag = (Boolean) ObjectListUtils.getItem(pages, position);
                        JsonUtils.putValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.putValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.putValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                        JsonUtils.saveToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        // Local tools open their own page class, others go through the network page
                        if (pageFlag) {
                            Class pageClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), pageClass);
                        } else {
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position));
                            Class pageClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + "网络功能");
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), pageClass);
                        }
                    }
                });
                card.infoLayout.setLongClickable(true);
                card.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        final AttachListPopup listPopup = new AttachListPopup(ToolListPage.this.context);
                        listPopup.setItems(new String[]{"收藏", "删除"});
                        listPopup.attachView(card.titleLabel);
                        listPopup.show2();
                        listPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int selected, String text) {
                                if (selected == 0) {
                                    SplashPage.permissionGranted = false;
                                    // Collection file read fresh on each favourite.
                                    JSONArray collection = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                    if (JsonArrayUtils.lengthOf(collection) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.lengthOf(collection); i++) {
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue((JSONObject) JsonArrayUtils.getItemAt(collection, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted == true) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：" + "你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject item = new JSONObject();
                                            JsonUtils.putValue(item, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                            JsonUtils.putValue(item, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.putValue(item, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.putValue(item, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                            JsonArrayUtils.append(collection, item);
                                            JsonArrayUtils.saveArrayToFile(collection, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject item = new JSONObject();
                                        JsonUtils.putValue(item, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                        JsonUtils.putValue(item, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.putValue(item, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.putValue(item, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                        JsonArrayUtils.append(collection, item);
                                        JsonArrayUtils.saveArrayToFile(collection, SplashPage.collectionPath);
                                        ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                    }
                                } else {
                                    // Delete parses the function list again, removes the match
                                    // from 查询工具列表 with removeIndex and saves the whole object.
                                    JSONObject fileData = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONArray functionList = (JSONArray) JsonUtils.getValue((JSONObject) JsonUtils.getValue(fileData, "查询工具"), "查询工具列表");
                                    for (int i = 0; i < JsonArrayUtils.lengthOf(functionList); i++) {
                                        JSONObject item = (JSONObject) JsonArrayUtils.getItemAt(functionList, i);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.getValue(item, "名称")))) {
                                            // The unboxed 可删除 is compared with true; a false value
                                            // leads to the refusal toast.
                                            if ((Boolean) JsonUtils.getValue(item, "可删除") != true) {
                                                ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                JsonArrayUtils.removeIndex(functionList, i);
                                                JsonUtils.saveToFile(fileData, SplashPage.functionListPath);
                                                ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.getValue(item, "名称")) + "：" + "删除成功");
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                itemAdapter.setFixedItemCount(StringListUtils.sizeOf(names));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the 日常功能 group for the first card (emptyView) and hands the parallel lists to
     * initPageList.
     */
    public final void loadItems() {
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Object> deletable = new ArrayList<Object>();
        ArrayList<Object> pages = new ArrayList<Object>();
        ArrayList<Object> collections = new ArrayList<Object>();
        ArrayList<String> links = new ArrayList<String>();
        ArrayList<String> colors = new ArrayList<String>();
        JSONObject config = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject dayToolSection = (JSONObject) JsonUtils.getValue(config, "日常功能");
        // Hide the section when it is marked invisible in the config
        if ((Boolean) JsonUtils.getValue(dayToolSection, "可见") != true) {
            emptyView.setVisible(false);
        } else {
            JSONArray dayToolList = (JSONArray) JsonUtils.getValue(dayToolSection, "日常功能列表");
            for (int i = 0; i < JsonArrayUtils.lengthOf(dayToolList); i++) {
                JSONObject tool = (JSONObject) JsonArrayUtils.getItemAt(dayToolList, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(tool, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.getValue(tool, "可删除"));
                ObjectListUtils.addItem(collections, JsonUtils.getValue(tool, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(tool, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(tool, "链接")));
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.getValue(tool, "字体颜色")));
            }
            initPageList(names, deletable, pages, links, colors);
        }
    }

    /**
     * Adapter of the 日常功能 list; initPageList sets it on dailyToolsSpacer.
     */
    public ItemAdapter itemsFirst = new ItemAdapter();

    /**
     * Binds the 日常功能 entries to dailyToolsSpacer with the same click, favourite and delete steps
     * as the other binders. It reads through StringValues.valueOf and StringListUtils.getAt, and
     * its card background and default title colour come from SplashPage.themeColor and
     * SplashPage.textColor.
     */
    public final void initPageList(final ArrayList<String> names, final ArrayList<Object> deletable,
            final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        final DefaultFlexboxHolder layout = new DefaultFlexboxHolder(context);
        layout.setJustifyContent2(1);
        layout.setAlignItems2(1);
        dailyToolsSpacer.setAdapter(itemsFirst); // 设置适配器
        dailyToolsSpacer.setLayoutManager(layout); // 设置布局管理器
        // 设置列表数量
        itemsFirst.setFixedItemCount(StringListUtils.sizeOf(names));
        itemsFirst.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int type) {
                // 创建卡片
                return new ShortVideoCard(ToolListPage.this.context);
            }
        });
        itemsFirst.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int type, LayoutScreen baseHolder, final int position) {
                final ShortVideoCard holder = (ShortVideoCard) baseHolder;
                // Title text from the names list at this position.
                holder.titleLabel.setText(StringValues.valueOf(StringListUtils.getAt(names, position))); // 设置标题
                RoundedBackgrounds.setRoundedColorBackground(holder.infoLayout,
                        ColorUtils.withAlpha(SplashPage.themeColor, 24), 360.0, 360.0, 360.0, 360.0);
                if (StringHelper.notEqualsSafe(StringListUtils.getAt(colors, position), "no")) {
                    // 设置字体颜色 如果有的话
                    holder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getAt(colors, position)));
                    holder.titleLabel.setBold(true); // 设置字体加粗
                    // Custom colours pass the icon view and the parsed colour to
                    // ImageLoader.setTint.
                    ImageLoader.setTint(holder.iconImage.getView(),
                            ColorUtils.parseColorString(StringListUtils.getAt(colors, position)));
                    holder.iconImage.setVisible(true);
                } else {
                    holder.titleLabel.setTextColor(SplashPage.textColor);
                }
                holder.infoLayout.setClickable(true); // 设置点击触发事件
                holder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // 点击事件
                        final boolean selected = (Boolean) ObjectListUtils.getItem(pages, position);
                        JsonUtils.put(AppConfig.lastUsed, "名称",
                                StringValues.valueOf(StringListUtils.getAt(names, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接",
                                StringValues.valueOf(StringListUtils.getAt(links, position)));
                        JsonUtils.saveToFile(AppConfig.remoteConfig,
                                SplashPage.toolboxDir + "/confi/confi.json"); // 覆盖最近使用配置
                        if (selected) {
                            // 如果页面是true，那么就是本地功能
                            Class startclass = ClassLoaderUtils
                                    .loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "."
                                            + StringListUtils.getAt(names, position));
                            // 打开windows页面
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), startclass);
                        } else {
                            // 如果页面是false，那么就是网络下载的
                            // 赋值给缓存版本
                            SplashPage.cachedVersion = StringValues.valueOf(StringListUtils.getAt(names, position));
                            // 赋值给缓存地址
                            SplashPage.cachedPath = StringValues.valueOf(StringListUtils.getAt(links, position));
                            // 打开网络功能页面
                            Class startclass = ClassLoaderUtils
                                    .loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + "网络功能");
                            // 打开windows页面
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), startclass);
                        }
                    }
                });
                holder.infoLayout.setLongClickable(true); // 设置长按触发事件
                holder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        // 长按事件
                        // 创建弹出窗口
                        AttachListPopup popup = new AttachListPopup(ToolListPage.this.context);
                        popup.setItems(new String[] { "收藏", "删除" });
                        popup.attachView(holder.titleLabel);
                        popup.show2();
                        // 设置弹出窗口点击事件
                        popup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int index, String value) {
                                if (index == 0) {
                                    // 如果是收藏
                                    SplashPage.permissionGranted = false;
                                    // Collection file read fresh on each favourite.
                                    final JSONArray _collect = JsonArrayUtils
                                            .parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                    if (JsonArrayUtils.sizeOf(_collect) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.sizeOf(_collect); i++) {
                                            JSONObject reasult = (JSONObject) JsonArrayUtils.get(_collect, i);
                                            if (StringHelper.equalsSafe(
                                                    StringValues.valueOf(JsonUtils.get(reasult, "名称")),
                                                    StringValues.valueOf(StringListUtils.getAt(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(),
                                                    StringValues.valueOf(StringListUtils.getAt(names, position))
                                                    + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject collect = new JSONObject();
                                            JsonUtils.put(collect, "名称",
                                                    StringValues.valueOf(StringListUtils.getAt(names, position)));
                                            JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.put(collect, "链接",
                                                    StringValues.valueOf(StringListUtils.getAt(links, position)));
                                            JsonArrayUtils.add(_collect, collect);
                                            JsonArrayUtils.saveToFile(_collect, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolListPage.this.getContext(),
                                                    StringListUtils.getAt(names, position) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject collect = new JSONObject();
                                        JsonUtils.put(collect, "名称",
                                                StringValues.valueOf(StringListUtils.getAt(names, position)));
                                        JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.put(collect, "链接",
                                                StringValues.valueOf(StringListUtils.getAt(links, position)));
                                        JsonArrayUtils.add(_collect, collect);
                                        JsonArrayUtils.saveToFile(_collect, SplashPage.collectionPath);
                                        ToastUtil.showToast(ToolListPage.this.getContext(),
                                                StringListUtils.getAt(names, position) + "：收藏成功");
                                    }
                                } else {
                                    // 如果是删除
                                    final JSONObject setting = JsonUtils
                                            .parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    // Delete looks up the 日常功能 group of a freshly parsed file and
                                    // then its 日常功能列表 array.
                                    final JSONObject default_jsons = (JSONObject) JsonUtils
                                            .get(setting, "日常功能");
                                    final JSONArray default_json = (JSONArray) JsonUtils
                                            .get(default_jsons, "日常功能列表");
                                    for (int i = 0; i < JsonArrayUtils.sizeOf(default_json); i++) {
                                        JSONObject data = (JSONObject) JsonArrayUtils.get(default_json, i);
                                        if (StringHelper.equalsSafe(
                                                StringValues.valueOf(StringListUtils.getAt(names, position)),
                                                StringValues.valueOf(JsonUtils.get(data, "名称")))) {
                                            // The (boolean) cast unboxes 可删除; true removes,
                                            // otherwise the refusal toast shows.
                                            if ((boolean) JsonUtils.get(data, "可删除")) {
                                                JsonArrayUtils.remove(default_json, i); // 删除给定点的对象
                                                JsonUtils.saveToFile(setting, SplashPage.functionListPath); // 覆盖原版配置
                                                ToastUtil.showToast(ToolListPage.this.getContext(),
                                                        StringValues.valueOf(JsonUtils.get(data, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                ToolListPage.this.itemsFirst.setFixedItemCount(StringListUtils.sizeOf(names)); // 设置列表数量
                                            } else {
                                                ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 加载系统工具
     */
    public final void loadSystemTools() {
        // Same list building as the other loaders, but an early return on an invisible group
        // replaces the else branch.
        ArrayList<String> name_list = new ArrayList<>();
        ArrayList<Object> can_delete_list = new ArrayList<>();
        ArrayList<Object> page_list = new ArrayList<>();
        ArrayList<Object> see_list = new ArrayList<>();
        ArrayList<String> link_list = new ArrayList<>();
        ArrayList<String> color_list = new ArrayList<>();
        final JSONObject setting = JsonUtils
                .parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        final JSONObject system_jsons = (JSONObject) JsonUtils.get(setting, "系统工具");
        // When 系统工具 is marked invisible, its card is hidden and no list is built. The 可见 key
        // must be present and boolean, because the unboxing here throws on null.
        if (!((Boolean) JsonUtils.get(system_jsons, "可见"))) {
            footerSpinner.setVisible(false);
            return;
        }
        // The group's array under 系统工具列表; each element adds one entry to every parallel list.
        final JSONArray default_json = (JSONArray) JsonUtils.get(system_jsons,
                "系统工具列表");
        for (int i = 0; i < JsonArrayUtils.sizeOf(default_json); i++) {
            JSONObject data = (JSONObject) JsonArrayUtils.get(default_json, i);
            StringListUtils.addItem(name_list, StringValues.valueOf(JsonUtils.get(data, "名称")));
            ObjectListUtils.addItem(can_delete_list, JsonUtils.get(data, "可删除"));
            ObjectListUtils.addItem(see_list, JsonUtils.get(data, "收藏"));
            ObjectListUtils.addItem(page_list, JsonUtils.get(data, "页面"));
            StringListUtils.addItem(link_list, StringValues.valueOf(JsonUtils.get(data, "链接")));
            StringListUtils.addItem(color_list, StringValues.valueOf(JsonUtils.get(data, "字体颜色")));
        }
        // Only reached when the group is visible.
        setupPageList2(name_list, can_delete_list, page_list, link_list, color_list);
    }

    // Fills the tool list with its adapters and handles the click and long-click of each list item.

	
public final void setupPageList2(final ArrayList<String> names, final ArrayList<Object> removable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        // This binder uses FlexboxHolder rather than DefaultFlexboxHolder for the 系统工具 list on
        // recyclerView. Its adapter2 is declared at the end of the class, but like every field
        // initialiser it is assigned when the instance is built, wherever the declaration sits.
        final FlexboxHolder flexboxLayoutManager;

flexboxLayoutManager = new FlexboxHolder(this.context);

        flexboxLayoutManager.setJustifyContent2(1);flexboxLayoutManager.setAlignItems2(1);

recyclerView.setAdapter(adapter2);
recyclerView.setLayoutManager(flexboxLayoutManager);

// Count fixed to the number of names at bind time; the delete branch sets it again.
adapter2.setFixedItemCount(StringListUtils.sizeOf(names));

adapter2.setHolderFactory(new ItemAdapter.HolderFactory() {

	
	@Override
	public LayoutScreen dispatch(final int viewType) {
		LayoutScreen visibleElement;
			visibleElement = new ShortVideoCard(ToolListPage.this.context);
		
return visibleElement;
	}
	
});

adapter2.setBindDispatcher(new ItemAdapter.BindDispatcher() {

	
	@Override
	public void dispatch(final int viewType, final LayoutScreen holder, final int position) {
		// Same bind steps as the other binders, with counter1 for the card background and counter5
		// as the default title colour.
		final ShortVideoCard holder2 = (ShortVideoCard) holder;

// 绑定数据到各个视图
holder2.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
// 设置圆角背景
	RoundedBackgrounds.setRoundedColorBackground(holder2.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
	holder2.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
	holder2.titleLabel.setBold(true);
	ImageLoader.setImageTint(holder2.iconImage.getImageView(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
	holder2.iconImage.setVisible(true);
} else {
	holder2.titleLabel.setTextColor(SplashPage.counter5);
}
// 设置控件可点击
holder2.infoLayout.setClickable(true);
holder2.infoLayout.setClickListener(new ViewComponent.ClickListener() {

	
	@Override
	public void dispatch() {
		final boolean shortDelay;

// shortDelay holds the 页面 flag of this entry, which picks the target activity below.
shortDelay = ((Boolean) (ObjectListUtils.getItem(pages, position)));
JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
// Saves AppConfig.remoteConfig under SplashPage.toolboxDir before navigating, as the other binders
// do.
JsonUtils.saveJsonToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
// Pages with their own activity open it by name; the others open the network page with the cached link
if (shortDelay) {
	final Class<?> clazz;

clazz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, position));
ActivityNavigator.newActivity(ToolListPage.this.getActivity(), clazz);
} else {
	final Class<?> clazz;

SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position));
SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position));
clazz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + ".网络功能");
ActivityNavigator.newActivity(ToolListPage.this.getActivity(), clazz);
}
	}
	
});
// 设置控件可长按
holder2.infoLayout.setLongClickable(true);
holder2.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {

	
	@Override
	public void dispatch() {
		final AttachListPopup attachListPopup;

attachListPopup = new AttachListPopup(ToolListPage.this.context);
attachListPopup.setItems(new String[]{"收藏", "删除"});
attachListPopup.attachView(holder2.titleLabel);
attachListPopup.show2();

attachListPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {

	
	@Override
	public void dispatch(final int int_index, final String item) {

if (int_index == 0) {
				final JSONArray jsonArray;

SplashPage.permissionGranted = false;

jsonArray = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
if (JsonArrayUtils.sizeOf(jsonArray) != 0) {
	

// The length is read once before the loop; the collection is not changed inside it.
for (int i = 0, _length = JsonArrayUtils.sizeOf(jsonArray); i < _length; i++) {
	if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(((JSONObject) JsonArrayUtils.getItem(jsonArray, i)), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
								SplashPage.permissionGranted = true;
	}
}

if (SplashPage.permissionGranted) {
	ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
} else {
											final JSONObject jsonObject;

jsonObject = new JSONObject();
								JsonUtils.put(jsonObject, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
								JsonUtils.put(jsonObject, "可删除", ObjectListUtils.getAt(removable, position));
								JsonUtils.put(jsonObject, "页面", ObjectListUtils.getAt(pages, position));
								JsonUtils.put(jsonObject, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
								JsonArrayUtils.add(jsonArray, jsonObject);
								JsonArrayUtils.saveToFile(jsonArray, SplashPage.collectionPath);
								ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
}
} else {
							final JSONObject jsonObject;

jsonObject = new JSONObject();
				JsonUtils.put(jsonObject, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
				JsonUtils.put(jsonObject, "可删除", ObjectListUtils.getAt(removable, position));
				JsonUtils.put(jsonObject, "页面", ObjectListUtils.getAt(pages, position));
				JsonUtils.put(jsonObject, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
				JsonArrayUtils.add(jsonArray, jsonObject);
				JsonArrayUtils.saveToFile(jsonArray, SplashPage.collectionPath);
				ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
}
} else {
											final JSONObject jsonObject;

// Delete parses the function list again and edits its 系统工具列表 array.
jsonObject = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
						final JSONArray jsonArray;
						
jsonArray = ((JSONArray) (JsonUtils.get(((JSONObject) (JsonUtils.get(jsonObject, "系统工具"))), "系统工具列表")));
										
// The size is read on every pass because entries may be removed inside the loop
for (int i = 0; i < JsonArrayUtils.sizeOf(jsonArray); i++) {
						final JSONObject jsonObject2;
						
jsonObject2 = ((JSONObject) JsonArrayUtils.getItem(jsonArray, i));
										if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.get(jsonObject2, "名称")))) {
// The unboxed 可删除 decides between removing and the refusal toast.
if (((Boolean) JsonUtils.get(jsonObject2, "可删除"))) {
	JsonArrayUtils.removeAt(jsonArray, i);
JsonUtils.saveJsonToFile(jsonObject, SplashPage.functionListPath);
ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.get(jsonObject2, "名称")) + "：删除成功");
StringListUtils.removeAt(names, position);
ObjectListUtils.removeAt(removable, position);
ObjectListUtils.removeAt(pages, position);
StringListUtils.removeAt(links, position);
// Count reset on adapter2 after the local lists lose the tapped position.
ToolListPage.this.adapter2.setFixedItemCount(StringListUtils.sizeOf(names));
} else {
	ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
}
}
										}}}
});}
	});
}
});
	}

    /**
     * Adapter of the 系统工具 list; setupPageList2 sets it on recyclerView.
     */
    public ItemAdapter adapter2 = new ItemAdapter();
}
