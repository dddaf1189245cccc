/*
 * Runnable whose kind picks the work. Kind 0 treats target as a CurrentPositionResolver and any
 * other kind treats it as a JourneyViewHolder, so a mismatched target raises ClassCastException.
 */
package talnolor;

import de.talnolor.positioning.CurrentPositionUtils;
import de.talnolor.utils.CurrentPositionResolver;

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
            // The GPS settings dialog appears only when the resolver is not cancelled and at least
            // one of its two error flags is set.
            if (!currentPositionResolver.cancelled && (currentPositionResolver.showErrorDialog || currentPositionResolver.handleLocationServiceError)) {
                CurrentPositionUtils.showGpsSettingsDialog(currentPositionResolver.activity);
                return;
            }
            return;
        }


        JourneyViewHolder journeyViewHolder = (JourneyViewHolder) this.target;
        // == compares identity, so only the Boolean.FALSE instance triggers a refresh, not another
        // Boolean object holding false.
        if (journeyViewHolder.visibleState.getValue() == Boolean.FALSE) {
            journeyViewHolder.refresher.refresh();
        }

    }
}
