/*
 * Abstract back-press handler: assigning enabled always notifies an optional listener, and
 * cancelAll cancels every entry in a copy-on-write list of cancellables. Subclasses must implement
 * handleOnBackPressed.
 */
package talnolor

import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseCallback(
    enabled: Boolean,
) {
    var enabledChangedCallback: (() -> Unit)? = null
    val cancellables = CopyOnWriteArrayList<Cancellable>()

    var enabled = enabled
        set(value) {
            field = value
            // Fires on every assignment, even when the new value equals the old one.
            enabledChangedCallback?.invoke()
        }

    abstract fun handleOnBackPressed()

    open fun handleOnBackStarted(backEvent: BackEventCompat) {}

    open fun handleOnBackProgressed(backEvent: BackEventCompat) {}

    open fun onDetach() = Unit

    fun cancelAll() {
        for (cancellable in cancellables) {
            cancellable.cancel()
        }
    }
}
