/*
 * Adapts one target object to two callbacks: a task success result goes to PoiFragment with the
 * target cast to PoiFragmentCallback, and a permission result map decides whether a file chooser
 * on the target, cast to FileChooserChromeClient, is launched or cancelled. Each callback casts
 * the target itself, so a target of the wrong type throws ClassCastException.
 */
package talnolor

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.siemens.sdk.flow.poi.presentation.standard.PoiFragment
import de.talnolor.common.R
import de.talnolor.utils.material.SnackbarUtils

public class CameraPermissionHandler(val target: Any?) : OnSuccessListener<Any?>, PermissionResultCallback {

    @Override
    public override fun onSuccess(result: Any?) {
        PoiFragment.A0(target as PoiFragmentCallback, result)
    }

    @Override
    public override fun onPermissionResult(result: Any?) {
        // The map is keyed by permission name; a missing camera entry counts as granted.
        val map: Map<*, *> = result as Map<*, *>
        // Only an explicit denial of the camera permission cancels the file chooser
        if (map.get("android.permission.CAMERA") != false) {
            val fileChooserParams: WebChromeClient.FileChooserParams? = (target as FileChooserChromeClient).fileChooserParams
            if (fileChooserParams != null) {
                (target as FileChooserChromeClient).launcher.launch(fileChooserParams)
                return
            }
            else {
                return
            }
        }
        else {
            val valueCallback = (target as FileChooserChromeClient).filePathCallback
            if (valueCallback != null) {
                // Passing null ends the pending WebView file request with no file chosen.
                valueCallback.onReceiveValue(null)
            }
            val webView: WebView? = (target as FileChooserChromeClient).webView
            if (webView != null) {
                // -1 is Snackbar.LENGTH_SHORT; the action button is handled by
                // PermissionSnackbarAction.
                val snackbar: Snackbar? = SnackbarUtils.createSnackbar(webView, R.string.haf_permission_external_storage_images, -1)
                if (snackbar != null) {
                    snackbar.setAction(
                        snackbar.context.getText(R.string.haf_permission_external_storage_snackbar_action),
                        PermissionSnackbarAction()
                    )
                    snackbar.show()
                }
                return
            }
            else {
                return
            }
        }
    }
}
