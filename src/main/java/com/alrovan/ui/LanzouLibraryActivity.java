/*
 * Shows a screen with one tab per entry of AppConfig.libraryList, and each tab holds a list of
 * files read from that entry's share page. onInit builds the fixed view tree, then onEnter wires
 * the header buttons, calls loadLibraryList and applies the SplashPage colours. For each entry,
 * loadLibraryList has one HttpClient fetch the share page, cut request parameters out of its
 * script and POST for successive pages of JSON items. Those items are appended to parallel lists
 * on a MainListView. Tapping an item opens a detail dialog and then a download that ends by
 * opening the saved file. The add and delete dialogs rewrite the config file, and the tabs only
 * change after the screen is entered again.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.HttpClient;
import app.ui.list.GridAdapterContainer;
import app.ui.list.ColorUtils;
import app.ui.list.JsonUtils;
import app.ui.list.JsonArrayUtils;
import app.ui.list.TabPagerView;
import app.ui.list.BrowserView;
import app.ui.list.FileOpener;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringValues;
import app.util.text.StringHelper;
import app.util.text.IntFormatter;
import app.navigation.pager.IndicatorWrapper;
import app.navigation.pager.BezierPagerWrapper;
import app.navigation.pager.RefreshLayoutWrapper;
import app.navigation.pager.AlertDialog;
import app.navigation.pager.WaitDialogWrapper;
import app.navigation.pager.TabIndicatorNavigator;
import app.navigation.pager.PagerTitleHolder;
import app.navigation.pager.ScaledColorTitleHolder;
import app.recycler.RecyclerImageLoader;
/**
 * The widget fields are filled only in onInit, and onEnter, loadLibraryList and the colour setters
 * all dereference them, so those methods must run after onInit.
 */
public class LanzouLibraryActivity extends BaseActivity {
    /**
     * The tree built in onInit is rootLayout > cardLayout (a vertical column) > a 55dp header row
     * (cardContent) above a weighted list area (listCardLayout). The list area stacks the 55dp
     * listRow over footerSpacer, which hosts the pager.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer cardLayout;
    public LinearContainer cardContent;
    public LinearContainer iconHolder;
    public ImageDisplayView iconButton;
    public LinearContainer textColumn;
    public TextComponent titleText;
    public TextComponent subtitleText;
    public LinearContainer arrowHolder;
    public ImageDisplayView arrowButton;
    public LinearContainer listCardLayout;
    public LinearContainer listRow;
    public LinearContainer emptyText;
    /**
     * This is the tab strip. Its titles are the libraryNames list, and loadLibraryList binds it to
     * libraryAdapter.
     */
    public TabIndicatorNavigator libraryListView;
    public LinearContainer footerSpacer;
    /**
     * This is the pager. It gets one MainListView per library entry, added in the same order as
     * libraryNames, so tab i and page i describe the same entry.
     */
    public TabPagerView libraryAdapter;
    /**
     * These three lists are parallel. Index i holds the raw deletable value, the display name and
     * the share link of entry i of AppConfig.libraryList, in the order loadLibraryList reads them.
     */
    public ArrayList<Object> deletableFlags = new ArrayList<>();
    public ArrayList<String> libraryNames = new ArrayList<>();
    public ArrayList<String> libraryLinks = new ArrayList<>();

