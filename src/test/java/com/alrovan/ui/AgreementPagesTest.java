/*
 * Opens the user agreement and privacy pages from the splash's usage-guide links and checks that
 * their bars keep the default colour. It then agrees and checks that both pages, started again,
 * take the theme colour.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    /**
     * The bar colour both pages show before the agreement is accepted.
     */
    private static final int DEFAULT_BAR = -1023342;

    @Test
    public void theLinksOpenTheAgreementPagesWhichTakeTheThemeOnceAgreed() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(SplashPage.class);
        assertTrue(app.waitFor(() -> app.shows("使用说明"), 3000));

        app.click("《文件读写权限》");
        UserAgreementActivity agreement = (UserAgreementActivity) app.current();
        assertTrue(app.shows("示例助手软件服务协议"));
        assertEquals(DEFAULT_BAR, colour(agreement.titleBar.getView()));
        app.back();
        app.click("点工具箱数据存储文件读写权限》");
        PrivacyPolicyPage privacy = (PrivacyPolicyPage) app.current();
        assertTrue(app.shows("尊重并保护所有使用服务用户的个人隐私权"));
        assertEquals(DEFAULT_BAR, colour(privacy.headerPanel.getView()));
        app.back();

        // Agreeing writes SplashPage's marker; from then on both pages take the theme colours.
        app.click("同意");
        // Agreeing sets the theme colours, so counter1 must no longer equal the default bar
        // colour.
        assertTrue(SplashPage.counter1 != DEFAULT_BAR);
        // New instances are started so the bars are built after the theme colours were set.
        agreement = (UserAgreementActivity) app.start(UserAgreementActivity.class);
        assertEquals(SplashPage.counter1, colour(agreement.titleBar.getView()));
        privacy = (PrivacyPolicyPage) app.start(PrivacyPolicyPage.class);
        assertEquals(SplashPage.counter1, colour(privacy.headerPanel.getView()));
    }

    /**
     * Throws ClassCastException when the bar's background is not a plain colour drawable.
     */
    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
