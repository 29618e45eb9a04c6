package com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collections;

/**
 * Records the engine's frames to an mp4 file: H.264 video drawn from a GL texture, with AAC sound
 * from the microphone (when it can be had).
 *
 * The render thread (whose GL context the engine draws with) calls startRecording, then per frame
 * setTextureID, nextFrame and frameAvailable, and at last stopRecording. The encoding runs on a
 * thread of its own, on an EGL context shared with the render thread's, so it can draw the
 * engine's texture into the video encoder's input surface. The result goes to the IRecordCallback
 * from that thread: onRecorderComplete once the file is finished, onRecorderError when recording
 * could not start or broke off.
 */
public class TextureMovieEncoder {
    public static final String TAG = "TextureMovieEncoder";

    /** The encoder, the file or the GL context could not be set up, or a recording still runs. */
    public static final int ERROR_START = 1;
    /** Encoding failed while recording. */
    public static final int ERROR_ENCODE = 2;

    public static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final int FRAME_RATE = 30;
    public static final int I_FRAME_INTERVAL = 1;
    public static final int TIMEOUT_USEC = 10000;
    /** Dequeue timeouts to wait for the end of the stream, 1 s in all. */
    public static final int END_OF_STREAM_TRIES = 100;
    /** One read of 16-bit samples: AudioEncoderCore.SIZE_1024 frames. */
    public static final int AUDIO_READ_BYTES = AudioEncoderCore.SIZE_1024 * 2 * 2;

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D sTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /** The whole picture: x, y, s, t per corner, drawn as a triangle strip. */
    private static final float[] QUAD = {
        -1f, -1f, 0f, 0f,
        1f, -1f, 1f, 0f,
        -1f, 1f, 0f, 1f,
        1f, 1f, 1f, 1f,
    };

    /**
     * Recording parameters: the file, the video size and bit rate, the render thread's EGL context
     * to share, and the time stamp (ns) the file's timeline starts at.
     */
    public static class EncoderConfig {
        public final File mOutputFile;
        public final int mWidth;
        public final int mHeight;
        public final int mBitRate;
        public final EGLContext mEglContext;
        public final long mTimeStamp;

        public EncoderConfig(File outputFile, int width, int height, int bitRate, EGLContext sharedEglContext,
                long timeStamp) {
            mOutputFile = outputFile;
            mWidth = width;
            mHeight = height;
            mBitRate = bitRate;
            mEglContext = sharedEglContext;
            mTimeStamp = timeStamp;
        }
    }

    private final Object mLock = new Object();

    // Used on the render thread.
    private int mFrameBufferId;
    private int mOwnTextureId;
    /** The texture drawn into the video; read on the encoding thread. */
    private volatile int mTextureId;

    private volatile boolean mReady;
    private volatile boolean mStopping;
    private volatile boolean mFramePending;
    private HandlerThread mThread;
    private Handler mHandler;
    private IRecordCallback mCallback;

    // Used on the encoding thread.
    private EncoderConfig mConfig;
    private long mStartNanos;
    private MediaCodec mVideoEncoder;
    private MediaCodec.BufferInfo mBufferInfo;
    private Surface mInputSurface;
    private MediaMuxerWrapper mMuxer;
    private int mTrackIndex = -1;
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    private int mProgram;
    private FloatBuffer mQuad;
    private AudioRecord mAudioRecord;
    private Thread mAudioThread;
    private volatile boolean mAudioRunning;
    /** The file waits for a sound track whose thread has not taken it over yet. */
    private boolean mAudioPending;

    /**
     * The texture the next frames are drawn from; 0 while no recording has been started.
     */
    public int getTextureID() {
        return mTextureId;
    }

    public void setTextureID(int textureID) {
        mTextureId = textureID;
    }

    /**
     * Framebuffer of the recording on the render thread's context, its colour texture first being
     * the recording's own.
     */
    public int getFrameBufferID() {
        return mFrameBufferId;
    }

    /** True once the encoder is ready for frames, until the recording ends. */
    public boolean enableRecord() {
        return mReady;
    }

    public boolean isStopping() {
        return mStopping;
    }

    /**
     * Ends the render thread's frame: its drawing is finished before the encoding thread reads the
     * texture from the shared context.
     */
    public void nextFrame() {
        GLES20.glFinish();
    }

    /**
     * Queues the current texture for encoding with the given time stamp (ns, System.nanoTime). A
     * frame that arrives while the previous one is still being encoded is dropped.
     */
    public void frameAvailable(long timestampNanos) {
        synchronized (mLock) {
            if (mHandler == null || mFramePending) {
                return;
            }
            mFramePending = true;
            mHandler.post(() -> drawFrame(timestampNanos));
        }
    }

