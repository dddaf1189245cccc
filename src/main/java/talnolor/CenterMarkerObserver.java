/*
 * Keeps the map's center marker in step with an observed Boolean: true shows the marker, false
 * hides it, and a null value throws.
 */
package talnolor;

public final class CenterMarkerObserver implements ValueObserver {
    public final MapFragment fragment;

    public CenterMarkerObserver(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.fragment.mapInputLayout.setHideCenterMarker(!booleanValue);
    }
}
