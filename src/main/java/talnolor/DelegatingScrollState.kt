/*
 * Forwards every AnimatedFloatState member to the delegate except isReusable and isCancellable.
 * Those two report whether the scroll offset can still move forward or backward.
 */
package talnolor

internal class DelegatingScrollState(private val delegate: AnimatedFloatState, scrollMetrics: ScrollMetrics) :
    AnimatedFloatState by delegate {

    private val canScrollForward: DerivedState<Boolean> = StateFactory2.derivedStateOf {
        val offset = scrollMetrics.offset.value
        val maxOffset = scrollMetrics.maxOffset.value
        // For example, offset 120 with maxOffset 300 gives true, and offset 300 gives false.
        offset < maxOffset
    }

    private val canScrollBackward: DerivedState<Boolean> = StateFactory2.derivedStateOf {
        val offset = scrollMetrics.offset.value
        offset > 0.0f
    }

    override val isReady: Boolean
        get() = delegate.isReady
    override val isReusable: Boolean
        get() = canScrollForward.getValue()

    override val isCancellable: Boolean
        get() = canScrollBackward.getValue()
}
