/*
 * Caught-exception subclass that carries an atomically updatable resumed flag.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumableContinuation extends CaughtException {
    /**
     * The string must match the volatile int field declared below exactly, or newUpdater fails
     * when the class loads.
     */
    public static final AtomicIntegerFieldUpdater _resumed$volatile$FU = AtomicIntegerFieldUpdater.newUpdater(
            ResumableContinuation.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ResumableContinuation() {
        super(null, false);
        // This constructor always fails.
        throw null;
    }

    /**
     * Working constructor; passes the cause and flag straight to the superclass.
     */
    public ResumableContinuation(Throwable t, boolean z) {
        super(t, z);
    }
}
