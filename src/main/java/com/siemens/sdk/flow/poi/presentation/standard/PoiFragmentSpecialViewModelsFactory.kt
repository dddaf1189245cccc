/*
 * Supplies the view model factory: if the lazily resolved owner implements
 * HasDefaultCreationExtras and returns a non-null default factory, that factory is used; otherwise
 * the fragment in thisViewModels gives its own default.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import androidx.fragment.app.Fragment
import talnolor.HasDefaultCreationExtras
import talnolor.ViewModelProvider
import talnolor.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class PoiFragmentSpecialViewModelsFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<*>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value as ViewModelStoreOwner
        val defaultsOwner: HasDefaultCreationExtras? = if (owner is HasDefaultCreationExtras) owner else null
        // The elvis also covers an owner that is not HasDefaultCreationExtras, because
        // defaultsOwner is then null.
        return defaultsOwner?.getDefaultViewModelProviderFactory() ?: thisViewModels.getDefaultViewModelProviderFactory()
    }
}
