/*
 * Runs a face capture and liveness session from the main thread. The constructor starts a
 * DecodeThread and registers this handler as the liveness listener, and handleMessage reacts to
 * codes posted back by decoding and by onAliveFinish. The state field gates autofocus re-requests
 * and restartPreviewAndDecode, which is why resetData sets SUCCESS before a restart opens a new
 * PREVIEW round. During liveness, onAlivePose picks the next motion from a shuffled array,
 * onAliveFrame keeps the best face frame in mBuffer, and onAliveFinish posts either that frame as
 * message 6 or failure code 13.
 */
package com.syrirex.face.camera;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.face.AEFacePack;
import com.syrirex.face.uitls.PictureManagerUtils;
import com.syrirex.face.view.RecognizeActivity;
import com.syrirex.sdk.AEFaceAlive;
import com.syrirex.sdk.AEFaceAliveListener;
import com.syrirex.sdk.AEFaceDetect;

import java.util.ArrayList;
import java.util.Random;

public final class CaptureActivityHandler extends Handler implements AEFaceAliveListener {


    /**
     * Starting value for compare; onAliveFinish reads a compare still equal to it as meaning no
     * usable frame was kept.
     */
    private final double POSVALUE_DEFAULT = 10;

    private RecognizeActivity activity;
    private final DecodeThread decodeThread;
    private State state;
    public int succeedNum = 0; // 成功计数
    public int succeedAN = 0;
    public static final int MSG_CAPTURE_SIDE = 200;
    private int poseIndex = 0; // 动作下标
    private int[] poseArray = null;
    private AEFaceInfo mBuffer;
    /**
     * Lowest frame value seen so far in onAliveFrame; only lower values replace mBuffer, so
     * resetData puts it back to the default before each session.
     */
    private double compare = POSVALUE_DEFAULT;
    private int mCurPos = 0; // 当前动作

