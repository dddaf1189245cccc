/*
 * Builds a comma-separated text from the features of an order's selected stop. It returns an empty
 * string when anything along the way is missing.
 */
package talnolor;

import java.util.List;

public final class TripTitleFormatter implements UnaryFunction {

    public final OrderStateHolder formatter;

    public TripTitleFormatter(OrderStateHolder orderStateHolder) {
        this.formatter = orderStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        Order2 order = (Order2) obj;
        OrderStateHolder orderStateHolder = this.formatter;
        List<GefosFeature> features = null;
        // A null order, no selected stop, or a null feature list all leave features null.
        if (order != null) {
            GefosOfferRequestProperties findSelectedStop = OrderStateHolder.findSelectedStop(order);
            if (findSelectedStop != null) {
                features = findSelectedStop.getFeatures();
            }
        }
        // An empty list is treated like a missing one, so the result is "".
        if (features == null || features.isEmpty()) {
            features = null;
        }
        if (features != null) {
            // Each feature is mapped by FeatureTextMapper and the results are joined with ", ".
            // Two features mapped to A and B give "A, B".
            str = CollectionHelpers.joinToString(features, ", ", null, null, new FeatureTextMapper(1, orderStateHolder), 30);
        } else {
            str = null;
        }
        return str == null ? "" : str;
    }
}
