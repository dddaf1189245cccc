/*
 * Coroutine body that replaces the ConnectionSearchState held in state with a copy built from the
 * current value and text, then finishes with ghi.a.
 */
package talnolor;

public final class LabelTextCoroutine extends xng implements TwoArgFunction
{
    public final String text;
    public final amb<ConnectionSearchState> state;

    public LabelTextCoroutine(String text, amb<ConnectionSearchState> state, Continuation2<? super LabelTextCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.text = text;
        this.state = state;
    }


    @Override
    public final Continuation2<ghi> create(Object obj, Continuation2<?> continuation) {
        // Each create builds a new instance carrying the same text and state, so every launch runs
        // a fresh body.
        return (Continuation2<ghi>) (Continuation2) new LabelTextCoroutine(this.text, this.state, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object $completion) {
        return ((LabelTextCoroutine) (Object) create((CoroutineScope2) obj, (Continuation2) $completion)).invokeSuspend(ghi.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        dne.b($result);
        // The value is read and then set in two separate calls, so this update is not atomic.
        state.setValue(ConnectionSearchState.copy(state.getValue(), text, 0L, 6));

        return ghi.a;
    }
}
