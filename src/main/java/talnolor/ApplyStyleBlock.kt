/*
 * Passes ProgressBarRangeInfo.DEFAULT to SemanticsHelper as range info for the given scope.
 */
package talnolor

internal object ApplyStyleBlock : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.applyRangeInfo(scope, ProgressBarRangeInfo.DEFAULT)
    }
}
