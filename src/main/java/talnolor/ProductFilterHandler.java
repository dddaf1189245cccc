/*
 * Takes a pair of a product mask and a product list and applies them to the station table options.
 * Nothing happens while the list is null. A null mask falls back to the default mask from the
 * holder, and unit is returned in every case.
 */
package talnolor;

import de.talnolor.location.stationtable.StationTableOverviewOptions;
import de.talnolor.model.BitFlags;

import java.util.List;

public final class ProductFilterHandler implements UnaryFunction {
    public final StationTableOverviewOptions options;
    public final MaskLiveDataHolder defaults;

    public ProductFilterHandler(StationTableOverviewOptions stationTableOverviewOptions, MaskLiveDataHolder liveDataHolder) {
        this.options = stationTableOverviewOptions;
        this.defaults = liveDataHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        BitFlags bitFlags = (BitFlags) pair.getFirst();
        List list = (List) pair.getSecond();
        if (list != null) {
            if (bitFlags == null) {
                bitFlags = this.defaults.getDefaultMask();
            }
            this.options.setAvailableProducts(bitFlags, list);
        }
        return kotlin.Unit.INSTANCE;
    }
}
