/*
 * Builds a search screen for historical figures: the user types a name, a web API is queried, and
 * each returned figure becomes a card in a grid. Tapping a card opens a popup that lists the
 * figure's info lines and numbered events. onInit only builds the view tree, and onEnter then
 * wires listeners and applies colors, so onInit must run first. The three list fields are shared
 * state: the HTTP success callback fills figures, bindFigureItem reads it, and each card tap
 * refills infoItems and eventItems for the popup's two list dispatchers.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ActivityNavigator;
import app.ui.list.AbsoluteContainer;
import app.ui.list.AdapterContainer;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.ColorUtils;
import app.ui.list.GridAdapterContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
/**
 * Every view field is created in onInit; onEnter and the color setters dereference them, so none
 * of them may be called earlier.
 */
public class 历史人物查询 extends BaseActivity {
	public AbsoluteContainer rootLayout;
	public LoadingDialogView loadingDialog;
	public LinearContainer mainCard;
	public LinearContainer cardTop;
	public LinearContainer avatarColumn;
	public ImageDisplayView avatarImage;
	public LinearContainer titleRow;
	public TextComponent titleText;
	public LinearContainer spacer;
	public LinearContainer searchBar;
	public LinearContainer searchRow;
	public LinearContainer inputContainer;
	public ScrollContainer contentScroll;
	public LinearContainer resultPanel;
	public CardContainer loadingIndicator;
	public LinearContainer infoBlock;
	public TextComponent introLabel;
	public TextComponent introDesc;
	public LinearContainer divider;
	public GridAdapterContainer figureList;
	public InputDialog searchPanel;
	public LinearContainer bottomBar;
	public CardContainer queryButtonHolder;
	public LinearContainer buttonRow;
	public LinearContainer buttonSpacer;
	public ImageDisplayView buttonIcon;
	public TextComponent queryButtonLabel;
	/**
	 * Holds the JSONObject entries from the response's data array, one per grid card; it is
	 * emptied at the start of every query.
	 */
	public ArrayList<Object> figures = new ArrayList<>();
	/**
	 * Along with eventItems, holds the text of the tapped figure's info and event arrays; both
	 * lists are cleared and refilled on every card tap and read by the popup's lists.
	 */
	public ArrayList<String> infoItems = new ArrayList<>();
	public ArrayList<String> eventItems = new ArrayList<>();


	@Override
	public void onInit() {
		// Both dialogs are created before the layout because onEnter inserts searchPanel's root
		// view into inputContainer.
		loadingDialog = new LoadingDialogView(this);
		searchPanel = new InputDialog(this);
		
		// The root is absolute; mainCard and bottomBar are both placed at (0,0) further down, so
		// bottomBar overlays the content and the query button floats above the scrolling results.
		setLayout(rootLayout = new AbsoluteContainer(this));
		mainCard = new LinearContainer(this);
		cardTop = new LinearContainer(this);
		avatarColumn = new LinearContainer(this);
		avatarImage = new ImageDisplayView(this);
		titleRow = new LinearContainer(this);
		titleText = new TextComponent(this);
		spacer = new LinearContainer(this);
		searchBar = new LinearContainer(this);
		searchRow = new LinearContainer(this);
		inputContainer = new LinearContainer(this);
		contentScroll = new ScrollContainer(this);
		resultPanel = new LinearContainer(this);
		loadingIndicator = new CardContainer(this);
		infoBlock = new LinearContainer(this);
		introLabel = new TextComponent(this);
		introDesc = new TextComponent(this);
		divider = new LinearContainer(this);
		figureList = new GridAdapterContainer(this);
		bottomBar = new LinearContainer(this);
		queryButtonHolder = new CardContainer(this);
		buttonRow = new LinearContainer(this);
		buttonSpacer = new LinearContainer(this);
		buttonIcon = new ImageDisplayView(this);
		queryButtonLabel = new TextComponent(this);

		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);

		rootLayout.addComponent(mainCard);

		mainCard.setWidth(-1);
		mainCard.setHeight(-1);
		rootLayout.setAbsoluteX(mainCard, 0.0);
		rootLayout.setAbsoluteY(mainCard, 0.0);
		mainCard.setContentGravity(0);
		mainCard.setVertical(true);
		mainCard.addComponent(cardTop);

		cardTop.setWidth(-1);
		cardTop.setHeightDp(55);
		cardTop.setElevation(23);
		cardTop.addComponent(avatarColumn);

