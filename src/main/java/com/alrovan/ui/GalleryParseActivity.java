/*
 * Builds a screen where the user enters text containing a link, sends the first URL in it to a
 * remote gallery-parse service, and shows the returned author details and a two-column grid of
 * images. onInit builds the whole widget tree and sizes it. onEnter sets up the window, wires the
 * clicks, embeds an InputDialog above the info card and applies theme colors taken from SplashPage
 * fields. The parse button starts the request on a new thread, and the HttpClient response
 * listener passes the body to handleParseResult. That method fills the info card and refills the
 * static imageUrls list that backs the grid.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import android.net.Uri;
import org.json.JSONArray;
import org.json.JSONObject;
import app.recycler.RecyclerImageLoader;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.GridAdapterContainer;
import app.ui.list.HttpClient;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
import app.ui.list.ViewComponent;
import app.ui.list.ViewWrapper;
import app.util.base.RegexUtils;
import app.util.base.StringListUtils;
import app.util.text.IntFormatter;
import app.util.text.StringHelper;
import app.util.text.StringValues;
public class GalleryParseActivity extends BaseActivity {

    /**
     * Every widget field is created in onInit, and onEnter, handleParseResult and the apply
     * methods use them directly, so onInit has to run before any of them.
     */
    public AbsoluteContainer rootLayout;
    public LinearContainer contentPanel;
    public LinearContainer cardPanel;
    public LinearContainer avatarHolder;
    public ImageDisplayView avatarImage;
    public LinearContainer titleRow;
    public TextComponent titleText;
    public LinearContainer titleSpacer;
    public LinearContainer bottomPanel;
    public LinearContainer listPanel;
    public LinearContainer listTopSpace;
    public LinearContainer infoPanel;
    public CardContainer countButton;
    public LinearContainer infoContainer;
    public LinearContainer authorBlock;
    public CardContainer authorButton;
    public ImageDisplayView authorAvatar;
    public LinearContainer infoRow;
    public TextComponent nicknameLabel;
    public TextComponent idLabel;
    public TextComponent titleLabel;
    public LinearContainer valueRow;
    public TextComponent authorText;
    public TextComponent uidText;
    public TextComponent titleValueText;
    public LinearContainer previewRow;
    public GridAdapterContainer imageList;
    public LinearContainer bottomBar;
    public CardContainer parseButton;
    public LinearContainer actionRow;
    public LinearContainer iconSpacer;
    public ImageDisplayView parseIcon;
    public TextComponent parseLabel;


    /**
     * Static, so the list outlives this activity instance. handleParseResult clears and refills it
     * only on a successful parse, so after a failed parse the previous images stay in place for
     * the grid to show.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Written only on a successful parse, from data.title. Nothing in this class reads it back.
     */
    public static String galleryTitle = "";
    /**
     * Written by the grid's item click with the tapped position. Because it is static, it stays 0
     * until the first tap and then keeps the last value across visits.
     */
    public static int selectedIndex = 0;

    public LoadingDialogView loadingDialog;

    /**
     * One client per activity. Each tap of the parse button sets its response and error listeners
     * again, replacing the ones set before.
     */
    public HttpClient httpClient = new HttpClient();

    @Override
    public void onInit() {
        loadingDialog = new LoadingDialogView(this);

        // rootLayout places children absolutely. contentPanel and bottomBar are both pinned at 0,0
        // and fill it, so bottomBar lies over the content rather than below it.
        setLayout(rootLayout = new AbsoluteContainer(this));
        contentPanel = new LinearContainer(this);
        cardPanel = new LinearContainer(this);
        avatarHolder = new LinearContainer(this);
        avatarImage = new ImageDisplayView(this);
        titleRow = new LinearContainer(this);
        titleText = new TextComponent(this);
        titleSpacer = new LinearContainer(this);
        bottomPanel = new LinearContainer(this);
        listPanel = new LinearContainer(this);
        listTopSpace = new LinearContainer(this);
        infoPanel = new LinearContainer(this);
        countButton = new CardContainer(this);
        infoContainer = new LinearContainer(this);
        authorBlock = new LinearContainer(this);
        authorButton = new CardContainer(this);
        authorAvatar = new ImageDisplayView(this);
        infoRow = new LinearContainer(this);
        nicknameLabel = new TextComponent(this);
        idLabel = new TextComponent(this);
        titleLabel = new TextComponent(this);
        valueRow = new LinearContainer(this);
        authorText = new TextComponent(this);
        uidText = new TextComponent(this);
        titleValueText = new TextComponent(this);
        previewRow = new LinearContainer(this);
        imageList = new GridAdapterContainer(this);
        bottomBar = new LinearContainer(this);
        parseButton = new CardContainer(this);
        actionRow = new LinearContainer(this);
        iconSpacer = new LinearContainer(this);
        parseIcon = new ImageDisplayView(this);
        parseLabel = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        rootLayout.setAbsoluteX(contentPanel, 0.0);
        rootLayout.setAbsoluteY(contentPanel, 0.0);
        contentPanel.setContentGravity(0);
        contentPanel.setVertical(true);

        contentPanel.addComponent(cardPanel);
        cardPanel.setWidth(-1);
        // Top bar with the back icon in a 55dp holder and a 55dp spacer on the other side. The
        // weighted title row between them takes the remaining width.
        cardPanel.setHeightDp(55);
        cardPanel.setElevation(23);

        cardPanel.addComponent(avatarHolder);
        avatarHolder.setWidthDp(55);
        avatarHolder.setHeight(-1);
        avatarHolder.setContentGravity(17);

        avatarHolder.addComponent(avatarImage);
        avatarImage.setWidth(0);
        avatarImage.setWidthDp(23);
        avatarImage.setHeightDp(23);
        avatarImage.setImageResId(R.drawable.ic_back);
        avatarImage.setForegroundRipple(true);

        cardPanel.addComponent(titleRow);
        titleRow.setWidth(-1);
        titleRow.setHeight(-1);
        titleRow.setContentGravity(16);
        cardPanel.setChildWeight(titleRow, 1.0);

        titleRow.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("聚合图集解析");
        titleText.setItalic(true);
        titleText.setTextSize2(18);

        cardPanel.addComponent(titleSpacer);
        titleSpacer.setWidthDp(55);
        titleSpacer.setHeight(-1);

        contentPanel.addComponent(bottomPanel);
        bottomPanel.setWidth(-1);
        bottomPanel.setHeight(-1);
        // The weight lets bottomPanel take all height left under the 55dp top bar.
        contentPanel.setChildWeight(bottomPanel, 1.0);
        bottomPanel.setVertical(true);

        bottomPanel.addComponent(listPanel);
        listPanel.setWidth(-1);
        listPanel.setHeight(-1);
        listPanel.setVertical(true);

        listPanel.addComponent(listTopSpace);
        listTopSpace.setWidth(-1);
        listTopSpace.setHeight(-2);
        listTopSpace.setPadding(10);
        listTopSpace.setPaddingDp(10);

        listPanel.addComponent(infoPanel);
        infoPanel.setWidth(-1);
        infoPanel.setHeightDp(120);
        // Hidden until handleParseResult gets code 200 and fills the labels.
        infoPanel.setVisible(false);

        infoPanel.addComponent(countButton);
        countButton.setWidth(-1);
        countButton.setHeight(-1);
        infoPanel.setChildMargin(countButton, 15);
        countButton.setCornerRadius(30);
        countButton.setCardElevation2(0);

        countButton.addComponent(infoContainer);
        infoContainer.setWidth(-1);
        infoContainer.setHeight(-1);

        infoContainer.addComponent(authorBlock);
        authorBlock.setWidthDp(90);
        authorBlock.setHeight(-1);
        authorBlock.setContentGravity(17);

        authorBlock.addComponent(authorButton);
        authorButton.setWidth(-1);
        authorButton.setHeight(-1);
        authorBlock.setChildMargin(authorButton, 10);
        authorButton.setCornerRadius(25);
        authorButton.setCardElevation2(0);

        authorButton.addComponent(authorAvatar);
        authorAvatar.setWidth(-1);
        authorAvatar.setHeight(-1);
        authorAvatar.setScaleTypeIndex(0);

        infoContainer.addComponent(infoRow);
        infoRow.setWidthDp(-2);
        infoRow.setHeight(-1);
        infoRow.setVertical(true);

        // Labels stack in infoRow and their values stack in valueRow in the same order (nickname,
        // ID, title), so the two columns line up row by row.
        infoRow.addComponent(nicknameLabel);
        nicknameLabel.setText2("昵称：");
        nicknameLabel.setItalic(true);
        nicknameLabel.setTextSize2(16);
        infoRow.setChildRightMargin(nicknameLabel, 10);
        nicknameLabel.setSingleLine2(true);

        infoRow.addComponent(idLabel);
        idLabel.setText2("ID：");
        idLabel.setItalic(true);
        idLabel.setTextSize2(14);
        infoRow.setChildRightMargin(idLabel, 5);
        idLabel.setSingleLine2(true);

        infoRow.addComponent(titleLabel);
        titleLabel.setText2("标题：");
        titleLabel.setItalic(true);
        titleLabel.setTextSize2(14);
        infoRow.setChildRightMargin(titleLabel, 5);
        titleLabel.setSingleLine2(true);

        infoContainer.addComponent(valueRow);
        valueRow.setWidth(-1);
        valueRow.setHeight(-1);
        valueRow.setVertical(true);
        infoContainer.setChildWeight(valueRow, 1.0);

        valueRow.addComponent(authorText);
        // Placeholder texts stay visible only while infoPanel is hidden, because a successful
        // parse replaces them before showing the panel.
        authorText.setText2("演示用户");
        authorText.setItalic(true);
        authorText.setTextSize2(16);
        valueRow.setChildRightMargin(authorText, 10);
        authorText.setSingleLine2(true);
        valueRow.setChildBottomMargin(authorText, 10);

        valueRow.addComponent(uidText);
        uidText.setText2("1234567890");
        uidText.setTextSize2(14);
        valueRow.setChildRightMargin(uidText, 5);
        uidText.setSingleLine2(true);
        valueRow.setChildBottomMargin(uidText, 10);

        valueRow.addComponent(titleValueText);
        valueRow.setChildRightMargin(titleValueText, 5);
        titleValueText.setSingleLine2(true);
        // Single line with marquee, so a long gallery title scrolls instead of wrapping.
        titleValueText.setMarquee(true);
        titleValueText.setTextSize2(14);
        valueRow.setChildBottomMargin(titleValueText, 10);

        listPanel.addComponent(previewRow);
        previewRow.setWidth(-1);
        previewRow.setHeight(-1);
        previewRow.setContentGravity(17);

        previewRow.addComponent(imageList);
        imageList.setWidth(-1);
        imageList.setHeight(-1);
        // No dispatcher is set here. handleParseResult installs it, so the grid has no cells to
        // render before the first parse reply.
        imageList.setColumnCount(2);
        previewRow.setChildTopMargin(imageList, 10);
        previewRow.setChildBottomMargin(imageList, 10);
        imageList.setScrollBarEnabled(false);
        imageList.setFastScrollVisible(false);

        rootLayout.addComponent(bottomBar);
        bottomBar.setWidth(-1);
        bottomBar.setHeight(-1);
        rootLayout.setAbsoluteX(bottomBar, 0.0);
        rootLayout.setAbsoluteY(bottomBar, 0.0);
        bottomBar.setContentGravity(8388693);

        bottomBar.addComponent(parseButton);
        parseButton.setCornerRadius(30);
        parseButton.setWidthDp(-2);
        parseButton.setHeightDp(45);
        // parseButton's place inside the full-screen bottomBar comes from bottomBar's content
        // gravity plus this offset and the bottom margin.
        bottomBar.setChildOffsetY(parseButton, 55);
        bottomBar.setChildBottomMargin(parseButton, 30);

        parseButton.addComponent(actionRow);
        actionRow.setWidth(-2);
        actionRow.setHeight(-1);
        // The ripple and the click listener both sit on actionRow, not on parseButton, so a press
        // gives feedback where the click is handled.
        actionRow.setForegroundRipple(true);

        actionRow.addComponent(iconSpacer);
        iconSpacer.setWidthDp(35);
        iconSpacer.setHeight(-1);
        iconSpacer.setContentGravity(17);

        iconSpacer.addComponent(parseIcon);
        parseIcon.setWidthDp(25);
        parseIcon.setHeightDp(25);
        parseIcon.setImageResId(R.drawable.ic_parse);

        actionRow.addComponent(parseLabel);
        parseLabel.setWidth(-2);
        parseLabel.setHeight(-1);
        parseLabel.setGravity2(17);
        parseLabel.setText2("一键解析");
        parseLabel.setPaddingRightDp(15);
        parseLabel.setPaddingLeftDp(5);
    }

    @Override
    public void onEnter() {
        // Orientation, status bar color and fullscreen mode come from SplashPage static values, so
        // this screen follows the state saved there.
        ActivityNavigator.setScreenOrientation(this, 1);
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
        ActivityNavigator.setFullscreen(this, SplashPage.firstRunDone);
        ActivityNavigator.setTitleBarVisible(this, false);
        ActivityNavigator.setAnimationType(this, 1);

        // On the back icon, a long press shows a toast and a plain click finishes the activity.
        avatarImage.setLongClickable(true);
        avatarImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackKeyToast();
            }
        });

        avatarImage.setClickable(true);
        avatarImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });

        avatarImage.setLongClickable(true);
        avatarImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                showBackKeyToast();
            }
        });

        avatarImage.setClickable(true);
        avatarImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });

        // The input form is built as its own layout and appended into listTopSpace, so it sits
        // above the info card. onLayoutAdded is called only after the append.
        final InputDialog inputDialog = new InputDialog(GalleryParseActivity.this);
        listTopSpace.appendComponent(inputDialog.getRootLayout());
        inputDialog.onLayoutAdded();

        actionRow.setClickable(true);
        actionRow.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // A plain substring test: any text containing "http" proceeds, and the URL itself
                // is pulled out later by the regex. Other input only shows a message and sends no
                // request.
                if (StringHelper.containsText(inputDialog.inputField.getText2(), "http")) {
                    // The loading dialog ignores outside touches. Only the response path or the
                    // error listener dismisses it.
                    loadingDialog.setHasBlurBg(true);
                    loadingDialog.setLoadingStyle(true);
                    loadingDialog.setDismissOnTouchOutside(false);
                    loadingDialog.showLoading("加载中...");

                    // Only the first link found in the input is sent to the parse service
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            httpClient.requestAsync("https://api.example/api/jiexi/tuji.php?url=" +
                                            Uri.encode(StringListUtils.getAt(RegexUtils.findMatch(inputDialog.inputField.getText2(), "[a-zA-Z]+://[^\\s]*"), 0)),
                                    null, 6000, "UTF-8");
                        }
                    }).start();

                    // The response listener hands the raw body to handleParseResult. The error
                    // listener shows a network toast and dismisses the loading dialog.
                    httpClient.setResponseListener(new HttpClient.ResponseListener() {
                        @Override
                        public void dispatch(String response, byte[] responseBytes, String cookies) {
                            handleParseResult(response);
                        }
                    });

                    httpClient.setErrorListener(new HttpClient.ErrorListener() {
                        @Override
                        public void dispatch() {
                            ToastUtil.showToast(GalleryParseActivity.this, "解析失败检查手机是否连接网络！！！");
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    ActivityNavigator.showMessage(GalleryParseActivity.this, "请输入链接", false);
                }
                }
        });

        // Theme colors from SplashPage: counter3 goes to the header and info container
        // backgrounds, counter4 to the content panels, counter1 to the top bar and button, and
        // counter2 to icon tints and title text. applyInfoColor is not called here.
        applyPadding(SplashPage.counter3);
        applyMargin(SplashPage.counter4);
        applyBackground(SplashPage.counter1);
        applyAccentColor(SplashPage.counter2);

        // On a festival day the whole root view is rendered in grayscale.
        if (ThemeHelper.isFestivalDay()) {
            GrayscaleHelper.applyGrayscale(getRootView());
        }
    }


    /**
     * Expects a JSON object with code, msg and data, where data holds author, uid, title, avatar
     * and an images array of strings. With code 200 it fills the info card and replaces imageUrls;
     * otherwise it toasts msg and dismisses the dialog. Both paths then rebind the grid from
     * imageUrls, so a failed parse still shows the images from the previous success.
     */
    public final void handleParseResult(String response) {
        JSONObject result = JsonUtils.parseJson(response);
        // A reply without a numeric "code" counts as a failed parse.
        Object codeValue = JsonUtils.getValue(result, "code");
        // For example, a JSON 200 stays 200, but a string "200" is not a Number, so it becomes 0
        // and takes the failure path.
        int code = codeValue instanceof Number ? ((Number) codeValue).intValue() : 0;
        // msg is cast to String and shown as a toast on both paths.
        String message = (String) JsonUtils.getValue(result, "msg");

        if (code != 200) {
            ToastUtil.showToast(GalleryParseActivity.this, message);
            loadingDialog.dismiss();
        } else {
            ToastUtil.showToast(GalleryParseActivity.this, message);

            JSONObject dataObj = (JSONObject) JsonUtils.getValue(result, "data");

            authorText.setText2(StringValues.toStringOf(JsonUtils.getValue(dataObj, "author")));
            uidText.setText2(StringValues.toStringOf(JsonUtils.getValue(dataObj, "uid")));
            // The title is kept in the static galleryTitle and also shown in the marquee field.
            galleryTitle = StringValues.toStringOf(JsonUtils.getValue(dataObj, "title"));
            titleValueText.setText2(StringValues.toStringOf(JsonUtils.getValue(dataObj, "title")));

            final String avatarUrl = (String) JsonUtils.getValue(dataObj, "avatar");
            // The avatar loads on its own thread, so filling the panel and dismissing the dialog
            // below do not wait for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    authorAvatar.loadAsync(avatarUrl);
                }
            }).start();

            // The panel is shown and the dialog dismissed only after author, uid and title are
            // set, so the placeholders are never visible after a successful parse.
            infoPanel.setVisible(true);
            loadingDialog.dismiss();

            // Cleared first, so a new parse replaces the list instead of adding to it. Each images
            // entry is cast to String in order, so grid cell i shows images[i].
            StringListUtils.clearItems(imageUrls);
            JSONArray imagesArray = (JSONArray) JsonUtils.getValue(dataObj, "images");
            for (int i = 0; i < JsonArrayUtils.length(imagesArray); i++) {
                String imgUrl = (String) JsonArrayUtils.getValueAt(imagesArray, i);
                StringListUtils.addItem(imageUrls, imgUrl);
            }
        }

        imageList.setSelectedPosition(StringListUtils.sizeOf(imageUrls));
        // A new dispatcher is set on every call, and it reads the static imageUrls each time a
        // cell binds.
        imageList.setDispatcher(new GridAdapterContainer.Dispatcher() {
            @Override
            public LayoutScreen dispatch(int index, LayoutScreen converterView) {
                ImageItemHolder gridItem;
                // Recycled cells arrive as converterView and are reused. Only a null one gets a
                // new ImageItemHolder.
                if (converterView == null) {
                    gridItem = new ImageItemHolder(GalleryParseActivity.this);
                } else {
                    gridItem = (ImageItemHolder) converterView;
                }


                // The cell's index maps straight to the position in imageUrls.
                RecyclerImageLoader.load(gridItem.bannerImage,
                        StringListUtils.getItem(GalleryParseActivity.imageUrls, index), null, null);

                // A rounded background with the same radius on all four corners sits behind the
                // cell's number, and its text takes the counter1 theme color.
                RoundedBackgrounds.setRoundedColorBackground(gridItem.inputField,
                        2097151999, 25.0, 25.0, 25.0, 25.0);
                gridItem.inputField.setTextColor2(SplashPage.counter1);
                // The number is 1-based: index 0 shows "1", index 5 shows "6".
                gridItem.inputField.setText2(IntFormatter.formatInt(index + 1));

                return gridItem;
            }
        });

        // A tap asks ActivityNavigator to open ImageDetailActivity and then stores the tapped
        // position in selectedIndex.
        imageList.setItemClickListener(new ViewWrapper.ItemClickListener() {
            @Override
            public void dispatch(ViewComponent view, int position) {
                ActivityNavigator.newActivity(GalleryParseActivity.this, ImageDetailActivity.class);
                GalleryParseActivity.selectedIndex = position;
            }
        });
    }


    /**
     * Despite the name, this only sets the background color of listTopSpace and infoContainer.
     */
    public final void applyPadding(int color) {
        listTopSpace.setBackgroundColor4(color);
        infoContainer.setBackgroundColor4(color);
    }

    /**
     * Tints the drawables the two icons hold right now, so it has to run after onInit has set
     * their image resources.
     */
    public final void applyAccentColor(int color) {
        ImageLoader.setTint(avatarImage.getImageDrawable(), color);
        titleText.setTextColor2(color);
        ImageLoader.setTint(parseIcon.getImageDrawable(), color);
        parseLabel.setTextColor2(color);
    }

    /**
     * Despite the name, this sets the background color of contentPanel, infoPanel and bottomPanel.
     */
    public final void applyMargin(int color) {
        contentPanel.setBackgroundColor4(color);
        infoPanel.setBackgroundColor4(color);
        bottomPanel.setBackgroundColor4(color);
    }

    /**
     * Sets one text color on all six info labels and values. Nothing in this class calls it.
     */
    public final void applyInfoColor(int color) {
        authorText.setTextColor2(color);
        uidText.setTextColor2(color);
        titleValueText.setTextColor2(color);
        nicknameLabel.setTextColor2(color);
        idLabel.setTextColor2(color);
        titleLabel.setTextColor2(color);
    }

    /**
     * Colors the top bar and the parse button's clickable row with the same color.
     */
    public final void applyBackground(int color) {
        cardPanel.setBackgroundColor4(color);
        actionRow.setBackgroundColor4(color);
    }

    /**
     * Runs on a long press of the back icon. It only shows a toast and does not navigate.
     */
    private void showBackKeyToast() {
        ToastUtil.showToast(GalleryParseActivity.this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Runs on a plain click of the back icon and ends this activity.
     */
    private void closeActivity() {
        finish();
    }
}
