/*
 * Runnable that, each time it runs, calls resolveState on the ViewGestureHandler it was built
 * with.
 */
package talnolor;

public final class CallbackRunnable2 implements Runnable {
    public final ViewGestureHandler target;

    public CallbackRunnable2(ViewGestureHandler viewGestureHandler) {
        this.target = viewGestureHandler;
    }

    @Override
    public final void run() {
        this.target.resolveState();
    }
}
