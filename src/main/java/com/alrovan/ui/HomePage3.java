/*
 * Builds a home screen in code and then connects its data and actions. onInit creates every view
 * and nests it into a header row with a title and avatar slots, then a scrolling body with a
 * banner, a one-line notice bar, a row of five tool cells and a footer. onLayoutAdded attaches the
 * listeners, starts the banner and notice downloads, appends two more pages into the footer and
 * applies theme values from SplashPage. The notice bar rotates through tips using the shared tips
 * and tipIndex fields, driven by tipTimer, fadeAnimation and the notice text's animation-start
 * listener. onInit must run before onLayoutAdded, because onLayoutAdded works on the views that
 * onInit creates.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AnimationUtil;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.ColorUtils;
import app.ui.list.CountdownTimer;
import app.ui.list.CardContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.util.base.StringListUtils;
import app.util.text.AppExecutor;
import app.util.text.StringValues;
import app.util.text.StringHelper;
import app.navigation.pager.NestedScrollWrapper;
import app.navigation.pager.BottomDialogWrapper;
import app.animation.AlphaAnimationUtil;
/**
 * Every view is a public field, so other code can reach any of them once onInit has filled them
 * in; until then each view field is null.
 */
public class HomePage3 extends LayoutScreen {
	public AbsoluteContainer rootLayout;
	public RelativeContainer contentBox;
	public LinearContainer cardLayout;

	public LinearContainer infoColumn;
	public LinearContainer titleRow;
	public TextComponent homeTitle;

	public LinearContainer avatarRow;
	public CardContainer avatarFrame;
	public LinearContainer avatarBox;
	public ImageDisplayView avatarIcon;

	public LinearContainer secondRow;
	public CardContainer secondAvatarFrame;
	public LinearContainer secondAvatarBox;
	public ImageDisplayView secondAvatarIcon;

	public LinearContainer thirdRow;
	public CardContainer thirdAvatarFrame;
	public LinearContainer thirdAvatarBox;
	public ImageDisplayView thirdAvatarIcon;

	public NestedScrollWrapper bannerPager;
	public LinearContainer bottomBox;

	public LinearContainer newsRow;
	public CardContainer newsFrame;
	public LinearContainer newsBox;
	/**
	 * Slide banner that starts with no slides and is filled by loadBanners; its item click
	 * listener passes the tapped slide's link to ActivityNavigator.openUrl.
	 */
	public NewsBanner newsBanner;

	public LinearContainer toolRow;
	public CardContainer toolButton;
	public LinearContainer noticeBox;

	public LinearContainer noticeRow;
	public TextComponent noticeTitle;
	public LinearContainer noticeBody;
	public TextComponent noticeText;
	public LinearContainer noticeIconRow;
	public ImageDisplayView noticeIcon;

	public LinearContainer spacer;
	public TextComponent recommendLabel;
	public LinearContainer toolGrid;

	public LinearContainer newsCell;
	public ImageDisplayView newsCellIcon;
	public TextComponent newsCellLabel;

	public LinearContainer cell2;
	public ImageDisplayView cell2Icon;
	public TextComponent cell2Label;

	public LinearContainer cell3;
	public ImageDisplayView cell3Icon;
	public TextComponent cell3Label;

	public LinearContainer cell4;
	public ImageDisplayView cell4Icon;
	public TextComponent cell4Label;

	public LinearContainer cell5;
	public ImageDisplayView cell5Icon;
	public TextComponent cell5Label;

	/**
	 * Vertical container that receives the root layouts of HomePage and then HomePage2 in
	 * onLayoutAdded, so HomePage content is stacked above HomePage2 content.
	 */
	public LinearContainer footerBox;

