/*
 * Creates ViewModels for a saved-state owner by looking up the requested class in two maps.
 * Classes in savedStateProviders are built from the SavedStateHandle that the base factory passes
 * in; all other classes come from a plain Provider. ViewModelFactory builds this factory for a
 * given owner and default arguments.
 */
package talnolor


import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import android.os.Bundle
import javax.inject.Provider

class MultiProviderViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    @JvmField val providers: Map<Class<out ViewModel>, Provider<ViewModel>>,
    @JvmField val savedStateProviders: Map<Class<out ViewModel>, AssistedViewModelFactory<*>>
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // A registered saved-state provider wins over a plain provider, even if it yields null
        val savedStateProvider = savedStateProviders[modelClass as Class<*>]
        val viewModel = if (savedStateProvider != null) savedStateProvider.create(handle) else providers[modelClass as Class<*>]?.get()
        // A class found in neither map, or a provider that returns null, ends in
        // IllegalStateException.
        return modelClass.cast(viewModel) ?: throw IllegalStateException("Provider not found for ${modelClass.name}")
    }

    interface ViewModelFactory {
        fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): MultiProviderViewModelFactory
    }
}
