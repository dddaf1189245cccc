/*
 * Captures the arguments of a composable content call. When the composer invokes it, it forwards
 * them with the composer to ContentLambda5Content, passing a fixed flag value from
 * RecomposeFlags.update.
 */
package talnolor

class ContentLambda5(
    val firstContent: ComposableFunction,
    val modifier: androidx.compose.ui.d.a,
    val secondContent: ComposableFunction,
    val thirdContent: ComposableFunction,
    val dimension: Float,
    val insets: SidedInsets,
    val colors: ColorQuintuple,
    changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ContentLambda5Content(
            firstContent,
            modifier,
            secondContent,
            thirdContent,
            dimension,
            insets,
            colors,
            composer,
            RecomposeFlags.update(3079)
        )
    }
}
