package com.ixbenex.xiadefinestate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.Activity.MainActivity;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TimeBean;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TodoBeanSqlUtil;
import com.ixbenex.xiadefinestate.State.BirthDayListActivity;
import com.ixbenex.xiadefinestate.State.DaoListActivity;
import com.ixbenex.xiadefinestate.Util.DataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StateListTest extends AppTestBase {

    /**
     * The application the screens run in, used for preferences, broadcasts, the files directory
     * and window manager lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The singleton the screens write through, so rows they save are visible here.
     */
    private final SaveBeanSqlUtil saves = SaveBeanSqlUtil.getInstance();

    /** Countdowns: an empty name is refused; add by a picked date and with a cropped picture; an edit keeps its changes over a resume; delete. */
    @Test
    public void countdowns() throws Exception {
        // Grant image access and write a 6x4 PNG into the public Pictures folder, so the picture
        // picker has an image to offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "p.png"))) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<DaoListActivity> list = start(DaoListActivity.class);
        Activity a = list.get();
        // With no countdowns the empty view shows; clicking its name opens the add form.
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_empty).getVisibility());
        click(a.findViewById(R.id.id_empty_name));
        LocalDate day = LocalDate.now().plusDays(10);
        // An empty name is refused first, then the same form gets a name and a date ten days ahead
        // and is saved.
        save(list, form(refuse(next(list)), "考试", day));
        // The list adapter has one row more than its entries; with one entry saved, row 1 is the
        // trailing row that carries the add button.
        click(row(a, 1).findViewById(R.id.bt_add));
        Activity add = form(next(list), "旅行", null);
        click(add.findViewById(R.id.id_edit_img));
        // The first image tap shows a confirmation dialog before the picker list; item 0 takes the
        // image.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        save(list, add);
        // The dateless 旅行 entry sorts ahead of the one ten days out; its picture must be copied
        // under the app's files directory as a non-empty file.
        String img = saves.searchAllByType(StateEnum.Dao, true).get(0).getImg();
        assertTrue(img.startsWith(app.getFilesDir().getPath()) && new File(img).length() > 0);
        assertEquals("旅行", text(row(a, 0), R.id.id_name));
        // A row shows the name, the date with its Chinese weekday, and the days left, which is 10
        // for a date ten days ahead.
        assertEquals(Arrays.asList("考试", detail(day), "10天"), texts(row(a, 1)));

        // Item 0 of the row dialog opens the edit form; the list is paused first so that save()
        // can resume it.
        choose(row(a, 1), 0);
        list.pause();
        ActivityController<Activity> edit = follow(a);
        form(edit.get(), "期末考试", null);
        click(edit.get().findViewById(R.id.id_edit_img));
        // This time the picker list appears with no confirmation dialog first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Pausing and resuming the form mid-edit must keep the typed name and the picked image.
        edit.pause().resume();
        save(list, edit.get());
        // Two entries plus the trailing add row give 3; editing replaced the row and did not add
        // one.
        assertEquals(3, count(a));
        assertEquals("期末考试", text(row(a, 1), R.id.id_name));
        // Item 1 deletes the row-0 entry; the remaining entry keeps the edited name and a
        // non-empty image.
        choose(row(a, 0), 1);
        assertEquals(Arrays.asList(2, 1), Arrays.asList(count(a), saves.searchAll().size()));
        assertEquals("期末考试", saves.searchAll().get(0).getName());
        assertFalse(saves.searchAll().get(0).getImg().isEmpty());
    }

    /** Birthdays: an empty name is refused; a past date counts to its next return; an edit keeps its name over a resume; delete. */
    @Test
    public void birthdays() throws Exception {
        ActivityController<BirthDayListActivity> list = start(BirthDayListActivity.class);
        Activity a = list.get();
        click(a.findViewById(R.id.id_empty_name));
        // past is five days from now minus one year, so its next return is five days ahead (e.g.
        // "5天"), computed the same way as the expected text.
        LocalDate past = LocalDate.now().plusDays(5).minusYears(1);
        save(list, form(refuse(next(list)), "妈妈", past));
        // The menu key also opens the add form.
        menu(a);
        save(list, form(next(list), "爸爸", null));
        String days = ChronoUnit.DAYS.between(LocalDate.now(), past.plusYears(1)) + "天";
        // The entry with a date sorts ahead of the dateless one.
        assertEquals(Arrays.asList("妈妈", detail(past), days), texts(row(a, 0)));

        choose(row(a, 0), 0);
        list.pause();
        ActivityController<Activity> edit = follow(a);
        form(edit.get(), "外婆", null);
        edit.pause().resume();
        save(list, edit.get());
        assertEquals(3, count(a));
        assertEquals("外婆", text(row(a, 0), R.id.id_name));
        // Deletes the dateless entry, leaving only the edited one.
        choose(row(a, 1), 1);
        assertEquals(Arrays.asList(2, 1), Arrays.asList(count(a), saves.searchAll().size()));
        assertEquals("外婆", saves.searchAll().get(0).getName());
    }

    /** Holidays: the main screen merges holidays and solar terms; unticks are kept; none left turns the state off. */
    @Test
    public void holidays() throws Exception {
        ActivityController<MainActivity> main = start(MainActivity.class);
        // Starting the main screen fills the table with shown holiday and solar-term entries: more
        // than 20, at least one with a lunar detail, and IDs equal to the holiday names.
        List<SaveBean> fest = saves.searchAllByType(StateEnum.Fest, true);
        boolean lunar = false;
        for (SaveBean b : fest) lunar |= b.getDetail().startsWith("农历");
        assertTrue(lunar && fest.size() > 20);
        assertEquals("公历节日", saves.searchByID("元旦节").getDetail());
        assertEquals("二十四节气", saves.searchByID("冬至").getDetail());
        click(cell(main.get(), StateEnum.Fest));
        assertTrue(DataUtil.getShowStateEnum(app, StateEnum.Fest));
        // Unlike the countdown list, this list has exactly one row per shown holiday and no extra
        // row.
        Activity f = edit(main, StateEnum.Fest);
        assertEquals(fest.size(), count(f));
        for (int i = 0; i < fest.size(); i++) {
            View r = row(f, i);
            // Each row click unticks the entry and stores isShow false.
            click(r);
            assertEquals(View.GONE, r.findViewById(R.id.id_check).getVisibility());
        }
        assertFalse(saves.searchByID("元旦节").getIsShow());
        back(f);
        // Leaving the list with nothing ticked turns the Fest state off.
        assertFalse(DataUtil.getShowStateEnum(app, StateEnum.Fest));
        main.resume();
        // Resuming the main screen must not re-tick the entries that were unticked.
        assertTrue(saves.searchAllByType(StateEnum.Fest, true).isEmpty());
    }

    /** To-dos: empty text refused; add two, mark one done, delete one; the overlay shows done/total. */
    @Test
    public void todos() throws Exception {
        // Allow overlay drawing so the overlay text can be read.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = start(MainActivity.class);
        Activity m = main.get();
        toggle(m, R.id.id_power);
        // With no to-dos the cell shows a toast and opens the to-do list, which next() follows.
        click(cell(m, StateEnum.Todo));
        assertEquals("请先添加待办列表！", toast());
        Activity t = next(main);
        click(t.findViewById(R.id.bt_add));
        // Empty text is refused with a toast.
        assertEquals("请输入待办内容！", toast());
        for (String s : new String[]{"买菜", "跑步"}) {
            ((EditText) t.findViewById(R.id.id_todo_edit)).setText(s);
            click(t.findViewById(R.id.bt_add));
        }
        back(t);
        main.resume();
        click(cell(m, StateEnum.Todo));
        // The overlay shows done/total, here 0 of 2.
        assertEquals("0/2", overlayText());
        t = edit(main, StateEnum.Todo);
        // Clicking a row marks it done and shows its tick.
        click(row(t, 0));
        assertEquals(View.VISIBLE, row(t, 0).findViewById(R.id.id_check).getVisibility());
        back(t);
        main.resume();
        // The state is still on, so the first click turns it off and the second turns it back on;
        // the overlay shown again reads 1/2.
        click(cell(m, StateEnum.Todo));
        click(cell(m, StateEnum.Todo));
        assertEquals("1/2", overlayText());
        t = edit(main, StateEnum.Todo);
        click(row(t, 1).findViewById(R.id.id_del));
        // Deleting row 1 leaves one row and one stored to-do, so this list has no extra row.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(count(t), TodoBeanSqlUtil.getInstance().searchAll().size()));
    }

    /** Timed colours: add two, edit one (still two), delete one; the main screen counts them and keeps its checkbox. */
    @Test
    public void timedColours() throws Exception {
        ActivityController<MainActivity> main = start(MainActivity.class);
        Activity m = main.get();
        // The main screen's status text opens the timed-colour list; the main screen is paused
        // before follow.
        click(m.findViewById(R.id.id_time_value));
        main.pause();
        ActivityController<Activity> list = follow(m);
        Activity l = list.get();
        // The menu key on the list opens the add form.
        menu(l);
        Activity add = next(list);
        time(add, R.id.id_time_start_layout, 8, 30);
        time(add, R.id.id_time_end_layout, 9, 15);
        click(add.findViewById(R.id.img_colo_layout));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(d).getView()).getChildAt(1)).setProgress(255);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        save(list, add);
        menu(l);
        // The second entry is saved with the form's default times and colour.
        save(list, next(list));
        TimeBean first = TimeBeanSqlUtil.getInstance().searchAll().get(0);
        // Picked times are stored as HH:mm:ss.
        assertEquals(Arrays.asList("08:30:00", "09:15:00", "#FF4EFD"), Arrays.asList(first.getTimeStart(), first.getTimeEnd(), first.getColor()));

        // Editing row 0 and saving must update that TimeBean in place: two rows and two beans
        // remain, and the same timeID now starts at 07:00:00.
        click(row(l, 0).findViewById(R.id.id_edit));
        add = next(list);
        time(add, R.id.id_time_start_layout, 7, 0);
        save(list, add);
        assertEquals(Arrays.asList(2, 2), Arrays.asList(count(l), TimeBeanSqlUtil.getInstance().searchAll().size()));
        assertEquals("07:00:00", TimeBeanSqlUtil.getInstance().searchByID(first.getTimeID()).getTimeStart());
        click(row(l, 0).findViewById(R.id.id_del));
        assertEquals(1, count(l));
        back(l);
        main.resume();
        // Back on the main screen, the status text counts the one remaining entry.
        assertEquals("已设置了1个定时护屏颜色！", text(m.getWindow().getDecorView(), R.id.id_time_value));
        click(m.findViewById(R.id.id_time_checkbox));
        assertTrue(DataUtil.getUseTime(app));
        // A freshly started main screen reads the stored flag and shows the checkbox ticked.
        assertTrue(((CheckBox) start(MainActivity.class).get().findViewById(R.id.id_time_checkbox)).isChecked());
    }

    /** Timed colours on the overlay: a range holding now colours it while ticked; unticked, or not holding now, the tile's colour. */
    @Test
    public void timedColourOnOverlay() throws Exception {
        MainActivity m = mainWithOverlay();
        click(m.findViewById(R.id.id_time_value));
        ActivityController<Activity> list = follow(m);
        Activity l = list.get();
        menu(l);
        Activity add = next(list);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        // The range runs from one hour before now to one hour after; (hour + 23) % 24 wraps at
        // midnight, e.g. at 00:10 it is 23:10 to 01:10, so the range must also hold across
        // midnight.
        time(add, R.id.id_time_start_layout, (hour + 23) % 24, minute);
        time(add, R.id.id_time_end_layout, (hour + 1) % 24, minute);
        save(list, add);
        click(m.findViewById(R.id.id_time_checkbox));
        // While the checkbox is ticked and now is inside the range, a minute tick paints the card
        // with the entry's colour, here the form's default.
        assertEquals(Color.parseColor("#7C4EFD"), tick());
        click(m.findViewById(R.id.id_time_checkbox));
        // Unticked, the card falls back to the chosen tile's colour, scolor01.
        assertEquals(app.getResources().getColor(R.color.scolor01), tick());
        click(row(l, 0).findViewById(R.id.id_edit));
        add = next(list);
        // The range moves to one to two hours ahead, so now is no longer inside it.
        time(add, R.id.id_time_start_layout, (hour + 1) % 24, minute);
        time(add, R.id.id_time_end_layout, (hour + 2) % 24, minute);
        save(list, add);
        click(m.findViewById(R.id.id_time_checkbox));
        // Ticked again, the card keeps the tile colour because no range holds now.
        assertEquals(app.getResources().getColor(R.color.scolor01), tick());
    }

    /** The minute passes, and the overlay's colour is read. */
    private int tick() {
        // The time-tick receiver runs only when the main looper is idled, so the colour is read
        // after both steps.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(getMainLooper()).idle();
        return cardColor();
    }

    /**
     * Sets the name in android.R.id.edit; a null date leaves the form's own date, and
     * DatePickerDialog months are zero-based, hence the minus one.
     */
    private static Activity form(Activity add, String name, LocalDate date) {
        ((EditText) add.findViewById(android.R.id.edit)).setText(name);
        if (date != null) {
            click(add.findViewById(R.id.id_edit_date));
            DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
            d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        return add;
    }

    /**
     * Saving with no name must show the "enter a name" toast and keep the form open; returns the
     * same form so it can be filled next.
     */
    private static Activity refuse(Activity add) {
        click(add.findViewById(R.id.bt_save));
        assertEquals("请输入名称！", toast());
        assertFalse(add.isFinishing());
        return add;
    }

    /**
     * Opens the time picker behind the given layout, sets a 24-hour time and confirms it.
     */
    private static void time(Activity add, int id, int hour, int minute) {
        click(add.findViewById(id));
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Pauses the current screen before following, so a later resume on that controller runs its
     * reload.
     */
    private static Activity next(ActivityController<?> from) throws Exception {
        from.pause();
        return follow(from.get()).get();
    }

    /**
     * A valid save must finish the form; resuming the list then makes it reload its rows.
     */
    private static void save(ActivityController<?> list, Activity form) {
        click(form.findViewById(R.id.bt_save));
        assertTrue(form.isFinishing());
        list.resume();
    }

    /**
     * A row click opens an item dialog; in these tests item 0 edits and item 1 deletes.
     */
    private static void choose(View row, int item) {
        click(row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static View row(Activity a, int i) {
        AdapterView<?> lv = a.findViewById(R.id.id_listview);
        // Builds the row at position i directly from the list adapter, so the view reflects the
        // adapter's current data.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static View cell(Activity main, StateEnum s) {
        AdapterView<?> grid = main.findViewById(R.id.id_gridview);
        // Grid cells are built from the adapter at the state's ordinal, so the grid order follows
        // StateEnum.
        return grid.getAdapter().getView(s.ordinal(), null, grid);
    }

    private static Activity edit(ActivityController<?> main, StateEnum s) throws Exception {
        click(cell(main.get(), s).findViewById(R.id.id_edit));
        // Taps the cell's edit icon, then pauses the main screen and follows to the started list.
        return next(main);
    }

    private static int count(Activity a) {
        // The adapter count, including any extra add row.
        return ((AdapterView<?>) a.findViewById(R.id.id_listview)).getAdapter().getCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View row) {
        return Arrays.asList(text(row, R.id.id_name), text(row, R.id.id_detail), text(row, R.id.id_day));
    }

    private static String detail(LocalDate date) {
        // Date in the 年月日 form, three spaces, then the full weekday name in the Chinese locale,
        // matching the row's detail text.
        return date.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日   EEEE", Locale.CHINA));
    }

    private String overlayText() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Searches the window manager's added views for the card view's root and reads its first
        // name line; returns null when no overlay is shown.
        for (View v : wm.getViews()) {
            if (v.getId() == R.id.id_card_view) return text(v, R.id.id_name01);
        }
        return null;
    }
}
