/*
 * Cancellation handler that disposes the wrapped Disposable2 whenever cancel runs, ignoring the
 * cause; toString names the wrapped disposable.
 */
package talnolor;

public final class DisposeOnCancel2 implements CancelHandler {
    public final Disposable2 $disposable;

    public DisposeOnCancel2(Disposable2 disposable2) {
        this.$disposable = disposable2;
    }

    @Override
    public final void cancel(Throwable cause) {
        this.$disposable.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.$disposable + ']';
    }
}
