/*
 * Backs a login screen: it decides which tConnect servers to show and runs login requests on a
 * coroutine. The tConnect state flows through tConnectEnabled into tConnectServerList, which
 * combines it with the repository's server config and attaches a logo drawable to each server.
 * executeLoginRequest stores the username and then calls the shop session. A successful response
 * is emitted on loginResponses. A failure is published on loginErrors, unless the attempt was an
 * automatic login.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class LoginViewModel(
    tConnectRepository: AsyncRequestHandler,
    private val resourceRepository: ResourceRepository,
    private val customerHandler: CustomerHandler,
    private val sharedPrefs: PrefsStore,
    private val coDispatchers: ComponentProvider,
    private val mobileShopSession: MobileShopSession,
) : ViewModel() {

    /**
     * Starts as null, which tConnectEnabled maps to false, so the server list is empty until a
     * state arrives.
     */
    private val tConnectServers = MutableStateFlow<TConnectStatus?>(null)
    val tConnectState: StateFlow<TConnectStatus?> = tConnectServers

    /**
     * Holds the most recent login error, so a late collector still sees it. It starts as INITIAL.
     */
    private val loginResults = MutableStateFlow<OneShotEvent<Throwable?>>(OneShotEvent.INITIAL)
    val loginErrors: StateFlow<OneShotEvent<Throwable?>> = loginResults

    @OptIn(ExperimentalCoroutinesApi::class)
    val tConnectEnabled: Flow<Boolean> = tConnectState.mapLatest { connection ->
        // the first three states enable tConnect, the last two and a missing state disable it
        when (connection?.ordinal) {
            null -> false
            0, 1, 2 -> true
            3, 4 -> false
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * combine emits again whenever either the enabled flag or the config changes. A server with no
     * logo identifier gets a null drawable.
     */
    val tConnectServerList = tConnectEnabled.combine(tConnectRepository.getConfig()) { enabled, server ->
        if (!enabled) emptyList() else server.map {
            val resId = it.logoResourceIdentifier
            TConnectDisplayItem(
                it,
                if (resId == null) null else resourceRepository.getDrawable(resId)
            )
        }
    }

    /**
     * Created with no replay, so a response emitted while nobody is collecting is dropped rather
     * than kept for later collectors.
     */
    private val loginEvents = MutableSharedFlow<OneShotEvent<MobileShopResponse?>>()
    val loginResponses: SharedFlow<OneShotEvent<MobileShopResponse?>> = loginEvents

    fun executeLoginRequest(dto: LoginRequestDto, saveLogin: Boolean, autologin: Boolean) {
        // The username is stored before the request, so it is kept even when the login fails.
        sharedPrefs.putString3(CustomerLanguageKey.LAST_LOGIN_ATTEMPT_USERNAME, dto.getCredentials().username)
        viewModelScope.launch(coDispatchers.getSecondSpec()) {
            try {
                val response = mobileShopSession.performLogin(dto, saveLogin)
                loginEvents.emit(OneShotEvent<MobileShopResponse?>(response))
            } catch (e: Throwable) {
                // Failures during automatic login are swallowed, so only attempts that were not
                // automatic produce an error event.
                if (!autologin) {
                    loginResults.value = OneShotEvent(e)
                }
            }
        }
    }
}
