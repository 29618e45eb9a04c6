/*
 * Runs a Continuation when a task completes. The Continuation returns a further Task, and a
 * ContinuationResultForwarder on that Task settles completionSource with its outcome. If either
 * step fails, completionSource fails with that exception.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class ContinuationChainListener implements OnCompleteListener {
    public final  Continuation continuation;
    public final com.huawei.hmf.tasks.a.TaskImpl completionSource;

    public ContinuationChainListener(com.huawei.hmf.tasks.a.TaskImpl task,Continuation args,com.huawei.hmf.tasks.a.TaskImpl completionSourceArg) {
        continuation = args;
        completionSource = completionSourceArg;
    }


    @Override
    public final void onComplete(Task task) {
        Task continuationResult;
        try {
            // The cast sits inside the try, so a non-Task return becomes a ClassCastException set
            // on completionSource.
            continuationResult = (Task) this.continuation.then(task);
        } catch (Exception exception) {
            this.completionSource.setException(exception);
            // Returning here keeps continuationResult from being read when it was never assigned.
            return;
        }

        // A null Task becomes a NullPointerException failure instead of a crash in
        // addOnCompleteListener.
        if (continuationResult == null) {
            this.completionSource.setException(new NullPointerException("Continuation returned null"));
        } else {
            continuationResult.addOnCompleteListener(new ContinuationResultForwarder(this));
        }
    }
}
