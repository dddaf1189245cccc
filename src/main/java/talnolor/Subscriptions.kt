/*
 * get adds and put removes a listener in BackendChangeListeners' shared set.
 */
package talnolor

public object Subscriptions {
  fun get(listener: BackendChangeListener) {
    BackendChangeListeners.listeners.add(listener)
  }
  public fun put(listener: BackendChangeListener) {
    BackendChangeListeners.listeners.remove(listener)
  }
}
