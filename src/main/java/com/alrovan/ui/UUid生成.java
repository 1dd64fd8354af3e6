/*
 * Shows a screen that generates between one and ten random UUID strings and lists them, copying a
 * row's text to the clipboard when it is tapped. onInit builds the whole view tree and fixes sizes
 * and nesting. onEnter then wires the slider, the generate button, the list dispatcher and the
 * back icon, and applies colours taken from SplashPage static values. The slider writes uuidCount,
 * generateUuids reads it to refill the uuids list, and bindListItem reads that list by row index,
 * so these three share those two fields.
 */
package com.alrovan.ui;

import java.util.ArrayList;
import java.util.UUID;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.ScrollContainer;
import app.ui.list.CardContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.AdapterContainer;
import app.ui.list.AppInfo;
import app.util.base.StringListUtils;
public class UUid生成 extends BaseActivity {
    public AbsoluteContainer rootLayout;
    public LinearContainer mainPanel;
    public LinearContainer titleBar;
    public LinearContainer titleLeft;
    public ImageDisplayView logoImage;
    public LinearContainer titleHolder;
    public TextComponent titleText;
    public LinearContainer titleSpacer;
    public LinearContainer contentPanel;
    public LinearContainer countRow;
    public LinearContainer countRowSpacer;
    public ScrollContainer resultScroll;
    public LinearContainer generateRow;
    public CardContainer countSeekBar;
    public LinearContainer countRowPanel;
    public TextComponent countLabel;
    public RubberSeekBarView countSlider;
    public LinearContainer buttonHolder;
    public AdapterContainer uuidListView;
    public LinearContainer bottomPanel;
    public CardContainer bottomSeekBar;
    public LinearContainer generateButton;
    public LinearContainer bottomIconRow;
    public ImageDisplayView bottomImage;
    public TextComponent generateText;
    /**
     * Holds how many UUIDs the next generation produces. It starts at 0 but onEnter sets it to 1,
     * the slider minimum, so pressing generate before touching the slider yields one UUID.
     */
    public int uuidCount = 0;
    /**
     * Backing data for the list rows. It is emptied and refilled on each generation, and
     * bindListItem indexes into it, so row i always shows the element at position i.
     */
    public ArrayList<String> uuids = new ArrayList<>();
    @Override
    public void onInit() {
        // The root is an absolute container holding mainPanel and, later, bottomPanel. Both are
        // placed at 0,0 with full width and height, so the bottom panel covers the same area as
        // the main content.
        setLayout(rootLayout = new AbsoluteContainer(this));
        mainPanel = new LinearContainer(this);
        titleBar = new LinearContainer(this);
        titleLeft = new LinearContainer(this);
        logoImage = new ImageDisplayView(this);
        titleHolder = new LinearContainer(this);
        titleText = new TextComponent(this);
        titleSpacer = new LinearContainer(this);
        contentPanel = new LinearContainer(this);
        countRow = new LinearContainer(this);
        countRowSpacer = new LinearContainer(this);
        resultScroll = new ScrollContainer(this);
        generateRow = new LinearContainer(this);
        countSeekBar = new CardContainer(this);
        countRowPanel = new LinearContainer(this);
        countLabel = new TextComponent(this);
        countSlider = new RubberSeekBarView(this);
        buttonHolder = new LinearContainer(this);
        uuidListView = new AdapterContainer(this);
        bottomPanel = new LinearContainer(this);
        bottomSeekBar = new CardContainer(this);
        generateButton = new LinearContainer(this);
        bottomIconRow = new LinearContainer(this);
        bottomImage = new ImageDisplayView(this);
        generateText = new TextComponent(this);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(mainPanel);
        mainPanel.setWidth(-1);
        mainPanel.setHeight(-1);
        rootLayout.setAbsoluteX(mainPanel, 0.0);
        rootLayout.setAbsoluteY(mainPanel, 0.0);
        mainPanel.setContentGravity(0);
        mainPanel.setVertical(true);
        mainPanel.addComponent(titleBar);
        titleBar.setWidth(-1);
        titleBar.setHeightDp(55);
        titleBar.setElevation(23);
        titleBar.addComponent(titleLeft);
        titleLeft.setWidthDp(55);
        titleLeft.setHeight(-1);
        titleLeft.setContentGravity(17);
        titleLeft.addComponent(logoImage);
        logoImage.setWidth(0);
        logoImage.setWidthDp(23);
        logoImage.setHeightDp(23);
        logoImage.setImageResId(R.drawable.ic_back);
        titleBar.addComponent(titleHolder);
        titleHolder.setWidth(-1);
        titleHolder.setHeight(-1);
        titleHolder.setContentGravity(16);
        // titleLeft and titleSpacer are both 55dp wide, so the weighted holder fills the space
        // between two equal side slots.
        titleBar.setChildWeight(titleHolder, 1.0);
        titleHolder.addComponent(titleText);
        titleText.setWidth(-1);
        titleText.setText2("UUID生成");
        titleText.setItalic(true);
        titleText.setTextSize2(18);
        titleBar.addComponent(titleSpacer);
        titleSpacer.setWidthDp(55);
        titleSpacer.setHeight(-1);
        mainPanel.addComponent(contentPanel);
        contentPanel.setWidth(-1);
        contentPanel.setHeight(-1);
        mainPanel.setChildWeight(contentPanel, 1.0);
        contentPanel.setVertical(true);
        contentPanel.addComponent(countRow);
        countRow.setWidth(-1);
        countRow.setHeightDp(100);
        countRow.setVertical(true);
        countRow.setContentGravity(17);
        countRow.setHeight(-2);
        countRow.addComponent(countRowSpacer);
        countRow.setMarginBottom(countRowSpacer, 10);
        countRow.setMarginTop(countRowSpacer, 10);
        countRowSpacer.setWidth(-1);
        countRowSpacer.setHeight(-2);
        countRowSpacer.setContentGravity(17);
        contentPanel.addComponent(resultScroll);
        resultScroll.setWidth(-1);
        resultScroll.setHeight(-1);
        // Filling the viewport lets generateRow, and the list inside it, take the scroll area's
        // full height even when the content is short.
        resultScroll.setViewportFilled(true);
        resultScroll.addComponent(generateRow);
        generateRow.setWidth(-1);
        generateRow.setHeight(-1);
        generateRow.setVertical(true);
        generateRow.addComponent(countSeekBar);
        countSeekBar.setWidth(-1);
        countSeekBar.setHeight(-2);
        generateRow.setMarginLeft(countSeekBar, 15);
        countSeekBar.setCornerRadius(25);
        countSeekBar.setCardElevation2(0);
        countSeekBar.addComponent(countRowPanel);
        countRowPanel.setWidth(-1);
        countRowPanel.setHeight(-2);
        countRowPanel.setVertical(true);
        countRowPanel.addComponent(countLabel);
        countLabel.setWidth(-1);
        countRowPanel.setMarginLeft(countLabel, 10);
        countLabel.setText2("生成个数");
        countLabel.setItalic(true);
        countLabel.setTextSize2(15);
        countRowPanel.addComponent(countSlider);
        countSlider.setWidth(-1);
        countRowPanel.setMarginTop(countSlider, 3);
        countRowPanel.setMarginBottom(countSlider, 3);
        countRowPanel.setMarginRight(countSlider, 10);
        generateRow.addComponent(buttonHolder);
        buttonHolder.setWidth(-1);
        buttonHolder.setHeight(-1);
        // The rows of this view are not built here. They come from bindListItem through the
        // dispatcher registered in onEnter.
        buttonHolder.addComponent(uuidListView);
        uuidListView.setShowDividers(false);
        uuidListView.setDividerSize(0);
        rootLayout.addComponent(bottomPanel);
        bottomPanel.setWidth(-1);
        bottomPanel.setHeight(-1);
        rootLayout.setAbsoluteX(bottomPanel, 0.0);
        rootLayout.setAbsoluteY(bottomPanel, 0.0);
        // Gravity on the full-size overlay decides where the wrap-sized generate card sits, offset
        // by the 55 and 30 margins below.
        bottomPanel.setContentGravity(8388693);
        bottomPanel.setVisible(true);
        bottomPanel.addComponent(bottomSeekBar);
        bottomSeekBar.setCornerRadius(30);
        bottomSeekBar.setWidth(-2);
        bottomSeekBar.setHeightDp(45);
        bottomPanel.setMarginRight(bottomSeekBar, 55);
        bottomPanel.setMarginBottom(bottomSeekBar, 30);
        bottomSeekBar.addComponent(generateButton);
        generateButton.setWidth(-2);
        generateButton.setHeight(-1);
        generateButton.setForegroundRipple(true);
        generateButton.addComponent(bottomIconRow);
        bottomIconRow.setWidthDp(35);
        bottomIconRow.setHeight(-1);
        bottomIconRow.setContentGravity(17);
        bottomIconRow.addComponent(bottomImage);
        bottomImage.setWidthDp(25);
        bottomImage.setHeightDp(25);
        bottomImage.setImageResId(R.drawable.ic_generate);
        generateButton.addComponent(generateText);
        generateText.setWidth(-2);
        generateText.setHeight(-1);
        generateText.setGravity2(17);
        generateText.setText2("生成UUID");
        generateText.setPaddingRightDp(15);
        generateText.setPaddingLeftDp(5);
    }

