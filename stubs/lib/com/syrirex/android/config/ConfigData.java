// Stands in for the AE-Face liveness SDK's ConfigData: copies a raw model file to app storage. The SDK's model files are absent, so a missing model gives null.
package com.syrirex.android.config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigData {

    public static String copyRawFileToDest(Context context, String rawName, String extension) {
        int id = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
        if (id == 0) {
            return null;
        }
        File dest = new File(context.getFilesDir(), rawName + "." + extension);
        try {
            InputStream in = context.getResources().openRawResource(id);
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return dest.getAbsolutePath();
    }
}
