package com.alrovan.ui;

import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.FileUtils;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;

/**
 * The app's settings and state. The account server and its credentials are fixed here (the
 * server address is the System property "toolbox.serverUrl", by default the stand-in account
 * server on this machine); the rest comes from confi.json when the class is first used, which
 * the start does only after the config files are in place. remoteConfig is the whole file;
 * userInfo, lastUsed and libraryList are its parts, so saving remoteConfig saves their changes.
 */
public class AppConfig {
    /**
     * Read once when the class loads; setting the property later does not change this field.
     */
    public static String serverUrl = System.getProperty("toolbox.serverUrl", "http://127.0.0.1:28080");
    public static String appCode = "10001";
    public static String apiSecret = "toolbox-ckey";
    public static String decryptKey = "toolbox-key";
    public static String qqAppId = "1101234567";
    public static String appVersion = "1.3.59";

    // AccountApi's useTime, useSign and useData switches: timestamp, signature and data field.
    public static boolean logEnabled = true;
    public static boolean adsEnabled = true;
    public static boolean encryptEnabled = true;

    /**
     * Initialisers run top to bottom, so remoteConfig must stay above every field that reads it.
     */
    public static JSONObject remoteConfig = JsonUtils.parseObject(FileUtils.readText(SplashPage.toolboxDir + "/confi/confi.json", "UTF-8"));
    /**
     * optJSONObject and optJSONArray give null when the key is missing or holds another type.
     */
    public static JSONObject userInfo = remoteConfig.optJSONObject("用户信息");
    public static JSONObject lastUsed = remoteConfig.optJSONObject("上次使用");
    public static JSONArray libraryList = remoteConfig.optJSONArray("蓝奏云软件库解析");

    /**
     * Without an object under "应用配置", settings is null and the next line throws, failing the
     * class's initialisation.
     */
    private static JSONObject settings = remoteConfig.optJSONObject("应用配置");
    /**
     * Missing keys read as "" for strings and false for booleans.
     */
    public static String themeColor = settings.optString("主题颜色");
    public static String themeTextImageColor = settings.optString("主题文本图片颜色");
    public static boolean nightMode = settings.optBoolean("夜间模式");
    public static boolean autoUpdateCheck = settings.optBoolean("自动检测更新");
    public static boolean splashCountdown = settings.optBoolean("启动图倒计时");

    // An account server answer is one JSON object; a list answer stands for its first object.
    public static JSONObject parseResponse(String text) {
        // Trimming only affects the check. A first element that is not an object makes the cast
        // throw.
        if (text.trim().startsWith("[")) return (JSONObject) JsonArrayUtils.get(JsonArrayUtils.parseArray(text), 0);
        return JsonUtils.parseObject(text);
    }
}
