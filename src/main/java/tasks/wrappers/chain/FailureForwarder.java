/*
 * Failure listener that passes the received exception unchanged to completionSource's
 * setException. The first constructor argument is not stored.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.OnFailureListener;

public final class FailureForwarder implements OnFailureListener {
    public final com.huawei.hmf.tasks.a.TaskImpl completionSource;

    public FailureForwarder(com.huawei.hmf.tasks.a.TaskImpl taskArg, com.huawei.hmf.tasks.a.TaskImpl completionSourceArg) {
        completionSource = completionSourceArg;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.setException(exception);
    }
}
