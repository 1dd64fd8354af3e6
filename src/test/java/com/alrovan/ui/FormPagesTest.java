/*
 * Opens the weather page and the API page on one driver. Each must show its title, and the weather
 * page's 请输入省份 view must be an EditText.
 */
package com.alrovan.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormPagesTest {
    @Test
    public void weatherAndApiPagesOpenWithTheirForms() {
        AppDriver app = new AppDriver();
        app.start(WeatherPage.class);
        assertTrue(app.shows("天气预报") && app.find("请输入省份") instanceof EditText);
        app.start(各种API.class);
        assertTrue(app.shows("各种API"));
    }
}
