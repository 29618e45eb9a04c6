package com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Recorder events. VideoRecorder forwards completion and errors to its listener and ignores start
 * and progress.
 */
public interface IRecordCallback {
    /**
     * 开始录制回调
     *
     * @param isSucceed true:成功, false:失败
     */
    void onRecorderStart(boolean isSucceed);

    /**
     * 进度回调
     *
     * @param progress 进度
     */
    void onRecorderProcess(int progress);

    /**
     * 结束录制回调
     *
     * @param isSuccessA 是否成功
     * @param listB      位图列表
     */
    void onRecorderComplete(boolean isSuccessA, List<Bitmap> listB);

    /**
     * 发生错误回调
     *
     * @param code 错误码
     */
    void onRecorderError(int code);
}
