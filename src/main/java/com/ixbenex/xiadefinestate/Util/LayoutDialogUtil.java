/*
 * Builds untitled dialogs from a layout resource, either as ordinary windows or as overlay
 * windows, and shows them straight away. showSureDialog fills a fixed confirm layout and reports
 * which of its two buttons was tapped through OnResultClickListener.
 */
package com.ixbenex.xiadefinestate.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.R;

public class LayoutDialogUtil {

    /**
     * Shows a dialog holding the layout and returns it.
     */
    public static Dialog createDialog(Context context, int layout) {
        return create(context, layout, false);
    }

    /**
     * The same as an overlay window, which a non-Activity context such as the Application can host.
     */
    public static Dialog createSysDialog(Context context, int layout) {
        return create(context, layout, true);
    }

    private static Dialog create(Context context, int layout, boolean sys) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, since Android refuses window features requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (sys) {
            // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for app overlay windows, and
            // older versions use TYPE_SYSTEM_ALERT. Either needs the draw-over-apps permission.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Shown before returning, so callers get a dialog already on screen.
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog: the sure button reports true, the cancel button false.
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean touchOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean sys) {
        // cancelable and touchOutside only allow closing the dialog; closing it that way calls no
        // listener.
        final Dialog dialog = create(context, R.layout.dgg_tip_agreement, sys);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(msg);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener must not be
                // null.
                dialog.dismiss();
                listener.result(false);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
