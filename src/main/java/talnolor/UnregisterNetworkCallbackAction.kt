/*
 * Function0 that unregisters networkCallback from the ConnectivityManager only while the shared
 * registeredFlag is true. It reads the flag but does not change it, so the code that owns the flag
 * decides when it is cleared.
 */
package talnolor

import kotlin.Unit
import android.net.ConnectivityManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class UnregisterNetworkCallbackAction(
    registeredFlag: Ref.BooleanRef,
    connectivityManager: ConnectivityManager,
    networkCallback: NetworkCallbackImpl
) : Lambda<Unit>(0), Function0<Unit> {
    private val registeredFlag: Ref.BooleanRef
    private val connectivityManager: ConnectivityManager
    private val networkCallback: NetworkCallbackImpl

    init {
        this.registeredFlag = registeredFlag
        this.connectivityManager = connectivityManager
        this.networkCallback = networkCallback
    }

    public override operator fun invoke() {
        // A false flag makes the call do nothing, so invoking it before the callback is registered
        // has no effect.
        if (registeredFlag.element) {
            // Only the logger lookup is left of the debug log call
            Scheduler.instance()
            WorkConstraintsTracking.tagIndex
            this.connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
