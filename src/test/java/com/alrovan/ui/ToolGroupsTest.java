package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.list.FileUtils;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the 功能 tab lists the tool groups of FunctionList.json under the weather card. */
@RunWith(RobolectricTestRunner.class)
public class ToolGroupsTest {
    @Test
    public void groupsCollapseAndAHiddenGroupHidesItsOwnCard() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);
        List<String> groups = Arrays.asList("日常工具", "系统工具", "查询工具", "开发工具", "生活工具", "图片工具", "文字功能", "其它功能");
        // All eight groups of the function list appear as cards.
        assertTrue(ToolsTabSteps.texts(page).containsAll(groups));
        // The weather card, scraped from the stand-in of m.tianqi.com (its default city).
        assertTrue(app.waitFor(() -> ToolsTabSteps.texts(page).contains("所在地：北京"), 5000));
        LocalDate today = LocalDate.now();
        // The second text is the date line, starting with month and day without zero padding, e.g.
        // 3月7日.
        assertTrue(ToolsTabSteps.texts(page).get(1).startsWith(today.getMonthValue() + "月" + today.getDayOfMonth() + "日"));

        // A group opens and closes on its header.
        assertFalse(ToolsTabSteps.texts(page).contains("SystemInfoActivity"));
        ToolsTabSteps.tap(app, page, "系统工具");
        // An open group shows its entries by name.
        assertTrue(ToolsTabSteps.texts(page).containsAll(Arrays.asList("SystemInfoActivity", "应用管理")));
        ToolsTabSteps.tap(app, page, "系统工具");
        assertFalse(ToolsTabSteps.texts(page).contains("SystemInfoActivity"));

        // 可见 false hides that group's card and no other.
        JSONObject list = ToolsTabSteps.functionList();
        list.getJSONObject("查询工具").put("可见", false);
        // The page reads the file only when built, hence the restart below.
        FileUtils.writeText(SplashPage.functionListPath, list.toString());
        ToolListPage again = ToolsTabSteps.restart(app);
        List<String> shown = ToolsTabSteps.texts(again);
        assertFalse(shown.contains("查询工具"));
        // The other seven groups still show.
        assertEquals(7, groups.stream().filter(shown::contains).count());
    }
}
