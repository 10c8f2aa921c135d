package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.config.ConfigData;
import com.syrirex.android.util.recog.LandmarkUtil;

/**
 * 描述: 人脸内部位置标记
 * <p>
 * AEFaceMark aeFaceMark = AEFaceMark.getInstance();
 * aeFaceMark.AEYE_FaceMark_Init(AEYEOnlineTest.this, null);
 * ...
 * aeFaceMark.AEYE_FaceMark(nv21Data, previewSize.width, previewSize
 * .height, rect, landmarks);
 * ...
 * aeFaceMark.AEYE_FaceMark_Destory();
 */
public class AEFaceMark {
    // 单例模式
    private static AEFaceMark mInstance = null;

    /**
     * Created lazily on first call and shared by all callers.
     */
    public static AEFaceMark getInstance() {
        if (mInstance == null) {
            mInstance = new AEFaceMark();
        }
        return mInstance;
    }


    /**
     * 描述: 获取版本号
     */
    public String AEYE_FaceMark_GetVersion(){
        return LandmarkUtil.getInstance().getVersion();
    }

    /**
     * 描述: 初始化参数
     * @param context 上下文环境
     * @param bundle 未使用
     * @return 初始化结果 正确会返回0，失败返回11001
     */
    public long AEYE_FaceMark_Init(Context context, Bundle bundle){
        String modelPath = ConfigData.copyRawFileToDest(context, "mark_model", "dat"); // 拷贝算法模型
        // The init outcome is kept in inited; AEYE_FaceMark returns 11001 while it is false.
        if(LandmarkUtil.getInstance().DetectionInit(modelPath) == true) {
            inited = true;
            Log.d("AEYE", "AEFaceMark AEYE_FaceMark_Init OK");
            return 0;
        }
        inited = false;
        return 11001;
    }

    /**
     * 描述: 检测人脸框内的mark点
     * @param rnvdata 此帧图像的数据，NV21格式的图像数据
     * @param rwidth NV21格式的图像的宽
     * @param rheight NV21格式的图像的高
     * @param rectArray 人脸框
     * @param faceLandmark 输出的人脸mark点
     * @return 0为成功，未初始化时返回11001
     */
    public int AEYE_FaceMark(byte[] rnvdata,int rwidth,int rheight,Rect rectArray,int[] faceLandmark){
        int delay = 0;
        // Without a successful init there is no native call, and faceLandmark is left unchanged.
        if (!inited){
            delay = 11001;
        } else {
            // Edges go in left, right, top, bottom order, the same order AEFaceAlive uses for
            // pFaceInfo.
            LandmarkUtil.getInstance().DetectLandmarks(rnvdata, rwidth, rheight, rectArray.left,
                rectArray.right, rectArray.top, rectArray.bottom, faceLandmark);
        }
        return delay;
    }

    /**
     * 描述: 不用时 进行反初始化
     *
     * @return 总是返回0
     */
    public int AEYE_FaceMark_Destory() {
        // Cleared before destroying, so later mark calls return 11001 until Init succeeds again.
        inited = false;
        LandmarkUtil.getInstance().DetectionDestroy();
        return 0;
    }

    private boolean inited = false;
}
