/*
 * Chooses a login server from a configuration flow, adds a PKCE S256 challenge to its
 * authorization URI when the server asks for one, and exposes the chosen server to the screen. The
 * server id comes from the saved state, and the generated verifier is stored there under a
 * per-server key so it is reused across emissions. authorize runs the injected handler, then
 * either emits a personal-data event or finishes the session login and emits an authorize or error
 * event. continueAfterPersonalData completes that personal-data branch. Results go out through
 * state flows of OneShotEvent that start as Handled, and loading is true for the length of each
 * call.
 */
package talnolor

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tickeos.mobile.android.R
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class TConnectBrowserViewModel @Inject constructor(
    tConnectRepository: TConnectRepository,
    private val session: MobileShopSession,
    private val tConnectHandler: Provider<TConnectHandler>,
    private val customerDataHandler: Provider<CustomerDataHandler>,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Each event flow holds a single value, so a new event overwrites any earlier one the screen
     * has not yet handled.
     */
    val authorizeEvents = MutableStateFlow<OneShotEvent<TConnectAuthorizeEvent>>(OneShotEvent.Handled)
    val personalDataEvents = MutableStateFlow<OneShotEvent<PersonalDataMissingEvent>>(OneShotEvent.Handled)
    val errorEvents = MutableStateFlow<OneShotEvent<ViewModelEvent>>(OneShotEvent.Handled)

    val loading = MutableStateFlow(false)

    /**
     * Read once at construction; when it is null or matches no server, the last configured server
     * is used.
     */
    private val selectedServerId: String? = savedState[TConnectBrowserFragment.SERVER_ID_KEY]

    private val tConnectServers: Flow<List<TConnectServer>> = tConnectRepository.getConfig()

    /**
     * Stays false until the configuration emits, and keeps the upstream shared for five seconds
     * after the last subscriber leaves.
     */
    val hasSingleServer = tConnectServers.map { it.size == 1 }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Recomputed on every configuration emission; an empty list posts a message event and yields a
     * pair of nulls, which is also the initial value.
     */
    private val serverWithSecurity = tConnectServers.map { tConnectServers ->
        val codeVerifier: String?
        val serverWithUri = if (tConnectServers.isEmpty()) {
            errorEvents.value =
                OneShotEvent(ViewModelEvent.MessageEvent(ResourceText(R.string.eos_ms_error_no_login_method_available)))
            TConnectServerWithSecurity(null, null)
        } else {
            // For example, with servers a and b and a saved id of c, no match is found, so b is
            // chosen.
            val server = tConnectServers.find { selectedServerId == it.id }
                ?: tConnectServers.last()

            if (server.hasPKCE) {
                // PKCE: the verifier is kept in the saved state, the S256 challenge is appended to the auth URI
                val random = SecureRandom()
                val verifier = ByteArray(32)
                random.nextBytes(verifier)
                val verifierKey = "tconnect_${server.id}_verfifier"
                // A verifier already stored for this server id wins; otherwise the 32 random bytes
                // are encoded as unpadded URL-safe Base64, which gives 43 characters, and that
                // string is saved.
                codeVerifier =
                    savedState.get<String>(verifierKey)
                        ?: Base64.encodeToString(verifier, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                            .also { savedState[verifierKey] = it }

                val digest =
                    MessageDigest.getInstance("SHA-256")
                // The challenge is the SHA-256 of the verifier's ASCII bytes, encoded the same
                // way: a 32-byte digest becomes 43 characters.
                val bytes = codeVerifier.toByteArray(
                    Charset.forName("US-ASCII")
                )
                digest.update(bytes, 0, bytes.size)
                val code_challenge = Base64.encodeToString(
                    digest.digest(),
                    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                )
                // The parameters start with an ampersand, so the stored authUri is expected to
                // already carry a query string.
                TConnectServerWithSecurity(
                    server.withAuthUri(server.authUri + "&code_challenge=$code_challenge&code_challenge_method=S256"),
                    codeVerifier
                )

            } else {
                codeVerifier = null
                TConnectServerWithSecurity(server, null)
            }
        }
        serverWithUri
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), TConnectServerWithSecurity(null, null)
    )

    /**
     * Drops the empty-configuration and initial states, so collectors only see a real server.
     */
    val server: Flow<TConnectServer> = serverWithSecurity.mapNotNull { it.tConnectServer }

    suspend fun authorize(
        tConnectRequest: TConnectRequest,
        tConnectServer: TConnectServer,
        intent: Intent
    ) {
        try {
            loading.value = true
            val result = tConnectHandler.get().authorize(tConnectRequest)
            // In this branch the session is not updated; the screen is expected to call
            // continueAfterPersonalData with the emitted event later.
            if (result.response.requiresPersonalData) {
                personalDataEvents.value =
                    OneShotEvent(
                        PersonalDataMissingEvent(
                            tConnectServer,
                            result,
                            intent = intent
                        )
                    )
            } else {
                session.onTConnectLoginResult(result)
                when (val finishLogin = session.finishLogin()) {
                    is MobileShopSession.LoginResult.Success -> {
                        authorizeEvents.value = OneShotEvent(TConnectAuthorizeEvent(intent))
                    }
                    is MobileShopSession.LoginResult.XiXoLoginFailed -> {
                        errorEvents.value = OneShotEvent(ViewModelEvent.ThrowableEvent(finishLogin.cause))
                    }
                }
            }
        } catch (setE: Throwable) {
            // Rethrows if the coroutine was cancelled, so cancellation is not reported as an
            // error; the finally block still clears loading.
            coroutineContext.ensureActive()
            errorEvents.value = OneShotEvent(ViewModelEvent.ThrowableEvent(setE))
        } finally {
            loading.value = false
        }
    }

    suspend fun continueAfterPersonalData(event: PersonalDataMissingEvent) {
        try {
            loading.value = true
            // The authorize event reuses the intent captured in the personal-data event, and it is
            // only emitted if refresh returns without throwing.
            customerDataHandler.get().refresh()
            authorizeEvents.value = OneShotEvent(TConnectAuthorizeEvent(event.intent))
        } catch (setE: Throwable) {
            coroutineContext.ensureActive()
            errorEvents.value = OneShotEvent(ViewModelEvent.ThrowableEvent(setE))
        } finally {
            loading.value = false
        }
    }

    data class PersonalDataMissingEvent(
        val tConnectServer: TConnectServer,
        val result: AuthorizationResult.AuthorizationEndpointResult<TConnectResponse>,
        val intent: Intent
    )

    data class TConnectAuthorizeEvent(val intent: Intent)

    sealed class ViewModelEvent {
        data class ThrowableEvent(val throwable: Throwable) : ViewModelEvent()
        data class MessageEvent(val message: DisplayText) : ViewModelEvent()
    }

    /**
     * The verifier is null when the server has no PKCE or when no server is available.
     */
    data class TConnectServerWithSecurity(
        val tConnectServer: TConnectServer?,
        val verifier: String?
    )

}
