/*
 * Offers each hit-test entry's pointer id to the handler as a pointer-down; when accepted, the
 * entry is consumed and the shared flag set true, never reset here.
 */
package talnolor

import kotlin.jvm.internal.Ref

class FlagSettingLambda(
    private val PointerInputChange: PointerInputHandler3,
    private val PointerInputChange1: PointerEventHandler,
    private val WrapperResult: Ref.BooleanRef
) : (HitTestEntry) -> Unit {
    override fun invoke(pointerId: HitTestEntry) {
        val id = pointerId.getPointerId()
        if(PointerInputChange.onPointerDown(id, PointerInputChange1)) {
            pointerId.consume()
            WrapperResult.element = true
        }
    }
}
