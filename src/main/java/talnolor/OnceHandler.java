/*
 * Job completion node that runs its wrapped handler at most once, guarding the call with an atomic
 * flag that flips from 0 to 1.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceHandler extends JobHandleNode {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceHandler.class, "_invoked$volatile");
    private volatile int _invoked$volatile;
    public final UnaryFunction<Throwable, Unit> handler;

    public OnceHandler(UnaryFunction<? super Throwable, Unit> unaryFunction) {
        this.handler = (UnaryFunction<Throwable, Unit>) unaryFunction;
    }

    @Override
    public final boolean isCompleting() {
        return true;
    }

    @Override
    public final void handleException2(Throwable th) {
        // compareAndSet lets only the first caller through, even when several threads report a
        // throwable at the same time.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
