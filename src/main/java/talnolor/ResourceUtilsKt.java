/*
 * Holds two helpers: closing a Closeable while keeping a primary failure, and turning an Executor
 * into a ContinuationDispatcher, reusing the one a DispatcherWrapper already carries.
 */
package talnolor;

import java.io.Closeable;
import java.util.concurrent.Executor;

public final class ResourceUtilsKt {

    public static final void closeSafely(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // Without a cause, a failing close propagates unchanged through the outer catch;
                // with a cause, the close failure is attached to it as suppressed and nothing is
                // thrown.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeException) {
                    ExceptionUtils.addSuppressedSafely(cause, closeException);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final ContinuationDispatcher toCoroutineDispatcher(Executor executor) {
        DispatcherWrapper dispatcherWrapper;
        // A DispatcherWrapper with a non-null dispatcher is unwrapped; any other executor is
        // wrapped in a new ExecutorDispatcher2.
        if (executor instanceof DispatcherWrapper) {
            dispatcherWrapper = (DispatcherWrapper) executor;
        } else {
            dispatcherWrapper = null;
        }
        if (dispatcherWrapper != null) {
            ContinuationDispatcher wrapper = dispatcherWrapper.dispatcher;
            if (wrapper != null) {
                return wrapper;
            }
        }
        return new ExecutorDispatcher2(executor);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the throwable leaves with its
        // own type.
        throw (T) thrown;
    }
}
