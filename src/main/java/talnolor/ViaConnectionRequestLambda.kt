/*
 * Collects the start, via stops and destination from the fragment's view model, copies its options
 * into a connection request, passes that to the parent fragment manager as a fragment result and
 * then navigates back. Null via entries are dropped, and when the view model asks for station vias
 * only station locations are kept.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle
import de.talnolor.model.LocationType
import de.talnolor.utils.JsonParcel

class ViaConnectionRequestLambda(
    val viewModel: ViaStopsFragment,
) : Function0<Unit> {
    override fun invoke() {
        val resultBundle = Bundle()
        val vm = viewModel.viewModel
        val departure = vm.primaryViaLive.value?.location
        val viaStopList = vm.viaList.value?.filterNotNull()?.toMutableList()
        val arrival = vm.secondaryViaLive.value?.location
        // A missing start or destination is taken from the first or last via stop
        val from = departure ?: viaStopList?.removeFirstOrNull()?.location ?: arrival
        val to = arrival ?: viaStopList?.removeLastOrNull()?.location ?: departure
        // Stops taken for from or to were removed from the mutable list, so they are not repeated
        // as vias.
        val viaList =
            (if (vm.isViaTypeStation) {
                viaStopList?.filter { it.location.type == LocationType.STATION }
            } else {
                viaStopList
            }).orEmpty()
        val query = vm.options.copy(from = from, viaList = viaList, to = to)
        resultBundle.putParcelable(
            "de.talnolor.nxt.connection.via.RES_CONNECTION_REQUEST_PARAMS",
            JsonParcel(JsonParcel.Payload.FromSerializableX(query, ConnectionRequestParams.serializer())),
        )
        viewModel.parentFragmentManager.setFragmentResult("de.talnolor.nxt.connection.via.REQUEST_KEY", resultBundle)
        navigatorFor(viewModel).navigateBack()
    }
}
