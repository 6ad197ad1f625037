package com.ixbenex.xiadefinestate.Util;

import android.graphics.Bitmap;

import com.ixbenex.xiadefinestate.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * Writes the picture as PNG under the app's files and returns its path, or "" when it fails.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(MyApp.getContext().getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
