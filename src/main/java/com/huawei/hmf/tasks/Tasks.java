/*
 * Keeps one shared TasksImpl and forwards each static call to it unchanged; the private
 * constructor stops instances from being made.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.a.TasksImpl;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static entry points of the task library; the work is done by {@link TasksImpl}.
 */
public final class Tasks {
    private static final TasksImpl IMPL = new TasksImpl();

    private Tasks() {
    }

    /**
     * The callable is handed to the executor along with the call; the returned task stands for its
     * outcome.
     */
    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        return IMPL.call(executor, callable);
    }

    /**
     * allOf yields a Task<Void>, whenAllSuccess a list of results, and whenAllComplete the input
     * tasks themselves.
     */
    public static Task<Void> allOf(Collection<? extends Task<?>> tasks) {
        return IMPL.allOf(tasks);
    }

    public static <TResult> Task<List<TResult>> whenAllSuccess(Collection<? extends Task<?>> tasks) {
        return IMPL.whenAllSuccess(tasks);
    }

    public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
        return IMPL.whenAllComplete(tasks);
    }

    /**
     * The wait is bounded by timeout in the given unit, such as 5 with SECONDS.
     */
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
        throws ExecutionException, InterruptedException, TimeoutException {
        return IMPL.await(task, timeout, unit);
    }
}
