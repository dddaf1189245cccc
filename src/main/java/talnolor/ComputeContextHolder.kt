package talnolor

/**
 * Carries the coroutine context used for computation.
 */
class ComputeContextHolder(
    val computeContext: CoroutineContext2,
)
