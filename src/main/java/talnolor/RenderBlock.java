/*
 * Composable lambda that draws a ticket header with the given model and modifier.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class RenderBlock implements Function2 {
   public final TicketModels.TicketHeaderModel content;
   public final Modifier modifier;
   public final int flags;

   public RenderBlock(TicketModels.TicketHeaderModel content, Modifier modifier, int flags) {
      this.content = content;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object o, Object p) {
      // The first argument is the Composer; the stored flags are ORed with 1 before mixing.
      TicketComposables.TicketHeader(this.content, this.modifier, (Composer)o, BitMixer.mixBits(this.flags | 1));
      return Unit.INSTANCE;
   }
}
