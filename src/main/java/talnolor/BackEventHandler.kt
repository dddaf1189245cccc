/*
 * Starts back-gesture handling on an ActionStore by picking the most recently added enabled
 * callback, cancelling any callback already in progress, recording the new one as in progress and
 * telling it the gesture started.
 */
package talnolor

import androidx.activity.BackEventCompat

class BackEventHandler(val owner: ActionStore): Function1<BackEventCompat, Unit> {
  override fun invoke(backEvent: BackEventCompat) {
    val store = owner
    var value: BaseCallback? = null
    val callbacks = store.callbacks
    // The iterator starts past the last element, so previous() walks from the end toward the
    // front.
    val iterator = callbacks.listIterator(callbacks.size)
    // Find the last enabled callback.
    while (true) {
      if (!iterator.hasPrevious()) {
        break
      }
      val previous = iterator.previous()
      if (previous.isEnabled) {
        value = previous
        break
      }
    }
    val callback = value
    if (store.inProgressCallback != null) {
      store.cancelInProgressCallback()
    }
    // If no callback is enabled, null is stored, which clears the in-progress slot, and nothing is
    // notified.
    store.inProgressCallback = callback
    callback?.handleOnBackStarted(backEvent)
  }
}
