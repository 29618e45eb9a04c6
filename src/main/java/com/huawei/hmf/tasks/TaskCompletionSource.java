package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.a.i;

/**
 * The producer side of a task: settles {@link #task} once with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    public final i<TResult> task = new i<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.a(result);
    }

    public void setException(Exception exception) {
        task.a(exception);
    }
}
