/*
 * Maps each input, which must be a TrmPoi, through PoiListItemKt.c; any other type fails the cast.
 */
package talnolor;

import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.PoiListItemKt;

public final class PoiListItemMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object it) {
        return PoiListItemKt.c((TrmPoi) it);
    }
}
