/*
 * Runs one round of face liveness checking frame by frame. AEYE_Alive_InitVIS copies two model
 * files and loads them into AliveDetect. A setAliveParamVIS overload then resets the round and
 * asks the listener for the first pose, and AEYE_Alive_DetectVIS is called for each frame until
 * the round ends. Round state lives in single-element arrays that are handed to
 * AliveDetect.DetectAliveStatus and read back; progress and the final result go out through
 * AEFaceAliveListener callbacks, while the return value is an error code, RETURN_NEXT or the
 * detector delay.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.config.ConfigData;
import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.face.AliveDetect;

/**
 * 描述: 人脸活体检测
 * <p>
 * AEFaceAlive aEFaceAlive = AEFaceAlive.getInstance();
 * aEFaceAlive.AEYE_Alive_InitVIS(AEYEOnlineTest.this, null);
 * aEFaceAlive.AEYE_Alive_setAliveListenerVIS(AEYEOnlineTest.this);
 * aEFaceAlive.AEYE_Alive_setAliveParamVIS(3);
 * ...
 * aEFaceAlive.AEYE_Alive_DetectVIS(nv21Data, previewSize.width, previewSize.height, faceRect, landmarks,tag);
 * ...
 * aEFaceAlive.AEYE_Alive_DestoryVIS();
 */
public class AEFaceAlive {

    // 错误
    public static final int ERROR_PARAM = -31; // 参数错误
    /**
     * Returned by AEYE_Alive_DetectVIS once mEnd is set, until a setAliveParamVIS overload starts
     * a new round.
     */
    public static final int ERROR_END = -32; // 本轮活体已结束

    // 用于返回的指令
    public static final int RETURN_NEXT = 10;

    // 单例模式
    private static AEFaceAlive mInstance = null;

    /**
     * Lazily creates one shared instance on the first call; later calls return that same object,
     * so all round state below is shared by every caller.
     */
    public static AEFaceAlive getInstance() {
        if (mInstance == null) {
            mInstance = new AEFaceAlive();
        }
        return mInstance;
    }

    /**
     * 描述: 初始化参数
     *
     * @param context 上下文环境
     * @param bundle APP启动是可以配置的一些初始化参数，字典
     * @return 初始化结果 正确会返回0
     */
    public long AEYE_Alive_InitVIS(Context context, Bundle bundle) {

        String modelPath = ConfigData.copyRawFileToDest(context, "facepose_model", "dat"); // 拷贝姿态算法模型
        String aliveModelPath = ConfigData.copyRawFileToDest(context, "blinkmouth_model", "dat"); // 拷贝眨嘴算法模型

        long openLog = AliveDetect.getInstance().InitAliveModel(modelPath, aliveModelPath); // 初始化
        Log.d("AEYE", "AEFaceAlive AEYE_Alive_InitVIS " + openLog);

        mCurPose = 0;
        isFirst = true;// 开启新一轮的算法

        if (bundle != null) {
            // 获取config参数
            if (bundle.containsKey("threshold")) {
                double[] threshold = bundle.getDoubleArray("threshold");
                // A custom threshold array is kept only with exactly THRESHOLD_NUM (8) entries,
                // and any other length leaves poseThreshold as it was. Every setAliveParamVIS
                // overload sets poseThreshold to null, so a value stored here is cleared when one
                // of them runs afterwards.
                if (threshold.length == THRESHOLD_NUM) {
                    poseThreshold = threshold;
                }
            }
        }

        return openLog;
    }

    /**
     * 描述: 获取版本号
     */
    public String AEYE_Alive_GetVersionVIS() {
        return AliveDetect.getInstance().getVersion();
    }

    /**
     * 描述: 活体的参数配置，开始新一轮活体
     *
     * @param detectTimes 活体的调用次数
     */
    public void AEYE_Alive_setAliveParamVIS(int detectTimes) {
        pIsFirst[0] = TRUE;
        isFirst = true;
        mEnd = false;
        poseThreshold = null;
        // 活体开始
        if (mListener != null) {
            // POSE_FACE_LEFT - 1 is 0, passed as the current pose to request the first pose of the
            // round. The returned pose goes into mCurPose and pQulityMSG for the detector; without
            // a listener mCurPose keeps its old value.
            mCurPose = mListener.onAlivePose(POSE_FACE_LEFT - 1, true);
            pQulityMSG[0] = mCurPose;
        }
        pDetectTimes[0] = detectTimes;
    }

