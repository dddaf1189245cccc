/*
 * Attaches once, on the main thread, while the owner's lifecycle is still INITIALIZED. It runs
 * onAttach, registers a StateRestorerObserver holding this object, then sets attached.
 */
package talnolor

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle

internal class StateRestorer2(
    val owner: SavedStateRegistryOwner,
    val onAttach: () -> Unit
) {

    var attached = false

    var restoredState: Bundle? = null

    var restored = false


    @MainThread
    fun attach() {

        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        check(!attached) { "SavedStateRegistry was already attached." }

        onAttach()

        owner.lifecycle.addObserver(StateRestorerObserver(this))

        // Set last, so if onAttach or addObserver throws, attached stays false and attach can be
        // called again.
        attached = true
    }

    val providers = mutableMapOf<String, () -> Unit?>()

    val controller: RouteUrlBuilder = RouteUrlBuilder()


    var allowRestore: Boolean = true


}
