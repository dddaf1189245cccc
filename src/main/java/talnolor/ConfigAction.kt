package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver

import io.ktor.client.plugins.observer.ResponseObserverConfig

class ConfigAction(
    private val kind: Int,
    private val argument: Any?
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Kind 0 expects FocusProperties with a ScopeHolder. Any other kind expects
        // ResponseObserverConfig with a DefaultRequestObserver. A mismatch fails with
        // ClassCastException.
        when (kind) {
            0 -> {
                val config = p1 as FocusProperties
                val repository = argument as ScopeHolder
                config.setFocusCallback(ScopeReleaseAction(repository))
            }

            else -> {
                val config = p1 as ResponseObserverConfig
                val requestObserver = argument as DefaultRequestObserver
                config.onResponse(ResponseBodyCollector(requestObserver, null))
            }
        }
    }
}
