/*
 * Coroutine frame that stores the resumption result, sets the sign bit of label and re-enters
 * TariffControllerKt.isAvailable, passing itself as the continuation.
 */
package talnolor;

@DebugInfo(c = "de.talnolor.tariff.TariffControllerKt", f = "TariffController.kt", l = 527, m = "isAvailable")
public final class IsAvailableContinuation extends CoroutineFrame {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;

        this.label = i | Integer.MIN_VALUE;

        return TariffControllerKt.isAvailable(null, null, this);
    }

    public IsAvailableContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
