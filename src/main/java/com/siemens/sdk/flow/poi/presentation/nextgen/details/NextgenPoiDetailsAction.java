/*
 * Wraps a one-argument function around a PoiItem: invoke casts its argument and returns whatever
 * drawWithScrim$lambda$0 gives back for it.
 */
package com.siemens.sdk.flow.poi.presentation.nextgen.details;

import talnolor.PoiItem;
import talnolor.UnaryFunction;

public final class NextgenPoiDetailsAction implements UnaryFunction {
    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        return NextgenPoiDetailsScreenKt$NextgenPoiDetailsScreen$2$1$1$2.drawWithScrim$lambda$0((PoiItem) obj);
    }
}
