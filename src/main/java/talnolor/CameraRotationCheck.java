/*
 * Runnable that reaches a CameraPreview through its parent and calls b() then d() on it when field
 * a is set and the display's current rotation differs from the stored value i.
 */
package talnolor;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CameraPreview$c;

public final class CameraRotationCheck implements Runnable {
    public final CameraPreview$c parent;

    public CameraRotationCheck(CameraPreview$c parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // the static value is read but not used
        int ignored = CameraPreview.z;
        CameraPreview preview = parent.this$0;
        if (preview.a != null && preview.b_3.getDefaultDisplay().getRotation() != preview.i) {
            preview.b();
            preview.d();
        }
    }
}
