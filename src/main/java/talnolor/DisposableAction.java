/*
 * Disposal handle that, when disposed, invokes the owner function held by the given
 * DelegatingStateHolder.
 */
package talnolor;

public final class DisposableAction implements Disposable2 {
    public final DelegatingStateHolder callback;

    public DisposableAction(DelegatingStateHolder delegatingStateHolder) {
        this.callback = delegatingStateHolder;
    }

    @Override
    public final void dispose() {
        this.callback.owner.invoke();
    }
}
