package app.ui.list;

import android.app.Application;
import android.content.Context;
import com.kongzue.dialogx.DialogX;
/*
Base application class with initialization hooks.
 */
public class BaseApplication extends Application{
    @Override
    //you should not override that method unless you know what you are doing!
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //executed when app starts, before android framework inits
        onPreInit();

        //hook called once the base context is attached
        onAttachComplete();
    }

    @Override
    //you should not override that method unless you know what you are doing
    public void onCreate() {
        super.onCreate();

        // The dialogs and tips (app.navigation.pager wrappers) show on the activity in front,
        // which DialogX follows from here on.
        DialogX.init(this);

        //after android framework init
        onInit();

        // Always runs after onInit, in the same onCreate call.
        onCreateComplete();
    }

    public void onPreInit()
    {

    }

    public void onInit()
    {

    }

    public void onAttachComplete()
    {

    }

    public void onCreateComplete()
    {

    }
}
