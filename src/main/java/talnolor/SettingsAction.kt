/*
 * Click action chosen by kind: 0 navigates back from a CommuterOverviewScreen, and any other value
 * opens the app's system permission settings from a DashboardScreen.
 */
package talnolor

import kotlin.Unit
import de.talnolor.utils.AppUtils

internal class SettingsAction(
    private val fragment: ComposeFragmentBase,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                // The kind must match the fragment's type, or this cast throws.
                val screen = fragment as CommuterOverviewScreen
                NavigationHelper.of(screen).goBack()
            }
            else -> {
                val context = (fragment as DashboardScreen).requireContext()
                AppUtils.openSystemPermissionSettingsForApp(context)
            }
        }
    }

}
