/*
 * Repeats the fragment's trip item composition with the arguments captured at creation, so the
 * same call can run again with a new composer. invoke receives the composer and an integer that it
 * unboxes but does not use, and returns unit.
 */
package talnolor;

import java.util.ArrayList;

public final class ComposeBindingLambda implements BinaryFunction {
    public final MyTripsFragment fragment;
    public final ColumnLayoutScope columnScope;
    public final TripListHost host;
    public final ArrayList tripItems;
    /**
     * Change flags captured from the original call. invoke sets bit 0 before passing them through
     * BitMixer.mixBits, so a value of 6 goes in as 7.
     */
    public final int changed;

    public ComposeBindingLambda(
            MyTripsFragment myTripsFragment,
            ColumnLayoutScope columnScope,
            TripListHost host,
            ArrayList tripItems,
            int changed) {
        this.fragment = myTripsFragment;
        this.columnScope = columnScope;
        this.host = host;
        this.tripItems = tripItems;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();
        this.fragment.showTripItem(
                this.columnScope,
                this.host,
                this.tripItems,
                composer,
                BitMixer.mixBits(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
