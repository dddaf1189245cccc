/*
 * Tracks work whose required network type is METERED. A network state counts as valid unless it is
 * both connected and metered. For example, connected plus metered gives false, and disconnected
 * gives true.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class NetworkMeteredConstraintController(tracker: NetworkStateTracker) : ConstraintController<NetworkState>(tracker) {
    override fun hasMeteredConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.networkType == NetworkType.METERED
    }

    override val limit: Int = 7

    override fun isValid(value: NetworkState): Boolean {
        return !(value.isConnected && value.isMetered)
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
