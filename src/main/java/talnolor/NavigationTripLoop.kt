/*
 * Runs the update loop of a live navigation. Device positions and periodically refreshed trips are
 * merged into one stream. Each update is folded into the manager's navigation context, classified
 * by the state detector, and written into the manager's state flows and user message handler. All
 * state lives in the manager, which the loop only mutates, and the scope argument is not used.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The running navigation of [manager]: the device's positions and the trip that the journey server
 * sends again periodically come in here; each one moves the navigation's context on, and the
 * detected state publishes the current instruction, the progress, the detour and the user message.
 */
class NavigationTripLoop(
    private val manager: LiveNavigationManager,
    private val tripId: String,
    private val legInstructionTypes: List<LegInstruction>,
) : suspend (CoroutineScope) -> kotlin.Unit {

    /**
     * Suspends until both merged flows complete or the coroutine is cancelled, and handles updates
     * one at a time in arrival order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        merge(
            manager.locationClient.locations().map { Update(it, null) },
            manager.periodicTripRefresher.refresh(tripId).map { Update(null, it) },
        ).collect { update -> handle(update) }
    }

    /**
     * Each update sets exactly one field: a position from the location client or a trip from the
     * refresher.
     */
    private class Update(val position: MapPosition?, val trip: RouteDetails?)

    private fun handle(update: Update) = with(manager) {
        /**
         * A new trip also recomputes the route distance, so the progress below is measured against
         * the latest trip.
         */
        update.trip?.let { trip ->
            navigationContext = navigationContext.copy(trip = trip)
            tripState.value = trip
            routeDistance = geoDistanceCalculator.distanceOf(trip.transitSections)
        }
        /**
         * A trip-only update reuses the last position, so the leg is re-detected on the new trip.
         * Before the first position, leg detection is skipped.
         */
        val position = update.position ?: navigationContext.location
        if (position != null) {
            navigationContext = navigationContext.copy(
                location = position,
                nearestLeg = legDetector.detect(navigationContext.trip, position.coordinate),
            )
        }
        val state = stateDetector.detect(navigationContext)
        when (state) {
            is StateDetector.State.OnRoute -> {
                detourState.value = null
                val index = instructionTypeDetector.detect(legInstructionTypes, state.match)
                // An index of -1 or an unchanged index keeps the current instruction. For example,
                // moving from 2 to 3 selects 3, and a repeated 3 does nothing.
                if (index >= 0 && index != instructionInfoState.value) {
                    currentLegIndex = state.match.legIndex
                    instructionInfoState.value = index
                    // The map shows the new current instruction.
                    selectInstruction(index)
                }
                positionState.value = travelProgressCalculator.calculate(navigationContext.trip, state.match, routeDistance)
                navigatingState.value = true
                isRerouting = false
                regenerateInstructions(legInstructionTypes, false)
            }
            is StateDetector.State.OffRoute -> {
                detourState.value = DetourInfo(state.position, state.distanceToRouteInMeter)
                isRerouting = true
                regenerateInstructions(legInstructionTypes, true)
            }
            // Arrival pins the last instruction and full progress. With no instruction types,
            // lastIndex is -1, the value for no instruction.
            StateDetector.State.Arrived -> {
                isArrived = true
                detourState.value = null
                instructionInfoState.value = legInstructionTypes.lastIndex
                positionState.value = TravelProgress(1f, 1f)
                regenerateInstructions(legInstructionTypes, false)
            }
            // Idle changes nothing, but it still passes through message generation below.
            StateDetector.State.Idle -> kotlin.Unit
        }
        /**
         * When no message is generated, only an off-route message is dismissed, so others, such as
         * the disabled-location message, stay.
         */
        val message = onRouteMessageGenerator.generate(state)
        if (message != null) {
            userMessageHandler.show(message)
        } else if (userMessageHandler.message.value is UserMessage.OutsideOfRoute) {
            // Back on the route: the message about leaving it no longer holds.
            userMessageHandler.messageDismisser().dismiss()
        }
    }
}
