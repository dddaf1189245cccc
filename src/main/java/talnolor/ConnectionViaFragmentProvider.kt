/*
 * When invoked, opens the via-request screen for the current connection request parameters, which
 * are passed JSON-serialized in the fragment arguments. If the state holds null, nothing happens.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel

internal class ConnectionViaFragmentProvider(
    private val requestParamsState: StateHolder<ConnectionRequestParams?>,
    private val fragment: ConnectionOverviewFragment
) : Function0<Unit> {
    override fun invoke() {
        requestParamsState.value?.let { viaRequestParams ->
            val viewNavigation = fragment.viewNavigationOf()
            val viaRequestFragment = ViaRequestViewModel()
            val arguments = Bundle()
            // The parameters are wrapped as a JsonParcel built with the ConnectionRequestParams
            // serializer under this fixed key.
            arguments.putParcelable(
                "de.talnolor.nxt.connection.via.ARG_CONNECTION_REQUEST_PARAMS",
                JsonParcel(JsonParcel.Payload.FromSerializableX(viaRequestParams, ConnectionRequestParams.serializer()))
            )
            viaRequestFragment.arguments = arguments
            viewNavigation.pushFragment(viaRequestFragment, 7)
        }
    }
}
