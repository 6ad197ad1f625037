package com.ixbenex.xiadefinestate;

import android.content.Context;
import android.graphics.Color;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.App.StateEnum;
import com.ixbenex.xiadefinestate.Bean.DaoMaster;
import com.ixbenex.xiadefinestate.Bean.DaoSession;
import com.ixbenex.xiadefinestate.Bean.SaveBean;
import com.ixbenex.xiadefinestate.Bean.SaveBeanDao;
import com.ixbenex.xiadefinestate.Bean.SaveBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.TimeBean;
import com.ixbenex.xiadefinestate.Bean.TimeBeanSqlUtil;
import com.ixbenex.xiadefinestate.Bean.ToDoDetailBean;
import com.ixbenex.xiadefinestate.Bean.TodoBean;
import com.ixbenex.xiadefinestate.Bean.TodoBeanDao;
import com.ixbenex.xiadefinestate.Bean.TodoBeanSqlUtil;
import com.ixbenex.xiadefinestate.State.DaoCore.DateSDKDelay;
import com.ixbenex.xiadefinestate.State.DaoCore.GetDateBean;
import com.ixbenex.xiadefinestate.Util.DataUtil;
import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

public class DataRulesTest extends AppTestBase {

    /**
     * Every argument except ID, name, type, time and show flag is a fixed empty, false, zero or
     * null value, so rows built here differ only in those five fields; the type is stored as the
     * enum's toString().
     */
    private static SaveBean save(String id, String name, StateEnum type, long time, boolean show) {
        return new SaveBean(null, id, name, type.toString(), "", "", time, false, false, null, 0, false, show, null, false);
    }

    /**
     * Joins the saveIDs in list order, so one string comparison such as "ba" checks both which
     * rows came back and their order; one-letter IDs keep the joined string unambiguous.
     */
    private static String ids(List<SaveBean> list) {
        String ids = "";
        for (SaveBean b : list) ids += b.getSaveID();
        return ids;
    }

    /**
     * Opens a second session on the same database name, so entities read through it come from the
     * stored rows and not from objects the utilities still hold.
     */
    private static DaoSession reopen() {
        return DaoMaster.newDevSession(MyApp.getContext(), "xiadefinestate.db");
    }

