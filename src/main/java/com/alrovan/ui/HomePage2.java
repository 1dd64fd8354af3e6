/*
 * Builds a home screen from nested containers, then fills it with colors, text, click handlers and
 * a list of links read from a config file. onInit creates every component and wires the tree under
 * rootLayout. contentLayout holds two columns of weight 1.0 each: mainLayout has the quote, diary
 * and video cards plus the load-more row, and featureGroup has the goal card, a card of five
 * clickable feature rows and two empty cards. onLayoutAdded then colors the cards from
 * SplashPage.counter3/4/5 and fixed header colors, loads text through AppConfig2, attaches click
 * handlers and calls loadDirectLinks. onInit must run before onLayoutAdded, which only touches
 * fields that onInit assigns.
 */
package com.alrovan.ui;

import android.content.Context;
import android.util.Log;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.CardContainer;
import app.ui.list.ViewComponent;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * Each component is built with the inherited context field. All view fields are public, so other
 * code can reach and restyle any part of the screen.
 */
public class HomePage2 extends LayoutScreen{
	
	/**
	 * Top of the tree. onInit passes it to setLayout before any child exists, and its only child
	 * is contentLayout.
	 */
	public AbsoluteContainer rootLayout;
	/**
	 * Holds mainLayout and featureGroup, each with weight 1.0, so the two share its space equally.
	 * Its background is set from SplashPage.counter3 in onLayoutAdded.
	 */
	public LinearContainer contentLayout;
	/**
	 * First weighted column: banner with the daily quote, the diary card, the video card with
	 * direct links and load-more row, and then a fixed-height card holding only an empty
	 * container.
	 */
	public LinearContainer mainLayout;
	public LinearContainer bannerLayout;
	public CardContainer bannerView;
	public LinearContainer quoteCard;
	public LinearContainer quoteTextLayout;
	public TextComponent quoteText;
	public LinearContainer quoteIconLayout;
	public ImageDisplayView quoteIcon;
	public LinearContainer sayingLayout;
	public TextComponent sayingText;
	public CardContainer firstSpacer;
	public LinearContainer dogDiaryCard;
	public LinearContainer dogDiaryLayout;
	public TextComponent dogDiaryTitle;
	public LinearContainer dogDiaryIconLayout;
	public ImageDisplayView dogDiaryIcon;
	public LinearContainer dogDiaryBodyLayout;
	public TextComponent dogDiaryBody;
	public CardContainer secondSpacer;
	public LinearContainer videoCard;
	public LinearContainer videoLayout;
	public TextComponent videoTitle;
	public LinearContainer videoIconLayout;
	public ImageDisplayView videoIcon;
	/**
	 * Gets children only from loadDirectLinks, one DirectLinkItem root per array entry in array
	 * order. A confirmed delete removes the matching child.
	 */
	public LinearContainer directLinkList;
	public LinearContainer loadMoreLayout;
	public CardContainer loadMoreSpacer;
	public LinearContainer loadMoreInner;
	public LinearContainer loadMoreRow;
	public TextComponent loadMoreText;
	public CardContainer bottomSpacer;
	public LinearContainer bottomListRow;
	public LinearContainer bottomListEmpty;
	/**
	 * Second weighted column: the goal card, the card with the five feature rows, then two empty
	 * cards of height 300.
	 */
	public LinearContainer featureGroup;
	public LinearContainer featureCard;
	public LinearContainer featureInner;
	public CardContainer featureSpacer;
	public LinearContainer smallGoalCard;
	public LinearContainer smallGoalLayout;
	public TextComponent smallGoalTitle;
	public LinearContainer smallGoalIconLayout;
	public ImageDisplayView smallGoalIcon;
	public LinearContainer carLayout;
	public TextComponent carText;
	public CardContainer thirdSpacer;
	public LinearContainer specialCard;
	public LinearContainer specialLayout;
	public TextComponent specialTitle;
	public LinearContainer specialIconLayout;
	public ImageDisplayView specialIcon;
	/**
	 * Vertical column of the five feature rows. Each row repeats one pattern: a rounded 25 dp
	 * badge with one white character, then a label in the badge's color.
	 */
	public LinearContainer timeLayout;
	public LinearContainer timeRow;
	public CardContainer timeIconSpacer;
	public LinearContainer timeBadge;
	public TextComponent timeBadgeText;
	public TextComponent timeLabel;
	public LinearContainer photoRow;
	public CardContainer photoIconSpacer;
	public LinearContainer photoBadge;
	public TextComponent photoBadgeText;
	public TextComponent photoLabel;
	public LinearContainer earlyRow;
	public CardContainer earlyIconSpacer;
	public LinearContainer earlyBadge;
	public TextComponent earlyBadgeText;
	public TextComponent earlyLabel;
	public LinearContainer shortRow;
	public CardContainer shortIconSpacer;
	public LinearContainer shortBadge;
	public TextComponent shortBadgeText;
	public TextComponent shortLabel;
	public LinearContainer musicRow;
	public CardContainer musicIconSpacer;
	public LinearContainer musicBadge;
	public TextComponent musicBadgeText;
	public TextComponent musicLabel;
	public CardContainer bottomSpacerA;
	public LinearContainer bottomInnerA;
	public CardContainer bottomSpacerB;
	public LinearContainer bottomInnerB;

	
	/**
	 * Only forwards the context. No component exists until onInit runs.
	 */
	public HomePage2(Context context) {
		super(context);
	}
	
