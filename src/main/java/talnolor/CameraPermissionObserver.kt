/*
 * Whenever the observed Unit event fires, launches the owner's scanner launcher requesting the
 * camera permission.
 */
package talnolor

import android.Manifest
import androidx.lifecycle.Observer

class CameraPermissionObserver(val owner: MapFragment) : Observer<Unit> {
    override fun onChanged(it: Unit) {
        owner.qrCodeScannerLauncher.launch(arrayOf(Manifest.permission.CAMERA))
    }
}
