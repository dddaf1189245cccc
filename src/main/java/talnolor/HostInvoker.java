/*
 * Deferred call that draws the settings icon by calling showSettingsIcon with a box scope, an icon
 * and a composer. The flags argument is unboxed but ignored. Instead, the stored changed value,
 * with its lowest bit forced on, is passed through BitMixer.mixBits and handed on.
 */
package talnolor;

public final class HostInvoker implements TwoArgFunction {
   public final SettingsFragment settingsFragment;
   public final BoxScope boxScope;
   public final int icon;
   public final int changed;

   public HostInvoker(SettingsFragment settingsFragment, BoxScope boxScope, int icon, int changed) {
      this.settingsFragment = settingsFragment;
      this.boxScope = boxScope;
      this.icon = icon;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg, Object flags) {
      Composer composer = (Composer)arg;
      ((Integer)flags).intValue();
      int mixed = BitMixer.mixBits(this.changed | 1);
      this.settingsFragment.showSettingsIcon(this.boxScope, this.icon, composer, mixed);
      return Unit.INSTANCE;
   }
}
