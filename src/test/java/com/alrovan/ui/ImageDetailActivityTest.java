/*
 * Opens a six-image gallery through GalleryParseActivity, taps the second thumbnail into
 * ImageDetailActivity, moves to the third image and long-presses its PhotoView twice. While a
 * plain file stands where the save folder goes, confirming the dialog ends in the image address
 * opened with ACTION_VIEW. With the file removed, the same confirmation writes a PNG into the
 * folder named in the dialog.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import java.io.File;
import java.io.FileInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image pager: swipe, then save the shown image as a PNG where the dialog and toast say. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    @Test
    public void savesTheShownImageAsPngOrOpensItInTheBrowser() throws Exception {
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        app.start(GalleryParseActivity.class);
        app.type("请输入内容", "https://xhslink.example/xH2nP8d");
        app.click("一键解析");
        assertTrue(app.waitFor(() -> app.shows("橘子汽水"), 20000));
        app.click("2");
        ImageDetailActivity pager = (ImageDetailActivity) app.current();
        pager.galleryList.getView().setCurrentItem(2); // a swipe to the next image
        app.settle(500);
        // 3/6 counts from 1, so index 2 of six images is shown as 3.
        assertTrue(app.shows("3/6"));

        // The folder is named after the gallery title 一周通勤穿搭记录, under 图集下载.
        String folder = SplashPage.toolboxDir + "/图集下载/一周通勤穿搭记录/";
        File blocker = new File(folder);
        // Only the parent directory is made, which leaves the folder path free for the blocking
        // file.
        blocker.getParentFile().mkdirs();
        blocker.createNewFile(); // a file where the folder goes: the download fails
        currentPhoto(pager.galleryList.getView()).performLongClick();
        app.settle(500);
        assertTrue(app.shows("图片地址存放在：" + folder + " 这个文件夹里面"));
        app.find("确定").performClick();
        assertTrue(app.waitFor(() -> String.valueOf(AppDriver.latestToast()).contains("已在浏览器中打开图片地址"), 20000));
        Intent browser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The opened address ends in -3 for the third image, the one the pager moved to.
        assertEquals(server + "/img/post/xH2nP8d-3.png?s=720x960", browser.getDataString());

        blocker.delete();
        currentPhoto(pager.galleryList.getView()).performLongClick();
        app.settle(500);
        app.click("确定");
        assertTrue(app.waitFor(() -> String.valueOf(AppDriver.latestToast()).startsWith("图片下载成功："), 20000));
        // The toast carries the saved file's path after its prefix, and that path is the file
        // checked below.
        File saved = new File(AppDriver.latestToast().substring("图片下载成功：".length()));
        // getParent drops the trailing slash, so one is added back before comparing with folder.
        assertEquals(folder, saved.getParent() + "/");
        assertTrue(saved.getName().endsWith(".png"));
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(8, in.read(head));
        }
        // A PNG file starts with byte 0x89 then P, N, G; ISO-8859-1 maps each byte to the char of
        // the same value, so the four compare as this string.
        assertEquals("\u0089PNG", new String(head, 0, 4, "ISO-8859-1"));
    }

    /** The PhotoView of the page the pager shows. */
    private static PhotoView currentPhoto(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset; with
            // no page margin and 720-pixel pages, item 2 sits at left 1440 when scrollX is 1440.
            if (page.getLeft() == pager.getScrollX()) return find(page);
        }
        throw new AssertionError("no page shown");
    }

    private static PhotoView find(View view) {
        if (view instanceof PhotoView) return (PhotoView) view;
        // Depth-first search; for a view that is not a group the loop ends at once, so a leaf that
        // is not a PhotoView yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PhotoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
