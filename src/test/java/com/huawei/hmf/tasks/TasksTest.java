/*
 * Exercises the task library's completion sources, listeners, continuations and combinators under
 * Robolectric. Listeners added without an executor are delivered through the main looper, so tests
 * complete their tasks first and then call idleMain before reading what was recorded. TaskImpl is
 * used directly where a test sets a result, failure or cancellation by hand, and
 * TaskCompletionSource where it goes through the public completion API.
 */
package com.huawei.hmf.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hmf.tasks.a.TaskImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.wrappers.TaskRunnerAdapter;

/** The task library: listeners, continuation chains, allOf / whenAll*, await. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Runs everything queued on the main looper, which is where executor-less listeners are
     * delivered.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records which listeners a task called, in order. */
    private static <T> List<String> listen(Task<T> task) {
        List<String> seen = new ArrayList<>();
        // Callbacks append in the order they fire, and the expected lists show the type-specific
        // listener firing before the complete listener.
        task.addOnSuccessListener(r -> seen.add("success " + r))
            .addOnFailureListener(e -> seen.add("failure " + e.getMessage()))
            .addOnCanceledListener(() -> seen.add("canceled"))
            .addOnCompleteListener(t -> seen.add("complete"));
        return seen;
    }

    @Test
    public void listenersSeeSuccessFailureAndCancelOnTheMainThread() {
        TaskCompletionSource<String> succeeding = new TaskCompletionSource<>();
        TaskImpl<String> failing = new TaskImpl<>();
        TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
        List<String> ok = listen(succeeding.getTask());
        List<String> bad = listen(failing);
        List<String> off = listen(canceled.getTask());

        succeeding.setResult("r");
        // A second completion after setResult does not throw and leaves the task successful, so ok
        // ends up with only the success entry.
        succeeding.setException(new Exception("late"));
        failing.setException(new Exception("boom"));
        // The test expects this run to leave the still-pending task canceled.
        new TaskRunnerAdapter(canceled).run();
        // Nothing has been delivered yet, because delivery waits for the main looper.
        assertTrue(ok.isEmpty());
        idleMain();

        assertEquals(Arrays.asList("success r", "complete"), ok);
        assertEquals(Arrays.asList("failure boom", "complete"), bad);
        assertEquals(Arrays.asList("canceled", "complete"), off);
        assertTrue(succeeding.getTask().isSuccessful());
        assertTrue(canceled.getTask().isCanceled() && !canceled.getTask().isSuccessful());

        // A listener added after completion still runs, and at once on its own Executor.
        List<String> late = new ArrayList<>();
        // Runnable::run executes the callback on the calling thread, so the already-failed task
        // reports during this call and no idle is needed.
        failing.addOnFailureListener(Runnable::run, e -> late.add(e.getMessage()));
        assertEquals(Collections.singletonList("boom"), late);
    }

    @Test
    public void continuationChainsPassResultsAndFailuresOn() throws Exception {
        TaskImpl<Integer> source = new TaskImpl<>();
        // Traced with 21: continueWith doubles it to 42, onSuccessTask maps that to a task of
        // "v42", and continueWithTask appends "!" to give "v42!".
        Task<String> chained = source.continueWith(t -> t.getResult() * 2)
            .onSuccessTask(doubled -> Tasks.call(Runnable::run, () -> "v" + doubled))
            .continueWithTask(t -> t.continueWith(u -> u.getResult() + "!"));
        source.setResult(21);
        idleMain();
        assertEquals("v42!", chained.getResult());

        Exception boom = new Exception("boom");
        TaskImpl<Integer> failed = new TaskImpl<>();
        // onSuccessTask skips its function when the source fails and passes on the very same
        // exception object, which assertSame checks.
        Task<Object> skipped = failed.onSuccessTask(r -> {
            throw new AssertionError("must not run");
        });
        Task<Boolean> seen = failed.continueWith(t -> t.getException() == boom);
        // A continuation that returns null in place of a task makes the chained task fail with
        // NullPointerException.
        Task<Object> nullTask = failed.continueWithTask(t -> null);
        failed.setException(boom);
        idleMain();
        assertSame(boom, skipped.getException());
        assertTrue(seen.getResult());
        assertTrue(nullTask.getException() instanceof NullPointerException);

        TaskImpl<Integer> canceled = new TaskImpl<>();
        // After a cancellation the continued task is itself canceled rather than holding the
        // function's 1.
        Task<Integer> afterCancel = canceled.continueWith(t -> 1);
        canceled.cancel();
        idleMain();
        assertTrue(afterCancel.isCanceled());
    }

    @Test
    public void allOfAndWhenAllCollectResults() {
        TaskImpl<String> first = new TaskImpl<>();
        TaskImpl<String> second = new TaskImpl<>();
        List<Task<String>> both = Arrays.asList(first, second);
        // whenAllSuccess keeps results in input order, and whenAllComplete returns the input tasks
        // themselves.
        Task<List<String>> results = Tasks.whenAllSuccess(both);
        Task<List<Task<?>>> completed = Tasks.whenAllComplete(both);
        first.setResult("a");
        assertFalse(results.isComplete());
        second.setResult("b");
        // No idle is needed: the combined tasks are complete right after the last setResult.
        assertEquals(Arrays.asList("a", "b"), results.getResult());
        assertEquals(both, completed.getResult());

        // An empty input list completes successfully at once.
        assertTrue(Tasks.allOf(Collections.<Task<?>>emptyList()).isSuccessful());

        TaskImpl<String> failed = new TaskImpl<>();
        TaskImpl<String> canceled = new TaskImpl<>();
        Task<Void> all = Tasks.allOf(Arrays.asList(first, failed, canceled));
        Task<List<String>> failedResults = Tasks.whenAllSuccess(Arrays.asList(first, failed));
        failed.setException(new IllegalStateException("boom"));
        canceled.cancel();
        // A failure wins over a cancellation.
        assertTrue(all.getException() instanceof ExecutionException);
        assertEquals("boom", all.getException().getCause().getMessage());
        assertTrue(failedResults.isComplete() && !failedResults.isSuccessful());
        // With no failure among the inputs, a single cancellation makes allOf canceled.
        assertTrue(Tasks.allOf(Arrays.asList(first, canceled)).isCanceled());
    }

    @Test
    public void awaitReturnsTimesOutAndRethrows() throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            Task<String> slow = Tasks.call(background, () -> {
                Thread.sleep(50);
                return "done";
            });
            // await blocks for up to 5 s, and the 50 ms sleep on the background thread finishes
            // well inside that.
            assertEquals("done", Tasks.await(slow, 5, TimeUnit.SECONDS));
        } finally {
            background.shutdown();
        }

        try {
            // A TaskImpl that nobody completes never finishes, so await gives up after 20 ms with
            // TimeoutException.
            Tasks.await(new TaskImpl<String>(), 20, TimeUnit.MILLISECONDS);
            fail("expected a timeout");
        } catch (TimeoutException expected) {
            // pending task
        }

        Exception boom = new Exception("boom");
        try {
            // On Runnable::run the callable throws before call returns, so the task is already
            // failed; await rethrows it inside ExecutionException with the same exception as the
            // cause.
            Tasks.await(Tasks.call(Runnable::run, () -> {
                throw boom;
            }), 1, TimeUnit.SECONDS);
            fail("expected the failure");
        } catch (ExecutionException expected) {
            assertSame(boom, expected.getCause());
        }
    }
}
