/*
 * Builds a screen for making a single-color image. It has a collapsing header with back and help
 * controls, a preview card, a color picker row, three sliders for corner radius, height and width,
 * and a save button. onInit creates and nests every view and sets the slider ranges. onEnter needs
 * those fields to exist: it wires the listeners, creates the save directory, and copies the slider
 * values and the shared SplashPage colors onto the preview. After that, the sliders and the color
 * dialog edit canvasView directly, selectedColor carries the chosen color between dialog openings,
 * and saveImage snapshots canvasView at its current size into a PNG in that directory.
 */
package com.alrovan.ui;

import android.graphics.Bitmap;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.BitmapSaver;
import app.ui.list.ImageFormats;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.ColorUtils;
import app.ui.list.FileUtils;
import app.ui.list.DateUtils;
import app.util.base.FileStreamUtils;
import app.navigation.pager.NestedScrollWrapper;
import app.navigation.pager.CoordinatorWrapper;
import app.navigation.pager.AppBarComponent;
import app.navigation.pager.CollapsingToolbarComponent;
import app.navigation.pager.ToolbarView;
import app.navigation.pager.BottomDialogWrapper;
/**
 * 纯色图片制作页面。
 * 用户可以通过滑块设置圆角、宽度和高度，并通过颜色选择器修改背景色，然后保存为PNG图片。
 */
public class SolidColorImageActivity extends BaseActivity {

    // 根布局和页面结构相关字段
    public CoordinatorWrapper rootLayout;
    /**
     * App bar whose offset callback drives onThemeToggled; contentPanel is attached to it as the
     * scrolling view in onEnter.
     */
    public AppBarComponent mainPanel;
    public CollapsingToolbarComponent previewArea;
    public ToolbarView titleLabel;
    public LinearContainer previewFrame;
    public LinearContainer backButton;
    public ImageDisplayView backIcon;
    public LinearContainer previewSpacer;
    public LinearContainer themeButton;
    public ImageDisplayView themeIcon;
    public LinearContainer helpButton;
    public ImageDisplayView helpIcon;

    // 中间内容区域相关字段
    public NestedScrollWrapper contentPanel;
    public LinearContainer canvasHolder;

    // 图片卡片及控制区域相关字段
    public LinearContainer imageCard;
    /**
     * The preview and the image itself. The sliders set its radius and size, the color dialog sets
     * its background, and saveImage snapshots it at whatever width and height it reports.
     */
    public CardContainer canvasView;

    // 颜色选择区域相关字段
    public LinearContainer colorPickerRow;
    public LinearContainer colorSwatchFrame;
    public CardContainer colorHueView;
    public LinearContainer colorButton;
    public CardContainer colorPreviewView;
    public TextComponent colorLabel;
    public LinearContainer colorSpacer;

    // 圆角控制相关字段
    public LinearContainer cornerRow;
    public CardContainer cornerIndicator;
    public LinearContainer cornerControls;
    public TextComponent cornerLabel;
    /**
     * Range 0 to 360, starting at 0; its value is passed straight to canvasView.setCornerRadius.
     */
    public RubberSeekBarView cornerSeekBar;

    // 高度控制相关字段
    public LinearContainer heightRow;
    public CardContainer heightIndicator;
    public LinearContainer heightControls;
    public TextComponent heightLabel;
    /**
     * Range 40 to 2000, starting at 512; the width slider below uses the same range and start.
     */
    public RubberSeekBarView heightSeekBar;

    // 宽度控制相关字段
    public LinearContainer widthRow;
    public CardContainer widthIndicator;
    public LinearContainer widthControls;
    public TextComponent widthLabel;
    public RubberSeekBarView widthSeekBar;

    // 底部区域相关字段
    public LinearContainer bottomSpacer;
    public LinearContainer footerSpacer;
    public LinearContainer bottomBar;
    public CardContainer saveFrame;
    public LinearContainer saveButton;
    public LinearContainer saveIconFrame;
    public ImageDisplayView saveIcon;
    public TextComponent saveLabel;

    // 选中的颜色
    public int selectedColor = 0;

