/*
 * Runs a task on the serial executor's delegate, waits for it to finish, and reports any failure
 * to a global error handler before rethrowing it unchecked.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.function.Consumer;

class ErrorReportingRunnable implements Runnable {

    final Runnable task;

    final SerialExecutor executor;

    ErrorReportingRunnable(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Blocks until the task completes; a task failure arrives wrapped in an
            // ExecutionException, so the handler sees that wrapper rather than the original cause.
            try {
                ((Future<?>) this.executor.delegate.submit(this.task)).get();
            } catch (Throwable exception) {
                if (exception != null) {
                    // Reading the handler once into a local keeps the null check and the call on
                    // the same value.
                    Consumer<Throwable> handler = (Consumer<Throwable>) ErrorHooks.errorHandler;
                    if (handler != null) {
                        handler.accept(exception);
                    }
                }
                // Rethrown after reporting, so the caller still sees the failure.
                throw exception;
            }
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable passes through unchecked; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
