/*
 * Inserts a non-null bitmap into the device image store under the title IMG_ followed by the
 * current time in milliseconds; a null bitmap is ignored.
 */
package com.weltevex.shanwei.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves a bitmap to the phone's gallery.
 */
public class ImageUtil {

    public static void saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return;
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }
}
