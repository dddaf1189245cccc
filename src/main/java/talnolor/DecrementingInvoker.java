/*
 * Callback thunk that, when invoked, reports count minus one to the callback, and does nothing
 * when count is 0 or below.
 */
package talnolor;

public final class DecrementingInvoker implements NoArgFunction {
    public final int count;
    public final UnaryFunction<Integer, Unit> callback;

    public DecrementingInvoker(int i, UnaryFunction<? super Integer, Unit> callback) {
        this.count = i;
        this.callback = (UnaryFunction<Integer, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        int i = this.count;
        // E.g. count 3 passes 2; count 0 skips the call, so the reported value never goes
        // negative.
        if (i > 0) {
            UnaryFunction<Integer, Unit> callback = this.callback;
            callback.invoke(Integer.valueOf(i - 1));
        }
        return Unit.INSTANCE;
    }
}
