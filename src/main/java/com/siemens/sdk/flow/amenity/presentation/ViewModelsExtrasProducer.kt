package com.siemens.sdk.flow.amenity.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import talnolor.NoArgFunction
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsExtrasProducer(private val extrasProducer: NoArgFunction<CreationExtras>?,
                                         private val ownerDelegate: Lazy<Any>) : Lambda<CreationExtras>(0),
    NoArgFunction<CreationExtras> {
    /** The extras from [extrasProducer], else the owner's default extras, else empty extras. */
    override operator fun invoke(): CreationExtras {
        // Copied to a local so the null check and the call use one read of the field.
        val extrasProducer = extrasProducer
        val extras = extrasProducer?.invoke()
        return if (extras != null) extras else {
            // The owner is resolved only when no producer is given or it returns null; the lazy
            // owner must implement ViewModelStoreOwner.
            val owner = ownerDelegate.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
