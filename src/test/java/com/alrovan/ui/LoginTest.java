/*
 * Covers LoginActivity's three outcomes. An unticked agreement blocks the login, and a wrong
 * password keeps the page with 密码错误. The QQ button signs in and returns to HomeForm. The signed-in
 * state is read from 用户信息 in the config and from the profile tab, which then shows QQ用户.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordLoginNeedsTheAgreementAndTheRightPasswordAndQqLoginSignsIn() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.openProfileTab(app);
        LoginActivity login = (LoginActivity) app.current();
        app.type("请输入账号", "10086");
        app.type("请输入密码", "123456");
        app.click("登录");
        assertEquals("请勾选用户协议和隐私协议!!!", AppDriver.latestToast());

        // The error moves from the agreement to the password, so this step passes the agreement
        // check.
        Accounts.submitLogin(app, "10086", "654321");
        assertEquals("密码错误", AppDriver.latestToast());
        assertTrue(app.current() instanceof LoginActivity);

        // The QQ button: the QQ SDK answers with openid and access_token, then act=qq_login.
        app.click(login.qqCircle.getView());
        assertTrue(app.waitFor(() -> app.current() instanceof HomeForm, 3000));
        assertEquals("登录成功！", AppDriver.latestToast());
        JSONObject user = Accounts.config().getJSONObject("用户信息");
        assertTrue(user.getBoolean("是否登录"));
        assertFalse(user.getString("token").isEmpty());
        Accounts.openProfileTab(app);
        assertTrue(app.waitFor(() -> app.shows("QQ用户"), 3000));
    }
}
