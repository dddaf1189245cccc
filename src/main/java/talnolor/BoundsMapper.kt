/*
 * Turns an origin or destination into scheduled and real-time time info. The real-time part is
 * null unless both its time and its date are set.
 */
package talnolor

object BoundsMapper {
  @JvmStatic
  fun toBounds(originDestination: OriginDestination): ArrivalDepartureTimeInfo {
    val scheduled = TimeAndDate(originDestination.time, originDestination.date)
    val real = when {
      originDestination.realTimeTime != null && originDestination.realTimeDate != null ->
        TimeAndDate(originDestination.realTimeTime, originDestination.realTimeDate)
      else -> null
    }
    return ArrivalDepartureTimeInfo(scheduled, real)
  }
}
