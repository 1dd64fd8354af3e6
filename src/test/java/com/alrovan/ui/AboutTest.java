/*
 * Opens AboutActivity with the stub servers running and checks that the contributors' names and
 * one contribution note appear, allowing up to five seconds for the page to fill.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void showsTheContributorsNames() {
        AppDriver.startServers();
        AppDriver app = new AppDriver();
        app.start(AboutActivity.class);
        assertTrue(app.waitFor(() -> app.shows("代码小助手"), 5000));
        assertTrue(app.shows("青木") && app.shows("星河动效") && app.shows("木子类库"));
        assertTrue(app.shows("提供代码方面帮助，解惑大师"));
    }
}
