/*
 * Shows a searchable grid of tools read from a JSON function list and opens the tool the user
 * picks. onInit builds the widget tree once, and onEnter wires the listeners, calls loadTools and
 * applies colours taken from SplashPage. loadTools fills four parallel lists (toolNames,
 * toolPages, toolLinks, toolDeletable) and hands them to renderTools. onSearch copies the matching
 * entries into the four favorite lists and rebinds the same adapter to them. A tap on a row
 * records it in AppConfig.lastUsed and starts an activity looked up by class name; a long press
 * appends the row to the collection file unless an entry with the same name is already stored
 * there.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.ColorUtils;
import app.ui.list.LinearContainer;
import app.ui.list.EditTextComponent;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.ui.list.AppPathUtils;
import app.util.base.ClassLoaderUtils;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.recycler.GridLayoutHolder;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
/**
 * Page state lives in public fields, and each group of four lists must stay index-aligned, because
 * every lookup uses one index across all four lists of a group.
 */
public class ToolboxPage2 extends BaseActivity {
    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public LinearContainer searchBar;
    public LinearContainer searchIconHolder;
    public ImageDisplayView searchIcon;
    public LinearContainer searchInputHolder;
    public EditTextComponent searchInput;
    public LinearContainer clearHolder;
    public ImageDisplayView clearIcon;
    public LinearContainer listHolder;
    public LinearContainer listTitle;
    public LinearContainer listBody;
    /**
     * Pull-to-refresh wrapper around gridHolder; the listener set in onEnter reloads the whole
     * list from the file.
     */
    public RefreshLayout2 refreshView;
    public LinearContainer gridHolder;
    /**
     * The grid shows either the full tool lists or the filtered favorite lists, depending on
     * whether renderTools or onSearch last configured listAdapter.
     */
    public RecyclerView2 toolList;
    public LinearContainer footerHolder;
    public TextComponent copyrightText;

    /**
     * Display names of every visible tool, in the section order used by loadTools; position i here
     * matches position i in toolPages, toolLinks and toolDeletable.
     */
    public ArrayList<String> toolNames = new ArrayList<String>();
    /**
     * Raw 可删除 value of each tool, kept here only to be copied into collection entries.
     */
    public ArrayList<Object> toolDeletable = new ArrayList<Object>();
    /**
     * Raw 页面 value of each tool. Binding and clicking cast it to Boolean, so every item in the
     * file must hold a boolean there; true opens a class named after the tool, and false opens the
     * 网络功能 class and shows the row's bottom bar.
     */
    public ArrayList<Object> toolPages = new ArrayList<Object>();
    /**
     * 链接 value of each tool as text; it is copied to SplashPage.cachedPath when the tool opens
     * through 网络功能.
     */
    public ArrayList<String> toolLinks = new ArrayList<String>();
    /**
     * Names of the tools that match the current search text, filled only by onSearch; aligned by
     * index with favoritePages, favoriteLinks and favoriteDeletable.
     */
    public ArrayList<String> favoriteNames = new ArrayList<String>();
    public ArrayList<Object> favoritePages = new ArrayList<Object>();
    public ArrayList<String> favoriteLinks = new ArrayList<String>();
    public ArrayList<Object> favoriteDeletable = new ArrayList<Object>();
    /**
     * A single adapter serves both the full list and the filtered list; each render call replaces
     * its item count, holder factory and bind dispatcher.
     */
    public ItemAdapter listAdapter = new ItemAdapter();

