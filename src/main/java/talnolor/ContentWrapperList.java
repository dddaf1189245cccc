/*
 * A composable lambda that renders TripLegProgressBar with the stored amount and items. It passes
 * the composer from its first argument and BitMixer.mixBits(1), then returns UnitResult.INSTANCE.
 */
package talnolor;

import java.util.List;

public final class ContentWrapperList implements TwoArgFunction {
    public final float amount;
    public final List items;

    public ContentWrapperList(float f2, List list, int changed) {
        this.amount = f2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        TripProgressBarKt.TripLegProgressBar(this.amount, items, composer, BitMixer.mixBits(1));
        return UnitResult.INSTANCE;
    }
}
