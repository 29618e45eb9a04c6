package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.CompleteNotifier;

/**
 * Holds an OnCompleteListener registered on a {@link TaskImpl}; on any outcome it runs a
 * CompleteNotifier on its executor.
 */
public final class CompleteListenerHolder<TResult> implements OnCompleteListener<TResult> {
    public final Executor executor;
    public final OnCompleteListener<TResult> listener;
    public final Object lock = new Object();

    public CompleteListenerHolder(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        executor.execute(new CompleteNotifier(this, task));
    }
}
