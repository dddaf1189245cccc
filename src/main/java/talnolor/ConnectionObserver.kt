package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Connection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ConnectionObserver(
    val viewModel: MapViewModel,
    val fragment: ConnectionDetailsFragment,
    val previousConnection: Ref.ObjectRef<Connection>
) : ValueObserver<Connection> {
    /**
     * Replaces the previous connection's map data with the new one's and fits the camera to it.
     * requireContext throws if the fragment is not attached.
     */
    override fun onChanged(newConnection: Connection) {
        val context = fragment.requireContext()
        viewModel.removeFromMap(previousConnection.element)
        val mapData = viewModel.addToMapAsync(context, newConnection)
        fragment.lifecycleScope.launch {
            mapData.await()?.let(MapDataConsumer(viewModel))
        }
        // Stored after the update so the next change diffs against this connection.
        previousConnection.element = newConnection
    }
}
