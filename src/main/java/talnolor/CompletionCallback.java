/*
 * A JobHandleNode that passes the Throwable given to handleException2 straight to the wrapped
 * callback and always reports false from isCompleting.
 */
package talnolor;

public final class CompletionCallback extends JobHandleNode {
    public final UnaryFunction<Throwable, UnitValue> callback;
    public CompletionCallback(UnaryFunction<? super Throwable, UnitValue> callback) {
        // The wildcard type is narrowed by an unchecked cast so that invoke can take any
        // Throwable.
        this.callback = (UnaryFunction<Throwable, UnitValue>) callback;
    }

    @Override
    public final boolean isCompleting() {
        return false;
    }

    @Override
    public final void handleException2(Throwable throwable) {
        this.callback.invoke(throwable);
    }

}
