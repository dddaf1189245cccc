/*
 * Hides the station table overview options on any touch and consumes the event.
 */
package talnolor;

import android.view.MotionEvent;
import android.view.View;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class OverviewTouchListener implements View.OnTouchListener {
    public final StationTableOverviewOptions options;

    public OverviewTouchListener(StationTableOverviewOptions stationTableOverviewOptions) {
        this.options = stationTableOverviewOptions;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = StationTableOverviewOptions.DEFAULT_MODE;
        // 8 matches View.GONE; returning true marks the touch as handled, so other handlers do not
        // receive it.
        this.options.setVisibility(8);
        return true;
    }
}
