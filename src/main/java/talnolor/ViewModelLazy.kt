package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Implementation of lazy for view models
 *
 * @param VM The kind of viewModel we are managing
 * @param viewModelClass The class reference to instantiate viewModel
 * @param storeProducer Model store used for this view model
 * @param factoryProducer Factory for the provider
 * @param extrasProducer Creation extras passed to the factory
 */
class ViewModelLazy<VM : ViewModel> (
        private val viewModelClass: KClass<VM>,
        private val storeProducer: () -> ViewModelStore,
        private val factoryProducer: () -> ViewModelProvider.Factory,
        private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty }
) : Lazy<VM>
{
    // Holds the view model after the first read of value; null means the provider has not been
    // asked yet.
    private var cached: VM? = null
    override val value: VM
        get()
        {
            val viewModel = cached
            if (viewModel == null)
            {
                // The store, factory and extras producers are called only on first access, so they
                // may depend on state that exists only once the owner is ready.
                val provider = ViewModelProvider(storeProducer(), factoryProducer(), extrasProducer())
                return provider.get(viewModelClass.java).also { cached = it }
            }
            return viewModel
        }
    // True only after value has been read once; reading it again returns the same cached instance.
    override fun isInitialized(): Boolean = cached != null
}
