package com.alrovan.ui;

/**
 * The signed-in user's profile as the account server last sent it, for the pages that show it.
 */
public class CacheSlots {
    /**
     * Every field starts as "" rather than null, so pages can show them before the server has
     * answered.
     */
    public static String userId = "";
    public static String account = "";
    public static String nickname = "";
    public static String email = "";
    public static String phone = "";
    public static String registerDate = "";
    public static String vipExpiry = "";
    public static String points = "";
    public static String signinState = "";
    public static String invite = "";
    public static String qqOpenId = "";
    public static String wechatOpenId = "";
    public static String avatarUrl = "";
    // The download address of the user's cloud backup.
    public static String backup = "";
}
