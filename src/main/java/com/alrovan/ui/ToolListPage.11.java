package com.alrovan.ui;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.ImageLoader;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LayoutScreen;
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
import app.recycler.FlexboxHolder;
import app.recycler.RecyclerView2;
import app.recycler.ItemAdapter;
// Fills the tool list with its adapters and handles the click and long-click of each list item.
public class ToolListPage extends LayoutScreen {

	
/**
 * The five lists are parallel and indexed by the same position; they must stay the same length,
 * and the delete path removes one entry from names, removable, pages and links together, leaving
 * colors as it is.
 */
public final void setupPageList2(final ArrayList<String> names, final ArrayList<Object> removable, final ArrayList<Object> pages, final ArrayList<String> links, final ArrayList<String> colors) {
        final FlexboxHolder flexboxLayoutManager;

flexboxLayoutManager = new FlexboxHolder(this.context);

        // Value 1 for both justify content and align items is passed straight to the flexbox
        // holder.
        flexboxLayoutManager.setJustifyContent2(1);flexboxLayoutManager.setAlignItems2(1);

recyclerView.setAdapter(adapter2);
recyclerView.setLayoutManager(flexboxLayoutManager);

adapter2.setItemCount(StringListUtils.sizeOf(names));

adapter2.setHolderFactory(new ItemAdapter.HolderFactory() {

	
	@Override
	public LayoutScreen dispatch(final int viewType) {
		LayoutScreen visibleElement;
			visibleElement = new ShortVideoCard(ToolListPage.this.context);
		
return visibleElement;
	}
	
});

adapter2.setBindDispatcher(new ItemAdapter.BindDispatcher() {

	
	@Override
	public void dispatch(final int viewType, final LayoutScreen holder, final int position) {
		final ShortVideoCard holder2 = (ShortVideoCard) holder;

// 绑定数据到各个视图
holder2.titleLabel.setText(StringValues.toStringOf(StringListUtils.getItem(names, position)));
// 设置圆角背景
	RoundedBackgrounds.setRoundedColorBackground(holder2.infoLayout, ColorUtils.withAlpha(SplashPage.counter1, 24), 360.0, 360.0, 360.0, 360.0);
// Only the literal "no" means no custom colour; any other value must be a colour string the parser
// accepts.
if (StringHelper.notEqualsSafe(StringListUtils.getItem(colors, position), "no")) {
	holder2.titleLabel.setTextColor(ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
	holder2.titleLabel.setBold(true);
	ImageLoader.setImageTint(holder2.iconImage.getImageView(), ColorUtils.parseColorString(StringListUtils.getItem(colors, position)));
	holder2.iconImage.setVisible(true);
} else {
	holder2.titleLabel.setTextColor(SplashPage.counter5);
}
// 设置控件可点击
holder2.infoLayout.setClickable(true);
holder2.infoLayout.setClickListener(new ViewComponent.ClickListener() {

	
	@Override
	public void dispatch() {
		final boolean shortDelay;

// Each pages entry must be a Boolean; a null or other type fails here when the item is clicked.
shortDelay = ((Boolean) (ObjectListUtils.getItem(pages, position)));
// The last used tool is written into lastUsed, but the file saved below is remoteConfig, so the
// two objects are kept apart in memory.
JsonUtils.put(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
JsonUtils.put(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(pages, position));
JsonUtils.put(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
JsonUtils.saveJsonToFile(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
// Pages with their own activity open it by name; the others open the network page with the cached link
if (shortDelay) {
	final Class<?> clazz;

// The activity class is looked up by the item's display name under the activity's package, so a
// tool name must match a class name exactly.
clazz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + "." + StringListUtils.getItem(names, position));
ActivityNavigator.newActivity(ToolListPage.this.getActivity(), clazz);
} else {
	final Class<?> clazz;

// The network page reads the title and link from these static fields, so they must be set before
// the activity is started.
SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(names, position));
SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(links, position));
clazz = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(ToolListPage.this.getActivity()) + ".网络功能");
ActivityNavigator.newActivity(ToolListPage.this.getActivity(), clazz);
}
	}
	
});
// 设置控件可长按
holder2.infoLayout.setLongClickable(true);
holder2.infoLayout.setLongClickListener(new ViewComponent.LongClickListener() {

	
	@Override
	public void dispatch() {
		final AttachListPopup attachListPopup;

attachListPopup = new AttachListPopup(ToolListPage.this.context);
attachListPopup.setItems(new String[]{"收藏", "删除"});
attachListPopup.attachView(holder2.titleLabel);
attachListPopup.show2();

attachListPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {

	
	@Override
	public void dispatch(final int int_index, final String item) {

if (int_index == 0) {
				final JSONArray jsonArray;

// This static flag is reused as a "found in collection" marker and is reset before every scan, so
// a previous result never carries over.
SplashPage.permissionGranted = false;

jsonArray = JsonArrayUtils.parseArray(FileUtils.readText(SplashPage.collectionPath, "UTF-8"));
// An empty collection skips the duplicate scan and appends directly; both branches write the same
// four fields.
if (JsonArrayUtils.sizeOf(jsonArray) != 0) {
	

for (int i = 0, _length = JsonArrayUtils.sizeOf(jsonArray); i < _length; i++) {
	// Duplicates are detected by name only, so two tools sharing a name count as one favourite.
	if (StringHelper.equalsSafe(StringValues.toStringOf(JsonUtils.get(((JSONObject) JsonArrayUtils.getItem(jsonArray, i)), "名称")), StringValues.toStringOf(StringListUtils.getItem(names, position)))) {
								SplashPage.permissionGranted = true;
	}
}

if (SplashPage.permissionGranted) {
	ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(StringListUtils.getItem(names, position)) + "：你已经收藏过了，大哥不用收藏了,不知道你有多喜欢这个功能，一直收藏");
} else {
											final JSONObject jsonObject;

jsonObject = new JSONObject();
								JsonUtils.put(jsonObject, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
								JsonUtils.put(jsonObject, "可删除", ObjectListUtils.getAt(removable, position));
								JsonUtils.put(jsonObject, "页面", ObjectListUtils.getAt(pages, position));
								JsonUtils.put(jsonObject, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
								JsonArrayUtils.add(jsonArray, jsonObject);
								JsonArrayUtils.saveToFile(jsonArray, SplashPage.collectionPath);
								ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
}
} else {
							final JSONObject jsonObject;

jsonObject = new JSONObject();
				JsonUtils.put(jsonObject, "名称", StringValues.toStringOf(StringListUtils.getItem(names, position)));
				JsonUtils.put(jsonObject, "可删除", ObjectListUtils.getAt(removable, position));
				JsonUtils.put(jsonObject, "页面", ObjectListUtils.getAt(pages, position));
				JsonUtils.put(jsonObject, "链接", StringValues.toStringOf(StringListUtils.getItem(links, position)));
				JsonArrayUtils.add(jsonArray, jsonObject);
				JsonArrayUtils.saveToFile(jsonArray, SplashPage.collectionPath);
				ToastUtil.showToast(ToolListPage.this.getContext(), StringListUtils.getItem(names, position) + "：收藏成功");
}
} else {
											final JSONObject jsonObject;

// Deletion edits the function list file on disk, under its system tools group and list, then
// rewrites the whole file.
jsonObject = JsonUtils.parseObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
						final JSONArray jsonArray;
						
jsonArray = ((JSONArray) (JsonUtils.get(((JSONObject) (JsonUtils.get(jsonObject, "系统工具"))), "系统工具列表")));
										
// The size is read on every pass because entries may be removed inside the loop
for (int i = 0; i < JsonArrayUtils.sizeOf(jsonArray); i++) {
						final JSONObject jsonObject2;
						
jsonObject2 = ((JSONObject) JsonArrayUtils.getItem(jsonArray, i));
										if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(names, position)), StringValues.toStringOf(JsonUtils.get(jsonObject2, "名称")))) {
// A missing "可删除" value fails the Boolean cast, so every system tool entry needs that field.
if (((Boolean) JsonUtils.get(jsonObject2, "可删除"))) {
	JsonArrayUtils.removeAt(jsonArray, i);
JsonUtils.saveJsonToFile(jsonObject, SplashPage.functionListPath);
ToastUtil.showToast(ToolListPage.this.getContext(), StringValues.toStringOf(JsonUtils.get(jsonObject2, "名称")) + "：删除成功");
// The in-memory lists are shortened by the clicked position, not by the JSON index i, so the list
// order and the file order need not match.
StringListUtils.removeAt(names, position);
ObjectListUtils.removeAt(removable, position);
ObjectListUtils.removeAt(pages, position);
StringListUtils.removeAt(links, position);
// Both adapters get the new count, because itemAdapter and adapter2 are separate instances.
ToolListPage.this.itemAdapter.setItemCount(StringListUtils.sizeOf(names));
ToolListPage.this.adapter2.setItemCount(StringListUtils.sizeOf(names));
} else {
	ToastUtil.showToast(ToolListPage.this.getContext(), "系统自带功能不可删除哦😐！！！");
}
}
										}}}
});}
	});
}
});
	}

    public ItemAdapter adapter2 = new ItemAdapter();

		    public ItemAdapter itemAdapter = new ItemAdapter();

	
    public RecyclerView2 recyclerView;

	
}
