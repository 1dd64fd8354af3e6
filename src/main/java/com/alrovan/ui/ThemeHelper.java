package com.alrovan.ui;

import java.util.Calendar;
import app.ui.list.ColorUtils;
import app.ui.list.SwitchView;

/**
 * Theme colours from the settings, night mode, and the memorial days on which the pages turn
 * grey.
 */
public class ThemeHelper {
    // Month and day (1-based month) of the memorial days: Qingming (4 and 5 April) and the
    // national memorial day of 13 December.
    private static final int[][] MEMORIAL_DAYS = {{4, 4}, {4, 5}, {12, 13}};

    /**
     * Reads today in the device's default time zone, so the grey pages start and stop at local
     * midnight.
     */
    public static boolean isFestivalDay() {
        Calendar today = Calendar.getInstance();
        for (int[] day : MEMORIAL_DAYS) {
            // Calendar.MONTH counts from 0, hence the +1: 5 April reads as month 3 + 1 = 4 and day
            // 5, which matches {4, 5}.
            if (today.get(Calendar.MONTH) + 1 == day[0] && today.get(Calendar.DAY_OF_MONTH) == day[1]) return true;
        }
        return false;
    }

    public static boolean isNightMode() {
        return AppConfig.nightMode;
    }

    /**
     * counter1 is the theme colour (title bars, buttons), counter2 the text and icon colour on
     * it, counter3 the page background, counter4 the cards and panels, counter5 the text on them
     * and counter6 the icons on them. Night mode darkens the page, cards and their text.
     */
    public static void applyThemeColors() {
        int theme = ColorUtils.parseColorString(AppConfig.themeColor);
        boolean night = isNightMode();
        SplashPage.counter1 = theme;
        SplashPage.counter2 = ColorUtils.parseColorString(AppConfig.themeTextImageColor);
        SplashPage.counter3 = night ? 0xFF121212 : 0xFFF2F3F5;
        SplashPage.counter4 = night ? 0xFF242424 : 0xFFFFFFFF;
        SplashPage.counter5 = night ? 0xFFE0E0E0 : 0xFF333333;
        SplashPage.counter6 = theme;
        // Dark status bar icons on a light theme colour.
        SplashPage.firstRunDone = ColorUtils.getRed(theme) * 299 + ColorUtils.getGreen(theme) * 587
                + ColorUtils.getBlue(theme) * 114 > 160000;
        // The weights above sum to 1000, so 160000 means a perceived brightness of 160 out of 255.
        // White gives 255000 and turns the flag on; pure blue gives 29070 and leaves it off.
        SplashPage.statusBarDark = SplashPage.firstRunDone;
        SplashPage.statusFlag = theme;
        SplashPage.primaryColor = theme;
        SplashPage.themeColor = SplashPage.counter3;
        SplashPage.accentColor = theme;
        SplashPage.deepColor = ColorUtils.darken(theme, 40);
        SplashPage.ColorHighlight = theme;
        // From here on the aliases copy counter2 to counter6, so they must stay below the
        // assignments to those counters.
        SplashPage.titleColor = SplashPage.counter2;
        SplashPage.accentTextColor = SplashPage.counter2;
        SplashPage.buttonTextColor = SplashPage.counter2;
        SplashPage.ColorOnPrimary = SplashPage.counter2;
        SplashPage.backgroundColor = SplashPage.counter3;
        SplashPage.ColorSurface = SplashPage.counter3;
        SplashPage.ColorBorder = SplashPage.counter3;
        SplashPage.cardColor = SplashPage.counter4;
        SplashPage.panelColor = SplashPage.counter4;
        SplashPage.ColorCardSurface = SplashPage.counter4;
        SplashPage.textColor = SplashPage.counter5;
        SplashPage.subtitleColor = SplashPage.counter5;
        SplashPage.foregroundColor = SplashPage.counter5;
        SplashPage.iconColor = SplashPage.counter6;
        SplashPage.ColorIcon = SplashPage.counter6;
    }

    /**
     * Tints the drawable the switch holds at call time; a drawable set on it later is not tinted.
     */
    public static void setSwitchThumbColor(SwitchView view, int color) {
        view.getView().getThumbDrawable().setTint(color);
    }

    public static void setSwitchTrackColor(SwitchView view, int color) {
        view.getView().getTrackDrawable().setTint(color);
    }
}
