/*
 * Tries link-error handlers in order and stops at the first one that returns true.
 */
package talnolor;

/**
 * Handler for {@link UnsatisfiedLinkError}s that delegates to several error handlers
 * in a chain of responsibility.
 */
public final class ChainedErrorHandler implements LinkErrorHandler {
    public final LinkErrorHandler[] handlers;
    /**
     * Kept across calls, so each handle call resumes after the last handler tried and no handler
     * runs twice.
     */
    public int index;

    public ChainedErrorHandler(LinkErrorHandler... errorHandlers) {
        handlers = errorHandlers;
        index = 0;
    }

    @Override
    public final boolean handle(UnsatisfiedLinkError unsatisfiedLinkError, NativeLibrary[] libraries) {
        while (index < handlers.length) {
            LinkErrorHandler[] errorHandlers = handlers;
            int i = index;
            // Advanced before the call, so a handler that succeeds is not called again.
            index = i + 1;
            if (errorHandlers[i].handle(unsatisfiedLinkError, libraries)) {
                return true;
            }
        }
        return false;
    }
}
