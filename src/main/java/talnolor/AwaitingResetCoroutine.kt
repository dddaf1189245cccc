/*
 * Suspends until the given job has finished, then runs block with scope as its receiver.
 */
package talnolor

suspend fun awaitingReset(scope: CoroutineScope2, awaitHelper: CoroutineJob, block: suspend CoroutineScope2.() -> Unit) {
    awaitHelper.join()
    scope.block()
}
