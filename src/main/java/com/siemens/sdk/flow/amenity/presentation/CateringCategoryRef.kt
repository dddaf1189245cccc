/*
 * Adapts a held receiver into a one-argument function that passes the selected catering category
 * to CateringFragment.onCategorySelected.
 */
package com.siemens.sdk.flow.amenity.presentation

import com.siemens.sdk.flow.amenity.data.TrmCateringCategory
import talnolor.UnaryFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CateringCategoryRef(o: Any) : FunctionReferenceImpl(
    1,
    o,
    CateringFragment::class.java,
    "onCategorySelected",
    "onCategorySelected(Lcom/siemens/sdk/flow/amenity/data/TrmCateringCategory;)V",
    0
), UnaryFunction<TrmCateringCategory, Unit> {
    /**
     * The nullable category is handed on as is; the receiver cast throws if it is not a
     * CateringFragment.
     */
    override fun invoke(p1: TrmCateringCategory?) = (receiver as CateringFragment).onCategorySelected(p1)
}
