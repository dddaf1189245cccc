/*
 * Reacts to dashboard navigation events by their enum ordinal. Ordinal 0 asks for the camera
 * permission through the host's launcher. Ordinal 1 pushes a LocationScreen set to use the current
 * position. Ordinal 2 shows a WebTicketsFragment for the configured ticketing entitlement URL. Any
 * other ordinal throws.
 */
package talnolor

import android.os.Bundle
import androidx.lifecycle.Observer
import de.talnolor.ticketing.web.WebTicketsFragment

class PermissionStateObserver(val host: DashboardScreen) : Observer<DashboardViewModel.NavigationEvent> {
    override fun onChanged(state: DashboardViewModel.NavigationEvent) {
        // Dispatch depends on the declaration order of NavigationEvent, so reordering its
        // constants changes which branch runs.
        when (state.ordinal) {
            2 -> {
                // The !! throws if no ticketing entitlement URL is configured.
                val ticketingEntitlementUrl = TalnolorAppConfig.instance.ticketingEntitlementUrl!!
                val webTicketsFragment = WebTicketsFragment.newInstanceSimple(
                    ticketingEntitlementUrl,
                    "",
                    "",
                    null
                )
                ViaRequestNavigator.of(this.host).showScreen(webTicketsFragment, null, 7)
            }

            1 -> {
                val fragment = LocationScreen()
                // Reuses any existing arguments bundle, so values already set there are kept
                // alongside the new flag.
                val arguments = fragment.arguments ?: Bundle()
                arguments.putBoolean("useCurrentPosition", true)
                fragment.arguments = arguments
                ViaRequestNavigator.of(this.host).pushScreen(fragment, 7)
            }

            0 -> this.host.permissionLauncher.launch(arrayOf<String>("android.permission.CAMERA"))

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
