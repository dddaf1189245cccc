/*
 * Integer state whose boxed getValue and setValue defaults route through getIntValue and storeInt.
 */
package talnolor;

public interface IntStateHolder extends ValueState, MutableValueState<Integer> {
    int getIntValue();

    default void setIntValue(int i) {
        storeInt(i);
    }

    void storeInt(int i);

    @Override
    default void setValue(Object obj) {
        // Accepts any Number and truncates it with intValue, so 2.7 is stored as 2.
        setIntValue(((Number) obj).intValue());
    }

    @Override
    default Integer getValue() {
        return Integer.valueOf(getIntValue());
    }
}
