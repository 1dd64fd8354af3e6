package com.alrovan.ui;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.list.BaseView;
import app.ui.list.ClickHelper;
import app.ui.list.ContainerView;
import app.ui.list.DispatchingAdapter;
import app.ui.list.IconView;
import app.ui.list.LabelView;
import app.ui.list.NavigationUtil;
import app.ui.list.ViewUtil;
import app.ui.list.ViewWrapper;
import app.ui.list.FileUtil;
import app.ui.list.JsonArrayUtil;
import app.ui.list.JsonUtil;
import app.util.text.StringHelper;

/**
 * Page that lists tools in eight collapsible groups. Each group has a clickable header that shows
 * or hides its body and turns an arrow icon. It also offers a dialog that adds a link tool to a
 * chosen group in the stored function list.
 */
public class ToolListPage extends BaseView {
    public ContainerView headerTitleView;
    public ContainerView headerPanel;
    public LabelView headerIconView;
    public ContainerView headerSectionLabel;
    public IconView badgeIcon;
    public ContainerView addToolButton;
    public IconView badgeIcon2;
    public ContainerView countLabel;
    public IconView badgeIcon3;
    public ContainerView categoryPanel;
    public LabelView categoryLabel;
    public LabelView categoryItemText;
    public LabelView categoryItemSubtext;
    public LabelView footerIconAlt;
    public LabelView footerTextIconFour;
    public ContainerView headerLabel;
    public ContainerView dailyToolsPanel;
    public IconView dailyToolsIcon;
    public LabelView dailyToolsLabel;
    public IconView dailyToolsArrow;
    public ContainerView dailyToolsDivider;
    public ContainerView footerLabel;
    public ContainerView footerHint;
    public IconView sideButton;
    public LabelView sideIcon;
    public IconView sideButtonAlt;
    public ContainerView sideLabel;
    public ContainerView queryGroupHeader;
    public ContainerView queryToolsPanel;
    public IconView queryItemContainer;
    public LabelView queryGroupIcon;
    public IconView queryGroupContainer;
    public ContainerView queryGroupArrow;
    public ContainerView bottomText;
    public ContainerView bottomHint;
    public IconView bottomButton;
    public LabelView bottomIcon;
    public IconView bottomButtonAlt;
    public ContainerView bottomTitle;
    public ContainerView bottomTextAlt;
    public ContainerView bottomHintAlt;
    public IconView bottomButtonThird;
    public LabelView bottomIconAlt;
    public IconView bottomButtonFourth;
    public ContainerView bottomTitleAlt;
    public ContainerView centerText;
    public ContainerView centerHint;
    public IconView centerButton;
    public LabelView centerIcon;
    public IconView centerButtonAlt;
    public ContainerView centerTitle;
    public ContainerView centerTextAlt;
    public ContainerView centerHintAlt;
    public IconView centerButtonThird;
    public LabelView centerIconAlt;
    public IconView centerButtonFourth;
    public ContainerView centerTitleAlt;
    public ContainerView dailyGroupHeader;
    public ContainerView dailyToolsToggle;
    public IconView dailyItemContainer;
    public LabelView dailyGroupIcon;
    public IconView dailyGroupContainer;
    public ContainerView dailyGroupArrow;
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
        countLabel.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                openToolsActivity();
            }
        });

        addToolButton.setClickable(true);
        addToolButton.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                showAddToolDialog();
            }
        });

        dailyToolsPanel.setClickable(true);
        dailyToolsPanel.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleOtherTools();
            }
        });

        footerHint.setClickable(true);
        footerHint.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleSystemTools();
            }
        });

        queryToolsPanel.setClickable(true);
        queryToolsPanel.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleQueryTools();
            }
        });

        bottomHint.setClickable(true);
        bottomHint.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleDevTools();
            }
        });

        bottomHintAlt.setClickable(true);
        bottomHintAlt.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleLifeTools();
            }
        });

        centerHint.setClickable(true);
        centerHint.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleImageTools();
            }
        });

        centerHintAlt.setClickable(true);
        centerHintAlt.setClickListener(new ClickHelper.ClickListener() {
            @Override
            public void dispatch() {
                toggleTextTools();
            }
        });

        dailyToolsToggle.setClickable(true);
        dailyToolsToggle.setClickListener(new ClickHelper.ClickListener() {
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
        // same AppConstants counters are reused by the add dialog, so both stay in one colour
        // scheme.
        applyHeaderStyle(AppConstants.counter3);
        applyItemStyle(AppConstants.counter4);
        applyIconStyle(AppConstants.counter5);
        applyContainerStyle(AppConstants.counter1);
    }

    private void openToolsActivity() {
        NavigationUtil.newActivity(getActivity(), ToolboxPage2.class);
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
        final UrlInputHelper nameInput = new UrlInputHelper(context);
        final UrlInputHelper linkInput = new UrlInputHelper(context);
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
        addView.confirmButton.setTextColor2(AppConstants.counter1);
        addView.contentLayout.setBackgroundColor4(AppConstants.counter3);
        addView.titleLabel.setTextColor2(AppConstants.counter5);
        addView.hintLabel.setTextColor2(AppConstants.counter5);
        addView.confirmButton.setTextColor2(AppConstants.counter1);
        addView.cancelButton.setTextColor2(AppConstants.counter5);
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
                view.titleLabel.setTextColor2(AppConstants.counter5);
                view.rootLayout.setBackgroundColor4(AppConstants.counter3);
                return view;
            }
        });
        addView.linkEditText.setOnItemSelectedListener(new ViewWrapper.SelectListener() {
            @Override
            public void dispatch(ClickHelper view, int position) {
                // Only records the choice. Nothing is written until confirm, so cancelling leaves
                // the file unchanged.
                otherToolsLabel = tabNames[position];

            }
        });
        addView.confirmButton.setClickable(true);
        addView.confirmButton.setClickListener(new ClickHelper.ClickListener() {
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
                        JSONObject allData = JsonUtil.parseObject(FileUtil.readFile(AppConstants.functionListPath, "UTF-8"));
                        JSONObject toolGroup = (JSONObject) JsonUtil.getObject(allData, otherToolsLabel);  // 直接使用 otherToolsLabel 作为组名
                        JSONArray toolList = (JSONArray) JsonUtil.getObject(toolGroup, otherToolsLabel + "列表");
                        // The name is matched as text within the first element of the group's
                        // array, read as a string.
                        boolean isNameExist = StringHelper.containsText(JsonArrayUtil.getString(toolList, 0), nameInput.inputField.getText2());
                        if (!isNameExist) {
                            // User-added entries are marked deletable and as not being a page, so
                            // they open their link. "no" keeps the default font colour field
                            // filled.
                            JSONObject newTool = new JSONObject();
                            JsonUtil.putValue(newTool, "名称", nameInput.inputField.getText2());
                            JsonUtil.putValue(newTool, "可删除", true);
                            JsonUtil.putValue(newTool, "页面", false);
                            JsonUtil.putValue(newTool, "链接", linkInput.inputField.getText2());
                            JsonUtil.putValue(newTool, "字体颜色", "no");
                            JsonArrayUtil.add(toolList, newTool);
                            JsonUtil.save(allData, AppConstants.functionListPath);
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
        addView.cancelButton.setClickListener(new ClickHelper.ClickListener() {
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
     * value. The tint goes onto the drawable each IconView returns, so it affects wherever that
     * drawable is shared.
     */
    public final void applyContainerStyle(int c) {
        ViewUtil.applyTint(badgeIcon3.getImageDrawable(), c);
        ViewUtil.applyTint(badgeIcon2.getImageDrawable(), c);
        ViewUtil.applyTint(badgeIcon.getImageDrawable(), c);
        ViewUtil.applyTint(dailyToolsIcon.getImageDrawable(), c);
        ViewUtil.applyTint(sideButton.getImageDrawable(), c);
        ViewUtil.applyTint(queryItemContainer.getImageDrawable(), c);
        ViewUtil.applyTint(bottomButton.getImageDrawable(), c);
        ViewUtil.applyTint(sideButtonAlt.getImageDrawable(), c);
        ViewUtil.applyTint(queryGroupContainer.getImageDrawable(), c);
        ViewUtil.applyTint(bottomButtonAlt.getImageDrawable(), c);
        ViewUtil.applyTint(bottomButtonThird.getImageDrawable(), c);
        ViewUtil.applyTint(centerButton.getImageDrawable(), c);
        ViewUtil.applyTint(centerButtonThird.getImageDrawable(), c);
        ViewUtil.applyTint(dailyItemContainer.getImageDrawable(), c);
        ViewUtil.applyTint(bottomButtonFourth.getImageDrawable(), c);
        ViewUtil.applyTint(centerButtonAlt.getImageDrawable(), c);
        ViewUtil.applyTint(centerButtonFourth.getImageDrawable(), c);
        ViewUtil.applyTint(dailyGroupContainer.getImageDrawable(), c);
        dailyToolsLabel.setTextColor2(c);
        sideIcon.setTextColor2(c);
        queryGroupIcon.setTextColor2(c);
        bottomIcon.setTextColor2(c);
        bottomIconAlt.setTextColor2(c);
        centerIcon.setTextColor2(c);
        centerIconAlt.setTextColor2(c);
        dailyGroupIcon.setTextColor2(c);
        ViewUtil.applyTint(dailyToolsArrow.getImageDrawable(), c);
        ViewUtil.applyTint(dailyToolsIcon.getImageDrawable(), c);

    }
}
