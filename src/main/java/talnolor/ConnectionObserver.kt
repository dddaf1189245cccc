package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Connection
import kotlin.jvm.internal.Ref

class ConnectionObserver(
    val viewModel: MapViewModel,
    val fragment: ConnectionDetailsFragment,
    val previousConnection: Ref.ObjectRef<Connection>
) : ValueObserver<Connection> {
    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun onChanged(newConnection: Connection) {
        viewModel.updateMap(
            fragment.requireContext(),
            previousConnection.element,
            newConnection,
            onUpdated = MapDataConsumer(viewModel)
        )
        // Stored after the update so the next change diffs against this connection.
        previousConnection.element = newConnection
    }
}
