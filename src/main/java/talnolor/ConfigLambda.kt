package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver

class ConfigLambda(private val kind: Int, private val payload: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // kind 0 releases the ScopeHolder held in payload, and the cast of p1 only
        // checks its type. Every other kind installs payload as the request observer. A payload of
        // the wrong type throws on the cast.
        when (kind) {
            0 -> {
                val sink = p1 as ProgressSink
                val repository = payload as ScopeHolder
                ScopeHolder.release(repository)
            }
            else -> {
                val holder = p1 as InstallConfig
                holder.requestObserver = payload as DefaultRequestObserver
            }
        }
    }
}
