/*
 * Passes a found location on to the current-position requester. A null location is ignored;
 * otherwise a runnable runs at once if the search fragment has a context, or is queued in
 * pendingActions.
 */
package talnolor;

import de.talnolor.model.Location;

public final class ResultDispatcher implements LocationResultListener {
    public final LocationSearchFragment.CurrentPositionRequester receiver;
    public final int requestId;

    public ResultDispatcher(LocationSearchFragment.CurrentPositionRequester currentPositionRequester, int i) {
        this.receiver = currentPositionRequester;
        this.requestId = i;
    }

    @Override
    public final void onResult(Location location2, int i) {
        // Throws NullPointerException right away if no receiver was given.
        this.receiver.getClass();
        if (location2 != null) {
            // The requestId stored at construction is used, not the i argument.
            LocationResultRunnable runnable = new LocationResultRunnable(this.receiver, location2, this.requestId);
            LocationSearchFragment locationSearchFragment = this.receiver.outer;
            if (locationSearchFragment.getContext() == null) {
                locationSearchFragment.pendingActions.add(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
