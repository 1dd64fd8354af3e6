/*
 * Builds a recipe lookup screen and runs its search, result list and recipe-detail popup. onInit
 * creates and nests the whole view tree, and onEnter must follow it: it wires the click handlers,
 * mounts the search field and applies colors read from SplashPage's static fields. A tap on the
 * floating button calls performSearch, which sends the typed dish name in an async HTTP request
 * and fills recipes from the JSON reply. bindRecipeItem then renders one grid card per recipe. A
 * tap on a card copies that recipe's materials and steps into two shared lists, which the popup's
 * two adapters read by index.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.recycler.RecyclerImageLoader;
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
 * An activity screen whose views are public fields, so other code can reach them after onInit has
 * built them.
 */
public class CookbookSearchPage extends BaseActivity {
	
	public AbsoluteContainer rootLayout;
	
	public LinearContainer mainPanel;
	public LinearContainer headerPanel;
	public LinearContainer iconRow;
	public ImageDisplayView headerIcon;
	public LinearContainer titleRow;
	public TextComponent titleText;
	public LinearContainer headerSpacer;
	public LinearContainer bodyPanel;
	public LinearContainer searchPanel;
	public LinearContainer searchBarSlot;
	public ScrollContainer resultPanel;
	public LinearContainer resultCard;
	public CardContainer resultList;
	public LinearContainer introPanel;
	public TextComponent introLabel;
	public TextComponent introText;
	public LinearContainer footerPanel;
	public GridAdapterContainer recipeGrid;
	public LinearContainer bottomBar;
	public CardContainer searchButtonWrap;
	public LinearContainer searchButton;
	public LinearContainer buttonIconRow;
	public ImageDisplayView buttonIcon;
	public TextComponent buttonLabel;
	/**
	 * Both dialogs are created first in onInit, before any layout exists. onEnter and
	 * performSearch use them later and expect them to be non-null.
	 */
	public LoadingDialogView loadingDialog;
	public InputDialog searchBar;
	
	/**
	 * Holds one JSONObject per element of the reply's "data" array, in reply order. Grid positions
	 * index straight into it, and performSearch clears it before every search.
	 */
	public ArrayList<Object> recipes = new ArrayList<>();
	/**
	 * Refilled from the tapped recipe's "materials" array on each card tap. The material adapter
	 * reads it by index, so a later tap replaces what that adapter sees.
	 */
	public ArrayList<String> materials = new ArrayList<>();
	/**
	 * Refilled from the tapped recipe's "practice" array on each card tap and read by the numbered
	 * step adapter.
	 */
	public ArrayList<String> practiceSteps = new ArrayList<>();
	

