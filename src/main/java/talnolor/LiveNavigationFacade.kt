package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** What the app sees of the live navigation. */
class LiveNavigationFacade(val navigation: Navigation) {

    class Navigation(
        private val controller: NavigationController,
        private val userMessageHandler: UserMessageHandler,
        private val tripLoader: TripLoader,
        private val locationClient: LocationClient,
        private val estimatedTimeOfArrivalChecker: EstimatedTimeOfArrivalChecker,
    ) {
        /** The bounds of the instruction the map shows (the current one, or the one selected). */
        val currentBounds: Flow<GeoBoundingBox?> get() = controller.selectedInstruction()

        val currentLocation: Flow<MapPosition?> get() = locationClient.locations()

        val message: StateFlow<UserMessage?> get() = userMessageHandler.message

        /** The navigated trip's destination and its estimated arrival. */
        fun bannerInfo(): Flow<BannerInfo?> = controller.trip().map { trip ->
            trip?.let { BannerInfo(it.destination, estimatedTimeOfArrivalChecker.estimate(it)) }
        }

        /**
         * Starts the navigation on the connection [tripContext] names, loaded from the journey
         * server, unless it runs already; false when the connection can't be loaded.
         */
        suspend fun start(tripContext: TripContext): Boolean {
            if (controller.isNavigationActive() && controller.tripId() == tripContext.tripId) return true
            val trip = tripLoader.loadTrip(tripContext.tripId) ?: return false
            if (controller.isNavigationActive()) controller.stopNavigation()
            val legInstructions = trip.legs.mapIndexed { index, leg ->
                LegInstruction(
                    index,
                    if (leg.type == ProductType.PUBLIC_TRANSPORT) InstructionType.PUBLIC_TRANSPORT else InstructionType.INDIVIDUAL_TRANSPORT,
                )
            }
            controller.startNavigation(tripContext, trip, legInstructions)
            return true
        }

        fun resetNavigation() = controller.resetNavigation()

        fun hideMessage() = controller.dismissUserMessage()

        fun endNavigation() = controller.stopNavigation()

        fun currentConnectionReconstructionContext(): String? = controller.tripId()

        fun currentConnectionChecksum(): String? = controller.tripKey()
    }
}
