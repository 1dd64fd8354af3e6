/*
 * Starts from a fresh install, where the collection file holds "[]". The count label opens
 * ToolboxPage2 with every tool. Typing Parse keeps only names containing it. Favouriting
 * GalleryParseActivity writes it to the collection file, and a second attempt is refused. Tapping
 * a result then opens that tool.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.list.FileUtils;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: ToolboxPage2 lists every tool, finds tools by part of their name, favourites them (a first one on a fresh install) and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ToolSearchTest {
    @Test
    public void searchFindsToolsByPartOfTheirName() throws Exception {
        AppDriver app = new AppDriver();
        ToolListPage page = ToolsTabSteps.open(app);
        assertEquals("[]", FileUtils.readText(SplashPage.collectionPath, "UTF-8").trim());

        app.click(page.countLabel.getView());
        assertEquals(ToolboxPage2.class, app.current().getClass());
        // 时钟屏幕 being visible shows the full list has loaded before filtering begins.
        assertTrue(app.waitFor(() -> app.shows("时钟屏幕"), 2000));

        app.type("请输入关键词", "Parse");
        assertTrue(app.texts().containsAll(Arrays.asList("VideoParseActivity", "VideoParseActivity2", "GalleryParseActivity")));
        // 时钟屏幕 does not contain Parse, so the filter must hide it.
        assertFalse(app.shows("时钟屏幕"));

        app.longClick("GalleryParseActivity");
        app.click("添加收藏");
        assertEquals("GalleryParseActivity：收藏成功", AppDriver.latestToast());
        assertTrue(FileUtils.readText(SplashPage.collectionPath, "UTF-8").contains("GalleryParseActivity"));
        app.longClick("GalleryParseActivity");
        app.click("添加收藏");
        // Only the start of the toast is checked, so any text after it does not matter.
        assertTrue(AppDriver.latestToast().startsWith("GalleryParseActivity：你已经收藏过了"));

        app.click("VideoParseActivity2");
        assertEquals(VideoParseActivity2.class, app.current().getClass());
    }
}
