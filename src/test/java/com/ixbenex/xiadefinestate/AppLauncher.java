/*
 * Runs the app under Robolectric as a debug install. It marks the application debuggable, builds
 * MainActivity through its lifecycle and lets posted work run. It then saves a screenshot, opens
 * the drawer and saves a second one. After each screenshot it prints the texts of the visible
 * views, depth-first.
 */
package com.ixbenex.xiadefinestate;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a debug install would (Robolectric is its host here; this is no test):
 * MyApp from the manifest, then the launcher activity. Writes target/screens/main.png and
 * target/screens/drawer.png and prints the visible texts.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so checks of FLAG_DEBUGGABLE, such as
        // DebugUtil.isDebugVersion, see a debug install from the first screen on.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About one second in all: real sleeps let background threads progress, and idling the
        // main looper runs what they posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        shoot(activity, "main.png");
        DrawerLayout drawer = activity.findViewById(R.id.id_drawlayout);
        drawer.openDrawer(Gravity.START);
        // Each step advances the looper clock by one 16 ms frame and lets the drawer move its
        // scroll. The loop ends once the drawer reports open.
        while (!drawer.isDrawerOpen(Gravity.START)) {
            shadowOf(getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        shoot(activity, "drawer.png");
    }

    private static void shoot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, so the picture covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + file + " shows:");
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
