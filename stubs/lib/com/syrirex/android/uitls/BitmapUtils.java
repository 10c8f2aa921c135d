// Stands in for the AE-Face liveness SDK's BitmapUtils (turns a Base64 image into a Bitmap).
package com.syrirex.android.uitls;

import android.graphics.Bitmap;
import android.util.Base64;

public class BitmapUtils {

    public static Bitmap AEYE_Base64Decode(String base64) {
        if (base64 == null) {
            return null;
        }
        return com.weltevex.shanwei.util.AppUtil.decodeBase64Bitmap(base64);
    }
}
