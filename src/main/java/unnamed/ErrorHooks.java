/*
 * Holds one process-wide, volatile failure callback shared across threads.
 */
package unnamed;

import java.util.function.Consumer;

class ErrorHooks {

    static volatile Consumer<? super Throwable> errorHandler;
}
