package com.siemens.sdk.flow.amenity.presentation

import talnolor.CreationExtrasDefaults
import talnolor.HasDefaultCreationExtras
import talnolor.NoArgFunction
import talnolor.wvi
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsExtrasProducer(private val extrasProducer: NoArgFunction<CreationExtrasDefaults>?,
                                         private val ownerDelegate: Lazy<Any>) : Lambda<CreationExtrasDefaults>(0),
    NoArgFunction<CreationExtrasDefaults> {
    /** The extras from [extrasProducer], else the owner's default extras, else empty extras. */
    override operator fun invoke(): CreationExtrasDefaults {
        // Copied to a local so the null check and the call use one read of the field.
        val extrasProducer = extrasProducer
        val extras = extrasProducer?.invoke()
        return if (extras != null) extras else {
            // The owner is resolved only when no producer is given or it returns null; the lazy
            // owner must implement wvi.
            val owner = ownerDelegate.value as wvi
            (owner as? HasDefaultCreationExtras)?.defaultViewModelCreationExtras
                ?: CreationExtrasDefaults.Empty
        }
    }
}
