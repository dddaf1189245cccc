/*
 * A semantics block that reports alpha's current value, read at each invocation, as progress
 * within 0 to 1 with no discrete steps.
 */
package talnolor

class FloatAnimationBlock(private val alpha: () -> Float) : (SemanticsPropertyReceiver.() -> Unit) {
    override fun invoke(sc: SemanticsPropertyReceiver) {
        SemanticsHelper.setProgressBarRange(
            sc, ProgressBarRangeInfo(
                alpha(),
                FloatRange(0f, 1f),
                0
            )
        )
    }
}
