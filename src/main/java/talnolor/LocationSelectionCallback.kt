/*
 * Handles a picked connection on the overview. It records the connection, together with the
 * preselected group's name, as the selected location in the view model. It then navigates through
 * ViaRequestNavigator to a destination that Factory.create builds from the activity, the
 * connection, the request parameters and the fragment arguments.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ConnectionHolder

class LocationSelectionCallback(
    private val fragment: ConnectionOverviewFragment,
    private val request: ConnectionHolder,
    private val preselection: ConnectionGroup?,
) : (Connection) -> Unit {
    override fun invoke(connection: Connection) {
        val preselectionLoc = preselection?.name
        val selectedLocation = fragment.overviewViewModel.selectedLocation
        // The selection is written only when the connection or the name differs from the stored
        // value.
        if (connection != selectedLocation.getValue()
                ?.location || preselectionLoc != selectedLocation.getValue()?.name
        ) {
            // A missing preselection is stored under the name "_".
            selectedLocation.setValue(
                SelectedLocation(preselectionLoc ?: "_", connection)
            )
        }
        val navigator = ViaRequestNavigator.from(fragment)
        navigator.navigate(
            Factory.create(
                fragment.requireActivity(),
                connection,
                request.getRequestParams(),
                fragment.getArguments(),
                16
            ), 7
        )
    }
}
