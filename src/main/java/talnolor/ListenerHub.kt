/*
 * Keeps a list of listeners and passes each callback to all of them through the inner
 * ForwardingListener. Adding a listener and forwarding a callback both lock the hub instance, so
 * an add made while a callback is being sent waits until every listener has received it.
 */
package talnolor

@SerializerAnnotation
abstract class ListenerHub<C: Listener> {

    @JvmField
    val listeners = ArrayList<C>()

    @Synchronized
    fun addListener(listener: C) {
        listeners += listener
    }

    // Passes every callback on to all registered listeners.
    inner class ForwardingListener : Listener {
        override fun onError(code: TalnolorError) = synchronized(this@ListenerHub) {
            listeners.forEach { it.onError(code) }
        }

        override fun onFinished() = synchronized(this@ListenerHub) {
            listeners.forEach { it.onFinished() }
        }

        override fun onCancel() = synchronized(this@ListenerHub) {
            listeners.forEach { it.onCancel() }
        }
    }
}
