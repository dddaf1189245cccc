/*
 * Runnable that sets the shared AtomicBoolean to true each time it runs and never resets it.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetTrueRunnable implements Runnable {
    public final AtomicBoolean flag;

    public SetTrueRunnable(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        this.flag.set(true);
    }
}
