/*
 * Shows one confirmation tip at a time through a shared instance. Each showSureTip call dismisses
 * any tip still showing, builds a fresh dialog from the sure-tip layout, fills in the title,
 * content and an optional image, and makes the confirm button call the listener and then close
 * that dialog.
 */
package com.ixbenex.xiadefinestate.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xiadefinestate.R;

public class ShowTipUtil {
    /**
     * Created eagerly, so every caller shares one instance and one mDialog, and a tip shown from
     * anywhere replaces the tip before it.
     */
    private static final ShowTipUtil ourInstance = new ShowTipUtil();

    public static ShowTipUtil getInstance() {
        return ourInstance;
    }

    private ShowTipUtil() {
    }

    public interface onSureClickListener {
        public void sure();
    }

    /**
     * Holds the most recently built dialog, kept even after it has been dismissed.
     */
    private Dialog mDialog;

    public void showSureTip(Context context, String title, String content, int resId, final onSureClickListener sureClickListener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createSysDialog(context, R.layout.dialog_sure_tip);
        // With cancelling turned off, the back key and outside touches cannot close the tip, so
        // the confirm button is the only way out.
        mDialog.setCancelable(false);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        ImageView idImg = mDialog.findViewById(R.id.id_img);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvContent.setText(content);
        // -1 means no image is shown
        if (resId == -1) {
            idImg.setVisibility(View.GONE);
        } else {
            idImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(resId).into(idImg);
        }
        // Captures this call's dialog, so the click closes it even after a later call has
        // reassigned mDialog.
        final Dialog dialog = mDialog;
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; it runs before this dialog is dismissed, so a tip
                // that it opens stays.
                sureClickListener.sure();
                dialog.dismiss();
            }
        });
    }
}
