/*
 * Runs an image preview page: a full-screen PhotoLayout with a transparent bar holding a close
 * icon at the left and a help icon at the right. onInit builds and attaches the layout. onEnter
 * wires the icons, shows the title bar, hides navigation, applies colors read from SplashPage and
 * starts loading the image. onEnter uses fields that only onInit assigns, so onInit has to run
 * first or the first field access throws NullPointerException.
 */
package com.alrovan.ui;

import android.view.Gravity;
import app.photo.PhotoLayout;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.BaseActivity;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.ui.list.ViewComponent;
/**
 * 页面：图片预览页
 */
public class ProfileHeaderView extends BaseActivity {
    
    public AbsoluteContainer rootLayout;
    public RelativeContainer contentCard;
    public LinearContainer avatarContainer;
    public PhotoLayout avatarView;
    public LinearContainer iconRow;
    public ImageDisplayView closeIcon;
    public LinearContainer iconSpacer; // 间隔
    public ImageDisplayView helpIcon;
    
    
    @Override
    public void onInit() {
        // The activity itself is the context here, unlike the LayoutScreen subclasses that use a
        // context field.
        rootLayout = new AbsoluteContainer(this);
        
        contentCard = new RelativeContainer(this);
        
        avatarContainer = new LinearContainer(this);
        avatarView = new PhotoLayout(this);
        
        iconRow = new LinearContainer(this);
        closeIcon = new ImageDisplayView(this);
        
            iconSpacer = new LinearContainer(this);
        
        helpIcon = new ImageDisplayView(this);
        
        setLayout(rootLayout);
        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        
        rootLayout.addComponent(contentCard);
            contentCard.setWidth(-1);
            contentCard.setHeight(-1);
            
            contentCard.addComponent(avatarContainer);
                avatarContainer.setWidth(-1);
                avatarContainer.setHeight(-1);
                avatarContainer.addComponent(avatarView);
                    avatarView.setWidth(-1);
                    avatarView.setHeight(-1);
                    
            // Added after the full-size photo container, the icon bar shares the card with it; the
            // top margin of 30 set below places it 30 down from the card's top.
            contentCard.addComponent(iconRow);
            
                iconRow.setWidth(-1);
                iconRow.setHeightDp(55);
                iconRow.setContentGravity(Gravity.CENTER_VERTICAL);
                
                iconRow.setAlpha(1.0); // 全不透明
                // A zero alpha byte means the background draws nothing, so the photo stays visible
                // behind the icons.
                iconRow.setBackgroundColor4(0x00FFFFFF); // 完全透明白色
                
                contentCard.setMarginTop(iconRow, 30);
                
                iconRow.addComponent(closeIcon);
                    closeIcon.setWidthDp(25);
                    closeIcon.setHeightDp(25);
                    iconRow.setMarginRight(closeIcon, 0);
                    iconRow.setMarginLeft(closeIcon, 20);
                    closeIcon.setImageResId(R.drawable.rn_11597);
                
                iconRow.addComponent(iconSpacer);
                    iconSpacer.setWidth(-1);
                    iconSpacer.setHeight(-1);
                    // Weight 1.0 gives the spacer all the width left after the two 25 dp icons and
                    // their margins of 20, which pushes closeIcon to the left end and helpIcon to
                    // the right.
                    iconRow.setChildWeight(iconSpacer, 1.0);
                
                iconRow.addComponent(helpIcon);
                    helpIcon.setWidthDp(25);
                    helpIcon.setHeightDp(25);
                    iconRow.setMarginRight(helpIcon, 20);
                    iconRow.setMarginLeft(helpIcon, 0);
                    helpIcon.setImageResId(R.drawable.rn_11598);
                
    }
    
    @Override
    public void onEnter() {
        // 关闭图标 点击事件
        closeIcon.setClickable(true);
     
        // Listeners are set in onEnter rather than onInit, so each onEnter call assigns them
        // again; the anonymous classes only call the private helpers below.
        closeIcon.setClickListener(
            new ViewComponent.ClickListener(){
                @Override
                public void dispatch() {
                    closePage();
                }
            });
        
        // 帮助图标 点击事件
        helpIcon.setClickable(true);
        
        helpIcon.setClickListener(
            new ViewComponent.ClickListener(){
                @Override
                public void dispatch() {
                    showUnderDevelopmentToast();
                }
            });
        
        ActivityNavigator.setTitleBarVisible(this, true);
        
        // 隐藏导航栏
        ActivityNavigator.setNavigationVisible(this, false);
        
        // The SplashPage colors are read each time onEnter runs, so changes to those static values
        // show up on the next call.
        avatarContainer.setBackgroundColor4(SplashPage.backgroundColor); // 头像容器 背景颜色
        
        // The image comes from a shared cache slot. Whatever was stored in CacheSlots.avatarUrl
        // before this page opened is what gets shown.
        avatarView.loadUrlAsync(CacheSlots.avatarUrl); // 设置图片加载 预览图
        
        // The drawables exist only after the setImageResId calls in onInit; each one is passed
        // with SplashPage.iconColor to ImageLoader.display.
        ImageLoader.display(closeIcon.getImageDrawable(), SplashPage.iconColor);
        ImageLoader.display(helpIcon.getImageDrawable(), SplashPage.iconColor);
    }
    
    /**
     * Called by closeIcon's listener.
     */
    private void closePage() {
        finish();
    }
    
    /**
     * Called by helpIcon's listener; the help icon has no other action.
     */
    private void showUnderDevelopmentToast() {
        ToastUtil.showToast(this,"开发中....");
    }
}
