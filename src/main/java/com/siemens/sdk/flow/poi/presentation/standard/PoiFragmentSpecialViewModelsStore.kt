/*
 * Gives the ViewModelStore of the lazily resolved owner: reading ownerDelegate.value creates the
 * owner on first use, and each call then asks that owner for its store.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import talnolor.ViewModelStore
import talnolor.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class PoiFragmentSpecialViewModelsStore(
    private val ownerDelegate: Lazy<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerDelegate.value as ViewModelStoreOwner
        return owner.getViewModelStore()
    }
}
