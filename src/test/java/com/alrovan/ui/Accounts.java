package com.alrovan.ui;

import app.ui.list.FileUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import stubserver.StubServer;

/** Steps the account tests share: reach HomeForm through the first-run start, log in, read mailed codes. */
final class Accounts {
    private Accounts() {}

    /** Starts the stand-in servers and the app, agrees to the usage guide and returns on HomeForm. */
    static AppDriver startApp() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        // A first run that ends anywhere but HomeForm fails here and names the page it reached.
        if (!(app.startApp() instanceof HomeForm)) throw new AssertionError("no HomeForm: " + app.current());
        return app;
    }

    static HomeForm home(AppDriver app) {
        return (HomeForm) app.current();
    }

    /** The 我的 tab; logged out, it opens LoginActivity. */
    static void openProfileTab(AppDriver app) {
        app.click(home(app).profileTab.getView());
        app.settle(500);
    }

    /** On LoginActivity: ticks the agreement, types the account and password and taps 登录. */
    static void submitLogin(AppDriver app, String account, String password) {
        LoginActivity login = (LoginActivity) app.current();
        // A click toggles the box, so it is clicked only when the box is not already ticked.
        if (!login.agreementCheckBox.isChecked2()) app.click(login.agreementCheckBox.getView());
        app.type("请输入账号", account);
        app.type("请输入密码", password);
        app.click("登录");
        // The wait's result is not checked here. logIn checks the page itself and reports the
        // latest toast.
        app.waitFor(() -> app.current() instanceof HomeForm, 2000);
    }

    /** From HomeForm, logged out: the 我的 tab's login with the given account, back on HomeForm with 我的 shown. */
    static void logIn(AppDriver app, String account, String password) {
        openProfileTab(app);
        submitLogin(app, account, password);
        if (!(app.current() instanceof HomeForm)) throw new AssertionError("login failed: " + AppDriver.latestToast());
        // After login the app is back on HomeForm, so the tab is opened again to show the profile,
        // where the account name then appears.
        openProfileTab(app);
        app.waitFor(() -> app.shows("账号：" + account), 3000);
    }

    /** confi.json as it is on disk. */
    static JSONObject config() throws Exception {
        return new JSONObject(FileUtils.readText(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
    }

    /** The latest code the stand-in server logged for this e-mail and type (reg, seek, bind). */
    static String mailedCode(String email, String type) {
        // Pattern.quote keeps the dots of the address and the brackets round the type literal. The
        // loop keeps the last match, so when several codes were mailed the latest one wins.
        Matcher m = Pattern.compile(Pattern.quote("e-mail code for " + email + " (" + type + "): ") + "(\\d{6})").matcher(StubServer.log());
        String code = null;
        while (m.find()) code = m.group(1);
        if (code == null) throw new AssertionError("no code for " + email + " in the server log");
        return code;
    }
}
