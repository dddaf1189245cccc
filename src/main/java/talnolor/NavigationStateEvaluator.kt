/*
 * Works out a trip's navigation status by running validators in a fixed order and returning the
 * first one that matches: overdue, no location, inaccurate location, at destination, on route, and
 * otherwise off route. The leg finder runs before the destination check, and reset is passed on
 * only to the accuracy and destination validators.
 */
package talnolor

class NavigationStateEvaluator(
    private val tripOverdueValidator: TripOverdueValidator,
    private val locationAccuracyValidator: LocationAccuracyValidator,
    private val onRouteValidator: TripFilter,
    private val tripDestinationValidator: TripDestinationValidator,
    private val legFinder: NodeFactory
) : NavigationEvaluator { // 实现 NavigationEvaluator 接口

    override fun evaluate(navigationContext: NavigationContext): NavigationStatus {
        val trip = navigationContext.trip

        // 1. 验证行程是否延迟
        if (tripOverdueValidator.isOverdue(trip)) {
            return NavigationStatus.TripOverdue
        }

        // 2. 验证位置信息是否可用
        val mapPosition = navigationContext.location ?: return NavigationStatus.NoLocation

        // 3. 验证位置精度是否足够
        if (locationAccuracyValidator.isInaccurate(mapPosition)) {
            return NavigationStatus.LocationInaccurate
        }

        // 4. 查找当前或最近的行程段 (leg)
        val currentLeg = legFinder.create(navigationContext.trip, mapPosition)

        // 5. 验证是否已到达目的地
        if (tripDestinationValidator.isAtDestination(trip, mapPosition)) {
            return NavigationStatus.TripDestination(currentLeg)
        }

        // 6. 验证是否在路线上
        if (currentLeg != null && onRouteValidator.matches(currentLeg)) {
            return NavigationStatus.OnRoute(currentLeg, mapPosition)
        }

        // 7. 如果以上条件都不满足，则表示偏离路线
        return NavigationStatus.OffRoute
    }

    override fun reset() {
        // 重置 locationAccuracyValidator
        locationAccuracyValidator.reset()

        // 重置 tripDestinationValidator
        tripDestinationValidator.reset()
    }
}
