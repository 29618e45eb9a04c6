package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.a.TaskImpl;

/**
 * The producer side of a task: settles {@link #task} once with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
