/*
 * Bridges an OkHttp call to a pending continuation. A response resumes it with that response. A
 * failure resumes it with the exception unless the call was cancelled. Invoking the object as a
 * function cancels the call.
 */
package talnolor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkCallbackContinuation implements Callback, UnaryFunction {
    public final Call call;
    public final PendingContinuation continuation;

    public OkCallbackContinuation(Call call, PendingContinuation continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Anything thrown by cancel is swallowed, so this path always returns Unit.
            this.call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A failure from a cancelled call leaves the continuation unresumed here.
        if (call.isCanceled()) {
            return;
        }
        PendingContinuation continuation = this.continuation;
        continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        PendingContinuation continuation = this.continuation;
        continuation.resumeWith(response);
    }
}
