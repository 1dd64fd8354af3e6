/*
 * Builds a layout whose root container holds one PhotoLayout, contentView, given the same -1 width
 * and height as the root. Both public fields stay null until onInit runs.
 */
package com.alrovan.ui;

import android.content.Context;
import app.ui.list.LayoutScreen;
import app.ui.list.RelativeContainer;
import app.photo.PhotoLayout;
/**
 * 内容区域布局，内含一个铺满的 PhotoLayout。
 */
public class ContentPanel extends LayoutScreen {

    public RelativeContainer rootLayout;
    public PhotoLayout contentView;

    public ContentPanel(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        setLayout(rootLayout = new RelativeContainer(this.context));
        contentView = new PhotoLayout(this.context);
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentView);
        contentView.setWidth(-1);
        contentView.setHeight(-1);
        contentView.setId(1);
    }

}
