/*
 * Sets up a later start by hand: it writes the 权限.data marker and a FunctionList of 版本 "0", leaves
 * the other config files out, then starts SplashPage. The usage agreement must not appear. The
 * function list is rewritten as version "1": bundled tools such as 时间屏幕 are added, the deletable
 * 我的网站 is kept and the non-deletable 旧功能 is dropped. confi.json and an empty collection file are
 * created, and 跳过 opens HomeForm.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A later start: the marker is there, the user's function list is of an older 版本 (with a list and a group of its own), other config files are missing. */
@RunWith(RobolectricTestRunner.class)
public class SecondStartTest {
    @Test
    public void secondRunSkipsTheAgreementMergesTheFunctionListAndOpensHomeOnSkip() throws Exception {
        AppDriver.startServers();
        // Only the file's existence is relied on here; its content is just one character.
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "data/权限.data"), "x");
        write(new File(SplashPage.functionListPath), "{\"版本\":\"0\",\"日常功能\":{\"可见\":true,\"日常功能列表\":["
                + "{\"名称\":\"我的网站\",\"可删除\":true,\"页面\":false,\"链接\":\"https://example.org/\",\"字体颜色\":\"no\"},"
                + "{\"名称\":\"旧功能\",\"可删除\":false,\"页面\":true,\"链接\":\"\",\"字体颜色\":\"no\"}],"
                + "\"我的列表\":[{\"名称\":\"我的工具\",\"可删除\":true,\"页面\":false,\"链接\":\"https://example.org/t\",\"字体颜色\":\"no\"}]},"
                + "\"我的分组\":{\"可见\":true,\"分组列表\":[]}}");
        AppDriver app = new AppDriver();
        app.start(SplashPage.class);
        // Gives the splash 500 ms to read, merge and write the files before they are inspected.
        app.settle(500);
        assertFalse(app.shows("使用说明"));
        assertTrue(app.current() instanceof SplashPage);

        JSONObject merged = new JSONObject(read(new File(SplashPage.functionListPath)));
        assertEquals("1", merged.getString("版本"));
        String names = merged.getJSONObject("日常功能").getJSONArray("日常功能列表").toString();
        // Checking the serialized array as text is enough here, since each name appears only as a
        // 名称 value.
        assertTrue(names.contains("时间屏幕") && names.contains("我的网站") && !names.contains("旧功能"));
        // A list or a group that the bundled file lacks: the list is carried over, the group is not.
        assertTrue(merged.getJSONObject("日常功能").getJSONArray("我的列表").toString().contains("我的工具"));
        assertFalse(merged.has("我的分组"));
        assertTrue(new File(SplashPage.toolboxDir + "/confi/confi.json").exists());
        // The collection file did not exist before the start and now holds an empty JSON array.
        assertEquals(0, new JSONArray(read(new File(SplashPage.collectionPath))).length());

        app.click("跳过");
        assertTrue(app.current() instanceof HomeForm);
    }

    /**
     * Parent folders are created first because data/ and the confi folder may not exist yet;
     * Files.write replaces any existing file.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Decodes as UTF-8, matching write, so the Chinese keys read back unchanged.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
