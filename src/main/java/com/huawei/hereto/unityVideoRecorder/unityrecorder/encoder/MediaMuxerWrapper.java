package com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One mp4 file fed by several encoders, one track each. Every encoder adds its track and calls
 * start(); the file starts when all of them have. Samples written before that are kept and written
 * at the start, so a track's first key frame is not lost while another track is still setting up.
 * Every encoder calls stop() once when it ends; the last one closes the file.
 */
public class MediaMuxerWrapper {
    private final MediaMuxer mMuxer;
    private final int mEncoderCount;
    private final List<Sample> mHeld = new ArrayList<>();
    private int mStartCount;
    private int mStopCount;
    private boolean mStarted;

    public MediaMuxerWrapper(String path, int encoderCount) throws IOException {
        mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        mEncoderCount = encoderCount;
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }

    public synchronized int addTrack(MediaFormat format) {
        return mMuxer.addTrack(format);
    }

    public synchronized void start() {
        mStartCount++;
        if (mStartCount != mEncoderCount) {
            return;
        }
        mMuxer.start();
        mStarted = true;
        for (Sample sample : mHeld) {
            mMuxer.writeSampleData(sample.track, sample.data, sample.info);
        }
        mHeld.clear();
    }

    public synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (mStarted) {
            mMuxer.writeSampleData(trackIndex, data, info);
            return;
        }
        if (mStopCount > 0) {
            // an encoder has already ended before the file started: it never will
            return;
        }
        ByteBuffer copy = ByteBuffer.allocate(data.remaining());
        copy.put(data);
        copy.flip();
        MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
        copyInfo.set(0, copy.remaining(), info.presentationTimeUs, info.flags);
        mHeld.add(new Sample(trackIndex, copy, copyInfo));
    }

    /**
     * @throws IllegalStateException from the last call, when the file could not be finished
     */
    public synchronized void stop() {
        mStopCount++;
        if (mStopCount != mEncoderCount) {
            return;
        }
        mHeld.clear();
        try {
            if (mStarted) {
                mMuxer.stop();
            }
        } finally {
            mStarted = false;
            mMuxer.release();
        }
    }

    private static class Sample {
        final int track;
        final ByteBuffer data;
        final MediaCodec.BufferInfo info;

        Sample(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
            this.track = track;
            this.data = data;
            this.info = info;
        }
    }
}
