/*
 * TaskImpl keeps this holder in its pending list and calls onComplete from settle, or at once when
 * the task is already settled. The holder filters the outcome and hands the notifier to its
 * executor, so the listener never runs on the settling thread.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.FailureNotifier;

/**
 * Holds an OnFailureListener registered on a {@link TaskImpl}; on failure it runs a FailureNotifier
 * on its executor.
 */
public final class FailureListenerHolder<TResult> implements OnCompleteListener<TResult> {
    public final OnFailureListener listener;
    public final Executor executor;
    public final Object lock = new Object();

    public FailureListenerHolder(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // A failure is any outcome that is neither successful nor canceled, so cancellation never
        // reaches this listener.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new FailureNotifier(this, task));
        }
    }
}
