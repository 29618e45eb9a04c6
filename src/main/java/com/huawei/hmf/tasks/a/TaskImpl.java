/*
 * Every state field is read and written under lock. settle copies and clears the holder list
 * inside the lock and calls the holders outside it, so a holder's onComplete can query the task or
 * add holders without deadlock. Each listener method wraps its listener in a holder that picks the
 * outcome and posts the call to an executor. The continuation methods each create a fresh TaskImpl
 * and register chain listeners that settle it later.
 */
package com.huawei.hmf.tasks.a;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.wrappers.chain.CancelForwarder;
import tasks.wrappers.chain.ContinuationChainListener;
import tasks.wrappers.chain.ContinuationResultListener;
import tasks.wrappers.chain.FailureForwarder;
import tasks.wrappers.chain.SuccessChainListener;

/**
 * The Task implementation. setResult, setException and cancel settle it once; the listener holders
 * registered until then are run right after, and a holder added later is run at once.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /** Listeners added without an Executor run on the main thread. */
    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Guards complete, canceled, result, exception and holders together.
     */
    private final Object lock = new Object();
    /**
     * Turns from false to true once and never back.
     */
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    /**
     * Holds holders registered before settling; it is emptied when the task settles.
     */
    private final List<OnCompleteListener<TResult>> holders = new ArrayList<>();

    /** Settles the task with a result. */
    public void setResult(TResult result) {
        settle(result, null, false);
    }

    /** Settles the task with a failure. */
    public void setException(Exception exception) {
        settle(null, exception, false);
    }

    /** Cancels the task. */
    public void cancel() {
        settle(null, null, true);
    }

    /**
     * The first call wins and later calls return without effect: setResult followed by cancel
     * leaves a successful task.
     */
    private void settle(TResult value, Exception failure, boolean cancel) {
        List<OnCompleteListener<TResult>> toRun;
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = failure;
            canceled = cancel;
            // The copy lets the holders run after the lock is released.
            toRun = new ArrayList<>(holders);
            // Clearing ensures no holder runs twice and drops the references.
            holders.clear();
        }
        // Holders run in registration order on the settling thread; each posts its own work to its
        // executor.
        for (OnCompleteListener<TResult> holder : toRun) {
            holder.onComplete(this);
        }
    }

    /**
     * Either settle sees the holder in the list, or add sees complete and runs it itself, so each
     * holder runs exactly once.
     */
    private Task<TResult> add(OnCompleteListener<TResult> holder) {
        synchronized (lock) {
            if (!complete) {
                holders.add(holder);
                return this;
            }
        }
        // Called outside the lock, matching settle.
        holder.onComplete(this);
        return this;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // After setException(e) this is false; after setResult(null) it is true.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * The result of a successful task; throws IllegalStateException before completion and a
     * RuntimeException carrying the failure after one.
     */
    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The original failure becomes the cause of the thrown exception.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            // Null until completion and after a success or a cancellation.
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // MAIN_THREAD posts each command through a new Handler on the main looper.
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return add(new CompleteListenerHolder<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessListenerHolder<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureListenerHolder<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return addOnCanceledListener(MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(new CanceledListenerHolder<>(executor, listener));
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(
        Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(MAIN_THREAD, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
        Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        // The continuation runs on the given executor. next is returned unsettled and settled when
        // the continuation finishes.
        addOnCompleteListener(executor, new ContinuationResultListener(this, next, continuation));
        return next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
        Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        // With no executor parameter, the chain listener runs on the main thread.
        addOnCompleteListener(new ContinuationChainListener(this, continuation, next));
        return next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(
        SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        // For any outcome exactly one of these three fires, so next is settled once by success,
        // failure or cancellation.
        addOnSuccessListener(new SuccessChainListener(this, continuation, next));
        addOnFailureListener(new FailureForwarder(this, next));
        addOnCanceledListener(new CancelForwarder(this, next));
        return next;
    }
}