    /**
     * Builds the widget tree once; no data is read here, and the colours are applied later by
     * onEnter.
     */
    @Override
    public void onInit() {
        // 绝对布局层级：根容器 -> 主容器
        setLayout(rootLayout = new AbsoluteContainer(this));
        // Every widget is created before any of them is attached or sized, so each field is
        // non-null by the time the layout calls below use it.
        contentPanel = new LinearContainer(this);
        searchBar = new LinearContainer(this);
        searchIconHolder = new LinearContainer(this);
        searchIcon = new ImageDisplayView(this);
        searchInputHolder = new LinearContainer(this);
        searchInput = new EditTextComponent(this);
        clearHolder = new LinearContainer(this);
        clearIcon = new ImageDisplayView(this);
        listHolder = new LinearContainer(this);
        listTitle = new LinearContainer(this);
        listBody = new LinearContainer(this);
        refreshView = new RefreshLayout2(this);
        gridHolder = new LinearContainer(this);
        toolList = new RecyclerView2(this);
        footerHolder = new LinearContainer(this);
        copyrightText = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        // 主容器固定在根容器左上角
        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        rootLayout.setAbsoluteX(contentPanel, 0.0);
        rootLayout.setAbsoluteY(contentPanel, 0.0);
        contentPanel.setContentGravity(0);
        contentPanel.setVertical(true);
        // 顶部栏
        contentPanel.addComponent(searchBar);
        searchBar.setWidth(-1);
        searchBar.setHeightDp(55);
        searchBar.setElevation(23);
        // The search bar is a row of three parts: the icon holder, the input holder that takes the
        // remaining width through weight 1, and the clear holder.
        searchBar.addComponent(searchIconHolder);
        searchIconHolder.setWidthDp(55);
        searchIconHolder.setHeight(-1);
        searchIconHolder.setContentGravity(17);
        searchIconHolder.addComponent(searchIcon);
        searchIcon.setWidth(0);
        searchIcon.setWidthDp(23);
        searchIcon.setHeightDp(23);
        searchIcon.setImageResId(R.drawable.search_icon);
        searchBar.addComponent(searchInputHolder);
        searchInputHolder.setWidth(-1);
        searchInputHolder.setHeight(-1);
        searchInputHolder.setContentGravity(16);
        searchBar.setChildWeight(searchInputHolder, 1.0);
        searchInputHolder.addComponent(searchInput);
        searchInput.setWidth(-1);
        searchInput.setHeight(-1);
        // The input starts empty and single-line; its text changes drive onSearch once onEnter has
        // attached the watcher.
        searchInput.setHint2("请输入关键词");
        searchInput.setText2("");
        searchInput.setSingleLineEnabled(true);
        searchInput.setPaddingLeftDp(5);
        searchBar.addComponent(clearHolder);
        // The clear holder has the same 55 dp width and centring as the search icon holder on the
        // other side of the input.
        clearHolder.setWidthDp(55);
        clearHolder.setHeight(-1);
        clearHolder.setContentGravity(17);
        clearHolder.addComponent(clearIcon);
        clearIcon.setWidth(30);
        clearIcon.setHeight(30);
        clearIcon.setWidthDp(25);
        clearIcon.setHeightDp(25);
        clearIcon.setImageResId(R.drawable.clear_icon);
        // 列表区
        contentPanel.addComponent(listHolder);
        listHolder.setWidth(-1);
        listHolder.setHeight(-1);
        // Weight 1 lets the list holder take the height left under the fixed 55 dp search bar.
        contentPanel.setChildWeight(listHolder, 1.0);
        listHolder.setVertical(true);
        listHolder.addComponent(listTitle);
        listTitle.setWidth(-1);
        listTitle.setHeightDp(35);
        // The 35 dp title strip starts hidden, and nothing in this class makes it visible.
        listTitle.setVisible(false);
        listHolder.addComponent(listBody);
        listBody.setWidth(-1);
        listBody.setHeight(-1);
        // listBody takes the weighted height between the hidden title and the 30 dp footer, which
        // keeps the footer below the grid.
        listHolder.setChildWeight(listBody, 1.0);
        listBody.addComponent(refreshView);
        refreshView.setWidth(-1);
        refreshView.setHeight(-1);
        // Nesting is refreshView, then gridHolder, then toolList with a margin of 10, so the pull
        // gesture covers the whole list area.
        refreshView.addComponent(gridHolder);
        gridHolder.setWidth(-1);
        gridHolder.setHeight(-2);
        gridHolder.addComponent(toolList);
        toolList.setWidth(-1);
        toolList.setHeight(-2);
        gridHolder.setChildMargin(toolList, 10);
        // 底部
        listHolder.addComponent(footerHolder);
        footerHolder.setWidth(-1);
        footerHolder.setHeightDp(30);
        footerHolder.setContentGravity(17);
        footerHolder.addComponent(copyrightText);
        copyrightText.setText2("© 2023-2024 会点工具箱 All Rights Reserved.");
        copyrightText.setItalic(true);
        copyrightText.setTextSize2(11);
    }

