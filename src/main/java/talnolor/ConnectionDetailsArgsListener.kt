package talnolor

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import de.talnolor.model.Connection
import kotlinx.coroutines.launch

internal class ConnectionDetailsArgsListener(private val viewModelHolder: ConnectionDetailsFragment) : (String, Bundle) -> kotlin.Unit {
    override fun invoke(rK: String, bundle: Bundle) {
        // The commuter flag defaults to false when the bundle lacks it.
        val isCommuter: Boolean = bundle.getBoolean("ConnectionDetailsScreen.ARG_IS_COMMUTER", false)
        val viewModel: ConnectionDetailsViewModel = viewModelHolder.connectionViewModel
        // Without a loaded connection there is nothing to create a trip from, so the result is
        // ignored.
        val connection = viewModel.connectionState.value ?: return
        viewModel.viewModelScope.launch { tripCreatedCoroutine(viewModel, connection, isCommuter) }
    }
}

/**
 * A trip was saved for [connection] on the save screen: the details screen reports it like a trip
 * saved from here, through the view model's result event. The commuter flag changes nothing here.
 */
private suspend fun tripCreatedCoroutine(viewModel: ConnectionDetailsViewModel, connection: Connection, isCommuter: Boolean) {
    viewModel.postTripSaved()
}
