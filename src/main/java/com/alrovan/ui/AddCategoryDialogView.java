/*
 * Builds the widget tree for a dialog that adds a category. The dialog is a rounded card holding a
 * heading row, a message row with an empty container under the message, and a row with cancel and
 * confirm labels. onInit works in three passes: it creates every component, nests them, then sets
 * sizes, gravity, margins, weights and text. The margin and weight calls are made on a parent and
 * name a child that the nesting pass has already added to it, so the nesting pass comes first. All
 * fields are public, and no input widget or click handling is set up here.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.CardContainer;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * 添加分类弹窗布局类 AddCategoryDialogView
 */
public class AddCategoryDialogView extends LayoutScreen {
    public LinearContainer rootLayout;
    public CardContainer titleFrame;
    public LinearContainer contentLayout;
    public LinearContainer inputRow;
    public TextComponent inputLabel;
    public LinearContainer urlRow;
    public TextComponent messageText;
    public LinearContainer urlInputContainer;
    public LinearContainer buttonRow;
    public LinearContainer actionRow;
    public LinearContainer cancelContainer;
    public TextComponent cancelText;
    public LinearContainer confirmContainer;
    public TextComponent confirmText;

    public AddCategoryDialogView(Context context) { super(context); }

    @Override
    public void onInit() {
        // 资源初始化
        rootLayout = new LinearContainer(context);
        // setLayout runs as soon as rootLayout exists, before any child is added, so the root is
        // registered as this screen's layout while the tree below it is still empty.
        setLayout(this.rootLayout);
        titleFrame = new CardContainer(context);
        contentLayout = new LinearContainer(context);
        inputRow = new LinearContainer(context);
        inputLabel = new TextComponent(context);
        urlRow = new LinearContainer(context);
        messageText = new TextComponent(context);
        urlInputContainer = new LinearContainer(context);
        buttonRow = new LinearContainer(context);
        actionRow = new LinearContainer(context);
        cancelContainer = new LinearContainer(context);
        cancelText = new TextComponent(context);
        confirmContainer = new LinearContainer(context);
        confirmText = new TextComponent(context);
        // 布局层级构建
        this.rootLayout.addComponent(this.titleFrame);
        this.titleFrame.addComponent(this.contentLayout);
        this.contentLayout.addComponent(this.inputRow);
        this.inputRow.addComponent(this.inputLabel);
        this.contentLayout.addComponent(this.urlRow);
        this.urlRow.addComponent(this.messageText);
        // urlRow holds messageText first and urlInputContainer second, so the container sits under
        // the message; it gets padding and width here but no children.
        this.urlRow.addComponent(this.urlInputContainer);
        this.contentLayout.addComponent(this.buttonRow);
        this.buttonRow.addComponent(this.actionRow);
        this.actionRow.addComponent(this.cancelContainer);
        this.cancelContainer.addComponent(this.cancelText);
        this.actionRow.addComponent(this.confirmContainer);
        this.confirmContainer.addComponent(this.confirmText);
        // 属性配置及初始化
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);  
        this.rootLayout.setContentGravity(17);        
        this.titleFrame.setWidth(-1);
        this.titleFrame.setHeightDp(-2); 
        this.titleFrame.setCornerRadius(30);
        // Margins are always set on the parent and name the child, so titleFrame's top margin goes
        // through rootLayout; inputLabel and messageText below follow the same pattern.
        this.rootLayout.setMarginTop3Dp(titleFrame, 30);


        this.contentLayout.setWidth(-1);
        this.contentLayout.setHeight(-2);  
        this.contentLayout.setVertical(true);      
        this.inputRow.setWidth(-1);
        this.inputRow.setHeightDp(45); 
        this.inputRow.setContentGravity(80);        
        // The heading sits in a fixed 45 dp row; its 15 dp side margins and 5 dp bottom margin are
        // set on inputRow, naming inputLabel.
        this.inputRow.setMarginLeftDp(this.inputLabel, 15);
        this.inputRow.setMarginRightDp(this.inputLabel, 15);
        this.inputRow.setMarginBottomDp(this.inputLabel, 5);  
        this.inputLabel.setText2("添加分类");
        this.inputLabel.setItalic(true);
        this.inputLabel.setTextSize2(18);       
        this.urlRow.setWidth(-1);
        this.urlRow.setHeight(-2); 
        // urlRow is the only child of contentLayout given a weight, so any spare height in the
        // card goes to the message area while the heading and button rows keep their fixed 45 dp.
        this.contentLayout.setChildWeight(this.urlRow, (double) 1);
        this.urlRow.setVertical(true);
        this.urlRow.setPaddingLeftDp(0);
        this.urlRow.setPaddingRightDp(0);
        this.urlRow.setMarginRightDp(this.messageText, 15);
        this.urlRow.setMarginLeftDp(this.messageText, 15);
        this.urlRow.setMarginTop2Dp(this.messageText, 5);
        this.urlRow.setMarginBottom2Dp(this.messageText, 30);  
        this.messageText.setItalic(false);
        // The message asks the user to enter a title and a list link correctly and then press
        // confirm to add the category.
        this.messageText.setText2("请正确输入标题和蓝奏云列表链接，点确定后即可添加分类");
        this.messageText.setWidth(-1);
        this.messageText.setHeight(-2);       
        this.urlInputContainer.setPaddingRightDp(10);
        this.urlInputContainer.setPaddingLeftDp(10);
        this.urlInputContainer.setWidth(-1);
        this.urlInputContainer.setVertical(true);       
        this.buttonRow.setWidth(-1);
        this.buttonRow.setHeightDp(45); 
        this.buttonRow.setContentGravity(8388629);         
        // actionRow is fixed at 180 dp, and cancelContainer and confirmContainer each get weight
        // 1, so each label cell takes half of it, 90 dp, with 10 dp padding around its text.
        this.actionRow.setWidthDp(180);
        this.actionRow.setHeight(-1); 
        this.cancelContainer.setWidth(-1);
        this.cancelContainer.setHeight(-1);
        this.actionRow.setChildWeight(this.cancelContainer, (double) 1);
        this.cancelContainer.setContentGravity(17); 
        this.cancelText.setText2("取消");
        this.cancelText.setItalic(false); 
        this.cancelText.setPaddingDp(10); 
        this.confirmContainer.setWidth(-1);
        this.confirmContainer.setHeight(-1);
        this.actionRow.setChildWeight(this.confirmContainer, (double) 1);
        this.confirmContainer.setContentGravity(17); 
        this.confirmText.setText2("确定");
        // Of the two action labels, only confirm is italic, which sets it apart from cancel in the
        // same row.
        this.confirmText.setItalic(true); 
        this.confirmText.setPaddingDp(10); 
            }
}
