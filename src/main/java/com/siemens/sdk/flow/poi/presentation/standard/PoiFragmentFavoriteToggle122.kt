/*
 * Turns PoiFragment.onFavoriteToggle into a Function1 over TrmPoi; invoke casts the bound receiver
 * to PoiFragment and forwards its argument, so any other receiver type throws ClassCastException.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import com.siemens.sdk.flow.poi.data.TrmPoi
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PoiFragmentFavoriteToggle122(receiver: Any?) : FunctionReferenceImpl(1, receiver, PoiFragment::class.java, "onFavoriteToggle", "onFavoriteToggle(Lcom/siemens/sdk/flow/poi/data/TrmPoi;)V", 0), Function1<TrmPoi, Unit> {
    @Override
    override fun invoke(p0: TrmPoi) {
        (this.receiver as PoiFragment).onFavoriteToggle(p0)
    }
}
