/*
 * Holds four colour values packed as longs for an active form surface. Equality is decided by
 * ColorValue.sameColor for each colour, and the hash folds the four longs with base 31.
 */
package talnolor;

public final class DesignSystemColors {
  public final long background;
  public final long contentDefault;
  public final long contentMuted;
  public final long border;

  public DesignSystemColors(final long background, final long contentDefault, final long contentMuted, final long border) {
    this.background     = background;
    this.contentDefault = contentDefault;
    this.contentMuted   = contentMuted;
    this.border         = border;
  }

  @Override
  public String toString() {
    final String backgroundStr     = ColorValue.describe(background);
    final String contentDefaultStr = ColorValue.describe(contentDefault);
    final String contentMutedStr   = ColorValue.describe(contentMuted);
    final String borderStr         = ColorValue.describe(border);
    return "DesignSystemGlobalColorsFormActiveImpl(background=" + backgroundStr + ", contentDefault=" + contentDefaultStr + ", contentMuted=" + contentMutedStr + ", border=" + borderStr + ")";
  }

  @Override
  public int hashCode() {
    final int stable = ColorValue.stable;
    // background is multiplied by 31 before the middle two values are combined. border is added
    // last without a further multiply, so the field order affects the hash.
    int result = Long.hashCode(background) * 31;
    result = LongHashCombiner.combineHash(result, 31, contentDefault);
    result = LongHashCombiner.combineHash(result, 31, contentMuted);
    return Long.hashCode(border) + result;
  }

  @Override
  public boolean equals(final Object other) {
    // The colours are compared in declaration order, and the first mismatch returns false. Objects
    // of any other type are never equal.
    if (this == other) {
      return true;
    }
    if (!(other instanceof DesignSystemColors color)) {
      return false;
    }
    if (!ColorValue.sameColor(background, color.background))         { return false; }
    if (!ColorValue.sameColor(contentDefault, color.contentDefault)) { return false; }
    if (!ColorValue.sameColor(contentMuted, color.contentMuted))     { return false; }
    if (!ColorValue.sameColor(border, color.border))                 { return false; }
    return true;
  }
}
