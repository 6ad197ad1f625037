/*
 * Drives MainActivity and the screens it opens under Robolectric with native graphics. Covered are
 * the floating overlay added through the window manager, the state grid, the colour and size
 * controls, the notification toolbar, the settings screen and the drawer entries. Tests start
 * activities with start() and reach the one just launched with follow(). They act through the
 * click, toggle, back and menu helpers inherited from AppTestBase, and read toasts and overlay
 * windows through the same base. Each action is checked both on screen and in the DataUtil
 * preferences it writes, and several tests rely on preferences and overlay windows staying shared
 * across activities.
 */
package com.ixbenex.xiadefinestate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.Activity.AppSettingActivity;
import com.ixbenex.xiadefinestate.Activity.MainActivity;
import com.ixbenex.xiadefinestate.Activity.WebViewActivity;
import com.ixbenex.xiadefinestate.Activity.xpdftoolToolActivity001;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.State.DaoListActivity;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the overlay, the notification toolbar, settings and drawer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTestBase {

    /**
     * The Robolectric application; preferences, notifications, connectivity and window manager
     * state read through it are what the activities changed.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Debug start; the back button opens the drawer, the menu the settings, a long press the test screen. */
    @Test
    public void debugStart() throws Exception {
        MainActivity main = start(MainActivity.class).get();
        assertFalse(main.isFinishing());
        // Version text of the debug start.
        assertEquals("当前版本：1.0", ((TextView) main.findViewById(R.id.id_version)).getText().toString());
        // In debug mode, back on the main screen opens the drawer instead of finishing.
        back(main);
        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        // The drawer opens by animation, so each pass advances the main looper one 16 ms frame and
        // calls computeScroll to move it on, for at most 100 frames (about 1.6 s), stopping as
        // soon as it is open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The menu key starts the settings screen, which follow() then brings up.
        menu(main);
        Activity settings = follow(main).get();
        assertTrue(settings instanceof AppSettingActivity);
        // performLongClick returns true only when a long-click listener handled it; here the
        // update button starts the xpdftoolToolActivity001 screen.
        assertTrue(main.findViewById(R.id.id_bt_update).performLongClick());
        assertEquals(xpdftoolToolActivity001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A release start checks the signature, which the stand-in refuses, and exits. */
    @Test
    public void releaseStartExits() {
        // Clearing FLAG_DEBUGGABLE on the shared application info makes MainActivity take its
        // release path, where it must finish and kill its own process.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity main = start(MainActivity.class).get();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // After the release start the update button's long click is not handled, so the
        // xpdftoolToolActivity001 screen is not reachable this way.
        assertFalse(main.findViewById(R.id.id_bt_update).performLongClick());
    }

    /** Without the overlay permission the switch opens the permission screen and stays off. */
    @Test
    public void overlaySwitchWithoutPermission() {
        MainActivity main = start(MainActivity.class).get();
        // Overlay drawing has not been allowed here, so turning the switch on must send the user
        // to the overlay-permission settings.
        toggle(main, R.id.id_power);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // id_power is a container whose checkbox is found by android.R.id.checkbox; it must fall
        // back to unchecked.
        assertFalse(((CompoundButton) main.findViewById(R.id.id_power).findViewById(android.R.id.checkbox)).isChecked());
        assertFalse(DataUtil.getShowScreen(app));
        // The tip stays visible and no overlay window is added.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_tip_layout).getVisibility());
        assertTrue(overlays().isEmpty());
    }

    /** The switch shows and hides the overlay; alpha and width apply to it at once, also where a comma is the decimal sign. */
    @Test
    public void overlaySwitchAlphaAndWidth() {
        MainActivity main = mainWithOverlay();
        // mainWithOverlay leaves the overlay on, so the tip is hidden and exactly one overlay
        // window exists.
        assertEquals(View.GONE, main.findViewById(R.id.id_tip_layout).getVisibility());
        assertTrue(DataUtil.getShowScreen(app));
        assertEquals(1, overlays().size());
        ((SeekBar) main.findViewById(R.id.id_seekbar)).setProgress(40);
        // Progress 40 is stored as alpha 40 and applied to the card as 40 / 100 = 0.4.
        assertEquals(40, DataUtil.getAlpha(app));
        assertEquals(0.4f, overlay().findViewById(R.id.id_card_view).getAlpha(), 0.001f);
        ((SeekBar) main.findViewById(R.id.id_seekbar_width)).setProgress(50);
        // Width progress 50 must give half the real screen width; size.x / 2 uses integer
        // division, as the expected value does.
        Point size = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        assertEquals(size.x / 2, overlay().getLayoutParams().width);
        // Turning the switch off clears the preference and removes the overlay window.
        toggle(main, R.id.id_power);
        assertFalse(DataUtil.getShowScreen(app));
        assertTrue(overlays().isEmpty());
        Locale locale = Locale.getDefault();
        // With a locale that writes decimals with a comma, showing the overlay again and moving
        // both bars must still give the same alpha and width; finally restores the default locale
        // so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            toggle(main, R.id.id_power);
            // Showing the overlay again applies the stored width of 50 without the bar being
            // touched.
            assertEquals(size.x / 2, overlay().getLayoutParams().width);
            ((SeekBar) main.findViewById(R.id.id_seekbar)).setProgress(60);
            assertEquals(0.6f, overlay().findViewById(R.id.id_card_view).getAlpha(), 0.001f);
            ((SeekBar) main.findViewById(R.id.id_seekbar_width)).setProgress(100);
            // Progress 100 gives the full screen width.
            assertEquals(size.x, overlay().getLayoutParams().width);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A preset tile is ticked and recolours the overlay; a custom colour is picked and applied. */
    @Test
    public void overlayColour() {
        MainActivity main = mainWithOverlay();
        // The third tile (position 2, zero-based) gets its tick, the first tile loses its tick,
        // and the card takes scolor03.
        click(main.findViewById(R.id.bg_color03));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bg_color03_done).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bg_color01_done).getVisibility());
        assertEquals(2, DataUtil.getChosePosition(app));
        assertEquals(app.getResources().getColor(R.color.scolor03), cardColor());
        click(main.findViewById(R.id.bg_color_edit));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's bars are reached through the first SeekBar's parent, so this depends on the
        // bars being siblings in one layout.
        ViewGroup bars = (ViewGroup) ((SeekBar) findFirst(picker.getWindow().getDecorView(), SeekBar.class)).getParent();
        ((SeekBar) bars.getChildAt(1)).setProgress(0x12);
        ((SeekBar) bars.getChildAt(2)).setProgress(0x34);
        ((SeekBar) bars.getChildAt(3)).setProgress(0x56);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("#123456", DataUtil.getEditColor(app));
        // Applying a custom colour removes the tick from the preset tile.
        assertEquals(View.GONE, main.findViewById(R.id.bg_color03_done).getVisibility());
        assertEquals(Color.parseColor("#123456"), cardColor());
    }

    /**
     * Depth-first search in child order that returns the first view of the given type, the root
     * included, or null when there is none.
     */
    private static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View cell(MainActivity main, StateEnum state) {
        GridView grid = main.findViewById(R.id.id_gridview);
        // Asks the adapter for the cell at the enum's ordinal, so the grid's order must match
        // StateEnum's order; clicks on the returned view run the listeners the adapter attached.
        return grid.getAdapter().getView(state.ordinal(), null, grid);
    }

    /** A state without entries warns and opens its list; with one it turns on and the overlay shows it. */
    @Test
    public void stateGrid() throws Exception {
        MainActivity main = mainWithOverlay();
        click(cell(main, StateEnum.Dao));
        // A state with no entries shows the "add a countdown first" toast, opens its list screen
        // and stays off.
        assertEquals("请先添加倒计时！", toast());
        assertEquals(DaoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DataUtil.getShowStateEnum(app, StateEnum.Dao));
        // 86400000 ms is one day, so this is tomorrow's date in the 年月日 format; the entry is
        // stored with that day's midnight.
        String tomorrow = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(System.currentTimeMillis() + 86400000L);
        SaveBeanSqlUtil.getInstance().add(new SaveBean(null, "d1", "考试", StateEnum.Dao.toString(), "", tomorrow,
                TimeUtils.getLongTime(tomorrow), false, false, "", 0, false, true, null, false));
        // The same cell view is kept so that its tick can be checked after the click.
        View cell = cell(main, StateEnum.Dao);
        click(cell);
        assertTrue(DataUtil.getShowStateEnum(app, StateEnum.Dao));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.id_check).getVisibility());
        // The overlay's first line is the entry name followed by the remaining-days text, which is
        // one day for tomorrow.
        assertEquals("考试还剩1天", ((TextView) overlay().findViewById(R.id.id_name01)).getText().toString());
        click(cell(main, StateEnum.Todo).findViewById(R.id.id_edit));
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("TodoListActivity"));
        // A null active network makes the device look offline; clicking the Dao cell then only
        // shows the "turn on the network first" toast and leaves the state on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(cell);
        assertEquals("请先打开网络", toast());
        assertTrue(DataUtil.getShowStateEnum(app, StateEnum.Dao));
    }

    /** A new start and the notification's switch replace the overlay; switching off leaves none. */
    @Test
    public void overlayShownOnce() throws Exception {
        // Backing out of a main screen with the overlay on and starting a new one must still leave
        // exactly one overlay window.
        mainWithOverlay().onBackPressed();
        MainActivity main = start(MainActivity.class).get();
        assertEquals(1, overlays().size());
        // This turns the overlay off; the notification toolbar is then enabled from settings.
        toggle(main, R.id.id_power);
        menu(main);
        toggle(follow(main).get(), R.id.id_cut_notic);
        // The toolbar is looked up by notification id 6001 and its RemoteViews are inflated into a
        // throwaway FrameLayout so their click targets can be pressed.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6001);
        click(notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.id_switch_layout));
        // The toolbar's switch turns the overlay on while the main screen's switch still reads
        // off.
        assertEquals(1, overlays().size());
        // Turning the main switch on while an overlay already exists must replace it, not add a
        // second one.
        toggle(main, R.id.id_power);
        assertEquals(1, overlays().size());
        toggle(main, R.id.id_power);
        // One switch-off leaves no overlay window at all.
        assertTrue(overlays().isEmpty());
    }

    /** The settings switches; the notification's home, overlay switch and close buttons. */
    @Test
    public void settingsAndNotificationToolbar() throws Exception {
        // Allow overlay drawing, so the toolbar switch can actually show the overlay.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = start(MainActivity.class).get();
        menu(main);
        Activity settings = follow(main).get();
        // Each settings switch writes its preference at once.
        toggle(settings, R.id.id_hide_recent);
        assertTrue(DataUtil.getHideRecent(app));
        toggle(settings, R.id.id_cut_notic);
        assertTrue(DataUtil.getCutNotic(app));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(6001);
        // The toolbar's RemoteViews are inflated so their buttons can be clicked like ordinary
        // views.
        View bar = notification.contentView.apply(app, new FrameLayout(app));
        click(bar.findViewById(R.id.id_switch_layout));
        assertTrue(DataUtil.getShowScreen(app));
        assertEquals(1, overlays().size());
        click(bar.findViewById(R.id.bt_home));
        // The home button starts MainActivity from the application context, so the started intent
        // is read from the application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
        click(bar.findViewById(R.id.id_close));
        // The close button cancels notification 6001 and also clears the toolbar preference.
        assertNull(shadowOf(manager).getNotification(6001));
        assertFalse(DataUtil.getCutNotic(app));
        back(settings);
        assertTrue(settings.isFinishing());
    }

    /** The drawer's mail, store, agreement, privacy, share lists and exit. */
    @Test
    public void drawerItems() throws Exception {
        MainActivity main = start(MainActivity.class).get();
        click(main.findViewById(R.id.id_bt_quetion));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The feedback button starts a mailto intent whose body begins with the pbb string.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.pbb)));
        // With activity checking on, startActivity throws when no activity handles the intent; the
        // second feedback click must show the pnsp toast instead of crashing.
        shadowOf((android.app.Application) app).checkActivities(true);
        click(main.findViewById(R.id.id_bt_quetion));
        assertEquals(app.getString(R.string.pnsp), toast());
        click(main.findViewById(R.id.id_bt_update));
        // The update button ends in the "search failed" toast in this setup.
        assertEquals("搜索失败", toast());
        click(main.findViewById(R.id.id_private));
        Activity web = follow(main).get();
        assertTrue(web instanceof WebViewActivity);
        // The privacy entry opens WebViewActivity with its title and a url extra.
        assertEquals("《隐私政策》", ((TextView) web.findViewById(android.R.id.title)).getText().toString());
        assertEquals("https://host.example/private.html", web.getIntent().getStringExtra("url"));
        click(main.findViewById(R.id.id_server));
        assertEquals("https://host.example/server.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(main.findViewById(R.id.bt_share_sdk));
        // The SDK and sharing-list buttons open AlertDialogs, which are told apart by title.
        assertEquals("第三方SDK清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(main.findViewById(R.id.bt_share_list));
        assertEquals("个人信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(main.findViewById(R.id.id_bt_exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the exit confirmation keeps the main screen.
        click(confirm.findViewById(R.id.tv_cancel));
        assertFalse(main.isFinishing());
        click(main.findViewById(R.id.id_bt_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Confirming exit finishes every open activity, including the web screen, and kills the
        // process.
        assertTrue(main.isFinishing() && web.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
