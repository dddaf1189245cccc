package talnolor

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Serves either as the image pick result callback (owner is a [CropLauncher])
 * or as an event source factory (owner is an [OkHttpClient]).
 */
class CropResultHandler(private val owner: Any) : ActivityResultCallback<ActivityResult>, EventSource.Factory {
    override fun onActivityResult(result: ActivityResult) {
        // Only valid when the owner is a CropLauncher; an OkHttpClient owner throws here.
        val launcher = owner as CropLauncher
        val resultCode = result.resultCode

        if (resultCode == Activity.RESULT_OK) {
            // Without a uri in the result data the launcher's own uri is used
            val croppedImageUri = result.data?.data ?: launcher.cropImageUri
            val activity = launcher.callback.activity

            // With no uri from the result or the launcher, the crop counts as cancelled.
            if (croppedImageUri != null) {
                activity.cropImageUri = croppedImageUri

                activity.cropImageView?.setImageUriAsync(croppedImageUri)

            } else {
                activity.setResultCancel()
            }
        } else {
            // Any result code other than RESULT_OK cancels.
            launcher.callback.activity.setResultCancel()
        }
    }

    override fun newEventSource(request: Request, listener: EventSourceListener): EventSource {
        // Only valid when the owner is an OkHttpClient; a new factory is built on every call.
        return EventSources.createFactory(owner as OkHttpClient).newEventSource(request, listener)
    }
}
