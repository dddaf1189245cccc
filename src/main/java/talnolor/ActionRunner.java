/*
 * Adapts a two-argument function call into a call of the owner's Content with the stored target
 * state, passing the composer through.
 */
package talnolor;

public final class ActionRunner implements Function2 {
   public final DashboardScreen owner;
   public final DashboardState target;

   public ActionRunner(DashboardScreen owner, DashboardState target, int index) {
      this.owner = owner;
      this.target = target;
   }

   public final Object invoke(Object arg, Object arg2) {
      Composer composer = (Composer)arg;
      ((Integer)arg2).getClass();
      int changedFlags = BitMixer.mixBits(1);
      this.owner.Content(this.target, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
