/*
 * Runs a live wallpaper that redraws the phone's current system wallpaper on its own surface and
 * logs double taps. When the wallpaper becomes visible, the engine draws one of two images. It
 * uses the system wallpaper if image permission is granted, or else a copy cached earlier as a
 * Base64 JPEG in SharedPreferences through DoubleUtils. If neither is available, it asks for the
 * permission first. A GestureDetector held by the service receives the engine's touch events.
 * onCommand keeps a tap timestamp for Xiaomi devices on Android 14 and later.
 */
package com.ixbenex.xiadefinestate.App;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.Util.LogUtil;
import com.ixbenex.xiadefinestate.Util.StateBarUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class DoubleService extends WallpaperService {

    private static final String TAG = "DoubleService";
    /**
     * Held by the service rather than the engine, so each engine's onCreate replaces it and
     * touches from every engine feed the most recently created detector.
     */
    private GestureDetector mGestureDetector;
    /**
     * Debounce window in milliseconds for taps that arrive through onCommand.
     */
    private final long delayTime = 300;
    private long lastClickTime = 0;

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {

        private Context context;

        public WallpaperEngine(DoubleService doubleService) {
            super();
            this.context = doubleService;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the system never delivers onTouchEvent, and the gesture detector would
            // see nothing.
            setTouchEventsEnabled(true);
            //初始化
            mGestureDetector = new GestureDetector(context, new DoubleTapListener());
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (YYPerUtils.isXiaoMi()) {
                    if (WallpaperManager.COMMAND_TAP.equals(action)) {
                        long now = System.currentTimeMillis();
                        // 防抖逻辑：只有大于延迟时间才处理
                        if (now - lastClickTime > delayTime) {
                            lastClickTime = now;
                        }
                    }
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        /**
         * Draws the cached image when one exists, or else builds one from the system wallpaper and
         * caches it first. If the system wallpaper cannot be read, bitmapToString gets null and
         * returns "". That empty value is stored, so the next call tries the system wallpaper
         * again, and this one fills white.
         */
        public void showWall() {
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (null == canvas) {
                    return;
                }
                Bitmap bitmap;
                String string = DoubleUtils.getSaveBitmap(MyApp.getContext());
                if (TextUtils.isEmpty(string)) {
                    LogUtil.d(TAG, "使用墙纸0001");
                    bitmap = createBitmap();
                    String s = DoubleUtils.bitmapToString(bitmap);
                    DoubleUtils.setSaveBitmap(MyApp.getContext(),s);
                } else {
                    LogUtil.d(TAG, "使用墙纸002");
                    bitmap = DoubleUtils.stringToBitMap(string);
                }
                int statusBarHeight = StateBarUtil.getStatusBarHeight(MyApp.getContext());
                // Images shorter than the screen plus twice the status bar are scaled up: with
                // mHeight 2000 and a 100 px bar, a 1800 px image grows by 2200/1800, about 1.22,
                // in both directions.
                if (null != bitmap && bitmap.getHeight() < (MyApp.mHeight + statusBarHeight * 2)) {
                    //小于
                    bitmap = DoubleUtils.zoomImageHeight(bitmap, MyApp.mHeight + statusBarHeight * 2);
                }
                if (null != bitmap) {
                    // Drawn at the top-left corner without centering, so a wider image is cropped
                    // on the right.
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);

            } catch (Exception ignored) {

            }
        }

        /**
         * Draws a given Base64 image as it is: no scaling, and the cache is not touched.
         */
        public void showWallBitmap(String s) {
            try {
                Canvas canvas = getSurfaceHolder().lockCanvas();
                if (null == canvas) {
                    return;
                }

                Bitmap bitmap = DoubleUtils.stringToBitMap(s);
                if (null != bitmap) {
                    canvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(canvas);

            } catch (Exception ignored) {

            }
        }

        public Bitmap createBitmap() {
            // Below Android N this returns null, and so does any failure reading or converting the
            // wallpaper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    return drawableToBitmap(WallpaperManager.getInstance(getApplicationContext()).getDrawable());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public Bitmap drawableToBitmap(Drawable drawable) {
            Bitmap.Config config;
            // Images with transparency keep an alpha channel; opaque ones use RGB_565, which takes
            // two bytes per pixel instead of four.
            if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                config = Bitmap.Config.ARGB_8888;
            } else {
                config = Bitmap.Config.RGB_565;
            }

            // A drawable without an intrinsic size reports -1, and createBitmap then throws. That
            // is caught in createBitmap.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Only a change to visible triggers a redraw; becoming hidden draws nothing.
            if (visible) {
                if (YYPerUtils.hasImage()) {
                    showWall();
                } else {
                    String string = DoubleUtils.getSaveBitmap(MyApp.getContext());
                    if (!TextUtils.isEmpty(string)) {
                        showWallBitmap(string);
                    } else {
                        // The callback runs after the user answers, and showWall locks the canvas
                        // then; if the surface is gone by that time, lockCanvas returns null and
                        // nothing is drawn.
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean b, String s) {
                                if (b) {
                                    showWall();
                                } else {
                                    ToastUtil.err("缺少必要权限");
                                }
                            }
                        });
                    }

                }
            }
        }

    }


    /**
     * 双击监听
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // On Xiaomi devices running Android 14 or later, a double tap returns without logging.
            // Both paths return the default result of SimpleOnGestureListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (YYPerUtils.isXiaoMi()) {
                    return super.onDoubleTap(e);
                }
            }
            float xTouch = e.getX();
            float yTouch = e.getY();
            LogUtil.d(TAG, "双击桌面方式二():" + xTouch + ":" + yTouch);
            return super.onDoubleTap(e);
        }
    }


}
