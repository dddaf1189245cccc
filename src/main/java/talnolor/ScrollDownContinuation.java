/*
 * Resumes by storing the incoming result, marking label and calling
 * PaymentRequests.requestPaymentMethods with itself as the continuation. A suspension marker is
 * returned as is, and any other outcome is wrapped in Result2.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.stationtable.StationTableRepository$DefaultImpls", f = "StationTableRepository.kt", l = {27}, m = "scrollDown-0E7RQCE")
public final class ScrollDownContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -2147483648 is Integer.MIN_VALUE, so OR-ing it sets only the top bit of label and keeps
        // its lower bits.
        this.label |= (-2147483648);
        Object outcome = PaymentRequests.requestPaymentMethods(null, null, null, this);
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }

        return new Result2<>(outcome);
    }

    public ScrollDownContinuation() {
        super(null);
        throw null;
    }

    public ScrollDownContinuation(Continuation completion) {
        super(completion);
    }
}
