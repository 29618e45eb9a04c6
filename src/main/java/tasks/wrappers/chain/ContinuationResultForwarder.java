/*
 * Second stage of ContinuationChainListener: it mirrors the outcome of the continuation's returned
 * Task onto the parent's completionSource.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class ContinuationResultForwarder implements OnCompleteListener {
    public final ContinuationChainListener parent;

    public ContinuationResultForwarder(ContinuationChainListener args){
        parent = args;
    }
    @Override
    public final void onComplete(Task task) {
        // A task that is neither successful nor cancelled counts as failed, and getException() is
        // forwarded.
        if (task.isSuccessful()) {
            this.parent.completionSource.setResult(task.getResult());
        } else if (task.isCanceled()) {
            this.parent.completionSource.cancel();
        } else {
            this.parent.completionSource.setException(task.getException());
        }

    }
}
