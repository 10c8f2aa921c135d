/*
 * Pages are decoded in list order, and any that is null or cannot be decoded is skipped. The rest
 * are drawn onto a white canvas as wide as the widest page, each at an offset that adds up the
 * heights above it. The JPEG goes to certificate.jpg in external app files, or in internal files
 * when external storage is unavailable.
 */
package com.weltevex.shanwei.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.modal.CbzmdyRetureBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the base64 page images of a certificate into one image, top to bottom, saves it and keeps
 * its path for sharing and the enlarged view.
 */
public class BitmapUtil {
    /**
     * Empty until a save succeeds. Each later successful save replaces it, and a failed or empty
     * run leaves the previous path in place.
     */
    private static String lastImagePath = "";

    public static void saveMergedImages(List<CbzmdyRetureBody.Datas> datas) {
        List<Bitmap> pages = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (CbzmdyRetureBody.Datas data : datas) {
            if (data == null || data.getImgStr() == null) {
                continue;
            }
            Bitmap page = AppUtil.decodeBase64Bitmap(data.getImgStr());
            if (page != null) {
                pages.add(page);
                width = Math.max(width, page.getWidth());
                height += page.getHeight();
            }
        }
        // With no decodable page, width and height would be 0, which createBitmap rejects, so the
        // method returns before writing anything.
        if (pages.isEmpty()) {
            return;
        }
        // Example: pages of 800x600 and 700x500 give an 800x1100 canvas, and the narrower page,
        // drawn at x 0, leaves a white strip on its right.
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight();
        }
        File file = new File(ShanWeiApplication.getInstance().getExternalFilesDir(null) != null
                ? ShanWeiApplication.getInstance().getExternalFilesDir(null) : ShanWeiApplication.getInstance().getFilesDir(),
                "certificate.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            merged.compress(Bitmap.CompressFormat.JPEG, 100, out);
            lastImagePath = file.getAbsolutePath();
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
    }

    public static String getLastImagePath() {
        return lastImagePath;
    }
}
