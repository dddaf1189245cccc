/*
 * Routes a gesture scroll onto an anchored drag controller. scroll runs the callback inside
 * anchoredDrag at user-input priority, and scrollCallback turns each float delta into a dragTo on
 * the same controller.
 */
package talnolor;

public final class GestureScrollScope implements DragScrollable {
    public final AnchoredDragController<Object> scrollState;
    public final ScrollDeltaDispatcher scrollCallback;

    public GestureScrollScope(AnchoredDragController<Object> scrollState) {
        this.scrollState = scrollState;
        ScrollDeltaDispatcher invoke = new ScrollDeltaDispatcher(scrollState);
        this.scrollCallback = invoke;
    }

    @Override
    public final Object scroll(androidx.compose.foundation.gestures.g scrollCallback, androidx.compose.foundation.gestures.f scrollNode) {
        DragPriority priority = DragPriority.UserInput;
        AnchoredDragCoroutine listener = new AnchoredDragCoroutine(this, scrollCallback, null);
        Object scroll = this.scrollState.anchoredDrag(priority, listener, scrollNode);
        // Returning the suspended marker unchanged lets the caller's coroutine suspend until the
        // drag ends. Any other result completes with Unit.
        if (scroll == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scroll;
        }
        return Unit.INSTANCE;
    }
}
