/*
 * Declares the consumer side of an asynchronous operation: state queries, listener registration
 * and continuations. Each add method returns a task, so registrations can be chained. Each
 * listener and continueWith method is offered with and without an Executor; continueWithTask and
 * onSuccessTask come only without one.
 */
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * An asynchronous operation. Listeners and continuations added without an Executor run on the
 * main thread.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);

    /**
     * The continuation returns a plain value, which becomes the result of the returned task.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
        Continuation<TResult, TContinuationResult> continuation);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
        Continuation<TResult, TContinuationResult> continuation);

    /**
     * The continuation returns a task, and the returned task follows that task instead of holding
     * it as a value.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(
        Continuation<TResult, Task<TContinuationResult>> continuation);

    /**
     * The continuation runs only after success; failure and cancellation pass straight on to the
     * returned task.
     */
    public abstract <TContinuationResult> Task<TContinuationResult> onSuccessTask(
        SuccessContinuation<TResult, TContinuationResult> continuation);
}
