/*
 * Adapts a held receiver into a two-argument function that forwards a catering item and an integer
 * to CateringFragment.removeItemToCart.
 */
package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import talnolor.TwoArgFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CateringRemoveItemRef(o: Any) : FunctionReferenceImpl(
    2, o, CateringFragment::class.java, "removeItemToCart",
    "removeItemToCart(Lcom/siemens/sdk/flow/amenity/data/TrmCateringItem;I)V", 0
), TwoArgFunction<TrmCateringItem, Int, Any?> {
    /**
     * The cast runs on each call, and the name and JVM signature passed to the superclass must
     * match this method.
     */
    override fun invoke(p0: TrmCateringItem, p1: Int) = (receiver as CateringFragment).removeItemToCart(p0, p1)
}
