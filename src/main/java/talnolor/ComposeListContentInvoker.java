/*
 * Replays an ellipsizedLabels call with the captured modifier, items, color, dividers, spacing and
 * padding. When invoked with a composer, it forces bit 0 of the stored flags on and mixes the
 * result; the second argument is ignored.
 */
package talnolor;

import java.util.List;

public final class ComposeListContentInvoker implements TwoArgFunction {
   public final androidx.compose.ui.d modifier;
   public final List items;
   public final long color;
   public final List dividers;
   public final float spacing;
   public final float padding;
   public final int flags;

   public ComposeListContentInvoker(androidx.compose.ui.d modifier, List items, long color, List dividers, float spacing, float padding, int flags) {
      this.modifier = modifier;
      this.items = items;
      this.color = color;
      this.dividers = dividers;
      this.spacing = spacing;
      this.padding = padding;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int flagsCopy = this.flags;
      // Setting bit 0 first means stored flags of 2 are mixed as 3.
      int flagsMixed = 1 | flagsCopy;
      int flagMixed = BitMixer.mixBits(flagsMixed);
      SignetComposables.ellipsizedLabels(this.modifier, this.items, this.color, this.dividers, this.spacing, this.padding, composer, flagMixed);
      return Unit.INSTANCE;
   }
}
