/*
 * Turns an untyped producer into a ViewModelStoreOwner producer: invoke calls ownerProducer and
 * casts its result, so any other type throws ClassCastException.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import talnolor.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class PoiFragmentSpecialViewModelsOwner(
    private val ownerProducer: Function0<Any?>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
