/*
 * Login page whose screen is only an empty vertical panel nested inside a body panel and a root
 * container; on entry it passes itself to LoginHelper.checkLogin, which does the actual check.
 */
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
public class LoginPage extends BaseActivity {

    public AbsoluteContainer rootLayout;
    public RelativeContainer bodyPanel;
    public LinearContainer loginPanel;

    @Override
    public void onInit() {

        // Builds the root, body and login panels in that nesting; loginPanel is vertical but gets
        // no children in this method.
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
     * Only delegates to LoginHelper.checkLogin, with this page as the argument; onEnter calls it.
     */
    public final void checkLogin() {
        LoginHelper.checkLogin(this);
    }
}
