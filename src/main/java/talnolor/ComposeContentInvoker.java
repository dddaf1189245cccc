/*
 * Holds every argument of a StyledText call so that the call can be replayed later as a
 * two-argument function of a composer. invoke passes the stored values through unchanged, except
 * that flags and changed are first run through BitMixer.mixBits. The second argument of invoke is
 * ignored.
 */
package talnolor;

import java.util.Map;

public final class ComposeContentInvoker implements TwoArgFunction {
   public final AnnotatedText style;
   public final StyleEntry textField;
   public final androidx.compose.ui.d modifier;
   public final long fontSize;
   public final long lineHeight;
   public final long letterSpacing;
   public final SizeLimit textAlign;
   public final long color;
   public final int maxLines;
   public final boolean softWrap;
   public final int overflow;
   public final int minLines;
   public final Map inlineContent;
   public final UnaryFunction onTextLayout;
   /**
    * These three bit sets map onto the last three parameters of StyledText, and only mask is
    * passed through as stored.
    */
   public final int flags;
   public final int changed;
   public final int mask;

   public ComposeContentInvoker(AnnotatedText style, StyleEntry textField, androidx.compose.ui.d modifier, long fontSize, long lineHeight, long letterSpacing, SizeLimit textAlign, long color, int maxLines, boolean softWrap, int overflow, int minLines, Map inlineContent, UnaryFunction onTextLayout, int flags, int changed, int mask) {
      this.style = style;
      this.textField = textField;
      this.modifier = modifier;
      this.fontSize = fontSize;
      this.lineHeight = lineHeight;
      this.letterSpacing = letterSpacing;
      this.textAlign = textAlign;
      this.color = color;
      this.maxLines = maxLines;
      this.softWrap = softWrap;
      this.overflow = overflow;
      this.minLines = minLines;
      this.inlineContent = inlineContent;
      this.onTextLayout = onTextLayout;
      this.flags = flags;
      this.changed = changed;
      this.mask = mask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Bit 0 is forced on before mixing, so stored flags of 4 are mixed as 5, and flags of 5 stay
      // 5.
      int flagsMixed = BitMixer.mixBits(this.flags | 1);
      // changed is mixed as stored, with no bit forced on.
      int changedMixed = BitMixer.mixBits(this.changed);
      UnaryFunction onTextLayout = this.onTextLayout;
      int maskCopy = this.mask;
      StyledTextComposables.StyledText(this.style, textField, this.modifier, fontSize, lineHeight, letterSpacing, textAlign, color, maxLines, softWrap, overflow, minLines, inlineContent, onTextLayout, composer, flagsMixed, changedMixed, maskCopy);
      return Unit.INSTANCE;
   }
}
