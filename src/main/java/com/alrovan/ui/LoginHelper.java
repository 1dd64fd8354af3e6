/*
 * Refreshes a stored login. When the saved user info marks the user as logged in, it sends the
 * saved token to the account server. On an answer that looks like JSON, it either stores the
 * returned user and shows its notice, or shows the server's message as a toast.
 */
package com.alrovan.ui;

import android.content.Context;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.util.text.StringHelper;
import app.util.text.StringValues;
/**
 * The stored login's check: refreshes the signed-in user from the account server. LoginPage runs
 * it on entry and the start runs it once the config files are in place.
 */
public class LoginHelper {

    public static void checkLogin(final Context context) {
        JSONObject userInfo = AppConfig.userInfo;
        // The flag is unboxed from the saved user info, so a user marked as logged out causes no
        // request at all.
        if ((Boolean) (JsonUtils.getValue(userInfo, "是否登录"))) {
            AccountApi task = new AccountApi();
            // The last three arguments are AppConfig's switches for the timestamp, the signature
            // and the encrypted data field.
            task.fetchNoteList(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.getValue(userInfo, "token")), AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
            task.setNoteListListener(new AccountApi.NoteListListener() {
                @Override
                public void dispatch(String sub) {
                    // Only handle responses that look like JSON
                    if (StringHelper.equalsSafe(StringHelper.truncate(sub, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(sub, 1), "[")) {
                        JSONObject response = JsonUtils.parseObject(JsonUtils.getArrayElement(AppConfig.parseResponse(sub), 0));
                        int code = (Integer) JsonUtils.getValue(response, "code");
                        String msg = (String) JsonUtils.getValue(response, "msg");
                        // On code 200 the msg field holds a JSON array of users, and only its
                        // first entry is saved.
                        if (code == 200) {
                            JSONArray users = JsonArrayUtils.parseArray(msg);
                            ActivityNavigator.showNotice(context, users, false);
                            AppInfo.saveUser(context, JsonArrayUtils.getAt(users, 0));
                        } else {
                            ToastUtil.showToast(context, msg);
                        }
                    }
                }
            });
        }
    }
}
