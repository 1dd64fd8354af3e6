/*
 * Builds the layout of an add-feature dialog: a rounded card centered in a full-screen root. The
 * card stacks a title bar, an input area and a right-aligned pair of text buttons. onInit first
 * creates every component, then passes the root to setLayout and nests the rest under it with
 * addComponent, setting each child's margins and weight through its parent. Every part is a public
 * field, so the code that shows this screen works with linkEditText and attaches actions to
 * cancelButton and confirmButton; nothing here sets listeners or data.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.CardContainer;
import app.ui.list.LinearContainer;
import app.ui.list.SpinnerView;
import app.ui.list.TextComponent;
/**
 * 业务视图：添加功能
 */
public class AddFeatureView extends LayoutScreen {
    
    public LinearContainer rootLayout;
    public CardContainer headerView;
    public LinearContainer contentLayout;
    public LinearContainer titleBarLayout;
    public TextComponent titleLabel;
    public LinearContainer inputRow;
    public TextComponent hintLabel;
    public LinearContainer inputSpacer;
    public LinearContainer linkRow;
    /**
     * The only input control placed in the form; it is a SpinnerView.
     */
    public SpinnerView linkEditText;
    public LinearContainer buttonRow;
    public LinearContainer buttonBar;
    public LinearContainer cancelWrap;
    public TextComponent cancelButton;
    public LinearContainer confirmWrap;
    public TextComponent confirmButton;

    /**
     * Only passes the context up; all components are created in onInit, not here.
     */
    public AddFeatureView(Context c) {
        super(c);
    }

    @Override
    public void onInit() {
        // The -1 and -2 in the size calls below are the values of Android's
        // LayoutParams.MATCH_PARENT and WRAP_CONTENT. The root takes -1 on both axes and centers
        // its one child, the card.
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);
        
        headerView = new CardContainer(context);
        
        contentLayout = new LinearContainer(context);
        
        
        titleBarLayout = new LinearContainer(context);
        titleLabel = new TextComponent(context);
        inputRow = new LinearContainer(context);
        hintLabel = new TextComponent(context);
        inputSpacer = new LinearContainer(context);
        
        linkRow = new LinearContainer(context);
        linkEditText = new SpinnerView(context);
        
        buttonRow = new LinearContainer(context);
        buttonBar = new LinearContainer(context);
        cancelWrap = new LinearContainer(context);
        cancelButton = new TextComponent(context);
        confirmWrap = new LinearContainer(context);
        confirmButton = new TextComponent(context);
        
        // 根布局居中
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setContentGravity(Gravity.CENTER);

        // 1. 根布局 - 居中
        rootLayout.addComponent(headerView);
            // With width -1 and setMarginAll(headerView, 30), the card's width is the root's width
            // minus 2 × 30, and its corners are rounded with radius 30.
            headerView.setWidth(-1);
            headerView.setHeightDp(-2);
            headerView.setCornerRadius(30);
            rootLayout.setMarginAll(headerView, 30);

                headerView.addComponent(contentLayout);
                    contentLayout.setWidth(-1);
                    contentLayout.setHeight(-2);
                    // Vertical stacking puts the children in the order they are added below: title
                    // bar, input area, button row.
                    contentLayout.setVertical(true);


                    // 顶部标题行 容器
                    contentLayout.addComponent(titleBarLayout);
                        titleBarLayout.setWidth(-1);
                        titleBarLayout.setHeightDp(45);
                        // Bottom gravity sets the title at the foot of the 45 dp bar, and the
                        // bottom margin of 5 lifts it just off the input area.
                        titleBarLayout.setContentGravity(Gravity.BOTTOM);
                        
                        titleBarLayout.addComponent(titleLabel);
                            titleBarLayout.setMarginLeft(titleLabel, 15);
                            titleBarLayout.setMarginRight(titleLabel, 15);
                            titleBarLayout.setMarginBottom(titleLabel, 5);

                            titleLabel.setText2("添加功能");
                            
                            titleLabel.setBold(true);
                            
                            titleLabel.setTextSize2(18);


