/*
 * Returns the device brand and model as Android's Build reports them.
 */
package com.ixbenex.xiadefinestate.Util;

import android.os.Build;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
