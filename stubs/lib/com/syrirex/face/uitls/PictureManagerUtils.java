// Stands in for the AE-Face liveness SDK's PictureManagerUtils (keeps the pictures taken in one run).
package com.syrirex.face.uitls;

import android.util.SparseArray;

import com.syrirex.android.data.AEFaceInfo;

public class PictureManagerUtils {
    private static final PictureManagerUtils instance = new PictureManagerUtils();
    private final SparseArray<AEFaceInfo> pictures = new SparseArray<AEFaceInfo>();

    public static PictureManagerUtils getPictureManager() {
        return instance;
    }

    public void addOnePictureInfo(AEFaceInfo info, int index) {
        pictures.put(index, info);
    }

    public void resetPictureManager() {
        pictures.clear();
    }
}
