/*
 * Recomposition callback that re-runs timeFrameSection on the stored target with the captured
 * state and key, passing along the composer it receives.
 */
package talnolor;

public final class ComposableUpdater implements Function2 {
    public final PassWterMandatoryOverlay target;
    public final DayTypicalScheduleViewModel state;
    public final int key;
    public final int changedFlags;

    public ComposableUpdater(PassWterMandatoryOverlay target, DayTypicalScheduleViewModel state, int key, int changedFlags) {
        this.target = target;
        this.state = state;
        this.key = key;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer1, Object v) {
        Composer composer = (Composer) composer1;
        ((Integer)v).intValue();
        // Sets the lowest bit of the captured flags before mixing them; the integer argument is
        // unboxed and otherwise ignored.
        int updatedFlags = BitMixer.mixBits(this.changedFlags | 1);
        this.target.timeFrameSection(this.state, this.key, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
