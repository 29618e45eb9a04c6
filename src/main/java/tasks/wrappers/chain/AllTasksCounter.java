/*
 * Waits for callbacks from a group of tasks and settles one Void task once total callbacks have
 * arrived. Any failure wins over any cancellation, and a null result is set only when neither was
 * seen. All three callbacks update the shared count and flags under lock, and completeIfReady must
 * be called while holding it.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.ExecutionException;

public final class AllTasksCounter<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {

    public int completedCount;

    public final int total;

    /**
     * Each failure overwrites this field, so only the last one seen is wrapped.
     */
    public Exception exception;
    public boolean cancelled;
    public final Object lock = new Object();
    public final com.huawei.hmf.tasks.a.TaskImpl<Void> completionSource;

    public AllTasksCounter(int total, com.huawei.hmf.tasks.a.TaskImpl<Void> completionSource) {
        this.total = total;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            ++completedCount;
            cancelled = true;
            completeIfReady();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (lock) {
            ++completedCount;
            this.exception = exception;
            completeIfReady();
        }
    }

    @Override
    public final void onSuccess(TResult object) {
        synchronized (lock) {
            ++completedCount;
            completeIfReady();
        }
    }

    public final void completeIfReady() {
        // With total 3 and callbacks cancel, failure, success, the third brings the count to 3,
        // and the recorded exception makes the task fail with an ExecutionException.
        if (completedCount >= total) {
            if (exception != null) {
                completionSource.setException(new ExecutionException("a task failed", exception));
            } else if (cancelled) {
                completionSource.cancel();
            } else {
                completionSource.setResult(null);
            }
        }
    }
 }
