/*
 * Builds a screen for querying per-litre prices by province. It has a header, an input row that
 * hosts an InputDialog's layout, a scrollable card of label/value rows (province, 92, 95 and 98
 * grades, 0 diesel, update time), and a query button floating over the content. Tapping the button
 * checks the input, shows a loading dialog and starts a thread that runs an HttpClient request
 * with the province appended to the query string. The success listener parses the JSON reply and
 * either fills the rows and reveals the card or hides the card and shows a toast. The error
 * listener dismisses the dialog and shows a toast. onInit must run before onEnter, because onEnter
 * and the apply methods use the views it creates.
 */
package com.alrovan.ui;

import org.json.JSONObject;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.HttpClient;
import app.ui.list.JsonUtils;
import app.util.text.StringValues;
import app.util.text.StringHelper;
public class 国内油价 extends BaseActivity {

    
    /**
     * Each price row is a LinearContainer holding a label TextComponent and a value TextComponent.
     * The footer fields make up the floating query button.
     */
    public TextComponent label98;
    public TextComponent value98;
    public LinearContainer row0;
    public TextComponent label0;
    public TextComponent value0;
    public LinearContainer rowTime;
    public TextComponent labelTime;
    public TextComponent valueTime;
    public LinearContainer footerLayout;
    public CardContainer footerButton;
    public LinearContainer footerContent;
    public LinearContainer footerIconBox;
    public ImageDisplayView footerIcon;
    public TextComponent footerLabel;
    public AbsoluteContainer rootLayout;
    public LinearContainer contentLayout;
    public LinearContainer headerRow;
    public LinearContainer iconContainer;
    public ImageDisplayView backButton;
    public LinearContainer titleContainer;
    public TextComponent titleText;
    public LinearContainer headerSpacer;
    public LinearContainer bodyLayout;
    public LinearContainer inputRow;
    public LinearContainer provinceInput;
    /**
     * The result card sits inside this scroll container, so the rows can still be reached when the
     * screen is short.
     */
    public ScrollContainer resultContainer;
    public LinearContainer resultInner;
    public CardContainer statusView;
    public LinearContainer priceList;
    public LinearContainer provinceRow;
    public TextComponent provinceLabel;
    public TextComponent provinceValue;
    public LinearContainer row92;
    public TextComponent label92;
    public TextComponent value92;
    public LinearContainer row95;
    public TextComponent label95;
    public TextComponent value95;
    public LinearContainer row98;

