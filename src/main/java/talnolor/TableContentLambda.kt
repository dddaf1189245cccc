/*
 * Captures every argument of a composable call so it can be invoked again later with a composer,
 * forwarding all of them to n7h.c.
 */
package talnolor

class TableContentLambda(
    val style: us,
    val modifier: androidx.compose.ui.d,
    val widthMin: Long,
    val widthMax: Long,
    val spacing: Long,
    val layoutParams: r1h,
    val animationDuration: Long,
    val columnCount: Int,
    val expanded: Boolean,
    val rowCount: Int,
    val selectedIndex: Int,
    val itemStates: Map<String, mk8>,
    val onItemClick: (v7h) -> Unit,
    val state: m9h,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (uy1, Int) -> Unit {
    /**
     * Only the first change word gets its lowest bit set by `or 1` before wce.a, while changed1
     * goes through wce.a unmodified and defaults is passed as captured.
     */
    override fun invoke(composer: uy1, flags: Int) {
        // Re-runs the composable with the captured arguments and refreshed change flags
        n7h.c(
            style,
            modifier,
            widthMin,
            widthMax,
            spacing,
            layoutParams,
            animationDuration,
            columnCount,
            expanded,
            rowCount,
            selectedIndex,
            itemStates,
            onItemClick,
            state,
            composer,
            wce.a(changed or 1),
            wce.a(changed1),
            defaults
        )
    }
}
