/*
 * Moves DRM data between Java byte arrays and Android shared-memory MemoryFile regions. Blocks are
 * laid out into slots sized for their padded length by calAesSecretSize, then written with
 * getMemoryFile. The region's descriptor comes from getShareMemFD, and readFromMemoryFile later
 * pulls the blocks back out of the same slot layout. The size arrays used in both directions must
 * be the same length and list the blocks in the same order.
 */
package com.huawei.wisesecurity.drm.baselibrary.util;

import android.os.MemoryFile;

import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class MemoryFileUtil {
    /**
     * 算法分块大小为 16
     */
    public static final int AES_BLOCK_SIZE = 16;

    public static final String TAG = "MemoryFileUtil";

    /**
     * Shared across all calls and threads; it holds the message of the last length or read-count
     * failure in readFromMemoryFile.
     */
    public static String errorMsg;

    // 计算算法填充后的长度数组
    public static int[] calAesSecretArraySize(int[] packBlockSize) {
        // Null or empty input gives an empty array rather than an error.
        if (packBlockSize == null || packBlockSize.length == 0) {
            return new int[0];
        }

        int[] result = new int[packBlockSize.length];

        for (int i = 0; i < packBlockSize.length; i++) {
            result[i] = calAesSecretSize(packBlockSize[i]);
        }

        return result;
    }

    /**
     * 计算算法填充后的长度，往大了算
     */
    public static int calAesSecretSize(int packBlockSize) {
        // Integer division drops the remainder, then two extra blocks are added, so the result is
        // always larger than the input: 20 gives (1 + 2) * 16 = 48, and 32 gives (2 + 2) * 16 =
        // 64.
        return (packBlockSize / AES_BLOCK_SIZE + 2) * AES_BLOCK_SIZE;
    }

    /**
     * 获取读取数据使用的 memory file
     */
    public static MemoryFile getDecryptMemoryFile(byte[] secretData) throws HwDrmException {
        // The whole array becomes the region, so its length sets the region size.
        return getMemoryFile(secretData, secretData.length);
    }

    public static MemoryFile getEncryptMemoryFile(byte[] bytes, int[] packBlockSize, int[] agentBlockSize) throws HwDrmException {
        int bufferLength = MathUtil.countIntArraySum(agentBlockSize);
        byte[] packageBuffer = new byte[bufferLength];

        // package to memoryFile
        int encPos = 0;
        int agentPos = 0;

        // Each slot receives its packBlockSize bytes at its start and the rest of the slot stays
        // zero, so every agentBlockSize entry must be at least the matching packBlockSize entry;
        // blocks of 20 and 5 bytes in slots of 48 and 32 land at offsets 0 and 48 of an 80-byte
        // buffer.
        for (int i = 0; i < packBlockSize.length; i++) {
            System.arraycopy(bytes, encPos, packageBuffer, agentPos, packBlockSize[i]);
            encPos += packBlockSize[i];
            agentPos += agentBlockSize[i];
        }

        // create memoryFile
        return getMemoryFile(packageBuffer, bufferLength);
    }

    /**
     * 获取读取数据使用的 memory file
     */
    public static MemoryFile getHmacMemoryFile(byte[] hmacData) throws HwDrmException {
        return getMemoryFile(hmacData, hmacData.length);
    }

    public static MemoryFile getMemoryFile(byte[] bytes, int bufferLength) throws HwDrmException {
        MemoryFile memoryFile;

        // create memoryFile
        try {
            memoryFile = new MemoryFile(UUID.randomUUID().toString(), bufferLength);
        } catch (IOException e) {
            LogDrm.e(TAG, e.getMessage());
            throw new HwDrmException(500008, e.getMessage());
        }

        // write data to memoryFile
        try {
            memoryFile.writeBytes(bytes, 0, 0, bytes.length);
            return memoryFile;
        } catch (IOException e) {
            // Closes the just-created region, since the caller never receives it when the write
            // fails.
            memoryFile.close();
            LogDrm.e(TAG, e.getMessage());
            throw new HwDrmException(500008, e.getMessage());
        }
    }

    /**
     * 获取共享内存的fileDescriptor
     */
    public static FileDescriptor getShareMemFD(MemoryFile memoryFile) throws HwDrmException {

        try {
            // getFileDescriptor is looked up by reflection on the runtime class; a result of any
            // other type yields null instead of an exception, so callers must check for null.
            Method method = memoryFile.getClass().getDeclaredMethod("getFileDescriptor");
            Object result = method.invoke(memoryFile);
            if (result instanceof FileDescriptor) {
                return (FileDescriptor) result;
            } else {
                return null;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogDrm.e(TAG, e.getMessage());
            throw new HwDrmException(500008, e.getMessage());
        }
    }

    public static byte[] readFromMemoryFile(MemoryFile memoryFile, int memoryFileLength, int[] packBlockSize,
            int[] resultBlockSize) throws HwDrmException {
        try {
            // Checked before reading because the copy loop indexes both arrays with the same
            // counter; this HwDrmException is not caught by the IOException handler below and
            // reaches the caller unchanged.
            if (packBlockSize.length != resultBlockSize.length) {
                errorMsg = "readFromMemoryFile packBlockSize length not equal to result length";
                LogDrm.e(TAG, errorMsg);
                throw new HwDrmException(500008, errorMsg);
            }

            byte[] buffer = new byte[memoryFileLength];
            int readSize = memoryFile.readBytes(buffer, 0, 0, memoryFileLength);

            // A short read is reported as an error rather than returning partly filled blocks.
            if (readSize != memoryFileLength) {
                errorMsg = "readFromMemoryFile read count not equal to expected";
                LogDrm.e(TAG, errorMsg);
                throw new HwDrmException(500008, errorMsg);
            }

            byte[] result = new byte[MathUtil.countIntArraySum(resultBlockSize)];

            int resultOffset = 0;
            int bufferOffset = 0;

            // Reverses the slot layout: each slot starts packBlockSize bytes after the previous
            // one, and only its first resultBlockSize bytes are kept, so slots of 48 and 32 with
            // results of 20 and 5 give bytes 0-19 and 48-52, a 25-byte result.
            for (int i = 0; i < packBlockSize.length; i++) {
                System.arraycopy(buffer, bufferOffset, result, resultOffset, resultBlockSize[i]);
                bufferOffset += packBlockSize[i];
                resultOffset += resultBlockSize[i];
            }

            return result;
        } catch (IOException e) {
            LogDrm.e(TAG, e.getMessage());
            throw new HwDrmException(500008, e.getMessage());
        }
    }
}
