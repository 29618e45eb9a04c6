/*
 * On HTTP success, casts the result to GetConfigResp and stores its config in the AppConfig given
 * at construction; onError does nothing, so the previous config stays.
 */
package app.config.callback;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetConfigResp;

public class AppConfigCallback extends HttpRequestCallback {
    public final AppConfig appConfig;
    public AppConfigCallback (final AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void onSuccess (Object result) {
        GetConfigResp response = (GetConfigResp)result;
        appConfig.config = response.getConfig();
    }

    @Override public void onError (Throwable ex) {}
}