	@Override
	public void onInit() {
		// rootLayout is registered as the screen's layout first. Every field is then constructed
		// before any is configured, so the chained addComponent calls below always receive
		// existing objects.
		setLayout(rootLayout = new AbsoluteContainer(context));
		contentLayout = new LinearContainer(context);
		mainLayout = new LinearContainer(context);
		bannerLayout = new LinearContainer(context);
		bannerView = new CardContainer(context);
		quoteCard = new LinearContainer(context);
		quoteTextLayout = new LinearContainer(context);
		quoteText = new TextComponent(context);
		quoteIconLayout = new LinearContainer(context);
		quoteIcon = new ImageDisplayView(context);
		sayingLayout = new LinearContainer(context);
		sayingText = new TextComponent(context);
		firstSpacer = new CardContainer(context);
		dogDiaryCard = new LinearContainer(context);
		dogDiaryLayout = new LinearContainer(context);
		dogDiaryTitle = new TextComponent(context);
		dogDiaryIconLayout = new LinearContainer(context);
		dogDiaryIcon = new ImageDisplayView(context);
		dogDiaryBodyLayout = new LinearContainer(context);
		dogDiaryBody = new TextComponent(context);
		secondSpacer = new CardContainer(context);
		videoCard = new LinearContainer(context);
		videoLayout = new LinearContainer(context);
		videoTitle = new TextComponent(context);
		videoIconLayout = new LinearContainer(context);
		videoIcon = new ImageDisplayView(context);
		directLinkList = new LinearContainer(context);
		loadMoreLayout = new LinearContainer(context);
		loadMoreSpacer = new CardContainer(context);
		loadMoreInner = new LinearContainer(context);
		loadMoreRow = new LinearContainer(context);
		loadMoreText = new TextComponent(context);
		bottomSpacer = new CardContainer(context);
		bottomListRow = new LinearContainer(context);
		bottomListEmpty = new LinearContainer(context);
		featureGroup = new LinearContainer(context);
		featureCard = new LinearContainer(context);
		featureInner = new LinearContainer(context);
		featureSpacer = new CardContainer(context);
		smallGoalCard = new LinearContainer(context);
		smallGoalLayout = new LinearContainer(context);
		smallGoalTitle = new TextComponent(context);
		smallGoalIconLayout = new LinearContainer(context);
		smallGoalIcon = new ImageDisplayView(context);
		carLayout = new LinearContainer(context);
		carText = new TextComponent(context);
		thirdSpacer = new CardContainer(context);
		specialCard = new LinearContainer(context);
		specialLayout = new LinearContainer(context);
		specialTitle = new TextComponent(context);
		specialIconLayout = new LinearContainer(context);
		specialIcon = new ImageDisplayView(context);
		timeLayout = new LinearContainer(context);
		timeRow = new LinearContainer(context);
		timeIconSpacer = new CardContainer(context);
		timeBadge = new LinearContainer(context);
		timeBadgeText = new TextComponent(context);
		timeLabel = new TextComponent(context);
		photoRow = new LinearContainer(context);
		photoIconSpacer = new CardContainer(context);
		photoBadge = new LinearContainer(context);
		photoBadgeText = new TextComponent(context);
		photoLabel = new TextComponent(context);
		earlyRow = new LinearContainer(context);
		earlyIconSpacer = new CardContainer(context);
		earlyBadge = new LinearContainer(context);
		earlyBadgeText = new TextComponent(context);
		earlyLabel = new TextComponent(context);
		shortRow = new LinearContainer(context);
		shortIconSpacer = new CardContainer(context);
		shortBadge = new LinearContainer(context);
		shortBadgeText = new TextComponent(context);
		shortLabel = new TextComponent(context);
		musicRow = new LinearContainer(context);
		musicIconSpacer = new CardContainer(context);
		musicBadge = new LinearContainer(context);
		musicBadgeText = new TextComponent(context);
		musicLabel = new TextComponent(context);
		bottomSpacerA = new CardContainer(context);
		bottomInnerA = new LinearContainer(context);
		bottomSpacerB = new CardContainer(context);
		bottomInnerB = new LinearContainer(context);
		// The -1 and -2 passed to setWidth and setHeight match Android's MATCH_PARENT and
		// WRAP_CONTENT layout values; the same pair recurs throughout.
		rootLayout
			.setWidth(-1)
			.setHeight(-1)
			.addComponent(contentLayout);
		contentLayout
			.setWidth(-1)
			.setHeightDp(0)
			.setHeight(-1)
			.addComponent(mainLayout);
		mainLayout
			.setWidth(-1)
			.setHeight(-1);
		// Weight, like margins, is set by the parent on a child after that child is added.
		// mainLayout and featureGroup both get 1.0, so each takes an equal share of contentLayout.
		contentLayout
			.setChildWeight(mainLayout, 1.0);
		mainLayout
			.setVertical(true)
			.addComponent(bannerLayout);
		bannerLayout
			.setWidth(-1)
			.setHeightDp(-2)
			.addComponent(bannerView);
		bannerView
			.setWidth(-1)
			.setHeight(-2);
		bannerLayout
			.setMarginTop(bannerView, 10);
		// Banner card with corner radius 30 and zero card elevation, wrapping quoteCard.
		// featureSpacer uses 30 as well, while the other cards use 25.
		bannerView
			.setCornerRadius(30)
			.setCardElevation2(0)
			.addComponent(quoteCard);
		quoteCard
			.setWidth(-1)
			.setHeight(-2)
			.setVertical(true)
			.addComponent(quoteTextLayout);
		// Header row pattern shared by the five titled cards: a 40 dp row with gravity 16
		// (Android's CENTER_VERTICAL value), a title of weight 1.0 that takes the free width, and
		// a 35 dp icon slot.
		quoteTextLayout
			.setWidth(-1)
			.setHeightDp(40)
			.setContentGravity(16)
			.addComponent(quoteText);
		quoteTextLayout
			.setMarginLeft(quoteText, 10);
		quoteText
			.setText2("每日一言")
			.setItalic(true)
			.setWidth(-1)
			.setHeight(-1);
		quoteTextLayout
			.setChildWeight(quoteText, 1.0);
		quoteText
			.setGravity2(16);
		quoteTextLayout
			.addComponent(quoteIconLayout);
		// The last width call here is setWidthDp(35). Gravity 17 matches Android's CENTER, which
		// places the 22 dp icon in the middle of the slot.
		quoteIconLayout
			.setWidth(0)
			.setHeight(-1)
			.setWidthDp(35)
			.setContentGravity(17)
			.addComponent(quoteIcon);
		// onLayoutAdded tints this drawable through getImageDrawable and makes the icon reload the
		// quote on click, so the image has to be set here.
		quoteIcon
			.setWidthDp(22)
			.setHeightDp(22)
			.setImageResId(R.drawable.ic_quote);
		quoteCard
			.addComponent(sayingLayout);
		sayingLayout
			.setWidth(-1)
			.setHeight(-2)
			.addComponent(sayingText);
		// Initial text only. onLayoutAdded replaces it with AppConfig2.loadQuote().
		sayingText
			.setWidth(-2)
			.setHeight(-2)
			.setText2("这世界太大，勇敢的少年奔赴天涯。");
		sayingLayout
			.setMarginTop(sayingText, 0)
			.setMarginLeft(sayingText, 10)
			.setMarginBottom(sayingText, 10)
			.setMarginRight(sayingText, 5)
			.setMarginEnd(sayingText, 5);
		sayingText
			.setItalic(true);
		mainLayout
			.addComponent(firstSpacer);
		firstSpacer
			.setWidth(-1)
			.setHeight(-2);
		mainLayout
			.setMarginBottom(firstSpacer, 10)
			.setMarginLeft(firstSpacer, 10)
			.setMarginTop(firstSpacer, 10);
		firstSpacer
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(dogDiaryCard);
		dogDiaryCard
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true)
			.addComponent(dogDiaryLayout);
		dogDiaryLayout
			.setWidth(-1)
			.setHeightDp(40)
			.setContentGravity(16)
			.addComponent(dogDiaryTitle);
		dogDiaryLayout
			.setMarginLeft(dogDiaryTitle, 10);
		dogDiaryTitle
			.setText2("舔狗日记")
			.setItalic(true)
			.setWidth(-1)
			.setHeight(-1);
		dogDiaryLayout
			.setChildWeight(dogDiaryTitle, 1.0);
		dogDiaryTitle
			.setGravity2(16);
		dogDiaryLayout
			.addComponent(dogDiaryIconLayout);
		dogDiaryIconLayout
			.setWidth(0)
			.setHeight(-1)
			.setWidthDp(35)
			.setContentGravity(17)
			.addComponent(dogDiaryIcon);
		dogDiaryIcon
			.setWidthDp(22)
			.setHeightDp(22)
			.setImageResId(R.drawable.ic_diary);
		dogDiaryCard
			.addComponent(dogDiaryBodyLayout);
		dogDiaryBodyLayout
			.setWidth(-1)
			.setHeight(-1)
			.setContentGravity(17)
			.addComponent(dogDiaryBody);
		// Initial body text. It is replaced by AppConfig2.loadDiary() in onLayoutAdded and again
		// on each dogDiaryIcon click.
		dogDiaryBody
			.setWidth(-1)
			.setHeight(-2)
			.setText2("受益匪浅，感谢站长提供的平台。");
		dogDiaryBody
			.setItalic(true);
		dogDiaryBodyLayout
			.setMarginBottom(dogDiaryBody, 10)
			.setMarginLeft(dogDiaryBody, 10)
			.setMarginRight(dogDiaryBody, 5)
			.setMarginEnd(dogDiaryBody, 5);
		mainLayout
			.addComponent(secondSpacer);
		secondSpacer
			.setWidth(-1)
			.setHeight(-2);
		mainLayout
			.setMarginLeft(secondSpacer, 10)
			.setMarginBottom(secondSpacer, 10)
			.setMarginRight(secondSpacer, 10);
		secondSpacer
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(videoCard);
		videoCard
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true)
			.addComponent(videoLayout);
		videoLayout
			.setWidth(-1)
			.setHeightDp(40)
			.setContentGravity(16)
			.addComponent(videoTitle);
		videoLayout
			.setMarginLeft(videoTitle, 10);
		videoTitle
			.setText2("影视直达")
			.setItalic(true)
			.setWidth(-1)
			.setHeight(-1);
		videoLayout
			.setChildWeight(videoTitle, 1.0);
		videoTitle
			.setGravity2(16);
		videoLayout
			.addComponent(videoIconLayout);
		videoIconLayout
			.setWidth(0)
			.setHeight(-1)
			.setWidthDp(35)
			.setContentGravity(17)
			.addComponent(videoIcon);
		videoIcon
			.setWidthDp(22)
			.setHeightDp(22)
			.setImageResId(R.drawable.ic_video);
		videoCard
			.addComponent(directLinkList);
		// Starts empty. Items appended by loadDirectLinks stack vertically and are centered.
		directLinkList
			.setWidth(-1)
			.setHeight(-2)
			.setContentGravity(17)
			.setVertical(true);
		// The load-more block sits below directLinkList in the same card. It is a 40 dp rounded
		// card whose inner column uses gravity 80 (Android's BOTTOM), with a weighted row
		// centering the text.
		videoCard
			.addComponent(loadMoreLayout);
		loadMoreLayout
			.addComponent(loadMoreSpacer);
		loadMoreSpacer
			.setWidth(-1)
			.setHeightDp(40)
			.setCornerRadius(25)
			.setCardElevation2(0);
		loadMoreLayout
			.setMarginTop(loadMoreSpacer, 10);
		loadMoreSpacer
			.addComponent(loadMoreInner);
		loadMoreInner
			.setWidth(-1)
			.setHeight(-1)
			.setContentGravity(80)
			.setVertical(true)
			.addComponent(loadMoreRow);
		loadMoreRow
			.setWidth(-1)
			.setHeight(-1)
			.setContentGravity(17);
		loadMoreInner
			.setChildWeight(loadMoreRow, 1.0);
		loadMoreRow
			.addComponent(loadMoreText);
		loadMoreText
			.setText2("加载更多")
			.setItalic(true)
			.setTextSize2(14);
		mainLayout
			.addComponent(bottomSpacer);
		mainLayout
			.setMarginLeft(bottomSpacer, 10)
			.setMarginBottom(bottomSpacer, 10)
			.setMarginRight(bottomSpacer, 10);
		// Fixed height of 300 set through setHeight rather than setHeightDp. Its inner column
		// holds only bottomListEmpty, which gets no children in this class.
		bottomSpacer
			.setWidth(-1)
			.setHeight(300)
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(bottomListRow);
		bottomListRow
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true)
			.setContentGravity(0)
			.addComponent(bottomListEmpty);
		contentLayout
			.addComponent(featureGroup);
		featureGroup
			.setWidth(-1)
			.setHeight(-1);
		contentLayout
			.setChildWeight(featureGroup, 1.0);
		featureGroup
			.setVertical(true)
			.addComponent(featureCard);
		featureCard
			.setWidth(-1)
			.setHeight(-2)
			.setVertical(true)
			.addComponent(featureInner);
		featureInner
			.setWidth(-1)
			.setHeightDp(-2)
			.addComponent(featureSpacer);
		featureSpacer
			.setWidth(-1)
			.setHeight(-2);
		featureInner
			.setMarginTop(featureSpacer, 0);
		featureSpacer
			.setCornerRadius(30)
			.setCardElevation2(0);
		featureInner
			.setMarginLeft(featureSpacer, 10)
			.setMarginBottom(featureSpacer, 10)
			.setMarginRight(featureSpacer, 10)
			.setMarginEnd(featureSpacer, 10);
		featureSpacer
			.addComponent(smallGoalCard);
		smallGoalCard
			.setWidth(-1)
			.setHeight(-2)
			.setVertical(true)
			.addComponent(smallGoalLayout);
		smallGoalLayout
			.setWidth(-1)
			.setHeightDp(40)
			.setContentGravity(16)
			.addComponent(smallGoalTitle);
		smallGoalLayout
			.setMarginLeft(smallGoalTitle, 10);
		smallGoalTitle
			.setText2("小目标")
			.setItalic(true)
			.setWidth(-1)
			.setHeight(-1);
		smallGoalLayout
			.setChildWeight(smallGoalTitle, 1.0);
		smallGoalTitle
			.setGravity2(16);
		smallGoalLayout
			.addComponent(smallGoalIconLayout);
		smallGoalIconLayout
			.setWidth(0)
			.setHeight(-1)
			.setWidthDp(35)
			.setContentGravity(17)
			.addComponent(smallGoalIcon);
		smallGoalIcon
			.setWidthDp(22)
			.setHeightDp(22)
			.setImageResId(R.drawable.ic_goal);
		smallGoalCard
			.addComponent(carLayout);
		carLayout
			.setWidth(-1)
			.setHeight(-2)
			.addComponent(carText);
		// Initial text, replaced by AppConfig2.loadSmallGoal() in onLayoutAdded.
		carText
			.setWidth(-2)
			.setHeight(-2)
			.setText2("三年后拥有属于自己的房子车子，并且全靠自己努力所得");
		carLayout
			.setMarginLeft(carText, 10)
			.setMarginBottom(carText, 10)
			.setMarginRight(carText, 5)
			.setMarginEnd(carText, 5);
		carText
			.setItalic(true);
		featureGroup
			.addComponent(thirdSpacer);
		thirdSpacer
			.setWidth(-1)
			.setHeight(-2);
		featureGroup
			.setMarginBottom(thirdSpacer, 10)
			.setMarginLeft(thirdSpacer, 10)
			.setMarginTop(thirdSpacer, 10);
		thirdSpacer
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(specialCard);
		specialCard
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true)
			.addComponent(specialLayout);
		specialLayout
			.setWidth(-1)
			.setHeightDp(40)
			.setContentGravity(16)
			.setVertical(false)
			.addComponent(specialTitle);
		specialLayout
			.setMarginLeft(specialTitle, 10);
		specialTitle
			.setText2("特色功能")
			.setItalic(true)
			.setWidth(-1)
			.setHeight(-1);
		specialLayout
			.setChildWeight(specialTitle, 1.0);
		specialTitle
			.setGravity2(16);
		specialLayout
			.addComponent(specialIconLayout);
		specialIconLayout
			.setWidth(0)
			.setHeight(-1)
			.setWidthDp(35)
			.setContentGravity(17)
			.addComponent(specialIcon);
		specialIcon
			.setWidthDp(22)
			.setHeightDp(22)
			.setImageResId(R.drawable.ic_special);
		specialCard
			.addComponent(timeLayout);
		timeLayout
			.setWidth(-1)
			.setHeight(-2)
			.setContentGravity(17)
			.setVertical(true)
			.addComponent(timeRow);
		// Each feature row is 30 dp tall with vertically centered content. timeLayout gives it a
		// right margin of 2 and an end margin of 5.
		timeRow
			.setWidth(-1)
			.setHeightDp(30)
			.setContentGravity(16);
		timeLayout
			.setMarginEnd(timeRow, 5)
			.setMarginRight(timeRow, 2);
		timeRow
			.addComponent(timeIconSpacer);
		// A 25 dp card with corner radius 25 clips the badge to a rounded shape. The badge fills
		// it and centers one character of size 11 in -1, Android's Color.WHITE value.
		timeIconSpacer
			.setCornerRadius(25)
			.setWidthDp(25)
			.setHeightDp(25);
		timeRow
			.setMarginLeft(timeIconSpacer, 10);
		timeIconSpacer
			.setElevation(0);
		timeIconSpacer
			.setCardElevation2(0)
			.addComponent(timeBadge);
		// The badge's background color is repeated as timeLabel's text color below, so the two
		// values must change together.
		timeBadge
			.setWidth(-1)
			.setHeightDp(0)
			.setContentGravity(17)
			.setHeight(-1)
			.setBackgroundColor4(-512094);
		timeBadge
			.addComponent(timeBadgeText);
		timeBadgeText
			.setText2("时")
			.setTextColor2(-1)
			.setTextSize2(11);
		timeRow
			.addComponent(timeLabel);
		timeRow
			.setMarginLeft(timeLabel, 10);
		// Same color value as timeBadge's background, which ties the label to its badge.
		timeLabel
			.setText2("时间屏幕")
			.setTextColor2(-512094);
		timeLayout
			.addComponent(photoRow);
		photoRow
			.setWidth(-1)
			.setHeightDp(30)
			.setContentGravity(16);
		timeLayout
			.setMarginEnd(photoRow, 5)
			.setMarginRight(photoRow, 2);
		photoRow
			.setVertical(false)
			.addComponent(photoIconSpacer);
		photoIconSpacer
			.setCornerRadius(25)
			.setWidthDp(25)
			.setHeightDp(25);
		photoRow
			.setMarginLeft(photoIconSpacer, 10);
		photoIconSpacer
			.setElevation(0);
		photoIconSpacer
			.setCardElevation2(0)
			.addComponent(photoBadge);
		photoBadge
			.setWidth(-1)
			.setHeightDp(0)
			.setContentGravity(17)
			.setHeight(-1)
			.setBackgroundColor4(-8321025);
		photoBadge
			.addComponent(photoBadgeText);
		photoBadgeText
			.setText2("图")
			.setTextColor2(-1)
			.setTextSize2(11);
		photoRow
			.addComponent(photoLabel);
		photoRow
			.setMarginLeft(photoLabel, 10);
		photoLabel
			.setText2("图集下载")
			.setTextColor2(-8321025);
		timeLayout
			.addComponent(earlyRow);
		earlyRow
			.setWidth(-1)
			.setHeightDp(30)
			.setContentGravity(16);
		timeLayout
			.setMarginEnd(earlyRow, 5)
			.setMarginRight(earlyRow, 2);
		earlyRow
			.addComponent(earlyIconSpacer);
		earlyIconSpacer
			.setCornerRadius(25)
			.setWidthDp(25)
			.setHeightDp(25);
		earlyRow
			.setMarginLeft(earlyIconSpacer, 10);
		earlyIconSpacer
			.setElevation(0)
			.addComponent(earlyBadge);
		earlyBadge
			.setWidth(-1)
			.setHeightDp(0)
			.setContentGravity(17)
			.setHeight(-1)
			.setBackgroundColor4(-16728250);
		earlyBadge
			.addComponent(earlyBadgeText);
		earlyBadgeText
			.setText2("早")
			.setTextColor2(-1)
			.setTextSize2(11);
		earlyRow
			.addComponent(earlyLabel);
		earlyRow
			.setMarginLeft(earlyLabel, 10);
		earlyLabel
			.setText2("早报六十秒")
			.setTextColor2(-16728250);
		timeLayout
			.addComponent(shortRow);
		shortRow
			.setWidth(-1)
			.setHeightDp(30)
			.setContentGravity(16);
		timeLayout
			.setMarginEnd(shortRow, 5)
			.setMarginRight(shortRow, 2);
		shortRow
			.addComponent(shortIconSpacer);
		shortIconSpacer
			.setCornerRadius(25)
			.setWidthDp(25)
			.setHeightDp(25);
		shortRow
			.setMarginLeft(shortIconSpacer, 10);
		shortIconSpacer
			.setElevation(0);
		shortIconSpacer
			.setCardElevation2(0)
			.addComponent(shortBadge);
		shortBadge
			.setWidth(-1)
			.setHeightDp(0)
			.setContentGravity(17)
			.setHeight(-1)
			.setBackgroundColor4(-15965697);
		shortBadge
			.addComponent(shortBadgeText);
		shortBadgeText
			.setText2("短")
			.setTextColor2(-1)
			.setTextSize2(11);
		shortRow
			.addComponent(shortLabel);
		shortRow
			.setMarginLeft(shortLabel, 10);
		shortLabel
			.setText2("短视频解析")
			.setTextColor2(-15965697);
		timeLayout
			.addComponent(musicRow);
		musicRow
			.setWidth(-1)
			.setHeightDp(30)
			.setContentGravity(16);
		timeLayout
			.setMarginEnd(musicRow, 5)
			.setMarginRight(musicRow, 2);
		musicRow
			.addComponent(musicIconSpacer);
		musicIconSpacer
			.setCornerRadius(25)
			.setWidthDp(25)
			.setHeightDp(25);
		musicRow
			.setMarginLeft(musicIconSpacer, 10);
		musicIconSpacer
			.setElevation(0);
		musicIconSpacer
			.setCardElevation2(0)
			.addComponent(musicBadge);
		musicBadge
			.setWidth(-1)
			.setHeightDp(0)
			.setContentGravity(17)
			.setHeight(-1)
			.setBackgroundColor4(-5679016);
		musicBadge
			.addComponent(musicBadgeText);
		musicBadgeText
			.setText2("蓝")
			.setTextColor2(-1)
			.setTextSize2(11);
		musicRow
			.addComponent(musicLabel);
		musicRow
			.setMarginLeft(musicLabel, 10);
		musicLabel
			.setText2("蓝奏云软件库")
			.setTextColor2(-5679016);
		// Two cards of height 300 end the column. Their inner vertical columns get no children
		// here.
		featureGroup
			.addComponent(bottomSpacerA);
		bottomSpacerA
			.setWidth(-1)
			.setHeight(300);
		featureGroup
			.setMarginBottom(bottomSpacerA, 10)
			.setMarginLeft(bottomSpacerA, 10)
			.setMarginRight(bottomSpacerA, 10);
		bottomSpacerA
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(bottomInnerA);
		bottomInnerA
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true);
		featureGroup
			.addComponent(bottomSpacerB);
		bottomSpacerB
			.setWidth(-1)
			.setHeight(300);
		featureGroup
			.setMarginBottom(bottomSpacerB, 10)
			.setMarginLeft(bottomSpacerB, 10)
			.setMarginRight(bottomSpacerB, 10);
		bottomSpacerB
			.setCornerRadius(25)
			.setCardElevation2(0)
			.addComponent(bottomInnerB);
		bottomInnerB
			.setWidth(-1)
			.setHeight(-1)
			.setVertical(true);
	}

	@Override
	public void onLayoutAdded() {
		// Each header uses one scheme: the row gets a fixed color, and its title color and icon
		// tint are ColorUtils.darken of that same color with 96. Changing a header color therefore
		// means changing all three literals.
		quoteTextLayout
			.setBackgroundColor4(-7216129);
		ImageLoader.tint(quoteIcon.getImageDrawable(), ColorUtils.darken(-7216129, 96));
		quoteText
			.setTextColor2(ColorUtils.darken(-7216129, 96));
		// Body text and card backgrounds take SplashPage.counter5 and counter4 as ints at this
		// moment. A later change to those fields does not reach these views unless this method
		// runs again.
		sayingText
			.setTextColor2(SplashPage.counter5);
		quoteCard
			.setBackgroundColor4(SplashPage.counter4);
		smallGoalLayout
			.setBackgroundColor4(-6426722);
		ImageLoader.tint(smallGoalIcon.getImageDrawable(), ColorUtils.darken(-6426722, 96));
		smallGoalTitle
			.setTextColor2(ColorUtils.darken(-6426722, 96));
		carText
			.setTextColor2(SplashPage.counter5);
		smallGoalCard
			.setBackgroundColor4(SplashPage.counter4);
		dogDiaryLayout
			.setBackgroundColor4(-860774);
		ImageLoader.tint(dogDiaryIcon.getImageDrawable(), ColorUtils.darken(-860774, 96));
		dogDiaryTitle
			.setTextColor2(ColorUtils.darken(-860774, 96));
		dogDiaryBody
			.setTextColor2(SplashPage.counter5);
		dogDiaryCard
			.setBackgroundColor4(SplashPage.counter4);
		specialLayout
			.setBackgroundColor4(-1638465);
		ImageLoader.tint(specialIcon.getImageDrawable(), ColorUtils.darken(-1638465, 96));
		specialTitle
			.setTextColor2(ColorUtils.darken(-1638465, 96));
		specialCard
			.setBackgroundColor4(SplashPage.counter4);
		videoLayout
			.setBackgroundColor4(-409857);
		ImageLoader.tint(videoIcon.getImageDrawable(), ColorUtils.darken(-409857, 96));
		videoTitle
			.setTextColor2(ColorUtils.darken(-409857, 96));
		videoCard
			.setBackgroundColor4(SplashPage.counter4);
		loadMoreRow
			.setBackgroundColor4(SplashPage.counter4);
		loadMoreText
			.setTextColor2(SplashPage.counter5);
		// counter3 colors contentLayout, the area behind both columns.
		contentLayout
			.setBackgroundColor4(SplashPage.counter3);
		// Reads and parses the config file within this call, before the card text is filled.
		loadDirectLinks();
		// Replaces the initial text from onInit with AppConfig2 values. The quote and diary are
		// reloaded again by their icons' click handlers below.
		sayingText
			.setText2(AppConfig2.loadQuote());
		carText
			.setText2(AppConfig2.loadSmallGoal());
		dogDiaryBody
			.setText2(AppConfig2.loadDiary());
		// The row itself is the click target. Each of the five rows starts its own activity
		// through ActivityNavigator.newActivity with getActivity().
		timeRow
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					ActivityNavigator.newActivity(getActivity(), 时间屏幕.class);
				}
			});
		photoRow
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					ActivityNavigator.newActivity(getActivity(), GalleryParseActivity.class);
				}
			});
		earlyRow
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					ActivityNavigator.newActivity(getActivity(), EarlyNewsActivity.class);
				}
			});
		shortRow
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					ActivityNavigator.newActivity(getActivity(), VideoParseActivity.class);
				}
			});
		musicRow
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					ActivityNavigator.newActivity(getActivity(), LanzouLibraryActivity.class);
				}
			});
		// Each click replaces the current quote with a fresh AppConfig2.loadQuote() result. No
		// other view changes.
		quoteIcon
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					sayingText
						.setText2(AppConfig2.loadQuote());
				}
			});
		// Same pattern for the diary: each click sets dogDiaryBody from a new
		// AppConfig2.loadDiary() call.
		dogDiaryIcon
			.setClickable(true)
			.setClickListener(new ViewComponent.ClickListener() {

				@Override
				public void dispatch() {
					dogDiaryBody
						.setText2(AppConfig2.loadDiary());
				}
			});
	}
	
	// The entry's position in the list now: deletes since the list was built shift it.
	private static int positionOf(JSONArray list, JSONObject entry) {
		// Compares with ==, so it finds the exact object taken from the list. Another entry with
		// the same name and link is never matched.
		for (int k = 0; k < JsonArrayUtils.length(list); k++) {
			// Example: entries A, B and C are built at indexes 0, 1 and 2. Deleting A leaves B and
			// C, so C is then found at 1 even though its build-time index was 2.
			if (JsonArrayUtils.get(list, k) == entry) return k;
		}
		// Returns -1 when the object is no longer in the list, for example after it was already
		// removed.
		return -1;
	}

	// Fills the direct-link list from the config file; deletable entries are removed on long press after confirmation.
	public final void loadDirectLinks() {
		// The path is SplashPage.toolboxDir plus /confi/confi.json, read as UTF-8 and parsed once.
		// json and directLinks stay captured by the delete handlers, which work on these parsed
		// objects instead of reading the file again.
		JSONObject json = JsonUtils.parseObject(FileUtils.read(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
		// Expects an object under 影视直达 that holds an array under 直达列表. Each element is an object
		// with 影视名称, 影视链接 and 可删除.
		JSONArray directLinks = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(json, "影视直达"), "直达列表");
		for (int i = 0; i < JsonArrayUtils.length(directLinks); i++) {
			JSONObject directLink = (JSONObject) JsonArrayUtils.get(directLinks, i);
			String videoName = (String) JsonUtils.get(directLink, "影视名称");
			String videoLink = (String) JsonUtils.get(directLink, "影视链接");
			// The cast and unboxing require 可删除 to hold a boolean. A value of another type throws
			// ClassCastException, and null throws on unboxing; either one stops the loop.
			boolean isDeletable = (Boolean) JsonUtils.get(directLink, "可删除");
			// Same order the screen itself follows: append the item's root to the tree, call its
			// onLayoutAdded, then set its text.
			DirectLinkItem item = new DirectLinkItem(context);
			directLinkList.appendComponent(item.getRootLayout());
			item.onLayoutAdded();
			item.titleLabel.setText2(videoName);
			item.linkLabel.setText2(videoLink);
			// Tapping the content column opens this entry's videoLink through
			// ActivityNavigator.openUrl. Each iteration's handler captures its own link.
			item.contentColumn
				.setClickable(true)
				.setClickListener(new ViewComponent.ClickListener() {

					@Override
					public void dispatch() {
						ActivityNavigator.openUrl(getActivity(), videoLink);
					}
				});
			// Non-deletable entries get long press turned off. Deletable ones get a handler that
			// asks for confirmation before anything is removed.
			if (!isDeletable) {
				item.contentColumn.setLongClickable(false);
			} else {
				final int index = i;
				item.contentColumn.setLongClickable(true);
				item.contentColumn.setLongClickListener(new ViewComponent.LongClickListener() {

					@Override
					public void dispatch() {
						// Each long press builds a new ConfirmDeleteView and HelpController. The
						// view runs its onLayoutAdded before it becomes the popup's content and is
						// shown.
						final ConfirmDeleteView dialog = new ConfirmDeleteView(context);
						dialog.onLayoutAdded();
						final HelpController popup = new HelpController(context);
						popup.setContent(dialog);
						popup.show();
						// Cancel only dismisses the popup. The list, the parsed array and the file
						// stay as they were.
						dialog.cancelButton
							.setClickable(true)
							.setClickListener(new ViewComponent.ClickListener() {

								@Override
								public void dispatch() {
									popup.dismiss();
								}
							});
						dialog.confirmButton
							.setClickable(true)
							.setClickListener(new ViewComponent.ClickListener() {

								@Override
								public void dispatch() {
									// Order on confirm: remove the view, remove the entry from the
									// parsed array at its current position, rewrite the file, then
									// close the popup.
									directLinkList.removeComponent(item.getRootLayout());
									// Uses positionOf instead of the loop index, because earlier
									// deletes made on this screen shift the positions of later
									// entries.
									JsonArrayUtils.remove(directLinks, positionOf(directLinks, directLink));
									// Logs the entry's build-time index under the tag TieApp. The
									// removal does not use it.
									Log.i("TieApp", String.valueOf(index));
									// The whole json is serialized with JsonUtils.format(json, 0)
									// and written over the same path it was read from.
									FileUtils.write(SplashPage.toolboxDir + "/confi/confi.json", JsonUtils.format(json, 0));
									popup.dismiss();
								}
							});
					}
				});
			}
		}
	}
	
}
