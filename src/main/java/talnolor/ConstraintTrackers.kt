/*
 * Builds one tracker each for battery charging, battery-not-low, network state and storage state.
 * All four share the application context and one TaskExecutor, and they are exposed as fields next
 * to the context that was passed in.
 */
package talnolor

import android.content.Context

class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {
    val context: Context = context
    val batteryChargingTracker: BatteryChargingTracker
    val batteryNotLowTracker: BatteryNotLowTracker
    val networkStateTracker: NetworkStateTracker
    val storageNotLowTracker: StorageStateFlow

    init {
        // Passing applicationContext keeps the trackers from holding on to an activity or other
        // short-lived context.
        batteryChargingTracker =
            BatteryChargingTracker(context.applicationContext, taskExecutor)
        batteryNotLowTracker =
            BatteryNotLowTracker(context.applicationContext, taskExecutor)
        networkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor)
        storageNotLowTracker = StorageStateFlow(context.applicationContext, taskExecutor)
    }
}
