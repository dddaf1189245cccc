/*
 * Click handler that rewrites the request held in the fragment's store, changing only its date and
 * time.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.DateTimeUtils;

/**
 * Sets the target's request time to "now" when clicked.
 */
public final class NowClickListener implements View.OnClickListener {
    public final StationTableRequestFragment target;

    public NowClickListener(StationTableRequestFragment onInputChangedListener) {
        this.target = onInputChangedListener;
    }

    @Override
    public final void onClick(View v) {
        TripOptionStore store = target.getLocationProvider();
        JourneyRequestConfig request = (JourneyRequestConfig) store.getState();
        // Start location, departure, products and directions are copied from the current request;
        // only the time argument is replaced.
        store.setState(request.copy(request.getStartLocation(), DateTimeUtils.nowAsSystemDateTime(), request.getDeparture(), request.getProducts(), request.getDirections()));
    }
}
