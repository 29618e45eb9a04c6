/*
 * Records frames rendered by Unity into a video through a TextureMovieEncoder. startVideoRecord
 * stores the output path, size and callback in fields and starts the encoder. After that, each
 * draw call hands the frame's texture to the encoder, advances it and stamps the frame with
 * System.nanoTime(). stopVideoRecord asks the encoder to stop, and draw stops recording once the
 * encoder reports it is stopping or not enabled. The viewport is saved into mViewPorts before a
 * frame is recorded and put back afterwards, so Unity's own render state is left as it was.
 */
package com.huawei.hereto.unityVideoRecorder.unityrecorder.render;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder.IRecordCallback;
import com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder.TextureMovieEncoder;

import java.io.File;

public class UnityRecorder {
    public static final String TAG = "UnityRecorder";

    public TextureMovieEncoder mTextureMovieEncoder;

    public int[] mViewPorts = new int[4];

    public int mVideoWidth;

    public int mVideoHeight;

    public String mLastVideoFile;

    public IRecordCallback mVideoRecordCallback;

    /**
     * Skips the frame until the encoder has a nonzero texture ID. The encoder's current texture is
     * attached to its framebuffer before setTextureID replaces it with Unity's texture.
     */
    private void recordFrame(int textureID) {
        if (mTextureMovieEncoder == null) {
            return;
        }

        if (mTextureMovieEncoder.getTextureID() == 0) {
            return;
        }
         // 记录上一个ViewPort
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mViewPorts, 0);

        // Attach the encoder texture to its framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTextureMovieEncoder.getFrameBufferID());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTextureMovieEncoder.getTextureID(), 0);

        mTextureMovieEncoder.setTextureID(textureID);

        // Square videos get a viewport enlarged by 1/0.75 and centred: for 720x720 that is 960x960
        // at offset (-120, -120), reaching 120 pixels past each edge. Other sizes use (0, 0,
        // width, height).
        boolean isSquare = mVideoWidth == mVideoHeight;
        int maxWidth = isSquare ? (int) (mVideoWidth / 0.75f) : mVideoWidth;
        int maxHeight = isSquare ? (int) (mVideoHeight / 0.75f) : mVideoHeight;
        GLES20.glViewport((mVideoWidth - maxWidth) / 2, (mVideoHeight - maxHeight) / 2, maxWidth, maxHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // 恢复上一个viewport
        GLES20.glViewport(mViewPorts[0], mViewPorts[1], mViewPorts[2], mViewPorts[3]);
    }

    public void draw(int textureID) {
        if (mTextureMovieEncoder != null
            && mTextureMovieEncoder.enableRecord()
            && !mTextureMovieEncoder.isStopping()) {
            recordFrame(textureID);
            mTextureMovieEncoder.nextFrame();
            mTextureMovieEncoder.frameAvailable(System.nanoTime());
            if (mVideoRecordCallback != null) {
                mVideoRecordCallback.onRecorderProcess(1);
            }
        }

        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mViewPorts, 0);
        GLES20.glViewport(mViewPorts[0], mViewPorts[1], mViewPorts[2], mViewPorts[3]);
    }

    /**
     * The empty-path check comes after the encoder is created, so an empty path leaves an idle
     * encoder and sends no start callback. eglGetCurrentContext reads the context current on the
     * calling thread, so this must run on the thread that owns Unity's GL context.
     */
    public void startVideoRecord(String videoFile, int videoWidth, int videoHeight, IRecordCallback callback) {
        mVideoRecordCallback = callback;
        mLastVideoFile = videoFile;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;

        if (mTextureMovieEncoder == null) {
            mTextureMovieEncoder = new TextureMovieEncoder();
        }
        if (TextUtils.isEmpty(mLastVideoFile)) {
            return;
        }
        File inputFile = new File(mLastVideoFile);
        mVideoRecordCallback.onRecorderStart(true);
        String logMessage = "startVideoRecord: " + videoFile;
        mTextureMovieEncoder.startRecording(new TextureMovieEncoder.EncoderConfig(
            inputFile, videoWidth, videoHeight, 2500000, EGL14.eglGetCurrentContext(), getTimeStamp()), mVideoRecordCallback);
    }

    public void stopVideoRecord() {
        if (mTextureMovieEncoder != null) {
            mTextureMovieEncoder.stopRecording();
        }
    }

    public long getTimeStamp() {
        return 5000;
    }

}
