/*
 * Converts between byte arrays and the text forms the DRM code uses: standard and URL-safe Base64,
 * uppercase hexadecimal, random values from SecureRandom, and a 14-digit local timestamp. Base64
 * decoding failures are logged and rethrown as HwDrmException code 500001. Every Base64 encoder
 * passes NO_WRAP, so the output holds no line breaks.
 */
package com.huawei.wisesecurity.drm.baselibrary.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.huawei.wisesecurity.drm.baselibrary.constant.HwDrmConstants;
import com.huawei.wisesecurity.drm.baselibrary.exception.HwDrmException;
import com.huawei.wisesecurity.drm.baselibrary.log.LogDrm;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtil {

    public static final String TAG = "StringUtil";

    /**
     * 字符串Base64缺省解码操作
     *
     * @param base64str 待解码字符串
     * @return 解码成功后字节数组
     * @throws HwDrmException 解码失败时抛出异常
     */
    public static byte[] base64Decode(String base64str) throws HwDrmException {
        // Null is treated as empty data, unlike the URL-safe decoders, which hand null straight to
        // Base64.decode.
        if (null == base64str) {
            return new byte[0];
        }

        try {
            // The broad catch turns any decoder error, such as malformed input, into the checked
            // HwDrmException.
            return Base64.decode(base64str, Base64.DEFAULT);
        } catch (Exception e) {
            String errorMsg = "base64 decode error";
            LogDrm.e(TAG, errorMsg);
            throw new HwDrmException(500001, errorMsg);
        }
    }

    /**
     * 字符串Base64缺省编码操作
     *
     * @param str 待编码字符串
     * @return 编码成功后字符串
     */
    public static String base64Encode(String str) {
        byte[] sourceByte = str.getBytes(HwDrmConstants.UTF_8);
        return base64Encode(sourceByte);
    }

    /**
     * 字符串Base64 URL_SAFE方式解码操作 (任意一种解码方式解码后为字节数组)
     *
     * @param base64UrlStr 待解码字符串
     * @return 解码成功后字节数组
     * @throws HwDrmException 解码失败时抛出异常
     */
    public static byte[] base64UrlDecode2Byte(String base64UrlStr) throws HwDrmException {
        try {
            // URL_SAFE expects '-' and '_' in place of '+' and '/'.
            return Base64.decode(base64UrlStr, Base64.URL_SAFE);
        } catch (Exception e) {
            String errorMsg = "base64Url decode error";
            LogDrm.e(TAG, errorMsg);
            throw new HwDrmException(500001, errorMsg);
        }
    }

    /**
     * 字符串Base64 URL_SAFE方式解码操作 (任意一种解码方式解码后为字符串)
     *
     * @param base64UrlStr 待解码字符串
     * @return 解码成功后字符串
     * @throws HwDrmException 解码失败时抛出异常
     */
    public static String base64UrlDecode2String(String base64UrlStr) throws HwDrmException {
        try {
            return new String(Base64.decode(base64UrlStr, Base64.URL_SAFE), HwDrmConstants.UTF_8);
        } catch (Exception e) {
            String errorMsg = "base64Url decode error";
            LogDrm.e(TAG, errorMsg);
            throw new HwDrmException(500001, errorMsg);
        }
    }

    /**
     * 字符串Base64 URL_SAFE方式编码操作
     *
     * @param str 任意字符串
     * @return 编码成功后字符串
     */
    public static String base64UrlEncode(String str) {
        // URL_SAFE with NO_WRAP gives a single line using '-' and '_'; '=' padding is kept because
        // NO_PADDING is not set.
        return Base64.encodeToString(str.getBytes(HwDrmConstants.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * 字符串Base64 URL_SAFE方式编码操作
     *
     * @param bytes 任意字节数组
     * @return 编码成功后字符串
     */
    public static String base64UrlEncode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * 字符串Base64 缺省编码操作
     *
     * @param bytes 任意字节数组
     * @return 编码成功后字符串
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 将Base64的字符串文本转换成Base64 URL格式的文本并返回
     *
     * @param base64Str Base64的字符串文本
     * @return Base64 URL格式的文本
     * @throws HwDrmException 当Base64解码失败会抛出
     */
    public static String base64UrlEncodeFromBase64(String base64Str) throws HwDrmException {
        // Decodes first, so a null input yields an empty string and invalid Base64 throws code
        // 500001.
        byte[] bytes = base64Decode(base64Str);

        return base64UrlEncode(bytes);
    }

    /**
     * 字节数组转换为十六进制字符串
     *
     * @param b 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHexString(byte[] b) {
        // The capacity is only a starting size; each byte appends two characters.
        StringBuffer sb = new StringBuffer(b.length);
        String sTmp;

        for (int i = 0; i < b.length; i++) {
            sTmp = Integer.toHexString(0xFF & b[i]);
            // Single-digit values get a leading zero so every byte takes two characters: byte 10
            // gives "a", padded and uppercased to "0A", and byte -1 masks to 255, giving "FF".
            if (sTmp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTmp.toUpperCase(Locale.ENGLISH));
        }

        return sb.toString();
    }

    /**
     * 获取一定长度的随机数Strings
     *
     * @param byteLength 随机数字节长度
     * @return Base64格式编码后随机字符串
     */
    public static String generateB64RandomBytes(int byteLength) {
        return base64Encode(generateRandomBytes(byteLength));
    }

    /**
     * 获取一定长度的随机数
     *
     * @param byteLength 随机数字节长度
     * @return 随机字节数组
     */
    public static byte[] generateRandomBytes(int byteLength) {
        byte[] randomBytes = new byte[byteLength];
        // A new SecureRandom is created per call; a byteLength of zero returns an empty array and
        // a negative length throws NegativeArraySizeException.
        new SecureRandom().nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * 产生字符串形式的随机数
     *
     * @param byteLength 需要生成的随机数的字节长度
     * @return 产生的随机数
     */
    public static String generateRandomHexString(int byteLength) {
        byte[] randomBytes = new byte[byteLength];
        new SecureRandom().nextBytes(randomBytes);
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        // Each byte fills two characters, high nibble first: 0xB5 gives 'B' then '5', so the
        // string is twice byteLength long.
        char[] hexChars = new char[randomBytes.length * 2];
        int v;

        for (int i = 0; i < randomBytes.length; i++) {
            v = randomBytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 转14位时间戳字符串
     *
     * @return timeStamp
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTimeStamp() {
        // The pattern yields 14 digits and uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long currentTime = System.currentTimeMillis();
        return sdf.format(currentTime);
    }

    /**
     * 十六进制字符串转换为字节
     *
     * @param str 要转换的十六进制字符串
     * @return 转换得到的字节
     */
    public static byte hexToByte(String str) {
        // Parses as an int and keeps only the low eight bits, so "FF" yields -1; text that is not
        // hex throws NumberFormatException.
        return (byte) Integer.parseInt(str, 16);
    }

    /**
     * 字符串转换为字节数组
     *
     * @param str 要转换的字符串
     * @return 转换得到的字节数组
     */
    public static byte[] hexToByteArray(String str) {
        if (str.length() % 2 != 0) {
            // An odd-length string is left-padded, so "ABC" becomes "0ABC" and decodes to bytes
            // 0x0A and 0xBC.
            str = "0" + str;
        }
        byte[] byteArray = new byte[str.length() / 2];
        String subStr;
        for (int i = 0; i < byteArray.length; i++) {
            subStr = str.substring(2 * i, 2 * i + 2);
            byteArray[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return byteArray;
    }
}
