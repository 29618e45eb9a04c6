package com.huawei.hmf.tasks;

/**
 * Turns a completed task into the value (or, for continueWithTask, the task) of the next step.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
