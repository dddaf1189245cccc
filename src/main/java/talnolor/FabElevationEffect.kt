package talnolor

/**
 * Copies the four elevation values into the state and then suspends on its update.
 */
class FabElevationEffect(
    private val elevationState: ElevationState,
    private val defaultElevation: QuadFloats
)
{
    suspend fun run()
    {
        elevationState.left = defaultElevation.left
        elevationState.top = defaultElevation.top
        elevationState.right = defaultElevation.right
        elevationState.bottom = defaultElevation.bottom
        // All four fields are set before suspending, so the wait starts from the complete new
        // elevation.
        elevationState.awaitSettled()
    }
}
