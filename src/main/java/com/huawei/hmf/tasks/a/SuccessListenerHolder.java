/*
 * Like the other holders, onComplete is called by TaskImpl on settling or at registration. Only a
 * success is passed on, posted to the executor so the listener runs there rather than on the
 * caller's thread.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

import tasks.wrappers.chain.SuccessNotifier;

/**
 * Holds an OnSuccessListener registered on a {@link TaskImpl}; on success it runs a SuccessNotifier
 * on its executor.
 */
public final class SuccessListenerHolder<TResult> implements OnCompleteListener<TResult> {
    public final OnSuccessListener<? super TResult> listener;
    public final Executor executor;
    public final Object lock = new Object();

    public SuccessListenerHolder(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // TaskImpl counts a completed task with no cancellation and no exception as successful, so
        // a null result still reaches the listener.
        if (task.isSuccessful()) {
            executor.execute(new SuccessNotifier(this, task));
        }
    }
}
