/*
 * Modifier node that receives pointer events. Drag and fling are off unless an implementer
 * overrides them.
 */
package talnolor;

public interface PointerInputHandler2 extends ModifierNodeBase {
    default boolean isDragEnabled() {
        return false;
    }

    default boolean isFlingEnabled() {
        return false;
    }

    void onPointerEvent(SemanticsScope semanticsScope);
}
