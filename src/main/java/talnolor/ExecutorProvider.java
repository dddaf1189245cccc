package talnolor;

/**
 * Provides access to an executor.
 */
public interface ExecutorProvider {

    /**
     * Converts this provider's executor to a coroutine dispatcher.
     *
     * @return A coroutine dispatcher that uses the executor.
     */
    default ContinuationDispatcher asDispatcher() {
        // Each call wraps the executor into a new dispatcher.
        return ExecutorDispatchers.from(getExecutor());
    }

    /**
     * Executes the given runnable on the executor.
     *
     * @param runnable The runnable to be executed.
     */
    default void execute(Runnable runnable) {
        // Delegates to getExecutor on every call.
        getExecutor().execute(runnable);
    }

    /**
     * Gets the executor used by this provider.
     *
     * @return The executor used by this provider.
     */
    SerialExecutor getExecutor();
}
