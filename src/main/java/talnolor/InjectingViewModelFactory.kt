/*
 * Looks up a Provider by the exact requested class and casts its new instance to that class. If
 * the class has no provider, or the provider returns null, it throws IllegalStateException.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class InjectingViewModelFactory(
    private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
        return modelClass.cast(provider?.get())
            ?: throw IllegalStateException("Provider not found for ${modelClass.name}")
    }
}
