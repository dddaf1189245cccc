package com.siemens.sdk.flow.amenity.presentation

import talnolor.NoArgFunction
import talnolor.wvi
import kotlin.jvm.internal.Lambda

class ViewModelsOwnerProducer(
    private val ownerProducer: NoArgFunction<*>,
) : Lambda<wvi>(0), NoArgFunction<wvi> {
    /** The view model store owner made by [ownerProducer]. */
  override  operator fun invoke(): wvi {
        // Unchecked cast: the producer's result must implement wvi or this throws
        // ClassCastException.
        return ownerProducer() as wvi
    }
}