    /**
     * Only creates, nests and styles views. No listener is attached here, so the setCurrentValue2
     * calls below cannot reach canvasView through the slider callbacks; onEnter copies the values
     * across itself. Every field onEnter and the handlers use is assigned here, so this must run
     * first.
     */
    @Override
    public void onInit() {
        // 创建主内容布局
        rootLayout = new CoordinatorWrapper(this);
        // The root is installed first. Each child is then added to its parent just before it is
        // configured, which gives rootLayout three children in order: mainPanel, contentPanel,
        // bottomBar.
        setLayout(rootLayout);

        // 初始化所有视图组件
        mainPanel = new AppBarComponent(this);
        previewArea = new CollapsingToolbarComponent(this);
        titleLabel = new ToolbarView(this);
        previewFrame = new LinearContainer(this);
        backButton = new LinearContainer(this);
        backIcon = new ImageDisplayView(this);
        previewSpacer = new LinearContainer(this);
        themeButton = new LinearContainer(this);
        themeIcon = new ImageDisplayView(this);
        helpButton = new LinearContainer(this);
        helpIcon = new ImageDisplayView(this);

        contentPanel = new NestedScrollWrapper(this);
        canvasHolder = new LinearContainer(this);

        imageCard = new LinearContainer(this);
        canvasView = new CardContainer(this);

        colorPickerRow = new LinearContainer(this);
        colorSwatchFrame = new LinearContainer(this);
        colorHueView = new CardContainer(this);
        colorButton = new LinearContainer(this);
        colorPreviewView = new CardContainer(this);
        colorLabel = new TextComponent(this);

        colorSpacer = new LinearContainer(this);

        cornerRow = new LinearContainer(this);
        cornerIndicator = new CardContainer(this);
        cornerControls = new LinearContainer(this);
        cornerLabel = new TextComponent(this);
        cornerSeekBar = new RubberSeekBarView(this);

        heightRow = new LinearContainer(this);
        heightIndicator = new CardContainer(this);
        heightControls = new LinearContainer(this);
        heightLabel = new TextComponent(this);
        heightSeekBar = new RubberSeekBarView(this);

        widthRow = new LinearContainer(this);
        widthIndicator = new CardContainer(this);
        widthControls = new LinearContainer(this);
        widthLabel = new TextComponent(this);
        widthSeekBar = new RubberSeekBarView(this);

        bottomSpacer = new LinearContainer(this);
        footerSpacer = new LinearContainer(this);
        bottomBar = new LinearContainer(this);
        saveFrame = new CardContainer(this);
        saveButton = new LinearContainer(this);
        saveIconFrame = new LinearContainer(this);
        saveIcon = new ImageDisplayView(this);
        saveLabel = new TextComponent(this);

        // 配置根布局
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setBackgroundColor((int)0xFFFFFFFF);
        rootLayout.addComponent(mainPanel);
        
        // 配置主面板
        mainPanel.setWidth(-1);
        mainPanel.setHeight(-2);
        rootLayout.setChildFitsSystemWindows(mainPanel, true);
        mainPanel.addComponent(previewArea);
        
        // 配置可折叠的预览区域
        previewArea.setWidth(-1);
        previewArea.setHeight(680);
        mainPanel.setScrollFlagScroll(previewArea, true);
        mainPanel.setEnterAlwaysCollapsed(previewArea, true);
        mainPanel.setSnap(previewArea, true);
        previewArea.setHeightDp(200);
        previewArea.setBackgroundColor((int)0xFFFFFFFF);
        previewArea.addComponent(titleLabel);
        
        // 配置标题栏
        titleLabel.setTitle2("l");
        titleLabel.setWidth(-1);
        titleLabel.setHeightDp(55);
        previewArea.setCollapseModePin(titleLabel, true);
        previewArea.addComponent(previewFrame);
        
        // 配置预览框区域
        previewFrame.setWidth(-1);
        previewFrame.setHeightDp(55);
        previewArea.setFitsSystemWindows2(previewFrame, false);
        previewArea.setCollapseModePin(previewFrame, true);
        previewFrame.addComponent(backButton);
        
        // 配置返回按钮
        backButton.setWidthDp(55);
        backButton.setHeightDp(55);
        backButton.setContentGravity(17);
        backButton.addComponent(backIcon);
        
        // 配置返回图标
        backIcon.setWidthDp(25);
        backIcon.setHeightDp(25);
        backIcon.setImageResId(R.drawable.back_icon);
        previewFrame.addComponent(previewSpacer);
        
        // 配置预览区间隔占位符
        previewSpacer.setWidth(-1);
        previewSpacer.setHeight(-1);
        previewFrame.setChildWeight(previewSpacer, 1.0);
        previewSpacer.setContentGravity(16);
        previewFrame.addComponent(themeButton);
        
        // 配置主题按钮
        themeButton.setWidthDp(55);
        themeButton.setHeightDp(55);
        themeButton.setContentGravity(17);
        // The theme button starts hidden, yet applyIconTint and onThemeToggled still tint
        // themeIcon.
        themeButton.setVisible(false);
        themeButton.addComponent(themeIcon);
        
        // 配置主题图标
        themeIcon.setWidthDp(25);
        themeIcon.setHeightDp(25);
        themeIcon.setImageResId(R.drawable.theme_icon);
        previewFrame.addComponent(helpButton);
        
        // 配置帮助按钮
        helpButton.setWidthDp(55);
        helpButton.setHeightDp(55);
        helpButton.setContentGravity(17);
        // No listener is put on helpButton itself. onEnter attaches the help click to helpIcon, so
        // only the 25dp icon inside this 55dp box responds.
        helpButton.addComponent(helpIcon);
        
        // 配置帮助图标
        helpIcon.setWidthDp(25);
        helpIcon.setHeightDp(25);
        helpIcon.setImageResId(R.drawable.help_icon);
        rootLayout.addComponent(contentPanel);
        
        // 配置内容面板
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        contentPanel.setFillViewport2(true);
        contentPanel.addComponent(canvasHolder);
        
        // 配置画布容器
        canvasHolder.setWidth(-1);
        canvasHolder.setHeight(-1);
        canvasHolder.setVertical(true);
        canvasHolder.addComponent(imageCard);
        
        // 配置图片卡片
        imageCard.setWidth(-1);
        // The card keeps a fixed 600dp height with 20dp padding, while canvasView inside it is
        // resized by the sliders.
        imageCard.setHeightDp(600);
        imageCard.setContentGravity(17);
        imageCard.setPaddingDp(20);
        imageCard.addComponent(canvasView);
        
        // 配置画布
        canvasView.setWidth(-1);
        // These sizes are replaced in onEnter by the height and width slider values, 512 each at
        // start.
        canvasView.setHeight(-1);
        canvasView.setCardElevation2(0);
        imageCard.setChildElevation(canvasView, 0);
        canvasHolder.addComponent(colorPickerRow);
        
        // 配置颜色选择行
        colorPickerRow.setWidth(-1);
        colorPickerRow.setHeightDp(60);
        colorPickerRow.addComponent(colorSwatchFrame);
        
        // 配置颜色样式框架
        colorSwatchFrame.setWidth(-1);
        colorSwatchFrame.setHeight(-1);
        colorSwatchFrame.setContentGravity(16);
        // Together with the spacer's weight on the same row, the swatch frame and spacer each
        // carry weight 1.0.
        colorPickerRow.setChildWeight(colorSwatchFrame, 1.0);
        colorSwatchFrame.addComponent(colorHueView);
        
        // 配置颜色按钮外层圆角卡片
        colorHueView.setWidth(-2);
        colorHueView.setHeight(-2);
        colorSwatchFrame.setChildMarginBottom(colorHueView, 20);
        colorHueView.setCornerRadius(360);
        colorHueView.setCardElevation2(0);
        colorHueView.addComponent(colorButton);
        
        // 配置颜色按钮
        colorButton.setWidth(-1);
        colorButton.setHeight(-1);
        colorButton.setContentGravity(16);
        colorButton.setForegroundRipple(true);
        colorButton.addComponent(colorPreviewView);
        
        // 配置颜色预览区域
        colorPreviewView.setWidthDp(25);
        colorPreviewView.setHeightDp(25);
        colorPreviewView.setCornerRadius(360);
        colorButton.setChildMarginBottom(colorPreviewView, 5);
        // This starting color does not last: applyCanvasStyle in onEnter repaints colorPreviewView
        // with counter1.
        colorPreviewView.setBackgroundColor(-2217944);
        colorPreviewView.setCardElevation2(0);
        colorButton.addComponent(colorLabel);
        
        // 配置颜色标签
        colorLabel.setText2("\u56fe\u7247\u989c\u8272");
        colorLabel.setItalic(true);
        colorButton.setChildMarginLeft(colorLabel, 15);
        colorButton.setChildMarginTop(colorLabel, 7);
        colorButton.setChildMarginRight(colorLabel, 7);
        colorButton.setChildMarginBottom(colorLabel, 7);
        colorPickerRow.addComponent(colorSpacer);
        
        // 配置颜色行右侧占位
        colorSpacer.setWidth(-1);
        colorSpacer.setHeight(-1);
        colorSpacer.setContentGravity(8388629);
        colorPickerRow.setChildWeight(colorSpacer, 1.0);
        canvasHolder.addComponent(cornerRow);
        
        // 配置圆角调节行
        cornerRow.setWidth(-1);
        cornerRow.setHeightDp(60);
        cornerRow.setContentGravity(17);
        cornerRow.addComponent(cornerIndicator);
        
        // 配置圆角滑块卡片
        cornerIndicator.setWidth(-1);
        cornerIndicator.setHeightDp(55);
        cornerIndicator.setCornerRadius(25);
        cornerIndicator.setCardElevation2(0);
        cornerRow.setChildMarginBottom(cornerIndicator, 20);
        cornerRow.setChildMarginLeft(cornerIndicator, 20);
        cornerIndicator.addComponent(cornerControls);
        
        // 配置圆角控制布局
        cornerControls.setWidth(-1);
        cornerControls.setHeight(-1);
        cornerControls.setContentGravity(16);
        cornerControls.addComponent(cornerLabel);
        cornerControls.setChildMarginBottom(cornerLabel, 10);
        
        // 配置圆角标签
        cornerLabel.setText2("\u56fe\u7247\u5706\u89d2");
        cornerControls.addComponent(cornerSeekBar);
        
        // 配置圆角滑块
        cornerSeekBar.setMin2(0);
        cornerSeekBar.setMax2(360);
        cornerSeekBar.setWidth(-1);
        cornerSeekBar.setHeight(-1);
        cornerControls.setChildMarginLeft(cornerSeekBar, 10);
        cornerControls.setChildMarginBottom(cornerSeekBar, 10);
        cornerSeekBar.setCurrentValue2(0);
        canvasHolder.addComponent(heightRow);
        
        // 配置高度调节行
        heightRow.setWidth(-1);
        heightRow.setHeightDp(60);
        heightRow.setContentGravity(17);
        heightRow.addComponent(heightIndicator);
        
        // 配置高度滑块卡片
        heightIndicator.setWidth(-1);
        heightIndicator.setHeightDp(55);
        heightIndicator.setCornerRadius(25);
        heightIndicator.setCardElevation2(0);
        heightRow.setChildMarginBottom(heightIndicator, 20);
        heightRow.setChildMarginLeft(heightIndicator, 20);
        heightIndicator.addComponent(heightControls);
        
        // 配置高度控制布局
        heightControls.setWidth(-1);
        heightControls.setHeight(-1);
        heightControls.setContentGravity(16);
        heightControls.addComponent(heightLabel);
        heightControls.setChildMarginBottom(heightLabel, 10);
        
        // 配置高度标签
        heightLabel.setText2("\u56fe\u7247\u9ad8\u5ea6");
        heightControls.addComponent(heightSeekBar);
        
        // 配置高度滑块
        heightSeekBar.setMin2(40);
        heightSeekBar.setMax2(2000);
        heightSeekBar.setWidth(-1);
        heightSeekBar.setHeight(-1);
        heightControls.setChildMarginBottom(heightSeekBar, 10);
        heightControls.setChildMarginLeft(heightSeekBar, 10);
        heightSeekBar.setCurrentValue2(512);
        canvasHolder.addComponent(widthRow);
        
        // 配置宽度调节行
        widthRow.setWidth(-1);
        widthRow.setHeightDp(60);
        widthRow.setContentGravity(17);
        widthRow.addComponent(widthIndicator);
        
        // 配置宽度滑块卡片
        widthIndicator.setWidth(-1);
        widthIndicator.setHeightDp(55);
        widthIndicator.setCornerRadius(25);
        widthIndicator.setCardElevation2(0);
        widthRow.setChildMarginBottom(widthIndicator, 20);
        widthRow.setChildMarginLeft(widthIndicator, 20);
        widthIndicator.addComponent(widthControls);
        
        // 配置宽度控制布局
        widthControls.setWidth(-1);
        widthControls.setHeight(-1);
        widthControls.setContentGravity(16);
        widthControls.addComponent(widthLabel);
        widthControls.setChildMarginBottom(widthLabel, 10);
        
        // 配置宽度标签
        widthLabel.setText2("\u56fe\u7247\u5bbd\u5ea6");
        widthLabel.setItalic(false);
        widthControls.addComponent(widthSeekBar);
        
        // 配置宽度滑块
        widthSeekBar.setMin2(40);
        widthSeekBar.setMax2(2000);
        widthSeekBar.setWidth(-1);
        widthSeekBar.setHeight(-1);
        widthControls.setChildMarginBottom(widthSeekBar, 10);
        widthControls.setChildMarginLeft(widthSeekBar, 10);
        widthSeekBar.setCurrentValue2(512);
        canvasHolder.addComponent(bottomSpacer);
        
        // 配置底部间隔占位符
        bottomSpacer.setWidth(-1);
        bottomSpacer.setHeightDp(60);
        bottomSpacer.setContentGravity(17);
        canvasHolder.addComponent(footerSpacer);
        
        // 配置底部占位符
        footerSpacer.setWidth(-1);
        footerSpacer.setHeightDp(60);
        footerSpacer.setContentGravity(17);
        // The bottom bar is added to the root after contentPanel and holds only the save frame.
        rootLayout.addComponent(bottomBar);
        
        // 配置底部工具栏
        bottomBar.setWidth(-1);
        bottomBar.setHeight(-1);
        bottomBar.setContentGravity(8388693);
        bottomBar.setVisible(true);
        bottomBar.addComponent(saveFrame);
        
        // 配置保存按钮框架
        saveFrame.setCornerRadius(30);
        saveFrame.setWidthDp(-2);
        saveFrame.setHeightDp(45);
        bottomBar.setChildMarginRight(saveFrame, 55);
        bottomBar.setChildMarginLeft(saveFrame, 30);
        bottomBar.setChildGravity(saveFrame, 8388693);
        saveFrame.addComponent(saveButton);
        
        // 配置保存按钮
        saveButton.setWidth(-2);
        saveButton.setHeight(-1);
        // Both the ripple and, in onEnter, the click listener sit on saveButton, not on the
        // surrounding saveFrame card.
        saveButton.setForegroundRipple(true);
        saveButton.addComponent(saveIconFrame);
        
        // 配置保存图标框架
        saveIconFrame.setWidthDp(35);
        saveIconFrame.setHeight(-1);
        saveIconFrame.setContentGravity(17);
        saveIconFrame.addComponent(saveIcon);
        
        // 配置保存图标
        saveIcon.setWidthDp(25);
        saveIcon.setHeightDp(25);
        saveIcon.setImageResId(R.drawable.save_icon);
        saveButton.addComponent(saveLabel);
        
        // 配置保存标签
        saveLabel.setWidth(-2);
        saveLabel.setHeight(-1);
        saveLabel.setGravity2(17);
        saveLabel.setText2("\u4fdd\u5b58\u56fe\u7247");
        saveLabel.setPaddingRightDp(15);
        saveLabel.setPaddingLeftDp(5);
    }

