package talnolor

import androidx.lifecycle.viewModelScope

/**
 * The TConnect client list: its layout blocks as loaded from the server, whether a request is
 * running, and the last error.
 */
class TConnectClientListViewModel(
    val requestHandler: TConnectHandler
) : BaseViewModel(){

    val loadingState = MutableStateFlowFactory.wrapState(false)
    val loadingStateFlow = loadingState

    val resultState = MutableStateFlowFactory.wrapState(emptyList<String>())
    val resultStateFlow = resultState

    val errorState = MutableStateFlowFactory.wrapState(OneShotEvent.HANDLED)
    val errorStateFlow = errorState

    init {
        // Starts the server load as soon as the view model is created, with no explicit call.
        CoroutineHelper.createDeferredDefault(viewModelScope, null, null, TConnectServerLoadCoroutine(this, null), 3)
    }
}
