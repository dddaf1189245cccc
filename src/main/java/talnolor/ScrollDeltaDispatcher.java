/*
 * Forwards each float delta to the controller's drag scope as a new absolute position.
 */
package talnolor;

public final class ScrollDeltaDispatcher implements FloatConsumer {
    public final AnchoredDragController<Object> scrollState;

    public ScrollDeltaDispatcher(AnchoredDragController<Object> scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void accept(float delta) {
        AnchoredDragController<Object> state = this.scrollState;
        // newOffsetForDelta turns the relative delta into a target offset, which dragTo receives
        // with 0 as its second argument.
        state.dragScope.dragTo(state.newOffsetForDelta(delta), 0.0f);
    }
}
