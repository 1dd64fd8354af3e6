/*
 * Walks the password-reset page. The title, the back link and the confirm button must each differ
 * in colour from the card background. Asking for a code starts a countdown and disables the send
 * button. A code with its first digit altered is rejected and the mailed code is accepted. After
 * the looper idles past the countdown the button works again, and back on login only the new
 * password lets account 10086 in.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Test
    public void aMailedCodeSetsANewPasswordThatLogsIn() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.openProfileTab(app);
        app.click("找回密码");
        ResetPasswordPage page = (ResetPasswordPage) app.current();
        // The title, the links and the buttons stand out from the card they are on.
        int card = ((ColorDrawable) page.cardLayout.getView().getBackground()).getColor();
        assertNotEquals(card, page.titleLabel.getView().getCurrentTextColor());
        assertNotEquals(card, page.backToLoginLabel.getView().getCurrentTextColor());
        // The button's background is a GradientDrawable, so its colour is read as the default of
        // its ColorStateList.
        assertNotEquals(card, ((GradientDrawable) page.confirmButton.getView().getBackground()).getColor().getDefaultColor());
        app.type("请输入邮箱", "demo@toolbox.example");
        app.click("验证码");
        // 后重新获取 is part of the countdown label, so seeing it shows the timer has started.
        assertTrue(app.waitFor(() -> app.shows("后重新获取"), 3000));
        assertFalse(page.sendCodeButton.getView().isEnabled());

        app.type("请输入新密码", "newpass9");
        String code = Accounts.mailedCode("demo@toolbox.example", "seek");
        // Only the first digit changes, so the wrong code keeps its length and always differs:
        // 4821 is typed as 0821, and 0375 as 1375.
        app.type("请输入验证码", (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        app.click("设置密码");
        assertTrue(app.waitFor(() -> "验证码错误".equals(AppDriver.latestToast()), 3000));
        app.type("请输入验证码", code);
        app.click("设置密码");
        assertTrue(app.waitFor(() -> "密码重置成功，请使用新密码登录".equals(AppDriver.latestToast()), 3000));

        // After 60 s the code can be asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(app.shows("获取验证码"));
        assertTrue(page.sendCodeButton.getView().isEnabled());

        app.click("返回登录");
        // The old password 123456 now gets the 密码错误 toast.
        Accounts.submitLogin(app, "10086", "123456");
        assertEquals("密码错误", AppDriver.latestToast());
        Accounts.submitLogin(app, "10086", "newpass9");
        assertTrue(app.current() instanceof HomeForm);
    }
}
