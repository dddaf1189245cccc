/*
 * Base for result observers that lets only the first terminal event through. Completion, failure,
 * or a result whose status has bit 0 set marks the observer done, and every later callback is
 * dropped. All four callbacks are synchronized on the observer. Each forwards to an abstract
 * handler, and any Exception that handler throws is caught and logged instead of propagating.
 */
package talnolor;

public abstract class BaseResultObserver<T> implements ResultObserver<T> {
    /**
     * Set before the handler runs, so a handler that throws still closes the observer.
     */
    public boolean done = false;

    public abstract void handleComplete();

    public abstract void handleFailure(Throwable cause);

    public abstract void handleNewResult(int status, Object data);

    public abstract void handleProgress(float progress);

    public static boolean isEndFlag(int flags) {
        // Only bit 0 matters: flags 3 gives true, flags 2 gives false.
        return (flags & 1) == 1;
    }

    public static boolean isNotEndFlag(int flags) {
        return !isEndFlag(flags);
    }

    public static boolean hasFlagSet(int flags, int checkFlag) {
        // Every bit of checkFlag must be present: flags 6 with checkFlag 2 gives true, with
        // checkFlag 3 gives false.
        return (flags & checkFlag) == checkFlag;
    }

    @Override
    public final synchronized void onNewResult(int status, Object data) {
        if (!this.done) {
            // A non-final result leaves done false, so more results can follow; a status with bit
            // 0 set ends the stream.
            this.done = isEndFlag(status);
            try {
                handleNewResult(status, data);
            } catch (Exception e) {
                logUnhandled(e);
            }
        }
    }

    @Override
    public final synchronized void onComplete() {
        if (!this.done) {
            this.done = true;
            try {
                handleComplete();
            } catch (Exception e) {
                logUnhandled(e);
            }
        }
    }

    @Override
    public final synchronized void onFailure(Throwable e) {
        if (!this.done) {
            this.done = true;
            try {
                handleFailure(e);
            } catch (Exception exception) {
                logUnhandled(exception);
            }
        }
    }

    @Override
    public final synchronized void onProgress(float progress) {
        // Progress never sets done, so any number of progress updates may arrive before the
        // terminal event.
        if (!this.done) {
            try {
                handleProgress(progress);
            } catch (Exception e) {
                logUnhandled(e);
            }
        }
    }

    public final void logUnhandled(Exception e) {
        Class type = getClass();
        // Logging happens only when the global handler accepts level 6; otherwise the exception is
        // silently dropped.
        if (LogConfig.handler.isLoggable(6)) {
            LogWriter.log(6, type.getSimpleName(), "unhandled exception", e);
        }
    }
}
