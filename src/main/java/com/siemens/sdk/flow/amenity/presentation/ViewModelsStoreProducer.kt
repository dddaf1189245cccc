/*
 * Returns the view model store of an owner that is resolved lazily on the first invoke.
 */
package com.siemens.sdk.flow.amenity.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import talnolor.NoArgFunction
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsStoreProducer(
    private val ownerDelegate: Lazy<Any>,
) : Lambda<ViewModelStore>(0), NoArgFunction<ViewModelStore> {
    /** The view model store of the owner held by [ownerDelegate]. */
  override  operator fun invoke(): ViewModelStore {
        // The lazy value must be a ViewModelStoreOwner; any other type throws ClassCastException
        // here.
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
