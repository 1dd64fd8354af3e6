package com.alrovan.ui;

import android.content.Context;
import app.navigation.pager.NestedScrollWrapper;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
import app.ui.list.BaseView;
import app.ui.list.ContainerView;
import app.ui.list.FrameView;
import app.ui.list.IconView;
import app.ui.list.LabelView;
import app.ui.list.ScrollBox;

/**
 * This class only holds references. The view fields get no value here and stay null until
 * something assigns them, so code that reads them must run after that. Only the adapters and
 * otherOtherToolsLabel are set when an instance is built.
 */
public class ToolListPage extends BaseView {
    public ScrollBox rootLayout;
    public ContainerView rootContainer;
    public ContainerView headerPanel;
    public ContainerView headerRow;
    public LabelView headerTitleView;
    public ContainerView firstActionBox;
    public FrameView firstActionFrame;
    public ContainerView firstActionInner;
    public IconView firstActionIcon;
    public ContainerView secondActionBox;
    public FrameView secondActionFrame;
    public ContainerView secondActionInner;
    public IconView secondActionIcon;
    public ContainerView thirdActionBox;
    public FrameView thirdActionFrame;
    public ContainerView thirdActionInner;
    public IconView thirdActionIcon;
    /**
     * contentLayout has a different type from rootLayout. Code that reaches it through
     * rootLayout's type will not get the NestedScrollWrapper behaviour.
     */
    public NestedScrollWrapper contentLayout;
    public ContainerView contentContainer;
    public ContainerView categoryPanel;
    public FrameView categoryFrame;
    public ContainerView categoryRow;
    public ContainerView categoryTitleRow;
    public LabelView categoryLabel;
    public ContainerView categoryIconBox;
    public IconView categoryIcon;
    public ContainerView categoryBody;
    public ContainerView categoryItemBox;
    public LabelView categoryItemText;
    public LabelView categoryItemSubtext;
    public ContainerView categoryInfoBox;
    public LabelView categoryHintLabel;
    public LabelView categoryCountLabel;
    public ContainerView groupListContainer;

    // Tool groups: each has a frame, header (icon, label, arrow) and a list
    public FrameView group1Frame;
    public ContainerView group1Panel;
    public ContainerView group1Header;
    public ContainerView group1TitleRow;
    public IconView group1Icon;
    public LabelView group1Label;
    public IconView group1Arrow;
    public ContainerView group1Body;
    /**
     * Each groupN block repeats the same field layout for N = 1 to 8. Adding or removing a group
     * means changing the frame, panel, header, title row, icon, label, arrow, body, list and
     * adapter fields together so the numbering stays matched.
     */
    public RecyclerView2 group1List;
    public FrameView group2Frame;
    public ContainerView group2Panel;
    public ContainerView group2Header;
    public ContainerView group2TitleRow;
    public IconView group2Icon;
    public LabelView group2Label;
    public IconView group2Arrow;
    public ContainerView group2Body;
    public RecyclerView2 group2List;
    public FrameView group3Frame;
    public ContainerView group3Panel;
    public ContainerView group3Header;
    public ContainerView group3TitleRow;
    public IconView group3Icon;
    public LabelView group3Label;
    public IconView group3Arrow;
    public ContainerView group3Body;
    public RecyclerView2 group3List;
    public FrameView group4Frame;
    public ContainerView group4Panel;
    public ContainerView group4Header;
    public ContainerView group4TitleRow;
    public IconView group4Icon;
    public LabelView group4Label;
    public IconView group4Arrow;
    public ContainerView group4Body;
    public RecyclerView2 group4List;
    public FrameView group5Frame;
    public ContainerView group5Panel;
    public ContainerView group5Header;
    public ContainerView group5TitleRow;
    public IconView group5Icon;
    public LabelView group5Label;
    public IconView group5Arrow;
    public ContainerView group5Body;
    public RecyclerView2 group5List;
    public FrameView group6Frame;
    public ContainerView group6Panel;
    public ContainerView group6Header;
    public ContainerView group6TitleRow;
    public IconView group6Icon;
    public LabelView group6Label;
    public IconView group6Arrow;
    public ContainerView group6Body;
    public RecyclerView2 group6List;
    public FrameView group7Frame;
    public ContainerView group7Panel;
    public ContainerView group7Header;
    public ContainerView group7TitleRow;
    public IconView group7Icon;
    public LabelView group7Label;
    public IconView group7Arrow;
    public ContainerView group7Body;
    public RecyclerView2 group7List;
    public FrameView group8Frame;
    public ContainerView group8Panel;
    public ContainerView group8Header;
    public ContainerView group8TitleRow;
    public IconView group8Icon;
    public LabelView group8Label;
    public IconView group8Arrow;
    public ContainerView group8Body;
    public RecyclerView2 group8List;

    /**
     * Eight adapters are created eagerly, one for each group number, with every new page. They are
     * plain public fields, so replacing one does not update a list that already holds the old
     * instance.
     */
    public ItemAdapter group1Adapter = new ItemAdapter();
    public ItemAdapter group2Adapter = new ItemAdapter();
    public ItemAdapter group3Adapter = new ItemAdapter();
    public ItemAdapter group4Adapter = new ItemAdapter();
    public ItemAdapter group5Adapter = new ItemAdapter();
    public ItemAdapter group6Adapter = new ItemAdapter();
    public ItemAdapter group7Adapter = new ItemAdapter();
    public ItemAdapter group8Adapter = new ItemAdapter();
    /**
     * The text is written with Java Unicode escapes, so it compiles the same under any source file
     * encoding. The field is public and non-final, so any holder of the page can overwrite it.
     */
    public String otherToolsLabel = "\u5176\u4ed6\u5de5\u5177";

    /**
     * The constructor only forwards the context to BaseView and builds no child views. Every view
     * field is still null when it returns.
     */
    public ToolListPage(Context context) {
        super(context);
    }
}
