package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onFailure with the task's exception to the listener in holder.listener.
 */
public final class FailureNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.FailureListenerHolder holder;
    public final Task task;

    public FailureNotifier(com.huawei.hmf.tasks.a.FailureListenerHolder args, Task taskArg){
        holder = args;
        task = taskArg;
    }

    @Override
    public final void run() {
        // Checked and invoked under holder.lock, so a null listener is skipped.
        synchronized (holder.lock) {
            if (holder.listener != null) {
                holder.listener.onFailure(task.getException());
            }
        }
    }
}
