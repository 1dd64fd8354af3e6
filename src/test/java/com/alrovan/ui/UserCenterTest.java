/*
 * Logs in as 10086 and checks that the profile shows its name, points, membership and mail.
 * Signing in adds 10 points and reports the streak. A second tap, now on 已签到, is refused and the
 * points stay at 110. The version check reports up to date. Logging out returns to SplashPage and
 * clears the login flag and token in the config.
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
public class UserCenterTest {
    @Test
    public void showsTheProfileSignsInOnceADayChecksTheVersionAndLogsOut() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.logIn(app, "10086", "123456");
        for (String shown : new String[] {"演示用户", "积分：100", "永久会员", "demo@toolbox.example"}) {
            assertTrue(shown, app.shows(shown));
        }

        app.click("签到");
        assertTrue(app.waitFor(() -> app.shows("积分：110"), 3000));
        assertEquals("签到成功，积分+10，已连续签到1天", AppDriver.latestToast());
        // After signing in the button reads 已签到, so the second tap finds it by that label.
        app.click("已签到");
        assertTrue(app.waitFor(() -> "今天已经签到过了，明天再来吧".equals(AppDriver.latestToast()), 3000));
        assertTrue(app.shows("积分：110"));

        app.click("检测更新");
        assertTrue(app.waitFor(() -> "当前已是最新版本！".equals(AppDriver.latestToast()), 3000));

        app.click("退出登录");
        assertTrue(app.current() instanceof SplashPage);
        JSONObject user = Accounts.config().getJSONObject("用户信息");
        assertFalse(user.getBoolean("是否登录"));
        assertEquals("", user.getString("token"));
    }
}
