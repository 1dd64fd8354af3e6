/*
 * Robolectric test that registers one package with the shadow package manager, backed by an APK
 * file written to the cache directory, then drives the 应用管理 screen through AppDriver. It checks
 * the list entry, the detail sheet's version, version code and formatted times, copying the
 * package name, extracting the APK byte for byte, and the 更多 menu intents, which the menu helper
 * gathers from the app's own detail sheet reached through the 工具箱 entry.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void listsTheAppsShowsDetailsExtractsAnApkAndSendsTheMenuIntents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getCacheDir(), "base.apk");
        byte[] bytes = "PK demo package".getBytes(StandardCharsets.UTF_8);
        Files.write(apk.toPath(), bytes);
        PackageInfo demo = new PackageInfo();
        demo.packageName = "com.example.demo";
        demo.versionName = "2.1";
        demo.versionCode = 20734;
        demo.firstInstallTime = new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 43).getTimeInMillis();
        demo.lastUpdateTime = new GregorianCalendar(2025, Calendar.JUNE, 1, 21, 7).getTimeInMillis();
        demo.applicationInfo = new ApplicationInfo();
        demo.applicationInfo.packageName = demo.packageName;
        demo.applicationInfo.nonLocalizedLabel = "演示应用";
        // Both source paths point at the written file, so the extracted copy checked later must
        // equal these bytes.
        demo.applicationInfo.sourceDir = demo.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(demo);

        // Only the activity object is built, with no lifecycle calls, so ensureConfigFiles runs
        // before the screen under test starts.
        Robolectric.buildActivity(SplashPage.class).get().ensureConfigFiles();
        Activity page = app.start(应用管理.class);
        assertTrue(app.waitFor(() -> app.shows("演示应用"), 3000));
        assertTrue(app.shows("工具箱"));

        app.click("演示应用");
        assertTrue(app.shows("V 2.1"));
        // The name view is taken as the first child of the row that holds the version text.
        TextView name = (TextView) ((ViewGroup) app.find("V 2.1").getParent()).getChildAt(0);
        assertEquals("演示应用", name.getText().toString());
        assertEquals("a long name scrolls instead of ending in …", TextUtils.TruncateAt.END, name.getEllipsize());
        assertTrue(app.shows("20734"));
        // Both times are shown zero-padded to two digits, with year, month, day, hour and minute
        // markers.
        assertTrue(app.shows("2024年03月05日08时43分"));
        assertTrue(app.shows("2025年06月01日21时07分"));
        app.click("com.example.demo");
        assertEquals("已复制到剪切板！", AppDriver.latestToast());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("com.example.demo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.click("提取安装包");
        // The extracted file sits under the toolbox directory's APK提取 folder and is named after
        // the label, not the package name.
        File extracted = new File(SplashPage.toolboxDir, "APK提取/演示应用.apk");
        assertArrayEquals(bytes, Files.readAllBytes(extracted.toPath()));
        assertTrue(AppDriver.latestToast().startsWith("提取成功"));

        Intent detail = menu(page, "详细");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
        // These intents target the app's own package because the menu helper opens the 工具箱 entry,
        // not the installed one.
        assertEquals("package:com.alrovan.ui", detail.getDataString());
        Intent uninstall = menu(page, "卸载");
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.alrovan.ui", uninstall.getDataString());
        assertEquals(SplashPage.class.getName(), menu(page, "启动").getComponent().getClassName());
    }

    /** Opens the app's own detail sheet, its 更多 menu, and picks the item; the intent it sent. */
    private Intent menu(Activity page, String item) {
        app.click("工具箱");
        assertTrue(app.shows("V 1.3.59"));
        app.click("更多");
        View view = app.find(item);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // The intent is taken off the shadow's started-activity queue right after the click, so
        // each call returns the intent its own item sent.
        Intent sent = shadowOf(page).getNextStartedActivity();
        app.back();
        return sent;
    }
}
