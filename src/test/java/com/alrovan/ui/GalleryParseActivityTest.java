package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 图集下载: a share text with a gallery link lists its images; a tapped one opens in the pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryParseActivityTest {
    @Test
    public void listsTheGalleryAndOpensTheTappedImage() {
        String server = AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.startApp();
        GalleryParseActivity gallery = (GalleryParseActivity) app.start(GalleryParseActivity.class); // the 图集下载 cell

        // The link right after "[" is found only by a scheme pattern of letters alone.
        app.type("请输入内容", "小红书笔记[https://xhslink.example/xH2nP8d] 复制后打开");
        app.click("一键解析");
        // Parsing goes through the network, so this waits up to 20 s.
        assertTrue(app.waitFor(() -> app.shows("橘子汽水"), 20000));
        assertTrue(app.shows("xhs_30917"));
        assertTrue(app.shows("一周通勤穿搭记录"));
        assertEquals(6, gallery.imageList.getView().getAdapter().getCount());
        // imageUrls is static; index 5 is the sixth image, so its address ends -6.png with the
        // s=720x960 query.
        assertEquals(server + "/img/post/xH2nP8d-6.png?s=720x960", GalleryParseActivity.imageUrls.get(5));

        // Cell "2" is the second image, so the pager must open at index 1.
        app.click("2");
        ImageDetailActivity pager = (ImageDetailActivity) app.current();
        assertEquals(6, pager.galleryList.getView().getAdapter().getCount());
        assertEquals(1, pager.galleryList.getSelectedIndex());
    }
}
