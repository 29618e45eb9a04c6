/*
 * Copies the outcome of the task returned by a SuccessChainListener's continuation into that
 * listener's completionSource.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public final class CompletionForwarder implements OnCompleteListener {
    public final SuccessChainListener holder;

    public CompletionForwarder(SuccessChainListener args){
        holder = args;
    }

    @Override
    public final void onComplete(Task task) {
        // Success is tested first, then cancellation, so any task that is neither is treated as
        // failed and its exception is forwarded.
        if (task.isSuccessful()) {
            this.holder.completionSource.setResult(task.getResult());
        } else if (task.isCanceled()) {
            this.holder.completionSource.cancel();
        } else {
            this.holder.completionSource.setException(task.getException());
        }

    }
}
