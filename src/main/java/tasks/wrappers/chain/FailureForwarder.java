package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnFailureListener;

/**
 * Forwards a failure to completionSource unchanged, as the same exception object.
 */
public final class FailureForwarder implements OnFailureListener {
    public final com.huawei.hmf.tasks.a.i completionSource;

    public FailureForwarder(com.huawei.hmf.tasks.a.i taskArg, com.huawei.hmf.tasks.a.i completionSourceArg) {
        completionSource = completionSourceArg;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.a(exception);
    }
}
