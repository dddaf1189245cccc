package talnolor

import android.net.ConnectivityManager

import kotlin.jvm.internal.Lambda

class NetworkCallbackRemover(
    val runningCallbackJob: NetworkConstraint.CallbackJob,
    val connectivityManager: ConnectivityManager,
    val bridge: BridgeCallback
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // All removals and the unregister decision run under one lock, so two jobs finishing
        // together cannot both skip or both repeat the unregister.
        synchronized(BridgeCallback.lock) {
            val bridgeJobs = BridgeCallback.jobs
            // Remove this job from the jobs sharing the bridge callback.
            bridgeJobs.remove(runningCallbackJob)
            // If there are no other jobs that use the bridgeCallback then we unregister it
            if (bridgeJobs.isEmpty()) {
                WorkLogger.get()
                connectivityManager.unregisterNetworkCallback(bridge)
            }
        }
    }
}
