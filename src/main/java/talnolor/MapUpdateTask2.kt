package talnolor

import de.talnolor.model.Connection

/**
 * Updates the map of the holder's view model with the given data.
 */
class MapUpdateTask2(
    val holder: MapLocationController,
    val data: Connection,
) : Runnable {
    override fun run() {
        // The same connection is passed for both data parameters.
        holder.viewModel.updateMap(holder.context, data, data)
    }
}
