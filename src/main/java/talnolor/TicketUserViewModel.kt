/*
 * View model exposing the ticket user state as a StateFlow that starts at Initial; Existing
 * carries a loaded TicketUser.
 */
package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel holding the state of the ticket user.
 */
class TicketUserViewModel(
    private val ticketUserRepository: TicketUserRepository,
    private val coDispatchers: ComponentProvider,
) : ViewModel() {

    private val uiState = MutableStateFlow<UiState>(UiState.Initial)
    /**
     * Read-only view, so only this class can change the state.
     */
    val uiStateFlow = uiState.asStateFlow()

    sealed class UiState {
        object Initial : UiState()
        data class Existing(val ticketUser: TicketUser) : UiState()
    }

}
