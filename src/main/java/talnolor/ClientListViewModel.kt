package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The TConnect client list: its layout blocks as loaded from the server, whether a request is
 * running, and the last error.
 */
class ClientListViewModel(
    val requestHandler: TConnectHandler
) : ViewModel() {

    val _loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingState

    val _resultState = MutableStateFlow<List<LayoutBlockDto>>(emptyList())
    val clientList: StateFlow<List<LayoutBlockDto>> = _resultState

    val _errorState = MutableStateFlow(OneShotEvent<Throwable>())
    val errorEvents: StateFlow<OneShotEvent<Throwable>> = _errorState

    init {
        // Starts the server load as soon as the view model is created, with no explicit call.
        viewModelScope.launch { TConnectServerLoadCoroutine(this@ClientListViewModel).load() }
    }

    /** Revokes the access of the clients that [revokeAccess] names and shows the new list. */
    fun revoke(revokeAccess: JsonObject) {
        viewModelScope.launch { RevokeAccessCoroutine(this@ClientListViewModel, revokeAccess).revokeAccess() }
    }
}
