// Stand-in for the maker's crop SDK: reads a picture and crops it to the centred square.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    public void cut(String path, boolean b, CutShape shape, OnYYCutListener listener) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "图片读取失败", null);
            return;
        }
        int size = Math.min(src.getWidth(), src.getHeight());
        listener.result(true, "", Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size));
    }

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean isOK, String msg, Bitmap bitmap);
    }
}
