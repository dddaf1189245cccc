/*
 * When enabled, invoking this passes the negation of inverted to the stored callback; when
 * disabled nothing is called. Either way it returns ghi.a.
 */
package talnolor;

public final class ToggleCallback2 implements NoArgFunction {
    public final boolean enabled;
    public final UnaryFunction callback;
    public final boolean inverted;

    public ToggleCallback2(UnaryFunction callback, boolean enabled, boolean inverted) {
        this.enabled = enabled;
        this.callback = callback;
        this.inverted = inverted;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            boolean inverted = this.inverted;
            // E.g. inverted false sends true to the callback.
            this.callback.invoke(!inverted);
        }
        return ghi.a;
    }
}
