/*
 * Records video from a Unity OpenGL scene by handing the work to UnityRecorder and reporting the
 * finished MP4 path to a listener. setupOpenGL must run on a thread whose EGL context is current.
 * It captures that context and a config, then builds a sharing context on the single render
 * thread. Callers set the listener and output directory with setVideoListener before
 * startVideoRecord, which names a timestamped file and starts the recorder with this object as its
 * callback. The completion and error callbacks both end in videoComplte, which reads the shared
 * filePath.
 */
package com.huawei.hereto.unityVideoRecorder;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES10;
import android.opengl.GLES20;

import com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder.IRecordCallback;
import com.huawei.hereto.unityVideoRecorder.unityrecorder.render.UnityRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoRecorder implements IRecordCallback {

    public static final String TAG = "VideoRecorder";

    /**
     * Captured by setupOpenGL on the caller's thread and read by initOpenGL on the render thread
     * to create a context that shares GL objects such as textures with it.
     */
    public volatile EGLContext mSharedEglContext;
    public volatile EGLConfig mSharedEglConfig;
    public UnityRecorder mUnityRecord;

    /**
     * A single worker thread, so the context made current in initOpenGL stays bound to the thread
     * that runs every later task submitted here.
     */
    public final ExecutorService mRenderThread = Executors.newSingleThreadExecutor();

    public VideoListener videoListener;
    public String path;
    public String filePath;

    private static class InstanceHolder {
        public static VideoRecorder instance = new VideoRecorder();
    }

    public static VideoRecorder getInstance() {
        return VideoRecorder.InstanceHolder.instance;
    }

    public VideoRecorder() {
        mUnityRecord = new UnityRecorder();
    }

    /**
     * 设置EGLConfig，EGLContext（共享当前的OpenGL ES环境）
     */
    public void setupOpenGL() {
        mSharedEglContext = EGL14.eglGetCurrentContext();
        if (mSharedEglContext == EGL14.EGL_NO_CONTEXT) {
            glLogE("eglGetCurrentContext failed");
            return;
        }
        EGLDisplay sharedEglDisplay = EGL14.eglGetCurrentDisplay();
        if (sharedEglDisplay == EGL14.EGL_NO_DISPLAY) {
            glLogE("sharedEglDisplay failed");
            return;
        }
        int cfgCnt[] = new int[1];
        EGLConfig cfgs[] = new EGLConfig[1];
        // Asks for at most one config and keeps the first one the display returns, which is then
        // used for both the new context and its pbuffer.
        if (!EGL14.eglGetConfigs(sharedEglDisplay, cfgs, 0, cfgs.length, cfgCnt, 0)) {
            glLogE("eglGetConfigs failed");
            return;
        }
        mSharedEglConfig = cfgs[0];
        mRenderThread.execute(() -> {
            // create a shared context on the render thread
            initOpenGL();
            int[] textureHandleA = new int[1];
            GLES20.glGenTextures(1, textureHandleA, 0);
            if (textureHandleA[0] == 0) {
                glLogE("glGenTextures failed");
            }
        });
    }

    private void glLogE(String log) {
        new StringBuilder(log).append(", err=").append(GLES10.glGetError()).toString();
    }

    private void initOpenGL() {
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            glLogE("eglGetDisplay failed");
            return;
        }
        int versions[] = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, versions, 0, versions, 1)) {
            glLogE("eglInitialize failed");
            return;
        }
        int[] contextArr = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                EGL14.EGL_NONE
        };
        // Requests an OpenGL ES 3 context on the default display that shares objects with the
        // captured context; any failing step returns early and leaves no new context current on
        // this thread.
        EGLContext currentContext = EGL14.eglCreateContext(eglDisplay, mSharedEglConfig,
                mSharedEglContext, contextArr, 0);
        if (currentContext == EGL14.EGL_NO_CONTEXT) {
            glLogE("eglCreateContext failed");
            return;
        }
        // A context must be bound to a surface to become current, so a small 64 by 64 off-screen
        // pbuffer serves that purpose without drawing anywhere.
        int surfaceAttrs[] = new int[]{
                EGL14.EGL_WIDTH, 64,
                EGL14.EGL_HEIGHT, 64,
                EGL14.EGL_NONE
        };
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, mSharedEglConfig, surfaceAttrs, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            glLogE("eglCreatePbufferSurface failed");
            return;
        }
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, currentContext)) {
            glLogE("eglMakeCurrent failed");
            return;
        }
        GLES20.glFlush();
    }

    public void draw(int index) {
        mUnityRecord.draw(index);
    }

    public void startVideoRecord(int width, int height) {
        // Replaces any earlier recorder, so each recording gets a fresh UnityRecorder; path must
        // already be set, since new File(null) throws NullPointerException.
        mUnityRecord = new UnityRecorder();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        File videoFile = new File(path);
        // If the directory neither exists nor can be created, nothing starts and no listener
        // callback fires; otherwise the file inside it is named in the form
        // video_yyyyMMdd_HHmmss.mp4.
        if (videoFile.exists() ||
                videoFile.mkdirs()) {
            filePath = videoFile + File.separator
                    + "video_"
                    + sdf.format(new Date())
                    + ".mp4";
            mUnityRecord.startVideoRecord(filePath, width, height, this);
        }
    }

    public void stopVideoRecord() {
        mUnityRecord.stopVideoRecord();
    }

    public void setVideoListener(VideoListener videoListener, String path) {
        this.videoListener = videoListener;
        this.path = path;
    }

    @Override
    public void onRecorderStart(boolean b) {

    }

    /**
     * Forwards the success flag together with the filePath set by the last start; the bitmap list
     * is not used.
     */
    @Override
    public void onRecorderComplete(boolean b, List<Bitmap> list) {
        String message = "onRecorderComplete: " + b;
        if (null != videoListener) {
            videoListener.videoComplte(b, filePath);
        }
    }

    /**
     * Every error code is reported to the listener as a failed recording with a null path.
     */
    @Override
    public void onRecorderError(int i) {
        String message = "onRecorderError: " + i;
        if (null != videoListener) {
            videoListener.videoComplte(false, null);
        }
    }

    @Override
    public void onRecorderProcess(int i) {
        String message = "onRecorderProcess: " + i;
    }

    public interface VideoListener {
        /**
         * 视频生成时回调
         *
         * @param isRecorder 录制标志
         * @param path       文件路径
         */
        void videoComplte(boolean isRecorder, String path);
    }
}
