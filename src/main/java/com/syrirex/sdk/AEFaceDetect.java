package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.syrirex.android.util.recog.GraphicsUtil;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 描述: 人脸检测
 * <p>
 * AEFaceDetect aeFaceDetect = AEFaceDetect.getInstance();
 * aeFaceDetect.AEYE_FaceDetect_Init(AEYEOnlineTest.this, null);
 * ...
 * Rect[] faceArr = aeFaceDetect.AEYE_FaceDetectWithPoint(nv21Data, previewSize.width, previewSize.height, landmarks);
 * ...
 * aeFaceDetect.AEYE_FaceDetect_Destory();
 */
public class AEFaceDetect {

    // 单例模式
    private static AEFaceDetect mInstance = null;

    /**
     * Created lazily on first call and shared by all callers.
     */
    public static AEFaceDetect getInstance() {
        if (mInstance == null) {
            mInstance = new AEFaceDetect();
        }
        return mInstance;
    }


    /**
     * 描述: 获取版本号
     */
    public String AEYE_FaceDetect_GetVersion() {
        return GraphicsUtil.getInstance().getVersion();
    }

    /**
     * 描述: 初始化，当前不做任何处理
     * @param context 上下文
     * @param bundle 未使用
     * @return 总是返回0
     */
    public int AEYE_FaceDetect_Init(Context context, Bundle bundle) {
        return 0;
    }

    /**
     * 描述: 从视频帧中检测人脸
     * @param nv21Data nv21格式的数据
     * @param width 此帧数据的宽
     * @param height 此帧数据的高
     * @return 人脸框数组，按宽度从大到小排序
     */

    public Rect[] AEYE_FaceDetect(byte[] nv21Data, int width, int height) {
        // Only the seventh argument differs from AEYE_FaceDetectImg: 100 here, 40 there.
        Rect[] faceArr = GraphicsUtil.getInstance().Facedetect_Frontal_Surveillance(nv21Data,
            width, height, width, 1.2f, 3, 100, 0);
        faceArr = getAEYERect(faceArr);
        // A null or single-box result is returned without sorting.
        if (faceArr != null && faceArr.length > 1) {
            Arrays.sort(faceArr, new Comparator<Rect>() {
                @Override
                public int compare(Rect r1, Rect r2) {
                    return r1.width() > r2.width() ? -1 : (r1.width() < r2.width() ? 1 : 0);
                }
            });
        }
        return faceArr;
    }

    // 各人脸框向内收缩其宽度的9.4%
    private Rect[] getAEYERect(Rect[] rect) {
        if (rect == null) return rect;
        for (int i = 0; i < rect.length; i++) {
            // Boxes are shrunk in place on every side. Example: width 200 gives size 18 (18.8
            // truncated), so the width becomes 164 and the height loses 36.
            int size = (int) (rect[i].width() * 0.094f);
            rect[i].inset(size, size);
        }
        return rect;
    }

    /**
     * 描述: 从视频帧中检测人脸
     * @param nv21Data nv21格式的数据
     * @param width 此帧数据的宽
     * @param height 此帧数据的高
     * @param rects 未使用
     * @return 人脸框数组，按宽度从大到小排序
     */
    public Rect[] AEYE_FaceDetectWithPoint(byte[] nv21Data, int width, int height,
        int[] rects) {
        // rects is ignored; the result is identical to AEYE_FaceDetect.
        return AEYE_FaceDetect(nv21Data, width, height);
    }

    /**
     * 描述: 从图片中检测人脸
     * @param nv21Data nv21格式的数据
     * @param width 此帧数据的宽
     * @param height 此帧数据的高
     * @return 人脸框数组，按宽度从大到小排序
     */
    public Rect[] AEYE_FaceDetectImg(byte[] nv21Data, int width, int height) {
        Rect[] faceArr = GraphicsUtil.getInstance().Facedetect_Frontal_Surveillance(nv21Data,
            width, height, width, 1.2f, 3, 40, 0);
        faceArr = getAEYERect(faceArr);
        if (faceArr != null && faceArr.length > 1) {
            Arrays.sort(faceArr, new Comparator<Rect>() {
                @Override
                public int compare(Rect r1, Rect r2) {
                    return r1.width() > r2.width() ? -1 : (r1.width() < r2.width() ? 1 : 0);
                }
            });
        }
        return faceArr;
    }

    /**
     * 描述: 从图片中检测人脸
     * @param nv21Data nv21格式的数据
     * @param width 此帧数据的宽
     * @param height 此帧数据的高
     * @param rects 未使用
     * @return 人脸框数组，按宽度从大到小排序
     */
    public Rect[] AEYE_FaceDetectImgWithPoint(byte[] nv21Data, int width,
        int height, int[] rects) {
        return AEYE_FaceDetectImg(nv21Data, width, height);
    }

    /**
     * 描述: 不用时 进行反初始化
     * @return 总是返回0
     */
    public int AEYE_FaceDetect_Destory() {
        return 0;
    }
}
