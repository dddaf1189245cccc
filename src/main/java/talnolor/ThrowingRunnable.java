/*
 * Runnable whose run() always ends by throwing NullPointerException; a null target throws that
 * same exception one step earlier.
 */
package talnolor;

public final class ThrowingRunnable implements Runnable {
    public final ActionRunner target;

    public ThrowingRunnable(ActionRunner actionRunner) {
        this.target = actionRunner;
    }

    @Override
    public final void run() {
        this.target.getClass();
        throw null;
    }
}
