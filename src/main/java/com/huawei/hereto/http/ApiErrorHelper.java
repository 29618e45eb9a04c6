/*
 * Gives one static entry point for handling a request error with a context.
 */
package com.huawei.hereto.http;

import android.content.Context;

public class ApiErrorHelper {
    public static void handleCommonError(Context context, Throwable e){
        e.getMessage();
    }
}
