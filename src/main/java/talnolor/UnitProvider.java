/*
 * Provider that always returns the shared UnitValue instance; Holder creates its single
 * UnitProvider only when Holder is first used.
 */
package talnolor;

public final class UnitProvider implements Provider4 {

    @Override
    public final Object get() {
        return UnitValue.INSTANCE;
    }

    public static final class Holder {

        public static final UnitProvider INSTANCE = new UnitProvider();
    }

}