    /**
     * 描述: 活体的参数配置，开始新一轮活体
     *
     * @param detectTimes 活体的调用次数
     * @param messageInfo 姿态阈值等级，取值1~3
     */
    public void AEYE_Alive_setAliveParamVIS(int detectTimes, int messageInfo) {
        pIsFirst[0] = TRUE;
        isFirst = true;
        mEnd = false;
        poseThreshold = null;
        // 活体开始
        if (mListener != null) {
            mCurPose = mListener.onAlivePose(POSE_FACE_LEFT - 1, true);
            pQulityMSG[0] = mCurPose;
        }
        pDetectTimes[0] = detectTimes; // 一次活体的调用次数；

        // Only levels 1 to 3 (the row count of poseThresholdLevel) are taken, and other values
        // keep the previous level, which starts at 1. AEYE_Alive_DetectVIS later uses row
        // messageInfo - 1, so level 2 selects the second row.
        if (messageInfo >= 1 && messageInfo <= poseThresholdLevel.length) {
            pMSGInfo[0] = messageInfo; // 姿态阈值等级
        }
    }

    /**
     * 描述: 活体的参数配置，开始新一轮活体
     *
     * @param detectTimes 未使用
     * @param bundle 活体的姿态配置值配置
     */
    public void AEYE_Alive_setAliveParamVIS(int detectTimes, Bundle bundle) {
        pIsFirst[0] = TRUE;
        isFirst = true;
        mEnd = false;
        poseThreshold = null;
        // 活体开始
        if (mListener != null) {
            mCurPose = mListener.onAlivePose(POSE_FACE_LEFT - 1, true);
            pQulityMSG[0] = mCurPose;
        }
        // This overload does not store detectTimes, so pDetectTimes keeps its earlier value
        // (initially 1). A bundle threshold of exactly THRESHOLD_NUM entries replaces the level
        // row that AEYE_Alive_DetectVIS would otherwise pick.
        if (bundle != null) {
            // 获取config参数
            if (bundle.containsKey("threshold")) {
                double[] threshold = bundle.getDoubleArray("threshold");
                if (threshold.length == THRESHOLD_NUM) {
                    poseThreshold = threshold;
                }
            }
        }
    }

    /**
     * 描述: 收到活体信号的监听器
     *
     * @param listener 监听器
     */
    public void AEYE_Alive_setAliveListenerVIS(AEFaceAliveListener listener) {
        mListener = listener;
    }

    /**
     * 描述: 活体检测执行的接口 外层循环调用
     *
     * @param  rnvdata nv21的byte数组
     * @param  rwidth nv21的宽
     * @param  rheight nv21的高
     * @param rect 绑定到人脸框
     * @param  faceLandmark 人脸mark点，至少36个值
     * @param  tag 用于绑定listener对应的那个人，针对多人脸情况需要绑定唯一的
     * @return 一次delay给的值
     */
    public long AEYE_Alive_DetectVIS(byte[] rnvdata, int rwidth, int rheight,
        Rect rect, int[] faceLandmark, Object tag) {

        if (mEnd) {
            return ERROR_END;
        }

        // Fewer than 36 landmark values end the round at once with ERROR_PARAM, which is also
        // reported to the listener.
        if (faceLandmark.length < 36) {
            if (mListener != null) {
                mListener.onAliveFinish(ERROR_PARAM, tag);
            }
            mEnd = true;
            return ERROR_PARAM;
        }
        // pFaceInfo holds left, right, top and bottom, then the first 36 landmark values from
        // offset 4, 40 ints in all. getFaceDet tells the detector whether this frame refilled it;
        // with a null rect the previous contents stay.
        if (rect != null) {
            pFaceInfo[0] = rect.left;
            pFaceInfo[1] = rect.right;
            pFaceInfo[2] = rect.top;
            pFaceInfo[3] = rect.bottom;
            System.arraycopy(faceLandmark, 0, pFaceInfo, 4, 36);
            getFaceDet = 1;
        } else {
            getFaceDet = 0;
        }

        // Preset to -1 so that a frame the detector leaves unchanged is handled as still in
        // progress.
        pAliveStatus[0] = -1;           // 检测结果status

        // 开始识别，判断方向，识别结果
        if (isFirst) {
            // The first frame after a reset runs no detection: it only fixes the thresholds, from
            // the bundle if one was set or else from the selected level row, and asks for the next
            // frame.
            isFirst = false;
            if (poseThreshold == null) {
                poseThreshold = poseThresholdLevel[pMSGInfo[0] - 1];
            }
            return RETURN_NEXT;
        } else {
            long delay = AliveDetect.getInstance().DetectAliveStatus(pIsFirst, getFaceDet, pQulityMSG, pAliveStatus, poseValue, rnvdata, rwidth, rheight, pFaceInfo, pDetectTimes, pMSGInfo, poseThreshold);
            if (pAliveStatus[0] == -1) {
                // When status stays -1 and pIsFirst is 1 after the call, the listener picks the
                // next pose from the current one and RETURN_NEXT is returned. Without a listener,
                // control falls through to return the detector delay.
                if (pIsFirst[0] == 1) {
                    if (mListener != null) {
                        mCurPose = mListener.onAlivePose(mCurPose, true);
                        pQulityMSG[0] = mCurPose;
                        return RETURN_NEXT;
                    }
                } else {
                    if (mListener != null) {
                        mListener.onAliveFrame(mCurPose, poseValue[0], tag);
                    }
                }
            } else if (pAliveStatus[0] == 0) {
                // Status 0 ends the round with a last frame report and onAliveFinish(0), and
                // status 1 ends it with onAliveFinish(1) only. Any other status leaves the round
                // open.
                if (mListener != null) {
                    mListener.onAliveFrame(mCurPose, poseValue[0], tag);
                    mListener.onAliveFinish(0, tag);
                }
                mEnd = true;
            } else if (pAliveStatus[0] == 1) {
                if (mListener != null) {
                    mListener.onAliveFinish(1, tag);
                }
                mEnd = true;
            }
            return delay;
        }
    }

