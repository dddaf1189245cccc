/*
 * Mutable holder with public fields for a window manager, a camera id, a camera controller and a
 * callback.
 */
package talnolor;

import android.view.WindowManager;

import com.journeyapps.barcodescanner.CameraPreview$c;

public final class ScannerState {
    public WindowManager windowManager;
    public int cameraId;
    public CameraController cameraManager;
    public CameraPreview$c callback;
}
