/*
 * Observer that has the captured location view refresh its favorite state whenever the observed
 * value changes.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.model.GeoPoint;
import de.talnolor.ui.view.LocationView;

public final class LocationObserver implements Observer {
    public final /* synthetic */ LocationView f$0;

    public /* synthetic */ LocationObserver(LocationView locationView) {
        this.f$0 = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws if the observed value is not a GeoPoint.
        GeoPoint geoPoint = (GeoPoint) obj;
        int defaultValue = LocationView.DEFAULT_VALUE;
        f$0.updateFavoriteState();
    }
}
