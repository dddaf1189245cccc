/*
 * Publishes the configured backends as observable data, optionally filtered by the search text,
 * and reports failures through separate LiveData. Each signal on the shared flow triggers a fresh
 * read of AppConfig.backends. mapLatest cancels any computation still running when a newer signal
 * arrives.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlin.coroutines.coroutineContext
import kotlin.Unit

internal class BackendListViewModel : ViewModel() {
    val errors = MutableLiveData<Throwable>()
    /**
     * Refers to the same LiveData object as errors, so either name sees the same posts.
     */
    val errorData: MutableLiveData<Throwable> = errors
    /**
     * One replayed signal and two buffer slots. With DROP_LATEST, extra refresh signals are
     * discarded while the buffer is full.
     */
    private val backendsChannel: MutableSharedFlow<Unit> = MutableSharedFlow(1, 2, BufferOverflow.DROP_LATEST)

    var searchQuery: String = ""

    val _backendList: ConfigFlow

    init {
        // Seeds the replay slot so the first collector receives a list immediately, without
        // waiting for a later signal.
        backendsChannel.tryEmit(Unit)

        _backendList = FlowUtils.asLiveData(backendsChannel.mapLatest {
            try {
                when {
                    // searchQuery is read when each signal is processed. The match is
                    // case-insensitive on name or host, so "ber" keeps an entry whose host
                    // contains "BER".
                    searchQuery.isNotEmpty() ->
                        AppConfig.backends.values.toList().filter { entry ->
                            entry.displayName.contains(searchQuery, ignoreCase = true) ||
                                    entry.host.contains(searchQuery, ignoreCase = true)
                        }

                    else -> AppConfig.backends.values.toList()
                }
            } catch (e: Throwable) {
                // Rethrows if this coroutine was cancelled, so a mapLatest cancellation is not
                // posted as an error.
                coroutineContext.ensureActive()
                errors.postValue(e)
                emptyList<BackendConfig>()
            }
        }
        )
    }

}
