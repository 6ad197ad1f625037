/*
 * Holds the helpers around the live wallpaper in DoubleService. A singleton checks whether a live
 * wallpaper of a given package is active, opens the system picker with DoubleService preselected,
 * and clears the wallpaper. Static methods turn bitmaps into Base64 JPEG text and back, and store
 * that text and a tip flag in the "DataUtil_1" preferences. Other static methods scale images by
 * height and show a two-button tip dialog. DoubleService writes the cached image through these
 * methods and reads it back on later draws.
 */
package com.ixbenex.xiadefinestate.App;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DoubleUtils {

    private static final DoubleUtils ourInstance = new DoubleUtils();
    /**
     * Only one tip dialog is tracked at a time; showTip dismisses the previous one before building
     * a new one.
     */
    private static Dialog dialog;

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    public boolean isRunning(Context context, String serviceName) {
        boolean isRunning = false;
        try {
            WallpaperInfo currentWPInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
            if (currentWPInfo != null) {
                // Compares the package name of the active live wallpaper with the argument, so
                // callers must pass a package name. A static image wallpaper has no WallpaperInfo,
                // which gives false.
                isRunning = currentWPInfo.getPackageName().equals(serviceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }


    public void open(Context context) {
        // On Android 14 and later Xiaomi devices, this opens a general wallpaper chooser instead
        // of the live wallpaper preview. The new-task flag lets a non-activity context start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (YYPerUtils.isXiaoMi()) {
                Intent pickWallpaper = new Intent(Intent.ACTION_SET_WALLPAPER);
                Intent chooser = Intent.createChooser(pickWallpaper, "选择壁纸");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                return;
            }

        }

        // Asks the system to preview DoubleService as a live wallpaper; any failure to start that
        // screen is printed and otherwise ignored.
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(context, DoubleService.class));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stop() {
        try {
            // Resets the wallpaper to the system default, which also replaces this live wallpaper
            // if it is active.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片转换成Base64字符串
     */
    public static String bitmapToString(Bitmap bm) {
        // Redraws the image on a mutable copy filled with white, so transparent pixels come out
        // white in the JPEG, which has no alpha. It then encodes at quality 50. A null bitmap
        // throws inside the try and yields "".
        try {
            Bitmap newBmp = bm.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(newBmp);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bm, 0, 0, null);
            //使用ByteArrayOutputStream的对象输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //压缩图片的质量(图片、质量、object)
            newBmp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            //获取字节数组
            byte[] byteArray = bos.toByteArray();
            //将字节转化为字符串
            String s = Base64.encodeToString(byteArray, Base64.DEFAULT);
            bos.close();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 保存bitmap
     *
     * @param context
     * @param bitmap
     */
    public static void setSaveBitmap(Context context, String bitmap) {

        // commit writes synchronously on the calling thread, and the whole Base64 image goes into
        // the preferences file.
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("setSaveBitmap", bitmap);
        editor.commit();
    }

    /**
     * 获取保存的bitmap
     *
     * @param context
     * @return
     */
    public static String getSaveBitmap(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        // The empty default is what callers test with TextUtils.isEmpty to mean that no image is
        // cached.
        String code = sp.getString("setSaveBitmap", "");
        return code;
    }

    /**
     * Base64字符串转换成图片
     */
    public static Bitmap stringToBitMap(String string) {
        // DEFAULT decoding accepts the line breaks that DEFAULT encoding inserts. Invalid Base64
        // throws and becomes null, and bytes that are not an image make decodeByteArray return
        // null.
        try {
            //将字符串转换成Bitmap类型
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 保存是否显示提示
     *
     * @param context
     */
    public static void setShowTip(Context context, boolean show) {

        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("setShowTip", show);
        editor.commit();
    }

    /**
     * 获取是否显示提示
     *
     * @param context
     * @return
     */
    public static boolean getShowTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE);
        // Defaults to false when the flag was never saved.
        return sp.getBoolean("setShowTip", false);
    }


    /**
     * Applies the same factor to width and height to keep the aspect ratio: 1080x1800 scaled to
     * 2200 uses 2200/1800, about 1.22, giving about 1320x2200, with filtering for smoother pixels.
     */
    public static Bitmap zoomImageHeight(Bitmap bitmap, int newHeight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算高缩放率
        float sy = newHeight / height;
        // 进行缩放
        matrix.postScale(sy, sy);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 提示
     *
     * @param context
     */
    public static void showTip(Context context, OnResultClickListener onResultClickListener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The application context has no activity window, so it gets the dialog built by
            // createSysDialog; other contexts get an ordinary one.
            if(context instanceof MyApp){
                dialog = LayoutDialogUtil.createSysDialog(context, R.layout.dgg_tip_agreement);
            }else{
                dialog = LayoutDialogUtil.createDialog(context, R.layout.dgg_tip_agreement);
            }
            // The dialog cannot be cancelled, so only the two buttons close it. Each dismisses the
            // dialog before reporting its choice.
            dialog.setCancelable(false);
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvSure = dialog.findViewById(R.id.tv_sure);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示框点击结果回调
     */
    public interface OnResultClickListener {
        /**
         * isSure is true for the confirm button and false for the cancel button.
         */
        void result(boolean isSure);
    }
}
