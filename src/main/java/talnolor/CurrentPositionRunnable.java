/*
 * Sends a null location to the resolver's callback, tagged with the resolver's request code,
 * unless the resolver has been cancelled. cancelled and requestCode are read when the runnable
 * runs, not when it is constructed.
 */
package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

public final class CurrentPositionRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public CurrentPositionRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (!currentPositionResolver.cancelled) {
            int i = currentPositionResolver.requestCode;
            currentPositionResolver.callback.onLocationSelected(null, i);
        }
    }
}
