/*
 * Provides a text input with a floating label: a rounded, outlined box holding a single-line edit
 * field and a tappable icon, plus a small label that slides in when the field gains focus. onInit
 * builds the hierarchy; onLayoutAdded hides the label, applies colours from SplashPage's static
 * fields and installs the focus and click listeners, so it must follow onInit. Focus changes swap
 * the outline, label colour and icon tint between the neutral counter4 and the accent counter1,
 * and toggle the field's hint and cursor. Tapping the icon replaces the field's text with the
 * result of AppInfo.readText.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.animation.TranslateAnimation;
import app.ui.list.AnimationFactory;
import app.ui.list.AnimationUtil;
import app.ui.list.AppInfo;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
import app.ui.list.LinearContainer;
import app.ui.list.EditTextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.AbsoluteContainer;
import app.ui.list.RoundedBackgrounds;
import app.ui.list.RelativeContainer;
import app.ui.list.ImageLoader;
import app.util.text.StringHelper;
public class InputDialog extends LayoutScreen {

    // View declarations
    public AbsoluteContainer rootLayout;
    public LinearContainer contentBox;
    public RelativeContainer bodyRow;
    public LinearContainer inputRow;
    public LinearContainer inputBox;
    public EditTextComponent inputField;
    public LinearContainer iconBox;
    public ImageDisplayView icon;
    public LinearContainer footerRow;
    public TextComponent hintLabel;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // Initialize rootLayout
        rootLayout = new AbsoluteContainer(context);
        setLayout(rootLayout);

        // Initialize contentBox
        contentBox = new LinearContainer(context);

        // Initialize bodyRow
        bodyRow = new RelativeContainer(context);

        // Initialize inputRow
        inputRow = new LinearContainer(context);

        // Initialize inputBox
        inputBox = new LinearContainer(context);

        // Initialize inputField
        inputField = new EditTextComponent(context);

        // Initialize iconBox
        iconBox = new LinearContainer(context);

        // Initialize icon
        icon = new ImageDisplayView(context);

        // Initialize footerRow
        footerRow = new LinearContainer(context);

        // Initialize hintLabel
        hintLabel = new TextComponent(context);

        // Build view hierarchy
        // Set properties for rootLayout
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-2);
        rootLayout.addComponent(contentBox);
        // Set properties for contentBox
        contentBox.setWidth(-1);
        contentBox.setHeight(-2);
        // Set absolute x, y coordinate
        rootLayout.setAbsoluteX(contentBox, 0.0);
        rootLayout.setAbsoluteY(contentBox, 0.0);
        contentBox.setBackgroundColor4(-1);
        contentBox.addComponent(bodyRow);
        // Set properties for bodyRow
        bodyRow.setWidth(-1);
        bodyRow.setHeight(-2);
        contentBox.setChildMarginTop(bodyRow, 0);

        bodyRow.addComponent(inputRow);
        // Set properties for inputRow
        inputRow.setWidth(-1);
        inputRow.setHeight(-2);
        inputRow.setPaddingDp(5);
        inputRow.addComponent(inputBox);
        // Set properties for inputBox
        inputBox.setWidth(-1);
        inputBox.setHeight(-2);
        inputBox.setBackgroundColor4(-1);
        inputBox.setContentGravity(16);
        inputRow.setChildMarginTop(inputBox, 8);

        inputBox.addComponent(inputField);
        // Set properties for inputField
        inputField.setWidth(-1);
        inputField.setHint2("请输入内容");
        inputField.setText2("");
        inputField.setItalic(true);
        inputField.setHintTextColor2(-2500135);
        inputField.setTextColor2(-11645362);
        inputField.setTextSize2(15);
        inputField.setHeight(-2);
        inputField.setSingleLineEnabled(true);
        inputField.setCursorVisible2(false);
        // Weight 1.0 on the field and 0.0 on the fixed 45 dp icon box let the field take whatever
        // width the icon does not use.
        inputBox.setChildWeight(inputField, 1.0);
        inputField.setBackgroundColor4(0);
        inputBox.setChildMargin(inputField, 0);
        inputBox.setChildMarginLeft(inputField, 10);
        inputBox.setChildMarginTop(inputField, 0);

        inputBox.addComponent(iconBox);
        // Set properties for iconBox
        iconBox.setWidthDp(45);
        iconBox.setHeight(-1);
        inputBox.setChildWeight(iconBox, 0.0);
        inputBox.setChildMarginRight(iconBox, 0);
        iconBox.setContentGravity(17);
        iconBox.setBackgroundColor4(16777215);

        iconBox.addComponent(icon);
        // Set properties for icon
        icon.setWidthDp(25);
        icon.setHeightDp(25);
        icon.setBackgroundColor4(16777215);
        icon.setImageResId(R.drawable.rn_11665);

        bodyRow.addComponent(footerRow);
        // Set properties for footerRow
        footerRow.setWidth(-1);
        footerRow.setHeight(-2);
        footerRow.setPaddingDp(5);
        footerRow.addComponent(hintLabel);
        // Set properties for hintLabel
        footerRow.setChildMarginLeft(hintLabel, 20);
        // This matches the field's hint above; on focus loss the hint is restored from this
        // label's text, so changing one without the other makes the label and the hint disagree.
        hintLabel.setText2("请输入内容");
        hintLabel.setPaddingRightDp(5);
        hintLabel.setPaddingLeftDp(5);
        hintLabel.setTextColor2(-4802890);
        hintLabel.setBackgroundColor4(-1);
        hintLabel.setItalic(true);
        hintLabel.setTextSize2(12);
        footerRow.setChildMarginTop(hintLabel, 1);

    }

    @Override
    public void onLayoutAdded() {
        
        // Starts in the resting state: label hidden, and outline, label colour and icon tint all
        // set to the neutral counter4. The outline is a 6-wide stroke with 25 on each corner
        // radius.
        hintLabel.setVisible(false); // 隐藏提示标签
        
        RoundedBackgrounds.setRoundedStrokeBackground(inputBox, 6, SplashPage.counter4, 25.0, 25.0, 25.0, 25.0);
        hintLabel.setTextColor2(SplashPage.counter4);
        
        ImageLoader.tintDrawable(icon.getImageDrawable(), SplashPage.counter4);
        
        inputRow.setBackgroundColor4(SplashPage.counter3); // 初始化背景颜色
        hintLabel.setBackgroundColor4(SplashPage.counter3); // 提示标签背景
        
        inputField.setFocusChangeEnabled(true);
        inputField.setFocusChangeListener(new ViewComponent.FocusChangeListener(){
        	@Override
        	public void dispatch(boolean getFocus) {
        		
        		// This branch covers a field that already holds text. On gaining focus it switches
        		// straight to the accent style and shows the label without animating it. When such
        		// a field loses focus nothing runs, so the accent colours and the visible label
        		// stay.
        		if (inputField.getText2()!=null&&!StringHelper.equalsSafe(inputField.getText2(), "")) {
				
				
				if (getFocus) {
				
				
				RoundedBackgrounds.setRoundedStrokeBackground(inputBox,6, SplashPage.counter1, 25.0, 25.0, 25.0, 25.0);
				hintLabel.setTextColor2(SplashPage.counter1);
				inputField.setTextColor2(SplashPage.counter5);
		        
				ImageLoader.tintDrawable(icon.getImageDrawable(), SplashPage.counter1);
				
				hintLabel.setVisible(true);
				
				 
				
				 
				 inputField.setHint2(null);
				 inputField.setCursorVisible2(true); //显示光标
				 
				}
				}
				else if(getFocus)
				{
				//弹起
				
				RoundedBackgrounds.setRoundedStrokeBackground(inputBox,6, SplashPage.counter1, 25.0, 25.0, 25.0, 25.0);
				hintLabel.setTextColor2(SplashPage.counter1);
				inputField.setTextColor2(SplashPage.counter5);
		        
				ImageLoader.tintDrawable(icon.getImageDrawable(), SplashPage.counter1);
				
				hintLabel.setVisible(true);
				
				// For an empty field gaining focus, the accent colours apply at once, then the
				// label is shown and slides for 100 ms. Fill-after keeps it at the animation's end
				// position instead of snapping back.
				final TranslateAnimation animation=AnimationFactory.createTranslateAnimation(0.0, 30.0, 50.0, 0.0);
				AnimationUtil.setFillAfter(animation, true);
				AnimationUtil.setDuration(animation, 100L);
				
				hintLabel.animate(animation);
				
				// This replaces the end listener that the losing-focus branch installs, so the
				// label is not hidden when this rise finishes. The hint is cleared and the cursor
				// shown only once the slide completes.
				hintLabel.setAnimationEndListener(new ViewComponent.AnimationEndListener(){
					@Override
					public void dispatch() {
						
						
					 inputField.setHint2(null);
				
				     inputField.setCursorVisible2(true); //显示光标
					
							
					}
				});
				
				
				}	
				else
				{
				//落下
				
				final TranslateAnimation animation=AnimationFactory.createTranslateAnimation(30.0, 0.0, 0.0, 50.0);
				AnimationUtil.setFillAfter(animation, true);
				AnimationUtil.setDuration(animation, 100L);
				
				hintLabel.animate(animation);
				inputField.setHint2(hintLabel.getText2());
				inputField.setCursorVisible2(false); //隐藏光标
				
				RoundedBackgrounds.setRoundedStrokeBackground(inputBox,6, SplashPage.counter4, 25.0, 25.0, 25.0, 25.0);
				hintLabel.setTextColor2(SplashPage.counter4);
		        
				ImageLoader.tintDrawable(icon.getImageDrawable(), SplashPage.counter4);
				
				
				// The label stays visible while it slides back and is hidden only when the
				// animation ends. Because each rise replaces this listener, every fall sets it
				// again.
				hintLabel.setAnimationEndListener(new ViewComponent.AnimationEndListener(){
					@Override
					public void dispatch() {
						hintLabel.setVisible(false);	
					}
				});
				
				
				}
				
				
        	}
        });
        
        //点击导入数据
        icon.setClickable(true);
        icon.setClickListener(new ViewComponent.ClickListener() {
        	
        	@Override
        	public void dispatch() {
        		
        		// Reads text through AppInfo.readText using the hosting activity and overwrites
        		// the field's whole content with it.
        		String importedText = AppInfo.readText(getActivity());
        		
        		inputField.setText2(importedText); //设置内容
        		
        	}
        });
        
    }
    
    
    
}
