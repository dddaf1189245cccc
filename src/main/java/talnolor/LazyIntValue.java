/*
 * Count provider whose value lives in a state object created from an IntValue; count unwraps the
 * current state value on each call.
 */
package talnolor;

public final class LazyIntValue implements CountProvider {
    public final MutableState2 value;

    public LazyIntValue(int initialVal, ConstructorMarker scope) {
        IntValue initialState = new IntValue(initialVal);
        value = StateFactory2.createState(initialState);
    }

    @Override
    public final int count() {
        return ((IntValue) value.getValue()).value;
    }
}
