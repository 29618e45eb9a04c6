/*
 * Builds one shared Retrofit instance over a configured OkHttpClient and hands out service proxies
 * from it. getInstance creates the manager under double-checked locking. The constructor stores
 * the base URL and context, then init builds the client through getClient and wires Retrofit with
 * MyGsonConverterFactory and the RxJava2 call adapter. The client gets the secure socket factory
 * and trust manager built from the context, strict hostname checking, ten-second timeouts and an
 * interceptor that adds app and device headers from AppEnvironment to every request.
 */
package com.huawei.hereto.http;

import android.content.Context;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.common.AppEnvironment;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseHttpManager {
    public static final long READ_TIME_OUT = 10L;
    public static final long CONNECT_TIME_OUT = 10L;
    public static final long WRITE_TIME_OUT = 10L;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built manager from other
     * threads.
     */
    public static volatile BaseHttpManager mHttpManager;
    public OkHttpClient mOkHttpClient;
    public Retrofit retrofit;
    public String baseUrl;
    public Context context;

    /**
     * context is stored before init runs because getClient passes it to the socket factory and
     * trust manager.
     */
    public BaseHttpManager(String baseUrl, Context context) {
        this.context = context;
        this.baseUrl = baseUrl;
        init();
    }

    /**
     * Only the first call's baseUrl and context are used; later calls return the existing manager
     * whatever arguments they pass.
     */
    public static BaseHttpManager getInstance(String baseUrl, Context context) {
        if (mHttpManager == null) {
            synchronized (BaseHttpManager.class) {
                if (mHttpManager == null) {
                    mHttpManager = new BaseHttpManager(baseUrl, context);
                }
            }
        }
        return mHttpManager;
    }

    private void init() {
        mOkHttpClient = getClient();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();

    }

    public OkHttpClient getClient() {

        // Builds the client once; later calls return the cached client.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // If the secure factory throws one of the caught exceptions, it only becomes a
            // LogBuilder message, and the client is still built with OkHttp's default socket
            // factory.
            try {
                builder.sslSocketFactory(SecureSSLSocketFactory.getInstance(this.context),
                        new SecureX509TrustManager(this.context, false));
            } catch (NoSuchAlgorithmException e) {
                LogBuilder.create("NoSuchAlgorithmException:").append(e.getMessage()).toString();
            } catch (IOException e) {
                LogBuilder.create("e:").append(e.getMessage()).toString();
            } catch (CertificateException e) {
                LogBuilder.create("e:").append(e.getMessage()).toString();
            } catch (KeyStoreException e) {
                LogBuilder.create("e:").append(e.getMessage()).toString();
            } catch (IllegalAccessException e) {
                LogBuilder.create("e:").append(e.getMessage()).toString();
            } catch (KeyManagementException e) {
                LogBuilder.create("e:").append(e.getMessage()).toString();
            }

            // Set outside the try, so strict hostname checking applies even when the secure socket
            // factory could not be installed.
            builder.hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

            builder.addInterceptor(new HeaderInterceptor());

            // Connection specs allow only RESTRICTED_TLS and cleartext connections; each timeout
            // takes its constant in seconds.
            mOkHttpClient = builder
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .connectionSpecs(Util.immutableList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.CLEARTEXT))
                    .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }


    public <T> T initHttpService(Class<T> clazz) {
        return retrofit.create(clazz);
    }


    // 为每个请求添加设备与应用信息请求头
    private static final class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Copies the request and sets each header, replacing any same-named header the caller
            // added; values are read from AppEnvironment on every request, and a null value makes
            // OkHttp throw.
            return chain.proceed(request.newBuilder()
                    .header("appId", AppEnvironment.instance.getAppId())
                    .header("packageVersion", AppEnvironment.instance.getPackageVersion())
                    .header("packageName", AppEnvironment.instance.getPackageName())
                    .header("emuiVersion", AppEnvironment.instance.getEmuiVersion())
                    .header("romVersion", AppEnvironment.instance.getRomVersion())
                    .header("androidVersion", AppEnvironment.instance.getAndroidVersion())
                    .header("terminalType", AppEnvironment.instance.getTerminalType())
                    .header("lang", AppEnvironment.instance.getLang())
                    .header("homeCountry", AppEnvironment.instance.getHomeCountry())
                    .header("apkUuid", AppEnvironment.instance.getApkUuid())
                    .header("requestId", AppEnvironment.instance.getRequestId())
                    .build());
        }
    }
}
