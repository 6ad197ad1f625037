/*
 * Base for Robolectric tests that drive the app's screens by clicks. Before each test, the
 * application is marked debuggable. Helpers start screens, follow started intents, click title-bar
 * buttons and row switches, and inspect overlay windows through the shadow WindowManager. click
 * idles the main looper after each tap, so tests can check results straight after.
 */
package com.ixbenex.xiadefinestate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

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
        // Runs before each test starts its screens, so the app takes its debug path.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The overlay windows added through the WindowManager (it also holds the screens' own windows). */
    protected static List<View> overlays() {
        List<View> views = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(MyApp.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Only windows containing id_card_view count as overlays, which leaves out the
            // activity windows.
            if (view.findViewById(R.id.id_card_view) != null) views.add(view);
        }
        return views;
    }

    protected static View overlay() {
        List<View> views = overlays();
        // Returns the newest overlay; an empty list throws IndexOutOfBoundsException.
        return views.get(views.size() - 1);
    }

    protected static int cardColor() {
        // Draws the card background into a 40 by 40 bitmap and samples the centre pixel, away from
        // the edges, giving the colour as an ARGB int.
        Drawable background = overlay().findViewById(R.id.id_card_view).getBackground();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 40, 40);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    protected static MainActivity mainWithOverlay() {
        // Grants the draw-over-apps permission first, so switching on id_power can add the
        // overlay.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start(MainActivity.class).get();
        toggle(main, R.id.id_power);
        return main;
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup();
    }

    /** Starts the screen that the activity asked the system for, with its intent. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> follow(Activity from) throws Exception {
        // This is the intent the activity asked the system to start. The test starts that class
        // with the same intent, so extras arrive as they would in the app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    protected static void back(Activity activity) {
        // The title bar's back button carries android.R.id.home.
        click(activity.findViewById(R.id.id_title_bar).findViewById(android.R.id.home));
    }

    protected static void menu(Activity activity) {
        click(activity.findViewById(R.id.id_title_bar).findViewById(android.R.id.button1));
    }

    /** Flips the switch of a MyNameDetailView row. */
    protected static void toggle(Activity activity, int rowId) {
        // The row's switch is the child with android.R.id.checkbox.
        click(activity.findViewById(rowId).findViewById(android.R.id.checkbox));
    }

    protected static void click(View view) {
        view.performClick();
        // Runs everything the click posted before the test looks at the result.
        shadowOf(getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
