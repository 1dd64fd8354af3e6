package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A tall screen: the recipe popup's step list gets only the room the ingredient list leaves.
@Config(qualifiers = "w360dp-h1400dp")
public class CookbookSearchTest {
    @Test
    public void searchListsMatchesAndARecipeShowsItsSteps() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(CookbookSearchPage.class);
        app.click("查看菜谱");
        // With no dish name, the search stops at this toast.
        assertEquals("请输入要查询的菜名", AppDriver.latestToast());
        app.type("请输入要查询的菜名", "鸡");
        app.click("查看菜谱");
        assertTrue(app.waitFor(() -> app.shows("宫保鸡丁") && app.shows("番茄炒蛋"), 5000));
        assertFalse(app.shows("红烧肉"));
        app.click("宫保鸡丁");
        assertTrue(app.waitFor(() -> app.shows("花生米50克"), 3000));
        // Steps are numbered with a full-width dot after the number.
        assertTrue(app.shows("1．鸡丁加淀粉和料酒腌10分钟"));
        assertTrue(app.shows("4．加葱段和料汁，出锅前拌入花生米"));
    }
}
