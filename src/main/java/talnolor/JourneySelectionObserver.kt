/*
 * Handles a selected connection and part index by clearing any map selection first and then asking
 * the filter view model to show that part.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.model.Connection

class JourneySelectionObserver(private val mapController: MainMapScreen) : Observer<Pair<Connection, Int>> {
    override fun onChanged(selection: Pair<Connection, Int>) {
        val connection = selection.first
        val partIndex = selection.second
        mapController.mapViewModel.clearSelection()
        mapController.filterViewModel.showConnection(connection, partIndex, false, false)
    }
}
