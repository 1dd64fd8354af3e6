package com.alrovan.ui;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.DispatchingAdapter;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.ActivityNavigator;
import app.ui.list.ImageLoader;
import app.ui.list.ViewWrapper;
import app.ui.list.FileUtils;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.util.text.StringHelper;
/**
 * Page that lists tools in eight collapsible groups. Each group has a clickable header that shows
 * or hides its body and turns an arrow icon. It also offers a dialog that adds a link tool to a
 * chosen group in the stored function list.
 */
public class ToolListPage extends LayoutScreen {
    public LinearContainer headerTitleView;
    public LinearContainer headerPanel;
    public TextComponent headerIconView;
    public LinearContainer headerSectionLabel;
    public ImageDisplayView badgeIcon;
    public LinearContainer addToolButton;
    public ImageDisplayView badgeIcon2;
    public LinearContainer countLabel;
    public ImageDisplayView badgeIcon3;
    public LinearContainer categoryPanel;
    public TextComponent categoryLabel;
    public TextComponent categoryItemText;
    public TextComponent categoryItemSubtext;
    public TextComponent footerIconAlt;
    public TextComponent footerTextIconFour;
    public LinearContainer headerLabel;
    public LinearContainer dailyToolsPanel;
    public ImageDisplayView dailyToolsIcon;
    public TextComponent dailyToolsLabel;
    public ImageDisplayView dailyToolsArrow;
    public LinearContainer dailyToolsDivider;
    public LinearContainer footerLabel;
    public LinearContainer footerHint;
    public ImageDisplayView sideButton;
    public TextComponent sideIcon;
    public ImageDisplayView sideButtonAlt;
    public LinearContainer sideLabel;
    public LinearContainer queryGroupHeader;
    public LinearContainer queryToolsPanel;
    public ImageDisplayView queryItemContainer;
    public TextComponent queryGroupIcon;
    public ImageDisplayView queryGroupContainer;
    public LinearContainer queryGroupArrow;
    public LinearContainer bottomText;
    public LinearContainer bottomHint;
    public ImageDisplayView bottomButton;
    public TextComponent bottomIcon;
    public ImageDisplayView bottomButtonAlt;
    public LinearContainer bottomTitle;
    public LinearContainer bottomTextAlt;
    public LinearContainer bottomHintAlt;
    public ImageDisplayView bottomButtonThird;
    public TextComponent bottomIconAlt;
    public ImageDisplayView bottomButtonFourth;
    public LinearContainer bottomTitleAlt;
    public LinearContainer centerText;
    public LinearContainer centerHint;
    public ImageDisplayView centerButton;
    public TextComponent centerIcon;
    public ImageDisplayView centerButtonAlt;
    public LinearContainer centerTitle;
    public LinearContainer centerTextAlt;
    public LinearContainer centerHintAlt;
    public ImageDisplayView centerButtonThird;
    public TextComponent centerIconAlt;
    public ImageDisplayView centerButtonFourth;
    public LinearContainer centerTitleAlt;
    public LinearContainer dailyGroupHeader;
    public LinearContainer dailyToolsToggle;
    public ImageDisplayView dailyItemContainer;
    public TextComponent dailyGroupIcon;
    public ImageDisplayView dailyGroupContainer;
    public LinearContainer dailyGroupArrow;
    /**
     * Group name the add dialog writes into. It is used as the top-level key in the function list
     * file and, with "列表" appended, as the key of that group's array. It starts as the first tab
     * and keeps the last selection across dialogs.
     */
    public String otherToolsLabel = "其他工具"; // 当前选中的工具分类

