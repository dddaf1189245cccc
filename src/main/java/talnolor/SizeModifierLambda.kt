/*
 * Sets progress-bar semantics: size passed through ClampUtils.coerceIn against range, plus range
 * and steps.
 */
package talnolor

class SizeModifierLambda(val size: Float, val range: FloatRange, val steps: Int): UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.setProgressBarRangeInfo(scope, ProgressBarRangeInfo((ClampUtils.coerceIn(size, range) as Number).toFloat(), range, steps))
    }
}
