package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnCanceledListener;

/**
 * Forwards a cancellation to completionSource through its no-argument a.
 */
public final class CancelForwarder implements OnCanceledListener {
    public final com.huawei.hmf.tasks.a.i completionSource;

    public CancelForwarder(com.huawei.hmf.tasks.a.i taskArg, com.huawei.hmf.tasks.a.i completionSourceArg){
        completionSource = completionSourceArg;
    }
    @Override
    public final void onCanceled() {
        this.completionSource.a();
    }
}