    /**
     * Starts a recording; call on the render thread.
     */
    public void startRecording(EncoderConfig config, IRecordCallback callback) {
        synchronized (mLock) {
            if (mThread != null) {
                callback.onRecorderError(ERROR_START);
                return;
            }
            mCallback = callback;
            mStopping = false;
            mFramePending = false;
            deleteRenderTargets();
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            mFrameBufferId = ids[0];
            GLES20.glGenTextures(1, ids, 0);
            mOwnTextureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mOwnTextureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, config.mWidth, config.mHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            mTextureId = mOwnTextureId;

            mThread = new HandlerThread(TAG);
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
            mHandler.post(() -> prepare(config));
        }
    }

    /**
     * Ends the recording; the file is finished on the encoding thread. Call on the render thread.
     */
    public void stopRecording() {
        synchronized (mLock) {
            deleteRenderTargets();
            if (mHandler == null || mStopping) {
                return;
            }
            mStopping = true;
            mHandler.post(() -> finish(null));
        }
    }

    private void deleteRenderTargets() {
        if (mFrameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBufferId}, 0);
            mFrameBufferId = 0;
        }
        if (mOwnTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mOwnTextureId}, 0);
            mOwnTextureId = 0;
        }
        mTextureId = 0;
    }

    private void prepare(EncoderConfig config) {
        mConfig = config;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, config.mWidth, config.mHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.mBitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            mBufferInfo = new MediaCodec.BufferInfo();
            mVideoEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mInputSurface = mVideoEncoder.createInputSurface();
            mVideoEncoder.start();

            mAudioRecord = openMicrophone();
            mMuxer = new MediaMuxerWrapper(config.mOutputFile.getPath(), mAudioRecord == null ? 1 : 2);
            mAudioPending = mAudioRecord != null;
            setUpEgl(config.mEglContext);
            mStartNanos = System.nanoTime();
            if (mAudioRecord != null) {
                startAudio(new AudioEncoderCore(mMuxer));
            }
            mReady = true;
        } catch (IOException | RuntimeException e) {
            finish(e);
        }
    }

    /** The microphone for the sound track, or null when it can't be had (no permission, busy). */
    private AudioRecord openMicrophone() {
        try {
            int minSize = AudioRecord.getMinBufferSize(AudioEncoderCore.SAMPLE_RATE, AudioEncoderCore.AUDIO_CHANNEL,
                    AudioEncoderCore.AUDIO_FORMAT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioEncoderCore.SAMPLE_RATE,
                    AudioEncoderCore.AUDIO_CHANNEL, AudioEncoderCore.AUDIO_FORMAT,
                    Math.max(minSize, AUDIO_READ_BYTES * 4));
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                return record;
            }
            record.release();
        } catch (RuntimeException e) {
            e.getMessage();
        }
        return null;
    }

    private void startAudio(AudioEncoderCore audioEncoder) {
        mAudioRunning = true;
        try {
            mAudioRecord.startRecording();
        } catch (RuntimeException e) {
            // its share of the file ends with it
            audioEncoder.release();
            mAudioPending = false;
            throw e;
        }
        mAudioThread = new Thread(() -> recordAudio(audioEncoder), TAG + "-audio");
        mAudioPending = false;
        mAudioThread.start();
    }

    /** Runs on the sound thread until the recording ends, then ends the sound track. */
    private void recordAudio(AudioEncoderCore audioEncoder) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(AUDIO_READ_BYTES);
        try {
            while (mAudioRunning) {
                buffer.clear();
                int read = mAudioRecord.read(buffer, AUDIO_READ_BYTES);
                if (read <= 0) {
                    continue;
                }
                buffer.limit(read);
                // the samples just read began one read's duration ago
                long durationNanos = read / 4 * 1000000000L / AudioEncoderCore.SAMPLE_RATE;
                audioEncoder.encode(buffer, read, presentationNanos(System.nanoTime() - durationNanos) / 1000);
                audioEncoder.drainEncoder();
            }
            audioEncoder.encode(null, 0, presentationNanos(System.nanoTime()) / 1000);
            audioEncoder.drainEncoder();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            mAudioRecord.stop();
            mAudioRecord.release();
            audioEncoder.release();
        }
    }

    /** The file's time for a System.nanoTime value. */
    private long presentationNanos(long nanoTime) {
        return mConfig.mTimeStamp + Math.max(0, nanoTime - mStartNanos);
    }

    private void setUpEgl(EGLContext sharedContext) {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("no EGL display");
        }
        int[] configAttribs = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(mEglDisplay, configAttribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("no recordable EGL config");
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], sharedContext, contextAttribs, 0);
        if (mEglContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalStateException("eglCreateContext failed: " + EGL14.eglGetError());
        }
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, configs[0], mInputSurface,
                new int[]{EGL14.EGL_NONE}, 0);
        if (mEglSurface == EGL14.EGL_NO_SURFACE
                || !EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new IllegalStateException("EGL surface failed: " + EGL14.eglGetError());
        }
        mProgram = createProgram();
        mQuad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mQuad.put(QUAD).position(0);
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("program: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /** Encoding thread: draws the texture into the encoder's surface as the next video frame. */
    private void drawFrame(long timestampNanos) {
        mFramePending = false;
        if (!mReady) {
            return;
        }
        try {
            drainVideo(false);
            GLES20.glViewport(0, 0, mConfig.mWidth, mConfig.mHeight);
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "sTexture"), 0);
            int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
            mQuad.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, mQuad);
            GLES20.glEnableVertexAttribArray(position);
            mQuad.position(2);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, mQuad);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            EGLExt.eglPresentationTimeANDROID(mEglDisplay, mEglSurface, presentationNanos(timestampNanos));
            EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
        } catch (RuntimeException e) {
            finish(e);
        }
    }

    /**
     * Encoding thread: hands the encoder's output to the file; at the end of the stream, waits for
     * its last buffer.
     */
    private void drainVideo(boolean endOfStream) {
        int tries = 0;
        while (true) {
            int status = mVideoEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++tries > END_OF_STREAM_TRIES) {
                    return;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mTrackIndex = mMuxer.addTrack(mVideoEncoder.getOutputFormat());
                mMuxer.start();
            } else if (status >= 0) {
                ByteBuffer data = mVideoEncoder.getOutputBuffer(status);
                // codec config data went to the file with the format
                boolean config = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && mBufferInfo.size > 0 && !config && mTrackIndex >= 0) {
                    data.position(mBufferInfo.offset);
                    data.limit(mBufferInfo.offset + mBufferInfo.size);
                    mMuxer.writeSampleData(mTrackIndex, data, mBufferInfo);
                }
                mVideoEncoder.releaseOutputBuffer(status, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Encoding thread: ends the recording, finishes or drops the file, frees everything and reports.
     *
     * @param failure why recording broke off, or null when it was stopped
     */
    private void finish(Exception failure) {
        if (mConfig == null) {
            // already finished, as the recording broke off before it was stopped
            return;
        }
        boolean wasReady = mReady;
        mReady = false;
        boolean written = false;
        try {
            mAudioRunning = false;
            if (mAudioThread != null) {
                mAudioThread.join();
            }
            if (failure == null && wasReady) {
                mVideoEncoder.signalEndOfInputStream();
                drainVideo(true);
                written = mMuxer.isStarted();
            }
        } catch (InterruptedException | RuntimeException e) {
            written = false;
        }
        written = release() && written;
        if (!written && mConfig.mOutputFile.exists()) {
            mConfig.mOutputFile.delete();
        }

        IRecordCallback callback;
        synchronized (mLock) {
            callback = mCallback;
            mCallback = null;
            mThread.quitSafely();
            mThread = null;
            mHandler = null;
            mConfig = null;
        }
        if (failure != null) {
            callback.onRecorderError(wasReady ? ERROR_ENCODE : ERROR_START);
        } else {
            callback.onRecorderComplete(written, Collections.emptyList());
        }
    }

    /** @return false when the file could not be finished */
    private boolean release() {
        boolean closed = true;
        if (mVideoEncoder != null) {
            try {
                mVideoEncoder.stop();
            } catch (RuntimeException e) {
                e.getMessage();
            }
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        if (mAudioThread == null && mAudioRecord != null) {
            mAudioRecord.release();
        }
        if (mMuxer != null) {
            try {
                if (mAudioPending) {
                    // the sound track's share of the file, as its encoder never ran
                    mMuxer.stop();
                }
                mMuxer.stop();
            } catch (RuntimeException e) {
                closed = false;
            }
            mMuxer = null;
        }
        if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            }
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            }
            // the display stays initialized: the render thread's contexts live on it
            EGL14.eglReleaseThread();
        }
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
        mEglContext = EGL14.EGL_NO_CONTEXT;
        mEglSurface = EGL14.EGL_NO_SURFACE;
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        mAudioPending = false;
        mAudioThread = null;
        mAudioRecord = null;
        mTrackIndex = -1;
        return closed;
    }
}
