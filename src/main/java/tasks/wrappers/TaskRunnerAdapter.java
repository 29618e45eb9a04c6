/*
 * Runnable that, when run, calls cancel on the task held by the given completion source.
 */
package tasks.wrappers;

import com.huawei.hmf.tasks.TaskCompletionSource;

public class TaskRunnerAdapter implements Runnable {
    public final TaskCompletionSource source;

    public TaskRunnerAdapter(TaskCompletionSource args){
        source = args;
    }

    @Override
    public void run() {
        source.task.cancel();
    }
}
