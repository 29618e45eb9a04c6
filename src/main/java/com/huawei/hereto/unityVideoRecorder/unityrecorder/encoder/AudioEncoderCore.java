/*
 * Encodes PCM audio to AAC-LC at 48 kHz stereo and 96 kbps, and writes the result into a shared
 * MediaMuxerWrapper. The constructor configures and starts the codec, so input can be fed right
 * away. Callers alternate encode, which queues one chunk of PCM, with drainEncoder, which pulls
 * every ready output buffer and writes it as a sample on this encoder's track. A final encode with
 * a length of 0 or less queues end of stream, and draining then stops at the EOS buffer. release
 * stops the codec and then the muxer.
 */
package com.huawei.hereto.unityVideoRecorder.unityrecorder.encoder;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class AudioEncoderCore {
    public static final String TAG = "AudioEncoder";

    public static final boolean VERBOSE = false;

    public static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    public static final int SAMPLE_RATE = 48000;
    public static final int BIT_RATE = 96000;

    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int SIZE_1024 = 1024;
    public static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * Milliseconds; a single writeSampleData call that takes longer than this counts as a slow
     * write.
     */
    public static final long WRITE_SAMPLE_DATA_DURATION = 50;
    /**
     * Passed to both dequeue calls in microseconds, so each call waits at most 2 ms for a buffer.
     */
    public static final int TIMEOUT_USEC = 2000;

    public MediaCodec mEncoder;
    public MediaMuxerWrapper mMuxer;
    public MediaCodec.BufferInfo mBufferInfo;
    public int mTrackIndex;
    /**
     * True once this encoder has added its track and started the muxer; this is separate from
     * mMuxer.isStarted(), which the drain loop also checks.
     */
    public boolean mMuxerStarted;
    /**
     * Running count of bytes written to the muxer, converted to MiB in the slow-write check; for
     * example, 3145728 bytes gives 3.00.
     */
    public int mTotalSize = 0;

    /**
     * Configures encoder.
     */
    public AudioEncoderCore(MediaMuxerWrapper muxer) {
        mBufferInfo = new MediaCodec.BufferInfo();
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, getChannelNum());
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, getChannelNum());
        // 16384 bytes holds 4096 frames of 16-bit stereo PCM, which is about 85 ms at 48000 Hz.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);

        try {
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to create " + MIME_TYPE + " encoder", e);
        }
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mEncoder.start();
        mTrackIndex = -1;
        mMuxerStarted = false;
        mMuxer = muxer;
    }

    private boolean isValid() {
        return mEncoder != null && mMuxer != null && mBufferInfo != null;

    }

    /**
     * Extracts all pending data from the encoder and writes it to the muxer.
     */
    public void drainEncoder() throws Exception {
        if (!isValid()) {
            return;
        }
        try {
            ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
            while (true) {
                int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
                String statusMessage = "drainEncoder:" + encoderStatus;
                // Ends this drain pass when no output is ready within the timeout, so one call
                // writes only what has already been encoded.
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // not expected for an encoder
                    encoderOutputBuffers = mEncoder.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || !mMuxer.isStarted()) {
                    if (mMuxerStarted) {
                        mEncoder.releaseOutputBuffer(encoderStatus, false);
                        continue;
                    }
                    // should happen before receiving buffers, and should only happen once
                    final MediaFormat newFormat = mEncoder.getOutputFormat();
                    mTrackIndex = mMuxer.addTrack(newFormat);
                    mMuxer.start();
                    mMuxerStarted = true;
                } else {
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];

                    if (encodedData == null) {
                        String nullBufferMessage = "encoderOutputBuffer " + encoderStatus + " was null";
                        mEncoder.releaseOutputBuffer(encoderStatus, false);
                        continue;
                    }

                    // The codec config bytes are already carried by the output format passed to
                    // addTrack, so setting size to 0 keeps them out of the sample data.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // The codec config data was pulled out and fed to the muxer when we got
                        // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                        mBufferInfo.size = 0;
                    }
                    if (mBufferInfo.size != 0) {
                        if (!mMuxerStarted) {
                            // 混合器尚未启动，丢弃该帧
                            mEncoder.releaseOutputBuffer(encoderStatus, false);
                            continue;
                        }

                        // Narrows the buffer to the encoded bytes, so the muxer reads only from
                        // offset up to offset plus size.
                        encodedData.position(mBufferInfo.offset);
                        encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                        long s = System.currentTimeMillis();
                        mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                        mTotalSize += mBufferInfo.size;
                        long dx = System.currentTimeMillis() - s;
                        if (dx > WRITE_SAMPLE_DATA_DURATION) {
                            String.format(Locale.ROOT, "XXX: dt=%d, size=%.2f", dx, (float) mTotalSize / 1024 / 1024);
                        }
                    }
                    mEncoder.releaseOutputBuffer(encoderStatus, false);
                    // The end-of-stream buffer is released like any other before the loop exits,
                    // so the codec holds no output buffer afterwards.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // end of stream reached
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * Encode audio data.
     *
     * @param inputEncoder     buffer storing audio data to encode
     * @param length     length of inputEncoder
     * @param ptsUsecUs block time stamp in usec
     */
    public void encode(ByteBuffer inputEncoder, int length, long ptsUsecUs) throws Exception {
        // get encoder input buffers
        final ByteBuffer[] encoderInputBuffers = mEncoder.getInputBuffers();
        int inputBufferIndex = -1;
        // Retries only while dequeue returns neither an index nor INFO_TRY_AGAIN_LATER; if no
        // buffer frees within 2 ms, the loop ends and this chunk is not queued.
        do {
            inputBufferIndex = mEncoder.dequeueInputBuffer(TIMEOUT_USEC);
            String indexMessage = "inputBufferIndex" + inputBufferIndex;
            if (inputBufferIndex >= 0) {
                final ByteBuffer inputBuffer = encoderInputBuffers[inputBufferIndex];
                inputBuffer.clear();
                if (inputEncoder != null) {
                    // Copies the remaining bytes of inputEncoder from its position; more bytes
                    // than the buffer's capacity throw BufferOverflowException, and length should
                    // equal the number of bytes copied.
                    inputBuffer.put(inputEncoder);
                }

                // A length of 0 or less queues an empty buffer flagged as end of stream, so
                // inputEncoder may be null for that call.
                if (length <= 0) {
                    // send EOS
                    mEncoder.queueInputBuffer(inputBufferIndex, 0, 0,
                            ptsUsecUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mEncoder.queueInputBuffer(inputBufferIndex, 0, length,
                            ptsUsecUs, 0);
                }
                break;
            }
        } while (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER);
    }


    /**
     * release encoder resources
     */
    public void release() {
        // Setting each field to null makes a second release do nothing and makes drainEncoder
        // return at once through isValid.
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mMuxer != null) {
            mMuxer.stop();
            mMuxer = null;
        }
    }

    /**
     * Fixed at 2 to match stereo, and used both when creating the format and for the channel-count
     * key.
     */
    public int getChannelNum() {
        return 2;
    }
}
