/*
 * Reads the image twice: first only its bounds, then the pixels with a power-of-two sample size
 * chosen so the decoded sides stay near MAX_SIZE.
 */
package com.weltevex.shanwei.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picked or captured image scaled down to about screen size.
 */
public class ImageUtils {
    private static final int MAX_SIZE = 1280;

    public static Bitmap decodeSampledBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave a side of at least
        // MAX_SIZE. Example: for a 4000x3000 image it goes from 1 to 2 (4000/2 = 2000 >= 1280),
        // then stops because 4000/4 = 1000 and 3000/4 = 750, so the image decodes to 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= MAX_SIZE || options.outHeight / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
