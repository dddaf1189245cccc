/*
 * Suspended state of ScrollAnimations.animateScrollToItem: the fields keep its scope, refs,
 * offsets, distances and resume label between suspensions, and invokeSuspend re-enters that
 * function with this object as its continuation.
 */
package talnolor

import kotlin.jvm.internal.Ref

@DebugMetadata(c = "androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt", f = "LazyLayoutScrollScope.kt", l = [177, 264], m = "animateScrollToItem")
class AnimateScrollContinuation(completion: Continuation2?) : ContinuationImpl(completion) {

    @JvmField var scope: ItemScrollScope? = null
    @JvmField var wasAnimating: Ref.BooleanRef? = null
    @JvmField var targetRef: Ref.ObjectRef<Any?>? = null
    @JvmField var indexRef: Ref.IntRef? = null
    @JvmField var targetIndex: Int = 0
    @JvmField var itemCount: Int = 0
    @JvmField var scrollOffset: Int = 0
    @JvmField var startOffset: Float = 0f
    @JvmField var targetDistance: Float = 0f
    @JvmField var stepDistance: Float = 0f
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is ORed into label before re-entering, and the call passes null and zero in
        // place of real arguments, so the saved fields are what this object carries.
        label = label or Int.MIN_VALUE
        return ScrollAnimations.animateScrollToItem(null, 0, 0, null, this)
    }
}
