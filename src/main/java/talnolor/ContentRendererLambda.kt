/*
 * Re-runs a ProgressIndicator call with all arguments captured at construction, so the same call
 * can be repeated later; the changed value given to invoke is unused, and the stored flags get
 * their lowest bit set before passing through mixBits.
 */
package talnolor

class ContentRendererLambda(private val progress: () -> Float,
                            private val modifier: androidx.compose.ui.d,
                            private val color: Long,
                            private val strokeWidth: Float,
                            private val trackColor: Long,
                            private val steps: Int,
                            private val cornerRadius: Float,
                            private val changedFlags: Int) : Function2<Composer, Int, Unit>
{
    override fun invoke(composer: Composer, changed: Int)
    {
        ProgressIndicator(progress,
            modifier,
            color,
            strokeWidth,
            trackColor,
            steps,
            cornerRadius,
            composer,
            changed = mixBits(this.changedFlags or 1))
    }
}
