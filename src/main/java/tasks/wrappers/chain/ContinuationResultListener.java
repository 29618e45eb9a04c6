/*
 * Runs a Continuation when a task completes and sets its plain return value as completionSource's
 * result. Unlike ContinuationChainListener, it does not wait on a returned Task.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class ContinuationResultListener implements OnCompleteListener {

    public final com.huawei.hmf.tasks.a.TaskImpl completionSource;
    public final Continuation continuation;

    public ContinuationResultListener(com.huawei.hmf.tasks.a.TaskImpl task,com.huawei.hmf.tasks.a.TaskImpl completionSourceArg, Continuation arg) {
        completionSource = completionSourceArg;
        continuation = arg;
    }


    @Override
    public final void onComplete(Task task) {
        // Only cancellation bypasses the continuation. Failed tasks still reach then, so the
        // continuation must deal with a failed task itself.
        if (task.isCanceled()) {
            this.completionSource.cancel();
            return;
        } else {
            try {
                // Any Exception thrown here, including one raised by reading a failed task's
                // result, is set as completionSource's exception.
                Object result = this.continuation.then(task);
                this.completionSource.setResult(result);
            } catch (Exception exception) {
                this.completionSource.setException(exception);
            }


        }
    }
}
