/*
 * Exposes DialogX's light, dark and auto theme values as constants, for example for
 * PopTipWrapper.setTheme2.
 */
package app.navigation.pager;

import com.kongzue.dialogx.DialogX;
public class DialogThemes {

    public static final DialogX.THEME THEME_LIGHT = DialogX.THEME.LIGHT;
    public static final DialogX.THEME THEME_DARK = DialogX.THEME.DARK;
    public static final DialogX.THEME THEME_AUTO = DialogX.THEME.AUTO;

}
