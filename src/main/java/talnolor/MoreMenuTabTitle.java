/*
 * Deferred call that renders the more menu's tab title in a box scope. The flags argument is
 * unboxed but ignored, and renderTabTitle receives the stored changed value with bit 0 set, passed
 * through BitMixer.mixBits.
 */
package talnolor;

public final class MoreMenuTabTitle implements TwoArgFunction {
   public final MoreMenuScreen screen;
   public final BoxScope boxScope;
   public final int changed;

   public MoreMenuTabTitle(MoreMenuScreen screen, BoxScope boxScope, int changed) {
      this.screen = screen;
      this.boxScope = boxScope;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg, Object flags) {
      Composer composer = (Composer)arg;
      ((Integer)flags).intValue();
      int mixed = BitMixer.mixBits(this.changed | 1);
      this.screen.renderTabTitle(this.boxScope, composer, mixed);
      return Unit.INSTANCE;
   }
}
