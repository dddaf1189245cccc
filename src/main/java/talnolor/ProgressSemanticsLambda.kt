/*
 * Reports progress to semantics: each call reads progress() afresh and sets it within the fixed
 * range 0 to 1 with 0 steps.
 */
package talnolor

class ProgressSemanticsLambda(val progress: () -> Float) : (SemanticsScope?) -> Unit {

    override fun invoke(semanticsScope: SemanticsScope?) {
        SemanticsHelper.setProgressRange(
            semanticsScope,
            ProgressRangeInfo(
                progress(),
                ValueRange(0.0f, 1.0f),
                0
            )
        )
    }
}
