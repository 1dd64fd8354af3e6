/*
 * Integer style ids 3 and 4, which select the iOS and MIUI styles in the wrappers.
 */
package app.navigation.pager;

public class StyleIds {

    public static final int STYLE_IOS = 3;
    public static final int STYLE_MIUI = 4;
}
