// Stand-in for the maker's permission SDK: overlay permission check and settings screen, and the
// read-images permission asked through a headless fragment of the resumed activity.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {

    public static boolean hasOp() {
        return Settings.canDrawOverlays(YYSDK.getContext());
    }

    public static void openOp() {
        Context context = YYSDK.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasImage() {
        return YYSDK.getContext().checkSelfPermission(imagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void image(OnPerListener listener) {
        if (hasImage()) {
            listener.result(true, "已授权");
            return;
        }
        Activity activity = YYSDK.getResumedActivity();
        if (activity == null) {
            listener.result(false, "无法申请权限");
            return;
        }
        request(activity, listener);
    }

    /** Shows the reason first; 确定 asks for the permission, 取消 reports false. */
    public static void sdMIThree(final Activity activity, String reason, final OnPerListener listener) {
        if (hasImage()) {
            listener.result(true, "已授权");
            return;
        }
        new AlertDialog.Builder(activity).setMessage(reason)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(activity, listener);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false, "已取消");
                    }
                }).show();
    }

    private static String imagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private static void request(Activity activity, OnPerListener listener) {
        PerFragment fragment = new PerFragment();
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commitNow();
        fragment.requestPermissions(new String[]{imagePermission()}, 1);
    }

    /** Headless fragment that receives the permission answer, reports it and removes itself. */
    public static class PerFragment extends Fragment {
        OnPerListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean ok = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener != null) {
                mListener.result(ok, ok ? "已授权" : "权限被拒绝");
            }
        }
    }
}
