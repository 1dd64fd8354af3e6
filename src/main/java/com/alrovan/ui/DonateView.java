/*
 * Builds a screen with a header card above a row of three equal option cards. The header holds an
 * image beside a title and a hint line, and each option card holds an icon over a label. onInit
 * creates all components and nests them under an AbsoluteContainer root. onLayoutAdded makes the
 * three option rows clickable, routes each to its own handler, then applies colors and an icon
 * tint read from SplashPage. The four public apply methods each recolor one group of components
 * and can be called again with another color. They use fields set in onInit, so onInit must have
 * run first.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.ViewComponent;
import app.ui.list.TextComponent;
import app.ui.list.ImageDisplayView;
import app.ui.list.ImageLoader;
import app.ui.list.LayoutScreen;
import app.ui.list.AbsoluteContainer;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
public class DonateView extends LayoutScreen
{
    public AbsoluteContainer rootLayout;
    public LinearContainer contentLayout;
    public LinearContainer cardLayout;
    public LinearContainer listLayout;
    public LinearContainer imageBox;
    public LinearContainer payRow;
    public LinearContainer qqRow;
    public LinearContainer wechatRow;
    public LinearContainer alipayRow;
    /**
     * headerSpacer is the rounded card around the header content, not an empty gap; the same holds
     * for imageSpacer around the image.
     */
    public CardContainer headerSpacer;
    public LinearContainer imageRow;
    public CardContainer imageSpacer;
    /**
     * qqSpacer, wechatSpacer and alipaySpacer are the rounded option cards that each wrap one
     * clickable row.
     */
    public CardContainer qqSpacer;
    public CardContainer wechatSpacer;
    public CardContainer alipaySpacer;
    public ImageDisplayView donateImage;
    public TextComponent listTitle;
    public TextComponent listHint;
    public ImageDisplayView qqIcon;
    public ImageDisplayView wechatIcon;
    public TextComponent qqLabel;
    public ImageDisplayView alipayIcon;
    public TextComponent wechatLabel;
    public TextComponent alipayLabel;

    public DonateView(Context context)
    {
        super(context);
    }

    @Override
    public void onInit()
    {
        // The root is an AbsoluteContainer, so its child is placed by explicit coordinates instead
        // of flowing like in a linear container.
        rootLayout = new AbsoluteContainer(context);
        setLayout(rootLayout);

        contentLayout = new LinearContainer(context);
        headerSpacer = new CardContainer(context);
        cardLayout = new LinearContainer(context);

        imageRow = new LinearContainer(context);
        imageSpacer = new CardContainer(context);
        imageBox = new LinearContainer(context);
        donateImage = new ImageDisplayView(context);

        listLayout = new LinearContainer(context);
        listTitle = new TextComponent(context);
        listHint = new TextComponent(context);

        payRow = new LinearContainer(context);
        qqSpacer = new CardContainer(context);
        qqRow = new LinearContainer(context);
        qqIcon = new ImageDisplayView(context);
        qqLabel = new TextComponent(context);
        wechatSpacer = new CardContainer(context);
        wechatRow = new LinearContainer(context);
        wechatIcon = new ImageDisplayView(context);
        wechatLabel = new TextComponent(context);
        alipaySpacer = new CardContainer(context);
        alipayRow = new LinearContainer(context);
        alipayIcon = new ImageDisplayView(context);
        alipayLabel = new TextComponent(context);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-2);
        rootLayout.addComponent(contentLayout);

        contentLayout.setWidth(-1);
        contentLayout.setHeight(-2);
        // contentLayout is pinned at 0, 0 in the root and is the root's only child.
        rootLayout.setAbsoluteX(contentLayout, 0.0);
        rootLayout.setAbsoluteY(contentLayout, 0.0);
        contentLayout.setVertical(true);
        contentLayout.addComponent(headerSpacer);

        headerSpacer.setWidth(-1);
        headerSpacer.setHeightDp(100);
        contentLayout.setChildMarginBottom(headerSpacer, 20);
        headerSpacer.setCardElevation2(0);
        headerSpacer.setCornerRadius(25);

        headerSpacer.addComponent(cardLayout);
        cardLayout.setWidth(-1);
        cardLayout.setHeight(-1);
        cardLayout.addComponent(imageRow);

        // imageRow is 100 dp wide inside a header 100 dp tall, giving the image a square slot less
        // the bottom margin of 20 set on imageSpacer.
        imageRow.setWidthDp(100);
        imageRow.setHeight(-1);
        imageRow.setContentGravity(17);
        imageRow.addComponent(imageSpacer);
        imageSpacer.setWidth(-1);
        imageSpacer.setHeight(-1);
        imageRow.setChildMarginBottom(imageSpacer, 20);
        imageSpacer.setCardElevation2(0);
        imageSpacer.setCornerRadius(25);
        imageSpacer.addComponent(imageBox);
        imageBox.setWidth(-1);
        imageBox.setHeight(-1);
        imageBox.addComponent(donateImage);
        donateImage.setWidth(-1);
        donateImage.setHeight(-1);
        donateImage.setImageResId(R.drawable.donate_image);

        cardLayout.addComponent(listLayout);
        listLayout.setWidth(-1);
        listLayout.setHeight(-1);
        // With weight 1.0, listLayout is the header child that takes the width left beside the
        // fixed 100 dp imageRow.
        cardLayout.setChildWeight(listLayout, 1.0);
        listLayout.setVertical(true);
        listLayout.setContentGravity(17);
        listLayout.addComponent(listTitle);
        listTitle.setText2("\u6350\u8d60\u540d\u5355");
        listTitle.setItalic(true);
        listTitle.setTextSize2(18);
        listLayout.setChildMarginTop(listTitle, 6);
        listLayout.addComponent(listHint);
        listHint.setText2("\u8bf7\u5728\u5907\u6ce8\u4e2d\u7559\u4e0b\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f\u7b49\uff0c\u611f\u8c22\u60a8\u5bf9\u8be5\u8f6f\u4ef6\u7684\u652f\u6301");
        listLayout.setChildMarginRight(listHint, 0);
        listLayout.setChildMarginLeft(listHint, 0);
        listHint.setWidth(-1);
        // The hint spans the full width with 10 dp padding on its right, and its left and right
        // margins are both set to 0.
        listHint.setPaddingRightDp(10);

        contentLayout.addComponent(payRow);
        payRow.setWidth(-1);
        payRow.setHeightDp(120);
        // payRow has a fixed height of 120 dp and is spaced 50 below the header card.
        contentLayout.setChildMarginTop(payRow, 50);

        payRow.addComponent(qqSpacer);
        qqSpacer.setWidth(-1);
        qqSpacer.setHeight(-1);
        qqSpacer.setCornerRadius(25);
        qqSpacer.setCardElevation2(0);
        payRow.setChildWeight(qqSpacer, 1.0);
        payRow.setChildMarginRight(qqSpacer, 0);
        // Outer margins are 20 on qqSpacer's left and alipaySpacer's right. The first gap is
        // qqSpacer's 0 plus wechatSpacer's 10, so 10. The second is wechatSpacer's right 10 plus
        // whatever default left margin alipaySpacer has, since none is set for it.
        payRow.setChildMarginLeft(qqSpacer, 20);
        qqSpacer.addComponent(qqRow);

        qqRow.setContentGravity(17);
        qqRow.setWidth(-1);
        qqRow.setHeight(-1);
        qqRow.setVertical(true);
        qqRow.addComponent(qqIcon);
        qqIcon.setWidthDp(30);
        qqIcon.setHeightDp(30);
        qqIcon.setImageResId(R.drawable.ic_qq);
        qqRow.addComponent(qqLabel);
        qqLabel.setWidth(-2);
        qqLabel.setText2("QQ");
        // The label follows the 30 dp icon in the vertical column, with a gap of 5 set through
        // setChildMarginIconGap; the other two rows repeat this pattern.
        qqRow.setChildMarginIconGap(qqLabel, 5);
        qqLabel.setItalic(true);

        payRow.addComponent(wechatSpacer);
        wechatSpacer.setWidth(-1);
        wechatSpacer.setHeight(-1);
        wechatSpacer.setCornerRadius(25);
        wechatSpacer.setCardElevation2(0);
        payRow.setChildWeight(wechatSpacer, 1.0);
        payRow.setChildMarginLeft(wechatSpacer, 10);
        payRow.setChildMarginRight(wechatSpacer, 10);
        wechatSpacer.addComponent(wechatRow);

        wechatRow.setContentGravity(17);
        wechatRow.setWidth(-1);
        wechatRow.setHeight(-1);
        wechatRow.setVertical(true);
        wechatRow.addComponent(wechatIcon);
        wechatIcon.setWidthDp(30);
        wechatIcon.setHeightDp(30);
        wechatIcon.setImageResId(R.drawable.ic_wechat);
        wechatRow.addComponent(wechatLabel);
        wechatLabel.setWidth(-2);
        wechatLabel.setText2("\u5fae\u4fe1");
        wechatRow.setChildMarginIconGap(wechatLabel, 5);
        wechatLabel.setItalic(true);

        payRow.addComponent(alipaySpacer);
        alipaySpacer.setWidth(-1);
        alipaySpacer.setHeight(-1);
        alipaySpacer.setCornerRadius(25);
        alipaySpacer.setCardElevation2(0);
        payRow.setChildWeight(alipaySpacer, 1.0);
        payRow.setChildMarginRight(alipaySpacer, 20);
        alipaySpacer.addComponent(alipayRow);

        alipayRow.setContentGravity(17);
        alipayRow.setWidth(-1);
        alipayRow.setHeight(-1);
        alipayRow.setVertical(true);
        alipayRow.addComponent(alipayIcon);
        alipayIcon.setWidthDp(30);
        alipayIcon.setHeightDp(30);
        alipayIcon.setImageResId(R.drawable.ic_alipay);
        alipayRow.addComponent(alipayLabel);
        alipayLabel.setWidth(-2);
        alipayLabel.setText2("\u652f\u4ed8\u5b9d");
        alipayRow.setChildMarginIconGap(alipayLabel, 5);
        alipayLabel.setItalic(true);
    }

    @Override
    public void onLayoutAdded()
    {
        // Listeners are attached to the inner rows, not to their CardContainer parents. Each
        // anonymous listener forwards through DonateView.this to one private handler.
        this.qqRow.setClickable(true);
        this.qqRow.setClickListener(new ViewComponent.ClickListener()
        {
            @Override
            public void dispatch()
            {
                DonateView.this.onQqClicked();
            }
        });
        this.wechatRow.setClickable(true);
        this.wechatRow.setClickListener(new ViewComponent.ClickListener()
        {
            @Override
            public void dispatch()
            {
                DonateView.this.onWechatClicked();
            }
        });
        this.alipayRow.setClickable(true);
        this.alipayRow.setClickListener(new ViewComponent.ClickListener()
        {
            @Override
            public void dispatch()
            {
                DonateView.this.onAlipayClicked();
            }
        });
        // Tinting must run after the setImageResId calls in onInit, because applyIconTint works on
        // the drawable each ImageDisplayView currently holds. An icon set later would not be tinted.
        applyCardBackground(SplashPage.counter3);
        applyRootBackground(SplashPage.counter4);
        applyTextColor(SplashPage.counter5);
        applyIconTint(SplashPage.counter6);
    }

    // Payment options only show a notice for now
    private void onQqClicked()
    {
        // Each of the three handlers shows the same toast text through ToastUtil with this view's
        // context; they differ only in which row calls them.
        ToastUtil.showToast(getContext(), "开发中....");
    }

    private void onWechatClicked()
    {
        ToastUtil.showToast(getContext(), "开发中....");
    }

    private void onAlipayClicked()
    {
        ToastUtil.showToast(getContext(), "开发中....");
    }

    /**
     * Colors the inner containers (cardLayout, the three rows and imageBox), never the
     * CardContainer wrappers around them.
     */
    public final void applyCardBackground(int color)
    {
        this.cardLayout.setBackgroundColor4(color);
        this.qqRow.setBackgroundColor4(color);
        this.wechatRow.setBackgroundColor4(color);
        this.alipayRow.setBackgroundColor4(color);
        this.imageBox.setBackgroundColor4(color);
    }

    /**
     * Only contentLayout is colored; rootLayout itself gets no background from this method.
     */
    public final void applyRootBackground(int color)
    {
        this.contentLayout.setBackgroundColor4(color);
    }

    /**
     * Covers all five labels on the screen with one color, including the header title and hint.
     */
    public final void applyTextColor(int color)
    {
        this.listTitle.setTextColor2(color);
        this.listHint.setTextColor2(color);
        this.qqLabel.setTextColor2(color);
        this.wechatLabel.setTextColor2(color);
        this.alipayLabel.setTextColor2(color);
    }

    /**
     * Tints the drawable returned by each ImageDisplayView's getImageDrawable at call time. Calling this
     * before the images are set would tint nothing useful.
     */
    public final void applyIconTint(int color)
    {
        // donateImage is tinted together with the three icons, so the header picture gets the same
        // tint color as them.
        ImageLoader.tintDrawable(this.donateImage.getImageDrawable(), color);
        ImageLoader.tintDrawable(this.qqIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(this.wechatIcon.getImageDrawable(), color);
        ImageLoader.tintDrawable(this.alipayIcon.getImageDrawable(), color);
    }
}
