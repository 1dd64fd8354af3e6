package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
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

    public ItemAdapter itemAdapter = new ItemAdapter();
    public ItemAdapter itemsFourth = new ItemAdapter();

    public CardContainer emptyView;
    public RecyclerView2 bottomImage;

    /**
     * Binds the tool buttons. The five lists are parallel: index i in each describes the same
     * tool, so they must have equal length and order, and any removal must hit all of them at the
     * same index.
     */
    public final void setupRecycler(final ArrayList<String> names, final ArrayList<Object> deletable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        final DefaultFlexboxHolder layoutManager = new DefaultFlexboxHolder(context);
        // Layout mode values are passed through to DefaultFlexboxHolder unchanged.
        layoutManager.setJustifyContent2(1);
        layoutManager.setAlignItems2(1);
        bottomImage.setAdapter(itemsFourth);
        bottomImage.setLayoutManager(layoutManager);
        // The item count comes from names alone, so the other lists must be at least as long or
        // lookups by position2 go past their end.
        itemsFourth.setItemCount(StringListUtils.sizeOf(names));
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
                        // The holder factory only ever builds ShortVideoCard, which makes this
                        // cast hold for every row.
                        final ShortVideoCard holder = (ShortVideoCard) holder1;
                        {
                            holder.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position2)));
                            // A radius of 360 on every corner turns the background into a pill or
                            // circle for any normal button size. The alpha of 24 keeps the tint
                            // faint.
                            RoundedBackgrounds.setRoundedColorBackground(holder.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                            // The string "no" in the colour list means "use the default colour".
                            // Any other value is parsed as a colour and also highlights the tool
                            // with bold text and a visible icon tinted the same colour.
                            if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position2), "no")) {
                                holder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position2)));
                                holder.titleLabel.setBold(true);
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
                                    // The last-used entry is filled in before the config is saved,
                                    // so the written file already names the tool being opened.
                                    JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position2)));
                                    JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position2));
                                    JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position2)));
                                    JsonUtils.writeToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                                    if (isLocalPage) {
                                        // The tool name doubles as the simple class name of its
                                        // activity in the app package. Renaming a tool in the list
                                        // without renaming the class breaks opening it.
                                        Class page = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(names, position2));
                                        ActivityNavigator.newActivity(getActivity(), page);
                                    } else {
                                        // The generic network page has no arguments of its own. It
                                        // reads the tool name and link from these static fields,
                                        // so they must be set before the activity starts.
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
                                            // Index 0 is 收藏 (collect) and any other index is 删除
                                            // (delete), matching the order in the item array
                                            // above.
                                            if (index == 0) {
                                                // This static flag is reused as an "already
                                                // collected" marker. It is reset here so a previous
                                                // result cannot leak into this check.
                                                SplashPage.permissionGranted = false;
                                                final JSONArray jsonArray = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                                // An empty collection file skips the duplicate scan
                                                // and goes straight to appending. Both branches
                                                // write the same four fields.
                                                if (JsonArrayUtils.sizeOf(jsonArray) != 0) {
                                                    for (int i = 0; i < JsonArrayUtils.sizeOf(jsonArray); i++) {
                                                        // Duplicates are detected by 名称 only, so two tools
                                                        // sharing a name count as the same favourite.
                                                        if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get((JSONObject) JsonArrayUtils.getObject(jsonArray, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position2)))) {
                                                            SplashPage.permissionGranted = true;
                                                        }
                                                    }
                                                    if (SplashPage.permissionGranted) {
                                                        ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position2)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                                    } else {
                                                        // Only 名称, 可删除, 页面 and 链接 are stored. The colour is
                                                        // not kept in the collection.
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
                                                // Deletion works on the 开发工具 list in the
                                                // function-list file, looked up by name.
                                                JSONObject root = JsonUtils.parse(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                                JSONArray listArray = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(root, "开发工具"), "开发工具列表");
                                                for (int i = 0; i < JsonArrayUtils.sizeOf(listArray); i++) {
                                                    JSONObject itemObj = (JSONObject) JsonArrayUtils.getObject(listArray, i);
                                                    if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position2)), StringValues.toStringOf(JsonUtils.get(itemObj, "名称")))) {
                                                        // Tools marked not deletable (可删除 false) are only
                                                        // refused with a toast. Neither the file nor the
                                                        // lists are changed.
                                                        if (!(Boolean) JsonUtils.get(itemObj, "可删除")) {
                                                            ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                                        } else {
                                                            // The entry is removed from the file first and
                                                            // saved. Then the same index is dropped from every
                                                            // parallel list, and both adapters get the new count
                                                            // so the grid shrinks.
                                                            JsonArrayUtils.removeAt(listArray, i);
                                                            JsonUtils.writeToFile(root, SplashPage.functionListPath);
                                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(itemObj, "名称")) + "：删除成功");
                                                            StringListUtils.removeAt(names, position2);
                                                            ObjectListUtils.removeAt(deletable, position2);
                                                            ObjectListUtils.removeAt(pages, position2);
                                                            StringListUtils.removeAt(links, position2);
                                                            itemAdapter.setItemCount(StringListUtils.sizeOf(names));
                                                            itemsFourth.setItemCount(StringListUtils.sizeOf(names));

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
     * Rebuilds the query-tool grid from the function-list file. Every entry contributes one value
     * to each list in the same order, which keeps the lists aligned by index.
     */
    public final void loadToolList() {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Object> deletable = new ArrayList<>();
        final ArrayList<Object> pages = new ArrayList<>();
        final ArrayList<Object> favorites = new ArrayList<>();
        final ArrayList<String> links = new ArrayList<>();
        final ArrayList<String> colors = new ArrayList<>();
        JSONObject root = JsonUtils.parse(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject itemObj = (JSONObject) JsonUtils.get(root, "查询工具");
        // If 可见 is false the section is hidden and no rows are built. The value must be a JSON
        // boolean.
        if (!(Boolean) JsonUtils.get(itemObj, "可见")) {
            emptyView.setVisible(false);
        } else {
            JSONArray listArray = (JSONArray) JsonUtils.get(itemObj, "查询工具列表");
            for (int i = 0; i < JsonArrayUtils.sizeOf(listArray); i++) {
                JSONObject itemObj2 = (JSONObject) JsonArrayUtils.getObject(listArray, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.get(itemObj2, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.get(itemObj2, "可删除"));
                ObjectListUtils.addItem(favorites, JsonUtils.get(itemObj2, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.get(itemObj2, "页面"));
                // A missing link or colour is still appended, converted through toStringOf, so a
                // gap in one field never shifts the other lists out of step.
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.get(itemObj2, "链接")));
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.get(itemObj2, "字体颜色")));
            }
            bindItems(names,deletable,pages, links, colors);

        }
    }

}
