/*
 * Function that casts its argument to PoiItem and returns whatever PoiListItemKt.drawTintedContent
 * produces for it. Any other argument type throws ClassCastException.
 */
package talnolor;

import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.PoiListItemKt;

public final class PoiListItemAdapter implements UnaryFunction {
    @Override
    public final Object invoke(Object item) {
        PoiItem poiItem = (PoiItem)item;
        Object retResult = PoiListItemKt.drawTintedContent(poiItem);
        return retResult;
    }
}
