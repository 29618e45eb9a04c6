/*
 * Runs a Callable and settles source with its return value, or with any Exception it throws.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {

    public final TaskCompletionSource source;
    public final Callable callable;

    public CallableTaskRunnable(com.huawei.hmf.tasks.a.TasksImpl task,TaskCompletionSource args,Callable  callableArg) {
        source = args;
        callable = callableArg;
    }


    @Override
    public final void run() {
        try {
            // A null return value is passed to setResult unchanged.
            source.setResult(callable.call());
        } catch (Exception exception) {
            source.setException(exception);
        }

    }
}
