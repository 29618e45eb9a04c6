/*
 * Runs callables on an executor the caller chooses, and combines or waits on Tasks. call returns a
 * task that a runnable on that executor settles later. allOf gives every input task one shared
 * counter as its success, failure and cancel listener. whenAllSuccess and whenAllComplete chain a
 * continuation on allOf's task to build their list. await blocks its caller on a one-shot latch,
 * then turns the task's final state into a value or an exception.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.wrappers.chain.AllTasksCounter;
import tasks.wrappers.chain.CallableTaskRunnable;
import tasks.wrappers.chain.CollectResultsContinuation;
import tasks.wrappers.chain.CopyCollectionContinuation;

/**
 * The Tasks implementation. Its own listeners run on the thread that settles a task, so that
 * await and the collected tasks do not wait for the main thread.
 */
public final class TasksImpl {
    /**
     * Runs each command at once on the calling thread, with no queue; every listener and
     * continuation in this class is registered with it.
     */
    private static final Executor INLINE = Runnable::run;

    /**
     * The task is returned before the callable has run; CallableTaskRunnable settles it through
     * source on the executor's thread.
     */
    public <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(new CallableTaskRunnable(this, source, callable));
        return source.getTask();
    }

    /** Completes once every task has; fails if one failed, else is canceled if one was. */
    @SuppressWarnings("unchecked")
    public Task<Void> allOf(Collection<? extends Task<?>> tasks) {
        TaskImpl<Void> all = new TaskImpl<>();
        // With no tasks no listener would ever fire, so the result is set here and an empty
        // collection succeeds at once with null.
        if (tasks.isEmpty()) {
            all.setResult(null);
            return all;
        }
        // One counter serves every task and is told the collection's size; a task listed twice is
        // counted twice and gets its listeners twice.
        AllTasksCounter counter = new AllTasksCounter(tasks.size(), all);
        for (Task task : tasks) {
            // All three outcome listeners go to the same counter, so it hears from a task however
            // that task ends.
            task.addOnSuccessListener(INLINE, counter);
            task.addOnFailureListener(INLINE, counter);
            task.addOnCanceledListener(INLINE, counter);
        }
        return all;
    }

    /**
     * Waits on allOf, then CollectResultsContinuation reads the original collection to build the
     * result list.
     */
    @SuppressWarnings("unchecked")
    public <TResult> Task<List<TResult>> whenAllSuccess(Collection<? extends Task<?>> tasks) {
        return allOf(tasks).continueWith(INLINE, new CollectResultsContinuation(tasks));
    }

    /**
     * Waits on allOf, then CopyCollectionContinuation turns the original collection into the
     * returned list.
     */
    @SuppressWarnings("unchecked")
    public Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
        return allOf(tasks).continueWith(INLINE, new CopyCollectionContinuation(tasks));
    }

    public <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
        throws ExecutionException, InterruptedException, TimeoutException {
        // An already complete task skips the latch, so await returns or throws without blocking,
        // even with a zero timeout.
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            task.addOnCompleteListener(INLINE, completed -> latch.countDown());
            // false means the wait ran out, and an interrupt escapes as InterruptedException; for
            // example, a zero timeout on a pending task returns false at once and throws
            // TimeoutException.
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for the task");
            }
        }
        // Success is checked before cancellation, so a canceled task raises CancellationException
        // and only a failed one raises ExecutionException wrapping its exception.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is canceled");
        }
        throw new ExecutionException(task.getException());
    }
}
