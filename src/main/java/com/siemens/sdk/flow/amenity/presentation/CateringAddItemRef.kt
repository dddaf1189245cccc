/*
 * Adapts a held receiver into a two-argument function that forwards each call to
 * CateringFragment.addItemToCart.
 */
package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import talnolor.TwoArgFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CateringAddItemRef(o: Any) : FunctionReferenceImpl(
    2, o, CateringFragment::class.java, "addItemToCart",
    "addItemToCart(Lcom/siemens/sdk/flow/amenity/data/TrmCateringItem;I)V", 0
), TwoArgFunction<TrmCateringItem, Int, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a CateringFragment throws
     * ClassCastException here.
     */
    override fun invoke(p0: TrmCateringItem, p1: Int) = (receiver as CateringFragment).addItemToCart(p0, p1)
}