    @Override
    public void onInit() {

        // Layout

        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        contentLayout = new LinearContainer(this);
        headerRow = new LinearContainer(this);

        iconContainer = new LinearContainer(this);

        backButton = new ImageDisplayView(this);
        
        titleContainer = new LinearContainer(this);

        titleText = new TextComponent(this);

        headerSpacer = new LinearContainer(this);
        // bodyLayout holds the input row and the scrolling results, and takes all the space below
        // the header.
        bodyLayout = new LinearContainer(this);

        inputRow = new LinearContainer(this);

        provinceInput = new LinearContainer(this);
        
        resultContainer = new ScrollContainer(this);

        resultInner = new LinearContainer(this);

        statusView = new CardContainer(this);
        
        priceList = new LinearContainer(this);

        provinceRow = new LinearContainer(this);

        provinceLabel = new TextComponent(this);

        provinceValue = new TextComponent(this);

        row92 = new LinearContainer(this);

        label92 = new TextComponent(this);

        value92 = new TextComponent(this);

        row95 = new LinearContainer(this);

        label95 = new TextComponent(this);

        value95 = new TextComponent(this);

        row98 = new LinearContainer(this);

        label98 = new TextComponent(this);

        value98 = new TextComponent(this);

        row0 = new LinearContainer(this);

        label0 = new TextComponent(this);

        value0 = new TextComponent(this);

        rowTime = new LinearContainer(this);

        labelTime = new TextComponent(this);

        valueTime = new TextComponent(this);

        footerLayout = new LinearContainer(this);
        footerButton = new CardContainer(this);

        footerContent = new LinearContainer(this);

        footerIconBox = new LinearContainer(this);

        footerIcon = new ImageDisplayView(this);

        footerLabel = new TextComponent(this);

        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);

        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);

        rootLayout.setAbsoluteX(contentLayout, 0.0);
        rootLayout.setAbsoluteY(contentLayout, 0.0);

        contentLayout.setContentGravity(0);
        contentLayout.setVertical(true);
        contentLayout.addComponent(headerRow);
        headerRow.setWidth(-1);
        headerRow.setHeightDp(55);
        headerRow.setElevation(23);

        headerRow.addComponent(iconContainer);
        iconContainer.setWidthDp(55);
        iconContainer.setHeight(-1);
        iconContainer.setContentGravity(17);

        iconContainer.addComponent(backButton);
        backButton.setWidth(0);
        backButton.setWidthDp(23);
        backButton.setHeightDp(23);
        backButton.setImageResId(R.drawable.fuel_price_back);

        headerRow.addComponent(titleContainer);
        titleContainer.setWidth(-1);
        titleContainer.setHeight(-1);
        titleContainer.setContentGravity(16);
        headerRow.setChildWeight(titleContainer, 1.0);

        titleContainer.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("国内油价");
        titleText.setItalic(true);
        titleText.setTextSize2(18);

        headerRow.addComponent(headerSpacer);
        headerSpacer.setWidthDp(55);
        headerSpacer.setHeight(-1);

        contentLayout.addComponent(bodyLayout);
        bodyLayout.setWidth(-1);
        bodyLayout.setHeight(-1);
        // A weight of 1.0 gives bodyLayout everything below the 55 dp header.
        contentLayout.setChildWeight(bodyLayout, 1.0);
        bodyLayout.setVertical(true);

        bodyLayout.addComponent(inputRow);
        inputRow.setWidth(-1);
        inputRow.setHeightDp(100);
        inputRow.setVertical(true);

        inputRow.setContentGravity(17);
        inputRow.setHeight(-2);

        inputRow.addComponent(provinceInput);
        // The 10-unit left and right margins keep the hosted input view inset from the screen
        // edges.
        inputRow.setChildMarginRight(provinceInput, 10);
        inputRow.setChildMarginLeft(provinceInput, 10);
        provinceInput.setWidth(-1);
        provinceInput.setHeight(-2);
        
        provinceInput.setContentGravity(17);

        bodyLayout.addComponent(resultContainer);
        resultContainer.setWidth(-1);
        resultContainer.setHeight(-1);
        resultContainer.setVisible(true);

        resultContainer.addComponent(resultInner);
        resultInner.setWidth(-1);
        resultInner.setHeight(-1);

        resultInner.addComponent(statusView);
        statusView.setWidth(-1);
        statusView.setHeight(-2);
        statusView.setCornerRadius(30);

        resultInner.setChildMarginTop(statusView, 10);
        statusView.setCardElevation2(0);
        // The card starts hidden. The success listener shows it only when the reply's code is 1,
        // and hides it again for any other code.
        statusView.setVisible(false);

        statusView.addComponent(priceList);
        priceList.setWidth(-1);
        priceList.setHeight(-2);
        priceList.setVertical(true);

        priceList.addComponent(provinceRow);
        provinceRow.setWidth(-1);
        provinceRow.setHeightDp(45);

        provinceRow.setContentGravity(16);

        provinceRow.addComponent(provinceLabel);
        provinceRow.setChildMarginLeft(provinceLabel, 20);
        provinceLabel.setText2("省份：");
        provinceLabel.setItalic(true);
        provinceLabel.setTextSize2(16);

        provinceRow.addComponent(provinceValue);
        provinceValue.setWidth(-1);
        // The success listener overwrites this initial text with the reply's data.province value.
        provinceValue.setText2("四川");
        provinceValue.setTextSize2(16);
        provinceValue.setSingleLine2(true);
        provinceValue.setEllipsizeMode(2);
        provinceValue.setItalic(true);

        priceList.addComponent(row92);
        row92.setWidth(-1);
        row92.setHeightDp(45);

        row92.setContentGravity(16);

        row92.addComponent(label92);
        row92.setChildMarginLeft(label92, 20);
        label92.setText2("92汽油：");
        label92.setItalic(true);
        label92.setTextSize2(16);

        row92.addComponent(value92);
        value92.setWidth(-1);
        value92.setItalic(true);
        value92.setSingleLine2(true);
        // Each value view has a 20-unit right margin to mirror its label's 20-unit left margin.
        // Value text is size 15, one smaller than the labels' 16.
        row92.setChildMarginRight(value92, 20);
        value92.setTextSize2(15);

        priceList.addComponent(row95);
        row95.setWidth(-1);
        row95.setHeightDp(45);

        row95.setContentGravity(16);

        row95.addComponent(label95);
        row95.setChildMarginLeft(label95, 20);
        label95.setText2("95汽油：");
        label95.setItalic(true);
        label95.setTextSize2(16);

        row95.addComponent(value95);
        value95.setWidth(-1);
        value95.setItalic(true);
        value95.setSingleLine2(true);
        row95.setChildMarginRight(value95, 20);
        value95.setTextSize2(15);

        priceList.addComponent(row98);
        row98.setWidth(-1);
        row98.setHeightDp(45);

        row98.setContentGravity(16);

        row98.addComponent(label98);
        row98.setChildMarginLeft(label98, 20);
        label98.setText2("98汽油：");
        label98.setItalic(true);
        label98.setTextSize2(16);

        row98.addComponent(value98);
        value98.setWidth(-1);
        value98.setItalic(true);
        value98.setSingleLine2(true);
        row98.setChildMarginRight(value98, 20);
        value98.setTextSize2(15);

        priceList.addComponent(row0);
        row0.setWidth(-1);
        row0.setHeightDp(45);

        row0.setContentGravity(16);

        row0.addComponent(label0);
        row0.setChildMarginLeft(label0, 20);
        label0.setText2("0号柴油：");
        label0.setItalic(true);
        label0.setTextSize2(16);

        row0.addComponent(value0);
        value0.setWidth(-1);
        value0.setItalic(true);
        value0.setSingleLine2(true);
        row0.setChildMarginRight(value0, 20);
        value0.setTextSize2(15);

        priceList.addComponent(rowTime);
        rowTime.setWidth(-1);
        rowTime.setHeightDp(45);

        rowTime.setContentGravity(16);

        rowTime.addComponent(labelTime);
        rowTime.setChildMarginLeft(labelTime, 20);
        labelTime.setText2("更新日期：");
        labelTime.setItalic(true);
        labelTime.setTextSize2(16);

        rowTime.addComponent(valueTime);
        valueTime.setWidth(-1);
        valueTime.setItalic(true);
        valueTime.setSingleLine2(true);
        valueTime.setMarquee(true);
        rowTime.setChildMarginRight(valueTime, 20);
        valueTime.setTextSize2(15);

        // footerLayout is added after contentLayout, fills the root and is pinned at the same
        // origin, so it draws over the content. Its content gravity and the 55 bottom and 30 right
        // margins place the query button.
        rootLayout.addComponent(footerLayout);
        footerLayout.setWidth(-1);
        footerLayout.setHeight(-1);
        rootLayout.setAbsoluteX(footerLayout, 0.0);
        rootLayout.setAbsoluteY(footerLayout, 0.0);

        footerLayout.setContentGravity(8388693);
        footerLayout.setVisible(true);

        footerLayout.addComponent(footerButton);
        footerButton.setCornerRadius(30);
        footerButton.setWidthDp(-2);
        footerButton.setHeightDp(45);

        footerLayout.setChildMarginBottom(footerButton, 55);
        footerLayout.setChildMarginRight(footerButton, 30);
        footerButton.addComponent(footerContent);

        footerContent.setWidth(-2);
        footerContent.setHeight(-1);
        // The ripple is set on footerContent because that view, not footerButton, receives the
        // click listener in onEnter.
        footerContent.setForegroundRipple(true);

        footerContent.addComponent(footerIconBox);
        footerIconBox.setWidthDp(35);
        footerIconBox.setHeight(-1);
        footerIconBox.setContentGravity(17);

        footerIconBox.addComponent(footerIcon);
        footerIcon.setWidthDp(25);
        footerIcon.setHeightDp(25);
        footerIcon.setImageResId(R.drawable.fuel_price_query);

        footerContent.addComponent(footerLabel);
        footerLabel.setWidth(-2);
        footerLabel.setHeight(-1);
        footerLabel.setGravity2(17);
        footerLabel.setText2("一键查询");
        footerLabel.setPaddingRightDp(15);
        footerLabel.setPaddingLeftDp(5);
    }

    @Override
    public void onEnter() {

        // Status bar color and fullscreen mode come from SplashPage statics, and counter1 is also
        // the header background set by applyHeaderPadding.
        ActivityNavigator.setStatusBarColor(this, SplashPage.counter1);
        ActivityNavigator.setFullScreen(this, SplashPage.firstRunDone);
        ActivityNavigator.setStatusBarLightMode(this, false);
        ActivityNavigator.setScreenOrientation(this, 1);
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                国内油价.this.showReturnMessage();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                国内油价.this.closeScreen();
            }
        });
        backButton.setLongClickable(true);
        backButton.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                国内油价.this.showReturnMessage();
            }
        });
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                国内油价.this.closeScreen();
            }
        });

        // 创建省份输入框并修改提示文本
        
        final InputDialog inputDialog = new InputDialog(this);
        provinceInput.appendComponent(inputDialog.getRootLayout());
        inputDialog.onLayoutAdded();
        inputDialog.hintLabel.setText2("请输入省份");
        inputDialog.inputField.setHint2("请输入省份");
        footerContent.setClickable(true);
        // Each tap creates its own LoadingDialogView and HttpClient, so no request state carries
        // over from one tap to the next.
        footerContent.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                final LoadingDialogView loadingDialog = new LoadingDialogView(国内油价.this);

                final HttpClient httpClient = new HttpClient();
                // Input that is empty or null, or that StringHelper.notEqualsSafe does not report
                // as different from a single space, only produces a message, and no request is
                // sent.
                if (StringHelper.isEmptyOrNull(inputDialog.inputField.getText2()) || !StringHelper.notEqualsSafe(inputDialog.inputField.getText2(), " ")) {
                    ActivityNavigator.showMessage(国内油价.this, "请输入省份。", false);
                } else {
                    // The dialog is set not to close on outside touches, so it stays up until the
                    // success or error listener calls dismiss.
                    loadingDialog.setHasBlurBg(true);
                    loadingDialog.setLoadingStyle(true);
                    loadingDialog.setDismissOnTouchOutside(false);
                    loadingDialog.showLoading("加载中...");
                    // The request is started from a new Thread, and the province text is read from
                    // inputField at that moment.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            httpClient.requestAsync("http://fuel.example/api/youjia/youjia.php?province=" + inputDialog.inputField.getText2(), null, 6000, "UTF-8");
                            httpClient.setSuccessListener(new HttpClient.SuccessListener() {
                                @Override
                                public void dispatch(String data, byte[] bytes, String headers) {
                                    // A reply that is not JSON is treated like one without a code.
                                    final JSONObject json = data.trim().startsWith("{") ? JsonUtils.parse(data) : null;
                                    
                                    Object codeValue = json == null ? null : JsonUtils.get(json, "code");
                                    // The code must be an Integer. A reply with "code":"1" as a
                                    // string fails this check and is reported as a parse failure,
                                    // just like a missing code.
                                    if (!(codeValue instanceof Integer)) {
                                        loadingDialog.dismiss();
                                        ToastUtil.showToast(国内油价.this, "解析失败检查手机是否连接网络！！！");
                                        return;
                                    }
                                    int code = (Integer) codeValue;
                                    // msg is read before the branch but is only used in the toast
                                    // when the code is not 1.
                                    String msg = (String) JsonUtils.get(json, "msg");
                                    // Only a code of 1 counts as success. A reply such as
                                    // {"code":0,"msg":"..."} hides the card and shows its msg as a
                                    // toast.
                                    if (code != 1) {
                                        statusView.setVisible(false);
                                        loadingDialog.dismiss();
                                        ToastUtil.showToast(国内油价.this, msg);
                                    } else {
                                        statusView.setVisible(true);
                                        loadingDialog.dismiss();
                                        // The four prices are read from the nested data object and
                                        // each one gets the 元/L suffix. For example, a t92 value
                                        // that renders as 7.5 is shown as 7.5元/L.
                                        final JSONObject data2 = (JSONObject) JsonUtils.get(json, "data");
                                        provinceValue.setText2(StringValues.toStringOf(JsonUtils.get(data2, "province")));
                                        value92.setText2(StringValues.toStringOf(JsonUtils.get(data2, "t92")) + "元/L");
                                        value95.setText2(StringValues.toStringOf(JsonUtils.get(data2, "t95")) + "元/L");
                                        value98.setText2(StringValues.toStringOf(JsonUtils.get(data2, "t98")) + "元/L");
                                        value0.setText2(StringValues.toStringOf(JsonUtils.get(data2, "t0")) + "元/L");
                                        // Unlike the prices, time is read from the top-level
                                        // object, not from data.
                                        valueTime.setText2(StringValues.toStringOf(JsonUtils.get(json, "time")));
                                    }
                                }
                            });
                            // On a network failure the loading dialog is dismissed and a toast is
                            // shown.
                            httpClient.setErrorListener(new HttpClient.ErrorListener() {
                                @Override
                                public void dispatch() {
                                    loadingDialog.dismiss();
                                    ToastUtil.showToast(国内油价.this, "解析失败检查手机是否连接网络！！！");
                                }
                            });
                        }
                    }).start();
                }
            }
        });

        // The five colors come from separate SplashPage statics, and counter1 is shared with the
        // status bar set above.
        applyInputPadding(SplashPage.counter3);
        applyBodyPadding(SplashPage.counter4);  //设置背景
        applyPriceTextSize(SplashPage.counter5);  //设置文字颜色
        applyHeaderPadding(SplashPage.counter1);   //设置标题栏背景
        applyTitleStyle(SplashPage.counter2);
        // Grayscale is applied last, to the whole root view, and only when
        // ThemeHelper.isFestivalDay() returns true. By then every color setter above has already
        // run.
        if (ThemeHelper.isFestivalDay()) { GrayscaleHelper.applyGrayscale(getRootView()); }

    }
    
    
    // 应用 输入区与价格列表的背景色
    public final void applyInputPadding(int countce) {
        

        // The parameter is used as a background color. inputRow and priceList share it, so the
        // input strip and the card rows match.
        inputRow.setBackgroundColor4(countce);
        priceList.setBackgroundColor4(countce);
        
    }
    

    // 应用 内容区背景色
    public final void applyBodyPadding(int threha) {

        // The parameter is used as the background color of contentLayout, the column under both
        // the header and the body.
        contentLayout.setBackgroundColor4(threha);
        
    }
    

    // 应用 价格信息文字颜色
    public final void applyPriceTextSize(int textSize) {


        // The parameter is used as a text color despite its name. It is applied to all twelve
        // label and value views of the result card.
        provinceLabel.setTextColor2(textSize);
        
        provinceValue.setTextColor2(textSize);
        
        label92.setTextColor2(textSize);
        
        label95.setTextColor2(textSize);
        
        label98.setTextColor2(textSize);
        
        label0.setTextColor2(textSize);
        
        labelTime.setTextColor2(textSize);
        
        value92.setTextColor2(textSize);
        
        value95.setTextColor2(textSize);
        
        value98.setTextColor2(textSize);
        
        value0.setTextColor2(textSize);
        
        valueTime.setTextColor2(textSize);
        
        
    }
    

    // 应用 标题栏与查询按钮的背景色
    public final void applyHeaderPadding(int dp) {

        headerRow.setBackgroundColor4(dp);
        
        // footerContent shares the header's background, so the floating query button matches the
        // header bar.
        footerContent.setBackgroundColor4(dp);
        
    }
    

    // 应用 标题与查询按钮的文字及图标颜色
    public final void applyTitleStyle(int color) {


        // One value tints both icons (back and query) and colors both the title and the button
        // label. The drawables are the images that onInit set.
        ImageLoader.tintDrawable(backButton.getImageDrawable(), color);
        

        titleText.setTextColor2(color);
        

        footerLabel.setTextColor2(color);
        

        ImageLoader.tintDrawable(footerIcon.getImageDrawable(), color);
        
        
    }
    

    private void showReturnMessage() {
                // 显示返回按钮提示消息
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }
    
    
    private void closeScreen() {
                // 关闭当前屏幕，返回上一个界面
        finish();
    }

    
}
