package com.alrovan.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ui.list.FileUtils;
import java.util.List;
import org.json.JSONObject;

/** Steps the tools-tab tests share: reach the 功能 tab as a user does and act inside it. */
final class ToolsTabSteps {
    private ToolsTabSteps() {}

    /** First run: agree on SplashPage, reach HomeForm and open its 功能 tab. */
    static ToolListPage open(AppDriver app) {
        // Started before the app so its first requests reach them.
        AppDriver.startServers();
        // Fails here if the start ends anywhere but HomeForm.
        assertTrue(app.startApp() instanceof HomeForm);
        return showTools(app);
    }

    /** Starts HomeForm again (the app restarted over the same files) and opens the 功能 tab. */
    static ToolListPage restart(AppDriver app) {
        // No servers or agreement here: the files written by the first start are reused.
        app.start(HomeForm.class);
        return showTools(app);
    }

    private static ToolListPage showTools(AppDriver app) {
        HomeForm home = (HomeForm) app.current();
        app.click(home.functionTab.getView());
        // noticeModule is the page behind the 功能 tab.
        ToolListPage page = home.noticeModule;
        // The list fills asynchronously; 日常工具 appearing marks it loaded, and the 500 ms lets the
        // rest settle.
        assertTrue(app.waitFor(() -> texts(page).contains("日常工具"), 3000));
        app.settle(500);
        return page;
    }

    static View root(ToolListPage page) {
        return page.getRootLayout().getView();
    }

    /** The texts shown inside the tools page, in tree order. */
    static List<String> texts(ToolListPage page) {
        return AppDriver.texts(root(page));
    }

    /** Taps the entry (or group header) showing the text inside the tools page. */
    static void tap(AppDriver app, ToolListPage page, String text) {
        TextView view = AppDriver.find(root(page), text);
        // On failure the message lists every shown text, so a missing entry is easy to trace.
        assertNotNull("the tools page shows no \"" + text + "\": " + texts(page), view);
        app.click(view);
    }

    /** Long-presses the entry showing the text inside the tools page. */
    static void press(AppDriver app, ToolListPage page, String text) {
        View view = AppDriver.find(root(page), text);
        assertNotNull("the tools page shows no \"" + text + "\": " + texts(page), view);
        app.longClick(view);
    }

    static JSONObject functionList() throws Exception {
        // Read fresh from disk, so changes written by the app or a test are seen.
        return new JSONObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
    }
}
