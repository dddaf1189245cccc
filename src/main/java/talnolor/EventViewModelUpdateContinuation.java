/*
 * Holds continuation state for the suspending update of MapEventsHolder; when resumed it stores
 * the result, flags the label and calls update again with itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.events.EventViewModel", f = "EventViewModel.kt", l = {82}, m = "update")
public final class EventViewModelUpdateContinuation extends ContinuationImpl {

    public EventViewModelUpdateContinuation(MapEventsHolder mapEventsHolder, ContinuationImpl continuation) {
        super(continuation);
        this.holder = mapEventsHolder;
    }

    public Object result;

    public int label;

    public final MapEventsHolder holder;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the Kotlin coroutine marker that this object is a resumed
        // continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return MapEventsHolder.update(this.holder, null, null, this);
    }
}
