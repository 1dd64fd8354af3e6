/*
 * Builds a full-width header row, 45 dp high, with one bold label at its start, centered
 * vertically.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * 视图：ListHeaderView
 */
public class ListHeaderView extends LayoutScreen {
    
    public LinearContainer rootLayout;
    public TextComponent titleLabel;
    
    public ListHeaderView(Context c) {
        super(c);
    }
    
    @Override
    public void onInit() {
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);
        titleLabel = new TextComponent(context);
        
        rootLayout.setWidth(-1);
        rootLayout.setContentGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        rootLayout.setPaddingLeftDp(10);
        rootLayout.setPaddingRight(10);
        rootLayout.setPaddingTop(5);
        rootLayout.setPaddingBottom(5);
        rootLayout.setHeightDp(45);
            
        // The label gets its style only; its text is left to whoever holds the public titleLabel
        // field, so it shows nothing until set.
        rootLayout.addComponent(titleLabel);
            titleLabel.setBold(true);
            titleLabel.setTextSize2(15);
    }
    
}
