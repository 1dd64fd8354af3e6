/*
 * Walks HomePage3, the banner module of a started HomeForm. The first test checks that the notice
 * line changes to another entry of tips and that 秒读世界 shows the dated news sheet. It also checks
 * that the slide, both avatars and four cells each start the expected intent, read through
 * shadowOf(home). The second test sets the 小目标 goal through its header icon and reads it back from
 * the screen and from confi.json under 应用配置.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePage3Test {
    @Test
    public void noticesRotateTheNewsSheetShowsTodayAndSlidesAvatarsAndCellsOpenTheirTargets() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        HomeForm home = app.startHome();
        HomePage3 page = home.bannerModule;
        assertTrue(app.waitFor(() -> !page.noticeText.getText().isEmpty(), 5000));
        String first = page.noticeText.getText();
        app.settle(5500);
        // The check relies on at least one rotation of the notice happening within the 5.5 s of
        // settled time.
        assertNotEquals(first, page.noticeText.getText());
        assertTrue(page.tips.contains(page.noticeText.getText()));

        app.click("秒读世界");
        LocalDate today = LocalDate.now();
        // The date has no leading zeros, so the fifth day of a month must appear as 5日, not 05日.
        assertTrue(app.waitFor(() -> app.shows("每天60秒读懂世界") && app.shows("【微语】")
                && app.shows(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日")
                && app.shows("1、"), 5000));

        // A slide opens its link; the first avatar opens the QQ chat; each cell starts its tool.
        View slide = app.find("每日一签");
        while (!slide.isClickable()) slide = (View) slide.getParent();
        // The found view is the text; its click handler sits on an ancestor, which the loop above
        // climbs to.
        slide.performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("/page/today"));
        page.avatarBox.getView().performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", shadowOf(home).getNextStartedActivity().getDataString());
        // Pairs each component with the activity class its click must start; the first avatar is
        // checked apart because it starts a chat URI, not a class.
        Object[][] cells = {{page.cell2, RandomVideoPage.class}, {page.cell3, 时间屏幕.class},
                {page.cell4, VideoParseActivity.class}, {page.cell5, GalleryParseActivity.class},
                {page.secondAvatarBox, ProfileHeaderView.class}};
        for (Object[] cell : cells) {
            ((app.ui.list.ViewComponent) cell[0]).getView().performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one its own click started.
            assertEquals(((Class<?>) cell[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGoalIsTypedSavedAndShown() throws Exception {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startHome();
        assertTrue(app.waitFor(() -> app.shows("小目标"), 5000));
        // The icon at the end of the 小目标 card's header.
        ViewGroup header = (ViewGroup) app.find("小目标").getParent();
        // Child 1 of the header holds the icon as its child 0; a change to the header layout
        // shifts these indexes.
        app.click(((ViewGroup) header.getChildAt(1)).getChildAt(0));
        app.type("请输入内容", "一年读完二十本书");
        app.click("确定");
        assertEquals("小目标设置成功", AppDriver.latestToast());
        assertTrue(app.shows("一年读完二十本书"));
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(SplashPage.toolboxDir + "/confi/confi.json").toPath()), "UTF-8"));
        // The goal must also be written to confi.json under toolboxDir, not only shown.
        assertEquals("一年读完二十本书", config.getJSONObject("应用配置").getString("小目标"));
    }
}
