package com.siemens.sdk.flow.amenity.presentation

import talnolor.NoArgFunction
import talnolor.vvi
import talnolor.wvi
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsStoreProducer(
    private val ownerDelegate: Lazy<Any>,
) : Lambda<vvi>(0), NoArgFunction<vvi> {
    /** The view model store of the owner held by [ownerDelegate]. */
  override  operator fun invoke(): vvi {
        // Reading value resolves the lazy owner here, on first use, not at construction.
        return (ownerDelegate.value as wvi).viewModelStore
    }
}
