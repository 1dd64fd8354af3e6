/*
 * Builds a rounded dialog card for setting a target: onInit creates the component tree with a
 * title row, a weighted content area holding a prompt text, and a bottom row with cancel and
 * confirm labels. onLayoutAdded then applies colours from SplashPage and appends an InputDialog's
 * root below the prompt. The InputDialog is created in onInit but attached only in onLayoutAdded,
 * so onInit must run first or inputRow is still null there.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.TextComponent;
public class TargetDialog extends LayoutScreen {

    public LinearContainer rootLayout,bottomRow,buttonRow,cancelWrap,confirmWrap;
    public TextComponent targetLabel ,targetInput, confirmText, cancelText;
    public CardContainer titleText;
    public InputDialog inputRow;
    public  LinearContainer contentCard;
    public LinearContainer targetRow;
    public LinearContainer targetInputRow;

    public TargetDialog(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // 初始化输入框组件
        inputRow = new InputDialog(context);
        // 初始化各组件
        this.setLayout(rootLayout = new LinearContainer(context));
        titleText = new CardContainer(context);
        contentCard = new LinearContainer(context);
        targetRow = new LinearContainer(context);
        targetLabel = new TextComponent(context);
        targetInputRow = new LinearContainer(context);
        targetInput = new TextComponent(context);
        bottomRow = new LinearContainer(context);
        buttonRow = new LinearContainer(context);
        cancelWrap = new LinearContainer(context);
        cancelText = new TextComponent(context);
        confirmWrap = new LinearContainer(context);
        confirmText = new TextComponent(context);

        //根布局
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setContentGravity(Gravity.CENTER);
// 添加圆角容器
        rootLayout.addComponent(titleText);
        titleText.setWidth(-1); // 设置宽度填满父容器
        // The height is passed through setHeight, so -2 is taken as the wrap-content constant
        // rather than a dp value.
        titleText.setHeight(-2); // 设置高度自适应内容
        titleText.setCornerRadius(30); // 设置半径值
        rootLayout.setMarginTop3(titleText,30);
// 添加内容卡片
        titleText.addComponent(contentCard);
        contentCard.setWidth(-1); // 设置宽度填满父容器
        contentCard.setHeight(-2); // 设置高度自适应内容
        contentCard.setVertical(true); // 设置为垂直方向
// 添加标题行
        contentCard.addComponent(targetRow);
        targetRow.setWidth(-1); // 设置宽度填满父容器
        targetRow.setHeightDp(45); // 设置高度为45dp
        targetRow.setContentGravity(Gravity.BOTTOM); // 内容靠底部对齐
// 添加标签到内容行的左边
        targetRow.addComponent(targetLabel);
        targetRow.setMarginLeft(targetLabel, 30); // 设置左边边距
        targetRow.setMarginRight(targetLabel, 20); // 设置右边边距
        targetRow.setMarginBottom(targetLabel, 5); // 设置底部边距
        targetLabel.setText2("\u8bbe\u5b9a\u76ee\u6807"); // 设置文本
        targetLabel.setItalic(true);
        targetLabel.setTextSize2(18);
// 添加输入行
        contentCard.addComponent(targetInputRow);
        targetInputRow.setWidth(-1);
        targetInputRow.setHeight(-2);
        // Weight 1.0 on the only weighted child of the vertical contentCard lets this row take any
        // extra height left after the two fixed 45dp rows.
        contentCard.setChildWeight(targetInputRow, 1.0);

        targetInputRow.setVertical(true); // 设置为垂直方向
        targetInputRow.setPaddingLeftDp(10);
        targetInputRow.setPaddingRightDp(10);
// 添加提示文本
        targetInputRow.addComponent(targetInput);
        targetInputRow.setMarginRight(targetInput, 20);
        targetInputRow.setMarginLeft(targetInput, 20);
        targetInputRow.setMarginBottom2(targetInput, 5);
        targetInputRow.setMarginTop2(targetInput, 30);
        targetInput.setItalic(false);
        targetInput.setText2("\u4e3a\u81ea\u5df1\u8bbe\u5b9a\u4e00\u4e2a\u5c0f\u76ee\u6807"); // 设置文本
        targetInput.setWidth(-1);
        targetInput.setHeight(-2);
// 添加底部行（取消和确定按钮）
        contentCard.addComponent(bottomRow);
        bottomRow.setWidth(-1);
        bottomRow.setHeightDp(45);
        // END gravity pushes the 180dp button group to the trailing edge of the row, centred
        // vertically.
        bottomRow.setContentGravity(Gravity.CENTER_VERTICAL | Gravity.END);
// 添加按钮行容器
        bottomRow.addComponent(buttonRow);
        buttonRow.setWidthDp(180);
        buttonRow.setHeight(-1);

// 添加取消按钮
        buttonRow.addComponent(cancelWrap);
        cancelWrap.setWidth(-1);
        cancelWrap.setHeight(-1);
        // Both wraps have width -1 and weight 1.0, so they share buttonRow's 180dp evenly, about
        // 90dp each, with cancel placed first.
        buttonRow.setChildWeight(cancelWrap, 1.0);
        cancelWrap.setContentGravity(Gravity.CENTER); // 设置内容居中
        cancelWrap.addComponent(cancelText);
        cancelText.setText2("\u53d6\u6d88"); // 设置文本
        cancelText.setItalic(false); // 设置为非斜体
        cancelText.setPaddingDp(10); // 设置内边距
// 添加确定按钮
        buttonRow.addComponent(confirmWrap);
        confirmWrap.setWidth(-1);
        confirmWrap.setHeight(-1);
        buttonRow.setChildWeight(confirmWrap, 1.0);
        confirmWrap.setContentGravity(Gravity.CENTER); // 设置内容居中
        confirmWrap.addComponent(confirmText);
        confirmText.setText2("\u786e\u5b9a"); // 设置文本
        confirmText.setItalic(true); // 设置为斜体
        confirmText.setPaddingDp(10); // 设置内边距

    }
    @Override
    public void onLayoutAdded() {
        // 设置组件属性
        contentCard.setBackgroundColor4(SplashPage.counter3);
        targetLabel.setTextColor2(SplashPage.counter5);
        targetInput.setTextColor2(SplashPage.counter5);
        confirmText.setTextColor2(SplashPage.counter1);
        cancelText.setTextColor2(SplashPage.counter5);

        // Appended after targetInput, which onInit already added, so the input field appears under
        // the prompt; the dialog's onLayoutAdded follows the append, the same order
        // BindEmailView.setupInputs uses.
        targetInputRow.appendComponent(inputRow.getRootLayout());
        inputRow.onLayoutAdded();
    }

}
