/*
 * Keeps the locals of MouseWheelScrollingLogic.dispatchMouseWheelScroll between suspension points;
 * invokeSuspend stores the resumed value and calls that function again with this object, which
 * restores its state from these fields.
 */
package talnolor

import kotlin.jvm.internal.Ref

internal class DispatchMouseWheelScrollContinuation(public val scrollingLogic: MouseWheelScrollingLogic, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    public var scroller: MouseWheelScrollingLogic? = null
    public var velocity: ScrollableState? = null
    public var accumulated: Ref.FloatRef? = null
    public var remaining: Float = 0F
    public var result: Any? = null
    /**
     * Suspension point to resume at; invokeSuspend also sets its sign bit.
     */
    public var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspend function
        this.label = this.label or Int.MIN_VALUE
        return MouseWheelScrollingLogic.dispatchMouseWheelScroll(this.scrollingLogic, null, null, 0F, 0F, this)
    }
}
