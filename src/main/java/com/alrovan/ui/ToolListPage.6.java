package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.CardContainer;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.AppPathUtils;
import app.ui.list.ActivityNavigator;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.JsonUtils;
import app.ui.list.JsonArrayUtils;
import app.util.base.ClassLoaderUtils;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringValues;
import app.util.text.StringHelper;
import app.recycler.DefaultFlexboxHolder;
import app.recycler.RecyclerView2;
import app.recycler.ItemAdapter;
// Tool list page: wires the grid of tool entries to their click and long-click actions,
// and loads the life tool entries from the function list JSON file.
public class ToolListPage extends LayoutScreen {
    public CardContainer emptyView;
    public RecyclerView2 centerImage;
    public ItemAdapter itemAdapter = new ItemAdapter();
    public ItemAdapter itemsSixth = new ItemAdapter();

    /**
     * Builds the tool grid from five parallel lists that all share one index, so entry i of names,
     * removable, pages, links and fontColors describe the same tool. Any add or remove must touch
     * every list at the same position, or later taps open or save the wrong tool.
     */
    public final void setupImageToolItems(final ArrayList<String> names, final ArrayList<Object> removable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> fontColors) {
        DefaultFlexboxHolder manager = new DefaultFlexboxHolder(context);
        manager.setJustifyContent2(1);
        manager.setAlignItems2(1);

        centerImage.setAdapter(itemsSixth);
        centerImage.setLayoutManager(manager);
        // The item count comes from names alone, so the other lists must be at least that long or
        // the bind step reads past their ends.
        itemsSixth.setItemCount(StringListUtils.sizeOf(names));
        itemsSixth.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int index) {
                return new PageItemHolder(ToolListPage.this.context);
            }
        });
        // The third argument is the item's index into the parallel lists, and every lookup below
        // uses it.
        itemsSixth.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int position, LayoutScreen holder, final int count) {
                final PageItemHolder pageHolder = (PageItemHolder) holder;
                pageHolder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, count)));
                RoundedBackgrounds.setRoundedColorBackground(pageHolder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                // The string "no" means the item keeps the default text colour. Any other value
                // must be a colour string that parseColorString accepts, since it is used both for
                // the title and for the icon tint.
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(fontColors, count), "no")) {
                    pageHolder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(fontColors, count)));
                    pageHolder.titleLabel.setBold(true);
                    ImageLoader.loadImage(pageHolder.iconImage.getImageView(), ColorUtils.parseColorString(StringListUtils.getItem(fontColors, count)));
                    pageHolder.iconImage.setVisible(true);
                } else {
                    pageHolder.titleLabel.setTextColor(SplashPage.counter5);
                }
                pageHolder.infoLayout.setClickable(true);
                pageHolder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // The pages entry must be a non-null Boolean, or this cast and unboxing
                        // throws before anything is saved. True means the tool is an activity in
                        // this app, and false means it is opened as a link.
                        boolean isandroid = (Boolean) ObjectListUtils.getItem(pages, count);
                        // The last-used entry is recorded and written to disk before navigation,
                        // so it is saved even if loading the target class fails.
                        JsonUtils.putValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, count)));
                        JsonUtils.putValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, count));
                        JsonUtils.putValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, count)));
                        JsonUtils.writeJson(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (isandroid) {
                            // For an in-app tool, the activity class is looked up by the tool's
                            // name under the app's package. This means the name in the list must
                            // match the class name exactly.
                            Class<?> intent = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, count));
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), intent);
                        } else {
                            // The link activity receives its name and address through these static
                            // fields rather than through arguments, so they must be set before the
                            // activity starts.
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
                        ContextMenu contextMenu = new ContextMenu(ToolListPage.this.context);
                        String[] items = {"收藏", "删除"};
                        contextMenu.setItems(items);
                        contextMenu.attachView(pageHolder.titleLabel);
                        contextMenu.show2();
                        contextMenu.setItemSelectCallback(new ContextMenu.ItemSelectCallback() {
                            @Override
                            public void dispatch(int menuIndex, String selectedItem) {
                                if (menuIndex == 0) {
                                    // This flag is reused as a "found" marker. It is cleared first
                                    // so that a result from an earlier long-press cannot carry
                                    // over.
                                    SplashPage.permissionGranted = false;
                                    JSONArray collectedArray = JsonArrayUtils.parseArray(FileUtils.readFile(SplashPage.collectionPath, "UTF-8"));
                                    // When the collection file is empty or missing entries,
                                    // nothing can be a duplicate, so the item is appended without
                                    // scanning.
                                    if (JsonArrayUtils.sizeOf(collectedArray) != 0) {
                                        for (int j = 0; j < JsonArrayUtils.sizeOf(collectedArray); j++) {
                                            JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(collectedArray, j);
                                            // Duplicates are detected by name only. Two tools with
                                            // the same name count as one favourite.
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")), StringValues.toStringOf(StringListUtils.getItem(names, count)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, count)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            // A saved favourite keeps the same keys as the
                                            // function list (名称, 可删除, 页面, 链接), so it can be opened
                                            // the same way later.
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
                                    // Deletion edits the function list file and rewrites it before
                                    // the in-memory lists change. If the write fails, the grid
                                    // still shows the item.
                                    JSONObject json = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                                    JSONArray array = (JSONArray) JsonUtils.getValue((JSONObject) JsonUtils.getValue(json, "图片工具"), "图片工具列表");
                                    for (int j = 0; j < JsonArrayUtils.sizeOf(array); j++) {
                                        JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(array, j);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, count)), StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")))) {
                                            // Only entries whose 可删除 flag is true may be removed.
                                            // Built-in entries carry false and only show a toast.
                                            // The flag must be a Boolean here, as in the pages
                                            // cast.
                                            if ((Boolean) JsonUtils.getValue(jsonObj, "可删除")) {
                                                JsonArrayUtils.removeAt(array, j);
                                                JsonUtils.writeJson(json, SplashPage.functionListPath);
                                                ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(names, count);
                                                ObjectListUtils.removeAt(removable, count);
                                                ObjectListUtils.removeAt(pages, j);
                                                StringListUtils.removeAt(links, count);
                                                StringListUtils.removeAt(fontColors, count);
                                                // Both adapters are resized from names after
                                                // removal, so the grid shrinks by one without being
                                                // rebuilt.
                                                itemAdapter.setItemCount(StringListUtils.sizeOf(names));
                                                itemsSixth.setItemCount(StringListUtils.sizeOf(names));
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
     * Reads the life-tool section of the function list file and turns each entry into one slot of
     * the parallel lists, in file order.
     */
    public final void loadToolItems() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Object> removable = new ArrayList<>();
        ArrayList<Object> pages = new ArrayList<>();
        ArrayList<Object> collectable = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> fontColors = new ArrayList<>();
        // Each call re-reads the file, so deletions written by the menu above appear the next time
        // this runs.
        JSONObject json = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
        JSONObject category = (JSONObject) JsonUtils.getValue(json, "生活工具");
        // 可见 must be a Boolean. When it is false, the empty view is hidden and no list is built.
        if (!(Boolean) JsonUtils.getValue(category, "可见")) {
            emptyView.setVisible(false);
        } else {
            JSONArray array = (JSONArray) JsonUtils.getValue(category, "生活工具列表");
            // Every entry adds exactly one value to each list, even when a key is missing. This
            // keeps all the lists the same length and aligned by index.
            for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                JSONObject jsonObj = (JSONObject) JsonArrayUtils.getItem(array, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "名称")));
                ObjectListUtils.addItem(removable, JsonUtils.getValue(jsonObj, "可删除"));
                ObjectListUtils.addItem(collectable, JsonUtils.getValue(jsonObj, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(jsonObj, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "链接")));
                // An entry without 字体颜色 still gets a string here, and only the exact value "no"
                // selects the default colour when the item is drawn.
                StringListUtils.addItem(fontColors, StringValues.toStringOf(JsonUtils.getValue(jsonObj, "字体颜色")));
            }
            setupItems(names, removable, pages, links, fontColors);
        }
    }
}
