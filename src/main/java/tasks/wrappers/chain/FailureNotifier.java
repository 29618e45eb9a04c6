package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Task;

/**
 * Posts onFailure with the task's exception to the listener in holder.a.
 */
public final class FailureNotifier implements Runnable {
    public final com.huawei.hmf.tasks.a.f_2 holder;
    public final Task task;

    public FailureNotifier(com.huawei.hmf.tasks.a.f_2 args, Task taskArg){
        holder = args;
        task = taskArg;
    }

    @Override
    public final void run() {
        // Checked and invoked under holder.c, so a null listener is skipped.
        synchronized (holder.c) {
            if (holder.a != null) {
                holder.a.onFailure(task.getException());
            }
        }
    }
}
