package com.siemens.sdk.flow.amenity.presentation

import androidx.lifecycle.ViewModelStoreOwner
import talnolor.NoArgFunction
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerProducer(
    private val ownerProducer: NoArgFunction<*>,
) : Lambda<ViewModelStoreOwner>(0), NoArgFunction<ViewModelStoreOwner> {
    /** The view model store owner made by [ownerProducer]. */
  override  operator fun invoke(): ViewModelStoreOwner {
        // Unchecked cast: the producer's result must implement ViewModelStoreOwner or this throws
        // ClassCastException.
        return ownerProducer() as ViewModelStoreOwner
    }
}
