package talnolor;

import de.talnolor.utils.ExtendedGestureDetector;

/**
 * Stores every detector emitted into the fragment, replacing the previous one.
 */
public final class GestureDetectorObserver implements ValueObserver {
    public final MapFragment fragment;

    public GestureDetectorObserver(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ExtendedGestureDetector detector = (ExtendedGestureDetector) obj;
        this.fragment.gestureDetector = detector;
    }
}
