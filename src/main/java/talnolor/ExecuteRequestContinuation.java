/*
 * Suspension state for the executeRequest coroutine in OkHttpNetworkCalls. invokeSuspend stores
 * the resume value in result, sets the top bit of label, and calls executeRequest again with null
 * for the other arguments and this object as the continuation.
 */
package talnolor;

import okhttp3.Call;

@CoroutineDebugInfo(c = "coil3.network.okhttp.internal.CallFactoryNetworkClient", f = "utils.kt", l = {24, 24, 25}, m = "executeRequest-impl")
public final class ExecuteRequestContinuation<T> extends ContinuationBase {
    public Object L$0;
    public Call.Factory L$1;
    public Object result;
    public int label;

    public ExecuteRequestContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OkHttpNetworkCalls.executeRequest(null, null, null, this);
    }
}
