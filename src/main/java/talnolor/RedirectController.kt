package talnolor

import kotlin.Unit
import android.os.Bundle
import android.webkit.WebView
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withCreated
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeNonNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.coroutines.resume

/**
 * Controls the redirect flow for ticket purchases that require external web interaction.
 *
 * @param fragment The EventHost instance.
 */
class RedirectController(internal val fragment: EventHost) {
    val loading = MutableLiveData(false)
    val result = MutableLiveData(null as RedirectResult?)

    init {
        // Registered in init so the state is saved under a fixed key before the fragment can save
        // its state.
        fragment.savedStateRegistry.registerSavedStateProvider(REDIRECT_STATE_KEY, RedirectStateProvider(this))
        // Restores the saved state once created and turns a redirect back into the app into a
        // result on each resume.
        fragment.lifecycleScope.launch { observeRedirectLifecycle() }
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Suspends until a fragment result arrives while loading is true, then clears
                // loading and the pending result; this repeats on every restart.
                suspendCancellableCoroutine { continuation ->
                    lateinit var observer: Observer<Boolean>
                    observer = Observer {
                        if (it == true) {
                            fragment.parentFragmentManager
                                .setFragmentResultListener(REDIRECT_REQUEST_KEY, fragment) { _, bundle ->
                                    bundle.getParcelable<JsonParcel>(REDIRECT_RESULT_KEY)?.let {
                                        result.value = it.unwrap(RedirectResult.serializer())
                                    }
                                    // Resumes even when the bundle has no result, so a result
                                    // without data still ends the wait.
                                    loading.removeObserver(observer)
                                    fragment.parentFragmentManager.clearFragmentResultListener(REDIRECT_REQUEST_KEY)
                                    continuation.resume(Unit)
                                }
                        }
                    }
                    loading.observeForever(observer)
                    continuation.invokeOnCancellation { loading.removeObserver(observer) }
                }
                loading.postValue(false)
                fragment.parentFragmentManager.clearFragmentResult(REDIRECT_REQUEST_KEY)
            }
        }
    }

    internal var enabled = false

    /**
     * Restores the saved state once the fragment is created. Then, on each resume while the
     * redirect handling is on, the redirect ends as cancelled: a redirect back into the app has
     * already turned the handling off and set its result (see [TicketIntentHandler]).
     */
    private suspend fun observeRedirectLifecycle() {
        fragment.withCreated {
            fragment.savedStateRegistry.consumeRestoredStateForKey(REDIRECT_STATE_KEY)?.let { restoreState(it) }
        }
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (enabled) {
                enabled = false
                result.value = RedirectResult.Cancelled
            }
        }
    }

    /**
     * Result of [RedirectController].
     *
     */
    @Serializable
    sealed class RedirectResult {
        /**
         * Data returned by the web wiew of the redirect web site after a successful redirection.
         */
        @Serializable
        @SerialName("de.talnolor.ticketing.web.RedirectController.RedirectResult.Success")
        data class RedirectResultWithParams(val params: Map<String, String?>) : RedirectResult()

        /**
         * The serial names are fixed strings stored in saved state; renaming them would break
         * restoring saved results.
         */
        @Serializable
        @SerialName("de.talnolor.ticketing.web.RedirectController.RedirectResult.Cancelled")
        data object Cancelled : RedirectResult()
    }

    /**
     * A missing "enabled" entry restores as false, and a missing result restores as null.
     */
    internal fun restoreState(bundle: Bundle) {
        enabled = bundle.getBoolean("enabled", false)
        result.value =
            BundleCompat.getParcelable(
                bundle,
                "result",
                JsonParcel::class.java
            )?.unwrap(RedirectResult.serializer())
    }

    internal fun observeResult(webView: WebView) {
        // Observes through the view lifecycle, so it must be called after the fragment's view
        // exists.
        return loading.multiMapLiveData(result, SelectIfTrue()).observeNonNull(
            this@RedirectController.fragment.getViewLifecycleOwner(),
            RedirectResultObserver(this, webView)
        )
    }

    private companion object {
        private const val REDIRECT_STATE_KEY = "de.talnolor.ticketing.web.Redirect"
        private const val REDIRECT_REQUEST_KEY = "redirect_request_key"
        private const val REDIRECT_RESULT_KEY = "redirect_result_key"
    }
}
