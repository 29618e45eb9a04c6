/*
 * When added as a cancellation listener, it makes a dependent task end cancelled whenever the task
 * it watches is cancelled.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnCanceledListener;

/**
 * Forwards a cancellation to completionSource through its cancel.
 */
public final class CancelForwarder implements OnCanceledListener {
    public final com.huawei.hmf.tasks.a.TaskImpl completionSource;

    /**
     * Only the second argument is stored; the first is not kept.
     */
    public CancelForwarder(com.huawei.hmf.tasks.a.TaskImpl taskArg, com.huawei.hmf.tasks.a.TaskImpl completionSourceArg){
        completionSource = completionSourceArg;
    }
    @Override
    public final void onCanceled() {
        this.completionSource.cancel();
    }
}