	/**
	 * Only constructs and nests views and sets their sizes, text and images. Listeners and colors
	 * wait for onEnter, and the setters there assume every field assigned here is non-null.
	 */
	@Override
	public void onInit() {
		
		loadingDialog = new LoadingDialogView(this);
		searchBar = new InputDialog(this);
		
		
		// The root container is attached to the activity before its children are built, and
		// everything else hangs below it.
		rootLayout = new AbsoluteContainer(this);
		setLayout(rootLayout);
		
		mainPanel = new LinearContainer(this);
		headerPanel = new LinearContainer(this);
		iconRow = new LinearContainer(this);
		headerIcon = new ImageDisplayView(this);
		titleRow = new LinearContainer(this);
		titleText = new TextComponent(this);
		headerSpacer = new LinearContainer(this);
		bodyPanel = new LinearContainer(this);
		searchPanel = new LinearContainer(this);
		searchBarSlot = new LinearContainer(this);
		resultPanel = new ScrollContainer(this);
		resultCard = new LinearContainer(this);
		resultList = new CardContainer(this);
		introPanel = new LinearContainer(this);
		introLabel = new TextComponent(this);
		introText = new TextComponent(this);
		footerPanel = new LinearContainer(this);
		recipeGrid = new GridAdapterContainer(this);
		bottomBar = new LinearContainer(this);
		searchButtonWrap = new CardContainer(this);
		searchButton = new LinearContainer(this);
		buttonIconRow = new LinearContainer(this);
		buttonIcon = new ImageDisplayView(this);
		buttonLabel = new TextComponent(this);

		
		
		rootLayout.setWidth(-1);
		rootLayout.setHeight(-1);
				
		rootLayout.addComponent(mainPanel);
		
		mainPanel.setWidth(-1);
		mainPanel.setHeight(-1);
		rootLayout.setAbsoluteX(mainPanel, 0.0);
		rootLayout.setAbsoluteY(mainPanel, 0.0);
		mainPanel.setContentGravity(0);
		mainPanel.setVertical(true);
		
		mainPanel.addComponent(headerPanel);
		
		headerPanel.setWidth(-1);
		headerPanel.setHeightDp(55);
		headerPanel.setElevation(23);
		
		headerPanel.addComponent(iconRow);
		
		iconRow.setWidthDp(55);
		iconRow.setHeight(-1);
		iconRow.setContentGravity(17);
		
		
		iconRow.addComponent(headerIcon);
		
		headerIcon.setWidth(0);
		headerIcon.setWidthDp(23);
		headerIcon.setHeightDp(23);
		headerIcon.setImageResId(R.drawable.rn_11566);
		
		headerPanel.addComponent(titleRow);
		
		titleRow.setWidth(-1);
		titleRow.setHeight(-1);
		titleRow.setContentGravity(16);
		
		
		// The title row gets weight 1 between two fixed 55dp blocks, the icon row and the spacer,
		// so it takes the width left over. On a 360dp-wide header that leaves 250dp for the title.
		headerPanel.setChildWeight(titleRow, (double) 1.0);
		
		titleRow.addComponent(titleText);
		
		titleText.setWidth(-1);
		titleText.setText2("菜谱查询");
		titleText.setItalic(true);
		titleText.setTextSize2(18);
		
		headerPanel.addComponent(headerSpacer);
		
		headerSpacer.setWidthDp(55);
		headerSpacer.setHeight(-1);
		
		mainPanel.addComponent(bodyPanel);
		
		bodyPanel.setWidth(-1);
		bodyPanel.setHeight(-1);
		
		// Weight 1 lets the body fill the height below the 55dp header.
		mainPanel.setChildWeight(bodyPanel, (double) 1.0);
		
		bodyPanel.setVertical(true);
		
		bodyPanel.addComponent(searchPanel);
		
		searchPanel.setWidth(-1);
		searchPanel.setHeightDp(100);
		searchPanel.setVertical(true);
		searchPanel.setContentGravity(17);
		searchPanel.setHeight(-2);
		
		
		searchPanel.addComponent(searchBarSlot);
		
		searchPanel.setChildMarginLeft(searchBarSlot, 10);
		searchPanel.setChildMarginRight(searchBarSlot, 10);
		searchBarSlot.setWidth(-1);
		searchBarSlot.setHeight(-2);
		searchBarSlot.setContentGravity(17);
		
		bodyPanel.addComponent(resultPanel);
		
		resultPanel.setWidth(-1);
		resultPanel.setHeight(-1);
		resultPanel.setViewportFilled(true);
		
		resultPanel.addComponent(resultCard);
		
		resultCard.setWidth(-1);
		resultCard.setHeight(-1);
		resultCard.setVertical(true);
		
		
		// The rounded card holds only the intro text, and the success handler in performSearch
		// hides it once a reply arrives.
		resultCard.addComponent(resultList);
		
		resultList.setWidth(-1);
		resultList.setHeight(-2);
		resultCard.setChildMarginTop(resultList, 15);
		resultList.setCornerRadius(25);
		resultList.setCardElevation2(0);
		
		resultList.addComponent(introPanel);
		
		introPanel.setWidth(-1);
		introPanel.setHeight(-2);
		introPanel.setVertical(true);
		
		
		introPanel.addComponent(introLabel);
		
		introLabel.setWidth(-1);
		introPanel.setChildMarginTop(introLabel, 10);
		introLabel.setText2("功能介绍：");
		introLabel.setItalic(true);
		introLabel.setTextSize2(15);
		
		introPanel.addComponent(introText);
		
		introPanel.setChildMarginRight(introText, 10);
		introPanel.setChildMarginLeft(introText, 10);
		introText.setText2("查询菜谱信息，包括简介，材料，做法");
		introPanel.setChildMarginBottom(introText, 10);
		
		resultCard.addComponent(footerPanel);
		
		footerPanel.setWidth(-1);
		footerPanel.setHeight(-1);
		
		// The recipe grid sits under the intro card inside the same scroll area. It draws no cards
		// until it gets a dispatcher and a count.
		footerPanel.addComponent(recipeGrid);
		
		// Added after mainPanel at the same origin and full size, so this bar lays the floating
		// search button over the page. Its content gravity and bottom and left margins place the
		// button.
		rootLayout.addComponent(bottomBar);
		
		bottomBar.setWidth(-1);
		bottomBar.setHeight(-1);
		rootLayout.setAbsoluteX(bottomBar, 0.0);
		rootLayout.setAbsoluteY(bottomBar, 0.0);
		bottomBar.setContentGravity(8388693);
		bottomBar.setVisible(true);
		
		bottomBar.addComponent(searchButtonWrap);
		
		searchButtonWrap.setCornerRadius(30);
		searchButtonWrap.setWidthDp(-2);
		searchButtonWrap.setHeightDp(45);
		bottomBar.setChildMarginBottom(searchButtonWrap, 55);
		bottomBar.setChildMarginLeft(searchButtonWrap, 30);
		
		searchButtonWrap.addComponent(searchButton);
		
		searchButton.setWidth(-2);
		searchButton.setHeight(-1);
		searchButton.setForegroundRipple(true);
		
		searchButton.addComponent(buttonIconRow);
		
		buttonIconRow.setWidthDp(35);
		buttonIconRow.setHeight(-1);
		buttonIconRow.setContentGravity(17);
		
		
		buttonIconRow.addComponent(buttonIcon);
		
		buttonIcon.setWidthDp(25);
		buttonIcon.setHeightDp(25);
		buttonIcon.setImageResId(R.drawable.rn_11567);
		
		searchButton.addComponent(buttonLabel);
		
		buttonLabel.setWidth(-2);
		buttonLabel.setHeight(-1);
		buttonLabel.setGravity2(17);
		buttonLabel.setText2("查看菜谱");
		buttonLabel.setPaddingRightDp(15);
		buttonLabel.setPaddingLeftDp(5);
	}