                    // 输入区域 容器
                    contentLayout.addComponent(inputRow);
                        inputRow.setWidth(-1);
                        inputRow.setHeight(-2);
                        // Weight 1.0 makes the input area the only stretchable child of
                        // contentLayout; the title bar and button row keep their fixed 45 dp
                        // heights.
                        contentLayout.setChildWeight(inputRow, 1.0);

                        inputRow.setVertical(true);
                        inputRow.setPaddingLeftDp(0);
                        inputRow.setPaddingRightDp(0);
                            // 提示
                            inputRow.addComponent(hintLabel);
                                inputRow.setMarginRight(hintLabel, 15);
                                inputRow.setMarginLeft(hintLabel, 15);
                                inputRow.setMarginTopDp(hintLabel, 5);
                                // The hint uses the same left margin of 15 as the title and the
                                // selector, so all three line up on one edge; the 30 below
                                // separates it from what follows.
                                inputRow.setMarginBottomDp(hintLabel, 30);
                                
                                hintLabel.setBold(false);
                                hintLabel.setText2("请正确输入标题和功能链接，还有分类，点确定后即可添加功能");
                                hintLabel.setWidth(-1);
                                hintLabel.setHeight(-2);
                                
                    // 间隔
                    inputRow.addComponent(inputSpacer);
                            // 顶部间隔
                            inputSpacer.setPaddingRightDp(10);
                            inputSpacer.setPaddingLeftDp(10);
                            inputSpacer.setWidth(-1);

                            // inputSpacer gets no children and no height in this method; it adds a
                            // full-width, padded block between the hint and the link row.
                            inputSpacer.setVertical(true);
                            
                            
                        // 链接输入
                        inputRow.addComponent(linkRow);
                        linkRow.setWidth(-1);
                        linkRow.setHeight(-2);
                        
                            linkRow.addComponent(linkEditText);
                                linkEditText.setWidth(-1);
                                // The selector fills linkRow less 15 on each side and sits 10
                                // below the spacer; its scroll bar is turned off.
                                linkEditText.setScrollBarEnabled(false);
                                linkRow.setMarginLeft(linkEditText, 15);
                                linkRow.setMarginRight(linkEditText, 15);
                                linkRow.setMarginTop(linkEditText, 10);
                            

                    // 底部按钮 - 靠右
                    contentLayout.addComponent(buttonRow);
                        buttonRow.setWidth(-1);
                        buttonRow.setHeightDp(45);
                        
                        // END with CENTER_VERTICAL pins the fixed-width buttonBar to the right end
                        // of the 45 dp row and centers it vertically.
                        buttonRow.setContentGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        
                            buttonRow.addComponent(buttonBar);
                                buttonBar.setWidthDp(180); // 固定容器宽度
                                buttonBar.setHeight(-1);

                                
                                
                                // 取消 - 半宽
                                buttonBar.addComponent(cancelWrap);
                                    cancelWrap.setWidth(-1);
                                    cancelWrap.setHeight(-1);
                                    // Both wraps have width -1 and weight 1.0 in the 180 dp bar,
                                    // so they split it evenly at about 90 dp each; changing only
                                    // one weight makes the halves unequal.
                                    buttonBar.setChildWeight(cancelWrap, 1.0);
                                    cancelWrap.setContentGravity(Gravity.CENTER);
                                        cancelWrap.addComponent(cancelButton);
                                            cancelButton.setText2("取消");
                                            cancelButton.setBold(false);
                                            
                                            cancelButton.setPaddingDp(10);

                                // 确定 - 半宽
                                buttonBar.addComponent(confirmWrap);
                                    confirmWrap.setWidth(-1);
                                    confirmWrap.setHeight(-1);
                                    buttonBar.setChildWeight(confirmWrap, 1.0);
                                    confirmWrap.setContentGravity(Gravity.CENTER);
                                        confirmWrap.addComponent(confirmButton);
                                            confirmButton.setText2("确定");
                                            confirmButton.setBold(true);
                                            // Confirm is bold and cancel is not; otherwise the two
                                            // buttons are styled the same.
                                            confirmButton.setPaddingDp(10);
                            
    }
    
}
