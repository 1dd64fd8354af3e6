/*
 * Keeps three texts (a small goal, a quote and a diary entry) in static fields and mirrors them in
 * the "应用配置" object of a JSON file under SplashPage.toolboxDir; it also formats byte counts for
 * display. Each load or save reads the whole file afresh, changes one key and writes the file
 * back. The quote and diary loaders answer at once from the field or the file. They also start an
 * HTTP request whose success text replaces the field and is written back through saveSetting, so a
 * later call returns the fetched text.
 */
package com.alrovan.ui;

import java.text.DecimalFormat;
import org.json.JSONObject;
import app.ui.list.FileUtils;
import app.ui.list.HttpClient;
import app.ui.list.JsonUtils;
import app.util.text.StringHelper;
public class AppConfig2 {

    public static String smallGoal = "";
    public static String quote = "";
    public static String diary = "";

    /**
     * Picks the largest unit whose value stays below 1024, dividing by 1024 at each step. For
     * example, 1536 gives fileKB 1.5 and returns "1.50K", and 500 returns "500.00B". Zero and
     * negative sizes return "0B" before any division.
     */
    public static String FormetFileSize(long fileS) {//传入的是字节的大小
        if (fileS <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("#.00");//保留两位小数
        double fileKB = fileS / 1024.0;
        double fileMB = fileKB / 1024;
        double fileGB = fileMB / 1024;
        if (fileS < 1024) {
            return df.format(fileS) + "B";
        } else if (fileKB < 1024) {
            return df.format(fileKB) + "K";
        } else if (fileMB < 1024) {
            return df.format(fileMB) + "M";
        } else {
            return df.format(fileGB) + "G";
        }
    }

    public static final String formatSize(long fileS) {
        return FormetFileSize(fileS);
    }

    public static final void saveSmallGoal(String content) {
        JSONObject remote = JsonUtils.parse(FileUtils.readText(SplashPage.toolboxDir +"/confi/confi.json", "UTF-8"));
        JSONObject appConfig = (JSONObject) JsonUtils.get(remote, "应用配置");
        // The field is set before the file is read back and written, so it already holds the new
        // goal if the save step throws.
        smallGoal = content;
        JsonUtils.put(appConfig, "小目标", content);
        JsonUtils.save(remote, SplashPage.toolboxDir +"/confi/confi.json");
    }

    public static final String loadSmallGoal() {
        JSONObject remote = JsonUtils.parse(FileUtils.readText(SplashPage.toolboxDir +"/confi/confi.json", "UTF-8"));
        JSONObject appConfig = (JSONObject) JsonUtils.get(remote, "应用配置");
        String data = (String) JsonUtils.get(appConfig, "小目标");
        // Reading also refreshes the static field, so smallGoal matches the file after each call.
        smallGoal = data;
        return data;
    }

    // Caches a fetched text into the file as it is now: the quote and the diary answers come in
    // one after the other, and each must keep what the other (or any change since) wrote.
    private static void saveSetting(String key, String value) {
        JSONObject remote = JsonUtils.parse(FileUtils.readText(SplashPage.toolboxDir +"/confi/confi.json", "UTF-8"));
        JsonUtils.put((JSONObject) JsonUtils.get(remote, "应用配置"), key, value);
        JsonUtils.save(remote, SplashPage.toolboxDir +"/confi/confi.json");
    }

    // 异步刷新，立即返回当前缓存值或本地配置中的值
    public static final String loadQuote() {
        final JSONObject remote = JsonUtils.parse(FileUtils.readText(SplashPage.toolboxDir +"/confi/confi.json", "UTF-8"));
        final JSONObject appConfig = (JSONObject) JsonUtils.get(remote, "应用配置");
        // The stored quote is read at call time and captured by the error listener, so a failed
        // request puts the field back to what the file held at that moment.
        final String fallback = (String) JsonUtils.get(appConfig, "一言");
        HttpClient client = new HttpClient();
        // The request runs without waiting, so the value returned below comes from the field or
        // the file, not from this request.
        client.requestAsync("https://api.tangdouz.com/a/one.php?return=", null, 6000, "UTF-8");
        client.setSuccessListener(new HttpClient.SuccessListener() {
            @Override
            public void dispatch(String text, byte[] bytes, String url) {
                quote = text;
                saveSetting("一言", text);
            }
        });
        client.setErrorListener(new HttpClient.ErrorListener() {
            @Override
            public void dispatch() {
                quote = fallback;
            }
        });
        // A null or empty field, as on the first call, falls back to the stored text; otherwise
        // the last fetched text wins over the file.
        if (quote == null || StringHelper.equalsSafe(quote, "")) {
            quote = fallback;
        }
        return quote;
    }

    // 异步刷新，立即返回当前缓存值或本地配置中的值
    public static final String loadDiary() {
        final JSONObject remote = JsonUtils.parse(FileUtils.readText(SplashPage.toolboxDir +"/confi/confi.json", "UTF-8"));
        final JSONObject appConfig = (JSONObject) JsonUtils.get(remote, "应用配置");
        final String fallback = (String) JsonUtils.get(appConfig, "舔狗日记");
        HttpClient client = new HttpClient();
        client.requestAsync("https://api.tangdouz.com/tg.php", null, 6000, "UTF-8");
        client.setSuccessListener(new HttpClient.SuccessListener() {
            @Override
            public void dispatch(String text, byte[] bytes, String url) {
                diary = text;
                saveSetting("舔狗日记", text);
            }
        });
        client.setErrorListener(new HttpClient.ErrorListener() {
            @Override
            public void dispatch() {
                diary = fallback;
            }
        });
        // Same fallback as the quote: an unset or empty diary is replaced by the text stored under
        // the diary key.
        if (diary == null || StringHelper.equalsSafe(diary, "")) {
            diary = fallback;
        }
        return diary;
    }
}
