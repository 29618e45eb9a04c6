/*
 * When a task succeeds, this listener hands its result to a SuccessContinuation that returns a
 * further Task. A CompletionForwarder then copies that Task's outcome into completionSource. If
 * the continuation throws or returns null, completionSource fails directly.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.SuccessContinuation;
import com.huawei.hmf.tasks.Task;

public final class SuccessChainListener implements OnSuccessListener {
    public final  SuccessContinuation continuation;
    public final com.huawei.hmf.tasks.a.TaskImpl completionSource;



    public SuccessChainListener(com.huawei.hmf.tasks.a.TaskImpl taskArg , SuccessContinuation args, com.huawei.hmf.tasks.a.TaskImpl completionSourceArg) {
        continuation = args;
        completionSource = completionSourceArg;
    }

    @Override
    public final void onSuccess(Object result) {
        Task continuationResult;
        try {
            continuationResult = this.continuation.then(result);
        } catch (Exception exception) {
            this.completionSource.setException(exception);
            // Returning stops the code from registering a listener on a Task that was never
            // obtained.
            return;
        }

        // A null Task would otherwise throw in addOnCompleteListener, so it is turned into a
        // NullPointerException failure on completionSource.
        if (continuationResult == null) {
            this.completionSource.setException(new NullPointerException("SuccessContinuation returned null"));
            return;
        }

        // The forwarder reaches completionSource through this listener, so the field must stay set
        // for as long as the returned Task is pending.
        continuationResult.addOnCompleteListener(new CompletionForwarder(this));
    }

}
