package com.alrovan.ui;

import android.content.Context;
import app.navigation.pager.NestedScrollWrapper;
import app.recycler.ItemAdapter;
import app.recycler.RecyclerView2;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.ui.list.CardContainer;
import app.ui.list.ImageDisplayView;
import app.ui.list.TextComponent;
import app.ui.list.RelativeContainer;
/**
 * This class only holds references. The view fields get no value here and stay null until
 * something assigns them, so code that reads them must run after that. Only the adapters and
 * otherOtherToolsLabel are set when an instance is built.
 */
public class ToolListPage extends LayoutScreen {
    public RelativeContainer rootLayout;
    public LinearContainer rootContainer;
    public LinearContainer headerPanel;
    public LinearContainer headerRow;
    public TextComponent headerTitleView;
    public LinearContainer firstActionBox;
    public CardContainer firstActionFrame;
    public LinearContainer firstActionInner;
    public ImageDisplayView firstActionIcon;
    public LinearContainer secondActionBox;
    public CardContainer secondActionFrame;
    public LinearContainer secondActionInner;
    public ImageDisplayView secondActionIcon;
    public LinearContainer thirdActionBox;
    public CardContainer thirdActionFrame;
    public LinearContainer thirdActionInner;
    public ImageDisplayView thirdActionIcon;
    /**
     * contentLayout has a different type from rootLayout. Code that reaches it through
     * rootLayout's type will not get the NestedScrollWrapper behaviour.
     */
    public NestedScrollWrapper contentLayout;
    public LinearContainer contentContainer;
    public LinearContainer categoryPanel;
    public CardContainer categoryFrame;
    public LinearContainer categoryRow;
    public LinearContainer categoryTitleRow;
    public TextComponent categoryLabel;
    public LinearContainer categoryIconBox;
    public ImageDisplayView categoryIcon;
    public LinearContainer categoryBody;
    public LinearContainer categoryItemBox;
    public TextComponent categoryItemText;
    public TextComponent categoryItemSubtext;
    public LinearContainer categoryInfoBox;
    public TextComponent categoryHintLabel;
    public TextComponent categoryCountLabel;
    public LinearContainer groupListContainer;

    // Tool groups: each has a frame, header (icon, label, arrow) and a list
    public CardContainer group1Frame;
    public LinearContainer group1Panel;
    public LinearContainer group1Header;
    public LinearContainer group1TitleRow;
    public ImageDisplayView group1Icon;
    public TextComponent group1Label;
    public ImageDisplayView group1Arrow;
    public LinearContainer group1Body;
    /**
     * Each groupN block repeats the same field layout for N = 1 to 8. Adding or removing a group
     * means changing the frame, panel, header, title row, icon, label, arrow, body, list and
     * adapter fields together so the numbering stays matched.
     */
    public RecyclerView2 group1List;
    public CardContainer group2Frame;
    public LinearContainer group2Panel;
    public LinearContainer group2Header;
    public LinearContainer group2TitleRow;
    public ImageDisplayView group2Icon;
    public TextComponent group2Label;
    public ImageDisplayView group2Arrow;
    public LinearContainer group2Body;
    public RecyclerView2 group2List;
    public CardContainer group3Frame;
    public LinearContainer group3Panel;
    public LinearContainer group3Header;
    public LinearContainer group3TitleRow;
    public ImageDisplayView group3Icon;
    public TextComponent group3Label;
    public ImageDisplayView group3Arrow;
    public LinearContainer group3Body;
    public RecyclerView2 group3List;
    public CardContainer group4Frame;
    public LinearContainer group4Panel;
    public LinearContainer group4Header;
    public LinearContainer group4TitleRow;
    public ImageDisplayView group4Icon;
    public TextComponent group4Label;
    public ImageDisplayView group4Arrow;
    public LinearContainer group4Body;
    public RecyclerView2 group4List;
    public CardContainer group5Frame;
    public LinearContainer group5Panel;
    public LinearContainer group5Header;
    public LinearContainer group5TitleRow;
    public ImageDisplayView group5Icon;
    public TextComponent group5Label;
    public ImageDisplayView group5Arrow;
    public LinearContainer group5Body;
    public RecyclerView2 group5List;
    public CardContainer group6Frame;
    public LinearContainer group6Panel;
    public LinearContainer group6Header;
    public LinearContainer group6TitleRow;
    public ImageDisplayView group6Icon;
    public TextComponent group6Label;
    public ImageDisplayView group6Arrow;
    public LinearContainer group6Body;
    public RecyclerView2 group6List;
    public CardContainer group7Frame;
    public LinearContainer group7Panel;
    public LinearContainer group7Header;
    public LinearContainer group7TitleRow;
    public ImageDisplayView group7Icon;
    public TextComponent group7Label;
    public ImageDisplayView group7Arrow;
    public LinearContainer group7Body;
    public RecyclerView2 group7List;
    public CardContainer group8Frame;
    public LinearContainer group8Panel;
    public LinearContainer group8Header;
    public LinearContainer group8TitleRow;
    public ImageDisplayView group8Icon;
    public TextComponent group8Label;
    public ImageDisplayView group8Arrow;
    public LinearContainer group8Body;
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
     * The constructor only forwards the context to LayoutScreen and builds no child views. Every view
     * field is still null when it returns.
     */
    public ToolListPage(Context context) {
        super(context);
    }
}
