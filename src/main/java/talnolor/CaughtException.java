package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Wraps a throwable together with a flag telling whether it was handled.
 */
public class CaughtException {
    /**
     * The flag is an int rather than a boolean because AtomicIntegerFieldUpdater can only update
     * volatile int fields, and it finds the field by this exact name.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CaughtException.class, "_handled$volatile");
    // handled-flag, accessed by name through HANDLED_UPDATER
    private volatile int _handled$volatile;
    public final Throwable exception;

    /**
     * @param exception the caught exception
     * @param handled   whether the exception of this {@link CaughtException} was already
     *                  handled
     */
    public CaughtException(Throwable exception, boolean handled) {
        this.exception = exception;
        // The flag is stored as 1 for handled and 0 for not handled.
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName()+'['+exception+']';
    }
}
