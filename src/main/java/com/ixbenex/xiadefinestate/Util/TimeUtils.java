package com.ixbenex.xiadefinestate.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class TimeUtils {

    /**
     * The form the date pickers write, e.g. "2026年03月07日".
     */
    private static final String DATE_FORMAT = "yyyy年MM月dd日";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Now as "HH:mm:ss".
     */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Today as "yyyy年MM月dd日".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    /**
     * "yyyy年MM月dd日" to the start of that day in ms; 0 when the text does not parse.
     */
    public static long getLongTime(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getWeekDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whole days from now to that date, rounded down: tomorrow gives 0 and today -1. A date
     * before today first moves on by whole years to its next return.
     */
    public static int delayTime(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        while (date.before(today)) {
            date.add(Calendar.YEAR, 1);
        }
        long now = System.currentTimeMillis();
        return (int) Math.floor((date.getTimeInMillis() - now) / (double) (24 * 60 * 60 * 1000));
    }
}
