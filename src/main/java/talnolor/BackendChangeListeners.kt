/*
 * Holds one process-wide set of backend change listeners that register and unregister edit
 * directly; the add/remove-named methods only forward to them.
 */
package talnolor

import java.util.concurrent.CopyOnWriteArraySet

abstract class BackendChangeListeners {
  companion object {
    @JvmField
    val listeners = CopyOnWriteArraySet<BackendChangeListener>()

    @JvmStatic
    fun register(listener: BackendChangeListener) {
      listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: BackendChangeListener) {
      listeners.remove(listener)
    }

    @JvmStatic
    fun addBackendChangeListener(listener: BackendChangeListener) = register(listener)

    @JvmStatic
    fun removeBackendChangeListener(listener: BackendChangeListener) = unregister(listener)
  }
}
