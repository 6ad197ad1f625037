package com.ixbenex.xiadefinestate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a debug install (a release start exits at the signature check) and drives its
 * screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void debugInstall() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup();
    }

    /** Starts the screen that the activity asked the system for, with its intent. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    protected static void back(Activity activity) {
        click(activity.findViewById(R.id.id_title_bar).findViewById(android.R.id.home));
    }

    protected static void menu(Activity activity) {
        click(activity.findViewById(R.id.id_title_bar).findViewById(android.R.id.button1));
    }

    /** Flips the switch of a MyNameDetailView row. */
    protected static void toggle(Activity activity, int rowId) {
        click(activity.findViewById(rowId).findViewById(android.R.id.checkbox));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
