package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onSuccess with the task's result to the listener in holder.listener.
 */
public final class SuccessNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.SuccessListenerHolder holder;
    public final Task task;

    public SuccessNotifier(com.huawei.hmf.tasks.a.SuccessListenerHolder args, Task taskArg){
        holder = args;
        task = taskArg;
    }

    @Override
    public final void run() {
        // Checked and invoked under holder.lock, so a null listener is skipped.
        synchronized (holder.lock) {
            if (holder.listener != null) {
                holder.listener.onSuccess(task.getResult());
            }
        }
    }
}
