/*
 * Builds and runs the settings page for a scrolling text display. onInit assembles the whole view
 * tree in code: a collapsing app bar with a pinned top bar, a scrolling settings column, and a
 * floating full-screen button. onEnter then wires listeners, fills default values and applies the
 * SplashPage palette. Input arrives through the text field watcher, two bottom-sheet color pickers
 * and two sliders; each handler writes the new value into the marquee preview and into the static
 * fields, so the values stay reachable by class after the page is left. onEnter dereferences
 * nearly every view field, so it must run after onInit.
 */
package com.alrovan.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.view.Gravity;
import app.navigation.pager.AppBarComponent;
import app.navigation.pager.BottomDialogWrapper;
import app.navigation.pager.CollapsingToolbarComponent;
import app.navigation.pager.CoordinatorWrapper;
import app.navigation.pager.NestedScrollWrapper;
import app.navigation.pager.ToolbarView;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.CardContainer;
import app.ui.list.ColorUtils;
import app.ui.list.EditTextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.MarqueeComponent;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.TextComponent;
// LED屏页面
public class LedScreenActivity extends BaseActivity {

    /**
     * Static, so these four values belong to the class rather than one page instance and any class
     * can read the last chosen settings; onEnter seeds them and the picker and slider callbacks
     * overwrite them.
     */
    public static int textColor;       // 文本颜色
    public static int backgroundColor; // 背景颜色
    /**
     * fontSize holds the raw font slider value (60 to 240, starting at 120) exactly as passed to
     * previewText.setTextSize, and scrollSpeed holds the raw speed slider value (4 to 32, starting
     * at 8) as passed to previewText.setSpeed; no conversion is applied to either.
     */
    public static int fontSize;        // 字体大小
    public static int scrollSpeed;     // 滚动速度

    // 持有的控件引用
    public CoordinatorWrapper rootLayout; // 根布局（CoordinatorLayout），承载固定工具栏+可滚动内容区
    // 内容区（AppBarLayout），管理工具栏和内容区联动
    public AppBarComponent contentLayout;
    // 可折叠的工具栏区（CollapsingToolbarLayout），承载标题栏和按钮
    public CollapsingToolbarComponent screenPanel;
    // 34-1）左侧关闭按钮
    public ImageDisplayView closeIcon;     public LinearContainer closeButton;     public ToolbarView captionView;
   // 34-2）右侧主题按钮 spacer弹性空白列
    public ImageDisplayView themeIcon;     public LinearContainer themeButton;     public LinearContainer topSpacer; public LinearContainer topBar;
    // 34-3）右侧帮助按钮
    public ImageDisplayView helpIcon;      public LinearContainer helpButton;
    // 34-4）预览区（滚动字幕）
    public MarqueeComponent previewText;  public LinearContainer previewHolder;
    // 34-5）根布局内的可滚动主内容区（NestedScrollView）
    public NestedScrollWrapper previewView;
    // 34-6）根布局内底部固定按钮
    public ImageDisplayView fullscreenIcon; public LinearContainer fullscreenButton; public LinearContainer fullscreenSpacer; public TextComponent fullscreenLabel;
    /**
     * exitContainer is the rounded card that floats at the bottom end of the screen; bottomBar is
     * a full-size row whose only job is to position that card by gravity and margins.
     */
    public CardContainer exitContainer;  public LinearContainer bottomBar;
    // 34-7）输入控件
    public InputDialog inputDialog; public CardContainer  inputField;
    // 34-8）文本颜色 spacer 弹性空白列
    public CardContainer   textColorSwatch; public LinearContainer textColorRow; public TextComponent textColorLabel; public CardContainer textColorSpacer; public LinearContainer textColorSection;
    // 34-9）背景颜色 spacer 弹性空白列
    public CardContainer bgColorSwatch;   public LinearContainer bgColorRow; public TextComponent bgColorLabel; public CardContainer bgColorSpacer; public LinearContainer bgColorSection;
    // 34-10）字体大小 spacer 弹性空白列
    public RubberSeekBarView fontSizeSlider; public LinearContainer fontSizeRow;  public TextComponent fontSizeLabel; public CardContainer fontSpacer;  public LinearContainer fontSection;
    // 34-11）文本滚动速度 spacer 弹性空白列
    public RubberSeekBarView speedSlider;  public LinearContainer speedRow; public TextComponent speedLabel; public CardContainer speedSpacer;   public LinearContainer speedSection;
    // 输入文本的临时存储
    public static String inputText="";

    /**
     * Vertical column inside the NestedScrollView; initEditUI, initColorSelector and initPanel
     * append their rows to it in call order, and that order is the on-screen order.
     */
    public LinearContainer settingsPanel; // 设置面板容器

