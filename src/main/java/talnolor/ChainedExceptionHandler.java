/*
 * Passes an uncaught exception to every handler in the list, in list order, and then to
 * prevHandler; if any of them throws, the ones after it are not called.
 */
package talnolor;

import java.util.ArrayList;

public final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler prevHandler;
    public ArrayList handlers;

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        ArrayList handlers = this.handlers;
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            ((Thread.UncaughtExceptionHandler) handlers.get(i)).uncaughtException(thread, th);
        }
        this.prevHandler.uncaughtException(thread, th);
    }
}
