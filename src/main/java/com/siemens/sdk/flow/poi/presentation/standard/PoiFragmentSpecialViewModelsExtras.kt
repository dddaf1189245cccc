/*
 * Supplies creation extras for a view model. A non-null result from extrasProducer wins; otherwise
 * an owner from ownerDelegate that implements HasDefaultCreationExtras gives its defaults, and
 * CreationExtrasDefaults.Empty is the last fallback.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import talnolor.CreationExtrasDefaults
import talnolor.HasDefaultCreationExtras
import talnolor.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class PoiFragmentSpecialViewModelsExtras(
    private val extrasProducer: Function0<Any?>?, private val ownerDelegate: Lazy<*>
) : Lambda<CreationExtrasDefaults>(0), Function0<CreationExtrasDefaults> {
    @Override
    override fun invoke(): CreationExtrasDefaults {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke() as CreationExtrasDefaults?
            if (extras != null) {
                return extras
            }
        }
        // Reading value creates the lazy owner if it does not exist yet; a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val owner: ViewModelStoreOwner = ownerDelegate.value as ViewModelStoreOwner
        val defaultsOwner: HasDefaultCreationExtras? = if (owner is HasDefaultCreationExtras) owner else null
        return if (defaultsOwner != null) defaultsOwner.getDefaultViewModelCreationExtras() else CreationExtrasDefaults.Empty
    }
}
