/*
 * Binds PoiFragment.openPoiDetails to a receiver as a one-argument function; on invoke, the
 * receiver is cast to PoiFragment and the given TrmPoi goes straight to that method.
 */
package com.siemens.sdk.flow.poi.presentation.standard

import com.siemens.sdk.flow.poi.data.TrmPoi
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PoiFragmentOpenDetails133(receiver: Any?) : FunctionReferenceImpl(1, receiver, PoiFragment::class.java, "openPoiDetails", "openPoiDetails(Lcom/siemens/sdk/flow/poi/data/TrmPoi;)V", 0), Function1<TrmPoi, Unit> {
    @Override
    override fun invoke(p0: TrmPoi) {
        (this.receiver as PoiFragment).openPoiDetails(p0)
    }
}
