/*
 * Saves and restores handle state through a SavedStateRegistry. restoreState consumes the
 * registry's bundle once and keeps it. saveState returns that kept bundle overlaid with each
 * handle's non-empty state and clears the flag, so the next restoreState runs again.
 */
package talnolor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

internal class ViewModelSavedStateProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    private val handlesLazy = lazy { viewModelStoreOwner.handlesProvider() }

    private var restoredState: Bundle? = null
    private var restored = false

    override fun saveState(): Bundle {
        val map = emptyMap<String, Any?>()
        val result = bundleOf(*map.toList().toTypedArray())
        // Restored entries go in first, so a handle whose saved state is empty keeps its earlier
        // restored value.
        restoredState?.let { result.putAll(it) }
        handlesLazy.value.handles.forEach { (key, handle) ->
            val savedState = handle.holder.handle.savedState
            if (!savedState.isEmpty) {
                result.putSavedStateHandle(key, savedState)
            }
        }
        restored = false
        return result
    }

    fun restoreState() {
        if (!restored) {
            val restoredState =
                savedStateRegistry.consumeRestoredStateForKey(
                    "androidx.lifecycle.internal.SavedStateHandlesProvider"
                )
            val map = emptyMap<String, Any?>()
            val mergedState =
                bundleOf(*map.toList().toTypedArray()).apply { this@ViewModelSavedStateProvider.restoredState?.let { this.putAll(it) } }
            // Values consumed from the registry are added after the kept ones, so on a shared key
            // the registry's value wins.
            if (restoredState != null) {
                mergedState.putAll(restoredState)
            }
            this.restoredState = mergedState
            restored = true
            // Reading the lazy value creates the handles provider here if it does not exist yet.
            handlesLazy.value
        }
    }
}
