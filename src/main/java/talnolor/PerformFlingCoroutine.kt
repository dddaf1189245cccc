/*
 * Runs a fling through the dispatcher's pre and post phases around the logic's own fling and
 * returns the total velocity consumed.
 */
package talnolor

class PerformFlingCoroutine(
    val logic: ScrollLogic
) : suspend (FlingVelocity) -> FlingVelocity {

    override suspend fun invoke(velocity: FlingVelocity): FlingVelocity {
        val preConsumed = logic.flingDispatcher.preFling(velocity)
        val available = velocity - preConsumed
        val left = logic.fling(available)
        val postConsumed = logic.flingDispatcher.postFling(available - left, left)
        // For example, 100 in, 20 pre-consumed, 30 left and 10 post-consumed gives 100 - (30 - 10)
        // = 80.
        return velocity - (left - postConsumed)
    }
}
