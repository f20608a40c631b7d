/*
 * Parses each argument as an integer on one worker thread, printing the results, handler notices
 * and rethrown failures.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Example {

    public static void main(String[] args) {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        SerialExecutor executor = new SerialExecutor(pool);
        // Set before any task runs, so a non-numeric argument's failure reaches this printer.
        ErrorHooks.errorHandler = failure -> System.out.println("handler: " + failure);
        for (String arg : args) {
            try {
                new ErrorReportingRunnable(executor, () -> System.out.println(Integer.parseInt(arg))).run();
            } catch (Exception failure) {
                System.out.println("rethrown: " + failure);
            }
        }
        // Shutdown lets the worker thread end so the JVM can exit.
        pool.shutdown();
    }
}