    /**
     * Each control gets its handler first, then the status bar and header are set up, then the
     * directory is checked. The initial values come last. The slider handlers ignore changes that
     * are not from the user, so the explicit canvasView setters at the end are what bring the
     * preview in line with the sliders.
     */
    @Override
    public void onEnter() {
        // 设置保存按钮点击事件
        saveButton.setClickable(true);
        // Each tap runs saveImage once, which writes a new file named by the current stamp.
        saveButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                saveImage();
            }
        });

        // 设置颜色按钮点击事件
        colorButton.setClickable(true);
        colorButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                pickColor();
            }
        });

        // 设置滑块值变化回调
        // 圆角滑块回调
        cornerSeekBar.setValueChangedCallback(new RubberSeekBarView.SeekBarValueChangedCallback() {
            @Override
            public void dispatch(int value, boolean fromUser) {
                onCornerChanged(value, fromUser);
            }
        });

        // 高度滑块回调
        heightSeekBar.setValueChangedCallback(new RubberSeekBarView.SeekBarValueChangedCallback() {
            @Override
            public void dispatch(int value, boolean fromUser) {
                onHeightChanged(value, fromUser);
            }
        });

        // 宽度滑块回调
        widthSeekBar.setValueChangedCallback(new RubberSeekBarView.SeekBarValueChangedCallback() {
            @Override
            public void dispatch(int value, boolean fromUser) {
                onWidthChanged(value, fromUser);
            }
        });

        // 设置返回按钮点击事件
        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                goBack();
            }
        });

        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });

        // 设置偏移变化回调
        mainPanel.setOffsetChangedDispatch(new AppBarComponent.OffsetChangedDispatch() {
            @Override
            public void dispatch(int state, int verticalOffset) {
                onThemeToggled(state, verticalOffset);
            }
        });

        // 设置帮助图标点击事件
        helpIcon.setClickable(true);
        helpIcon.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showHelp();
            }
        });

        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                goBack();
            }
        });

        backButton.setClickable(true);
        backButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                closeActivity();
            }
        });

        // 设置状态栏和内容填充
        ActivityNavigator.setLightStatusBar(SolidColorImageActivity.this, true);
        rootLayout.setStatusBarTransparent();
        rootLayout.setContentFitsSystemWindows(true);
        previewArea.setToolbarTitle("\u7eaf\u8272\u56fe\u5236\u4f5c");
        titleLabel.setTitleMarginStart2(140);
        // Links contentPanel to mainPanel as its scrolling view. This is what ties the content's
        // scrolling to the collapsing header and its offset callback.
        mainPanel.attachScrollingBehavior(contentPanel);
        
        // 检查纯色图目录是否存在，如果不存在则创建
        String save_dir = SplashPage.toolboxDir + "/\u7eaf\u8272\u56fe/";
        if (!FileUtils.exists(save_dir)) {
            FileUtils.createDirectory(save_dir);
        }
        
        // 初始化默认值
        selectedColor = SplashPage.counter1;
        // The slider callbacks skip non-user changes, so without these three lines canvasView
        // would keep the sizes from onInit until the first drag.
        canvasView.setCornerRadius(cornerSeekBar.getCurrentValue2());
        canvasView.setHeight(heightSeekBar.getCurrentValue2());
        canvasView.setWidth(widthSeekBar.getCurrentValue2());
        canvasView.setBackgroundColor(selectedColor);
        // Shared palette from SplashPage. counter3 is the background, counter4 the control rows,
        // counter5 the labels, counter6 the icons, counter1 the accent and canvas, and counter2
        // the collapsed title and save button content.
        applyBackground(SplashPage.counter3);
        applyControlColor(SplashPage.counter4);
        applyLabelColor(SplashPage.counter5);
        // The icons start on counter6. The first offset callback with state 0 or 1 retints them
        // with counter2 or counter5.
        applyIconTint(SplashPage.counter6);
        applyCanvasStyle(SplashPage.counter1);
        applyTextColor(SplashPage.counter2);
    }

    /**
     * 保存当前纯色图片到指定目录
     */
    private void saveImage() {
        // The bitmap takes canvasView's current width and height, so the slider values set the
        // output size.
        Bitmap bitmap = ViewSnapshot.captureView(canvasView, canvasView.getWidth(), canvasView.getHeight());
        String save_dir = SplashPage.toolboxDir + "/\u7eaf\u8272\u56fe/";
        // The name is IMG_ plus DateUtils.currentStamp plus .png, placed in the same folder
        // onEnter creates.
        String img_path = save_dir + "IMG_" + DateUtils.currentStamp() + ".png";
        // The boolean result alone picks the toast. The output stream is opened inline for the PNG
        // write.
        boolean result = BitmapSaver.saveBitmap(
                bitmap,
                ImageFormats.PNG,
                1,
                
        FileStreamUtils.openForWrite(img_path)
        );
        if (result) {
            // The success message appends save_dir, so the user sees the folder path.
            ToastUtil.showToast(this, "\u4fdd\u5b58\u6210\u529f\uff0c\u6211\u56fe\u7247\u653e\u5728\uff1a" + save_dir + "\u8fd9\u4e2a\u6587\u4ef6\u5939\u91cc\u9762");
        } else {
            ToastUtil.showToast(this, "\u4fdd\u5b58\u5931\u8d25\uff01\uff01\uff01\u8bf7\u91cd\u8bd5\uff01\uff01");
        }
    }

    /**
     * 打开颜色选择器对话框
     */
    private void pickColor() {
        // 创建底部弹窗
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        ConfirmDialogView colorView = new ConfirmDialogView(this);
        dialog.setCustomView2(colorView);
        
        // 设置背景和文字颜色
        RoundedBackgrounds.setStrokeBackground(colorView.cancelWrap, 3, SplashPage.counter4, 25.0);
        RoundedBackgrounds.setStrokeBackground(colorView.confirmWrap, 3, SplashPage.counter4, 25.0);
        colorView.cancelButton.setTextColor2(SplashPage.counter5);
        colorView.confirmButton.setTextColor2(SplashPage.counter5);
        // Seeding with selectedColor makes a reopened picker show the last confirmed color, or
        // counter1 on the first open.
        colorView.contentView.setSelectedColor(selectedColor);
        // The dialog takes its color as a hex string. counter3 is the same value applyBackground
        // uses for the page.
        dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.counter3, true, true));
        // Because cancelling is turned off, the cancel and confirm handlers below are the ways
        // this code closes the dialog.
        dialog.setCancelable2(false);
        dialog.show5();
        
        // 取消按钮点击事件
        colorView.cancelWrap.setClickable(true);
        colorView.cancelWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                dialog.dismiss2();
            }
        });
        
        // 确认按钮点击事件
        colorView.confirmWrap.setClickable(true);
        colorView.confirmWrap.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                // 保存选中的颜色并更新预览和画布背景
                selectedColor = colorView.contentView.getSelectedColor();
                colorPreviewView.setBackgroundColor(colorView.contentView.getSelectedColor());
                canvasView.setBackgroundColor(colorView.contentView.getSelectedColor());
                dialog.dismiss2();
            }
        });
    }

    /**
     * 圆角值变化时回调
     */
    private void onCornerChanged(int value, boolean fromUser) {
        // Programmatic moves such as setCurrentValue2 report fromUser false and are ignored here;
        // onEnter applies the starting value itself.
        if (fromUser) {
            // The value is used as the radius unchanged. Example: a drag to 360 calls
            // setCornerRadius(360).
            canvasView.setCornerRadius(value);
        }
    }

    /**
     * 高度值变化时回调
     */
    private void onHeightChanged(int value, boolean fromUser) {
        if (fromUser) {
            // Values arrive within 40 to 2000 and are passed unchanged, so the next saved image
            // uses this height.
            canvasView.setHeight(value);
        }
    }

    /**
     * 宽度值变化时回调
     */
    private void onWidthChanged(int value, boolean fromUser) {
        if (fromUser) {
            // Same as height: the value, 40 to 2000, goes straight to canvasView and sets the
            // saved image's width.
            canvasView.setWidth(value);
        }
    }

    /**
     * 应用背景色到各个区域
     */
    public final void applyBackground(int color) {
        // Called with counter3 in onEnter. These three views are the page surfaces behind the
        // header and content.
        rootLayout.setBackgroundColor(color);
        previewArea.setBackgroundColor(color);
        canvasHolder.setBackgroundColor(color);
    }

    /**
     * 应用控制区域背景色
     */
    public final void applyControlColor(int color) {
        // Called with counter4, which is also the stroke color pickColor gives the dialog buttons.
        colorButton.setBackgroundColor(color);
        cornerControls.setBackgroundColor(color);
        heightControls.setBackgroundColor(color);
        widthControls.setBackgroundColor(color);
    }

    /**
     * 应用文字颜色
     */
    public final void applyTextColor(int color) {
        // counter2 is used here for the collapsed title, the save icon and the save label.
        // onThemeToggled gives the header icons the same counter2 when state is 0.
        previewArea.setCollapsedTitleColor(ColorUtils.toHexString(color, true, true));
        ImageLoader.tintDrawable(saveIcon.getImageDrawable(), color);
        saveLabel.setTextColor2(color);
    }

    /**
     * 应用画布样式相关颜色
     */
    public final void applyCanvasStyle(int color) {
        // The header scrims need string colors, hence the conversion. canvasView and the swatch
        // are painted too, matching selectedColor's starting value.
        previewArea.setStatusBarScrimColor2(ColorUtils.toHexString(color, true, true));
        previewArea.setContentScrimColor2(ColorUtils.toHexString(color, true, true));
        saveButton.setBackgroundColor(color);
        colorPreviewView.setBackgroundColor(color);
        canvasView.setBackgroundColor(color);
        // Each slider gets the same value for its highlight and normal track colors.
        cornerSeekBar.setHighlightTrackColor2(color);
        cornerSeekBar.setNormalTrackColor2(color);
        heightSeekBar.setHighlightTrackColor2(color);
        heightSeekBar.setNormalTrackColor2(color);
        widthSeekBar.setHighlightTrackColor2(color);
        widthSeekBar.setNormalTrackColor2(color);
    }

    /**
     * 应用标签文字颜色
     */
    public final void applyLabelColor(int color) {
        // counter5 colors the expanded title and all four labels. onThemeToggled tints the header
        // icons counter5 when state is 1.
        previewArea.setExpandedTitleColor2(ColorUtils.toHexString(color, true, true));
        colorLabel.setTextColor2(color);
        cornerLabel.setTextColor2(color);
        heightLabel.setTextColor2(color);
        widthLabel.setTextColor2(color);
    }

    /**
     * 应用图标颜色
     */
    public final void applyIconTint(int color) {
        // The tint targets whatever drawable each icon holds now; onThemeToggled later tints these
        // same three drawables.
        ImageLoader.tintDrawable(backIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(helpIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(themeIcon.getImageDrawable(), color);
    }

    /**
     * 返回上一页
     */
    private void goBack() {
        // Ends this activity with finish, the same as closeActivity.
        finish();
    }

    /**
     * 根据滚动位置切换主题
     */
    private void onThemeToggled(int state, int verticalOffset) {
        // State 0 means the app bar is fully collapsed, and the icons take counter2 with dark
        // status bar icons turned off; state 1, fully expanded, restores counter5 and light status
        // bar mode. State 2, partly collapsed, changes nothing.
        if (state == 0) {
            // counter2 is the color applyTextColor gives the collapsed title, so the icons match
            // the collapsed bar.
            ImageLoader.tintDrawable(backIcon.getImageDrawable(), SplashPage.counter2);
            ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.counter2);
            ImageLoader.tintDrawable(themeIcon.getImageDrawable(), SplashPage.counter2);
            ActivityNavigator.setLightStatusBar(SolidColorImageActivity.this, false);
        } else if (state == 1) {
            ActivityNavigator.setLightStatusBar(SolidColorImageActivity.this, true);
            // counter5 is the color applyLabelColor gives the expanded title, so the icons match
            // the expanded header.
            ImageLoader.tintDrawable(backIcon.getImageDrawable(), SplashPage.counter5);
            ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.counter5);
            ImageLoader.tintDrawable(themeIcon.getImageDrawable(), SplashPage.counter5);
        }
    }

    /**
     * 显示帮助信息弹窗
     */
    private void showHelp() {
        // onLayoutAdded is called before titleText and messageText are set.
        ConfirmDeleteView helpView = new ConfirmDeleteView(this);
        helpView.onLayoutAdded();
        helpView.titleText.setText2("\u4f7f\u7528\u5e2e\u52a9");
        helpView.messageText.setText2("\u5feb\u901f\u5236\u4f5c\u7eaf\u8272\u56fe\u7247");
        // Declared final because both button listeners below capture it.
        final HelpController helpController = new HelpController(this);
        helpController.setContent(helpView);
        helpController.show();
        
        helpView.cancelButton.setClickable(true);
        // Both buttons only dismiss the controller, so the help panel changes nothing on the page.
        helpView.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                helpController.dismiss();
            }
        });
        
        helpView.confirmButton.setClickable(true);
        helpView.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                helpController.dismiss();
            }
        });
    }

    // 关闭当前Activity
    private void closeActivity() {
        // Ends this activity with finish, the same as goBack.
        finish();
    }


}
