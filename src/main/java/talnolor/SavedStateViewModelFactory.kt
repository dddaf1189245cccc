/*
 * Creates ViewModels by class. A class with a saved-state entry receives the SavedStateHandle, and
 * any other class comes from its plain Provider. A class found in neither map raises an error.
 */
package talnolor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/**
 * A [androidx.lifecycle.AbstractSavedStateViewModelFactory] which uses assisted injection to pass
 * in the [SavedStateHandle] to the ViewModels.
 */
class SavedStateViewModelFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle?,
    private val providers: MutableMap<
            Class<out ViewModel>,
            Provider<ViewModel>
        >,
    private val savedStateProviders: MutableMap<
            Class<out ViewModel>,
            Item<*>
        >
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    /**
     * The saved-state map is checked before the plain provider map. Class.cast passes null
     * through, so a class missing from both maps reaches the error call.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ) = modelClass.cast(savedStateProviders[modelClass]?.create(handle)
        ?: providers[modelClass]?.get())
        ?: error("Provider not found for ${modelClass.name}")

    /**
     * Creates a [SavedStateViewModelFactory] for the given owner and default arguments.
     */
    interface ViewModelAssistedFactory {
        // Builds a factory bound to the given owner's saved-state registry and default arguments.
        fun create(
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle?
        ): SavedStateViewModelFactory
    }
}
