package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.FailureNotifier;

/**
 * Holds an OnFailureListener registered on an {@link i}; on failure it runs a FailureNotifier on b.
 */
public final class f_2<TResult> implements OnCompleteListener<TResult> {
    public final OnFailureListener a;
    public final Executor b;
    public final Object c = new Object();

    public f_2(Executor executor, OnFailureListener listener) {
        b = executor;
        a = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            b.execute(new FailureNotifier(this, task));
        }
    }
}
