package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onComplete for one task to the listener held in listenerHolder.listener.
 */
public final class CompleteNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.CompleteListenerHolder listenerHolder;
    public final Task task;

    public CompleteNotifier(com.huawei.hmf.tasks.a.CompleteListenerHolder args,Task a){
        listenerHolder = args;
        task = a;
    }

    @Override
    public final void run() {
        // The listener runs while the lock's monitor is held; a null listener means nothing is delivered.
        synchronized (listenerHolder.lock) {
            if (listenerHolder.listener != null) {
                listenerHolder.listener.onComplete(task);
            }
        }
    }
}