	/**
	 * Runs after onInit and hooks behavior onto the built views. The color setters at the end
	 * depend on the drawables set in onInit, because setIconTextColor tints the drawables already
	 * on the icons.
	 */
	@Override
	public void onEnter() {
				
		// The SplashPage static fields are used here as colors. counter1 is the status bar color,
		// and setHeaderSpacing uses the same value, so the bar matches the header.
		ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
		ActivityNavigator.setTransparentStatusBar(this, SplashPage.firstRunDone);
		ActivityNavigator.setNavBarVisible(this, false);
		ActivityNavigator.setWindowSoftInputMode(this, 1);
		
		searchButton.setClickable(true);
		searchButton.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				CookbookSearchPage.this.performSearch();
			}
		});
		
		// The grid asks this dispatcher for a view at each position and passes back any view it is
		// reusing, which bindRecipeItem handles.
		recipeGrid.setDispatcher(new GridAdapterContainer.Dispatcher() {
			@Override
			public LayoutScreen dispatch(int position, LayoutScreen view) {
				return bindRecipeItem(position, view);
			}
		});
		
		// On the header icon, a long press shows a hint toast and a tap closes the screen.
		headerIcon.setLongClickable(true);
		headerIcon.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				CookbookSearchPage.this.showReturnHint();
			}
		});
		headerIcon.setClickable(true);
		headerIcon.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				CookbookSearchPage.this.closeScreen();
			}
		});
		headerIcon.setLongClickable(true);
		headerIcon.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				CookbookSearchPage.this.showReturnHint();
			}
		});
		
		headerIcon.setClickable(true);
		headerIcon.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				CookbookSearchPage.this.closeScreen();
			}
		});
		
		
		// The InputDialog's root layout must be appended to the slot before onLayoutAdded is
		// called. Its hint label and input field then both get the same prompt.
		searchBarSlot.appendComponent(searchBar.getRootLayout());
		searchBar.onLayoutAdded();
		searchBar.hintLabel.setText2("请输入要查询的菜名");
		searchBar.inputField.setHintText("请输入要查询的菜名");
		// Each setter paints a fixed group of views. The SplashPage value passed to each one
		// decides the theme of this page.
		setSearchSpacing(SplashPage.counter3);
		setOuterSpacing(SplashPage.counter4);
		setIntroColor(SplashPage.counter5);
		setHeaderSpacing(SplashPage.counter1);
		setIconTextColor(SplashPage.counter2);
		
		// On days ThemeHelper reports as festival days, the whole root view is rendered in
		// grayscale.
		if(ThemeHelper.isFestivalDay())
			GrayscaleHelper.applyGrayscale(getRootView());
	}
	
	/**
	 * Resets every list and the grid count to 0 first, so old results vanish even when the input
	 * is empty. With input, it shows a blurred, centered loading dialog and starts an async
	 * request with a 6000 timeout and UTF-8 encoding.
	 */
	private void performSearch() {
		ObjectListUtils.clearItems(recipes);
		StringListUtils.clearItems(materials);
		StringListUtils.clearItems(practiceSteps);
		recipeGrid.setSelectedPosition(0);
		// An empty field only shows a prompt toast, and no request is sent.
		if (StringHelper.equalsSafe(searchBar.inputField.getText2(), "") || 
			searchBar.inputField.getText2() == null){
			ToastUtil.showToast(this, "请输入要查询的菜名");
		}else{
			loadingDialog.setHasBlurBg(true);
			loadingDialog.setLoadingStyle(true);
			loadingDialog.setPositionByWindowCenter(true);
			loadingDialog.showLoading("加载中.....");
			// The trimmed input is not encoded. It is appended as-is to the query string.
			HttpClient client = new HttpClient();
			client.requestAsync("https://api.pearktrue.cn/api/cookbook/?search="+searchBar.inputField.getText2(), null, 6000, "UTF-8");
			client.setSuccessListener(new HttpClient.SuccessListener(){
				@Override
				public void dispatch(String res, byte[] body, String allHead){
					// The loading dialog closes as soon as any reply arrives, before the reply is
					// checked. A body whose first character is neither "{" nor "[" then returns
					// silently, with the intro card already hidden.
					loadingDialog.dismiss();
					resultList.setVisible(false);
					if (!(StringHelper.equalsSafe(StringHelper.truncate(res, 1), "{") || 
							StringHelper.equalsSafe(StringHelper.truncate(res, 1), "["))) return;
					JSONObject json_data = JsonUtils.parseObject(res);
					// The "code" value is compared as a string, so a number 200 and a string "200"
					// both count as success. Any other code shows a failure toast and leaves
					// recipes empty.
					if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(json_data, "code")), "200")){
						JSONArray dataArray = (JSONArray) JsonUtils.getValue(json_data, "data");
						for(int i = 0; i < JsonArrayUtils.sizeOf(dataArray); i++){
							ObjectListUtils.addItem(recipes, JsonArrayUtils.getItem(dataArray, i));
						}
						// The grid receives the recipe count after the loop. For a reply with 3
						// items it gets 3 and binds positions 0 to 2 from recipes.
						recipeGrid.setSelectedPosition(ObjectListUtils.sizeOf(recipes));
					}else {
						loadingDialog.dismiss();
						ToastUtil.showToast(CookbookSearchPage.this, "查询失败");
					}
				}
			});
						
			// On network failure or timeout, this handler closes the loading dialog and shows an
			// error toast.
			client.setErrorListener(new HttpClient.ErrorListener(){
				@Override
				public void dispatch(){
					loadingDialog.dismiss();
					ToastUtil.showToast(CookbookSearchPage.this, "网络查询问题或接口失效，请联系开发者更新！");
				}
			});
		}		
	}
	
	/**
	 * Reuses the passed view when the grid supplies one and otherwise builds a new
	 * ContentCardView. The cast assumes the grid only hands back cards made here. Each card shows
	 * the recipe's name and image, is colored from SplashPage values, and gets fresh click
	 * listeners on every bind.
	 */
	private LayoutScreen bindRecipeItem(int position, LayoutScreen view) {
		ContentCardView card;
		if (view == null) {
			card = new ContentCardView(this);
		} else {
			card = (ContentCardView) view;
		}
		// Name, image and description are read once when the card is bound. The listeners below
		// capture them, together with this recipe object.
		JSONObject recipe = (JSONObject) ObjectListUtils.getItem(recipes, position);
		final String name = (String) JsonUtils.getValue(recipe, "name");
		String image = (String) JsonUtils.getValue(recipe, "image");
		final String description = (String) JsonUtils.getValue(recipe, "description");
		card.contentRow.setBackgroundColor4(SplashPage.counter4);
		card.label.setTextColor2(SplashPage.counter2);
		card.footerRow.setBackgroundColor4(SplashPage.counter1);
		// The image string from the recipe goes to RecyclerImageLoader, which loads it into the
		// card's icon view.
		RecyclerImageLoader.bindImage(card.iconView, image, null, null);
		card.label.setText2(name);
		card.contentRow.setClickable(true);
		card.contentRow.setClickListener(new ViewComponent.ClickListener() {
			@Override
			public void dispatch() {
				// Clears both shared lists before copying, so a popup shows only the tapped
				// recipe. Every entry is turned into a string with StringValues.toStringOf.
				StringListUtils.clearItems(materials);
				StringListUtils.clearItems(practiceSteps);
				JSONArray materialList = (JSONArray) JsonUtils.getValue(recipe, "materials");
				for(int i = 0; i < JsonArrayUtils.sizeOf(materialList); i++){
					StringListUtils.addItem(materials, StringValues.toStringOf(JsonArrayUtils.getItem(materialList, i)));
				}			
				JSONArray practiceList = (JSONArray) JsonUtils.getValue(recipe, "practice");
				for(int i = 0; i < JsonArrayUtils.sizeOf(practiceList); i++){
					StringListUtils.addItem(practiceSteps, StringValues.toStringOf(JsonArrayUtils.getItem(practiceList, i)));
				}
				// Builds the popup with its content panel and shows it. It closes on back press or
				// on a touch outside, and it has a shadow behind it.
				HelpController help = new HelpController(CookbookSearchPage.this);
				IngredientsPanelView contentView = new IngredientsPanelView(CookbookSearchPage.this);
				help.setContent(contentView);
				help.setDismissOnBackPressed(true);
				help.setDismissOnTouchOutside(true);
				help.setHasShadowBg(true);
				help.show();
				// Each divider adapter receives its list's size. Its dispatcher then reads
				// materials or practiceSteps by that index.
				contentView.materialDivider.setSelectedPosition(StringListUtils.sizeOf(materials));
				contentView.practiceDivider.setSelectedPosition(StringListUtils.sizeOf(practiceSteps));
				contentView.contentLayout.setBackgroundColor4(SplashPage.counter4);
				contentView.materialLabel.setTextColor2(SplashPage.counter5);
				contentView.practiceLabel.setTextColor2(SplashPage.counter5);
				contentView.materialDivider.setDispatcher(new AdapterContainer.Dispatcher() {
					@Override
					public LayoutScreen dispatch(int index, LayoutScreen view) {
						ContentPanelView contentView_1;
						if (view == null) {
							contentView_1 = new ContentPanelView(CookbookSearchPage.this);
						} else {
							contentView_1 = (ContentPanelView) view;
						}
						contentView_1.contentLabel.setText2(StringListUtils.getItem(materials, index));
						contentView_1.contentLabel.setTextColor2(SplashPage.counter5);
						contentView_1.contentLayout.setBackgroundColor4(SplashPage.counter4);
						return contentView_1;
					}
				});
				contentView.practiceDivider.setDispatcher(new AdapterContainer.Dispatcher() {
					@Override
					public LayoutScreen dispatch(int index, LayoutScreen view) {
						ContentPanelView contentView_1;
						if (view == null) {
							contentView_1 = new ContentPanelView(CookbookSearchPage.this);
						} else {
							contentView_1 = (ContentPanelView) view;
						}
						// Steps are numbered from one. Index 0 with step text "boil" shows as
						// "1．boil".
						contentView_1.contentLabel.setText2((index+1) + "．" + StringListUtils.getItem(practiceSteps, index));
						contentView_1.contentLabel.setTextColor2(SplashPage.counter5);
						contentView_1.contentLayout.setBackgroundColor4(SplashPage.counter4);
						return contentView_1;
					}
				});
			}
		});
		// A long press on the card shows the recipe's description captured at bind time.
		card.contentRow.setLongClickable(true);
		card.contentRow.setLongClickListener(new ViewComponent.LongClickListener() {
			@Override
			public void dispatch() {
				ToastUtil.showToast(CookbookSearchPage.this, description);
			}
		});
		return card;
	}
	
	/**
	 * Paints the backgrounds of the search panel and the result card with the given color.
	 */
	public final void setSearchSpacing(int value) {
		searchPanel.setBackgroundColor4(value);
	    resultCard.setBackgroundColor4(value);
	}
		
	/**
	 * Paints the backgrounds of the main panel and the intro panel with the given color.
	 */
	public final void setOuterSpacing(int value) {
		mainPanel.setBackgroundColor4(value);
		introPanel.setBackgroundColor4(value);	 
	}
	
	/**
	 * The intro label gets the given color. The intro text gets ColorUtils.lighten of it with
	 * amount 64, so both come from one input.
	 */
	public final void setIntroColor(int argb) {
	    introLabel.setTextColor2(argb);
	    introText.setTextColor2(ColorUtils.lighten(argb, 64));
	}
	
	/**
	 * Paints the header background and the floating search button with the same color.
	 */
	public final void setHeaderSpacing(int argb) {
		headerPanel.setBackgroundColor4(argb);
		searchButton.setBackgroundColor4(argb);
	}
	
	/**
	 * Tints both icon drawables and colors the title and button text alike. Both icons must
	 * already have images, which onInit sets.
	 */
	public final void setIconTextColor(int color) {
		ImageLoader.setTint(headerIcon.getImageDrawable(), color);
		titleText.setTextColor2(color);
		buttonLabel.setTextColor2(color);
		ImageLoader.setTint(buttonIcon.getImageDrawable(), color);
	}
	
	/**
	 * A long press on the header icon calls this, and it only shows a toast.
	 */
	private void showReturnHint() {
		ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
	}
	
	/**
	 * A tap on the header icon ends this activity through finish.
	 */
	private void closeScreen() {
		finish();
	}
}
