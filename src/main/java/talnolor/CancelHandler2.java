/*
 * Lets job cancellation interrupt the thread that built this handler, while cancel disposes a
 * resource instead. The two are coordinated by an atomic state: 0 idle, 1 cancelled, 2
 * interrupting, 3 interrupted. Whichever of handleException2 and cancel moves the state away from
 * 0 first decides the outcome.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelHandler2 extends JobHandleNode {
    private volatile int _state$volatile;
    public Disposable disposable;
    /**
     * Captured at construction, so the handler has to be created on the thread that is to be
     * interrupted.
     */
    public final Thread owner = Thread.currentThread();
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelHandler2.class, "_state$volatile");

    public static void illegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override
    public final boolean isCompleting() {
        return true;
    }

    @Override
    public final void handleException2(Throwable th) {
        int i;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // Only the step from 0 to 2 leads to an interrupt. States 1 to 3 return at once, and any
        // other value throws.
        do {
            atomicIntegerFieldUpdater = stateUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 1 || i == 2 || i == 3) {
                    return;
                }
                illegalState(i);
                throw null;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, 2));
        this.owner.interrupt();
        stateUpdater.set(this, 3);
    }

    public final void cancel() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                // State 2 means the interrupt is under way, so this spins until handleException2
                // stores 3.
                if (i == 2) {
                    continue;
                } else {
                    if (i != 3) {
                        illegalState(i);
                        throw null;
                    }
                    // Clears the calling thread's interrupt status, which handleException2 set.
                    Thread.interrupted();
                    return;
                }
            }
            // If disposable is still null at this point, the state becomes 1 and nothing is
            // disposed.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
        }
    }
}
