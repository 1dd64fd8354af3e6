package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppPathUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.CardContainer;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.ViewComponent;
import app.util.base.ClassLoaderUtils;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
import app.recycler.DefaultFlexboxHolder;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
public class ToolListPage extends LayoutScreen {
    public CardContainer emptyView;
    public RecyclerView2 dailyToolsSpacer; // 日常功能列表
    public ItemAdapter itemsFirst = new ItemAdapter();
    public ItemAdapter itemAdapter = new ItemAdapter(); // 列表适配器

    /**
     * Builds the daily-tools list from five lists that run parallel by index: entry i of names,
     * deletable, pages, links and colors all describe the same tool, so callers must pass lists of
     * equal length and keep them in step.
     */
    public final void initPageList(final ArrayList<String> names, final ArrayList<Object> deletable,
            final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        final DefaultFlexboxHolder layout = new DefaultFlexboxHolder(context);
        layout.setJustifyContent(1);
        layout.setAlignItems(1);
        dailyToolsSpacer.setAdapter(itemsFirst); // 设置适配器
        dailyToolsSpacer.setLayoutManager(layout); // 设置布局管理器
        // 设置列表数量
        itemsFirst.setItemCount(StringListUtils.sizeOf(names));
        // There is only one view type, so every holder is a ShortVideoCard. The cast in the bind
        // step depends on this.
        itemsFirst.setHolderFactory(new ItemAdapter.HolderFactory() {
            @Override
            public LayoutScreen dispatch(int type) {
                // 创建卡片
                return new ShortVideoCard(ToolListPage.this.context);
            }
        });
        itemsFirst.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int type, LayoutScreen baseHolder, final int position) {
                // The holder's views are shared when it is rebound, so every bind sets both the
                // text color and the listeners again for the current position.
                final ShortVideoCard holder = (ShortVideoCard) baseHolder;
                holder.titleLabel.setText(StringValues.valueOf(StringListUtils.getAt(names, position))); // 设置标题
                // The background is the theme color at alpha 24, and a radius of 360 on every
                // corner fully rounds any card up to 720 px tall.
                RoundedBackgrounds.setRoundedColorBackground(holder.infoLayout,
                        ColorUtils.withAlpha(SplashPage.themeColor, 24), 360.0, 360.0, 360.0, 360.0);
                // A color of "no" means the tool keeps the default text color and no icon. Any
                // other value must be a string parseColorString accepts, since the same value
                // colors both the title and the icon tint.
                if (StringHelper.notEqualsSafe(StringListUtils.getAt(colors, position), "no")) {
                    // 设置字体颜色 如果有的话
                    holder.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getAt(colors, position)));
                    holder.titleLabel.setBold(true); // 设置字体加粗
                    ImageLoader.setTint(holder.iconImage.getView(),
                            ColorUtils.parseColorString(StringListUtils.getAt(colors, position)));
                    holder.iconImage.setVisible(true);
                } else {
                    holder.titleLabel.setTextColor(SplashPage.textColor);
                }
                holder.infoLayout.setClickable(true); // 设置点击触发事件
                holder.infoLayout.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // 点击事件
                        final boolean selected = (Boolean) ObjectListUtils.getItem(pages, position);
                        JsonUtils.put(AppConfig.lastUsed, "名称",
                                StringValues.valueOf(StringListUtils.getAt(names, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接",
                                StringValues.valueOf(StringListUtils.getAt(links, position)));
                        // The three 最近使用 keys are put before the save, so the file written to
                        // confi/confi.json already includes this click.
                        JsonUtils.saveToFile(AppConfig.remoteConfig,
                                SplashPage.toolboxDir + "/confi/confi.json"); // 覆盖最近使用配置
                        // A built-in tool opens the class named by the package name plus "." plus
                        // the tool's display name, so a local tool's name must match a class
                        // simple name exactly or loadClass cannot find it.
                        if (selected) {
                            // 如果页面是true，那么就是本地功能
                            Class startclass = ClassLoaderUtils
                                    .loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "."
                                            + StringListUtils.getAt(names, position));
                            // 打开windows页面
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), startclass);
                        } else {
                            // 如果页面是false，那么就是网络下载的
                            // 赋值给缓存版本
                            SplashPage.cachedVersion = StringValues.valueOf(StringListUtils.getAt(names, position));
                            // 赋值给缓存地址
                            SplashPage.cachedPath = StringValues.valueOf(StringListUtils.getAt(links, position));
                            // 打开网络功能页面
                            Class startclass = ClassLoaderUtils
                                    .loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + "网络功能");
                            // 打开windows页面
                            ActivityNavigator.newActivity(ToolListPage.this.getActivity(), startclass);
                        }
                    }
                });
                holder.infoLayout.setLongClickable(true); // 设置长按触发事件
                holder.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        // 长按事件
                        // 创建弹出窗口
                        AttachListPopup popup = new AttachListPopup(ToolListPage.this.context);
                        // Index 0 is 收藏 and every other index is treated as 删除, so adding a menu
                        // item also needs a new branch below.
                        popup.setItems(new String[] { "收藏", "删除" });
                        popup.attachView(holder.titleLabel);
                        popup.showPopup();
                        // 设置弹出窗口点击事件
                        popup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int index, String value) {
                                // The collection file is read again on every selection, so the
                                // duplicate check sees entries saved by earlier taps.
                                if (index == 0) {
                                    // 如果是收藏
                                    SplashPage.permissionGranted = false;
                                    final JSONArray _collect = JsonArrayUtils
                                            .parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
                                    // An empty collection skips the duplicate scan and appends
                                    // directly. Both branches store the same four keys, 名称, 可删除,
                                    // 页面 and 链接, so a change to the saved shape must be made in
                                    // both places.
                                    if (JsonArrayUtils.sizeOf(_collect) != 0) {
                                        for (int i = 0; i < JsonArrayUtils.sizeOf(_collect); i++) {
                                            JSONObject reasult = (JSONObject) JsonArrayUtils.get(_collect, i);
                                            if (StringHelper.equalsSafe(
                                                    StringValues.valueOf(JsonUtils.get(reasult, "名称")),
                                                    StringValues.valueOf(StringListUtils.getAt(names, position)))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(ToolListPage.this.getContext(),
                                                    StringValues.valueOf(StringListUtils.getAt(names, position))
                                                    + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject collect = new JSONObject();
                                            JsonUtils.put(collect, "名称",
                                                    StringValues.valueOf(StringListUtils.getAt(names, position)));
                                            JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                            JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                            JsonUtils.put(collect, "链接",
                                                    StringValues.valueOf(StringListUtils.getAt(links, position)));
                                            JsonArrayUtils.add(_collect, collect);
                                            JsonArrayUtils.saveToFile(_collect, SplashPage.collectionPath);
                                            ToastUtil.showToast(ToolListPage.this.getContext(),
                                                    StringListUtils.getAt(names, position) + "：收藏成功");
                                        }
                                    } else {
                                        JSONObject collect = new JSONObject();
                                        JsonUtils.put(collect, "名称",
                                                StringValues.valueOf(StringListUtils.getAt(names, position)));
                                        JsonUtils.put(collect, "可删除", ObjectListUtils.getAt(deletable, position));
                                        JsonUtils.put(collect, "页面", ObjectListUtils.getAt(pages, position));
                                        JsonUtils.put(collect, "链接",
                                                StringValues.valueOf(StringListUtils.getAt(links, position)));
                                        JsonArrayUtils.add(_collect, collect);
                                        JsonArrayUtils.saveToFile(_collect, SplashPage.collectionPath);
                                        ToastUtil.showToast(ToolListPage.this.getContext(),
                                                StringListUtils.getAt(names, position) + "：收藏成功");
                                    }
                                } else {
                                    // 如果是删除
                                    final JSONObject setting = JsonUtils
                                            .parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
                                    final JSONObject default_jsons = (JSONObject) JsonUtils
                                            .get(setting, "日常功能");
                                    final JSONArray default_json = (JSONArray) JsonUtils
                                            .get(default_jsons, "日常功能列表");
                                    for (int i = 0; i < JsonArrayUtils.sizeOf(default_json); i++) {
                                        JSONObject data = (JSONObject) JsonArrayUtils.get(default_json, i);
                                        if (StringHelper.equalsSafe(
                                                StringValues.valueOf(StringListUtils.getAt(names, position)),
                                                StringValues.valueOf(JsonUtils.get(data, "名称")))) {
                                            // The 可删除 value is unboxed, so every entry in 日常功能列表
                                            // must hold a boolean there. Entries marked false can
                                            // never be removed from this menu.
                                            if ((boolean) JsonUtils.get(data, "可删除")) {
                                                JsonArrayUtils.remove(default_json, i); // 删除给定点的对象
                                                JsonUtils.saveToFile(setting, SplashPage.functionListPath); // 覆盖原版配置
                                                ToastUtil.showToast(ToolListPage.this.getContext(),
                                                        StringValues.valueOf(JsonUtils.get(data, "名称")) + "：删除成功");
                                                // The in-memory lists are trimmed after the file is
                                                // saved, so the card shown and the stored list
                                                // agree. Each removal shifts the later entries down
                                                // by one, which changes what every later position
                                                // refers to.
                                                StringListUtils.removeAt(names, position);
                                                ObjectListUtils.removeAt(deletable, position);
                                                ObjectListUtils.removeAt(pages, i);
                                                StringListUtils.removeAt(links, position);
                                                // Both adapters get the new count so that neither
                                                // one binds a position past the end of the shortened
                                                // lists.
                                                ToolListPage.this.itemAdapter.setItemCount(StringListUtils.sizeOf(names));
                                                ToolListPage.this.itemsFirst.setItemCount(StringListUtils.sizeOf(names)); // 设置列表数量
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
     * 加载系统工具
     */
    public final void loadSystemTools() {
        ArrayList<String> name_list = new ArrayList<>();
        ArrayList<Object> can_delete_list = new ArrayList<>();
        ArrayList<Object> page_list = new ArrayList<>();
        ArrayList<Object> see_list = new ArrayList<>();
        ArrayList<String> link_list = new ArrayList<>();
        ArrayList<String> color_list = new ArrayList<>();
        final JSONObject setting = JsonUtils
                .parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
        final JSONObject system_jsons = (JSONObject) JsonUtils.get(setting, "系统工具");
        // When 系统工具 is marked invisible, the empty view is hidden and no list is built. The 可见 key
        // must be present and boolean, because the unboxing here throws on null.
        if (!((Boolean) JsonUtils.get(system_jsons, "可见"))) {
            emptyView.setVisible(false);
            return;
        }
        final JSONArray default_json = (JSONArray) JsonUtils.get(system_jsons,
                "系统工具列表");
        // Each JSON item adds exactly one value to every list, in file order, so the lists stay
        // index-aligned even when a key is missing, because StringValues.valueOf still appends a
        // value.
        for (int i = 0; i < JsonArrayUtils.sizeOf(default_json); i++) {
            JSONObject data = (JSONObject) JsonArrayUtils.get(default_json, i);
            StringListUtils.addItem(name_list, StringValues.valueOf(JsonUtils.get(data, "名称")));
            ObjectListUtils.addItem(can_delete_list, JsonUtils.get(data, "可删除"));
            ObjectListUtils.addItem(see_list, JsonUtils.get(data, "收藏"));
            ObjectListUtils.addItem(page_list, JsonUtils.get(data, "页面"));
            StringListUtils.addItem(link_list, StringValues.valueOf(JsonUtils.get(data, "链接")));
            StringListUtils.addItem(color_list, StringValues.valueOf(JsonUtils.get(data, "字体颜色")));
        }
        // Only the five lists in the parallel layout are passed on. The 收藏 values collected above
        // are gathered but not handed over.
        initSystemToolList(name_list, can_delete_list, page_list, link_list, color_list);
    }
}
