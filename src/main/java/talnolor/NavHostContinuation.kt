/*
 * Passes visibilityState's i result and the entry below the top to transitionState's m, so the
 * list needs at least two entries.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class NavHostContinuation(
    private val transitionState: o4f<gub>,
    private val currentEntries: amb,
    private val visibilityState: xkb,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val suspendedEntry = currentEntries.value[currentEntries.value.size - 2]

        val readyToHide = visibilityState.i()
        transitionState.m(readyToHide, suspendedEntry)
    }
}
