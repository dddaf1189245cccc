/*
 * Receives a map camera update that the camera should animate to.
 */
package talnolor;

import com.google.android.gms.maps.CameraUpdate;

public interface CameraUpdateSink {
    void animateCamera(CameraUpdate cameraUpdate);
}
