/*
 * Builds a list item: a full-width card holding a 45 dp row with a small icon and a bold
 * single-line name, plus a small 云 badge pinned over the card's top-left corner. The root is a
 * RelativeContainer so the badge can be placed relative to the card through the card's id. The
 * icon and the badge start hidden and the name starts empty. The code that fills each item sets
 * the text and visibility through the public fields.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.ImageDisplayView;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.TextComponent;
/**
 * 视图：CloudStatusView
 */
public class CloudStatusView extends LayoutScreen {
    
    // 云状态列表项
    public RelativeContainer rootLayout; 
    
    public LinearContainer cardLayout;
    public LinearContainer rowLayout;
    public ImageDisplayView avatarIcon;
    public TextComponent nameLabel;
    
    public LinearContainer bottomBar; // 云标识容器
    public TextComponent cloudLabel; // 云标识
    
    
    public CloudStatusView(Context c) {
        super(c);
    }
    
    @Override
    public void onInit() {
        
        rootLayout = new RelativeContainer(context);
        setLayout(rootLayout);
        
        cardLayout = new LinearContainer(context);
        rowLayout = new LinearContainer(context);
        
        avatarIcon = new ImageDisplayView(context);
        nameLabel = new TextComponent(context);
        
        bottomBar = new LinearContainer(context);
        cloudLabel = new TextComponent(context);
        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-2);
        
        rootLayout.addComponent(cardLayout);
            cardLayout.setWidth(-1);
            cardLayout.setHeight(-2);
            // Id 1 is the anchor that setAlignTop and setAlignLeft on bottomBar refer to; changing
            // it here without changing those calls detaches the badge from the card.
            cardLayout.setId(1);
            
            rootLayout.setMarginAll(cardLayout, 6);
            
            cardLayout.addComponent(rowLayout);
                rowLayout.setWidth(-1);
                rowLayout.setHeightDp(45);
                
                rowLayout.setContentGravity(Gravity.CENTER);
                // The ripple foreground gives touch feedback across the whole row, and center
                // gravity keeps the icon and the name together in the middle.
                rowLayout.setForegroundRipple(true);
                cardLayout.setMarginAll(rowLayout, 0);
                
                
                rowLayout.addComponent(avatarIcon);
                    avatarIcon.setWidthDp(20);
                    
                    avatarIcon.setHeightDp(20);
                    rowLayout.setMarginLeft(avatarIcon, 10);
                    
                    avatarIcon.setImageResId(R.drawable.rn_11662);
                    // The icon and the badge below are both created hidden, and nothing in this
                    // method shows them.
                    avatarIcon.setVisible(false);
                
                rowLayout.addComponent(nameLabel);
                    nameLabel.setText2("");
                    nameLabel.setBold(true);
                    nameLabel.setWidth(-2);
                    nameLabel.setTextSize2(15);
                    // Width -2 with single-line mode sizes the name to its text; the margins of 10
                    // on both sides keep it off the icon and the row edge.
                    rowLayout.setMarginRight(nameLabel, 10);
                    rowLayout.setMarginLeft(nameLabel, 10);
                    
                    nameLabel.setSingleLine2(true);
                    nameLabel.setEllipsizeMode(2);
                    nameLabel.setGravity2(Gravity.NO_GRAVITY);
                
                
            // 云标识 左上角
            // 相对容器 定位功能
            rootLayout.addComponent(bottomBar);
            // 云形状 占位置
                bottomBar.setWidthDp(30);
                // The 30 by 20 dp box reserves the badge's area; the gravity set next centers the
                // label inside it.
                bottomBar.setHeightDp(20);
                
                // 顶部
                rootLayout.setAlignTop(bottomBar,1);
                // 左边
                rootLayout.setAlignLeft(bottomBar, 1);
                
                bottomBar.setContentGravity(Gravity.CENTER);
                bottomBar.setVisible(false);
                    bottomBar.addComponent(cloudLabel);
                    cloudLabel.setText2("云");
                    cloudLabel.setBold(true);
                    cloudLabel.setItalic(false);
                    cloudLabel.setTextSize2(16);
    } 
    
    
    
}
