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
/**
 * Shows a flex-wrapped list of tool entries built from parallel lists, one item per index, where
 * each item saves a last-used record on tap and offers favourite or delete on long press.
 */
public class ToolListPage extends LayoutScreen {

    public CardContainer emptyView;
    public RecyclerView2 bottomImageAlt;
    public ItemAdapter itemAdapter = new ItemAdapter(),
            itemAdapter2 = new ItemAdapter();

    /**
     * The five lists are parallel: index i of each describes the same tool, so names, deletable,
     * pages and links must stay the same length and be edited together. The item count comes from
     * names alone.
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
        itemAdapter2.setItemCount(StringListUtils.sizeOf(names));
        itemAdapter2.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int arg1) {
                return new PageItemHolder(context);
            }
        });
        itemAdapter2.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int arg1, LayoutScreen holder2, int position) {
                final PageItemHolder pageHolder = (PageItemHolder) holder2;

                pageHolder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
                RoundedBackgrounds.applyRoundedBackground(pageHolder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);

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

                        // The "页面" value is cast straight to boolean, so a missing or non-boolean
                        // entry throws here before the last-used record is written.
                        final boolean booleanValue = (boolean) ObjectListUtils.getItem(pages, position);

                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));

                        // The last-used fields go into AppConfig.lastUsed, but the file written
                        // here is AppConfig.remoteConfig, so the record only reaches disk if
                        // lastUsed is part of that object.
                        JsonUtils.saveToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");

                        // A true page flag opens an activity whose class name is the tool name
                        // appended to the app package, so a name must match a class exactly. A
                        // false flag routes through the shared "网络功能" activity, which gets the
                        // name and link through static fields.
                        if (booleanValue) {
                            final Class loadClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(getActivity(), loadClass);
                        } else {
                            // These statics are set before the activity starts so the target can
                            // read them when it opens. A later tap overwrites them.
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
                        ContextMenu popupMenu = new ContextMenu(context);
                        popupMenu.setItems(new String[]{"收藏", "删除"});
                        popupMenu.attachView(pageHolder.titleLabel);

                        popupMenu.show2();

                        popupMenu.setItemSelectCallback(new ContextMenu.ItemSelectCallback() {
                            @Override
                            public void dispatch(int index, String item) {
                                if (index == 0) {

                                    // permissionGranted is reused as a scratch "already
                                    // favourited" flag and is reset before every scan. Any other
                                    // reader of this static sees the result of the last scan.
                                    SplashPage.permissionGranted = false;
                                    JSONArray mArray = (JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8")));

                                    // An empty favourites array skips the duplicate scan and
                                    // appends directly. The non-empty branch appends the same four
                                    // fields only when no entry has an equal "名称".
                                    if (JsonArrayUtils.length(mArray) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                                            final JSONObject entry = (JSONObject) (JsonArrayUtils.elementAt(mArray, i));

                                            // Matching is by name only. The loop keeps going after
                                            // a hit, which does not change the result.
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
                                    // Deletion edits the "生活工具列表" section of the function list
                                    // file, even though loadDevTools fills this page from
                                    // "开发工具列表". A name found only in the developer section is
                                    // never removed by this branch.
                                    JSONObject tools = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONObject mLiving = (JSONObject) JsonUtils.get(tools, "生活工具");
                                    JSONArray mArray = (JSONArray) JsonUtils.get(mLiving, "生活工具列表");

                                    for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                                        final JSONObject mItem = (JSONObject) JsonArrayUtils.elementAt(mArray, i);

                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.get(mItem, "名称")))) {

                                            // The "可删除" flag is cast to boolean, so an entry
                                            // without that key throws instead of being treated as
                                            // protected.
                                            if (!(boolean) JsonUtils.get(mItem, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                // The loop keeps running after removeAt shifts later
                                                // elements down one slot. The element that moves
                                                // into slot i is not checked again, and the same
                                                // position is not looked up a second time.
                                                JsonArrayUtils.removeAt(mArray, i);
                                                JsonUtils.saveToFile(tools, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(mItem, "名称")) + "：删除成功");
                                                // The colors list is not shortened with the other
                                                // four. After a removal, the items from this
                                                // position on take their color from the next index.
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                // Both adapters get the new count, but only
                                                // itemAdapter2 is attached to bottomImageAlt in this
                                                // method. The displayed rows rebind from the
                                                // shortened lists.
                                                itemAdapter.setItemCount(StringListUtils.sizeOf(names));
                                                itemAdapter2.setItemCount(StringListUtils.sizeOf(names));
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
     * Reads the "开发工具" section of the function list file and fills the parallel lists from it, one
     * entry per tool. If the section's "可见" flag is false, it hides emptyView and builds no list.
     */
    public final void loadDevTools() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Object> deletable = new ArrayList<>();
        ArrayList<Object> pages = new ArrayList<>();
        // Favourite flags are collected into c but never passed on. The favourite menu checks the
        // favourites file instead.
        ArrayList<Object> c = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>();

        JSONObject tools = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject devTools = (JSONObject) JsonUtils.get(tools, "开发工具");

        // The cast requires "可见" to exist and to be a boolean. A missing key throws here instead
        // of counting as hidden.
        if (!(boolean) JsonUtils.get(devTools, "可见")) {
            emptyView.setVisible(false);
        } else {
            final JSONArray mArray = (JSONArray) JsonUtils.get(devTools, "开发工具列表");

            for (int i = 0; i < JsonArrayUtils.length(mArray); i++) {
                final JSONObject mItem = (JSONObject) JsonArrayUtils.elementAt(mArray, i);

                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.get(mItem, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.get(mItem, "可删除"));
                ObjectListUtils.addItem(c, JsonUtils.get(mItem, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.get(mItem, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.get(mItem, "链接")));
                // "字体颜色" holds either a color string for parseColorString or the literal "no",
                // which keeps the default text color and leaves the icon as it is.
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.get(mItem, "字体颜色")));
            }


            // The lists are passed by reference. Later deletions in the item menu change these
            // same instances, so the adapter stays in step with them.
            setupRecycler(names, deletable, pages, links, colors);
        }
    }

}
