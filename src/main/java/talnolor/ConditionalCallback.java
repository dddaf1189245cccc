/*
 * A no-argument action that, when it is enabled and a callback is present, calls the callback once
 * and returns Unit.
 */
package talnolor;

public final class ConditionalCallback implements NoArgFunction {
    public final boolean enabled;
    public final UnaryFunction callback;
    public final boolean value;

    public ConditionalCallback(UnaryFunction callback, boolean enabled, boolean value) {
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        if (enabled && callback != null) {
            // Passes the opposite of the stored value, which gives a toggle.
            callback.invoke(!value);
        }
        return Unit.INSTANCE;
    }
}
