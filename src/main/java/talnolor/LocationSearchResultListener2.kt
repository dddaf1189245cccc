/*
 * Handles the result bundle of a location search. Unless the search was canceled, it reads the
 * chosen location and a JSON-encoded ViaEditRequest from the result id. It then stores the
 * location, wrapped as ConnectionViaLocation with 0, in the primary via, the secondary via or one
 * list entry of the view model that ViaStopsFragment.getViewModel() returns. A null location
 * clears the targeted slot.
 */
package talnolor

import android.os.Bundle
import kotlin.Unit
import de.talnolor.model.Location
import de.talnolor.utils.getLocation
import kotlinx.serialization.json.Json

/**
 * Location result listener called when the location search fragment has a result.
 */
class LocationSearchResultListener2(private val viewModel: ViaStopsFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // A canceled search leaves every via unchanged.
        if (result.getBoolean("LocationSearch.Canceled")) return
        val location: Location? =
            result.getLocation("LocationSearch.ResultLocation")
        val resultId = result.getString("LocationSearch.ResultId")
        // Without a result id there is no target, so the location is not stored anywhere.
        if (resultId != null) {
            val editRequest: ViaEditRequest? =
                Json.decodeFromString(ViaEditRequest.serializer(), resultId)
            if (editRequest != null) {
                when (editRequest.type) {
                    ViaEditRequest.ViaEditType.PRIMARY -> {
                        viewModel.getViewModel().primaryVia.value = location?.let { ConnectionViaLocation(it, 0) }
                    }

                    ViaEditRequest.ViaEditType.SECONDARY -> {
                        viewModel.getViewModel().secondaryVia.value =
                            location?.let { ConnectionViaLocation(it, 0) }
                    }

                    ViaEditRequest.ViaEditType.LIST -> {
                        val viaViewModel = viewModel.getViewModel()
                        val position = editRequest.position
                        // The current list is copied, or an empty list is used when it is null;
                        // the indexed assignment replaces an existing entry and does not append,
                        // so position must be an existing index, such as 0..2 for three entries.
                        val viaLocations =
                            viaViewModel.viaList.value?.toMutableList()
                                ?: mutableListOf()
                        viaLocations[position] = location?.let { ConnectionViaLocation(it, 0) }
                        // Assigning a new list rather than changing the old one in place gives
                        // observers a new value.
                        viaViewModel.viaListLive.value =
                            viaLocations
                    }
                }
            }
        }
    }
}
