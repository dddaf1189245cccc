/*
 * A two-argument callback that reads its first argument as a Float and launches a PriceChangeBlock
 * with that value, the listener and the store in the given scope. It then returns unit and ignores
 * the second argument.
 */
package talnolor;

public final class PriceChangeHandler implements TwoArgFunction {

    public final CoroutineScope2 scope;

    public final ValueListener listener;

    public final ValueStore store;

    public PriceChangeHandler(CoroutineScope2 coroutineScope, ValueListener listener, ValueStore store) {

        this.scope = coroutineScope;
        this.listener = listener;
        this.store = store;
    }

    @Override
    public final Object invoke(Object value, Object second) {
        // A null or non-Float first argument throws here, before anything is launched.
        float floatValue = (Float) value;
        CoroutineLauncher.launch(scope, null, null, new PriceChangeBlock(floatValue, listener, store, null), 3);
        return UnitValue.INSTANCE;
    }

}
