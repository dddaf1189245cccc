package talnolor

import android.content.BroadcastReceiver
import android.content.Context

import org.matomo.sdk.extra.InstallReferrerReceiver

class ReferrerStorageTask(
    val context: Context,
    val referrer: String,
    val pendingResult: BroadcastReceiver.PendingResult
) :
    Runnable {
    public override fun run() {
        // The application context outlives this receiver, so the shared instance may keep it.
        val applicationContext = context.applicationContext
        // Lazily created shared instance, guarded by double-checked locking
        val attribution = xya.e ?: synchronized(xya::class.java) {
            xya.e ?: xya(applicationContext).also { xya.e = it }
        }
        // The referrer is stored before logging and before the broadcast is finished.
        attribution.c.edit().putString("referrer.extras", referrer).apply()
        val tag = InstallReferrerReceiver.a
        esh.a.j(tag)
        esh.a.b("Stored Google Play referrer extras: %s", referrer)

        // Remeber to notify the system that the BroadcastReceiver has completed work
        pendingResult.finish()
    }
}
