/*
 * Publishes the ticket security provider's class name as observable state. updateProviderName
 * loads the provider remotely, writes its simple name to _state and returns the provider.
 * _sideEffect and _action start null and are not written here.
 */
package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SecurityProviderSetupViewModel(
    private val setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase,
) : ViewModel() {

    val _state = MutableStateFlow("")
    val _sideEffect = MutableStateFlow<Exception?>(null)
    val _action = MutableStateFlow<Unit?>(null)

    /**
     * An anonymous provider class has an empty simple name, so the state becomes "".
     */
    suspend fun updateProviderName(): SecurityProviderRegistry {
        // If loadRemote throws, _state keeps its previous value.
        val securityProvider = setupTicketSecurityProviderUseCase.loadRemote()
        val name = securityProvider.javaClass.simpleName
        _state.value = name
        return securityProvider
    }
}
