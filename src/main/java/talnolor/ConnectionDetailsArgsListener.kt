package talnolor

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ConnectionDetailsArgsListener(private val viewModelHolder: ConnectionDetailsFragment) : (String, Bundle) -> Unit {
    override fun invoke(rK: String, bundle: Bundle) {
        // The commuter flag defaults to false when the bundle lacks it.
        val isCommuter: Boolean = bundle.getBoolean("ConnectionDetailsScreen.ARG_IS_COMMUTER", false)
        val viewModel: ConnectionViewModel = viewModelHolder.connectionViewModel
        // Without a loaded connection there is nothing to create a trip from, so the result is
        // ignored.
        val connection = viewModel.connectionState.value ?: return
        viewModel.viewModelScope.launch { tripCreatedCoroutine(viewModel, connection, isCommuter) }
    }
}
