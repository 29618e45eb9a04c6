package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onSuccess with the task's result to the listener in holder.a.
 */
public final class SuccessNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.h holder;
    public final Task task;

    public SuccessNotifier(com.huawei.hmf.tasks.a.h args, Task taskArg){
        holder = args;
        task = taskArg;
    }

    @Override
    public final void run() {
        // Checked and invoked under holder.c, so a null listener is skipped.
        synchronized (holder.c) {
            if (holder.a != null) {
                holder.a.onSuccess(task.getResult());
            }
        }
    }
}
