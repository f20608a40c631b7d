/*
 * Holds, in one final field, the ExecutorService that tasks are handed to.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

class SerialExecutor {

    final ExecutorService delegate;

    SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }
}
