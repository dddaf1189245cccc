/*
 * Runnable whose action depends on the constructor used. The activity constructor sets message 0:
 * it cancels manifest sync work queued under the worker's class name, then starts a manifest sync
 * on the application context. The callback constructor sets message 1, which passes the callback
 * to WindowAreaControllerImpl.b.
 */
package talnolor

import android.content.Context
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker

class BackgroundTask : Runnable {
    val message: Int
    val target: Any

    constructor(callback: WindowAreaPresentationSessionCallback) {
        message = 1
        target = callback
    }

    constructor(activity: TickeosActivity, flag: Boolean) {
        message = 0
        target = activity
    }

    override fun run() {
        // Any message other than 0 takes the callback branch, so target must be a callback there
        // or the cast throws.
        when (message) {
            0 -> {
                val context: Context = target as TickeosActivity
                val applicationContext = context.applicationContext
                val workManager = idj.e(applicationContext)
                workManager.g(ManifestSyncWorker::class.java.name).cancel(true)
                LibraryInternal.syncManifest(context.applicationContext, true, true)
                return
            }
            else -> {
                WindowAreaControllerImpl.b(target as WindowAreaPresentationSessionCallback)
                return
            }
        }
    }
}
