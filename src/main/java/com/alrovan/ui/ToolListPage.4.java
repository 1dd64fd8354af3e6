package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.ActivityNavigator;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.ImageLoader;
import app.ui.list.AppPathUtils;
import app.ui.list.HttpClient;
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
/*
 * 工具箱页
 * 包含了网络获取，列表刷新，收藏
 */
public class ToolListPage extends LayoutScreen {

    public LinearContainer contentHint;
    public TextComponent categoryLabel;
    public ImageDisplayView categoryIcon;
    public TextComponent categoryItemText;
    public TextComponent categoryItemSubtext;
    public TextComponent footerIconAlt;
    public TextComponent footerTextIconFour;

    public CardContainer emptyView;

    public RecyclerView2 listImage;
    public ItemAdapter itemAdapter = new ItemAdapter();
    public ItemAdapter itemsEighth = new ItemAdapter();

    public final void loadWeather() {
        HttpClient client = new HttpClient();
        // A mobile browser user agent is sent so the site serves the mobile markup that the
        // markers below expect.
        client.setHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; MHA-AL00 Build/HUAWEIMHA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.3325.109 Mobile Safari/537.36");
        client.getAsync("https://m.tianqi.com/", null, 6000, "UTF-8");
        client.setOnSuccess(new HttpClient.OnSuccessListener() {

            @Override
            public void dispatch(String content, byte[] raw, String type) {
                // The fields are cut from the page HTML between fixed markers. If the site's
                // markup changes, the matching text will not be found and the labels get whatever
                // substringBetween returns for a miss.
                String date = StringHelper.substringBetween(content, "<div class=\"date\">", "</div>", false);
                String now = StringHelper.substringBetween(content, "<dd class=\"now\">", "</i></dd>", false);
                // The current temperature is closed by "</i>" and opened by "<i>" inside the same
                // dd, so the inner tag is removed after cutting.
                now = StringHelper.replaceText(now, "<i>", "");
                String weather = StringHelper.substringBetween(content, "<dd class=\"txt\">", "</dd>", false);
                String city = StringHelper.substringBetween(content, "<text>", "</text>", false);
                String wind = StringHelper.substringBetween(content, "<span class=\"b3\"><i></i>", "</span></div>", false);
                String imgurl = StringHelper.substringBetween(content, "<dt><img src=\"", "\"></dt>", false);
                // A src without "http" is site-relative and is prefixed with the site host.
                // Absolute URLs go through the download path.
                if (!StringHelper.containsText(imgurl, "http")) {
                    categoryIcon.loadImageAsync("https://m.tianqi.com" + imgurl);
                } else {
                    // 绝对地址的图标先下载到本地再显示
                    HttpClient client = new HttpClient();
                    // The icon request uses the same user agent as the page request.
                    client.setHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; MHA-AL00 Build/HUAWEIMHA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.3325.109 Mobile Safari/537.36");
                    // The static-asset host is rewritten to the main host before downloading. The
                    // icon always lands in the same file, so each refresh overwrites the previous
                    // image.
                    client.downloadAsync(StringHelper.replaceText(imgurl, "https://mstatic.tianqistatic.com", "https://m.tianqi.com"), AppPathUtils.externalFilesPath(getActivity(), "") + "/data/weather/img.png", null, 6000, "UTF-8");
                    client.setOnDownload(new HttpClient.OnDownloadListener() {

                        @Override
                        public void dispatch(String path) {
                            // The fixed local path is used rather than the callback argument, so
                            // it must stay identical to the download target above.
                            categoryIcon.setImagePath(AppPathUtils.externalFilesPath(getActivity(), "") + "/data/weather/img.png");
                        }
                    });
                }
                categoryLabel.setText2(date);
                categoryItemText.setText2(now);
                categoryItemSubtext.setText2("所在地：" + city);
                footerIconAlt.setText2(weather);
                footerTextIconFour.setText2("风向：" + wind);
            }
        });
        client.setOnFail(new HttpClient.OnFailListener() {

            @Override
            public void dispatch() {
                // On failure the weather area is hidden rather than left showing empty labels.
                contentHint.setVisible(false);
                ToastUtil.showToast(getContext(), "获取天气失败！");
            }
        });
    }


