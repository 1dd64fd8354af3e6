package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the + icon adds a link tool to the chosen group of FunctionList.json. */
@RunWith(RobolectricTestRunner.class)
public class AddToolTest {
    @Test
    public void anAddedLinkToolStaysInItsGroupAfterARestart() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);

        addTool(app, page, "我的博客", "https://blog.example/", "查询工具");
        assertEquals("添加成功！", AppDriver.latestToast());
        ToolsTabSteps.tap(app, page, "查询工具");
        assertTrue(ToolsTabSteps.texts(page).contains("我的博客"));

        // A name that the group already holds, at any place in its list, is refused.
        addTool(app, page, "小姐姐短视频2", "https://video.example/", "其他工具");
        // The toast is compared character for character, as the app spells it.
        assertEquals("该功能名称也存,请跟换其他名称！", AppDriver.latestToast());
        // The refusal leaves the dialog open; 取消 closes it before the file is checked.
        app.click("取消");
        // The refused tool must not have reached the group in FunctionList.json.
        assertFalse(ToolsTabSteps.functionList().getJSONObject("其他工具").toString().contains("video.example"));

        // After the restart the list is built again, so the tool found below was read back from
        // the file.
        ToolListPage again = ToolsTabSteps.restart(app);
        ToolsTabSteps.tap(app, again, "查询工具");
        assertTrue(ToolsTabSteps.texts(again).contains("我的博客"));
        ToolsTabSteps.tap(app, again, "我的博客");
        assertEquals(网络功能.class, app.current().getClass());
    }

    private static void addTool(AppDriver app, ToolListPage page, String name, String link, String group) {
        app.click(page.addToolButton.getView());
        app.type("请输入功能名称", name);
        app.type("请输入功能地址（链接）", link);
        // The group is picked as a user does: the dropdown opens, and the group's entry in it is tapped.
        // Robolectric keeps the activity's window out of the user's sight (window visibility GONE),
        // so the Spinner closes its dropdown at the next relayout beneath the dialog, such as a
        // page that a network answer fills; then it is opened again.
        View entry = null;
        // After five tries with no dropdown shown, entry is still null and the click on it throws.
        for (int tries = 0; entry == null && tries < 5; tries++) {
            app.click(app.find(Spinner.class));
            // windows() lists the front window first, so when more than the activity's window is
            // shown, index 0 is the dropdown.
            if (app.windows().size() > 1) entry = AppDriver.find(app.windows().get(0), group);
        }
        app.click(entry);
        app.click("确定");
    }
}