		avatarColumn.setWidthDp(55);
		avatarColumn.setHeight(-1);
		avatarColumn.setContentGravity(17);
		avatarColumn.addComponent(avatarImage);

		avatarImage.setWidth(0);
		avatarImage.setWidthDp(23);
		avatarImage.setHeightDp(23);
		avatarImage.setImageResId(R.drawable.ic_back);
		cardTop.addComponent(titleRow);

		titleRow.setWidth(-1);
		titleRow.setHeight(-1);
		titleRow.setContentGravity(16);
		// Weight 1.0 lets titleRow take the width left between the 55dp avatarColumn and the 55dp
		// spacer, so the title sits between two equal side columns.
		cardTop.setChildWeight(titleRow, 1.0);
		titleRow.addComponent(titleText);

		titleText.setWidth(-1);
		titleText.setText2("历史人物查询");
		titleText.setItalic(true);
		titleText.setTextSize2(18);
		cardTop.addComponent(spacer);

		spacer.setWidthDp(55);
		spacer.setHeight(-1);
		mainCard.addComponent(searchBar);

		searchBar.setWidth(-1);
		searchBar.setHeight(-1);
		// With weight 1.0 the search area fills all the height below the 55dp top bar.
		mainCard.setChildWeight(searchBar, 1.0);
		searchBar.setVertical(true);
		searchBar.addComponent(searchRow);

		searchRow.setWidth(-1);
		searchRow.setHeightDp(100);
		searchRow.setVertical(true);
		searchRow.setContentGravity(17);
		searchRow.setHeight(-2);
		searchRow.addComponent(inputContainer);
		searchRow.setChildMarginRight(inputContainer, 10);
		searchRow.setChildMarginTop(inputContainer, 10);

		inputContainer.setWidth(-1);
		inputContainer.setHeight(-2);
		inputContainer.setContentGravity(17);
		searchBar.addComponent(contentScroll);

		contentScroll.setWidth(-1);
		contentScroll.setHeight(-1);
		contentScroll.setViewportFilled(true);
		contentScroll.addComponent(resultPanel);

		resultPanel.setWidth(-1);
		resultPanel.setHeight(-1);
		resultPanel.setVertical(true);
		// This card holds the intro text; the success callback hides it once any response arrives,
		// leaving the grid as the visible content.
		resultPanel.addComponent(loadingIndicator);

		loadingIndicator.setWidth(-1);
		loadingIndicator.setHeight(-2);
		resultPanel.setChildMarginLeft(loadingIndicator, 15);
		loadingIndicator.setCornerRadius(25);
		loadingIndicator.setCardElevation2(0);
		loadingIndicator.addComponent(infoBlock);

		infoBlock.setWidth(-1);
		infoBlock.setHeight(-2);
		infoBlock.setVertical(true);
		infoBlock.addComponent(introLabel);

		introLabel.setWidth(-1);
		infoBlock.setChildMarginLeft(introLabel, 10);
		introLabel.setText2("功能介绍：");
		introLabel.setItalic(true);
		introLabel.setTextSize2(15);
		infoBlock.addComponent(introDesc);
		infoBlock.setChildMarginTop(introDesc, 10);
		infoBlock.setChildMarginRight(introDesc, 10);
		introDesc.setText2("查询历史人物的详情信息");
		infoBlock.setChildMarginBottom(introDesc, 10);
		resultPanel.addComponent(divider);

		divider.setWidth(-1);
		divider.setHeight(-1);
		// The figure grid sits below the intro card inside the scroll container.
		divider.addComponent(figureList);
		rootLayout.addComponent(bottomBar);

		bottomBar.setWidth(-1);
		bottomBar.setHeight(-1);
		rootLayout.setAbsoluteX(bottomBar, 0.0);
		rootLayout.setAbsoluteY(bottomBar, 0.0);
		bottomBar.setContentGravity(8388693);
		bottomBar.setVisible(true);

		// The button card is pushed in from the overlay's edge by a 55 bottom margin and a 30
		// right margin.
		bottomBar.addComponent(queryButtonHolder);
		queryButtonHolder.setCornerRadius(30);
		queryButtonHolder.setWidthDp(-2);
		queryButtonHolder.setHeightDp(45);
		bottomBar.setChildMarginBottom(queryButtonHolder, 55);
		bottomBar.setChildMarginRight(queryButtonHolder, 30);
		queryButtonHolder.addComponent(buttonRow);

		buttonRow.setWidth(-2);
		buttonRow.setHeight(-1);
		// buttonRow is the view that onEnter makes clickable, so a tap anywhere on the icon or
		// label starts a query.
		buttonRow.setForegroundRipple(true);
		buttonRow.addComponent(buttonSpacer);

