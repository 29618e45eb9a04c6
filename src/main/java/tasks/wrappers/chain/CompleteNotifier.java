package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onComplete for one task to the listener held in listenerHolder.b.
 */
public final class CompleteNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.d_2 listenerHolder;
    public final Task task;

    public CompleteNotifier(com.huawei.hmf.tasks.a.d_2 args,Task a){
        listenerHolder = args;
        task = a;
    }

    @Override
    public final void run() {
        // The listener runs while c's monitor is held; a null listener means nothing is delivered.
        synchronized (listenerHolder.c) {
            if (listenerHolder.b != null) {
                listenerHolder.b.onComplete(task);
            }
        }
    }
}
