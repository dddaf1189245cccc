/*
 * Looks up a GeoDistanceCalculator in the given scope and returns a new NearestSegmentFinder built
 * on it on each call.
 */
package talnolor

class NearestSegmentFinderFactory : TwoArgFunction<SingleScope, EventArgs, Any> {
    override fun invoke(singleScope: SingleScope, eventArgs: EventArgs): Any {
        val d = singleScope.get(GeoDistanceCalculator::class, null) as GeoDistanceCalculator
        return NearestSegmentFinder(d)
    }
}
