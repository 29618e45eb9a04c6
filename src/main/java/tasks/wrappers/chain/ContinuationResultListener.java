package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * Runs a Continuation on completion and passes its plain return value to completionSource.
 */
public final class ContinuationResultListener implements OnCompleteListener {

    public final com.huawei.hmf.tasks.a.i completionSource;
    public final Continuation continuation;

    public ContinuationResultListener(com.huawei.hmf.tasks.a.i task,com.huawei.hmf.tasks.a.i completionSourceArg, Continuation arg) {
        completionSource = completionSourceArg;
        continuation = arg;
    }


    @Override
    public final void onComplete(Task task) {
        // Cancellation skips the continuation; a failed task still reaches it.
        if (task.isCanceled()) {
            this.completionSource.a();
            return;
        } else {
            try {
                // A null result is passed on as is.
                Object result = this.continuation.then(task);
                this.completionSource.a(result);
            } catch (Exception exception) {
                this.completionSource.a(exception);
            }


        }
    }
}
