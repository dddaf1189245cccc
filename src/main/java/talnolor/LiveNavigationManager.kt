/*
 * Runs one live navigation session and publishes its progress as read-only StateFlows.
 * startNavigation stores the trip and its derived data, such as bounding boxes, route distance,
 * generated instructions and progress messages. It then starts the status observer, launches a
 * NavigationTripLoop in navigationScope, and sends a start action to LiveNavigationService.
 * stopNavigation cancels the jobs, resets the collaborators, fields and flows, and sends a stop
 * action. navigationContext is lateinit, so regenerateInstructions must not run before the first
 * startNavigation; otherwise it throws UninitializedPropertyAccessException.
 */
package talnolor

import android.content.Context
import android.content.Intent
import com.siemens.live.navigation.core.presentation.service.LiveNavigationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

public class LiveNavigationManager(
    @JvmField val context: Context,
    @JvmField val periodicTripRefresher: PeriodicTripRefresher,
    @JvmField val estimatedTimeOfArrivalChecker: EstimatedTimeOfArrivalChecker,
    @JvmField val locationClient: LocationClient,
    @JvmField val stateDetector: StateDetector,
    @JvmField val legDetector: LegDetector,
    @JvmField val instructionTypeDetector: InstructionTypeDetector,
    @JvmField val geoDistanceCalculator: GeoDistanceCalculator,
    @JvmField val travelProgressCalculator: TravelProgressCalculator,
    @JvmField val instructionGenerator: InstructionGenerator,
    @JvmField val instructionsBoundingBoxCalculator: InstructionsBoundingBoxCalculator,
    @JvmField val legTripProgressRatioCalculator: LegTripProgressRatioCalculator,
    @JvmField val onRouteMessageGenerator: OnRouteMessageGenerator,
    @JvmField val navigationStatusObserver: NavigationStatusObserver,
    @JvmField val userMessageHandler: UserMessageHandler,
) : NavigationController {

    lateinit var navigationContext: NavigationContext
    /**
     * Non-null exactly while a session is running; isNavigationActive reads only this field.
     */
    @JvmField var navigationStart: Instant? = null
    @JvmField var tripContext: TripContext? = null
    @JvmField var routeDistance: Double = 0.0
    @JvmField var currentLegIndex: Int = 0
    @JvmField var isRerouting: Boolean = false
    @JvmField var isArrived: Boolean = false
    @JvmField var navigationJob: Job? = null
    @JvmField var stateJob: Job? = null

    @JvmField val startedState = MutableStateFlow(false)
    @JvmField val navigatingState = MutableStateFlow(false)
    @JvmField val navigatingFlow = navigatingState.asStateFlow()
    @JvmField val tripState = MutableStateFlow(null as RouteDetails?)
    @JvmField val tripFlow = tripState.asStateFlow()
    @JvmField val legIndexState = MutableStateFlow(null as List<LegInstruction>?)
    @JvmField val legIndexFlow = legIndexState.asStateFlow()
    @JvmField val positionState = MutableStateFlow(TravelProgress(0.0f, 0.0f))
    @JvmField val positionFlow = positionState.asStateFlow()
    @JvmField val instructionsState = MutableStateFlow<List<Instruction>>(emptyList())
    @JvmField val instructionsFlow = instructionsState.asStateFlow()
    /**
     * -1 is the initial and reset value, and it is passed to the instruction generator as the
     * current index.
     */
    @JvmField val instructionInfoState = MutableStateFlow(-1)
    @JvmField val instructionInfoFlow = instructionInfoState.asStateFlow()
    @JvmField val selectedInstructionState = MutableStateFlow(null as GeoBoundingBox?)
    @JvmField val selectedInstructionFlow = selectedInstructionState.asStateFlow()
    @JvmField val detourState = MutableStateFlow(null as DetourInfo?)
    @JvmField val detourFlow = detourState.asStateFlow()
    @JvmField val messagesState = MutableStateFlow<List<*>>(emptyList<Any>())
    @JvmField val messagesFlow = messagesState.asStateFlow()

    @JvmField val userMessagesFlow: Flow<UserMessage> = userMessageHandler.userMessages()
    /**
     * Bounding boxes for each instruction, indexed the same way selectInstruction indexes them; an
     * empty list between sessions.
     */
    @JvmField var legInstructions: List<GeoBoundingBox> = emptyList()
    /**
     * The SupervisorJob means a failed loop coroutine does not cancel the scope. stopNavigation
     * cancels only the child jobs, so later sessions can launch in the same scope.
     */
    @JvmField val navigationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Suspends until the current loop job finishes or is cancelled, and returns at once if no
     * session was ever started.
     */
    override suspend fun trackNavigation() {
        navigationJob?.join()
    }

    override fun dismissUserMessage() {
        userMessageHandler.messageDismisser().dismiss()
    }

    override fun userMessages(): Flow<UserMessage> {
        return userMessagesFlow
    }

    override fun startNavigation(
        tripContext: TripContext,
        trip: RouteDetails,
        legIndexInstructionTypes: List<LegInstruction>,
    ) {

        // Fields are set before any flow is updated, because the instruction generation below
        // reads navigationContext.
        this.navigationStart = Clock.System.now()
        this.tripContext = tripContext
        this.navigationContext = NavigationContext(trip, null, null)
        this.legInstructions = instructionsBoundingBoxCalculator.calculate(trip, legIndexInstructionTypes)
        this.routeDistance = geoDistanceCalculator.distanceOf(trip.transitSections)
        // Each compareAndSet loop retries until it swaps in the new value, so it acts as an atomic
        // set even if another thread writes in between.
        do {
            val current = startedState.value
        } while (!startedState.compareAndSet(current, true))
        // A new session starts with navigating false; the loop or observer is left to raise it.
        do {
            val current = navigatingState.value
        } while (!navigatingState.compareAndSet(current, false))
        do {
            val current = tripState.value
        } while (!tripState.compareAndSet(current, trip))
        do {
            val current = instructionsState.value
            val navContext = navigationContext
            val currentIndex = instructionInfoState.value
        } while (!instructionsState.compareAndSet(current, instructionGenerator.generate(navContext, currentIndex, legIndexInstructionTypes, false)))
        do {
            val current = messagesState.value
            val instructions = instructionsState.value
        } while (!messagesState.compareAndSet(current, legTripProgressRatioCalculator.calculate(trip, instructions)))
        navigationStatusObserver.start()
        val tripId = tripContext.tripId
        // Cancels any earlier loop before launching a new one, so that two loops never update the
        // same flows.
        this.navigationJob?.cancel()
        val loop = NavigationTripLoop(this, tripId, legIndexInstructionTypes)
        // The loop object receives the launched coroutine's scope as its argument.
        this.navigationJob = navigationScope.launch { loop(this) }
        val intent = Intent(context, LiveNavigationService::class.java)
        intent.setAction("ACTION_START_NAVIGATION")
        context.startService(intent)
    }

    /**
     * Rebuilds the instruction list for the current context. The refresh flag is passed straight
     * to the generator, whereas startNavigation always passes false.
     */
    fun regenerateInstructions(legIndexInstructionTypes: List<LegInstruction>, refresh: Boolean) {
        do {
            val current = instructionsState.value
            val navContext = navigationContext
            val currentIndex = instructionInfoState.value
        } while (!instructionsState.compareAndSet(current, instructionGenerator.generate(navContext, currentIndex, legIndexInstructionTypes, refresh)))
    }


    override fun messages(): StateFlow<List<*>> {
        return messagesFlow
    }

    override fun selectedInstruction(): StateFlow<GeoBoundingBox?> {
        return selectedInstructionFlow
    }

    override fun navigating(): StateFlow<Boolean> {
        return navigatingFlow
    }

    override fun position(): StateFlow<TravelProgress> {
        return positionFlow
    }

    override fun legIndex(): StateFlow<List<LegInstruction>?> {
        return legIndexFlow
    }

    override fun stopNavigation() {
        // Cancels the loop, the observer and the state job before any field is cleared, so they
        // cannot write stale values after the reset.
        this.navigationJob?.cancel()
        this.navigationStatusObserver.cancel()
        this.stateJob?.cancel()
        this.userMessageHandler.reset()
        this.stateDetector.reset()
        this.navigationStart = null
        this.tripContext = null
        this.routeDistance = 0.0
        this.currentLegIndex = 0
        // This single empty list is reused for legInstructions, instructions and messages.
        val empty = emptyList<Nothing>()
        this.legInstructions = empty
        this.isRerouting = false
        this.isArrived = false
        do {
            val current = startedState.value
        } while (!startedState.compareAndSet(current, false))
        do {
            val current = tripState.value
        } while (!tripState.compareAndSet(current, null))
        do {
            val current = positionState.value
        } while (!positionState.compareAndSet(current, TravelProgress(0.0f, 0.0f)))
        do {
            val current = instructionsState.value
        } while (!instructionsState.compareAndSet(current, empty))
        do {
            val current = instructionInfoState.value
        } while (!instructionInfoState.compareAndSet(current, -1))
        do {
            val current = detourState.value
        } while (!detourState.compareAndSet(current, null))
        do {
            val current = messagesState.value
        } while (!messagesState.compareAndSet(current, empty))
        // The service receives a stop action through startService, mirroring the start action sent
        // when navigation began.
        val intent = Intent(context, LiveNavigationService::class.java)
        intent.setAction("ACTION_STOP_NAVIGATION")
        context.startService(intent)
    }

    override fun selectInstruction(index: Int) {
        // An index out of range leaves the previous selection unchanged.
        val box = legInstructions.getOrNull(index)
        if (box != null) {
            do {
                val current = selectedInstructionState.value
            } while (!selectedInstructionState.compareAndSet(current, box))
        }
    }

    override fun tripKey(): String? {
        return tripContext?.tripKey
    }

    override fun isNavigationActive(): Boolean {
        // This reports whether a session is active by checking the start time, not the
        // startedState flow.
        return this.navigationStart != null
    }

    override fun detour(): StateFlow<DetourInfo?> {
        return detourFlow
    }

    override fun tripId(): String? {
        return tripContext?.tripId
    }

    override fun instructionAt(index: Int): Instruction? {
        // Reads a snapshot of the current list and returns null for any index outside it.
        return instructionsState.value.getOrNull(index)
    }

    override fun instructionInfo(): StateFlow<Int> {
        return instructionInfoFlow
    }

    override fun trip(): StateFlow<RouteDetails?> {
        return tripFlow
    }

    override fun instructions(): StateFlow<List<Instruction>> {
        return instructionsFlow
    }

    /**
     * Clears only the navigating flag; trip, instructions and the other state are kept.
     */
    override fun resetNavigation() {
        do {
            val current = navigatingState.value
        } while (!navigatingState.compareAndSet(current, false))
    }
}
