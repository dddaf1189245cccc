package talnolor

import kotlin.Unit
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the default time reference if reading the persisted one fails with an [IOException].
 * Any other error is rethrown.
 */
val timeReferenceErrorHandler: suspend FlowCollector<PersistedTimeReference>.(Throwable) -> Unit = { error ->
    if (error !is IOException) {
        // Only I/O failures fall back to the default; anything else must still surface to the
        // collector.
        throw error
    }
    emit(PersistedTimeReference.getDefaultInstance())
}
