/*
 * Reports ValidatorState.INCOMPLETE_START to the callback of the given FilterCheckRunnable when
 * run. The callback is read at run time.
 */
package talnolor;

public final class IncompleteInputRunnable implements Runnable {
    public final FilterCheckRunnable state;

    @Override
    public final void run() {
        this.state.callback.onStateChanged(ValidatorState.INCOMPLETE_START);
    }

    public IncompleteInputRunnable(final FilterCheckRunnable filterCheckRunnable) {
        this.state = filterCheckRunnable;
    }
}