    /**
     * Runs the setup for each entry to the page: window settings first, then listeners, then the
     * first data load, then the colour pass. Row colours are not set here; each row reads them
     * from SplashPage when it binds.
     */
    @Override
    public void onEnter() {
        // The page colors come from SplashPage. counter1 is used both for the status bar and as
        // the accent in the item backgrounds.
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
        // The shade of the status bar text follows SplashPage.firstRunDone, and the page is shown
        // with full screen turned off.
        ActivityNavigator.setStatusBarDarkText(this, SplashPage.firstRunDone);
        ActivityNavigator.setFullScreen(this, false);
        ActivityNavigator.setScreenOrientation(this, 1);
        // A pull-to-refresh goes through loadTools and renderTools, so afterwards the grid shows
        // the full list again whatever text is in the search field.
        refreshView.setRefreshListener(new RefreshLayout2.RefreshListener() {
            @Override
            public void dispatch() {
                onRefresh();
            }
        });
        // Watching is switched on before the listener is attached; every change then reruns
        // onSearch over the whole of toolNames.
        searchInput.setTextChangeWatching(true);
        searchInput.onTextChange(new TextComponent.TextChangedListener() {
            @Override
            public void dispatch() {
                onSearch();
            }
        });
        // The search icon works as a back control: a tap finishes the page and a long press shows
        // a hint toast.
        searchIcon.setLongClickable(true);
        searchIcon.onLongClick(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        searchIcon.setClickable(true);
        searchIcon.onClick(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                exitPage();
            }
        });
        searchIcon.setLongClickable(true);
        searchIcon.onLongClick(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackHint();
            }
        });
        searchIcon.setClickable(true);
        searchIcon.onClick(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                exitPage();
            }
        });
        // The list is loaded and rendered before the colour methods run. applySearchInset runs
        // after applyTopInset and sets the search bar background again, this time with counter1
        // instead of counter3.
        loadTools();
        applyTopInset(SplashPage.counter3);
        applyListInset(SplashPage.counter4);
        applyFooterSize(SplashPage.counter5);
        applySearchInset(SplashPage.counter1);
        applyTextStyle(SplashPage.counter2);
    }

    /**
     * The reload is synchronous, so the refresh indicator is cleared only after the list has been
     * rebuilt from the file.
     */
    private void onRefresh() {
        loadTools();
        refreshView.setRefreshing2(false);
    }

    /**
     * Filters the loaded tools by the search text and points the grid at the result. All four
     * favorite lists are cleared and refilled together, so index i in any of them describes the
     * same tool. For example, with toolNames [A, B, C] where only B and C pass containsText
     * against the input, favoriteNames becomes [B, C], and a row at itemIndex 1 reads C's page,
     * link and 可删除 value.
     */
    private void onSearch() {
        StringListUtils.clearItems(favoriteNames);
        ObjectListUtils.clearItems(favoritePages);
        StringListUtils.clearItems(favoriteLinks);
        ObjectListUtils.clearItems(favoriteDeletable);
        // The loop walks toolNames by index and copies the same index from toolPages, toolLinks
        // and toolDeletable, which relies on loadTools having filled all four lists in step.
        for (int i = 0; i < StringListUtils.sizeOf(toolNames); i++) {
            String name = StringValues.toStringOf(StringListUtils.getItem(toolNames, i));
            if (StringHelper.containsText(name, searchInput.getText2())) {
                StringListUtils.addItem(favoriteNames, StringListUtils.getItem(toolNames, i));
                ObjectListUtils.addItem(favoritePages, ObjectListUtils.getItem(toolPages, i));
                StringListUtils.addItem(favoriteLinks, StringListUtils.getItem(toolLinks, i));
                ObjectListUtils.addItem(favoriteDeletable, ObjectListUtils.getItem(toolDeletable, i));
            }
        }
        // Reconfiguring the shared adapter replaces the full-list binding made by renderTools. The
        // item count is set to the number of matches, so a search with no matches shows an empty
        // grid.
        GridLayoutHolder layoutManager = new GridLayoutHolder(this);
        toolList.setAdapter(listAdapter);
        toolList.setLayoutManager(layoutManager);
        listAdapter.setFixedItemCount(StringListUtils.sizeOf(favoriteNames));
        // Every position gets a CloudStatusView, whatever its view type.
        listAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return new CloudStatusView(ToolboxPage2.this);
            }
        });
        // Binding reads only the favorite lists, so itemIndex here is a position in the filtered
        // result, not in toolNames.
        listAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int holderIndex, LayoutScreen holder, final int itemIndex) {
                final CloudStatusView cloudView = (CloudStatusView) (Object) holder;
                cloudView.nameLabel.setText2(StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex)));
                cloudView.nameLabel.setTextColor2(SplashPage.counter5);
                // The row background is counter1 at alpha 24 with radius 25 on all four corners,
                // under a name coloured counter5 and an icon tinted counter6.
                RoundedBackgrounds.setRoundedColorBackground(cloudView.rowLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 25.0, 25.0, 25.0, 25.0);
                ImageLoader.tint(cloudView.avatarIcon.getImageDrawable(), SplashPage.counter6);
                // The bottom bar appears only for tools whose 页面 value is false, and those are
                // exactly the tools the tap handler sends through 网络功能.
                if (!((Boolean) ObjectListUtils.getItem(favoritePages, itemIndex)).booleanValue()) {
                    RoundedBackgrounds.setRoundedColorBackground(cloudView.bottomBar, SplashPage.counter1, 25.0, 0.0, 25.0, 0.0);
                    cloudView.cloudLabel.setTextColor2(SplashPage.counter2);
                    cloudView.bottomBar.setVisible(true);
                } else {
                    cloudView.bottomBar.setVisible(false);
                }
                cloudView.rowLayout.setClickable(true);
                // A tap stores the tool's 名称, 页面 and 链接 in AppConfig.lastUsed and passes the
                // confi.json path under SplashPage.toolboxDir to JsonUtils.setPath before any
                // activity starts. The branch flag comes from favoritePages: true loads the class
                // named after the tool inside the app package, and false caches the name and link
                // in SplashPage and opens 网络功能.
                cloudView.rowLayout.onClick(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        boolean deletable = ((Boolean) ObjectListUtils.getItem(favoritePages, itemIndex)).booleanValue();
                        ToolboxPage2 current = ToolboxPage2.this;
                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(favoritePages, itemIndex));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(favoriteLinks, itemIndex)));
                        JsonUtils.setPath(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (deletable) {
                            ActivityNavigator.newActivity(current, ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolboxPage2.this) + "." + StringListUtils.getItem(favoriteNames, itemIndex)));
                        } else {
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(favoriteLinks, itemIndex));
                            ActivityNavigator.newActivity(current, ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolboxPage2.this) + ".网络功能"));
                        }
                    }
                });
                cloudView.rowLayout.setLongClickable(true);
                // A long press opens a popup with one entry, anchored on the name label; choosing
                // that entry saves the tool to the collection file.
                cloudView.rowLayout.onLongClick(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        final AttachListPopup popup = new AttachListPopup(ToolboxPage2.this);
                        popup.setItems(new String[] { "添加收藏" });
                        popup.attachView(cloudView.nameLabel);
                        popup.show2();
                        popup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int selected, String selectedText) {
                                if (selected == 0) {
                                    // SplashPage.permissionGranted serves as the found flag here:
                                    // it is reset first, and the scan below sets it when any
                                    // stored entry has the same 名称 as this row.
                                    SplashPage.permissionGranted = false;
                                    JSONArray collected = JsonArrayUtils.parse(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                        for (int index = 0; index < JsonArrayUtils.sizeOf(collected); index++) {
                                            JSONObject item = (JSONObject) JsonArrayUtils.getObject(collected, index);
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(item, "名称")), StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolboxPage2.this, StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            // The new entry carries the same four keys as a
                                            // function-list item. It is appended to the parsed
                                            // array, and the whole array is written back to
                                            // collectionPath, so the file grows by one object for
                                            // each new favourite.
                                            JSONObject newItem = new JSONObject();
                                            JsonUtils.put(newItem, "名称", StringValues.toStringOf(StringListUtils.getItem(favoriteNames, itemIndex)));
                                            JsonUtils.put(newItem, "可删除", ObjectListUtils.getAt(favoriteDeletable, itemIndex));
                                            JsonUtils.put(newItem, "页面", ObjectListUtils.getAt(favoritePages, itemIndex));
                                            JsonUtils.put(newItem, "链接", StringValues.toStringOf(StringListUtils.getItem(favoriteLinks, itemIndex)));
                                            JsonArrayUtils.add(collected, newItem);
                                            JsonArrayUtils.writeFile(collected, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolboxPage2.this, StringListUtils.getItem(favoriteNames, itemIndex) + "：收藏成功");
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
     * Rebuilds the four tool lists from the file at SplashPage.functionListPath and then renders
     * them. The root object is read as eight sections in a fixed order. A section contributes only
     * when its 可见 value is true, and then each object in its list array appends one entry to each
     * of the four lists. For example, if the first section lists three tools, the second is hidden
     * and the third lists two, indices 0 to 2 hold the first section's tools and indices 3 to 4
     * hold the third's.
     */
    public final void loadTools() {
        // All four lists are cleared together before parsing, so a repeated refresh does not
        // append duplicates and the index alignment starts over.
        StringListUtils.clearItems(toolNames);
        ObjectListUtils.clearItems(toolDeletable);
        ObjectListUtils.clearItems(toolPages);
        StringListUtils.clearItems(toolLinks);
        JSONObject root = JsonUtils.parse(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject section = (JSONObject) (Object) JsonUtils.get(root, "日常功能");
        // The 可见 value is cast to Boolean, so each section in the file needs a boolean under that
        // key.
        if (((Boolean) (Object) JsonUtils.get(section, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section, "日常功能列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                // 页面 and 可删除 are stored as raw JSON values, while 名称 and 链接 are converted to text.
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        // The remaining sections repeat the same pattern, each with its own section key and list
        // key; a further section needs another block of the same shape.
        JSONObject section2 = (JSONObject) (Object) JsonUtils.get(root, "系统工具");
        if (((Boolean) (Object) JsonUtils.get(section2, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section2, "系统工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        JSONObject section3 = (JSONObject) (Object) JsonUtils.get(root, "查询工具");
        if (((Boolean) (Object) JsonUtils.get(section3, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section3, "查询工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        JSONObject section4 = (JSONObject) (Object) JsonUtils.get(root, "开发工具");
        if (((Boolean) (Object) JsonUtils.get(section4, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section4, "开发工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        JSONObject section5 = (JSONObject) (Object) JsonUtils.get(root, "生活工具");
        if (((Boolean) (Object) JsonUtils.get(section5, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section5, "生活工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        JSONObject section6 = (JSONObject) (Object) JsonUtils.get(root, "图片工具");
        if (((Boolean) (Object) JsonUtils.get(section6, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section6, "图片工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        JSONObject section7 = (JSONObject) (Object) JsonUtils.get(root, "文字工具");
        if (((Boolean) (Object) JsonUtils.get(section7, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section7, "文字工具列表");
            for (int index = 0; index < JsonArrayUtils.sizeOf(array); index++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, index);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        // This is the last section read, so within a load its tools come after those of every
        // other visible section, both in the grid and in search results.
        JSONObject section8 = (JSONObject) (Object) JsonUtils.get(root, "其他工具");
        if (((Boolean) (Object) JsonUtils.get(section8, "可见")).booleanValue()) {
            JSONArray array = (JSONArray) (Object) JsonUtils.get(section8, "其他工具列表");
            for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getObject(array, i);
                StringListUtils.addItem(toolNames, StringValues.toStringOf(JsonUtils.get(item, "名称")));
                ObjectListUtils.addItem(toolPages, JsonUtils.get(item, "页面"));
                StringListUtils.addItem(toolLinks, StringValues.toStringOf(JsonUtils.get(item, "链接")));
                ObjectListUtils.addItem(toolDeletable, JsonUtils.get(item, "可删除"));
            }
        }
        // Rendering happens here, so every caller of loadTools, refresh included, ends up showing
        // the unfiltered list.
        renderTools();
    }

    /**
     * Binds the full tool lists to the shared adapter, replacing any filtered binding that
     * onSearch set. Each call builds a new grid layout manager and sets the item count to the size
     * of toolNames; the bind dispatcher styles each CloudStatusView and attaches tap and
     * long-press handlers that read position itemIndex from the tool lists.
     */
    public final void renderTools() {
        GridLayoutHolder layoutManager = new GridLayoutHolder(this);
        toolList.setAdapter(listAdapter);
        toolList.setLayoutManager(layoutManager);
        listAdapter.setFixedItemCount(StringListUtils.sizeOf(toolNames));
        listAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return new CloudStatusView(ToolboxPage2.this);
            }
        });
        listAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int holderIndex, LayoutScreen holder, final int itemIndex) {
                // The cast holds because the holder factory above creates only CloudStatusView
                // instances.
                final CloudStatusView cloudView = (CloudStatusView) (Object) holder;
                cloudView.nameLabel.setText2(StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex)));
                cloudView.nameLabel.setTextColor2(SplashPage.counter5);
                RoundedBackgrounds.setRoundedColorBackground(cloudView.rowLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 25.0, 25.0, 25.0, 25.0);
                ImageLoader.tint(cloudView.avatarIcon.getImageDrawable(), SplashPage.counter6);
                if (!((Boolean) ObjectListUtils.getItem(toolPages, itemIndex)).booleanValue()) {
                    // The bar uses solid counter1 with radius 25 passed in the first and third
                    // corner positions and 0 in the other two, and its label is coloured counter2.
                    RoundedBackgrounds.setRoundedColorBackground(cloudView.bottomBar, SplashPage.counter1, 25.0, 0.0, 25.0, 0.0);
                    cloudView.cloudLabel.setTextColor2(SplashPage.counter2);
                    cloudView.bottomBar.setVisible(true);
                } else {
                    cloudView.bottomBar.setVisible(false);
                }
                cloudView.rowLayout.setClickable(true);
                cloudView.rowLayout.onClick(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        boolean deletable = ((Boolean) ObjectListUtils.getItem(toolPages, itemIndex)).booleanValue();
                        // The selection is recorded in AppConfig.lastUsed and the config path is
                        // set before either branch starts an activity.
                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(toolPages, itemIndex));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(toolLinks, itemIndex)));
                        JsonUtils.setPath(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        ToolboxPage2 current = ToolboxPage2.this;
                        // On the true branch the class name is the app package name, a dot and the
                        // tool's 名称, so that text must equal a class name for loadClass to find
                        // it. On the false branch the name and link go into
                        // SplashPage.cachedVersion and cachedPath, and the fixed 网络功能 class opens.
                        if (deletable) {
                            ActivityNavigator.newActivity(current, ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolboxPage2.this) + "." + StringListUtils.getItem(toolNames, itemIndex)));
                        } else {
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(toolLinks, itemIndex));
                            ActivityNavigator.newActivity(current, ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolboxPage2.this) + ".网络功能"));
                        }
                    }
                });
                cloudView.rowLayout.setLongClickable(true);
                cloudView.rowLayout.onLongClick(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        final AttachListPopup popup = new AttachListPopup(ToolboxPage2.this);
                        popup.setItems(new String[] { "添加收藏" });
                        popup.attachView(cloudView.nameLabel);
                        popup.show2();
                        popup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int selected, String selectedText) {
                                // The popup holds a single entry, so index 0 is the only selection
                                // that does anything.
                                if (selected == 0) {
                                    SplashPage.permissionGranted = false;
                                    JSONArray collected = JsonArrayUtils.parse(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                        // The scan compares names only and keeps going after a
                                        // match; any stored entry with an equal 名称 sets the flag,
                                        // whatever its 页面 or 链接.
                                        for (int i2 = 0; i2 < JsonArrayUtils.sizeOf(collected); i2++) {
                                            JSONObject item = (JSONObject) JsonArrayUtils.getObject(collected, i2);
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(item, "名称")), StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolboxPage2.this, StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            // The new collection entry copies the tool's four
                                            // values; the rest of the file is unchanged, because
                                            // the parsed array is written back whole with one
                                            // object added.
                                            JSONObject newItem = new JSONObject();
                                            JsonUtils.put(newItem, "名称", StringValues.toStringOf(StringListUtils.getItem(toolNames, itemIndex)));
                                            JsonUtils.put(newItem, "可删除", ObjectListUtils.getAt(toolDeletable, itemIndex));
                                            JsonUtils.put(newItem, "页面", ObjectListUtils.getAt(toolPages, itemIndex));
                                            JsonUtils.put(newItem, "链接", StringValues.toStringOf(StringListUtils.getItem(toolLinks, itemIndex)));
                                            JsonArrayUtils.add(collected, newItem);
                                            JsonArrayUtils.writeFile(collected, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolboxPage2.this, StringListUtils.getItem(toolNames, itemIndex) + "：收藏成功");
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
     * Gives the search bar and the grid holder the same background colour; onEnter passes
     * SplashPage.counter3.
     */
    public final void applyTopInset(int color) {
        searchBar.setBackgroundColor4(color);
        gridHolder.setBackgroundColor4(color);
    }

    /**
     * Uses one colour for the content panel background and for the grid itself, which is drawn as
     * a rounded shape with radius 25 on every corner; onEnter passes counter4.
     */
    public final void applyListInset(int color) {
        contentPanel.setBackgroundColor4(color);
        RoundedBackgrounds.setRoundedColorBackground(toolList, color, 25.0, 25.0, 25.0, 25.0);
    }

    /**
     * Sets only the footer text colour; onEnter passes counter5, the same value the rows use for
     * their name text.
     */
    public final void applyFooterSize(int color) {
        copyrightText.setTextColor2(color);
    }

    /**
     * Colours the search bar and the input background; because it runs after applyTopInset, it
     * sets the bar colour a second time.
     */
    public final void applySearchInset(int color) {
        searchBar.setBackgroundColor4(color);
        searchInput.setBackgroundColor4(color);
    }

    /**
     * Applies one colour to the input's hint and text and tints both icon drawables; onEnter
     * passes counter2.
     */
    public final void applyTextStyle(int color) {
        searchInput.setHintTextColor2(color);
        searchInput.setTextColor2(color);
        ImageLoader.tint(searchIcon.getImageDrawable(), color);
        ImageLoader.tint(clearIcon.getImageDrawable(), color);
    }

    /**
     * Long-press handler for the search icon; it only shows a toast.
     */
    private void showBackHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Tap handler for the search icon; finishing the activity closes this page.
     */
    private void exitPage() {
        finish();
    }
}
