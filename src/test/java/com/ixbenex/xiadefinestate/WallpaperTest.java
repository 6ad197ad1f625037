/*
 * Robolectric tests for the live wallpaper service and the tip, chooser and colour helpers around
 * it. The engine test feeds a red system wallpaper through the SystemWallpaper shadow. It then
 * checks that the engine both caches that wallpaper and draws it, first while the image permission
 * is granted and then from the cache once it is denied. The other tests drive dialogs and
 * fragments, then read back intents, views and the callback outcomes gathered in results. red and
 * text are shared helpers for reading pixels and dialog texts.
 */
package com.ixbenex.xiadefinestate;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.BaseSurfaceHolder;
import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.App.ColorEnum;
import com.ixbenex.xiadefinestate.App.ColorFragment;
import com.ixbenex.xiadefinestate.App.DoubleService;
import com.ixbenex.xiadefinestate.App.DoubleUtils;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.ShowTipUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live wallpaper and its chooser.
 * Robolectric gives the wallpaper engine no window, so its surface never allows
 * drawing and showWall returns before caching; the engine test puts a bitmap-backed surface in the
 * engine's own holder and sets mDrawingAllowed by reflection, as the framework does once the window
 * exists. Robolectric 4.18.1's wallpaper shadow cannot load at sdk 35 (it names the API 36
 * WallpaperDescription), so SystemWallpaper keeps the system wallpaper.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.SystemWallpaper.class)
public class WallpaperTest extends AppTestBase {

    /**
     * The Robolectric application, used for the saved preferences, the permission grants and
     * reading back started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects callback outcomes in the order they fire; JUnit builds a new test instance per
     * method, so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    /** The engine caches the system wallpaper on first show and draws the cache next time. */
    @Test
    public void engineCachesWallpaperThenDrawsFromCache() throws Exception {
        // Same 40 by 80 size as the screen bitmap below, filled red so the pixel checks can tell
        // it from the later white fill.
        Bitmap wallpaper = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        // Handled by SystemWallpaper.setBitmap, which keeps the bitmap for the engine's
        // getDrawable call.
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        // With the permission granted, the first show may read the system wallpaper; the second
        // half denies it to prove the cache alone is enough.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WallpaperService.Engine engine = Robolectric.buildService(DoubleService.class).create().get().onCreateEngine();
        // The engine is created on its own holder, whose surface is swapped for the bitmap-backed
        // one before any drawing happens.
        engine.onCreate(engine.getSurfaceHolder());
        final Bitmap screen = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                // Each lock hands out a fresh canvas over screen and ignores the dirty rect, so
                // whatever the engine draws lands in screen's pixels.
                return new Canvas(screen);
            }

            // Nothing to post, because no real surface backs this holder.
            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onVisibilityChanged(true);
        // The cache comes back as a string, and stringToBitMap decodes it so its pixel can be
        // checked.
        String cache = DoubleUtils.getSaveBitmap(app);
        // Only pixel (0, 0) is sampled, in both the decoded cache and what was drawn on screen.
        assertTrue(red(DoubleUtils.stringToBitMap(cache).getPixel(0, 0)) && red(screen.getPixel(0, 0)));

