package com.siemens.sdk.flow.amenity.presentation

import androidx.fragment.app.Fragment
import talnolor.HasDefaultCreationExtras
import talnolor.NoArgFunction
import talnolor.svi
import talnolor.wvi
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelsFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<Any>
) : Lambda<svi.c>(0),
    NoArgFunction<svi.c> {
    /** The factory of the owner held by [ownerDelegate], or fallback to the [Fragment]'s default. */
    override operator fun invoke(): svi.c {
        // The owner is resolved lazily; if it offers no default factory, the calling Fragment's
        // factory is used instead.
        val owner = ownerDelegate.value as wvi
        return (owner as? HasDefaultCreationExtras)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
