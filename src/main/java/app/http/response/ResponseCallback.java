/*
 * HTTP callback whose onSuccess casts the result to Response, which fails with ClassCastException
 * on any other type, and whose onError does nothing.
 */
package app.http.response;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.Response;

public final class ResponseCallback extends HttpRequestCallback {
    @Override
    public void onSuccess (Object object) {
        Response response = (Response)object;
    }

    @Override public void onError (Throwable throwable) {}
}