    /**
     * 初始化控件。
     */
    @Override
    public void onInit() {
        // The root is installed with setLayout straight away, and each later widget is attached
        // beneath it.
        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);
        cardLayout = new LinearContainer(this);
        cardContent = new LinearContainer(this);
        iconHolder = new LinearContainer(this);
        iconButton = new ImageDisplayView(this);
        textColumn = new LinearContainer(this);
        titleText = new TextComponent(this);
        subtitleText = new TextComponent(this);
        arrowHolder = new LinearContainer(this);
        arrowButton = new ImageDisplayView(this);
        listCardLayout = new LinearContainer(this);
        listRow = new LinearContainer(this);
        emptyText = new LinearContainer(this);
        libraryListView = new TabIndicatorNavigator(this);
        footerSpacer = new LinearContainer(this);
        libraryAdapter = new TabPagerView(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(cardLayout);

        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        rootLayout.setAbsoluteX(cardLayout, 0.0);
        rootLayout.setAbsoluteY(cardLayout, 0.0);
        cardLayout.setContentGravity(0);
        // The column is vertical, so the header row sits above listCardLayout, which later takes
        // the remaining height through weight 1.
        cardLayout.setVertical(true);
        cardLayout.addComponent(cardContent);

        cardContent.setWidth(-1);
        cardContent.setHeightDp(55);
        cardContent.setElevation(0);
        cardContent.addComponent(iconHolder);

        // The 55dp icon holder and the 55dp arrow holder flank textColumn. Because textColumn gets
        // weight 1 below, it takes whatever width the two holders leave.
        iconHolder.setWidthDp(55);
        iconHolder.setHeight(-1);
        iconHolder.setContentGravity(17);
        iconHolder.addComponent(iconButton);

        iconButton.setWidth(0);
        iconButton.setWidthDp(20);
        iconButton.setHeightDp(20);
        iconButton.setImageResId(R.drawable.library_icon);
        cardContent.addComponent(textColumn);

        textColumn.setWidth(-1);
        textColumn.setHeight(-1);
        textColumn.setContentGravity(16);
        // Weight 1 inside cardContent lets the title column stretch between the two fixed 55dp
        // holders.
        cardContent.setChildWeight(textColumn, 1.0);
        textColumn.setVertical(true);
        textColumn.addComponent(titleText);

        titleText.setWidth(-1);
        titleText.setText2("蓝奏云软件库");
        titleText.setItalic(true);
        titleText.setTextSize2(18);
        textColumn.addComponent(subtitleText);

        subtitleText.setText2("解析蓝奏云列表，提供便捷下载");
        subtitleText.setItalic(false);
        subtitleText.setTextSize2(12);
        cardContent.addComponent(arrowHolder);

        arrowHolder.setWidthDp(55);
        arrowHolder.setHeight(-1);
        arrowHolder.setContentGravity(17);
        arrowHolder.addComponent(arrowButton);

        arrowButton.setWidth(23);
        arrowButton.setHeight(23);
        arrowButton.setWidthDp(23);
        arrowButton.setHeightDp(23);
        arrowButton.setImageResId(R.drawable.arrow_icon);
        cardLayout.addComponent(listCardLayout);

        listCardLayout.setWidth(-1);
        listCardLayout.setHeight(-1);
        // Weight 1 makes the list area fill all the height left under the 55dp header row.
        cardLayout.setChildWeight(listCardLayout, 1.0);
        listCardLayout.setVertical(true);
        listCardLayout.addComponent(listRow);

        listRow.setWidth(-1);
        listRow.setHeightDp(55);
        listRow.setVertical(true);
        listRow.setContentGravity(17);
        listRow.setElevation(14);
        listRow.addComponent(emptyText);
        listRow.setChildMarginRight(emptyText, 10);
        listRow.setChildMarginLeft(emptyText, 10);

        emptyText.setWidth(-1);
        emptyText.setHeight(-2);// wrap_content
        emptyText.setContentGravity(17);
        listRow.addComponent(libraryListView);

        libraryListView.setWidth(-1);
        listRow.setChildMarginLeft(libraryListView, 15);
        listRow.setChildMarginRight(libraryListView, 15);
        listCardLayout.addComponent(footerSpacer);

        footerSpacer.setWidth(-1);
        footerSpacer.setHeight(-1);
        // The pager sits alone in footerSpacer, which fills the part of listCardLayout below the
        // 55dp tab row.
        footerSpacer.addComponent(libraryAdapter);

        libraryAdapter.setWidth(-1);
        libraryAdapter.setHeight(-1);
    }

