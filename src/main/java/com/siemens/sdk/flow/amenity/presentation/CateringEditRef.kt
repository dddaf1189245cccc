/*
 * Adapts a held receiver into a one-argument function that forwards a catering order to
 * CateringFragment.onEditClicked.
 */
package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.amenity.data.TrmCateringOrder
import talnolor.UnaryFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CateringEditRef(o: Any) : FunctionReferenceImpl(
    1,
    o,
    CateringFragment::class.java,
    "onEditClicked",
    "onEditClicked(Lcom/siemens/sdk/flow/amenity/data/TrmCateringOrder;)V",
    0
), UnaryFunction<TrmCateringOrder, Unit> {
    /**
     * The cast happens per call, so a receiver of another type fails only when invoked.
     */
    override fun invoke(p0: TrmCateringOrder) = (receiver as CateringFragment).onEditClicked(p0)
}
