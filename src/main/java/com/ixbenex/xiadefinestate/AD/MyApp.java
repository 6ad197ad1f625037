/*
 * Holds app-wide state in statics that onCreate fills: the Application itself, a DaoSession opened
 * on the database file "xiadefinestate.db", and the display height in pixels. Screens join a list
 * through addActivity and leave it through removeActivity, and exit() finishes each listed screen
 * before killing the process. The static getters return null until onCreate has run, so nothing
 * may use them earlier.
 */
package com.ixbenex.xiadefinestate.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.DisplayMetrics;

import com.ixbenex.xiadefinestate.Bean.DaoMaster;
import com.ixbenex.xiadefinestate.Bean.DaoSession;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: opens the database once, keeps the open screens for exit() and the screen height.
 */
public class MyApp extends Application {

    private static MyApp mMyApp;
    private static DaoSession mDaoSession;
    public static int mHeight;
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mDaoSession = DaoMaster.newDevSession(this, "xiadefinestate.db");
        YYSDK.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mHeight = metrics.heightPixels;
    }

    public static Context getContext() {
        return mMyApp;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every open screen of the app, then ends its process.
     */
    public void exit() {
        // The loop runs over a copy because a finishing screen's onDestroy calls removeActivity
        // through BaseActivity, which would otherwise change the list while it is being iterated.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
