package com.huawei.hmf.tasks;

/**
 * Called with the result of a task that completed successfully.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
