package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.CompleteNotifier;

/**
 * Holds an OnCompleteListener registered on an {@link i}; on any outcome it runs a CompleteNotifier
 * on a.
 */
public final class d_2<TResult> implements OnCompleteListener<TResult> {
    public final Executor a;
    public final OnCompleteListener<TResult> b;
    public final Object c = new Object();

    public d_2(Executor executor, OnCompleteListener<TResult> listener) {
        a = executor;
        b = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        a.execute(new CompleteNotifier(this, task));
    }
}
