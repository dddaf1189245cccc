/*
 * Pointer handler contract: reset, plus down and up callbacks per pointer id, each returning a
 * boolean.
 */
package talnolor;

public interface PointerInputHandler3 {
    void reset();

    boolean onPointerDown(long pointerId, PointerEventState state);

    boolean onPointerUp(long pointerId, PointerEventState state);
}