	/**
	 * Fade-in from alpha 0 to 1 over 500 ms. It is created in onLayoutAdded before loadTips can
	 * start tipTimer, because nextTip plays it on noticeText and would otherwise pass null.
	 */
	public AlphaAnimation fadeAnimation;
	/**
	 * Text built from the news items of the latest news response; it is reset to empty at the
	 * start of every response, so items from an earlier tap are not carried over.
	 */
	public String newsText = "";
	/**
	 * Drives tip rotation: loadTips starts it with 5000 once tips are loaded, and each tick calls
	 * nextTip.
	 */
	public CountdownTimer tipTimer = new CountdownTimer();
	/**
	 * Notice lines that loadTips appends from each entry's content field; nextTip and
	 * showCurrentTip read them through tipIndex.
	 */
	public ArrayList<String> tips = new ArrayList<String>();
	/**
	 * Position in tips of the line shown in the notice bar, kept between 0 and the last index by
	 * the wrap-around in nextTip.
	 */
	public int tipIndex = 0;
	private void onNoticeClick()
	{

	}
	public HomePage3(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// The root goes to setLayout first and the rest of the tree is hung beneath it. All views
		// are created before any wiring, so the wiring section below can refer to any of them
		// regardless of order.
		setLayout(rootLayout = new AbsoluteContainer(context));

		contentBox = new RelativeContainer(context);

		cardLayout = new LinearContainer(context);

		infoColumn = new LinearContainer(context);

		titleRow = new LinearContainer(context);

		homeTitle = new TextComponent(context);

		avatarRow = new LinearContainer(context);

		avatarFrame = new CardContainer(context);

		avatarBox = new LinearContainer(context);

		avatarIcon = new ImageDisplayView(context);

		secondRow = new LinearContainer(context);

		secondAvatarFrame = new CardContainer(context);

		secondAvatarBox = new LinearContainer(context);

		secondAvatarIcon = new ImageDisplayView(context);

		thirdRow = new LinearContainer(context);

		thirdAvatarFrame = new CardContainer(context);

		thirdAvatarBox = new LinearContainer(context);

		thirdAvatarIcon = new ImageDisplayView(context);

		bannerPager = new NestedScrollWrapper(context);

		bottomBox = new LinearContainer(context);

		newsRow = new LinearContainer(context);

		newsFrame = new CardContainer(context);

		newsBox = new LinearContainer(context);

		newsBanner = new NewsBanner(context);

		toolRow = new LinearContainer(context);

		toolButton = new CardContainer(context);

		noticeBox = new LinearContainer(context);

		noticeRow = new LinearContainer(context);

		noticeTitle = new TextComponent(context);

		noticeBody = new LinearContainer(context);

		noticeText = new TextComponent(context);

		noticeIconRow = new LinearContainer(context);

		noticeIcon = new ImageDisplayView(context);

		spacer = new LinearContainer(context);

		recommendLabel = new TextComponent(context);

		toolGrid = new LinearContainer(context);

		newsCell = new LinearContainer(context);

		newsCellIcon = new ImageDisplayView(context);

		newsCellLabel = new TextComponent(context);

		cell2 = new LinearContainer(context);

		cell2Icon = new ImageDisplayView(context);

		cell2Label = new TextComponent(context);

		cell3 = new LinearContainer(context);

		cell3Icon = new ImageDisplayView(context);

		cell3Label = new TextComponent(context);

		cell4 = new LinearContainer(context);

		cell4Icon = new ImageDisplayView(context);

		cell4Label = new TextComponent(context);

		cell5 = new LinearContainer(context);

		cell5Icon = new ImageDisplayView(context);

		cell5Label = new TextComponent(context);

		footerBox = new LinearContainer(context);


		// 添加组件到根布局
		rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.addComponent(contentBox);

		contentBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		contentBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		contentBox.addComponent(cardLayout);

		cardLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cardLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cardLayout.setVertical(true);
		cardLayout.addComponent(infoColumn);

		infoColumn.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Fixed 55 dp header. infoColumn is never set vertical, so the title row and the three 55
		// dp avatar slots sit side by side, and the title's weight of 1 lets it take the width the
		// slots leave.
		infoColumn.setHeightDp(55);
		infoColumn.addComponent(titleRow);

		titleRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		titleRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		infoColumn.setChildWeight(titleRow,1);
		titleRow.setContentGravity(android.view.Gravity.CENTER_VERTICAL);
		titleRow.addComponent(homeTitle);

		homeTitle.setText2("Hui. Home");
		homeTitle.setTextSize2(22);
		titleRow.setLeftMargin(homeTitle,10);
		homeTitle.setItalic(true);

		infoColumn.addComponent(avatarRow);

		avatarRow.setWidthDp(55);
		avatarRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		avatarRow.setContentGravity(android.view.Gravity.CENTER);
		avatarRow.addComponent(avatarFrame);

		avatarFrame.setWidthDp(35);
		avatarFrame.setHeightDp(35);
		// Each avatar slot is a 35 dp card with corner radius 360 and no elevation holding a 25 dp
		// icon; the three slot blocks differ only in their icon and in the foreground ripple on
		// the second box.
		avatarFrame.setCornerRadius(360);
		avatarFrame.setCardElevation2(0);
		avatarFrame.addComponent(avatarBox);

		avatarBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		avatarBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		avatarBox.setContentGravity(android.view.Gravity.CENTER);
		avatarBox.addComponent(avatarIcon);


		avatarIcon.setWidth(0);
		avatarIcon.setWidthDp(25);
		avatarIcon.setHeightDp(25);
		avatarIcon.setImageResId(R.drawable.ic_avatar_1);
		infoColumn.addComponent(secondRow);

		secondRow.setWidthDp(55);
		secondRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		secondRow.setContentGravity(android.view.Gravity.CENTER);
		secondRow.addComponent(secondAvatarFrame);

		secondAvatarFrame.setWidthDp(35);
		secondAvatarFrame.setHeightDp(35);
		secondAvatarFrame.setCornerRadius(360);
		secondAvatarFrame.setCardElevation2(0);
		secondAvatarFrame.addComponent(secondAvatarBox);

		secondAvatarBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		secondAvatarBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		secondAvatarBox.setContentGravity(android.view.Gravity.CENTER);
		secondAvatarBox.setForegroundRipple(true);
		secondAvatarBox.addComponent(secondAvatarIcon);

		secondAvatarIcon.setWidth(0);
		secondAvatarIcon.setWidthDp(25);
		secondAvatarIcon.setHeightDp(25);
		secondAvatarIcon.setImageResId(R.drawable.ic_avatar_2);
		infoColumn.addComponent(thirdRow);

		thirdRow.setWidthDp(55);
		thirdRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		thirdRow.setContentGravity(android.view.Gravity.CENTER);
		thirdRow.addComponent(thirdAvatarFrame);

		thirdAvatarFrame.setWidthDp(35);
		thirdAvatarFrame.setHeightDp(35);
		thirdAvatarFrame.setCornerRadius(360);
		thirdAvatarFrame.setCardElevation2(0);
		thirdAvatarFrame.addComponent(thirdAvatarBox);

		thirdAvatarBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		thirdAvatarBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		thirdAvatarBox.setContentGravity(android.view.Gravity.CENTER);
		thirdAvatarBox.addComponent(thirdAvatarIcon);

		thirdAvatarIcon.setWidth(0);
		thirdAvatarIcon.setWidthDp(25);
		thirdAvatarIcon.setHeightDp(25);
		thirdAvatarIcon.setImageResId(R.drawable.ic_avatar_3);
		cardLayout.addComponent(bannerPager);

		// This wrapper's single child bottomBox holds the whole body in order: banner row, notice
		// row, hidden spacer, recommend label, tool grid and footer.
		bannerPager.setFillViewport2(true);
		bannerPager.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		bannerPager.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		bannerPager.addComponent(bottomBox);

		bottomBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		bottomBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		bottomBox.setVertical(true);
		bottomBox.addComponent(newsRow);

		newsRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		newsRow.setHeightDp(180);
		newsRow.addComponent(newsFrame);

		newsFrame.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		newsFrame.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		newsFrame.setCornerRadius(30);
		newsFrame.setCardElevation2(0);
		newsRow.setTopMargin(newsFrame,10);
		newsFrame.addComponent(newsBox);

		newsBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		newsBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		newsBox.addComponent(newsBanner);

		// The banner fills newsBox inside a 180 dp card with corner radius 30; it has no slides
		// until the response handled in loadBanners arrives.
		newsBanner.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		newsBanner.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		bottomBox.addComponent(toolRow);

		toolRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		toolRow.setHeightDp(45);
		toolRow.setContentGravity(android.view.Gravity.CENTER);
		toolRow.addComponent(toolButton);

		toolButton.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		toolButton.setHeight(40);
		toolButton.setCardElevation2(0);
		toolButton.setCornerRadius(25);
		toolButton.setHeightDp(30);
		toolRow.setLeftMargin(toolButton,10);
		toolRow.setBottomMargin(toolButton,10);
		toolButton.addComponent(noticeBox);

		noticeBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeBox.addComponent(noticeRow);

		// noticeBox is never set vertical, so the notice bar is one row: a 65 dp slot with the
		// notice title, a body weighted 1 that takes the remaining width, and a 30 dp icon slot at
		// the end.
		noticeRow.setWidthDp(65);
		noticeRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeRow.setContentGravity(android.view.Gravity.CENTER);
		noticeRow.addComponent(noticeTitle);

		noticeTitle.setItalic(true);
		noticeTitle.setText2("官方通知");
		noticeTitle.setTextSize2(11);
		noticeTitle.setPaddingDp(3);
		noticeBox.addComponent(noticeBody);

		noticeBody.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeBody.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeBox.setChildWeight(noticeBody,1);
		noticeBody.setContentGravity(android.view.Gravity.CENTER_VERTICAL);
		noticeBody.addComponent(noticeText);

		noticeBody.setBottomMargin(noticeText,10);
		// Starts empty: loadTips writes the first tip and showCurrentTip writes the later ones.
		// The single-line, one-line and marquee settings together keep each tip on a single line.
		noticeText.setText2("");
		noticeText.setLines2(1);
		noticeText.setMarquee(true);
		noticeText.setSingleLine2(true);
		noticeText.setTextSize2(12);
		noticeText.setAutoLinkMode(1);
		noticeText.setMaxLines2(1);
		noticeText.setMinLines2(1);
		noticeText.setItalic(true);
		noticeText.setVisible(true);
		noticeBox.addComponent(noticeIconRow);

		noticeIconRow.setWidthDp(30);
		noticeIconRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		noticeIconRow.setContentGravity(android.view.Gravity.CENTER);
		noticeIconRow.addComponent(noticeIcon);


		noticeIcon.setWidthDp(25);
		noticeIcon.setHeightDp(25);
		noticeIcon.setImageResId(R.drawable.ic_notice);
		bottomBox.addComponent(spacer);

		spacer.setHeightDp(20);
		spacer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		spacer.setVisible(false);
		bottomBox.addComponent(recommendLabel);

		recommendLabel.setText2("推荐 Tool");
		recommendLabel.setItalic(true);
		recommendLabel.setGravity2(android.view.Gravity.CENTER_VERTICAL);
		recommendLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		recommendLabel.setHeightDp(35);
		recommendLabel.setPaddingLeftDp(20);
		recommendLabel.setTextSize2(18);
		// Fully transparent at first; applyPrimaryColor later replaces this with the theme color.
		recommendLabel.setBackgroundColor4(0x00FFFFFF);
		bottomBox.addComponent(toolGrid);

		toolGrid.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Five cells share this 80 dp row equally, since each matches the parent width with weight
		// 1. Each cell is vertical, stacks a 40 dp icon above a size-12 label, and has a
		// foreground ripple.
		toolGrid.setHeightDp(80);
		toolGrid.addComponent(newsCell);

		newsCell.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		newsCell.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		newsCell.setContentGravity(android.view.Gravity.CENTER);
		toolGrid.setChildWeight(newsCell,1);
		toolGrid.setLeftMargin(newsCell,0);
		newsCell.setVertical(true);
		newsCell.setForegroundRipple(true);
		newsCell.addComponent(newsCellIcon);

		newsCellIcon.setWidthDp(40);
		newsCellIcon.setHeightDp(40);
		newsCellIcon.setImageResId(R.drawable.ic_news_read);
		newsCell.addComponent(newsCellLabel);
		newsCell.setStartMargin(newsCellLabel,10);
		newsCellLabel.setText2("秒读世界");
		newsCellLabel.setItalic(true);
		newsCellLabel.setGravity2(android.view.Gravity.CENTER);
		newsCellLabel.setTextSize2(12);
		toolGrid.addComponent(cell2);

		cell2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cell2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cell2.setContentGravity(android.view.Gravity.CENTER);
		toolGrid.setChildWeight(cell2,1);
		cell2.setVertical(true);
		cell2.setForegroundRipple(true);
		cell2.addComponent(cell2Icon);

		cell2Icon.setWidthDp(40);
		cell2Icon.setHeightDp(40);
		cell2Icon.setImageResId(R.drawable.ic_random_video);
		cell2.addComponent(cell2Label);
		cell2.setStartMargin(cell2Label,10);
		cell2Label.setText2("随机小姐姐");
		cell2Label.setItalic(true);
		cell2Label.setGravity2(android.view.Gravity.CENTER);
		cell2Label.setTextSize2(12);
		toolGrid.addComponent(cell3);

		cell3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cell3.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cell3.setContentGravity(android.view.Gravity.CENTER);
		toolGrid.setChildWeight(cell3,1);
		cell3.setVertical(true);
		cell3.setForegroundRipple(true);
		cell3.addComponent(cell3Icon);

		cell3Icon.setWidthDp(40);
		cell3Icon.setHeightDp(40);
		cell3Icon.setImageResId(R.drawable.ic_time_screen);
		cell3.addComponent(cell3Label);
		cell3.setStartMargin(cell3Label,10);
		cell3Label.setText2("时间屏幕");
		cell3Label.setItalic(true);
		cell3Label.setGravity2(android.view.Gravity.CENTER);
		cell3Label.setTextSize2(12);
		toolGrid.addComponent(cell4);

		cell4.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cell4.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cell4.setContentGravity(android.view.Gravity.CENTER);
		toolGrid.setChildWeight(cell4,1);
		cell4.setVertical(true);
		cell4.setForegroundRipple(true);
		cell4.addComponent(cell4Icon);

		cell4Icon.setWidthDp(40);
		cell4Icon.setHeightDp(40);
		cell4Icon.setImageResId(R.drawable.ic_short_video);
		cell4.addComponent(cell4Label);
		cell4.setStartMargin(cell4Label,10);
		cell4Label.setText2("短视频解析");
		cell4Label.setItalic(true);
		cell4Label.setGravity2(android.view.Gravity.CENTER);
		cell4Label.setTextSize2(12);
		toolGrid.addComponent(cell5);

		cell5.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cell5.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cell5.setContentGravity(android.view.Gravity.CENTER);
		toolGrid.setChildWeight(cell5,1);
		toolGrid.setBottomMargin(cell5,0);
		cell5.setVertical(true);
		cell5.setForegroundRipple(true);
		cell5.addComponent(cell5Icon);

		cell5Icon.setWidthDp(40);
		cell5Icon.setHeightDp(40);
		cell5Icon.setImageResId(R.drawable.ic_gallery);
		cell5.addComponent(cell5Label);
		cell5.setStartMargin(cell5Label,10);
		cell5Label.setText2("图集下载");
		cell5Label.setItalic(true);
		cell5Label.setGravity2(android.view.Gravity.CENTER);
		cell5Label.setTextSize2(12);
		bottomBox.addComponent(footerBox);

		footerBox.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		footerBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		footerBox.setVertical(true);

		// footerBox gets weight 1 inside the vertical bottomBox, so it takes the height the fixed
		// rows above leave; onLayoutAdded later appends HomePage and HomePage2 into it.
		bottomBox.setChildWeight(footerBox,1);
	}
	@Override
	public void onLayoutAdded() {
			// A tap on the notice text goes to onNoticeClick. The start of any animation on the
			// text triggers showCurrentTip, which is how the next tip's text appears at the moment
			// the fade begins.
			noticeText.setClickable(true);
			noticeText.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						onNoticeClick();
					}});
			noticeText.setAnimationStartListener(new ViewComponent.AnimationStartListener() {
					@Override
					public void dispatch() {
						showCurrentTip();
					}});
			// Each tick advances tipIndex and starts fadeAnimation, and the animation-start
			// listener then writes tips at tipIndex, so the new line fades in over 500 ms.
			// Example: with three tips and tipIndex 2, a tick sets tipIndex to 0 and the first tip
			// fades in.
			tipTimer.setTickListener(new CountdownTimer.TickListener() {
					@Override
					public void dispatch() {
						nextTip();
					}});
			noticeText.setClickable(true);
			noticeText.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						onNoticeClick();
					}});
			noticeText.setAnimationStartListener(new ViewComponent.AnimationStartListener() {
					@Override
					public void dispatch() {
						showCurrentTip();
					}});



		// Built before loadTips so the tick handler finds an animation. Fill-after is off, so the
		// text returns to its normal alpha once the fade ends.
		fadeAnimation = AlphaAnimationUtil.createAlphaAnimation(0.0,1.0);
			AnimationUtil.setDuration(fadeAnimation, 500);
			AnimationUtil.setFillAfter(fadeAnimation, false);
		// loadBanners uses getAsync and fills newsBanner when its response arrives; loadTips
		// starts tipTimer only after the notice list has been parsed.
		loadBanners();		loadTips();
			// Both pages are created here as finals because the runnable below and the goal-icon
			// listener both use them. homePage2 must exist before its smallGoalIcon is wired
			// further down.
			final HomePage2 homePage2 = new HomePage2(context);

		// HomePage is referenced only inside the runnable. Each page's root is appended to
		// footerBox before that page's onLayoutAdded runs, so the page is already in the view tree
		// when it wires itself.
		final HomePage homePage = new HomePage(context);
        // The append work goes through AppExecutor.back rather than running inline. The order
        // inside the runnable places HomePage above HomePage2 in the vertical footerBox.
        AppExecutor.back(new Runnable() {
            @Override
            public void run() {
			footerBox.appendComponent(homePage.getRootLayout());
			homePage.onLayoutAdded();
			footerBox.appendComponent(homePage2.getRootLayout());

			homePage2.onLayoutAdded();
			}
		});
		// Indicator and transformer styles are numeric codes of NewsBanner. The slides change
		// every 3000 ms.
		newsBanner.setIndicatorStyle(1);
		newsBanner.setSlideDuration(3000);
		newsBanner.setTransformerStyle(14);

			// Tapping the second avatar opens ProfileHeaderView, and tapping the first one opens a
			// QQ chat.
			secondAvatarBox.setClickable(true);
			secondAvatarBox.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
							ActivityNavigator.newActivity(getActivity(),ProfileHeaderView.class);
					}
				});
			avatarBox.setClickable(true);
			avatarBox.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						ActivityNavigator.openQq(getActivity(), "123456789");
					}
				});
			cell2.setClickable(true);
			cell2.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						ActivityNavigator.newActivity(getActivity(),RandomVideoPage.class);
					}
				});
			cell4.setClickable(true);
			cell4.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
							ActivityNavigator.newActivity(getActivity(),VideoParseActivity.class);
					}
				});
			// A tap starts the news request and builds a new bottom dialog holding a
			// WelcomeLayout, colored from SplashPage values before any response arrives; the
			// response handler only fills the labels and shows the dialog.
			newsCell.setClickable(true);
			newsCell.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						HttpClient httpClient = new HttpClient();
						httpClient.getAsync("http://excerpt.rubaoo.com/toolman/getMiniNews", null, 6000, "UTF-8");
						final BottomDialogWrapper bottomDialogWrapper = new BottomDialogWrapper();
						final WelcomeLayout welcomeLayout = new WelcomeLayout(context);
						// The dialog background takes counter3 as a hex string from
						// ColorUtils.toHexString, while the layout panel takes the same value as
						// an int.
						bottomDialogWrapper.setBackgroundColor2(ColorUtils.toHexString(SplashPage.counter3,true,true));
						welcomeLayout.contentPanel.setBackgroundColor4(SplashPage.counter3);
						welcomeLayout.titleLabel.setTextColor2(SplashPage.counter1);
						welcomeLayout.firstSloganLabel.setTextColor2(SplashPage.counter5);
						welcomeLayout.secondSloganLabel.setTextColor2(SplashPage.counter5);
						httpClient.setResponseListener(new HttpClient.ResponseListener(){
								@Override
								public void dispatch(String response, byte[] bytes, String extra) {
								// newsText is a shared field, so it is cleared here; otherwise
								// each tap would append a second copy of the list.
								newsText = "";
									// Only a body whose first character is an opening brace is
									// parsed. Any other body skips straight to showing the dialog
									// with the layout's default labels.
									if (StringHelper.equalsSafe(StringHelper.truncate(response, 1), "{")) {
										JSONObject json = JsonUtils.parseObject(response);
										// Fields are read only when msg equals the success text.
										// From data, date fills the subtitle, weiyu the first
										// slogan, head_image the logo (loaded asynchronously), and
										// news is read as an array of strings.
										if(StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(json, "msg")),"成功")){
											JSONObject data = (JSONObject) JsonUtils.getValue(json, "data");
											String date = (String) JsonUtils.getValue(data, "date");
											welcomeLayout.subtitleLabel.setText2(date);
											String slogan = (String) JsonUtils.getValue(data, "weiyu");
											welcomeLayout.firstSloganLabel.setText2(slogan);
											String headImage = (String) JsonUtils.getValue(data, "head_image");
											welcomeLayout.logoImage.loadImageAsync(headImage);
											JSONArray news = (JSONArray) JsonUtils.getValue(data, "news");
											for (int i = 0; i < JsonArrayUtils.sizeOf(news); i ++) {
												String item = (String) JsonArrayUtils.getItem(news, i);
												// Each item gets two line breaks in front, so items
												// "A" and "B" give "\n\nA\n\nB", which shows every
												// item after a blank line in secondSloganLabel.
												newsText = newsText + "\n\n" + item;
											}
											welcomeLayout.secondSloganLabel.setText2(newsText);
										}
									}
									// These calls run every time the response listener fires,
									// whether or not the body parsed, so a failed parse still
									// opens the dialog with its default text.
									bottomDialogWrapper.setCustomView2(welcomeLayout);
									bottomDialogWrapper.show5();
								}});
						}});
			cell3.setClickable(true);
			cell3.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
							ActivityNavigator.newActivity(getActivity(),时间屏幕.class);
					}
				});
			cell5.setClickable(true);
			cell5.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
							ActivityNavigator.newActivity(getActivity(),GalleryParseActivity.class);
					}
				});
			// Opens a goal dialog inside a HelpController. dialog.onLayoutAdded runs before its
			// input field is made editable and multi-line with up to 10 lines, and the cancel and
			// confirm listeners are attached after the holder is shown.
			homePage2.smallGoalIcon.setClickable(true);
			homePage2.smallGoalIcon.setClickListener(new ViewComponent.ClickListener() {
					@Override
					public void dispatch() {
						final TargetDialog dialog = new TargetDialog(context);
						dialog.onLayoutAdded();
						dialog.inputRow.inputField.setEditable(true);
						dialog.inputRow.inputField.setSingleLine2(false);
						dialog.inputRow.inputField.setMaxLines2(10);
						final HelpController holder=new HelpController(context);
						holder.setContent(dialog);
						holder.show();
						dialog.cancelText.setClickable(true);
						dialog.cancelText.setClickListener(new ViewComponent.ClickListener() {
								@Override
								public void dispatch() {
								holder.dismiss();
								}
							});
						dialog.confirmText.setClickable(true);
						dialog.confirmText.setClickListener(new ViewComponent.ClickListener() {
								@Override
								public void dispatch() {
									// Saves only non-null, non-empty input, then reads the stored
									// goal back through AppConfig2.loadSmallGoal into
									// homePage2.carText, so the label shows what was persisted.
									// Empty input shows a prompt toast and leaves the dialog open.
									if (dialog.inputRow.inputField.getText() != null && !StringHelper.equalsSafe(dialog.inputRow.inputField.getText(), "")) {
										AppConfig2.saveSmallGoal(dialog.inputRow.inputField.getText());
										ToastUtil.showToast(getActivity(), "小目标设置成功");
										homePage2.carText.setText2(AppConfig2.loadSmallGoal());
										holder.dismiss();
									} else {
										ToastUtil.showToast(getActivity(), "请输入你的小目标");
									}
								}
							});
					}
				});

		// The theme is applied last, after every view exists. applyCornerRadius tints the
		// drawables the icons received in onInit.
		applyPrimaryColor(SplashPage.counter3);
		applySecondaryColor(SplashPage.counter4);
		applyTextColors(SplashPage.counter5);
		applyCornerRadius(SplashPage.counter1);
	}

	/**
	 * Background color for the header, the banner row, the notice row, the tool grid and the
	 * recommend label; this replaces the label's transparent background from onInit.
	 */
	public final void applyPrimaryColor(int color) {
		infoColumn.setBackgroundColor4(color);
		newsRow.setBackgroundColor4(color);
		toolRow.setBackgroundColor4(color);
		toolGrid.setBackgroundColor4(color);

		recommendLabel.setBackgroundColor4(color);
	}

	/**
	 * Second background color for the outer card layout, the three avatar boxes and the notice
	 * box. The avatar boxes sit inside infoColumn and noticeBox sits inside toolRow, so these
	 * layers are drawn over the primary-colored rows.
	 */
	public final void applySecondaryColor(int color) {
		cardLayout.setBackgroundColor4(color);

		avatarBox.setBackgroundColor4(color);
		thirdAvatarBox.setBackgroundColor4(color);
		secondAvatarBox.setBackgroundColor4(color);
		noticeBox.setBackgroundColor4(color);
	}

	/**
	 * One text color for the title, the notice title and text, the five cell labels and the
	 * recommend label; the WelcomeLayout labels are colored separately in the news cell handler.
	 */
	public final void applyTextColors(int color) {
		homeTitle.setTextColor2(color);
		noticeTitle.setTextColor2(color);
		noticeText.setTextColor2(color);
		newsCellLabel.setTextColor2(color);
		cell2Label.setTextColor2(color);
		cell3Label.setTextColor2(color);
		cell4Label.setTextColor2(color);
		cell5Label.setTextColor2(color);
		recommendLabel.setTextColor2(color);
	}

	/**
	 * Uses color to tint the drawables of the three avatar icons and the notice icon, and to give
	 * noticeTitle a rounded stroke background through RoundedBackgrounds. It relies on the
	 * drawables set in onInit being present.
	 */
	public final void applyCornerRadius(int color) {
		ImageLoader.setTint(avatarIcon.getImageDrawable(),color);
		ImageLoader.setTint(secondAvatarIcon.getImageDrawable(),color);
		ImageLoader.setTint(thirdAvatarIcon.getImageDrawable(),color);
		RoundedBackgrounds.setRoundedStrokeBackground(noticeTitle,4,color,10,10,10,10);
		ImageLoader.setTint(noticeIcon.getImageDrawable(),color);


	}
	/**
	 * Fetches the banner list from a fixed JSON path under AppConfig.serverUrl with a 6000 timeout
	 * and UTF-8. The response is parsed as a JSON array, and each object adds one slide in array
	 * order from its title, image and link keys. The error listener does nothing, so a failed
	 * request leaves the banner with no slides.
	 */
	public final void loadBanners() {
		HttpClient httpClient = new HttpClient();
		httpClient.getAsync(AppConfig.serverUrl + "/gjxxx/lbt.json", null, 6000, "UTF-8");
		httpClient.setResponseListener(new HttpClient.ResponseListener() {

				@Override
				public void dispatch(String response, byte[] bytes, String extra) {
					JSONArray array = JsonArrayUtils.parseArray(response);
					for (int i = 0; i < JsonArrayUtils.sizeOf(array); i ++) {
						JSONObject object = (JSONObject) JsonArrayUtils.getItem(array, i);
						newsBanner.addSlide(StringValues.toStringOf(JsonUtils.getValue(object, "标题")), StringValues.toStringOf(JsonUtils.getValue(object, "图片")), StringValues.toStringOf(JsonUtils.getValue(object, "链接")));
					}
				}
			});
		httpClient.setErrorListener(new HttpClient.ErrorListener(){

				@Override
				public void dispatch() {
				}
			});
		// Set once at load time rather than per slide, so this one listener serves every slide
		// added when the response arrives.
		newsBanner.setClickListener(new NewsBanner.ItemClickListener(){
				@Override
				public void dispatch(String url)
				{
					ActivityNavigator.openUrl(getActivity(), url);
				}
			});
	}
	/**
	 * Requests the notice list through TipLoader with the server URL, app code, secret and key
	 * from AppConfig. A response whose first character is a brace or bracket is decoded by
	 * AppConfig.parseResponse. A code other than 200 shows msg as a toast. On 200, msg holds a
	 * JSON array string, and the content value of each entry is appended to tips.
	 */
	public final void loadTips() {
		TipLoader serverApi = new TipLoader();
		serverApi.fetchNotice(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, true, true, true);
		serverApi.setNoticeListener(new TipLoader.NoticeListener(){
				@Override
				public void dispatch(String response)
				{
					if (StringHelper.equalsSafe(StringHelper.truncate(response, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(response, 1), "[")) {
						JSONObject json = AppConfig.parseResponse(response);
						if (!StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(json, "code")), "200")) {
							ToastUtil.showToast(getActivity(), StringValues.toStringOf(JsonUtils.getValue(json, "msg")));
						} else {
							String msgText = (String) JsonUtils.getValue(json, "msg");
							JSONArray array = JsonArrayUtils.parseArray(msgText);
							for (int i = 0; i < JsonArrayUtils.sizeOf(array); i ++) {
								JSONObject object = (JSONObject) JsonArrayUtils.getItem(array, i);
								StringListUtils.addItem(tips, StringValues.toStringOf(JsonUtils.getValue(object, "content")));
							}
							// Resetting to 0 and writing the first tip directly shows that line
							// without a fade, and tipTimer takes over after that. Example: three
							// entries give the bar tips at 0, and later ticks move the index to 1,
							// 2, 0 and so on.
							tipIndex = 0;
							noticeText.setText2(StringListUtils.getItem(tips, tipIndex));
							tipTimer.start(5000);
						}
					}
				}
		});}
	/**
	 * Advances tipIndex with wrap-around and only starts the fade; the text changes in
	 * showCurrentTip when the animation-start listener fires. tips is expected to hold at least
	 * one entry; on an empty list, size minus 1 is -1, so the wrap branch is never taken.
	 */
	private void nextTip() {
		if (tipIndex == StringListUtils.sizeOf(tips) - 1) {
			tipIndex = 0;
		} else {
			tipIndex ++;
		}
		noticeText.animate(fadeAnimation);
	}
	/**
	 * Writes the tip at tipIndex. It runs from noticeText's animation-start listener, so the new
	 * text is in place as the fade-in starts.
	 */
	private void showCurrentTip() {
		noticeText.setText2(StringListUtils.getItem(tips, tipIndex));
	}


}
