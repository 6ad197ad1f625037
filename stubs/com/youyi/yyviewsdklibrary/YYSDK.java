// Stand-in for the maker's view SDK: keeps the application context and the resumed activity, and
// shows the time/date pickers, the list menu and the hosted-list pages as plain Android dialogs.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

import java.util.Calendar;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private static Context sContext;
    private static Activity sResumed;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    /**
     * Called once from the Application's onCreate: keeps its context and tracks the resumed activity.
     */
    public static void init(Application app) {
        sContext = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sResumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumed == activity) {
                    sResumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /** The activity currently resumed, or null. */
    public static Activity getResumedActivity() {
        return sResumed;
    }

    /** No signing key exists for this build, so the check never passes. */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void choseTime(Context context, String title, boolean b1, boolean b2, int hour, int minute, int second, final OnTimeBack onTimeBack) {
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                onTimeBack.result(h, m, 0);
            }
        }, hour, minute, true);
        dialog.setTitle(title);
        dialog.show();
    }

    /** Starts at today when year is 0; month is counted from 1 both ways. */
    public void choseDate(Context context, boolean b1, boolean b2, int year, int month, int day, final OnDateBack onDateBack) {
        Calendar c = Calendar.getInstance();
        if (year != 0) {
            c.set(year, month - 1, day);
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                onDateBack.result(y, m + 1, d);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    public void jumpShareList(Activity activity) {
        showUnavailable(activity, "个人信息共享清单");
    }

    public void jumpShareSDK(Activity activity) {
        showUnavailable(activity, "第三方SDK清单");
    }

    private static void showUnavailable(Activity activity, String title) {
        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage("此版本无法查看在线清单。")
                .setPositiveButton("确定", null).show();
    }
}
