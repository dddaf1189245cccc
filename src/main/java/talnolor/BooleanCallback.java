/*
 * Adapts a one-argument result callback to a two-argument function: each result is passed on as
 * the first argument, with Boolean.FALSE as the second.
 */
package talnolor;

public final class BooleanCallback implements ResultCallback {
    public final TwoArgFunction callback;

    public BooleanCallback(TwoArgFunction twoArgFunction) {
        this.callback = twoArgFunction;
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.invoke(obj, Boolean.FALSE);
    }
}