    /**
     * Returns local midnight shifted by addDays; clearing MILLISECOND matters because the
     * six-field Calendar.set leaves the current millisecond in place, which would put the value up
     * to 999 ms past midnight.
     */
    private static Calendar today(int addDays) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, addDays);
        return c;
    }

    /** SaveBean: same saveID replaces, type/show filter, nearest first, lookup, delete, reopen. */
    @Test
    public void saveBeanRules() {
        SaveBeanSqlUtil util = SaveBeanSqlUtil.getInstance();
        util.add(save("a", "old", StateEnum.Dao, 3000, true));
        util.add(save("b", "b", StateEnum.Dao, 1000, true));
        util.add(save("c", "c", StateEnum.Dao, 2000, false));
        util.add(save("d", "d", StateEnum.BirthDay, 500, true));
        // The count is taken after four distinct IDs so that the re-add below can be shown not to
        // add a row.
        int count = util.searchAll().size();
        // Re-adding saveID "a" must overwrite the existing row: the count stays the same and the
        // name and time become the new ones.
        util.add(save("a", "new", StateEnum.Dao, 1500, true));
        assertEquals(count, util.searchAll().size());
        SaveBean a = util.searchByID("a");
        assertEquals("new" + 1500, a.getName() + a.getTime());
        // Shown Dao rows are b (1000) and a (now 1500), sorted by ascending time, which gives
        // "ba"; c is hidden and d has another type.
        assertEquals("ba", ids(util.searchAllByType(StateEnum.Dao, true)));
        assertEquals("c", ids(util.searchAllByType(StateEnum.Dao, false)));
        // Ignoring the show flag, the Dao rows sort as b 1000, a 1500, c 2000, which gives "bac".
        assertEquals("bac", ids(util.searchAllByTypeAll(StateEnum.Dao)));
        // searchAll spans all types, so the BirthDay row d at 500 comes first: "dbac".
        assertEquals("dbac", ids(util.searchAll()));
        assertNull(util.searchByID("none"));
        util.delByID("b");
        assertNull(util.searchByID("b"));
        // Reading "a" through a fresh session confirms that the replacement was written to the
        // database and not only cached.
        SaveBean back = reopen().getSaveBeanDao()
                .queryBuilder().where(SaveBeanDao.Properties.SaveID.eq("a")).unique();
        assertEquals("new" + 1500, back.getName() + back.getTime());
    }

    /** TimeBean replace and null ID; to-do done filter; detail list through the converter. */
    @Test
    public void timeAndTodoRules() {
        TimeBeanSqlUtil time = TimeBeanSqlUtil.getInstance();
        // Both adds use timeID "t", so the second replaces the first, as the size of 1 and the
        // 10:00/#FFFFFF values show.
        time.add(new TimeBean(null, "t", "08:00", 0, "09:00", 0, "#000000"));
        time.add(new TimeBean(null, "t", "10:00", 0, "11:00", 0, "#FFFFFF"));
        assertEquals(1, time.searchAll().size());
        TimeBean t = time.searchByID("t");
        assertEquals("10:00#FFFFFF", t.getTimeStart() + t.getColor());
        // A null ID finds nothing and does not throw.
        assertNull(time.searchByID(null));

        TodoBeanSqlUtil todo = TodoBeanSqlUtil.getInstance();
        // x is done and has one detail line; y and z are open, with an empty list and a null list
        // respectively.
        todo.add(new TodoBean(null, "x", "x", true, Arrays.asList(new ToDoDetailBean("line"))));
        todo.add(new TodoBean(null, "y", "y", false, new ArrayList<ToDoDetailBean>()));
        todo.add(new TodoBean(null, "z", "z", false, null));
        assertEquals(1, todo.searchAllFinish(true).size());
        assertEquals("x", todo.searchAllFinish(true).get(0).getTodoID());
        // Both y and z count as unfinished, so a null detail list does not drop a row from the
        // filter.
        assertEquals(2, todo.searchAllFinish(false).size());
        TodoBeanDao dao = reopen().getTodoBeanDao();
        // Loading through a fresh session makes the detail list go through the stored column's
        // conversion and not through the in-memory list.
        List<ToDoDetailBean> list = dao.queryBuilder().where(TodoBeanDao.Properties.TodoID.eq("x")).unique().getDetailList();
        // Size 1 and text "line" are checked together as "1line".
        assertEquals("1line", list.size() + list.get(0).getText());
        // An empty detail list comes back as null after storage, so readers of getDetailList must
        // handle null.
        assertNull(dao.queryBuilder().where(TodoBeanDao.Properties.TodoID.eq("y")).unique().getDetailList());
    }

    /** delayTime: today, tomorrow, 10 days on, a past birthday; getLongTime, getWeekDay. */
    @Test
    public void timeRules() {
        // The result is one less than the calendar-day distance: today gives -1, tomorrow 0 and
        // ten days ahead 9.
        assertEquals(-1, TimeUtils.delayTime(today(0).getTimeInMillis()));
        assertEquals(0, TimeUtils.delayTime(today(1).getTimeInMillis()));
        assertEquals(9, TimeUtils.delayTime(today(10).getTimeInMillis()));
        // birth is yesterday one year ago, so it is in the past; its next anniversary, next, is
        // yesterday one year ahead.
        Calendar birth = today(-1);
        birth.add(Calendar.YEAR, -1);
        Calendar next = today(-1);
        next.add(Calendar.YEAR, 1);
        int days = 0;
        // Counts midnights from today up to but not including next, which is 364 or 365 depending
        // on whether a leap day falls in between.
        for (Calendar c = today(0); c.before(next); c.add(Calendar.DATE, 1)) days++;
        // A past date is counted to its next anniversary with the same minus-one rule, so the
        // expected value is days - 1, which is 363 or 364.
        assertEquals(days - 1, TimeUtils.delayTime(birth.getTimeInMillis()));
        assertTrue(days - 1 == 363 || days - 1 == 364);

        long day = TimeUtils.getLongTime("2026年03月07日");
        // GregorianCalendar months are zero-based, so 2 is the third month; getLongTime must
        // return local midnight of the parsed day.
        assertEquals(new GregorianCalendar(2026, 2, 7).getTimeInMillis(), day);
        // getWeekDay returns the Chinese weekday name for the instant.
        assertEquals("星期六", TimeUtils.getWeekDay(day));
        // A string not in the 年/月/日 form makes getLongTime return 0 rather than throw.
        assertEquals(0, TimeUtils.getLongTime("2026-03-07"));
    }

    /** 春节 on 正月初一, terms on their days; no past day, names once, nearest first. */
    @Test
    public void dateListRules() {
        DateSDKDelay sdk = DateSDKDelay.getInstance(MyApp.getContext(), 365);
        List<GetDateBean> lunar = sdk.getOldDayList(), terms = sdk.getDay24List();
        boolean spring = false;
        for (GetDateBean bean : lunar) {
            // The Spring Festival entry's solar date, converted back to the lunar calendar, must
            // be month 1 day 1; the bean's date is the failure message.
            if (bean.getName().equals("春节")) {
                Lunar l = lunarOf(bean);
                assertEquals(bean.getDate(), "1/1", l.getMonth() + "/" + l.getDay());
                spring = true;
            }
        }
        assertTrue(spring);
        // There must be exactly 24 solar terms, and each name must equal the lunar library's JieQi
        // for its date.
        assertEquals(24, terms.size());
        for (GetDateBean bean : terms) assertEquals(bean.getDate(), bean.getName(), lunarOf(bean).getJieQi());
        long start = today(0).getTimeInMillis();
        // For the lunar holidays, the solar terms and the Gregorian holidays, times must start at
        // today's midnight or later and never decrease, each time must equal the parsed date, and
        // names must not repeat.
        for (List<GetDateBean> list : Arrays.asList(lunar, terms, sdk.getNewDayList())) {
            HashSet<String> names = new HashSet<>();
            long last = start;
            for (GetDateBean bean : list) {
                // >= lets two entries fall on the same day while still rejecting any past day or
                // any backward step.
                assertTrue(bean.getDate(), bean.getTime() >= last);
                assertEquals(TimeUtils.getLongTime(bean.getDate()), bean.getTime());
                last = bean.getTime();
                assertTrue(bean.getName(), names.add(bean.getName()));
            }
        }
    }

    /**
     * Slices fixed positions 0-4, 5-7 and 8-10, so it needs a four-digit year and a two-digit
     * month and day, each followed by one separator character, as in the 年月日 format.
     */
    private static Lunar lunarOf(GetDateBean bean) {
        String d = bean.getDate();
        return Solar.fromYmd(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(5, 7)),
                Integer.parseInt(d.substring(8, 10))).getLunar();
    }

    /** Per-state show flags are kept apart; defaults give a visible overlay. */
    @Test
    public void settingsRules() {
        Context ctx = MyApp.getContext();
        // Fest is set on, Dao is set on, then Fest is set off; only Dao may read true, so each
        // state's flag is stored on its own key.
        DataUtil.setShowStateEnum(ctx, StateEnum.Fest, true);
        DataUtil.setShowStateEnum(ctx, StateEnum.Dao, true);
        DataUtil.setShowStateEnum(ctx, StateEnum.Fest, false);
        String on = "";
        // Appends the name of each enabled state in enum order; any other state that defaulted to
        // true would break the expected "Dao".
        for (StateEnum s : StateEnum.values()) on += DataUtil.getShowStateEnum(ctx, s) ? s : "";
        assertEquals("Dao", on);
        // The default alpha and width must be positive, or the overlay would be invisible or have
        // no width.
        assertTrue(DataUtil.getAlpha(ctx) > 0);
        assertTrue(DataUtil.getStateWidth(ctx) > 0);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so this line
        // fails the test if the default edit colour cannot be parsed.
        Color.parseColor(DataUtil.getEditColor(ctx));
    }
}
