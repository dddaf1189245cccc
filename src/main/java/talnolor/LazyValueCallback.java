/*
 * No-argument callback that reads the current BitFlags value from a mutable state and passes it to
 * a one-argument callback, returning Unit.
 */
package talnolor;

import de.talnolor.model.BitFlags;

public final class LazyValueCallback implements NoArgFunction {
    public final UnaryFunction callback;
    public final MutableState lazyValue;

    public LazyValueCallback(UnaryFunction callback, MutableState mutableState) {
        this.callback = callback;
        this.lazyValue = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is read anew on each invocation, so the callback always receives the latest
        // value.
        BitFlags value = (BitFlags) this.lazyValue.getValue();
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
