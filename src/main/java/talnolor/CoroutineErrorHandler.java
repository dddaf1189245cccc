/*
 * Coroutine context element registered under the CoroutineErrorCallback key. It passes each
 * exception given to handleException straight to the wrapped handler.
 */
package talnolor;

public final class CoroutineErrorHandler extends AbstractContextElement implements CoroutineErrorCallback {
    public final ActionHandler5 handler;

    public CoroutineErrorHandler(ActionHandler5 actionHandler5) {
        super(CoroutineErrorCallback.Key.INSTANCE);
        this.handler = actionHandler5;
    }

    @Override
    public final void handleException(Throwable th) {
        this.handler.invoke(th);
    }
}
