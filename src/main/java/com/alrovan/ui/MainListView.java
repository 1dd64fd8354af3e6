/*
 * Holds a one-column list inside a refresh wrapper that has pull-to-refresh off and load-more on,
 * below a header of height 1 with alpha 0. The seven lists, pageIndex and the two query strings
 * are public state for other code; onInit never reads or writes them.
 */
package com.alrovan.ui;

import android.content.Context;
import java.util.ArrayList;
import app.ui.list.BrowserView;
import app.ui.list.GridAdapterContainer;
import app.ui.list.LayoutScreen;
import app.ui.list.LinearContainer;
import app.navigation.pager.RefreshLayoutWrapper;
/**
 * 首页视图类 MainListView
 */
public class MainListView extends LayoutScreen {
    public LinearContainer rootLayout;
    public BrowserView headerView;     
    public RefreshLayoutWrapper searchInput; 
    public GridAdapterContainer listView;  
    
    public ArrayList<Object> pendingItems = new ArrayList<>();
    public ArrayList<Object> selectedItems = new ArrayList<>();
    public ArrayList<Object> cachedItems = new ArrayList<>();
    public ArrayList<Object> filteredItems = new ArrayList<>();
    public ArrayList<Object> visibleItems = new ArrayList<>();
    public ArrayList<Object> historyItems = new ArrayList<>();
    public ArrayList<Object> sourceItems = new ArrayList<>();
    /**
     * Paging starts at 1 rather than 0.
     */
    public int pageIndex = 1;
    public String searchText = "";
    public String lastQuery = "";
    
    public MainListView(Context context) { super(context); }

    @Override
    public void onInit() {
        // 资源初始化
        rootLayout = new LinearContainer(context);
        setLayout(this.rootLayout);
        headerView = new BrowserView(context);
        searchInput = new RefreshLayoutWrapper(context);
        listView = new GridAdapterContainer(context);
        // 布局层级构建
        this.rootLayout.addComponent(this.headerView);
        this.rootLayout.addComponent(this.searchInput);
        this.searchInput.addComponent(this.listView);
        // 属性配置及初始化
        // 根容器布局
        this.rootLayout.setWidth(-1);
        this.rootLayout.setHeight(-1);
        this.rootLayout.setContentGravity(1);
        this.rootLayout.setVertical(true);
        // 顶部透明占位视图
        this.headerView.setWidth(-1);
        this.headerView.setHeight(1);
        // Alpha 0 hides the header while it still takes its height of 1 in the layout.
        this.headerView.setAlpha(0.0);
        // 下拉刷新布局
        this.searchInput.setEnableRefresh2(false);
        this.searchInput.setEnableLoadMore2(true); 
        this.searchInput.setHeight(-1);
        this.searchInput.setWidth(-1);
        // 列表
        this.listView.setScrollBarEnabled(false);
        this.listView.setFastScrollVisible(false);
        // With one column, the grid container lays out its items as a plain vertical list.
        this.listView.setColumnCount(1);
        this.listView.setHeight(-1);
        this.listView.setWidth(-1);
    }
}
