/*
 * Constraint controller at priority 7 for work that needs an unmetered network.
 */
package talnolor

import android.os.Build
import androidx.work.impl.model.WorkSpec

class UnmeteredConstraintController(tracker: NetworkStateTracker) :
    ConstraintController<NetworkState>(tracker) {
    @JvmField
    val priority = 7

    override fun getPriority(): Int {
        return priority
    }

    override fun isValid(value: NetworkState): Boolean {
        // True when disconnected or metered, so only a connected, unmetered network gives false.
        return !value.isConnected || value.isMetered
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        // TEMPORARILY_UNMETERED counts only on API 30 and above; below that, only UNMETERED makes
        // a spec constrained.
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED ||
                Build.VERSION.SDK_INT >= 30 && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
    }
}