    /**
     * Wires every header click, then loads the groups. Click handlers are set before loading
     * starts, so a header can be toggled while its list is still empty.
     */
    @Override
    public void onLayoutAdded() {
        countLabel.setClickable(true);
        countLabel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                openToolsActivity();
            }
        });

        addToolButton.setClickable(true);
        addToolButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                showAddToolDialog();
            }
        });

        dailyToolsPanel.setClickable(true);
        dailyToolsPanel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleOtherTools();
            }
        });

        footerHint.setClickable(true);
        footerHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleSystemTools();
            }
        });

        queryToolsPanel.setClickable(true);
        queryToolsPanel.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleQueryTools();
            }
        });

        bottomHint.setClickable(true);
        bottomHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleDevTools();
            }
        });

        bottomHintAlt.setClickable(true);
        bottomHintAlt.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleLifeTools();
            }
        });

        centerHint.setClickable(true);
        centerHint.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleImageTools();
            }
        });

        centerHintAlt.setClickable(true);
        centerHintAlt.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleTextTools();
            }
        });

        dailyToolsToggle.setClickable(true);
        dailyToolsToggle.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                toggleDailyTools();
            }
        });

        // The weather runs on the calling thread. The eight group lists load one after another on
        // a separate thread, so this method returns before any list is filled.
        loadWeather();
        // 后台线程加载各分类的工具列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadItems();
                loadSystemTools();
                loadQueryTools();
                loadDevTools();
                loadToolItems();
                loadImageTools();
                loadTextToolList();
                loadDailyTools();
            }
        }).start();


        // Colours are applied right after the loader thread starts and do not wait for it. The
        // same SplashPage counters are reused by the add dialog, so both stay in one colour
        // scheme.
        applyHeaderStyle(SplashPage.counter3);
        applyItemStyle(SplashPage.counter4);
        applyIconStyle(SplashPage.counter5);
        applyContainerStyle(SplashPage.counter1);
    }

    private void openToolsActivity() {
        ActivityNavigator.newActivity(getActivity(), ToolboxPage2.class);
    }

    /**
     * Builds the add-tool dialog. Touching outside does not close it, so typed input is not lost,
     * but Back does close it.
     */
    private void showAddToolDialog() {
        // ── 页面名称列表 ──────────────────────────────────────────
        final String[] tabNames = {"其他工具", "系统工具", "查询工具",
                "开发工具", "生活工具", "图片工具", "文字工具", "日常功能"};

        final DispatchingAdapter adapter = new DispatchingAdapter();
        HelpController dialog = new HelpController(context);
        AddFeatureView addView = new AddFeatureView(context);
        dialog.setContent(addView);
        dialog.setHasShadowBg(true);
        dialog.setDismissOnTouchOutside(false);
        dialog.setDismissOnBackPressed(true);
        dialog.show();
        final InputDialog nameInput = new InputDialog(context);
        final InputDialog linkInput = new InputDialog(context);
        addView.inputSpacer.addView(nameInput.getRootLayout());
        nameInput.onLayoutAdded();
        nameInput.icon.setVisible(false);
        nameInput.hintLabel.setText2("请输入功能名称");
        nameInput.inputField.setHint("请输入功能名称");

        addView.inputSpacer.addView(linkInput.getRootLayout());
        linkInput.onLayoutAdded();
        linkInput.icon.setVisible(false);
        linkInput.hintLabel.setText2("请输入功能地址");
        linkInput.inputField.setHint("请输入功能地址（链接）");
        addView.confirmButton.setTextColor2(SplashPage.counter1);
        addView.contentLayout.setBackgroundColor4(SplashPage.counter3);
        addView.titleLabel.setTextColor2(SplashPage.counter5);
        addView.hintLabel.setTextColor2(SplashPage.counter5);
        addView.confirmButton.setTextColor2(SplashPage.counter1);
        addView.cancelButton.setTextColor2(SplashPage.counter5);
        addView.linkEditText.setAdapter(adapter);
        // Eight rows, one per entry of tabNames. If a name is added to or removed from the array,
        // this count must change with it, or dispatch indexes past the array.
        adapter.setPosition(8);
        adapter.setDispatcher(new DispatchingAdapter.Dispatcher() {
            @Override
            public app.ui.list.BaseView dispatch(int p, app.ui.list.BaseView v) {
                ListHeaderView view;
                if (v == null) {
                    view = new ListHeaderView(context);
                } else {
                    view = (ListHeaderView) v;
                }
                view.titleLabel.setText2(tabNames[p]);
                view.titleLabel.setTextColor2(SplashPage.counter5);
                view.rootLayout.setBackgroundColor4(SplashPage.counter3);
                return view;
            }
        });
        addView.linkEditText.setOnItemSelectedListener(new ViewWrapper.SelectListener() {
            @Override
            public void dispatch(ViewComponent view, int position) {
                // Only records the choice. Nothing is written until confirm, so cancelling leaves
                // the file unchanged.
                otherToolsLabel = tabNames[position];

            }
        });
        addView.confirmButton.setClickable(true);
        addView.confirmButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                if (!StringHelper.equalsSafe(nameInput.inputField.getText2(), "") && nameInput.inputField.getText2() != null) {
                    if (!StringHelper.equalsSafe(linkInput.inputField.getText2(), "") && linkInput.inputField.getText2() != null) {
                        if (!StringHelper.containsText(linkInput.inputField.getText2(), "http")) {
                            ToastUtil.showToast(getContext(), "功能非链接请输入(http或https)链接");
                            return;
                        }
                        // Reads the whole file, adds one entry to the selected group's array, and
                        // writes the whole object back. Any other change made to the file between
                        // this read and the save is overwritten.
                        JSONObject allData = JsonUtils.parseObject(FileUtils.readFile(SplashPage.functionListPath, "UTF-8"));
                        JSONObject toolGroup = (JSONObject) JsonUtils.getObject(allData, otherToolsLabel);  // 直接使用 otherToolsLabel 作为组名
                        JSONArray toolList = (JSONArray) JsonUtils.getObject(toolGroup, otherToolsLabel + "列表");
                        // The name is matched as text within the first element of the group's
                        // array, read as a string.
                        boolean isNameExist = StringHelper.containsText(JsonArrayUtils.getString(toolList, 0), nameInput.inputField.getText2());
                        if (!isNameExist) {
                            // User-added entries are marked deletable and as not being a page, so
                            // they open their link. "no" keeps the default font colour field
                            // filled.
                            JSONObject newTool = new JSONObject();
                            JsonUtils.putValue(newTool, "名称", nameInput.inputField.getText2());
                            JsonUtils.putValue(newTool, "可删除", true);
                            JsonUtils.putValue(newTool, "页面", false);
                            JsonUtils.putValue(newTool, "链接", linkInput.inputField.getText2());
                            JsonUtils.putValue(newTool, "字体颜色", "no");
                            JsonArrayUtils.add(toolList, newTool);
                            JsonUtils.save(allData, SplashPage.functionListPath);
                            ToastUtil.showToast(getContext(), "添加成功！");

                            // Reloads every group so the new entry shows up. Unlike the first
                            // load, this runs on the thread that handled the click. The dialog
                            // closes only after a successful save and reload.
                            loadItems();
                            loadSystemTools();
                            loadQueryTools();
                            loadDevTools();
                            loadToolItems();
                            loadImageTools();
                            loadTextToolList();
                            loadDailyTools();
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getContext(), "该功能名称也存,请跟换其他名称！");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "请输入功能地址");
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请输入功能名称！");
                }
            }
        });
        addView.cancelButton.setClickable(true);
        addView.cancelButton.setClickListener(new ViewComponent.ClickListener() {
            @Override
            public void dispatch() {
                dialog.dismiss();

            }
        });
    }

    /**
     * All eight toggles share one pattern. beginDelayedTransition on the view with id 333 must be
     * called before the visibility change, so the layout change is animated. Calling it after
     * would make the body jump. The arrow turns to the collapse pose when the body is shown and
     * back when it is hidden.
     */
    private void toggleOtherTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        // Visibility of the body is the only toggle state. No separate flag is kept, so external
        // changes to visibility are respected.
        if (!dailyToolsDivider.isVisible()) {
            RotateAnimations.rotateCollapse(dailyToolsArrow);
            dailyToolsDivider.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(dailyToolsArrow);
            dailyToolsDivider.setVisible(false);
        }
    }

    private void toggleSystemTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!sideLabel.isVisible()) {
            RotateAnimations.rotateCollapse(sideButtonAlt);
            sideLabel.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(sideButtonAlt);
            sideLabel.setVisible(false);
        }
    }

    private void toggleQueryTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!queryGroupArrow.isVisible()) {
            RotateAnimations.rotateCollapse(queryGroupContainer);
            queryGroupArrow.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(queryGroupContainer);
            queryGroupArrow.setVisible(false);
        }
    }

    private void toggleDevTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!bottomTitle.isVisible()) {
            RotateAnimations.rotateCollapse(bottomButtonAlt);
            bottomTitle.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(bottomButtonAlt);
            bottomTitle.setVisible(false);
        }
    }

    private void toggleLifeTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!bottomTitleAlt.isVisible()) {
            RotateAnimations.rotateCollapse(bottomButtonFourth);
            bottomTitleAlt.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(bottomButtonFourth);
            bottomTitleAlt.setVisible(false);
        }
    }

    private void toggleImageTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!centerTitle.isVisible()) {
            RotateAnimations.rotateCollapse(centerButtonAlt);
            centerTitle.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(centerButtonAlt);
            centerTitle.setVisible(false);
        }
    }

    private void toggleTextTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!centerTitleAlt.isVisible()) {
            RotateAnimations.rotateCollapse(centerButtonFourth);
            centerTitleAlt.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(centerButtonFourth);
            centerTitleAlt.setVisible(false);
        }
    }

    private void toggleDailyTools() {
        AutoTransition transition = new AutoTransition();
        TransitionManager.beginDelayedTransition(
                (ViewGroup) getActivity().findViewById(333), transition);
        
        if (!dailyGroupArrow.isVisible()) {
            RotateAnimations.rotateCollapse(dailyGroupContainer);
            dailyGroupArrow.setVisible(true);
        } else {
            RotateAnimations.rotateExpand(dailyGroupContainer);
            dailyGroupArrow.setVisible(false);
        }
    }

    /**
     * Applies the first colour to the two header backgrounds.
     */
    public final void applyHeaderStyle(int c) {
        headerPanel.setBackgroundColor4(c);
        headerTitleView.setBackgroundColor4(c);
    }

    /**
     * Applies one background colour to every group header and body container, so the expanded and
     * collapsed states look the same.
     */
    public final void applyItemStyle(int c) {
        headerSectionLabel.setBackgroundColor4(c);
        countLabel.setBackgroundColor4(c);
        addToolButton.setBackgroundColor4(c);
        dailyToolsPanel.setBackgroundColor4(c);
        footerLabel.setBackgroundColor4(c);
        queryGroupHeader.setBackgroundColor4(c);
        bottomText.setBackgroundColor4(c);
        bottomTextAlt.setBackgroundColor4(c);
        centerText.setBackgroundColor4(c);
        centerTextAlt.setBackgroundColor4(c);
        dailyGroupHeader.setBackgroundColor4(c);
        categoryPanel.setBackgroundColor4(c);
        headerLabel.setBackgroundColor4(c);
        sideLabel.setBackgroundColor4(c);
        queryGroupArrow.setBackgroundColor4(c);
        bottomTitle.setBackgroundColor4(c);
        bottomTitleAlt.setBackgroundColor4(c);
        centerTitle.setBackgroundColor4(c);
        centerTitleAlt.setBackgroundColor4(c);
        dailyGroupArrow.setBackgroundColor4(c);
    }

    /**
     * Text colour for the header and category labels only. Group label text is set in
     * applyContainerStyle.
     */
    public final void applyIconStyle(int c) {
        headerIconView.setTextColor2(c);

        categoryItemText.setTextColor2(c);
        categoryItemSubtext.setTextColor2(c);
        footerIconAlt.setTextColor2(c);
        footerTextIconFour.setTextColor2(c);
        categoryLabel.setTextColor2(c);
    }

    /**
     * Tints the drawables of the group icons and arrows and colours the group labels with the same
     * value. The tint goes onto the drawable each ImageDisplayView returns, so it affects wherever that
     * drawable is shared.
     */
    public final void applyContainerStyle(int c) {
        ImageLoader.applyTint(badgeIcon3.getImageDrawable(), c);
        ImageLoader.applyTint(badgeIcon2.getImageDrawable(), c);
        ImageLoader.applyTint(badgeIcon.getImageDrawable(), c);
        ImageLoader.applyTint(dailyToolsIcon.getImageDrawable(), c);
        ImageLoader.applyTint(sideButton.getImageDrawable(), c);
        ImageLoader.applyTint(queryItemContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButton.getImageDrawable(), c);
        ImageLoader.applyTint(sideButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(queryGroupContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonThird.getImageDrawable(), c);
        ImageLoader.applyTint(centerButton.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonThird.getImageDrawable(), c);
        ImageLoader.applyTint(dailyItemContainer.getImageDrawable(), c);
        ImageLoader.applyTint(bottomButtonFourth.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonAlt.getImageDrawable(), c);
        ImageLoader.applyTint(centerButtonFourth.getImageDrawable(), c);
        ImageLoader.applyTint(dailyGroupContainer.getImageDrawable(), c);
        dailyToolsLabel.setTextColor2(c);
        sideIcon.setTextColor2(c);
        queryGroupIcon.setTextColor2(c);
        bottomIcon.setTextColor2(c);
        bottomIconAlt.setTextColor2(c);
        centerIcon.setTextColor2(c);
        centerIconAlt.setTextColor2(c);
        dailyGroupIcon.setTextColor2(c);
        ImageLoader.applyTint(dailyToolsArrow.getImageDrawable(), c);
        ImageLoader.applyTint(dailyToolsIcon.getImageDrawable(), c);

    }
}
