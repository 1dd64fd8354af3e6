/*
 * Shows the favourites stored in a local file and lets the user upload that file to the cloud or
 * pull a cloud copy back down. onInit builds a fixed view tree: a header with a title and three
 * round icon buttons, sitting above a pull-to-refresh area that holds a grid and an empty-state
 * image. onLayoutAdded wires the clicks, then loadFavorites reads the JSON array at
 * SplashPage.collectionPath into parallel lists that bindFavorites hands to the shared adapter.
 * Backup and restore both go through a confirm dialog and require the 是否登录 flag in
 * AppConfig.userInfo. Restore overwrites that same file and reloads the list, and colours come
 * from SplashPage's counter fields once the first load is done.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LayoutScreen;
import app.ui.list.ActivityNavigator;
import app.ui.list.CardContainer;
import app.ui.list.HttpClient;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.AppPathUtils;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.util.base.ClassLoaderUtils;
import app.util.base.ObjectListUtils;
import app.util.base.StringListUtils;
import app.util.text.StringValues;
import app.util.text.StringHelper;
import app.navigation.pager.AlertDialog;
import app.recycler.GridLayoutHolder;
import app.recycler.RecyclerView2;
import app.recycler.ItemAdapter;
/**
 * 收藏备份（云备份/云恢复）
 */
public class BackupView extends LayoutScreen {

    /**
     * Root of the tree. onInit passes it to setLayout, and every other view field is nested
     * beneath it.
     */
    public AbsoluteContainer rootLayout;
    public RelativeContainer scrollBox;
    public LinearContainer contentLayout;
    public LinearContainer headerRow;
    public LinearContainer titleArea;
    public TextComponent titleText;
    /**
     * Header slot for the upload icon. onInit hides it, nothing here makes it visible again, and
     * no listener is attached to it, so uploading is reached through thirdInner.
     */
    public LinearContainer uploadSlot;
    public CardContainer uploadCard;
    public LinearContainer uploadInner;
    public ImageDisplayView uploadIcon;
    /**
     * Slot for the restore button; its inner layout restoreInner receives the click and long-click
     * handlers.
     */
    public LinearContainer restoreSlot;
    public CardContainer restoreCard;
    public LinearContainer restoreInner;
    public ImageDisplayView restoreIcon;
    /**
     * Third header slot; its thirdInner carries the click and long-click handlers that lead to the
     * upload (backup) dialog.
     */
    public LinearContainer thirdSlot;
    public CardContainer thirdCard;
    public LinearContainer thirdInner;
    public ImageDisplayView thirdIcon;
    /**
     * Pull-to-refresh wrapper whose listener calls onRefresh, which rereads the favourites file.
     */
    public RefreshLayout2 refreshLayout;
    public LinearContainer listArea;
    /**
     * Wraps the grid. bindFavorites toggles it against emptyState so that exactly one of the two
     * is visible after each bind.
     */
    public LinearContainer recyclerSlot;
    public RecyclerView2 favoritesList;
    public LinearContainer emptyState;
    public ImageDisplayView emptyImage;
    /**
     * Created once with the view and reused by every bindFavorites call, so removeFavorite can
     * change its item count without rebinding.
     */
    public ItemAdapter favoritesAdapter = new ItemAdapter();

