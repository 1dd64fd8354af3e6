/*
 * Builds a list item row: a 45 dp card with ripple touch feedback holding a 20 dp icon and a bold
 * single-line title, set in by 6 from every side of the root.
 */
package com.alrovan.ui;

import android.content.Context;
import android.view.Gravity;
import app.ui.list.LayoutScreen;
import app.ui.list.ImageDisplayView;
import app.ui.list.LinearContainer;
import app.ui.list.TextComponent;
/**
 * 视图：VideoItemView2
 */
public class VideoItemView2 extends LayoutScreen {
    
    public LinearContainer rootLayout;
    public LinearContainer videoCard;
    public ImageDisplayView thumbnailIcon;
    public TextComponent titleLabel;
    
    public VideoItemView2(Context c) {
        super(c);
    }
    
    @Override
    public void onInit() {
        
        rootLayout = new LinearContainer(context);
        setLayout(rootLayout);
        videoCard = new LinearContainer(context);
        thumbnailIcon = new ImageDisplayView(context);
        titleLabel = new TextComponent(context);
        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-2);
        
        rootLayout.addComponent(videoCard);
            videoCard.setWidth(-1);
            videoCard.setHeightDp(45);
            // Center-vertical gravity aligns the icon and title on the row's midline while they
            // stay packed from the start.
            videoCard.setContentGravity(Gravity.CENTER_VERTICAL);
            
            videoCard.setForegroundRipple(true);
            rootLayout.setMarginAll(videoCard, 6);
            
            videoCard.addComponent(thumbnailIcon);
                thumbnailIcon.setWidthDp(20);
                thumbnailIcon.setHeightDp(20);
                videoCard.setMarginLeft(thumbnailIcon, 10);
                thumbnailIcon.setImageResId(R.drawable.rn_11552);
            
            videoCard.addComponent(titleLabel);
                // The title starts as a fixed literal; the owner can replace it through the public
                // titleLabel.
                titleLabel.setText2("小姐姐短视频");
                
                titleLabel.setBold(true);
                titleLabel.setWidth(-1);
                titleLabel.setTextSize2(15);
                
                videoCard.setMarginRight(titleLabel, 10);
                // Width -1 plus weight 1.0 lets the title take all the row width left after the
                // icon and margins, and single-line mode keeps long text to one line.
                videoCard.setChildWeight(titleLabel, 1.0);
                videoCard.setMarginLeft(titleLabel,10); // 左边距
                
                
                titleLabel.setSingleLine2(true);
                titleLabel.setEllipsizeMode(2);
                titleLabel.setGravity2(Gravity.NO_GRAVITY);
                
    }
    
}
