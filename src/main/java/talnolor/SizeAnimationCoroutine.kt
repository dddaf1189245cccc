/*
 * Builds a Size from the packed size value and passes it with owner.o to animData.a.c, then checks
 * whether the result stopped as Finished.
 */
package talnolor

class SizeAnimationCoroutine(
    private val animData: AnimatedSizeModifier.AnimData,
    private val size: Long,
    private val owner: AnimatedSizeModifier,
) {
    suspend fun run() {
        val targetSize = Size(size)
        val spec = owner.o
        val result = animData.a.c(targetSize, spec)
        if (result.b == AnimationStopReason.Finished) {
            owner.javaClass
        }
    }
}
