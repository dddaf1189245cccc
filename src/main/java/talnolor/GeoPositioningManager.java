package talnolor;

import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback2;

/**
 * Position tracker with a single static instance slot that is not assigned here.
 */
public final class GeoPositioningManager extends PositionTracker {
    public static GeoPositioningManager instance;

    /**
     * Listener that ignores errors, found locations and timeouts, for use when no reaction is
     * needed.
     */
    public static final class NoOpPositioningListener implements LocationCallback2 {
        @Override
        public final void onError(LocationCallback2.ErrorType errorType) {
        }

        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
        }

        @Override
        public final void onTimeout() {
        }
    }

    public GeoPositioningManager(LocationCallback2 locationCallback2) {
        super(locationCallback2);
    }
}
