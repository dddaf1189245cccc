package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The live navigation on one connection: started with the trip and its instructions, it follows
 * the device's positions and publishes the current instruction, the progress, the detour when the
 * user leaves the route and the messages for the user.
 */
interface NavigationController {
    fun startNavigation(tripContext: TripContext, trip: RouteDetails, legIndexInstructionTypes: List<LegInstruction>)

    fun stopNavigation()

    fun resetNavigation()

    fun isNavigationActive(): Boolean

    /** Suspends while the navigation's trip loop runs. */
    suspend fun trackNavigation()

    fun tripId(): String?

    fun tripKey(): String?

    fun trip(): StateFlow<RouteDetails?>

    fun instructions(): StateFlow<List<Instruction>>

    fun instructionAt(index: Int): Instruction?

    /** The index of the current instruction, -1 while there is none. */
    fun instructionInfo(): StateFlow<Int>

    fun legIndex(): StateFlow<List<LegInstruction>?>

    fun position(): StateFlow<TravelProgress>

    fun navigating(): StateFlow<Boolean>

    fun detour(): StateFlow<DetourInfo?>

    fun selectedInstruction(): StateFlow<GeoBoundingBox?>

    fun selectInstruction(index: Int)

    fun messages(): StateFlow<List<*>>

    fun userMessages(): Flow<UserMessage>

    fun dismissUserMessage()
}