    /**
     * Set by message 18 and by resetData, and cleared by startOneSide, so a new side can only be
     * scheduled after the previous one reports done.
     */
    private boolean mSideSucc = true; // 当前单面是否拍摄成功
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(RecognizeActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        mBuffer = new AEFaceInfo();
        AEFaceAlive.getInstance().AEYE_Alive_setAliveListenerVIS(this);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2: // 自动对焦
                if (state == State.PREVIEW) {
                    // Autofocus is re-requested only while previewing, so the focus cycle stops
                    // once a result sets SUCCESS or quit sets DONE.
                    CameraManager.get().requestAutoFocus(this, 2);
                }
                break;
            case 18: // 单面完成
                // There is no break here, so after the side is marked done, handling continues
                // into the success case below.
                mSideSucc = true;
            case 6: // 识别成功
                state = State.SUCCESS;
                AEFaceInfo mAEFaceInfo = (AEFaceInfo) message.obj;

                // Results beyond the configured picture count are not stored, but succeedNum still
                // increments; with 3 pictures, the fourth result has index 3 and is skipped.
                if (succeedNum < AEFacePack.getInstance().getPictureNumber()) {
                    PictureManagerUtils.getPictureManager().addOnePictureInfo(mAEFaceInfo,
                            succeedNum);
                }
                succeedNum++;
                //到达正面
                if ((getCurSide() == 4) && AEFacePack.getInstance().isModelAllSide() && AEFacePack.getInstance().isAliveOff()) {
                } else {
                    // Finishing needs both a live result and enough counted results; the empty
                    // branch above means side 4 in all-side mode with liveness off never finishes
                    // from here.
                    if (mAEFaceInfo.isAlive) { //活体成功
                        if (succeedNum >= AEFacePack.getInstance().getPictureNumber()) {
                            activity.finishActivityBySuccessful();
                        }
                    }
                }
                break;
            case 7: // 识别失败，继续请求预览帧
                state = State.PREVIEW;
                // Asks for one more preview frame, delivered to the decode thread with code 0, so
                // the decode loop continues after a miss.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 0);
                break;

            case 16: // 显示人脸框
                Rect faceRect = (Rect) message.obj;
                int width = message.arg1;
                int height = message.arg2;
                activity.showFaceRect(faceRect, width, height, true);
                break;

            case 13: // 失败
                activity.finishActivityByFail();
                break;
        }
    }



    public void resetData() {
        // Both queues are cleared first so that stale results or a pending delayed side start
        // cannot arrive after the reset.
        removeCallbacksAndMessages(null);
        decodeThread.getHandler().removeCallbacksAndMessages(null);
        activity.resetData();
        // SUCCESS rather than PREVIEW is what lets the next restartPreviewAndDecode call proceed.
        state = State.SUCCESS;
        succeedNum = 0;
        mSideSucc = true;
        compare = POSVALUE_DEFAULT;
        poseIndex = 0;
        poseArray = null;
        PictureManagerUtils.getPictureManager().resetPictureManager();
        decodeThread.getHandler().sendEmptyMessage(100);
    }

    public void startPreview() {
        resetData();
        CameraManager.get().startPreview();
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // Code 1 goes to the decode thread before end(); removing 6 and 7 afterwards drops results
        // already queued here, which would otherwise reach the nulled activity.
        Message quit = Message.obtain(decodeThread.getHandler(), 1);
        quit.sendToTarget();
        decodeThread.end();
        // Be absolutely sure we don't send any queued up messages
        removeMessages(6);
        removeMessages(7);
        activity = null;
        mBuffer = null;
        AEFaceAlive.getInstance().AEYE_Alive_setAliveListenerVIS(null);
    }

    public void restartPreviewAndDecode() {
        // Calls made while already previewing or after quit do nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 0);
            CameraManager.get().requestAutoFocus(this, 2);
            activity.setDecodeStatus(true);

            // With liveness on, a fresh motion order is drawn on each restart; with it off in
            // all-side mode, only the side index is rewound.
            if (!AEFacePack.getInstance().isAliveOff()) {
                poseArray = generateRandomArray(AEFacePack.getInstance()
                        .getAliveMotions());
            } else {
                if (AEFacePack.getInstance().isModelAllSide()) {
                    poseIndex = 0;
                }
            }
        }
    }

    /**
     * 开始单面拍摄，延时后正式启动拍摄
     */
    public boolean startOneSide() {
        boolean res = false;
        if (mSideSucc) {
            // Code 17 reaches the decode thread after 800 ms; the method returns false while a
            // side is still in progress.
            decodeThread.getHandler().sendEmptyMessageDelayed(17, 800L);
            mSideSucc = false;
            res = true;
        }
        return res;

    }

    public int getCurSide() {
        return poseIndex;
    }

    public int getNextSide() {
        // Advances the same index that onAlivePose uses to read poseArray, so sides and motions
        // share one counter.
        poseIndex++;
        return poseIndex;
    }

    public void cancelDecodeTask() {
        if (decodeThread != null) {
            Handler handler = decodeThread.getHandler();
            if (handler != null) {
                activity.setDecodeStatus(false);
                handler.removeCallbacksAndMessages(null); // 清除所有等待执行的消息
            }
        }
        removeCallbacksAndMessages(null);
    }

    private int[] generateRandomArray(int total) {
        int[] resArray = new int[total];
        // Builds total motion codes drawn from 3 to 6; a first motion of 1 becomes 2, which lies
        // outside that range and so is neither removed from rest nor placed first.
        int firstMotion = AEFacePack.getInstance().getAliveFirstMotion();

        if (firstMotion == 1) {
            firstMotion = 2;
        }

        ArrayList<Integer> rest = new ArrayList<Integer>();
        for (int i = 3; i <= 6; i++) {
            if (firstMotion != i) // 过滤掉动作
            {
                rest.add(i);
            }
        }
        Random ran = new Random();

        int restCount = 0;
        // 首个动作在3到6之间时固定放在第一位
        if ((firstMotion >= 3) && (firstMotion <= 6)) {
            resArray[0] = firstMotion;
            restCount = 1;
        }

        int rand = 0;
        for (int i = restCount; i < total; i++) {
            // Picks without replacement. With total 5 and first motion 3: index 0 is 3 and rest is
            // 4, 5, 6; after picks at i=1 and i=2 one value is left, and since 5-2 > 2 the other
            // three codes are added back, so rest holds four entries for the last two picks.
            rand = ran.nextInt(rest.size());
            resArray[i] = rest.get(rand);
            rest.remove(rand);
            // 只剩1个且仍需多个动作时，重新补充
            if ((rest.size() == 1) && ((total - i) > 2)) {
                for (int j = 3; j <= 6; j++) {
                    if (rest.get(0) != j) {
                        rest.add(j);
                    }
                }
            }
        }
        return resArray;
    }

    public int getCurPos() {
        return mCurPos;
    }

    /**
     * 弹出动画， 开启语音
     *
     * @param start 是否播放语音
     */
    public void flashDisplay(final boolean start) {
        // Only codes 1 to 6 trigger the animation; runOnUiThread makes setMovie run on the UI
        // thread whichever thread calls this.
        if ((mCurPos >= 1) && (mCurPos <= 6)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setMovie(mCurPos, start);
                }
            });
        }
    }

    private static final String TAG = "ZDX";

    @Override
    public int onAlivePose(int nPos, boolean bSucc) {
        if (bSucc) {
            // Builds the motion order lazily if restartPreviewAndDecode has not, then replaces the
            // engine's nPos with the next planned motion and restarts the activity timer with the
            // per-motion time; on failure nPos is returned unchanged.
            if (poseArray == null) {
                poseArray = generateRandomArray(AEFacePack.getInstance()
                        .getAliveMotions());
            }
            // 获取下一个随机数
            nPos = poseArray[poseIndex];
            poseIndex++;
            mCurPos = nPos;
            flashDisplay(true);
            activity.restartTimer(AEFacePack.getInstance().getMotionTime());
        }
        Log.d(TAG, "onAlivePose POSE : " + nPos + "  SUCCESS : " + bSucc);
        return nPos;
    }

    @Override
    public void onAliveFrame(int nPos, double dVal, Object obj) {
        Log.d(TAG, "pose : " + nPos + "  value : " + dVal);
        AEFaceInfo info = (AEFaceInfo) obj;
        // A frame is kept only if its value beats the best so far and a face is found in its gray
        // image; the image array reference is shared into mBuffer, not copied.
        if ((dVal < compare)
                && (AEFaceDetect.getInstance().AEYE_FaceDetect(info.grayByteA,
                info.width, info.height) != null)) {
            compare = dVal;
            mBuffer.imgByteA = info.imgByteA;
            mBuffer.imgRect = info.imgRect;
            mBuffer.imgWidth = info.imgWidth;
            mBuffer.imgHeight = info.imgHeight;
            mBuffer.direction = info.direction;
        }
    }

    @Override
    public int onAliveFinish(int lastAction, Object object) {
        Log.d(TAG, "onAliveFinish reason : " + lastAction);
        // Failure, or no kept frame, posts 13 to the activity's handler; success crops the kept
        // frame and posts it as message 6, so the stored picture is the best frame rather than the
        // last one. Any other lastAction does nothing.
        if ((lastAction == 1) || (compare == POSVALUE_DEFAULT)) // 失败或没有有效图像
        {
            activity.showHint("aeye_alive_fail", -1);
            activity.getHandler().sendEmptyMessage(13);
        } else if (lastAction == 0) // 成功
        {
            AEFaceInfo info = (AEFaceInfo) object;
            info.isAlive = true;
            mBuffer.cutFaceImage();
            // 将活体检测到的最小距离的图片作为参考值
            mBuffer.isAlive = true;
            Message.obtain(activity.getHandler(), 6, mBuffer)
                    .sendToTarget();
        }
        return 0;
    }
}
