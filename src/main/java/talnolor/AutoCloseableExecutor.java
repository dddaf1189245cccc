/*
 * Lets an ExecutorService be closed in try-with-resources. close shuts the executor down and
 * blocks until it terminates, but returns at once for the common ForkJoinPool or for an executor
 * that has already terminated.
 */
package talnolor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public interface AutoCloseableExecutor extends ExecutorService, AutoCloseable {

    @Override
    default void close() {
        if (this == ForkJoinPool.commonPool()) {
            return;
        }
        if (isTerminated()) {
            return;
        }
        shutdown();
        boolean wasInterrupted = false;
        boolean terminated = false;
        do {
            try {
                // Waits in day-long rounds until termination. The first interrupt escalates to
                // shutdownNow, later interrupts just keep waiting, and the interrupt flag is
                // restored before returning.
                terminated = awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException ignored) {
                if (!wasInterrupted) {
                    shutdownNow();
                    wasInterrupted = true;
                }
            }
        } while (!terminated);
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
