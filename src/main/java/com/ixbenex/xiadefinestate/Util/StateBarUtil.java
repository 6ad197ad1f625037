package com.ixbenex.xiadefinestate.Util;

import android.content.Context;

public class StateBarUtil {

    /**
     * The system's status bar height in px, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
