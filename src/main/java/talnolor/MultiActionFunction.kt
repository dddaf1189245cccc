/*
 * Function object whose kind picks the action. Kind 0 formats a commuter trip's via locations
 * using the view model's resource provider. Any other kind switches the fragment's grouped mode
 * and refreshes its adapter and tracking.
 */
package talnolor

import de.talnolor.utils.formatViaLocations
import de.talnolor.utils.getClimuliResourceProvider

class MultiActionFunction(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> (item as? CommuterTripItem)
            ?.let { formatViaLocations(it)?.resolve2((target as CommuterSettingsTripsViewModel).application.getClimuliResourceProvider()) }
        else -> {
            with(target as StationTableResultFragment) {
                // A null item turns grouped mode off; the new mode is passed to the adapter before
                // tracking is updated.
                groupedMode = item as Boolean? ?: false
                adapter.change(
                    groupedMode,
                    GroupedModeCallback(this)
                )
                updateOverviewTracking()
            }
        }
    }
}
