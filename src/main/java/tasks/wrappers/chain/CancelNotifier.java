package tasks.wrappers.chain;

/**
 * Posts the onCanceled callback held in notifier.listener.
 */
public final class CancelNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.CanceledListenerHolder notifier;
    public CancelNotifier(com.huawei.hmf.tasks.a.CanceledListenerHolder args){
        notifier = args;
    }

    @Override
    public final void run() {
        // The listener is read and invoked under the lock's monitor, so code changing it under that
        // monitor waits for the callback.
        synchronized (notifier.lock) {
            if (notifier.listener != null) {
                notifier.listener.onCanceled();
            }
        }
    }
}