		buttonSpacer.setWidthDp(35);
		buttonSpacer.setHeight(-1);
		buttonSpacer.setContentGravity(17);
		buttonSpacer.addComponent(buttonIcon);

		buttonIcon.setWidthDp(25);
		buttonIcon.setHeightDp(25);
		buttonIcon.setImageResId(R.drawable.ic_search);
		buttonRow.addComponent(queryButtonLabel);

		queryButtonLabel.setWidth(-2);
		queryButtonLabel.setHeight(-1);
		queryButtonLabel.setGravity2(17);
		queryButtonLabel.setText2("开始查询");
		queryButtonLabel.setPaddingRightDp(15);
		queryButtonLabel.setPaddingLeftDp(5);
	}

	@Override
	public void onEnter() {
		// The window settings take their values from SplashPage fields; orientation is set to 1.
		ActivityNavigator.setStatusBarColor(this,SplashPage.counter1);
		ActivityNavigator.setNavBarVisible(this,SplashPage.firstRunDone);
		ActivityNavigator.setFullScreen(this,false);
		ActivityNavigator.setOrientation(this,1);
		buttonRow.setClickable(true);
		// The floating button's row starts a query on each tap.
		buttonRow.setClickListener(new ViewComponent.ClickListener() { public void dispatch() {  历史人物查询.this.queryFigure(); }
		});
		// The grid calls this for each position, passing a recycled view or null; bindFigureItem
		// handles both cases.
		figureList.setDispatcher(new GridAdapterContainer.Dispatcher() {
			public LayoutScreen dispatch(int position, LayoutScreen view) {
				return 历史人物查询.this.bindFigureItem(position, view);
			}
		});
		// A long-press on the back icon shows a toast, and a plain tap closes the screen.
		avatarImage.setLongClickable(true);
		avatarImage.setLongClickListener(new ViewComponent.LongClickListener() {
			public void dispatch() { 历史人物查询.this.showBackHint(); }
		});
		avatarImage.setClickable(true);
		avatarImage.setClickListener(new ViewComponent.ClickListener() {
			public void dispatch() {
				历史人物查询.this.closeScreen();
			}
		});
		avatarImage.setLongClickable(true);
		avatarImage.setLongClickListener(new ViewComponent.LongClickListener() {
			public void dispatch() { 历史人物查询.this.showBackHint(); }
		});
		avatarImage.setClickable(true);
		avatarImage.setClickListener(new ViewComponent.ClickListener() {
			public void dispatch() {
				历史人物查询.this.closeScreen();
			}
		});

		// The input dialog's root is attached first, then onLayoutAdded is called, and only after
		// that are its hint texts set.
		inputContainer.addChildView(searchPanel.getRootLayout());
		searchPanel.onLayoutAdded();
		searchPanel.hintLabel.setText2("请输入要查询的历史人物");
		searchPanel.inputField.setHintText("请输入要查询的历史人物");
		// Each setter below treats its argument as a color, despite names such as Margin or
		// TextSize; the SplashPage values become backgrounds, text colors and icon tints.
		setSearchMargin(SplashPage.counter3);
		setCardMargin(SplashPage.counter4);
		setIntroTextSize(SplashPage.counter5);
		setButtonMargin(SplashPage.counter1);
		setAccentColor(SplashPage.counter2);
		// Grayscale is applied last, so on a festival day it covers the colors set just above.
		if (ThemeHelper.isFestivalDay())
			GrayscaleHelper.applyGrayscale(getRootView());
	}

	private void queryFigure() {
		// All three lists are cleared and the grid reset to 0 before the input is checked, so
		// previous results disappear even when an empty name only triggers the toast.
		ObjectListUtils.clearItems(figures);
		StringListUtils.clearItems(infoItems);
		StringListUtils.clearItems(eventItems);
		figureList.setSelectedPosition(0);
		// A request is sent only for non-empty text; the typed text is appended directly after
		// name= in the query string.
		if ((!StringHelper.equalsSafe(searchPanel.inputField.getText2(),""))&&
				(searchPanel.inputField.getText2() != null)){
			loadingDialog.setHasBlurBg(true);
			loadingDialog.setLoadingStyle(true);
			loadingDialog.setPositionByWindowCenter(true);
			loadingDialog.showLoading("加载中.....");
			HttpClient HttpClient = new HttpClient();
			// The request uses a 6000 timeout and UTF-8 decoding; the success and error listeners
			// are attached to the same client afterwards.
			HttpClient.requestAsync("https://api.pearktrue.cn/api/yearsmap/?name="+searchPanel.inputField.getText2(), null, 6000, "UTF-8");
			HttpClient.setSuccessListener(new HttpClient.SuccessListener() { @Override
			public void dispatch(String response, byte[] responseBytes, String header) {
				// Any success response closes the dialog and hides the intro card before the body
				// is examined.
				历史人物查询.this.loadingDialog.dismiss();
				历史人物查询.this.loadingIndicator.setVisible(false);
				// Only responses that look like JSON are parsed
				if (StringHelper.equalsSafe(StringHelper.truncate(response, 1),"{") ||
						StringHelper.equalsSafe(StringHelper.truncate(response, 1),"[")) {
					// Only the first character is tested, so a body that starts with { or [ but is
					// not valid JSON still reaches the parser.
					JSONObject jsonObject = JsonUtils.parseObject(response);
					// The code value is converted to text and compared with "200". For example,
					// {"code":200,"data":[a,b]} adds two entries, and the grid is handed 2;
					// non-JSON bodies neither add items nor show a toast.
					if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(jsonObject, "code")), "200")) {
						JSONArray lisJsonArray = (JSONArray)JsonUtils.getValue(jsonObject, "data");
						for (int j = 0; j<JsonArrayUtils.sizeOf(lisJsonArray); j++) {
							ObjectListUtils.addItem(figures, JsonArrayUtils.getItem(lisJsonArray, j));
						}
						figureList.setSelectedPosition(ObjectListUtils.sizeOf(figures));
					} else {
						历史人物查询.this.loadingDialog.dismiss();
						ToastUtil.showToast(历史人物查询.this, "查询失败");
					}
				}}
			});
			HttpClient.setErrorListener(new HttpClient.ErrorListener() { @Override
			public void dispatch() {
				// On a network error the dialog is closed and a toast shown; the intro card stays
				// visible because only the success path hides it.
				历史人物查询.this.loadingDialog.dismiss();
				ToastUtil.showToast(历史人物查询.this, "网络查询问题或接口失效，请联系开发者更新！");
			}
			});
		} else ToastUtil.showToast(this, "请输入要查询的历史人物名字");
	}

	/**
	 * Builds or reuses a PoetInfoPanel for one grid position, fills it from figures, and gives it
	 * a tap handler that opens the detail popup.
	 */
	private LayoutScreen bindFigureItem(final int position, LayoutScreen view) {
		PoetInfoPanel PoetInfoPanel;
		if (view == null) {
			PoetInfoPanel = new PoetInfoPanel(历史人物查询.this);
		} else {
			PoetInfoPanel = (PoetInfoPanel) view;
		}
		// figure is captured by the click listener below, so each card's tap reads its own entry
		// even after the view is recycled for another position.
		JSONObject figure = (JSONObject)ObjectListUtils.getItem(figures, position);
		String name = (String)JsonUtils.getValue(figure,"name");
		String dynasty = (String)JsonUtils.getValue(figure,"dynasty");
		String desc = (String)JsonUtils.getValue(figure,"desc");
		// Card colors come from SplashPage.counter4 for the background and counter5 for all three
		// labels, matching the popup rows.
		PoetInfoPanel.infoBox.setBackgroundColor4(SplashPage.counter4);
		PoetInfoPanel.quoteLabel.setTextColor2(SplashPage.counter5);
		PoetInfoPanel.nameLabel.setTextColor2(SplashPage.counter5);
		PoetInfoPanel.dynastyLabel.setTextColor2(SplashPage.counter5);
		PoetInfoPanel.quoteLabel.setText2(desc);
		PoetInfoPanel.nameLabel.setText2(name);
		PoetInfoPanel.dynastyLabel.setText2(dynasty);
		PoetInfoPanel.infoBox.setClickable(true);
		// Setting the listener on every bind replaces the one from the view's previous position.
		PoetInfoPanel.infoBox.setClickListener(new ViewComponent.ClickListener() {
			public void dispatch() {
				// The shared lists are rebuilt from this figure's info and event arrays, so the
				// popup always shows the last tapped figure.
				StringListUtils.clearItems(infoItems);
				StringListUtils.clearItems(eventItems);
				JSONArray jsonArray = (JSONArray)JsonUtils.getValue(figure,"info");
				for (int i = 0; i<JsonArrayUtils.sizeOf(jsonArray); i++) {
					StringListUtils.addItem(infoItems, StringValues.toStringOf(JsonArrayUtils.getItem(jsonArray, i)));
				}
				JSONArray jsonArray1 = (JSONArray)JsonUtils.getValue(figure,"event");
				for (int i = 0; i<JsonArrayUtils.sizeOf(jsonArray1); i++) {
					StringListUtils.addItem(eventItems, StringValues.toStringOf(JsonArrayUtils.getItem(jsonArray1, i)));
				}
				// A new popup and panel are created on each tap; they close on an outside touch or
				// the back key.
				HelpController HelpController = new HelpController(历史人物查询.this);
				HistoryPanel HistoryPanel = new HistoryPanel(历史人物查询.this);
				HelpController.setContent(HistoryPanel);
				HelpController.setHasShadowBg(true);
				HelpController.setDismissOnTouchOutside(true);
				HelpController.setDismissOnBackPressed(true);
				HelpController.show();

				// After show, the info and event counts are handed to the panel's two lists, and
				// then their dispatchers are attached.
				HistoryPanel.arrowImage.setSelectedPosition(StringListUtils.sizeOf(infoItems));
				HistoryPanel.chevronImage.setSelectedPosition(StringListUtils.sizeOf(eventItems));
				HistoryPanel.listBox.setBackgroundColor4(SplashPage.counter4);
				HistoryPanel.infoLabel.setTextColor2(SplashPage.counter5);
				HistoryPanel.eventLabel.setTextColor2(SplashPage.counter5);
				HistoryPanel.arrowImage.setDispatcher(new AdapterContainer.Dispatcher() {
					@Override
					public LayoutScreen dispatch(int position, LayoutScreen view) {
						TextPanel textPanel;
							if (view == null) {
							textPanel = new TextPanel(历史人物查询.this);
						} else {
							textPanel = (TextPanel) view;
						}
								// Info rows show the stored text unchanged.
								textPanel.contentLabel.setText2(StringListUtils.getItem(infoItems, position));
								textPanel.contentLabel.setTextColor2(SplashPage.counter5);
								textPanel.contentBox.setBackgroundColor4(SplashPage.counter4);
						return textPanel;
					}
				});
				HistoryPanel.chevronImage.setDispatcher(new AdapterContainer.Dispatcher() {
					@Override
					public LayoutScreen dispatch(int position, LayoutScreen view) {
						TextPanel textPanel;
						if (view == null) {
							textPanel = new TextPanel(历史人物查询.this);
						} else {
							textPanel = (TextPanel) view;
						}
								// Event rows are numbered from 1: position 0 with event "x" shows
								// "1．x".
								textPanel.contentLabel.setText2((position+1)+"．"+StringListUtils.getItem(eventItems, position));
								textPanel.contentLabel.setTextColor2(SplashPage.counter5);
								textPanel.contentBox.setBackgroundColor4(SplashPage.counter4);
						return textPanel;
					}
				});
			}
		});
		return PoetInfoPanel;
	}

	/**
	 * Uses seed as the background of the search row and the results panel.
	 */
	public final void setSearchMargin(int seed) { searchRow.setBackgroundColor4(seed);
		resultPanel.setBackgroundColor4(seed); }

	/**
	 * Uses seed as the background of the whole main card and of the intro text block.
	 */
	public final void setCardMargin(int seed) { mainCard.setBackgroundColor4(seed);
		infoBlock.setBackgroundColor4(seed); }

	/**
	 * The label gets seed and the description gets ColorUtils.lighten(seed, 64), a lighter shade
	 * of the same color.
	 */
	public final void setIntroTextSize(int seed) { introLabel.setTextColor2(seed);
		introDesc.setTextColor2(ColorUtils.lighten(seed, 64)); }

	/**
	 * Uses seed as the background of the top bar and of the query button row.
	 */
	public final void setButtonMargin(int seed) { cardTop.setBackgroundColor4(seed);
		buttonRow.setBackgroundColor4(seed); }

	public final void setAccentColor(int seed) {
		// Tints the back icon's and the search icon's drawables and colors the title and button
		// label, all with seed.
		ImageLoader.tintDrawable(avatarImage.getImageDrawable(), seed);
		titleText.setTextColor2(seed);
		queryButtonLabel.setTextColor2(seed);
		ImageLoader.tintDrawable(buttonIcon.getImageDrawable(), seed);
	}

	/**
	 * Bound to the back icon's long-press only.
	 */
	private void showBackHint() { ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨"); }
	/**
	 * Bound to the back icon's tap; it ends this screen.
	 */
	private void closeScreen() { finish(); }

}
