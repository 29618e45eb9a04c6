/*
 * Posts a JSON request body over HTTPS to the configured cloud endpoint and returns the reply body
 * as text, with the empty string meaning failure. networkRequest stores the handler and encodes
 * the body; dopost_changed derives a signing key from the app certificate fingerprint, gets a
 * configured connection from httpsURLConn (which calls setURLConnProperty), and sends it through
 * urlDopost. The static token is shared by every request: while it is empty each request is signed
 * with HMAC-SHA256, and once a 200 reply carries X-Auth-Token that token is sent instead until a
 * 401 clears it. Headers must be set before urlDopost opens the connection.
 */
package com.huawei.ips.indoorlocation.online;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.huawei.ips.indoorlocation.IndoorLocationManager;
import common.util.text.builder.LogBuilder;

import ips.indoor.online.net.ssl.CertificateTrustManager;

import com.huawei.ips.util.log.IpsLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class CloudConnect {

    public static final String TAG = LogBuilder.create("HwIps_")
            .append(CloudConnect.class.getSimpleName()).toString();

    /**
     * Mask that turns a signed byte into its unsigned value 0..255 before hex formatting.
     */
    public static final int FF = 0xFF;

    public static final String PARAM_TOKEN = "X-Auth-Token";

    public static final String PARAM_APPID = "X-Auth-AppId";

    public static final String PARAM_TIMESTAMP = "X-Auth-Timestamp";

    public static final String PARAM_SCODE = "X-Auth-Scode";

    public static final AtomicReference<String> DNKEEPER_IP = new AtomicReference<>("");

    public static final AtomicLong DNKEEPER_IP_TIME = new AtomicLong(0L);

    public static final int DEFAULT_TIMEOUT = 30000;

    public static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * Static, so the handler from the most recent networkRequest call receives status messages for
     * every request made afterwards.
     */
    public static Handler mIndoorLocHandler = null;

    /**
     * Empty means no session token is held and setURLConnProperty signs the body instead;
     * urlDopost sets it from a 200 reply's header and clears it on a 401.
     */
    public static AtomicReference<String> token = new AtomicReference<>("");

    /**
     * Produces lower-case hex, two digits per byte: for example bytes {10, -1} become "0aff", and
     * an empty array gives "".
     */
    public static String byte2Hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer("");
        int i;
        for (i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & FF);
            // Integer.toHexString drops the leading zero, so 10 gives "a" and is padded to "0a".
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * finish writes the gzip trailer before the buffer is returned; the try-with-resources close
     * also closes the ByteArrayOutputStream, which has no effect, so its bytes stay readable.
     */
    public static ByteArrayOutputStream getCompressByteArray(byte[] srcData) {
        ByteArrayOutputStream compressout = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(compressout)) {
            gzip.write(srcData);
            gzip.finish();
            gzip.flush();
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException("Unknown io error.", e);
        }
        return compressout;
    }

    /**
     * Throws IOException when srcData is not valid gzip data, so callers see that failure rather
     * than an empty result.
     */
    public static ByteArrayOutputStream getDecompressByteArray(byte[] srcData) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteArrayInputStream bi = new ByteArrayInputStream(srcData);
        try (GZIPInputStream gin = new GZIPInputStream(bi)) {
            copyZip(gin, output);
        }
        return output;
    }

    public static ByteArrayOutputStream getCompressByteArray(String srcData) {
        byte[] sourceBytes = srcData.getBytes(StandardCharsets.UTF_8);
        return getCompressByteArray(sourceBytes);
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        return copyLarge(input, output, buffer);
    }

    /**
     * Still copies the whole stream; only the returned count becomes -1 when it exceeds
     * Integer.MAX_VALUE.
     */
    public static int copyZip(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > 2147483647L) {
            return -1;
        }
        return (int)count;
    }

    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0L;

        int n;
        // Reads until end of stream (-1), writing only the n bytes actually read each pass.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += (long)n;
        }

        return count;
    }

    /**
     * Returns the digest as upper-case hex, or "" when SHA-256 is unavailable.
     */
    public static String getSHA256StrJava(byte[] src) {
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(src);
            encodeStr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encodeStr.toUpperCase(Locale.US);
    }

    /**
     * Returns the lower-case hex HMAC-SHA256 of value under the UTF-8 key, or null on any
     * exception.
     */
    public static String hmacsha256Hex(String value, String key) {
        String hmacStr;
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

            byte[] valueBytes = value.getBytes(StandardCharsets.UTF_8);

            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HMACSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            hmacStr = byte2Hex(mac.doFinal(valueBytes));

        } catch (Exception e) {
            IpsLog.e(TAG, " hmacsha256 " + e);
            hmacStr = null;
        }

        return hmacStr;
    }

    /**
     * All request properties must be set before the connection is opened, which is why urlDopost
     * runs only after this.
     */
    public static void setURLConnProperty(HttpURLConnection httpURLConnection, String url, byte[] tmpData,
            String tempKey, String tmpAppID, boolean gzip) throws IOException {
        String mRequestID = UUID.randomUUID().toString();
        httpURLConnection.setRequestProperty(PARAM_APPID, tmpAppID);
        // The same times value goes into the timestamp header and into the signed string, so both
        // carry one value.
        final long times = System.currentTimeMillis();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("X-Request-ID",mRequestID);
        if (gzip) {
            // GZIP decorate
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip,identity");
        }
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setConnectTimeout(DEFAULT_TIMEOUT);
        httpURLConnection.setReadTimeout(DEFAULT_TIMEOUT);
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip,identity");
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
        httpURLConnection.setRequestProperty("Keep-Alive", "header");

        // token
        String cloudToken = token.get();
        // Without a token the request is signed: for app id "A" at time 1000 the signed text is
        // "A/1000/" plus the 64-character upper-case SHA-256 hex of the body, keyed with the
        // upper-cased tempKey.
        if ("".equals(cloudToken)) {
            httpURLConnection.setRequestProperty(PARAM_TIMESTAMP, String.valueOf(times));
            String signInfo = tmpAppID + "/" + String.valueOf(times) + "/" + getSHA256StrJava(tmpData).toUpperCase(Locale.US);
            String signature = hmacsha256Hex(signInfo, tempKey.toUpperCase(Locale.US));
            httpURLConnection.setRequestProperty(PARAM_SCODE, signature);
        } else {
            // With a token held, no timestamp or signature header is sent.
            httpURLConnection.setRequestProperty(PARAM_TOKEN, cloudToken);
        }

        // setDoOutput(true) is required before urlDopost can call getOutputStream to write the
        // body.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);

    }

    /**
     * Returns null on any failure, which dopost_changed treats as a failed request.
     */
    public static HttpsURLConnection httpsURLConn(String ipsURL, String url, byte[] tmpData, String tempKey,
            boolean bSelfTrustMode, String tmpAppID, boolean gzip) {
        HttpsURLConnection httpsURLConnection = null;
        try {
            httpsURLConnection = (HttpsURLConnection)new URL(ipsURL).openConnection();
            // dopost_changed passes true, so on that path the connection keeps its default
            // hostname verifier.
            if (!bSelfTrustMode) {
                httpsURLConnection.setHostnameVerifier(DO_NOT_VERIFY_HOST);
            }
            setURLConnProperty(httpsURLConnection, url, tmpData, tempKey, tmpAppID, gzip);
            // The socket factory is replaced by one from an SSLContext built around
            // CertificateTrustManager.
            TrustManager[] tm = {new CertificateTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, new SecureRandom());
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (IOException e) {
            IpsLog.e(TAG, LogBuilder.create("HTTPSURLCONNECTION initial failed.").append(e.toString()).toString());
            return null;
        } catch (Exception e) {
            IpsLog.e(TAG, LogBuilder.create("HTTPSURLCONNECTION initial failed.").append(e.toString()).toString());
            return null;
        }

        return httpsURLConnection;
    }

    /**
     * Returns null only if opening the connection fails; if setURLConnProperty throws, the partly
     * configured connection is still returned.
     */
    public static HttpURLConnection httpURLConn(String ipsURL, String url, byte[] tmpData, String tempKey,
            String tmpAppID, boolean gzip) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection)new URL(ipsURL).openConnection();
            setURLConnProperty(httpURLConnection, url, tmpData, tempKey, tmpAppID, gzip);
        } catch (IOException e) {
            IpsLog.e(TAG, LogBuilder.create("HTTPSURLCONNECTION initial failed.").append(e.toString()).toString());
        }

        return httpURLConnection;
    }

    public static String dopost_changed(Context context, byte[] tmpData, String url, boolean gzipFlag) {
        String tempKey;
        // The fingerprint comes colon-separated, for example "0A:FF", and becomes the key "0AFF";
        // an unavailable fingerprint leaves an empty key.
        tempKey = sha256CertFingerprint(context);
        if (tempKey != null) {
            tempKey = tempKey.replace(":", "");
        } else {
            tempKey = "";
        }
        HttpsURLConnection httpsURLConnection;
        String strUrl = CloudConf.ipsCloudUrl;

        // With no cloud URL configured, returns "" without touching the network.
        if (strUrl == null || strUrl.equals("")) {
            return "";
        }

        // Captured before posting, so a token cleared by urlDopost's 401 branch can be detected
        // afterwards.
        boolean hadToken = !"".equals(token.get());
        httpsURLConnection = httpsURLConn(LogBuilder.buildUrl(strUrl, url),
                url, tmpData, tempKey, true, CloudConf.appID, gzipFlag);
        if (httpsURLConnection != null) {
            String result = urlDopost(httpsURLConnection, url, tmpData);
            // A 401 cleared the stale token; the request goes once more on a new connection.
            if (hadToken && "".equals(token.get())) {
                // The retry starts with no token, so its hadToken is false and it cannot recurse
                // again; it signs the body instead.
                return dopost_changed(context, tmpData, url, gzipFlag);
            }
            return result;
        }

        return "";
    }

    /**
     * Writes the body, reads the reply, and returns the decoded body on 200; every other outcome
     * returns "".
     */
    public static String urlDopost(HttpsURLConnection urlCon, String url, byte[] tmpData) {
        InputStream is = null;
        StringBuilder inputResult = new StringBuilder("");
        OutputStream out = null;

        try {
            // getOutputStream opens the connection implicitly, so the later connect call does
            // nothing.
            out = urlCon.getOutputStream();
            out.write(tmpData);
            out.flush();
            urlCon.connect();
            int respCode = urlCon.getResponseCode();

            // if success, input result. either error message.
            if (respCode == HttpURLConnection.HTTP_OK) {
                // get input stream
                is = urlCon.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] bs = new byte[DEFAULT_BUFFER_SIZE];
                int len;
                while ((len = is.read(bs)) != -1) {
                    bos.write(bs, 0, len);
                }
                bos.close();
                is.close();
                byte[] decodeData = bos.toByteArray();

                // Any token the server sends replaces the stored one and is used by later requests
                // instead of signing.
                String cloudToken = urlCon.getHeaderField(PARAM_TOKEN);
                if (cloudToken != null) {
                    token.getAndSet(cloudToken);
                }

                // Content-Encoding is matched case-insensitively, so "gzip" or "x-gzip" both
                // trigger decompression.
                if (urlCon.getHeaderField("Content-Encoding") != null && urlCon.getHeaderField(
                        "Content-Encoding").toUpperCase(Locale.US).contains("GZIP")) {
                    // Decoded with the platform default charset.
                    String outstr = new String(getDecompressByteArray(decodeData).toByteArray());
                    inputResult.append(outstr);
                } else {
                    inputResult.append(new String(decodeData));
                }
            } else if (respCode == HttpURLConnection.HTTP_UNAUTHORIZED && !"".equals(token.get())) {
                // Clearing the token is what tells dopost_changed to retry once with a signed
                // request.
                token.getAndSet("");
                return "";
            } else {
                // send handle message
                if (null != mIndoorLocHandler) {
                    // Reached for every other status, including a 401 when no token was held; the
                    // status code goes to the handler as the message object.
                    mIndoorLocHandler.obtainMessage(IndoorLocationManager.INDOOR_LOCATION_PROCESS_EXCEP, respCode).sendToTarget();
                }

                is = urlCon.getErrorStream();
                // getErrorStream can return null, so an empty stream stands in and the read loop
                // below still works.
                if (is == null) {
                    is = new ByteArrayInputStream(new byte[0]);
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] bs = new byte[DEFAULT_BUFFER_SIZE];
                int len;
                while ((len = is.read(bs)) != -1) {
                    bos.write(bs, 0, len);
                }
                bos.close();
                is.close();
                byte[] decodeData = bos.toByteArray();

                StringBuilder errorMessage = new StringBuilder("");
                if (urlCon.getHeaderField("Content-Encoding") != null && urlCon.getHeaderField(
                        "Content-Encoding").toUpperCase(Locale.US).contains("GZIP")) {
                    String outstr = new String(getDecompressByteArray(decodeData).toByteArray());
                    errorMessage.append(outstr);
                } else {
                    errorMessage.append(new String(decodeData));
                }

                IpsLog.e(TAG, ": server error message" + errorMessage.toString());
            }

        } catch (UnknownHostException e) {
            // Exceptions are logged only; the result stays whatever was appended, normally "".
            IpsLog.e(TAG, "ONLINE_LOCATION UnknownHostException");
            if (IpsLog.getInstance().getDebugSwitch()) {
                IpsLog.e(TAG, "UnknownHostException = " + e);
            }
        } catch (Exception e) {
            IpsLog.e(TAG, "ONLINE_LOCATION Exception ");
            if (IpsLog.getInstance().getDebugSwitch()) {
                IpsLog.e(TAG, "EXCEPTION = " + e);
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {
                IpsLog.e(TAG, "IOException in finally");
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                IpsLog.e(TAG, "IOException in finally");
            }
            // Runs on every path, so each connection serves one request.
            urlCon.disconnect();
        }

        return inputResult.toString();
    }

    public static String networkRequest(Context context, String locationRequest, String url, Handler indoorLocHandler) {
        // Overwrites the shared static handler used by urlDopost.
        mIndoorLocHandler = indoorLocHandler;
        byte[] mUrlTmpByte = locationRequest.getBytes(StandardCharsets.UTF_8);
        byte[] tmpByte = mUrlTmpByte.clone();
        // gzip is always false here, so no Content-Encoding request header is set and the body
        // goes uncompressed.
        String serverResponse = dopost_changed(context, mUrlTmpByte, url, false);
        if ("".equals(serverResponse)) {
            IpsLog.e(TAG, "online dopost cloud response is null");
        }

        return serverResponse;
    }

    // 获取APP签名的sha256指纹
    public static String sha256CertFingerprint(Context ctx) {
        // Returns the SHA-256 of the first signing certificate as upper-case hex pairs joined by
        // colons, or null when the package or algorithm lookup fails.
        try {
            PackageInfo pkg = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] cert = pkg.signatures[0].toByteArray();
            byte[] sha256 = MessageDigest.getInstance("SHA256").digest(cert);

            StringBuffer sbStr = new StringBuffer("");
            for (int i = 0; i < sha256.length; i++) {
                String hex = Integer.toHexString(sha256[i] & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    sbStr.append("0");
                }
                sbStr.append(hex);
                sbStr.append(":");
            }
            String rethex = sbStr.toString();
            // Drops the trailing colon: bytes {0x0A, 0xFF} build "0A:FF:" and return "0A:FF".
            return rethex.substring(0, rethex.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hostname verifier applied when self-trust mode is off.
     */
    public static final HostnameVerifier DO_NOT_VERIFY_HOST = HttpsURLConnection.getDefaultHostnameVerifier();
}