    // 1. 核心初始化
    @Override
    public void onInit() {
        // Created before the layout so onEnter can later append its root layout into textRow; in
        // this class only its views are reused inline, and the dialog itself is never shown.
        inputDialog = new InputDialog(this);
        // 1. 根布局
        rootLayout = new CoordinatorWrapper(this);
        // setLayout makes the coordinator the page content, so the app bar, the scroll area and
        // the bottom bar added later are all siblings inside this one coordinator.
        setLayout(rootLayout);
        rootLayout.setWidth(MATCH_PARENT);
        rootLayout.setHeight(MATCH_PARENT);
        rootLayout.setBackgroundColor(Color.WHITE); // 默认白天背景

        // -------------------------- 1. 可滚动的主内容（AppBar 带滚动）--------------------------
        contentLayout = new AppBarComponent(this);
        screenPanel = new CollapsingToolbarComponent(this);
        // AppBar 作为可滚动容器，添加到根布局
        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(MATCH_PARENT);
        contentLayout.setHeight(WRAP_CONTENT);
        // Lets the app bar extend under the status bar, which onEnter later makes transparent
        // while turning on immersive mode.
        rootLayout.setChildFitsSystemWindows(contentLayout, true);

        // -------------------------- 3. AppBar 内部：可折叠工具栏（映射 CollapsingToolbarLayout）--------------------------
        contentLayout.addComponent(screenPanel);
        screenPanel.setWidth(MATCH_PARENT);
        // 固定高度
        screenPanel.setHeight(680);
        // 关键：设置 AppBar 滚动flags（滚动+进入时折叠+吸附）
        contentLayout.setScrollFlagScroll(screenPanel, true);
        contentLayout.setEnterAlwaysCollapsed(screenPanel, true); // 进入时完全折叠
        // Together with the scroll flag, snap makes a released scroll settle the panel fully
        // expanded or fully collapsed rather than part way.
        contentLayout.setSnap(screenPanel, true);
        screenPanel.setHeightDp(200);
        screenPanel.setBackgroundColor(Color.WHITE);
        // 预览区控件
        previewHolder = new LinearContainer(this);
        // previewHolder and previewText are created here but only attached inside initEditUI, so
        // these lines must stay before the initEditUI call or it would add null views.
        previewText = new MarqueeComponent(this);

        // 工具栏（固定在顶部）
        captionView = new ToolbarView(this);
        screenPanel.addComponent(captionView);
        // Title text is set directly on the toolbar here; onEnter later sets the collapsing
        // panel's own title and a start margin for this toolbar.
        captionView.setTitle2("l");
        captionView.setWidth(MATCH_PARENT);
        captionView.setHeightDp(55);
        // Pinned children stay fixed at the top while the rest of the collapsing panel scrolls
        // away, so the title row and the button row remain visible when collapsed.
        screenPanel.setCollapseModePin(captionView, true);

        // -------------------------- 4. 内部：固定按钮导航栏 -----------------------------------
        // 顶部导航栏容器
        topBar = new LinearContainer(this);
        screenPanel.addComponent(topBar);
        topBar.setWidth(MATCH_PARENT);
        // 16 + 24 + 15 = 55 dp, the same value used for each button square and each settings
        // section; a 25 dp icon (24 + 1) centred in a 55 dp cell leaves 15 dp on each side.
        topBar.setHeightDp(16 + 24 + 15);
        screenPanel.setFitsSystemWindows2(topBar, false);
        // 设置 Collapsing 模式：从顶部折叠（固定）
        screenPanel.setCollapseModePin(topBar, true);

        // 18-1) 左侧关闭按钮
        closeButton = new LinearContainer(this);
        topBar.addComponent(closeButton);
        closeButton.setWidthDp(16 + 24 + 15);
        closeButton.setHeightDp(16 + 24 + 15);
        closeButton.setContentGravity(Gravity.CENTER);
        // 关闭按钮图标
        closeIcon = new ImageDisplayView(this);
        closeButton.addComponent(closeIcon);
        closeIcon.setWidthDp(24+1);
        closeIcon.setHeightDp(24+1);
        closeIcon.setImageResId(R.drawable.slidr);

        // 18-2) 中间 spacer弹性空白
        topSpacer = new LinearContainer(this);
        topBar.addComponent(topSpacer);
        topSpacer.setWidth(MATCH_PARENT);
        topSpacer.setHeight(MATCH_PARENT);
        // Weight 1 lets the spacer take all width left over by the three fixed 55 dp buttons,
        // pushing the theme and help buttons to the right edge while the close button stays left.
        topBar.setChildWeight(topSpacer, 1);
        topSpacer.setContentGravity(Gravity.CENTER_VERTICAL);

        // 18-2) 主题切换按钮（中间---右边）
        themeButton = new LinearContainer(this);
        topBar.addComponent(themeButton);
        themeButton.setWidthDp(16 + 24 + 15);
        themeButton.setHeightDp(16 + 24 + 15);
        themeButton.setContentGravity(Gravity.CENTER);
        // The theme button is laid out but starts hidden; its icon is still tinted by
        // applyIconTheme and onThemeSwitched.
        themeButton.setVisible(false);

        // 主题切换按钮图标
        themeIcon = new ImageDisplayView(this);
        themeButton.addComponent(themeIcon);
        themeIcon.setWidthDp(24+1);
        themeIcon.setHeightDp(24+1);
        themeIcon.setImageResId(R.drawable.slidr_light);

        // 18-3) 右侧帮助按钮----（右边）
        helpButton = new LinearContainer(this);
        topBar.addComponent(helpButton);
        helpButton.setWidthDp(16 + 24 + 15);
        helpButton.setHeightDp(16 + 24 + 15);
        helpButton.setContentGravity(Gravity.CENTER);

        // 帮助按钮图标
        helpIcon = new ImageDisplayView(this);
        helpButton.addComponent(helpIcon);
        helpIcon.setWidthDp(24+1);
        helpIcon.setHeightDp(24+1);
        helpIcon.setImageResId(R.drawable.slidr_help);


        // 4. 内容区（Preview_Scrollview）
        previewView = new NestedScrollWrapper(this);
        // The scroll view is a direct child of the coordinator, not of the app bar; onEnter's
        // attachScrollingBehavior links its scrolling to the app bar so scrolling the settings
        // collapses the header, and fill viewport stretches settingsPanel to at least the visible
        // height.
        rootLayout.addComponent(previewView);
        previewView.setWidth(MATCH_PARENT);
        previewView.setHeight(MATCH_PARENT);
        // 内容填满视口
        previewView.setFillViewport2(true);
        // 2. 设置面板容器
        settingsPanel = new LinearContainer(this);

        // settingsPanel 宽高：填充父容器
        previewView.addComponent(settingsPanel);
        settingsPanel.setWidth(MATCH_PARENT);
        settingsPanel.setHeight(MATCH_PARENT);
        settingsPanel.setVertical(true); // 垂直布局
        // 内容布局
        initEditUI();
        // 初始化文本颜色，背景色UI
        initColorSelector();
        // 初始化字体大小和文本滚动速度UI
        initPanel();

        // -------------------------- 5. 底部固定全屏按钮（放根布局底部）--------------------------
        bottomBar = new LinearContainer(this);
        // 底部容器添加到根布局（不滚动）
        rootLayout.addComponent(bottomBar);
        // The bar fills the whole coordinator and is added after the scroll view, so its card is
        // laid over the settings instead of below them.
        bottomBar.setWidth(MATCH_PARENT);
        bottomBar.setHeight(MATCH_PARENT);
        bottomBar.setContentGravity(Gravity.BOTTOM | Gravity.END);
        bottomBar.setVisible(true);

        // 底部CardContainer 卡片宽度：包裹内容
        exitContainer = new CardContainer(this);
        exitContainer.setCornerRadius(30);
        exitContainer.setWidthDp(WRAP_CONTENT);
        exitContainer.setHeightDp(45);
        // 底部容器的位置设置
        bottomBar.addComponent(exitContainer);
        // A 55 bottom margin and a 30 right margin keep the card off the screen edges, and with
        // BOTTOM | END gravity on both the bar and the child the card sits in the lower end
        // corner.
        bottomBar.setChildMarginBottom(exitContainer, 55);
        bottomBar.setChildMarginRight(exitContainer, 30);
        bottomBar.setChildGravity(exitContainer,Gravity.BOTTOM | Gravity.END);
        // 底部CardContainer内部容器 （左右布局）
        fullscreenButton = new LinearContainer(this);
        exitContainer.addComponent(fullscreenButton);
        fullscreenButton.setWidth(WRAP_CONTENT);
        fullscreenButton.setHeight(MATCH_PARENT);
        // The ripple here, and the click listener set in onEnter, live on this inner row rather
        // than on the card, so the whole icon-plus-label area is the touch target.
        fullscreenButton.setForegroundRipple(true);
        // 图标容器（左侧）
        fullscreenSpacer = new LinearContainer(this);
        fullscreenButton.addComponent(fullscreenSpacer);
        fullscreenSpacer.setWidthDp(35);
        fullscreenSpacer.setHeight(MATCH_PARENT);
        fullscreenSpacer.setContentGravity(Gravity.CENTER);
        // 底部内部容器 --- 第一列
        fullscreenIcon = new ImageDisplayView(this);
        fullscreenSpacer.addComponent(fullscreenIcon);
        fullscreenIcon.setWidthDp(25);
        fullscreenIcon.setHeightDp(25);
        // The icon cell is a fixed 35 dp column with a 25 dp icon centred in it; the label to its
        // right has 5 dp left and 15 dp right padding, and the card's width wraps both.
        fullscreenIcon.setImageResId(R.drawable.screen_full);
        // 底部内部容器 --- 第二列
        fullscreenLabel = new TextComponent(this);
        fullscreenButton.addComponent(fullscreenLabel);
        fullscreenLabel.setWidth(WRAP_CONTENT);
        fullscreenLabel.setHeight(MATCH_PARENT);
        fullscreenLabel.setGravity2(Gravity.CENTER);
        fullscreenLabel.setText2("进入全屏");
        fullscreenLabel.setPaddingRightDp(15);
        fullscreenLabel.setPaddingLeftDp(5);

    }
    // 3-1) 编辑控件的设计
    private void initEditUI() {
        // 3. 预览卡片
        inputField = new CardContainer(this);
        // Preview card, 200 dp tall with a margin of 20 on every side; previewHolder inside it
        // centres the marquee, so font size changes show up inside a fixed-height box.
        settingsPanel.addComponent(inputField);
        inputField.setWidth(MATCH_PARENT);
        inputField.setHeightDp(200);
        settingsPanel.setChildMargins(inputField, 20);
        inputField.setCornerRadius(25);
        inputField.setCardElevation2(0);
        inputField.addComponent(previewHolder);
        previewHolder.setWidth(MATCH_PARENT);
        previewHolder.setHeight(MATCH_PARENT);
        previewHolder.setContentGravity(Gravity.CENTER);
        previewHolder.addComponent(previewText);
        previewText.setWidth(MATCH_PARENT);
        previewText.setHeight(WRAP_CONTENT);
        // 4 文本输入行（承载输入控件布局）
        textRow = new LinearContainer(this);
        // textRow is left empty here; onEnter appends the input dialog's layout into it, so this
        // row must exist before onEnter runs.
        settingsPanel.addComponent(textRow);
        textRow.setWidth(MATCH_PARENT);
        textRow.setHeightDp(16 + 24 + 15);
        textRow.setContentGravity(Gravity.CENTER);
        textRow.setHeight(WRAP_CONTENT);
        settingsPanel.setChildMarginLeft(textRow,15);
        settingsPanel.setChildMarginRight(textRow,15);

    }
    // 3-2) 文本颜色和背景颜色选择行
    public LinearContainer textRow;
    /**
     * Builds two rows with the same structure, one for text color and one for background color.
     * Each has a 55 dp section holding a 50 dp (40 + 5 + 5) rounded card with a margin of 20 on
     * each side, and inside it a horizontal row with a weighted label and a small rounded swatch.
     * The swatch shows the current color, and onEnter makes the whole inner row clickable to open
     * the matching picker.
     */
    private void initColorSelector() {
        textColorSection = new LinearContainer(this);
        settingsPanel.addComponent(textColorSection);
        textColorSection.setWidth(MATCH_PARENT);
        textColorSection.setHeightDp(16 + 24 + 15);
        textColorSection.setContentGravity(Gravity.CENTER);
        settingsPanel.setChildMarginTop(textColorSection,10);

        textColorSpacer = new CardContainer(this);
        textColorSection.addComponent(textColorSpacer);
        textColorSpacer.setWidth(MATCH_PARENT);
        textColorSpacer.setHeightDp(40+5+5);
        textColorSection.setChildMarginLeft(textColorSpacer,20);
        textColorSection.setChildMarginRight(textColorSpacer,20);
        textColorSpacer.setCornerRadius(25);
        textColorSpacer.setCardElevation2(0);

        textColorRow = new LinearContainer(this);
        textColorSpacer.addComponent(textColorRow);
        textColorRow.setWidth(MATCH_PARENT);
        textColorRow.setHeight(MATCH_PARENT);
        textColorRow.setVertical(false);
        textColorRow.setContentGravity(Gravity.CENTER_VERTICAL);

        textColorLabel = new TextComponent(this);
        textColorRow.addComponent(textColorLabel);
        textColorLabel.setWidth(MATCH_PARENT);
        // Weight 1 lets the label absorb the spare width, which pushes the swatch to the right end
        // of the row.
        textColorRow.setChildWeight(textColorLabel,1);
        textColorRow.setChildMarginLeft(textColorLabel,10);
        textColorLabel.setText2("文本颜色");
        textColorLabel.setItalic(true);

        textColorSwatch = new CardContainer(this);
        textColorRow.addComponent(textColorSwatch);
        textColorSwatch.setWidth(16 + 24 + 5);
        textColorSwatch.setHeightDp(35);
        textColorSwatch.setWidthDp(35);
        textColorRow.setChildMarginRight(textColorSwatch,10);
        textColorSwatch.setCornerRadius(25);
        textColorSwatch.setCardElevation2(0);

        bgColorSection = new LinearContainer(this);
        settingsPanel.addComponent(bgColorSection);
        bgColorSection.setWidth(MATCH_PARENT);
        bgColorSection.setHeightDp(16 + 24 + 15);
        bgColorSection.setContentGravity(Gravity.CENTER);
        settingsPanel.setChildMarginTop(bgColorSection,10);

        bgColorSpacer = new CardContainer(this);
        bgColorSection.addComponent(bgColorSpacer);
        bgColorSpacer.setWidth(MATCH_PARENT);
        bgColorSpacer.setHeightDp(40+5+5);
        bgColorSection.setChildMarginLeft(bgColorSpacer,20);
        bgColorSection.setChildMarginRight(bgColorSpacer,20);
        bgColorSpacer.setCornerRadius(25);
        bgColorSpacer.setCardElevation2(0);

        bgColorRow = new LinearContainer(this);
        bgColorSpacer.addComponent(bgColorRow);
        bgColorRow.setWidth(MATCH_PARENT);
        bgColorRow.setHeight(MATCH_PARENT);
        bgColorRow.setVertical(false);
        bgColorRow.setContentGravity(Gravity.CENTER_VERTICAL);

        bgColorLabel = new TextComponent(this);
        bgColorRow.addComponent(bgColorLabel);
        bgColorLabel.setWidth(MATCH_PARENT);
        bgColorRow.setChildWeight(bgColorLabel,1);
        bgColorRow.setChildMarginLeft(bgColorLabel,10);
        bgColorLabel.setText2("背景颜色");

        bgColorSwatch = new CardContainer(this);
        bgColorRow.addComponent(bgColorSwatch);
        bgColorSwatch.setWidth(16 + 24 + 5);
        bgColorSwatch.setHeightDp(35);
        bgColorSwatch.setWidthDp(35);
        bgColorRow.setChildMarginRight(bgColorSwatch, 10);
        bgColorSwatch.setCornerRadius(25);
        bgColorSwatch.setCardElevation2(0);
    }
    // 3-3) 字体大小和播放速度拖动条
    private void initPanel() {
        // Uses the same section, card and row nesting as the color rows, but the right-hand
        // control is a slider. Font size runs from 60 to 240 (12 × 5 to 24 × 10) and starts at 120
        // (24 × 5). Speed runs from 4 to 32 and starts at 8.
        fontSection = new LinearContainer(this);
        settingsPanel.addComponent(fontSection);
        fontSection.setWidth(MATCH_PARENT);
        fontSection.setHeightDp(16 + 24 + 15);
        fontSection.setContentGravity(Gravity.CENTER);
        settingsPanel.setChildMarginTop(fontSection,10);

        fontSpacer = new CardContainer(this);
        fontSection.addComponent(fontSpacer);
        fontSpacer.setWidth(MATCH_PARENT);
        fontSpacer.setHeightDp(40+5+5);
        fontSection.setChildMarginLeft(fontSpacer,20);
        fontSection.setChildMarginRight(fontSpacer,20);
        fontSpacer.setCornerRadius(25);
        fontSpacer.setCardElevation2(0);

        fontSizeRow = new LinearContainer(this);
        fontSpacer.addComponent(fontSizeRow);
        fontSizeRow.setWidth(MATCH_PARENT);
        fontSizeRow.setHeight(MATCH_PARENT);
        fontSizeRow.setVertical(false);
        fontSizeRow.setContentGravity(Gravity.CENTER_VERTICAL);

        fontSizeLabel = new TextComponent(this);
        fontSizeRow.addComponent(fontSizeLabel);
        fontSizeRow.setChildMarginLeft(fontSizeLabel, 10);
        fontSizeLabel.setText2("字体大小");

        fontSizeSlider = new RubberSeekBarView(this);
        fontSizeRow.addComponent(fontSizeSlider);
        fontSizeSlider.setWidth(MATCH_PARENT);
        fontSizeRow.setChildMarginLeft(fontSizeSlider,10);
        fontSizeRow.setChildMarginRight(fontSizeSlider,10);
        fontSizeSlider.setMin2(12 * 5);
        fontSizeSlider.setMax2(24 * 10);
        // onEnter reads this starting value into fontSize, so it has to be set here first; the
        // value callback is attached only in onEnter and ignores changes not made by the user.
        fontSizeSlider.setCurrentValue2(24 * 5);
        fontSizeSlider.setElasticBehavior2(0);

        speedSection = new LinearContainer(this);
        settingsPanel.addComponent(speedSection);
        speedSection.setWidth(MATCH_PARENT);
        speedSection.setHeightDp(16 + 24 + 15);
        speedSection.setContentGravity(Gravity.CENTER);
        settingsPanel.setChildMarginTop(speedSection, 10);

        speedSpacer = new CardContainer(this);
        speedSection.addComponent(speedSpacer);
        speedSpacer.setWidth(MATCH_PARENT);
        speedSpacer.setHeightDp(40+5+5);
        speedSection.setChildMarginLeft(speedSpacer,20);
        speedSection.setChildMarginRight(speedSpacer,20);
        speedSpacer.setCornerRadius(25);
        speedSpacer.setCardElevation2(0);

        speedRow = new LinearContainer(this);
        speedSpacer.addComponent(speedRow);
        speedRow.setWidth(MATCH_PARENT);
        speedRow.setHeight(MATCH_PARENT);
        speedRow.setVertical(false);
        speedRow.setContentGravity(Gravity.CENTER_VERTICAL);

        speedLabel = new TextComponent(this);
        speedRow.addComponent(speedLabel);
        speedRow.setChildMarginLeft(speedLabel,10);
        speedLabel.setText2("播放速度");

        speedSlider = new RubberSeekBarView(this);
        speedRow.addComponent(speedSlider);
        speedSlider.setWidth(MATCH_PARENT);
        speedRow.setChildMarginLeft(speedSlider,10);
        speedRow.setChildMarginRight(speedSlider,10);
        speedSlider.setMin2(4);
        speedSlider.setMax2(32);
        speedSlider.setElasticBehavior2(0);
        // The starting speed is 4 × 2 = 8, which onEnter copies into scrollSpeed.
        speedSlider.setCurrentValue2(4 * 2);
    }
    // 2. 核心逻辑加载
    @Override
    public void onEnter() {
        // 1. 文本颜色选择
        textColorRow.setClickable(true);
        // Listeners go on the inner rows, so a tap anywhere on the label or the swatch opens the
        // picker for that color.
        textColorRow.setClickListener(this::openTextColorPicker);
        // 2. 背景颜色选择
        bgColorRow.setClickable(true);
        bgColorRow.setClickListener(this::openBgColorPicker);
        // 3. 字体大小调节
        fontSizeSlider.setValueChangedCallback(this::onFontSizeChanged);
        // 4. 文本移动速度调节
        speedSlider.setValueChangedCallback(this::onSpeedChanged);
        fullscreenButton.setClickable(true);

        // 5. 进入全屏
        fullscreenButton.setClickListener(()->{
            // Opens the full-screen page; the current settings are already in the static fields by
            // then, because each handler writes them as it runs.
            openFullscreen();
        });
        closeButton.setClickable(true);

        // 6.返回按钮
        closeButton.setClickListener(this::closeScreen);
        closeButton.setClickable(true);

        closeButton.setClickListener(this::exitActivity);
        // The app bar reports its collapse state to onThemeSwitched, which retints the top icons
        // and toggles immersive mode.
        contentLayout.setOffsetChangedDispatch(this::onThemeSwitched);

        // 8. 帮助弹窗
        helpIcon.setClickable(true);
        // The listener is on the icon, not on helpButton, so only the 25 dp icon itself reacts to
        // taps.
        helpIcon.setClickListener(this::showHelpDialog);

        closeButton.setClickable(true);
        closeButton.setClickListener(this::closeScreen);

        closeButton.setClickable(true);
        closeButton.setClickListener(this::exitActivity);

        // 2. 隐藏状态栏和导航栏，实现全屏
        ActivityNavigator.setImmersiveMode(this, true);
        // Immersive mode was just turned on, and with the status bar transparent the header draws
        // behind it; onThemeSwitched later switches immersive mode off and on as the app bar
        // collapses and expands.
        rootLayout.setStatusBarTransparent();
        rootLayout.setContentFitsSystemWindows(true);
        // 可折叠工具栏标题
        screenPanel.setToolbarTitle("LED屏幕");
        captionView.setTitleMarginStart2(140);
        // 设置 NestedScrollView 与 AppBar 的协调
        contentLayout.attachScrollingBehavior(previewView);
        // 将输入控件布局加入文本输入行
        textRow.appendComponent(inputDialog.getRootLayout());
        // editText is the same object as inputDialog.inputField; it is read here and used below to
        // attach the text watcher.
        EditTextComponent editText = inputDialog.inputField;
        // Called after the dialog's root layout is appended into textRow and before the hint and
        // line settings below are applied.
        inputDialog.onLayoutAdded();
        inputDialog.hintLabel.setText2("请输入文本内容");
        inputDialog.inputField.setHint2("请输入文本内容");
        // Both single-line switches are off and max lines is 10, so the field wraps text over up
        // to 10 lines instead of keeping it on one line.
        inputDialog.inputField.setSingleLineEnabled(false);
        inputDialog.inputField.setSingleLine2(false);
        inputDialog.inputField.setMaxLines2(10);
        // The preview, both swatches and the static fields all start from the same two palette
        // colors, ColorCardSurface for background and ColorBorder for text, so each picker opens
        // on the color already shown.
        previewText.setBackColor(SplashPage.ColorCardSurface);
        previewText.setTextColor(SplashPage.ColorBorder);
        // 背景颜色预览块默认颜色（CardSurface）
        bgColorSwatch.setBackgroundColor(SplashPage.ColorCardSurface);
        // 文本颜色预览块默认颜色（Border）
        textColorSwatch.setBackgroundColor(SplashPage.ColorBorder);
        // 设置默认值
        backgroundColor = SplashPage.ColorCardSurface;
        // fontSize and scrollSpeed are copied from the sliders rather than repeated as literals,
        // so they follow the start values in initPanel: 120 and 8 with the current code.
        textColor = SplashPage.ColorBorder;
        fontSize = fontSizeSlider.getCurrentValue2();
        scrollSpeed = speedSlider.getCurrentValue2();
        // 默认文本
        inputText = "请输入文本内容";

        // The preview and inputText both start with the hint string, so the stored text is
        // non-empty before the user types; after the first edit the watcher replaces it with the
        // field's text, which may be empty.
        previewText.setText("请输入文本内容");
        previewText.loadMarquee();
        editText.setTextChangeWatching(true);
        // Runs on each text change: it stores the text in the static field, pushes the same text
        // to the marquee and reloads it so the preview follows typing.
        editText.setTextChangedListener(() -> {
            inputText = inputDialog.inputField.getText2();
            previewText.setText(inputDialog.inputField.getText2());
            previewText.loadMarquee();
        });
        // 3. 初始化主题颜色
        applyScreenBackground(SplashPage.ColorCardSurface);
        // Palette roles: ColorCardSurface for the page and panel background, ColorSurface for the
        // setting rows and the preview, ColorBorder for labels, ColorIcon for the top icons,
        // ColorHighlight for the scrims, the button and the slider tracks, and ColorOnPrimary for
        // the collapsed title and the full-screen button content.
        applyPanelColor(SplashPage.ColorSurface);
        applyLabelTextColor(SplashPage.ColorBorder);
        applyIconTheme(SplashPage.ColorIcon);
        applyControlColor(SplashPage.ColorHighlight);
        applyIconTint(SplashPage.ColorOnPrimary);
    }

