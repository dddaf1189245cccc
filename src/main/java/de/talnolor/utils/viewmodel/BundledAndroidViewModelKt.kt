@file:JvmName("BundledAndroidViewModelKt")

package de.talnolor.utils.viewmodel

import androidx.fragment.app.Fragment
import talnolor.CreationExtras
import talnolor.HasDefaultCreationExtras
import talnolor.LazyKt
import talnolor.LazyThreadSafetyMode
import talnolor.ViewModelLazy
import talnolor.ViewModelProvider
import talnolor.ViewModelStoreOwner

/**
 * Lazily create a [BundledAndroidViewModel] in the scope of your fragment. It uses the arguments Bundle
 * for the creation of the ViewModel.
 * @param T the type of the [BundledAndroidViewModel] Subclass
 * @return [Lazy] BundledViewModel instance that will be created on first call of the "by" property delegate.
 */
inline fun <reified T : BundledAndroidViewModel> Fragment.bundledViewModels(): Lazy<T> {
    // Runs only when the ViewModel is first created, so requireActivity() and requireArguments()
    // throw at first access, not at declaration.
    val factoryProducer: () -> ViewModelProvider.Factory = {
        BundledAndroidViewModelFactory(requireActivity(), requireArguments())
    }
    val ownerProducer: () -> ViewModelStoreOwner = { this }
    // The fragment is its own store owner, so the ViewModel shares its scope.
    val owner = LazyKt.lazyWithMode(LazyThreadSafetyMode.NONE) { ownerProducer() }

    return ViewModelLazy(
            T::class,
            { owner.value.viewModelStore },
            factoryProducer,
            { (owner.value as? HasDefaultCreationExtras)?.defaultViewModelCreationExtras ?: CreationExtras.Empty.INSTANCE }
    )
}