    /**
     * 加载数据到控件。
     */
    @Override
    public void onEnter() {
        // 应用主题颜色
        ThemeHelper.applyThemeColors();

        // ========== 系统栏配置 ==========
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
        // The status bar colour and the light-bar flag come from SplashPage static fields, which
        // are read after applyThemeColors has run.
        ActivityNavigator.setLightStatusBar(this,SplashPage.firstRunDone);
        ActivityNavigator.setFullScreen(this, false);
        ActivityNavigator.setScreenOrientation(this, 1);

        // ========== 列表导航拦截器 ==========
        libraryListView.setLongClickInterceptor(new TabIndicatorNavigator.LongClickInterceptor() {
            // A long press on a tab opens the delete confirmation for that tab index.
            // confirmDelete always returns true before the user answers, so the press is reported
            // as handled.
            public boolean dispatch(int index) {
                        return confirmDelete(index);
                   }
          });

        // A tap on the arrow in the header opens the dialog for adding a library entry.
        arrowButton.setClickable(true);
        arrowButton.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                        showAddLibraryDialog();
                   }
          });
        // iconButton's long press goes to onEmptyClick, whose body is empty, while a tap finishes
        // the activity through closePage.
        iconButton.setLongClickable(true);
        iconButton.setLongClickListener(new ViewComponent.LongClickListener() {
            public void dispatch() {
                        onEmptyClick();
                   }
          });
        iconButton.setClickable(true);
        iconButton.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                        closePage();
                   }
          });
        iconButton.setLongClickable(true);
        iconButton.setLongClickListener(new ViewComponent.LongClickListener() {
            public void dispatch() {
                        onEmptyClick();
                   }
          });
        iconButton.setClickable(true);
        iconButton.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                        closePage();
                   }
          });

        // 加载数据
        loadLibraryList();

        // ========== 应用颜色 ==========
        setHeaderInset(SplashPage.counter3);
        setCardInset(SplashPage.counter4);
        // setHeaderInset has just painted listRow counter3, and this call repaints it counter1.
        // The tab row therefore ends up counter1, while the pager keeps counter3.
        setListInset(SplashPage.counter1);
        setTextColor(SplashPage.counter2);       // 文字颜色

        // On days that isFestivalDay reports, the whole root view is put into grayscale after all
        // the colours have been set.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }

    // ================================================================
    // 分类列表加载
    // ================================================================

    /**
     * 从 AppConfig 的分类数组中加载分类列表，
     * 为每个分类创建对应的解析页面并初始化交互逻辑。
     * 同时将分类名称添加到标签栏，并设置标签数据。
     */
    public final void loadLibraryList() {
        // The entries are read from the shared AppConfig array once per call. Later edits through
        // the add or delete dialogs change the config but not these tabs, pages or lists.
        JSONArray libraryList = AppConfig.libraryList;
        // Each tab title uses counter2 when selected, and counter2 passed through
        // ColorUtils.lighten with 64 when not selected.
        libraryListView.setTitleProvider(new TabIndicatorNavigator.TitleProvider() {
            @Override
            public PagerTitleHolder dispatch(int i, String s) {
                ScaledColorTitleHolder view = new ScaledColorTitleHolder(LanzouLibraryActivity.this);
                view.setSelectedTextColor(SplashPage.counter2);
                view.setNormalTextColor(ColorUtils.lighten(SplashPage.counter2,64));
                return view;
            }
        });
        // The indicator is a BezierPagerWrapper that is given a fixed array of five colour ints.
        libraryListView.setIndicatorProvider(new TabIndicatorNavigator.IndicatorProvider() {
            @Override
            public IndicatorWrapper dispatch() {
                BezierPagerWrapper indicator = new BezierPagerWrapper(LanzouLibraryActivity.this);
                indicator.setColors3(new int[]{-46526, -205212, -9180940, -8998657, -3767298});
                return indicator;
            }
        });
        // For each entry, the name and the link are converted with toStringOf, while the deletable
        // value is stored exactly as JsonUtils returns it.
        for (int i=0;i< JsonArrayUtils.sizeOf(libraryList);i++){
            JSONObject lanzouInfo= (JSONObject) JsonArrayUtils.getJsonObject(libraryList,i);
            StringListUtils.addItem(libraryNames, StringValues.toStringOf(JsonUtils.getValue(lanzouInfo,"名称")));
            StringListUtils.addItem(libraryLinks, StringValues.toStringOf(JsonUtils.getValue(lanzouInfo,"链接")));
            ObjectListUtils.addItem(deletableFlags, JsonUtils.getValue(lanzouInfo,"可删除"));
        }

        // 绑定标签导航器到适配器，并设置标签文本
        libraryListView.bindViewPager(libraryAdapter);
        // The tab strip gets its bound pager and its titles before any page exists. The loop below
        // appends pages in the same order as the titles.
        libraryListView.setDataList(libraryNames);
        // 为每个分类创建解析页面（此时还无数据）
        for (int i = 0; i< StringListUtils.sizeOf(libraryNames); i++) {
            // ========== 初始化进度 ==========
            LoadingDialogView progress = new LoadingDialogView(this);
            // Each entry gets its own loading dialog, which cannot be closed by touching outside
            // it. It is shown when the share page arrives and dismissed on a JSON reply or on an
            // error.
            progress.setHasBlurBg(true);
            progress.setLoadingStyle(true);
            progress.setDismissOnTouchOutside(false);

            // ========== 创建解析页面 ==========
            MainListView downloadPage = new MainListView(this);
            // The HttpClient created below serves this page alone. It is reused for the first GET
            // and for every later POST, so all the listeners set on it belong to this
            // downloadPage.
            libraryAdapter.addPage(downloadPage);
            String url=StringListUtils.getItem(libraryLinks,i);
            // Every page saves into the same folder under SplashPage.toolboxDir. The trailing '/'
            // is needed because fileInDir only concatenates.
            String saveDir = SplashPage.toolboxDir + "/蓝奏云软件库/";
            HttpClient httpClient = new HttpClient();
            // This GET fetches the share page, with a 6000 timeout and UTF-8. Its HTML is handled
            // by the page-load listener set further down on the same client.
            httpClient.getAsync(url, null, 6000, "UTF-8" );
            // A failed request closes the loading dialog, which a touch outside can't close.
            httpClient.setOnErrorListener(new HttpClient.ErrorListener() {
                public void dispatch() {
                    progress.dismiss();
                }
            });
            // Load-more increments pageIndex before building the body. If pageIndex was 1, the
            // body becomes searchText + "2" + lastQuery. searchText and lastQuery are set in the
            // page-load listener, so that listener has to have run first.
            downloadPage.searchInput.setLoadMoreListener(new RefreshLayoutWrapper.LoadMoreListener() {
                public void dispatch() {
                    // The POST target is the span of url between "http" and "com/" (flag true),
                    // followed by filemoreajax.php. It is built exactly the same way in the
                    // page-load listener below.
                    String mFile = StringHelper.substringBetween(url, "http", "com/", true) + "filemoreajax.php";
                    downloadPage.pageIndex++;
                    String mPostUrl = downloadPage.searchText + IntFormatter.formatInt(downloadPage.pageIndex) + downloadPage.lastQuery;
                    httpClient.postAsync(mFile, mPostUrl, null, 6000, "UTF-8");
                }
            });

            // Handles the share page HTML. It shows the loading dialog, scrapes the parameters of
            // the page's more() script, stores them on downloadPage and POSTs for the current
            // pageIndex.
            httpClient.setOnPageLoadListener(new HttpClient.PageLoadListener() {
                public void dispatch(String response, byte[] rawBytes, String headers) {

                    progress.showLoading("加载中...");
                    // mMore is the script text between "function more(){" and the dataType line.
                    // lx, fid and uid are cut from it below, and the single quotes around uid are
                    // removed.
                    String mMore = StringHelper.substringBetween(response, "function more(){", "dataType : 'json',", false);
                    // t is the first value written as = '...'; in the page. k is then taken from
                    // the text that follows the token's own quoted value, by reading the = '...'
                    // value found inside it.
                    String mTokenValue = StringHelper.substringBetween(response, " = '", "';", false);
                    String k_value = StringHelper.substringBetween(StringHelper.substringBetween(response, "'" + mTokenValue+ "';", "';", true), " = '", "';", false);
                    String mFile = StringHelper.substringBetween(url, "http", "com/",true) + "filemoreajax.php";
                    String mLx = StringHelper.substringBetween(mMore, "lx':", ",", false);
                    String mFid = StringHelper.substringBetween(mMore, "'fid':", ",", false);
                    String mUid = StringHelper.replaceText(StringHelper.substringBetween(mMore, "'uid':", ",", false), "'", "");
                    // searchText ends in pg= and lastQuery begins with &rep=0. A body is therefore
                    // searchText + page number + lastQuery, for example
                    // lx=2&fid=7&uid=9&pg=1&rep=0&t=abc&k=def&up=1&vip=0.
                    downloadPage.searchText = "lx=" + mLx + "&fid=" + mFid + "&uid=" + mUid + "&pg=";
                    downloadPage.lastQuery= "&rep=0&t=" + mTokenValue + "&k=" + k_value + "&up=1&vip=0";
                    String mPostUrl =downloadPage.searchText+IntFormatter.formatInt(downloadPage.pageIndex)+downloadPage.lastQuery;
                    // This first POST forwards the headers received with the GET reply. The
                    // load-more POSTs pass null headers instead.
                    httpClient.postAsync(mFile, mPostUrl, headers, 6000, "UTF-8");

                }
            });
            // Handles each JSON page reply. It closes the loading dialog, and appends rows only
            // when info matches the literal compared below. It ends the load-more state in every
            // case.
            httpClient.setOnJsonLoadListener(new HttpClient.JsonLoadListener() {
                public void dispatch(String response, byte[] rawBytes, String headers) {
                    progress.dismiss();
                    JSONObject mJson =JsonUtils.parseObject(response);
                    if (StringHelper.equalsSafe(JsonUtils.getString(mJson,"info"), "sucess")) {
                        JSONArray mText=JsonUtils.getArray(mJson,"text");
                        for(int ii=0;ii< JsonArrayUtils.sizeOf(mText);ii++){
                            // Seven lists grow together, so index ii in any of them describes the
                            // same file. pendingItems gets name_all with "." + icon replaced by
                            // empty text. For example, tool.apk with icon apk gives tool, and
                            // visibleItems keeps apk so that tool.apk can be rebuilt later.
                            ObjectListUtils.addItem(downloadPage.pendingItems, StringHelper.replaceText(JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"name_all"),"."+JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"icon"),""));
                            ObjectListUtils.addItem(downloadPage.visibleItems,  JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"icon"));
                            ObjectListUtils.addItem(downloadPage.filteredItems, JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"size"));
                            ObjectListUtils.addItem(downloadPage.historyItems, JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"time"));
                            // sourceItems always receives the same label. cachedItems gets the
                            // share-host prefix plus the item id, and that address is later
                            // fetched for the details and for the download.
                            ObjectListUtils.addItem(downloadPage.sourceItems, "免费");
                            ObjectListUtils.addItem(downloadPage.cachedItems, StringHelper.substringBetween(url, "http", "com/", true)+JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"id"));
                            ObjectListUtils.addItem(downloadPage.selectedItems, JsonUtils.getString(JsonArrayUtils.getJsonObjectAt(mText,ii),"ico"));
                        }
                        // This receives the total number of loaded rows after appending. For
                        // example, it is 20 after a first page of 20 rows and 40 after a second
                        // one.
                        downloadPage.listView.setSelectedPosition( ObjectListUtils.sizeOf(downloadPage.pendingItems) );
                    }
                        // This call is outside the info check, so the refresh layout leaves its
                        // load-more state even when a reply is rejected.
                        downloadPage.searchInput.finishLoadMore2();
                }
            });
            // Binds row i from the parallel lists. A new AppCardView is created only when no view
            // is passed in, and every field of a reused view is set again here.
            downloadPage.listView.setDispatcher(new GridAdapterContainer.Dispatcher() {
                public LayoutScreen dispatch(int i, LayoutScreen view) {
                    AppCardView itemView=(AppCardView)view;
                    if( view== null ) {
                        itemView= new AppCardView(LanzouLibraryActivity.this);
                    }
                    itemView.appNameText.setText2((String) ObjectListUtils.getItem(downloadPage.pendingItems, i));
                    itemView.sizeText.setText2(ObjectListUtils.getItem(downloadPage.filteredItems, i) + "/上传时间：" + ObjectListUtils.getItem(downloadPage.historyItems, i));
                    itemView.priceText.setText2((String) ObjectListUtils.getItem(downloadPage.sourceItems, i));
                    itemView.iconRow.setBackgroundColor4(SplashPage.counter4);
                    itemView.appNameText.setTextColor2(SplashPage.counter5);
                    itemView.sizeText.setTextColor2(SplashPage.counter5);
                    itemView.priceText.setTextColor2(SplashPage.counter2);
                    itemView.priceText.setBackgroundColor4(SplashPage.counter1);
                    itemView.downloadLabel.setBackgroundColor4(SplashPage.counter1);
                    itemView.iconImage.setBackgroundColor4(SplashPage.counter1);
                    ImageLoader.tintDrawable(itemView.iconImage.getImageDrawable(), SplashPage.counter2);
                    // A row whose ico value turns into the text "null" skips the remote icon load
                    // and keeps the default drawable tinted above. Any other value is appended to
                    // the icon base URL.
                    if ( StringHelper.notEqualsSafe(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.selectedItems, i)), "null")) {
                            RecyclerImageLoader.loadUrl(itemView.iconImage,"https://image.woozooo.com/image/ico/" + StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.selectedItems, i)),null,null);
                    }
                    itemView.iconRow.setClickable(true);
                    itemView.iconRow.setClickListener(new ViewComponent.ClickListener() {
                        public void dispatch() {
                               // Each tap creates two new clients. httpClient loads the detail
                               // text, and fileClient serves both the tp page and the file
                               // download.
                               HttpClient httpClient = new HttpClient();
                               HttpClient fileClient = new HttpClient();
                               final BaseActivity activity = LanzouLibraryActivity.this;
                               final AlertDialog dialog = new AlertDialog();
                               // 创建自定义视图
                               final DownloadPageView detailView = new DownloadPageView(LanzouLibraryActivity.this);
                               if (StringHelper.notEqualsSafe(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.selectedItems, i)), "null")) {
                                             detailView.iconImage.loadImageAsync("https://image.woozooo.com/image/ico/" + StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.selectedItems, i)));
                                 }
                                detailView.fileNameText.setText2(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.pendingItems, i))+"." + StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.visibleItems, i)));
                                detailView.progressLabelContainer.setText2(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.filteredItems, i))+ " • " + StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.historyItems, i)));
                                dialog.setBackgroundColor3(ColorUtils.toHexString(SplashPage.counter3,true,true));
                                // 设置视图
                                dialog.setCustomView3(detailView);
                                dialog.setCancelable3(true);
                                // 显示
                                dialog.show6();
                                // Fetches the item page at cachedItems[i]. sizeText receives the
                                // content of the appdes div with each <br /> turned into a
                                // newline, and it is made visible only once that reply arrives.
                                httpClient.getAsync(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.cachedItems, i)), null, 6000, "UTF-8");
                                   httpClient.setOnPageLoadListener(new HttpClient.PageLoadListener() {
                                public void dispatch(String response, byte[] rawBytes, String headers) {
                                    String tempSize = StringHelper.replaceText(StringHelper.substringBetween(response, "<div class=\"appdes\">", "\u00a0</div>", false), "<br />", "\n");
                                    detailView.sizeText.setText2(tempSize);
                                    detailView.sizeText.setVisible(true);
                                        }
                                  });

                                    RoundedBackgrounds.setRoundedColorBackground(detailView.rootLayout, SplashPage.counter3, 25.0, 25.0, 25.0, 25.0);
                                    detailView.iconImage.setBackgroundColor4(SplashPage.counter1);
                                    ImageLoader.tintDrawable(detailView.iconImage.getImageDrawable(), SplashPage.counter2);
                                    RoundedBackgrounds.setRoundedColorBackground(detailView.fileNameText, SplashPage.counter4, 25.0, 25.0, 25.0, 25.0);
                                    detailView.fileNameText.setTextColor2(SplashPage.counter5);
                                    RoundedBackgrounds.setRoundedColorBackground(detailView.progressLabelContainer, SplashPage.counter4, 25.0, 25.0, 25.0, 25.0);
                                    detailView.progressLabelContainer.setTextColor2(SplashPage.counter5);
                                    detailView.downloadButtonText.setBackgroundColor4(SplashPage.counter4);
                                    detailView.downloadButtonText.setTextColor2(SplashPage.counter5);
                                    detailView.footerButtonInner.setBackgroundColor4(SplashPage.counter4);
                                // The download button closes the detail dialog and opens a
                                // progress dialog that cannot be cancelled. Only the success or
                                // error listener below closes that dialog.
                                detailView.downloadButtonText.setClickable(true);
                                detailView.downloadButtonText.setClickListener(new ViewComponent.ClickListener() {
                                    public void dispatch() {
                                       dialog.dismiss3();

                                        final AlertDialog progressDialog = new AlertDialog();
                                        // 创建自定义视图
                                        final ImageHeaderView imageHeader = new ImageHeaderView(LanzouLibraryActivity.this);
                                        imageHeader.onLayoutAdded();
                                        // 设置视图
                                        RoundedBackgrounds.setRoundedColorBackground(imageHeader.rootLayout, SplashPage.counter3, 25.0, 25.0, 25.0, 25.0);
                                        progressDialog.setCustomView3(imageHeader);
                                        progressDialog.setBackgroundColor3(ColorUtils.toHexString(SplashPage.counter3,true,true));
                                        progressDialog.setCancelable3(false);
                                        progressDialog.show6();

                                        // Requests the item link with com/ replaced by com/tp/, so
                                        // a link ending in com/abc becomes one ending in
                                        // com/tp/abc.
                                        fileClient.getAsync(StringHelper.replaceText(StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.cachedItems, i)),"com/","com/tp/"), null, 6000, "UTF-8");
                                        fileClient.setOnPageLoadListener(new HttpClient.PageLoadListener() {
                                            public void dispatch(String response, byte[] rawBytes, String headers) {
                                                // Two script variables are cut from the tp page and
                                                // concatenated.
                                                String part1 = StringHelper.substringBetween(response, "var vkjxld = '", "';", false);
                                                String part2 = StringHelper.substringBetween(response, "var hyggid = '", "';", false);
                                              // The combined text is loaded into the page's
                                              // headerView. Its download callback supplies the
                                              // actual file URL, and only then does the file save
                                              // start.
                                              downloadPage.headerView.loadData(part1+part2);
                                              downloadPage.headerView.setOnDownloadListener(new BrowserView.DownloadListener() {
                                                  public void dispatch(String downloadUrl, String fileName, String mimeType, long contentLength) {
                                                      // The file name is rebuilt as name.ext from
                                                      // pendingItems and visibleItems, for example
                                                      // tool.apk, and fileInDir places it in saveDir with
                                                      // its path separators neutralised.
                                                      final String targetPath = fileInDir(saveDir, StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.pendingItems, i))+"." + StringValues.toStringOf(ObjectListUtils.getItem(downloadPage.visibleItems, i)));
                                                      // The download reuses fileClient, which already
                                                      // fetched the tp page. The progress, success and
                                                      // error listeners set next apply to this download.
                                                      fileClient.downloadAsync(downloadUrl, targetPath, null, 6000, "UTF-8");
                                                      fileClient.setOnProgressListener(new HttpClient.ProgressListener() {
                                                            public void dispatch(double percent) {
                                                                // The percent is truncated and then reduced by one.
                                                                // So 57.8 shows 56 and 100.0 shows 99, and the
                                                                // dialog itself is closed by the success listener.
                                                                imageHeader.logoView.setProgress2((int) percent - 1);
                                                            }
                                                        });
                                                      fileClient.setOnSuccessListener(new HttpClient.SuccessListener() {
                                                            public void dispatch(String filePath) {
                                                                progressDialog.dismiss3();
                                                                // The file is opened from the locally computed
                                                                // targetPath, not from the filePath argument.
                                                                FileOpener.openFile(activity, targetPath);
                                                            }
                                                        });
                                                      // A failed download closes the progress dialog and
                                                      // shows a failure message instead of opening
                                                      // anything.
                                                      fileClient.setOnErrorListener(new HttpClient.ErrorListener() {
                                                            public void dispatch() {
                                                                progressDialog.dismiss3();
                                                                WaitDialogWrapper.showMessage("下载失败");
                                                            }
                                                        });
                                                  }
                                              });
                                            }
                                        });
                                    }
                                });
                            }
                        });

                    return itemView;
                }
            });

        }

    }

    // ================================================================
    // 确认删除弹窗（长按删除时调用）
    // ================================================================

    /**
     * 显示删除确认对话框，用户确认后从配置中删除对应的分类。
     * 只有"可删除"字段为 true 的分类才允许删除。
     *
     * @param index 要删除的分类在列表中的索引
     * @return 总是返回 true（表示已消费长按事件）
     */
    private boolean confirmDelete(final int index) {
        // The dialog is shown first, and the buttons get their listeners right after, so both
        // handlers run only on a later tap.
        final HelpController confirmDialog = new HelpController(this);
        ConfirmDeleteView confirmDeleteView = new ConfirmDeleteView(this);
        confirmDeleteView.onLayoutAdded();
        confirmDialog.setContent(confirmDeleteView);
        // The message names libraryNames[index], which is the same name the confirm handler later
        // matches against the config.
        confirmDeleteView.messageText.setText2("是否删除【" + StringListUtils.getItem(libraryNames, index) + "】这个分类，点击确定即可删除！！！");
        confirmDialog.show();
        confirmDeleteView.cancelButton.setClickable(true);
        confirmDeleteView.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                 confirmDialog.dismiss();
            }
        });
        confirmDeleteView.confirmButton.setClickable(true);
        confirmDeleteView.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                // Matching is by name, not by position. Every entry of AppConfig.libraryList whose
                // 名称 equals the tab's name is checked, and its 可删除 flag decides between removing
                // it and refusing.
                JSONArray libraryList = AppConfig.libraryList;
                for (int i=0;i<JsonArrayUtils.sizeOf(libraryList);i++){
                    JSONObject lanzouInfo= (JSONObject) JsonArrayUtils.getJsonObject(libraryList,i);
                    if( StringHelper.equalsSafe(StringListUtils.getItem(libraryNames, index), StringValues.toStringOf(JsonUtils.getValue(lanzouInfo,"名称")))){
                        boolean flag=(Boolean) JsonUtils.getValue(lanzouInfo,"可删除");
                        if( flag ) {
                            // Removes the entry from the shared array and writes
                            // AppConfig.remoteConfig to confi/confi.json under toolboxDir. This
                            // screen's tabs, pages and parallel lists stay as they are, which is
                            // why the toast asks the user to re-enter.
                            JsonArrayUtils.remove(libraryList,i);
                            JsonUtils.saveToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                            ToastUtil.showToast(LanzouLibraryActivity.this, StringListUtils.getItem(libraryNames, index) + "：删除成功！！！请退出该界面重新进入！！！");
                            confirmDialog.dismiss();
                           }else{
                            ToastUtil.showToast(LanzouLibraryActivity.this, "该分类不可删除！！！");
                            confirmDialog.dismiss();
                        }
                    }
                }
            }
        });
         // Returned straight away, before the user answers. The value only marks the long press as
         // handled.
         return true;
    }

    // ================================================================
    // 添加自定义分类弹窗
    // ================================================================

    /**
     * 显示添加分类的输入弹窗。
     *
     * 用户需要输入：
     *   1. 名称（分类显示名称）
     *   2. 链接（必须是 http 或 https 链接）
     *
     * 确认后，新分类信息会写入 AppConfig.remoteConfig 的"蓝奏云软件库解析"数组中，
     * 并持久化到本地配置文件。
     * 添加成功后提示用户退出并重新进入页面以加载新数据。
     */
    private void showAddLibraryDialog() {
        // The dialog has a shadow background, closes on the back key or on cancel, and ignores
        // touches outside it.
        final HelpController addDialog = new HelpController(this);
        AddCategoryDialogView addDialogView = new AddCategoryDialogView(this);
        addDialog.setContent(addDialogView);
        addDialog.setHasShadowBg(true);
        addDialog.setDismissOnTouchOutside(false);
        addDialog.setDismissOnBackPressed(true);
        addDialog.show();

        // Two input widgets are placed in urlInputContainer: html collects the name and css
        // collects the address.
        final InputDialog html = new InputDialog(this);
        final InputDialog css = new InputDialog(this);

        // Each widget's root is appended first, and onLayoutAdded is called before its icon, label
        // and hint are set.
        addDialogView.urlInputContainer.appendComponent(html.getRootLayout());
        html.onLayoutAdded();
        html.icon.setVisible(false);
        html.hintLabel.setText2("请输入名称");
        html.inputField.setHint2("请输入名称");
        addDialogView.urlInputContainer.appendComponent(css.getRootLayout());
        css.onLayoutAdded();
        css.icon.setVisible(false);
        css.hintLabel.setText2("请输入地址");
        css.inputField.setHint2("请输入地址（链接）");

        addDialogView.confirmText.setTextColor2(SplashPage.counter1);
        addDialogView.contentLayout.setBackgroundColor4(SplashPage.counter3);
        addDialogView.inputLabel.setTextColor2(SplashPage.counter5);
        addDialogView.messageText.setTextColor2(SplashPage.counter5);
        addDialogView.confirmText.setTextColor2(SplashPage.counter1);
        addDialogView.cancelText.setTextColor2(SplashPage.counter5);
        addDialogView.confirmText.setClickable(true);
        addDialogView.confirmText.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                if ( StringHelper.equalsSafe(html.inputField.getText2(), "") || html.inputField.getText2() == null ) {
                    ToastUtil.showToast(LanzouLibraryActivity.this, "请输入名称！");
                }else{
                    if ( StringHelper.equalsSafe(css.inputField.getText2(), "") || css.inputField.getText2() == null ) {
                        ToastUtil.showToast(LanzouLibraryActivity.this, "请输入地址");
                    }else{
                        if ( !StringHelper.containsText(css.inputField.getText2(),"http") ) {
                            ToastUtil.showToast(LanzouLibraryActivity.this, "地址非链接请输入(http或https)链接");
                        }else{
                            // The new entry goes into the 蓝奏云软件库解析 array of AppConfig.remoteConfig
                            // with 可删除 set to true, so confirmDelete can remove it later. The
                            // config is saved to confi/confi.json, and the current tabs are not
                            // rebuilt.
                            JSONArray libraryList = (JSONArray) JsonUtils.getValue(AppConfig.remoteConfig,"蓝奏云软件库解析");
                            JSONObject lanzouInfo = new JSONObject();
                            JsonUtils.putValue(lanzouInfo,"名称", html.inputField.getText2());
                            JsonUtils.putValue(lanzouInfo,"链接", css.inputField.getText2());
                            JsonUtils.putValue(lanzouInfo,"可删除", true);

                            JsonArrayUtils.add(libraryList,lanzouInfo);
                            JsonUtils.saveToFile(AppConfig.remoteConfig,SplashPage.toolboxDir + "/confi/confi.json");
                            ToastUtil.showToast(LanzouLibraryActivity.this, "添加成功！请退出，该见面重新进入！！！");
                            addDialog.dismiss();
                        }
                    }
                }

            }
        });
        addDialogView.cancelText.setClickable(true);
        addDialogView.cancelText.setClickListener(new ViewComponent.ClickListener() {
            public void dispatch() {
                addDialog.dismiss();
            }
        });
    }

    // ================================================================
    // 颜色设置辅助方法
    // 这些方法在 onLoad() 最后被调用
    // ================================================================

    /**
     * 设置标签行背景色和分页区域背景色。
     *
     * @param color 颜色值
     */
    public final void setHeaderInset(int color) {
        // In onEnter this receives counter3. setListInset runs right afterwards and repaints
        // listRow, so only the pager keeps this colour.
        listRow.setBackgroundColor4(color);
        libraryAdapter.setBackgroundColor4(color);
    }

    /**
     * 设置卡片背景色。
     *
     * @param color 颜色值
     */
    public final void setCardInset(int color) {
        // Paints the outer column that lies behind both the header row and the list area.
        cardLayout.setBackgroundColor4(color);
    }

    /**
     * 设置标题栏、标签行和标签栏背景色。
     *
     * @param color 颜色值
     */
    public final void setListInset(int color) {
        // Gives the header row, the tab row and the tab strip's indicator background one shared
        // colour, which is counter1 as called from onEnter.
        cardContent.setBackgroundColor4(color);
        listRow.setBackgroundColor4(color);
        libraryListView.setIndicatorBackground(color);
    }

    /**
     * 设置所有文字颜色和图标颜色。
     *
     * @param color 颜色值
     */
    public final void setTextColor(int color) {
        // Tints the drawables currently held by both header images and colours both header texts
        // with the same value, which is counter2 as called from onEnter.
        ImageLoader.tintDrawable(iconButton.getImageDrawable(), color);
        titleText.setTextColor2(color);
        subtitleText.setTextColor2(color);
        ImageLoader.tintDrawable(arrowButton.getImageDrawable(), color);
    }

    // ================================================================
    // 事件回调方法
    // ================================================================

    /**
     * 将文件名拼接到目录下，文件名中的路径分隔符替换为下划线。
     *
     * @param dir  目录（以分隔符结尾）
     * @param name 文件名
     * @return 目录下的文件路径
     */
    private static String fileInDir(String dir, String name) {
        // String.valueOf turns a null name into "null". Both separator kinds become '_', so
        // a/b\c.apk becomes a_b_c.apk.
        String fileName = String.valueOf(name).replace('/', '_').replace('\\', '_');
        // A name that is exactly . or .. would refer to the folder itself or to its parent, so its
        // dots become underscores and .. gives __. Names such as ..apk are left unchanged.
        if (fileName.equals("..") || fileName.equals(".")) {
            fileName = fileName.replace('.', '_');
        }
        // This is plain concatenation, so dir must already end with a separator, as saveDir does.
        return dir + fileName;
    }

    /**
     * iconButton 长按回调，不做任何处理。
     */
    private void onEmptyClick() {
    }

    /**
     * 关闭页面。
     */
    private void closePage() {
        // Ends the activity. A tap on iconButton in the header reaches this method.
        finish();
    }

}
