/*
 * After a password login as 10086, opening 用户反馈 shows LoginPage, which within 3 s stores a user
 * JSON holding that account in the user SharedPreferences.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    @Test
    public void refreshesTheStoredUserFromTheServer() throws Exception {
        AppDriver app = Accounts.startApp();
        Accounts.logIn(app, "10086", "123456");
        app.click("用户反馈");
        assertTrue(app.current() instanceof LoginPage);
        assertTrue(app.waitFor(() -> app.current().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("info", "").contains("\"user\":\"10086\""), 3000));
    }
}
