/*
 * Picks at most one screen event for the current leg by running checks in a fixed priority order
 * and returning the first hit. A trip validation error wins, then a trip-starts-soon notification,
 * then a running-late alert. After those come get-on or get-off-or-change messages chosen by leg
 * type, and finally a redirect message for public transport legs. A null result means no check
 * applied.
 */
package talnolor

class InstructionFactory2(
  private val uniqueMessageIdGenerator: UniqueMessageIdGenerator,
  private val tripStartsSoonChecker: TripStartsSoonChecker,
  private val runningLateChecker: ItemFilter,
  val tripValidator: InstructionProcessor,
  private val getOnMessageGenerator: GetOnMessageGenerator,
  private val getOffOrChangeMessageGenerator: TextLayoutFactory,
  private val legRedirectedMessageGenerator: LegRedirectedMessageGenerator
) : ScreenEventProvider {
  override fun getScreenEvent(now: Long, trip: RouteDetails, instructionList: List<TransitLeg>, legIndexInstructionType: LegInstructionKey, numberOfUpcomingLegs: Int, coordinate: GeoCoordinate): ScreenEvents? {
    // The leg is read from instructionList at index numberOfUpcomingLegs, so an index outside the
    // list makes this access throw before any check runs.
    val activeLeg: TransitLeg = instructionList[numberOfUpcomingLegs]

    val maybeValidationObserver = when (val validationResult = tripValidator.validate(trip, instructionList)) {
      is Result.Success -> null
      is Result.Error -> {
        // This when is an expression without else, so every TripError case needs a branch. Both
        // cases map to an observer offering SearchForAlternative.
        when (val tripError = validationResult.error) {
          is TripError.InvalidLeg -> {
            ScreenEvents.Observer(
              NavigationMessage.TripAlert.InvalidLeg(tripError),
              NavigationAction3.SearchForAlternative
            )
          }
          TripError.InvalidTrip -> {
            ScreenEvents.Observer(NavigationMessage.TripAlert.InvalidTrip, NavigationAction3.SearchForAlternative)
          }
        }
      }
    }

    if (maybeValidationObserver != null) {
      return maybeValidationObserver
    }

    val maybeTripStartsSoon = if (tripStartsSoonChecker.startsSoon(trip, now, activeLeg, numberOfUpcomingLegs, coordinate)) {
      // The id comes from uniqueMessageIdGenerator, given numberOfUpcomingLegs and the
      // TripStartsSoon event.
      ScreenEvents.Notification(NavigationMessage.LegEvent.TripStartsSoon, uniqueMessageIdGenerator.createId(numberOfUpcomingLegs, NavigationMessage.LegEvent.TripStartsSoon))
    } else {
      null
    }

    if (maybeTripStartsSoon != null) {
      return maybeTripStartsSoon
    }

    val maybeRunningLate = if (runningLateChecker.isRunningLate(legIndexInstructionType, trip)) {
      ScreenEvents.Observer(NavigationMessage.TripAlert.RunningLate, NavigationAction3.SearchForAlternative)
    } else {
      null
    }

    if (maybeRunningLate != null) {
      return maybeRunningLate
    }

    // Individual transport legs get a get-on message and public transport legs a get-off-or-change
    // message. Any other leg type yields null here and also skips the redirect step below.
    val maybeGetOnOrOffOrChangeScreenEvent: ScreenEvents.Notification? = when (activeLeg) {
      is TransitLeg.IndividualTransportLeg -> {
        getOnMessageGenerator.createGetOnMessage(activeLeg, instructionList, numberOfUpcomingLegs)
      }
      is TransitLeg.PublicTransportLeg -> {
        getOffOrChangeMessageGenerator.createGetOffOrChangeMessage(activeLeg, instructionList, numberOfUpcomingLegs, coordinate)
      }
      else -> null
    }

    if (maybeGetOnOrOffOrChangeScreenEvent != null) {
      return maybeGetOnOrOffOrChangeScreenEvent
    }

    val transitLeg = activeLeg as? TransitLeg.PublicTransportLeg

    val maybeLegRedirectedMessage = transitLeg?.let {
      legRedirectedMessageGenerator.createLegRedirectedMessage(transitLeg, numberOfUpcomingLegs, trip)
    }

    if (maybeLegRedirectedMessage != null) {
      return maybeLegRedirectedMessage
    }

    return null
  }
}
