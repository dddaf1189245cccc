/*
 * Recomposition callback that renders the network map screen's content for the stored dashboard
 * slot and returns Unit.
 */
package talnolor;

public final class SlotUpdateHandler implements TwoArgFunction {
    public final NetworkMapScreen owner;
    public final DashboardConfig slot;

    public SlotUpdateHandler(NetworkMapScreen owner, DashboardConfig slot, int changed) {
      this.owner = owner;
      this.slot = slot;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The flags are always BitMixer.mixBits(1); changedArg is ignored, so the caller's change
      // bits have no effect.
      int flags = BitMixer.mixBits(1);
      DashboardConfig slot = this.slot;
      this.owner.Content(slot, composer, flags);
      return Unit.INSTANCE;
   }
}
