package com.weltevex.shanwei.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a JPEG named after the given name into the app's files and returns the file
 * name.
 */
public class ImageFileSaver {

    public static String saveImage(Activity activity, Bitmap bitmap, String name) {
        String fileName = name + ".jpg";
        File file = new File(activity.getFilesDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return fileName;
    }
}
