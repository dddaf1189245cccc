/*
 * Keeps the customer's login state in shared preferences: the active auth type, the TConnect token
 * and names, the authorization list, the username, the login timestamp, the confirmed-purchase
 * flag and the dynamic-content flag. Callers read it either as one-off snapshots (getAuthType,
 * hasSession, isAuthenticated) or as flows (authTypeFlow feeding isAuthenticatedAsFlow). Every
 * read of the stored auth type passes through consolidateAuthType, so a type the current backend
 * does not support reads as NONE. Login paths write the auth type and its data, then launch a data
 * refresh on the injected scope; logout removes the keys again. The in-memory
 * confirmedPurchaseCache is shared by hasConfirmedPurchase, setConfirmedPurchase and logout.
 */
package talnolor

import android.content.Context
import android.content.pm.ShortcutManager
import com.google.gson.reflect.TypeToken
import de.tickeos.mobile.android.R
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MobileShopSession(
    private val context: Context,
    private val sharedPreferences: SharedPrefsWrapper,
    private val loginHandler: Provider<LoginApi>,
    private val logoutHelper: Provider<AppDataPreloader>,
    private val loginHelper: Provider<RepositoryDispatchers>,
    private val timeProvider: Clock,
    private val coDispatchers: CoDispatchers,
    private val scope: CoroutineScope,
    private val quickCheckoutPaymentRepository: LabeledAction
) {

    /**
     * A copy-on-write set lets setDynamicContentRequired iterate while listeners are added or
     * removed, and it ignores a listener added twice.
     */
    val listeners = CopyOnWriteArraySet<DynamicContentListener>()

    /**
     * Outcome of the native login path: Success, or XiXoLoginFailed carrying the throwable caught
     * in finishLogin.
     */
    sealed class LoginResult {
        data object Success : LoginResult()

        data class XiXoLoginFailed(val throwable: Throwable) : LoginResult()
    }

    /**
     * Null means the flag has not been read from preferences yet; hasConfirmedPurchase fills it
     * lazily and logout resets it.
     */
    private var confirmedPurchaseCache: Boolean? = null

    /**
     * Sets the auth type to NONE first, so every reader sees a logged-out state even while the
     * remaining keys are still being removed.
     */
    fun logout() {
        setAuthType(OptionContext.NONE)
        sharedPreferences.remove(CustomerLanguageKey.TCONNECT_ACCESS_TOKEN)
        sharedPreferences.remove(CustomerLanguageKey.TCONNECT_USERNAME)
        sharedPreferences.remove(CustomerLanguageKey.TCONNECT_FIRST_NAME)
        sharedPreferences.remove(CustomerLanguageKey.TCONNECT_LAST_NAME)
        sharedPreferences.remove(CustomerLanguageKey.CUSTOMER_PASSWORD)
        sharedPreferences.remove(CustomerLanguageKey.AUTHORIZATION)
        sharedPreferences.remove(CustomerLanguageKey.LAST_TICKET_SYNC)
        sharedPreferences.remove(CustomerLanguageKey.LAST_CUSTOMER_STORAGE_SYNC)
        sharedPreferences.remove(CustomerLanguageKey.CUSTOMER_LOGIN_TIMESTAMP)
        sharedPreferences.remove(CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA)
        sharedPreferences.remove(CustomerLanguageKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL)
        sharedPreferences.remove(CustomerLanguageKey.SHOW_VALIDITY_HINT)
        sharedPreferences.remove(CustomerLanguageKey.CUSTOMER_USERNAME)
        // Clearing the cache together with the stored key makes the next hasConfirmedPurchase read
        // the now-missing key and return false.
        confirmedPurchaseCache = null
        sharedPreferences.remove(CustomerLanguageKey.CUSTOMER_CONFIRMED_PURCHASE)
        // The shortcut is only removed on backends that support application shortcuts.
        if (AppConfig.getCurrentBackend().hasApplicationShortcuts()) {
            context.getSystemService(ShortcutManager::class.java)
                .removeDynamicShortcuts(Collections.singletonList("ticketShortcut"))
        }
        quickCheckoutPaymentRepository.execute()
        // Passing false notifies the listeners only if dynamic content was previously marked as
        // required.
        setDynamicContentRequired(false)
    }

    /**
     * An unknown stored string and a missing key both become NONE; for example, a stored
     * "TCONNECT" on a backend whose hasConnect() is false also returns NONE.
     */
    fun getAuthType(): OptionContext {
        val string = sharedPreferences.getString(CustomerLanguageKey.AUTH_TYPE, null)
        val consolidatedAuthType = consolidateAuthType(
            string?.let {
                try {
                    OptionContext.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    OptionContext.NONE
                }
            } ?: OptionContext.NONE, AppConfig.getCurrentBackend())
        return consolidatedAuthType
    }

    /**
     * Parses each emitted value exactly the way getAuthType does, so the flow and the snapshot
     * agree for the same stored string and backend.
     */
    val authTypeFlow: Flow<OptionContext> =
        sharedPreferences.stringFlow(CustomerLanguageKey.AUTH_TYPE, null)
            .map { string: String? ->
                consolidateAuthType(
                    string?.let {
                        try {
                            OptionContext.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            OptionContext.NONE
                        }
                    } ?: OptionContext.NONE, AppConfig.getCurrentBackend()
                )
            }

    /**
     * flatMapLatest cancels the inner flow of the previous auth type, so a switch from TCONNECT to
     * AUTHORIZATION stops following the token and starts following the authorization list.
     */
    val isAuthenticatedAsFlow: Flow<Boolean> = authTypeFlow
        .flatMapLatest { authType ->
            when (authType) {
                OptionContext.TCONNECT -> accessTokenFlow.map { token -> token != null }
                OptionContext.AUTHORIZATION -> authorizationsFlow.map { authorizations -> authorizations.isNotEmpty() }
                OptionContext.ANONYMOUS -> flowOf(true)
                else -> flowOf(false)
            }
        }

    /**
     * A missing key reads as "[]", an empty list; malformed JSON, or JSON that parses to null and
     * fails the !! check, is caught and also yields an empty list.
     */
    fun getAuthorizations(): List<Authorization?> {
        try {
            val jsonString = sharedPreferences.getString(CustomerLanguageKey.AUTHORIZATION, "[]")
            val type = object : TypeToken<ArrayList<Authorization?>?>() {
            }.type
            return JsonUtils.gson.fromJson(jsonString, type)!!
        } catch (th: Throwable) {
            return emptyList()
        }
    }

    /**
     * Flow version of getAuthorizations with the same "[]" default and the same empty-list
     * fallback on any parse failure.
     */
    val authorizationsFlow: Flow<List<Authorization?>> =
        sharedPreferences.stringFlow(CustomerLanguageKey.AUTHORIZATION, "[]")
            .map { jsonString ->
                try {
                    val type = object : TypeToken<ArrayList<Authorization?>?>() {
                    }.type
                    JsonUtils.gson.fromJson<List<Authorization?>>(jsonString, type)!!
                } catch (th: Throwable) {
                    emptyList()
                }
            }

    /**
     * The contains check makes an absent key return null, which hasSession treats as having no
     * TConnect session.
     */
    fun getTConnectAccessToken(): String? {
        return if (sharedPreferences.contains(CustomerLanguageKey.TCONNECT_ACCESS_TOKEN)) {
            sharedPreferences.getString(CustomerLanguageKey.TCONNECT_ACCESS_TOKEN, "")
        } else {
            null
        }
    }

    /**
     * Emits null while no token is stored, which isAuthenticatedAsFlow maps to false for TCONNECT.
     */
    val accessTokenFlow: Flow<String?> =
        sharedPreferences.stringFlow(CustomerLanguageKey.TCONNECT_ACCESS_TOKEN, null)

    /**
     * Follows the consolidated auth type, so ANONYMOUS, NONE, or a type the backend no longer
     * supports all return null.
     */
    fun getUsername(): String? {
        return when (getAuthType()) {
            OptionContext.TCONNECT -> sharedPreferences.getString(
                CustomerLanguageKey.TCONNECT_USERNAME,
                null
            )

            OptionContext.AUTHORIZATION -> sharedPreferences.getString(
                CustomerLanguageKey.CUSTOMER_USERNAME,
                null
            )

            else -> null
        }
    }

    /**
     * Preferences are read at most once until the cache is reset; a missing key counts as false.
     */
    fun hasConfirmedPurchase(): Boolean {
        if (confirmedPurchaseCache == null) {
            confirmedPurchaseCache =
                if (sharedPreferences.contains(CustomerLanguageKey.CUSTOMER_CONFIRMED_PURCHASE)) {
                    sharedPreferences.getBoolean(CustomerLanguageKey.CUSTOMER_CONFIRMED_PURCHASE, false)
                } else {
                    false
                }
        }
        return confirmedPurchaseCache!!
    }

    /**
     * The auth type is written before the username, the authorization JSON and the login
     * timestamp; the refresh is launched on the scope and not awaited.
     */
    private fun saveAuthorizedLogin(username: String, authorization: List<Authorization>) {
        setAuthType(OptionContext.AUTHORIZATION)
        setCustomerUsername(username)
        val jsonString = JsonUtils.gson.toJson(authorization)
        sharedPreferences.putString(CustomerLanguageKey.AUTHORIZATION, jsonString)
        sharedPreferences.putLong(
            CustomerLanguageKey.CUSTOMER_LOGIN_TIMESTAMP,
            timeProvider.now().toEpochMilli()
        )
        scope.launch {
            loginHelper.get().refreshData()
        }
    }

    fun isAnonymous(): Boolean {
        return getAuthType() == OptionContext.ANONYMOUS
    }

    /**
     * ANONYMOUS always counts as a session, while TCONNECT needs a stored token and AUTHORIZATION
     * a non-empty authorization list.
     */
    fun hasSession(): Boolean {
        return when (getAuthType()) {
            OptionContext.TCONNECT -> getTConnectAccessToken() != null
            OptionContext.AUTHORIZATION -> getAuthorizations().isNotEmpty()
            OptionContext.ANONYMOUS -> true
            else -> false
        }
    }

    /**
     * Only checks the type, so a TCONNECT user whose token has been removed still counts as logged
     * in; isAuthenticated adds the session check.
     */
    fun isLoggedIn(): Boolean {
        val authType: OptionContext = getAuthType()
        return authType == OptionContext.AUTHORIZATION || authType == OptionContext.TCONNECT
    }

    fun isAuthenticated(): Boolean {
        return isLoggedIn() && hasSession()
    }

    /**
     * Any exception from handler.login propagates before anything is stored, and the
     * dynamic-content flag is updated before the authorizations are saved.
     */
    private suspend fun performLogin(
        accountInformationLoginDto: LoginRequestDto,
        backgroundContentNeedsReload: Boolean,
    ): LoginResult {
        val handler = loginHandler.get()
        val loginResponseDto =
            handler.login(accountInformationLoginDto)
        setDynamicContentRequired(loginResponseDto.isDynamicContentRequired)
        val result = loginResponseDto.result
        val username = accountInformationLoginDto.credentials.username
        val entitlements = result.authorizationTypes
        val authorization = entitlements.map { Authorization.fromDto(it) }
        saveAuthorizedLogin(username, authorization)
        val login = finishLogin()
        // On backends that skip purchase confirmation, a successful login marks the purchase as
        // confirmed right away.
        if (login is LoginResult.Success &&
            AppConfig.getCurrentBackend().hasSkipPurchaseConfirmation()
        ) {
            setConfirmedPurchase(true)
        }
        return login
    }

    /**
     * Runs the logout of logoutHelper asynchronously on the scope and hands it the callback.
     */
    fun startLoginFlow(callback: TriggerListener) {
        scope.launch {
            logoutHelper.get().logout(callback)
        }
    }

    private fun setAuthType(authType: OptionContext) {
        sharedPreferences.putString(CustomerLanguageKey.AUTH_TYPE, authType.toString())
    }

    fun setCustomerUsername(username: String) {
        sharedPreferences.putString(CustomerLanguageKey.CUSTOMER_USERNAME, username)
    }

    /**
     * Writes and notifies only on a change: with false stored, passing true stores it and notifies
     * each listener once, and passing true again does nothing.
     */
    fun setDynamicContentRequired(dynamicContentRequired: Boolean) {
        val isPreviouslyRequired = sharedPreferences.getBoolean(CustomerLanguageKey.DYNAMIC_CONTENT_REQUIRED, false)
        if (isPreviouslyRequired != dynamicContentRequired) {
            sharedPreferences.putBoolean(CustomerLanguageKey.DYNAMIC_CONTENT_REQUIRED, dynamicContentRequired)
            for (dynamicContentListener in listeners) {
                dynamicContentListener.onDynamicContentChanged(dynamicContentRequired)
            }
        }
    }

    /**
     * Only a true value is written to preferences; false leaves the stored key as it is.
     */
    fun setConfirmedPurchase(confirmedPurchase: Boolean) {
        confirmedPurchaseCache = true
        if (confirmedPurchase) {
            sharedPreferences.putBoolean(CustomerLanguageKey.CUSTOMER_CONFIRMED_PURCHASE, true)
        }
    }

    /**
     * The dynamic-content flag is applied before the token check, so it changes even when the
     * result carries no token.
     */
    fun onTConnectLoginResult(result: AuthorizationResult.AuthorizationEndpointResult<TConnectUser>) {
        setDynamicContentRequired(result.isDynamicContentRequired)
        val tConnectUser = result.result
        val accessToken = tConnectUser.accessToken
        val username = tConnectUser.username
        val firstName = tConnectUser.firstName
        val lastName = tConnectUser.lastName
        // Without a token, nothing is stored and the login flow is restarted with a
        // DefaultInitializer callback.
        if (accessToken == null) {
            startLoginFlow(DefaultInitializer())
            return
        }
        setAuthType(OptionContext.TCONNECT)
        sharedPreferences.putLong(
            CustomerLanguageKey.CUSTOMER_LOGIN_TIMESTAMP,
            timeProvider.now().toEpochMilli()
        )
        sharedPreferences.putString(CustomerLanguageKey.TCONNECT_ACCESS_TOKEN, accessToken)
        sharedPreferences.putString(CustomerLanguageKey.TCONNECT_USERNAME, username)
        sharedPreferences.putString(CustomerLanguageKey.TCONNECT_FIRST_NAME, firstName)
        sharedPreferences.putString(CustomerLanguageKey.TCONNECT_LAST_NAME, lastName)
        // Unlike saveAuthorizedLogin, this refresh runs explicitly on the IO dispatcher.
        scope.launch(coDispatchers.ioDispatcher()) {
            loginHelper.get().refreshData()
        }
        Tracker.instance().logEvent(
            context.getString(
                R.string.eos_ms_tickeos_tracking_login_button_successful
            )
        )
    }

    /**
     * On a throwable it logs the error, restarts the login flow, and suspends until that flow's
     * listener fires, then returns XiXoLoginFailed with the original throwable.
     */
    private suspend fun finishLogin(): LoginResult {
        return try {
            Tracker.instance().logEvent(
                context.getString(
                    R.string.eos_ms_tickeos_tracking_login_button_successful
                )
            )
            LoginResult.Success
        } catch (th: Throwable) {
            Tracker.instance()
                .logError("global", "Login failed due to xixo error: $th")
            // Restarts the login flow and waits for its outcome
            suspendCoroutine<LoginResult> { continuation ->
                startLoginFlow(TriggerListener {
                    continuation.resume(LoginResult.XiXoLoginFailed(th))
                })
            }
        }
    }

    companion object {
        // Falls back to NONE when the active backend does not support the stored auth type
        private fun consolidateAuthType(
            authType: OptionContext,
            backendConfig: BackendConfig
        ): OptionContext {
            // For example, AUTHORIZATION with hasNativeLogin() false, or ANONYMOUS with
            // hasGuestCheckout() false, becomes NONE; NONE itself is returned unchanged.
            return if ((((authType == OptionContext.AUTHORIZATION) && (!backendConfig.hasNativeLogin())) || ((authType == OptionContext.TCONNECT) && (!backendConfig.hasConnect()))) || ((authType == OptionContext.ANONYMOUS) && (!backendConfig.hasGuestCheckout()))) {
                OptionContext.NONE
            } else {
                authType
            }
        }
    }
}