    public BackupView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // Every component is created before any is sized or nested, and every view field is
        // assigned here, so the listener and colour methods must not run before onInit.
        rootLayout = new AbsoluteContainer(context);
        setLayout(rootLayout);
        scrollBox = new RelativeContainer(context);
        contentLayout = new LinearContainer(context);
        headerRow = new LinearContainer(context);
        titleArea = new LinearContainer(context);
        titleText = new TextComponent(context);
        uploadSlot = new LinearContainer(context);
        uploadCard = new CardContainer(context);
        uploadInner = new LinearContainer(context);
        uploadIcon = new ImageDisplayView(context);
        restoreSlot = new LinearContainer(context);
        restoreCard = new CardContainer(context);
        restoreInner = new LinearContainer(context);
        restoreIcon = new ImageDisplayView(context);
        thirdSlot = new LinearContainer(context);
        thirdCard = new CardContainer(context);
        thirdInner = new LinearContainer(context);
        thirdIcon = new ImageDisplayView(context);
        refreshLayout = new RefreshLayout2(context);
        listArea = new LinearContainer(context);
        recyclerSlot = new LinearContainer(context);
        favoritesList = new RecyclerView2(context);
        emptyState = new LinearContainer(context);
        emptyImage = new ImageDisplayView(context);
        // Sizes of -1 and -2 below match Android's MATCH_PARENT and WRAP_CONTENT values; the Dp
        // setters take density-independent sizes.
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(scrollBox);
        scrollBox.setWidth(-1);
        scrollBox.setHeight(-1);
        scrollBox.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        contentLayout.setVertical(true);
        contentLayout.addComponent(headerRow);
        headerRow.setWidth(-1);
        headerRow.setHeightDp(55);
        headerRow.addComponent(titleArea);
        titleArea.setWidth(-1);
        titleArea.setHeight(-1);
        // A weight of 1 lets the title area take whatever width the three 55dp icon slots leave in
        // the header row.
        headerRow.setChildWeight(titleArea, 1d);
        titleArea.setContentGravity(Gravity.CENTER_VERTICAL);
        titleArea.addComponent(titleText);
        titleText.setText2("Fav. Coll.");
        titleText.setTextSize2(22);
        titleArea.setChildLeftMargin(titleText, 10);
        titleText.setItalic(true);
        headerRow.addComponent(uploadSlot);
        uploadSlot.setWidthDp(55);
        uploadSlot.setHeight(-1);
        uploadSlot.setContentGravity(Gravity.CENTER);
        uploadSlot.setVisible(false);
        uploadSlot.addComponent(uploadCard);
        uploadCard.setWidthDp(35);
        uploadCard.setHeightDp(35);
        uploadCard.setCornerRadius(360);
        uploadCard.setCardElevation2(0);
        uploadCard.addComponent(uploadInner);
        uploadInner.setWidth(-1);
        uploadInner.setHeight(-1);
        uploadInner.setContentGravity(Gravity.CENTER);
        uploadInner.addComponent(uploadIcon);
        uploadIcon.setWidth(0);
        uploadIcon.setWidthDp(25);
        uploadIcon.setHeightDp(25);
        uploadIcon.setImageResId(R.drawable.rn_11657);
        headerRow.addComponent(restoreSlot);
        restoreSlot.setWidthDp(55);
        restoreSlot.setHeight(-1);
        restoreSlot.setContentGravity(Gravity.CENTER);
        restoreSlot.setVisible(true);
        restoreSlot.addComponent(restoreCard);
        restoreCard.setWidthDp(35);
        restoreCard.setHeightDp(35);
        restoreCard.setCornerRadius(360);
        restoreCard.setCardElevation2(0);
        restoreCard.addComponent(restoreInner);
        restoreInner.setWidth(-1);
        restoreInner.setHeight(-1);
        restoreInner.setContentGravity(Gravity.CENTER);
        // Only restoreInner gets a ripple foreground; thirdInner, which also takes clicks, does
        // not.
        restoreInner.setForegroundRipple(true);
        restoreInner.addComponent(restoreIcon);
        restoreIcon.setWidth(0);
        restoreIcon.setWidthDp(25);
        restoreIcon.setHeightDp(25);
        restoreIcon.setImageResId(R.drawable.rn_11658);
        headerRow.addComponent(thirdSlot);
        thirdSlot.setWidthDp(55);
        thirdSlot.setHeight(-1);
        thirdSlot.setContentGravity(Gravity.CENTER);
        thirdSlot.addComponent(thirdCard);
        thirdCard.setWidthDp(35);
        thirdCard.setHeightDp(35);
        thirdCard.setCornerRadius(360);
        thirdCard.setCardElevation2(0);
        thirdCard.addComponent(thirdInner);
        thirdInner.setWidth(-1);
        thirdInner.setHeight(-1);
        thirdInner.setContentGravity(Gravity.CENTER);
        thirdInner.addComponent(thirdIcon);
        thirdIcon.setWidth(0);
        thirdIcon.setWidthDp(25);
        thirdIcon.setHeightDp(25);
        thirdIcon.setImageResId(R.drawable.rn_11659);
        contentLayout.addComponent(refreshLayout);
        refreshLayout.setWidth(-1);
        refreshLayout.setHeight(-1);
        refreshLayout.setVisible(true);
        refreshLayout.addComponent(listArea);
        listArea.setWidth(-1);
        listArea.setHeight(-1);
        listArea.setVisible(true);
        listArea.setVertical(true);
        listArea.setContentGravity(0);
        listArea.addComponent(recyclerSlot);
        recyclerSlot.setWidth(-1);
        recyclerSlot.setHeight(-2);
        recyclerSlot.setVisible(true);
        recyclerSlot.addComponent(favoritesList);
        favoritesList.setWidth(-1);
        favoritesList.setHeight(-2);
        recyclerSlot.setChildMargin(favoritesList, 10);
        listArea.addComponent(emptyState);
        emptyState.setWidth(-1);
        emptyState.setHeight(-1);
        emptyState.setContentGravity(Gravity.CENTER);
        // The grid slot and the empty state both start visible; the first bindFavorites call
        // decides which one stays.
        emptyState.setVisible(true);
        emptyState.addComponent(emptyImage);
        emptyImage.setScaleTypeIndex(0);
        emptyImage.setImageResId(R.drawable.rn_11660);
        emptyImage.setWidth(400);
        emptyImage.setHeight(400);
        emptyState.setChildMargin(emptyImage, 30);
        emptyImage.setVisible(true);
    }

    @Override
    public void onLayoutAdded() {
        // Pulling down reloads the list from the file, and onRefresh clears the spinner itself
        // afterwards.
        refreshLayout.setRefreshListener(new RefreshLayout2.RefreshListener() {
            @Override
            public void dispatch() {
                onRefresh();
            }
        });
        // Tapping the third icon opens the upload confirmation; a long press only shows a hint
        // toast.
        thirdInner.setClickable(true);
        thirdInner.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showBackupDialog();
            }
        });
        thirdInner.setLongClickable(true);
        thirdInner.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                uploadFavoritesHint();
            }
        });
        // Tapping the restore icon opens the restore confirmation; a long press only shows a hint
        // toast.
        restoreInner.setClickable(true);
        restoreInner.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showRestoreDialog();
            }
        });
        restoreInner.setLongClickable(true);
        restoreInner.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                restoreFavoritesHint();
            }
        });
        thirdInner.setClickable(true);
        thirdInner.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showBackupDialog();
            }
        });
        thirdInner.setLongClickable(true);
        thirdInner.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                uploadFavoritesHint();
            }
        });
        restoreInner.setClickable(true);
        restoreInner.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showRestoreDialog();
            }
        });
        restoreInner.setLongClickable(true);
        restoreInner.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                restoreFavoritesHint();
            }
        });
        // The list is loaded before the colours are applied. applyTitleColor tints emptyImage's
        // drawable, which onInit has already set.
        loadFavorites();
        applyBackground(SplashPage.counter4);
        applyCardBackground(SplashPage.counter5);
        applyTitleColor(SplashPage.counter1);
        applyIconTint(SplashPage.counter3);
        // The grid gets the same counter5 colour as the card backgrounds and dialogs, with all
        // four corners rounded at 25.
        RoundedBackgrounds.setRoundedColorBackground(favoritesList, SplashPage.counter5, 25.0, 25.0, 25.0, 25.0);
    }

    /**
     * loadFavorites reads the file synchronously, so by the time the spinner is cleared the
     * adapter already holds the new lists.
     */
    private void onRefresh() {
        loadFavorites();
        refreshLayout.setRefreshing2(false);
    }

    /**
     * Asks for confirmation, then uploads the favourites file through AccountApi. The upload runs
     * in the cancel-button callback, which here carries the 确定 label, while the ok button carries
     * 取消 and only closes the dialog.
     */
    private void showBackupDialog() {
        final AlertDialog messageDialog = new AlertDialog();
        messageDialog.setTitle3("温馨提示");
        messageDialog.setMessage2("上传云备份,将覆盖之前上传的备份配置");
        messageDialog.setOkButton2("取消");
        messageDialog.setCancelButton2("确定");
        messageDialog.setBackgroundColor3(ColorUtils.toHexString(SplashPage.counter5, true, true));
        messageDialog.setRadius2(25);
        messageDialog.show6();
        messageDialog.setCancelButtonCallback(new AlertDialog.CancelButtonCallback() {
            @Override
            public boolean dispatch() {
                JSONObject userData = AppConfig.userInfo;
                // The cast unboxes the 是否登录 value. A null value throws NullPointerException, and a
                // non-Boolean value throws ClassCastException.
                if ((Boolean) JsonUtils.getJsonValue(userData, "是否登录")) {
                    AccountApi accountApi = new AccountApi();
                    // The token from userInfo and the collection file path are sent together with
                    // AppConfig's server, key and flag settings; the reply is handled by the
                    // listener set next.
                    accountApi.backup(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.getJsonValue(userData, "token")), SplashPage.collectionPath, AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
                    accountApi.setBackupListener(new AccountApi.BackupListener() {
                        @Override
                        public void dispatch(String response) {
                            // A reply whose first character is { or [ is treated as JSON; any
                            // other reply is reported to the user as a network failure.
                            if (StringHelper.equalsSafe(StringHelper.truncate(response, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(response, 1), "[")) {
                                // The parsed response is read as an array, and its first element
                                // is taken as the status object holding code and msg.
                                JSONObject jsonData = JsonUtils.toJsonObject(JsonUtils.getArrayElement(AppConfig.parseResponse(response), 0));
                                // Both branches toast the server's msg, so code only decides which
                                // branch runs, not what the user sees.
                                if (StringHelper.notEqualsSafe(StringValues.toStringOf(JsonUtils.getJsonValue(jsonData, "code")), "200")) {
                                    ToastUtil.showToast(BackupView.this.getContext(), StringValues.toStringOf(JsonUtils.getJsonValue(jsonData, "msg")));
                                } else {
                                    ToastUtil.showToast(BackupView.this.getContext(), StringValues.toStringOf(JsonUtils.getJsonValue(jsonData, "msg")));
                                }
                            } else {
                                ToastUtil.showToast(BackupView.this.getContext(), "上传备份失败，可能是网络问题！！！");
                            }
                        }
                    });
                } else {
                    // Without a login the user is sent to LoginActivity and nothing is uploaded.
                    ActivityNavigator.newActivity(BackupView.this.getActivity(), LoginActivity.class);
                    ToastUtil.showToast(BackupView.this.getContext(), "你个铁憨憨，请你先登录再点备份！！！");
                }
                // The dialog closes whether or not the upload was started.
                messageDialog.hideWithExitAnim2();
                return true;
            }
        });
        messageDialog.setOkButtonCallback(new AlertDialog.OkButtonCallback() {
            @Override
            public boolean dispatch() {
                messageDialog.hideWithExitAnim2();
                return true;
            }
        });
    }

    /**
     * Asks for confirmation, then downloads the cloud copy over the local favourites file. Here
     * the buttons keep their usual roles: the ok button, labelled 确定, runs the restore, and cancel
     * only closes the dialog.
     */
    private void showRestoreDialog() {
        final AlertDialog messageDialog = new AlertDialog();
        messageDialog.setTitle3("温馨提示");
        messageDialog.setMessage2("从云端恢复收藏,将覆盖本地的备份配置！");
        messageDialog.setCancelButton2("取消");
        messageDialog.setOkButton2("确定");
        messageDialog.setBackgroundColor3(ColorUtils.toHexString(SplashPage.counter5, true, true));
        messageDialog.setRadius2(25);
        messageDialog.show6();
        messageDialog.setOkButtonCallback(new AlertDialog.OkButtonCallback() {
            @Override
            public boolean dispatch() {
                boolean loggedIn = (Boolean) JsonUtils.getJsonValue(AppConfig.userInfo, "是否登录");
                if (loggedIn) {
                    // Only the bare backup folder URL means no backup was uploaded yet
                    if (StringHelper.equalsSafe(CacheSlots.backup, "http://backup.example/data/backup/")) {
                        ToastUtil.showToast(BackupView.this.getContext(), "你还没有备份过呐，恢复不了一点，想恢复，就得先上传！！！");
                    } else {
                        HttpClient httpClient = new HttpClient();
                        // The download target is the same collectionPath file that loadFavorites
                        // reads, so a successful download replaces the local favourites entirely.
                        httpClient.downloadAsync(CacheSlots.backup, SplashPage.collectionPath, null, 6000, "UTF-8");
                        httpClient.setSuccessListener(new HttpClient.SuccessListener() {
                            @Override
                            public void dispatch(String response) {
                                // The spinner is shown only around the synchronous reload, and the
                                // success toast follows it.
                                refreshLayout.setRefreshing2(true);
                                loadFavorites();
                                refreshLayout.setRefreshing2(false);
                                ToastUtil.showToast(BackupView.this.getContext(), "备份恢复成功！");
                            }
                        });
                        httpClient.setFailureListener(new HttpClient.FailureListener() {
                            @Override
                            public void dispatch() {
                                ToastUtil.showToast(BackupView.this.getContext(), "备份恢复失败，请检测网络！");
                            }
                        });
                    }
                } else {
                    ActivityNavigator.newActivity(BackupView.this.getActivity(), LoginActivity.class);
                    ToastUtil.showToast(BackupView.this.getContext(), "你个铁憨憨，请你先登录再点备份！！！");
                }
                messageDialog.hideWithExitAnim2();
                return true;
            }
        });
        messageDialog.setCancelButtonCallback(new AlertDialog.CancelButtonCallback() {
            @Override
            public boolean dispatch() {
                messageDialog.hideWithExitAnim2();
                return true;
            }
        });
    }

    /**
     * Rebuilds parallel lists from the file. Index i in each list comes from the same array
     * element, and every later position lookup relies on that alignment.
     */
    public final void loadFavorites() {
        ArrayList<String> favoriteNames = new ArrayList<String>();
        ArrayList<Object> favoriteEnabled = new ArrayList<Object>();
        ArrayList<Object> favoriteType = new ArrayList<Object>();
        ArrayList<String> favoriteUrls = new ArrayList<String>();
        String collectionText = FileUtils.readFileText(SplashPage.collectionPath, "UTF-8");
        // Only text that starts with [ is parsed. Anything else is replaced by an empty array
        // "[]", and that branch does not rebind, so the grid keeps whatever it showed before.
        if (StringHelper.equalsSafe(StringHelper.truncate(collectionText, 1), "[")) {
            JSONArray favoriteArray = JsonArrayUtils.parseArray(FileUtils.readFileText(SplashPage.collectionPath, "UTF-8"));
            // For example, the file [{"名称":"A","页面":true,"链接":"u"}] gives names ["A"], types
            // [true] and urls ["u"].
            for (int i = 0; i < JsonArrayUtils.sizeOf(favoriteArray); i++) {
                JSONObject favoriteItem = (JSONObject) JsonArrayUtils.getJsonItem(favoriteArray, i);
                // Names and urls go through toStringOf, while the 页面 and 可删除 values keep their raw
                // JSON types, because 页面 is later cast to Boolean.
                StringListUtils.addItem(favoriteNames, StringValues.toStringOf(JsonUtils.getJsonValue(favoriteItem, "名称")));
                ObjectListUtils.addItem(favoriteEnabled, JsonUtils.getJsonValue(favoriteItem, "可删除"));
                ObjectListUtils.addItem(favoriteType, JsonUtils.getJsonValue(favoriteItem, "页面"));
                StringListUtils.addItem(favoriteUrls, StringValues.toStringOf(JsonUtils.getJsonValue(favoriteItem, "链接")));
            }
            bindFavorites(favoriteNames, favoriteType, favoriteUrls);
        } else {
            ToastUtil.showToast(getContext(), "已为你自动恢复重新配置收藏文件！");
            FileUtils.writeFileText(SplashPage.collectionPath, "[]");
            ToastUtil.showToast(getContext(), "写出配置文件三成功");
        }
    }

    /**
     * Attaches the shared adapter with a grid layout manager and sets its count to the number of
     * names. Rows are VideoItemView2 instances, and each bind styles the card and installs
     * handlers that capture the three lists and that row's position.
     */
    public final void bindFavorites(final ArrayList<String> favoriteNames, final ArrayList<Object> favoriteType, final ArrayList<String> favoriteUrls) {
        GridLayoutHolder layoutManager = new GridLayoutHolder(context);
        favoritesList.setAdapter(favoritesAdapter);
        favoritesList.setLayoutManager(layoutManager);
        favoritesAdapter.setFixedItemCount(StringListUtils.sizeOf(favoriteNames));
        // The holder factory is installed only for a non-empty list; an empty list shows
        // emptyState instead.
        if (StringListUtils.sizeOf(favoriteNames) != 0) {
            favoritesAdapter.setHolderFactory(new ItemAdapter.HolderFactory() {
                @Override
                public LayoutScreen dispatch(int position) {
                    return new VideoItemView2(context);
                }
            });
            recyclerSlot.setVisible(true);
            emptyState.setVisible(false);
        } else {
            recyclerSlot.setVisible(false);
            emptyState.setVisible(true);
        }
        favoritesAdapter.setBindDispatcher(new ItemAdapter.BindDispatcher() {
            @Override
            public void dispatch(int viewType, LayoutScreen holder, final int position) {
                final VideoItemView2 videoItem = (VideoItemView2) holder;
                videoItem.titleLabel.setText2(StringValues.toStringOf(StringListUtils.getItem(favoriteNames, position)));
                videoItem.titleLabel.setTextColor2(SplashPage.counter1);
                // The card tint is counter3 with alpha 24, drawn as a rounded rectangle with
                // radius 25 on every corner.
                int tintColor = ColorUtils.withAlpha(SplashPage.counter3, 24);
                RoundedBackgrounds.setRoundedColorBackground(videoItem.videoCard, tintColor, 25.0, 25.0, 25.0, 25.0);
                ImageLoader.setTint(videoItem.thumbnailIcon.getImageDrawable(), SplashPage.counter6);
                videoItem.videoCard.setClickable(true);
                videoItem.videoCard.setClickListener(new ViewComponent.ClickListener() {
                    @Override
                    public void dispatch() {
                        // The 页面 value picks the route. true opens an activity named after the
                        // favourite itself; false opens the 网络功能 activity, with the name and url
                        // handed over through SplashPage's static fields.
                        boolean isLocalPage = (Boolean) ObjectListUtils.getItem(favoriteType, position);
                        // The tapped entry is recorded in AppConfig.lastUsed under the same three
                        // keys the file uses, before any navigation happens.
                        JsonUtils.putJsonValue(AppConfig.lastUsed, "名称", StringValues.toStringOf(StringListUtils.getItem(favoriteNames, position)));
                        JsonUtils.putJsonValue(AppConfig.lastUsed, "页面", ObjectListUtils.getAt(favoriteType, position));
                        JsonUtils.putJsonValue(AppConfig.lastUsed, "链接", StringValues.toStringOf(StringListUtils.getItem(favoriteUrls, position)));
                        // The config file under toolboxDir is loaded into AppConfig.remoteConfig
                        // before either activity starts.
                        JsonUtils.loadConfig(AppConfig.remoteConfig, SplashPage.toolboxDir + "/confi/confi.json");
                        if (isLocalPage) {
                            @SuppressWarnings("rawtypes")
                            Class targetClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(BackupView.this.getActivity()) + "." + StringListUtils.getItem(favoriteNames, position));
                            ActivityNavigator.newActivity(BackupView.this.getActivity(), targetClass);
                        } else {
                            // These static fields carry the name and url to the activity started
                            // below.
                            SplashPage.cachedVersion = StringValues.toStringOf(StringListUtils.getItem(favoriteNames, position));
                            SplashPage.cachedPath = StringValues.toStringOf(StringListUtils.getItem(favoriteUrls, position));
                            @SuppressWarnings("rawtypes")
                            Class networkClass = ClassLoaderUtils.loadClass(AppPathUtils.packageNameOf(BackupView.this.getActivity()) + "." + "网络功能");
                            ActivityNavigator.newActivity(BackupView.this.getActivity(), networkClass);
                        }
                    }
                });
                videoItem.videoCard.setLongClickable(true);
                videoItem.videoCard.setLongClickListener(new ViewComponent.LongClickListener() {
                    @Override
                    public void dispatch() {
                        // A long press offers a single 取消收藏 entry anchored to the title; index 0
                        // is that entry and removes this row.
                        final AttachListPopup listPopup = new AttachListPopup(context);
                        listPopup.setItems(new String[] {"取消收藏"});
                        listPopup.attachView(videoItem.titleLabel);
                        listPopup.show2();
                        listPopup.setItemSelectCallback(new AttachListPopup.ItemSelectCallback() {
                            @Override
                            public void dispatch(int selectedIndex, String selectedItem) {
                                if (selectedIndex == 0) {
                                    removeFavorite(position, favoriteNames, favoriteType, favoriteUrls);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Deletes a favourite from both the file and the in-memory lists. File entries are matched by
     * 名称 against the name at position, so any entry with that name matches, and each match
     * rewrites the file and shows its own toast.
     */
    public final void removeFavorite(int position, ArrayList<String> favoriteNames, ArrayList<Object> favoriteType, ArrayList<String> favoriteUrls) {
        JSONArray favoriteArray = JsonArrayUtils.parseArray(FileUtils.readFileText(SplashPage.collectionPath, "UTF-8"));
        for (int i = 0; i < JsonArrayUtils.sizeOf(favoriteArray); i++) {
            JSONObject jsonData = (JSONObject) JsonArrayUtils.getJsonItem(favoriteArray, i);
            if (StringHelper.equalsSafe(StringValues.toStringOf(StringListUtils.getItem(favoriteNames, position)), StringValues.toStringOf(JsonUtils.getJsonValue(jsonData, "名称")))) {
                JsonArrayUtils.removeJsonItem(favoriteArray, i);
                JsonArrayUtils.writeArrayToFile(favoriteArray, SplashPage.collectionPath);
                ToastUtil.showToast(getContext(), StringValues.toStringOf(StringListUtils.getItem(favoriteNames, position)) + "：收藏取消成功");
            }
        }
        // The three parallel lists are trimmed at the same index so they stay aligned, then the
        // adapter count is reset from the shortened names list.
        StringListUtils.removeAt(favoriteNames, position);
        ObjectListUtils.removeAt(favoriteType, position);
        StringListUtils.removeAt(favoriteUrls, position);
        favoritesAdapter.setFixedItemCount(StringListUtils.sizeOf(favoriteNames));
    }

    /**
     * The colour setters are split by role, and onLayoutAdded calls each one once with a different
     * SplashPage counter value.
     */
    public final void applyBackground(int color) {
        headerRow.setBackgroundColor4(color);
        recyclerSlot.setBackgroundColor4(color);
    }

    /**
     * Fills the content background and the two clickable icon layouts with the colour passed in,
     * which is counter5 when onLayoutAdded calls it.
     */
    public final void applyCardBackground(int color) {
        contentLayout.setBackgroundColor4(color);
        thirdInner.setBackgroundColor4(color);
        restoreInner.setBackgroundColor4(color);
    }

    /**
     * The title text and the empty-state image share this colour.
     */
    public final void applyTitleColor(int color) {
        titleText.setTextColor2(color);
        ImageLoader.setTint(emptyImage.getImageDrawable(), color);
    }

    /**
     * Tints all three header icons, including the hidden upload one.
     */
    public final void applyIconTint(int color) {
        ImageLoader.setTint(uploadIcon.getImageDrawable(), color);
        ImageLoader.setTint(restoreIcon.getImageDrawable(), color);
        ImageLoader.setTint(thirdIcon.getImageDrawable(), color);
    }

    /**
     * Long-press hints only; neither this nor restoreFavoritesHint starts an upload or a restore.
     */
    private void uploadFavoritesHint() {
        ToastUtil.showToast(getContext(), "将收藏配置上传到云端！！！");
    }

    private void restoreFavoritesHint() {
        ToastUtil.showToast(getContext(), "恢复云端配置！！！");
    }
}
