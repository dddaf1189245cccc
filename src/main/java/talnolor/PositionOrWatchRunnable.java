package talnolor;

import de.talnolor.positioning.CurrentPositionUtils;
import de.talnolor.utils.CurrentPositionResolver;

/**
 * Kind 0 handles a position error of a CurrentPositionResolver; no other kind is built.
 */
public final class PositionOrWatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public PositionOrWatchRunnable(int kind2, Object target2) {
        this.kind = kind2;
        this.target = target2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            CurrentPositionResolver currentPositionResolver = (CurrentPositionResolver) this.target;
            // Opens the GPS settings dialog only if the request is not cancelled and an error
            // should be shown.
            if (!currentPositionResolver.cancelled && (currentPositionResolver.showErrorDialog || currentPositionResolver.handleLocationServiceError)) {
                CurrentPositionUtils.showGpsSettingsDialog(currentPositionResolver.activity);
                return;
            }
            return;
        }
    }
}
