/*
 * Follows faces across NV21 video frames through FaceTrackUtil. AEYE_FaceTrack_Init or
 * AEYE_FaceTrack_SetParam passes a four-value float config to TrackerInit and reads its last value
 * to choose single-face tracking. AEYE_FaceTrack turns detected Rects into x, y, width, height
 * ints in one reused buffer and lets the tracker fill a second one. It then turns those entries
 * back into Rects.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.util.recog.FaceTrackUtil;

import java.util.Arrays;

/**
 * 描述: 人脸追踪
 * <p>
 * AEFaceTrack aEFaceTrack = AEFaceTrack.getInstance();
 * aEFaceTrack.AEYE_FaceTrack_Init(AEYEOnlineTest.this, null);
 * ...
 * Rect[] faceArrTmp = AEFaceTrack.getInstance().AEYE_FaceTrack(nv21Data,
 * previewSize.width, previewSize.height, faceArr);
 * ...
 * aEFaceTrack.AEYE_FaceTrack_Destory();
 */
public class AEFaceTrack {

    /**
    *配置的名字 * */
    public static final String CONFIG = "config";

    /**
    * 追踪人脸最大数*/
    public static final int FACE_MAX = 5;

    //单例模式
    private static AEFaceTrack mInstance = null;

    public static AEFaceTrack getInstance() {
        if (mInstance == null) {
            mInstance = new AEFaceTrack();
        }
        return mInstance;
    }

    /**
     * 描述: 初始化默认配置
     */
    private static final float[] config = new float[]{0.2f, 72.0f, 2.5f, 0.0f};

    /**
     * True only when config index 3 equals 1; then at most the first passed rectangle is handed to
     * the tracker each frame.
     */
    private boolean sigleTrack = false;

    /**
     * 描述: 获取版本号
     */
    public String AEYE_FaceTrack_GetVersion() {
        return FaceTrackUtil.getInstance().getVersion();
    }

    /**
     * 描述: 初始化参数
     * @param context 上下文环境
     * @param bundle config参数，缺省或无效时使用默认配置
     *  float[3]: 是否为单一人脸
     * @return 总是返回0
     */
    public long AEYE_FaceTrack_Init(Context context, Bundle bundle) {
        float[] setting = config;
        if (bundle != null) {
            if (bundle.containsKey(CONFIG)) {
                float[] temp = bundle.getFloatArray(CONFIG);
                // A bundle array replaces the defaults only when it has exactly 4 values; a
                // missing key, null or any other length keeps the defaults.
                if (temp != null && temp.length == config.length) {
                    setting = temp;
                }
            }
        }

        sigleTrack = false;
        FaceTrackUtil.getInstance().TrackerInit(setting);

        // Index 3 equal to 1.0 switches to single-face tracking, and any other value, including
        // the default 0, allows up to FACE_MAX faces.
        if (setting[3] == 1) {
            sigleTrack = true;
        }

        Log.d("AEYE", "AEFaceTrack AEYE_FaceTrack_Init ");

        return 0;
    }

    /**
     * 描述: 设置参数
     * @param bundle config参数
     *  float[3]: 是否为单一人脸
     * @return 正常会返回0，参数无效返回10001
     */
    public int AEYE_FaceTrack_SetParam(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(CONFIG)) {
                float[] temp = bundle.getFloatArray(CONFIG);
                // A missing or wrong-length array returns 10001 and leaves both the tracker and
                // sigleTrack as they were.
                if (temp != null && temp.length == config.length) {

                    sigleTrack = false;
                    FaceTrackUtil.getInstance().TrackerInit(temp);

                    if (temp[3] == 1) {
                        sigleTrack = true;
                    }

                    Log.d("AEYE", "AEFaceTrack AEYE_FaceTrack_SetParam ");
                    return 0;
                }
            }
        }
        return 10001;
    }

    /**
     * 描述: 视频人脸追踪
     * @param rnvdata 此帧图像的数据，NV21格式的图像数据
     * @param rwidth NV21格式的图像的宽
     * @param rheight NV21格式的图像的高
     * @param rectArray 检测到的人脸框，可为null
     * @return 追踪到的人脸框，无结果时为null
     */
    public Rect[] AEYE_FaceTrack(byte[] rnvdata, int rwidth, int rheight,
        Rect[] rectArray) {

        // Cleared each frame so that slots filled by an earlier frame with more faces are not
        // passed again.
        Arrays.fill(faceInitLocate, 0);

        int count = 0;
        if (rectArray != null) {
            if (sigleTrack) {
                // At most 1 or FACE_MAX (5) boxes are passed; with a null array count stays 0 and
                // the tracker still runs.
                count = Math.min(rectArray.length, 1);
            } else {
                count = Math.min(rectArray.length, FACE_MAX);
            }

            for (int i = 0; i < count; i++) {
                // Corners become x, y, width, height, so Rect(10, 20, 110, 140) is stored as 10,
                // 20, 100, 120.
                faceInitLocate[0 + i * 4] = rectArray[i].left;
                faceInitLocate[1 + i * 4] = rectArray[i].top;
                faceInitLocate[2 + i * 4] = rectArray[i].right - rectArray[i].left;
                faceInitLocate[3 + i * 4] = rectArray[i].bottom - rectArray[i].top;
            }
        }

        int validcount = FaceTrackUtil.getInstance().TrackFaces(rnvdata, rwidth, rheight,
            faceInitLocate, count, faceValidOut);

        // The tracker's count decides how many output slots are read, and zero or a negative count
        // gives null.
        if (validcount > 0) {
            Rect[] returnRect = new Rect[validcount];
            for (int i = 0; i < validcount; i++) {
                Rect tmp = new Rect();
                tmp.left = faceValidOut[0 + i * 4];
                tmp.top = faceValidOut[1 + i * 4];
                // Width and height are added back to x and y, so 10, 20, 100, 120 becomes Rect(10,
                // 20, 110, 140) again.
                tmp.right = faceValidOut[0 + i * 4] + faceValidOut[2 + i * 4];
                tmp.bottom = faceValidOut[1 + i * 4] + faceValidOut[3 + i * 4];
                returnRect[i] = tmp;
            }
            return returnRect;
        }

        return null;
    }


    /**
     * 描述: 不用时 进行反初始化
     * @return 总是返回0
     */
    public int AEYE_FaceTrack_Destory() {
        return 0;
    }

    // 转换状态需要用到的变量
    private int[] faceInitLocate = new int[4 * FACE_MAX];
    /**
     * Both buffers are instance fields reused on every call, sized for FACE_MAX boxes of four
     * ints.
     */
    private int[] faceValidOut = new int[4 * FACE_MAX];
}
