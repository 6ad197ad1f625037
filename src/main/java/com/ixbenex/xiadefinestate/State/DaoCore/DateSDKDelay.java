/*
 * Collects the solar holidays, lunar festivals and solar terms that fall from today through mDays
 * days ahead, using the calendar library's Solar and Lunar types. One shared instance holds the
 * span and a cache of the three lists. getInstance sets the span for every caller, and each getter
 * goes through getList, which rebuilds all three lists when the date or the span has changed. Each
 * list is ordered by day, nearest first, and returned as a fresh copy.
 */
package com.ixbenex.xiadefinestate.State.DaoCore;

import android.content.Context;

import com.ixbenex.xiadefinestate.Util.TimeUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The holidays and solar terms from today through the next days, each name once, nearest first.
 */
public class DateSDKDelay {
    private static final DateSDKDelay ourInstance = new DateSDKDelay();
    /**
     * These are indexes into mLists, matching the order in which getList adds the maps.
     */
    private static final int SOLAR = 0, LUNAR = 1, TERM = 2;
    private int mDays;
    private String mKey;
    private final List<List<GetDateBean>> mLists = new ArrayList<>();

    public static DateSDKDelay getInstance(Context context, int days) {
        ourInstance.mDays = days;
        return ourInstance;
    }

    private DateSDKDelay() {
    }

    /**
     * 公历节日
     */
    public List<GetDateBean> getNewDayList() {
        return getList(SOLAR);
    }

    /**
     * 农历节日
     */
    public List<GetDateBean> getOldDayList() {
        return getList(LUNAR);
    }

    /**
     * 二十四节气
     */
    public List<GetDateBean> getDay24List() {
        return getList(TERM);
    }

    /**
     * The three lists are made in one pass over the days and kept until the day or the span changes.
     */
    private List<GetDateBean> getList(int kind) {
        Solar today = Solar.fromDate(new Date());
        // Example: a span of 30 gives today's date plus "/30". A new day or a new span makes a new
        // key and forces a rebuild.
        String key = today.toYmd() + "/" + mDays;
        if (!key.equals(mKey)) {
            List<Map<String, GetDateBean>> maps = new ArrayList<>();
            for (int k = SOLAR; k <= TERM; k++) {
                maps.add(new LinkedHashMap<String, GetDateBean>());
            }
            // The bound is inclusive: a span of 30 walks 31 days, today through day 30.
            for (int i = 0; i <= mDays; i++) {
                Solar solar = today.next(i);
                Lunar lunar = solar.getLunar();
                // This text both labels the entry and, when parsed by TimeUtils.getLongTime, gives
                // its start-of-day time.
                String date = String.format("%d年%02d月%02d日", solar.getYear(), solar.getMonth(), solar.getDay());
                long time = TimeUtils.getLongTime(date);
                put(maps.get(SOLAR), solar.getFestivals(), "公历节日", date, time);
                put(maps.get(LUNAR), lunar.getFestivals(), "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), date, time);
                // An empty string means the day carries no solar term.
                if (!lunar.getJieQi().isEmpty()) {
                    put(maps.get(TERM), Collections.singletonList(lunar.getJieQi()), "二十四节气", date, time);
                }
            }
            mLists.clear();
            for (Map<String, GetDateBean> map : maps) {
                mLists.add(new ArrayList<>(map.values()));
            }
            mKey = key;
        }
        // Returns a copy, so callers can change the list without touching the cache.
        return new ArrayList<>(mLists.get(kind));
    }

    /**
     * Keeps only the first, nearest day of each name.
     */
    private static void put(Map<String, GetDateBean> map, List<String> names, String detail, String date, long time) {
        for (String name : names) {
            // Days are visited in order, so the first entry kept for a name is its nearest date,
            // and the LinkedHashMap keeps that day order.
            if (!map.containsKey(name)) {
                map.put(name, new GetDateBean(name, detail, date, time));
            }
        }
    }
}
