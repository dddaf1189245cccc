/*
 * Supplies the view model factory for a lazily resolved owner. It uses the owner's own default
 * factory when it has one, and otherwise falls back to the calling Fragment's default factory.
 */
package com.siemens.sdk.flow.amenity.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import talnolor.NoArgFunction
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<Any>
) : Lambda<ViewModelProvider.Factory>(0),
    NoArgFunction<ViewModelProvider.Factory> {
    /** The factory of the owner held by [ownerDelegate], or fallback to the [Fragment]'s default. */
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use; a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
