/*
 * Wraps a one-argument function around a TrmPoi: invoke casts its argument and returns whatever
 * poiIdOrZero$lambda$0 gives back for it.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.main;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import talnolor.UnaryFunction;

public final class NextgenPoiMainAction implements UnaryFunction {
    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        return NextgenPoiScreenKt$NextgenPoiScreen$3$2$2$1$1$6$1$3.poiIdOrZero$lambda$0((TrmPoi) obj);
    }
}
