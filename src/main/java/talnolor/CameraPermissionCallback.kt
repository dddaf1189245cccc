package talnolor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import kotlin.Unit

/**
 * The result of the QR code scanner that wrapInCameraPermission launches once the camera
 * permission is granted: a scanned code is opened as a link inside this app, and a denied camera
 * permission is told to the user. The owner is the activity or fragment that registered the
 * scanner; nothing happens once a fragment has left its activity.
 */
class CameraPermissionCallback private constructor(
    private val context: () -> Context?
) : (String?, Boolean) -> Unit {

    constructor(activity: Activity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.context })

    override fun invoke(code: String?, permissionDenied: Boolean) {
        val context = context() ?: return
        if (permissionDenied) {
            Toast.makeText(context, R.string.haf_camera_permission_missing, Toast.LENGTH_LONG).show()
            return
        }
        // A cancelled scan brings no code.
        if (code.isNullOrBlank()) return
        // The app's own link handling decides what the code opens.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(code.trim())).setPackage(context.packageName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.haf_qr_code_invalid, Toast.LENGTH_LONG).show()
        }
    }
}
