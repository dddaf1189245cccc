/*
 * Disposing calls remove() on the stored BackPressCallback, which ties the callback's removal to
 * this handle.
 */
package talnolor;

public final class DisposableHandle implements Disposable2 {
    public final BackPressCallback target;

    public DisposableHandle(BackPressCallback backPressCallback) {
        this.target = backPressCallback;
    }

    @Override
    public final void dispose() {
        this.target.remove();
    }
}
