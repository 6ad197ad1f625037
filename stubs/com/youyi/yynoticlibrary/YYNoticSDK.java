// Stand-in for the maker's notification SDK: posts a layout as an ongoing notification and
// reports clicks on its views through a receiver registered on the application context.
package com.youyi.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

public class YYNoticSDK {
    private static final YYNoticSDK ourInstance = new YYNoticSDK();
    private static final String CHANNEL = "yy_notic";

    private final SparseArray<Notic> mNotics = new SparseArray<>();
    private Context mContext;
    private BroadcastReceiver mReceiver;

    private static class Notic {
        Notification.Builder builder;
        RemoteViews views;
        OnRemoteViewClickListener listener;
    }

    public static YYNoticSDK getInstance() {
        return ourInstance;
    }

    public void view(Context context, int noticID, int layout, int icon, boolean b1, boolean b2, OnRemoteViewClickListener listener, int... clickIds) {
        if (mContext != context.getApplicationContext()) {
            // A new application (process) registers its own receiver.
            mContext = context.getApplicationContext();
            mReceiver = null;
        }
        String pkg = mContext.getPackageName();
        String action = pkg + ".YY_NOTIC_CLICK";
        registerReceiver(action);

        RemoteViews views = new RemoteViews(pkg, layout);
        for (int id : clickIds) {
            Intent intent = new Intent(action).setPackage(pkg).putExtra("noticID", noticID).putExtra("viewId", id);
            views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(mContext, noticID * 31 + id, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL, "通知栏", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, CHANNEL);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(icon).setCustomContentView(views).setOngoing(true);

        Notic notic = new Notic();
        notic.builder = builder;
        notic.views = views;
        notic.listener = listener;
        mNotics.put(noticID, notic);
        manager().notify(noticID, builder.build());
    }

    /** Changes an image of a posted notification and posts it again; no-op when none is kept. */
    public void setImageViewResource(int noticID, int viewId, int res) {
        Notic notic = mNotics.get(noticID);
        if (notic == null) {
            return;
        }
        notic.views.setImageViewResource(viewId, res);
        manager().notify(noticID, notic.builder.build());
    }

    public void cancelNotic(Context context, int noticID) {
        mNotics.remove(noticID);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(noticID);
    }

    private NotificationManager manager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void registerReceiver(String action) {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int noticID = intent.getIntExtra("noticID", 0);
                Notic notic = mNotics.get(noticID);
                if (notic != null) {
                    notic.listener.click(noticID, intent.getIntExtra("viewId", 0));
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public interface OnRemoteViewClickListener {
        void click(int noticeID, int viewId);
    }
}
