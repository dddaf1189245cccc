/*
 * Composable function wrapper that captures a stop, a time value, a highlight flag and a click
 * action, and on invoke renders the stop item row with the composer from the first argument.
 */
package talnolor;

public final class TimedRequestInvoker implements TwoArgFunction {
    public final StopState stop;
    public final long timeMillis;
    public final boolean highlighted;
    public final NoArgFunction onClick;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public TimedRequestInvoker(StopState stop, long j, boolean z, NoArgFunction onClick, int i) {
        this.stop = stop;
        this.timeMillis = j;
        this.highlighted = z;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        // The second argument is ignored; the last value comes from the constant 1 each time.
        int invalidated = Utilities.consistentHash(1);
        boolean z = this.highlighted;
        NoArgFunction onClick = this.onClick;
        StopItemRowKt.StopItemRow(this.stop, this.timeMillis, z, onClick, composer, invalidated);
        return UnitValue.INSTANCE;
    }
}
