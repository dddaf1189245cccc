/*
 * Picks a ShapeStyle for each PaddingStyle from the EffectStyles read through localEffects, or
 * returns the fixed RoundStyle and SquareStyle. Two helpers copy a PaddingModifier with two of its
 * corners set to zero size.
 */
package talnolor

fun resolveStyle(
  style: PaddingStyle,
  composer: UiComposer,
): ShapeStyle = with(composer.consume(localEffects)) {
  // The when has no else branch, so a new PaddingStyle constant needs a branch here.
  when (style) {
    PaddingStyle.TopOnly -> top
    PaddingStyle.TopOnlyVertical -> withVerticalPadding(top)
    PaddingStyle.StartOnly -> start
    PaddingStyle.StartOnlyVertical -> withVerticalPadding(start)
    PaddingStyle.HorizontalOnly -> RoundStyle
    PaddingStyle.EndOnly -> end
    PaddingStyle.EndOnlyHorizontal -> withHorizontalPadding(end)
    PaddingStyle.EndOnlyVertical -> withVerticalPadding(end)
    PaddingStyle.BottomOnly -> bottom
    PaddingStyle.VerticalOnly -> SquareStyle
    PaddingStyle.All -> all
  }
}

val localEffects = StaticLocal<EffectStyles> {
  EffectStyles(0)
}

fun
    withHorizontalPadding(modifier: PaddingModifier): PaddingModifier {
  // Only topStart and bottomStart become zero; the other corners keep the values from modifier.
  return modifier.copy(topStart = FixedCornerSize(0.0f),bottomStart = FixedCornerSize(0.0f),)
}

fun
    withVerticalPadding(modifier: PaddingModifier): PaddingModifier {
  // Zeroes bottomEnd and bottomStart, leaving both top corners as in modifier.
  return modifier.copy(bottomEnd = FixedCornerSize(0.0f),bottomStart = FixedCornerSize(0.0f),)
}
