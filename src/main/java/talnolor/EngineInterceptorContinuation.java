/*
 * Continuation for EngineInterceptor.intercept. It keeps the request, the value delivered on
 * resume and the label, and re-enters intercept with itself when resumed.
 */
package talnolor;

@CoroutineTrace(
    c = "coil3.intercept.EngineInterceptor",
    f = "EngineInterceptor.kt",
    l = {75},
    m = "intercept"
)
public final class EngineInterceptorContinuation extends ContinuationImpl {

    public final EngineInterceptor interceptor;

    public TripRequestExecutor.HasRequest request;
    public Object result;
    public int label;

    public EngineInterceptorContinuation(EngineInterceptor interceptor, ContinuationImpl continuation) {
        super(continuation);
        this.interceptor = interceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit on label marks this object as a resumed continuation when intercept gets it
        // back.
        this.label |= Integer.MIN_VALUE;
        return this.interceptor.intercept(null, this);
    }
}
