package talnolor

import androidx.compose.runtime.MutableState

class RouteWeightCalculator(
    val cache: WeightCache,
    val settings: ComposableNavigator,
    val distanceFn: (SubscriptionPair) -> MeasurerType,
    val durationFn: (SubscriptionPair) -> ScopeType,
    val extraFn: (SubscriptionPair) -> DpSizeType,
    val selection: ValueHolder,
    val flag: MutableState<*>
) : (SubscriptionPair) -> ConstraintHolder {

    /**
     * Only pairs whose source is in the selection get a weight. Others get the NONE measurer and
     * scope.
     */
    override fun invoke(pair: SubscriptionPair): ConstraintHolder {
        if ((selection.value as List<*>).contains(pair.source())) {
            // Weight stored for the source entry, starting at 0 when none is stored yet
            val copy = (pair.source() as ComposableNode).id
            val index = cache.indexOf(copy)
            var old = if (index >= 0) {
                cache.values[index]
            } else {
                // Zero is stored for the source, so later lookups find it.
                cache[copy] = 0F
                0F
            }

            // Moving to another entry raises the weight, or lowers it while
            // transitioning or when the flag is set
            if ((pair.destination() as ComposableNode).id != (pair.source() as ComposableNode).id) {
                old += if (!(settings.isTransitioning.value as Boolean) && !(flag.value as Boolean))
                    1F
                else
                    -1F
            }

            // Stored under the destination, so the next move starts from it. A source at 2 moving
            // to another entry stores 3 there; the same id stores 2 back.
            cache[(pair.destination() as ComposableNode).id] = old

            return ConstraintHolder(
                distanceFn(pair),
                durationFn(pair),
                old,
                extraFn(pair)
            )
        }

        return androidx.compose.animation.b.c(MeasurerType.NONE, ScopeType.NONE)
    }
}
