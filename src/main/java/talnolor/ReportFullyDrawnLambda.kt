/*
 * Callback that reports the host activity as fully drawn when invoked.
 */
package talnolor

import kotlin.Unit

class ReportFullyDrawnLambda(
    @JvmField val activity: HostActivity
) : () -> Unit {
    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
