package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LayoutScreen;
import app.ui.list.AppPathUtils;
import app.ui.list.CardContainer;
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
public class ToolListPage extends LayoutScreen {

    public CardContainer emptyView;
    public RecyclerView2 adapter;
    public ItemAdapter itemAdapter = new ItemAdapter();

    /**
     * Binds the tool cards from parallel lists that share one index: entry i of names, deletable,
     * pages, links and colors all describe the same tool, so every list must be at least as long
     * as names.
     */
    public final void bindItems(final ArrayList<String> names, final ArrayList<Object> deletable,
            final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        DefaultFlexboxHolder holder = new DefaultFlexboxHolder(context);
        holder.setJustifyContent2(1);
        holder.setAlignItems2(1);

        adapter.setAdapter(itemAdapter);
        adapter.setLayoutManager(holder);
        // The item count follows names alone, so a shorter companion list would fail when a card
        // at a higher position is bound or clicked.
        itemAdapter.setItemCount(StringListUtils.sizeOf(names));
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
                // A radius of 360 on every corner rounds the card background into a pill shape;
                // the alpha of 24 keeps the accent color faint behind the title.
                RoundedBackgrounds.setRoundedBackground(card.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                // "no" means the tool keeps the default text color
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
                    card.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    card.titleLabel.setBold(true);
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
                        // The cast unboxes the stored value, so a tool whose page entry is missing
                        // or not a Boolean fails here before anything is recorded.
                        boolean pageFlag = (Boolean) ObjectListUtils.getItem(pages, position);
                        // Records the clicked tool's name, page flag and link under the lastUsed
                        // keys before navigation starts.
                        JsonUtils.putValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.putValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.putValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                        JsonUtils.saveToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        // Local tools open their own page class, others go through the network page
                        if (pageFlag) {
                            // The tool name is used as a class name in the activity's package, so
                            // a local tool's name must match its page class exactly.
                            Class pageClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), pageClass);
                        } else {
                            // The network page reads the tool's name and link from these static
                            // fields, so they must be set before the activity is started.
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
                        // The item order matters: index 0 adds the tool to the collection, and any
                        // other index deletes it.
                        listPopup.setItems(new String[]{"收藏", "删除"});
                        listPopup.attachView(card.titleLabel);
                        listPopup.show2();
                        listPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int selected, String text) {
                                if (selected == 0) {
                                    // This static field is reused as a "found" flag for the
                                    // duplicate check and must be reset to false before each scan.
                                    SplashPage.permissionGranted = false;
                                    JSONArray collection = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                    if (JsonArrayUtils.lengthOf(collection) != 0) {
                                        // The whole collection is scanned rather than stopping at
                                        // the first match; any entry with the same name counts as
                                        // a duplicate.
                                        for (int i = 0; i < JsonArrayUtils.lengthOf(collection); i++) {
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue((JSONObject) JsonArrayUtils.getItemAt(collection, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted == true) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：" + "你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            // The new entry copies the same four fields the
                                            // collection file uses elsewhere: name, deletable,
                                            // page and link.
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
                                        // When the file is empty, there is nothing to compare
                                        // against, so the tool is appended without a duplicate
                                        // check.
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
                                    // The file is read again on each delete, so a removal is based
                                    // on the current file contents rather than the state when the
                                    // list was loaded.
                                    JSONObject fileData = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONArray functionList = (JSONArray) JsonUtils.getValue((JSONObject) JsonUtils.getValue(fileData, "查询工具"), "查询工具列表");
                                    for (int i = 0; i < JsonArrayUtils.lengthOf(functionList); i++) {
                                        JSONObject item = (JSONObject) JsonArrayUtils.getItemAt(functionList, i);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.getValue(item, "名称")))) {
                                            // Unboxing means an entry without a Boolean deletable
                                            // value fails here; only entries marked true can be
                                            // removed.
                                            if ((Boolean) JsonUtils.getValue(item, "可删除") != true) {
                                                ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                // The entry is removed from the parsed file data and
                                                // the whole object is written back, which keeps the
                                                // other sections of the file intact.
                                                JsonArrayUtils.removeIndex(functionList, i);
                                                JsonUtils.saveToFile(fileData, SplashPage.functionListPath);
                                                ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.getValue(item, "名称")) + "：" + "删除成功");
                                                // The in-memory lists are shrunk at the same
                                                // position so the shared index stays aligned. The
                                                // count is then refreshed so the adapter stops
                                                // drawing the removed card.
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                itemAdapter.setItemCount(StringListUtils.sizeOf(names));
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
     * Builds the parallel tool lists from the daily-tools section of the function list file. It
     * reads one entry per tool, in file order.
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
                // All fields are appended on every iteration, even when a key is missing, so the
                // lists keep the same length and their indexes stay aligned.
                JSONObject tool = (JSONObject) JsonArrayUtils.getItemAt(dayToolList, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(tool, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.getValue(tool, "可删除"));
                ObjectListUtils.addItem(collections, JsonUtils.getValue(tool, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(tool, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(tool, "链接")));
                // The font color value is stored as text. The literal "no" later means the card
                // keeps the default color.
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.getValue(tool, "字体颜色")));
            }
            initPageList(names, deletable, pages, links, colors);
        }
    }
}
