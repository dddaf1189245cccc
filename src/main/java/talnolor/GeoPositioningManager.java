/*
 * Position tracker subclass that only forwards its location listener to PositionTracker and
 * exposes a static instance field.
 */
package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationServiceListener;

public final class GeoPositioningManager extends PositionTracker {
    public static GeoPositioningManager instance;

    /**
     * Its error, location-found and timeout callbacks all do nothing, so any result sent to it is
     * discarded.
     */
    public static final class NoOpPositioningListener implements LocationServiceListener {
        @Override
        public final void onError(LocationServiceListener.ErrorType errorType) {
        }

        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
        }

        @Override
        public final void onTimeout() {
        }
    }

    public GeoPositioningManager(LocationServiceListener locationServiceListener) {
        super(locationServiceListener);
    }
}
