/*
 * Replays one Sheet call with the stored sheet state for the Composer it is given. The Integer
 * second argument is unboxed and discarded.
 */
package talnolor;

public final class SheetRecomposeBlock implements Function22 {

    public final SheetStateHolder sheetState;

    public final int changedFlags;

    public SheetRecomposeBlock(SheetStateHolder sheetState, int i) {
        this.sheetState = sheetState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored flags get their lowest bit forced on before mixing.
        int iMixBits = BitMixer.mixBits(this.changedFlags | 1);
        SheetComposables.Sheet(this.sheetState, (Composer) obj, iMixBits);
        return Unit.INSTANCE;
    }
}
