/*
 * Defines request lifecycle callbacks in which only onSuccess must be implemented; the other hooks
 * default to doing nothing.
 */
package com.huawei.hereto.http;

public abstract class HttpRequestCallback<T> {
    public void onFinish() {
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public void onFailure(String code, String msg, T data) {
    }

    public void onError(Throwable e) {
    }
}
