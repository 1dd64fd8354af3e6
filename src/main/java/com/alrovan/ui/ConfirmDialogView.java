/*
 * Builds a vertical panel with a ColorPickerView2 of fixed height above a row of two text buttons,
 * 取消 and 确定. onInit creates every component, passes the root to setLayout, then nests and sizes
 * the children. The picker and both buttons are public fields, so the owner works with the picker
 * and attaches the button actions; none are attached here.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * 对话框：ConfirmDialogView
 * <br/>
 * 调色板 + 底部按钮
 */
public class ConfirmDialogView extends LayoutScreen {
    
    public LinearContainer rootLayout;
    public ColorPickerView2 contentView;
    
    public LinearContainer buttonBar;
    public LinearContainer cancelWrap;
    public TextComponent cancelButton;
    
    public LinearContainer confirmWrap;
    public TextComponent confirmButton;
    
    public ConfirmDialogView(Context c) {
        super(c);
    }

    @Override
    public void onInit() {
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);
        
        contentView = new ColorPickerView2(context);
        
     
        
        buttonBar = new LinearContainer(context);
        
        cancelWrap = new LinearContainer(context);
        cancelButton = new TextComponent(context);
        
        confirmWrap = new LinearContainer(context);
        confirmButton = new TextComponent(context);
        
        
        // 根布局
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-2);
        rootLayout.setVertical(true);
        rootLayout.setContentGravity(Gravity.END);
        
            // 调色板
            rootLayout.addComponent(contentView);
                contentView.setWidth(-1);
                // The picker's fixed 400 dp height and margin of 10 on all sides decide most of
                // the panel's height, since the root wraps its content.
                contentView.setHeightDp(400);
                
                rootLayout.setMarginAll(contentView, 10);

            // 按钮
            rootLayout.addComponent(buttonBar);
                buttonBar.setWidth(-1);
                buttonBar.setHeight(-2);
                
                // 取消
                buttonBar.addComponent(cancelWrap);
                    // Both wraps get the same width of 500 and weight 1.0, so they share the bar
                    // equally. Cancel has a left margin of 15 and a right margin of 10, and
                    // confirm mirrors that, so the outer edges get 15 and the gap between the
                    // buttons is 10 + 10 = 20.
                    cancelWrap.setWidth(500);
                        
                        cancelWrap.setHeightDp(45);
                        buttonBar.setMarginTop(cancelWrap, 10);
                        buttonBar.setMarginRight(cancelWrap, 10);
                        // The bottom margin of 20 on each wrap sets the space under the buttons,
                        // because buttonBar itself only wraps its content.
                        buttonBar.setMarginBottom(cancelWrap, 20);
                        buttonBar.setMarginLeft(cancelWrap, 15);
                        
                        cancelWrap.setContentGravity(Gravity.CENTER);
                        buttonBar.setChildWeight(cancelWrap, 1.0);
                    
                    cancelWrap.addComponent(cancelButton);
                        cancelButton.setText2("取消");
                        cancelButton.setBold(true);
                        
                        cancelButton.setTextSize2(18);
                        
                // 确定
                buttonBar.addComponent(confirmWrap);
                    confirmWrap.setWidth(500);
                    confirmWrap.setHeightDp(45);
                    buttonBar.setMarginTop(confirmWrap, 10);
                    
                    buttonBar.setMarginRight(confirmWrap, 15);
                    buttonBar.setMarginBottom(confirmWrap, 20);
                    buttonBar.setMarginLeft(confirmWrap, 10);
                    
                    
                    confirmWrap.setContentGravity(Gravity.CENTER);
                    buttonBar.setChildWeight(confirmWrap, 1.0);
                    
                    confirmWrap.addComponent(confirmButton);
                        // Both labels are bold at size 18 and get no click listeners in this
                        // class.
                        confirmButton.setText2("确定");
                        confirmButton.setBold(true);
                        
                        confirmButton.setTextSize2(18);
        
                
    }
    
}
