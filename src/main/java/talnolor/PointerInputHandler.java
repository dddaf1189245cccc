/*
 * Turns a per-change callback into a pointer input handler, where every gesture in the pointer
 * scope is handled by a RightClickDownAction wrapping the callback. When forEachGesture suspends,
 * its marker is passed back so the caller suspends too; otherwise unit is returned.
 */
package talnolor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final UnaryFunction<PointerChange, UnitValue> block;

    public PointerInputHandler(UnaryFunction<? super PointerChange, UnitValue> block) {
        this.block = (UnaryFunction<PointerChange, UnitValue>) block;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, SuspendContinuation<? super UnitValue> continuation) {
        Object b = PointerGestures.forEachGesture(pointerScope, new RightClickDownAction(this.block, null), continuation);
        return b == CoroutineState.COROUTINE_SUSPENDED ? b : UnitValue.INSTANCE;
    }
}
