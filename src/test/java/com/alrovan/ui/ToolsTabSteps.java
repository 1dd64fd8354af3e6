package com.alrovan.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.list.FileUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/** Steps the tools-tab tests share: reach the 功能 tab as a user does and act inside it. */
final class ToolsTabSteps {
    private ToolsTabSteps() {}

    /** First run: agree on SplashPage, reach HomeForm and open its 功能 tab. */
    static ToolListPage open(AppDriver app) {
        AppDriver.startServers();
        app.start(SplashPage.class);
        assertTrue(app.waitFor(() -> app.shows("同意"), 3000));
        app.click("同意");
        assertTrue(app.waitFor(() -> app.current() instanceof HomeForm, 8000));
        return showTools(app);
    }

    /** Starts HomeForm again (the app restarted over the same files) and opens the 功能 tab. */
    static ToolListPage restart(AppDriver app) {
        app.start(HomeForm.class);
        return showTools(app);
    }

    private static ToolListPage showTools(AppDriver app) {
        HomeForm home = (HomeForm) app.current();
        app.click(home.functionTab.getView());
        ToolListPage page = home.noticeModule;
        assertTrue(app.waitFor(() -> texts(page).contains("日常工具"), 3000));
        app.settle(500);
        return page;
    }

    static View root(ToolListPage page) {
        return page.getRootLayout().getView();
    }

    /** The texts shown inside the view, in tree order. */
    static List<String> texts(ToolListPage page) {
        List<String> out = new ArrayList<>();
        collect(root(page), out);
        return out;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the entry (or group header) showing the text inside the tools page. */
    static void tap(AppDriver app, ToolListPage page, String text) {
        TextView view = find(root(page), text);
        assertNotNull("the tools page shows no \"" + text + "\": " + texts(page), view);
        app.click(view);
    }

    /** Long-presses the entry showing the text inside the tools page. */
    static void press(AppDriver app, ToolListPage page, String text) {
        View view = find(root(page), text);
        assertNotNull("the tools page shows no \"" + text + "\": " + texts(page), view);
        while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performLongClick();
        app.settle(500);
    }

    static JSONObject functionList() throws Exception {
        return new JSONObject(FileUtils.readText(SplashPage.functionListPath, "UTF-8"));
    }
}
