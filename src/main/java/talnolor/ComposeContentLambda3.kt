/*
 * Holds the arguments of one state.indicator call and repeats that call with them each time it is
 * invoked with a composition session; the incoming flags argument is ignored.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposeContentLambda3(
    private val state: IndicatorHost,
    private val params: IndicatorParams,
    private val alignment: androidx.compose.ui.d.a,
    private val clipEnabled: Boolean,
    private val layoutPolicy: LayoutPolicy,
    private val content: (IndicatorDrawScope, ZeroChecker) -> Unit,
    private val scrollState: IndicatorScrollState,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val changed: Int,
) : Lambda<Unit>(2), (ComposeSession?, Int) -> Unit {
    override operator fun invoke(session: ComposeSession?, flags: Int) {
        // Bit 0 is forced on before the mask goes through ChangedFlags.update; for example a
        // stored changed of 6 is passed as 6 or 1 = 7.
        state.indicator(params, alignment, clipEnabled, layoutPolicy, content, scrollState, minWidth, maxWidth, session, ChangedFlags.update(changed or 1))
    }
}
