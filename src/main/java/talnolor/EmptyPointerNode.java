/*
 * Modifier node whose pointer event handler does nothing with any event.
 */
package talnolor;

public final class EmptyPointerNode extends androidx.compose.ui.Modifier.Node implements PointerInputHandler2 {
    @Override
    public final void onPointerEvent(SemanticsScope semanticsScope) {
    }
}
