/*
 * LiveData observer that stores each emitted ExtendedGestureDetector on the map fragment,
 * replacing the previous one.
 */
package talnolor;

import de.talnolor.utils.ExtendedGestureDetector;

public final class GestureDetectorObserver implements androidx.lifecycle.Observer<Object> {
    public final MapFragment fragment;

    public GestureDetectorObserver(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type makes this cast throw ClassCastException.
        ExtendedGestureDetector detector = (ExtendedGestureDetector) obj;
        this.fragment.gestureDetector = detector;
    }
}
