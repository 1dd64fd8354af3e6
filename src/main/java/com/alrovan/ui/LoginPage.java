package com.alrovan.ui;

import org.json.JSONArray;
import org.json.JSONObject;
import app.ui.list.AbsoluteContainer;
import app.ui.list.ActivityNavigator;
import app.ui.list.AppInfo;
import app.ui.list.BaseActivity;
import app.ui.list.JsonArrayUtils;
import app.ui.list.JsonUtils;
import app.ui.list.LinearContainer;
import app.ui.list.RelativeContainer;
import app.util.text.StringHelper;
import app.util.text.StringValues;
/**
 * Login screen. It lays out an empty full-size vertical panel and checks the stored login as soon
 * as the page is entered.
 */
public class LoginPage extends BaseActivity {

    public AbsoluteContainer rootLayout;
    public RelativeContainer bodyPanel;
    public LinearContainer loginPanel;

    @Override
    public void onInit() {

        rootLayout = new AbsoluteContainer(this);
        setLayout(rootLayout);

        bodyPanel = new RelativeContainer(this);
        loginPanel = new LinearContainer(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(bodyPanel);

        bodyPanel.setWidth(-1);
        bodyPanel.setHeight(-1);
        bodyPanel.addComponent(loginPanel);

        loginPanel.setWidth(-1);
        loginPanel.setHeight(-1);
        loginPanel.setVertical(true);

    }

    @Override
    public void onEnter() {

        checkLogin();

    }

    /**
     * Runs only when the user info's "是否登录" value is true. That value must hold a Boolean, because
     * the cast unboxes it directly.
     */
    public final void checkLogin() {
        JSONObject userInfo = AppConfig.userInfo;
        if ((Boolean) (JsonUtils.getValue(userInfo, "是否登录"))) {
            AccountApi task = new AccountApi();
            // The token is passed as text. The logging, ads and encryption flags go through
            // unchanged from AppConfig.
            task.fetchNoteList(AppConfig.serverUrl, AppConfig.appCode, AppConfig.apiSecret, AppConfig.decryptKey, StringValues.toStringOf(JsonUtils.getValue(userInfo, "token")), AppConfig.logEnabled, AppConfig.adsEnabled, AppConfig.encryptEnabled);
            task.setNoteListListener(new AccountApi.NoteListListener() {
                @Override
                public void dispatch(String sub) {
                    // Only handle responses that look like JSON
                    if (StringHelper.equalsSafe(StringHelper.truncate(sub, 1), "{") || StringHelper.equalsSafe(StringHelper.truncate(sub, 1), "[")) {
                        // Only the first element of the parsed response is read; any further
                        // elements are ignored.
                        JSONObject response = JsonUtils.parseObject(JsonUtils.getArrayElement(AppConfig.parseResponse(sub), 0));
                        int code = (Integer) JsonUtils.getValue(response, "code");
                        String msg = (String) JsonUtils.getValue(response, "msg");
                        if (code == 200) {
                            // On code 200 the "msg" field is itself a JSON array of users, and its
                            // first entry is saved as the current user. On any other code, msg is
                            // shown as plain text.
                            JSONArray users = JsonArrayUtils.parseArray(msg);
                            ActivityNavigator.showNotice(LoginPage.this, users, false);
                            AppInfo.saveUser(LoginPage.this, JsonArrayUtils.getAt(users, 0));
                        } else {
                            ToastUtil.showToast(LoginPage.this, msg);
                        }
                    }
                }
            });
        }
    }
}
