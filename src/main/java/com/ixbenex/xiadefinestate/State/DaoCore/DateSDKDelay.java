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
    private static final int SOLAR = 0, LUNAR = 1, TERM = 2;
    private int mDays;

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
    public List<GetDateBean> getOldeDayList() {
        return getList(LUNAR);
    }

    /**
     * 二十四节气
     */
    public List<GetDateBean> getDay24List() {
        return getList(TERM);
    }

    private List<GetDateBean> getList(int kind) {
        Map<String, GetDateBean> map = new LinkedHashMap<>();
        Solar today = Solar.fromDate(new Date());
        for (int i = 0; i <= mDays; i++) {
            Solar solar = today.next(i);
            Lunar lunar = solar.getLunar();
            List<String> names;
            String detail;
            if (kind == SOLAR) {
                names = solar.getFestivals();
                detail = "公历节日";
            } else if (kind == LUNAR) {
                names = lunar.getFestivals();
                detail = "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
            } else {
                names = lunar.getJieQi().isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(lunar.getJieQi());
                detail = "二十四节气";
            }
            String date = String.format("%d年%02d月%02d日", solar.getYear(), solar.getMonth(), solar.getDay());
            for (String name : names) {
                if (!map.containsKey(name)) {
                    map.put(name, new GetDateBean(name, detail, date, TimeUtils.getLongTime(date)));
                }
            }
        }
        return new ArrayList<>(map.values());
    }
}
