/*
 * Wraps one CoroutineContext, set at construction and never reassigned.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

class ComputeContextHolder(
    val computeContext: CoroutineContext,
)
