package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.CancelNotifier;

/**
 * Holds an OnCanceledListener registered on an {@link i}; on cancellation it runs a CancelNotifier
 * on b.
 */
public final class b_2<TResult> implements OnCompleteListener<TResult> {
    public final OnCanceledListener a;
    public final Executor b;
    public final Object c = new Object();

    public b_2(Executor executor, OnCanceledListener listener) {
        b = executor;
        a = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isCanceled()) {
            b.execute(new CancelNotifier(this));
        }
    }
}
