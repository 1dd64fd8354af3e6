/*
 * Logs in as 10086 and taps the profile tab's entries one by one: the support dialog, both
 * agreements, about, settings and finally the avatar preview. Going back after each page returns
 * to the profile tab, so the next tap finds its label there.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterPagesTest {
    @Test
    public void theProfileTabOpensItsPages() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.logIn(app, "10086", "123456");

        app.click("支持一下");
        assertTrue(app.shows("支付宝"));
        app.click("QQ");
        assertEquals("开发中....", AppDriver.latestToast());

        // The first tap opens a choice that repeats the label; the second tap picks the user
        // agreement from it.
        app.click("用户协议");
        app.click("用户协议");
        assertTrue(app.current() instanceof UserAgreementActivity);
        app.back();
        app.click("用户协议");
        app.click("隐私协议");
        assertTrue(app.current() instanceof PrivacyPolicyPage);
        app.back();
        app.click("关于软件");
        assertTrue(app.current() instanceof AboutActivity);
        app.back();
        app.click("软件设置");
        assertTrue(app.current() instanceof SettingsPage);
        app.back();

        // The avatar opens the preview of the avatar the profile named.
        app.click(Accounts.home(app).settingsModule.userAvatar.getView());
        ProfileHeaderView preview = (ProfileHeaderView) app.current();
        // The avatar is waited for rather than read at once, so the check holds until the image is
        // set, up to 3 s.
        assertTrue(app.waitFor(() -> preview.avatarView.getView().getDrawable() != null, 3000));
    }
}