    // 方法：打开文本颜色选择器
    private void openTextColorPicker() {
        // The picker is seeded with the current textColor, and because the dialog is not
        // cancelable it closes only through its two buttons. Cancel dismisses it with nothing
        // changed. Confirm reads the selected color for the swatch, for textColor and for the
        // preview, then dismisses.
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        ConfirmDialogView picker = new ConfirmDialogView(this);
        dialog.setCustomView2(picker);
        RoundedBackgrounds.setStrokeBackground(picker.cancelWrap, 3, SplashPage.ColorSurface, 25.0);
        RoundedBackgrounds.setStrokeBackground(picker.confirmWrap, 3, SplashPage.ColorSurface, 25.0);
        picker.cancelButton.setTextColor2(SplashPage.ColorBorder);
        picker.confirmButton.setTextColor2(SplashPage.ColorBorder);
        picker.contentView.setSelectedColor(textColor);
        // The dialog's background setter takes a hex string, so the int palette color is converted
        // with ColorUtils first; every string-based color setter on this page uses the same
        // conversion.
        dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.ColorCardSurface, true, true));
        dialog.setCancelable2(false);
        dialog.show5();
        picker.cancelWrap.setClickable(true);
        picker.cancelWrap.setClickListener(() -> {
            dialog.dismiss2();
        });
        picker.confirmWrap.setClickable(true);
        picker.confirmWrap.setClickListener(() -> {
            textColorSwatch.setBackgroundColor(picker.contentView.getSelectedColor());
            textColor = picker.contentView.getSelectedColor();
            previewText.setTextColor(textColor);
            previewText.loadMarquee();
            dialog.dismiss2();
        });
    }

    // 方法：打开背景颜色选择器
    private void openBgColorPicker() {
        // Same flow as openTextColorPicker, but it is seeded with and writes to backgroundColor,
        // the background swatch and the preview's back color.
        BottomDialogWrapper dialog = new BottomDialogWrapper();
        ConfirmDialogView picker = new ConfirmDialogView(this);
        dialog.setCustomView2(picker);
        RoundedBackgrounds.setStrokeBackground(picker.cancelWrap, 3, SplashPage.ColorSurface, 25.0);
        RoundedBackgrounds.setStrokeBackground(picker.confirmWrap, 3, SplashPage.ColorSurface, 25.0);
        picker.cancelButton.setTextColor2(SplashPage.ColorBorder);
        picker.confirmButton.setTextColor2(SplashPage.ColorBorder);
        picker.contentView.setSelectedColor(backgroundColor);
        dialog.setBackgroundColor2(ColorUtils.toHexString(SplashPage.ColorCardSurface, true, true));
        dialog.setCancelable2(false);
        dialog.show5();
        picker.cancelWrap.setClickable(true);
        picker.cancelWrap.setClickListener(() -> {
            dialog.dismiss2();
        });
        picker.confirmWrap.setClickable(true);
        picker.confirmWrap.setClickListener(() -> {
            bgColorSwatch.setBackgroundColor(picker.contentView.getSelectedColor());
            backgroundColor = picker.contentView.getSelectedColor();
            previewText.setBackColor(backgroundColor);
            previewText.loadMarquee();
            dialog.dismiss2();
        });
    }

    // 回调：字体大小变化
    private void onFontSizeChanged(int progress, boolean fromUser) {
        // Only user drags are applied; programmatic value changes leave the preview and fontSize
        // untouched. For example, dragging to 180 sets text size 180 on the preview, stores 180 in
        // fontSize and reloads the marquee.
        if (fromUser) {
            previewText.setTextSize(progress);
            fontSize = progress;
            previewText.loadMarquee();
        }
    }

    // 回调：文本移动速度变化
    private void onSpeedChanged(int progress, boolean fromUser) {
        // Same guard as onFontSizeChanged: a drag to 16 sets marquee speed 16, stores it in
        // scrollSpeed and reloads, while a programmatic change is ignored.
        if (fromUser) {
            previewText.setSpeed(progress);
            scrollSpeed = progress;
            previewText.loadMarquee();
        }
    }

    // 打开全屏播放页面
    private void openFullscreen() {
        // No extras are passed with the call; the chosen settings are available only through the
        // static fields and inputText.
        ActivityNavigator.newActivity(this, LicensePage.class);
    }

    // 主题颜色应用
    public final void applyScreenBackground(int color) {
        // The root and the collapsing panel get the same color, so the header and the page share
        // one background.
        rootLayout.setBackgroundColor(color);
        screenPanel.setBackgroundColor(color);
    }
    /**
     * Colors the four inner setting rows and the preview holder, each of which fills its card, so
     * every settings card and the preview box take this color.
     */
    public final void applyPanelColor(int color) {
        // 设置各设置行和预览区的背景颜色
        textColorRow.setBackgroundColor(color);
        bgColorRow.setBackgroundColor(color);
        fontSizeRow.setBackgroundColor(color);
        speedRow.setBackgroundColor(color);
        previewHolder.setBackgroundColor(color);
    }
    /**
     * The expanded title setter takes a hex string, while the four labels take the int color
     * directly.
     */
    public final void applyLabelTextColor(int color) {
        // 展开标题颜色和各标签文字颜色
        screenPanel.setExpandedTitleColor2(ColorUtils.toHexString(color, true, true));
        textColorLabel.setTextColor2(color);
        bgColorLabel.setTextColor2(color);
        fontSizeLabel.setTextColor2(color);
        speedLabel.setTextColor2(color);
    }
    /**
     * Tints all three top icons. onThemeSwitched retints the same three later, with ColorOnPrimary
     * when collapsed and ColorBorder when expanded, so the ColorIcon applied at start lasts only
     * until the first such state report.
     */
    public final void applyIconTheme(int color) {
        ImageLoader.tintDrawable(closeIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(helpIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(themeIcon.getImageDrawable(), color);
    }

    /**
     * The highlight and normal track colors get the same value, so both slider tracks look alike
     * on either side of the thumb; the scrim colors fill the header when it collapses.
     */
    public final void applyControlColor(int color) {
        screenPanel.setStatusBarScrimColor2(ColorUtils.toHexString(color, true, true));
        screenPanel.setContentScrimColor2(ColorUtils.toHexString(color, true, true));
        fullscreenButton.setBackgroundColor(color);
        fontSizeSlider.setHighlightTrackColor2(color);
        fontSizeSlider.setNormalTrackColor2(color);
        speedSlider.setHighlightTrackColor2(color);
        speedSlider.setNormalTrackColor2(color);
    }

    /**
     * Colors the collapsed title and the full-screen button's icon and label, which sit on the
     * ColorHighlight background set by applyControlColor.
     */
    public final void applyIconTint(int color) {
        screenPanel.setCollapsedTitleColor(ColorUtils.toHexString(color, true, true));
        ImageLoader.tintDrawable(fullscreenIcon.getImageDrawable(), color);
        fullscreenLabel.setTextColor2(color);
    }


    // 功能实现
    // 7. 关闭当前屏幕
    private void closeScreen() {
        // Ends the activity; exitActivity has the same effect.
        finish();
    }

    // 7. 主题切换监听（AppBar 状态变化时切换图标颜色）
    private void onThemeSwitched(int state, int verticalOffset) {
        // State 0 means the AppBar is fully collapsed. The icons switch to on-primary and
        // immersive mode is turned off. State 1, fully expanded, takes the other branch; state 2,
        // partly collapsed, changes nothing.
        if(state == 0){
            ImageLoader.tintDrawable(closeIcon.getImageDrawable(), SplashPage.ColorOnPrimary);
            ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.ColorOnPrimary);
            ImageLoader.tintDrawable(themeIcon.getImageDrawable(), SplashPage.ColorOnPrimary);
            // 退出沉浸式模式
            ActivityNavigator.setImmersiveMode(this, false);
        }else if(state == 1){
            // 恢复沉浸式模式
            ActivityNavigator.setImmersiveMode(this, true);
            ImageLoader.tintDrawable(closeIcon.getImageDrawable(), SplashPage.ColorBorder);
            ImageLoader.tintDrawable(helpIcon.getImageDrawable(), SplashPage.ColorBorder);
            ImageLoader.tintDrawable(themeIcon.getImageDrawable(), SplashPage.ColorBorder);
        }
    }

    // 8. 显示帮助弹窗
    private void showHelpDialog() {
        // onLayoutAdded runs before titleText and messageText are set, and the content is attached
        // to the controller before show is called. Both buttons only dismiss the controller, so
        // the dialog changes no state.
        ConfirmDeleteView dialog = new ConfirmDeleteView(this);
        dialog.onLayoutAdded();
        dialog.titleText.setText2("使用帮助");
        dialog.messageText.setText2("横屏播放字幕");
        HelpController controller = new HelpController(this);
        controller.setContent(dialog);
        controller.show();
        dialog.cancelButton.setClickable(true);
        dialog.cancelButton.setClickListener(() -> {
            controller.dismiss();
        });
        dialog.confirmButton.setClickable(true);
        dialog.confirmButton.setClickListener(() -> {
            controller.dismiss();
        });
    }

    // 9. 退出页面
    private void exitActivity() {
        // Finishes the activity, the same effect as closeScreen.
        finish();
    }
}