    public final void loadToolList() {
        ArrayList<String> listMainText = new ArrayList<>();
        ArrayList<Object> objectItem3List = new ArrayList<>();
        ArrayList<Object> objectItem4List = new ArrayList<>();
        ArrayList<String> listSubText = new ArrayList<>();
        ArrayList<String> listSubText2 = new ArrayList<>();
        // Tool definitions come from the local function-list file, under the 其他工具 section.
        JSONObject json = (JSONObject) JsonUtils.get(JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8")), "其他工具");
        // The 可见 flag is cast straight to Boolean, so the config section must contain it as a JSON
        // boolean.
        boolean listStatus = (Boolean) JsonUtils.get(json, "可见");
        if (!listStatus) {
            // When the section is hidden, its container is hidden and no adapter is bound.
            emptyView.setVisible(false);
        } else {

            JSONArray array = (JSONArray) JsonUtils.get(json, "其他工具列表");
            // One pass adds exactly one entry to each parallel list per JSON item. This keeps
            // positions aligned for the click and long-click handlers.
            for (int indexItem8 = 0; indexItem8 < JsonArrayUtils.sizeOf(array); indexItem8++) {
                JSONObject item7 = (JSONObject) JsonArrayUtils.getItem(array, indexItem8);

                StringListUtils.addItem(listMainText, StringValues.toStringOf(JsonUtils.get(item7, "名称")));
                ObjectListUtils.addItem(objectItem3List, JsonUtils.get(item7, "可删除"));
                ObjectListUtils.addItem(objectItem4List, JsonUtils.get(item7, "页面"));
                StringListUtils.addItem(listSubText, StringValues.toStringOf(JsonUtils.get(item7, "链接")));
                StringListUtils.addItem(listSubText2, StringValues.toStringOf(JsonUtils.get(item7, "字体颜色")));
            }
            bindToolItems(listMainText, objectItem3List, objectItem4List, listSubText, listSubText2);
        }
    }

    public final void bindToolItems(final ArrayList<String> listMainText, final ArrayList<Object> objectItem3List, final ArrayList<Object> objectItem4List, final ArrayList<String> listSubText, final ArrayList<String> listSubText2) {
        // DefaultFlexboxHolder is used as the layout manager, so items wrap in rows instead of a
        // single column.
        DefaultFlexboxHolder holderFullscreen = new DefaultFlexboxHolder(context);
        holderFullscreen.setJustifyContent2(1);
        holderFullscreen.setAlignItems2(1);
        listImage.setAdapter(itemsEighth);
        listImage.setLayoutManager(holderFullscreen);
        // The item count comes from the name list. The other lists are filled in the same loop, so
        // index i in every list refers to the same tool.
        itemsEighth.setItemCount(StringListUtils.sizeOf(listMainText));
        itemsEighth.setHolderFactory(new ItemAdapter.HolderFactory() {

            @Override
            public LayoutScreen dispatch(int type) {
                return new PageItemHolder(context);
            }
        });
        itemsEighth.setBindDispatcher(new ItemAdapter.BindDispatcher() {

            @Override
            public void dispatch(int type, LayoutScreen holder, final int position) {
                PageItemHolder holder2 = (PageItemHolder) holder;
                holder2.titleLabel.setText2(StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                // Alpha 24 of 255 gives a faint tint of the theme colour. Radius 360 on every
                // corner makes the background a pill for normal item heights.
                RoundedBackgrounds.setRoundedColorBackground(holder2.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
                // A 字体颜色 of "no" means no custom colour. Any other value is parsed as a colour and
                // also tints and shows the icon, which marks the item as highlighted.
                if (StringHelper.notEqualsSafe(StringListUtils.getItem(listSubText2, position), "no")) {
                    holder2.titleLabel.setTextColor2(ColorUtils.parseColorString(StringListUtils.getItem(listSubText2, position)));
                    holder2.titleLabel.setItalic(true);
                    ImageLoader.tint(holder2.iconImage.getImageDrawable(), ColorUtils.parseColorString(StringListUtils.getItem(listSubText2, position)));
                    holder2.iconImage.setVisible(true);
                } else {
                    holder2.titleLabel.setTextColor2(SplashPage.counter5);
                }
                holder2.infoLayout.setClickable(true);
                holder2.infoLayout.setClickListener(new ViewComponent.ClickListener() {

                    @Override
                    public void dispatch() {
                        // The 页面 flag picks the target screen. When it is true, the tool's name is
                        // used as a class name inside the app package and opened directly. When it
                        // is false, the generic 网络功能 screen opens and reads the name and link from
                        // the SplashPage statics set below.
                        boolean cache = (Boolean) ObjectListUtils.getItem(objectItem4List, position);
                        // The last-used tool is recorded and written to disk before navigating, so
                        // the record is saved even if the launched screen never returns.
                        JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                        JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(objectItem4List, position));
                        JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                        JsonUtils.saveTo(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (cache) {
                            // The class name is built from the package name plus the display name,
                            // so the 名称 of a page-type tool must match an activity class name
                            // exactly.
                            final Class<?> cls = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + "." + StringListUtils.getItem(listMainText, position));
                            ActivityNavigator.newActivity(getActivity(), cls);
                        } else {
                            // These statics must be set before the activity starts, because they
                            // are the only way the link reaches the 网络功能 screen.
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(listMainText, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(listSubText, position));
                            final Class<?> cls = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(getActivity()) + ".网络功能");
                            ActivityNavigator.newActivity(getActivity(), cls);
                        }
                    }
                });
                holder2.infoLayout.setLongClickable(true);
                holder2.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {

                    @Override
                    public void dispatch() {
                        final AttachListPopup listPopup = new AttachListPopup(context);
                        listPopup.setItems(new String[]{"收藏", "删除"});
                        listPopup.attachView(holder2.titleLabel);
                        listPopup.show2();
                        listPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {

                            @Override
                            public void dispatch(int index, String text) {
                                // 0 为收藏，其余为删除
                                if (index == 0) {
                                    // The flag is reset before every scan; otherwise a match from
                                    // an earlier favourite would block this one.
                                    SplashPage.permissionGranted = false;
                                    final JSONArray array1 = JsonArrayUtils.parseArray(FileUtils.readFile(SplashPage.collectionPath, "UTF-8"));
                                    // With an empty favourites file there is nothing to compare
                                    // against, so the item is appended and saved straight away.
                                    if (JsonArrayUtils.sizeOf(array1) == 0) {
                                        JSONObject list_item4 = new JSONObject();
                                        JsonUtils.put(list_item4, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                                        JsonUtils.put(list_item4, "可删除", ObjectListUtils.getAt(objectItem3List, position));
                                        JsonUtils.put(list_item4, "页面", ObjectListUtils.getAt(objectItem4List, position));
                                        JsonUtils.put(list_item4, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                                        JsonArrayUtils.add(array1, list_item4);
                                        JsonArrayUtils.save(array1, SplashPage.collectionPath);
                                        ToastUtil.showToast(getContext(), StringListUtils.getItem(listMainText, position) + "：收藏成功");
                                    } else {
                                        for (int index5 = 0; index5 < JsonArrayUtils.sizeOf(array1); index5++) {
                                            JSONObject json6 = (JSONObject) JsonArrayUtils.getItem(array1, index5);
                                            // Duplicates are found by name only. Two tools with
                                            // the same 名称 but different links count as the same
                                            // favourite.
                                            if (StringHelper.equalsSafe((StringValues.toStringOf(JsonUtils.get(json6, "名称"))), (StringValues.toStringOf(StringListUtils.getItem(listMainText, position))))) {
                                                SplashPage.permissionGranted = true;
                                            }
                                        }
                                        if (SplashPage.permissionGranted) {
                                            ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(listMainText, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
                                        } else {
                                            JSONObject list_item7 = new JSONObject();
                                            JsonUtils.put(list_item7, "名称", StringValues.toStringOf(StringListUtils.getItem(listMainText, position)));
                                            JsonUtils.put(list_item7, "可删除", ObjectListUtils.getAt(objectItem3List, position));
                                            JsonUtils.put(list_item7, "页面", ObjectListUtils.getAt(objectItem4List, position));
                                            JsonUtils.put(list_item7, "链接", StringValues.toStringOf(StringListUtils.getItem(listSubText, position)));
                                            JsonArrayUtils.add(array1, list_item7);
                                            JsonArrayUtils.save(array1, SplashPage.collectionPath);
                                            ToastUtil.showToast(getContext(), StringListUtils.getItem(listMainText, position) + "：收藏成功");
                                        }
                                    }
                                } else {
                                    final JSONObject arrayContainer = JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                                    final JSONArray list_array = (JSONArray) JsonUtils.get((JSONObject) JsonUtils.get(arrayContainer, "其他工具"), "其他工具列表");
                                    for (int indexItem5 = 0; indexItem5 < JsonArrayUtils.sizeOf(list_array); indexItem5++) {
                                        JSONObject item4 = (JSONObject) JsonArrayUtils.getItem(list_array, indexItem5);
                                        if (StringHelper.equalsSafe((StringValues.toStringOf(StringListUtils.getItem(listMainText, position))), (StringValues.toStringOf(JsonUtils.get(item4, "名称"))))) {
                                            // Only items whose 可删除 is true may be removed;
                                            // built-in tools show a notice and the file is left
                                            // unchanged.
                                            if (!(Boolean) JsonUtils.get(item4, "可删除")) {
                                                ToastUtil.showToast(getContext(), "系统自带功能不可删除哦😐！！！");
                                            } else {
                                                // The entry is removed from the parsed config, and
                                                // the whole file is rewritten, before the in-memory
                                                // lists change. The file stays the source of truth
                                                // for the next load.
                                                JsonArrayUtils.removeAt(list_array, indexItem5);
                                                JsonUtils.saveTo(arrayContainer, SplashPage.functionListPath);
                                                ToastUtil.showToast(getContext(), StringValues.toStringOf(JsonUtils.get(item4, "名称")) + "：删除成功");
                                                StringListUtils.removeAt(listMainText, position);
                                                ObjectListUtils.removeAt(objectItem3List, position);
                                                ObjectListUtils.removeAt(objectItem4List, indexItem5);
                                                StringListUtils.removeAt(listSubText, position);
                                                // Both adapter counts are updated, so the list size
                                                // shown follows the shortened name list.
                                                itemAdapter.setItemCount(StringListUtils.sizeOf(listMainText));
                                                itemsEighth.setItemCount(StringListUtils.sizeOf(listMainText));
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
     * Loads the 文字工具 section the same way as the other-tools list. It also collects the 收藏 flag,
     * which is kept in a list of its own and is not passed on.
     */
    public final void loadTextToolList() {
        ArrayList<String> listMainText = new ArrayList<>();
        ArrayList<Object> objectItem3List = new ArrayList<>();
        ArrayList<Object> objectItem4List = new ArrayList<>();
        ArrayList<Object> objectItem5List = new ArrayList<>();
        ArrayList<String> listSubText = new ArrayList<>();
        ArrayList<String> listSubText2 = new ArrayList<>();
        JSONObject arrayContainer = (JSONObject) JsonUtils.get(JsonUtils.parse(FileUtils.readFile(SplashPage.functionListPath, "UTF-8")), "文字工具");
        boolean booleanValue = (Boolean) JsonUtils.get(arrayContainer, "可见");
        if (!booleanValue) {
            // A hidden section hides its container and binds nothing.
            emptyView.setVisible(false);
        } else {

            // Each item adds one entry to every list in the same order, so the lists stay
            // index-aligned.
            JSONArray list_array = (JSONArray) JsonUtils.get(arrayContainer, "文字工具列表");
            for (int indexItem6 = 0; indexItem6 < JsonArrayUtils.sizeOf(list_array); indexItem6++) {
                JSONObject item5 = (JSONObject) JsonArrayUtils.getItem(list_array, indexItem6);

                StringListUtils.addItem(listMainText, StringValues.toStringOf(JsonUtils.get(item5, "名称")));
                ObjectListUtils.addItem(objectItem3List, JsonUtils.get(item5, "可删除"));
                ObjectListUtils.addItem(objectItem5List, JsonUtils.get(item5, "收藏"));
                ObjectListUtils.addItem(objectItem4List, JsonUtils.get(item5, "页面"));
                StringListUtils.addItem(listSubText, StringValues.toStringOf(JsonUtils.get(item5, "链接")));
                StringListUtils.addItem(listSubText2, StringValues.toStringOf(JsonUtils.get(item5, "字体颜色")));
            }
            setupItemList(listMainText, objectItem3List, objectItem4List, listSubText, listSubText2);

        }
    }
}
