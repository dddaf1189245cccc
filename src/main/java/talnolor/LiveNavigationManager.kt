package talnolor

import android.content.Context
import android.content.Intent
import com.siemens.live.navigation.core.presentation.service.LiveNavigationService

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

    /**
     * Set in startNavigation. Reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationContext: NavigationContext
    @JvmField var navigationStart: CalculationTime? = null
    @JvmField var tripContext: TripContext? = null
    @JvmField var routeDistance: Double = 0.0
    @JvmField var currentLegIndex: Int = 0
    @JvmField var isRerouting: Boolean = false
    @JvmField var isArrived: Boolean = false
    @JvmField var navigationJob: LaunchedJob? = null
    @JvmField var stateJob: LaunchedJob? = null

    @JvmField val startedState = MutableStateFlowFactory.create(false)
    @JvmField val navigatingState = MutableStateFlowFactory.create(false)
    @JvmField val navigatingFlow = FlowBuilder.asReadOnly(navigatingState)
    @JvmField val tripState = MutableStateFlowFactory.create(null as RouteDetails?)
    @JvmField val tripFlow = FlowBuilder.asReadOnly(tripState)
    @JvmField val legIndexState = MutableStateFlowFactory.create(null as List<LegInstruction>?)
    @JvmField val legIndexFlow = FlowBuilder.asReadOnly(legIndexState)
    @JvmField val positionState = MutableStateFlowFactory.create(TravelProgress(0.0f, 0.0f))
    @JvmField val positionFlow = FlowBuilder.asReadOnly(positionState)
    @JvmField val instructionsState = MutableStateFlowFactory.create<List<Instruction>>(EmptyListValue.INSTANCE)
    @JvmField val instructionsFlow = FlowBuilder.asReadOnly(instructionsState)
    @JvmField val instructionInfoState = MutableStateFlowFactory.create(-1)
    @JvmField val instructionInfoFlow = FlowBuilder.asReadOnly(instructionInfoState)
    @JvmField val selectedInstructionState = MutableStateFlowFactory.create(null as BoundingBox?)
    @JvmField val selectedInstructionFlow = FlowBuilder.asReadOnly(selectedInstructionState)
    @JvmField val detourState = MutableStateFlowFactory.create(null as DetourInfo?)
    @JvmField val detourFlow = FlowBuilder.asReadOnly(detourState)
    @JvmField val messagesState = MutableStateFlowFactory.create<List<*>>(EmptyListValue.INSTANCE)
    @JvmField val messagesFlow = FlowBuilder.asReadOnly(messagesState)

    @JvmField val userMessagesFlow: Flow2<UserMessage> = userMessageHandler.userMessages()
    @JvmField var legInstructions: List<BoundingBox> = EmptyListValue.INSTANCE
    /**
     * The SupervisorJob keeps a failed child, such as the trip loop, from cancelling the whole
     * scope. Work runs on the background dispatcher.
     */
    @JvmField val navigationScope: CoroutineContextScope = CoroutineScopeFactory.create(
        CoroutineContext2.INSTANCE.combiner.plus(SupervisorJobs.create(), CoroutineDispatchers.background)
    )

    override fun dismissUserMessage() {
        userMessageHandler.messageDismisser().dismiss()
    }

    override fun userMessages(): Flow2<UserMessage> {
        return userMessagesFlow
    }

    override fun startNavigation(
        tripContext: TripContext,
        trip: RouteDetails,
        legIndexInstructionTypes: List<LegInstruction>,
    ) {

        // A non-null navigationStart is what isNavigationActive reports, and stopNavigation clears
        // it.
        this.navigationStart = CalculationTime(InstantParser.parse("instant(...)"))
        this.tripContext = tripContext
        this.navigationContext = NavigationContext(trip, null, null)
        this.legInstructions = instructionsBoundingBoxCalculator.calculate(trip, legIndexInstructionTypes)
        this.routeDistance = geoDistanceCalculator.distanceOf(trip.coordinates)
        // Each compareAndSet loop retries until the write lands against the value just read. That
        // amounts to an atomic update of the state flow.
        do {
            val current = startedState.value
        } while (!startedState.compareAndSet(current, true))
        // Navigation starts as not yet navigating. It is started but not moving, and
        // resetNavigation returns to the same state.
        do {
            val current = navigatingState.value
        } while (!navigatingState.compareAndSet(current, false))
        do {
            val current = tripState.value
        } while (!tripState.compareAndSet(current, trip))
        // Instructions are generated from the freshly set navigationContext, so that context must
        // be assigned before this step. The generator also reads the current instruction index.
        do {
            val current = instructionsState.value
            val navContext = navigationContext
            val currentIndex = instructionInfoState.value
        } while (!instructionsState.compareAndSet(current, instructionGenerator.generate(navContext, currentIndex, legIndexInstructionTypes, false)))
        // Messages depend on the instructions just published, so this step must follow the
        // instructions update.
        do {
            val current = messagesState.value
            val instructions = instructionsState.value
        } while (!messagesState.compareAndSet(current, legTripProgressRatioCalculator.calculate(trip, instructions)))
        navigationStatusObserver.start()
        val tripId = tripContext.tripId
        // Any previous trip loop is cancelled before a new one starts, so two loops never update
        // the same state.
        this.navigationJob?.cancel(null)
        val loop = NavigationTripLoop(this, tripId, legIndexInstructionTypes, null)
        this.navigationJob = CoroutineBuilders.launch(navigationScope, null, null, loop, 3)
        val intent = Intent(context, LiveNavigationService::class.java)
        intent.setAction("ACTION_START_NAVIGATION")
        // The foreground service is told to start. The same service receives
        // ACTION_STOP_NAVIGATION from stopNavigation.
        context.startService(intent)
    }

    fun regenerateInstructions(legIndexInstructionTypes: List<LegInstruction>, refresh: Boolean) {
        do {
            val current = instructionsState.value
            val navContext = navigationContext
            val currentIndex = instructionInfoState.value
        } while (!instructionsState.compareAndSet(current, instructionGenerator.generate(navContext, currentIndex, legIndexInstructionTypes, refresh)))
    }


    override fun messages(): StateStream<List<*>> {
        return messagesFlow
    }

    override fun selectedInstruction(): StateStream<BoundingBox?> {
        return selectedInstructionFlow
    }

    override fun navigating(): StateStream<Boolean> {
        return navigatingFlow
    }

    override fun position(): StateStream<TravelProgress> {
        return positionFlow
    }

    override fun legIndex(): StateStream<List<LegInstruction>?> {
        return legIndexFlow
    }

    /**
     * Stopping cancels the jobs and observer first, so no running loop can write stale values
     * after the states are reset. navigatingState and selectedInstructionState are not reset here.
     */
    override fun stopNavigation() {
        this.navigationJob?.cancel(null)
        this.navigationStatusObserver.cancel()
        this.stateJob?.cancel(null)
        this.userMessageHandler.reset()
        this.stateDetector.reset()
        this.navigationStart = null
        this.tripContext = null
        this.routeDistance = 0.0
        this.currentLegIndex = 0
        val empty = EmptyListValue.INSTANCE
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
            // -1 means no current instruction and matches the initial value.
            val current = instructionInfoState.value
        } while (!instructionInfoState.compareAndSet(current, -1))
        do {
            val current = detourState.value
        } while (!detourState.compareAndSet(current, null))
        do {
            val current = messagesState.value
        } while (!messagesState.compareAndSet(current, empty))
        val intent = Intent(context, LiveNavigationService::class.java)
        intent.setAction("ACTION_STOP_NAVIGATION")
        context.startService(intent)
    }

    override fun selectInstruction(index: Int) {
        // An index outside legInstructions leaves the current selection unchanged.
        val box = ListAccessKt.getOrNull(index, legInstructions)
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
        return this.navigationStart != null
    }

    override fun detour(): StateStream<DetourInfo?> {
        return detourFlow
    }

    override fun tripId(): String? {
        return tripContext?.tripId
    }

    override fun instructionAt(index: Int): Instruction? {
        return ListAccessKt.getOrNull(index, instructionsState.value)
    }

    override fun instructionInfo(): StateStream<Int> {
        return instructionInfoFlow
    }

    override fun trip(): StateStream<RouteDetails?> {
        return tripFlow
    }

    override fun instructions(): StateStream<List<Instruction>> {
        return instructionsFlow
    }

    override fun resetNavigation() {
        do {
            val current = navigatingState.value
        } while (!navigatingState.compareAndSet(current, false))
    }
}
