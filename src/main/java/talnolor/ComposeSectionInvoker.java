/*
 * Replays a ListItemSmall call with the captured modifier and config. It passes flags with bit 0
 * forced on, run through BitMixer.mixBits, and ignores the second argument.
 */
package talnolor;

public final class ComposeSectionInvoker implements TwoArgFunction {
   public final androidx.compose.ui.d modifier;
   public final ListItemSmallConfig config;
   public final int flags;

   public ComposeSectionInvoker(androidx.compose.ui.d modifier, ListItemSmallConfig config, int flags) {
      this.modifier = modifier;
      this.config = config;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int flagsMixed = 1 | this.flags;
      int flagMixed = BitMixer.mixBits(flagsMixed);
      ListItemSmallComposables.ListItemSmall(this.modifier, this.config, composer, flagMixed);
      return Unit.INSTANCE;
   }
}
