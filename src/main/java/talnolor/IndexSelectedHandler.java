/*
 * A callback that stores the height taken from a packed size in the int state holder.
 */
package talnolor;

public final class IndexSelectedHandler implements UnaryFunction {
    public final IntStateHolder $callback;

    public IndexSelectedHandler(IntStateHolder intStateHolder) {
        this.$callback = intStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Lower 32 bits of the packed size
        int height = (int) (((LongSize) obj).packedValue & 0xffffffffL);
        // For example, a packed value of 0x0000006400000032 stores 50.
        this.$callback.storeInt(height);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