        // Without the permission the system wallpaper cannot be the source, so red on screen after
        // this must come from the cache.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // White clears the first draw, so a red pixel left over from it cannot pass the next
        // check.
        screen.eraseColor(Color.WHITE);
        engine.onVisibilityChanged(true);
        assertTrue(red(screen.getPixel(0, 0)));
        // The cached string must be unchanged, so the second show reads the cache without
        // rewriting it.
        assertEquals(cache, DoubleUtils.getSaveBitmap(app));
        assertNull(toast());
    }

    /** open asks for the live-wallpaper chooser naming DoubleService; the tip reports the button. */
    @Test
    public void openAsksForChooserAndTipReportsButton() {
        // setup() takes the activity through create, start and resume so it can start activities
        // and host dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleUtils.getInstance().open(activity);
        // Pops the intent that open started; it would be null if nothing had been started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, DoubleService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));

        // The first pass clicks sure and the second cancel, which gives the expected [true, false]
        // in results.
        for (int id : new int[]{R.id.tv_sure, R.id.tv_cancel}) {
            DoubleUtils.showTip(activity, new DoubleUtils.OnResultClickListener() {
                @Override
                public void result(boolean isSure) {
                    results.add(isSure);
                }
            });
            // The dialog showTip just opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Title and content are joined and only the start of the joined text is checked.
            assertTrue((text(dialog, R.id.tv_title) + text(dialog, R.id.tv_content)).startsWith("温馨提示设置动态壁纸"));
            click(dialog.findViewById(id));
            // Either button must close the dialog as well as report.
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.<Object>asList(true, false), results);
    }

    /** showSureTip shows an overlay dialog with its texts, hides the image for -1, sure reports. */
    @Test
    public void sureTipShowsTextsAndReportsSure() {
        ShowTipUtil.onSureClickListener listener = new ShowTipUtil.onSureClickListener() {
            @Override
            public void sure() {
                results.add("sure");
            }
        };
        // Shown with a real drawable first, then with -1, to contrast the two image visibilities.
        ShowTipUtil.getInstance().showSureTip(MyApp.getContext(), "标题", "内容", R.drawable.sq, listener);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_img).getVisibility());
        ShowTipUtil.getInstance().showSureTip(MyApp.getContext(), "权限", "请开启", -1, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test expects showing a second tip to dismiss the first.
        assertFalse(first.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.id_img).getVisibility());
        // An overlay window type, so the tip can show over other apps, which is why it can be
        // given the application context rather than an activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        assertEquals("权限请开启", text(dialog, R.id.tv_title) + text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.tv_sure));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.<Object>asList("sure"), results);
    }

    /** ColorFragment tints with the saved edit colour or its preset and follows the saved alpha, also when recreated where a comma is the decimal sign. */
    @Test
    public void colorFragmentTintsWithSavedColourAndAlpha() {
        // "#00FF00" parses to 0xFF00FF00, which is Color.GREEN, the tint expected for the edit
        // fragment below.
        DataUtil.setEditColor(app, "#00FF00");
        // Alpha is saved as a percentage: 40 becomes a view alpha of 0.4f, and 75 later becomes
        // 0.75f.
        DataUtil.setAlpha(app, 40);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ColorFragment edit = new ColorFragment(activity, ColorEnum.colorEdit);
        ColorFragment preset = new ColorFragment(activity, ColorEnum.color3);
        // The preset fragment is tagged so it can be found again after the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, edit).add(android.R.id.content, preset, "preset").commit();
        // Runs the commit now, so both fragments have views before getView is called.
        activity.getSupportFragmentManager().executePendingTransactions();
        ImageView editImg = edit.getView().findViewById(R.id.img_color_bg);
        ImageView presetImg = preset.getView().findViewById(R.id.img_color_bg);
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), editImg.getColorFilter());
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.scolor03), PorterDuff.Mode.SRC_ATOP),
                presetImg.getColorFilter());
        // A delta of 0 demands exact float equality.
        assertEquals(0.4f, editImg.getAlpha(), 0f);
        DataUtil.setAlpha(app, 75);
        // setAlpha must re-read the saved value, because the 75 was stored after the view was
        // built.
        edit.setAlpha();
        assertEquals(0.75f, editImg.getAlpha(), 0f);
        Locale locale = Locale.getDefault();
        // Germany writes 0.75 as "0,75", so the recreation below runs under a comma decimal sign.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Destroys and rebuilds the activity, and the fragment manager restores its fragments
            // along with it.
            controller.recreate();
            Fragment again = controller.get().getSupportFragmentManager().findFragmentByTag("preset");
            ImageView againImg = again.getView().findViewById(R.id.img_color_bg);
            assertEquals(presetImg.getColorFilter(), againImg.getColorFilter());
            assertEquals(0.75f, againImg.getAlpha(), 0f);
        } finally {
            // Restored in finally, so a failed assertion cannot leave the German locale set for
            // later tests.
            Locale.setDefault(locale);
        }
    }

    /**
     * Replaces only setBitmap and getDrawable, so the engine reads back exactly the bitmap the
     * test stored.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Static, so it is shared by every WallpaperManager in the JVM and keeps the last bitmap
         * set, even across tests.
         */
        private static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }

        @Implementation
        protected Drawable getDrawable() {
            // Builds a new drawable on each call, all over the same stored bitmap.
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
        }
    }

    /**
     * Uses thresholds rather than exact equality, so small colour shifts from drawing still pass:
     * Color.RED (255, 0, 0) passes, while white (255, 255, 255) fails on blue.
     */
    private static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    /**
     * Assumes the view with this id exists in the dialog and is a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