    /**
     * 描述: 不用时 进行反初始化
     *
     * @return 总是返回0
     */
    public int AEYE_Alive_DestoryVIS() {
        // 销毁资源
        AliveDetect.getInstance().UnInitAliveModel();
        return 0;
    }

    // 成员部分

    private AEFaceInfo mInfo;

    // 监听器
    private AEFaceAliveListener mListener = null;
    private AEFaceAliveOnlineListener mOnlineListener = null;
    private int mOnlineTotal = 0, mOnlineOut = 0;

    private int mCurPose = -1;

    private static final int TRUE = 1, FALSE = 0;

    /**
     * These arrays are passed to DetectAliveStatus; pAliveStatus, pIsFirst and poseValue are read
     * back after the call, so they carry values out of it.
     */
    private int[] pQulityMSG = new int[]{TRUE};           // 当前姿势
    private int[] pAliveStatus = new int[]{TRUE};         // 检测结果status
    private int[] pIsFirst = new int[]{TRUE};             // 是否为第一次调用活体识别接口
    private int[] pDetectTimes = new int[]{TRUE};         // 活体识别调用次数
    private int[] pMSGInfo = new int[]{TRUE};             // 姿态阈值等级
    private int[] pFaceInfo = new int[4 + 9 * 4];  // 人脸框及36个mark点值
    private double[] poseValue = new double[]{TRUE};      // 姿势值
    private int getFaceDet;                        // 是否进行了人脸检测工作，1为是

    private double[] poseThreshold = null;
    /**
     * Three preset levels of THRESHOLD_NUM (8) entries each, selected by pMSGInfo[0] - 1.
     */
    private final double[][] poseThresholdLevel = new double[][]{
        {-0.122, -0.122, 0.1545, 0.2, 1.2, -0.25, -2.6, 0.55},
        {-0.174, -0.174, 0.1745, 0.25, 1.3, -0.55, -2.7, 0.75},
        {-0.1919, -0.1919, 0.1919, 0.3, 1.4, -0.75, -2.8, 0.95}
    };

    public static final int POSE_FACE_LEFT = 1,
        POSE_FACE_RIGHT = 2,
        POSE_FACE_UP = 3,
        POSE_FACE_DOWN = 4,
        POSE_MOUTH_OPEN = 5,     // 请张张嘴
        POSE_EYE_BLINK = 6,      // 请眨眨眼
        POSE_FACE_SHAKE = 2;     // 请摇摇头

    private boolean mEnd = false;
    private boolean isFirst = true;

    public static final int THRESHOLD_DOWNPRE = 0,
        THRESHOLD_DOWNMAXMIN = 1,
        THRESHOLD_UP = 2,
        THRESHOLD_LEFTRIGHT = 3,
        THRESHOLD_MOUTHCLOSE = 4,
        THRESHOLD_MOUTHOPEN = 5,
        THRESHOLD_EYECLOSE = 6,
        THRESHOLD_EYEOPEN = 7,
        THRESHOLD_NUM = 8;
}
