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
    public RecyclerView2 centerImageAlt;
    public ItemAdapter itemAdapter = new ItemAdapter();
    public ItemAdapter itemAdapter3 = new ItemAdapter();

    /**
     * Binds one flexbox list from parallel lists that share one index. The item count comes from
     * names, so every other list must be at least as long, or binding or clicking a row reads past
     * its end.
     */
    public final void setupItemList(final ArrayList<String> names, final ArrayList<Object> deletable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        DefaultFlexboxHolder layoutManager = new DefaultFlexboxHolder(context);
        layoutManager.setJustifyContent2(1);
        layoutManager.setAlignItems2(1);
        centerImageAlt.setAdapter(itemAdapter3);
        centerImageAlt.setLayoutManager(layoutManager);
        itemAdapter3.setItemCount(StringListUtils.sizeOf(names));
        itemAdapter3.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int viewType) {
                return new 短视频2021年6月8日(context);
            }
        });
        itemAdapter3.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, final LayoutScreen holder, final int position) {
                短视频2021年6月8日 viewHolder = (短视频2021年6月8日) holder;
                viewHolder.av.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
                // A 360 radius on all four corners rounds the row background into a pill, tinted
                // with the deep color at alpha 24.
                RoundedBackgrounds.setRoundedColorBackground(viewHolder.信息, ColorUtils.withAlpha(SplashPage.deepColor, 24), 360.0, 360.0, 360.0, 360.0);
                // Entries with a custom color (anything but "no") are shown bold, tinted and with their icon
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
                    // The color string is parsed for both the text and the icon, so any value
                    // other than "no" must be something ColorUtils.parseColorString accepts.
                    viewHolder.av.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    viewHolder.av.setBold(true);
                    ImageLoader.tint(viewHolder.图标.getNativeView(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
                    viewHolder.图标.setVisible(true);
                } else {
                    // Holders can be reused, so the default text color is set explicitly on the
                    // "no" branch.
                    viewHolder.av.setTextColor(SplashPage.foregroundColor);
                }
                viewHolder.信息.setClickable(true);
                viewHolder.信息.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        Class<?> targetClass;
                        // Unboxing to boolean means the pages entry must be a Boolean. A null
                        // entry throws a NullPointerException here, before anything is recorded.
                        boolean targetPage = (Boolean) ObjectListUtils.getItem(pages, position);
                        // The selected tool's name, page flag and link are recorded and written to
                        // the config file before the activity starts, so the file already holds
                        // this row when navigation happens.
                        JsonUtils.putValue(AppConfig.annotatedClass, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                        JsonUtils.putValue(AppConfig.annotatedClass, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.putValue(AppConfig.annotatedClass, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                        JsonUtils.writeToFile(AppConfig.nestedClass, SplashPage.toolboxDir + "/confi/confi.json");
                        if (targetPage) {
                            // The class name is the app package plus the tool name, so a page
                            // tool's name must match a class in that package exactly.
                            targetClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + '.' + StringListUtils.getItem(names, position));
                            ActivityNavigator.newActivity(getActivity(), targetClass);
                        } else {
                            // Tools without their own page open in the generic network page
                            SplashPage.缓存名称 = StringValues.toStringOf(StringListUtils.getItem(names, position));
                            SplashPage.分类显示 = StringValues.toStringOf(StringListUtils.getItem(links, position));
                            targetClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + ".网络功能");
                            ActivityNavigator.newActivity(getActivity(), targetClass);
                        }
                    }
                });
                viewHolder.信息.setLongClickable(true);
                viewHolder.信息.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        AttachListPopup menu = new AttachListPopup(context);
                        menu.setItems(new String[]{"收藏", "删除"});
                        // The popup is anchored to the row's label. Item 0 is "收藏" and item 1 is
                        // "删除", matching the order in the array above.
                        menu.attachView(viewHolder.av);
                        menu.show2();
                        menu.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int position2, String item) {
                                if (position2 == 0) {
                                    // The flag is cleared before each scan and set on any name
                                    // match, so a leftover true from an earlier favorite can't
                                    // block this one.
                                    SplashPage.permissionGranted = false;
                                    JSONArray array = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.ideaReport, "UTF-8"));
                                    // With an empty array the duplicate scan is skipped and the
                                    // entry is appended directly. Both branches build the same
                                    // four-field entry.
                                    if (JsonArrayUtils.sizeOf(array) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                                            // Favorites are matched by name only, so two tools
                                            // with the same name count as one favorite.
                                            if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.getValue((JSONObject) JsonArrayUtils.getItem(array, i), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject object = new JSONObject();
                                            JsonUtils.putValue(object, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                            JsonUtils.putValue(object, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.putValue(object, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.putValue(object, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                            JsonArrayUtils.append(array, object);
                                            // The whole array is rewritten to the file, with the
                                            // new entry appended last.
                                            JsonArrayUtils.writeToFile(array, SplashPage.ideaReport);
                                            ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject object = new JSONObject();
                                        JsonUtils.putValue(object, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
                                        JsonUtils.putValue(object, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.putValue(object, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.putValue(object, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
                                        JsonArrayUtils.append(array, object);
                                        JsonArrayUtils.writeToFile(array, SplashPage.ideaReport);
                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
                                    }
                                } else {
                                    // Deletion reads the function list fresh from disk and writes
                                    // the whole object back, so edits made elsewhere since loading
                                    // are kept.
                                    JSONObject object = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    JSONObject subObject = (JSONObject) JsonUtils.getValue(object, "文字工具");
                                    JSONArray array = (JSONArray) JsonUtils.getValue(subObject, "文字工具列表");
                                    for (int i = 0; i < JsonArrayUtils.sizeOf(array); i++) {
                                        JSONObject item2 = (JSONObject) JsonArrayUtils.getItem(array, i);
                                        if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.getValue(item2, "名称")))) {
                                            // "可删除" must be a Boolean. When it is false, the entry
                                            // stays and only a toast is shown.
                                            if (!(Boolean) JsonUtils.getValue(item2, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                // The entry is removed from the JSON array first,
                                                // then the file is written, and only after that are
                                                // the in-memory lists changed.
                                                JsonArrayUtils.removeAt(array, i);
                                                JsonUtils.writeToFile(object, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.getValue(item2, "名称")) + "：删除成功");
                                                // All parallel lists drop the same position so they
                                                // stay index-aligned. The count is then reset from
                                                // names; for example, 5 rows become 4.
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, position);
                                                StringListUtils.removeAt(links, position);
                                                itemAdapter.setItemCount(StringListUtils.sizeOf(names));
                                                itemAdapter3.setItemCount(StringListUtils.sizeOf(names));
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
     * Reads the image-tool section of the function list and fills one list per field, one entry
     * per tool, then hands them on for display.
     */
    public final void loadImageTools() {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Object> deletable = new ArrayList<>();
        final ArrayList<Object> pages = new ArrayList<>();
        final ArrayList<Object> favorites = new ArrayList<>();
        final ArrayList<String> links = new ArrayList<>();
        final ArrayList<String> colors = new ArrayList<>();
        JSONObject toolsConfig1 = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        JSONObject targetConfig = (JSONObject) JsonUtils.getValue(toolsConfig1, "图片工具");
        // "可见" must be a Boolean. When it is false, emptyView is hidden and no lists are built.
        if (!(Boolean) JsonUtils.getValue(targetConfig, "可见")) {
            emptyView.setVisible(false);
        } else {
            JSONArray toolList = (JSONArray) JsonUtils.getValue(targetConfig, "图片工具列表");
            // Every field is appended for every item, even when its key is absent, so all lists
            // keep the same length and order as toolList.
            for (int i = 0; i < JsonArrayUtils.sizeOf(toolList); i++) {
                JSONObject item = (JSONObject) JsonArrayUtils.getItem(toolList, i);
                StringListUtils.addItem(names, StringValues.toStringOf(JsonUtils.getValue(item, "名称")));
                ObjectListUtils.addItem(deletable, JsonUtils.getValue(item, "可删除"));
                ObjectListUtils.addItem(favorites, JsonUtils.getValue(item, "收藏"));
                ObjectListUtils.addItem(pages, JsonUtils.getValue(item, "页面"));
                StringListUtils.addItem(links, StringValues.toStringOf(JsonUtils.getValue(item, "链接")));
                // The font color is stored as a string; the display code treats "no" as meaning no
                // custom color.
                StringListUtils.addItem(colors, StringValues.toStringOf(JsonUtils.getValue(item, "字体颜色")));
            }
            setupPageList(names, deletable, pages, links, colors);
        }
    }
}
