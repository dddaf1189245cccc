/*
 * Animates progress to 1 and suspends until that animation ends or is cancelled.
 */
package talnolor

class SearchResultProgressJob(
    private val progress: Animatable<Float, FloatVector1D>,
) {
    suspend operator fun invoke() {
        progress.animateTo(1.0f)
    }
}
