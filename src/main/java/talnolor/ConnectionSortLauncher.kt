/*
 * Opens the connection sorting screen from the overview fragment, passing the available sort modes
 * and the current and default selections in the new fragment's argument bundle.
 */
package talnolor

import android.os.Bundle
import de.talnolor.model.ConnectionSortMode
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.builtins.ListSerializer

class ConnectionSortLauncher(
    private val context: ConnectionOverviewFragment,
    private val sortingModes: amb<List<ConnectionSortMode>>,
    private val selectedSortingMode: amb<SortingOption?>,
    private val defaultSortingMode: amb<SortingOption?>,
) : () -> Unit {
    override fun invoke() {
        // Values are read at invoke time, so each launch carries the latest state rather than the
        // state at construction.
        val sortingModes = sortingModes.value
        val selectedSortingMode = selectedSortingMode.value
        val defaultSortingMode = defaultSortingMode.value
        NavigationHelper.navigatorFor(context).navigateTo(ConnectionSortingFragment().apply {
            arguments = Bundle().apply {
                // Sort modes travel as JSON inside a JsonParcel, using a list serializer.
                putParcelable(
                    "ARG_SORTING_MODES",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(sortingModes, ListSerializer(ConnectionSortMode.serializer()))),
                )
                // A null option leaves its key out of the bundle entirely.
                if (defaultSortingMode != null) {
                    putString("ARG_DEFAULT_SORTING_MODE", defaultSortingMode.name)
                }
                if (selectedSortingMode != null) {
                    putString("ARG_SORTING_SELECTION", selectedSortingMode.name)
                }
            }
        }, 7)
    }
}
