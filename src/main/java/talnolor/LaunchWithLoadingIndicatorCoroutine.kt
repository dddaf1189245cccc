/*
 * Sets loading true while block runs and resets it even if block throws.
 */
package talnolor

private suspend fun BookingDetailsViewModel.launchWithLoadingIndicatorCoroutine(block: suspend () -> Unit) {
    loading.value = true
    try {
        block()
    } finally {
        loading.value = false
    }
}
