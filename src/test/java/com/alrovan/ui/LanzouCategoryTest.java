/*
 * Copies the bundled 通用/配置.json into confi.json, then adds a category on LanzouLibraryActivity
 * through the arrow button and deletes two by long press. An address without http or https is
 * refused before a valid one is saved. 实用工具 is refused as undeletable while 影音娱乐 is removed, and
 * the file is read after each change.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.list.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanzouCategoryTest {
    @Test
    public void addsACategoryAndDeletesOnlyADeletableOne() {
        AppDriver.startServers();
        String config = SplashPage.toolboxDir + "/confi/confi.json";
        // A fresh copy each run starts from the shipped categories, so 实用工具 and 影音娱乐 are there to
        // delete.
        FileUtils.copyAsset(RuntimeEnvironment.getApplication(), "通用/配置.json", config);
        AppDriver app = new AppDriver();
        LanzouLibraryActivity page = (LanzouLibraryActivity) app.start(LanzouLibraryActivity.class);

        app.click(page.arrowButton.getView());
        app.type("请输入名称", "我的收藏");
        app.type("请输入地址（链接）", "lanzou.example.com/b00reading");
        app.click("确定");
        assertEquals("地址非链接请输入(http或https)链接", AppDriver.latestToast());
        // The address field is now found by the text it holds.
        app.type("lanzou.example.com/b00reading", "https://lanzou.example.com/b00reading");
        app.click("确定");
        assertEquals("添加成功！请退出，该见面重新进入！！！", AppDriver.latestToast());
        assertTrue(FileUtils.readText(config, "UTF-8").contains("我的收藏"));

        app.longClick("实用工具");
        app.click("确定");
        assertEquals("该分类不可删除！！！", AppDriver.latestToast());
        app.longClick("影音娱乐");
        app.click("确定");
        assertEquals("影音娱乐：删除成功！！！请退出该界面重新进入！！！", AppDriver.latestToast());
        String saved = FileUtils.readText(config, "UTF-8");
        assertFalse(saved.contains("影音娱乐"));
        // The delete removes only the chosen category and keeps the rest, including the one just
        // added.
        assertTrue(saved.contains("实用工具") && saved.contains("我的收藏"));
    }
}
