package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.SuccessNotifier;

/**
 * Holds an OnSuccessListener registered on an {@link i}; on success it runs a SuccessNotifier on b.
 */
public final class h<TResult> implements OnCompleteListener<TResult> {
    public final OnSuccessListener<? super TResult> a;
    public final Executor b;
    public final Object c = new Object();

    public h(Executor executor, OnSuccessListener<? super TResult> listener) {
        b = executor;
        a = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            b.execute(new SuccessNotifier(this, task));
        }
    }
}
