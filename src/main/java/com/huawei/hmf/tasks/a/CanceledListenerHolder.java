package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.CancelNotifier;

/**
 * Holds an OnCanceledListener registered on a {@link TaskImpl}; on cancellation it runs a
 * CancelNotifier on its executor.
 */
public final class CanceledListenerHolder<TResult> implements OnCompleteListener<TResult> {
    public final OnCanceledListener listener;
    public final Executor executor;
    public final Object lock = new Object();

    public CanceledListenerHolder(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isCanceled()) {
            executor.execute(new CancelNotifier(this));
        }
    }
}
