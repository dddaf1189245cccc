/*
 * Wraps a mutable state, created holding false, as a BooleanSource whose isEnabled unboxes the
 * state's current value.
 */
package talnolor;

public final class BooleanStateHolder implements BooleanSource {

    public final MutableState2 state;

    public BooleanStateHolder() {
        state = StateFactory2.createState(Boolean.FALSE);
    }

    @Override
    public boolean isEnabled() {
        return (Boolean) state.getValue();
    }

}
