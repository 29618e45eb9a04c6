package com.huawei.hmf.tasks;

/**
 * Turns the result of a successful task into the task of the next step.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
