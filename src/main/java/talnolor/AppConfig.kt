/*
 * Loads the backend configurations once from an encrypted raw resource, keeps them in an
 * insertion-ordered map keyed by identifier, and picks the active backend for the process. Loading
 * first decrypts the resource, parses it into a generic map, drops null and empty-list entries,
 * then binds the result into typed backend configs. selectActiveBackend reads the saved
 * preference, falls back to the default and then to the first loaded backend, clears the
 * maintenance cookie and sets up the Google Pay client. Backends must be loaded before
 * selectActiveBackend or defaultBackend is called, because neither of them loads.
 */
package talnolor

import android.content.Context

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.gson.FormattingStyle
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.tickeos.mobile.android.R

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

import javax.crypto.spec.SecretKeySpec

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppConfig {
    /**
     * Identifier of the last loaded backend flagged isBackendDefault, so a later flagged backend
     * overwrites an earlier one; it stays null when none is flagged.
     */
    @JvmField
    var defaultBackendId: String? = null
    /**
     * Assigned only by selectActiveBackend; getCurrentBackend throws while it is still null.
     */
    @JvmField
    var currentBackend: BackendConfig? = null
    /**
     * Insertion order follows the resource, which is why the first entry can serve as the last
     * fallback in selectActiveBackend.
     */
    @JvmField
    val backends = LinkedHashMap<String, BackendConfig>()
    /**
     * Set only after every backend is stored, so a throw part-way through leaves it false and the
     * next call reads the resource again.
     */
    @JvmField
    var loaded = false

    @JvmStatic
    fun loadBackends(context: Context) {
        if (!loaded) {
            val inputStream = context.resources.openRawResource(R.raw.parsed_licenses)
            var buffer: ByteArray? = null
            try {
                // The buffer is sized by available() and filled by a single read call; the stream
                // is closed in finally whether or not the read succeeds.
                buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                inputStream.close()
            }
            var jsonStr: String? = null
            try {
                // the resource is AES-encrypted with a key derived from the build's commit hash
                val aesKey =
                    "nahsh" + BuildInfo[context, BuildInfoKey.COMMIT_HASH]
                // The key string is hashed with SHA-512 and the first 16 bytes of the UTF-8 hash
                // string become the key, so SecretKeySpec(bytes, 0, 16) yields a 128-bit AES key.
                val key = aesKey.toByteArray(TextCharsets.CHARSET)
                val sha512String = HashAlgorithms.computeHash("SHA-512", key)
                val secretKey = SecretKeySpec(
                    sha512String.toByteArray(StandardCharsets.UTF_8),
                    0,
                    16,
                    "AES"
                )
                val decryptedBytes = CipherUtils.decrypt(buffer, secretKey)
                jsonStr = String(decryptedBytes, StandardCharsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // Parsing into an untyped map first lets entries be filtered before they are bound to
            // typed classes.
            val type = MapTypeToken().type
            val json: MutableMap<String, Any?> = Gson().fromJson(jsonStr, type)
            // drop null values and empty lists before mapping to backend configs
            val iter = json.entries.iterator()
            while (iter.hasNext()) {
                val value = iter.next().value
                if (value == null) {
                    iter.remove()
                } else if (value.javaClass == ArrayList::class.java && (value as ArrayList<*>).size == 0) {
                    iter.remove()
                }
            }
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setFormattingStyle(FormattingStyle.PRETTY)
            // Re-serializing the filtered map and parsing it again means removed keys are absent,
            // not null or empty, when InstanceHolder is bound; the pretty formatting does not
            // change the parsed result.
            val newJsonStr = gsonBuilder.create().toJson(json)
            val instances = Gson().fromJson(newJsonStr, InstanceHolder::class.java).getInstances()
            for (backend in instances) {
                // A duplicate identifier replaces the earlier config while the key keeps its first
                // position in the ordered map.
                backends[backend.identifier] = backend
                if (backend.isBackendDefault) {
                    defaultBackendId = backend.identifier
                }
            }
            loaded = true
        }
    }

    @JvmStatic
    fun getCurrentBackend(): BackendConfig {
        return currentBackend ?: throw IllegalStateException("Backend is not initialized.")
    }

    @JvmStatic
    fun defaultBackend(): BackendConfig =
        backends[defaultBackendId] ?: throw IllegalStateException("No default backend.")

    @JvmStatic
    fun getBackend(context: Context, string: String?): BackendConfig? {
        // Unlike the other lookups, this loads on demand, so it is usable before
        // selectActiveBackend; an unknown or null id gives null.
        loadBackends(context)
        return backends[string]
    }

    @JvmStatic
    fun selectActiveBackend(context: Context) {
        // The saved choice defaults to defaultBackendId. For example, a saved "x" that is no
        // longer loaded, with default "y" present, selects "y".
        val selectedBackend = PreferenceStore.getString2(
            context,
            PreferenceKey.ACTIVE_BACKEND,
            defaultBackendId
        )
        if (backends.containsKey(selectedBackend)) {
            currentBackend = backends[selectedBackend]
        } else if (backends.containsKey(defaultBackendId)) {
            currentBackend = backends[defaultBackendId]
        } else {
            if (backends.isEmpty()) {
                throw RuntimeException(
                    "No active backend found. Please check " +
                            "backend configuration."
                )
            }
            // Takes the first backend in load order and stops; this is reached only when neither
            // the saved id nor the default id is loaded.
            for (entry in backends.entries) {
                currentBackend = entry.value
                break
            }
        }
        if (TalnolorCryptoService.instance == null) {
            TalnolorCryptoService.instance = TalnolorCryptoService()
        }
        val maintenanceCookies = MaintenanceCookies.getInstance()
        // The maintenance cookie is cleared both in preferences and in memory, so a cookie saved
        // while another backend was active is not sent again.
        PreferenceStore.remove2(context, PreferenceKey.MAINTENANCE_COOKIE_NAME)
        PreferenceStore.remove2(context, PreferenceKey.MAINTENANCE_COOKIE_VALUE)
        maintenanceCookies.cookie = null
        currentBackend!!
        val googlePayHelper = GooglePayHelper.getInstance()
        if (GooglePayHelper.getAvailability(context).status == 0) {
            // Values 1 and 3 match the Wallet API's production and test environment constants, so
            // only live backends use production payments.
            val environment = if (getCurrentBackend().isBackendLive) 1 else 3
            googlePayHelper.paymentsClient = Wallet.getPaymentsClient(
                context.applicationContext,
                Wallet.WalletOptions.Builder().setEnvironment(environment).build()
            )
            var request: JSONObject
            try {
                // The request asks for API version 2.0 with card payments on three networks; on a
                // JSONException an empty request is sent instead.
                request = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                request.put(
                    "allowedPaymentMethods",
                    JSONArray().put(
                        GooglePayHelper.cardPaymentMethod(
                            JSONArray().put("MASTERCARD").put("VISA").put("AMEX")
                        )
                    )
                )
            } catch (e: JSONException) {
                request = JSONObject()
            }
            val readyToPayRequest = IsReadyToPayRequest.fromJson(request.toString())
            // Readiness is reported asynchronously to ReadyToPayListener, so the helper's state is
            // not final when this method returns.
            googlePayHelper.paymentsClient.isReadyToPay(readyToPayRequest)
                .addOnCompleteListener(ReadyToPayListener(googlePayHelper))
            ListenerRegistry.register(googlePayHelper)
        }
    }

    @JvmStatic
    fun switchBackend(context: Context, backendConfig: BackendConfig) {
        // Returns at once; the switch itself runs in BackendChangeCoroutine on a scope built from
        // the default dispatcher.
        CoroutineLauncher.launch(
            ScopeFactory.create(DefaultDispatcher.dispatcher),
            null, null,
            BackendChangeCoroutine(context, backendConfig, null),
            3
        )
    }
}
