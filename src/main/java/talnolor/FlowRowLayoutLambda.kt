/*
 * Holds every argument of one LazyLayoutHost.Content call, so that the call can be repeated with
 * the same values and a new composer.
 */
package talnolor

import androidx.compose.ui.d

/**
 * Recomposition lambda that calls [LazyLayoutHost.Content] again with the captured arguments.
 */
internal class FlowRowLayoutLambda(
    private val value: d,
    private val modifier: cr3,
    private val ys: DashboardConfig,
    private val changedInstance: xwg,
    private val textChanging: Boolean,
    private val dispatcher: NestedScrollHandler,
    private val minimumLength: Float,
    private val selectLength: BundleStorage,
    private val byteLength: br3,
    private val value2: UnaryFunction<Int, Any>,
    private val consumedScroll: le0.b,
    private val value3: PlacementStrategy.StartAlignment,
    private val value1: ComposableLambda2,
    private val fling: Int,
    private val velocityMs: Int,
) : TwoArgFunction<uy1, Int, Unit> {
    override fun invoke(
        composer: uy1,
        _changed: Int
    ) {
        // fling is OR-ed with 1 before mixing, so its lowest bit is always set; for example, fling
        // 4 becomes 5 before BitMixer.mixBits. velocityMs is mixed unchanged.
        LazyLayoutHost.Content(
            value, modifier, ys,
            changedInstance, textChanging, dispatcher,
            minimumLength, selectLength,
            byteLength, value2, consumedScroll,
            value3, value1, composer, BitMixer.mixBits(fling or 1), BitMixer.mixBits(velocityMs)
        )
    }
}
