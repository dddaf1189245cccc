/*
 * Runs a navigation session by turning three sources into NavigationEvent values, merging them and
 * handing each one to a single collector. The sources are device positions, periodically refreshed
 * trip details and arrival estimates for the trip destination. For each event the collector first
 * folds it into the manager's navigationContext or state holders. It then asks stateDetector for
 * the current NavigationState and reacts by updating progress, instruction index, projected
 * position, instructions and the screen controller. All mutable state, including the rerouting and
 * arrival flags and the pending stateJob, lives on the manager, so the collector reads and writes
 * only through it.
 */
package talnolor

import talnolor.NavigationError.TripUpdateError
import talnolor.NavigationEvent.EstimatedTimeOfArrivalUpdate
import talnolor.NavigationEvent.LocationUpdate
import talnolor.NavigationEvent.TripUpdate
import talnolor.NavigationState.Arrived
import talnolor.NavigationState.Finished
import talnolor.NavigationState.Idle
import talnolor.NavigationState.Navigating
import talnolor.NavigationState.OffRoute
import talnolor.NavigationState.Stuck
import talnolor.OnRouteMessage.Detour
import talnolor.OnRouteMessage.Observer
import talnolor.Outcome.Success
import talnolor.ScreenAction.EndNavigation
import talnolor.ScreenAction.SearchForAlternative
import kotlin.math.pow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

  class StartNavigatingSuspendLambda(
    val manager: NavigationManagerImpl,
    val tripId: String,
    val legInstructions: List<LegInstruction>
  ) {
    /**
     * Suspends for as long as the merged flow is collected, so cancelling the caller's coroutine
     * ends the session; merge collects the sources concurrently but passes events downstream one
     * at a time.
     */
    suspend operator fun invoke() {
      with(manager) {
        val periodicTripFetcher = periodicTripRefresher.create(tripId)
        val positions = locationProvider.create()
        // The estimate source is resolved once for the destination held in navigationContext at
        // start, so a later trip update does not re-resolve it.
        val eta = estimatedTimeOfArrivalChecker.resolve(navigationContext.trip.destination)

        merge(
          PositionFlow(positions),
          VehicleLocationFlow(periodicTripFetcher),
          RouteUpdateFlow(eta)
        ).collect(NavigationStateCollector(manager, legInstructions))
      }
    }

    /**
     * Wraps raw positions as LocationUpdate events so they can share one NavigationEvent stream
     * with the other sources; each value is forwarded unchanged and immediately.
     */
    private class PositionFlow(
      private val source: Flow<MapPosition>
    ) : Flow<LocationUpdate> {

      override suspend fun collect(collector: FlowCollector<LocationUpdate>) {
        source.collect(PositionFlowCollector(collector))
      }

      private class PositionFlowCollector(
        private val collector: FlowCollector<LocationUpdate>
      ) : FlowCollector<MapPosition> {

        override suspend fun emit(value: MapPosition) {
          collector.emit(LocationUpdate(value))
        }

      }
    }

    /**
     * Forwards refreshed trip details, including null results, as TripUpdate events; the null case
     * is what the collector counts as a failed refresh.
     */
    private class VehicleLocationFlow(
      private val source: Flow<RouteDetails?>
    ) : Flow<TripUpdate> {

      override suspend fun collect(collector: FlowCollector<TripUpdate>) {
        source.collect(VehicleLocationFlowCollector(collector))
      }

      private class VehicleLocationFlowCollector(
        private val collector: FlowCollector<TripUpdate>
      ) : FlowCollector<RouteDetails?> {

        override suspend fun emit(value: RouteDetails?) {
          collector.emit(TripUpdate(value))
        }

      }
    }

    /**
     * Wraps each arrival estimate as an EstimatedTimeOfArrivalUpdate event without filtering.
     */
    private class RouteUpdateFlow(
      private val source: Flow<EstimatedTimeOfArrival>
    ) : Flow<EstimatedTimeOfArrivalUpdate> {

      override suspend fun collect(collector: FlowCollector<EstimatedTimeOfArrivalUpdate>) {
        source.collect(RouteUpdateFlowCollector(collector))
      }

      private class RouteUpdateFlowCollector(
        private val collector: FlowCollector<EstimatedTimeOfArrivalUpdate>
      ) : FlowCollector<EstimatedTimeOfArrival> {

        override suspend fun emit(value: EstimatedTimeOfArrival) {
          collector.emit(EstimatedTimeOfArrivalUpdate(value))
        }

      }
    }

    private class NavigationStateCollector(
      private val manager: NavigationManagerImpl,
      private val legInstructions: List<LegInstruction>
    ) : FlowCollector<NavigationEvent> {

      /**
       * Works in two phases: first the event is applied to the context, then state detection runs.
       * State detection happens after every event, including failed trip refreshes, so the UI is
       * recomputed even when nothing changed.
       */
      override suspend fun emit(value: NavigationEvent) {
        with(manager) {
          val messageBus = userMessageHandler

          when (value) {
            is EstimatedTimeOfArrivalUpdate -> etaState.update { value.estimatedTimeOfArrival }
            is TripUpdate -> {
              val currentTrip = value.trip

              if (currentTrip == null) {
                // currentLegIndex serves here as a count of consecutive null refreshes and is
                // reset to 0 by any successful one. Example: after a success, the sixth null in a
                // row makes it 6, which passes the > 5 check.
                currentLegIndex++

                if (currentLegIndex > 5) {
                  val failures = ReconstructionState.MultipleReconstructionFailures(currentLegIndex)
                  messageBus.errorChannel.sendMessage(TripUpdateError(failures))
                } else {
                  // Below the failure threshold the error is cleared, as on a successful refresh.
                  messageBus.errorChannel.sendMessage(TripUpdateError(null))
                }
              } else {
                currentLegIndex = 0

                // Storing the trip in navigationContext matters because stateDetector and the
                // later steps read the trip from there, not from tripState.
                navigationContext = navigationContext.copy(trip = currentTrip)
                tripState.update { currentTrip }

                messageBus.errorChannel.sendMessage(TripUpdateError(null))
              }
            }
            is LocationUpdate -> navigationContext = navigationContext.copy(location = value.location)
          }

          val currentState = stateDetector.detect(navigationContext)

          when (currentState) {
            is Navigating -> {
              // Returning to Navigating cancels any delayed stop launched by OffRoute or Arrived.
              // Clearing isRerouting lets a later OffRoute launch a fresh one.
              stateJob?.cancel()
              isRerouting = false

              val currentPosition = currentState.position
              val nearestLeg = currentState.nearestLeg

              navigationContext = navigationContext.copy(nearestLeg = nearestLeg)
              val currentTrip = navigationContext.trip
              // Assumes nearestLeg.legIndex is a valid index into the current trip's legs.
              val currentLeg = currentTrip.legs[nearestLeg.legIndex]
              val legDetails = legDetector.detect(currentTrip, currentPosition, currentLeg)
              val instructionResult = instructionTypeDetector.detect(currentTrip, legDetails, legInstructions, currentPosition)

              // Any outcome other than Success is treated as having no current instruction.
              val currentInstruction = (instructionResult as? Success)?.data

              when (currentInstruction) {
                is LegInstruction -> {
                  // Looks up the first instruction that matches both the leg and the transport
                  // type. If that index differs from the stored one, stop() runs before the new
                  // index is stored. When nothing matches, indexOfFirst gives -1, which is stored
                  // as is.
                  val newLegIndex =
                    when (val index = legInstructions.indexOfFirst { it.legIndex == currentInstruction.legIndex && it.type == currentInstruction.type }) {
                      legIndexState.value -> index
                      else -> {
                        stop()
                        index
                      }
                    }

                  legIndexState.update { newLegIndex }
                }
                null -> Unit
              }

              // Public transport legs with a polyline are snapped onto the nearest segment.
              val projectedPoint =
                if (currentInstruction != null) {
                  // The leg is looked up by the instruction's own legIndex, which can differ from
                  // the nearest leg's index.
                  if (currentInstruction.type == TransportType.PUBLIC_TRANSPORT &&
                    navigationContext.trip.legs[currentInstruction.legIndex].polyline != null
                  ) {
                    val segment = nearestLeg.segment
                    projectedAlternativePoint(currentPosition.point, segment.start, segment.end)
                  } else {
                    currentPosition.point
                  }
                } else {
                  null
                }

              val projection =
                if (projectedPoint != null) {
                  // Only the coordinates are replaced; time and bearing come from the raw
                  // position.
                  MapPosition(currentPosition.time, projectedPoint.latitude, projectedPoint.longitude, currentPosition.bearing)
                } else {
                  currentPosition
                }

              detourState.update { projection }

              // Negative stored indices fall back to 0; for example, a stored -1 from a failed
              // lookup reads instruction 0.
              val currentModeIndex = legIndexState.value.takeIf { it >= 0 } ?: 0
              val instruction = instructionsState.value[currentModeIndex]
              val routeDistance = routeDistance

              val travelProgress =
                travelProgressCalculator.calculate(
                  route = navigationContext.trip,
                  instruction = instruction,
                  distance = routeDistance,
                  nearestLeg = nearestLeg,
                  projectedPosition = projection.point
                )

              progressState.update { travelProgress }

              updateInstructions(legInstructions, false)

              // Copied into a local so the null check below allows a smart cast.
              val realNavigationStart = navigationStart

              // Without a navigation start or a current instruction, no message is generated and
              // the screen listener keeps its previous value.
              if (realNavigationStart != null && currentInstruction != null) {
                val navigationStart = realNavigationStart.millis()
                val message =
                  onRouteMessageGenerator.generate(
                    navigationStart,
                    navigationContext.trip,
                    instructionsState.value,
                    currentInstruction,
                    legIndexFlow.state.value,
                    projection.point
                  )

                // A Detour clears the listener and is sent separately, while an Observer first
                // calls stop() and then becomes the listener.
                when (message) {
                  null -> messageBus.screenController.setListener(null)
                  is Detour -> {
                    messageBus.screenController.setListener(null)
                    messageBus.detours.sendDetour(message)
                  }
                  is Observer -> {
                    stop()

                    messageBus.screenController.setListener(message)
                  }
                }
              }
            }
            is OffRoute -> {
              val nearestLeg = currentState.nearestLeg

              // Off route, progress is forced to complete and the instruction index jumps to the
              // last one; with an empty instruction list, lastIndex is -1.
              progressState.update { TravelProgress(1.0f, 1.0f) }
              legIndexState.update { legInstructions.lastIndex }
              detourState.update { navigationContext.location }
              messageBus.screenController.attach(Mode.Stop.Selected(navigationContext.trip.destination), EndNavigation)

              if (nearestLeg != null) navigationContext = navigationContext.copy(nearestLeg = nearestLeg)

              // This is the one branch that passes true to updateInstructions.
              updateInstructions(legInstructions, true)

              // The flag makes repeated OffRoute events keep the first delayed stop instead of
              // restarting its timer; only the Navigating branch clears it.
              if (!isRerouting) {
                isRerouting = true
                stateJob?.cancel()
                stateJob = scope.launch(block = StopNavigationDelayedAction(manager))
              }
            }
            Stuck -> {
              detourState.update { navigationContext.location }
              // Stuck does not launch a delayed stop; it only offers a search for alternatives.
              messageBus.screenController.attach(Mode.Status.Alternatives, SearchForAlternative)

              updateInstructions(legInstructions, false)
            }
            Arrived -> {
              detourState.update { navigationContext.location }
              messageBus.screenController.attach(Mode.Status.Arrived, EndNavigation)

              // While isArrived stays true, repeated Arrived events leave the first delayed stop
              // running.
              if (!isArrived) {
                isArrived = true
                stateJob?.cancel()
                stateJob = scope.launch(block = StopNavigationDelayedAction(manager))
              }

              updateInstructions(legInstructions, false)
            }
            Finished -> {
              detourState.update { navigationContext.location }
              // Finished sets an Observer listener directly instead of attaching a screen mode and
              // action.
              messageBus.screenController.setListener(Observer(Mode.Status.Finished, null))
              updateInstructions(legInstructions, false)
            }
            // Idle changes no state and only refreshes the instructions.
            Idle -> updateInstructions(legInstructions, false)
          }
        }
      }
    }
  }

  // Projects a point onto the segment between start and end, clamped to the segment's ends.
  private fun projectedAlternativePoint(point: GeoPoint, start: GeoPoint, end: GeoPoint): GeoPoint {
    // Equal endpoints would make the denominator below zero, so the segment is treated as a single
    // point.
    if (start == end) return end

    // Multiplying by pi/180 converts degrees to radians; the fraction is a ratio, so the same
    // fraction is then applied to the degree values.
    val startLatitude = start.latitude * 0.017453292519943295
    val startLongitude = start.longitude * 0.017453292519943295
    val endLatitude = end.latitude * 0.017453292519943295
    val endLongitude = end.longitude * 0.017453292519943295
    val pointLatitude = point.latitude * 0.017453292519943295
    val pointLongitude = point.longitude * 0.017453292519943295
    val deltaLatitude = endLatitude - startLatitude
    val deltaLongitude = endLongitude - startLongitude
    // Dot product of start→point with start→end over the squared segment length. Example: start
    // (0,0), end (0,2) and point (1,1) give (1·2 + 1·0)/4 = 0.5, so the result is (0,1).
    val fraction =
      ((pointLongitude - startLongitude) * deltaLongitude + (pointLatitude - startLatitude) * deltaLatitude) /
        (deltaLongitude.pow(2) + deltaLatitude.pow(2))

    return when {
      fraction <= 0.0 -> start
      fraction >= 1.0 -> end
      else -> GeoPoint(
        (end.latitude - start.latitude) * fraction + start.latitude,
        (end.longitude - start.longitude) * fraction + start.longitude
      )
    }
  }
