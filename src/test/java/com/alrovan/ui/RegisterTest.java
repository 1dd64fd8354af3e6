/*
 * Drives registration end to end through AppDriver and the Accounts helpers. It fills the form,
 * ticks the agreement box and submits, then checks the success toast and the account and password
 * saved under 用户信息 in the config. Submitting the same form again must be refused as a duplicate.
 * Going back lands on LoginActivity, whose return lifecycle is replayed by hand before the new
 * account logs in and the profile tab shows its account and nickname.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ui.list.UrlCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Test
    public void registersANewAccountThatThenLogsIn() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.openProfileTab(app);
        app.click("注册账号");
        RegisterPage page = (RegisterPage) app.current();
        app.type("请输入昵称", "小明");
        app.type("请输入账号", "20001");
        app.type("请输入密码", "pass111");
        app.type("请再次输入确认密码", "pass111");
        app.click(page.agreeCheckBox.getView());
        app.click("注册");
        app.waitFor(() -> "注册成功，请登录".equals(AppDriver.latestToast()), 3000);
        assertEquals("注册成功，请登录", AppDriver.latestToast());
        // The account and the password, encrypted, are kept in confi.json for the login form.
        JSONObject user = Accounts.config().getJSONObject("用户信息");
        assertEquals("20001", user.getString("账号"));
        // The password is only compared after decrypting it with AppConfig.decryptKey and UTF-8,
        // so changing either the stored form or the key makes this fail.
        assertEquals("pass111", UrlCodec.decrypt(user.getString("密码"), AppConfig.decryptKey, "UTF-8"));

        // The fields still hold 20001 and the rest, so this second submit is a duplicate
        // registration.
        app.click("注册");
        app.waitFor(() -> "该账号已被注册".equals(AppDriver.latestToast()), 3000);
        assertEquals("该账号已被注册", AppDriver.latestToast());

        app.back();
        // Coming back starts the login screen again; it still has one account and one password field.
        LoginActivity login = (LoginActivity) app.current();
        // Restart, start and resume are called in that order, as Android does for an activity
        // coming back to the front, so the login screen rebuilds before its fields are counted.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(login);
        instrumentation.callActivityOnStart(login);
        instrumentation.callActivityOnResume(login);
        assertEquals(2, login.inputPanel.getView().getChildCount());
        Accounts.submitLogin(app, "20001", "pass111");
        assertTrue(app.current() instanceof HomeForm);
        Accounts.openProfileTab(app);
        assertTrue(app.waitFor(() -> app.shows("账号：20001") && app.shows("小明"), 3000));
    }
}
