/*
 * Call adapter for one fixed response type. It either returns a service call as it is or wraps it
 * together with a callback executor.
 */
package talnolor;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapter implements CallAdapter<Object, HttpCall<?>> {
    public final Executor callbackExecutor;
    public final Type responseType;

    public ExecutorCallAdapter(Type type, Executor executor) {
        this.responseType = type;
        this.callbackExecutor = executor;
    }

    @Override
    public final Type getResponseType() {
        return this.responseType;
    }

    @Override
    public final Object adapt(ServiceCall call) {
        // without an executor the call is handed back unchanged
        if (this.callbackExecutor == null) {
            return call;
        }
        // The wrapper receives both the executor and the call. getResponseType reports the
        // constructor's type whichever branch runs.
        return new ExecutorCallAdapterFactory.ExecutorCallbackCall<>(this.callbackExecutor, call);
    }
}
