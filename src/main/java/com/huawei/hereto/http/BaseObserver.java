/*
 * Gives an RxJava Observer with empty callbacks, so subclasses override only the events they need;
 * onError reads the error's message only when AppEnvironment has a context.
 */
package com.huawei.hereto.http;

import com.huawei.hereto.common.AppEnvironment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable throwable) {
        if (AppEnvironment.instance.getContext() != null) {
            throwable.getMessage();
        }
    }

    @Override
    public void onComplete() {
    }
}
