package com.ixbenex.xiadefinestate.AD;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the app's ad-network wrapper, which is not rebuilt here: it shows no ad. The network
 * check is real; HOST stands in for the maker's web host of the agreement and privacy pages.
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();
    public static boolean mIsGDT;
    public static String HOST = "https://host.example";

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows no ad and reports back at once that none was shown.
     */
    public void showAD(Activity activity, boolean show, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