    @Override
    public void onEnter() {
        ActivityNavigator.setCounter(this, SplashPage.counter1);
        ActivityNavigator.setFlag(this, SplashPage.firstRunDone);
        ActivityNavigator.setAnimated(this, false);
        ActivityNavigator.setNavigationMode(this, 1);
        // The callback forwards both the value and the changed flag, and onCountChanged decides
        // whether the value is kept.
        countSlider.setValueChangedCallback(new RubberSeekBarView.SeekBarValueChangedCallback() {
            @Override
            public void dispatch(int value, boolean changed) {
                UUid生成.this.onCountChanged(value, changed);
            }
        });
        generateButton.setClickable(true);
        generateButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                UUid生成.this.generateUuids();
            }
        });
        uuidListView.setDispatcher(new AdapterContainer.Dispatcher() {
            @Override
            public LayoutScreen dispatch(int i, LayoutScreen view) {
                return UUid生成.this.bindListItem(i, view);
            }
        });
        logoImage.setLongClickable(true);
        logoImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                UUid生成.this.onBackPressedHint();
            }
        });
        logoImage.setClickable(true);
        logoImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                UUid生成.this.closeScreen();
            }
        });
        logoImage.setLongClickable(true);
        logoImage.setLongClickListener(new ViewComponent.LongClickListener() {
            @Override
            public void dispatch() {
                UUid生成.this.onBackPressedHint();
            }
        });
        logoImage.setClickable(true);
        logoImage.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                UUid生成.this.closeScreen();
            }
        });

        // The range set here bounds uuidCount to 1 through 10. That keeps the generate loop small
        // and matches the starting count to the slider's minimum.
        uuidCount = 1;
        countSlider.setMax2(10);
        countSlider.setMin2(1);
        // Each colour role takes a different SplashPage value. These calls depend on the views
        // built in onInit already existing.
        applyAccentColor(SplashPage.counter3);
        applyPrimaryColor(SplashPage.counter4);
        applySecondaryColor(SplashPage.counter1);
        applyIconTint(SplashPage.counter2);
    }

    /**
     * Only reports with changed true update the count. For example, a drag to 7 with changed true
     * makes uuidCount 7, while a report with changed false leaves the previous count in place.
     */
    private void onCountChanged(int count, boolean changed) {
        if (changed) {
            uuidCount = count;
        }
    }

    /**
     * The old list is emptied first, so every press replaces the results instead of adding to
     * them. With uuidCount 3 the list ends with exactly three fresh strings.
     */
    private void generateUuids() {
        StringListUtils.clearItems(uuids);
        for (int i = 0; i < uuidCount; i++) {
            StringListUtils.addItem(uuids, newUuid());
        }
        // The list view's position is its row count (AdapterContainer), so this shows one row per
        // UUID.
        uuidListView.setSelectedPosition(StringListUtils.sizeOf(uuids));
    }

    /**
     * Reuses a passed-in view by casting it to CirclePanel, so every view this container hands
     * back must have been created here. When view is null a new panel is built instead. Text,
     * colours and the click listener are set again on every bind because a reused panel still
     * carries the previous row's state.
     */
    private LayoutScreen bindListItem(int index, LayoutScreen view) {
        CirclePanel panel;
        if (view == null) {
            panel = new CirclePanel(this);
        } else {
            panel = (CirclePanel) (CirclePanel) view;
        }
        panel.idLabel.setText2(StringListUtils.getItem(uuids, index));
        panel.idLabel.setTextColor2(SplashPage.counter5);
        panel.innerBox.setBackgroundColor4(SplashPage.counter4);
        panel.innerBox.setClickable(true);
        // The click handler captures this local rather than the reassigned variable above it. At
        // click time it reads the label's current text, which is the UUID bound to that row.
        CirclePanel boundPanel = panel;
        panel.innerBox.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                AppInfo.copyToClipboard(UUid生成.this, boundPanel.idLabel.getText2());
                ToastUtil.showToast(UUid生成.this, "复制成功！");
            }
        });
        return panel;
    }

    /**
     * Returns a random (version 4) UUID as the standard 36-character hyphenated hex string. Each
     * call gives a new value, so repeated generations almost surely share no entries.
     */
    public final String newUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Each apply method colours a fixed set of views in place, so calling one again later
     * recolours those views without rebuilding anything.
     */
    public final void applyAccentColor(int color) {
        countRow.setBackgroundColor4(color);
        generateRow.setBackgroundColor4(color);
    }

    public final void applyPrimaryColor(int color) {
        mainPanel.setBackgroundColor4(color);
        countRowPanel.setBackgroundColor4(color);
    }

    public final void applySecondaryColor(int color) {
        titleBar.setBackgroundColor4(color);
        generateButton.setBackgroundColor4(color);
        countLabel.setTextColor2(color);
        countSlider.setHighlightTrackColor2(color);
        countSlider.setNormalTrackColor2(color);
    }

    /**
     * The tint goes onto the drawables currently loaded in the two image views, which relies on
     * the images set in onInit. An image set later would not carry this tint.
     */
    public final void applyIconTint(int color) {
        ImageLoader.setTint(logoImage.getImageDrawable(), color);
        titleText.setTextColor2(color);
        generateText.setTextColor2(color);
        ImageLoader.setTint(bottomImage.getImageDrawable(), color);
    }

    /**
     * A long press on the back icon only shows this toast, while a short press closes the screen.
     */
    private void onBackPressedHint() {
        ToastUtil.showToast(this, "这是返回按键!! 你个铁憨憨");
    }

    /**
     * Ends this screen. It is bound to a short click on the back icon in onEnter.
     */
    private void closeScreen() {
        finish();
    }
}
