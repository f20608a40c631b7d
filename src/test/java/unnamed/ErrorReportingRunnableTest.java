/*
 * Checks that a task runs on the pool thread while run() waits for it. Also checks that a failure
 * is rethrown as an ExecutionException, which the error handler receives too.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import org.junit.After;
import org.junit.Test;

public class ErrorReportingRunnableTest {

    final ExecutorService pool = Executors.newSingleThreadExecutor();

    final RuntimeException failure = new RuntimeException();

    @After
    public void tearDown() {
        // Clearing the static handler keeps one test's callback from leaking into the next.
        ErrorHooks.errorHandler = null;
        pool.shutdown();
    }

    ExecutionException runFailingTask() {
        ExecutionException rethrown = assertThrows(ExecutionException.class,
                new ErrorReportingRunnable(new SerialExecutor(pool), () -> { throw failure; })::run);
        assertSame(failure, rethrown.getCause());
        return rethrown;
    }

    @Test
    public void runsTaskOnDelegateThenReportsAndRethrowsItsFailure() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        new ErrorReportingRunnable(new SerialExecutor(pool), () -> {
            // The 50 ms pause shows that run() waits for the task to finish rather than returning
            // early.
            LockSupport.parkNanos(50_000_000);
            ranOn.set(Thread.currentThread());
        }).run();
        assertNotNull(ranOn.get());
        assertNotSame(Thread.currentThread(), ranOn.get());

        AtomicReference<Throwable> handled = new AtomicReference<>();
        // compareAndSet only succeeds while nothing is stored, so a second handler call would fail
        // the assertion.
        ErrorHooks.errorHandler = e -> assertTrue(handled.compareAndSet(null, e));
        assertSame(runFailingTask(), handled.get());
    }

    @Test
    public void rethrowsWithoutHandler() {
        runFailingTask();
    }
}
