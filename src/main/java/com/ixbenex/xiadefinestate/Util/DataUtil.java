/*
 * Reads and writes the app's settings as single values in one private SharedPreferences file, each
 * under a fixed key with its own default. Every setter writes with commit, which finishes writing
 * to storage before it returns. The per-state show flags share one key prefix followed by the
 * state's text, so each state has its own flag.
 */
package com.ixbenex.xiadefinestate.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixbenex.xiadefinestate.App.StateEnum;

/**
 * The app's settings, kept in the preferences file "DataUtil".
 */
public class DataUtil {

    /**
     * The file is looked up on every call rather than held, so any Context works, including the
     * Application.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // commit returns only after the write; its success result is not checked here.
        sp(context).edit().putBoolean(key, value).commit();
    }

    private static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    /**
     * The custom colour as "#RRGGBB", the form Color.parseColor reads.
     */
    public static void setEditColor(Context context, String color) {
        sp(context).edit().putString("setEditColor", color).commit();
    }

    public static String getEditColor(Context context) {
        // When nothing was saved, the default is "#7C4EFD".
        return sp(context).getString("setEditColor", "#7C4EFD");
    }

    public static void setShowScreen(Context context, boolean show) {
        putBoolean(context, "setShowScreen", show);
    }

    public static boolean getShowScreen(Context context) {
        return sp(context).getBoolean("setShowScreen", false);
    }

    /**
     * Transparency of the overlay, 0 to 100.
     */
    public static void setAlpha(Context context, int alpha) {
        // The key text must stay exactly as it is, or values already saved are no longer found;
        // the default below is 100.
        putInt(context, "setAlpah", alpha);
    }

    public static int getAlpha(Context context) {
        return sp(context).getInt("setAlpah", 100);
    }

    /**
     * Width of the overlay in percent of the screen width.
     */
    public static void setStateWidth(Context context, int width) {
        putInt(context, "setStateWidth", width);
    }

    public static int getStateWidth(Context context) {
        // Defaults to 60 percent.
        return sp(context).getInt("setStateWidth", 60);
    }

    public static void setCutNotic(Context context, boolean show) {
        putBoolean(context, "setCutNotic", show);
    }

    public static boolean getCutNotic(Context context) {
        return sp(context).getBoolean("setCutNotic", false);
    }

    public static void setChosePosition(Context context, int position) {
        putInt(context, "setChosePosition", position);
    }

    public static int getChosePosition(Context context) {
        // Defaults to 0, the first position.
        return sp(context).getInt("setChosePosition", 0);
    }

    public static void setUseTime(Context context, boolean use) {
        putBoolean(context, "setUseTime", use);
    }

    public static boolean getUseTime(Context context) {
        return sp(context).getBoolean("setUseTime", false);
    }

    public static void setHideRecent(Context context, boolean hide) {
        putBoolean(context, "setHideRecent", hide);
    }

    public static boolean getHideRecent(Context context) {
        return sp(context).getBoolean("setHideRecent", false);
    }

    public static void setHasPer(Context context, boolean has) {
        putBoolean(context, "setHasPer", has);
    }

    public static boolean getHasPer(Context context) {
        return sp(context).getBoolean("setHasPer", false);
    }

    /**
     * One show flag per state, keyed by the state's name.
     */
    public static void setShowStateEnum(Context context, StateEnum stateEnum, boolean show) {
        putBoolean(context, "setShowStateEnum" + stateEnum.toString(), show);
    }

    public static boolean getShowStateEnum(Context context, StateEnum stateEnum) {
        // Every state reads as hidden until its flag is set.
        return sp(context).getBoolean("setShowStateEnum" + stateEnum.toString(), false);
    }
}
