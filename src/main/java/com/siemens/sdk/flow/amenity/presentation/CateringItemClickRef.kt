/*
 * Adapts a held receiver into a three-argument function that forwards a catering item and two
 * integers to CateringFragment.onItemClicked.
 */
package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import talnolor.TriFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CateringItemClickRef(o: Any) : FunctionReferenceImpl(
    3, o, CateringFragment::class.java, "onItemClicked",
    "onItemClicked(Lcom/siemens/sdk/flow/amenity/data/TrmCateringItem;II)V", 0
), TriFunction<TrmCateringItem, Int, Int, Unit> {
    /**
     * Arguments pass through in order, and the arity of 3 given to the superclass matches this
     * parameter count.
     */
    override fun invoke(p0: TrmCateringItem, p1: Int, p2: Int) =
        (receiver as CateringFragment).onItemClicked(p0, p1, p2)
}
