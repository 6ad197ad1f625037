package com.ixbenex.xiadefinestate.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixbenex.xiadefinestate.AD.MyApp;

/**
 * Base of every screen: registers it with MyApp, so MyApp.exit() can finish it.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
