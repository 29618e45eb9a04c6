package tasks.wrappers.chain;

/**
 * Posts the onCanceled callback held in notifier.a.
 */
public final class CancelNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.b_2 notifier;
    public CancelNotifier(com.huawei.hmf.tasks.a.b_2 args){
        notifier = args;
    }

    @Override
    public final void run() {
        // Field a is read and invoked under c's monitor, so code changing a under that monitor
        // waits for the callback.
        synchronized (notifier.c) {
            if (notifier.a != null) {
                notifier.a.onCanceled();
            }
        }
    }
}
