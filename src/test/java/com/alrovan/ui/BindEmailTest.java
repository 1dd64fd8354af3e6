/*
 * Logs in and opens email binding by clicking the address shown on the profile. It then requests a
 * code and enters the code mailed for the new address with the "bind" purpose. After binding, the
 * profile tab must show the new address.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {
    @Test
    public void theMailedCodeBindsTheAddressShownOnTheProfileTab() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.logIn(app, "10086", "123456");
        app.click("demo@toolbox.example");
        app.type("请输入邮箱", "me@toolbox.example");
        app.click("验证码");
        // The countdown text appears only once the code request has been accepted.
        assertTrue(app.waitFor(() -> app.shows("后重新获取"), 3000));
        app.type("请输入验证码", Accounts.mailedCode("me@toolbox.example", "bind"));
        app.click("确定");
        assertTrue(app.waitFor(() -> "邮箱绑定成功".equals(AppDriver.latestToast()), 3000));
        assertEquals("me@toolbox.example", Accounts.home(app).settingsModule.emailText.getView().getText().toString());
    }
}
