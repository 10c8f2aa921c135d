/*
 * Rates lighting and distance for a face box in one NV21 frame through QualityAssessmentUtil and
 * folds its raw result codes into one QUALITY_ constant. AEYE_FaceQuality_Init sets up the
 * assessment parameters, AEYE_FaceQuality is then called per frame with a face rectangle, and
 * AEYE_FaceQuality_Destory returns the status of releasing them.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.util.recog.QualityAssessmentUtil;

/**
 * 描述: 质量评测
 * <p>
 * AEFaceQuality aEFaceQuality = AEFaceQuality.getInstance();
 * aEFaceQuality.AEYE_FaceQuality_Init(AEYEOnlineTest.this, null);
 * ...
 * int quality = AEFaceQuality.getInstance().AEYE_FaceQuality(nv21Data,
 * previewSize.width, previewSize.height, rect);
 * ...
 * aEFaceQuality.AEYE_FaceQuality_Destory();
 */
public class AEFaceQuality {

    // 正常:
    public static final int QUALITY_OK = 0;
    // 光照:
    public static final int QUALITY_UNEVEN = 1; // 不均匀
    public static final int QUALITY_DARK = 2; // 黑暗
    public static final int QUALITY_BRIGHT = 3; // 强光
    // 距离:
    public static final int QUALITY_NEAR = 4; // 近距离
    public static final int QUALITY_FAR = 5; // 远距离

    public static final int QUALITY_UNKNOW = -1;

    // 单例模式
    private static AEFaceQuality mInstance = null;

    /**
     * Lazily creates one shared instance; later calls return the same object.
     */
    public static AEFaceQuality getInstance() {
        if (mInstance == null) {
            mInstance = new AEFaceQuality();
        }
        return mInstance;
    }


    /**
     * 描述: 获取版本号
     */
    public String AEYE_FaceQuality_GetVersion(){
        return QualityAssessmentUtil.getInstance().getVersion();
    }

    /**
     * 描述: 初始化参数，返回错误码
     * @param context 上下文环境
     * @param bundle 未使用
     * @return 初始化结果 正确会返回0，失败返回11001
     */
    public long AEYE_FaceQuality_Init(Context context, Bundle bundle) {
        long status = QualityAssessmentUtil.getInstance()._InitImageQAParams(false, true);
        Log.d("AEYE", "AEFaceQuality AEYE_FaceQuality_Init " + status);
        // Any nonzero status from the library is reported as the single code 11001.
        if (status == 0) {
            return 0;
        }
        return 11001;
    }

    /**
     * 描述: 质量检测相关接口的处理方法
     * @param rnvdata 此帧图像的数据，NV21格式的图像数据
     * @param rwidth NV21格式的图像的宽
     * @param rheight NV21格式的图像的高
     * @param rectArray 人脸框
     * @return 质量结果
     *                  AEFaceQuality.QUALITY_UNKNOW（无检测结果）
     *                  AEFaceQuality.QUALITY_OK（无问题）
     *                  AEFaceQuality.QUALITY_UNEVEN（不均匀）
     *                  AEFaceQuality.QUALITY_DARK（暗）
     *                  AEFaceQuality.QUALITY_BRIGHT（亮）
     *                  AEFaceQuality.QUALITY_NEAR（近）
     *                  AEFaceQuality.QUALITY_FAR（远）
     */
    public int AEYE_FaceQuality(byte[] rnvdata,int rwidth,int rheight,Rect rectArray){
        int qualityResult = 0;
        // Slots 0 and 2 start at -1, so if the assessment leaves them untouched no branch below
        // matches and the result is QUALITY_UNKNOW.
        int[] pQualityResult = new int[]{-1, 0, -1, 0, 0, 0, 0, 0};

        int pFaceRegion[] = new int[6];
        float pQualityScore[] = new float[8];

        // The face box is packed as left, right, top, bottom, followed by two fixed values of 30.
        pFaceRegion[0] = rectArray.left;
        pFaceRegion[1] = rectArray.right;
        pFaceRegion[2] = rectArray.top;
        pFaceRegion[3] = rectArray.bottom;
        pFaceRegion[4] = 30;
        pFaceRegion[5] = 30;

        //默认为正脸
        boolean isFront = true;
        QualityAssessmentUtil.getInstance()._ImageQAProcessAfterDet(rnvdata, rwidth, rheight, pQualityResult, pFaceRegion, pQualityScore, true, true, isFront);

        // Slot 0 maps to the lighting results and slot 2 to the distance results, and lighting is
        // checked first. With slot 0 = 2 and slot 2 = 1 the result is QUALITY_DARK, while slot 0 =
        // 0 and slot 2 = 2 gives QUALITY_FAR; QUALITY_OK needs both at 0.
        if (pQualityResult[0] == 0 && pQualityResult[2] == 0) {
            qualityResult = QUALITY_OK;
        } else if (pQualityResult[0] == 1) {
            qualityResult = QUALITY_UNEVEN;
        } else if (pQualityResult[0] == 2) {
            qualityResult = QUALITY_DARK;
        } else if (pQualityResult[0] == 3) {
            qualityResult = QUALITY_BRIGHT;
        } else if (pQualityResult[2] == 1) {
            qualityResult = QUALITY_NEAR;
        } else if (pQualityResult[2] == 2) {
            qualityResult = QUALITY_FAR;
        } else {
            qualityResult = QUALITY_UNKNOW;
        }

        return qualityResult;
    }


    /**
     * 描述: 不用时 进行反初始化，返回错误码
     * @return 反初始化结果 正确会返回0
     */
    public int AEYE_FaceQuality_Destory(){
        // The long status from the library is narrowed to int.
        return (int) QualityAssessmentUtil.getInstance()._DestroyImageQAParams();
    }
}
